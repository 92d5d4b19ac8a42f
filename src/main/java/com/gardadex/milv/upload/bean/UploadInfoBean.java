package com.gardadex.milv.upload.bean;

/**
 * Request body of api/upload: describes the file to upload and how to split it.
 */
public class UploadInfoBean {

    public String file_path;
    public String file_type;
    public String filename;
    /**
     * Size in bytes, as text.
     */
    public String total_size;
    /**
     * Part size in bytes, as text.
     */
    public String part_size;
    /**
     * "cloud" or "local".
     */
    public String upload_setting;
    public String upload_type;
}
