/*
 * Contract between the sign-up screen and its presenter: city choice and registration results go
 * to View, and user actions go to Present.
 */
package com.gardadex.milv.register;

public interface RegisterImp {
    interface View{
        void selectCity(String selectedCity);
        void registerSuccess();
    }

    interface Present{
        void showCityPicker();
        void checkPhontIsExist(String phone);
        void regisiter();
        void getSmsCode(String phone);
    }
}
