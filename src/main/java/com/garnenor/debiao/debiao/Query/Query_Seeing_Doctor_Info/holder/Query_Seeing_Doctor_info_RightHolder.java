/*
 * Caches the name label and thumbnail image of one cell. Both are looked up once in the
 * constructor and exposed as public fields, so an adapter can fill them without searching the view
 * tree again.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenor.debiao.R;

/**
 * Cell of seeing_doctor_info_right_item: a photo thumbnail and its category name.
 */
public class Query_Seeing_Doctor_info_RightHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public ImageView imageView;

    public Query_Seeing_Doctor_info_RightHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.name);
        imageView = itemView.findViewById(R.id.image);
    }
}
