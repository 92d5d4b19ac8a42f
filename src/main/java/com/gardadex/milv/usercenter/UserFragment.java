package com.gardadex.milv.usercenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseFragment;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.bean.UserInfoBean;
import com.gardadex.milv.discountCoupon.DiscountCouponActivity;
import com.gardadex.milv.home.MessageEvent;
import com.gardadex.milv.imp.UserImp;
import com.gardadex.milv.message.MessageActivity;
import com.gardadex.milv.order.MyOrderActivity;
import com.gardadex.milv.register.LoginActivity;
import com.gardadex.milv.usercenter.article.MyArticleActivity;
import com.gardadex.milv.usercenter.collect.MyCollectActivity;
import com.gardadex.milv.usercenter.lvyougroup.MyGroupActivity;
import com.gardadex.milv.usercenter.member.MainMemberActivity;
import com.gardadex.milv.usercenter.setting.SettingActivity;
import com.gardadex.milv.usercenter.userinfo.EditUserInfoActivity;
import com.gardadex.milv.usercenter.wallet.WalletActivity;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Set;

/**
 * 用户个人中心
 */

public class UserFragment extends BaseFragment<UserPresent> implements UserImp.View {
    Unbinder unbinder;
    @BindView(R.id.iv_headimg)
    ImageView mIvHeadimg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.view_point)
    TextView mViewPoint;
    @BindView(R.id.viewflipper)
    ViewFlipper mViewflipper;
    private Boolean mIsLogin = false;
    public static final String USER_INFO = "user_info";
    private UserInfoBean mUserInfoBean;
    /**
     * Shared by the icon_useinfo and ll_login launches. onActivityResult accepts a result only
     * under this code and only with RESULT_OK.
     */
    public static final int REQUEST_USER_INFO = 0x01;

    /**
     * The only message type the handler acts on. Any other what value is ignored.
     */
    private final int MSG_SET_ALIAS = 0;
    private Handler mHandler;

    private Disposable mDisposable;


    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void showError(String info) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initData() {
        mPresenter = new UserPresent();

        // Created with no Looper argument, so it posts to the looper of the thread that runs
        // initData. The first alias call and every retry go through it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SET_ALIAS:
                        Log.d("test", " jpush alias = " + msg.obj);

                        // String.valueOf accepts either obj type sent here: the String from
                        // bindJpush or the raw user id from the failure retry.
                        JPushInterface.setAlias(MyApplication.getInstance().getApplicationContext(),
                                String.valueOf(msg.obj), mTagAliasCallback);
                        break;

                    default:

                        break;
                }
            }
        };
    }
    private void bindMessageEvent() {

        // Each MessageEvent rewrites the unread badge. The subscription is kept in mDisposable.
        mDisposable = RxBus.getInstance().toFlowable(MessageEvent.class).subscribe(new Consumer<MessageEvent>() {
            @Override
            public void accept(MessageEvent event) throws Exception {
                // This guard covers the whole if/else below. unbind sets mViewPoint to null;
                // onDestroyView disposes this subscription before that.
                if (mViewPoint!=null)
                if (event.getNum()<=0){
                    mViewPoint.setVisibility(View.GONE);
                }else {
                    mViewPoint.setVisibility(View.VISIBLE);
                    // Counts from 99 up show as 99+, so 99 itself shows as 99+, while 5 shows as
                    // 5.
                    if (event.getNum() >= 99)
                        mViewPoint.setText("99+");
                    else {
                        mViewPoint.setText("" + event.getNum());
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        mIsLogin = MyApplication.getInstance().isLogin();
        // The null check keeps the Boolean unboxing from throwing. When logged out, no profile is
        // requested and the placeholders set in onResume stay.
        if (mIsLogin != null && mIsLogin) {
            mPresenter.getUserInfo();
        }
        bindMessageEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsLogin = MyApplication.getInstance().isLogin();
        // Only the logged-out case is handled here. The cached bean is dropped, so the gated
        // clicks return early, and the header resets to placeholders. A logged-in resume keeps the
        // last loaded data.
        if (!mIsLogin) {
            mUserInfoBean = null;
            mTvName.setText("未登录");
            mTvPhone.setVisibility(View.GONE);
            mIvHeadimg.setImageResource(R.mipmap.default_head_icon);
        }
    }

    public static UserFragment newInstance() {
        // The arguments Bundle is empty, and nothing in this class reads from it.
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.icon_message, R.id.layout_my_article, R.id.layout_order, R.id.layout_group, R.id.layout_collect,
            R.id.layout_wallet, R.id.icon_useinfo, R.id.layout_setting, R.id.ll_login, R.id.layout_service,
            R.id.layout_member,
            R.id.layout_discount_coupon})
    public void onViewClicked(View view) {
        Intent intent;
        // Every gated entry checks mIsLogin first and opens the login screen instead. Settings and
        // customer service work without login.
        switch (view.getId()) {
            case R.id.icon_message://消息
                if (!mIsLogin) {
                    goToLogin();
                    return;
                }
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_my_article://我的文章
                if (!mIsLogin) {
                    goToLogin();
                    return;
                }
                intent = new Intent(mActivity, MyArticleActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_order://我的订单
                if (!mIsLogin) {
                    goToLogin();
                    return;
                }
                intent = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_group://我的旅游团
                if (!mIsLogin) {
                    goToLogin();
                    return;
                }
                // Entries that read fields from mUserInfoBean return without feedback until the
                // profile has loaded.
                if (mUserInfoBean == null) {
                    return;
                }
                intent = new Intent(mActivity, MyGroupActivity.class);
                intent.putExtra(USER_INFO, mUserInfoBean);
                startActivity(intent);
                break;
            case R.id.layout_collect://我的收藏
                if (!mIsLogin) {
                    goToLogin();
                    return;
                }
                intent = new Intent(mActivity, MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_wallet://我的钱包
                if (!mIsLogin) {
                    goToLogin();
                    return;
                }
                if (mUserInfoBean == null) {
                    return;
                }
                intent = new Intent(mActivity, WalletActivity.class);
                // The balance is passed as a string under the key money.
                intent.putExtra("money", String.valueOf(mUserInfoBean.getData().getVirtual_money()));
                startActivity(intent);
                break;
            case R.id.icon_useinfo:
                if (!mIsLogin) {
                    goToLogin();
                    return;
                }
                if (mUserInfoBean == null) {
                    return;
                }
                intent = new Intent(mActivity, EditUserInfoActivity.class);
                intent.putExtra(USER_INFO, mUserInfoBean);
                startActivityForResult(intent, REQUEST_USER_INFO);
                break;
            case R.id.layout_setting:
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_login:
                if (!mIsLogin) {
                    goToLogin();
                    return;
                }
                intent = new Intent(mActivity, EditUserInfoActivity.class);
                intent.putExtra(USER_INFO, mUserInfoBean);
                startActivityForResult(intent, REQUEST_USER_INFO);
                break;
            case R.id.layout_service: //客服
                showPhoneDialog();
                break;
            case R.id.layout_member:
                if (!mIsLogin) {//先判断是否登录
                    goToLogin();
                    return;
                }
                if (mUserInfoBean == null) {
                    return;
                }
                intent = new Intent(mActivity, MainMemberActivity.class);//跳转会员页面
                intent.putExtra("name", mUserInfoBean.getData().getUsername());
                intent.putExtra("img", mUserInfoBean.getData().getHeadimg());
                startActivity(intent);
                break;
            case R.id.layout_discount_coupon: //我的优惠券
                if (!mIsLogin) {//先判断是否登录
                    goToLogin();
                    return;
                }
                startActivity(new Intent(mActivity, DiscountCouponActivity.class));
                break;
        }
    }

    /**
     * 拨打客服
     */
    private void showPhoneDialog() {
        DialogUtil.showDialog(mActivity, "呼叫客服", "客服电话:400-000-0000",
                mContext.getResources().getColor(R.color.dialog_gray),
                mContext.getResources().getColor(R.color.dialog_red), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + "400-000-0000"));
                        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void exitSuccess() {
        startActivity(new Intent(mActivity, LoginActivity.class));
        // Finishing the host activity after starting login keeps back navigation from returning to
        // the logged-in screens.
        mActivity.finish();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        // The user id is stored and used as the push alias before the bean is cached. The alias
        // call itself runs later, when the handler processes the message.
        MyApplication.getInstance().setUserId(String.valueOf(bean.getData().getUser_id()));
        bindJpush(String.valueOf(bean.getData().getUser_id()));
        mUserInfoBean = bean;
        mTvName.setText(bean.getData().getUsername());
        String phone = String.valueOf(bean.getData().getPhone());
        // Numbers longer than eight characters are masked. For example, 13812345678 gives
        // substring(3,7) = 1234 and shows as 138****5678. Shorter values leave mTvPhone unchanged.
        if (phone.length() > 8) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
            mTvPhone.setText(phone);
        }
        GlideLoadUtil.loadIMGCropCircleHead(getActivity(), bean.getData().getHeadimg(), mIvHeadimg);
    }

    /**
     * 设置jpush的别名
     */
    private void bindJpush(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Receives the setAlias result. Code 0 is success. Any other code schedules the alias again
     * after 1000 * 10 = 10000 ms, with no limit on attempts, and reads the id from mUserInfoBean
     * while it is set.
     */
    private TagAliasCallback mTagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = " 绑定成功";
                    Log.d("test", logs);
                    break;

                default:
                    logs = " 绑定失败";
                    Log.d("test", logs);
                    if (mUserInfoBean != null) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS,
                                mUserInfoBean.getData().getUser_id()), 1000l * 10);
                    }
                    break;
            }
        }
    };

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onDestroyView() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited bean returned under USER_INFO replaces the cached one. It then goes through
        // getUserInfoSuccess, which also stores the user id and sets the push alias again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_USER_INFO && data != null) {
            mUserInfoBean = (UserInfoBean)data.getSerializableExtra(USER_INFO);
            getUserInfoSuccess(mUserInfoBean);
        }
    }
}
