/*
 * Binds each of the user's articles to a row with a cover, status label, title, publish date and
 * type badge. The delete and edit buttons are reported through the adapter's child-click callback.
 * mArticleType, fixed in the constructor, decides whether the status label is shown.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.MyArticleBean;
import com.gardadex.milv.util.GlideLoadUtil;
import com.gardadex.milv.util.TimeUtils;

import java.util.List;

public class MyArticleAdapter extends BaseQuickAdapter<MyArticleBean.ListBean.DataBean,BaseViewHolder> {

    //攻略（1=>攻略，2=>游记）
    int mArticleType;
    public MyArticleAdapter(@LayoutRes int layoutResId, @Nullable List<MyArticleBean.ListBean.DataBean> data,int articleType) {
        super(layoutResId, data);
        mArticleType = articleType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyArticleBean.ListBean.DataBean item) {
        //图片
        GlideLoadUtil.loadIMG(mContext,item.getCover(),(ImageView) helper.getView(R.id.iv_cover));
        //状态
        TextView tvGuidance = helper.getView(R.id.tv_article_status);
        if (!TextUtils.isEmpty(item.getStatus_text())){
            // For type 1 the label's visibility is left as it is, so it keeps whatever the layout
            // or a recycled row last set.
            if (mArticleType == 1){//第一个不显示
            }else{
                tvGuidance.setVisibility(View.VISIBLE);
                tvGuidance.setText(item.getStatus_text());
            }
        }else{
            tvGuidance.setVisibility(View.GONE);
        }

        // created_at is a string of seconds and is converted to milliseconds, e.g. "1500000000"
        // becomes 1500000000000. A non-numeric string makes parseLong throw.
        long created = Long.parseLong(item.getCreated_at())*1000L;
        String formatTimeText = TimeUtils.formatTimeToString(created,"yyyy-MM-dd");
        String createText = "发表于"+formatTimeText;
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_time,createText);

        // Exactly one badge shows for article_type 1 or 2. Any other value hides both.
        helper.setVisible(R.id.tv_gonglue,item.getArticle_type() == 1);
        helper.setVisible(R.id.tv_youji,item.getArticle_type() == 2);


        // These registrations route taps on the delete and edit buttons to the adapter's
        // child-click listener instead of the row click.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_edit);

    }
}
