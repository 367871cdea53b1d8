// Stand-in for Xiaomi's game center SDK (not rebuilt): what is bought.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String productCode;
    private int count;
    private String cpOrderId;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
}
