/*
 * Collects a signer's name, ID type, ID number and phone for a contract and submits them through
 * SignContractPresent. It picks one of two submit calls based on the order type taken from the
 * launching Intent. On success it opens OrderContractActivity with the returned URL, and it
 * finishes itself when that screen returns RESULT_OK. The commit path depends on the extras read
 * in initData, and the spinner entries come from the card_type string array.
 */
package com.gardadex.milv.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.SpinnerAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.imp.ContractDetailImp;
import com.gardadex.milv.util.DialogUtil;

import java.util.TimerTask;

public class SignContractActivity extends BaseActivity<SignContractPresent> implements ContractDetailImp.View {

    /**
     * Intent extra keys. The value stored under ORDER_TYPE is compared with TYPE_FOLLOW and
     * TYPE_CUSTOM.
     */
    public static final String AGREEMENT_ID = "agreement_id";
    public static final String TYPE_FOLLOW = "follow";
    public static final String TYPE_CUSTOM = "custom";
    public static final String CONTRACT_ID = "contract_id";
    public static final String ORDER_SN = "order_sn";
    public static final String ORDER_TYPE = "order_type";
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_card_type)
    Spinner mEdtCardType;
    @BindView(R.id.edt_card_number)
    EditText mEdtCardNumber;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    private String mAgreementId;
    private TimerTask mTimer;
    private int mId;
    /**
     * initData replaces this with the ORDER_TYPE extra, which is null when the extra is absent;
     * the commit handler therefore tests for null.
     */
    private String mType = "";
    private String mOrderSn;
    /**
     * Spinner labels. The selected position indexes this array to produce the ID type string that
     * is submitted.
     */
    private String[] mCartdType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    protected void initData() {
        mAgreementId=getIntent().getStringExtra(AGREEMENT_ID);
        mOrderSn=getIntent().getStringExtra(ORDER_SN);
        mPresenter = new SignContractPresent();
        // Defaults to 0 when CONTRACT_ID is missing.
        mId = getIntent().getIntExtra(CONTRACT_ID,0);
        mType=getIntent().getStringExtra(ORDER_TYPE);
    }

    @Override
    protected void initViews() {
        initSpinner();
    }

    private void initSpinner() {
        mCartdType = getResources().getStringArray(R.array.card_type);
        SpinnerAdapter adapter = new SpinnerAdapter(this,mCartdType);
        mEdtCardType.setAdapter(adapter);
        // Preselects the last entry of card_type. With a four-entry array, position 3 is chosen.
        mEdtCardType.setSelection(mCartdType.length-1);
    }


    @OnClick({R.id.tv_clear, R.id.tv_commit,R.id.left_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.tv_clear:
                // The fields are cleared only inside the dialog's click callback, not as soon as
                // tv_clear is tapped.
                DialogUtil.showDialog(this, "", "确认清除数据?", mContext.getResources().getColor(R.color.dialog_gray),
                        mContext.getResources().getColor(R.color.dialog_red), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mEdtCardNumber.setText("");
                                mEdtPhoneNumber.setText("");
                                mEdtName.setText("");
                                // Resets the spinner to the same last entry that initSpinner
                                // selects.
                                mEdtCardType.setSelection(mCartdType.length-1);
                            }
                        });
                break;
            case R.id.tv_commit:
                // Without an ORDER_TYPE extra nothing is submitted. A value matching neither
                // constant falls through both branches and is ignored as well.
                if (mType==null){
                    return;
                }
                if (mType.equals(TYPE_CUSTOM)){
                    // Both branches pass the same six arguments in the same order; only the
                    // presenter method, and so the endpoint, differs.
                    mPresenter.commitUserInfo(mEdtCardNumber.getText().toString(), mCartdType[mEdtCardType.getSelectedItemPosition()],
                            mEdtName.getText().toString(), mEdtPhoneNumber.getText().toString(), mAgreementId,mOrderSn);
                }else if (mType.equals(TYPE_FOLLOW)){
                    mPresenter.commitUserInfoTOFollow(mEdtCardNumber.getText().toString(), mCartdType[mEdtCardType.getSelectedItemPosition()],
                            mEdtName.getText().toString(), mEdtPhoneNumber.getText().toString(), mAgreementId,mOrderSn);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void commitUserInfoSuccess(String url) {
        Intent intent = new Intent(this, OrderContractActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title","合同详情");
        // Request code 0 is the one matched in onActivityResult.
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when the contract screen reports RESULT_OK for request 0. Any other result
        // leaves this form open.
        if (requestCode==0&&resultCode==RESULT_OK){
            finish();
        }

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }


}
