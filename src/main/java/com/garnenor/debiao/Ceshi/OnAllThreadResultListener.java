/*
 * Callback with separate hooks for overall success and overall failure.
 */
package com.garnenor.debiao.Ceshi;

public interface OnAllThreadResultListener {
    void onSuccess();
    void onFailed();
}
