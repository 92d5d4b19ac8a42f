/*
 * Runs the sign-up logic for RegisterActivity, held as mView. It validates input, calls the
 * backend through Retrofit and RxJava, and drives the screen from the results. Asking for an SMS
 * code is a chain: checkPhoneExist runs first, and only its success leads to sendCode, whose
 * success starts a 60-second countdown on the send-code label. Registration reads every form field
 * straight from mView's views, validates them in a fixed order, and submits with the password
 * MD5-hashed. Province and city lists are parsed from a bundled address.json on the first picker
 * open and kept for later opens.
 */
package com.gardadex.milv.register;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.CityBean;
import com.gardadex.milv.bean.PhoneExistBean;
import com.gardadex.milv.bean.RegisterBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.LocalJsonResolutionUtils;
import com.gardadex.milv.util.MD5Util;
import com.gardadex.milv.util.RegExpValidatorUtils;
import com.gardadex.milv.view.CustomToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class RegisterPresent extends RxPresenter<RegisterActivity> implements RegisterImp.Present {

    /**
     * Parallel lists filled together by initCityData, so mCityList.get(i) holds the city names of
     * mProvinceList.get(i) and the indexes line up for the picker.
     */
    private ArrayList<String> mProvinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> mCityList = new ArrayList<>();

    // 倒计时定时器
    public CountDownTimer mCountDownTimer;

    @Override
    public void getSmsCode(String phoneStr) {

        // The only local check is emptiness and an exact length of 11. A 10-digit entry, for
        // example, stops here with a warning toast and no request is sent.
        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() != 11) {
            new CustomToast(mView, "手机号格式有误", mView.getString(R.string.icon_warnning));
            return;
        }

        // The label becomes unclickable before the network call so it can't be tapped again
        // mid-check, and each failure path below restores it.
        mView.setClickCheckCodeStatus(true);
        checkPhoneExist(phoneStr);

    }

    private void checkPhoneExist(final String phoneStr) {

        addSubscrebe(
                RetrofitManager.getInstance(mView)
                        .getApiService(Api.class)
                        .checkPhone(phoneStr)
                        .compose(RxUtil.<PhoneExistBean>rxSchedulerHelper())
                        .subscribe(new Consumer<PhoneExistBean>() {
                            // The response body is not inspected: any successful response goes on
                            // to send the code, and only an error skips it.
                            @Override
                            public void accept(PhoneExistBean phoneExistBean) throws Exception {

                                // 发送验证码
                                sendCode(phoneStr);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // Restores the send-code label so the user can retry once the
                                // failure has been reported.
                                mView.setClickCheckCodeStatus(false);
                                FailException.dealThrowable((Activity) mView,throwable);

                            }
                        })
        );

    }

    @Override
    public void checkPhontIsExist(String phone) {


    }

    private void sendCode(String phoneStr) {

        addSubscrebe(
                RetrofitManager
                        .getInstance(mView)
                        .getApiService(Api.class)
                        .sendRegisterCode(phoneStr)
                        .compose(RxUtil.<ResponBean>rxSchedulerHelper())
                        .subscribe(new Consumer<ResponBean>() {
                            @Override
                            public void accept(ResponBean responBean) throws Exception {
                                mView.hideProgress();
                                mView.showSuccess("发送验证码成功");

                                // Counts down 60 000 ms in 1 000 ms ticks and shows whole seconds
                                // left, so 59 999 ms remaining shows "59s". The label stays
                                // unclickable until onFinish restores it. The timer is stored so
                                // RegisterActivity.onDestroy can cancel it, and a later successful
                                // send replaces the reference.
                                mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        mView.mTvSendCode.setClickable(false);
                                        mView.mTvSendCode.setText(String.valueOf(millisUntilFinished / 1000) + "s");
                                    }

                                    @Override
                                    public void onFinish() {
                                        mView.mTvSendCode.setClickable(true);
                                        mView.mTvSendCode.setText("发送验证码");
                                    }
                                }.start();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Same recovery as a failed phone check: the label is reset and
                                // the error is handed to FailException.
                                mView.setClickCheckCodeStatus(false);
                                FailException.dealThrowable((Activity) mView,throwable);
                            }
                        })
        );

    }

    @Override
    public void showCityPicker() {

        // Loads only while the province list is empty, so address.json is parsed once for each
        // presenter.
        if (null != mProvinceList && 0 == mProvinceList.size()) {
            initCityData();
        }

        // A linked two-column picker in which the second column follows the first. Its indexes
        // come from the parallel lists built by initCityData.
        OptionsPickerView cityPicker = new OptionsPickerView.Builder(mView, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String citySelectedString = null;

                // When a province's chosen entry repeats the province's own name, that name is
                // used alone. Otherwise the two are joined with a dash, so province "A" with city
                // "B" gives "A-B".
                if (mProvinceList.get(options1).equals(mCityList.get(options1).get(option2))) {
                    citySelectedString = mProvinceList.get(options1);
                } else {
                    citySelectedString = mProvinceList.get(options1) + "-" + mCityList.get(options1).get(option2);
                }

                mView.selectCity(citySelectedString);


            }
        })
                .setLinkage(true)
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();

        // Only provinces and cities are given to the picker, so it shows two levels.
        cityPicker.setPicker(mProvinceList, mCityList);
        cityPicker.show();


    }

    @Override
    public void regisiter() {


        // Values are read from the activity's views at tap time. Every field but the nickname is
        // trimmed, so spaces around a name reach the name validator.
        String phone = mView.mEdtRegisterPhone.getText().toString().trim();
        String code = mView.mEdtCode.getText().toString().trim();
        String psw = mView.mEdtPsw.getText().toString().trim();
        String city = mView.mTvCity.getText().toString().trim();
        String nickName = mView.mEdtName.getText().toString();
        String codePsw = mView.mEdtRepsw.getText().toString().trim();
        String inviteCode = mView.mEdtInviteCode.getText().toString().trim();

        // The checks run in this order and stop at the first failure with a warning toast, and
        // nothing is sent until all of them pass.
        if(TextUtils.isEmpty(nickName)){
            new CustomToast(mView, "用户名不能为空", mView.getString(R.string.icon_warnning));
            return;
        }

        if(!RegExpValidatorUtils.isUserName(nickName)){
            new CustomToast(mView, "用户名仅能包括汉字、字母、数字", mView.getString(R.string.icon_warnning));
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            new CustomToast(mView, "注册手机不能为空", mView.getString(R.string.icon_warnning));
            return;
        }

        if (phone.length() != 11) {
            new CustomToast(mView, "注册手机格式有误", mView.getString(R.string.icon_warnning));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            new CustomToast(mView, "验证不能为空", mView.getString(R.string.icon_warnning));
            return;
        }

        // The city counts as missing while its label still equals this exact string.
        if (city.equals("所在城市")) {
            new CustomToast(mView, "请补充'所在城市'选项", mView.getString(R.string.icon_warnning));
            return;
        }

        if (TextUtils.isEmpty(psw)) {
            new CustomToast(mView, "密码不能为空", mView.getString(R.string.icon_warnning));
            return;
        }

        // Compares the trimmed password with the trimmed confirmation field.
        if (!psw.equals(codePsw)) {
            new CustomToast(mView, "两次输入密码不一致", mView.getString(R.string.icon_warnning));
            return;
        }

        // The button is disabled before sending so a second tap can't submit twice, and both
        // result callbacks enable it again. The password is sent only as its MD5 hash.
        mView.mBtnRegister.setEnabled(false);
         mView.showProgress();
        // 去注册
        addSubscrebe(
                RetrofitManager.getInstance(mView)
                        .getApiService(Api.class)
                        .register(phone, code, MD5Util.encryptMD5(psw), city,nickName,inviteCode)
                        .compose(RxUtil.<RegisterBean>rxSchedulerHelper())
                        .subscribe(new Consumer<RegisterBean>() {
                            @Override
                            public void accept(RegisterBean registerBean) throws Exception {
                                mView.hideProgress();
                                mView.showSuccess("注册成功");
                                // Marks the app as logged in, then opens MainActivity with
                                // NEW_TASK and CLEAR_TOP, and this activity itself is not finished
                                // here.
                                MyApplication.getInstance().setLogin(true);
                                Intent intent = new Intent(mView,MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mView.startActivity(intent);

                                mView.mBtnRegister.setEnabled(true);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.hideProgress();
                                FailException.dealThrowable((Activity) mView,throwable);
                                // A failed registration sets the login flag back to false.
                                MyApplication.getInstance().setLogin(false);
                                mView.mBtnRegister.setEnabled(true);

                            }
                        })
        )
        ;




    }

    private void initCityData() {

        // Reads the bundled address.json into CityBean objects. Each one has children, and those
        // children have children of their own.
        String jsonStr = LocalJsonResolutionUtils.getJson(mView, "address.json");
        ArrayList<CityBean> cityBeans = (ArrayList<CityBean>) LocalJsonResolutionUtils.jsonToArrayList(jsonStr, CityBean.class);

        for (int i = 0; i < cityBeans.size(); i++) {

            ArrayList<String> citys = new ArrayList<>();
            ArrayList<ArrayList<String>> areas = new ArrayList<>();

            // Each province's children become its city names, and each city's own children are
            // gathered into areaList.
            for (int j = 0; j < cityBeans.get(i).getChildren().size(); j++) {

                ArrayList<String> areaList = new ArrayList<>();

                for (int t = 0; t < cityBeans.get(i).getChildren().get(j).getChildren().size(); t++) {
                    areaList.add(cityBeans.get(i).getChildren().get(j).getChildren().get(t).getText());
                }

                areas.add(areaList);

                citys.add(cityBeans.get(i).getChildren().get(j).getText());
            }

            // The province and its city list are added in the same pass, which keeps index i
            // matching in both lists.
            mProvinceList.add(cityBeans.get(i).getText());
            mCityList.add(citys);

        }

    }
}
