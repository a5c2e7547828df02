package com.garnenor.debiao.debiao.Query.PicContrast.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A grid of getRowCount() x getColumnCount() cells from a PanelAdapter, scrollable both ways.
 * Row 0 is the header row: it stays on top while the other rows scroll vertically, and scrolls
 * sideways with them. Each row is a horizontal LinearLayout, so the cell layouts give the sizes.
 */
public class ScrollablePanel extends FrameLayout {
    private LinearLayout headerRow;
    private LinearLayout body;

    public ScrollablePanel(Context context) {
        super(context);
        init(context);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        addView(horizontal, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(headerRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView vertical = new ScrollView(context);
        column.addView(vertical, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));

        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        vertical.addView(body, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds every cell again from the adapter, so it is called again after the data changes.
     */
    public void setPanelAdapter(PanelAdapter panelAdapter) {
        headerRow.removeAllViews();
        body.removeAllViews();
        int columnCount = panelAdapter.getColumnCount();
        for (int row = 0; row < panelAdapter.getRowCount(); row++) {
            LinearLayout rowLayout;
            if (row == 0) {
                rowLayout = headerRow;
            } else {
                rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                body.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            for (int col = 0; col < columnCount; col++) {
                RecyclerView.ViewHolder holder = panelAdapter.onCreateViewHolder(rowLayout, panelAdapter.getItemViewType(row, col));
                panelAdapter.onBindViewHolder(holder, row, col);
                rowLayout.addView(holder.itemView);
            }
        }
    }
}
