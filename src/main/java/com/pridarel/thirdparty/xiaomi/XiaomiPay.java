/*
 * Turns an OrderBean into a Xiaomi purchase of one unit of the order's goods code and starts the
 * SDK pay flow. The SDK's result code is forwarded unchanged to PayApi under the type "mi". One
 * lazily created instance carries the pay listener, and initCfg ignores its configuration.
 */
package com.pridarel.thirdparty.xiaomi;

import android.app.Activity;

import com.pridarel.pay.IPayInterface;
import com.pridarel.pay.OrderBean;
import com.pridarel.pay.PayApi;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.cocos2dx.lib.Cocos2dxActivity;

public class XiaomiPay implements IPayInterface {
    static final String PAY_TYPE = "mi";

    private static XiaomiPay sInstance;
    public static XiaomiPay getInstance(){
        if ( sInstance == null ){
            sInstance = new XiaomiPay();
        }
        return sInstance;
    }


    /**
     * Each SDK result is routed through onPayResult, so the type tag is added in one place.
     */
    private OnPayProcessListener mPayCallback = new OnPayProcessListener() {
        @Override
        public void finishPayProcess(int code) {
            onPayResult(getType(), code);
        }
    };

    @Override
    public void doPayReq(OrderBean orderBean) {
        MiBuyInfo miBuyInfo = createMiBuyInfo(orderBean);
        // Exceptions thrown while starting the pay flow are only printed; no pay result is sent
        // from here in that case.
        try {
            MiCommplatform.getInstance().miUniPay((Activity) Cocos2dxActivity.getContext(), miBuyInfo, mPayCallback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPayResult(String payType, int payCode) {
        PayApi.onPayResult(payType, payCode);
    }

    private MiBuyInfo createMiBuyInfo(OrderBean orderBean){
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setProductCode(orderBean.getGoods());//商品代码
        buyInfo.setCount(1);//设置购买数量
        buyInfo.setCpOrderId(orderBean.getOrderid());
        return buyInfo;
    }

    @Override
    public String getType(){
        return PAY_TYPE;
    }

    @Override
    public void initCfg(String jsonStr) {

    }
}
