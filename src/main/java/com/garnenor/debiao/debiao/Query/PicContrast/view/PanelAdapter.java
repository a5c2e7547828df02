/*
 * Defines the contract for a grid adapter: subclasses give the row and column counts, create view
 * holders for a view type, and bind each holder by row and column position.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class PanelAdapter {

    public abstract int getColumnCount();

    public abstract int getRowCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int rowPosition,
                                          int colPosition);

    /**
     * Every cell gets view type 0 unless a subclass overrides this.
     */
    public int getItemViewType(int row, int col) {
        return 0;
    }

}
