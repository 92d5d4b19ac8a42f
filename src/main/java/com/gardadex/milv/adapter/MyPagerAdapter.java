/*
 * Drives a looping banner carousel from a list of banner entries. A non-empty list reports
 * Integer.MAX_VALUE pages, and each page position maps back to a real entry by modulo. Every page
 * is newly inflated and removed again by destroyItem. Tapping a page opens a screen chosen by the
 * entry's type and jump fields.
 */
package com.gardadex.milv.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardadex.milv.R;
import com.gardadex.milv.bean.BannerBean;
import com.gardadex.milv.custom.CustomPlanDetailActivity;
import com.gardadex.milv.follow.FollowDetailActivity;
import com.gardadex.milv.group.StrategysDetailActivity;
import com.gardadex.milv.message.ChatActivity;
import com.gardadex.milv.util.GlideLoadUtil;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private Activity mActivity;
    private List<BannerBean.ListBean.DataBean> mDatas;
    private ViewPager mViewPager;

    public MyPagerAdapter(Activity activity,List<BannerBean.ListBean.DataBean> list, ViewPager viewPager) {
        this.mActivity = activity;
        this.mDatas = list;
        this.mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        if (mDatas != null && mDatas.size() > 0) {
            // A huge count lets the user keep swiping in one direction, and instantiateItem wraps
            // it around the real list. An empty or null list shows no pages.
            return Integer.MAX_VALUE;
        } else {
            return 0;
        }
    }

    /**
     * 划出屏幕外视图，销毁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 生成新的视图，加载到容器里面
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The position is wrapped into the list, e.g. with 3 banners, page 7 shows entry 1.
        final int finalPosition = position % mDatas.size();
        // Each page is a new view inflated with no parent. It is then added to the container here
        // and removed in destroyItem.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.round_imageview, null);
        ImageView imageView = view.findViewById(R.id.image_view);
        GlideLoadUtil.loadIMG(mActivity,mDatas.get(finalPosition).getCover(),imageView);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 entries open ChatActivity with the link as "url" and an empty title, with
                // FLAG_ACTIVITY_NEW_TASK set.
                if (mDatas.get(finalPosition).getType() == 1){ //网页
                    Intent intent = new Intent(mActivity,ChatActivity.class);
                    intent.putExtra("title","");
                    intent.putExtra("url",mDatas.get(finalPosition).getLink());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                }else{
                    Intent intent = null;
                    // jump 1 passes the link string as plan_id. jump 2 and 3 both open
                    // StrategysDetailActivity, and jump 4 opens FollowDetailActivity. For those
                    // three the link is parsed as an Integer, which throws if it isn't numeric.
                    // Other jump values leave intent null, so nothing opens.
                    switch (mDatas.get(finalPosition).getJump()){ //位置
                        case 1: //定制攻略
                            intent = new Intent(mActivity, CustomPlanDetailActivity.class);
                            intent.putExtra("plan_id", mDatas.get(finalPosition).getLink());
                            break;
                        case 2: //攻略
                        case 3:
                            intent = new Intent(mActivity, StrategysDetailActivity.class);
                            intent.putExtra("strategys_id", Integer.valueOf(mDatas.get(finalPosition).getLink()));
                            break;
                        case 4: //游记
                            intent = new Intent(mActivity, FollowDetailActivity.class);
                            intent.putExtra("travel_id", Integer.valueOf(mDatas.get(finalPosition).getLink()));
                            break;
                    }
                    if (intent != null){
                        mActivity.startActivity(intent);
                    }
                }
            }
        });
        return view;
    }

    /**
     * 用来判断视图和加载返回哪个view
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own views, so views are matched by identity.
        return view == object;
    }


}
