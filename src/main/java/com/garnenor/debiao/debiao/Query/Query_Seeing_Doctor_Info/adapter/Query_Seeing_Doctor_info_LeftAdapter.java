/*
 * Shows one row per visit record in the left list and keeps a per-position flag list that says
 * which row is highlighted, with row 0 highlighted from the start. A tap clears every flag, sets
 * the tapped position, reports that position to the listener given through setOnItemClickListener,
 * and redraws all rows so the highlight moves. Binding a row reads its flag to choose the
 * highlighted or plain colours and whether the marker image shows.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean.RecordDetails;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.holder.Query_Seeing_Doctor_info_LeftHolder;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.ui.Query_Seeing_Doctor_Info;

import java.util.ArrayList;
import java.util.List;

public class Query_Seeing_Doctor_info_LeftAdapter extends RecyclerView.Adapter {
    ArrayList<RecordDetails.ResBodyBean> arrayList;
    private Query_Seeing_Doctor_Info.OnItemClickListener mClickListener;
    /**
     * Selection flags indexed by adapter position; true marks the highlighted row, and the
     * constructor's single true entry selects row 0.
     */
    private List<Boolean> isClicks;
    public Query_Seeing_Doctor_info_LeftAdapter(ArrayList<RecordDetails.ResBodyBean> arrayList){
        this.arrayList = arrayList;
        isClicks = new ArrayList<>();
        isClicks.add(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seeing_doctor_info_left_item, viewGroup, false);
        return new Query_Seeing_Doctor_info_LeftHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Query_Seeing_Doctor_info_LeftHolder holder= (Query_Seeing_Doctor_info_LeftHolder) viewHolder;
        holder.binddata(arrayList.get(i));
        // The anonymous listener captures the bound position i, so a tap reports the position the
        // row had when it was last bound.
        holder.binding.ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                for (int j = 0; j < isClicks.size(); j++) {
                    isClicks.set(j,false);
                }
                isClicks.set(i,true);
                mClickListener.onItemClick(i);
                // A full refresh is needed because the row that was highlighted before must also
                // be redrawn in the plain colours.
                notifyDataSetChanged();
            }
        });
        for (int j = 0; j < arrayList.size(); j++) {
            isClicks.add(false);
        }
        if (isClicks.size()>0){
            // For two records with row 1 tapped, the first two flags read false, true, so row 1
            // gets white text, a visible image and the blue background while row 0 gets black and
            // grey text on the pale background.
            if (isClicks.get(i)){
                holder.binding.data.setTextColor(Color.WHITE);
                holder.binding.name.setTextColor(Color.WHITE);
                holder.binding.image.setVisibility(View.VISIBLE);
                holder.binding.ll.setBackgroundColor(Color.parseColor("#26A2DA"));
            }else{
                holder.binding.data.setTextColor(Color.BLACK);
                holder.binding.name.setTextColor(Color.parseColor("#8D8D8D"));
                holder.binding.image.setVisibility(View.INVISIBLE);
                holder.binding.ll.setBackgroundColor(Color.parseColor("#EAF0EC"));
            }
        }


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    public void setOnItemClickListener(Query_Seeing_Doctor_Info.OnItemClickListener listener){
        this.mClickListener = listener;
    }
}
