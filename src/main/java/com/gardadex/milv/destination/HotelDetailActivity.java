/*
 * Shows one hotel's detail. On start it asks HotelDetailPresent for the hotel whose id came in the
 * intent. getDetailSuccess then fills the cover image, the names, the address, the star row, a
 * horizontal image strip and an HTML introduction. RichText's cache directory is set up when
 * content arrives, and RichText is released in onDestroy.
 */
package com.gardadex.milv.destination;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardadex.milv.R;
import com.gardadex.milv.adapter.HotelDetailAdapter;
import com.gardadex.milv.base.BaseActivity;
import com.gardadex.milv.bean.HotelDetailBean;
import com.gardadex.milv.imp.HotelDetailImp;
import com.gardadex.milv.util.DensityUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class HotelDetailActivity extends BaseActivity<HotelDetailPresent> implements HotelDetailImp.View {

    /**
     * Intent extra key for the hotel id; callers must store an int under it.
     */
    public static final String HOTEL_ID="hotel_id";

    private HotelDetailAdapter mAttractionDetailAdapter;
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
    @BindView(R.id.layout_star)
    AutoLinearLayout mLayoutStar;
    private int mId;

    @Override
    protected void initData() {
        mPresenter=new HotelDetailPresent();
        // Defaults to 0 when the extra is missing, and 0 is then sent in the request as is.
        mId = getIntent().getIntExtra(HOTEL_ID, 0);
    }

    @Override
    protected void initViews() {
        mPresenter.getHotelDetail(mId);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showSuccess(String success) {

    }

    private void initRecyclerView(ArrayList<HotelDetailBean.DataBean.ImgAlbumBean> imgAlbum) {
        View footer = new View(this);
        // The blank view called footer is 16dp wide and 10px high. It is added as a header at the
        // start of the horizontal strip, leaving a gap before the first image.
        footer.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(this, 16), 10));
        mAttractionDetailAdapter = new HotelDetailAdapter(R.layout.item_attracation_detail, imgAlbum);
        // The horizontal orientation matches the layout manager set just below.
        mAttractionDetailAdapter.addHeaderView(footer, -1, LinearLayout.HORIZONTAL);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerview.setAdapter(mAttractionDetailAdapter);
    }

    @OnClick({R.id.left_layout, R.id.icon_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.icon_share:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases RichText's shared state once this screen is destroyed.
        RichText.recycle();
    }

    @Override
    public void getDetailSuccess(HotelDetailBean bean) {
        ArrayList<HotelDetailBean.DataBean.ImgAlbumBean> list = new ArrayList<>();
        // A null or empty album still yields an empty list, so initRecyclerView always receives a
        // non-null list.
        if(bean.getData().getImg_album()!=null && bean.getData().getImg_album().size()>0) {
            list.addAll(bean.getData().getImg_album());
        }
        initRecyclerView(list);
        Glide.with(mContext).load(bean.getData().getCover_image()).into(mIvCover);
        mTvPlace.setText(bean.getData().getZh_name());
        mTvPlaceEn.setText(bean.getData().getEn_name());
        mTvPlaceMap.setText(bean.getData().getAddress());
        // Makes the first rank children of mLayoutStar visible; a rank of 3 shows children 0 to 2.
        // The layout must hold at least as many children as the highest rank, or getChildAt
        // returns null.
        for (int i = 0; i < bean.getData().getRank(); i++) {
            mLayoutStar.getChildAt(i).setVisibility(View.VISIBLE);
        }
        // The cache directory is set before fromHtml renders the introduction into mTvContent.
        RichText.initCacheDir(this);
        RichText.fromHtml(bean.getData().getIntroduce())
                .size(Integer.MAX_VALUE,Integer.MIN_VALUE)
                .into(mTvContent);
    }
}
