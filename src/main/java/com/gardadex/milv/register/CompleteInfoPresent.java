/*
 * Backs the screen that finishes an account by binding a phone number to the openId, unionId,
 * nickName and avatar passed into regisiter, reading every input straight from the activity's
 * public widgets. Requesting a code runs as a chain: getSmsCode checks the number locally,
 * checkPhoneExist calls the server, and only its success handler calls sendCode, which starts a
 * 60-second countdown on mTvSendCode. showCityPicker fills the shared province and city lists from
 * the bundled address.json the first time it opens, and later opens reuse them. Every request is
 * composed with RxUtil.rxSchedulerHelper, registered through addSubscrebe, and sends its errors to
 * FailException.dealThrowable.
 */
package com.gardadex.milv.register;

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

public class CompleteInfoPresent extends RxPresenter<CompleteInfoActivity> implements CompleteInfoImp.Present {

    /**
     * Holds the countdown from the latest successful code send; each success assigns a newly
     * started timer here.
     */
    public CountDownTimer mCountDownTimer;
    /**
     * 省列表
     */
    private ArrayList<String> mProvinceList = new ArrayList<>();
    /**
     * 城市列表
     */
    private ArrayList<ArrayList<String>> mCityList = new ArrayList<>();

    /**
     * An 11-character check is the only format rule, so a 10-digit entry stops here with a warning
     * toast. Otherwise the view's check-code click status is set to true before the server call,
     * and both failure handlers set it back to false.
     */
    @Override
    public void getSmsCode(String phone) {
        if (phone==null||phone.length()!=11){
            new CustomToast(mView,"手机号格式有误",mView.getString(R.string.icon_warnning));
            return;
        }
        mView.setClickCheckCodeStatus(true);
        checkPhoneExist(phone);
    }


