/*
 * Present picks up to maxCount photos, finds the location city, shows a city picker, and submits
 * content, a location id and an image list. View gets the picked image Uris and a chosen city
 * name.
 */
package com.gardadex.milv.imp;

import android.net.Uri;

import java.util.ArrayList;

public interface PublishDongtaiImp {

    interface Present {

        void getPhoto(int maxCount);

        void getLocationCity();

        void commitDongtai(String content, String locationId, ArrayList<String> img_list);

        void showCityPicker();

    }

    interface View {

        void getPhotoSuccess(ArrayList<Uri> images);

        void selectCity(String cityName);

    }
}
