/*
 * Immutable payment record; observers report only getAmount, and orderId shows only in toString,
 * e.g. OrderInfo("o1", 6.0) prints OrderInfo{orderId=o1, amount=6.0}.
 */
package com.lanrenia.welfareh5sdk.data;

/**
 * 订单信息
 */
public class OrderInfo {
    private final String orderId;
    //金额，元
    private final double amount;

    public OrderInfo(String orderId, double amount) {
        this.orderId = orderId;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "OrderInfo{orderId=" + orderId + ", amount=" + amount + "}";
    }
}