    /**
     * 验证手机是否可以用
     *
     * @param phone
     */
    private void checkPhoneExist(final String phone) {
        // The success handler does not read the PhoneExistBean, so only an error from this call
        // keeps sendCode from running.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .checkPhone(phone)
                .compose(RxUtil.<PhoneExistBean>rxSchedulerHelper())
                .subscribe(new Consumer<PhoneExistBean>() {

                    @Override
                    public void accept(PhoneExistBean bean) throws Exception {
                        sendCode(phone);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.setClickCheckCodeStatus(false);
                        FailException.dealThrowable(mView, e);
                    }
                }));

    }

    /**
     * Reached only from checkPhoneExist's success handler, so the registration SMS is sent only
     * after the phone check has passed.
     */
    private void sendCode(final String phone) {
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .sendRegisterCode(phone)
                .compose(RxUtil.<ResponBean>rxSchedulerHelper())
                .subscribe(new Consumer<ResponBean>() {
                    @Override
                    public void accept(ResponBean bean) throws Exception {

                        mView.showSuccess("发送验证码成功");
                        // Ticks once per second for 60 seconds, disabling the label and showing
                        // the whole seconds left, e.g. 45000 ms left shows "45s". onFinish makes
                        // the label clickable again and restores its send-code text.
                        mCountDownTimer=new CountDownTimer(60000, 1000) {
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
                    public void accept(Throwable e) throws Exception {
                        // Resets the click status set in getSmsCode, as the phone-check failure
                        // handler does.
                        mView.setClickCheckCodeStatus(false);
                        FailException.dealThrowable(mView,e);
                    }
                }));


    }


    @Override
    public void checkPhontIsExist(String phone) {

    }

    @Override
    public void showCityPicker() {

        // Loading happens only while the province list is empty, because initCityData appends to
        // both lists and a second load would add every entry twice.
        if (mProvinceList!=null&&mProvinceList.size()==0){
            initCityData();
        }



        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mView, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String text="";

                // When the chosen city has the same name as its province, only that name is passed
                // to selectCity, e.g. X and X gives "X". Otherwise the text is "province-city",
                // e.g. "A-B".
                if (mProvinceList.get(options1).equals(mCityList.get(options1).get(option2))){
                    text = mProvinceList.get(options1);
                }else {
                    //返回的分别是三个级别的选中位置
                    text = mProvinceList.get(options1)+"-"+mCityList.get(options1).get(option2);
                }

                mView.selectCity(text);

            }
        })

                .setLinkage(true)
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();

        // The two levels are linked by index, so mCityList.get(i) must hold the cities of
        // mProvinceList.get(i). initCityData keeps that order by adding both in the same loop
        // pass.
        pvOptions.setPicker(mProvinceList, mCityList);
        pvOptions.show();



    }

    /**
     * Checks run in a fixed order and the first failure stops with a warning toast: name present
     * and accepted by RegExpValidatorUtils.isUserName, phone present and 11 characters long, a
     * city chosen, a password present and equal to its repeat. The name is read untrimmed, while
     * the other fields are trimmed.
     */
    @Override
    public void regisiter(String openId,String unionId,String nickName,String avatar) {
        String phone = mView.mEdtRegisterPhone.getText().toString().trim();
        String code = mView.mEdtCode.getText().toString().trim();
        String psw = mView.mEdtPsw.getText().toString().trim();
        String city = mView.mTvCity.getText().toString().trim();
        String name = mView.mEdtName.getText().toString();
        String repsw = mView.mEdtRepsw.getText().toString().trim();
        String inviteCode = mView.mEdtInviteCode.getText().toString().trim();

        if (TextUtils.isEmpty(name)){
            new CustomToast(mView,"用户名不能为空",mView.getString(R.string.icon_warnning));

            return;
        }
        if (!RegExpValidatorUtils.isUserName(name)){
            new CustomToast(mView,"用户名仅能包括汉字、字母、数字",mView.getString(R.string.icon_warnning));
            return;
        }

        if (TextUtils.isEmpty(phone)){
            new CustomToast(mView,"注册手机不能为空",mView.getString(R.string.icon_warnning));
            return;
        }
        if(phone.length()!=11){
            new CustomToast(mView,"注册手机格式有误",mView.getString(R.string.icon_warnning));
            return;
        }

        // A city counts as chosen only when the label's text differs from its placeholder, so this
        // relies on the picker's selectCity call replacing that text.
        if (city.equals("所在城市")){
            new CustomToast(mView,"请补充\'所在城市\'选项",mView.getString(R.string.icon_warnning));
            return;
        }
        if (TextUtils.isEmpty(psw)){
            new CustomToast(mView,"密码不能为空",mView.getString(R.string.icon_warnning));
            return;
        }
        if (!psw.equals(repsw)){
            new CustomToast(mView,"两次输入密码不一致",mView.getString(R.string.icon_warnning));
            return;
        }

        // Progress appears only after every local check has passed, and each result handler hides
        // it again.
        mView.showProgress();

        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class)
                .otherRegister(phone,code, MD5Util.encryptMD5(psw),city,name,openId,unionId,nickName,avatar,inviteCode)
                .compose(RxUtil.<RegisterBean>rxSchedulerHelper())
                .subscribe(new Consumer<RegisterBean>() {
                    @Override
                    public void accept(RegisterBean bean) throws Exception {
                        mView.hideProgress();

                        mView.showSuccess("绑定成功");
                        // The app is marked logged in before MainActivity starts. The CLEAR_TASK
                        // with NEW_TASK flags clear the existing task, so this screen and every
                        // screen under it are removed.
                        MyApplication.getInstance().setLogin(true);
                        Intent intent = new Intent(mView, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mView.startActivity(intent);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideProgress();
                        // A generic failure message is shown first, and dealThrowable then handles
                        // the specific error.
                        mView.showError("绑定失败，请重试");
                        FailException.dealThrowable(mView,e);

                    }
                }));


    }

    /**
     * Turns the three-level tree in address.json into the two lists the picker uses. Each
     * top-level entry's text goes into mProvinceList, and the texts of its children form one inner
     * list in mCityList.
     */
    private void initCityData() {

        ArrayList<CityBean> cityBeans = LocalJsonResolutionUtils.jsonToArrayList(LocalJsonResolutionUtils.getJson(mView, "address.json"), CityBean.class);


        for (int i = 0; i < cityBeans.size(); i++) {
            ArrayList<String> cityList= new ArrayList<>();
            ArrayList<ArrayList<String>> province_AreaList=new ArrayList<>();
            for (int j=0;j<cityBeans.get(i).getChildren().size();j++){
                ArrayList<String> city_AreaList = new ArrayList<>();
                for (int k=0;k<cityBeans.get(i).getChildren().get(j).getChildren().size();k++){
                    city_AreaList.add(cityBeans.get(i).getChildren().get(j).getChildren().get(k).getText());
                }
                province_AreaList.add(city_AreaList);
                cityList.add(cityBeans.get(i).getChildren().get(j).getText());
            }
            // The province and its city list are appended in the same pass, so their indexes stay
            // aligned for the linked picker.
            mProvinceList.add(cityBeans.get(i).getText());
            mCityList.add(cityList);
        }




    }
}
