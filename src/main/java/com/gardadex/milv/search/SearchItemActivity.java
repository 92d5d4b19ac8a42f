/*
 * Lists one kind of search result page by page, with pull-to-refresh and load-more. initData reads
 * the kind, keyword and detail flag from the launching Bundle, and initViews fills the field and
 * loads page 1. Every request goes through load(page), which records mNowPage before asking the
 * presenter, and the presenter reads the keyword back through getKeyword. searchSuccess replaces
 * the list on page 1 and appends on later pages; showError and an empty later page both step
 * mNowPage back, so the next load-more asks for the same page again.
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
import com.gardadex.milv.adapter.SearchItemAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.AllSearchBean;
import com.gardadex.milv.bean.SearchCustomBean;
import com.gardadex.milv.bean.SearchDestinationBean;
import com.gardadex.milv.bean.SearchFollowTravelBean;
import com.gardadex.milv.bean.SearchPlanBean;
import com.gardadex.milv.bean.SearchScienBean;
import com.gardadex.milv.bean.SearchTravelBean;
import com.gardadex.milv.custom.CustomDetailActivity;
import com.gardadex.milv.custom.CustomListActivity;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.destination.AttractionsActivity;
import com.gardadex.milv.destination.AttractionsDetailActivity;
import com.gardadex.milv.destination.DestinationDetailActivity;
import com.gardadex.milv.follow.FollowDetailActivity;
import com.gardadex.milv.group.StrategysDetailActivity;
import com.gardadex.milv.imp.SearchItemImp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * Searches one kind by name, paged. Started with the Bundle "EXTRA" holding the int "search_type"
 * (TYPE_* below), and from SearchActivity also the keyword and OPEN_DETAIL.
 * From the scenic-spot and designer lists a picked row goes back to that list with its name
 * ("attraction_name" / "customer_name", read in their onNewIntent); otherwise it opens the detail.
 */
public class SearchItemActivity extends BaseActivity<SearchItemPresent> implements SearchItemImp.View, OnRefreshLoadmoreListener {
    /**
     * EXTRA names the Bundle; the other three keys are read from inside that Bundle, not as intent
     * extras.
     */
    public static final String EXTRA = "EXTRA";
    public static final String SEARCH_TYPE = "search_type";
    public static final String KEYWORD = "keyword";
    public static final String OPEN_DETAIL = "open_detail";

