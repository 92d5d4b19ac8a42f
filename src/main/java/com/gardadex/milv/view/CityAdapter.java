/*
 * Adapter for a city list with three row types: normal city rows (0), the located-city row (1) and
 * a hot-city grid (2). convert first decides whether to show the letter header by comparing the
 * first character of this item's cityPinYin with the previous item's. It then fills the row
 * according to its view type. Taps on a city name go through the adapter's child-click callback
 * via tv_content, while hot-city taps go to OnHotCitySelectListener.
 */
package com.gardadex.milv.view;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.android.flexbox.FlexboxLayout;
import com.gardadex.milv.R;
import com.gardadex.milv.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseMultiItemQuickAdapter<CityItem, BaseViewHolder>{

    private OnHotCitySelectListener mOnHotCitySelectListener;
    /**
     * Fixed list of five hot cities, rendered as buttons in every type-2 row.
     */
    private ArrayList<String> mHotCity = new ArrayList<>();
    /**
     * The same list passed to super; convert indexes it by layout position rather than using its
     * item argument.
     */
    private List<CityItem> datas;

    public CityAdapter(List<CityItem> data) {
        super(data);
        mHotCity.add("北京");
        mHotCity.add("上海");
        mHotCity.add("广州");
        mHotCity.add("深圳");
        mHotCity.add("成都");

        datas = data;

        // All three layouts need a tv_head view, because convert sets it for every row before
        // dispatching on the type.
        addItemType(0, R.layout.item_layout);
        addItemType(1, R.layout.item_dingwei);
        addItemType(2, R.layout.item_remen);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityItem item) {

        final int adapterPosition = helper.getLayoutPosition();
        //判断头部是否显示
        if (adapterPosition > 0) {
            char preChar = datas.get(adapterPosition - 1).cityPinYin.charAt(0);
            char currentChar = datas.get(adapterPosition).cityPinYin.charAt(0);

            if (preChar == currentChar) {
                helper.getView(R.id.tv_head).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_head).setVisibility(View.VISIBLE);
                // If the first character is Chinese, the whole cityPinYin is shown as the header
                // instead of a single character.
                if (Pinyin.isChinese(datas.get(adapterPosition).cityPinYin.charAt(0))) {
                    helper.setText(R.id.tv_head, datas.get(adapterPosition).cityPinYin);
                } else {
                    helper.setText(R.id.tv_head, String.valueOf(datas.get(adapterPosition).cityPinYin.charAt(0)));
                }
            }
        } else {
            helper.getView(R.id.tv_head).setVisibility(View.VISIBLE);
            if (Pinyin.isChinese(datas.get(adapterPosition).cityPinYin.charAt(0))) {
                helper.setText(R.id.tv_head, datas.get(adapterPosition).cityPinYin);
            } else {
                helper.setText(R.id.tv_head, String.valueOf(datas.get(adapterPosition).cityPinYin.charAt(0)));
            }
        }

        switch (helper.getItemViewType()) {
            case 0:
                convertNormal(helper, item, adapterPosition);
                break;
            case 1:
                convertDingwei(helper,item,adapterPosition);
                break;
            case 2:
                convertRemen(helper,item,adapterPosition);
                break;
            default:
                break;
        }
    }

    private void convertRemen(BaseViewHolder helper, CityItem item, int adapterPosition) {
        FlexboxLayout flexboxLayout = helper.getView(R.id.flexlayout);
        // Rows are recycled, so old buttons are removed before the five are rebuilt; without this,
        // each rebind would add another set.
        if (flexboxLayout.getChildCount() > 0){
            flexboxLayout.removeAllViews();
        }
        for (int i=0;i < mHotCity.size();i++){
            final TextView textView = new TextView(mContext);
            textView.setText(mHotCity.get(i));
            textView.setBackgroundResource(R.drawable.tv_hot_city);
            textView.setPadding(5,5,5,5);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnHotCitySelectListener != null){
                        // Reports the button's text, which is the hot-city name; nothing happens
                        // when no listener is set.
                        mOnHotCitySelectListener.onCitySelect(textView.getText().toString());
                    }
                }
            });
            textView.setGravity(Gravity.CENTER);
            // Each button is 80dp by 30dp, converted to pixels; the margins below are raw pixels.
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(DensityUtil.dip2px(mContext, 80),DensityUtil.dip2px(mContext, 30));
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            lp.bottomMargin = 20;
            textView.setLayoutParams(lp);
            flexboxLayout.addView(textView);
        }
    }

    private void convertDingwei(BaseViewHolder helper, CityItem item, int adapterPosition) {
        // Registers tv_content for the adapter's child-click callback, so the located city can be
        // chosen like any other row.
        helper.addOnClickListener(R.id.tv_content);
        helper.setText(R.id.tv_content,datas.get(adapterPosition).cityName);
    }

    private void convertNormal(BaseViewHolder helper, CityItem item, int adapterPosition) {
        helper.setText(R.id.tv_content,datas.get(adapterPosition).cityName);
        helper.addOnClickListener(R.id.tv_content);
    }

    public void setOnHotCitySelectListener(OnHotCitySelectListener onHotCitySelectListener){
        this.mOnHotCitySelectListener = onHotCitySelectListener;
    }

    public interface OnHotCitySelectListener{
        void onCitySelect(String city);
    }
}
