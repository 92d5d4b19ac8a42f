/*
 * Binds a contract row with the contract's original name and its confirmation status text, both
 * taken straight from the bean.
 */
package com.gardadex.milv.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardadex.milv.R;
import com.gardadex.milv.bean.FollowOrderDetailBean;

import java.util.List;

public class FollowContractInfoAdapter extends BaseQuickAdapter<FollowOrderDetailBean.DataBean.OrderAgreementListBean,BaseViewHolder>{

    public FollowContractInfoAdapter(@LayoutRes int layoutResId, @Nullable List<FollowOrderDetailBean.DataBean.OrderAgreementListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowOrderDetailBean.DataBean.OrderAgreementListBean item) {
        // Both values are set as given by the server and are not mapped or checked here.
        helper.setText(R.id.tv_contract_name,item.getOrigin_name());
        helper.setText(R.id.tv_contract_state,item.getConfirm_status_text());
    }
}
