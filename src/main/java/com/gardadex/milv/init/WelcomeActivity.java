/*
 * Shows start-page pictures in a ViewPager, in one of two modes chosen by the isMember intent
 * extra. In the default mode the presenter's getPage fetches pictures; tapping the last page opens
 * the main screen, and a failed fetch opens it at once. In member mode getMemberPage is used, a
 * skip text is shown, and leaving only finishes this screen to return to whatever started it. The
 * presenter reports back through getPageSuccess or getPageFail.
 */
package com.gardadex.milv.init;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.gardadex.milv.MainActivity;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.ImageViewpagerAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.imp.WelcomeImp;
import com.gardadex.milv.register.LoginActivity;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity<WelcomePresent> implements WelcomeImp.View {
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_jump_over)
    TextView tv_jump_over;
    private ArrayList<String> imgList = new ArrayList<>();
    private ImageViewpagerAdapter mImageViewpagerAdapter;
    public boolean isRequest = false;
    public boolean isMember = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        // When the extra is absent this is false, which gives the default welcome flow.
        isMember = getIntent().getBooleanExtra("isMember", false);
        mPresenter = new WelcomePresent();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initViews() {
        if (isMember) {
            mPresenter.getMemberPage();
            tv_jump_over.setVisibility(View.VISIBLE);
            tv_jump_over.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            mPresenter.getPage();
        }
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    private void gotoLogin() {
        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
        finish();
    }

    private void gotoMain() {
        // In member mode, finishing returns to the screen that started this one instead of opening
        // a new main screen.
        if (isMember) {
            finish();
        } else {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void getPageSuccess(ArrayList<String> imgList) {
        isRequest = true;
        // Here imgList is the parameter, which shadows the field; the click check below also uses
        // the parameter's size.
        mImageViewpagerAdapter = new ImageViewpagerAdapter(this, imgList);
        mViewpager.setAdapter(mImageViewpagerAdapter);
        mImageViewpagerAdapter.setImageClickListern(new ImageViewpagerAdapter.ImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // Only a tap on the last page leaves. With three pictures, position 2 calls
                // gotoMain, while positions 0 and 1 do nothing.
                if (position == (imgList.size() - 1)) {
                    gotoMain();
                }
            }
        });
    }

    @Override
    public void getPageFail() {
        // Marks the request as done; outside the member flow it leads on into the main screen.
        isRequest = true;
        if (!isMember) {
            gotoMain();
        }
    }
}
