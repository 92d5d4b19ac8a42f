/*
 * Shows a paged list of strategies of one type, ten items per page, and opens the detail screen
 * when an item is tapped. The type comes from the fragment arguments set in newInstance, and only
 * GONGLUE starts loading as soon as the views are ready. Every request goes through
 * StrategysPresent, which calls back getStrategysSuccess or showError. The presenter also ends the
 * refresh and load-more spinners and lowers nowPage directly. Page 1 results replace the list and
 * later pages are appended. When the detail screen returns, its counts are written into the row
 * that was tapped.
 */
package com.gardadex.milv.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.StrategysAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.StrategysBean;
import com.gardadex.milv.imp.StrategysImp;
import com.gardadex.milv.util.DensityUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class StrategysFragment extends BaseFragment<StrategysPresent> implements OnRefreshLoadmoreListener, StrategysImp.View {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    public static final String STRATEGYS_TYPE = "StrategysType";
    /**
     * Read from the arguments in initData; it chooses which list getStrategys asks for and whether
     * initView loads at once.
     */
    private int mStrategysType;
    public static final int GONGLUE = 1;
    public static final int YOUJI = 2;
    public static final int PAGE_SIZE = 10;
    StrategysAdapter adapter;
    /**
     * The same list object is given to the adapter, so it must be changed in place and then
     * followed by a notify call.
     */
    ArrayList<StrategysBean.ListBean.DataBean> gonglueList = new ArrayList<>();
    /**
     * Set by refreshData so that the next successful load scrolls the list back to the top.
     */
    private boolean shouldMoveToFrist = false;
    /**
     * 1-based page of the most recent request. It is public because StrategysPresent lowers it
     * when a later page comes back empty or the request fails.
     */
    public int nowPage = 1;

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String s) {
        ToastHelper.showToast(getActivity(), s);
        hideProgress();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gonglue;
    }

    @Override
    protected void initData() {
        // Requires arguments to be set, as newInstance does; a fragment created any other way has
        // none to read here.
        mStrategysType = getArguments().getInt(STRATEGYS_TYPE);
        // getData, which initView may call, uses mPresenter, so the presenter must exist before
        // that runs.
        mPresenter = new StrategysPresent();
    }

    @Override
    protected void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StrategysAdapter(R.layout.item_travel, gonglueList);
        new EmptyView(mContext).setConfig(1, DensityUtil.dip2px(mContext, 10), mContext.getResources().getColor(R.color.color_default));
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_data, (ViewGroup) mRecyclerview.getParent(), false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state view retries the current page.
                mPresenter.getStrategys(mStrategysType, nowPage, PAGE_SIZE);
            }
        });
        adapter.setEmptyView(itemView);
        mRecyclerview.setAdapter(adapter);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setNestedScrollingEnabled(false);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose id is 0 are ignored and do not open a detail screen.
                if (gonglueList.get(position).getId() == 0) {
                    return;
                }
                // Remembered so that onActivityResult knows which row to update.
                mEditPosition = position;
                Intent intent = new Intent(mActivity, StrategysDetailActivity.class);
                intent.putExtra("strategys_id", gonglueList.get(position).getId());
                startActivityForResult(intent, 0);
            }
        });
        // Other types only load when getData or refreshData is called.
        if (mStrategysType == GONGLUE) {
            getData();
        }
    }

    public void getData() {
        // Fetches only when the list is empty, so calling this again after data has arrived does
        // nothing; this is the only path that shows the progress indicator.
        if (gonglueList.size() == 0) {
            mPresenter.getStrategys(mStrategysType, nowPage, PAGE_SIZE);
            showProgress();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request is sent, and the presenter lowers it again on an
        // empty page or a failure. For example, if page 3 comes back empty, nowPage drops back to
        // 2, so the next load-more asks for page 3 again.
        nowPage++;
        mPresenter.getStrategys(mStrategysType, nowPage, PAGE_SIZE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        nowPage = 1;
        mPresenter.getStrategys(mStrategysType, nowPage, PAGE_SIZE);
    }

    public static StrategysFragment newInstance(int strategysType) {
        Bundle args = new Bundle();
        args.putInt(STRATEGYS_TYPE, strategysType);
        StrategysFragment fragment = new StrategysFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getStrategysSuccess(StrategysBean strategysBean) {
        hideProgress();
        // Checks nowPage when the response arrives, so a refresh that reset the page to 1 replaces
        // the list instead of adding to it.
        if (nowPage == 1) {
            gonglueList.clear();
        }
        if (shouldMoveToFrist) {
            mRecyclerview.smoothScrollToPosition(0);
            shouldMoveToFrist = false;
        }
        gonglueList.addAll(strategysBean.getList().getData());
        adapter.notifyDataSetChanged();
    }

    public void refreshData() {
        nowPage = 1;
        mPresenter.getStrategys(mStrategysType, nowPage, PAGE_SIZE);
        // The flag is set after the request is sent and is read in getStrategysSuccess.
        shouldMoveToFrist = true;
    }

    private int mEditPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, since only the detail screen is started for a result here.
        if (resultCode == getActivity().RESULT_OK && data != null) {
            // A missing extra defaults to 0 and overwrites the row's count.
            gonglueList.get(mEditPosition).setLike_num(data.getIntExtra("like_num", 0));
            gonglueList.get(mEditPosition).setComment_num(data.getIntExtra("comment_num", 0));
            // read_num is stored as text and is raised by one here, so "12" becomes "13".
            gonglueList.get(mEditPosition).setRead_num(String.valueOf(Integer.parseInt(gonglueList.get(mEditPosition).getRead_num()) + 1));
            adapter.notifyItemChanged(mEditPosition);
        }
    }
}
