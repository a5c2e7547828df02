/*
 * Lists photos from the associated-id response, each with a thumbnail loaded from the photo server
 * and the name of its photo category. The adapter keeps the caller's list by reference. The
 * activity fills that list and then calls notifyDataSetChanged.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.holder.SeePicHolder;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.bean.Assoiatedidbean;

import java.util.ArrayList;

public class SeePicAdapter extends RecyclerView.Adapter {


    ArrayList<Assoiatedidbean.ResBodyBean.PhotosBean> arrayList;
    Context context;
    public   SeePicAdapter(Context context,ArrayList<Assoiatedidbean.ResBodyBean.PhotosBean> arrayList){
    this.arrayList=arrayList;
    this.context=context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seepicitem, parent, false);
        return new SeePicHolder(view);
    }

    /**
     * The thumbnail URL is the fixed server base, which ends in a slash, followed by the photo's
     * min file path. For example, the path a/b.jpg is appended as is. A path that starts with a
     * slash would therefore give a double slash.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
   final SeePicHolder seePicHolder= (SeePicHolder) holder;
    Assoiatedidbean.ResBodyBean.PhotosBean photosBean = arrayList.get(position);
       String path = photosBean.getMinFilePath();
       String mUrl="https://photo-server.example:58443/files/";
        String url= mUrl+path;
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.defaultpic)  //占位图
                .dontAnimate()
                .placeholder(R.drawable.defaultpic)  //占位图
                .dontAnimate().into(seePicHolder.image);
        // Each photo must carry a photo category, because its name is read with no null check.
        String name=photosBean.getPhotoCategory().getName();
        seePicHolder.name.setText(name);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


}
