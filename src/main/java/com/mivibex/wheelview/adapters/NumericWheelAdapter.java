package com.mivibex.wheelview.adapters;

import android.content.Context;

/**
 * Adapter showing the integers minValue..maxValue (item i shows minValue + i).
 */
public class NumericWheelAdapter implements WheelViewAdapter {
    private final int minValue;
    private final int maxValue;

    /** The context is accepted for API compatibility; it is not needed to render plain text. */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < getItemsCount() ? Integer.toString(minValue + index) : null;
    }
}
