/*
 * Shows a searchable list of patients and returns the one the user picks to the calling screen.
 * onCreate registers the activity with ActivityManager, starts an empty query through the view
 * model and observes its results. Every search submit or text change issues a new query. upui
 * copies each result into arrayList, the same list the adapter holds, and notifies the adapter.
 * Tapping a row puts the patient's id, name and phone into the result under SaveInfo.SELECTPERSON
 * and closes the screen.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.TokenUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui.SaveInfo;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.PersonBean;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.view.ContactsAdapter;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.view.DividerDecoration;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.view.ZSideBar;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.viewmodel.PersonSelectViewModel;
import com.garnenor.debiao.debiao.bean.Lcee;

import java.util.ArrayList;

public class PersonSelect extends AppCompatActivity {

    ArrayList<PersonBean.ResBodyBean.ListBean> arrayList;
    private PersonSelectViewModel viewModel;
    private ZSideBar sidebar;
    LinearLayout ll_left;
    TextView tv_title;
    private ContactsAdapter mAdapter;
    private RecyclerView rv_data ;
    SearchView search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_person_select);
        // The list must exist before the adapter is built, because the adapter keeps this same
        // instance and upui changes it in place.
        arrayList = new ArrayList<>();
        viewModel = ViewModelProviders.of(this).get(PersonSelectViewModel.class);
        // Runs before mAdapter is assigned; this is possible only because LiveData delivers to a
        // lifecycle observer once the activity is started, which is after onCreate returns.
        initData();
        sidebar = findViewById(R.id.sidebar);
        tv_title = findViewById(R.id.tv_title);
        ll_left = findViewById(R.id.ll_left);
        ll_left.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_title.setText("患者列表");
        rv_data = findViewById(R.id.rv_data);
        search = findViewById(R.id.search);
        //关闭监听
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Toast.makeText(getApplicationContext(), "Close", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        //搜索框打开事件
        search.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Open", Toast.LENGTH_SHORT).show();
            }
        });
        //搜索结果点击事件跟文本改变事件
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Submit and each keystroke both start a request; returning false leaves
                // SearchView's default handling in place.
                viewModel.getperson(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the box sends an empty string, the same query initData starts with.
                viewModel.getperson(s);
                return false;
            }
        });
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        rv_data.setAdapter(mAdapter = new ContactsAdapter(this, arrayList));
        // Kept final so the data observer below can reach it.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        rv_data.addItemDecoration(headersDecor);
        rv_data.addItemDecoration(new DividerDecoration(this));

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Sticky headers are cached by the decoration, so they are rebuilt after every
                // data change or old letters would remain.
                headersDecor.invalidateHeaders();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(PersonBean.ResBodyBean.ListBean bean) {
                Intent intent = new Intent();
                Bundle bundle =new Bundle();
                // The caller reads these three extras by the keys "id", "name" and "tel".
                bundle.putInt("id",bean.getId());
                bundle.putString("name",bean.getName());
                bundle.putString("tel",bean.getTel());
                intent.putExtras(bundle);
                setResult(SaveInfo.SELECTPERSON, intent);
                finish();
            }
        });
        // The sidebar is attached only after the adapter and decorations are in place.
        sidebar.setupWithRecycler(rv_data);

    }

    private void initData() {
        // The request starts before observe() is called; the result still arrives because LiveData
        // hands its latest value to a new observer.
        viewModel.getperson("");
        LiveData<Lcee<ArrayList<PersonBean.ResBodyBean.ListBean>>> setperson = viewModel.setperson();
        setperson.observe(this, new Observer<Lcee<ArrayList<PersonBean.ResBodyBean.ListBean>>>() {
            @Override
            public void onChanged(@Nullable Lcee<ArrayList<PersonBean.ResBodyBean.ListBean>> lcee) {
                upui(lcee);
            }
        });

    }

    private void upui(Lcee<ArrayList<PersonBean.ResBodyBean.ListBean>> lcee) {

        // Loading has no case and falls through to default, so the list is left unchanged while a
        // request runs.
        switch (lcee.status) {
            case Error:
                // Only errors that carry a server code, such as token errors, are passed to
                // TokenUtils; network failures have no code and show nothing.
                if (lcee.errorCode != null) {
                    TokenUtils.Shixian(this, lcee.errorCode);
                }
                break;
            case Empty:
                // No matches: the previous search's patients are taken off the list.
                arrayList.clear();
                mAdapter.notifyDataSetChanged();
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                break;
            case Content:
                // The list is refilled in place rather than replaced, because the adapter keeps a
                // reference to this instance.
                arrayList.clear();
                arrayList.addAll(lcee.data);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes focus from the search box before the activity is removed from ActivityManager.
        search.clearFocus();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Implemented inline in onCreate and passed to ContactsAdapter to receive the tapped patient.
     */
    public interface OnItemClickListener {
        void onItemClick(PersonBean.ResBodyBean.ListBean bean);
    }
}
