/*
 * Binds one patient record to a row: date, phone and name, with placeholders where phone or name
 * is null or empty. Tapping the row opens Query_Seeing_Doctor with that record's name, phone, id
 * and the given sid as extras.
 */
package com.garnenor.debiao.debiao.Query.Query_PatientRecordList.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.TimeUtils;
import com.garnenor.debiao.databinding.PatientRecordItemBinding;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor.ui.Query_Seeing_Doctor;
import com.garnenor.debiao.debiao.bean.PatientRecordListResult;

public class PatientHolder extends RecyclerView.ViewHolder {
    PatientRecordItemBinding binding;
    public PatientHolder(View itemView) {
        super(itemView);
         binding= PatientRecordItemBinding.bind(itemView);
    }

    public void binddata( PatientRecordListResult.ResBodyBean resBodyBean, int sid) {
        // Keeps the first 10 characters of the formatted timestamp; a shorter string would make
        // substring throw StringIndexOutOfBoundsException.
        String date = TimeUtils.stampToDate((resBodyBean.getDatetime())).substring(0, 10);
        binding.date.setText(date);
        // A null or empty phone shows "/-"; otherwise the number gets a "/" prefix, so "123" shows
        // "/123".
        if (resBodyBean.getTel()==null){
            binding.tel.setText("/-");
        }else if (resBodyBean.getTel().equals("")){
            binding.tel.setText("/-");
        }else {
            binding.tel.setText("/"+resBodyBean.getTel());
        }
        // A null or empty name shows "-".
        if (resBodyBean.getName()==null){
            binding.name.setText("-");
        }else if (resBodyBean.getName().equals("")){
            binding.name.setText("-");

        }else {
            binding.name.setText(resBodyBean.getName());
        }

        // A new listener replaces the old one on every bind, so after recycling, a tap uses the
        // entry bound most recently.
        binding.llAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // The raw name and phone go into the extras, possibly null, not the placeholders
                // shown on screen.
                bundle.putString("name",resBodyBean.getName());
                bundle.putString("tel",resBodyBean.getTel());
                bundle.putInt("pid",resBodyBean.getId());
                bundle.putInt("sid",sid);
                Intent intent = new Intent(v.getContext(), Query_Seeing_Doctor.class);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }
}
