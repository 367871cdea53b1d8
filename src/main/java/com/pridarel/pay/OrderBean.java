/*
 * Order parsed from JSON, with goods and orderid both required.
 */
package com.pridarel.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBean {
    private final String goods;
    private final String orderid;

    public OrderBean(String orderJson) throws JSONException {
        JSONObject obj = new JSONObject(orderJson);
        // getString throws JSONException when a key is missing, so no OrderBean is built.
        goods = obj.getString("goods");
        orderid = obj.getString("orderid");
    }

    public String getGoods() {
        return goods;
    }

    public String getOrderid() {
        return orderid;
    }
}
