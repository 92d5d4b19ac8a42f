/*
 * Action names and extra keys for the local broadcasts that UploadCloudService sends when a batch
 * succeeds or fails.
 */
package com.gardadex.milv.upload;

public class Config {
    public static final String BROADCAST_ACTION_SUCCESS = "com.gardadex.alfa.uploadfile.success";
    public static final String FILE_ID_LIST = "file_id_list";
    public static final String FILE_URL_LIST = "file_url_list";
    public static final String BROADCAST_ACTION_FAILED = "com.gardadex.alfa.uploadfile.failed";
}
