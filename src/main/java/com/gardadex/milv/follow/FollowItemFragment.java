/*
 * Shows a paged two-column grid of follow travels, filtered by day and price from a
 * search-condition event and by destinations picked in a horizontal chip row. The first view
 * setup, every filter change and pull-to-refresh set nowPage to 1 and call
 * FollowItemPresent.getFollowTravel with the current day, price and name. Load-more raises nowPage
 * first. The presenter reads nowPage straight from this fragment and lowers it again when a later
 * page is empty or fails, so the field is shared state that must be set before each request.
 * Results come back through getFollowTravelListSuccess and getHotDestinationSuccess, which refill
 * or extend the backing lists and notify the adapters.
 */
package com.gardadex.milv.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.FollowItemAdapter;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.FollowTravelBean;
import com.gardadex.milv.bean.HotDestinationBean;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.FollowItemImp;
import com.gardadex.milv.search.SearchItemActivity;
import com.gardadex.milv.util.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FollowItemFragment extends BaseFragment<FollowItemPresent> implements OnRefreshLoadmoreListener, FollowItemImp.View {

    /**
     * Argument key written by newInstance(int); nothing shown here reads it back.
     */
    public static final String CONTINENT_ID = "content_id";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.icon_search)
    ImageView mIconSearch;
    @BindView(R.id.icon_search_condition)
    ImageView mIconSearchCondition;
    @BindView(R.id.tv_day2)
    TextView tv_day2;
    @BindView(R.id.rootview)
    LinearLayout rootview;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_search_text)
    LinearLayout ll_search_text;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.ll_search_text2)
    LinearLayout ll_search_text2;
    @BindView(R.id.rv_hot_des)
    RecyclerView mRvHotDes;

    /**
     * Its data list is mFollowTravelList itself, so changing that list and calling
     * notifyDataSetChanged is how the grid updates.
     */
    private FollowItemAdapter mFollowItemAdapter;
    private ArrayList<FollowTravelBean.ListBean.DataBean> mFollowTravelList = new ArrayList<>();
    /**
     * Public because FollowItemPresent reads it as the page to request and decrements it. A value
     * of 1 makes the next response replace the list instead of appending to it.
     */
    public int nowPage = 1;
    /**
     * day and price start as null and become "" when their chip is cleared; TextUtils.isEmpty
     * treats both the same.
     */
    private String day;
    private String price;
    /**
     * Destination filter built from the selected chips, each text followed by a comma, e.g.
     * "Paris,Rome,"; it is "" when nothing is selected.
     */
    private String name;
    private HotDesAdapter mRvHotDesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_item;
    }

    public static FollowItemFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(CONTINENT_ID, index);
        FollowItemFragment fragment = new FollowItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FollowItemFragment newInstance() {
        FollowItemFragment followItemFragment = new FollowItemFragment();
        return followItemFragment;
    }

    @Override
    protected void initData() {
        // initView calls mPresenter right away, so it relies on this assignment having already
        // run.
        mPresenter = new FollowItemPresent();
    }

    @Override
    protected void initView() {
        // Subscribes to condition events; the subscription is kept in disposable and released in
        // onDestroy.
        initEvent();
        // First request: nowPage is 1 and day, price and name are all still null.
        mPresenter.getFollowTravel(day, price, name);
        mPresenter.getHotDestination();
        showProgress();
        // getFollowTravelListSuccess notifies mFollowItemAdapter, so the adapter must be set up
        // before a response is delivered.
        initRecyclerView();

        mIconSearch.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), SearchItemActivity.class);
            // The search screen receives its options as a Bundle under the "EXTRA" key, with
            // search_type set to 0.
            bundle.putInt("search_type", 0);
            intent.putExtra("EXTRA", bundle);
            getActivity().startActivity(intent);
        });

        mIconSearchCondition.setOnClickListener(v -> {
            getActivity().startActivity(new Intent(getActivity(), SearchConditionActivity.class));
        });

        // Tapping the price chip drops the price filter. The whole bar is hidden only if no day
        // filter is left; otherwise only this chip is hidden. The list then reloads from page 1.
        ll_search_text2.setOnClickListener(v -> {
            price = "";
            if (TextUtils.isEmpty(day)) {
                ll_search.setVisibility(View.GONE);
            } else {
                ll_search_text2.setVisibility(View.GONE);
            }
            showProgress();
            nowPage = 1;
            mPresenter.getFollowTravel(day, price, name);
        });

        // Same as the price chip, but it clears day and checks whether a price filter is left.
        ll_search_text.setOnClickListener(v -> {
            day = "";
            if (TextUtils.isEmpty(price)) {
                ll_search.setVisibility(View.GONE);
            } else {
                ll_search_text.setVisibility(View.GONE);
            }

            showProgress();
            nowPage = 1;
            mPresenter.getFollowTravel(day, price, name);
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvHotDes.setLayoutManager(layoutManager2);
        // The adapter gets the hotDestinationBean list itself. getHotDestinationSuccess refills
        // that same list in place, so the adapter sees the new items.
        mRvHotDesAdapter = new HotDesAdapter(R.layout.item_flowlayout_tv, hotDestinationBean);
        mRvHotDes.setAdapter(mRvHotDesAdapter);
        mRvHotDesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The view's selected state comes from isSelected in convert, so this flips the model
            // to the opposite of what is shown.
            if (view.isSelected()) {
                hotDestinationBean.get(position).isSelected = false;
            } else {
                hotDestinationBean.get(position).isSelected = true;
            }
            // Rebuilt from scratch on every click. With "Paris" and "Rome" selected the loop gives
            // "Paris,Rome,".
            name = "";
            for (int i = 0; i < hotDestinationBean.size(); i++) {
                if (hotDestinationBean.get(i).isSelected == true) {
                    name = name + hotDestinationBean.get(i).text + ",";
                }
            }
            showProgress();
            nowPage = 1;
            mPresenter.getFollowTravel(day, price, name);
            // Rebinds every chip so its selected look matches the updated model.
            adapter.notifyDataSetChanged();
        });
    }

    Disposable disposable;

    public void initEvent() {
        // dayValue and priceValue are the filter values sent to the server; day and price are only
        // the chip labels.
        disposable = RxBus.getInstance().toFlowable(SearchConditionEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<SearchConditionEvent>() {
                    @Override
                    public void accept(SearchConditionEvent searchConditionEvent) throws Exception {
                        day = searchConditionEvent.dayValue;
                        price = searchConditionEvent.priceValue;
                        // When both values are empty the bar is hidden and no reload is made; a
                        // request is sent only from the else branch.
                        if (TextUtils.isEmpty(day) && TextUtils.isEmpty(price)) {
                            ll_search.setVisibility(View.GONE);
                        } else {
                            ll_search.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(day)) {
                                ll_search_text.setVisibility(View.GONE);
                            } else {
                                ll_search_text.setVisibility(View.VISIBLE);
                                tv_day.setText(searchConditionEvent.day);
                            }
                            if (TextUtils.isEmpty(price)) {
                                ll_search_text2.setVisibility(View.GONE);
                            } else {
                                ll_search_text2.setVisibility(View.VISIBLE);
                                tv_day2.setText(searchConditionEvent.price);
                            }
                            showProgress();
                            nowPage = 1;
                            mPresenter.getFollowTravel(day, price, name);
                        }
                    }
                });
    }

    private void initRecyclerView() {
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        mFollowItemAdapter = new FollowItemAdapter(R.layout.item_follow_item, mFollowTravelList);
        mRecyclerview.setAdapter(mFollowItemAdapter);
        // Two columns.
        mRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mFollowItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, FollowDetailActivity.class);
            // The click position indexes mFollowTravelList directly to get the travel id sent to
            // the detail screen.
            intent.putExtra("travel_id", mFollowTravelList.get(position).getId());
            startActivity(intent);
        });
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request. If that page comes back empty or fails, the presenter lowers
        // it again, so page 3 being empty leaves nowPage at 2.
        nowPage++;
        mPresenter.getFollowTravel(day, price, name);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes the response replace the list rather than append.
        nowPage = 1;
        mPresenter.getFollowTravel(day, price, name);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {
        // Refresh and load-more animations are already ended by the presenter; this only removes
        // the progress indicator.
        hideProgress();
    }

    @Override
    public void getFollowTravelListSuccess(FollowTravelBean followTravelBean) {
        hideProgress();
        // Only a first-page response picks between the empty view and the list, and clears the old
        // items. Later pages append, so an empty page 1 shows the empty view and hides the refresh
        // layout.
        if (nowPage == 1) {
            if (followTravelBean.getList().getData().size() == 0) {
                mLLEmptyView.setVisibility(View.VISIBLE);
                mRefreshlayout.setVisibility(View.GONE);
            } else {
                mLLEmptyView.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
            }
            mFollowTravelList.clear();
        }
        mFollowTravelList.addAll(followTravelBean.getList().getData());
        mFollowItemAdapter.notifyDataSetChanged();
    }


    /**
     * Chip models shared with mRvHotDesAdapter; the field initializer fills this before initView
     * hands the list to the adapter.
     */
    List<HotDesBean> hotDestinationBean = new ArrayList<>();

    @Override
    public void getHotDestinationSuccess(HotDestinationBean hotDestinationBean) {
        // Clear and rebuild, so every new chip starts unselected. name is not reset here.
        this.hotDestinationBean.clear();
        for (int i = 0; i < hotDestinationBean.getList().getDestination_list().size(); i++) {
            HotDesBean hotDesBean = new HotDesBean();
            hotDesBean.text = hotDestinationBean.getList().getDestination_list().get(i);
            this.hotDestinationBean.add(hotDesBean);
        }
        mRvHotDesAdapter.notifyDataSetChanged();
    }

    @Override
    public void tokenFailed() {
    }

    /**
     * Binds each chip's text and its selected state, which the click handler reads back through
     * view.isSelected().
     */
    class HotDesAdapter extends BaseQuickAdapter<HotDesBean, BaseViewHolder> {
        public HotDesAdapter(int layoutResId, @Nullable List<HotDesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotDesBean item) {
            TextView textView = helper.getView(R.id.textView);
            textView.setText(item.text);

            textView.setSelected(item.isSelected);
        }
    }

    /**
     * One chip: its destination text and whether it is part of the name filter.
     */
    class HotDesBean {
        String text;
        boolean isSelected = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so later condition events no longer touch this fragment's
        // fields and views.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
