/*
 * Draws a vertical strip of 27 letters and maps a finger's y position to one of them. On touch
 * down or move it highlights that letter and scrolls the attached RecyclerView; on release it
 * clears the highlight. Scrolling looks up rows through IndexAdapter.getItem, so setupWithRecycler
 * must be called before the first touch.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z side bar: the letters "A".."Z" and "#" from top to bottom. Touching a letter scrolls the
 * attached list to the first row whose index is that letter; a letter with no rows does nothing.
 */
public class ZSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    /**
     * The letter under the finger, drawn highlighted; -1 when the bar is not touched.
     */
    private int choose = -1;

    public ZSideBar(Context context) {
        super(context);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list's adapter must be an IndexAdapter and its layout manager a LinearLayoutManager.
     */
    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal band; for example, a 540px-tall bar gives 20px cells.
        float cell = (float) getHeight() / LETTERS.length;
        float density = getResources().getDisplayMetrics().density;
        // Text fills 80% of a band but is capped at 12dp; at 540px tall and density 2 that is
        // min(16, 24) = 16px.
        paint.setTextSize(Math.min(cell * 0.8f, 12 * density));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this puts the text's vertical center at the middle of the band.
        float baseline = (cell - metrics.ascent - metrics.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1AAD19") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, y = 100 on a 540px bar gives 100 / 540 * 27 = 5, the letter "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A finger dragged past either end still selects a letter: y = 540 gives 27, which clamps
        // to 26, "#".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scrolling only when the band changes stops a move within one letter from
                // scrolling again on every event.
                if (index != choose) {
                    choose = index;
                    scrollToLetter(LETTERS[index]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
            default:
                // Returning true for every action keeps this view the target for the later move
                // and up events.
                return true;
        }
    }

    private void scrollToLetter(String letter) {
        IndexAdapter adapter = (IndexAdapter) recyclerView.getAdapter();
        int count = recyclerView.getAdapter().getItemCount();
        // The first matching row wins, and offset 0 puts it at the top edge of the list.
        for (int i = 0; i < count; i++) {
            if (letter.equals(adapter.getItem(i).getIndex())) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
