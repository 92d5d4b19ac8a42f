/*
 * Shows a chat list whose rows use one of three layouts, picked by each ChatBean's item type.
 * convert sends each row to initOther, initMy or initOrder by that same type.
 */
package com.gardadex.milv.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.ChatBean;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder> {

    public ChatAdapter(List<ChatBean> data) {
        super(data);
        // Type 2 maps to item_chat_my, type 1 to item_chat_other and type 3 to item_custom_order.
        // The switch in convert must use the same numbers.
        addItemType(2, R.layout.item_chat_my);
        addItemType(1, R.layout.item_chat_other);
        addItemType(3, R.layout.item_custom_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        switch (item.getItemType()) {
            case 1:
                initOther(helper, item);
                break;

            case 2:
                initMy(helper, item);
                break;
            case 3:
                initOrder(helper, item);
                break;
        }

    }

    private void initMy(BaseViewHolder helper, ChatBean item) {

    }


    private void initOrder(BaseViewHolder helper, ChatBean item) {

    }


    private void initOther(BaseViewHolder helper, ChatBean item) {

    }
}
