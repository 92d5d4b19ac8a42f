/*
 * Presenter for the screen that publishes an article or edits a draft. It loads a draft's detail
 * and submits content through addStrategys or updateStrategysDraft. It also gets camera and
 * storage permission before opening a media picker, and uploads an image through a bound service.
 * A submit runs commitStrategys, which rebuilds datas in dealData and then calls commit. An upload
 * runs startUploadImageService, which registers a local broadcast receiver and binds
 * UploadCloudService. The receiver reports the result to the view and then calls destroyConn,
 * which unbinds and stops the service.
 */
package com.gardadex.milv.group;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.gardadex.milv.base.RxPresenter;
import com.gardadex.milv.bean.PublishGonglueBean;
import com.gardadex.milv.bean.PublishStrategysBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.bean.StrategysDetailBean;
import com.gardadex.milv.config.Api;
import com.gardadex.milv.httplib.RetrofitManager;
import com.gardadex.milv.httplib.utils.RxUtil;
import com.gardadex.milv.imp.PublishGonglueImp;
import com.gardadex.milv.upload.UploadCloudService;
import com.gardadex.milv.util.FailException;
import com.gardadex.milv.util.PermissionUtil;
import com.gardadex.milv.util.ToastHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PublishGongluePresent extends RxPresenter<PublishGonglueActivity> implements PublishGonglueImp.Present{
    /**
     * Whether the picker may offer camera capture. It is set by getPhoto and by the permission
     * callbacks, and passed to capture() in selectPhoto.
     */
    private boolean hasPermission = false;
    /**
     * Largest number of items the picker lets the user select. getPhoto stores it for selectPhoto.
     */
    private int mPhotoNum;
    /**
     * Count of permissions found granted. getPhoto sets it to 2 when both are already held, and
     * the callbacks open the picker only once it is at least 2.
     */
    private int mPermissionNum;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * The success broadcast replaces this list and fileIdList with the lists it carries.
     */
    private ArrayList<String> fileUrlList = new ArrayList<String>();
    private ArrayList<String> fileIdList = new ArrayList<String>();
    /**
     * Working copy of the blocks built by dealData. commit expects index 0 to be the cover block
     * and index 1 the title block.
     */
    private ArrayList<PublishGonglueBean> datas=new ArrayList<PublishGonglueBean>();
    /**
     * Used as the request code for both the permission request and the picker, so the activity
     * receives the picker result under this same code.
     */
    public static final int PERMISSION_CODE = 100;
    public static final int PERMISSION_SETTING_CODE = 10;
    /**
     * Current binding to the upload service, or null when none is bound. activtyDestory checks it
     * to decide whether to tear down.
     */
    private ServiceConnection mServiceConn;
    /**
     * Content of image blocks that have no id yet. dealData rebuilds it on each submit.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    /**
     * Id sent with updateStrategysDraft, taken from the int passed to commitStrategys.
     */
    private String mDraftId;

    @Override
    public void getDraftDetail(String id) {
        // Hands the fetched detail to the view; any error is passed with the view to
        // FailException.dealThrowable.
        addSubscrebe(RetrofitManager.getInstance(mView)
                .getApiService(Api.class).getStrategysDetail(id)
                .compose(RxUtil.<StrategysDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<StrategysDetailBean>() {
                    @Override
                    public void accept(StrategysDetailBean bean) throws Exception {
                        mView.getDetailSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FailException.dealThrowable(mView, throwable);

                    }
                }));
    }

    @Override
    public void commitStrategys(int articletype, ArrayList<PublishGonglueBean> datass) {
        // Progress shows before the request, and each result callback in commit hides it.
        mView.showProgress();
        // The int argument becomes the id used for the draft update, which runs only when the
        // view's isDraft is set.
        mDraftId=String.valueOf(articletype);
        // dealData must run before commit, because commit reads datas.
        dealData(datass);
        commit();
    }

    /**
     * Rebuilds datas and mPhotoList from the screen's blocks. Type 5 blocks are dropped, and every
     * other block is copied into a new bean holding only its type, content and id. For example,
     * blocks of types 2, 1, 5 and 3 give datas of types 2, 1 and 3.
     */
    private void dealData(ArrayList<PublishGonglueBean> datass){
        mPhotoList.clear();
        datas.clear();
        for(int i=0;i<datass.size();i++){
            if (datass.get(i).getType() == 5) {
                continue;
            }
            PublishGonglueBean bean=new PublishGonglueBean(datass.get(i).getType());
            bean.content=datass.get(i).content;
            bean.id=datass.get(i).id;
            datas.add(bean);
            // A type 2 or 3 block with an empty id whose content does not start with http is
            // collected as a file still to upload. The same block with http content, or with any
            // id, is skipped.
            if((datass.get(i).getType() == 3|| datass.get(i).getType() == 2) && TextUtils.isEmpty(datass.get(i).id) && !datass.get(i).content.startsWith("http")){
                mPhotoList.add(datass.get(i).content);
            }
        }
    }


    @Override
    public void getPhoto(int num) {
        // Stored first so the picker uses it whether it opens now or later from a permission
        // callback.
        mPhotoNum = num;
        // When both permissions are already held, the count is set straight to 2, the threshold
        // the callbacks test.
        if (PermissionUtil.checkHasPermission(Permission.STORAGE) && PermissionUtil.checkHasPermission(Permission.CAMERA)) {
            hasPermission = true;
            mPermissionNum=2;
            selectPhoto();
        } else {
            // Otherwise both permissions are requested. A rationale dialog shows if the system
            // asks for one, and the result comes back to this presenter's @PermissionYes or
            // @PermissionNo method with PERMISSION_CODE.
            AndPermission.with(mView)
                    .requestCode(PERMISSION_CODE)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(mView, rationale).show();
                        }
                    })
                    .callback(this)
                    .start();
            // hasPermission stays false until a callback sets it.
            hasPermission = false;
        }
    }

    @Override
    public void detachView() {
        // Releases the upload binding and receiver along with the view.
        super.detachView();
        activtyDestory();
    }

    @Override
    public void activtyDestory() {
        // Unbinds and stops the service only while an upload is still bound.
        if (mServiceConn != null) {
            destroyConn();
        }
        // Whenever localReceiver is set, registerReceiver has also set localBroadcastManager.
        if (localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    /**
     * mPermissionNum adds up across callbacks and is never reset. hasPermission ends up reflecting
     * only the last permission in the list. The picker opens only when the count is at least 2 and
     * that last check passed.
     */
    @PermissionYes(PERMISSION_CODE)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Each permission in the list is checked again. One that still fails opens the settings
        // dialog with PERMISSION_SETTING_CODE.
        for (int i = 0; i < grantedPermissions.size(); i++) {
            if (PermissionUtil.checkHasPermission(grantedPermissions.get(i))) {
                mPermissionNum++;
                hasPermission = true;
            } else {
                AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
                hasPermission = false;
            }
        }
        // Example: the first request grants camera and storage, the count goes from 0 to 2 and the
        // last check passes, so the picker opens.
        if(mPermissionNum>=2 && hasPermission){
            selectPhoto();
        }
    }

    @PermissionNo(PERMISSION_CODE)
    private void getPermissionNo(List<String> grantedPermissions) {
        // This method never raises mPermissionNum, so the picker opens here only if an earlier
        // callback has already brought the count to 2.
        for (int i = 0; i < grantedPermissions.size(); i++) {
            if (PermissionUtil.checkHasPermission(grantedPermissions.get(i))) {
                hasPermission = true;
            } else {
                AndPermission.defaultSettingDialog(mView, PERMISSION_SETTING_CODE).show();
                hasPermission = false;
            }
        }
        if(mPermissionNum>=2 && hasPermission){
            selectPhoto();
        }
    }

    /**
     * Opens the Matisse picker for all media types. The camera entry shows only when hasPermission
     * is set, at most mPhotoNum items can be picked, and the result returns to the activity under
     * PERMISSION_CODE. If the picker fails to start, a toast asks the user to check permissions.
     */
    private void selectPhoto() {
        try {
            Matisse.from(mView)
                    .choose(MimeType.ofAll())
                    .capture(hasPermission)
                    .captureStrategy(new CaptureStrategy(true, "com.gardadex.milv.fileprovider"))
                    .countable(true)
                    .maxSelectable(mPhotoNum)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(PERMISSION_CODE);
        } catch (Exception e) {
            ToastHelper.showToast(mView, "请检查你的权限");
        }
    }

    /**
     * Uploads one path. It registers the receiver before starting any work so the result broadcast
     * is not missed, then starts the service, replaces any earlier binding and binds.
     */
    public void startUploadImageService(String path) {
        registerReceiver();

        final Intent uploadService = new Intent(mView, UploadCloudService.class);
        // The bind below uses flags 0, which does not create the service, so the service must
        // already be started here.
        mView.startService(uploadService);

        try {
            List list = new ArrayList();
            list.add(path);
            if (mServiceConn != null) {
                // Drops any earlier connection so mServiceConn tracks only one binding.
                mView.unbindService(mServiceConn);
            }
            // The new connection starts the upload as soon as the binder arrives.
            mServiceConn = new UploadImageServiceConnection(list);
            mView.bindService(uploadService, mServiceConn, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request from the view's articleType and publishType, with datas as content. The
     * title comes from block 1 and the cover id from block 0, so datas must hold at least two
     * blocks.
     */
    private void commit(){
        PublishStrategysBean bean=new PublishStrategysBean(String.valueOf(mView.articleType),mView.publishType);
        bean.setContent(datas);
        bean.setTitle(datas.get(1).content);
        bean.setCover_id(datas.get(0).id);
        // Removing index 0 twice drops the original blocks 0 and 1, because the second call sees
        // the shifted list.
        datas.remove(0);
        datas.remove(0);
        // isDraft chooses between updating draft mDraftId and adding a new post. Both branches
        // handle results the same way.
        if(mView.isDraft){
            addSubscrebe(RetrofitManager.getInstance(mView)
                    .getApiService(Api.class).updateStrategysDraft(mDraftId,bean)
                    .compose(RxUtil.<ResponBean>rxSchedulerHelper())
                    .subscribe(new Consumer<ResponBean>() {
                        @Override
                        public void accept(ResponBean bean) throws Exception {
                           // On success the view is told first, then progress is hidden.
                           mView.commitSuccess();
                            mView.hideProgress();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure progress is hidden before the error is reported.
                            mView.hideProgress();
                            FailException.dealThrowable(mView, throwable);

                        }
                    }));
        }else{
            addSubscrebe(RetrofitManager.getInstance(mView)
                    .getApiService(Api.class).addStrategys(bean)
                    .compose(RxUtil.<ResponBean>rxSchedulerHelper())
                    .subscribe(new Consumer<ResponBean>() {
                        @Override
                        public void accept(ResponBean bean) throws Exception {
                            mView.commitSuccess();
                            mView.hideProgress();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mView.hideProgress();
                            FailException.dealThrowable(mView, throwable);

                        }
                    }));
        }
    }

    private void replacePhotoId(ArrayList<String> idList) {
        int num = 0;
        for (int i = 0; i < datas.size(); i++) {
            if ((datas.get(i).getType() == 3 || datas.get(i).getType() == 2) && TextUtils.isEmpty(datas.get(i).id) && num < idList.size()) {
                datas.get(i).content="";
                datas.get(i).id = idList.get(num);
                num++;
            }
        }
    }

    /**
     * Handles the upload service's result broadcasts. On success it passes the returned URL and id
     * lists to the view; on failure it shows a toast. Both cases hide progress.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.gardadex.alfa.uploadfile.success":
                    Log.d("cola", "BROADCAST_ACTION_SUCCESS =");
                    fileUrlList.clear();
                    fileUrlList = intent.getStringArrayListExtra("file_url_list");
                    fileIdList.clear();
                    fileIdList = intent.getStringArrayListExtra("file_id_list");
                    mView.uploadedSuccess(fileUrlList,fileIdList);
                    mView.hideProgress();
                    break;
                case "com.gardadex.alfa.uploadfile.failed":
                    ToastHelper.showToast(context, "上传失败");
                    mView.hideProgress();
                    break;
            }
            // Runs for either action, so each upload ends with the service unbound and stopped.
            if (mServiceConn != null) {
                destroyConn();
            }
        }
    }

    /**
     * Holds the list of paths to upload. The binder is cast to
     * UploadCloudService.UploadFileBinder, so this connection only works with that service.
     */
    private class UploadImageServiceConnection implements ServiceConnection {
        List path;
        public UploadImageServiceConnection(  List path){
            this.path=path;
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            UploadCloudService.UploadFileBinder uploadFileBinder = (UploadCloudService.UploadFileBinder) service;
            // Passes the list together with the category string base_img.
            uploadFileBinder.startUpload(path, "base_img");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Replaces any earlier receiver, so repeated uploads do not leave two receivers registered and
     * each result delivered twice.
     */
    private void registerReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mView);
        if (localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gardadex.alfa.uploadfile.success");
        intentFilter.addAction("com.gardadex.alfa.uploadfile.failed");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Unregisters the receiver, unbinds, clears mServiceConn and stops the service. Any exception,
     * such as unbinding a connection that is not bound, is caught and printed, so teardown never
     * throws.
     */
    public void destroyConn() {
        try {
            if (localReceiver != null) {
                localBroadcastManager.unregisterReceiver(localReceiver);
            }
            mView.unbindService(mServiceConn);

            final Intent uploadService = new Intent(mView, UploadCloudService.class);
            // Clearing it here makes later null checks skip a second teardown.
            mServiceConn = null;
            mView.stopService(uploadService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
