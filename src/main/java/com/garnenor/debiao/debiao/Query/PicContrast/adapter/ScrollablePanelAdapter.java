/*
 * Feeds a ScrollablePanel grid whose data comes in through the setters and whose photo selection
 * lives in two parallel lists keyed by photo id. Row and column 0 are headers, so every data
 * lookup shifts both indexes down by one. For example, 3 visits and a dateInfoList of 5 give 4
 * rows and 5 columns, and cell (2,3) shows photo 2 of record 1. A tap on a thumbnail adds or
 * removes its id and full-size URL together, and getlist and getlistid expose the result.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.Query.PicContrast.bean.Leftbean;
import com.garnenor.debiao.debiao.Query.PicContrast.view.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Visits x photo categories for ScrollablePanel. Row 0 holds the category names, column 0 the
 * visit's stage and date, and every other cell a thumbnail that a tap selects or unselects.
 */
public class ScrollablePanelAdapter extends PanelAdapter {
    /**
     * Prefix joined to the relative paths in ordersList and ordersListBig to form the load URLs.
     */
    private static final String URL = "https://pictures.example:58443/files/";
    /**
     * Four cell kinds chosen in getItemViewType, each mapped to its own layout in
     * onCreateViewHolder.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_TOP = 1;
    private static final int TYPE_LEFT = 2;
    private static final int TYPE_PIC = 3;

    Context context;
    /**
     * One Leftbean per visit, in row order below the header.
     */
    private ArrayList<Leftbean> roomInfoList = new ArrayList<>();
    /**
     * The category names plus the trailing "0" the caller appends, so its size is the column
     * count including the header column; the "0" itself is never shown.
     */
    private ArrayList<String> dateInfoList = new ArrayList<>();
    /**
     * Thumbnail paths indexed [record][photo]. ordersListBig and ordersListId must match each
     * inner list position for position, because bindPic reads all three with the same indexes.
     */
    private ArrayList<List<String>> ordersList = new ArrayList<>();
    private ArrayList<List<String>> ordersListBig = new ArrayList<>();
    private ArrayList<List<String>> ordersListId = new ArrayList<>();
    //用户选择的大图地址和ID，下标一一对应
    private ArrayList<String> selectedUrls = new ArrayList<>();
    private ArrayList<String> selectedIds = new ArrayList<>();

    public ScrollablePanelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each setter stores the list as given, and nothing here redraws the panel.
     */
    public void setRoomInfoList(ArrayList<Leftbean> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public void setDateInfoList(ArrayList<String> dateInfoList) {
        this.dateInfoList = dateInfoList;
    }

    public void setOrdersList(ArrayList<List<String>> ordersList) {
        this.ordersList = ordersList;
    }

    public void setOrdersListBig(ArrayList<List<String>> ordersListBig) {
        this.ordersListBig = ordersListBig;
    }

    /**
     * New ids mean new data, so the selection starts again.
     */
    public void setOrdersListId(ArrayList<List<String>> ordersListId) {
        // Only this setter resets the selection. Replacing the other lists keeps any ids already
        // picked.
        this.ordersListId = ordersListId;
        selectedUrls.clear();
        selectedIds.clear();
    }

    /**
     * The selected photos' full-size URLs, in the order they were picked.
     */
    public ArrayList getlist() {
        // Returns the live list, not a copy, so later taps change what the caller holds.
        return selectedUrls;
    }

    /**
     * The selected photos' ids, in step with getlist().
     */
    public ArrayList getlistid() {
        return selectedIds;
    }

    @Override
    public int getRowCount() {
        // The extra row is the header. An empty list still gives 1 row.
        return roomInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // An empty dateInfoList gives 0 columns, header column included.
        return dateInfoList.size();
    }

    @Override
    public int getItemViewType(int row, int col) {
        // For example, (0,0) is the corner title, (0,2) a category name, (3,0) a visit header and
        // (3,2) a photo.
        if (row == 0) {
            return col == 0 ? TYPE_TITLE : TYPE_TOP;
        }
        return col == 0 ? TYPE_LEFT : TYPE_PIC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than the three headers, in practice TYPE_PIC, gets a picture cell.
        switch (viewType) {
            case TYPE_TITLE:
                // TextHolder casts the root view itself, so panel_title and panel_top must have a
                // TextView as root.
                return new TextHolder(inflater.inflate(R.layout.panel_title, parent, false));
            case TYPE_TOP:
                return new TextHolder(inflater.inflate(R.layout.panel_top, parent, false));
            case TYPE_LEFT:
                return new LeftHolder(inflater.inflate(R.layout.panel_left, parent, false));
            default:
                return new PicHolder(inflater.inflate(R.layout.panel_pic, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int rowPosition, int colPosition) {
        if (rowPosition == 0) {
            if (colPosition == 0) {
                ((TextHolder) holder).text.setText("就诊记录");
            } else {
                ((TextHolder) holder).text.setText(dateInfoList.get(colPosition - 1));
            }
        } else if (colPosition == 0) {
            LeftHolder leftHolder = (LeftHolder) holder;
            // Row 1 is the first visit, so the index drops by one.
            Leftbean leftbean = roomInfoList.get(rowPosition - 1);
            leftHolder.name.setText(leftbean.getName());
            leftHolder.data.setText(leftbean.getData());
        } else {
            // Cell (2,3) binds record 1, photo 2.
            bindPic((PicHolder) holder, rowPosition - 1, colPosition - 1);
        }
    }

    /**
     * A visit with fewer photos than the first visit leaves its last cells empty.
     */
    private void bindPic(final PicHolder holder, int record, int photo) {
        // If the first visit has 6 photos and this one has 4, photos 4 and 5 take the early
        // return.
        List<String> thumbs = ordersList.get(record);
        if (photo >= thumbs.size()) {
            // Only the mark is hidden, and the method returns before any load or listener is set.
            holder.mark.setVisibility(View.GONE);
            return;
        }
        // Both are final so the click listener below captures this cell's values.
        final String url = URL + ordersListBig.get(record).get(photo);
        final String id = ordersListId.get(record).get(photo);
        Glide.with(context)
                .load(URL + thumbs.get(photo))
                .placeholder(R.drawable.defaultpic)
                .dontAnimate()
                .into(holder.image);
        // Set on every bind, so a recycled holder shows the state of its new photo, not its old
        // one.
        showMark(holder, id);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing by the same index in both lists keeps the URLs in step with the ids.
                // With duplicate ids, indexOf finds the first.
                int index = selectedIds.indexOf(id);
                if (index >= 0) {
                    selectedIds.remove(index);
                    selectedUrls.remove(index);
                } else {
                    selectedIds.add(id);
                    selectedUrls.add(url);
                }
                // Only this cell's mark is redrawn, and the grid is not rebound.
                showMark(holder, id);
            }
        });
    }

    private void showMark(PicHolder holder, String id) {
        // Membership in selectedIds alone decides which of the two mipmaps is shown.
        holder.mark.setImageResource(selectedIds.contains(id) ? R.mipmap.xuanzhong : R.mipmap.huisexuan);
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextView text;

        TextHolder(View itemView) {
            super(itemView);
            // The inflated root is the text view itself, so no lookup is needed.
            text = (TextView) itemView;
        }
    }

    static class LeftHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView data;

        LeftHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            data = itemView.findViewById(R.id.data);
        }
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView mark;

        PicHolder(View itemView) {
            super(itemView);
            // mark sits over the thumbnail, and bindPic hides it for empty cells.
            image = itemView.findViewById(R.id.image);
            mark = itemView.findViewById(R.id.mark);
        }
    }
}
