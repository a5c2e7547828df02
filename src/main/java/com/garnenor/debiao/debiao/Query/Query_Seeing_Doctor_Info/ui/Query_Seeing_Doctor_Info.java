/*
 * Shows one patient's visit records as a left list of visits and a right two-column grid of the
 * selected visit's photos, with the name and phone number in the header and a photo-comparison
 * button that opens PicContrast for the same associatedId. onCreate copies the saved token into
 * HttpConfig, builds the views and view model, reads the intent extras, wires both adapters and
 * then asks the view model for the records. Every result the LiveData delivers goes through upUi,
 * which refills the two lists the adapters share by reference. A tap on a visit replaces the
 * grid's photos with that visit's photos, and pulling down on either list repeats the same
 * request.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.Utils.TokenUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityQuerySeeingDoctorInfoBinding;
import com.garnenor.debiao.debiao.Query.PicContrast.ui.PicContrast;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.adapter.Query_Seeing_Doctor_info_LeftAdapter;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.adapter.Query_Seeing_Doctor_info_RightAdapter;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean.RecordDetails;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.viewmodel.Query_Seeing_DoctorViewModel;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊患者记录详情
 */

public class Query_Seeing_Doctor_Info extends AppCompatActivity {
    private ActivityQuerySeeingDoctorInfoBinding binding;
    Query_Seeing_Doctor_info_LeftAdapter adapterleft;
    Query_Seeing_Doctor_info_RightAdapter adapterright;
    ArrayList<RecordDetails.ResBodyBean> arrayList;
    ArrayList<RecordDetails.ResBodyBean.PhotosBean> arrayListright;
    private Query_Seeing_DoctorViewModel viewModel;
    private int associatedId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = (String) SharedPrefsUtil.getParam(this, "token", "");
        // Copies the saved token into the static HttpConfig.Token before this screen makes its
        // request.
        if (token!=null){
            HttpConfig.Token=token;
        }
        // Registered with ActivityManager here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        arrayList = new ArrayList<>();
        arrayListright = new ArrayList<>();
        // initview must run first because it sets binding, which Bund and both adapter setups use,
        // and viewModel, which the request below uses.
        initview();
        Bund();
        initleftadapter();
        initrightadapter();

