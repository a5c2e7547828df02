/*
 * Shows a list of image paths as a scrolling list of thumbnails, loading each one with Glide tied
 * to the SaveInfo screen. The adapter keeps the caller's own ArrayList by reference. After the
 * caller changes that list, it must call a notify method for the rows to update.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.holder.ImageListHolder;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui.SaveInfo;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter {

    ArrayList<String> list;
    SaveInfo saveInfo;
    public ImageListAdapter(SaveInfo saveInfo, ArrayList<String> list){
        this.list = list;
        this.saveInfo = saveInfo;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagelist_item, parent, false);
        return new ImageListHolder(view);
    }

    /**
     * Disk caching is turned off, so every bind loads the image again from its source instead of
     * from Glide's disk cache.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       ImageListHolder imageListHolder= (ImageListHolder) holder;
       String file=  list.get(position);
        Glide.with(saveInfo)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.defaultpic)  //占位图
                .dontAnimate().into(imageListHolder.image);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clearing the Glide request when a row is recycled stops a slow load from landing in a row
     * that now shows another position.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder != null) {
            Glide.clear(holder.itemView);
        }
        super.onViewRecycled(holder);

    }
}
