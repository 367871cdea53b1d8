/*
 * One login channel; getType is the key LoginApi registers it under.
 */
package com.pridarel.login;

public abstract class ILoginInterface {
    public abstract void doLoginReq(String msg);

    public abstract String getType();
}
