/*
 * Publishes a post made of text, an optional location and optional photos. commitDongtai either
 * hands the chosen photos to an upload service and waits for a local broadcast carrying the
 * uploaded file ids, or goes straight to commit, which sends the request and closes the screen
 * after a short delay. Location comes from an AMap client once location permission is held, and
 * the city picker reads a bundled address JSON into province and city lists on first use. Photo
 * selection checks camera and storage permission and counts grants in mPermissionNum before
 * opening the picker. detachView unbinds the service, unregisters the receiver and releases the
 * location client.
 */
package com.gardadex.milv.group;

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
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.gardadex.milv.R;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CityBean;
import com.gardadex.milv.bean.PublishDongtaiBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.PublishDongtaiImp;
import com.gardadex.milv.upload.UploadCloudService;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.LocalJsonResolutionUtils;
import com.gardadex.milv.util.PermissionUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CustomToast;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * mView is the activity itself, so every UI change, service call and permission request goes
 * through it.
 */
public class PublishDongtaiPresent extends RxPresenter<PublishDongtaiActivity> implements PublishDongtaiImp.Present {
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Local paths copied in by commitDongtai; the binder reads them only when the upload service
     * connects.
     */
    private ArrayList<String> mPhotoList;
    private ArrayList<String> fileUrlList;
    /**
     * Ids taken from the upload success broadcast and joined by commit into img_list_ids.
     */
    private ArrayList<String> fileIdList;
    /**
     * Request code that routes the camera and storage result to the handlers annotated with it;
     * the photo picker is also started with the number 100.
     */
    public static final int PERMISSION_CODE = 100;
    public static final int PERMISSION_LOCATION_CODE = 200;
    /**
     * Request code for the system settings dialog shown when a permission is still not held after
     * a request.
     */
    public static final int PERMISSION_SETTING_CODE = 10;
    private String location;
    /**
     * Largest number of items the picker may return, set by getPhoto before any permission check.
     */
    private int mPhotoNum;
    /**
     * Running count of permissions confirmed as held; set to 2 directly in getPhoto and otherwise
     * only incremented by the grant callbacks.
     */
    private int mPermissionNum;
    /**
     * Outcome of the latest permission check; selectPhoto also passes it to the picker to decide
     * whether the camera entry is offered.
     */
    private boolean hasPermission;
    /**
     * Non-null from binding until destroyConn, which is how the receiver knows the service still
     * needs tearing down.
     */
    private ServiceConnection mServiceConn;
    /**
     * Index i of mProvinceList matches list i of mCityList, which holds that province's city
     * names; both stay empty until the picker is first opened.
     */
    private ArrayList<String> mProvinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> mCityList = new ArrayList<>();
    private String content;

    {
        mPhotoList = new ArrayList<>();
        fileUrlList = new ArrayList<>();
        fileIdList = new ArrayList<>();
        this.hasPermission = false;
    }

    @Override
    public void commitDongtai(String location, String content, ArrayList<String> mPhotoList) {
        this.location = location;
        this.content = content;
        if (mPhotoList != null && mPhotoList.size() > 0) {
            // Copies into the presenter's own list, which the service binder reads once it
            // connects.
            this.mPhotoList.clear();
            this.mPhotoList.addAll(mPhotoList);
            startUploadImageService();
        } else {
            commit();
        }

        // The progress indicator is shown after either path starts, and is hidden in commit()'s
        // success or error callback, or when the upload fails.
        mView.showProgress();
    }

