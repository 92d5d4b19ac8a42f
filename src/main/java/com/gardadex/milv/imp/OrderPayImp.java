/*
 * Present has a pay-info request taking order id, order number and real price as Strings. It also
 * has three payment requests that add an int order type. View receives a PrePayBean, a sign
 * string, an HTML string or a WeChatPayBean.
 */
package com.gardadex.milv.imp;

import com.gardadex.milv.bean.PrePayBean;
import com.gardadex.milv.bean.WeChatPayBean;

public interface OrderPayImp {
    interface Present {
        void orderPayInfo(String orderId, String orderNo, String realPrice);

        void orderPay(String orderId, String orderNo, int orderType, String realPrice);

        void orderPayWeChat(String orderId, String orderNo, int orderType, String realPrice);

        void orderAbcPay(String orderId, String orderNo, int orderType, String realPrice);
    }

    interface View {

        void requestPayInfo(PrePayBean bean);

        void requestPaySuccess(String sign);

        void requestAbcPaySuccess(String html);

        void requestPayWeChatSuccess(WeChatPayBean bean);
    }
}