    /**
     * Group-tour rows have view type 0 in SearchItemAdapter; the others match AllSearchBean.
     */
    public static final int TYPE_FOLLOW = 0;
    public static final int TYPE_DESTINATION = AllSearchBean.DESTINATION;
    public static final int TYPE_SCIEN = AllSearchBean.SCIEN;
    public static final int TYPE_PLAN = AllSearchBean.PLAN;
    public static final int TYPE_CUSTOM = AllSearchBean.CUSTOM;
    public static final int TYPE_TRAVEL = AllSearchBean.TRAVEL;

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private final ArrayList<AllSearchBean> mResults = new ArrayList<>();
    private SearchItemAdapter mAdapter;
    private int mSearchType;
    /**
     * Stays false unless the launcher set it; when false, scenic-spot and designer picks go back
     * to their list screens instead of opening details.
     */
    private boolean mOpenDetail;
    /**
     * This is the keyword sent to the server. It is set from the Bundle and again on each explicit
     * search, but not while the user is only typing.
     */
    private String mKeyword;
    /**
     * Set before each request, so the callbacks know which page they are answering.
     */
    private int mNowPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_item;
    }

    @Override
    protected void initData() {
        mPresenter = new SearchItemPresent();
        Bundle bundle = getIntent().getBundleExtra(EXTRA);
        if (bundle != null) {
            // A Bundle without search_type and a missing Bundle both fall back to articles.
            mSearchType = bundle.getInt(SEARCH_TYPE, TYPE_TRAVEL);
            mKeyword = bundle.getString(KEYWORD);
            mOpenDetail = bundle.getBoolean(OPEN_DETAIL, false);
        } else {
            mSearchType = TYPE_TRAVEL;
        }
    }

    @Override
    protected void initViews() {
        mEdtSearch.setHint(hint());
        if (mKeyword != null) {
            mEdtSearch.setText(mKeyword);
            // Puts the cursor after the prefilled keyword.
            mEdtSearch.setSelection(mKeyword.length());
        }
        mAdapter = new SearchItemAdapter(mResults);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onPick(mResults.get(position));
            }
        });
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // The first page lists the whole kind (or the keyword handed over) until a search is made.
        load(1);
    }

    /**
     * The default branch covers TYPE_TRAVEL and any unknown code.
     */
    private String hint() {
        switch (mSearchType) {
            case TYPE_FOLLOW:
                return "搜索跟团游";
            case TYPE_DESTINATION:
                return "搜索目的地";
            case TYPE_SCIEN:
                return "搜索景点";
            case TYPE_PLAN:
                return "搜索定制方案";
            case TYPE_CUSTOM:
                return "搜索定制师";
            default:
                return "搜索攻略、游记";
        }
    }

    /**
     * Read by SearchItemPresent; null searches without a name.
     */
    public String getKeyword() {
        return TextUtils.isEmpty(mKeyword) ? null : mKeyword;
    }

    private void search() {
        // Unlike SearchActivity, an empty field is accepted: getKeyword then returns null and the
        // whole kind is listed.
        mKeyword = mEdtSearch.getText().toString().trim();
        // Only explicit searches show the progress dialog; refresh and load-more rely on the
        // layout's own indicator.
        showProgress();
        load(1);
    }

    private void load(int page) {
        // Recorded before the request. For example, load-more from page 2 sets 3; if page 3 comes
        // back empty, searchSuccess sets 2 again, and the next load-more asks for page 3 again.
        mNowPage = page;
        // The type travels as text; the presenter parses it back to an int.
        mPresenter.search(String.valueOf(mSearchType), page);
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

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh reloads page 1 with the last sent keyword, not with unsent text in the field.
        load(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        load(mNowPage + 1);
    }

    @Override
    public void searchSuccess(ArrayList<AllSearchBean> list) {
        hideProgress();
        // Both indicators are finished because the answer does not say whether a refresh or a
        // load-more asked for it.
        mRefreshlayout.finishRefresh();
        mRefreshlayout.finishLoadmore();
        // Page 1 clears the list, so refreshes and new searches replace the old rows.
        if (mNowPage == 1) {
            mResults.clear();
        } else if (list.isEmpty()) {
            // Past the last page: stay on the page before.
            mNowPage--;
        }
        mResults.addAll(list);
        mAdapter.notifyDataSetChanged();
        // The empty note shows only when no rows are held at all, so an empty later page keeps the
        // earlier rows visible.
        mTvEmpty.setVisibility(mResults.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onPick(AllSearchBean item) {
        Intent intent;
        // Each cast relies on the presenter having parsed rows into the bean for the same
        // mSearchType.
        switch (item.getItemType()) {
            case TYPE_FOLLOW:
                intent = new Intent(this, FollowDetailActivity.class);
                intent.putExtra(FollowDetailActivity.TRAVEL_ID, ((SearchFollowTravelBean.ListBean.DataBean) item).getId());
                break;
            case TYPE_DESTINATION:
                intent = new Intent(this, DestinationDetailActivity.class);
                intent.putExtra(DestinationDetailActivity.DESTINATION_ID, ((SearchDestinationBean.ListBean.DataBean) item).getId());
                break;
            case TYPE_SCIEN: {
                SearchScienBean.ListBean.DataBean bean = (SearchScienBean.ListBean.DataBean) item;
                if (mOpenDetail) {
                    intent = new Intent(this, AttractionsDetailActivity.class);
                    intent.putExtra(AttractionsDetailActivity.ATTRACTION_ID, bean.getId());
                } else {
                    intent = backTo(AttractionsActivity.class);
                    intent.putExtra(AttractionsActivity.ATTRACTION_NAME, bean.getZh_name());
                    // The name is sent and this screen finishes, so the list screen brought to the
                    // top receives the name and this screen leaves the back stack.
                    startActivity(intent);
                    finish();
                    return;
                }
                break;
            }
            case TYPE_PLAN:
                intent = new Intent(this, CustomPlanDetailActivity.class);
                intent.putExtra(CustomPlanDetailActivity.PLAN_ID, ((SearchPlanBean.ListBean.DataBean) item).getId());
                intent.putExtra(CustomPlanDetailActivity.PLAN_TYPE, 1);
                break;
            case TYPE_CUSTOM: {
                SearchCustomBean.ListBean.DataBean bean = (SearchCustomBean.ListBean.DataBean) item;
                if (mOpenDetail) {
                    intent = new Intent(this, CustomDetailActivity.class);
                    intent.putExtra(CustomDetailActivity.CUSTOMER_ID, bean.getId());
                } else {
                    intent = backTo(CustomListActivity.class);
                    intent.putExtra(CustomListActivity.CUSTOMER_NAME, bean.getUsername());
                    startActivity(intent);
                    finish();
                    return;
                }
                break;
            }
            // Articles and any unknown type are cast to the article bean and open the article
            // detail.
            default:
                intent = new Intent(this, StrategysDetailActivity.class);
                intent.putExtra(StrategysDetailActivity.STRATEGYS_ID, ((SearchTravelBean.ListBean.DataBean) item).getId());
                break;
        }
        startActivity(intent);
    }

    /**
     * Brings the list screen below back to the top; CLEAR_TOP with SINGLE_TOP hands it the intent
     * through onNewIntent instead of making a new one.
     */
    private Intent backTo(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        mRefreshlayout.finishRefresh(false);
        mRefreshlayout.finishLoadmore(false);
        // A failed page 1 keeps the current list. A failed later page steps back, for example from
        // 3 to 2, so the next load-more retries page 3.
        if (mNowPage > 1) {
            mNowPage--;
        }
    }

    @Override
    public void showSuccess(String msg) {
    }
}
