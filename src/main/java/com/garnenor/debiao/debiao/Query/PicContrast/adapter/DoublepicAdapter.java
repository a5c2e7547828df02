/*
 * Lists double-record entries as rows, each showing the record's first photo as a thumbnail loaded
 * with Glide, on alternating background colors. The adapter only reads the list it is given, and
 * every bind sets both the background and the image, so recycled rows never keep stale content.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.Query.PicContrast.Holder.DoublepicAdapterHolder;
import com.garnenor.debiao.debiao.Query.PicContrast.bean.GetRecordDetailsDouble;

import java.util.ArrayList;
import java.util.List;

public class DoublepicAdapter extends RecyclerView.Adapter {

    ArrayList<GetRecordDetailsDouble.ResBodyBean> arrayList;
    Context context;
    int openglRenderLimitValue;
    public DoublepicAdapter(Context context, ArrayList<GetRecordDetailsDouble.ResBodyBean> arrayList,int openglRenderLimitValue) {
        this.arrayList = arrayList;
        this.context = context;
        this.openglRenderLimitValue = openglRenderLimitValue;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dobubleallpic, parent, false);
        return new DoublepicAdapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DoublepicAdapterHolder holder1 = (DoublepicAdapterHolder) holder;
        //设置背景色
        if (position % 2 == 0) {
            holder1.ll.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder1.ll.setBackgroundColor(Color.parseColor("#EAF0EC"));
        }

        GetRecordDetailsDouble.ResBodyBean bodyBean = arrayList.get(position);
        List<GetRecordDetailsDouble.ResBodyBean.PhotosBean> list = bodyBean.getPhotos();
            // The row has one image view and shows the record's first photo, the one the left
            // list selects and shares. An empty photo list clears what a recycled row showed.
            if (list.size() > 0) {


                // Loads the small-file path from getMinFilePath, fitted to center, with a default
                // placeholder shown while loading; dontAnimate skips the transition so the image
                // swaps in directly.
                Glide.with(context)
                        .load("https://pictures.example:58443/files/" + list.get(0).getMinFilePath())
                        .fitCenter()
                        .placeholder(R.drawable.defaultpic)//占位图
                        .dontAnimate()
                        .into(holder1.image);
            } else {
                Glide.clear(holder1.image);
            }



    }

    /**
     * The count follows the current size of the shared list.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }


}
