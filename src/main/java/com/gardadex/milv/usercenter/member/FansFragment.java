/*
 * Shows a paged list of fans with a total count. It hands each page request to FansFragmentPresent
 * and appends whatever page comes back. initView asks for page 1. Each load-more gesture raises
 * nowPage and asks for the next page, and the presenter lowers nowPage again when a request fails.
 * All pages build up in one list shared with FansAdapter, and an empty result swaps the list area
 * for an empty view.
 */
package com.gardadex.milv.usercenter.member;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.FansAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.FansBean;
import com.gardadex.milv.imp.FansImp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */
public class FansFragment extends BaseFragment<FansFragmentPresent> implements FansImp.View,OnRefreshLoadmoreListener {
    @BindView(R.id.tv_commission_num)
    TextView tv_commission_num;
    @BindView(R.id.rcv_fans)
    RecyclerView rcv_fans;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    FansAdapter adapter;
    /**
     * Page last requested. It is public because the presenter steps it back when a request fails.
     */
    public int nowPage = 1;
    /**
     * Backing list handed to the adapter, so rows are appended here and then announced with
     * notifyDataSetChanged.
     */
    List<FansBean.ListBean.DataBean> data = new ArrayList<>();
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {


    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // If fewer than 10 rows are held in total, for example a first page of 7, load-more ends
        // at once without a request.
        if(data.size()<10){
            mRefreshlayout.finishLoadmore();
            return;
        }
        nowPage++;
        mPresenter.getData(nowPage);
    }

    public static FansFragment newInstance() {
        return new FansFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    protected void initData() {
        mPresenter = new FansFragmentPresent();
    }

    @Override
    protected void initView() {
        //第一次获取数据
        mPresenter.getData(1);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        // Pull-to-refresh is turned off, which is why onRefresh can stay empty; only load-more
        // fetches further pages.
        mRefreshlayout.setEnableRefresh(false);

        adapter = new FansAdapter(R.layout.item_fans,data);
        mRefreshlayout.setOnRefreshLoadmoreListener(this);

        rcv_fans.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_fans.setAdapter(adapter);

    }

    @Override
    public void showError(String msg) {
        // Closes the pending load-more with a failed result.
        mRefreshlayout.finishLoadmore(false);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }


    @Override
    public void getData(FansBean fansBean) {
        if (fansBean != null ){
            mRefreshlayout.finishLoadmore();
            // Shows the total reported by the server, not the number of rows loaded so far.
            tv_commission_num.setText(""+fansBean.getList().getTotal());
            data.addAll(fansBean.getList().getData());
            adapter.notifyDataSetChanged();
            if(data.size() == 0){
                ll_root.setVisibility(View.GONE);
                ll_empty_view.setVisibility(View.VISIBLE);
            }
        }

    }
}
