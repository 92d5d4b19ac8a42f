/*
 * Presents the custom travel request screen: it checks location permission, runs a location fix to
 * fill in the departure city, and validates the form before submitting it. checkPermission either
 * locates at once or asks for permission. The answer to that request comes back to
 * getPermissionYes or getPermissionNo, which check the system state again and then either locate
 * or open the settings dialog. commitOrder reads the form fields straight from the view, sends the
 * order through the API service and reports the outcome back to the view.
 */
package com.gardadex.milv.customneed;

import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gardadex.milv.R;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CustomTravelBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.CustomNeedImp;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.TimeUtils;
import com.gardadex.milv.view.CustomToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

/**
 * Holds the location client, its option and its listener in public fields; they stay null until
 * initLocation first runs.
 */
public class CustomNeedPresent extends RxPresenter<CustomNeedActivity> implements CustomNeedImp.Present {
    public AMapLocationClientOption mLocationOption = null;        //声明AMapLocationClientOption对象

    //声明mLocationClient对象
    public AMapLocationClient mLocationClient = null;

    //声明定位回调监听器
    public AMapLocationListener mLocationListener;
    public static final int PERMISSION_CODE = 100;//定位权限请求码
    /**
     * Passed to the settings dialog when location permission is still missing after a request.
     */
    public static final int PERMISSION_SETTING_CODE = 10;//前往设置界面

    @Override
    public void getLocationCity() {
        // initLocation must run first, because startLocation uses the client and option it
        // creates.
        initLocation();
        startLocation();
    }

