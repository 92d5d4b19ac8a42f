/*
 * Shows the user's QR code image and share code, lets the user save the visible content panel as a
 * picture, and shows share rules in a dialog. Both network requests go through MyQrCodePresent,
 * and their results come back in getQRCodeSuccess and getShareRule. initViews calls mPresenter
 * right away, so the presenter created in initData must exist before initViews runs.
 */
package com.gardadex.milv.usercenter.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.MyWXCodeBean;
import com.gardadex.milv.imp.MyQrcodeImp;
import com.gardadex.milv.util.BitmapUtil;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.ScreenUtil;
import com.gardadex.milv.view.CustomDialog;
import com.zzhoujay.richtext.RichText;

public class MyQrCodeActivity extends BaseActivity<MyQrCodePresent> implements MyQrcodeImp.View {
    @BindView(R.id.iv_img_code)
    ImageView iv_img_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    String name = "";
    String img = "";
    /**
     * Built on the first tip request and reused after that; it stays null until then.
     */
    CustomDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void initData() {
        mPresenter = new MyQrCodePresent();
        name = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");
    }

    @Override
    protected void initViews() {
        // Starts the code request at once; the image and share code are filled in later, in
        // getQRCodeSuccess.
        mPresenter.getQRCode();

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createViewBitmap(ll_content);
            }
        });

        iv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress indicator shown here is hidden only in getShareRule, after the rule
                // text arrives.
                showProgress();
                mPresenter.getShareRule();
            }
        });
    }

    @Override
    public void getShareRule(String content) {
        showTipDialog(content);

        hideProgress();
    }

    /**
     * 创建一个view的BitMap
     *
     * @param view
     */
    public Bitmap createViewBitmap(View view) {
        // The view must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height. ARGB_8888 uses four bytes per
        // pixel, so a 1080 by 1920 panel takes 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view and its children into the bitmap as they currently appear on screen.
        view.draw(canvas);

        String path = BitmapUtil.saveImageToGallery(mContext, bitmap);
        // TextUtils.isEmpty is true for both null and "", so either result from saveImageToGallery
        // counts as a failed save.
        if (!TextUtils.isEmpty(path)) {
            Toast.makeText(mContext, "已保存图片到" + path, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        return bitmap;
    }

    private void showTipDialog(String content) {
        // Once built, the dialog is shown again unchanged, so content passed on later calls is not
        // rendered into it.
        if (dialog != null) {
            dialog.show();
            return;
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // Sized to the full screen height and width in pixels.
        dialog = builder.style(R.style.Dialog)
                .heightpx(ScreenUtil.getScreenHeight(this))
                .widthpx(ScreenUtil.getScreenWidth(this))
                .cancelTouchout(true)
                .view(R.layout.dialog_qr_code_tip)
                .build();
        TextView contentTv = (TextView) builder.getView().findViewById(R.id.tv_content);
        //初始化RichText配置
        RichText.initCacheDir(this);//提供缓存目录
        // Renders the server text as rich text into the dialog's content view.
        RichText.from(content).into(contentTv);

        builder.getView().findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field keeps the dialog after it is dismissed, so the next tip request reuses
                // it.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @OnClick(R.id.left_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getQRCodeSuccess(MyWXCodeBean bean) {
        // A null response closes the screen instead of showing an empty code.
        if (bean == null) {
            finish();
        } else {
            // Loads the code image from the returned URL and shows the share code after a label.
            GlideLoadUtil.loadIMG(mContext, bean.getData().getCode_url(), iv_img_code);
            tv_code.setText("邀请码：" + bean.getData().getShare_code());
        }
    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String msg) {

    }
}
