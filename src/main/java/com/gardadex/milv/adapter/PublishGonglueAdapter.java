/*
 * Shows an editable article as a mixed list of entries, where each of five type numbers is bound
 * to its own row layout. Edits change the shared list in place. Type 5 rows carry a collapsible
 * action panel. Choosing text from that panel inserts entries right after the row. Choosing an
 * image or the cover only reports a position through OnInsertListener. Public methods let outside
 * code add spacer entries, delete entry pairs, or set an entry's content, and each of them then
 * rebinds the whole list. Edits to the title field are copied into the list by one shared
 * TextWatcher.
 */
package com.gardadex.milv.adapter;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.PublishGonglueBean;
import com.gardadex.milv.view.IconFontView;

import java.util.List;

public class PublishGonglueAdapter extends BaseMultiItemQuickAdapter<PublishGonglueBean, BaseViewHolder> {
    /**
     * Used to edit entries by index; the constructor passes this same list reference to the base
     * adapter.
     */
    private List<PublishGonglueBean> mDatas;
    /**
     * Each use checks it for null, so if it is left unset the insert callbacks are skipped.
     */
    private OnInsertListener mOnInsertImgListener;
    private String mTitle;

    public PublishGonglueAdapter(List<PublishGonglueBean> data) {
        super(data);
        mDatas=data;
        // These numbers must match what each bean's getItemType returns, because convert switches
        // on the same five values.
        addItemType(1,R.layout.item_publish_text);
        addItemType(2,R.layout.item_publish_img);
        addItemType(5,R.layout.item_publish_none);
        addItemType(3,R.layout.item_publish_cover);
        addItemType(4,R.layout.item_publish_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishGonglueBean item) {
        switch (item.getItemType()){
            case 1:
                initText(helper,item);
                break;
            case 2:
                initImg(helper,item);
                break;
            case 3:
                initCover(helper,item);
                break;
            case 4:
                initTitle(helper,item);
                break;
            case 5:
                initNone(helper);
                break;
        }
    }

    private void initText(BaseViewHolder helper, PublishGonglueBean item) {
        // Clicks on these two views go to the adapter's item-child click listener and are not
        // handled here.
        helper.addOnClickListener(R.id.tv_text).addOnClickListener(R.id.icon_delete);
        TextView tvText=helper.getView(R.id.tv_text);
        // The content is parsed as HTML, so any tags in it are rendered as formatting and not
        // shown as literal text.
        tvText.setText(Html.fromHtml(item.content));
    }

    private void initImg(final BaseViewHolder helper, PublishGonglueBean item) {
        ImageView imageView=helper.getView(R.id.iv_img);
        if(!TextUtils.isEmpty(item.content))
            Glide.with(mContext).load(item.content).into(imageView);
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the entry at this row, then the entry that has shifted into the same
                // index. For example, [title, none, img, none, text] with the image at 2 becomes
                // [title, none, text].
                mDatas.remove(helper.getLayoutPosition());
                mDatas.remove(helper.getLayoutPosition());
                notifyDataSetChanged();

            }
        });
    }

    private void initNone(final BaseViewHolder helper) {
        // Read once at bind time and captured by the listener, so every click uses the index this
        // row had when it was last bound.
        final int position=helper.getLayoutPosition();
        final IconFontView iconFontView=helper.getView(R.id.icon_action);
        final TextView tvInsertText=helper.getView(R.id.tv_insert_text);
        final TextView tvInsertImg=helper.getView(R.id.tv_insert_img);
        // A one-element array so the anonymous listener can flip the flag. The flag is shared by
        // all three clickable views, so any click toggles the panel: choosing an insert option
        // after opening the panel closes it again.
        final boolean[] finalIsActionShow = {false};
        helper.setVisible(R.id.layout_action,false);
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalIsActionShow[0] =!finalIsActionShow[0];
                helper.setVisible(R.id.layout_action, finalIsActionShow[0]);
                Animation animation;
                switch (view.getId()) {
                    case R.id.icon_action:
                        // The rotation follows the new state: right when the panel opens, left
                        // when it closes.
                        animation = AnimationUtils.loadAnimation(mContext, finalIsActionShow[0] ? R.anim.icon_rotation_right : R.anim.icon_rotation_left);
                        iconFontView.setAnimation(animation);
                        break;
                    case R.id.tv_insert_text:
                        // Both adds use position+1, so the text entry ends up in front of the new
                        // empty one: [none at p, text at p+1, none at p+2]. The listener gets the
                        // index of the new text entry.
                        mDatas.add(position+1,new PublishGonglueBean(5));
                        mDatas.add(position+1,new PublishGonglueBean(1));
                        animation=AnimationUtils.loadAnimation(mContext,R.anim.icon_rotation_left);
                        iconFontView.setAnimation(animation);
                        if(mOnInsertImgListener!=null)
                            mOnInsertImgListener.insertText(position+1);
                        notifyDataSetChanged();
                        break;
                    case R.id.tv_insert_img:
                        animation=AnimationUtils.loadAnimation(mContext,R.anim.icon_rotation_left);
                        iconFontView.setAnimation(animation);
                        // The list is not changed here; only the index of this empty entry is
                        // reported.
                        if(mOnInsertImgListener!=null)
                            mOnInsertImgListener.insertImg(position);
                        break;
                    case R.id.tv_delete:
                        mDatas.remove(position);
                        break;
                }
            }
        };
        iconFontView.setOnClickListener(listener);
        tvInsertImg.setOnClickListener(listener);
        tvInsertText.setOnClickListener(listener);
    }

    private void initCover(BaseViewHolder helper, PublishGonglueBean item) {
        ImageView imageView=helper.getView(R.id.iv_cover);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnInsertImgListener != null) {
                    // A cover click always reports index 0.
                    mOnInsertImgListener.insertCover(0);
                }
            }
        });
        if(!TextUtils.isEmpty(item.content))
            Glide.with(mContext).load(item.content).into(imageView);
    }

    private void initTitle(BaseViewHolder helper, PublishGonglueBean item) {
        EditText editText=helper.getView(R.id.edt_title);
        editText.setText(item.content);
        editText.removeTextChangedListener(textWatcher);
        // Removing before adding means a recycled EditText holds at most one copy of the shared
        // watcher.
        editText.addTextChangedListener(textWatcher);
    }

    /**
     *     在指定位置的前后各补一个空文档，已经是空文档的一侧不再插入
     * @param index             插入postion
     */
    public void insertNone(int index) {//插入空文档
        // index must be at least 1 and no larger than the list size, because the entry before it
        // is read.
        int frontType=mDatas.get(index-1).getType();//需要插入的位置的前一个对象
        boolean isNeedFront=frontType!=5;    //在前面插入一个空文档
        // Example: for [title, none, img, text] with index 2, the front entry has type 5, so no
        // front spacer is added. Entry 3 is text, so a spacer is needed behind, and the result is
        // [title, none, img, none, text].
        boolean isNeedBehind=!(index+1<mDatas.size()&&mDatas.get(index+1).getType()==5);   //在它的后面也插入一个空文档

        if(isNeedFront)
            mDatas.add(index,new PublishGonglueBean(5));
        if(isNeedBehind)
            mDatas.add((isNeedFront&&isNeedBehind)?index+2:index+1,new PublishGonglueBean(5));
        notifyDataSetChanged();
    }

    /**
     * Removes two consecutive entries starting at index, so index+1 must also exist before the
     * call.
     */
    public void deleteItem(int index){
        mDatas.remove(index);
        mDatas.remove(index);
        this.notifyDataSetChanged();
    }

    public void insertText(int addIndex,String text) {
        // Sets the content of an existing entry; no entry is added.
        mDatas.get(addIndex).content=text;
        notifyDataSetChanged();
    }

    public interface OnInsertListener{
        void insertImg(int index);
        void insertCover(int index);
        void insertText(int index);
    }
    public void setOnInsertImgListener(OnInsertListener onInsertImgListener) {
        mOnInsertImgListener = onInsertImgListener;
    }

    TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher instance is shared, so whichever EditText fires, its text is written to
            // the entry at index 1.
            mDatas.get(1).content=editable.toString();
        }
    };
}
