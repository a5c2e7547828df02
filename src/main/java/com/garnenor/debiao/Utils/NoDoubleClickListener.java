package com.garnenor.debiao.Utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a click coming sooner than the minimum interval after the last
 * one it passed on. The first click always passes.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final int DEFAULT_MIN_INTERVAL = 1000;
    private final int minInterval;
    private long lastClickTime = -1;

    public NoDoubleClickListener() {
        this(DEFAULT_MIN_INTERVAL);
    }

    /**
     * @param minInterval the shortest time between two handled clicks, in ms
     */
    public NoDoubleClickListener(int minInterval) {
        this.minInterval = minInterval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime < 0 || now - lastClickTime >= minInterval) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
