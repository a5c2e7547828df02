/*
 * Caches one row's frame and image views at construction, so each bind reaches them directly.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnenor.debiao.R;

/**
 * Row of dobubleallpic: a coloured frame around one record's photo.
 */
public class DoublepicAdapterHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll;
    public ImageView image;

    public DoublepicAdapterHolder(View itemView) {
        super(itemView);
        // Both lookups run once per holder, not on each bind.
        ll = itemView.findViewById(R.id.ll);
        image = itemView.findViewById(R.id.image);
    }
}
