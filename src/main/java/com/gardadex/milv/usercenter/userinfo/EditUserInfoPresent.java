/*
 * Drives the profile-editing screen by turning user choices into server calls that each update one
 * profile field, then reporting results back to the attached activity. A new avatar passes through
 * a chain. First come the storage and camera permission checks, then a single-item Matisse picker.
 * Next, uploadHeadImg starts and binds the upload service and registers a local broadcast
 * receiver, whose success broadcast supplies the file id that is committed as the head image.
 * mServiceConn and localReceiver hold the state of that chain, and destroyConn and activtyDestory
 * (also run by detachView) release it. Gender goes through a picker and commitSex, while name,
 * signature and logout requests are started directly by the view.
 */
package com.gardadex.milv.usercenter.userinfo;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.LogoutBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.bean.UserInfoBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.EditUserInfoImp;
import com.gardadex.milv.upload.UploadCloudService;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.PermissionUtil;
import com.gardadex.milv.util.ToastHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoPresent extends RxPresenter<EditUserInfoActivity> implements EditUserInfoImp.Present {
    /**
     * AndPermission matches the request and both annotated callbacks by this code; the picker's
     * forResult call also passes the same number, 100.
     */
    public static final int PERMISSION_CODE = 100;
    /**
     * Request code for the system settings dialog shown when storage access is still missing after
     * the permission request.
     */
    public static final int PERMISSION_SETTING_CODE = 10;

    /**
     * Paths handed to the upload service; uploadHeadImg resets it to exactly one entry, so each
     * upload sends only the newest image.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    /**
     * Non-null only while an upload binding exists; destroyConn sets it back to null, which the
     * null checks before unbinding rely on.
     */
    private ServiceConnection mServiceConn;
    /**
     * Field name sent as the first argument of updateUserInfo; each commit method overwrites it
     * right before its request.
     */
    private String mType;
    private String mSex;

    /**
     * Filled from the upload success broadcast; only the first entry of fileIdList is used, as the
     * avatar id.
     */
    private ArrayList<String> fileUrlList = new ArrayList<>();
    private ArrayList<String> fileIdList = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Set once registerReceiver has run; kept so the receiver can be unregistered before
     * re-registering and on destroy.
     */
    private LocalReceiver localReceiver;

    @Override
    public void selectHeadImg() {
        checkPermission();
    }

    @Override
    public void selectSex(String sex) {
        // Defaults to the first option, so a value that matches none of the entries, including
        // null, opens the picker on the first entry.
        int checkedIndex = 0;

        // The picker returns an index into this list, and commitSex maps the chosen text back to a
        // code; for example, index 1 yields the second entry, which is sent as value 2.
        final List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        list.add("保密");

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(sex)) {
                checkedIndex = i;
                break;
            }
        }

        // Only the first wheel is populated, so options1 indexes the list directly and the other
        // two positions are ignored.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(mView, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mSex = list.get(options1);
                // The pick is committed to the server right away, with no confirmation beyond the
                // picker's own submit button.
                commitSex(mSex);
            }
        })
                .setTitleText("请选择性别")
                .setTitleSize(20)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSelectOptions(checkedIndex)
                .setContentTextSize(25)
                .build();
        pvNoLinkOptions.setPicker(list);
        pvNoLinkOptions.show();
    }

    private void checkPermission() {
        // Fast path when both permissions are already granted; otherwise both are requested
        // together, and callback(this) routes the outcome to the annotated methods below.
        if (PermissionUtil.checkHasPermission(Permission.STORAGE)
                && PermissionUtil.checkHasPermission(Permission.CAMERA)) {
            selectPhoto();
        } else {
            AndPermission.with(mView)
                    .requestCode(PERMISSION_CODE)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .rationale(new RationaleListener() {
                        // The rationale dialog lets the user continue or cancel the pending
                        // request held by rationale.
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 这里的对话框可以自定义，只要调用rationale的继续后者取消的方法即可。
                            AndPermission.rationaleDialog(mView, rationale).show();
                        }
                    })
                    .callback(this)
                    .start();
        }
    }

    @Override
    public void activtyDestory() {
        if (mServiceConn != null) {
            destroyConn();
        }
        if (localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    @Override
    public void uploadHeadImg(String mImgUrl) {
        mPhotoList.clear();
        mPhotoList.add(mImgUrl);
        startUploadImageService();
    }

    /**
     * Only storage decides whether the picker opens; camera permission merely toggles capture
     * inside selectPhoto.
     */
    @PermissionYes(PERMISSION_CODE)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 权限申请成功回调。
        if (PermissionUtil.checkHasPermission(Permission.STORAGE)) {
            selectPhoto();
        } else {
            AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
        }
    }

    /**
     * Uses the same test as the grant path because a partial denial, such as camera refused with
     * storage granted, still allows picking from the gallery.
     */
    @PermissionNo(PERMISSION_CODE)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 权限申请失败回调。
        if (PermissionUtil.checkHasPermission(Permission.STORAGE)) {
            selectPhoto();
        } else {
            AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
        }
    }

    /**
     * 图库
     */
    private void selectPhoto() {
        mView.showProgress();
        // On every path that reaches here storage is already granted, so camera permission only
        // decides whether the picker offers taking a new photo.
        boolean hasPermission = PermissionUtil.checkHasPermission(Permission.CAMERA);
        try {
            // Limits the choice to one item, writes captured photos through the FileProvider
            // authority given to CaptureStrategy, scales thumbnails to 85 percent, and delivers
            // the result to the activity with request code 100.
            Matisse.from(mView)
                    .choose(MimeType.ofAll())
                    .capture(hasPermission)
                    .captureStrategy(new CaptureStrategy(true, "com.gardadex.milv.fileprovider"))
                    .countable(true)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(100);
        } catch (Exception e) {
            // Any failure while starting the picker is reported to the user as a permission hint
            // toast instead of propagating.
            ToastHelper.showToast(mView, "请检查你的权限");
        }

    }

    private void startUploadImageService() {
        // The receiver is registered before the service starts, so a result broadcast sent as soon
        // as the upload ends can still be caught.
        registerReceiver();
        mView.showProgress();
        Intent bindIntent = new Intent(mView, UploadCloudService.class);
        // The service is started as well as bound, so its lifetime does not depend on the binding
        // alone; destroyConn later stops it explicitly.
        mView.startService(bindIntent);
        try {
            // A binding left from an earlier upload is dropped before a new connection object
            // replaces it.
            if (mServiceConn != null) {
                mView.unbindService(mServiceConn);
            }
            mServiceConn = new UploadImageServiceConnection();
            // Flag 0 means bindService will not create the service itself; the startService call
            // above has already done so.
            mView.bindService(bindIntent, mServiceConn, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detachView() {
        // Also releases the service binding and the receiver, so neither outlives the attached
        // view.
        super.detachView();
        activtyDestory();
    }

    // 绑定服务后调用上传接口
    private class UploadImageServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's own binder type, which ties this connection to
            // UploadCloudService.
            UploadCloudService.UploadFileBinder uploadFileBinder = (UploadCloudService.UploadFileBinder) service;
            // The upload reads mPhotoList at connect time; its outcome arrives later through
            // LocalReceiver, not through this call.
            uploadFileBinder.startUpload(mPhotoList, "base_img"); //开始上传
            // Progress is hidden once the upload has been handed off, not when it finishes.
            mView.hideProgress();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mView.hideProgress();
        }
    }

    private void registerReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mView);
        // Removing the old receiver first leaves a single registered receiver across repeated
        // uploads, each listening for the two upload result actions.
        if (localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gardadex.alfa.uploadfile.success");
        intentFilter.addAction("com.gardadex.alfa.uploadfile.failed");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * unbind 服务
     */
    private void destroyConn() {
        try {
            // If unbinding throws, the remaining steps are skipped and mServiceConn keeps its
            // value; otherwise the field is nulled before stopping, so later checks skip a second
            // unbind.
            mView.unbindService(mServiceConn);
            Intent bindIntent = new Intent(mView, UploadCloudService.class);
            mServiceConn = null;
            mView.stopService(bindIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void commitHeadImg(int id) {
        // Only the last argument of updateUserInfo carries a value, the uploaded file id; on
        // success the returned user info is pushed to the view.
        mType = "head_img";
        addSubscrebe(
                RetrofitManager.getInstance(mView).getApiService(Api.class)
                        .updateUserInfo(mType, null, null, null, id)
                        .compose(RxUtil.<UserInfoBean>rxSchedulerHelper())
                        .subscribe(new Consumer<UserInfoBean>() {
                            @Override
                            public void accept(UserInfoBean loginBean) throws Exception {
                                mView.updateSuccess(loginBean);
                                ToastHelper.showToast(mView, "更新头像成功");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                FailException.dealThrowable(mView, e);
                            }
                        }));
    }

    private void commitSex(String sex) {
        mType = "sex";
        // 性别 1 - 男 2- 女 3 -保密
        int value = 3;
        // Any text other than the first two options keeps the default 3, not only the third entry;
        // for example, "女" gives 2 and is sent as the fourth argument.
        if (sex.equals("男")) {
            value = 1;
        } else if (sex.equals("女")) {
            value = 2;
        }
        addSubscrebe(
                RetrofitManager.getInstance(mView).getApiService(Api.class)
                        .updateUserInfo(mType, null, null, value, null)
                        .compose(RxUtil.<UserInfoBean>rxSchedulerHelper())
                        .subscribe(new Consumer<UserInfoBean>() {
                            @Override
                            public void accept(UserInfoBean loginBean) throws Exception {
                                mView.updateSuccess(loginBean);
                                ToastHelper.showToast(mView, "更新性别成功");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                FailException.dealThrowable(mView, e);
                            }
                        }));
    }


    @Override
    public void commitUserName(String userName) {
        // Same request shape as the other commits, with only the third argument set to the new
        // name.
        mType = "username";
        addSubscrebe(
                RetrofitManager.getInstance(mView).getApiService(Api.class)
                        .updateUserInfo(mType, null, userName, null, null)
                        .compose(RxUtil.<UserInfoBean>rxSchedulerHelper())
                        .subscribe(new Consumer<UserInfoBean>() {
                            @Override
                            public void accept(UserInfoBean loginBean) throws Exception {
                                mView.updateSuccess(loginBean);
                                ToastHelper.showToast(mView, "更新用户名成功");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                FailException.dealThrowable(mView, e);
                            }
                        }));
    }

    @Override
    public void commitSign(String sign) {
        // Only the second argument, the signature text, carries a value in this request.
        mType = "signature";
        addSubscrebe(
                RetrofitManager.getInstance(mView).getApiService(Api.class)
                        .updateUserInfo(mType, sign, null, null, null)
                        .compose(RxUtil.<UserInfoBean>rxSchedulerHelper())
                        .subscribe(new Consumer<UserInfoBean>() {
                            @Override
                            public void accept(UserInfoBean loginBean) throws Exception {
                                mView.updateSuccess(loginBean);
                                ToastHelper.showToast(mView, "更新个性签名成功");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                FailException.dealThrowable(mView, e);
                            }
                        }));
    }

    @Override
    public void exitLogin() {
        // Progress is hidden on both outcomes. exitSuccess runs only after the server answers, so
        // a failed logout leaves the view where it was and passes the error to FailException.
        mView.showProgress();
        addSubscrebe(
                RetrofitManager.getInstance(mView).getApiService(Api.class)
                        .logout(new LogoutBean())
                        .compose(RxUtil.<ResponBean>rxSchedulerHelper())
                        .subscribe(new Consumer<ResponBean>() {
                            @Override
                            public void accept(ResponBean fileUploadBean) throws Exception {
                                mView.hideProgress();
                                mView.exitSuccess();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.hideProgress();
                                FailException.dealThrowable(mView, throwable);
                            }
                        }));
    }

    /**
     * After either result action it releases the service connection, so each broadcast ends one
     * upload round.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.gardadex.alfa.uploadfile.success":
                    Log.d("cola", "BROADCAST_ACTION_SUCCESS =");
                    // The earlier lists are emptied, then replaced by the lists carried in the
                    // intent.
                    fileUrlList.clear();
                    fileUrlList = intent.getStringArrayListExtra("file_url_list");
                    fileIdList.clear();
                    fileIdList = intent.getStringArrayListExtra("file_id_list");
                    Log.d("cola", "id =" + fileIdList.size());

                    // uploadHeadImg sends exactly one file, so only the first id is committed; for
                    // example, ids ["57"] lead to commitHeadImg(57). An absent or empty list skips
                    // the commit.
                    if (fileIdList != null && fileIdList.size() != 0) {
                        commitHeadImg(Integer.parseInt(fileIdList.get(0)));
                    }
                    break;
                case "com.gardadex.alfa.uploadfile.failed":
                    ToastHelper.showToast(context, "上传失败");
                    break;
            }
            // Runs for both actions, so the service is unbound and stopped whether the upload
            // succeeded or failed.
            if (mServiceConn != null) {
                destroyConn();
            }
        }
    }
}
