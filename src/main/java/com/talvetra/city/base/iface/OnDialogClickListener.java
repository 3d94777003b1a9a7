/*
 * Dialog callback that hands back a single string result.
 */
package com.talvetra.city.base.iface;

public interface OnDialogClickListener {
    void resultString(String result);
}
