/*
 * Runs one AMap location request as soon as the service is created and only logs the outcome: the
 * city on success, or the error code and text on failure. Nothing else receives the result. onBind
 * returns null, so the service only works when started. The client is built on the application
 * instance from MyApplication and is stopped and released in onDestroy.
 */
package com.gardadex.milv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gardadex.milv.base.MyApplication;

public class LocationService extends Service {

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Kept public and without arguments because the system creates services itself.
     */
    public LocationService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化client
        mLocationClient = new AMapLocationClient(MyApplication.getInstance());

        // 设置定位监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result skips both branches.
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {   //解析定位结果
                        Log.d("cola", "定位 success "+aMapLocation.getCity());
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        Log.d("cola", "定位 失败 ErrCode:"+ aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
                Log.d("cola", "定位 失败 ");
            }
        };
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
       //设置为单次定位
        mLocationOption.setOnceLocation(true);
        // Cached locations are turned off here, unlike the option in SelectCityActivity, so each
        // request asks for a fresh fix.
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
