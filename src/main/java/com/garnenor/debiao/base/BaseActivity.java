/*
 * Gives each screen a shared title-bar layout (baseview) and places subclass content in the root
 * FrameLayout. onCreate sets the base layout, binds the bar views, applies the subclass title and
 * orientation, and makes the left button finish the activity. Overridden setContentView calls add
 * to root instead of replacing the window content, so subclasses must call them after
 * super.onCreate, when root is already set.
 */
package com.garnenor.debiao.base;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;

public abstract class BaseActivity extends AppCompatActivity {

    LinearLayout ll_left;
    LinearLayout ll_right;
    //标题下方放置子类内容的容器
    public FrameLayout root;
    TextView righttv;
    TextView tv_title;
    TextView lefttv;
    ImageView leftimage;
    ImageView rightimage;

    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is used here because this class's own setContentView would add the layout into
        // root, which is still null at this point.
        super.setContentView(R.layout.baseview);
        findid();
        biaoti();
        hengshu();
        // Default back behaviour. setleft replaces this listener, and the click is filtered by
        // NoDoubleClickListener.
        ll_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
    /**
     * Every setter below dereferences these fields, so they only work after onCreate has run this
     * method.
     */
    private void findid() {
        root = findViewById(R.id.root);
        ll_left = findViewById(R.id.ll_left);
        ll_right = findViewById(R.id.ll_right);
        righttv = findViewById(R.id.righttv);
        tv_title = findViewById(R.id.tv_title);
        lefttv = findViewById(R.id.lefttv);
        leftimage = findViewById(R.id.leftimage);
        rightimage = findViewById(R.id.rightimage);
    }

    /**
     * Shows the right area with both text and background image. The image's visibility is left as
     * it is, so it stays hidden after an earlier text-only call.
     */
    public void setrightview(String text, Drawable drawable){
        ll_right.setVisibility(View.VISIBLE);
        righttv.setText(text);
        rightimage.setBackground(drawable);
    }

    /**
     * Text-only variant: hides the image with GONE so it takes no space.
     */
    public void setrightview(String text){
        ll_right.setVisibility(View.VISIBLE);
        righttv.setText(text);
        rightimage.setVisibility(View.GONE);
    }
    public void setrightview(Drawable drawable){
        ll_right.setVisibility(View.VISIBLE);
        righttv.setVisibility(View.GONE);
        rightimage.setBackground(drawable);
    }
    /**
     * Replaces any listener on the whole right area. None is set by default.
     */
    public void setright(View.OnClickListener onClickListener){
        ll_right.setOnClickListener(onClickListener);
    }
    public void setleftview(String text, Drawable drawable){
        ll_left.setVisibility(View.VISIBLE);
        lefttv.setText(text);
        leftimage.setBackground(drawable);
    }
    public void setleftview(String text){
        ll_left.setVisibility(View.VISIBLE);
        lefttv.setText(text);
        leftimage.setVisibility(View.GONE);
    }
    public void setleftview(Drawable drawable){
        ll_left.setVisibility(View.VISIBLE);
        lefttv.setVisibility(View.GONE);
        leftimage.setBackground(drawable);
    }
    /**
     * Replaces the default finish() listener set in onCreate.
     */
    public void setleft(View.OnClickListener onCloseListener){
        ll_left.setOnClickListener(onCloseListener);
    }
    /**
     * 加载标题
     */
    private void biaoti() {
        // Called during onCreate before the subclass's onCreate body runs, so the title must not
        // depend on state that body sets. A null title leaves the bar text unchanged.
        title = setActivityTitle();
        super.setTitle(title);
        if (title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * 加载横竖屏
     */
    private void hengshu() {
        int orientation = setScreenOrientation();
        // 1 requests portrait and 0 landscape. Any other value leaves the requested orientation
        // untouched.
        if (orientation == Oritation.VERTICAL) {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == Oritation.HORIZONTAL) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    protected abstract String setActivityTitle();

    /**
     * Unlike biaoti, this updates only the field and the bar text, not the activity's own window
     * title.
     */
    public void setTitle(String title) {
        this.title = title;
        tv_title.setText(title);
    }


    /**
     * Values returned by setScreenOrientation and checked in hengshu.
     */
    public interface Oritation {
        int VERTICAL = 1;
        int HORIZONTAL = 0;
    }

    /**
     * Portrait by default. Subclasses override it to return HORIZONTAL for landscape.
     */
    public int setScreenOrientation() {
        return Oritation.VERTICAL;
    }
    /**
     * Routed into root, so this must not be called before super.onCreate, because root would still
     * be null.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        mSetContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        mSetContentView(view);
    }


    /**
     * 设置用户contentView
     *
     * @param contentView 用户View
     */
    public void mSetContentView(View contentView) {
        // A null view is ignored. Each call adds another child to the FrameLayout, so repeated
        // calls stack views on top of each other.
        if (contentView != null) root.addView(contentView);
    }

    /**
     * 设置用户contentView
     *
     * @param layoutRsID 用户customContentView
     */
    public void mSetContentView(int layoutRsID) {
        // Passing root with attachToRoot false lets the inflater read the layout's parameters
        // without attaching the view. The next lines then replace them so the content fills the
        // container in both directions.
        View contentView = getLayoutInflater().inflate(layoutRsID, root, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        mSetContentView(contentView);
    }

    /**
     * 设置用户contentView
     *
     * @param layoutParams 用户自定义布局参数
     * @param layoutRsID 用户布局资源ID
     */
    public void mSetContentView(int layoutRsID, ViewGroup.LayoutParams layoutParams) {
        // A null parent means the layout root's own layout attributes are not applied. The
        // caller's layoutParams decide the size instead.
        View contentView = getLayoutInflater().inflate(layoutRsID, null);
        contentView.setLayoutParams(layoutParams);
        mSetContentView(contentView);
    }
}