        // The request is sent before the observer is attached; its results come back through the
        // LiveData from setdata and are handled in upUi.
        viewModel.getdata(associatedId,1);
        final LiveData<Lcee<List<RecordDetails.ResBodyBean>>> setdata = viewModel.setdata();
        setdata
                .observe(this, new Observer<Lcee<List<RecordDetails.ResBodyBean>>>() {
                    @Override
                    public void onChanged(@Nullable Lcee<List<RecordDetails.ResBodyBean>> listLcee) {
                        upUi(listLcee);
                    }
                });
    }

    /**
     * The grid adapter wraps arrayListright itself, so later changes to that list appear after
     * notifyDataSetChanged; pulling down here sends the same request as the left list.
     */
    private void initrightadapter() {
        adapterright = new Query_Seeing_Doctor_info_RightAdapter(this,arrayListright);
        binding.ryrvRight.getRecyclerView().setLayoutManager(new GridLayoutManager(this,2));
        binding.ryrvRight.getRecyclerView().setAdapter(adapterright);
        binding.ryrvRight.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getdata(associatedId, 1);
            }
        });
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener{
        /**
         * Called by the left adapter with the tapped row's adapter position.
         */
        void onItemClick(int position);
    }
    /**
     * Each call builds a new adapter over the same arrayList and puts it on the RecyclerView in
     * place of the old one.
     */
    private void initleftadapter() {
        adapterleft = new Query_Seeing_Doctor_info_LeftAdapter(arrayList);
        binding.ryrvLeft.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
          // 点击事件
   adapterleft.setOnItemClickListener(new OnItemClickListener() {
       @Override
       public void onItemClick(int postion) {
           // The position indexes arrayList, which the left adapter also shows, so the grid gets
           // the tapped visit's photos; clearing first stops the previous visit's photos from
           // staying.
           arrayListright.clear();
           arrayListright.addAll(arrayList.get(postion).getPhotos());
           adapterright.notifyDataSetChanged();
       }
   });


        binding.ryrvLeft.getRecyclerView().setAdapter(adapterleft);

        binding.ryrvLeft.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getdata(associatedId, 1);
            }
        });
    }

    private void initview() {
       // Sets the binding that all other methods use; the left header button closes the screen.
       binding = DataBindingUtil.setContentView(this,R.layout.activity_query__seeing__doctor__info);
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
       viewModel = ViewModelProviders.of(this).get(Query_Seeing_DoctorViewModel.class);
        binding.main.tvTitle.setText("就诊记录详细");
        binding.main.llRight.setVisibility(View.VISIBLE);
        // The right header button shows only its text, with its image hidden.
        binding.main.rightimage.setVisibility(View.GONE);
        binding.main.righttv.setText("照片对比");
        binding.main.llRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(Query_Seeing_Doctor_Info.this, PicContrast.class);
                // associatedId is set in Bund after this listener is attached, but a tap happens
                // later, so the extra carries the id read from the intent.
                intent.putExtra("associatedId", associatedId);
                startActivity(intent);
            }
        });
    }

    private void Bund() {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt gives 0 when the key is missing.
        associatedId = bundle.getInt("associatedId");
        String name = bundle.getString("name");
        String tel=bundle.getString("tel");
        if (name==null){
            binding.title.setText("-");
        }else{
            binding.title.setText(name);
        }
        if (tel==null){
            binding.tel.setText("/-");
        }else{
            // Any "null" text in the phone string is removed, so "12345null" shows as "/TEL12345"
            // and "null" alone as "/TEL".
            binding.tel.setText("/TEL"+tel.replace("null",""));
        }
    }

    private void upUi(Lcee<List<RecordDetails.ResBodyBean>> listLcee) {
        switch (listLcee.status){

            case Loading:
                // The content view stays on while loading, so rows already loaded remain visible
                // under the refresh spinners.
                binding.ryrvLeft.setRefreshing(true);
                binding.ryrvLeft.showContent();
                binding.ryrvRight.setRefreshing(true);
                binding.ryrvRight.showContent();
                break;
            case Content:
                binding.ryrvLeft.showContent();
                binding.ryrvRight.showContent();
                 // Both lists are cleared before refilling because the adapters hold these same
                 // instances.
                 arrayList.clear();
                 arrayListright.clear();
                List<RecordDetails.ResBodyBean> data = listLcee.data;
                // The first record's photos fill the grid. The left list is set up again below,
                // so its selection is back on row 0 and matches the grid after a refresh too.
                if (data.size()>0){
                    List<RecordDetails.ResBodyBean.PhotosBean> photos = data.get(0).getPhotos();
                    arrayListright.addAll(photos);
                }
                arrayList.addAll(data);
                binding.ryrvLeft.setRefreshing(false);
                binding.ryrvRight.setRefreshing(false);
                // Building a new left adapter redraws the left list; the grid keeps its adapter
                // and only needs the notify below.
                initleftadapter();
                adapterright.notifyDataSetChanged();
                break;
            // Empty and Error both clear the lists and notify both adapters, so no rows from an
            // earlier load stay behind the empty or error view.
            case Empty:
                binding.ryrvLeft.showEmpty();
                binding.ryrvRight.showEmpty();
                arrayList.clear();
                arrayListright.clear();
                adapterright.notifyDataSetChanged();
                adapterleft.notifyDataSetChanged();
                binding.ryrvLeft.setRefreshing(false);
                binding.ryrvRight.setRefreshing(false);
                break;
            case Error:
                // A present errorCode goes to TokenUtils.Shixian before the error views are shown.
                if (listLcee.errorCode!=null){
                    TokenUtils.Shixian(this, listLcee.errorCode);
                }
                binding.ryrvLeft.showError();
                binding.ryrvRight.showError();
                arrayList.clear();
                arrayListright.clear();
                adapterright.notifyDataSetChanged();
                adapterleft.notifyDataSetChanged();
                binding.ryrvLeft.setRefreshing(false);
                binding.ryrvRight.setRefreshing(false);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate.
        ActivityManager.getInstance().removeActivity(this);
    }
}
