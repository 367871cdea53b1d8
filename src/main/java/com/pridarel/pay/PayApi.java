/*
 * Routes script payment requests to channels registered by type and reports each result code back
 * to the script. doPay builds the OrderBean and calls the channel on the UI thread. onPayResult
 * formats JSON and calls the stored name on the GL thread.
 */
package com.pridarel.pay;

import com.pridarel.api.NativeHelper;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class PayApi {
    private static final Map<String, IPayInterface> sPays = new HashMap<>();
    private static String sCallbackFunc;

    public static void register(IPayInterface pay) {
        sPays.put(pay.getType(), pay);
    }

    /** 脚本调用: 以 payType 支付订单 orderJson (goods, orderid), 结果交给脚本的 callbackFunc */
    public static void doPay(final String payType, final String orderJson, String callbackFunc) {
        // Shared by all calls: a later doPay replaces the name that a pending result will use.
        sCallbackFunc = callbackFunc;
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IPayInterface pay = sPays.get(payType);
                if (pay == null) {
                    return;
                }
                try {
                    // Malformed or incomplete order JSON is only printed, and no result reaches
                    // the script.
                    pay.doPayReq(new OrderBean(orderJson));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void onPayResult(String payType, int payCode) {
        // Example: code 0 from type "a" gives { "errcode":0, "from":"a" }.
        final String resultJson = String.format("{ \"errcode\":%d, \"from\":\"%s\" }", payCode, payType);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                NativeHelper.callback2JS(sCallbackFunc, resultJson);
            }
        });
    }
}
