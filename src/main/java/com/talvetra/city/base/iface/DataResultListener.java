/*
 * Outcome callback: success with an untyped result, failure carrying the request id, or empty.
 */
package com.talvetra.city.base.iface;

public interface DataResultListener {
    void onSuccess(Object result);
    void onFail(int requestId);
    void onEmpty();
}
