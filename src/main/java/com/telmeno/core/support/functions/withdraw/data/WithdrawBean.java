/*
 * A mutable holder whose msg is set from the server's withdrawal answer and read for display.
 */
package com.telmeno.core.support.functions.withdraw.data;

/**
 * 提现信息（服务端返回），msg 为要提示给用户的话
 */
public class WithdrawBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
