package com.gardadex.milv.upload.interfaces;

import com.gardadex.milv.upload.bean.UploadInfoBean;

/**
 * Uploads one file described by an UploadInfoBean.
 */
public interface IUploadDelegate {

    boolean isTaskRun();

    void startUpload(UploadInfoBean uploadInfoBean);

    UploadInfoBean getCurrentUploadInfoBean();
}
