/*
 * Shows double-record entries as selectable rows and tracks which ones the user picks, up to nine,
 * keyed by the first photo's file URL. Selection lives in three structures: a map that restores
 * the check mark on rebind and counts selections, and lists of URLs and photo ids exposed through
 * getlist and getlistid. Each click toggles the entry in all three, so the lists keep the order in
 * which entries were selected.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.debiao.Query.PicContrast.Holder.DoublePicHolder;
import com.garnenor.debiao.debiao.Query.PicContrast.bean.GetRecordDetailsDouble;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoubleAdapter extends RecyclerView.Adapter {
    /**
     * Kept as passed in; getItemCount reads its current size.
     */
    ArrayList<GetRecordDetailsDouble.ResBodyBean> arrayList;
    Context context;
    //存放用户选择的图片地址和ID
    ArrayList<String> stringArrayList;
    /**
     * Photo ids as strings, appended and removed together with the matching URL in
     * stringArrayList, one entry per selected row.
     */
    ArrayList<String> stringArrayListID;
    /**
     * Keys are selected photo URLs, each with the value "1"; the size of the map is the selection
     * count checked against the limit of nine.
     */
    Map map;

    public DoubleAdapter(Context context, ArrayList<GetRecordDetailsDouble.ResBodyBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;

        stringArrayList = new ArrayList<>();

        stringArrayListID = new ArrayList<>();
        map = new HashMap<>();
    }

    public ArrayList<String> getlist() {
        return stringArrayList;
    }

    public ArrayList<String> getlistid() {
        return stringArrayListID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.doublepiccontrast_item, parent, false);
        return new DoublePicHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DoublePicHolder holder1 = (DoublePicHolder) holder;
        GetRecordDetailsDouble.ResBodyBean bodyBean = this.arrayList.get(position);
        // States 1 to 3 give the label; any other state leaves a recycled row's previous text.
        if (bodyBean.getState() == 1) {
            holder1.name.setText("首次就诊");
        } else if (bodyBean.getState() == 2) {
            holder1.name.setText("诊疗中");
        } else if (bodyBean.getState() == 3) {
            holder1.name.setText("诊疗后");
        }
        //设置背景色
        if (position % 2 == 0) {
            holder1.ll.setBackground(context.getResources().getDrawable(R.drawable.kuang_b_r));
        } else {
            holder1.ll.setBackground(context.getResources().getDrawable(R.drawable.kuang_b_r_ga));
        }
        // Only the first photo represents the entry; its URL and id are what get selected.
        List<GetRecordDetailsDouble.ResBodyBean.PhotosBean> photos = arrayList.get(position).getPhotos();
        //判断一下用户是否选择过
        if (map.get("https://pictures.example:58443/files/" + photos.get(0).getFilename()) == null) {
            holder1.image.setBackground(context.getResources().getDrawable(R.mipmap.huisexuan));
        } else {
            holder1.image.setBackground(context.getResources().getDrawable(R.mipmap.xuanzhong));
        }

        // Each bind replaces the listener, which captures this position's photos and holder.
        holder1.ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Drawable background = holder1.image.getBackground();
                Drawable drawable = context.getResources().getDrawable(R.mipmap.xuanzhong);
                Drawable.ConstantState drawableCs = drawable.getConstantState();
                // Whether this click deselects is decided by the image background: its constant
                // state is compared with that of the selected drawable, not looked up in the map.
                if (background.getConstantState().equals(drawableCs)) {
                    holder1.image.setBackground(context.getResources().getDrawable(R.mipmap.huisexuan));
                    // Deselecting removes the URL and id from all three structures;
                    // List.remove(Object) drops the first equal entry.
                    map.remove("https://pictures.example:58443/files/" + (photos.get(0).getFilename()));
                    stringArrayList.remove("https://pictures.example:58443/files/" + (photos.get(0).getFilename()));
                    stringArrayListID.remove(photos.get(0).getId() + "");
                } else {
                    // For example, with 9 URLs already in the map, a tenth click shows a toast and
                    // changes nothing; this path never lets the map grow past nine.
                    if (map.size() == 9) {
                        Toast.makeText(context, "图片最多只能选9张", Toast.LENGTH_SHORT).show();
                    } else {
                        // Selecting fills the map, sets the mark, then appends the URL and id, so
                        // both lists stay the same length.
                        map.put("https://pictures.example:58443/files/" + (photos.get(0).getFilename()), "1");
                        holder1.image.setBackground(context.getResources().getDrawable(R.mipmap.xuanzhong));

                        stringArrayList.add("https://pictures.example:58443/files/" + (photos.get(0).getFilename()));
                        stringArrayListID.add(photos.get(0).getId() + "");
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
