/*
 * Runs the offline-payment step for an order. The user first picks a single photo, and camera and
 * storage permissions are requested when needed. On commit, the photo is uploaded through a
 * started and bound UploadCloudService, and a local receiver waits for its success or failure
 * broadcast. On success, the payment request is sent with the uploaded file id. The order fields
 * saved by commitInformation are read later in commit(), so the flow must run in this order:
 * commitInformation, service connect, upload, broadcast, commit. After either broadcast,
 * destroyConn unregisters the receiver, unbinds and stops the service.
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
import android.util.Log;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.OrderPayBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.OffLinePayImp;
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

public class OffLinePayPresent extends RxPresenter<OffLinePayActivity> implements OffLinePayImp.Present {

    private static final int PERMISSION_CODE = 100;
    /**
     * Request code passed to the settings dialog shown when the camera permission is still
     * missing.
     */
    private static final int PERMISSION_SETTING_CODE = 200;
    private LocalBroadcastManager localBroadcastManager;
    private ServiceConnection mServiceConn;
    private LocalReceiver localReceiver;
    /**
     * Paths handed to the upload service on connect; commitInformation keeps exactly one entry in
     * it.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    /**
     * 上传到服务器图片地址list
     */
    private ArrayList<String> fileUrlList = new ArrayList<>();
    /**
     * 上传到服务器图片id
     */
    private ArrayList<String> fileIdList = new ArrayList<>();
    /**
     * These order fields are stored by commitInformation and only read in commit(), which runs
     * after the upload's success broadcast.
     */
    private String mOrderId;
    private String mTravelType;
    private String mPhoto;
    private String mOrderType;
    private String mHistory;
    /**
     * Id of the uploaded photo, taken from the first entry of the success broadcast's id list.
     */
    private String mPhotoId;
    private int mLvBi;
    String discounCouponId;

    @Override
    public void addPhoto() {
        // Only the camera permission decides whether the picker can open. Otherwise camera and
        // storage are both requested, and callback(this) routes the result to the annotated
        // handlers below.
        if (PermissionUtil.checkHasPermission(Permission.CAMERA)) {
            selectPhoto();
        } else {
            AndPermission.with(mView).requestCode(PERMISSION_CODE).permission(Permission.CAMERA, Permission.STORAGE).rationale(new RationaleListener() {
                @Override
                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                    // Shows the library's rationale dialog when the system asks for an explanation
                    // before re-requesting.
                    AndPermission.rationaleDialog(mView, rationale).show();
                }
            }).callback(this).start();
        }
    }

    @Override
    public void commitInformation(String orderId, String orderType, String history, String photo, int lvBi, String mDiscountCoupon) {
        // Saved before the upload starts, because commit() reads them asynchronously once the
        // success broadcast arrives.
        discounCouponId=mDiscountCoupon;
        mLvBi = lvBi;
        mOrderId = orderId;
        mOrderType = orderType;
        mHistory = history;
        // Clearing and then adding leaves the list with only this photo, so a repeated commit
        // never uploads an older photo too.
        if (mPhotoList.size() > 0) {
            mPhotoList.clear();
        }
        mPhotoList.add(photo);
        // The progress stays visible until the failure broadcast or either commit() callback hides
        // it.
        mView.showProgress();
        startUploadImageService();
    }

    /**
     * Runs on grant, but re-checks the camera permission because the grant may cover only part of
     * the request; if it is still missing, the settings dialog opens.
     */
    @PermissionYes(PERMISSION_CODE)
    private void getPermissionYes(List<String> grantedPermissions) {
        if (PermissionUtil.checkHasPermission(Permission.CAMERA)) {
            selectPhoto();
        } else {
            AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
        }
    }

    /**
     * Denial is handled like grant: if the camera permission was granted while storage was
     * refused, the picker still opens.
     */
    @PermissionNo(PERMISSION_CODE)
    private void getPermissionNo(List<String> grantedPermissions) {
        if (PermissionUtil.checkHasPermission(Permission.CAMERA)) {
            selectPhoto();
        } else {
            AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
        }
    }

    private void selectPhoto() {
        try {
            // Opens the Matisse picker for one item of any MIME type. In-picker capture is enabled
            // only when storage permission is held, and the given FileProvider authority is used
            // for captured files. The result returns to mView's onActivityResult with request code
            // 100. Any exception becomes a toast asking the user to check permissions.
            Matisse.from(mView)
                    .choose(MimeType.ofAll())
                    .capture(PermissionUtil.checkHasPermission(Permission.STORAGE)).captureStrategy(
                    new CaptureStrategy(true, "com.gardadex.milv.fileprovider")).
                    countable(true)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(100);
        } catch (Exception e) {
            ToastHelper.showToast(mView, "请检查你的权限");
        }
    }

    private void startUploadImageService() {
        // The receiver is registered before the service starts, so a result broadcast cannot
        // arrive with no listener.
        registerReceiver();
        Intent service = new Intent(mView, UploadCloudService.class);
        mView.startService(service);
        try {
            mServiceConn = new UploadImageServiceConnection();
            // Binding with flags 0 does not create the service, so the explicit startService above
            // is what runs it. The upload itself begins in onServiceConnected.
            mView.bindService(service, mServiceConn, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mView);
        IntentFilter intentFilter = new IntentFilter();
        // The receiver listens only for these two local actions, which LocalReceiver switches on.
        intentFilter.addAction("com.gardadex.alfa.uploadfile.success");
        intentFilter.addAction("com.gardadex.alfa.uploadfile.failed");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Unregisters the receiver, unbinds and stops the service. The first exception is printed and
     * the remaining steps are skipped.
     */
    public void destroyConn() {
        try {
            if (localReceiver != null) {
                localBroadcastManager.unregisterReceiver(localReceiver);
            }
            mView.unbindService(mServiceConn);
            Intent stopIntent = new Intent(mView, UploadCloudService.class);
            // Nulling the connection lets LocalReceiver see that teardown already ran.
            mServiceConn = null;
            mView.stopService(stopIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to the upload outcome. Failure hides progress with a toast; success stores the
     * returned lists and calls commit(). Either way it then tears down the service connection.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // 图片上传失败
                case "com.gardadex.alfa.uploadfile.failed":
                    ToastHelper.showToast(context, "上传失败");
                    mView.hideProgress();
                    break;
                // 图片上传成功
                case "com.gardadex.alfa.uploadfile.success":
                    Log.d("cola", "BROADCAST_ACTION_SUCCESS =");
                    fileUrlList.clear();
                    // The field is replaced with the broadcast's list, so the earlier clear() only
                    // empties the old list object.
                    fileUrlList = intent.getStringArrayListExtra("file_url_list");
                    fileIdList.clear();
                    fileIdList = intent.getStringArrayListExtra("file_id_list");
                    // Index 0 is taken because commitInformation always uploads exactly one photo.
                    mPhotoId = fileIdList.get(0);
                    commit();
                    break;
                default:
                    break;
            }
            if (mServiceConn != null) {
                // Teardown runs right after commit() only subscribes; the payment request itself
                // continues asynchronously through the presenter's subscription.
                destroyConn();
            }
        }
    }

    /**
     * When the bind completes, the binder is cast to UploadFileBinder and the single-photo list is
     * uploaded under the "base_img" tag.
     */
    private class UploadImageServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((UploadCloudService.UploadFileBinder) service).startUpload(mPhotoList, "base_img");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    private void commit() {
        // Sends the offline-payment request with fixed "offline" and "app" arguments, the saved
        // order fields and the uploaded photo id. The subscription goes through addSubscrebe of
        // the base presenter. Both outcomes hide progress: success calls commitSuccess, and errors
        // go to FailException, which needs mView as an Activity.
        addSubscrebe(RetrofitManager.getInstance(mView).getApiService(Api.class).orderPayOffLine("offline","app", mOrderId, mOrderType, mHistory, mPhotoId, mLvBi,discounCouponId).compose(RxUtil.<OrderPayBean>rxSchedulerHelper()).subscribe(new Consumer<OrderPayBean>() {
            @Override
            public void accept(OrderPayBean orderPayBean) throws Exception {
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
