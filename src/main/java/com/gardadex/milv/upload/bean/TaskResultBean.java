package com.gardadex.milv.upload.bean;

import java.util.List;

/**
 * Upload plan returned by api/upload: the upload id, the parts, and per part where to send it.
 */
public class TaskResultBean {

    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class DataBean {
        private String upload_id;
        private int part_num;
        private int part_size;
        /**
         * Size in bytes; set by the app.
         */
        private long file_size;
        /**
         * Local path of the file; set by the app.
         */
        private String filePath;

        public String getUpload_id() {
            return upload_id;
        }

        public int getPart_num() {
            return part_num;
        }

        public int getPart_size() {
            return part_size;
        }

        public long getFile_size() {
            return file_size;
        }

        public void setFile_size(long file_size) {
            this.file_size = file_size;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * Form fields for uploading one part straight to the cloud store.
     */
    public static class ListBean {
        private String host;
        private String accessid;
        private String signature;
        private String callback;
        private String policy;
        private String dir;
        private String filename;

        public String getHost() {
            return host;
        }

        public String getAccessid() {
            return accessid;
        }

        public String getSignature() {
            return signature;
        }

        public String getCallback() {
            return callback;
        }

        public String getPolicy() {
            return policy;
        }

        public String getDir() {
            return dir;
        }

        public String getFilename() {
            return filename;
        }
    }
}
