/*
 * Lists a custom order's agreements, showing each one's original file name and its confirmation
 * status text.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.CustomOrderDetailBean;

import java.util.List;

public class ContractInfoAdapter extends BaseQuickAdapter<CustomOrderDetailBean.DataBean.OrderAgreementListBean, BaseViewHolder> {

    public ContractInfoAdapter(@LayoutRes int layoutResId, @Nullable List<CustomOrderDetailBean.DataBean.OrderAgreementListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomOrderDetailBean.DataBean.OrderAgreementListBean item) {

        // Both views are set from the bean on every bind and nothing is derived here, so the
        // status wording is exactly the bean's confirm_status_text.
        helper.setText(R.id.tv_contract_name, item.getOrigin_name());
        helper.setText(R.id.tv_contract_state, item.getConfirm_status_text());
    }
}
