/*
 * Caches the three views of one row when the holder is built, so binding code reuses them instead
 * of looking them up on every bind.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenor.debiao.R;

/**
 * Row of doublepiccontrast_item: the record's stage name and its selection mark.
 */
public class DoublePicHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll;
    public TextView name;
    public ImageView image;

    public DoublePicHolder(View itemView) {
        super(itemView);
        // findViewById returns null if the row layout lacks the id, and the field then stays null.
        ll = itemView.findViewById(R.id.ll);
        name = itemView.findViewById(R.id.name);
        image = itemView.findViewById(R.id.image);
    }
}
