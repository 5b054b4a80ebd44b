package com.mivibex.wheelview;

/**
 * Notified when the user starts (finger down) and finishes (finger up/cancel) dragging a {@link WheelView}.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
