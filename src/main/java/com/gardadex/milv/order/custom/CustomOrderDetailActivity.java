/*
 * Shows the detail screen of one custom-tour order and drives its actions from the order's status
 * code. The order id arrives in the launch intent, and every onResume asks the presenter for the
 * detail. The presenter calls back getOrderDetailSuccess, which stores the bean, takes the server
 * status into mOrderState and rebuilds the visible cards, buttons and lists in initOrderState.
 * Taps then cancel, confirm, sign, pay or comment, either through the presenter or by starting
 * another activity. Results from signing and paying trigger a fresh detail request, so the screen
 * follows the new status.
 */
package com.gardadex.milv.order.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.ContractInfoAdapter;
import com.gardadex.milv.adapter.OrderPayInfoAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.CustomOrderDetailBean;
import com.gardadex.milv.custom.CustomDetailActivity;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.imp.CustomOrderDetailImp;
import com.gardadex.milv.order.OrderCommentActivity;
import com.gardadex.milv.order.OrderPayActivity;
import com.gardadex.milv.order.SignContractActivity;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CustomToast;
import com.gardadex.milv.view.DividerItemDecoration;
import com.gardadex.milv.view.IconFontView;
import com.gardadex.milv.view.OrderStateView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 定制游订单详情
 */

public class CustomOrderDetailActivity extends BaseActivity<CustomOrderDetailPresent> implements CustomOrderDetailImp.View{

    /**
     * Intent extra key for the order id, read in initData and passed back to the presenter on
     * every detail request.
     */
    public static final String ORDER_ID = "orderId";
    /**
     * Order status codes 1 to 7, compared both with mOrderState and with the server's
     * order_status; initOrderState picks the screen layout by these values.
     */
    public static final int RETURN = 1;
    public static final int CONFIRM = 2;
    public static final int SIGN = 3;
    public static final int GO = 4;
    public static final int COMMENT = 5;
    public static final int FINISH = 6;
    public static final int CLOSE = 7;
    /**
     * Intent extra key for a starting status; it only applies until the first detail response
     * overwrites mOrderState.
     */
    public static final String ORDER_STATE = "orderState";
    public static final String EXTRA = "extra";

    /**
     * Request code for SignContractActivity; it shares the value 1 with RETURN, but the two are
     * compared in different places, so they do not clash.
     */
    public static final int REQUSET_CONTRACT = 1;

