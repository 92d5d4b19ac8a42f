/*
 * Carries the Android update record under data.android: an int versionCode, a note and a url. Only
 * the android branch is modeled, and all fields are only read.
 */
package com.gardadex.milv.bean;

public class UpdateInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AndroidBean android;

        public AndroidBean getAndroid() {
            return android;
        }

        public static class AndroidBean {
            private int versionCode;
            private String note;
            private String url;

            public int getVersionCode() {
                return versionCode;
            }

            public String getNote() {
                return note;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
