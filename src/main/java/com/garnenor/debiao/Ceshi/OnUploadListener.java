/*
 * Callback that tags per-thread events with a thread id and reports all-success or all-failure.
 */
package com.garnenor.debiao.Ceshi;

public interface OnUploadListener {
    void onThreadFinish(int threadId);
    void onThreadProgressChange(int threadId, int progress);
    void onThreadInterrupted(int threadId);
    void onAllSuccess();
    void onAllFailed();
}