    @BindView(R.id.order_state_view)
    OrderStateView mOrderStateView;
    @BindView(R.id.iv_headimg)
    ImageView mIvHeadimg;
    @BindView(R.id.tv_xingzhi)
    TextView mTvXingzhi;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.tv_place_from)
    TextView mTvPlaceFrom;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.tv_plan_state)
    TextView mTvPlanState;
    @BindView(R.id.tv_tuan)
    TextView mTvTuan;
    @BindView(R.id.layout_tuan)
    AutoLinearLayout mLayoutTuan;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.icon_comment)
    IconFontView mIconComment;
    @BindView(R.id.icon_service)
    IconFontView mIconService;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.cardview_order_detail)
    CardView mCardviewOrderDetail;
    @BindView(R.id.cardview_plan_detail)
    CardView mCardviewPlanDetail;
    @BindView(R.id.cardview_pay)
    CardView mCardviewPay;
    @BindView(R.id.cardview_customer)
    CardView mCardviewCustomer;
    @BindView(R.id.cardview_plan_contract)
    CardView mCardviewPlanContract;
    @BindView(R.id.contract_recyclerview)
    RecyclerView mContractRecyclerView;
    @BindView(R.id.layout_commit)
    AutoLinearLayout mLayoutCommit;
    @BindView(R.id.tv_close_status)
    TextView mTvCloseStatus;


    /**
     * Order id from the intent, reused for every detail reload and for cancelling.
     */
    private String mOrderId;
    /**
     * Current status code: 0 when the intent has no ORDER_STATE extra, which matches none of the
     * switch cases, then replaced by order_status on each successful load.
     */
    private int mOrderState;
    /**
     * Last detail response; it is null until the first load succeeds, which is why several click
     * paths check it first.
     */
    private CustomOrderDetailBean mOrderDetailBean;
    /**
     * Adapters bound to the two lists below; initOrderState creates new ones on every detail load.
     */
    OrderPayInfoAdapter mOrderPayInfoAdapter;
    ContractInfoAdapter mContractInfoAdapter;
    ArrayList<CustomOrderDetailBean.DataBean.PayRecordListBean> mPayRecordList = new ArrayList<>();
    ArrayList<CustomOrderDetailBean.DataBean.OrderAgreementListBean> mOrderAgreementList = new ArrayList<>();

    @Override
    protected void initData() {
        // The presenter is created here, before onResume first uses it to fetch the detail.
        mPresenter = new CustomOrderDetailPresent();
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        // Defaults to 0 if the caller passed no state.
        mOrderState = getIntent().getIntExtra(ORDER_STATE, 0);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the status after returning from signing, paying or
        // commenting, as well as on first open.
        mPresenter.getOrderDetail(mOrderId);
        showProgress();
    }

    @OnClick({R.id.left_layout, R.id.cardview_customer, R.id.cardview_plan_detail, R.id.icon_comment, R.id.icon_service, R.id.tv_cancel_order, R.id.tv_order_state, R.id.cardview_order_detail, R.id.cardview_plan_contract})
    public void onViewClicked(View view) {
        // Returns before handling any tap while the presenter's isRequest flag is set, so a second
        // action cannot start while a request is running.
        if (mPresenter.isRequest) return;
        switch (view.getId()) {
            case R.id.cardview_customer:
                // An assign_user_id of 0 means no assigned person to show, so the tap does
                // nothing.
                if(mOrderDetailBean.getData().getAssign_user_id() == 0 ) {
                } else {
                    Intent intent = new Intent(CustomOrderDetailActivity.this, CustomDetailActivity.class);
                    intent.putExtra("customer_id",mOrderDetailBean.getData().getAssign_user_id());
                    startActivity(intent);
                }
                break;
            case R.id.left_layout:
                finish();
                break;
            case R.id.cardview_plan_detail:
                //去方案详情
                int planId = mOrderDetailBean.getData().getPlan_design_id();
                // Nothing opens while the order is in RETURN, or while no plan id exists (0);
                // otherwise the plan screen opens as a snapshot, with the order sn passed under
                // the "plan_id" key and plan_type 2.
                if (mOrderDetailBean.getData().getOrder_status() == RETURN) {
                } else if (planId == 0) {

                } else {
                    Intent intent2 = new Intent(CustomOrderDetailActivity.this, CustomPlanDetailActivity.class);
                    intent2.putExtra("plan_id", mOrderDetailBean.getData().getOrder_sn());
                    intent2.putExtra("plan_type", 2);
                    intent2.putExtra("isShowCustomBtn", true);
                    intent2.putExtra("is_snapshot", true);
                    startActivity(intent2);
                }
                break;
            case R.id.icon_comment:
                // Opens rating with request code 0, which onActivityResult does not match; the
                // refresh comes from onResume instead.
                if (mOrderDetailBean == null) break;
                //去评分
                Intent intent4 = new Intent(CustomOrderDetailActivity.this, OrderCommentActivity.class);
                intent4.putExtra("order_id", mOrderDetailBean.getData().getOrder_sn());
                intent4.putExtra("order_type", 1);
                startActivityForResult(intent4, 0);
                break;
            case R.id.icon_service:
                ToastHelper.showToast(CustomOrderDetailActivity.this, "客服");
                break;
            case R.id.tv_cancel_order:
                // Cancelling is only sent in RETURN state, the one state where initOrderState
                // shows the cancel button; any other state shows the "订单状态有误" warning toast.
                if (mOrderState == RETURN) {
                    mPresenter.cancelOrder(mOrderId);
                } else {
                    new CustomToast(CustomOrderDetailActivity.this, "订单状态有误", getString(R.string.icon_warnning));
                }
                break;
            case R.id.tv_order_state:
                // State 3: the first agreement whose confirm_status is 0 starts
                // SignContractActivity with REQUSET_CONTRACT.
                if (mOrderState == SIGN) {
                    //去签合同
                    if (mOrderDetailBean != null) {
                        for (int i = 0; i < mOrderDetailBean.getData().getOrder_agreement_list().size(); i++) {
                            if (mOrderDetailBean.getData().getOrder_agreement_list().get(i).getConfirm_status() == 0) {
                                Intent intent = new Intent(CustomOrderDetailActivity.this, SignContractActivity.class);
                                intent.putExtra("agreement_id", String.valueOf(mOrderDetailBean.getData().getOrder_agreement_list().get(i).getId()));
                                intent.putExtra("order_sn",  String.valueOf(mOrderDetailBean.getData().getOrder_sn()));
                                intent.putExtra("order_type", "custom");
                                startActivityForResult(intent, REQUSET_CONTRACT);
                                // This break leaves only the for loop, so at most one signing
                                // screen starts per tap.
                                break;
                            }
                        }
                    }
                } else if (mOrderState == CONFIRM) {
                    // In CONFIRM the button reads "确定方案"; on success confirmOrderSuccess reloads
                    // the detail so the new status redraws the screen.
                    mPresenter.confirmOrder(mOrderDetailBean.getData().getOrder_sn());
                } else if (mOrderState == COMMENT) {
                    // Same rating launch as the comment icon, reached through the bottom button in
                    // COMMENT state.
                    intent4 = new Intent(CustomOrderDetailActivity.this, OrderCommentActivity.class);
                    intent4.putExtra("order_id", mOrderDetailBean.getData().getOrder_sn());
                    intent4.putExtra("order_type", 1);
                    startActivityForResult(intent4, 0);
                }
                break;
        }
    }

    /**
     * Rebuilds the screen for mOrderState; getOrderDetailSuccess calls it only after storing a
     * fresh bean, which the CONFIRM and SIGN cases and the click listeners read.
     */
    private void initOrderState() {
        // CLOSE swaps the progress view for the closed-status text; every other code is handed to
        // OrderStateView.
        if (mOrderState == CLOSE) {
            mOrderStateView.setVisibility(View.GONE);
            mTvCloseStatus.setVisibility(View.VISIBLE);
        } else {
            mOrderStateView.setState(mOrderState);
            mOrderStateView.setVisibility(View.VISIBLE);
            mTvCloseStatus.setVisibility(View.GONE);
        }
        // The three action views are hidden first, so each case below only turns on what its state
        // needs; a state outside 1 to 7 leaves all three hidden.
        mTvOrderState.setVisibility(View.GONE);
        mLayoutCommit.setVisibility(View.GONE);
        mTvCancelOrder.setVisibility(View.GONE);
        switch (mOrderState) {
            case RETURN:
                mTvCancelOrder.setVisibility(View.VISIBLE);
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                break;
            case CONFIRM:
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                mCardviewCustomer.setVisibility(View.VISIBLE);
                mCardviewPay.setVisibility(View.VISIBLE);
                // Example: status 2 with is_has_plan 1 shows the bottom bar with "确定方案"; with
                // is_has_plan 0 the bar stays hidden and nothing can be confirmed from here.
                if (mOrderDetailBean.getData().getIs_has_plan()==1) {
                    mTvOrderState.setVisibility(View.VISIBLE);
                    mLayoutCommit.setVisibility(View.VISIBLE);
                    mTvOrderState.setText("确定方案");
                } else {
                    mTvOrderState.setVisibility(View.GONE);
                    mLayoutCommit.setVisibility(View.GONE);
                }
                break;
            case SIGN:
                mIconService.setVisibility(View.VISIBLE);
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                mCardviewCustomer.setVisibility(View.VISIBLE);
                mCardviewPay.setVisibility(View.VISIBLE);
                mCardviewPlanContract.setVisibility(View.VISIBLE);
                // 去签合同
                if (mOrderDetailBean.getData().getOrder_agreement_list().size() > 0 && mOrderDetailBean.getData().getOrder_agreement_list().get(0).getConfirm_status() == 0) {
                    mTvOrderState.setVisibility(View.VISIBLE);
                    mLayoutCommit.setVisibility(View.VISIBLE);
                    mTvOrderState.setText("去签署合同");
                }
                break;
            case GO:
                mIconService.setVisibility(View.VISIBLE);
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                mCardviewCustomer.setVisibility(View.VISIBLE);
                mCardviewPay.setVisibility(View.VISIBLE);
                mCardviewPlanContract.setVisibility(View.VISIBLE);
                break;
            case COMMENT:
                mLayoutCommit.setVisibility(View.VISIBLE);
                mTvOrderState.setVisibility(View.VISIBLE);
                mTvOrderState.setText("评价订单");
                mIconComment.setVisibility(View.GONE);
                mIconService.setVisibility(View.VISIBLE);
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                mCardviewCustomer.setVisibility(View.VISIBLE);
                mCardviewPay.setVisibility(View.VISIBLE);
                mCardviewPlanContract.setVisibility(View.VISIBLE);
                break;
            case FINISH:
                mTvOrderState.setVisibility(View.GONE);
                mIconService.setVisibility(View.VISIBLE);
                mIconComment.setVisibility(View.GONE);
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                mCardviewCustomer.setVisibility(View.VISIBLE);
                mCardviewPay.setVisibility(View.VISIBLE);
                mCardviewPlanContract.setVisibility(View.VISIBLE);
                // 订单完成
                break;
            case CLOSE :
                //关闭状态
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                mCardviewCustomer.setVisibility(View.VISIBLE);
                break;
        }
        // Each load builds new adapters over the same field lists.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mOrderPayInfoAdapter = new OrderPayInfoAdapter(R.layout.item_order_payinfo, mPayRecordList);
        mRecyclerview.setAdapter(mOrderPayInfoAdapter);
        // The decoration count check keeps repeated loads from stacking one divider on top of
        // another.
        if (mRecyclerview.getItemDecorationCount() == 0) mRecyclerview.addItemDecoration(new DividerItemDecoration(this, 1));
        mOrderPayInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOrderDetailBean != null) {
                    //支付
                    if (mOrderDetailBean.getData().getPay_record_list().get(position).getIs_allow_pay() == 0) {
                        return;
                    }
                    if (mOrderDetailBean.getData().getPay_record_list().get(position).getPay_status() == 0) {
                        //去支付
                        Intent intent = new Intent(CustomOrderDetailActivity.this, OrderPayActivity.class);
                        intent.putExtra("order_type", "custom");
                        // The amount comes from the bean's pay_record_list, while the id and trade
                        // sn come from mPayRecordList at the same position.
                        intent.putExtra("order_pay_money", mOrderDetailBean.getData().getPay_record_list().get(position).getNeed_pay_amount());
                        intent.putExtra("order_id", String.valueOf(mPayRecordList.get(position).getId()));
                        intent.putExtra("trade_sn", mPayRecordList.get(position).getTrade_sn());
                        // Request code 101 makes onActivityResult reload the detail, but only when
                        // payment returns RESULT_OK.
                        startActivityForResult(intent, 101);
                    }
                }
            }
        });

        mContractRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mContractInfoAdapter = new ContractInfoAdapter(R.layout.item_order_contract, mOrderAgreementList);
        mContractRecyclerView.setAdapter(mContractInfoAdapter);
        if (mContractRecyclerView.getItemDecorationCount() == 0) mContractRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mContractInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOrderDetailBean != null) {
                    // An unconfirmed agreement (confirm_status 0) opens signing; a confirmed one
                    // opens its agreement_file_path through openBrowser.
                    if (mOrderDetailBean.getData().getOrder_agreement_list().get(position).getConfirm_status() == 0) {
                        Intent intent = new Intent(CustomOrderDetailActivity.this, SignContractActivity.class);
                        intent.putExtra("agreement_id", String.valueOf(mOrderDetailBean.getData().getOrder_agreement_list().get(position).getId()));
                        intent.putExtra("order_sn",  String.valueOf(mOrderDetailBean.getData().getOrder_sn()));
                        intent.putExtra("order_type", "custom");
                        startActivityForResult(intent, REQUSET_CONTRACT);
                    } else {
                        // 获取文件
                        openBrowser(mContext,mOrderDetailBean.getData().getOrder_agreement_list().get(position).getAgreement_file_path());
                    }

                }
            }
        });
    }

    /**
     * Opens url with an ACTION_VIEW intent inside a chooser titled "请选择浏览器"; resolveActivity
     * returns null when no installed app can handle the intent, and then a "请下载浏览器" toast is shown
     * instead.
     */
    public void openBrowser(Context mContext, String url){
        // 创建一个查看的意图
        Intent intent = new Intent();
        // 给 intent 设置 action
        intent.setAction(Intent.ACTION_VIEW);
        // Intent的data属性 通过Uri 设置要打开的地址
        intent.setData(Uri.parse(url));
        // 需要查看intent是否可用，所以需要调用系统的包管理器，
        if (intent.resolveActivity(mContext.getPackageManager()) != null )
        { 	 // 包管理器存在该 intent
            intent.resolveActivity(mContext.getPackageManager());
            mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
        else
        { 	//没有可接受处理此 intent 意图
            Toast.makeText(mContext.getApplicationContext(),"请下载浏览器",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String msg) {
        // A failed request only ends the progress indicator; the message is not displayed and the
        // screen keeps its previous state.
        hideProgress();
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void getOrderDetailSuccess(CustomOrderDetailBean mOrderDetailBean) {
        hideProgress();
        // The bean must be stored before initOrderState runs, because that method and the list
        // click listeners read mOrderDetailBean.
        this.mOrderDetailBean = mOrderDetailBean;
        // The avatar is skipped when the cover url is empty; otherwise Glide loads it cropped to a
        // circle.
        if(!TextUtils.isEmpty(mOrderDetailBean.getData().getAssign_user_cover())) {
            Glide.with(this).load(mOrderDetailBean.getData().getAssign_user_cover()).bitmapTransform(new CropCircleTransformation(this)).into(mIvHeadimg);
        }
        // The server status replaces whatever state the intent supplied, so the layout always
        // follows the latest response.
        mOrderState = mOrderDetailBean.getData().getOrder_status();
        initOrderState();
    }

    @Override
    public void cancelOrderSuccess() {
        // After the success toast, a Timer closes the activity 2000 ms later, leaving time for the
        // toast to be seen.
        new CustomToast(CustomOrderDetailActivity.this, "取消成功", getString(R.string.icon_success));
        final Timer t = new Timer();
        TimerTask timer = new TimerTask() {
            @Override
            public void run() {
                CustomOrderDetailActivity.this.finish();
                // Cancelling the Timer inside its own task ends its background thread after this
                // single run.
                t.cancel();
            }
        };

        t.schedule(timer, 2000);
    }

    @Override
    public void showTravelTime(int hour, int minute, boolean isBegin) {
        mLayoutTuan.setVisibility(View.VISIBLE);
        // isBegin picks the "离开团" label, otherwise "离关团"; the hour value goes into mTvDay and the
        // minute value into mTvHour.
        mTvTuan.setText(isBegin?"离开团":"离关团");
        mTvDay.setText(String.valueOf(hour));
        mTvHour.setText(String.valueOf(minute));
    }

    @Override
    public void hideTravelTime() {
        // Hides the whole countdown row when the presenter has no time to show.
        mLayoutTuan.setVisibility(View.GONE);
    }

    @Override
    public void confirmOrderSuccess() {
        // Reloading picks up the status the confirmation produced, and initOrderState then redraws
        // the screen for it.
        mPresenter.getOrderDetail(mOrderId);
        new CustomToast(CustomOrderDetailActivity.this, "确认成功", getString(R.string.icon_success));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to cancel its countdown timer once the activity is destroyed.
        mPresenter.cancelCountDownTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from signing reloads regardless of resultCode, so the contract list reflects
        // whatever was signed.
        if (requestCode == REQUSET_CONTRACT) {
            mPresenter.getOrderDetail(mOrderId);
        }
        // Payment only reloads on RESULT_OK; a cancelled payment leaves the screen as it was until
        // the next onResume fetch.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            mPresenter.getOrderDetail(mOrderId);
        }
    }
}
