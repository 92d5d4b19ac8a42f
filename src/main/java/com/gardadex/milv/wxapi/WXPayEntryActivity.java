package com.gardadex.milv.wxapi;

import com.gardadex.milv.bean.WeChatPayResultBean;
import com.gardadex.milv.util.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The screen WeChat calls back after a payment (the SDK finds it by this exact name). The outcome
 * goes on RxBus as a WeChatPayResultBean, which OrderPayActivity waits for. Like WXEntryActivity,
 * it shows nothing and closes at once.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is paid; -1 failed, -2 cancelled by the user.
            RxBus.getInstance().post(new WeChatPayResultBean(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
