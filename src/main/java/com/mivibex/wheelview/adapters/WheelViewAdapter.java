package com.mivibex.wheelview.adapters;

/**
 * Supplies the items shown by a {@link com.mivibex.wheelview.WheelView}.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /** Text of item {@code index}, or null when the index is out of range. */
    CharSequence getItemText(int index);
}
