/*
 * Holds one process-wide map from step keys to server paths; init sets it and getPath reads it,
 * and getPath throws until init has run.
 */
package com.gardadex.milv.upload;

import java.util.Map;

public class UploadConfig {
    private static UploadConfig instance;
    private static Map<String, String> uploadStepPathMap;

    public static UploadConfig getInstance() {
        if (instance == null) {
            synchronized (UploadConfig.class) {
                if (instance == null) {
                    instance = new UploadConfig();
                }
            }
        }
        return instance;
    }

    /**
     * A null map is refused, and a later call replaces the earlier map.
     */
    public void init(Map<String, String> config) {
        if (config == null) {
            throw new NullPointerException("upload config step path con not be null");
        }
        uploadStepPathMap = config;
    }

    /**
     * Returns null for a key the map lacks.
     */
    public String getPath(String pathKey) {
        if (uploadStepPathMap == null) {
            throw new NullPointerException("upload path is not set ");
        }
        return uploadStepPathMap.get(pathKey);
    }


    /**
     * Keys into the map, read by UploadDelegate's constructor.
     */
    public static class UploadStepPath {
        public static String PATH_GET_PART_SIZE = "get_part_size_path";
        public static String PATH_GET_SUCCESS_UPLOAD_PART_INFO = "success_uploaded_part_info";
        public static String PATH_IS_SUCCESS_UPLOAD = "is_file_success_uploaded";
    }

}
