package com.gardadex.milv.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gardadex.milv.base.MyApplication;
import com.gardadex.milv.bean.WeChatPayResultBean;
import com.gardadex.milv.util.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat calls back after a payment (the SDK finds it by this exact name). The outcome
 * goes on RxBus as a WeChatPayResultBean, which OrderPayActivity waits for. It shows nothing and
 * closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (MyApplication.mWxApi == null || !MyApplication.mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is paid; -1 failed, -2 cancelled by the user.
            RxBus.getInstance().post(new WeChatPayResultBean(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
