/*
 * Fills the profile screen from values stored through SharedPrefsUtil and opens SetName or
 * SetPhone when those rows are tapped. onCreate registers the activity, binds the layout, loads
 * the head image and WeChat code once, and wires the taps. onResume reads the name and phone
 * again, so values changed on another screen show when the user returns. onDestroy removes the
 * activity from the same ActivityManager list it joined in onCreate.
 */
package com.garnenor.debiao.debiao.PersonConter.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityPersonCenterBinding;

/**
 * Shows the profile that CameraMain caches in preferences (head image, nickname, phone and WeChat
 * code). Tapping the nickname opens SetName and tapping the phone opens SetPhone.
 */
public class PersonCenter extends AppCompatActivity {
    ActivityPersonCenterBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the manager's list only holds live
        // instances.
        ActivityManager.getInstance().addActivity(PersonCenter.this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_person_center);
        binding.main.tvTitle.setText("个人中心");
        // The title bar's left button closes this screen and returns to the previous one.
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PersonCenter.this.finish();
            }
        });
        // The default is "", so an empty result means no image URL was ever stored.
        String imageurl = (String) SharedPrefsUtil.getParam(PersonCenter.this, "imageurl", "");
        // When there is no URL, Glide is skipped and the layout's own head image stays.
        if (!imageurl.equals("")) {
            // The placeholder shows while the image loads, and dontAnimate swaps it in without a
            // fade.
            Glide.with(this).load(imageurl).placeholder(R.drawable.defaultpic).dontAnimate().into(binding.headimage);
        }
        // Read only here, so a WeChat code changed while this screen is open is not shown until it
        // is recreated.
        binding.wechatcode.setText((String) SharedPrefsUtil.getParam(PersonCenter.this, "wechatcode", ""));
        binding.llName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(PersonCenter.this, SetName.class);
                // The name is read at tap time, so SetName gets the latest stored value, not the
                // one shown at creation.
                intent.putExtra("name", (String) SharedPrefsUtil.getParam(PersonCenter.this, "name", ""));
                startActivity(intent);
            }
        });
        binding.llTel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // SetPhone masks the middle digits itself, so the full number is passed.
                Intent intent = new Intent(PersonCenter.this, SetPhone.class);
                intent.putExtra("tel", (String) SharedPrefsUtil.getParam(PersonCenter.this, "tel", ""));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SetName stores the new nickname and finishes, so the texts are read again on return.
        binding.name.setText((String) SharedPrefsUtil.getParam(PersonCenter.this, "name", ""));
        // The phone number is refreshed on each resume as well, with "" if none is stored.
        binding.tel.setText((String) SharedPrefsUtil.getParam(PersonCenter.this, "tel", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(PersonCenter.this);
    }
}
