/*
 * Stand-in for the freight-tracking SDK (com.hdgq.locationlib) of the transport authority's
 * tracking server, which can't be had. Receives the answer to init, start or stop.
 */
package com.hdgq.locationlib.listener;

public interface OnResultListener {

    void onSuccess();

    void onFailure(String errorCode, String errorMsg);
}
