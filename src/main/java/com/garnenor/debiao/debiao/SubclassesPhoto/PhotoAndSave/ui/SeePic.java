/*
 * Displays the photos passed in by the launching screen, together with a label for the treatment
 * stage. onCreate registers the screen with the app's ActivityManager, sets the title and back
 * button, fills the adapter's list from a JSON string in the intent extras, and shows the content
 * at once without any network request. onDestroy removes the registration.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivitySeePicBinding;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.adapter.SeePicAdapter;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.viewmodel.SeePicViewMdol;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.bean.Assoiatedidbean;

import java.util.ArrayList;
import java.util.List;

public class SeePic extends AppCompatActivity {
    ActivitySeePicBinding binding;
    SeePicViewMdol viewMdol;
    ArrayList<Assoiatedidbean.ResBodyBean.PhotosBean> arrayList;
    private SeePicAdapter adapter;
    private int firstid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        viewMdol= ViewModelProviders.of(this).get(SeePicViewMdol.class);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_see_pic);
        binding.main.tvTitle.setText("查看图片");
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        binding.recy.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        binding.recy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewMdol.getdata(firstid);
            }
        });
        // The list is created before the adapter and stays the same object afterwards, because the
        // adapter keeps this reference. It is refilled with clear and addAll rather than replaced.
        arrayList=new ArrayList<>();
        adapter=new SeePicAdapter(this,arrayList);
        binding.recy.getRecyclerView().setAdapter(adapter);
        // The extras must hold data, a JSON array of photo objects, and tv, the stage number. If
        // there are no extras, getExtras returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        String   data= extras.getString("data");
        int    tvstate= extras.getInt("tv");
        // Stages 1, 2 and 3 map to first treatment, in treatment and after treatment. Any other
        // value, including the default 0 when tv is missing, leaves the label as the layout set
        // it.
        if(tvstate==1){
            binding.state.setText("首次诊疗");
        }else if(tvstate==2){
            binding.state.setText("诊疗中");
        }else if(tvstate==3){
            binding.state.setText("诊疗后");
        }

        // fastjson maps each element of the array onto a PhotosBean. An empty array gives an empty
        // list, so the screen shows no rows.
        List<Assoiatedidbean.ResBodyBean.PhotosBean> photosBeans =
                JSONArray.parseArray(data, Assoiatedidbean.ResBodyBean.PhotosBean.class);
        arrayList.clear();
        arrayList.addAll(photosBeans);
        adapter.notifyDataSetChanged();
        binding.recy.showContent();
        // Pulling to refresh shows the same content again and stops the spinner. The list is not
        // reloaded.
        binding.recy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.recy.showContent();
                binding.recy.setRefreshing(false);
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }


}
