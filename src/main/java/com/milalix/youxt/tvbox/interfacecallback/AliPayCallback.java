/*
 * Receives the integer result code when a payment finishes.
 */
package com.milalix.youxt.tvbox.interfacecallback;

public interface AliPayCallback {
    void onPayDone(int resultCode);
}
