/*
 * Shows a paged list of custom plans, filtered by an area chosen in one drop-down popup and a
 * theme chosen in another, and opens a plan's detail screen when a row is tapped. initView fires
 * three presenter requests (plan list, area tree, all themes), and their results come back through
 * the View callbacks: getPlanListSuccess fills the list, getCitySuccess builds the area popup data
 * and getAllCustomPlanSuccess builds the theme list. The current filters live in mContinentId and
 * mTopicId and the page number in nowPage. Refresh, load-more and both popups pass those filters
 * to every later list request. Choosing a sub-area clears the theme filter, cuts the theme list
 * back to its "all" entry and requests that area's themes, which getCustomPlanSuccess appends. The
 * inner Spinner1Ppw popup shares the fragment's theme list and writes the fragment's filter fields
 * directly.
 */
package com.gardadex.milv.home.allPlan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.CustomPlanListAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.bean.AllCustomPlanBean;
import com.gardadex.milv.bean.CustomPlanWithCountryBean;
import com.gardadex.milv.bean.CustomerPlanBean;
import com.gardadex.milv.bean.DestinationBean;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.imp.AllPlanFragmentImp;
import com.gardadex.milv.util.DensityUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.IconFontView;
import com.gardadex.milv.view.Spinner2Ppw;
import com.gardadex.milv.view.SpinnerPpw;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AllCustomPlanFragment extends BaseFragment<AllPlanFragmentPresent> implements AllPlanFragmentImp.View, OnRefreshLoadmoreListener {
    @BindView(R.id.rcv_all_plan)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLLEmptyView;
    @BindView(R.id.left)
    TextView mSelectLeft;
    @BindView(R.id.right)
    TextView mSelectRight;
    @BindView(R.id.ll_left)
    LinearLayout layoutLeft;
    @BindView(R.id.ll_right)
    LinearLayout layoutRight;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    /**
     * Every theme from getAllCustomPlanSuccess, already converted to popup entries; it is copied
     * back into the popup list when the area filter returns to all areas.
     */
    List<CustomPlanWithCountryBean.CustomPlanList> mAllList;

    private CustomPlanListAdapter adapter;
    private BaseActivity mActivity;
    /**
     * Backing list of the theme popup, shared with its adapter; whenever it is rebuilt, its first
     * entry is the tag id -1 "all themes" entry.
     */
    List<CustomPlanWithCountryBean.CustomPlanList> mCustomPlanWithCountryList = new ArrayList<>();
    /**
     * Rows shown in the main list; page 1 results replace them and later pages are appended.
     */
    private ArrayList<CustomerPlanBean.ListBean.DataBean> mPlanList = new ArrayList<>();
    /**
     * Current page: reset to 1 by refresh and by every filter change, and incremented by
     * load-more. getPlanListSuccess checks for 1 to decide between replacing and appending rows.
     */
    public int nowPage = 1;
    private Spinner2Ppw mSpinner2Ppw;
    private Spinner1Ppw mSpinner1Ppw;
    DestinationBean mDestinationBean;
    /**
     * Active theme filter passed to getPlanList; an empty string is used for "all themes" and the
     * field starts null.
     */
    String mTopicId;
    /**
     * Active area filter passed to getPlanList; an empty string means all areas and the field
     * starts null.
     */
    private String mContinentId;
    /**
     * Theme id taken from the fragment arguments; -1 means no preset theme.
     */
    int mTheameId = -1;
    private AllCustomPlanFragment mDestinationFragment;

    @Override
    public void showSuccess(String succ) {

    }

    @Override
    public void showError(String error) {
        // Hides the loading indicator that initView shows, so a failed request does not leave it
        // on screen.
        hideProgress();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_custom_plan;
    }

    @Override
    protected void initData() {
        mActivity = (BaseActivity) getActivity();
        mPresenter = new AllPlanFragmentPresent();
        // initView relies on mPresenter and mTheameId, so this must run before it.
        mTheameId = getArguments().getInt("id");
    }

    @Override
    protected void initView() {
        // A preset theme (for example id 7) filters the first request by topic "7". The id is kept
        // in mTopicId so refresh and load-more keep the filter. Otherwise both filters are sent as
        // null.
        if (mTheameId > -1) {
            mPresenter.getPlanList(null, mTheameId + "");
            mTopicId = mTheameId +"";
        } else {
            mPresenter.getPlanList(null, null);
        }
        showProgress();
        //获取目的地
        mPresenter.getCity();
        //获取全部主题
        mPresenter.getAllCustomPlan(100);
        //分页监听
        mRefreshlayout.setOnRefreshLoadmoreListener(this);
        //设置布局layoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //列表适配器
        adapter = new CustomPlanListAdapter(R.layout.item_custom_plan, mPlanList);
        //header
        View head = new View(mContext);
        // A single 20dp-high params object is shared by a blank header and a blank footer, which
        // pad the top and bottom of the list.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 20));
        head.setLayoutParams(layoutParams);
        View foot = new View(mContext);
        foot.setLayoutParams(layoutParams);
        adapter.addHeaderView(head);
        adapter.addFooterView(foot);
        //设置适配器
        mRecyclerView.setAdapter(adapter);
        //item点击事件监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(mActivity, CustomPlanDetailActivity.class);
                mIntent.putExtra("plan_id", mPlanList.get(position).getId());
                mIntent.putExtra("plan_type", 1);
                startActivity(mIntent);
            }
        });
        //左侧的点击事件监听
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area popup has no data until getCitySuccess has stored the destination tree,
                // so taps before that do nothing.
                if (mDestinationBean == null) {
                    return;
                }
                showSearchAreaPpw();
            }
        });

        //右侧的点击事件监听
        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPlanWithCountryList == null) {
                    ToastHelper.showToast(mContext, "正在加载数据。。。");
                    return;
                }
                showSearchPlanPpw();
            }
        });
    }

    /**
     * Stores the theme id in the arguments under "id", where initData reads it; pass -1 for no
     * preset theme.
     */
    public static AllCustomPlanFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        AllCustomPlanFragment fragment = new AllCustomPlanFragment();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Keeps the current area and theme filters and asks for the next page; getPlanListSuccess
        // appends it because nowPage is above 1.
        nowPage++;
        mPresenter.getPlanList(mContinentId, mTopicId);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starting again at page 1 makes getPlanListSuccess replace the rows instead of appending
        // to them.
        nowPage = 1;
        mPresenter.getPlanList(mContinentId, mTopicId);


    }

    @Override
    public void getPlanListSuccess(CustomerPlanBean customerPlanBean) {
        // Only the first page chooses between the empty view and the list and clears the old rows.
        // For example, page 1 with 0 rows hides the refresh layout and shows the empty view, while
        // an empty page 3 just appends nothing.
        if (nowPage == 1) {
            if (customerPlanBean.getList().getData().size() == 0) {
                mLLEmptyView.setVisibility(View.VISIBLE);
                mRefreshlayout.setVisibility(View.GONE);
            } else {
                mLLEmptyView.setVisibility(View.GONE);
                mRefreshlayout.setVisibility(View.VISIBLE);
            }
            mPlanList.clear();
        }
        mPlanList.addAll(customerPlanBean.getList().getData());
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    private List<Spinner2Ppw.Spinner2PpwBean> sp2list = new ArrayList<>();

    @Override
    public void getCitySuccess(DestinationBean destinationBean) {
        // Storing the bean enables the area tab's click handler.
        mDestinationBean = destinationBean;
        // The leading entry has id -1 and no children; the area popup's listener treats that pick
        // as "all areas". sp2list is not cleared here, so each call appends another full set.
        Spinner2Ppw.Spinner2PpwBean bean0 = new Spinner2Ppw.Spinner2PpwBean("全部", -1, null);
        sp2list.add(bean0);
        for (DestinationBean.ListBean bean :
                destinationBean.getList()) {
            List<Spinner2Ppw.Spinner2PpwBean.SecondBean> children = new ArrayList<>();
            // Areas without children get an empty child list rather than null.
            if (bean.getChildren() != null) {
                for (DestinationBean.ListBean.ChildrenBeanX childrenBeanX : bean.getChildren()) {
                    children.add(new Spinner2Ppw.Spinner2PpwBean.SecondBean(childrenBeanX.getZh_name(), childrenBeanX.getId()));
                }
            }
            Spinner2Ppw.Spinner2PpwBean spinner2PpwBean = new Spinner2Ppw.Spinner2PpwBean(bean.getZh_name(), bean.getId(), children);
            sp2list.add(spinner2PpwBean);
        }
    }

    @Override
    public void getAllCustomPlanSuccess(AllCustomPlanBean allCustomPlanBean) {

        // Each theme becomes a popup entry with its id and name. When the fragment was opened with
        // a theme id, the theme tab is labelled with the name of the tag whose id matches.
        if (allCustomPlanBean.getList().getData() != null) {
            if(mAllList==null){
                mAllList =new ArrayList<>();
            }
            for (int i = 0; i < allCustomPlanBean.getList().getData().size(); i++) {
                CustomPlanWithCountryBean.CustomPlanList list = new CustomPlanWithCountryBean.CustomPlanList();
                list.setTagId(allCustomPlanBean.getList().getData().get(i).getId());
                if (mTheameId > -1 && mTheameId == allCustomPlanBean.getList().getData().get(i).getId()) {
                    mSelectRight.setText(allCustomPlanBean.getList().getData().get(i).getTagName());
                }
                list.setTagName(allCustomPlanBean.getList().getData().get(i).getTagName());
                mAllList.add(list);
            }
            // The popup list is rebuilt as the -1 "all" entry followed by every theme.
            mCustomPlanWithCountryList.clear();
            addCustomPlanWithCountryListTop();
            mCustomPlanWithCountryList.addAll(mAllList);
        }
    }

    private void addCustomPlanWithCountryListTop() {
        CustomPlanWithCountryBean.CustomPlanList plan = new CustomPlanWithCountryBean.CustomPlanList();
        plan.setTagId(Long.valueOf(-1));
        plan.setTagName("全部主题");
        mCustomPlanWithCountryList.add(plan);
    }

    @Override
    public void getCustomPlanSuccess(CustomPlanWithCountryBean customPlanWithCountryBean) {
        // This response follows getCustomPlan, which is requested from the area popup's listener,
        // so the popup has been created by then; it stays open until the area's themes arrive.
        if (mSpinner2Ppw.isShowing()) {
            mSpinner2Ppw.dismiss();
        }
        // Appends after the "all" entry that the listener put back when it cleared the list.
        mCustomPlanWithCountryList.addAll(customPlanWithCountryBean.getList());
    }


    //搜索左侧 区域选择
    private void showSearchAreaPpw() {
        if (mSpinner2Ppw == null) {
            mSpinner2Ppw = new Spinner2Ppw(getContext());
            mSpinner2Ppw.setOnCitySelectListener(new Spinner2Ppw.OnCitySelectListener() {
                @Override
                public void onCitySelect(Spinner2Ppw.Spinner2PpwBean parent, Spinner2Ppw.Spinner2PpwBean.SecondBean child) {
                    // Any area pick drops the theme filter; the theme tab label is reset further
                    // down to match.
                    mTopicId = "";
                    // With no child, a top-level row was picked. Only the id -1 row clears the
                    // area filter and restores the full theme list; other top-level picks just
                    // close the popup and keep the current area filter.
                    if (child == null) {
                        if (parent.getId() == -1) {
                            mSelectLeft.setText(R.string.select_all_area);
                            mContinentId = "";
                            if (mSpinner1Ppw != null) {
                                mSpinner1Ppw.clearDataList();
                            }
                        }
                        mSpinner2Ppw.dismiss();
                    } else {
                        // A child with id -1 also means no area filter; any other child id becomes
                        // the filter, for example child id 12 gives "12".
                        if (child.getId() == -1) {
                            mContinentId = "";
                        } else {
                            mContinentId = child.getId() + "";
                        }
                        // The theme list shrinks to its "all" entry until getCustomPlanSuccess
                        // appends the themes of the chosen area.
                        mCustomPlanWithCountryList.clear();
                        addCustomPlanWithCountryListTop();
                        //根据页面选中的搜索区域 显示对应的 主题
                        mSelectLeft.setText(child.getName());
                        mPresenter.getCustomPlan(child.getId());
                    }
                    // Every pick restarts paging with the new filters and reloads the list.
                    nowPage = 1;
                    mPresenter.getPlanList(mContinentId, mTopicId);
                    mSelectRight.setText(R.string.select_all_theme);
                }
            });
            mSpinner2Ppw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setTextColor(false, false);
                }
            });


        }
        // Works as a toggle, so a second tap on the tab closes the open popup; data and layout are
        // applied again on each opening.
        mSpinner2Ppw.setFocusable(true);
        if (mSpinner2Ppw.isShowing()) {
            mSpinner2Ppw.dismiss();
        } else {
            mSpinner2Ppw.setDataList(sp2list).initView();
            mSpinner2Ppw.addDivide();
            mSpinner2Ppw.setPpwparams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 245)));
            mSpinner2Ppw.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
            mSpinner2Ppw.showAsDropDown(mBottomLine);
            // Highlights the area tab while the popup is open; the dismiss listener sets both tabs
            // back to grey.
            setTextColor(true, false);
        }
    }

    //搜索右侧 主题选择
    private void showSearchPlanPpw() {
        if (mSpinner1Ppw == null) {
            mSpinner1Ppw = new Spinner1Ppw(getContext());
            mSpinner1Ppw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setTextColor(false, false);
                }
            });
        }
        // Before getAllCustomPlanSuccess has filled the theme list, a loading toast is shown
        // instead of an empty popup.
        if (mCustomPlanWithCountryList == null || mCustomPlanWithCountryList.size() <= 0) {
            ToastHelper.showToast(mContext, "正在加载数据。。。");
            return;
        }
        mSpinner1Ppw.setFocusable(true);
        if (!mSpinner1Ppw.isShowing()) {
            // Finds the entry whose name matches the theme tab text, so it is ticked and scrolled
            // into view; the value stays -1 if no name matches.
            int select = -1;
            for (int i = 0; i < mCustomPlanWithCountryList.size(); i++) {
                if (mCustomPlanWithCountryList.get(i).getTagName().equals(mSelectRight.getText().toString())) {
                    select = i;
                    break;
                }
            }
            mSpinner1Ppw.initView(select).addDivide();
            // More than 9 entries gives a fixed popup 315dp high that scrolls; 9 or fewer entries
            // wrap their content.
            mSpinner1Ppw.setPpwparams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCustomPlanWithCountryList.size() > 9 ? DensityUtil.dip2px(getContext(), 315) : ViewGroup.LayoutParams.WRAP_CONTENT));
            mSpinner1Ppw.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
            mSpinner1Ppw.showAsDropDown(mBottomLine);
            setTextColor(false, true);
        } else {
            mSpinner1Ppw.dismiss();
            setTextColor(false, false);
        }
    }

    /**
     * 设置顶部TextView的字体颜色
     *
     * @param showDestination 显示区域
     * @param showPlan        显示主题
     */
    private void setTextColor(boolean showDestination, boolean showPlan) {
        // The open tab gets the highlight colour and an up arrow, and the other tab gets grey with
        // a down arrow; with both flags false, both tabs are grey. If both flags were true, the
        // plan branch runs last and wins.
        if (showDestination) {
            mSelectLeft.setTextColor(getResources().getColor(R.color.color_ffcc33));
            mSelectRight.setTextColor(getResources().getColor(R.color.color_4a4a4a));
            mIvLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_tab_up));
            mIvRight.setImageDrawable(getResources().getDrawable(R.mipmap.icon_tab_down));
        }
        if (showPlan) {
            mSelectLeft.setTextColor(getResources().getColor(R.color.color_4a4a4a));
            mSelectRight.setTextColor(getResources().getColor(R.color.color_ffcc33));
            mIvLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_tab_down));
            mIvRight.setImageDrawable(getResources().getDrawable(R.mipmap.icon_tab_up));
        }
        if (!showDestination && !showPlan) {
            mSelectRight.setTextColor(getResources().getColor(R.color.color_4a4a4a));
            mSelectLeft.setTextColor(getResources().getColor(R.color.color_4a4a4a));
            mIvLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_tab_down));
            mIvRight.setImageDrawable(getResources().getDrawable(R.mipmap.icon_tab_down));
        }
    }

    /**
     * Theme popup. As an inner class it reads and writes the fragment's theme list, filters, page
     * and presenter directly.
     */
    private class Spinner1Ppw extends android.widget.PopupWindow {

        private SpinnerPpw.OnCitySelectListener mOnCitySelectListener;
        private AreaSpinnerAdapter mAdapter;
        View contentView;

        private Context mContext;
        public RecyclerView mRcv;
        private AutoLinearLayout mItemView;
        private int mItemGravity = 3;

        public Spinner1Ppw(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * Only this constructor stores mContext, which initView needs to inflate the content view;
         * the others leave it null.
         */
        public Spinner1Ppw(Context context) {
            this(context, null);
            this.mContext = context;
        }

        public Spinner1Ppw(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * 创建列表dialog，设置item数据，点击监听等操作
         *
         * @param select 显示选中的值，若无选中则传-1
         */
        public Spinner1Ppw initView(int select) {
            // A new adapter is created on every opening, backed by the fragment's theme list.
            mAdapter = new AreaSpinnerAdapter(R.layout.item_spinner_ppw_plan, mCustomPlanWithCountryList);
            // These full-screen sizes are replaced by setPpwparams, which the caller applies after
            // initView.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setBackgroundDrawable(new BitmapDrawable("#ffffff"));
            //内容view
            contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_ppw_right, null);
            setContentView(contentView);
            //内容view中的recyclerview
            mRcv = (RecyclerView) contentView.findViewById(R.id.rcv_spinner);
            mRcv.setAdapter(mAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRcv.setLayoutManager(linearLayoutManager);
            mItemView = (AutoLinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_spinner_rcv, null);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tag id -1 is the "all themes" entry and clears the theme filter. The area
                    // filter is kept, and paging restarts at page 1.
                    if(mCustomPlanWithCountryList.get(position).getTagId()==-1){
                        mTopicId = "";
                    }else
                    mTopicId = mCustomPlanWithCountryList.get(position).getTagId() + "";
                    nowPage = 1;
                    mPresenter.getPlanList(mContinentId, mTopicId);
                    mSelectRight.setText(mCustomPlanWithCountryList.get(position).getTagName());
                    dismiss();
                }
            });
            // This adapter has no header, so the list index computed by the caller is also the row
            // position to scroll to.
            if (select != -1) {
                linearLayoutManager.scrollToPosition(select);
            }
            mAdapter.setSelect(select);
            return this;
        }


        public Spinner1Ppw setPpwparams(ViewGroup.LayoutParams params) {
            setWidth(params.width);
            setHeight(params.height);
            return this;
        }

        /**
         * Restores the list to the "all" entry plus every theme in mAllList and refreshes the
         * rows; called when the area filter goes back to all areas.
         */
        public Spinner1Ppw clearDataList() {
            if (mCustomPlanWithCountryList != null) {
                mCustomPlanWithCountryList.clear();
                addCustomPlanWithCountryListTop();
                if (mAllList != null) {
                    mCustomPlanWithCountryList.addAll(mAllList);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            return this;
        }

        public Spinner1Ppw setBackGround(Drawable background) {
            setBackgroundDrawable(background);
            return this;
        }

        /**
         * item分割线（空实现）
         *
         * @return 该Ppw对象
         */
        public Spinner1Ppw addDivide() {
            return this;
        }

        private class AreaSpinnerAdapter extends BaseQuickAdapter<CustomPlanWithCountryBean.CustomPlanList, BaseViewHolder> {

            /**
             * Row position to tick; -1 ticks none.
             */
            int mSelect;

            public AreaSpinnerAdapter(@LayoutRes int layoutResId, @Nullable List<CustomPlanWithCountryBean.CustomPlanList> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, CustomPlanWithCountryBean.CustomPlanList item) {
                TextView textView = helper.getView(R.id.tv_area);
                textView.setText(item.getTagName());
                IconFontView icon = helper.getView(R.id.icon_right);
                // The selected row gets the highlight colour and a tick icon; every other row is
                // black with a right-arrow icon.
                if (helper.getLayoutPosition() == mSelect) {
                    textView.setTextColor(Color.parseColor("#ffffcc33"));
                    icon.setTextColor(Color.parseColor("#ffffcc33"));
                    icon.setText(R.string.icon_tick);
                } else {
                    textView.setTextColor(Color.parseColor("#ff000000"));
                    icon.setTextColor(Color.parseColor("#ff000000"));
                    icon.setText(R.string.icon_next_right);
                }
            }

            /**
             * Redraws every row so the tick moves to the new position.
             */
            public void setSelect(int select) {
                mSelect = select;
                notifyDataSetChanged();
            }
        }
    }
}
