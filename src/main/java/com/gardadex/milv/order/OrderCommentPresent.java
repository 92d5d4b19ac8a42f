/*
 * Drives the order review screen: it checks camera and storage permissions, opens a photo picker,
 * uploads the chosen photos through a bound local service, and posts the review to one of two API
 * endpoints. The public commitComment stores the review fields, then either posts at once or
 * starts the upload. The upload result returns through a local broadcast receiver, which posts the
 * review with the returned image ids and then releases the service binding and the receiver.
 * getPhoto and the two permission callbacks share hasPermission and mPermissionNum. activtyDestory
 * releases any binding and receiver still held.
 */
package com.gardadex.milv.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CommitCommentBean;
import com.gardadex.milv.bean.FollowCommentBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.OrderCommentImp;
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

/**
 * Presenter for OrderCommentActivity; every view call goes through mView, which also serves as the
 * Context for services, broadcasts, toasts and network requests.
 */
public class OrderCommentPresent extends RxPresenter<OrderCommentActivity> implements OrderCommentImp.Present {

    /**
     * One request code is used for the permission request, its callbacks and the picker result, so
     * the activity must look for 100 when the picker returns.
     */
    public final static int PERMISSION_CODE = 100;
    /**
     * Request code passed to the settings dialog that is shown when a permission is still missing.
     */
    public final static int PERMISSION_SETTING_CODE = 10;

    /**
     * Holds the result of the last permission checked, and also decides whether the picker offers
     * camera capture.
     */
    private boolean hasPermission = false;

    /**
     * A value of 1 selects the custom-order endpoint; any other value selects the follow-order
     * endpoint.
     */
    private int mOrderType;
    private String mOrderId;
    /**
     * Set to null when the user entered no text, so an empty string is never sent.
     */
    private String mContent;
    private int mServerStar;
    private int mDesignStar;
    private int mExperienceStar;
    /**
     * Non-null only while an upload service binding is held; destroyConn sets it back to null.
     */
    private ServiceConnection mServiceConn;
    /**
     * Local paths handed to the upload service, refilled on each commit.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    private ArrayList<String> fileUrlList = new ArrayList<>();
    private ArrayList<String> fileIdList = new ArrayList<>();
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Count of permissions confirmed as granted; the picker opens only once it reaches 2.
     */
    private int mPermissionNum;
    /**
     * Maximum number of items the picker lets the user select.
     */
    private int mPhotoNum;

    @Override
    public void commitComment(int type, String orderId, String content, int serverStar, int designStar, int experienceStar, ArrayList<String> list) {

        mOrderType = type;
        mOrderId = orderId;
        if (TextUtils.isEmpty(content)) {

            mContent = null;
        } else {

            mContent = content;
        }

        mServerStar = serverStar;
        mDesignStar = designStar;
        mExperienceStar = experienceStar;
        mPhotoList.clear();
        // list must not be null. For example, two paths start the upload, and the review is posted
        // only after the success broadcast arrives; an empty list posts right away with no image
        // ids.
        if (list.size() > 0) {

            mPhotoList.addAll(list);
            startUploadImageService();
        } else {

            commitComment(null);
        }
    }

    @Override
    public void getPhoto(int maxPhotoNum) {
        mPhotoNum = maxPhotoNum;
        // Both storage and camera must already be held to skip the request; if either is missing,
        // both are requested again.
        if (PermissionUtil.checkHasPermission(Permission.STORAGE) && PermissionUtil.checkHasPermission(Permission.CAMERA)){

            hasPermission = true;
            mPermissionNum = 2;
            selectPhoto();
        } else {

            // The result arrives later in the PERMISSION_CODE methods below, through
            // callback(this), so hasPermission stays false until they run.
            AndPermission.with(mView)
                    .requestCode(PERMISSION_CODE)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {

                            // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                            AndPermission.rationaleDialog(mView, rationale).show();
                        }
                    })
                    .callback(this)
                    .start();

