/*
 * Screen for composing a post of text plus up to nine photos, with a location row that can be
 * shown or hidden. Views and clicks come through the binding. initData builds the presenter and
 * the photo grid adapter over mPhotoList, and initViews then asks the presenter for the city and
 * wires the location toggle. Picked photo paths are read with Matisse in onActivityResult,
 * compressed by Luban and appended to mPhotoList before the grid refreshes. Submitting hands
 * cityStr, the text and the photo paths to the presenter; leaving with input entered goes through
 * a KeepPpw popup.
 */
package com.gardadex.milv.group;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardadex.milv.R;
import com.gardadex.milv.adapter.GridViewPhotoDongtaiAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.imp.PublishDongtaiImp;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.KeepPpw;
import com.gardadex.milv.view.MyGridView;
import com.zhihu.matisse.Matisse;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishDongtaiActivity extends BaseActivity<PublishDongtaiPresent>
        implements GridViewPhotoDongtaiAdapter.onPhotoActionListener, PublishDongtaiImp.View {
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.layout_location)
    AutoLinearLayout mLayoutLocation;
    @BindView(R.id.tb_toggle)
    ToggleButton mTbToggle;
    /**
     * Starts null and is passed unchanged to commitDongtai on submit.
     */
    String cityStr = null;
    /**
     * Mirrors the toggle's checked state and is updated in its listener.
     */
    boolean isShowLocation = true;
    boolean needLocation = true;
    /**
     * Absolute paths of compressed photos; its size drives the remaining pick count, the
     * empty-post check and the exit prompt.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    private GridViewPhotoDongtaiAdapter mGridViewAdapter;
    /**
     * Cap on photos, shared with the adapter and used to work out how many more may be picked.
     */
    private int mMaxNum = 9;
    /**
     * Kept so that repeated back presses can see the popup is already showing and not open a
     * second one.
     */
    private KeepPpw keepPpw;

    @Override
    public void showError(String errorMsg) {
        ToastHelper.showToast(PublishDongtaiActivity.this, errorMsg);
    }

    @Override
    public void showSuccess(String msg) {
        ToastHelper.showToast(PublishDongtaiActivity.this, msg);
    }

    @Override
    public void getPhotoSuccess(ArrayList<Uri> uris) {

    }

    @Override
    public void selectCity(String city) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_publish_dongtai;
    }

    @Override
    protected void initData() {
        // The presenter is created here, so initViews, which calls it, relies on initData having
        // run first.
        mPresenter = new PublishDongtaiPresent();
        mGridViewAdapter = new GridViewPhotoDongtaiAdapter(this, mPhotoList, mMaxNum);
        mGridViewAdapter.setOnPhotoActionListener(this);
    }

    @Override
    protected void initViews() {
        mPresenter.getLocationCity();
        mGridView.setAdapter(mGridViewAdapter);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Checked shows the location row and sets isShowLocation; unchecked hides the row with
        // GONE so it takes no space.
        mTbToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLayoutLocation.setVisibility(View.VISIBLE);
                    isShowLocation = true;
                } else {
                    mLayoutLocation.setVisibility(View.GONE);
                    isShowLocation = false;
                }
            }
        });
    }

    @OnClick({R.id.left_layout, R.id.tv_finish, R.id.layout_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                // Ignored while the exit popup is up, so taps do not stack popups.
                if (keepPpw != null && keepPpw.isShowing()) return;
                showExistPpw();
                break;
            case R.id.tv_finish:
                // Submission is refused only when both the text and the photo list are empty; text
                // alone or photos alone is enough.
                if (TextUtils.isEmpty(mEdtContent.getText().toString()) &&
                        mPhotoList.size() == 0) {
                    ToastHelper.showToast(this, "动态内容不能为空");
                    return;
                }
                //请求接口
                mPresenter.commitDongtai(cityStr,
                        mEdtContent.getText().toString(), mPhotoList);
                break;
            case R.id.layout_location:
                // Tapping the location row asks the presenter for the city again.
                needLocation = true;
                mPresenter.getLocationCity();
                break;
        }
    }

    @Override
    public void onAddPhoto() {
        // Asks only for the free slots; for example, with 4 photos already chosen it requests 9 -
        // 4 = 5.
        mPresenter.getPhoto(mMaxNum - mPhotoList.size());
    }

    @Override
    public void onDeletePhoto(int position) {
        // position comes from the grid adapter and indexes mPhotoList directly; the grid is
        // redrawn after the removal.
        mPhotoList.remove(position);
        mGridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressedSupport() {
        if (keepPpw != null && keepPpw.isShowing()) return;
        showExistPpw();
    }

    private void showExistPpw() {
        // With no text and no photos there is nothing to keep, so the screen closes without
        // asking.
        if (mPhotoList.size() == 0 && TextUtils.isEmpty(mEdtContent.getText().toString())) {
            finish();
            return;
        }
        // Window alpha is lowered to 0.5 and dimming is enabled while the popup covers the bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        keepPpw = new KeepPpw(this);
        // ADJUST_RESIZE lets the popup resize around the soft keyboard instead of being covered by
        // it.
        keepPpw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        keepPpw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        keepPpw.setListener(new KeepPpw.ExistKeepListener() {

            // Both choices end the screen with finish().
            @Override
            public void keep() {

                finish();
            }

            @Override
            public void notKeep() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            final List<String> result = Matisse.obtainPathResult(data);
            // Target count once all picked files are added; for example, 3 already held plus 2
            // picked gives 5.
            final int size = mPhotoList.size() + result.size();
            if (result != null && result.size() > 0) {
                // ignoreBy(200) sets the size below which Luban leaves a file uncompressed.
                Luban.with(this)
                        .load(result)
                        .ignoreBy(200)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showProgress();
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Luban reports each file separately, so each success appends one
                                // path. Only the success that reaches size hides progress and
                                // refreshes; with size 5, the fourth path returns early and the
                                // fifth finishes.
                                mPhotoList.add(file.getAbsolutePath());
                                if (mPhotoList.size() < size) return;
                                hideProgress();
                                mGridViewAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure on any file shows a toast and hides the progress
                                // indicator.
                                ToastHelper.showToast(PublishDongtaiActivity.this.mContext, "选择图片出错");
                                hideProgress();
                            }
                        }).launch();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its connections once the screen is gone.
        mPresenter.destroyConn();
    }
}
