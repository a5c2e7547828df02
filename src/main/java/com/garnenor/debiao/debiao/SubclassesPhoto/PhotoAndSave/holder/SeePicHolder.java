/*
 * Holds one grid cell's image view and category label, found once by id when the holder is created
 * so that binding can set them directly.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenor.debiao.R;

/**
 * Cell of seepicitem: an earlier photo and its category name.
 */
public class SeePicHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView name;

    public SeePicHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
    }
}