            hasPermission = false;
        }
    }

    @Override
    public void activtyDestory() {

        // Covers an activity closed in the middle of an upload, before a result broadcast has
        // released the binding.
        if (mServiceConn != null) {

            destroyConn();
        }
        if (localReceiver != null) {

            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    @PermissionYes(PERMISSION_CODE)
    private void getPermissionYes(List<String> grantedPermissions) {

        // Each reported permission is checked again. A permission that is still missing opens the
        // settings dialog and leaves hasPermission false if it was the last one checked. For
        // example, starting from zero, camera and storage both confirmed give a count of 2, which
        // opens the picker.
        for (int i = 0; i < grantedPermissions.size(); i++) {

            if (PermissionUtil.checkHasPermission(grantedPermissions.get(i))) {

                mPermissionNum++;
                hasPermission = true;
            } else {

                AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
                hasPermission = false;
            }
        }

        if (mPermissionNum >= 2 && hasPermission) {

            selectPhoto();
        }
    }

    @PermissionNo(PERMISSION_CODE)
    private void getPermissionNo(List<String> deniedPermissions) {

        // Denied permissions never raise the count, so this path opens the picker only if an
        // earlier grant already brought the count to 2 and the last permission rechecked turns out
        // to be held.
        for (int i = 0; i < deniedPermissions.size(); i++) {

            if (PermissionUtil.checkHasPermission(deniedPermissions.get(i))) {

                hasPermission = true;
            } else {

                AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
                hasPermission = false;
            }
        }

        if (mPermissionNum >= 2 && hasPermission) {

            selectPhoto();
        }
    }

    private void selectPhoto() {

        try {

            // Camera capture is offered only when hasPermission is true, and the selection returns
            // to the activity under request code PERMISSION_CODE.
            Matisse.from(mView)
                    .choose(MimeType.ofAll())
                    .capture(hasPermission)
                    .captureStrategy(new CaptureStrategy(true, "com.gardadex.milv.fileprovider"))
                    .countable(true)
                    .maxSelectable(mPhotoNum)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(PERMISSION_CODE);
        } catch (Exception e) {

            // Any failure while setting up the picker is shown as a permission hint toast instead
            // of being thrown.
            ToastHelper.showToast(mView, "请检查你的权限");
        }
    }

    private void startUploadImageService() {

        // The receiver is registered before the service starts, so no result broadcast can arrive
        // unheard.
        registerReceiver();

        Intent uploadImageService = new Intent(mView, UploadCloudService.class);
        // The service is started as well as bound, so it keeps running after unbinding until
        // destroyConn stops it; flag 0 binds without creating the service.
        mView.startService(uploadImageService);

        try {

            mServiceConn = new UploadImageServiceConnection();
            mView.bindService(uploadImageService, mServiceConn, 0);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void registerReceiver() {

        localBroadcastManager = LocalBroadcastManager.getInstance(mView);
        IntentFilter intentFilter = new IntentFilter();
        // 文件上传成功
        intentFilter.addAction("com.gardadex.alfa.uploadfile.success");
        // 文件上传失败
        intentFilter.addAction("com.gardadex.alfa.uploadfile.failed");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    private class UploadImageServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            UploadCloudService.UploadFileBinder binder = (UploadCloudService.UploadFileBinder)service;
            // The upload begins only when the binder arrives, using the photo list stored by
            // commitComment; its outcome comes back as a broadcast, not through this connection.
            binder.startUpload(mPhotoList, "base_img");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {


        }
    }

    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // On success the review is posted with the ids from the service; on failure progress
            // is hidden and a toast shown, and the review is not sent.
            switch (intent.getAction()) {

                case "com.gardadex.alfa.uploadfile.success":

                    Log.d("cola", "BROADCAST_ACTION_SUCCESS =");
                    fileUrlList.clear();
                    fileUrlList = intent.getStringArrayListExtra("file_url_list");

                    // ID集合
                    fileIdList.clear();
                    fileIdList = intent.getStringArrayListExtra("file_id_list");

                    Log.d("cola", "id =" + fileIdList.size());
                    commitComment(fileIdList);
                    break;
                case "com.gardadex.alfa.uploadfile.failed":

                    mView.hideProgress();
                    ToastHelper.showToast(context, "上传失败");
                    break;
            }

            // After success or failure, the service is unbound and stopped and this receiver
            // unregistered, so the next commit binds to a fresh instance.
            if (mServiceConn != null) {

                destroyConn();
            }
        }
    }

    private void destroyConn() {

        try {

            // Unbinding comes first, while mServiceConn still names the connection. The field is
            // nulled before stopping the service, so a later call from activtyDestory is skipped.
            mView.unbindService(mServiceConn);
            Intent uploadImageService = new Intent(mView, UploadCloudService.class);
            mServiceConn = null;
            mView.stopService(uploadImageService);
            // The next upload registers its own receiver, so this one must not hear its result.
            localBroadcastManager.unregisterReceiver(localReceiver);
        } catch (Exception e) {

            // If any step fails, the failure is logged and the steps after it are skipped,
            // including the receiver unregistration.
            e.printStackTrace();
        }
    }

    private void commitComment(ArrayList<String> idList) {

        // Both branches build a request bean, attach the image ids and post it; they differ in
        // bean type, field names and endpoint.
        if (mOrderType == 1) {

            CommitCommentBean bean = new CommitCommentBean();
            bean.order_sn = String.valueOf(mOrderId);
            bean.content = mContent;
            bean.route_design_rank = String.valueOf(mDesignStar);
            bean.service_rank = String.valueOf(mServerStar);
            bean.travel_experience_rank = String.valueOf(mExperienceStar);
            // Each id is appended with a trailing comma, and the last comma is cut off; a null
            // idList leaves img_ids null.
            if (idList != null) {

                for (int i = 0; i < idList.size(); i++) {

                    bean.img_ids = bean.img_ids + idList.get(i) + ",";
                }
                bean.img_ids = bean.img_ids.substring(0, bean.img_ids.length() - 1);
            } else {

                bean.img_ids = null;
            }
            // Success and error both hide the progress indicator. Only success calls
            // commitSuccess, and errors go to FailException with the view cast to Activity.
            addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).commentCustomOrder(bean)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ResponBean>() {
                        @Override
                        public void accept(ResponBean responBean) throws Exception {

                            mView.hideProgress();
                            mView.commitSuccess();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            mView.hideProgress();
                            FailException.dealThrowable((Activity) mView, throwable);
                        }
                    }));
        } else {

            FollowCommentBean bean = new FollowCommentBean();
            bean.order_sn = String.valueOf(mOrderId);
            bean.content = mContent;
            bean.service_score = String.valueOf(mDesignStar);
            bean.travel_plan_score = String.valueOf(mServerStar);
            bean.travel_experience_score = String.valueOf(mExperienceStar);
            if (idList != null) {

                for (int i = 0; i < idList.size(); i++) {

                    bean.img_ids = bean.img_ids + idList.get(i) + ",";
                }
                bean.img_ids = bean.img_ids.substring(0, bean.img_ids.length() - 1);
            } else {

                bean.img_ids = null;
            }
            // Same handling as the custom-order request, sent to the follow-order endpoint.
            addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).commentFollowOrder(bean)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ResponBean>() {
                        @Override
                        public void accept(ResponBean responBean) throws Exception {

                            mView.hideProgress();
                            mView.commitSuccess();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            mView.hideProgress();
                            FailException.dealThrowable((Activity) mView, throwable);
                        }
                    }));
        }
    }
}
