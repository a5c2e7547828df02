/*
 * Data-binding version of the base screen. It inflates baseview through DataBindingUtil and asks
 * the subclass for a content view, then adds it to the root FrameLayout.
 */
package com.garnenor.debiao.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.garnenor.debiao.R;
import com.garnenor.debiao.databinding.BaseviewBinding;

public abstract class BasicActivity extends AppCompatActivity {

    private BaseviewBinding binding;

    protected abstract View getlayoutId(FrameLayout framelayout);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.baseview);
        // The subclass gets the container only for layout parameters. It must return a view that
        // is not yet attached, or addView throws because the view already has a parent.
        View contentView = getlayoutId(binding.root);
        binding.root.addView(contentView);
    }



}
