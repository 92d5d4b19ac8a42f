/*
 * Shows the detail of a follow order and lets the user act on it according to its status. Each
 * onResume asks FollowOrderDetailPresent for the order. getOrderDetailSuccess stores the bean,
 * takes the order status from it and calls initOrderState, which decides which cards, buttons and
 * lists are visible. Button clicks can cancel the order, dial the service number, open the comment
 * screen, open the product snapshot or start signing the first unsigned contract. Rows in the pay
 * and contract lists open the payment or signing screens. Confirming the order, or returning from
 * signing with RESULT_OK, reloads the detail. A successful cancel closes the screen two seconds
 * later.
 */
package com.gardadex.milv.order.follow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.FollowContractInfoAdapter;
import com.gardadex.milv.adapter.FollowOrderPayInfoAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.FollowOrderDetailBean;
import com.gardadex.milv.follow.FollowDetailActivity;
import com.gardadex.milv.imp.FollowOrderDetailImp;
import com.gardadex.milv.order.OrderCommentActivity;
import com.gardadex.milv.order.OrderPayActivity;
import com.gardadex.milv.order.SignContractActivity;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CustomToast;
import com.gardadex.milv.view.DividerItemDecoration;
import com.gardadex.milv.view.FollowOrderStateView;
import com.gardadex.milv.view.IconFontView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FollowOrderDetailActivity extends BaseActivity<FollowOrderDetailPresent> implements FollowOrderDetailImp.View {
    /**
     * RETURN is an order status, while REQUSET_CONTRACT is a request code for
     * startActivityForResult. They share the value 1, but they are only ever compared in those
     * separate roles.
     */
    public static final int RETURN = 0X0001;
    public static final int REQUSET_CONTRACT = 0X0001;
    public static final String EXTRA = "extra";
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_STATE = "orderState";
    /**
     * CONFIRM through CLOSE, together with RETURN, are the order status values that mOrderState is
     * compared against. They are also passed to mOrderStateView.setState.
     */
    public static final int CONFIRM = 0X0002;
    public static final int SIGN = 0X0003;
    public static final int GO = 0X0004;
    public static final int COMMENT = 0X0005;
    public static final int FINISH = 0X0006;
    public static final int CLOSE = 0X0007;
    @BindView(R.id.contract_recyclerview)
    RecyclerView mContractRecyclerView;
    @BindView(R.id.icon_service)
    IconFontView mIconService;
    @BindView(R.id.icon_comment)
    IconFontView mIconComment;
    @BindView(R.id.cardview_plan_detail)
    CardView mCardviewPlanDetail;
    @BindView(R.id.cardview_order_detail)
    CardView mCardviewOrderDetail;
    @BindView(R.id.cardview_pay)
    CardView mCardviewPay;
    @BindView(R.id.cardview_plan_contract)
    CardView mCardviewPlanContract;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_place_from)
    TextView mTvPlaceFrom;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.tv_plan_state)
    TextView mTvPlanState;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.layout_commit)
    AutoLinearLayout mLayoutCommit;
    @BindView(R.id.tv_xingzhi)
    TextView mTvXingzhi;
    @BindView(R.id.layout_second_confirm)
    AutoLinearLayout mLayoutSecondConfirm;
    @BindView(R.id.order_state_view)
    FollowOrderStateView mOrderStateView;
    FollowOrderPayInfoAdapter mOrderPayInfoAdapter;
    FollowContractInfoAdapter mContractInfoAdapter;
    /**
     * Backing lists handed to the pay-record and contract adapters in initOrderState.
     */
    ArrayList<FollowOrderDetailBean.DataBean.PayRecordListBean> mPayRecordList = new ArrayList<>();
    ArrayList<FollowOrderDetailBean.DataBean.OrderAgreementListBean> mOrderAgreementList = new ArrayList<>();
    @BindView(R.id.layout_tuan)
    AutoLinearLayout mLayoutTuan;
    @BindView(R.id.tv_tuan)
    TextView mTvTuan;
    @BindView(R.id.tv_close_status)
    TextView mTvCloseStatus;
    /**
     * Starts from the intent extra, defaulting to 0, which matches no status constant. Each detail
     * response then replaces it with the status from the server.
     */
    private int mOrderState;
    private String mOrderId;
    /**
     * Stays null until the first detail response arrives, which is why several click handlers
     * check it first.
     */
    private FollowOrderDetailBean mOrderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {
        // Hiding the progress here means a failed load or action does not leave the spinner
        // running.
        ToastHelper.showToast(this, message);
        hideProgress();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_follow_order_detail;
    }

    @Override
    protected void initData() {
        mPresenter = new FollowOrderDetailPresent();
        // onResume relies on these two extras being read here, because it sends mOrderId to the
        // presenter.
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        mOrderState = getIntent().getIntExtra(ORDER_STATE, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail reloads on every resume, including a return from the pay or comment screens.
        // Those screens use request code 0, which onActivityResult ignores, so this reload is what
        // shows their results. The progress is hidden again in getOrderDetailSuccess or showError.
        mPresenter.getOrderDetail(mOrderId);
        showProgress();
    }


    @Override
    protected void initViews() {

    }

    @OnClick({2131296963, 2131296877, 2131296511, 2131296491, 2131296620, 2131296350, 2131296353, 2131296352})
    public void onViewClicked(View view) {
        // While the presenter has a request in flight, every click here is dropped, including the
        // back button.
        if (mPresenter.isRequest) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_cancel_order:
                // Cancelling is offered only in the RETURN status. In any other status a warning
                // toast appears instead, and nothing is sent.
                if (mOrderState == RETURN) {
                    DialogUtil.showDialog(this, "", "确认取消订单?",
                            mContext.getResources().getColor(R.color.dialog_gray),
                            mContext.getResources().getColor(R.color.dialog_red),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The outcome comes back through cancelOrderSuccess.
                                    mPresenter.cancelOrder(mOrderId);
                                }
                            });
                } else {
                    new CustomToast(this, "订单状态有误", getString(R.string.icon_warnning));
                }
                break;
            case R.id.icon_service:
                DialogUtil.showDialog(mContext, "呼叫客服", "客服电话:400-000-0000", mContext.getResources().getColor(R.color.dialog_gray),
                        mContext.getResources().getColor(R.color.dialog_red),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL only opens the dialer with the number filled in; it
                                // does not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                break;

            case R.id.icon_comment:
                // Ignored until the first detail response has been stored.
                if (mOrderDetailBean == null) break;
                Intent intent = new Intent(FollowOrderDetailActivity.this, OrderCommentActivity.class);
                // The order sn is sent under the "order_id" key.
                intent.putExtra("order_id", String.valueOf(mOrderDetailBean.getData().getOrder_sn()));
                intent.putExtra("order_type", 2);
                startActivityForResult(intent, 0X0000);
                break;

            case R.id.cardview_plan_detail:
                // When the product id is 0 the click does nothing. Otherwise the product detail
                // opens in snapshot mode, tied to this order's sn.
                if (mOrderDetailBean.getData().getProduct_info().getId() != 0) {
                    Intent intent1 = new Intent(FollowOrderDetailActivity.this, FollowDetailActivity.class);
                    intent1.putExtra("travel_id", mOrderDetailBean.getData().getProduct_info().getId());
                    intent1.putExtra("is_snapshot", true);
                    intent1.putExtra("snapshot_sn", mOrderDetailBean.getData().getOrder_sn() + "");
                    startActivity(intent1);
                }
                break;
            case R.id.tv_order_state:
                if (mOrderState == SIGN) {
                    if (mOrderDetailBean != null) {
                        // Scans the agreements in order and opens signing for the first one whose
                        // confirm_status is 0. The inner break leaves only the loop. For example,
                        // statuses [1, 0, 0] open the agreement at index 1. If every agreement is
                        // signed, nothing opens.
                        for (int i = 0; i < mOrderDetailBean.getData().getOrder_agreement_list().size(); i++) {
                            if (mOrderDetailBean.getData().getOrder_agreement_list().get(i).getConfirm_status() == 0) {
                                Intent intent2 = new Intent(FollowOrderDetailActivity.this, SignContractActivity.class);
                                intent2.putExtra("agreement_id", String.valueOf(mOrderDetailBean.getData().getOrder_agreement_list().get(i).getId()));
                                intent2.putExtra("order_sn", String.valueOf(mOrderDetailBean.getData().getOrder_sn()));
                                intent2.putExtra("order_type", "follow");
                                startActivityForResult(intent2, REQUSET_CONTRACT);
                                break;
                            }
                        }
                    }
                } else if (mOrderState == COMMENT) {
                    Intent intent2 = new Intent(FollowOrderDetailActivity.this, OrderCommentActivity.class);
                    intent2.putExtra("order_id", String.valueOf(mOrderDetailBean.getData().getOrder_sn()));
                    intent2.putExtra("order_type", 2);
                    startActivityForResult(intent2, 0X0000);
                }
                break;
        }
    }

    /**
     * Runs after each detail load. Only the action button, the commit bar and the second-confirm
     * bar are reset to GONE first. The cards and icons are only switched on or off per status, so
     * any other view keeps the visibility it had from the layout or from an earlier call.
     */
    private void initOrderState() {
        // A closed order shows the close-status text in place of the progress view.
        if (mOrderState == CLOSE) {
            mOrderStateView.setVisibility(View.GONE);
            mTvCloseStatus.setVisibility(View.VISIBLE);
        } else {
            mOrderStateView.setState(mOrderState);
            mOrderStateView.setVisibility(View.VISIBLE);
            mTvCloseStatus.setVisibility(View.GONE);
        }
        mTvOrderState.setVisibility(View.GONE);
        mLayoutCommit.setVisibility(View.GONE);
        mLayoutSecondConfirm.setVisibility(View.GONE);

        switch (mOrderState) {
            case RETURN:
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                break;
            case CONFIRM:
                mLayoutSecondConfirm.setVisibility(View.VISIBLE);
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                mCardviewPay.setVisibility(View.VISIBLE);
                break;
            case SIGN:
                mIconService.setVisibility(View.VISIBLE);
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                mCardviewPay.setVisibility(View.VISIBLE);
                mCardviewPlanContract.setVisibility(View.VISIBLE);
                // The sign button appears only when the first agreement has confirm_status 0. An
                // empty agreement list leaves it hidden.
                if (mOrderDetailBean.getData().getOrder_agreement_list().size() > 0)
                    if (mOrderDetailBean.getData().getOrder_agreement_list().get(0).getConfirm_status() == 0) {
                        mTvOrderState.setVisibility(View.VISIBLE);
                        mLayoutCommit.setVisibility(View.VISIBLE);
                        mTvOrderState.setText("去签署合同");
                    }
                break;
            case GO:
                mIconService.setVisibility(View.VISIBLE);
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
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
                mCardviewPay.setVisibility(View.VISIBLE);
                mCardviewPlanContract.setVisibility(View.VISIBLE);

                break;
            case FINISH:
                mIconService.setVisibility(View.VISIBLE);
                mIconComment.setVisibility(View.GONE);
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                mCardviewPay.setVisibility(View.VISIBLE);
                mCardviewPlanContract.setVisibility(View.VISIBLE);

                break;
            case CLOSE:
                mCardviewPlanDetail.setVisibility(View.VISIBLE);
                mCardviewOrderDetail.setVisibility(View.VISIBLE);
                break;
        }


        // The layout managers and adapters are rebuilt on every reload. The getItemDecorationCount
        // check stops a second divider from being stacked on each reload.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mOrderPayInfoAdapter = new FollowOrderPayInfoAdapter(R.layout.item_order_payinfo, mPayRecordList);
        mRecyclerview.setAdapter(mOrderPayInfoAdapter);
        if (mRecyclerview.getItemDecorationCount() == 0) mRecyclerview.addItemDecoration(new DividerItemDecoration(this, 1));
        mOrderPayInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int previous) {
                if (mOrderDetailBean != null) {
                    // A row with is_allow_pay equal to 0 ignores the click. Only a row with
                    // pay_status 0 opens the payment screen, carrying that record's id and the
                    // amount due.
                    if (mOrderDetailBean.getData().getPay_record_list().get(previous).getIs_allow_pay() == 0) {
                        return;
                    }
                    if (mOrderDetailBean.getData().getPay_record_list().get(previous).getPay_status() == 0) {
                        Intent intent = new Intent(FollowOrderDetailActivity.this, OrderPayActivity.class);
                        intent.putExtra("order_type", "group");
                        intent.putExtra("order_id", String.valueOf(mOrderDetailBean.getData().getPay_record_list().get(previous).getId()));
                        intent.putExtra("order_pay_money", mOrderDetailBean.getData().getPay_record_list().get(previous).getNeed_pay_amount());
                        intent.putExtra("trade_sn", mPayRecordList.get(previous).getTrade_sn());
                        // Request code 0 has no branch in onActivityResult, so the updated payment
                        // status appears through the reload in onResume.
                        startActivityForResult(intent, 0X0000);
                    }
                }
            }
        });
        mContractRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mContractInfoAdapter = new FollowContractInfoAdapter(R.layout.item_order_contract, mOrderAgreementList);
        mContractRecyclerView.setAdapter(mContractInfoAdapter);

        if (mContractRecyclerView.getItemDecorationCount() == 0) mContractRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        mContractInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int previous) {
                if (mOrderDetailBean != null) {
                    // An unsigned agreement opens the signing screen under REQUSET_CONTRACT, so a
                    // successful signature triggers a reload. A signed agreement opens its file
                    // path in a browser instead.
                    if (mOrderDetailBean.getData().getOrder_agreement_list().get(previous).getConfirm_status() == 0) {
                        Intent intent = new Intent(FollowOrderDetailActivity.this, SignContractActivity.class);
                        intent.putExtra("agreement_id", String.valueOf(mOrderDetailBean.getData().getOrder_agreement_list().get(previous).getId()));
                        intent.putExtra("order_sn", String.valueOf(mOrderDetailBean.getData().getOrder_sn()));
                        intent.putExtra("order_type", "follow");
                        startActivityForResult(intent, REQUSET_CONTRACT);
                    } else {
                        openBrowser(mContext, mOrderDetailBean.getData().getOrder_agreement_list().get(previous).getAgreement_file_path());
                    }
                }
            }
        });
    }

    /**
     * Opens the URL through a chooser when some app can handle ACTION_VIEW for it. Otherwise it
     * shows a toast asking the user to install a browser.
     */
    public void openBrowser(Context context, String url) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            PackageManager pm = context.getPackageManager();
            intent.resolveActivity(pm);
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void getOrderDetailSuccess(FollowOrderDetailBean mOrderDetailBean) {
        hideProgress();
        this.mOrderDetailBean = mOrderDetailBean;
        // The server's status overrides the status passed in the intent, so the screen always lays
        // itself out from the latest data.
        mOrderState = mOrderDetailBean.getData().getOrder_status();
        initOrderState();
    }

    @Override
    public void cancelOrderSuccess() {
        new CustomToast(this, "取消成功", getString(R.string.icon_success));
        // The success toast stays on screen for 2000 ms, then the task finishes the activity.
        // Cancelling the timer after that ends its thread.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 2000);

    }

    @Override
    public void showTravelTime(int days, int hours, boolean is_left) {
        mLayoutTuan.setVisibility(View.VISIBLE);
        mTvTuan.setText(is_left ? "离开团" : "离关团");
        mTvDay.setText(String.valueOf(days));
        mTvHour.setText(String.valueOf(hours));
    }

    @Override
    public void hideTravelTime() {
        mLayoutTuan.setVisibility(View.GONE);

    }

    @Override
    public void confirmOrderSuccess() {
        // Reloads the detail so the confirmed status and its layout take effect.
        mPresenter.getOrderDetail(mOrderId);
        new CustomToast(this, "确认成功", getString(R.string.icon_success));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's countdown timer when the screen is destroyed.
        mPresenter.cancelCountDownTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from signing triggers a reload here. Request code 1 here means
        // REQUSET_CONTRACT, not the RETURN status.
        if (requestCode == REQUSET_CONTRACT && resultCode == Activity.RESULT_OK) {
            mPresenter.getOrderDetail(mOrderId);
        }
    }
}
