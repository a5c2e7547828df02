/*
 * Callback for an image operation that reports a picture path or a failure.
 */
package com.garnenor.debiao.Imagedown;

public interface ImageCallBack {
    public void onSuccess(String picTurePath);
    public void onFailed();
}
