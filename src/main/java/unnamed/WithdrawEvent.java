/*
 * Carries one state of a withdraw-info request, plus its WithdrawBean when there is one; the
 * one-argument constructor leaves data null.
 */
package unnamed;

import com.telmeno.core.support.functions.withdraw.data.WithdrawBean;

/**
 * 提现信息请求的状态，经 EventBus 发出：1 开始，2 成功（带提现信息），3 失败
 */
public class WithdrawEvent {
    public final int state;
    public final WithdrawBean data;

    public WithdrawEvent(int state) {
        this(state, null);
    }

    public WithdrawEvent(int state, WithdrawBean data) {
        this.state = state;
        this.data = data;
    }
}
