/*
 * Narrows a list of city names handed over by the launching screen to those matching what the user
 * types. initData reads the names, initViews wires up the list and the text watcher, and each edit
 * reruns filter against the full list. mMatches is the adapter's backing list, so filter clears
 * and refills it in place and then notifies the adapter. Tapping a match returns it to the caller
 * and closes the screen.
 */
package com.gardadex.milv.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.SearchCityAdapter;
import com.gardadex.milv.base.BaseActivity;

import java.util.ArrayList;

/**
 * Filters the city names SelectCityActivity hands over (string list "city") by what is typed; a
 * tapped city goes back as RESULT_OK with the String "city".
 */
public class SearchCityActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private ArrayList<String> mCities;
    private final ArrayList<String> mMatches = new ArrayList<>();
    private SearchCityAdapter mAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_city;
    }

    @Override
    protected void initData() {
        // A missing extra becomes an empty list, so filter never finds a match.
        mCities = getIntent().getStringArrayListExtra(SelectCityActivity.CITY);
        if (mCities == null) {
            mCities = new ArrayList<>();
        }
    }

    @Override
    protected void initViews() {
        mAdapter = new SearchCityAdapter(R.layout.item_search_city, mMatches);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes mMatches, the same list the adapter shows.
                intent.putExtra(SelectCityActivity.CITY, mMatches.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so surrounding spaces neither block a match nor count as a
                // query.
                filter(s.toString().trim());
            }
        });
    }

    /**
     * An empty query lists nothing; otherwise every city whose name contains it.
     */
    private void filter(String query) {
        mMatches.clear();
        if (!TextUtils.isEmpty(query)) {
            for (String city : mCities) {
                // contains is a case-sensitive substring test: for example, the query 州 matches
                // both 广州 and 杭州. Null names are skipped.
                if (city != null && city.contains(query)) {
                    mMatches.add(city);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty note shows only when a non-empty query found nothing; an empty query leaves a
        // blank list with no note.
        mTvEmpty.setVisibility(!TextUtils.isEmpty(query) && mMatches.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showSuccess(String msg) {
    }
}
