/*
 * Compound view that inflates a fixed layout into itself and shows three text values, set together
 * through setAttr. All setup happens in the three-argument constructor, so the text views exist as
 * soon as the view is built.
 */
package com.talvetra.city.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvetra.city.R;

public class CityExtendAttributeView extends RelativeLayout {

    private AppCompatTextView mOccupation;
    private AppCompatTextView mGuard;
    private AppCompatTextView mCooperate;

    public CityExtendAttributeView(Context context) {
        // Chains to the two-argument form with no attributes, and from there to the full
        // constructor with defStyleAttr 0.
        this(context, null);
    }

    public CityExtendAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here: it inflates the layout and binds the three text views that
     * setAttr fills.
     */
    public CityExtendAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as the root, the inflated layout is attached to it and the returned view
        // is this view, so the lookups below search its children.
        View inflate = View.inflate(context, R.layout.custom_city_extend_attribute, this);
        mOccupation = (AppCompatTextView) inflate.findViewById(R.id.custom_city_extend_attribute_occupation);
        mGuard = (AppCompatTextView) inflate.findViewById(R.id.custom_city_extend_attribute_guard);
        mCooperate = (AppCompatTextView) inflate.findViewById(R.id.custom_city_extend_attribute_cooperate);
    }

    public void setAttr(String occupation, String guard, String cooperate) {
        mOccupation.setText(occupation);
        mGuard.setText(guard);
        mCooperate.setText(cooperate);
    }
}
