/*
 * Screen that lists one person's visit records, with pull-to-refresh. It reads pid, sid, name and
 * tel from the launching intent and shows the name and phone in the header. It asks
 * Query_Seeing_Doctor_viewmodel for the records, observes its LiveData, and copies each Lcee state
 * into the shared list, the adapter and the refresh layout. Tapping a row opens
 * Query_Seeing_Doctor_Info with the same extras plus that record's associatedId.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.Utils.TokenUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityQuerySeeingDoctorBinding;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor.adapter.Query_Seeing_DoctorAdapter;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor.viewmodel.Query_Seeing_Doctor_viewmodel;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.ui.Query_Seeing_Doctor_Info;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.debiao.bean.RecordListResult;
import com.garnenor.debiao.http.HttpConfig;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class Query_Seeing_Doctor extends AppCompatActivity {
    Query_Seeing_Doctor_viewmodel viewmodel;
    ActivityQuerySeeingDoctorBinding binding;
    private ArrayList<RecordListResult.ResBodyBean> arrayList;
    private Query_Seeing_DoctorAdapter adapter;
    private int pid;
    private int sid;
    private String name,tel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored token replaces the global HttpConfig.Token before any request is made, so the
        // record call below is sent with it.
        String token  =  (String) SharedPrefsUtil.getParam(this,"token","");
        if (token!=null){
            HttpConfig.Token=token;
        }
        ActivityManager.getInstance().addActivity(this);
        // All four extras come from the launching intent's bundle. Later clicks pass them on
        // unchanged to the detail screen.
        pid=getIntent().getExtras().getInt("pid");
        sid=getIntent().getExtras().getInt("sid");
        name=getIntent().getExtras().getString("name");
        tel=getIntent().getExtras().getString("tel");
        // The view model is scoped to this activity, so it survives a rotation and keeps its last
        // posted records.
        viewmodel= ViewModelProviders.of(this).get(Query_Seeing_Doctor_viewmodel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_query__seeing__doctor);
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        titleset(name,tel);
        // recycle runs before initdata because it creates arrayList and adapter, and
        // updatalistLcee writes to both of them.
        recycle();
        initdata();
    }

    /**
     * Starts the first request and then observes the view model's single LiveData. Refreshes post
     * to that same LiveData, so this one observer handles every later result too.
     */
    private void initdata() {
        viewmodel.getrycv(pid,sid);
        LiveData<Lcee<List<RecordListResult.ResBodyBean>>> liveData=viewmodel.setcycv();
        liveData.observe(this, new Observer<Lcee<List<RecordListResult.ResBodyBean>>>() {
            @Override
            public void onChanged(@Nullable Lcee<List<RecordListResult.ResBodyBean>> listLcee) {
                updatalistLcee(listLcee);
            }
        });

    }

    private void recycle() {
        binding.ryrv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding. ryrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh sends the same request again, and its result arrives through
                // the observer registered in initdata.
                viewmodel.getrycv(pid,sid);
            }
        });
        arrayList=new ArrayList<>();
        adapter=new Query_Seeing_DoctorAdapter(arrayList);
        binding.ryrv.getRecyclerView().setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent=new Intent(Query_Seeing_Doctor.this, Query_Seeing_Doctor_Info.class);
                Bundle bundle=new Bundle();
                // The row position indexes arrayList directly, because the adapter shows that same
                // list in the same order.
                int associatedId=arrayList.get(position).getAssociatedId();
                bundle.putInt("pid",pid);
                bundle.putInt("sid",sid);
                bundle.putInt("associatedId",associatedId);
                bundle.putString("name",name);
                bundle.putString("tel",tel);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        binding.ryrv.getRecyclerView().setAdapter(adapter);

    }

    private void titleset(String name, String tel) {
        binding.main.tvTitle.setText("就诊记录列表");
        if(name==null){
            binding.title.setText("-");
        }else {
            binding.title.setText(name);
        }
        // A missing phone number shows as "/-". Otherwise it shows as "/ TEL" followed by the
        // number.
        if(tel==null){
            binding.tel.setText("/"+"-");
        }else {
            binding.tel.setText("/ TEL"+tel);
        }
    }
    /**
     * Maps each Lcee status onto the refresh spinner, the content, empty or error views of ryrv,
     * and the list. The Empty and Error cases clear the list and notify the adapter, so rows from
     * an earlier load are never left on screen.
     */
    private void   updatalistLcee(Lcee<List<RecordListResult.ResBodyBean>> listLcee){
        List<RecordListResult.ResBodyBean>  listdata;
        switch (listLcee.status){
            case Loading:
                binding. ryrv.setRefreshing(true);
                break;
            case Content:
                binding.ryrv.showContent();
                // The list is cleared and refilled in place rather than replaced, because the
                // adapter holds this exact list object.
                arrayList.clear();
                listdata=listLcee.data;
                arrayList.addAll(listdata);
                binding.ryrv.setRefreshing(false);
                adapter.notifyDataSetChanged();
                break;
            case Empty:
                binding.ryrv.showEmpty();
                arrayList.clear();
                adapter.notifyDataSetChanged();
                binding. ryrv.setRefreshing(false);
                break;
            case Error:
                // Only the view model's token-failure branch sets errorCode. Network and other
                // server errors leave it null and only show the error view.
                if (listLcee.errorCode!= null) {
                    TokenUtils.Shixian(Query_Seeing_Doctor.this, listLcee.errorCode);
                }
                binding.ryrv.showError();
                arrayList.clear();
                adapter.notifyDataSetChanged();
                binding. ryrv.setRefreshing(false);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the ActivityManager list it joined in onCreate.
        ActivityManager.getInstance().removeActivity(this);
    }
}
