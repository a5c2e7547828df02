/*
 * Shows one patient record row per list entry. It inflates patient_record_item into a
 * PatientHolder and passes each entry, plus the fixed sid, to it. The list is held by reference,
 * so its owner edits it and then calls notifyDataSetChanged.
 */
package com.garnenor.debiao.debiao.Query.Query_PatientRecordList.apapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.Query.Query_PatientRecordList.holder.PatientHolder;
import com.garnenor.debiao.debiao.bean.PatientRecordListResult;

import java.util.ArrayList;

public class Query_patient_recordAdapter extends RecyclerView.Adapter {
    int sid;
    /**
     * Same instance as the caller's list; rows reflect its current contents whenever the adapter
     * is notified.
     */
    ArrayList<PatientRecordListResult.ResBodyBean> list;
    public Query_patient_recordAdapter(ArrayList<PatientRecordListResult.ResBodyBean> list,int sid){
        this.list=list;
        this.sid=sid;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.patient_record_item, viewGroup, false);
        return new PatientHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates a PatientHolder for every view type.
        PatientHolder patientHolder= (PatientHolder) viewHolder;
        PatientRecordListResult.ResBodyBean resBodyBean = list.get(i);
        patientHolder.binddata(resBodyBean,sid);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so it is zero after the owner clears it.
        return list.size();
    }
}
