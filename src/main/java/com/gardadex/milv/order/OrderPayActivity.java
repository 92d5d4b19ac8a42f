/*
 * Drives the order payment screen: it reads the order id, type, trade serial and amount in cents
 * from the launching intent, asks the presenter for pre-pay info, and lets the user pick a payment
 * method, toggle paying part with lvbi and choose a coupon before paying. The presenter answers
 * through the OrderPayImp.View callbacks, which either refresh the shown price or hand the
 * returned order data to the Alipay SDK, the WeChat SDK or BankABCCaller. Payment results come
 * back by three routes: a Handler message from the Alipay thread, a WeChatPayResultBean on RxBus,
 * and the from_bankabc_param extra read in onResume. The shared fields prePayBean, isLvBiPay and
 * discountCouponIndex decide both the price on screen and what gotoPay sends to the presenter.
 */
package com.gardadex.milv.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.caller.BankABCCaller;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.OrderPayDiscountCouponAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.PrePayBean;
import com.gardadex.milv.bean.WeChatPayBean;
import com.gardadex.milv.bean.WeChatPayResultBean;
import com.gardadex.milv.imp.OrderPayImp;
import com.gardadex.milv.order.alipay.AuthResult;
import com.gardadex.milv.order.alipay.PayResult;
import com.gardadex.milv.util.EventEmitUtil;
import com.gardadex.milv.util.RxBus;
import com.gardadex.milv.util.ScreenUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.util.Util;
import com.gardadex.milv.view.CustomDialog;
import com.gardadex.milv.view.IconFontView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class OrderPayActivity extends BaseActivity<OrderPayPresent> implements OrderPayImp.View {

    public static final String ORDER_ID = "order_id";
    public static final String ORDER_TYPE = "order_type";
    public static final String TRADE_SN = "trade_sn";
    public static final String GROUP = "group";
    public static final String CUSTOM = "custom";
    /*微信支付*/
    public static final int WECHAT = 1;
    /*支付宝支付*/
    public static final int ALIPAY = 2;
    /**
     * Values stored in mPayTerm by setPayTerms and switched on in gotoPay.
     */
    public static final int UNIONPAY = 3;
    public static final int OFFLINE = 4;
    public static final int ABCPAY = 5;
    /**
     * Read with getIntExtra in initData and divided by 100, so callers put the amount in cents,
     * e.g. 1234 for 12.34.
     */
    public static final String ORDER_PAY_MONEY = "order_pay_money";
    /**
     * Message codes for mHandler only; SDK_PAY_FLAG and ABCPAY are both 5 but are never compared
     * with each other.
     */
    private static final int SDK_PAY_FLAG = 5;
    private static final int SDK_AUTH_FLAG = 6;
    @BindView(R.id.icon_wechat)
    IconFontView mIconWechat;
    @BindView(R.id.icon_zhifubao)
    IconFontView mIconZhifubao;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.icon_yinlian)
    IconFontView mIconYinlian;
    @BindView(R.id.icon_offline)
    IconFontView mIconOffline;
    @BindView(R.id.icon_longyeyinhang)
    IconFontView mIconLongyeyinhang;
    @BindView(R.id.layout_longyeyinhang)
    LinearLayout layout_longyeyinhang;

    @BindView(R.id.cb_is_lvbi_pay)
    CheckBox cb_is_lvbi_pay;
    @BindView(R.id.tv_order_pay)
    TextView mTvOrderPay;
    @BindView(R.id.tv_deduction_money)
    TextView tv_deduction_money;
    @BindView(R.id.ll_lvbi)
    LinearLayout ll_lvbi;
    @BindView(R.id.tv_discountCoupon_title)
    TextView tv_discountCoupon_title;
    @BindView(R.id.tv_lvbi_desc)
    TextView tv_lvbi_desc;
    @BindView(R.id.iv_discount_coupon_more)
    ImageView iv_discount_coupon_more;

    private String mOrderId;
    private String mOrderType;
    private String mTradeSn;
    /**
     * Stays 0, which matches no pay-term constant, until a method row is tapped; with 0, gotoPay
     * falls to its default case and starts nothing.
     */
    private int mPayTerm;
    /**
     * Full order amount as display text, shown when neither lvbi nor a coupon applies.
     */
    private String mOrderPayMoney;

    /**
     * Icon-font glyph strings loaded in initViews; setPayTerms writes them into the method icons.
     */
    String chooseIcon;
    String notChooseIcon;
    public static final int CHOOSE_COLOR = Color.parseColor("#FFC83E");
    public static final int NOT_CHOOSE_COLOR = Color.parseColor("#D8D8D8");
    private IWXAPI iwxapi;

    /**
     * Set once the bank app has been launched, so the onResume that finds a returned result also
     * closes this screen.
     */
    boolean isLongHangPay = false;
    /**
     * Subscription to WeChat pay results; disposed in onDestroy so RxBus no longer calls into a
     * destroyed activity.
     */
    private Disposable mDisposable;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initData() {
        // The presenter must exist before orderPayInfo is called at the end of this method.
        mPresenter = new OrderPayPresent();

        mOrderId = getIntent().getStringExtra(ORDER_ID);
        // Cents to units before formatting: an extra of 1234 gives 12.34f passed to Util.floatTo2;
        // a missing extra gives 0.
        mOrderPayMoney = Util.floatTo2(getIntent().getIntExtra(ORDER_PAY_MONEY, 0) / 100f);
        mOrderType = getIntent().getStringExtra(ORDER_TYPE);
        mTradeSn = getIntent().getStringExtra(TRADE_SN);

        // Subscribing here puts the WeChat result handler in place before any pay click can start
        // WXPay.
        bindPayEvent();

        // A null coupon id asks for pre-pay info without a coupon; the reply arrives in
        // requestPayInfo.
        mPresenter.orderPayInfo(mTradeSn, mOrderType, null);
    }

    private void bindPayEvent() {
        mDisposable = RxBus.getInstance().toFlowable(WeChatPayResultBean.class).subscribe(new Consumer<WeChatPayResultBean>() {
            @Override
            public void accept(WeChatPayResultBean payResultBean) throws Exception {
                // Success closes the screen with RESULT_OK; failure only shows a toast, so the
                // user stays here and can retry.
                if (payResultBean.isOk()) {
                    paySuccess();
                } else {
                    payFailed();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        chooseIcon = getResources().getString(R.string.icon_round_select);
        notChooseIcon = getResources().getString(R.string.icon_round_kongxin);


        mTvPrice.setText(mOrderPayMoney);

        // Each toggle stores the choice and recomputes the price; before pre-pay info arrives
        // calculateMoney returns early, but isLvBiPay is still kept for gotoPay.
        cb_is_lvbi_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                isLvBiPay = isChecked;
                calculateMoney();

            }
        });
    }

    /**
     * Picks the price text from four lvbi/coupon cases. Only lvbi plus coupon is computed locally:
     * actual_penny_money 5000 minus can_use 300 gives 4700, and floatTo2 of 47.0 is shown; the
     * other cases use strings from prePayBean or mOrderPayMoney.
     */
    private void calculateMoney() {

        // Before requestPayInfo has stored server data there is nothing to compute, and the
        // initial amount stays shown.
        if(prePayBean == null){
            return;
        }

        if(isLvBiPay){
            if(discountCouponIndex >= 0){
                String actual = Util.floatTo2((prePayBean.getData().getActual_penny_money() - prePayBean.getData().getCan_use()) / 100f);
                mTvPrice.setText(actual);
            }else {
                mTvPrice.setText(prePayBean.getData().getMoney());

            }
        }else {

            if(discountCouponIndex >= 0){
                mTvPrice.setText(prePayBean.getData().getActual_money());
            }else {
                mTvPrice.setText(mOrderPayMoney);
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The bank app's answer comes back as this extra; on an ordinary resume it is absent and
        // nothing else runs.
        String resultString = getIntent().getStringExtra("from_bankabc_param");
        if(resultString == null){
            return;
        }

        // Substring matches on the returned text; a result matching none of the three codes is
        // treated as failure.
        if(resultString.contains("STT=0000")){
            paySuccess();
        }else if(resultString.contains("STT=9999")){
            payFailed();
        }else if(resultString.contains("STT=PA500401")){
            // Finishes without setting RESULT_OK, unlike paySuccess.
            showError("已经支付成功了，不要重复支付喔");
            finish();
        }else {
            payFailed();
        }

        // On success paySuccess has already called finish; for the other outcomes this closes the
        // screen once a bank-app payment was started from it.
        if(isLongHangPay){
            finish();
        }


    }

    @OnClick({R.id.left_layout, R.id.layout_wechat, R.id.layout_zhifubao, R.id.layout_yinlian, R.id.layout_offline, R.id.tv_order_pay, R.id.layout_longyeyinhang,R.id.ll_discount_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_discount_coupon:
                selectDiscountCouponDialog();
                break;
            case R.id.left_layout:
                finish();
                break;
            case R.id.layout_wechat:
                setPayTerms(WECHAT);
                break;
            case R.id.layout_zhifubao:
                setPayTerms(ALIPAY);
                break;
            case R.id.layout_yinlian:
                setPayTerms(UNIONPAY);
                break;
            case R.id.layout_offline:
                setPayTerms(OFFLINE);
                break;
            case R.id.layout_longyeyinhang:
                setPayTerms(ABCPAY);
                break;

            case R.id.tv_order_pay:
                // gotoPay runs only when EventEmitUtil.checkIsResponse approves this click on the
                // pay button, given 3000 as its argument.
                if (EventEmitUtil.checkIsResponse(mTvOrderPay, 3000)) {
                    gotoPay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the presenter's order info to the bank app together with this package and this
     * activity's class name; the flag is set only when the launch is attempted.
     */
    private void longyeyinhangPay(String info){
        if(BankABCCaller.isBankABCAvaiable(this)){

            BankABCCaller.startBankABC(this, "com.gardadex.milv", "com.gardadex.milv.order.OrderPayActivity", "pay", info);

            isLongHangPay = true;
        }else {
            Toast.makeText(this,"没安装农行掌银，或已安装农行掌银版本不支持",Toast.LENGTH_LONG).show();
        }

    }

    private void gotoPay() {
        // Coupon id sent with every method, or null with no coupon. An index of 0 or more is only
        // set from the dialog, which needs prePayBean, so the list lookup has data.
        String discountCoupon = null;
        if(discountCouponIndex >= 0){
            discountCoupon = prePayBean.getList().get(discountCouponIndex).getId() + "";
        }


        switch (mPayTerm) {

            // Offline payment moves to another screen; its RESULT_OK makes onActivityResult finish
            // this one as well.
            case OFFLINE:
                Intent intent = new Intent(this, OffLinePayActivity.class);
                intent.putExtra("order_id", mOrderId);
                intent.putExtra("order_type", mOrderType);
                if(prePayBean != null && isLvBiPay){
                    // The lvbi amount is added only when chosen; otherwise the extra is left out
                    // rather than set to 0.
                    intent.putExtra("lv_bi", prePayBean.getData().getCan_use());
                }
                intent.putExtra(OffLinePayActivity.DISCOUNCOUPON_ID,discountCoupon); //优惠券
                startActivityForResult(intent, 0);
                break;
            case WECHAT:
                // The deduction is the server's can_use when lvbi is on, else 0; the Alipay and
                // bank cases follow the same rule.
                if(prePayBean != null && isLvBiPay){
                    mPresenter.orderPayWeChat(mOrderId, mOrderType,prePayBean.getData().getCan_use(),discountCoupon);
                }else {
                    mPresenter.orderPayWeChat(mOrderId, mOrderType,0,discountCoupon);
                }
                break;
            case ALIPAY:
                if(prePayBean != null && isLvBiPay){
                    mPresenter.orderPay(mOrderId, mOrderType,prePayBean.getData().getCan_use(),discountCoupon);
                }else {
                    mPresenter.orderPay(mOrderId, mOrderType,0,discountCoupon);

                }
                break;
            case ABCPAY:
                if(prePayBean != null && isLvBiPay){
                    mPresenter.orderAbcPay(mOrderId, mOrderType,prePayBean.getData().getCan_use(),discountCoupon);
                }else {
                    mPresenter.orderAbcPay(mOrderId, mOrderType,0,discountCoupon);
                }
                break;
            default:
                break;


        }
    }

    /**
     * Resets all five icons to the unselected glyph and colour, then highlights only the chosen
     * one, so exactly one row looks selected; an unknown value leaves all of them unselected.
     */
    private void setPayTerms(int payTerm) {
        mPayTerm = payTerm;
        mIconWechat.setText(notChooseIcon);
        mIconYinlian.setText(notChooseIcon);
        mIconZhifubao.setText(notChooseIcon);
        mIconOffline.setText(notChooseIcon);
        mIconLongyeyinhang.setText(notChooseIcon);

        mIconWechat.setTextColor(NOT_CHOOSE_COLOR);
        mIconYinlian.setTextColor(NOT_CHOOSE_COLOR);
        mIconZhifubao.setTextColor(NOT_CHOOSE_COLOR);
        mIconOffline.setTextColor(NOT_CHOOSE_COLOR);
        mIconLongyeyinhang.setTextColor(NOT_CHOOSE_COLOR);

        switch (payTerm) {
            case WECHAT:
                mIconWechat.setText(chooseIcon);
                mIconWechat.setTextColor(CHOOSE_COLOR);
                break;
            case ALIPAY:
                mIconZhifubao.setText(chooseIcon);
                mIconZhifubao.setTextColor(CHOOSE_COLOR);
                break;
            case UNIONPAY:
                mIconYinlian.setText(chooseIcon);
                mIconYinlian.setTextColor(CHOOSE_COLOR);
                break;
            case OFFLINE:
                mIconOffline.setText(chooseIcon);
                mIconOffline.setTextColor(CHOOSE_COLOR);
                break;
            case ABCPAY:
                mIconLongyeyinhang.setText(chooseIcon);
                mIconLongyeyinhang.setTextColor(CHOOSE_COLOR);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void requestPaySuccess(String orderInfo) {

        // PayTask.payV2 blocks until the user finishes in the Alipay flow, so it runs on the
        // Alipay worker thread rather than here.
        Alipay alipay = new Alipay(orderInfo);
        alipay.start();
    }

    @Override
    public void requestPayWeChatSuccess(WeChatPayBean bean) {
        // iwxapi must be set before WXPay starts, because that thread uses it to send the request.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        WXPay wxPay = new WXPay(bean);
        wxPay.start();
    }

    PrePayBean prePayBean;

    /**
     * Reply to orderPayInfo, called from initData and from the coupon dialog; replacing prePayBean
     * makes can_use and the prices follow the current coupon.
     */
    @Override
    public void requestPayInfo(PrePayBean bean) {

        ll_lvbi.setVisibility(View.VISIBLE);
        prePayBean = bean;

        // The description shows raw values while the deduction line divides can_use by 100:
        // can_use 300 appears as 300 in the text and as -3.0 in tv_deduction_money.
        String lvBiel = "" + bean.getData().getUser_virtual_money();
        String dikouValue = "" + bean.getData().getCan_use();
        String desc = String.format("共 <font color=\"#4a4a4a\"><b>%s</b></font> 驴币，本单可抵扣 <font color=\"#4a4a4a\"><b>%s</b></font> 驴币", lvBiel, dikouValue);
        tv_lvbi_desc.setText(Html.fromHtml(desc));
        tv_deduction_money.setText("-" + (bean.getData().getCan_use() / 100f));


        calculateMoney();
    }

    @Override
    public void requestAbcPaySuccess(String info) {
        longyeyinhangPay(info);
    }

    /**
     * Worker thread for the blocking payV2 call; the result map is posted to mHandler so it is
     * handled on the main thread.
     */
    class Alipay extends Thread {
        String orderInfo;

        public Alipay(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        public void run() {
            Map<String, String> result = new PayTask(OrderPayActivity.this).payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        payFailed();
                    }
                    break;
                }

                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OrderPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OrderPayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void payFailed() {
        ToastHelper.showToast(this, "支付失败");
    }

    /**
     * RESULT_OK tells the launching screen the order was paid before this one closes.
     */
    private void paySuccess() {
        ToastHelper.showToast(this, "支付成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Worker thread that turns the presenter's WeChatPayBean into a PayReq and sends it through
     * iwxapi; the outcome arrives later through the RxBus subscription made in bindPayEvent.
     */
    class WXPay extends Thread {

        WeChatPayBean bean;

        public WXPay(WeChatPayBean bean) {
            this.bean = bean;
        }

        @Override
        public void run() {
            super.run();

            try {
                // Missing data, or any exception while building or sending, shows an error toast,
                // posted to the UI thread because this code runs off it.
                if (bean != null && bean.getData() != null) {

                    PayReq request = new PayReq();
                    request.appId = bean.getData().getAppid();
                    request.partnerId = bean.getData().getPartnerid();
                    request.prepayId = bean.getData().getPrepayid();
                    request.nonceStr = bean.getData().getNoncestr();
                    request.timeStamp = bean.getData().getTimestamp();
                    request.packageValue = bean.getData().getPackage();
                    request.sign = bean.getData().getSign();
                    request.extData = "app data";
                    iwxapi.sendReq(request);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.showToast(mContext, "返回数据错误");
                        }
                    });
                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showToast(mContext, "返回数据错误");
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK, here the offline screen, closes this screen; the request
        // code is not checked.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * lvbi toggle state, read by calculateMoney and gotoPay.
     */
    boolean isLvBiPay = false;
    /**
     * Position in prePayBean's coupon list, or -1 for no coupon.
     */
    int discountCouponIndex = -1;


    CustomDialog dialog;



    /**
     * Shows prePayBean's coupons in a bottom-width dialog; picking one re-requests pre-pay info
     * for that coupon and updates the title, and nothing opens before pre-pay info has arrived.
     */
    private void selectDiscountCouponDialog() {
        if (prePayBean == null) {
            return;
        }


        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // Height is 84.0 * 3 + 80 = 332 dp; width is the full screen width in pixels.
        dialog = builder.style(R.style.Dialog)
                .heightdp((float) (84.0 * 3 + 80))
                .widthpx(ScreenUtil.getScreenWidth(this))
                .cancelTouchout(true)
                .view(R.layout.dialog_order_discount_coupon)
                .build();


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerView mRecyclerview = builder.getView().findViewById(R.id.recyclerview);

        mRecyclerview.setLayoutManager(layoutManager2);
        OrderPayDiscountCouponAdapter discountCouponAdapter = new OrderPayDiscountCouponAdapter(R.layout.item_order_pay_discount_coupon, prePayBean.getList());
        mRecyclerview.setAdapter(discountCouponAdapter);

        // Preselects the current coupon, or -1 for none, so the adapter can mark it.
        discountCouponAdapter.setSelectedIndex(discountCouponIndex);
        discountCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This comparison needs the old index, so it runs before the index changes:
                // tapping the selected coupon requests info with null, any other tap sends that
                // coupon's id.
                mPresenter.orderPayInfo(mTradeSn, mOrderType, discountCouponIndex == position ? null : prePayBean.getList().get(position).getId() + "");

                // A second tap on the selected coupon clears both the choice and the title.
                if(discountCouponIndex == position){
                    // 再次点击
                    discountCouponIndex = -1;
                    tv_discountCoupon_title.setText("");

                }else {
                    discountCouponIndex = position;
                    tv_discountCoupon_title.setText(prePayBean.getList().get(position).getTitle());
                }

                // The dialog closes after every pick; the new price appears once requestPayInfo
                // returns.
                dialog.dismiss();

            }
        });

        dialog.show();

    }

}
