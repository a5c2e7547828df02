/*
 * Shows a list of visit records in a RecyclerView. Each row is inflated from seeing_doctor_item
 * and bound by Query_Seeing_DoctorHolder. The adapter reads straight from a list that its owner
 * supplies and changes, so the owner must call a notify method after each change.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor.holder.Query_Seeing_DoctorHolder;
import com.garnenor.debiao.debiao.bean.RecordListResult;

import java.util.ArrayList;

public class Query_Seeing_DoctorAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's own list object, not a copy, so edits the activity makes to it show up
     * here after a notify call.
     */
    ArrayList<RecordListResult.ResBodyBean> arrayList;
    public Query_Seeing_DoctorAdapter(ArrayList<RecordListResult.ResBodyBean > arrayList){
        this.arrayList=arrayList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.seeing_doctor_item,parent,false);
        return new Query_Seeing_DoctorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        Query_Seeing_DoctorHolder query_seeing_doctorHolder=(Query_Seeing_DoctorHolder)holder;
        query_seeing_doctorHolder.binddata(arrayList.get(position));

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
