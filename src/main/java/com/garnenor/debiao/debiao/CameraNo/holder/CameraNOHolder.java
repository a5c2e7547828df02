/*
 * Binds one gild_item row through data binding and loads the bean's image into it with Glide.
 */
package com.garnenor.debiao.debiao.CameraNo.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garnenor.debiao.R;
import com.garnenor.debiao.databinding.GildItemBinding;
import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;

public class CameraNOHolder extends RecyclerView.ViewHolder {
 GildItemBinding binding;
    public CameraNOHolder(View itemView) {
        super(itemView);
        binding = GildItemBinding.bind(itemView);
    }

    public void binddata(GetAllSeeGategories.ResBodyBean resBodyBean) {
        // The bean's image value is appended to the server's fixed base path; defaultpic shows
        // while the load runs, and dontAnimate skips Glide's fade so rows draw at once when
        // recycled.
        Glide.with(binding.getRoot().getContext()).load("https://server.example:58443/app/"+resBodyBean.getImage()).placeholder(R.drawable.defaultpic).dontAnimate().into(binding.image);
    }
}
