/*
 * Fills the bank rows from MyApplication in initViews, then collects the serial number and one
 * receipt photo. It hands all of it, with the order details from the intent, to the presenter's
 * commitInformation. The photo path comes back through onActivityResult after addPhoto opens the
 * picker, and commitSuccess reports acceptance and closes with RESULT_OK.
 */
package com.gardadex.milv.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.httplib.utils.StringUtils;
import com.gardadex.milv.imp.OffLinePayImp;
import com.gardadex.milv.util.ToastHelper;
import com.zhihu.matisse.Matisse;

import java.util.List;

/**
 * 线下支付: shows the company bank account to transfer to, takes the transfer's serial number and a
 * photo of the receipt, and submits them (the photo is uploaded first). Started by OrderPayActivity
 * with "order_id", "order_type", "lv_bi" (驴币 to deduct, when ticked) and DISCOUNCOUPON_ID; it
 * answers RESULT_OK once the payment record is accepted.
 */
public class OffLinePayActivity extends BaseActivity<OffLinePayPresent> implements OffLinePayImp.View {
    public static final String DISCOUNCOUPON_ID = "discount_coupon_id";
    /**
     * Matisse answers under the request code OffLinePayPresent starts it with.
     */
    private static final int REQUEST_PHOTO = 100;

    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.edt_trade_sn)
    EditText mEdtTradeSn;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;

    private String mOrderId;
    private String mOrderType;
    private int mLvBi;
    private String mDiscountCouponId;
    private String mPhotoPath;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_off_line_pay;
    }

    @Override
    protected void initData() {
        mPresenter = new OffLinePayPresent();
        mOrderId = getIntent().getStringExtra("order_id");
        mOrderType = getIntent().getStringExtra("order_type");
        // Defaults to 0 when the extra is absent, so no 驴币 are deducted.
        mLvBi = getIntent().getIntExtra("lv_bi", 0);
        mDiscountCouponId = getIntent().getStringExtra(DISCOUNCOUPON_ID);
    }

    @Override
    protected void initViews() {
        // Loaded from the server's default config when MainActivity starts.
        MyApplication app = MyApplication.getInstance();
        // null2Length0 keeps a missing value from printing as "null" after the label.
        mTvBankAccount.setText("户名：" + StringUtils.null2Length0(app.getBankAccount()));
        mTvBankName.setText("开户行：" + StringUtils.null2Length0(app.getBankName()));
        mTvBankNumber.setText("账号：" + StringUtils.null2Length0(app.getBankNumber()));
    }

    @OnClick({R.id.iv_photo, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                mPresenter.addPhoto();
                break;
            case R.id.tv_commit:
                // Trimmed, so a field of spaces counts as empty.
                String tradeSn = mEdtTradeSn.getText().toString().trim();
                if (TextUtils.isEmpty(tradeSn)) {
                    ToastHelper.showToast(this, "请输入转账流水号");
                    return;
                }
                // Stays null until a picture has been picked, so submitting without one stops
                // here.
                if (TextUtils.isEmpty(mPhotoPath)) {
                    ToastHelper.showToast(this, "请上传转账凭证");
                    return;
                }
                // Only the serial number and photo are checked here; order id, type, 驴币 and coupon
                // id go on as the intent supplied them, possibly null.
                mPresenter.commitInformation(mOrderId, mOrderType, tradeSn, mPhotoPath, mLvBi, mDiscountCouponId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, a cancelled pick or an empty intent leave the current
        // photo as it is.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                // Only the first picked path is kept; a new pick replaces the previous one.
                mPhotoPath = paths.get(0);
                // The preview shows the chosen file so the user can check it before submitting.
                Glide.with(this).load(mPhotoPath).into(mIvPhoto);
            }
        }
    }

    @Override
    public void commitSuccess() {
        ToastHelper.showToast(this, "提交成功，等待审核");
        // setResult comes before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String msg) {
        // A failed submission only hides the progress; the fields keep their values for another
        // try.
        hideProgress();
    }

    @Override
    public void showSuccess(String msg) {
    }
}
