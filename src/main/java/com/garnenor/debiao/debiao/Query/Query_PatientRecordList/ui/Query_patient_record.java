/*
 * Shows a searchable, pull-to-refresh list of patient records for one sid, read from the launching
 * intent's "id" extra. Every load calls the view model's getrecydata with page "1", the current
 * search text and sid. Results come back as Lcee states on the LiveData from setrecydata.
 * updatalistLcee turns each state into the list widget's refreshing, content, error or empty
 * display and refills the list it shares with the adapter. The activity registers with
 * ActivityManager in onCreate and removes itself in onDestroy.
 */
package com.garnenor.debiao.debiao.Query.Query_PatientRecordList.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.Utils.TokenUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityQueryPatientRecordBinding;
import com.garnenor.debiao.debiao.Query.Query_PatientRecordList.apapter.Query_patient_recordAdapter;
import com.garnenor.debiao.debiao.Query.Query_PatientRecordList.viewmodel.Query_patient_recordViewmodel;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.debiao.bean.PatientRecordListResult;
import com.garnenor.debiao.http.HttpConfig;

import java.util.ArrayList;
import java.util.List;

public class Query_patient_record extends AppCompatActivity {
    Query_patient_recordViewmodel viewmodel;
    private ActivityQueryPatientRecordBinding binding;
    private ArrayList<PatientRecordListResult.ResBodyBean> arrayList;
    Query_patient_recordAdapter adapter;
    /**
     * Starts empty, so the first load and any refresh before typing send an empty search.
     */
    private String searchText = "";
    private int sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored token is copied into HttpConfig.Token before this screen makes its first
        // request.
        String token= (String) SharedPrefsUtil.getParam(this, "token", "");
        if (token!=null){
            HttpConfig.Token=token;
        }
        ActivityManager.getInstance().addActivity(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, sid stays 0 and is sent with every request.
            sid = extras.getInt("id", 0);
        }
        // Obtained through ViewModelProviders, so the view model and its LiveData outlive
        // configuration changes of this activity.
        viewmodel = ViewModelProviders.of(this).get(Query_patient_recordViewmodel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_query_patient_record);
        binding.main.tvTitle.setText("患者记录列表");
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Both submit and every text change reload page "1" with the current text. searchText keeps
        // that text so pull-to-refresh repeats the same search.
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchText = query;
                viewmodel.getrecydata("1", query,sid);
                // Returning false leaves SearchView to do its default submit handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchText = newText;
                viewmodel.getrecydata("1", newText,sid);
                return false;
            }
        });
        // The load is requested before the observer is attached in adapterinit. A LiveData
        // delivers its latest value to a newly active observer, so an early result still arrives.
        viewmodel.getrecydata("1", searchText,sid);
        adapterinit();
    }

    private void adapterinit() {

        // recycle must come first because it creates arrayList and adapter, which updatalistLcee
        // uses as soon as a state is delivered.
        recycle();
        initdata();
    }

    private void initdata() {
        LiveData<Lcee<List<PatientRecordListResult.ResBodyBean>>> listLiveData = viewmodel.setrecydata();
        listLiveData.observe(this, new Observer<Lcee<List<PatientRecordListResult.ResBodyBean>>>() {
            @Override
            public void onChanged(@Nullable Lcee<List<PatientRecordListResult.ResBodyBean>> listLcee) {
                updatalistLcee(listLcee);
            }
        });
    }

    private void recycle() {
        binding.cyrv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.cyrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewmodel.getrecydata("1", searchText,sid);
            }
        });
        // This is the list the adapter shows. updatalistLcee edits it in place and then notifies
        // the adapter, so replacing it with a new list would disconnect the display.
        arrayList = new ArrayList<>();
        adapter = new Query_patient_recordAdapter(arrayList,sid);
        binding.cyrv.getRecyclerView().setAdapter(adapter);
    }


    private void updatalistLcee(Lcee<List<PatientRecordListResult.ResBodyBean>> listLcee) {
        switch (listLcee.status) {
            case Loading:
                // Loading only starts the refresh indicator; the current rows stay until a later
                // state arrives.
                binding.cyrv.setRefreshing(true);
                break;
            case Content:
                binding.cyrv.showContent();
                // Clearing before addAll makes each result replace the rows rather than append to
                // them.
                arrayList.clear();
                List<PatientRecordListResult.ResBodyBean> list = listLcee.data;
                arrayList.addAll(list);
                binding.cyrv.setRefreshing(false);
                adapter.notifyDataSetChanged();
                break;
            case Error:
                // A code is present only when the error carried one. It goes to TokenUtils.Shixian
                // with this activity, then the error view shows errorMsg and the old rows are
                // cleared.
                if (listLcee.errorCode!=null){
                    TokenUtils.Shixian(this,listLcee.errorCode);
                }
                binding.cyrv.showError(listLcee.errorMsg);
                arrayList.clear();
                adapter.notifyDataSetChanged();
                binding.cyrv.setRefreshing(false);
                break;
            case Empty:
                // Clearing the rows keeps stale results from showing after a search that matched
                // nothing.
                binding.cyrv.showEmpty();
                arrayList.clear();
                adapter.notifyDataSetChanged();
                binding.cyrv.setRefreshing(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener first keeps later text or focus changes during teardown from
        // calling getrecydata.
        binding.search.setOnQueryTextListener(null);
        super.onDestroy();
        binding.search.clearFocus();
        // Balances the addActivity call made in onCreate.
        ActivityManager.getInstance().removeActivity(this);
    }
}
