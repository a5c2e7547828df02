/*
 * Shows the stored pictures waiting to upload in a list and asks a bound UpLoadService to start
 * uploading them. onCreate binds the service, builds the title bar and RecyclerView, and
 * subscribes to a database LiveData query so the list redraws whenever the stored pictures change.
 * Uploads start from the "start all" button, or automatically at creation; each path first counts
 * the pictures on an IO thread and calls starts() only when there is at least one. starts() sends
 * a JIlu message through the static service messenger, after a confirm dialog when the network
 * type is neither WIFI nor empty. When no messenger exists yet, it sets startPending so
 * onServiceConnected sends the message later.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.service;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.MyLinearLayoutManager;
import com.garnenor.debiao.Utils.NetState;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityUpLoadPicBinding;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.adapter.UploadPicAdapter;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.viewmodel.UpLoadPicViewmodel;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.table.Pic;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.view.DetachClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UpLoadPicActivity extends AppCompatActivity {
    private String name;
    private int sid;
    ActivityUpLoadPicBinding binding;
    /**
     * Same list object the adapter was built with in listset(), so onChanged clears and refills it
     * in place; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<Pic> Piclist;
    UploadPicAdapter adapter;
    private int state;
    /**
     * Static, so every instance of this activity shares one messenger; starts() sends through it
     * whenever it is non-null and otherwise sets startPending.
     */
    private static Messenger mserviceMessenger = null;
    private int personid;
    /**
     * One flag per row, handed to the adapter via setisPase and rebuilt as all true on every list
     * change.
     */
    private ArrayList<Boolean> booleanArrayList;
    private String tel;
    String netInfo;
    UpLoadPicViewmodel viewmodel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates the binding that listset and the LiveData observer in
        // initData use, and bindservice runs first so the connection is already under way before
        // any auto start.
        super.onCreate(savedInstanceState);
        netInfo = NetState.GetNetworkType(this);
        ActivityManager.getInstance().addActivity(this);
        viewmodel = ViewModelProviders.of(this).get(UpLoadPicViewmodel.class);
        bindservice();
        initView();
        listset();
        initData();
        onclick();
        try {
            // Auto start runs only when the "main" extra is present and differs from "main"; with
            // no extras or no such key the call throws, the catch below swallows it and nothing
            // starts.
            if (!getIntent().getExtras().getString("main").equals("main")) {

                Observable.create(new ObservableOnSubscribe<List<Pic>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Pic>> e) throws Exception {
                        // The user id comes from shared preferences with a default of 0, while the
                        // list query in initData uses HttpConfig.Userid instead.
                        int id = (int) SharedPrefsUtil.getParam(UpLoadPicActivity.this, "id", 0);
                        List<Pic> pics = UserDatabase.getInstance().getPicDao().queryallpic_la(id);
                        e.onNext(pics);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Pic>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Pic> pics) {
                        // An empty result does nothing here, whereas the button path shows a
                        // toast.
                        if (pics.size() > 0) {
                            starts();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }catch (Exception e){}


    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initData() {
        Observable.create(new ObservableOnSubscribe<LiveData<List<Pic>>>() {
            @Override
            public void subscribe(ObservableEmitter<LiveData<List<Pic>>> e) throws Exception {
                // The DAO returns LiveData, so this stream emits once and later table changes
                // reach the observer attached in onNext.
                LiveData<List<Pic>> getdata = UserDatabase.getInstance().getPicDao().queryallpic_lavedata(HttpConfig.Userid);
                e.onNext(getdata);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LiveData<List<Pic>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LiveData<List<Pic>> listLiveData) {
                // With the activity as lifecycle owner, updates stop once it is destroyed without
                // removing the observer by hand.
                listLiveData.observe(UpLoadPicActivity.this, new android.arch.lifecycle.Observer<List<Pic>>() {
                    @Override
                    public void onChanged(@Nullable List<Pic> pics) {
                        // While the list is both scrolling and mid-layout, the new data is dropped
                        // rather than applied; it is not re-applied later, and the next emission
                        // rebuilds the whole list.
                        if (binding.rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && binding.rv.isComputingLayout()) {
                            binding.rv.setFocusable(false);
                            return;
                        }
                        // Flags are set before the pictures are added and notified, so the adapter
                        // has one flag per row when it rebinds; for example, 3 pictures give
                        // [true, true, true].
                        Piclist.clear();
                        booleanArrayList = new ArrayList<>();
                        for (int i = 0; i < pics.size(); i++) {
                            booleanArrayList.add(true);
                        }
                        adapter.setisPase(booleanArrayList);
                        Piclist.addAll(pics);
                        adapter.notifyDataSetChanged();

                        binding.rv.setFocusable(true);

                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        });
    }

    private void onclick() {
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Same count-then-start path as the auto start in onCreate, but an empty result shows a
        // short toast instead of doing nothing.
        binding.main.llRight.setOnClickListener(new NoDoubleClickListener(1000) {

            @Override
            protected void onNoDoubleClick(View v) {
                Observable.create(new ObservableOnSubscribe<List<Pic>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Pic>> e) throws Exception {
                        int id = (int) SharedPrefsUtil.getParam(UpLoadPicActivity.this, "id", 0);
                        List<Pic> pics = UserDatabase.getInstance().getPicDao().queryallpic_la(id);
                        e.onNext(pics);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Pic>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Pic> pics) {
                        if (pics.size() > 0) {
                            starts();
                        } else {
                            Toast.makeText(UpLoadPicActivity.this, "当前没有任务可以上传", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }



                    @Override
                    public void onComplete() {

                    }
                });
            }
        });


    }

    private void starts() {
        // Re-read on each call because the value from onCreate may be stale by the time the user
        // taps.
        netInfo = NetState.GetNetworkType(UpLoadPicActivity.this);
        DetachClickListener detachClickListener = DetachClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Message msg = new Message();
                msg.what = UpLoadService.JIlu;
                try {
                    if (mserviceMessenger == null)
                        startPending = true;
                    else
                        mserviceMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        // An empty type or WIFI sends at once; any other type is named in a confirm dialog, only
        // its positive button sends the same JIlu message, and cancel sends nothing.
        if (netInfo.equals("") || netInfo.equals("WIFI")) {
            Message msg = new Message();
            msg.what = UpLoadService.JIlu;
            try {
                // Without a messenger the request is kept in startPending for onServiceConnected;
                // it is one flag, so several early requests collapse into a single start.
                if (mserviceMessenger == null)
                    startPending = true;
                else
                    mserviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } else {
            AlertDialog dialog = new AlertDialog.Builder(UpLoadPicActivity.this)
                    .setTitle("提示")
                    .setMessage("当前网络是" + netInfo + ",是否上传")
                    .setPositiveButton("上传", detachClickListener)
                    .setNegativeButton("取消", null)
                    .create();
            dialog.show();
            detachClickListener.clearOnDetach(dialog);

        }


    }

    private void bindservice() {
        try {
            Intent intent = new Intent(this, UpLoadService.class);
            // BIND_AUTO_CREATE creates the service if needed, but onServiceConnected arrives later
            // on the main thread, so the messenger can still be null right after this returns.
            bindService(intent, connection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A start asked for before the service was connected; onServiceConnected sends it.
     */
    private boolean startPending = false;

    /**
     * Unbound in onDestroy; onServiceDisconnected leaves mserviceMessenger as it is.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Each connect replaces the messenger and sends Msg_Bind to the service before any
            // start request, then a start that was asked for while it was not yet connected.
            mserviceMessenger = new Messenger(service);
            Message msg = new Message();
            msg.what = UpLoadService.Msg_Bind;
            try {
                mserviceMessenger.send(msg);
                if (startPending) {
                    startPending = false;
                    Message start = new Message();
                    start.what = UpLoadService.JIlu;
                    mserviceMessenger.send(start);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void initView() {
        // Creates the binding, so this must run before any other code that touches binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_up_load_pic);
        binding.main.tvTitle.setText("上传列表");
        binding.main.righttv.setText("全部开始");
        binding.main.llRight.setVisibility(View.VISIBLE);
        binding.main.rightimage.setVisibility(View.GONE);
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

    }

    private void listset() {
        Piclist = new ArrayList<>();
        adapter = new UploadPicAdapter(UpLoadPicActivity.this, Piclist);
        binding.rv.setLayoutManager(new MyLinearLayoutManager(this));
        // Change animations are turned off on the next line so rows redrawn by
        // notifyDataSetChanged are not cross-faded.
        binding.rv.setAdapter(adapter);
        ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onDestroy() {
        Log.e("service", "AConDestroy");
        // Releases the binding made in bindservice before the activity is torn down and removed
        // from ActivityManager.
        unbindService(connection);
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
