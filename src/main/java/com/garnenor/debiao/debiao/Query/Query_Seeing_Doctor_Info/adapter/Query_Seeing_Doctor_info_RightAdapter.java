/*
 * Binds the photos of one visit record into grid cells, each showing its photo category name and a
 * thumbnail that Glide loads from the server's files path joined with the photo's small-file path.
 * The activity owns the photo list and refills it in place, then calls notifyDataSetChanged on
 * this adapter.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean.RecordDetails;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.holder.Query_Seeing_Doctor_info_RightHolder;

import java.util.ArrayList;

public class Query_Seeing_Doctor_info_RightAdapter extends RecyclerView.Adapter {
    /**
     * The activity's own list instance, kept by reference, so clearing and refilling it there
     * changes what this adapter shows.
     */
    ArrayList<RecordDetails.ResBodyBean.PhotosBean> arrayList;
    Context context;
    public Query_Seeing_Doctor_info_RightAdapter(Context context,ArrayList<RecordDetails.ResBodyBean.PhotosBean> arrayList){
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seeing_doctor_info_right_item, viewGroup,false);

        return new Query_Seeing_Doctor_info_RightHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Query_Seeing_Doctor_info_RightHolder holder= (Query_Seeing_Doctor_info_RightHolder) viewHolder;
        holder.name.setText(arrayList.get(i).getPhotoCategory().getName());
        // The URL is the fixed files base plus getMinFilePath; the default picture shows until the
        // image arrives, and dontAnimate stops the fade when it swaps in.
        Glide.with(context)
                .load("https://server.example:58443/files/" + arrayList.get(i).getMinFilePath())
                .placeholder(R.drawable.defaultpic)
                .dontAnimate()
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
