/*
 * Activity that only inflates the activity_wxentry1 layout when created.
 */
package com.garnenor.debiao.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garnenor.debiao.R;

public class WXEntryActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Superclass setup must run before setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry1);
    }
}
