/*
 * Activity that only inflates the activity_up_load_pic layout and holds no state of its own.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garnenor.debiao.R;

public class UpLoadPic extends AppCompatActivity  {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load_pic);
    }


}
