/*
 * Uploads a list of files one at a time, splitting each into parts and posting each part to the
 * storage host named in a plan from the app server, then reports the batch by local broadcast.
 * startUpload begins a callback chain: getPartSizeAndPartSum fetches the plan, cutFile hands the
 * cutting of the next part to a pool thread, uploadFilePart posts it and calls cutFile again until
 * the last part, and completeUpload confirms the file and moves on. The fields for the current
 * file and part are shared state that each step reads and advances.
 */
package com.gardadex.milv.upload;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.RetrofitUtils;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.upload.bean.CloudCompleteBean;
import com.gardadex.milv.upload.bean.FilesCloudBean;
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
import retrofit2.http.Url;

public class UploadCloudService extends Service {
    private static final String TAG = "UploadCloudService";
    /**
     * Paths of the batch in upload order; currentFilePosition indexes it.
     */
    private List<String> mFilePathList;
    private String mUploadType;
    /**
     * Per-part plan entries from the server; the entry at index uploadSuccessPart supplies the
     * host, key and signing fields for the part being sent.
     */
    private List<TaskResultBean.ListBean> upload_part_list;
    private int currentFilePosition;
    /**
     * Plan for the current file, with the local path and size added after the reply; null until
     * the plan request succeeds.
     */
    private TaskResultBean.DataBean uploadInfo;
    /**
     * Parts of the current file uploaded so far; it is the next plan index, and one more than it
     * is the next part number.
     */
    private int uploadSuccessPart;
    /**
     * Numbers of the uploaded parts; its size tells cutFile which part to cut next.
     */
    private List<Integer> uploaded_part;
    /**
     * The chain submits the next cut only after the previous part's upload finishes, so normally
     * one task runs at a time.
     */
    ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
    /**
     * Guards the read of uploaded_part in cutFile; a new object is made for each file.
     */
    private Object uploadPartLock;
    private int tryNum;
    /**
     * Upload ids and URLs of confirmed files, added in pairs, so index i of both lists belongs to
     * the same file.
     */
    private ArrayList<String> fileIdList;
    private ArrayList<String> fileUrllist;
    private LocalBroadcastManager localBroadcastManager;


    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running cut task and drops queued ones; an execute call after
        // this throws RejectedExecutionException.
        fixedThreadPool.shutdownNow();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new UploadFileBinder();
    }

    /**
     * Resets all per-file state, then asks the app server for the part plan of the file at
     * currentFilePosition; on success it stores the plan and starts cutting, and on error it sends
     * the failure broadcast.
     */
    private void getPartSizeAndPartSum() {
        uploadInfo = null;
        tryNum = 0;
        uploadSuccessPart = 0;
        uploadPartLock = new Object();
        uploaded_part = new ArrayList<>();
        upload_part_list = new ArrayList<>();
        File file = new File(mFilePathList.get(currentFilePosition));
        UploadInfoBean infoBean = new UploadInfoBean();
        String file_size = String.valueOf(FileTool.getFileSize(file));
        infoBean.file_type = FileTool.getMimeTypeFromFile(file);
        infoBean.upload_type = mUploadType;
        infoBean.total_size = file_size;
        infoBean.filename = file.getName();
        // Only the requested size; cutFile cuts with uploadInfo.getPart_size() from the server's
        // reply.
        infoBean.part_size = 1048576 + "";//传递过去的分片大小暂时是1024*1024
        infoBean.upload_setting = "cloud";
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(Api.class)
                .startUploadFile("api/upload", infoBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<TaskResultBean>() {
                    @Override
                    public void accept(TaskResultBean taskResultBean) throws Exception {
                        TaskResultBean.DataBean dataBean = taskResultBean.getData();
                        // The reply carries neither size nor path, so both are added from local
                        // values before cutFile reads them.
                        dataBean.setFile_size(Long.valueOf(file_size));//fileSize:文件大小
                        dataBean.setFilePath(mFilePathList.get(currentFilePosition));//filePath:文件路径
                        uploadInfo = dataBean;
                        upload_part_list = taskResultBean.getList();
                        cutFile();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("UploadCloudService---->", String.valueOf(throwable.getMessage()));
                        makeFailedBroadcast();
                    }
                });
    }

    /**
     * Submits the cut of part uploaded_part.size() + 1; for example, with two parts done, part 3
     * is cut. It returns without cutting only when more parts are recorded than the plan's part
     * count.
     */
    private void cutFile() {
        synchronized (uploadPartLock) {
            if (uploaded_part.size() > uploadInfo.getPart_num()) {
                return;
            }
        }
        // The size is passed as an int, so it holds only for files up to Integer.MAX_VALUE bytes.
        CutFileAndGetPartThread thread = new CutFileAndGetPartThread(UploadCloudService.this,
                uploaded_part.size() + 1, uploadInfo.getPart_size(), (int) uploadInfo.getFile_size(),
                uploadInfo.getFilePath(), new CutFileAndGetPartThread.CutFileListener() {
            @Override
            public void onSuccess(CutFileAndGetPartThread.CutPartResult cutPartResult) {
                Log.d("cola", "judgeCutComplete onSuccess");
                judgeCutComplete(cutPartResult);
            }

            @Override
            public void onProgress(int progress) {
                Log.d("cola", "onProgress=" + progress);
            }

            @Override
            public void onFail(Exception e) {
                makeFailedBroadcast();
            }
        });
        fixedThreadPool.execute(thread);
    }

    /**
     * Synchronized on the service, so cut results reach uploadFilePart one at a time.
     */
    private synchronized void judgeCutComplete(CutFileAndGetPartThread.CutPartResult cutPartResult) {
        Log.d("cola", "judgeCutComplete");
        uploadFilePart(uploadInfo, cutPartResult);
    }

    /**
     * Builds one multipart POST from the cut part file and the plan entry at index
     * uploadSuccessPart, and sends it to that entry's host. On success it counts the part and
     * either confirms the file or cuts the next part. For example, with part_num 3, successes at
     * counts 1 and 2 call cutFile and the third calls completeUpload.
     */
    private void uploadFilePart(final TaskResultBean.DataBean dataBean, final CutFileAndGetPartThread.CutPartResult cutPartResult) {
        Log.d("cola", "uploadFilePart");
        File file;
        RequestBody accessid;
        RequestBody policy;
        RequestBody signature;
        RequestBody callback;
        RequestBody key;
        RequestBody success_action_status;
        file = new File(cutPartResult.getPartFilePath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        accessid = RequestBody.create(MediaType.parse("multipart/form-data"),
                upload_part_list.get(uploadSuccessPart).getAccessid());
        signature = RequestBody.create(MediaType.parse("multipart/form-data"),
                upload_part_list.get(uploadSuccessPart).getSignature());
        callback = RequestBody.create(MediaType.parse("multipart/form-data"),
                upload_part_list.get(uploadSuccessPart).getCallback());
        // The object key is the entry's dir followed directly by its filename, with no separator
        // added here.
        key = RequestBody.create(MediaType.parse("multipart/form-data"),
                upload_part_list.get(uploadSuccessPart).getDir()
                        + upload_part_list.get(uploadSuccessPart).getFilename());
        policy = RequestBody.create(MediaType.parse("multipart/form-data"),
                upload_part_list.get(uploadSuccessPart).getPolicy());
        success_action_status = RequestBody.create(MediaType.parse("multipart/form-data"), "200");
        RetrofitUtils.getInstance(this).getApiService(Api.class)
                .uploadFile(upload_part_list.get(uploadSuccessPart).getHost(), accessid, signature, callback, key, policy, success_action_status, multipartBody)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FilesCloudBean>() {
                    @Override
                    public void accept(FilesCloudBean filesBean) throws Exception {
                        // Incremented before the add, so the list holds 1, 2, 3 and its size
                        // matches uploadSuccessPart.
                        uploadSuccessPart++;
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
                        // The next cutFile starts again from part 1, with the plan entry of part 1.
                        // tryNum counts failures for the whole file and is reset per file.
                        // Failures 1 to 3 retry; the fourth broadcasts failure.
                        uploaded_part.clear();
                        uploadSuccessPart = 0;
                        tryNum++;
                        if (tryNum < 4) {
                            cutFile();
                        } else {
                            makeFailedBroadcast();
                        }
                        Log.e("UploadCloudService---->", throwable.getMessage());
                    }
                });

    }

    /**
     * Confirms the current file's upload id with the app server and keeps the returned id and URL.
     * It then requests the next file's plan or, after the last file, sends the success broadcast;
     * an error sends the failure broadcast and ends the batch.
     */
    private void completeUpload() {
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(Api.class)
                .completeUploadFile("api/upload/cloudcomplete/" + uploadInfo.getUpload_id())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CloudCompleteBean>() {
                    @Override
                    public void accept(CloudCompleteBean cloudCompleteBean) throws Exception {
                        fileIdList.add(cloudCompleteBean.getData().getUpload_id());
                        fileUrllist.add(cloudCompleteBean.getData().getUrl());
                        currentFilePosition++;
                        if (currentFilePosition < mFilePathList.size()) {
                            getPartSizeAndPartSum();
                        } else {
                            //全部上传完成
                            makeSuccessBroadcast();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("UploadCloudService---->", String.valueOf(throwable.getMessage()));
                        makeFailedBroadcast();
                    }
                });
    }

    /**
     * The failure intent carries no extras, so receivers learn only that the batch stopped.
     */
    private void makeFailedBroadcast() {
        Intent failedBroadcast = new Intent(Config.BROADCAST_ACTION_FAILED);
        localBroadcastManager.sendBroadcast(failedBroadcast);
    }

    private void makeSuccessBroadcast() {
        Log.d("cola", "success");
        Intent successBroadcast = new Intent(Config.BROADCAST_ACTION_SUCCESS);
        successBroadcast.putStringArrayListExtra(Config.FILE_ID_LIST, fileIdList);
        successBroadcast.putStringArrayListExtra(Config.FILE_URL_LIST, fileUrllist);
        try {
            localBroadcastManager.sendBroadcast(successBroadcast);
        } catch (Exception e) {
            Log.d("cola", "error " + e.getMessage());
            // Logged, then rethrown, so the exception still reaches the caller of this callback.
            throw e;
        }

    }

    /**
     * Starts a batch by storing the paths and type, resetting the collected lists and file index,
     * and requesting the first plan.
     */
    public class UploadFileBinder extends Binder {
        public void startUpload(List<String> filePathList, String uploadType) {
            mFilePathList = filePathList;
            mUploadType = uploadType;
            // Set before the first request because every failure path sends through it.
            localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
            fileIdList = new ArrayList<>();
            fileUrllist = new ArrayList<>();
            currentFilePosition = 0;
            getPartSizeAndPartSum();
        }
    }

    public interface Api {
        @POST
        Flowable<TaskResultBean> startUploadFile(@Url String path, @Body UploadInfoBean uploadInfoBean);

        @Multipart
        @POST
        Flowable<FilesCloudBean> uploadFile(@Url String url, @Part("OSSAccessKeyId") RequestBody OSSAccessKeyId, @Part("Signature") RequestBody Signature,
                                            @Part("callback") RequestBody callback, @Part("key") RequestBody key, @Part("policy") RequestBody policy, @Part("success_action_status") RequestBody success_action_status,
                                            @Part MultipartBody.Part multipartBody);

        @PUT
        Flowable<CloudCompleteBean> completeUploadFile(@Url String uploadId);
    }
}
