/*
 * Pairs an order code with a payment information string; both start null and are set through
 * setters after the no-argument constructor.
 */
package com.milalix.youxt.tvbox.bean;

public class PayInfo {
    private String orderCode;
    private String payInfo;

    public PayInfo() {
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
