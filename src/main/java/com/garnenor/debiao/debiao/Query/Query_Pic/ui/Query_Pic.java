/*
 * Shows the picture categories in a three-column grid with pull-to-refresh, and opens the patient
 * record list when a category is tapped. onCreate copies the saved token into HttpConfig, builds
 * the layout, attaches the adapter to arrayList, starts a load through Query_Pic_ViewModel and
 * observes its LiveData. Each posted Lcee state reaches Upui, which drives the refresh spinner,
 * the content, empty and error views, and the contents of arrayList. The activity registers with
 * ActivityManager on create and removes itself on destroy.
 */
package com.garnenor.debiao.debiao.Query.Query_Pic.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.Utils.TokenUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityQueryPicBinding;
import com.garnenor.debiao.debiao.Query.Query_Pic.Querypicbean;
import com.garnenor.debiao.debiao.Query.Query_Pic.adapter.Query_Pic_Glideadapter;
import com.garnenor.debiao.debiao.Query.Query_Pic.viewmodel.Query_Pic_ViewModel;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询图片界面 查询图片界面，主要是用户显示图片和点击后查询跳转界面
 */
public class Query_Pic extends AppCompatActivity {

    private ArrayList<Querypicbean.ResBodyBean> arrayList;
    Query_Pic_Glideadapter adapter;
    private ActivityQueryPicBinding binding;


    private Query_Pic_ViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // The token is copied into HttpConfig before getlist is called below.
        String token = (String) SharedPrefsUtil.getParam(this, "token", "");
        if (token != null)
            HttpConfig.Token = token;
        arrayList = new ArrayList<>();

        viewModel = ViewModelProviders.of(this).get(Query_Pic_ViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_query__pic);
        binding.main.tvTitle.setText("查询");
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Query_Pic.this.finish();

            }
        });
        binding.recy.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        binding.recy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getlist();
            }
        });
        adapter = new Query_Pic_Glideadapter(arrayList);
        binding.recy.getRecyclerView().setAdapter(adapter);
        // The load starts before observe; LiveData still delivers its latest value once this
        // observer is active, so the result is not lost.
        viewModel.getlist();
        LiveData<Lcee<List<Querypicbean.ResBodyBean>>> setlist = viewModel.setlist();
        setlist.observe(this, new Observer<Lcee<List<Querypicbean.ResBodyBean>>>() {
            @Override
            public void onChanged(@Nullable Lcee<List<Querypicbean.ResBodyBean>> listLcee) {
                Upui(listLcee);
            }
        });

    }

    private void Upui(Lcee<List<Querypicbean.ResBodyBean>> listLcee) {


        switch (listLcee.status) {
            case Loading:
                // Loading only turns the spinner on; the current items stay visible until the next
                // state arrives.
                binding.recy.setRefreshing(true);
                break;
            case Content:
                binding.recy.showContent();
                binding.recy.setRefreshing(false);
                List<Querypicbean.ResBodyBean> data = listLcee.data;
                // The list is rebuilt in place because the adapter holds this same instance; only
                // entries with isHavingRecord are kept, so of five entries with two having
                // records, the grid shows two.
                arrayList.clear();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isHavingRecord()) {
                        arrayList.add(data.get(i));
                    }
                }
                adapter.notifyDataSetChanged();


                break;
            case Empty:
                // Empty and Error both clear the grid so stale entries from an earlier load do not
                // stay visible behind the status view.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                binding.recy.showEmpty();
                binding.recy.setRefreshing(false);
                break;
            case Error:
                // A non-null errorCode is handed to TokenUtils.Shixian before the error view is
                // shown.
                if (listLcee.errorCode != null) {
                    TokenUtils.Shixian(this, listLcee.errorCode);
                }
                arrayList.clear();
                adapter.notifyDataSetChanged();
                binding.recy.showError(listLcee.errorMsg);
                binding.recy.setRefreshing(false);
                break;


        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
