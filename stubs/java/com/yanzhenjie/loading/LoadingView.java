/*
 * Stand-in for com.yanzhenjie:loading's LoadingView (1.0.2 is not served): the view that
 * recyclerview-swipe's load-more layout inflates and colours with setCircleColors. It draws three
 * dots in those colours.
 */
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws three still dots in the colours set through setCircleColors; unlike the library's
 * LoadingView, which animates its circles, nothing here moves.
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors = {Color.LTGRAY, Color.GRAY, Color.DKGRAY};
    private final float dotRadius;
    private final float dotGap;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        dotGap = 6 * density;
    }

    public void setCircleColors(int color1, int color2, int color3) {
        colors[0] = color1;
        colors[1] = color2;
        colors[2] = color3;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (colors.length * 2 * dotRadius + (colors.length + 1) * dotGap);
        int height = (int) (2 * dotRadius + 2 * dotGap);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 2 * dotRadius + dotGap;
        float left = (getWidth() - colors.length * step + dotGap) / 2;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(left + i * step + dotRadius, getHeight() / 2f, dotRadius, paint);
        }
    }
}
