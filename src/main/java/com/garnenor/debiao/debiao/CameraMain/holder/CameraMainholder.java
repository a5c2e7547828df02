package com.garnenor.debiao.debiao.CameraMain.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.databinding.GildItemBinding;
import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;

import java.util.Map;

/**
 * Grid cell for one category. It shows the server image and falls back to a locally downloaded
 * copy when loading fails.
 */
public class CameraMainholder extends RecyclerView.ViewHolder {
    public GildItemBinding binding;
    public CameraMainholder(View itemView) {
        super(itemView);
        binding=GildItemBinding.bind(itemView);
     }
    public void binddata(final GetAllSeeGategories.ResBodyBean resBodyBean){
        // The image goes into a ViewTarget of its own instead of straight into the view, so
        // onLoadFailed can be handled here. Being tied to the view, a rebind cancels the request
        // of the item shown before. The full URL is also the lookup key in the "map" preference, so it
        // must be built exactly as CameraMain builds it.
        Glide.with(binding.getRoot().getContext())
                .load("https://images.example:58443/files/"+resBodyBean.getImage())
                .placeholder(R.drawable.defaultpic)
                .dontAnimate()
                .dontAnimate()
                .into(new ViewTarget<ImageView, GlideDrawable>(binding.image) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        binding.image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // fall back to the locally downloaded copy, if one is recorded
                        String map = (String) SharedPrefsUtil.getParam(binding.getRoot().getContext(), "map", "");
                        // "map" holds a JSON object of remote URL to local file path, written by
                        // CameraMain.upUi.
                        Map<String, Object> getmap=JSONObject.parseObject(map);
                        // With no parsed map or no entry for this URL, Glide's error drawable is
                        // shown.
                        if (getmap==null || getmap.get("https://images.example:58443/files/"+resBodyBean.getImage())==null){
                            binding.image.setImageDrawable(errorDrawable);
                        }else {
                            String localPath= (String) getmap.get("https://images.example:58443/files/"+resBodyBean.getImage());
                            // A recorded path only means a download was queued. This second load
                            // has no fallback of its own.
                            Glide.with(binding.getRoot().getContext()).load(localPath).into(binding.image);
                        }
                    }
                });
    }
}
