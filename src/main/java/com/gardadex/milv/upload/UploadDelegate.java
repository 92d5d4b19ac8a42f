/*
 * Starts the upload of one file by sending its metadata to a configurable path and logging the
 * server's part plan. The constructor copies three paths from UploadConfig into static fields, so
 * UploadConfig.init must run first. startUpload keeps the caller's bean, checks that the file
 * exists, fills in size, name and type, and posts it; the reply and any error are only logged.
 */
package com.gardadex.milv.upload;

import android.content.Context;
import android.util.Log;

import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.upload.bean.TaskResultBean;
import com.gardadex.milv.upload.bean.UploadInfoBean;
import com.gardadex.milv.upload.interfaces.IUploadDelegate;
import com.gardadex.milv.upload.utils.FileTool;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class UploadDelegate implements IUploadDelegate {

    /**
     * Defaults that syncUploadPath overwrites on every construction; because they are static, the
     * values from the last constructed delegate apply to all delegates, and a key missing from the
     * map sets null.
     */
    private static String GET_PART_SIZE_PATH = "api/admin/upload";
    private static String GET_SUCCESS_UPLOAD_PART_INFO = "api/admin/files";
    private static String POST_IS_FILE_SUCCESS_UPLOAD = "api/admin/upload/localcomplete";
    private Context context;
    private UploadInfoBean mUploadInfoBean;

    public UploadDelegate(Context context) {
        this.context = context;
        syncUploadPath();
    }

    private void syncUploadPath() {
        GET_PART_SIZE_PATH =
                UploadConfig
                        .getInstance()
                        .getPath(UploadConfig.UploadStepPath.PATH_GET_PART_SIZE);
        GET_SUCCESS_UPLOAD_PART_INFO =
                UploadConfig
                        .getInstance()
                        .getPath(UploadConfig.UploadStepPath.PATH_GET_SUCCESS_UPLOAD_PART_INFO);
        POST_IS_FILE_SUCCESS_UPLOAD =
                UploadConfig
                        .getInstance()
                        .getPath(UploadConfig.UploadStepPath.PATH_IS_SUCCESS_UPLOAD);
    }

    /**
     * Always reports false, and getCurrentUploadInfoBean always returns null; neither reads the
     * current upload.
     */
    @Override
    public boolean isTaskRun() {
        return false;
    }

    @Override
    public void startUpload(UploadInfoBean uploadInfoBean) {
        mUploadInfoBean = uploadInfoBean;
        startTask();
    }

    @Override
    public UploadInfoBean getCurrentUploadInfoBean() {
        return null;
    }

    private void startTask() {
        final File file = new File(mUploadInfoBean.file_path);
        // A missing path or a directory ends the call after a log line, with no signal to the
        // caller.
        if (!(file.exists() && file.isFile())) {
            Log.e("uploadDelegate", "文件不存在");
            return;
        }
        getPartSizeAndPartSum(file);
    }

    /**
     * Writes into the caller's bean: the extension as file_type, the name without its extension,
     * the size, a requested part size of 1024000, local storage and a fixed upload type.
     */
    private void getPartSizeAndPartSum(final File file) {
        mUploadInfoBean.file_type = FileTool.getExtensionName(file);
        mUploadInfoBean.filename = FileTool.getFileNameNoEx(file.getAbsolutePath());
        mUploadInfoBean.total_size = String.valueOf(FileTool.getFileSize(file));
        mUploadInfoBean.part_size = 1024000 + "";
        mUploadInfoBean.upload_setting = "local";
        mUploadInfoBean.upload_type = "admin_headpic";
        RetrofitManager.getInstance(context)
                .getApiService(Api.class)
                .getPartSizeAndPartSum(GET_PART_SIZE_PATH, mUploadInfoBean)
                .subscribe(new Consumer<TaskResultBean>() {
                    @Override
                    public void accept(TaskResultBean taskResultBean) throws Exception {
                        Log.e("------>", "" + taskResultBean);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("-------ee>", throwable.getMessage());
                    }
                });
    }


    private interface Api {
        @POST
        Flowable<TaskResultBean> getPartSizeAndPartSum(@Url String path, @Body UploadInfoBean uploadInfoBean);
    }
}