    @Override
    public void checkPermission() {
        String[] permissions = Permission.LOCATION;
        boolean hasPermission = checkHasPermission(permissions);
        if (!hasPermission) {
            // With callback(this), the library delivers the result to the annotated handlers in
            // this class that match PERMISSION_CODE.
            AndPermission.with(mView)
                    .requestCode(PERMISSION_CODE)
                    .permission(permissions)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(mView, rationale).show();
                        }
                    })
                    .callback(this)
                    .start();
        } else {
            getLocationCity();
        }
    }

    @Override
    public void commitOrder() {
        // Type is 1 only when the type label equals the one fixed string. Any other text,
        // including empty, gives 2, but an empty label is rejected further down before anything is
        // sent.
        int travelType;
        if (mView.mTvType.getText().toString().equals("\u4e2a\u4eba\u5b9a\u5236"))
            travelType = 1;
        else
            travelType = 2;
        String from = mView.mTvCityFrom.getText().toString().trim();
        // Checks run in a fixed order: departure, dates, destination, type, then traveller counts.
        // The first failure shows a toast and returns without a request.
        if (TextUtils.isEmpty(from)) {
            new CustomToast(mView, "\u8bf7\u586b\u5199\u51fa\u53d1\u5730", mView.getString(R.string.icon_warnning));
            return;
        }
        long actualTime;
        int days;
        if (mView.mFirDay != null) {
            // The start date is sent in whole seconds, so 1,500,000,000,123 ms becomes
            // 1,500,000,000.
            actualTime = mView.mFirDay.getDate().getTime() / 1000;
            TimeUtils.formatTimeToString(mView.mFirDay.getDate().getTime(), "yyyy-MM-dd HH:mm:ss");
            // The day count spans the first and last selected days, and mLastDay is read whenever
            // mFirDay is set.
            days = differentDaysByMillisecond(mView.mFirDay.getDate(), mView.mLastDay.getDate());
        } else {
            new CustomToast(mView, "\u8bf7\u9009\u62e9\u51fa\u884c\u65e5\u671f", mView.getString(R.string.icon_warnning));
            return;
        }
        String to = mView.mTvCityTo.getText().toString();
        if (TextUtils.isEmpty(to)) {
            new CustomToast(mView, "\u8bf7\u9009\u62e9\u76ee\u7684\u5730", mView.getString(R.string.icon_warnning));
            return;
        }
        if (TextUtils.isEmpty(mView.mTvType.getText().toString())) {
            new CustomToast(mView, "\u8bf7\u9009\u62e9\u51fa\u884c\u7c7b\u578b", mView.getString(R.string.icon_warnning));
            return;
        }
        String textAdult = mView.mTvAdultNum.getText().toString();
        // Each count is parsed by dropping the label's last character, so a label of "2" plus one
        // trailing character yields "2".
        String adults = textAdult.substring(0, textAdult.length() - 1);
        String textKid = mView.mTvKidNum.getText().toString();
        String children = textKid.substring(0, textKid.length() - 1);
        // Counts are compared as strings, so only an exact "0" counts as none.
        if (adults.equals("0") && children.equals("0")) {
            new CustomToast(mView, "\u51fa\u884c\u4eba\u6570\u4e0d\u80fd\u4e3a0", mView.getString(R.string.icon_warnning));
            return;
        }
        // Children with no adult are rejected.
        if (!children.equals("0") && adults.equals("0")) {
            new CustomToast(mView, "\u81f3\u5c11\u8981\u6709\u4e00\u4e2a\u5927\u4eba\u51fa\u884c", mView.getString(R.string.icon_warnning));
            return;
        }
        // A child count of "0" is sent as null rather than as "0".
        children = children.equals("0") ? null : children;
        String remarks = mView.mEtRemarks.getText().toString();
        // The response body is not read. Success only tells the view the order went through, and
        // errors go to FailException.dealThrowable with the view as context.
        Disposable subscription = RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .customTravel(travelType, from, to, days,
                        actualTime, adults, children, mView.mId, mView.provider_id, remarks)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CustomTravelBean>() {
                    @Override
                    public void accept(CustomTravelBean customTravelBean) throws Exception {
                        mView.commitOrderSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView, throwable);
                    }
                });
        // Registers the subscription with the base presenter alongside its other requests.
        addSubscrebe(subscription);
    }

    @Override
    public void destoryLocationClient() {
        // 销毁定位客户端，同时销毁本地定位服务。
        if (mLocationClient != null) {
            // Stops before destroying. The field is not cleared here; initLocation assigns a new
            // client right after calling this.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * 获取权限成功
     */
    @PermissionYes(PERMISSION_CODE)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Checks the system state again instead of trusting the granted list, so a partial grant
        // still leads to the settings dialog.
        String[] permissions = Permission.LOCATION;
        boolean hasPermission = checkHasPermission(permissions);
        if (hasPermission) {
            getLocationCity();
        } else {
            AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
        }

    }

    /**
     * 获取权限失败，仍再检查一次权限，未满足则前往设置界面
     */
    @PermissionNo(PERMISSION_CODE)
    private void getPermissionNo(List<String> grantedPermissions) {
        // Same check as the grant handler: if the system reports the permissions granted anyway,
        // location starts; otherwise the user is sent to settings.
        String[] permissions = Permission.LOCATION;
        boolean hasPermission = checkHasPermission(permissions);
        if (hasPermission) {
            getLocationCity();
        } else {
            AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
        }
    }

    /**
     * 检查权限是否满足
     *
     * @param perms 检查的权限
     * @return 是否满足
     */
    public boolean checkHasPermission(String[]... perms) {
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // Starts true and ANDs in each result, so one denied permission makes the answer false.
        // With no arrays, or only empty ones, the result stays true.
        boolean hasPermission = true;
        for (int i = 0; i < perms.length; i++) {
            String[] permsTemp = perms[i];
            for (int j = 0; j < permsTemp.length; j++) {
                int noPermissionCode = PermissionChecker.checkSelfPermission(mView, permsTemp[j]);
                hasPermission &= noPermissionCode == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return hasPermission;
    }

    /**
     * 比较日
     */
    public static int differentDaysByMillisecond(Date startDate, Date endDate) {
        // Counts whole days by integer division of the millisecond gap, truncating, so 2 days and
        // 5 hours gives 2.
        int days = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
        // A gap under 24 hours gives 0, which is reported as 1 day.
        return days == 0 ? 1 : days;
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        // Set for a single fix per start, which is enough to fill one departure field.
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新
        // setLocationProtocol is static, so it applies to the option class as a whole, not just to
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Stops and destroys any previous client, so repeated getLocationCity calls do not leave
        // an older client running.
        destoryLocationClient();
        //初始化client
        mLocationClient = new AMapLocationClient(mView.getApplicationContext());
        mLocationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Only a result with error code 0 is treated as a fix. Any other code notifies the
                // view and logs the code and the error info.
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        // When province and city have the same name, only the city is passed on;
                        // otherwise both are passed, joined by a separator character.
                        if (location.getProvince().equals(location.getCity())) {
                            mView.getLocationSuccess(location.getCity());
                        } else {
                            mView.getLocationSuccess(location.getProvince() + "\u3001" + location.getCity());
                        }
                    } else {
                        mView.getLocationFail();
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

}
