/*
 * Holds the data binding for one left-list row and fills it from a visit record: the state code
 * chooses the stage label, and the timestamp goes through TimeUtils.stampToDate for the date text.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnenor.debiao.Utils.TimeUtils;
import com.garnenor.debiao.databinding.SeeingDoctorInfoLeftItemBinding;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean.RecordDetails;

public class Query_Seeing_Doctor_info_LeftHolder  extends RecyclerView.ViewHolder {
    public SeeingDoctorInfoLeftItemBinding binding ;
    public Query_Seeing_Doctor_info_LeftHolder(View itemView) {
        super(itemView);
        // Binds to the view the adapter already inflated, so the adapter can reach the row's views
        // through this public field.
        binding = SeeingDoctorInfoLeftItemBinding.bind(itemView);
    }

    public void binddata(RecordDetails.ResBodyBean resBodyBean) {
        // States 1, 2 and 3 give first visit, in treatment and after treatment; any other value
        // leaves the label text as it was.
        if (resBodyBean.getState()==1){
        binding.name.setText("首次就诊");
        }else if (resBodyBean.getState()==2){
            binding.name.setText("诊疗中");
        }else if (resBodyBean.getState()==3){
            binding.name.setText("诊疗后");
        }
        binding.data.setText(TimeUtils.stampToDate(resBodyBean.getDatetime()));

    }
}
