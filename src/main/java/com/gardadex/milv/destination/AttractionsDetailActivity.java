/*
 * Shows the detail page of one attraction, whose id comes from the launching intent. initData
 * creates the presenter and reads mId, and initViews then uses both to request the detail and show
 * the progress indicator, so that order must hold. The presenter reports back through
 * getDetailSuccess or showError, and both hide the progress indicator. getDetailSuccess fills in
 * the cover image, names, address, a horizontal photo strip and an HTML introduction. The share
 * icon opens a popup at the bottom that dims the window while it is open.
 */
package com.gardadex.milv.destination;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.AttractionDetailAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.AttractionDetailBean;
import com.gardadex.milv.imp.AttractionDetailImp;
import com.gardadex.milv.util.DensityUtil;
import com.gardadex.milv.util.ToastHelper;
import com.gardadex.milv.view.SharePpw;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class AttractionsDetailActivity extends BaseActivity<AttractionDetailPresent> implements AttractionDetailImp.View {

    /**
     * Intent extra key for the attraction id; when the extra is absent, mId falls back to 0.
     */
    public static final String ATTRACTION_ID="attraction_id";

    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.tv_place_en)
    TextView mTvPlaceEn;
    @BindView(R.id.tv_place_map)
    TextView mTvPlaceMap;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private SharePpw mSharePpw;

    private AttractionDetailAdapter mAttractionDetailAdapter;

    private int mId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_attractions_detail;
    }

    @Override
    protected void initData() {
        mPresenter=new AttractionDetailPresent();

        mId=getIntent().getIntExtra(ATTRACTION_ID,0);
    }

    @Override
    protected void initViews() {
        // The request goes out before the progress indicator is shown; the success or error
        // callback hides it again.
        mPresenter.getAttractionDetail(mId);

        showProgress();
    }

    /**
     * Builds a new adapter and layout manager on each call, so a second detail result replaces the
     * strip instead of adding to it.
     */
    private void initRecyclerView(ArrayList<AttractionDetailBean.DataBean.ImgAlbumBean> beans) {
        // A blank view 16dp wide and 10px tall, added as the adapter's header, leaves a gap before
        // the first photo in the horizontal strip.
        View view=new View(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(this, 16),10));
        mAttractionDetailAdapter=new AttractionDetailAdapter(R.layout.item_attracation_detail,beans);

        mAttractionDetailAdapter.addHeaderView(view,-1,LinearLayoutManager.HORIZONTAL);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        mRecyclerview.setAdapter(mAttractionDetailAdapter);
    }

    @Override
    public void showSuccess(String requestName) {

    }

    @Override
    public void showError(String e) {
        // The message from the presenter is shown as a toast, and the indicator started in
        // initViews is cleared.
        ToastHelper.showToast(this,e);

        hideProgress();
    }

    /**
     * One handler serves both the back layout, which closes the activity, and the share icon; any
     * other id is ignored.
     */
    @OnClick({R.id.left_layout, R.id.icon_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.icon_share:
                showSharePpw();
                break;
        }
    }

    @Override
    public void getDetailSuccess(AttractionDetailBean bean) {
        hideProgress();
        ArrayList<AttractionDetailBean.DataBean.ImgAlbumBean> imgAlbumBeans=new ArrayList<>();
        // A null or empty album leaves the list empty, so the adapter always gets a list and never
        // null.
        if(bean.getData().getImg_album()!=null&&bean.getData().getImg_album().size()>0){
            imgAlbumBeans.addAll(bean.getData().getImg_album());
        }
        initRecyclerView(imgAlbumBeans);

        Glide.with(mContext)
                .load(bean.getData().getCover_image())
                .into(mIvCover);

        mTvPlace.setText(bean.getData().getZh_name());
        mTvPlaceEn.setText(bean.getData().getEn_name());
        mTvPlaceMap.setText(bean.getData().getAddress());

        // RichText's cache directory is set before the HTML introduction is rendered into
        // mTvContent; onDestroy later releases RichText through recycle.
        RichText.initCacheDir(this);
        RichText.fromHtml(bean.getData().getIntroduce())
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .into(mTvContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
    }

    private void showSharePpw(){
        // Each click creates a new popup anchored to the decor view at the bottom edge.
        mSharePpw = new SharePpw(this);
        mSharePpw.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Window alpha 0.5 dims the activity behind the popup; the dismiss listener sets it back
        // to 1 when the popup closes.
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.alpha=0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        mSharePpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                WindowManager.LayoutParams params=getWindow().getAttributes();
                params.alpha=1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        // Share choices 1 to 3 each only show a toast naming the target; any other flag does
        // nothing.
        mSharePpw.setShareListener((flag) ->{
            switch (flag){
                case 1:  //微信
                    ToastHelper.showToast(AttractionsDetailActivity.this,"微信");
                break;

                case 2: //朋友圈
                    ToastHelper.showToast(AttractionsDetailActivity.this,"朋友圈");
                break;

                case 3: //链接
                    ToastHelper.showToast(AttractionsDetailActivity.this,"链接");
                    break;
            }
        } );


    }

}
