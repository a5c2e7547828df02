/*
 * Holds the views of one upload row, looked up once when the row is inflated, so UploadPicAdapter
 * can fill them on each bind without searching the layout again.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnenor.debiao.R;

public class UploadPicHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_item;
    public TextView zhuangtai;
    public ImageView upimage;
    public TextView itemtitle;
    public TextView size;
    public ProgressBar progress;
    public UploadPicHolder(View itemView) {
        super(itemView);
        // Each field is null if the inflated layout lacks that id.
        zhuangtai = itemView.findViewById(R.id.zhuangtai);
        ll_item = itemView.findViewById(R.id.ll_item);
        upimage = itemView.findViewById(R.id.upimage);
        itemtitle = itemView.findViewById(R.id.itemtitle);
        size = itemView.findViewById(R.id.size);
        progress = itemView.findViewById(R.id.progress);

    }
}
