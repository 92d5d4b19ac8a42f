/*
 * Collects a custom travel request: destination, trip type, number of days, travel dates, adult
 * and child counts, departure city and remarks. Day, type, count and city choices come from
 * OptionsPickerView wheels that write straight into the text views, while destination and dates
 * come back from ChooseDestinationActivity and ChooseDateActivity through onActivityResult. The
 * presenter (CustomNeedPresent) is created in initData and then used by initViews, the click
 * handler and onDestroy, so it must exist before initViews runs. The presenter reports back
 * through the CustomNeedImp.View callbacks for location and order submission. The province and
 * city lists are read once from a bundled JSON file on a worker thread and reused by later city
 * pickers.
 */
package com.gardadex.milv.customneed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.bean.CityBean;
import com.gardadex.milv.bean.DateInfo;
import com.gardadex.milv.imp.CustomNeedImp;
import com.gardadex.milv.order.MyOrderActivity;
import com.gardadex.milv.register.LoginActivity;
import com.gardadex.milv.util.DialogUtil;
import com.gardadex.milv.util.EventEmitUtil;
import com.gardadex.milv.util.LocalJsonResolutionUtils;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.CustomToast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe:个性定制的需求界面
 */

public class CustomNeedActivity extends BaseActivity<CustomNeedPresent> implements CustomNeedImp.View {


