/*
 * Backs a ListView of Pic records, showing each one's uploaded amount as a progress bar.
 * updataprogrocess takes a 1-based index, stores the new amount on that Pic and redraws the whole
 * list.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.service;

import android.content.Context;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.debiao.db.table.Pic;

import java.util.List;

public class Lvadapter extends BaseAdapter {
    private Context context;
    private List<Pic> picList;
    private Messenger messenger = null;

    public Lvadapter(Context context, List<Pic> picList) {
        this.context = context;
        this.picList = picList;
    }

    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public int getCount() {
        // picList must not be null here, since there is no null check.
        return picList.size();
    }

    @Override
    public Object getItem(int i) {
        return picList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewholder = null;
        // a fresh item view is inflated on every call
        if (true) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem, null);
            viewholder = new ViewHolder();
            viewholder.dis = convertView.findViewById(R.id.dis);
            viewholder.pro = convertView.findViewById(R.id.pro);
            viewholder.post = convertView.findViewById(R.id.post);
            convertView.setTag(viewholder);
        } else {
            convertView.getTag();
        }
        Pic pic = picList.get(i);
        // havesize is set as the raw progress value, not scaled against size as UploadPicAdapter
        // does.
        viewholder.pro.setProgress((int) pic.getHavesize());
        viewholder.dis.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

            }
        });
        viewholder.post.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * 进度回写
     *
     * @param id
     * @param finshed
     */
    public void updataprogrocess(int id,int finshed) {

            // id is 1-based: id 1 updates the first Pic, while 0 or anything past the list size
            // throws IndexOutOfBoundsException.
            Pic pic = picList.get(id-1);
            pic.setHavesize(finshed);
            // Redraws every visible row, not only the changed one.
            notifyDataSetChanged();

    }

    /**
     * Caches the three child views on the row through setTag.
     */
    static class ViewHolder {
        TextView dis;
        ProgressBar pro;
        TextView post;
    }
}
