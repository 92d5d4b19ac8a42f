/*
 * Runs one keyword search across several kinds of content and shows every answer in one list.
 * search() sends the trimmed keyword to the presenter, and the presenter calls back
 * searchAllSuccess, which rebuilds mResults one section at a time. The adapter is built on
 * mResults itself, so each change to that list is followed by notifyDataSetChanged. A tap on a
 * row's child opens either a detail screen, chosen by the row's item type, or the per-kind search
 * screen carrying the last keyword that was sent.
 */
package com.gardadex.milv.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.SearchAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.AllSearchBean;
import com.gardadex.milv.bean.SearchBean;
import com.gardadex.milv.custom.CustomDetailActivity;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.destination.AttractionsDetailActivity;
import com.gardadex.milv.destination.DestinationDetailActivity;
import com.gardadex.milv.group.StrategysDetailActivity;
import com.gardadex.milv.imp.SearchImp;
import com.gardadex.milv.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: one keyword searched over destinations, scenic spots, plans, designers and articles, shown
 * in sections in that order. A row opens its detail; a section's 更多 opens SearchItemActivity for
 * that kind with the same keyword.
 */
public class SearchActivity extends BaseActivity<SearchPresent> implements SearchImp.View {

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private final ArrayList<AllSearchBean> mResults = new ArrayList<>();
    private SearchAdapter mAdapter;
    /**
     * Set only when a non-empty search is sent, so 更多 passes the keyword of the last request
     * rather than whatever is typed now.
     */
    private String mKeyword;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        mPresenter = new SearchPresent();
    }

    @Override
    protected void initViews() {
        mAdapter = new SearchAdapter(mResults);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mResults directly because the adapter was built on this same
                // list.
                AllSearchBean item = mResults.get(position);
                if (view.getId() == R.id.tv_more) {
                    openMore(item.getItemType());
                } else {
                    openDetail(item);
                }
            }
        });
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.left_layout, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        String keyword = mEdtSearch.getText().toString().trim();
        // Empty or whitespace-only input is refused with a toast, and the previous keyword and
        // results stay as they were.
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.showToast(this, "请输入搜索内容");
            return;
        }
        mKeyword = keyword;
        mPresenter.searchAll(keyword);
    }

    @Override
    public void searchAllSuccess(SearchBean bean) {
        // The list is cleared first so that a new answer replaces the old one instead of being
        // appended to it.
        mResults.clear();
        SearchBean.ListBean list = bean.getList();
        // A null list leaves mResults empty, so the empty note shows and the list hides.
        if (list != null) {
            addAll(list.getArea_list());
            addAll(list.getScenic_list());
            addAll(list.getTravel_design_list());
            addAll(list.getProvider_list());
            addAll(list.getStrategy_list());
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mResults.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerview.setVisibility(mResults.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Null sections are skipped, so a kind with no matches adds no rows.
     */
    private void addAll(List<? extends AllSearchBean> rows) {
        if (rows != null) {
            mResults.addAll(rows);
        }
    }

    private void openMore(int searchType) {
        Intent intent = new Intent(this, SearchItemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(SearchItemActivity.SEARCH_TYPE, searchType);
        bundle.putString(SearchItemActivity.KEYWORD, mKeyword);
        // True makes picks on the next screen open details instead of sending a name back to a
        // list screen.
        bundle.putBoolean(SearchItemActivity.OPEN_DETAIL, true);
        intent.putExtra(SearchItemActivity.EXTRA, bundle);
        startActivity(intent);
    }

    private void openDetail(AllSearchBean item) {
        Intent intent;
        // Each cast must match the bean class the row really is; a row whose type and class
        // disagree throws ClassCastException.
        switch (item.getItemType()) {
            case AllSearchBean.DESTINATION:
                intent = new Intent(this, DestinationDetailActivity.class);
                intent.putExtra(DestinationDetailActivity.DESTINATION_ID, ((SearchBean.ListBean.AreaListBean) item).getId());
                break;
            case AllSearchBean.SCIEN:
                intent = new Intent(this, AttractionsDetailActivity.class);
                intent.putExtra(AttractionsDetailActivity.ATTRACTION_ID, ((SearchBean.ListBean.ScenicListBean) item).getId());
                break;
            case AllSearchBean.PLAN:
                intent = new Intent(this, CustomPlanDetailActivity.class);
                intent.putExtra(CustomPlanDetailActivity.PLAN_ID, ((SearchBean.ListBean.TravelDesignListBean) item).getId());
                intent.putExtra(CustomPlanDetailActivity.PLAN_TYPE, 1);
                break;
            case AllSearchBean.CUSTOM:
                intent = new Intent(this, CustomDetailActivity.class);
                intent.putExtra(CustomDetailActivity.CUSTOMER_ID, ((SearchBean.ListBean.ProviderListBean) item).getId());
                break;
            // The default branch covers articles and any other type code, and every such row is
            // cast to StrategyListBean.
            default:
                intent = new Intent(this, StrategysDetailActivity.class);
                intent.putExtra(StrategysDetailActivity.STRATEGYS_ID, ((SearchBean.ListBean.StrategyListBean) item).getId());
                break;
        }
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        // Only the progress indicator is hidden; the list keeps the results it already shows.
        hideProgress();
    }

    @Override
    public void showSuccess(String msg) {
    }
}
