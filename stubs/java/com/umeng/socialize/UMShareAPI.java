/*
 * Stand-in for UMeng share's UMShareAPI (not served by any registry): a plain sign-in that answers
 * with an open id kept for this installation and a fresh access token; the server decides what
 * they mean.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final String PREFS = "umeng_standin";
    private static final String KEY_OPENID = "openid";
    /** Action number passed to the listener; callers don't use it. */
    private static final int ACTION_GET_INFO = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A new handle each time: it keeps no state besides the context, so nothing outlives the app.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /**
     * Answers on the main thread, as the real sign-in does after the user confirms, with the keys
     * "openid" and "accessToken".
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        data.put("openid", openId());
        data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }

    /**
     * A random id made on first use and kept in this app's preferences, so it stays the same for
     * this installation.
     */
    private String openId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString(KEY_OPENID, null);
        if (openId == null) {
            openId = "standin-" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_OPENID, openId).apply();
        }
        return openId;
    }
}
