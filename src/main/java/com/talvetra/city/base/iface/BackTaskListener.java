/*
 * Single-method callback, doBack, taking no arguments and returning nothing.
 */
package com.talvetra.city.base.iface;

public interface BackTaskListener {
    void doBack();
}
