/*
 * Menu screen that reads an associatedId from its intent and forwards it to one of two comparison
 * screens, DanPicContrast or DoublePicContrast. It registers with ActivityManager in onCreate and
 * removes itself in onDestroy.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityPicContrastBinding;

public class PicContrast extends AppCompatActivity {
    ActivityPicContrastBinding binding;
    private int associatedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pic_contrast);
        // Read once here and passed unchanged to whichever screen is chosen; 0 if the extra is
        // missing.
        associatedId = getIntent().getIntExtra("associatedId", 0);
        binding.main.tvTitle.setText("对比选择");
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Both buttons build the same intent with the same extra, differing only in the target
        // class.
        binding.llDan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(PicContrast.this, DanPicContrast.class);
                intent.putExtra("associatedId", associatedId);
                startActivity(intent);
            }
        });
        binding.llDouble.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(PicContrast.this, DoublePicContrast.class);
                intent.putExtra("associatedId", associatedId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityManager.getInstance().removeActivity(this);
    }
}
