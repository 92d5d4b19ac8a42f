/*
 * Lets the user pick a city and returns it to the caller as a RESULT_OK intent extra under CITY.
 * initViews loads and pinyin-sorts the city list, then puts a locating row and a hot-city row on
 * top. It also binds the list, the side bar's jump-to-label and the click handlers. It then asks
 * for the location permission and, once it is held, runs a one-shot AMap location whose callback
 * rewrites the top row's name. The search icon hands the city names, minus the two top rows, to
 * SearchCityActivity, and a name picked there is relayed back as this activity's own result.
 */
package com.gardadex.milv.search;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.view.CityAdapter;
import com.gardadex.milv.view.CityData;
import com.gardadex.milv.view.CityItem;
import com.gardadex.milv.view.PinyinComparator;
import com.gardadex.milv.view.SideBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市
 */

public class SelectCityActivity extends BaseActivity {

    SideBar sidebar;
    TextView textView;
    RecyclerView recyclerView;
    /**
     * Side bar labels in display order; SideBar reports the tapped label's index, and onSelect
     * uses that index into this array.
     */
    String[] letters = new String[]{"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    List<CityItem> cityList = new ArrayList<>();
    CityAdapter adapter;
    private int mToPosition;
    boolean move;

    public static final String CITY = "city";
    public static final int REQUEST_SEARCH = 200;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        sidebar = findViewById(R.id.sidebar);
        textView = findViewById(R.id.text);
        recyclerView = findViewById(R.id.recyclerview);

        // Sorting happens before the two fixed rows are inserted, so they stay at the top instead
        // of being ordered among the cities.
        cityList = CityData.getSampleContactList(this);
        Collections.sort(cityList, new PinyinComparator());

        final CityItem hotItem = new CityItem("北京", "热门");
        CityItem locatingItem = new CityItem("定位中...", "定位城市:");
        adapter = new CityAdapter(cityList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row returns its city name and closes the screen; a hot-city tap goes
                // the same way with the name the adapter passes.
                returnCity(cityList.get(position).cityName);
            }
        });
        adapter.setOnHotCitySelectListener(new CityAdapter.OnHotCitySelectListener() {
            @Override
            public void onCitySelect(String city) {
                returnCity(city);
            }
        });
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Each insert goes to index 0, so the later one ends up first: after both calls the
        // locating row is at 0 and the hot row at 1. The location callback writes to index 0 and
        // cityFilter skips indexes 0 and 1, so both rely on this order.
        cityList.add(0, hotItem);
        cityList.add(0, locatingItem);

        sidebar.setTextView(textView);
        sidebar.setLetters(letters);
        sidebar.setOnSideBarSelectListener(new SideBar.OnSideBarSelectListener() {
            @Override
            public void onSelect(int position) {
                // Walks the list from the top and scrolls the first matching row to the top of the
                // view; if no row matches, nothing moves. For example, tapping C scrolls to the
                // first city whose pinyin begins with C.
                for (int i = 0; i < cityList.size(); i++) {
                    String first = String.valueOf(cityList.get(i).cityPinYin.charAt(0));
                    // Single-letter labels match on the first pinyin character; multi-character
                    // labels match when cityPinYin starts with the whole label.
                    if (first.equals(letters[position]) || cityList.get(i).cityPinYin.startsWith(letters[position])) {
                        manager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        // Started here so the locating row can be filled in as soon as the list is shown.
        getLocation();
    }

    public static final int PERMISSION_CODE = 100;
    public static final int PERMISSION_SETTING_CODE = 10;

    public void getLocation() {
        // Without the permission, the request result comes back through callback(this) to the two
        // methods annotated with PERMISSION_CODE; with it, location starts at once.
        if (!checkHasPermission(Permission.LOCATION)) {
            AndPermission.with(this)
                    .requestCode(PERMISSION_CODE) //自定义请求code和reation
                    .permission(Permission.LOCATION) // 申请多个权限。
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // Shown when the library asks for a rationale; the dialog continues or
                            // cancels the request through the given Rationale.
                            AndPermission.rationaleDialog(SelectCityActivity.this, rationale).show();
                        }
                    })
                    .callback(this)
                    .start();
        } else {
            getLocationCity();
        }
    }

    /**
     * 获取当前城市
     */
    private void getLocationCity() {
        // The client is built once and reused; later calls only restart it, so the listener
        // attached in initLocation stays in place.
        if (mLocationClient == null) {
            initLocation();
        }
        startLocation();
    }

    @PermissionYes(PERMISSION_CODE)
    private void getPermissionYes(List<String> grantPermissions) {
        // Both the granted and the denied callback re-check the real permission state instead of
        // relying on the list they receive. If the permission is still missing, they fall back to
        // the settings dialog under PERMISSION_SETTING_CODE.
        if (checkHasPermission(Permission.LOCATION)) {
            getLocationCity();
        } else {
            AndPermission.defaultSettingDialog(this, PERMISSION_SETTING_CODE).show();
        }
    }

    /**
     * 获取权限失败，按需定义是否弹窗提示，或做一些操作
     */
    @PermissionNo(PERMISSION_CODE)
    private void getPermissionNo(List<String> deniedPermissions) {
        if (checkHasPermission(Permission.LOCATION)) {
            getLocationCity();
        } else {
            AndPermission.defaultSettingDialog(this, PERMISSION_SETTING_CODE).show();
        }
    }


    /**
     * 检查是否有某些权限，在申请权限之前，需要检查某个权限是否授予了。
     */
    public boolean checkHasPermission(String[]... permissions) {
        // Returns true only when every permission in every array is granted, and stops at the
        // first denied one. With no arrays, or only empty ones, the loop never runs and the result
        // stays false.
        boolean isHasPermission = false;
        for (int i = 0; i < permissions.length; i++) {
            String[] item = permissions[i];
            for (int j = 0; j < item.length; j++) {
                isHasPermission = PermissionChecker.checkSelfPermission(this, item[j]) == PackageManager
                        .PERMISSION_GRANTED;
                if (!isHasPermission) {
                    return false;
                }
            }
        }
        return isHasPermission;
    }


    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //获取默认option设置
        mLocationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Only the top row is updated: it gets the city name on error code 0 and a failure
                // text otherwise, and notifyItemChanged(0) redraws just that row. A null location
                // is ignored, and the row keeps its placeholder text.
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {   //解析定位结果
                        String city = aMapLocation.getCity();
                        cityList.get(0).cityName = city;
                        adapter.notifyItemChanged(0);
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                        cityList.get(0).cityName = "定位失败";
                        adapter.notifyItemChanged(0);
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        };
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
    }


    /**
     * 开始定位。
     */
    private void startLocation() {
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();

    }

    @Override
    protected void onDestroy() {
        // Stops and releases the client before the activity goes, and clears the field so that
        // getLocationCity would have to build a new one.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds a high-accuracy, single-shot request that also asks for address data, with an
        // HTTP timeout of 30000 ms, which is 30 seconds.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置gps不优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(true);//设置为单次定位
        mOption.setOnceLocationLatest(true);//设置等待wifi刷新
        // setLocationProtocol is static, so it sets the protocol for AMap location in the whole
        // process, not just for this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        return mOption;
    }

    /**
     * Every exit with a city goes through here: the name is put under CITY, the result is
     * RESULT_OK and the screen finishes.
     */
    private void returnCity(String city) {
        Intent data = new Intent();
        data.putExtra(CITY, city);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick({R.id.left_layout, R.id.icon_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            case R.id.left_layout:
                finish();
                break;
            case R.id.icon_search:
                // The search screen gets a new list of the city names, and its choice arrives in
                // onActivityResult under REQUEST_SEARCH.
                Intent intent = new Intent(this, SearchCityActivity.class);
                intent.putStringArrayListExtra(CITY, cityFilter());
                startActivityForResult(intent, REQUEST_SEARCH);
                break;
        }
    }

    private ArrayList<String> cityFilter() {
        ArrayList<String> cities = new ArrayList<String>();
        // Starting at 2 leaves out the locating and hot rows inserted at the front; if the list
        // holds only those two rows, the result is empty.
        for (int i = 2; i < cityList.size(); i++) {
            cities.add(cityList.get(i).cityName);
        }
        return cities;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_SEARCH that carries data is relayed: the string the
        // search screen stored under CITY becomes this screen's result, and this screen finishes
        // too.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH:
                    if (data != null) {
                        returnCity(data.getStringExtra(SelectCityActivity.CITY));
                    }
                    break;
            }
        }
    }

    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void showError(String errMsg) {

    }
}
