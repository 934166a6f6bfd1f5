/*
 * Declares a chained withdraw request: newRequest, success and fail each return a request so they
 * can be strung together, and one of the void calls then sends it.
 */
package unnamed;

import com.telmeno.core.support.functions.withdraw.ResultListener;

/**
 * 一次提现请求：newRequest 开始，success/fail 设回调，最后发出 withdraw、withdrawTasks 或 customizeWithdrawApply
 */
public interface WithdrawRequest {
    WithdrawRequest newRequest();

    WithdrawRequest success(ResultListener listener);

    WithdrawRequest fail(ResultListener listener);

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int amount, double money, int costType);

    void customizeWithdrawApply(String outTradeNo, int amount, double money, int costType);
}
