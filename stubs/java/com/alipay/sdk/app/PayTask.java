// Stand-in for the Alipay SDK (com.alipay.sdk.app), a payment service, not served by any
// registry: no payment is made. payV2 answers as Alipay does when the user leaves the cashier
// without paying: resultStatus 6001 (用户中途取消), so the order stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
