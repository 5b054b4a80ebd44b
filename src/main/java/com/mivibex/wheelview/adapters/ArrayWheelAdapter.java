package com.mivibex.wheelview.adapters;

import android.content.Context;

/**
 * Adapter over a fixed array of strings.
 */
public class ArrayWheelAdapter implements WheelViewAdapter {
    private final String[] items;

    /** The context is accepted for API compatibility; it is not needed to render plain text. */
    public ArrayWheelAdapter(Context context, String[] items) {
        this.items = items != null ? items : new String[0];
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }
}
