/*
 * Contract between the complete-info screen and its presenter. Present handles the phone check,
 * the SMS code, the city picker and registration. View receives the chosen city and a successful
 * registration.
 */
package com.gardadex.milv.register;

public interface CompleteInfoImp {

    interface View {
        void selectCity(String city);

        void registerSuccess();

    }

    interface Present {
        void checkPhontIsExist(String phoneNumber);

        void getSmsCode(String phoneNumber);

        void showCityPicker();

        void regisiter(String openid, String accessToken, String oauthType, String unionid);

    }
}
