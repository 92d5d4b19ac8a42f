/*
 * Builds WeChat share requests from content objects and sends them through the IWXAPI instance
 * held in MyApplication.mWxApi. A caller gets the singleton with getInstance, builds a
 * ShareContent with one of the getShareContent factory methods, then passes it with a scene code
 * to shareByWebchat. shareByWebchat picks a private builder by the content's share way. Each
 * builder fills a WXMediaMessage, wraps it in a SendMessageToWX.Req with a timestamped transaction
 * tag and the scene, and calls sendReq. The API handle is copied once, when the singleton is
 * created, so MyApplication.mWxApi must be set before the first getInstance call.
 */
package com.gardadex.milv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.gardadex.milv.R;
import com.gardadex.milv.base.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WechatShareManager {

    /**
     * Created on the first getInstance call; the Context passed then is kept for every later
     * share, and Context arguments on later calls are ignored.
     */
    private static WechatShareManager mInstance;
    private Context mContext;
    /**
     * Read once from MyApplication.mWxApi at construction; every send goes through this handle.
     */
    private IWXAPI mWXApi;
    /**
     * Scene codes are passed unchanged as req.scene, so they must equal the SDK's session (0) and
     * timeline (1) scene values.
     */
    public static final int WECHAT_SHARE_TYPE_TALK = 0;//分享到微信会话
    public static final int WECHAT_SHARE_TYPE_FRENDS =  1;//分享到朋友圈
    /**
     * Each ShareContent subclass returns one of these share-way codes from getShareWay, and
     * shareByWebchat switches on that value.
     */
    public static final int WECHAT_SHARE_WAY_TEXT = 1;//分享方式，文本
    public static final int WECHAT_SHARE_WAY_PICTURE = 2;//分享方式，照片
    public static final int WECHAT_SHARE_WAY_WEBPAGE = 3;//分享方式,网页
    public static final int WECHAT_SHARE_WAY_VIDEO = 4;//分享方式,视频
    /**
     * Picture and video thumbnails are scaled to THUMB_SIZE by THUMB_SIZE pixels regardless of the
     * source aspect ratio; webpage thumbnails are not scaled.
     */
    private static final int THUMB_SIZE = 150;//图片缩放大小
    /**
     * Each factory method stores the content it creates in the matching field, replacing the
     * previous one; the send path reads content from its argument, not from these fields.
     */
    private ShareContentText mShareContentText;
    private ShareContentPicture mShareContentPicture;
    private ShareContentWebpage mShareContentWebpag;
    private ShareContentVideo mShareContentVideo;

    private WechatShareManager(Context context){
        this.mContext = context;
        initWechatShare(context);
    }

    public static WechatShareManager getInstance(Context context){
        if(mInstance == null){
            mInstance = new WechatShareManager(context);
        }
        return mInstance;
    }

    /**
     * Copies the handle only when none is set yet; the context argument is not used.
     */
    private void initWechatShare(Context context){
        if(mWXApi == null){
            mWXApi = MyApplication.mWxApi;
        }
    }

    /**
     * Dispatches on content.getShareWay(). A way outside the four constants matches no case, and
     * nothing is sent. shareType should be WECHAT_SHARE_TYPE_TALK or WECHAT_SHARE_TYPE_FRENDS.
     */
    public void shareByWebchat(final ShareContent content,int shareType){
        switch (content.getShareWay()){
            case WECHAT_SHARE_WAY_TEXT:
                shareText(content,shareType);
                break;
            case WECHAT_SHARE_WAY_PICTURE:
                sharePicture(content,shareType);
                break;
            case WECHAT_SHARE_WAY_WEBPAGE:
                shareWebPage(content,shareType);
                break;
            case WECHAT_SHARE_WAY_VIDEO:
                shareVideo(content,shareType);
                break;
        }
    }

    /**
     * Base for the four content kinds. Its private constructor means only classes nested in
     * WechatShareManager can extend it. As an inner class, each instance needs an enclosing
     * manager, which the factory methods supply. A kind returns null for fields it does not use,
     * or -1 for the picture resource.
     */
    public abstract class ShareContent{
        private ShareContent() {}
        protected abstract String getContent();
        protected abstract String getTitle();
        protected abstract int getShareWay();
        protected abstract String getURL();
        protected abstract int getPictureResource();
    }

    public ShareContent getShareContentText(String content){
        mShareContentText = new ShareContentText(content);
        return mShareContentText;
    }

    /**
     * pictureR must be a drawable id that BitmapFactory can decode, because sharePicture scales
     * the decoded bitmap.
     */
    public ShareContent getShareContentPicture(int pictureR){
        mShareContentPicture = new ShareContentPicture(pictureR);
        return mShareContentPicture;
    }

    /**
     * thumbRes is decoded unscaled as the link thumbnail; if it cannot be decoded, the page is
     * still shared without a thumbnail.
     */
    public ShareContent getShareContentWebpag(String title, String content, String url, int thumbRes){
        mShareContentWebpag = new ShareContentWebpage(title,content,url,thumbRes);
        return mShareContentWebpag;
    }

    /**
     * Only the URL is carried: title and description go out as null, and the thumbnail is always
     * R.drawable.bg.
     */
    public ShareContent getShareContentVideo(String url){
        mShareContentVideo = new ShareContentVideo(url);
        return mShareContentVideo;
    }

    public class ShareContentText extends ShareContent{

        private String content;

        public ShareContentText(String content) {
            this.content = content;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_TEXT;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected int getPictureResource() {
            return -1;
        }
    }

    public class ShareContentPicture extends ShareContent{

        private int pictureResource;

        public ShareContentPicture(int pictureResource) {
            this.pictureResource = pictureResource;
        }

        @Override
        protected String getContent() {
            return null;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_PICTURE;
        }

        @Override
        protected String getURL() {
            return null;
        }

        @Override
        protected int getPictureResource() {
            return pictureResource;
        }
    }

    public class ShareContentWebpage extends ShareContent{

        private String title;
        private String content;
        private String url;
        private int pictureResource;

        public ShareContentWebpage(String title, String content, String url, int pictureResource) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_WEBPAGE;
        }

        @Override
        protected String getURL() {
            return url;
        }

        @Override
        protected int getPictureResource() {
            return pictureResource;
        }
    }

    public class ShareContentVideo extends ShareContent{

        private String url;

        public ShareContentVideo(String url) {
            this.url = url;
        }

        @Override
        protected String getContent() {
            return null;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected int getShareWay() {
            return WECHAT_SHARE_WAY_VIDEO;
        }

        @Override
        protected String getURL() {
            return url;
        }

        @Override
        protected int getPictureResource() {
            return -1;
        }
    }


    /**
     * The same text fills both the text object and the message description.
     */
    private void shareText(final ShareContent content,int shareType){
        String text = content.getContent();
        //初始化WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        //初始化WXMediaMessage消息对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        //构建Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("textshare");
        req.message = msg;
        req.scene = shareType;
        //调用api接口发送数据到微信
        mWXApi.sendReq(req);
    }

    private void sharePicture(final ShareContent content,int shareType){
        //从本地获取一个bitmap
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),content.getPictureResource());
        //创建 WXImageObject对象
        WXImageObject imgObj = new WXImageObject(bmp);
        //初始化WXMediaMessage消息对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,THUMB_SIZE,THUMB_SIZE,true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp,true);
        //构建Req,并调用api,开始分享图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        req.scene = shareType;
        mWXApi.sendReq(req);
    }

    private void shareWebPage(final ShareContent content,int shareType){
        //初始化一个WXWebpageObject，填写URL
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.getURL();
        //初始化WXMediaMessage消息对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = content.getTitle();
        msg.description = content.getContent();
        // Decoded at full size; unlike the picture and video builders, this one does not scale the
        // thumbnail to THUMB_SIZE.
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(),content.getPictureResource());
        // A null bitmap means the resource could not be decoded: a short toast is shown, and the
        // request is still sent with thumbData left unset.
        if(thumb == null){
            Toast.makeText(mContext,"?????????",Toast.LENGTH_SHORT).show();
        }else{
            msg.thumbData = Util.bmpToByteArray(thumb,true);
        }
        //构建请求消息
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = shareType;
        //开始分享网页
        mWXApi.sendReq(req);
    }

    private void shareVideo(final ShareContent content,int shareType){
        //初始化WXVideoObject，填写URL
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = content.getURL();
        //初始化WXMediaMessage消息对象
        WXMediaMessage msg = new WXMediaMessage(videoObject);
        msg.title = content.getTitle();
        msg.description = content.getContent();
        // The thumbnail ignores the content and always comes from R.drawable.bg, scaled to 150 by
        // 150.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg);
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        //构建请求消息
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = shareType;
        //开始分享视频
        mWXApi.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type, giving tags such as "video" followed
     * by the millisecond count; a null type yields the bare count. Two calls with the same type in
     * the same millisecond get the same tag.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
