/*
 * Feeds a RecyclerView from a list of category beans, inflating gild_item rows and handing each
 * bean to a CameraNOHolder to draw.
 */
package com.garnenor.debiao.debiao.CameraNo.adpater;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;
import com.garnenor.debiao.debiao.CameraNo.holder.CameraNOHolder;

import java.util.ArrayList;

public class GlidAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied, so the owner can clear and refill this same list and then
     * call notifyDataSetChanged for the grid to follow.
     */
    ArrayList<GetAllSeeGategories.ResBodyBean>arrayList;

    public GlidAdapter(ArrayList<GetAllSeeGategories.ResBodyBean>arrayList) {
        this.arrayList=arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params resolve.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gild_item, viewGroup, false);
        return new CameraNOHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always builds a CameraNOHolder.
        CameraNOHolder holder= (CameraNOHolder) viewHolder;
        holder.binddata(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
