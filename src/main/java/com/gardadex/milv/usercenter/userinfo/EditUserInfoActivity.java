/*
 * Profile editing screen that shows the UserInfoBean passed under USER_INFO and lets the user
 * change avatar, sex, signature, username and enterprise binding, or log out. Signature, username
 * and enterprise are edited in child activities started with REQUEST_SIGN, REQUEST_USERNAME and
 * REQUEST_BIND, and their returned values are written into both mUserInfoBean and the matching
 * TextView. Avatar and sex go through EditUserInfoPresent, which reports back through
 * updateSuccess. A picked photo returns under REQUEST_CODE_CHOOSE and is compressed before upload.
 * Leaving by back or left_layout returns mUserInfoBean with RESULT_OK so the caller sees the
 * edits.
 */
package com.gardadex.milv.usercenter.userinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.bean.UserInfoBean;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.TokenHelper;
import com.gardadex.milv.imp.EditUserInfoImp;
import com.gardadex.milv.register.LoginActivity;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.ToastHelper;
import com.zhihu.matisse.Matisse;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能:编辑用户信息
 */

public class EditUserInfoActivity extends BaseActivity<EditUserInfoPresent> implements EditUserInfoImp.View {

    public static final String USER_INFO = "user_info";
    /**
     * Type values sent to the server's update call; TYPE_SIGN is the one used by EditSignPresent.
     */
    public static final String TYPE_USERNAME = "username";//修改用户名
    public static final String TYPE_SEX = "sex";//修改性别
    public static final String TYPE_HEADIMG = "head_img";//修改头像
    public static final String TYPE_SIGN = "signature";//修改个性签名
    /**
     * Request code for the image picker result. onActivityResult switches on it alongside
     * REQUEST_SIGN, REQUEST_BIND and REQUEST_USERNAME, so all four values (100, 1, 2, 3) must stay
     * distinct.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;

    public  String commitType;

    @BindView(R.id.iv_headimg)
    ImageView mIvHeadimg;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_username)
    TextView mTvUsername;

    private UserInfoBean mUserInfoBean;
    /**
     * Path of the original picked image, kept before compression.
     */
    private String mHeadImg;

    public static final int REQUEST_SIGN = 1;//请求修改个性签名的请求码
    public static final int REQUEST_BIND = 2;//请求绑定企业账号的请求码
    public static final int REQUEST_USERNAME = 3;//请求修改用户名的请求码

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initViews() {
        // mUserInfoBean comes from initData, so the USER_INFO extra must be present and hold
        // non-null data for these calls.
        GlideLoadUtil.loadIMGCropCircleHead(this, mUserInfoBean.getData().getHeadimg(), mIvHeadimg);
        mTvUsername.setText(mUserInfoBean.getData().getUsername());
        mTvSign.setText(mUserInfoBean.getData().getSignature());
        mTvCompany.setText(mUserInfoBean.getData().getEnterprise_name());
        mTvSex.setText(mUserInfoBean.getData().getSex_text());
    }

    @Override
    protected void initData() {
        mPresenter = new EditUserInfoPresent();
        mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra(USER_INFO);
    }


