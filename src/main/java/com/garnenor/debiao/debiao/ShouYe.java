/*
 * Splash screen that picks the next screen from the stored token. With no saved token it opens
 * DeBiao after 1.5 seconds; otherwise it copies the token into HttpConfig.Token and opens
 * CameraMain after the same delay. It also sends a checkTokenTime request whose callbacks do
 * nothing, so the result has no effect on the route.
 */
package com.garnenor.debiao.debiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.debiao.CameraMain.Token;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.count;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShouYe extends AppCompatActivity {

    /**
     * Message codes read by the handler; each one opens a screen and finishes this one.
     */
    public static final int SUCC = 3;
    public static final int faile = 4;

    /**
     * Built with no looper argument, so it binds to the looper of the thread that creates the
     * activity (the main thread), where startActivity can run.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCC:
                    startActivity(new Intent(ShouYe.this, CameraMain.class));
                    ShouYe.this.finish();
                    break;
                case faile:
                    startActivity(new Intent(ShouYe.this, DeBiao.class));
                    ShouYe.this.finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is an empty string, so a token that was never saved follows the same path as
        // an empty one.
        String s = (String) SharedPrefsUtil.getParam(this, "token", "");
        if (s.equals("")) {
            handler.sendEmptyMessageDelayed(faile, 1500);
        } else {
            HttpConfig.Token = s;
            handler.sendEmptyMessageDelayed(SUCC, 1500);
        }
        setContentView(R.layout.activity_shou_ye);
        // The request is sent on both paths, with or without a token.
        count create = RetrofitManager.getInstance().count().create(count.class);
        Call<Token> basePojoCall = create.checkTokenTime();
        basePojoCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {

            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay drops the pending switch.
        handler.removeCallbacksAndMessages(null);
    }
}
