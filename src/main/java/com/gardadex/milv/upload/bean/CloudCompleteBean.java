package com.gardadex.milv.upload.bean;

/**
 * Result of completing a cloud upload: the file id and its address.
 */
public class CloudCompleteBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String upload_id;
        private String url;

        public String getUpload_id() {
            return upload_id;
        }

        public String getUrl() {
            return url;
        }
    }
}
