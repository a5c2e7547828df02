/*
 * Runs a blocking Glide download of the image at the stored url, in its original size, and reports
 * the result through ImageDownLoadCallBack. Because get() waits for the file, run() belongs on a
 * background thread. The finally block makes sure exactly one callback fires: success with the
 * file, or failure after any exception or a null file.
 */
package com.garnenor.debiao.Imagedown;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class DownLoadImageService implements Runnable {
    private String url ;
    private ImageDownLoadCallBack callBack ;
    private Context context;
    public DownLoadImageService(Context context, String url , ImageDownLoadCallBack callBack ) {
        this.url = url ;
        this.callBack = callBack ;
        this.context = context;
    }

    @Override
    public void run() {
        File file = null;
        // Stays false unless get() returns a non-null file, so a thrown exception also leads to
        // onDownLoadFailed.
        boolean downloaded = false;
        try {
            file = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            if (file != null) downloaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (downloaded) {
                callBack.onDownLoadSuccess(file);
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }
}
