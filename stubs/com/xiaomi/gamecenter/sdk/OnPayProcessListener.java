// Stand-in for Xiaomi's game center SDK (not rebuilt): the pay answer.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
