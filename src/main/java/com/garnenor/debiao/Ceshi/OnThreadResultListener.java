/*
 * Per-thread callback reporting completion, integer progress changes, and interruption.
 */
package com.garnenor.debiao.Ceshi;

public interface OnThreadResultListener {
    void onFinish();
    void onProgressChange(int i);
    void onInterrupted();
}
