/*
 * Feeds a RecyclerView from a list of category beans, inflating gild_item rows into
 * CameraMainholder and letting the holder fill them. Each row's container forwards taps, filtered
 * through NoDoubleClickListener, to a CameraMain.OnItemClickListener as the row position.
 */
package com.garnenor.debiao.debiao.CameraMain.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.debiao.CameraMain.holder.CameraMainholder;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;

import java.util.ArrayList;

public class GliderMain_adapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, so the caller's later edits show up once the adapter is
     * notified.
     */
    ArrayList<GetAllSeeGategories.ResBodyBean> arrayList;

    public GliderMain_adapter(ArrayList<GetAllSeeGategories.ResBodyBean> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.gild_item, parent, false);
        return new CameraMainholder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final CameraMainholder mainholder = (CameraMainholder) holder;
        mainholder.binddata(arrayList.get(position));
        // Each bind installs a fresh listener, replacing the one from the row's earlier item.
        mainholder.binding.llItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The position is captured at bind time. setOnItemClickListener has to be called
                // before the first tap, because the listener is used without a null check.
                mClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    CameraMain.OnItemClickListener mClickListener;

    public void setOnItemClickListener(CameraMain.OnItemClickListener listener) {
        mClickListener = listener;
    }
}
