/*
 * Drives a photo-picking grid that shows the chosen photos and, while fewer than the maximum are
 * picked, one trailing add tile. getCount works out the cell count and records in isShowAll
 * whether the maximum is reached, and getView reads that flag to decide whether the last cell is
 * the add tile. For example, with a maximum of 9 and 3 photos the count is 4 and position 3 is the
 * add tile, while 9 photos give 9 cells and no tile. Taps on delete and add are passed to
 * onPhotoActionListener, which must be set before the grid is touched.
 */
package com.gardadex.milv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardadex.milv.R;
import com.gardadex.milv.view.IconFontView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class GridViewPhotoDongtaiAdapter extends BaseAdapter {

    private ArrayList<String> mPhotoList;

    private Context mContext;

    View view;

    private int mMaxPhoto;

    /**
     * Written by getCount and read by getView, so it always reflects the list size at the last
     * count.
     */
    private boolean isShowAll = false;

    private onPhotoActionListener mListener;

    public GridViewPhotoDongtaiAdapter(Context mContext, ArrayList<String> mPhotoList, int maxPht) {
        this.mPhotoList = mPhotoList;
        this.mContext = mContext;
        this.mMaxPhoto = maxPht;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mPhotoList != null) {
            // 如果没有达到最大数
            if (mPhotoList.size() < mMaxPhoto) {
                // 显示增加按钮
                count = mPhotoList.size() + 1;
                isShowAll = false;
            } else {
                // 按最大数量显示
                count = mMaxPhoto;
                isShowAll = true;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Only valid for photo positions; the add tile's position equals the list size and has no
        // entry here.
        return this.mPhotoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the item's own root layout params are not applied from
            // a container.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_dongtai, null);

            holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.delete = (IconFontView) convertView.findViewById(R.id.iv_delete);
            // 增加按钮
            holder.addPhotoView = convertView.findViewById(R.id.fl_addphoto);
            // 图片框
            holder.showPhotoView = convertView.findViewById(R.id.fl_showphoto);
            convertView.setTag(holder);
            // Scales the new cell's dimensions once, when it is first created.
            AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isShowAll) {
            holder.showPhotoView.setVisibility(View.VISIBLE);
            holder.addPhotoView.setVisibility(View.GONE);
            Glide.with(mContext).load(mPhotoList.get(position)).into(holder.photo);
        } else {
            // Before the maximum is reached, the cell at index size is the add tile and every
            // lower index is a photo.
            if (position == mPhotoList.size()) {
                holder.showPhotoView.setVisibility(View.GONE);
                holder.addPhotoView.setVisibility(View.VISIBLE);
            } else {
                Glide.with(mContext).load(mPhotoList.get(position)).into(holder.photo);
                holder.showPhotoView.setVisibility(View.VISIBLE);
                holder.addPhotoView.setVisibility(View.GONE);
            }
        }
        // Listeners are reassigned on every bind so a recycled cell reports its current position,
        // not the one it was created for.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the grid position, which is the photo's index in mPhotoList.
                mListener.onDeletePhoto(position);
            }
        });
        holder.addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onAddPhoto();
            }
        });
        AutoUtils.auto(convertView);
        return convertView;
    }

    class ViewHolder {
        ImageView photo;
        IconFontView delete;
        View addPhotoView;
        View showPhotoView;
    }

    public interface onPhotoActionListener {
        void onDeletePhoto(int index);
        void onAddPhoto();
    }

    public void setOnPhotoActionListener(onPhotoActionListener listener) {
        this.mListener = listener;
    }
}
