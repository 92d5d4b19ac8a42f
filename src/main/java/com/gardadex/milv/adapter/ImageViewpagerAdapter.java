/*
 * Shows a swipeable gallery of zoomable images, one per URL in the list given to the constructor.
 * All page views are built ahead of time by createView, and each image is downloaded by Glide in
 * the background. mViewList and mDataList are kept index-aligned, so page N shows URL N. Calling
 * reflashViewpager after the URL list changes rebuilds every view, and POSITION_NONE makes the
 * pager redraw every page. Clicks are reported through ImageClickListener with the page position.
 */
package com.gardadex.milv.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageViewpagerAdapter extends PagerAdapter{

    //声明上下文
    private Context mContext;
    //声明展示图片
    private ArrayList<SubsamplingScaleImageView> mViewList;
    //声明数据，图片地址
    private List<String> mDataList;
    //声明接口
    private ImageClickListener mListener;

    //构造方法
    public ImageViewpagerAdapter(Context context, List<String> urlList){
        mContext = context;
        this.mDataList = urlList;
        mViewList = new ArrayList<>();
        // Views are created once per URL up front, so instantiateItem only has to look up
        // mViewList by position.
        createView(urlList.size());
    }

    //重新加载图片
    public void reflashViewpager(){
        // Creates and downloads a view for every current URL, replaces the contents of mViewList
        // with them, then asks the pager to redraw.
        mViewList.clear();
        createView(mDataList.size());
        // Because getItemPosition always returns POSITION_NONE, this call makes the pager drop
        // every page and instantiate each one again from the rebuilt list.
        notifyDataSetChanged();
    }

    /**
     * 创建图片
     */
    private void createView(int dataSize) {
        for (int index = 0; index < dataSize; index++) {
            // 图片
            final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(mContext);
            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mParams.height =  ViewGroup.LayoutParams.MATCH_PARENT;
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(mParams);
            // Glide downloads the file rather than decoding a bitmap, and the file path goes to
            // SubsamplingScaleImageView, which decodes it in tiles itself. The page stays blank
            // until the download finishes.
            Glide.with(mContext)
                    .load(mDataList.get(index))
                    .downloadOnly(new SimpleTarget<File>() {

                        @Override
                        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                            imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                        }
                    });

            mViewList.add(imageView);
        }


    }

    //获取数据大小
    @Override
    public int getCount() {
        // The page count comes from the URL list, and a null list gives zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    //获取item后销毁
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // 图片
        SubsamplingScaleImageView imageView = mViewList.get(position);

        // A view that has no parent is added to the container. A view that still has a parent is
        // only detached from it.
        ViewGroup parent = (ViewGroup) imageView.getParent();
        if (parent == null) {
            container.addView(imageView);
        } else {
            parent.removeView(imageView);
        }
        // The listener captures this call's position. It is set again each time the page is
        // instantiated.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onImageClick(position);
                }
            }
        });
        return imageView;
    }
    //接口
    public interface ImageClickListener{
        void onImageClick(int position);
    }
    /**
     * The listener can be set at any time. Clicks that happen before it is set are ignored by the
     * null check in onClick.
     */
    public void setImageClickListern(ImageClickListener listener){
        mListener = listener;
    }

    //判断是否有关系
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, so views are matched by identity.
        return view == object;
    }
}
