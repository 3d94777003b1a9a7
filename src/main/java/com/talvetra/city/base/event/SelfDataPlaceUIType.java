/*
 * Event object wrapping an Android Bundle; getType returns that same Bundle reference, not a copy.
 */
package com.talvetra.city.base.event;

import android.os.Bundle;

public class SelfDataPlaceUIType{
    private Bundle bundle;
    public SelfDataPlaceUIType(Bundle bundle) {
        this.bundle = bundle;
    }
    public Bundle getType() {
        return this.bundle;
    }
}