    @OnClick({R.id.exit_layout,R.id.username_layout,R.id.left_layout, R.id.headimg_layout, R.id.sign_layout, R.id.sex_layout, R.id.company_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit_layout:
                // The listener calls exitLogin; the local logout itself happens later in
                // exitSuccess.
                DialogUtil.showDialog(mContext, "", "确认退出吗？", mContext.getResources().getColor(R.color.dialog_gray), mContext.getResources().getColor(R.color.dialog_red),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.exitLogin();
                    }
                });
                break;
            case R.id.left_layout:
                setFinishResult();
                break;
            case R.id.headimg_layout:
                mPresenter.selectHeadImg();
                break;
            case R.id.sign_layout:
                Intent intent = new Intent(this, EditSignActivity.class);
                intent.putExtra(EditSignActivity.SIGN,mUserInfoBean.getData().getSignature());
                startActivityForResult(intent,REQUEST_SIGN);
                break;
            case R.id.sex_layout:
                mPresenter.selectSex(mTvSex.getText().toString());
                break;
            case R.id.username_layout:
                Intent intent1 = new Intent(this,EditUsernameActivity.class);
                // Uses the literal key "user_name", which must match the key read back under
                // REQUEST_USERNAME below.
                intent1.putExtra("user_name",mUserInfoBean.getData().getUsername());
                startActivityForResult(intent1,REQUEST_USERNAME);
                break;
            case R.id.company_layout:
                Intent intent2 = new Intent(this,BindCompanyAccountActivity.class);
                intent2.putExtra(BindCompanyAccountActivity.COMPANY,mUserInfoBean.getData().getEnterprise_name());
                startActivityForResult(intent2,REQUEST_BIND);
                break;
        }
    }
    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result only hides the progress shown before the photo picker.
        if (resultCode == RESULT_OK){
            // The switch has no default case, so an OK result for any other request code is
            // ignored.
            switch (requestCode){
                case REQUEST_CODE_CHOOSE:
                    // Only the first path of the picker result is used. ignoreBy(100) makes Luban
                    // skip compressing files under 100 KB, and in either case onSuccess receives
                    // the file to upload.
                    mHeadImg = Matisse.obtainPathResult(data).get(0);
                    Luban.with(this)
                            .load(mHeadImg)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    mPresenter.uploadHeadImg(file.getAbsolutePath());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // No upload happens on this path, so the progress is closed
                                    // here rather than by the presenter.
                                    hideProgress();
                                    ToastHelper.showToast(mContext, "选择图片出错");
                                }
                            }).launch();
                    break;
                case REQUEST_SIGN:
                    // A RESULT_OK without data leaves both the bean and the view unchanged.
                    if (data != null){
                        String sign = data.getStringExtra(EditSignActivity.SIGN);
                        mUserInfoBean.getData().setSignature(sign);
                        mTvSign.setText(sign);
                    }
                    break;
                case REQUEST_USERNAME:
                    if (data != null){
                        String userName = data.getStringExtra("user_name");
                        mUserInfoBean.getData().setUsername(userName);
                        mTvUsername.setText(userName);
                    }
                    break;
                case REQUEST_BIND:
                    if (data != null){
                        String company = data.getStringExtra(BindCompanyAccountActivity.COMPANY);
                        mUserInfoBean.getData().setEnterprise_name(company);
                        mTvCompany.setText(company);
                    }
                    break;
            }
        } else {
            hideProgress();
        }
    }


    @Override
    public void updateSuccess(UserInfoBean userInfoBean) {
        // Replaces the whole bean with the server copy, so later child screens and setFinishResult
        // use the fresh values.
        mUserInfoBean = userInfoBean;
        Glide.with(this)
                .load(userInfoBean.getData().getHeadimg())
                .bitmapTransform(new CropCircleTransformation(this))
                .into(mIvHeadimg);
        mTvUsername.setText(userInfoBean.getData().getUsername());
        mTvSign.setText(userInfoBean.getData().getSignature());
        mTvCompany.setText(userInfoBean.getData().getEnterprise_name());
        mTvSex.setText(userInfoBean.getData().getSex_text());
    }

    @Override
    public void exitSuccess() {
        // Clears the stored token first, then calls getToken on RetrofitManager and marks the app
        // logged out. After that it opens LoginActivity with can_return set to false and finishes
        // this screen.
        TokenHelper.getInstance(this).clearTokenBean();
        RetrofitManager.getInstance(getApplication()).getToken();
        MyApplication.getInstance().setLogin(false);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("can_return",false);
        startActivity(intent);
        finish();

    }

    @Override
    public void onBackPressedSupport() {
        setFinishResult();
    }

    private void setFinishResult(){
        Intent intent = new Intent();
        // The bean goes back as a Serializable extra, matching how initData reads it; the caller
        // reads it under USER_INFO.
        intent.putExtra(USER_INFO,mUserInfoBean);
        setResult(RESULT_OK,intent);
        finish();
    }
}
