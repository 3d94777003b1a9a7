/*
 * Requests one page of data for a request id, with the answer delivered through a
 * DataResultListener.
 */
package com.talvetra.city.base.iface;

public interface AdapterLoadDataListener {
    void loadData(int pager, int requestId, DataResultListener listener);
}