    /**
     * Key of the Bundle that travels inside the Intents sent to and returned from the chooser
     * activities.
     */
    public static final String EXTRA = "extra";
    /**
     * Result code from the destination chooser. onActivityResult switches on resultCode, not
     * requestCode, because both choosers are launched with request code 0.
     */
    public static final int RESULT_DESINATION = 1;/*目的地*/
    public static final String COUNTRY = "country";
    /**
     * Result code from the date chooser, told apart from RESULT_DESINATION in the same
     * onActivityResult switch.
     */
    public static final int RESULT_DATE = 2;/*时间*/
    /**
     * Bundle keys for the Serializable DateInfo start and end dates returned by the date chooser.
     */
    public static final String FIRST_DAY = "fir";
    public static final String LAST_DAY = "last";
    /**
     * Bundle keys for the adult and child counts sent to ChooseDateActivity.
     */
    public static final String ADULT = "adult";
    public static final String KID = "kid";
    /**
     * Intent extras for the plan and provider, read once in initData into mId and provider_id.
     */
    public static final String PLAN_ID = "plan_id";
    public static final String PROVIDER_ID = "provider_id";
    @BindView(R.id.tv_city_to)
    TextView mTvCityTo;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_when)
    TextView mTvWhen;
    @BindView(R.id.tv_adult_num)
    TextView mTvAdultNum;
    @BindView(R.id.tv_kid_num)
    TextView mTvKidNum;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_city_from)
    TextView mTvCityFrom;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;

    /**
     * Current destination names. They are sent to the destination chooser, replaced by its result,
     * and shown joined with "、".
     */
    private ArrayList<String> mSelectCountrys = new ArrayList<>();
    /**
     * Parallel to mCityList: mCityList.get(i) holds the second-level names under
     * mProvinceList.get(i). Both stay empty until initCityData fills them.
     */
    private ArrayList<String> mProvinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> mCityList = new ArrayList<>();
    /**
     * Start and end dates, set only from a RESULT_DATE result and null until one arrives.
     */
    public DateInfo mFirDay;
    public DateInfo mLastDay;
    /**
     * Counts parsed from the picker labels. They are 0 until a value is picked and are passed to
     * the date chooser.
     */
    private int mAudltNum;
    private int mKidNum;
    /**
     * Set to true when the user taps the location row.
     */
    private boolean needLocation;
    public String mId;
    public String provider_id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_need;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
       
        // When nobody is logged in, the login screen opens and this activity finishes. finish()
        // does not return from onCreate, so super.onCreate below still runs, which Android
        // requires of every Activity.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        
        super.onCreate(savedInstanceState);
      
    }

    @Override
    public void showError(String msg) {
        // Prefixes the presenter's message with "error" so it reads as a failure.
        Toast.makeText(this, "error" + msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showSuccess(String data) {

        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void initData() {
        
        // Created here rather than in initViews, which calls mPresenter straight away.
        mPresenter = new CustomNeedPresent();
        mId = getIntent().getStringExtra(PLAN_ID);
        provider_id = getIntent().getStringExtra(PROVIDER_ID);
    }

    @Override
    protected void initViews() {
        // Also called again when the location row is tapped.
        mPresenter.checkPermission();
        // The extra may list several names joined by "、"; only the first is preselected and shown.
        // For example "A、B" selects "A".
        String country = getIntent().getStringExtra("country");

        if (!TextUtils.isEmpty(country)) {
            String[] split = country.split("、");
            // Guards the case where the extra holds only separators. For example "、" splits into a
            // zero-length array, so nothing is selected.
            if (split.length > 0) {
                mSelectCountrys.add(split[0]);
                mTvCityTo.setText(split[0]);
            }
        }
    }

    @OnClick({R.id.icon_service, R.id.layout_destination, R.id.layout_type, R.id.layout_day, R.id.layout_when, R.id.layout_adult_num, R.id.layout_kid_num,
            R.id.tv_commit, R.id.layout_location, R.id.tv_city_from, R.id.left_layout, R.id.icon_explain})
    public void onViewClicked(View view) {
        // icon_explain is bound to this handler but has no case here, so it reaches the default
        // branch and does nothing.
        switch (view.getId()) {
            case R.id.icon_service:
                showPhoneDialog();
                break;
            case R.id.layout_destination:
                Intent desIntent = new Intent(this, ChooseDestinationActivity.class);
                Bundle desBundle = new Bundle();
                desBundle.putStringArrayList(COUNTRY, mSelectCountrys);

                desIntent.putExtra(EXTRA, desBundle);
                // Request code 0 is shared with the date chooser; the returned resultCode decides
                // how the result is read.
                startActivityForResult(desIntent, 0);
                break;
            case R.id.layout_type:
                showTypePickView();
                break;
            case R.id.layout_day:
                showDayPickView();
                break;
            case R.id.layout_when:
                Intent intent = new Intent(this, ChooseDateActivity.class);
                Bundle bundle = new Bundle();
                // The counts sent here are the last picked values, or 0 if none has been picked.
                bundle.putInt(ADULT, mAudltNum);
                bundle.putInt(KID, mKidNum);

                intent.putExtra(EXTRA, bundle);
                startActivityForResult(intent, 0);
                break;
            case R.id.layout_adult_num:
                showAduNumPickView();
                break;
            case R.id.layout_kid_num:
                showKidNumPickView();
                break;
            case R.id.tv_city_from:
                showCityPicker();
                break;
            case R.id.tv_commit:
                // The presenter's commitOrder runs only when EventEmitUtil.checkIsResponse, given
                // the commit view and 3000, returns true.
                if (EventEmitUtil.checkIsResponse(mTvCommit, 3000)) {
                    mPresenter.commitOrder();
                }
                break;
            case R.id.layout_location:

                // The "locating" label is reset to "定位当前城市" by getLocationSuccess or
                // getLocationFail.
                mTvLocation.setText("定位中...");
                needLocation = true;
                mPresenter.checkPermission();
                break;
            case R.id.left_layout:
                finish();
                break;
            default:
                break;
        }
    }

    private void showPhoneDialog() {

        // Asks for confirmation first; the dial intent is sent only when the positive choice is
        // clicked.
        DialogUtil.showDialog(CustomNeedActivity.this, "呼叫客服", "客服电话:400-000-0000", mContext.getResources().getColor(R.color.dialog_gray), mContext.getResources().getColor(R.color.dialog_red), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //  解决android发起通话的需求
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a centered toast built from the custom toast_layout view.
     */
    private void showToast() {
        View toast_layout = LayoutInflater.from(this).inflate(R.layout.toast_layout, null);
        Toast toast = new Toast(this);

        toast.setView(toast_layout);
        toast.setGravity(Gravity.CENTER, 0, 0);  // 显示居中

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * The wheel offers 0天 to 98天. It starts on the entry equal to the current mTvDay text, or
     * index 0 when nothing matches. For example "5天" starts at index 5.
     */
    private void showDayPickView() {

        final ArrayList<String> list = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < 99; i++) {
            list.add(i + "天");
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(mTvDay.getText().toString())) {
                index = i;
                break;
            }
        }

        OptionsPickerView selectPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Only the label is stored; unlike the people counts, no numeric day field is
                // kept.
                String day = list.get(options1);

                mTvDay.setText(day);

            }
        })

                .setTitleText("选择出行天数")
                .setTitleSize(20)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSelectOptions(index)
                .setContentTextSize(30)//设置滚轮文字大小
                .build();
        selectPickerView.setPicker(list);
        selectPickerView.show();
    }

    /**
     * Offers two trip types and preselects the one matching mTvType, falling back to the first.
     */
    private void showTypePickView() {

        final ArrayList<String> list = new ArrayList<>();
        list.add("个人定制");
        list.add("公司定制");

        int index = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(mTvType.getText().toString())) {
                index = i;
                break;
            }
        }

        OptionsPickerView selectPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                String s = list.get(options1);
                mTvType.setText(s);
            }
        })
                .setTitleText("请选择出行类型")
                .setTitleSize(20)//标题文字大小
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSelectOptions(index)
                .setContentTextSize(30)//设置滚轮文字大小
                .build();
        selectPickerView.setPicker(list);
        selectPickerView.show();
    }

    /**
     * Offers 0人 to 98人 adults and preselects the entry matching the current label.
     */
    private void showAduNumPickView() {

        final ArrayList<String> list = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < 99; i++) {
            list.add(i + "人");
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(mTvAdultNum.getText().toString())) {
                index = i;
                break;
            }
        }
        OptionsPickerView selectPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {


                String s = list.get(options1);
                // Drops the one-character "人" suffix to get the number, so "12人" gives 12. Every
                // list entry is digits plus that suffix, so the parse always succeeds.
                mAudltNum = Integer.parseInt(s.substring(0, s.length() - 1));
                mTvAdultNum.setText(s);

            }
        })

                .setTitleText("选择大人人数")
                .setTitleSize(20)//标题文字大小
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSelectOptions(index)
                .setContentTextSize(30)//设置滚轮文字大小
                .build();

        selectPickerView.setPicker(list);
        selectPickerView.show();
    }

    /**
     * Same 0人 to 98人 wheel as the adult picker, but it writes mKidNum and mTvKidNum.
     */
    private void showKidNumPickView() {

        final ArrayList<String> list = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < 99; i++) {
            list.add(i + "人");
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(mTvKidNum.getText().toString())) {
                index = i;
                break;
            }
        }
        OptionsPickerView selectPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {


                String s = list.get(options1);
                // Strips the "人" suffix just as the adult picker does, so "3人" gives 3.
                mKidNum = Integer.parseInt(s.substring(0, s.length() - 1));
                mTvKidNum.setText(s);
            }
        })

                .setTitleText("选择大人人数")
                .setTitleSize(20)//标题文字大小
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字

                .setSelectOptions(index)
                .setContentTextSize(30)//设置滚轮文字大小
                .build();
        selectPickerView.setPicker(list);
        selectPickerView.show();
    }

    /**
     * On the first call the lists are empty, so the data is loaded first and the picker opens when
     * loading ends. Later calls open the picker at once.
     */
    public void showCityPicker() {


        if (mProvinceList != null && mProvinceList.size() == 0) {

            initCityData();
        } else {
            showCityPickerView();
        }
    }

    /**
     * Linked two-level wheel. Choosing a province swaps the second wheel to mCityList at the same
     * index.
     */
    private void showCityPickerView() {

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String tx;

                // When the city name equals its province name the label is the name plus "市", for
                // example "X" and "X" give "X市". Otherwise both levels are shown, for example "P"
                // and "C" give "P省、C市".
                if (mProvinceList.get(options1).equals(mCityList.get(options1).get(option2))) {
                    tx = mProvinceList.get(options1) + "市";

                } else {
                    tx = mProvinceList.get(options1) + "省"
                            + "、"
                            + mCityList.get(options1).get(option2) + "市";

                }
                mTvCityFrom.setText(tx);

            }
        })
                .setLinkage(true)

                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .build();
        pvOptions.setPicker(mProvinceList, mCityList);
        pvOptions.show();
    }

    /**
     * Reads and flattens address.json off the main thread while the progress indicator shows. The
     * tree is parsed into province, city and third-level names.
     */
    private void initCityData() {
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {

                String json = LocalJsonResolutionUtils.getJson(CustomNeedActivity.this, "address.json");
                ArrayList<CityBean> arrayList = (ArrayList<CityBean>) LocalJsonResolutionUtils.jsonToArrayList(json, CityBean.class);

                for (int option1 = 0; option1 < arrayList.size(); option1++) {
                    ArrayList<String> options2List = new ArrayList<>();

                    ArrayList<ArrayList<String>> options3List = new ArrayList<>();

                    for (int option2 = 0; option2 < arrayList.get(option1).getChildren().size(); option2++) {

                        ArrayList<String> cityList = new ArrayList<>();

                        for (int option3 = 0; option3 < arrayList.get(option1).getChildren().get(option2).getChildren().size(); option3++) {
                            String cityName = arrayList.get(option1).getChildren().get(option2).getChildren().get(option3).getText();
                            cityList.add(cityName);
                        }
                        options3List.add(cityList);
                        options2List.add(arrayList.get(option1).getChildren().get(option2).getText());

                    }
                    // The province and its city list are appended together, so their indexes stay
                    // aligned for the linked picker.
                    mProvinceList.add(arrayList.get(option1).getText());
                    mCityList.add(options2List);

                }

                // Showing the picker and hiding the progress indicator touch views, so they are
                // posted back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        showCityPickerView();
                    }
                });
            }
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A chooser that returns any other code matches no case, so the data Intent, which may be
        // null, is never read.
        switch (resultCode) {
            case RESULT_DESINATION:
                Bundle bundle = data.getBundleExtra(EXTRA);

                ArrayList<String> selects = bundle.getStringArrayList(COUNTRY);
                // A result without a country list keeps the previous selection.
                if (selects != null) {

                    mSelectCountrys.clear();
                    mSelectCountrys.addAll(selects);
                }

                // Joins names with "、" and then drops the trailing separator. For example
                // ["A","B"] gives "A、B", and an empty list gives "".
                String city = "";
                for (int i = 0; i < mSelectCountrys.size(); i++) {

                    city = city + mSelectCountrys.get(i) + "、";


                }
                if (city.length() >= 1) {
                    city = city.substring(0, city.length() - 1);
                }
                mTvCityTo.setText(city);

                break;
            case RESULT_DATE:
                Bundle dateBundle = data.getBundleExtra(EXTRA);
                mFirDay = (DateInfo) dateBundle.getSerializable(FIRST_DAY);
                mLastDay = (DateInfo) dateBundle.getSerializable(LAST_DAY);

                String when = "";
                // Shows the range as "yyyy-MM-dd至yyyy-MM-dd", or an empty label when no start date
                // came back.
                if (mFirDay != null) {
                    when = mFirDay.getStringDate("yyyy-MM-dd") + "至" + mLastDay.getStringDate("yyyy-MM-dd");
                }
                mTvWhen.setText(when);
                break;
        }
    }


    @Override
    public void getLocationSuccess(String address) {
        // A located address fills the departure city only when the user has not already set one.
        if (mTvCityFrom.getText().length() == 0) {
            mTvCityFrom.setText(address);
        }
        mTvLocation.setText("定位当前城市");
    }


    @Override
    public void getLocationFail() {
        ToastHelper.showToast(this, "定位失败，请重试");
        mTvLocation.setText("定位当前城市");
    }

    /**
     * 提交订单
     */
    @Override
    public void commitOrderSuccess() {

        // Shows the success toast, then after 2000 ms opens MyOrderActivity with order_type 0 and
        // closes this screen.
        new CustomToast(this, "提交成功", getString(R.string.icon_success));

        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The Timer is cancelled inside its only task, so its thread ends after this
                // single run.
                timer.cancel();
                Intent intent = new Intent(CustomNeedActivity.this, MyOrderActivity.class);
                intent.putExtra("order_type", 0);
                startActivity(intent);
                finish();
            }
        };
        timer.schedule(task, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's location client after the activity's own teardown.
        mPresenter.destoryLocationClient();
    }
}
