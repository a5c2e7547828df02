/*
 * Backs a RecyclerView of picture items: each row inflates gild_item, is wrapped in a
 * Query_Pic_Glide holder and is bound to the list entry at its position.
 */
package com.garnenor.debiao.debiao.Query.Query_Pic.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.Query.Query_Pic.Querypicbean;
import com.garnenor.debiao.debiao.Query.Query_Pic.holder.Query_Pic_Glide;

import java.util.ArrayList;

public class Query_Pic_Glideadapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so the owner can change this list and call notifyDataSetChanged instead
     * of building a new adapter.
     */
    ArrayList<Querypicbean.ResBodyBean> arrayList;

    public Query_Pic_Glideadapter(ArrayList<Querypicbean.ResBodyBean> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gild_item, viewGroup, false);
        return new Query_Pic_Glide(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates Query_Pic_Glide holders.
        Query_Pic_Glide viewHolder1 = (Query_Pic_Glide) viewHolder;
        viewHolder1.binddata(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


}
