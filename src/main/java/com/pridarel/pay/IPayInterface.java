/*
 * One payment channel; PayApi registers it under the key from getType.
 */
package com.pridarel.pay;

public interface IPayInterface {
    void doPayReq(OrderBean orderBean);

    void onPayResult(String payType, int payCode);

    String getType();

    void initCfg(String jsonStr);
}
