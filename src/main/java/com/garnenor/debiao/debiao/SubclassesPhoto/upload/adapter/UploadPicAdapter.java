/*
 * Binds a list of Pic records to RecyclerView rows that show upload progress, file size in
 * megabytes, a status text and the display name. The list is held by reference. updataprogrocess
 * writes progress into a matching Pic and redraws only that row.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.holder.UploadPicHolder;
import com.garnenor.debiao.debiao.db.table.Pic;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class UploadPicAdapter extends RecyclerView.Adapter {

    private ArrayList<Pic> picList;
    private Context context;
    private boolean click[];
    private ArrayList<Boolean> booleanlist;
    public UploadPicAdapter(Context context, ArrayList<Pic> picList) {
        this.context = context;
        this.picList = picList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uoloaditem, parent, false);
        return new UploadPicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        UploadPicHolder uploadPicHolder = (UploadPicHolder) holder;
        Pic pic = picList.get(position);
        try {
            // Percent uploaded, computed in long arithmetic so byte counts times 100 do not
            // overflow int, e.g. havesize 512 of size 2048 gives 25. A size of 0 throws, and the
            // catch shows 0.
            long p = (pic.getHavesize() * 100L) / pic.getSize();
            uploadPicHolder.progress.setSecondaryProgress((int) p);
        }catch (Exception e){
            uploadPicHolder.progress.setSecondaryProgress(0);
        }
        int size = pic.getSize();
        double sizedoble = size / 1024.0 / 1024.0;
        // #.00 drops a leading zero: 1572864 bytes prints 1.50M, while 524288 prints .50M.
        DecimalFormat df = new DecimalFormat( "#" + "." + "00" ); //保留到小数点后两位
        uploadPicHolder.size.setText(df.format(sizedoble) +"M");
        // Status codes 0 to 3 map to waiting, uploading, upload failed and check network. Any
        // other value leaves the text as the recycled holder last had it.
        if(pic.getSuccess() == 0){
            uploadPicHolder.zhuangtai.setText("等待中");
        }else if (pic.getSuccess() == 1){
            uploadPicHolder.zhuangtai.setText("上传中");
        } else if (pic.getSuccess() == 2){
            uploadPicHolder.zhuangtai.setText("上传失败请重新上传");
        }else if(pic.getSuccess() == 3){
            uploadPicHolder.zhuangtai.setText("请检查网络");
        }
        uploadPicHolder.itemtitle.setText(pic.getXianshiname());
        uploadPicHolder.ll_item.setTag(pic.getPath());
    }

    /**
     * biaoshi is the identifier GetBiaoShi stores on a Pic. The first Pic with that value gets the
     * new byte count and only its row is rebound; if nothing matches, nothing changes.
     */
    public void updataprogrocess(int biaoshi, int finshed) {
        for (int i = 0; i < picList.size(); i++) {
            if (biaoshi == picList.get(i).getBiaoshi()){
                Pic pic = picList.get(i);
                pic.setHavesize(finshed);
                notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return picList == null ? 0 : picList.size();
    }

    public void delete(int position) {
    }
    public void setisPase(ArrayList<Boolean> booleanlist) {
        this.booleanlist = booleanlist;
    }
}
