/*
 * Receives the downloaded file from DownLoadImageService, or a failure with no details.
 */
package com.garnenor.debiao.Imagedown;

import java.io.File;

public interface ImageDownLoadCallBack {
    public void onDownLoadSuccess(File file);
    public void onDownLoadFailed();
}
