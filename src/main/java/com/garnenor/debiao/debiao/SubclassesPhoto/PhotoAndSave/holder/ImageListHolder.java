/*
 * Holds the image view of one thumbnail row, looked up once when the row is created so that each
 * bind can reuse it.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garnenor.debiao.R;

public class ImageListHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public ImageListHolder(View itemView) {
        super(itemView);
        image=itemView.findViewById(R.id.image1);
    }
}
