/*
 * Data holder. actualCoin is a double, so fractional amounts survive, and it reads 0 until set.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 加减金币的结果（服务端返回，按 JSON 解析）；actualCoin 为实际到账的金币数
 */
public class OperateCoinInfo {
    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
