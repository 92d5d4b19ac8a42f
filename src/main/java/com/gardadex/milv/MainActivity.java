/*
 * Hosts the app's main screen: four tab fragments share one container and are switched by showing
 * one and hiding the rest, while a fifth button opens a separate activity instead of a tab. At
 * start-up it routes any push payload from the launch intent, starts the location service and asks
 * MainPresent for the default config, coupons and an update check. The presenter reports back
 * through checkUpdateSuccess, getCoupons and drawCoupons. Coupon data flows from getCoupons
 * through a Glide image load into showCouponsDialog, and a tap on the cover claims the coupon. Tab
 * changes can also arrive over RxBus, and back must be pressed twice within two seconds to finish.
 */
package com.gardadex.milv;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.MainCouponsBean;
import com.gardadex.milv.bean.PushMsg;
import com.gardadex.milv.bean.UpdateInfo;
import com.gardadex.milv.bean.UserInfoBean;
import com.gardadex.milv.customneed.CustomNeedActivity;
import com.gardadex.milv.follow.FollowItemFragment;
import com.gardadex.milv.group.GroupFragment;
import com.gardadex.milv.home.GotoMainPageEvent;
import com.gardadex.milv.home.HomeFragment;
import com.gardadex.milv.imp.MainImp;
import com.gardadex.milv.message.ChatActivity;
import com.gardadex.milv.order.custom.CustomOrderDetailActivity;
import com.gardadex.milv.order.follow.FollowOrderDetailActivity;
import com.gardadex.milv.service.LocationService;
import com.gardadex.milv.usercenter.UserFragment;
import com.gardadex.milv.util.ApkManageUtil;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.RxBus;
import com.gardadex.milv.util.ScreenUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CustomDialog;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity<MainPresent> implements MainImp.View {
    /**
     * Intent extra key holding the push message JSON that initData hands to jPushToActivity.
     */
    public static final String JPUSHJSON = "jpush_json";
    /**
     * Intent extra key for the serialized UserInfoBean read in initData.
     */
    public static final String USER_INFO = "user_info";
    @BindView(R.id.container)
    AutoFrameLayout mContainer;
    /**
     * Tab fragments in index order home, follow, group, user; switchTab positions 0-3 index this
     * list and mTextViews alike, so both lists must keep the same order.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.text_1)
    TextView mText1;
    @BindView(R.id.home_layout)
    AutoRelativeLayout mHomeLayout;
    @BindView(R.id.text_2)
    TextView mText2;
    @BindView(R.id.follow_layout)
    AutoRelativeLayout mFollowLayout;
    @BindView(R.id.layout_custom)
    AutoLinearLayout mLayoutCustom;
    @BindView(R.id.custom_layout)
    AutoRelativeLayout mCustomLayout;
    @BindView(R.id.text_3)
    TextView mText3;
    @BindView(R.id.group_layout)
    AutoRelativeLayout mGroupLayout;
    @BindView(R.id.text_4)
    TextView mText4;
    @BindView(R.id.user_layout)
    AutoRelativeLayout mUserLayout;
    /**
     * Index of the visible tab; it starts at 0, which matches the home fragment that initTab
     * shows.
     */
    private int mTabPosition;
    private ArrayList<TextView> mTextViews = new ArrayList<>();
    private UserInfoBean mUserInfoBean;
    /**
     * Static, so the double-back window is shared by every instance; the first back press sets it
     * and a timer thread clears it after 2000 ms.
     */
    private static Boolean isExit = false;
    /**
     * A single listener that sees every touch before normal dispatch; setting a new one replaces
     * the old.
     */
    private FragmentTouchListener mFragmentTouchListener;
    /**
     * The coupon dialog, built once in showCouponsDialog and reused afterwards; only onResume sets
     * it back to null.
     */
    CustomDialog dialog;
    /**
     * Subscription for GotoMainPageEvent, disposed in onDestroy so the bus stops calling switchTab
     * on a destroyed activity.
     */
    private Disposable mPageEventDisposable;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        initRxBus();
        Log.d("cola", "oncreate");
        if (getIntent() != null) {
            boolean is_exit = getIntent().getBooleanExtra("exit", false);

            // An intent carrying the exit extra finishes the activity; finish only requests
            // closing, so the steps below still run.
            if (is_exit) {
                this.finish();
            }

            String jPushJson = getIntent().getStringExtra(JPUSHJSON);
            // A non-empty push payload opens the matching chat or order screen on top of this one.
            if (!TextUtils.isEmpty(jPushJson)) {
                jPushToActivity(jPushJson);
            }
        }
        // initViews calls checkUpdate on mPresenter, so the presenter has to be created before
        // that.
        mPresenter = new MainPresent();
        // One location fix at start-up (LocationService only logs it).
        startService(new Intent(this, LocationService.class));


        mPresenter.getDefaultConfig();
        mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra(USER_INFO);
        // The result comes back through getCoupons(MainCouponsBean), which may open the coupon
        // dialog.
        mPresenter.getCoupons();

    }

    @Override
    protected void initViews() {
        // The fragments are added first and the labels collected after; both lists use the same
        // order, so one position selects both a fragment and its label.
        initTab();
        mTextViews.add(mText1);
        mTextViews.add(mText2);
        mTextViews.add(mText3);
        mTextViews.add(mText4);

        // mTabPosition is still 0 here, so the home label is the one made bold and selected.
        mTextViews.get(mTabPosition).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViews.get(0).setSelected(true);

        mPresenter.checkUpdate();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void loginOverDue() {

    }

    @OnClick({R.id.home_layout, R.id.follow_layout, R.id.custom_layout, R.id.group_layout, R.id.user_layout})
    public void onViewClicked(View view) {
        // Custom has no fragment: it opens CustomNeedActivity and leaves the current tab
        // untouched, while the other four buttons map to positions 0-3.
        switch (view.getId()) {
            case R.id.home_layout:
                switchTab(0);
                break;
            case R.id.follow_layout:
                switchTab(1);
                break;
            case R.id.custom_layout:
                startActivity(new Intent(MainActivity.this, CustomNeedActivity.class));
                break;
            case R.id.group_layout:
                switchTab(2);
                break;
            case R.id.user_layout:
                switchTab(3);
                break;
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener only observes; the event is still passed on to super, so views receive it
        // as usual.
        if (mFragmentTouchListener != null) {
            mFragmentTouchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initTab() {
        HomeFragment homeFragment = HomeFragment.newInstance();
        FollowItemFragment followFragment = FollowItemFragment.newInstance();
        GroupFragment groupFragment = GroupFragment.newInstance();
        UserFragment userFragment = UserFragment.newInstance();

        mFragments.add(homeFragment);
        mFragments.add(followFragment);
        mFragments.add(groupFragment);
        mFragments.add(userFragment);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Every fragment is added and hidden, then home is shown, all in one transaction; the tabs
        // stay attached afterwards, so switching only toggles visibility and each fragment keeps
        // its state.
        for (int i = 0; i < mFragments.size(); i++) {
            transaction.add(R.id.container, mFragments.get(i));
            transaction.hide(mFragments.get(i));
        }
        transaction.show(homeFragment);
        transaction.commit();
    }

    /**
     * Hides the current fragment and un-bolds its label, then shows the target and bolds its
     * label. Position must be 0-3, since a larger index throws IndexOutOfBoundsException from the
     * lists. Choosing the current tab hides and shows the same fragment in one transaction, so it
     * stays visible.
     */
    private void switchTab(int position) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.hide(mFragments.get(mTabPosition));
        mTextViews.get(mTabPosition).setSelected(false);
        mTextViews.get(mTabPosition).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        transaction.show(mFragments.get(position));
        // Allowing state loss lets a switch requested over RxBus after the state has been saved go
        // through instead of throwing.
        transaction.commitAllowingStateLoss();
        // mTabPosition changes only after the old tab's label has been reset, because those lines
        // read the previous value.
        mTabPosition = position;
        mTextViews.get(mTabPosition).setSelected(true);
        mTextViews.get(mTabPosition).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setFragmentTouchListener(FragmentTouchListener fragmentTouchListener) {
        mFragmentTouchListener = fragmentTouchListener;
    }

    /**
     * Lets a fragment receive raw touch events from dispatchTouchEvent once it is registered
     * through setFragmentTouchListener.
     */
    public interface FragmentTouchListener {
        void onTouch(MotionEvent ev);
    }

    private void jPushToActivity(String json) {
        PushMsg pushMsg = new Gson().fromJson(json, PushMsg.class);
        // Gson returns null for a JSON null literal, and that case does nothing.
        if (pushMsg == null) {
            return;
        }
        // Tag 1 opens the chat page; tag 2 opens an order detail screen chosen by order type. Any
        // other tag or order type does nothing.
        switch (pushMsg.getTag()) {
            case 1:
                Intent intent = new Intent(MainActivity.this, ChatActivity.class);
                intent.putExtra("title", "聊天");
                // The recipient id goes in as user_id and the sender id as provider_id; for
                // example, to 12 and from 34 give user_id=12&provider_id=34.
                intent.putExtra("url", buildUrl(pushMsg.getTo_user_id(), pushMsg.getFrom_user_id()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case 2:
                if ("custom".equals(pushMsg.getOrder_type())) {
                    Intent intent2 = new Intent(MainActivity.this, CustomOrderDetailActivity.class);
                    intent2.putExtra("orderId", pushMsg.getOrder_sn());
                    startActivity(intent2);
                } else if ("group".equals(pushMsg.getOrder_type())) {
                    Intent intent3 = new Intent(MainActivity.this, FollowOrderDetailActivity.class);
                    intent3.putExtra("orderId", pushMsg.getOrder_sn());
                    startActivity(intent3);
                }

                break;
        }
    }

    /**
     * Both ids are appended as plain decimal integers, so the query string needs no encoding.
     */
    private String buildUrl(int userId, int providerId) {
        return "http://wap.chat-host.example/chat"
                + "?user_id=" + userId + "&provider_id=" + providerId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the double-press check. Any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // super.onKeyDown is skipped for back, so closing is left to exitBy2Click.
        return false;
    }


    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // Example: back at 0 s shows the toast and arms the timer, and back at 1.5 s finishes. A
        // second press only at 2.5 s finds the flag cleared and shows the toast again.
        if (!isExit) {
            isExit = true;
            ToastHelper.showToast(this, "再按一次退出程序");
            // Each first press creates a fresh Timer, which cancels itself after clearing the flag
            // so its thread ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   isExit = false;
                                   timer.cancel();
                               }
                           }
                    , 2000);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("cola", "onnewintent");
        // Only the exit extra is read from the new intent; getIntent still returns the launch
        // intent, and a push payload arriving here is not routed.
        if (intent != null) {
            boolean is_exit = intent.getBooleanExtra("exit", false);

            if (is_exit) {
                this.finish();
            }
        }
    }

    @Override
    public void checkUpdateSuccess(final UpdateInfo info) {
        // The server's versionCode is compared with the installed one, and only a strictly higher
        // server value shows the dialog: 12 against 11 prompts, 11 against 11 does not.
        if (info.getData().getAndroid().getVersionCode() > ApkManageUtil.getAppVersionCode(this)) {
            DialogUtil.showDialog(MainActivity.this, "应用更新", info.getData().getAndroid().getNote(),mContext.getResources().getColor(R.color.dialog_gray),mContext.getResources().getColor(R.color.dialog_red),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming opens the download URL from the same update info in a
                            // browser.
                            openBrowser(MainActivity.this,
                                    info.getData().getAndroid().getUrl());
                        }
                    });
        }
    }

    public void openBrowser(Context context, String url) {

        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");

        final Uri content_url = Uri.parse(url);
        intent.setData(content_url);


        //Intent 在系统中查找可以用来浏览网页的应用
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            // The chooser lets the user pick among the matching browsers; when none resolves, a
            // toast is shown instead, so startActivity never meets an unresolvable intent.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getCoupons(final MainCouponsBean canSend) {
        // A can_send of 1 is the only value that leads to the dialog; the cover loads
        // asynchronously and reaches showCouponsDialog through simpleTarget.
        if (canSend.getData().getCan_send() == 1) {
            Glide.with(this)
                    .load(canSend.getData().getCover())
                    .into(simpleTarget);
        }

    }
    @Override
    public void drawCoupons() {
        ToastHelper.showToast(mContext,"领取成功");
        // dialog is the coupon dialog from showCouponsDialog; it is null when onResume dropped it
        // while this claim was in flight.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void initRxBus() {
        mPageEventDisposable = RxBus.getInstance().toFlowable(GotoMainPageEvent.class)
                .subscribe(new Consumer<GotoMainPageEvent>() {
                    @Override
                    public void accept(final GotoMainPageEvent event) throws Exception {
                        // pageIndex goes straight to switchTab, so events must carry 0-3.
                        switchTab(event.pageIndex);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        if (mPageEventDisposable != null) {
            mPageEventDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If no dialog has been built yet, there is nothing to refresh.
        if (null == dialog){
            return;
        }
        // A dialog still showing when the activity resumes is dropped and the coupon state
        // requested again, so the dialog is rebuilt only if the server still reports can_send 1; a
        // built dialog that was dismissed is kept.
        if (dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
            mPresenter.getCoupons();
        }
    }

    /**
     * One shared Glide target; each cover image it delivers is passed to showCouponsDialog.
     */
    SimpleTarget<GlideDrawable> simpleTarget = new SimpleTarget<GlideDrawable>() {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            showCouponsDialog(resource);
        }
    };

    private void showCouponsDialog(GlideDrawable drawable) {
        // An existing dialog is shown again as it is and keeps its first cover image; the new
        // drawable is ignored.
        if (null != dialog){
            dialog.show();
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // A full-screen dialog sized to the screen in pixels, which closes when touched outside.
        dialog = builder.style(R.style.Dialog)
                .heightpx(ScreenUtil.getScreenHeight(this))
                .widthpx(ScreenUtil.getScreenWidth(this))
                .cancelTouchout(true)
                .view(R.layout.dialog_main_coupon)
                .build();
        ((ImageView)builder.getView().findViewById(R.id.iv_cover)).setImageDrawable(drawable);
        ((ImageView)builder.getView().findViewById(R.id.iv_cover)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the cover claims the coupon; on success, drawCoupons shows a toast and
                // dismisses this dialog.
                mPresenter.drawCoupons();
            }
        });
        builder.getView().findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses, and dialog stays set, so a later showCouponsDialog reuses
                // it.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
