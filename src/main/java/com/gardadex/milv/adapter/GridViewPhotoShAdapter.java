/*
 * Drives a photo-picking grid of chosen photos followed by an add tile until the maximum count is
 * reached. getCount returns the cell count and sets isShowAll, which getView then reads to tell
 * whether the last cell is the add tile. With a maximum of 6 and 2 photos, the count is 3 and
 * position 2 is the add tile; with 6 photos there are 6 cells and no tile. Delete and add taps go
 * to onPhotoActionListener, which must be set before the grid is touched.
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

public class GridViewPhotoShAdapter extends BaseAdapter {
    private ArrayList<String> mPhotoList;

    private Context mContext;

    View view;

    private int mMaxPhoto;

    /**
     * Set in getCount and read in getView, so getView sees the state from the most recent count.
     */
    private boolean isShowAll=false;

    private onPhotoActionListener mListener;

    public GridViewPhotoShAdapter(Context context,ArrayList<String> photoList, int maxPht) {

        this.mPhotoList=photoList;

        this.mContext=context;

        this.mMaxPhoto=maxPht;

    }

    @Override
    public int getCount() {
        int count=0;
        if(mPhotoList!=null){
            //如果没有达到最大数
            if(mPhotoList.size()<mMaxPhoto){
                //显示增加按钮
                count=mPhotoList.size()+1;
                isShowAll=false;
            }else{
                //按最大数量显示
                count=mMaxPhoto;
                isShowAll=true;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Valid only for photo positions; the add tile's position equals the list size and has no
        // entry.
        return this.mPhotoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder ;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_gridview_photo, null);

            holder.photo=(ImageView) convertView.findViewById(R.id.iv_photo);
            holder.delete=(IconFontView) convertView.findViewById(R.id.iv_delete);
            //增加按钮
            holder.addPhotoView=convertView.findViewById(R.id.fl_addphoto);
            //图片框
            holder.showPhotoView=convertView.findViewById(R.id.fl_showphoto);
            convertView.setTag(holder);
            // Scales the new cell's dimensions once, when it is first inflated.
            AutoUtils.auto(convertView);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        if(isShowAll){
            holder.showPhotoView.setVisibility(View.VISIBLE);
            holder.addPhotoView.setVisibility(View.GONE);
            Glide.with(mContext).load(mPhotoList.get(position)).into(holder.photo);
        }else{
            // Below the maximum, the cell whose index equals the list size is the add tile.
            if(position==mPhotoList.size()){
                holder.showPhotoView.setVisibility(View.GONE);
                holder.addPhotoView.setVisibility(View.VISIBLE);
            }else{
                Glide.with(mContext).load(mPhotoList.get(position)).into(holder.photo);
                holder.showPhotoView.setVisibility(View.VISIBLE);
                holder.addPhotoView.setVisibility(View.GONE);
            }
        }
        // Rebound on every call so a recycled cell reports the position it now shows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDeletePhoto(position);
            }
        });

        holder.addPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAddPhoto();
            }
        });

        return convertView;
    }

    class ViewHolder{
        public ImageView photo;
        public IconFontView delete;
        public View addPhotoView;
        public View showPhotoView;
    }

    public interface onPhotoActionListener{
        void onDeletePhoto(int index);
        void onAddPhoto();
    }

    public void setOnPhotoActionListener(onPhotoActionListener listener){
        this.mListener=listener;
    }
}
