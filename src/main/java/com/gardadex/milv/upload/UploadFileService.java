/*
 * Uploads a batch of files one by one in numbered parts through the app server's own endpoints.
 * The binder's startUpload resets the batch and calls getPartSizeAndPartSum, which requests a
 * plan; cutFile submits the cut of the next part to a pool, uploadFilePart posts it, and each
 * success either cuts the next part or, after the last, calls completeUpload, which starts the
 * next file. A failed plan request, cut or completion is only logged and ends the batch, while
 * part upload failures retry from part 1.
 */
package com.gardadex.milv.upload;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.TokenHelper;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.upload.bean.FilesBean;
import com.gardadex.milv.upload.bean.LocalCompleteBean;
import com.gardadex.milv.upload.bean.TaskResultBean;
import com.gardadex.milv.upload.bean.UploadInfoBean;
import com.gardadex.milv.upload.utils.CutFileAndGetPartThread;
import com.gardadex.milv.upload.utils.FileTool;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Uploads parts to the app's own server, with the token and a 1-based part number on each part.
 * Unlike UploadCloudService it sends no broadcasts.
 */
public class UploadFileService extends Service {
    private static final String TAG = "UploadFileService";
    /**
     * Batch size taken from the path list at start; completeUpload compares against this count,
     * not the list itself.
     */
    private int imageNumber;
    private List<String> mFilePathList;
    private String mUploadType;
    /**
     * Plan for the current file, with local size and path added; cleared on completion.
     */
    private TaskResultBean.DataBean uploadInfo;
    private UploadInfoBean uploadInfoBean = new UploadInfoBean();
    private int currentFilePosition;
    /**
     * Parts of the current file sent so far; one more than it is the part_now of the next part.
     */
    private int uploadSuccessPart = 0;
    private int tryNum;
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
    private Object uploadPartLock = new Object();
    /**
     * Part numbers already sent; its size picks the next part to cut.
     */
    private List<Integer> uploaded_part = new ArrayList<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new UploadFileBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown() lets submitted cut tasks finish but accepts no new ones; cutFile checks
        // isShutdown before submitting.
        fixedThreadPool.shutdown();
    }

    /**
     * Requests the server's plan for the file at currentFilePosition. Only tryNum is reset here,
     * so callers reset the part counters first. On success the plan gets the local size and path
     * and cutting starts; on error the batch stops after a log line.
     */
    private void getPartSizeAndPartSum() {
        tryNum = 0;
        final File file = new File(mFilePathList.get(currentFilePosition));
        UploadInfoBean infoBean = new UploadInfoBean();
        String file_size = String.valueOf(FileTool.getFileSize(file));
        infoBean.file_type = FileTool.getMimeTypeFromFile(file);
        infoBean.upload_type = mUploadType;
        infoBean.total_size = file_size;
        infoBean.filename = file.getName();
        // Sent exactly as this text; the size cutFile uses comes from the server's reply.
        infoBean.part_size = "200*1024";//传递过去的分片大小暂时是200K
        infoBean.upload_setting = "local";
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(Api.class)
                .startUploadFile(infoBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<TaskResultBean>() {
                    @Override
                    public void accept(TaskResultBean taskResultBean) throws Exception {
                        TaskResultBean.DataBean dataBean = taskResultBean.getData();
                        dataBean.setFile_size(Long.valueOf(file_size));//fileSize:文件大小
                        dataBean.setFilePath(mFilePathList.get(currentFilePosition));//filePath:文件路径
                        uploadInfo = dataBean;
                        cutFile();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("UploadFileService---->", throwable.getMessage());
                    }
                });
    }

    /**
     * Submits the cut of part uploaded_part.size() + 1; for example, after two parts, part 3. It
     * returns without cutting only when more parts are recorded than part_num.
     */
    private void cutFile() {
        synchronized (uploadPartLock) {
            if (uploaded_part.size() > uploadInfo.getPart_num())
                return;
        }
        // The cutter gets the application context here, not the service.
        CutFileAndGetPartThread thread = new CutFileAndGetPartThread(MyApplication.getInstance(),
                uploaded_part.size() + 1, uploadInfo.getPart_size(), (int) uploadInfo.getFile_size(),
                uploadInfo.getFilePath(), new CutFileAndGetPartThread.CutFileListener() {
            @Override
            public void onSuccess(CutFileAndGetPartThread.CutPartResult cutPartResult) {
                judgeCutComplete(cutPartResult);
            }

            @Override
            public void onProgress(int progress) {
            }

            // Cut failures are logged; the upload stops there.
            @Override
            public void onFail(Exception e) {
                Log.e("UploadFileService---->", "" + e.getMessage());
            }
        });
        // Skipping after shutdown avoids a RejectedExecutionException, and the chain then simply
        // stops.
        if (!fixedThreadPool.isShutdown())
            fixedThreadPool.execute(thread);
    }

    /**
     * Synchronized on the service, so uploadFilePart runs for one cut result at a time.
     */
    private synchronized void judgeCutComplete(CutFileAndGetPartThread.CutPartResult cutPartResult) {
        uploadFilePart(uploadInfo, cutPartResult);
    }

    /**
     * Posts one part with the token, upload id and part_now, then advances: a success at count
     * part_num calls completeUpload, and any lower count cuts the next part. For example, with
     * part_num 2, part_now 1 succeeds and gives count 1, so it cuts again; part_now 2 succeeds and
     * gives count 2, so the file is completed.
     */
    private void uploadFilePart(final TaskResultBean.DataBean dataBean, final CutFileAndGetPartThread.CutPartResult cutPartResult) {
        // Read once for each part rather than once per file.
        String token = TokenHelper.getInstance(this).getTokenBean().getToken();
        File file;
        file = new File(cutPartResult.getPartFilePath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody uploadId = RequestBody.create(MediaType.parse("multipart/form-data"), dataBean.getUpload_id());
        RequestBody partNow = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(uploadSuccessPart + 1));
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(Api.class)
                .uploadFile(token, multipartBody, uploadId, partNow)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FilesBean>() {
                    @Override
                    public void accept(FilesBean filesBean) throws Exception {
                        uploadSuccessPart++;
                        // Incremented first, so the list holds 1, 2 and so on, and its size equals
                        // uploadSuccessPart.
                        uploaded_part.add(uploadSuccessPart);
                        if (uploadSuccessPart == dataBean.getPart_num()) {
                            completeUpload();
                        } else {
                            cutFile();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Starts again from part 1. tryNum counts failures for the whole file
                        // and is reset per file. Failures 1 to 3 retry; the fourth stops.
                        uploaded_part.clear();
                        uploadSuccessPart = 0;
                        tryNum++;
                        if (tryNum < 4) {
                            cutFile();
                        }
                        Log.e("UploadFileService----->", "" + throwable.getMessage());
                    }
                });

    }

    /**
     * Clears uploadInfo on success, then starts the next file if there is one.
     */
    private void completeUpload() {
        RetrofitManager
                .getInstance(getApplicationContext())
                .getApiService(Api.class)
                .completeUploadFile(uploadInfo.getUpload_id())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<LocalCompleteBean>() {
                    @Override
                    public void accept(LocalCompleteBean localCompleteBean) throws Exception {
                        uploadInfo = null;
                        currentFilePosition++;
                        if (currentFilePosition < imageNumber) {
                            // Part counters are reset here because getPartSizeAndPartSum does not
                            // reset them.
                            uploaded_part.clear();
                            uploadSuccessPart = 0;
                            getPartSizeAndPartSum();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("UploadFileService---->", throwable.getMessage());
                    }
                });

    }


    /**
     * Resets the batch state and starts the first file; the list size is fixed in imageNumber at
     * this point.
     */
    public class UploadFileBinder extends Binder {
        public void startUpload(List<String> filePathList, String uploadType) {
            mFilePathList = filePathList;
            mUploadType = uploadType;
            imageNumber = mFilePathList.size();
            currentFilePosition = 0;
            uploaded_part.clear();
            uploadSuccessPart = 0;
            getPartSizeAndPartSum();
        }
    }


    /**
     * Fixed relative paths resolved against the base URL of the client that RetrofitManager
     * returns; the token goes in the query string, while upload_id and part_now are form parts.
     */
    public interface Api {
        @POST("api/upload")
        Flowable<TaskResultBean> startUploadFile(@Body UploadInfoBean uploadInfoBean);

        /**
         * The id fills the {id} segment of the path.
         */
        @PUT("api/upload/localcomplete/{id}")
        Flowable<LocalCompleteBean> completeUploadFile(@Path("id") String uploadId);

        @Multipart
        @POST("api/files")
        Flowable<FilesBean> uploadFile(@Query("token") String token, @Part MultipartBody.Part filesPart, @Part("upload_id") RequestBody upload_id, @Part("part_now") RequestBody part_now);
    }

}
