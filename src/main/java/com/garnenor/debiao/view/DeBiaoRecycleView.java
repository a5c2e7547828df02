/*
 * Wraps a SwipeMenuRecyclerView in pull-to-refresh and stacks an empty layout and an error layout
 * over it, showing one at a time. init builds a RelativeLayout holding the list, the empty view
 * and the error view, and adds it as the single child of the refresh layout. The status field
 * remembers which of the three is chosen: showContent, showEmpty and showError set it and toggle
 * visibility, and onAttachedToWindow either reloads or replays the stored status. Both retry
 * buttons and auto refresh go through reload, which calls the listener given to
 * setOnRefreshListener.
 */
package com.garnenor.debiao.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garnenor.debiao.databinding.MesDefaultEmptyBinding;
import com.garnenor.debiao.databinding.MesDefaultErrorBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 有四种布局：分别是空的布局，错误的布局，有内容的布局，加载更多的布局
 */
public class DeBiaoRecycleView extends SwipeRefreshLayout {
    private View emptyView;
    private View emptyErrorView;
    private SwipeMenuRecyclerView swipeMenuRecyclerView;
    private SwipeRefreshLayout.OnRefreshListener listener;
    private MesDefaultErrorBinding errorBinding;
    private MesDefaultEmptyBinding emptyBinding;
    /**
     * When true, every attach to a window, including a re-attach, triggers reload instead of
     * replaying status.
     */
    private boolean autoRefresh = false;
    private final int STATUS_EMPTY = 0;
    private final int STATUS_ERROR = 1;
    private final int STATUS_CONTENT = 2;
    /**
     * Starts as STATUS_EMPTY, so a view attached without autoRefresh and without any show call
     * displays the empty layout.
     */
    private int status = STATUS_EMPTY;

    public DeBiaoRecycleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DeBiaoRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Children start VISIBLE, so until a show method or attach runs, all three overlap here,
        // with later-added ones drawn on top.
        RelativeLayout root = new RelativeLayout(getContext());

        swipeMenuRecyclerView = new SwipeMenuRecyclerView(context);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        swipeMenuRecyclerView.setLayoutParams(layoutParams);
        swipeMenuRecyclerView.useDefaultLoadMore();

        root.addView(swipeMenuRecyclerView);

        emptyView = createEmptyView();
        root.addView(emptyView);

        emptyErrorView = createEmptyError();
        root.addView(emptyErrorView);

		// Only the root is added, so the refresh layout has one child that holds all three layers.
		addView(root);
    }

    /**
	 * 用viewBinding转化的布局，创建对应的接口回调
     */
    private View createEmptyView() {
        emptyBinding = MesDefaultEmptyBinding.inflate(LayoutInflater.from(getContext()));
        // MATCH_PARENT in both directions, so the empty layout fills the root.
        emptyBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyBinding.btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        return emptyBinding.getRoot();
    }

    private View createEmptyError() {
        errorBinding = MesDefaultErrorBinding.inflate(LayoutInflater.from(getContext()));
        errorBinding.getRoot().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorBinding.btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        return errorBinding.getRoot();
    }

    /**
     * Precondition: setOnRefreshListener must have been called first, because listener is
     * dereferenced here without a null check.
     */
    public void reload() {
        showContent();
        setRefreshing(true);
        listener.onRefresh();
    }

    /**
	 * 切换布局
     */
    public void showContent() {
        status = STATUS_CONTENT;
        swipeMenuRecyclerView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        emptyErrorView.setVisibility(GONE);
    }

    public void showEmpty() {
        showEmpty(null);
    }

    /**
     * A null message keeps the text tvEmpty already holds, so showEmpty() after showEmpty("x")
     * still shows x.
     */
    public void showEmpty(String emptyMsg) {
        status = STATUS_EMPTY;
        if (emptyMsg != null) {
            emptyBinding.tvEmpty.setText(emptyMsg);
        }
        swipeMenuRecyclerView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        emptyErrorView.setVisibility(GONE);
    }

    public void showError() {
        showError(null);
    }

    /**
     * Same rule as showEmpty: null leaves tvError unchanged.
     */
    public void showError(String errorMsg) {
        status = STATUS_ERROR;
        if (errorMsg != null) {
            errorBinding.tvError.setText(errorMsg);
        }
        swipeMenuRecyclerView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        emptyErrorView.setVisibility(VISIBLE);
    }

    /**
     * Affects only the empty layout's retry button; the error layout's retry button is untouched.
     */
    public void setEmptyRetryVisiable(boolean visiable) {
        emptyBinding.btnRetry.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
	 * 自动刷新
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh) {
            reload();
        } else {
            // Replays the stored status so visibility matches it, passing no message so existing
            // texts stay.
            show(status);
        }
    }

    /**
     * A value other than the three constants matches no branch and changes nothing.
     */
    private void show(int status) {
        if (status == STATUS_ERROR) {
            showError();
        } else if (status == STATUS_EMPTY) {
            showEmpty();
        } else if (status == STATUS_CONTENT) {
            showContent();
        }
    }

    public SwipeMenuRecyclerView getRecyclerView() {
        return swipeMenuRecyclerView;
    }

    /**
     * Also keeps the listener so reload can call it directly, not only when the user pulls to
     * refresh.
     */
    @Override
    public void setOnRefreshListener(@Nullable SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        this.listener = listener;
    }


}
