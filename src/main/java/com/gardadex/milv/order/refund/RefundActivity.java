/*
 * Refund request screen where the user enters an amount and a reason and picks a refund method
 * from an options picker, which reveals only the input group for that method. An entry's position
 * in mRefundWays decides both the label shown and the value stored in mRefundWay. The list order
 * and the switch in the selection listener must therefore stay aligned. RefundActivity_ViewBinding
 * binds the view fields.
 */
package com.gardadex.milv.order.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class RefundActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_money)
    EditText mEdtMoney;
    @BindView(R.id.tv_refund_way)
    TextView mTvRefundWay;
    @BindView(R.id.layout_refund_way)
    AutoLinearLayout mLayoutRefundWay;
    @BindView(R.id.edt_alipay)
    EditText mEdtAlipay;
    @BindView(R.id.layout_alipay)
    AutoLinearLayout mLayoutAlipay;
    @BindView(R.id.edt_bank)
    EditText mEdtBank;
    @BindView(R.id.edt_bank_account)
    EditText mEdtBankAccount;
    @BindView(R.id.edt_bank_people_name)
    EditText mEdtBankPeopleName;
    @BindView(R.id.layout_bank)
    AutoLinearLayout mLayoutBank;
    @BindView(R.id.edt_wechat)
    EditText mEdtWechat;
    @BindView(R.id.layout_wechat)
    AutoLinearLayout mLayoutWechat;
    @BindView(R.id.edt_reason)
    EditText mEdtReason;

    /**
     * Picker labels. Positions 0, 1 and 2 correspond to WECHAT, ALIPAY and BANK in
     * onOptionsSelect.
     */
    private ArrayList<String> mRefundWays = new ArrayList<>();

    public static final int WECHAT = 1;
    public static final int ALIPAY = 2;
    public static final int BANK = 3;
    /**
     * Holds WECHAT, ALIPAY or BANK once a choice is made. Until then it keeps the int default 0,
     * which matches none of them.
     */
    private int mRefundWay;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initData() {
        // The order of these three adds fixes the indices that the selection switch relies on.
        mRefundWays.add("微信");
        mRefundWays.add("支付宝");
        mRefundWays.add("银行转账");
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showSuccess(String success) {

    }


    @OnClick({R.id.left_layout, R.id.layout_refund_way, R.id.tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.layout_refund_way:
                showRefundWayPicker();
                break;
            case R.id.tv_refund:

                break;
        }
    }

    /**
     * Builds and shows a new single-column picker over mRefundWays each time the method row is
     * tapped.
     */
    private void showRefundWayPicker() {
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // All three groups are hidden first, so switching methods never leaves the
                // previous group visible.
                mLayoutAlipay.setVisibility(View.GONE);
                mLayoutBank.setVisibility(View.GONE);
                mLayoutWechat.setVisibility(View.GONE);
                mTvRefundWay.setText(mRefundWays.get(options1));
                // Example: choosing the second entry gives options1 = 1. The label becomes
                // mRefundWays.get(1), mRefundWay becomes ALIPAY (2), and only mLayoutAlipay is
                // shown.
                switch (options1) {
                    case 0:
                        mRefundWay = WECHAT;
                        mLayoutWechat.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mRefundWay = ALIPAY;
                        mLayoutAlipay.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mRefundWay = BANK;
                        mLayoutBank.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }).setLinkage(true)
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();
        optionsPickerView.setPicker(mRefundWays);
        optionsPickerView.show();
    }

}
