/*
 * Holds one record row and writes the record's last visit time, formatted by
 * TimeUtils.stampToDate, into the row's text view through the generated binding.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnenor.debiao.Utils.TimeUtils;
import com.garnenor.debiao.databinding.SeeingDoctorItemBinding;
import com.garnenor.debiao.debiao.bean.RecordListResult;

public class Query_Seeing_DoctorHolder extends RecyclerView.ViewHolder {
    SeeingDoctorItemBinding binding;
    public Query_Seeing_DoctorHolder(View itemView){
        super(itemView);
        // Binding to the already-inflated row view links the generated fields to that view without
        // inflating it again.
        binding =SeeingDoctorItemBinding.bind(itemView);
    }
    public void binddata(RecordListResult.ResBodyBean data){
        binding.tv.setText("最后就诊时间："+TimeUtils.stampToDate(data.getDatetime()));
    }
}
