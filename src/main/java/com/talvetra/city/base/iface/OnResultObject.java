/*
 * Generic callback that hands back one untyped Object.
 */
package com.talvetra.city.base.iface;

public interface OnResultObject {
    void get(Object result);
}