    /**
     * Builds the request from the saved fields and the uploaded ids, then posts it.
     */
    private void commit() {
        PublishDongtaiBean data = new PublishDongtaiBean();
        data.content = content;
        // The location is sent only while the view's isShowLocation flag is set; otherwise it is
        // set to null.
        if (mView.isShowLocation) {
            data.location = location;
        } else {
            data.location = null;
        }
        // Joins ids with commas: for ["7","9","12"], i=0 sets "7", then "7,9", then "7,9,12". With
        // no ids the loop does not run and img_list_ids is left as the bean created it.
        for (int i = 0; i < fileIdList.size(); i++) {
            if (i != 0) {
                data.img_list_ids += "," + fileIdList.get(i);
            } else {
                data.img_list_ids = fileIdList.get(i);
            }
        }
        // The subscription is passed to addSubscrebe so it is held with the presenter's other
        // subscriptions.
        Disposable subscrebe = RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .publishDongtai(data)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean responBean) throws Exception {
                        mView.hideProgress();
                        CustomToast customToast = new CustomToast(mView, "发布成功",mView.getString(R.string.icon_success));
                        // Waits 2000 ms before setting RESULT_OK and finishing, so the success
                        // toast has time to show; the task cancels its own timer when it runs.
                        final Timer timer = new Timer();
                        TimerTask tt = new TimerTask() {
                            @Override
                            public void run() {
                                mView.setResult(Activity.RESULT_OK);
                                mView.finish();
                                timer.cancel();
                            }
                        };
                        timer.schedule(tt, 2000);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        FailException.dealThrowable(mView, throwable);
                    }
                });
        addSubscrebe(subscrebe);
    }

    public AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient = null;

    @Override
    public void getLocationCity() {
        if (PermissionUtil.checkHasPermission(Permission.LOCATION)) {
            initLocation();
            startLocation();
        } else {
            AndPermission.with(mView)
                    .requestCode(PERMISSION_LOCATION_CODE)
                    .permission(Permission.LOCATION)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(mView, rationale).show();
                        }
                    }).callback(this).start();
            hasPermission = false;
        }
    }

    @Override
    public void showCityPicker() {
        // The bundled JSON is read only while the province list is empty, so later opens reuse the
        // parsed lists.
        if (mProvinceList != null && mProvinceList.size() == 0) {
            initCityData();
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(mView, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String str;
                        // When the chosen city has the same name as its province, only one name is
                        // shown; otherwise the text is "Province-City".
                        if (mProvinceList.get(options1).equals(mCityList.get(options1).get(options2))) {
                            str = mProvinceList.get(options1);
                        } else {
                            str = mProvinceList.get(options1)
                                    + "-" + mCityList.get(options1).get(options2);
                        }
                        mView.selectCity(str);
                    }
                }).setLinkage(true)
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();
        pickerView.setPicker(mProvinceList, mCityList);
        pickerView.show();
    }

    /**
     * Walks the parsed tree with provinces at the top and cities below them; province names go to
     * mProvinceList and each province's city names become one list in mCityList.
     */
    private void initCityData() {
        String text_json = LocalJsonResolutionUtils.getJson(mView, "address.json");
        ArrayList<CityBean> cityResponBeans = LocalJsonResolutionUtils.jsonToArrayList(text_json, CityBean.class);
        for (int i = 0; i < cityResponBeans.size(); i++) {
            ArrayList<String> list = new ArrayList<>();
            ArrayList<ArrayList<String>> cityList1 = new ArrayList<>();
            for (int j = 0; j < cityResponBeans.get(i).getChildren().size(); j++) {
                ArrayList<String> citys = new ArrayList<>();
                for (int k = 0; k < cityResponBeans.get(i).getChildren().get(j).getChildren().size(); k++) {
                    citys.add(cityResponBeans.get(i).getChildren().get(j).getChildren().get(k).getText());
                }
                cityList1.add(citys);
                list.add(cityResponBeans.get(i).getChildren().get(j).getText());
            }
            mProvinceList.add(cityResponBeans.get(i).getText());
            mCityList.add(list);
        }
    }

    @Override
    public void getPhoto(int num) {
        // A count of zero or less returns before any permission prompt or picker is shown.
        if (num <= 0) {
            return;
        }
        mPhotoNum = num;
        if (PermissionUtil.checkHasPermission(Permission.STORAGE) && PermissionUtil.checkHasPermission(Permission.CAMERA)) {
            hasPermission = true;
            // A count of 2 or more means both camera and storage are granted (a grant reports
            // CAMERA plus STORAGE's read and write names); the callbacks open the picker then.
            mPermissionNum = 2;
            selectPhoto();
        } else {
            AndPermission.with(mView)
                    .requestCode(PERMISSION_CODE)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(mView, rationale).show();
                        }
                    }).callback(this).start();
            hasPermission = false;
        }
    }

    @PermissionYes(PERMISSION_CODE)
    private void getPermissionYes(List<String> grantedPermissions) {
        for (int i = 0; i < grantedPermissions.size(); i++) {
            if (PermissionUtil.checkHasPermission(grantedPermissions.get(i))) {
                // A location grant arriving under this code also starts locating.
                if (grantedPermissions.get(i).equals(Permission.LOCATION)) {
                    initLocation();
                    startLocation();
                }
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

    @PermissionYes(PERMISSION_LOCATION_CODE)
    private void getLocationPermissionYes(List<String> grantedPermissions) {
        // Only the first reported name is checked before locating starts.
        if (PermissionUtil.checkHasPermission(grantedPermissions.get(0))) {
            initLocation();
            startLocation();
            mPermissionNum++;
            hasPermission = true;
        } else {
            AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
            hasPermission = false;
        }
    }

    @PermissionNo(PERMISSION_LOCATION_CODE)
    private void getLocationPermissionNo(List<String> deniedPermissions) {
        for (int i = 0; i < deniedPermissions.size(); i++) {
            if (PermissionUtil.checkHasPermission(deniedPermissions.get(i))) {
                hasPermission = true;
                initLocation();
                startLocation();
            } else {
                AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
                hasPermission = false;
            }
        }
    }

    @PermissionNo(PERMISSION_CODE)
    private void getPermissionNo(List<String> deniedPermissions) {
        for (int i = 0; i < deniedPermissions.size(); i++) {
            if (PermissionUtil.checkHasPermission(deniedPermissions.get(i))) {
                hasPermission = true;
            } else {
                AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
                hasPermission = false;
            }
        }

        // The picker opens only if earlier grants brought the count to 2 and the last check above
        // passed.
        if (mPermissionNum >= 2 && hasPermission) {
            selectPhoto();
        }
    }

    /**
     * Any previous client is stopped and destroyed before a new one replaces it, so no more than
     * one client is locating at a time.
     */
    private void initLocation() {
        mView.mTvLocation.setText("定位中...");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(mView.getApplicationContext());
        mLocationOption = getDefaultOption();
        mLocationClient.setLocationOption(mLocationOption);
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    // An error code of 0 means a successful fix; the city replaces the label and
                    // fills cityStr only when the view's needLocation flag is set.
                    if (location.getErrorCode() == 0) {
                        mView.mTvLocation.setText("定位当前城市");
                        if (mView.needLocation) {
                            mView.mTvLocation.setText(location.getCity());
                            mView.cityStr = location.getCity();
                        }
                    } else {
                        mView.mTvLocation.setText("定位失败");
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(true);//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    /**
     * Needs initLocation to have run first, since it uses mLocationClient without a null check.
     */
    private void startLocation() {
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * The picker allows up to mPhotoNum items and returns its result to the activity with code
     * 100; any exception while starting it is shown as a toast asking the user to check
     * permissions.
     */
    private void selectPhoto() {
        try {
            Matisse.from(mView)
                    .choose(MimeType.ofAll())
                    .capture(hasPermission)
                    .captureStrategy(new CaptureStrategy(true, "com.gardadex.milv.fileprovider"))
                    .countable(true)
                    .maxSelectable(mPhotoNum)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(100);
        } catch (Exception e) {
            ToastHelper.showToast(mView, "请检查你的权限");
        }
    }

    private void startUploadImageService() {
        // The receiver is registered before the service starts, so its result broadcast cannot
        // arrive before anyone is listening.
        registerReceiver();
        Intent startUploadCloudService = new Intent(mView, UploadCloudService.class);
        mView.startService(startUploadCloudService);
        try {
            mServiceConn = new UploadImageServiceConnection();
            // Bind flag 0 does not create the service; it relies on the startService call above
            // having started it.
            mView.bindService(startUploadCloudService, mServiceConn, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detachView() {
        // Tears down the upload connection and the location client so neither outlives the screen.
        super.detachView();
        destroyConn();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Listens for the upload service's success and failure actions through a local, in-process
     * broadcast.
     */
    private void registerReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mView);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gardadex.alfa.uploadfile.success");
        filter.addAction("com.gardadex.alfa.uploadfile.failed");

        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, filter);
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On success, the broadcast's url and id lists replace the fields and commit sends the
            // post; on failure, the progress indicator is hidden and a toast is shown.
            switch (intent.getAction()) {
                case "com.gardadex.alfa.uploadfile.success":
                    Log.d("cola", "BROADCAST_ACTION_SUCCESS =");
                    fileUrlList.clear();
                    fileUrlList = intent.getStringArrayListExtra("file_url_list");
                    fileIdList.clear();
                    fileIdList = intent.getStringArrayListExtra("file_id_list");
                    commit();
                    break;
                case "com.gardadex.alfa.uploadfile.failed":
                    mView.hideProgress();
                    ToastHelper.showToast(context, "上传失败");
                    break;
                default:
                    break;
            }

            // After either result the service connection is torn down; the null check stops a
            // later broadcast from unbinding a second time.
            if (mServiceConn != null) {
                destroyConn();
            }
        }
    }

    /**
     * Unregisters the receiver, then unbinds, clears and stops the service; errors from these
     * calls are printed instead of thrown.
     */
    public void destroyConn() {
        try {
            if (localReceiver != null) {
                localBroadcastManager.unregisterReceiver(localReceiver);
            }
            if (mServiceConn != null) {
                mView.unbindService(mServiceConn);
                Intent startUploadCloudService = new Intent(mView, UploadCloudService.class);
                mServiceConn = null;
                mView.stopService(startUploadCloudService);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the upload of mPhotoList with the "base_img" label as soon as the service's binder
     * arrives; a disconnect is ignored.
     */
    private class UploadImageServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            UploadCloudService.UploadFileBinder binder = (UploadCloudService.UploadFileBinder) service;
            binder.startUpload(mPhotoList, "base_img");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
