package com.garnenor.debiao.Imagedown;

import android.content.Context;
import android.util.Log;

import com.garnenor.debiao.http.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves remote images to local files, one at a time, as the offline copies of the category
 * images. The files are fetched through RetrofitManager's shared client, which trusts the
 * server's certificate.
 */
public class DownImageUtil {
    /**
     * One worker for all instances, so queued downloads run in order and never in parallel.
     */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();

    /**
     * The context is unused; CameraMain and DanPicContrast pass one.
     */
    public DownImageUtil(Context context) {
    }

    public void runOnQueue(onDownLoad job) {
        QUEUE.execute(job);
    }

    /**
     * Downloads url to localPath. The image is written to a ".tmp" file first and renamed when
     * complete, so a reader of localPath never sees half a file; a failed download leaves nothing.
     */
    public static class onDownLoad implements Runnable {
        private final String url;
        private final String localPath;

        public onDownLoad(String url, String localPath) {
            this.url = url;
            this.localPath = localPath;
        }

        @Override
        public void run() {
            File tmp = new File(localPath + ".tmp");
            Request request = new Request.Builder().get().url(url).build();
            try (Response response = RetrofitManager.getMclient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e("DownImageUtil", url + " -> HTTP " + response.code());
                    return;
                }
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                if (!tmp.renameTo(new File(localPath))) {
                    tmp.delete();
                }
            } catch (IOException | RuntimeException e) {
                Log.e("DownImageUtil", url, e);
                tmp.delete();
            }
        }
    }
}
