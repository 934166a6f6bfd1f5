/*
 * Immutable event built once from a state code and an optional payload; the one-argument
 * constructor leaves the payload null.
 */
package com.telmeno.core.base.common.account;

/**
 * 账号请求的状态，经 EventBus 发出（1/2/3 用户信息的开始/成功/失败，11/12/13 领取金币，21/22/23 消耗金币），
 * 成功时带用户信息，失败时可带原因
 */
public class AccountEvent {
    public final int state;
    public final Object data;

    public AccountEvent(int state) {
        this(state, null);
    }

    public AccountEvent(int state, Object data) {
        this.state = state;
        this.data = data;
    }
}
