/*
 * Reacts to two token error codes from HttpCode by showing a short toast, opening the DeBiao
 * activity and calling ActivityManager's exit. Any other value does nothing.
 */
package com.garnenor.debiao.Utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.http.HttpCode;

public class TokenUtils {
    /**
     * token must be non-null, since equals is called on it. Both branches differ only in the toast
     * text (StrSX or StrSB).
     */
    public static void Shixian(Context context, String token) {
        if (token.equals(HttpCode.ERROR_CHECK_TOKEN)) {
            Toast.makeText(context, HttpCode.StrSX, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, DeBiao.class);
            context.startActivity(intent);
            ActivityManager.getInstance().exit();
        } else if (token.equals(HttpCode.ERROR_GET_TOKEN)) {
            Toast.makeText(context, HttpCode.StrSB, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, DeBiao.class);
            context.startActivity(intent);
            ActivityManager.getInstance().exit();
        }
    }
}
