/*
 * Holds the views of one row in the single-record picture comparison list and fills that row's
 * label and date from a RecordDetails entry. The nested horrecyclerview is only looked up and
 * exposed as a field.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.Holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.TimeUtils;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean.RecordDetails;

public class DanPicContrastHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public TextView data;
    public RecyclerView horrecyclerview;
    public DanPicContrastHolder(View itemView) {
        super(itemView);
        name=itemView.findViewById(R.id.name);
        data=itemView.findViewById(R.id.data);
        horrecyclerview=itemView.findViewById(R.id.horrecyclerview);
    }
    public void bindleft(RecordDetails.ResBodyBean resBodyBean){
        // States 1, 2 and 3 map to first visit, in treatment and after treatment. Any other state
        // leaves the text unchanged, so a recycled row keeps its previous label.
        if (resBodyBean.getState()==1){
            name.setText("首次就诊");
        }else if (resBodyBean.getState()==2){
            name.setText("诊疗中");
        }else if (resBodyBean.getState()==3){
            name.setText("诊疗后");
        }
        // The record's timestamp is formatted for display by TimeUtils.stampToDate.
        data.setText(TimeUtils.stampToDate(resBodyBean.getDatetime()));
    }
}
