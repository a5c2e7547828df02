/*
 * Shows the photo categories for the signed-in user in a three-column pull-to-refresh grid, fed by
 * the view model's LiveData through upUi. Each successful load is saved under the "data"
 * preference, and each category and sub-category image URL is entered in the "map" preference with
 * a local file path, a download being queued for it. That map is the fallback the grid holder
 * reads when a network image fails. On create it also refreshes the user profile, binds the upload
 * service and counts photos not yet uploaded, prompting for upload or gating the camera screen on
 * that count.
 */
package com.garnenor.debiao.debiao.CameraMain.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnenor.debiao.Imagedown.DownImageUtil;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.Utils.NetState;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.Utils.TokenUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityCameraMainBinding;
import com.garnenor.debiao.debiao.CameraMain.adapter.GliderMain_adapter;
import com.garnenor.debiao.debiao.CameraMain.viewmodel.CameraMainViewmodel;
import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.debiao.PersonConter.ui.PersonCenter;
import com.garnenor.debiao.debiao.Query.Query_Pic.ui.Query_Pic;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui.SubclassesPhoto;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.service.UpLoadPicActivity;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.service.UpLoadService;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.table.Pic;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.GetAndUpdataUser;
import com.garnenor.debiao.http.bean.User;
import com.garnenor.debiao.view.DetachClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CameraMain extends AppCompatActivity {
    private ActivityCameraMainBinding binding;
    private CameraMainViewmodel viewmodel;
    GliderMain_adapter adapter;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled, never reassigned after
     * onCreate, so the adapter keeps seeing the same reference.
     */
    private ArrayList<GetAllSeeGategories.ResBodyBean> arrayList;
    /**
     * Network type string; initNoUp treats an empty value as the case where no upload prompt is
     * shown.
     */
    private String netInfo;
    DownImageUtil downImageUtil;
    /**
     * Only the item-click database queries are added here; onDestroy disposes them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Intent intent;
    /**
     * The same connection object is passed to bindService in bindservice and to unbindService in
     * onDestroy.
     */
    ServiceConnection connection= new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Sends a bare Message with what=Msg_Bind as soon as the upload service binder arrives. It
            // carries no data and no replyTo.
            mserviceMessenger = new Messenger(iBinder);
            Message msg=new Message();
            msg.what=UpLoadService.Msg_Bind;
            try {
                // A failed send is only printed; the messenger stays assigned.
                mserviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    /**
     * Static, so it is shared by all instances of this activity; it is assigned only in
     * onServiceConnected.
     */
    private static Messenger mserviceMessenger=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first so initNoUp's callback has a value to test.
        netInfo = NetState.GetNetworkType(this);
        ActivityManager.getInstance().addActivity(this);
        downImageUtil=new DownImageUtil(this);
        // Falls back to 0 when no id is stored; userinfo later overwrites both this preference and
        // HttpConfig.Userid with the server's id.
        int id = (int) SharedPrefsUtil.getParam(this, "id", 0);
        HttpConfig.Userid=id;
        String token = (String) SharedPrefsUtil.getParam(this, "token", "");
        if (token!=null){
            HttpConfig.Token=token;
        }
        userinfo();
        // initView creates both viewmodel and binding, so it has to run before select,
        // personcenter, the recycler setup and the refresh listener, which all use them.
        initView();
        select();
        personcenter();
        bindservice();
        initNoUp();
        arrayList = new ArrayList<>();
        adapter=new GliderMain_adapter(arrayList);
        // Three items per row.
        binding.recy.getRecyclerView().setLayoutManager(new GridLayoutManager(this,3));
        binding.recy.getRecyclerView().setAdapter(adapter);
        // Pull-to-refresh repeats the same request; its result arrives through the observer
        // registered below, not here.
        binding.recy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewmodel.getallseeGategories();
            }
        });
        // The fetch starts before the observer is attached; LiveData hands the latest value to an
        // observer once it becomes active, so an early result is not lost.
        viewmodel.getallseeGategories();
        LiveData<Lcee<List<GetAllSeeGategories.ResBodyBean>>> lceeLiveData = viewmodel.setallseeGategories();
        lceeLiveData.observe(this, new Observer<Lcee<List<GetAllSeeGategories.ResBodyBean>>>() {
            @Override
            public void onChanged(@Nullable Lcee<List<GetAllSeeGategories.ResBodyBean>> listLcee) {
                upUi(listLcee);
            }
        });
        // A tap queries this user's stored Pic rows on the io thread and decides on the main
        // thread: under 200 it opens the sub-category screen, 200 to 399 warns once, 400 and more
        // warns every time.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int postion) {
             Observable.create(new ObservableOnSubscribe<List<Pic>>() {
                 @Override
                 public void subscribe(ObservableEmitter<List<Pic>> e) throws Exception {
                     // The id is read from preferences again at tap time, so it reflects the value
                     // userinfo stored after onCreate.
                     int id = (int) SharedPrefsUtil.getParam(CameraMain.this, "id", 0);
                     List<Pic> pics = UserDatabase.getInstance().getPicDao().queryallpic_la(id);
                     e.onNext(pics);
                     e.onComplete();
                 }
             }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<List<Pic>>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                     // Stored so onDestroy can dispose it and onNext does not run against a
                     // destroyed activity.
                     disposables.add(d);
                 }

                 @Override
                 public void onNext(List<Pic> pics) {
                     // Both listeners are built before the branch because the two dialog branches
                     // share them.
                     DetachClickListener photoClickListener = DetachClickListener.wrap(new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialogInterface, int i) {
                             //跳转到二级
                             GetAllSeeGategories.ResBodyBean resBodyBean = arrayList.get(postion);
                             // The tapped category bean is passed whole as the serializable "list"
                             // extra.
                             Intent intent = new Intent(CameraMain.this, SubclassesPhoto.class);
                             Bundle bundle = new Bundle();
                             bundle.putSerializable("list", resBodyBean);
                             intent.putExtras(bundle);
                             startActivity(intent);
                         }
                     });
                     DetachClickListener uploadClickListener = DetachClickListener.wrap(new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialogInterface, int i) {
                             Intent intent = new Intent(CameraMain.this, UpLoadPicActivity.class);
                             intent.putExtra("main", "main");
                             startActivity(intent);
                         }
                     });
                     // Example: 250 stored photos with the "toast" flag not "1" shows the dialog
                     // and then sets the flag to "1", so the next tap goes straight through; a
                     // later tap with fewer than 200 photos sets it back to "0".
                     if (pics.size() >= 200 && pics.size() < 400) {
                         String toast = (String) SharedPrefsUtil.getParam(CameraMain.this, "toast", "");
                         // The flag defaults to "", which counts as not yet warned.
                         if (!toast.equals("1")) {
                             AlertDialog dialog = new AlertDialog.Builder(CameraMain.this)
                                     .setTitle("提示")
                                     .setMessage("已拍摄照片超过200张未上传，请上传后再拍摄")
                                     .setPositiveButton("上传", uploadClickListener)
                                     .setNegativeButton("拍照", photoClickListener)
                                     .create();
                             dialog.show();
                             uploadClickListener.clearOnDetach(dialog);
                             photoClickListener.clearOnDetach(dialog);
                         } else {
                             GetAllSeeGategories.ResBodyBean resBodyBean = arrayList.get(postion);
                             Intent intent = new Intent(CameraMain.this, SubclassesPhoto.class);
                             Bundle bundle = new Bundle();
                             bundle.putSerializable("list", resBodyBean);
                             intent.putExtras(bundle);
                             startActivity(intent);
                         }
                         // Set in both inner branches, after the dialog has been shown or the
                         // screen opened.
                         SharedPrefsUtil.setParam(CameraMain.this, "toast", "1");

                     } else if (pics.size() >= 400) {
                         // Shown on every tap at 400 or more; the "toast" flag is neither read nor
                         // changed here.
                         AlertDialog dialog = new AlertDialog.Builder(CameraMain.this)
                                 .setTitle("提示")
                                 .setMessage("已拍摄照片超过400张，继续拍摄的照片将会保存到本地相册！")
                                 .setPositiveButton("上传", uploadClickListener)
                                 .setNegativeButton("拍照", photoClickListener)
                                 .create();
                         dialog.show();
                         uploadClickListener.clearOnDetach(dialog);
                         photoClickListener.clearOnDetach(dialog);
                     } else {
                         // Resetting the flag here lets the 200 warning appear again once the
                         // count next reaches 200.
                         SharedPrefsUtil.setParam(CameraMain.this, "toast", "0");
                         //跳转到二级
                         GetAllSeeGategories.ResBodyBean resBodyBean = arrayList.get(postion);
                         Intent intent = new Intent(CameraMain.this, SubclassesPhoto.class);
                         Bundle bundle = new Bundle();
                         bundle.putSerializable("list", resBodyBean);
                         intent.putExtras(bundle);
                         startActivity(intent);
                     }
                 }

                 // A failing query is ignored, so the tap then has no visible effect.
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

    /**
     * Runs the same Pic query once at start-up and, when a network type is known and at least one
     * photo is stored, offers to open the upload screen, e.g. 5 rows give a message with the count
     * 5.
     */
    private void initNoUp() {
        Observable.create(new ObservableOnSubscribe<List<Pic>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Pic>> e) throws Exception {
                int id = (int) SharedPrefsUtil.getParam(CameraMain.this, "id", 0);
                List<Pic> pics = UserDatabase.getInstance().getPicDao().queryallpic_la(id);
                e.onNext(pics);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<List<Pic>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Pic> pics) {
                // An empty network type means the prompt is skipped even if photos are waiting.
                if (!netInfo.equals("")){
                    if (pics.size()>0){
                        DetachClickListener detachClickListener = DetachClickListener.wrap(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(CameraMain.this, UpLoadPicActivity.class);
                                intent.putExtra("main", "main");
                                startActivity(intent);
                            }
                        });
                        AlertDialog dialog = new AlertDialog.Builder(CameraMain.this)
                                .setTitle("提示")
                                .setMessage("您有"+pics.size()+"张照片尚未上传，是否上传?")
                                .setPositiveButton("上传", detachClickListener)
                                .setNegativeButton("取消",null)
                                .create();
                        dialog.show();
                    }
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

    @Override
    protected void onStart() {
        // Refreshed each time the activity becomes visible, after the value set in onCreate.
        netInfo = NetState.GetNetworkType(this);
        super.onStart();
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running; any exception from binding is
     * swallowed.
     */
    private void bindservice() {
        try {
             intent=new Intent(this, UpLoadService.class);
            bindService(intent,connection,Context.BIND_AUTO_CREATE);
        }catch (Exception e){

        }
    }

    /**
     * Asynchronous profile request; on a success code it copies the non-null profile fields into
     * preferences, and on either token error it hands the code to TokenUtils and finishes the
     * activity. Network failures are ignored.
     */
    private void userinfo() {
        GetAndUpdataUser getAndUpdataUser = RetrofitManager.getInstance().GetAndUpdateUser().create(GetAndUpdataUser.class);
        Call<User> user = getAndUpdataUser.getUser();
        user.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // isSuccessful accepts any 2xx, but only exactly 200 gets past this check.
                if (response.isSuccessful()&& response.code()==200){
                    User body = response.body();
                    if (body.getResCode().equals(HttpCode.SUCCESS)){
                        User.ResBodyBean resBody = body.getResBody();
                        if (resBody.getName()!=null){
                            SharedPrefsUtil.setParam(CameraMain.this,"name",resBody.getName());
                        }
                        if(resBody.getTel()!=null){
                            SharedPrefsUtil.setParam(CameraMain.this,"tel",resBody.getTel());
                        }
                        if (resBody.getHeadimage()!=null){
                            SharedPrefsUtil.setParam(CameraMain.this,"imageurl",resBody.getHeadimage());
                        }
                        // Stored unconditionally, replacing the id read in onCreate, and mirrored
                        // into HttpConfig.Userid for later requests.
                        SharedPrefsUtil.setParam(CameraMain.this,"id",resBody.getId());
                        HttpConfig.Userid=resBody.getId();
                        if(resBody.getWechatcode()!=null){
                            SharedPrefsUtil.setParam(CameraMain.this,"wechatcode",resBody.getWechatcode());
                        }
                    }
                    else if (body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN)||
                            body.getResCode().equals(HttpCode.ERROR_GET_TOKEN)){
                        // finish runs right after the token handler, so this activity closes
                        // whatever that handler does.
                        TokenUtils.Shixian(CameraMain.this,body.getResCode());
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    private void initView() {
        // The view model comes from ViewModelProviders, so it is the instance tied to this
        // activity rather than a fresh one per call.
        viewmodel = ViewModelProviders.of(this).get(CameraMainViewmodel.class);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_camera_main);
        // Only the right header button is shown; tapping it opens the same upload screen with the
        // "main" extra that the dialogs use.
        binding.main.llLeft.setVisibility(View.GONE);
        binding.main.llRight.setVisibility(View.VISIBLE);
        binding.main. righttv.setText("上传中...");
        // onNoDoubleClick is overridden in place of onClick on all three header and footer
        // buttons.
        binding.main.llRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(CameraMain.this, UpLoadPicActivity.class);
                intent.putExtra("main","main");
                startActivity(intent);
            }
        });
    }
    private void select(){
        binding.query.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(CameraMain.this,Query_Pic.class));
            }
        });
    }
    private void personcenter() {
        binding.personcenter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(CameraMain.this, PersonCenter.class));
            }
        });
    }

    /**
     * Drives the grid from each Lcee status; every status except Loading turns the refresh spinner
     * off.
     */
    private void upUi(Lcee<List<GetAllSeeGategories.ResBodyBean>> listLcee) {
        switch (listLcee.status){
            case Loading:
                binding.recy.setRefreshing(true);
                break;
            case Content:
                binding.recy.showContent();
                binding.recy.setRefreshing(false);
                List<GetAllSeeGategories.ResBodyBean> data = listLcee.data;
                // The raw list is saved as JSON under "data" so the offline error branch can
                // rebuild the grid from it.
                SharedPrefsUtil.setParam(this,"data",JSONArray.toJSONString(data));

                arrayList.clear();
                arrayList.addAll(data);
                adapter.notifyDataSetChanged();
                // map of remote image URL -> local file path, used as offline fallback
                String map = (String) SharedPrefsUtil.getParam(this, "map", "");
                // When the stored text gives null, the else branch builds a fresh map instead of
                // merging.
                Map<String, Object> getmap=JSONObject.parseObject(map);
                if (getmap!=null){
                    // Merge path: only URLs with no entry get a new local path and a queued
                    // download; URLs already mapped keep their path and are not downloaded again.
                    for (int i=0;i<data.size();i++){
                        if (getmap.get("https://images.example:58443/files/"+data.get(i).getImage())==null){
                            // Math.random is in [0,1), so num is in [100000,1000000); e.g. 0.5
                            // gives 5.5*100000 = 550000 and a path of DIR_ROOT followed by
                            // "debiao.550000".
                            int num = (int) ((Math.random() * 9 + 1) * 100000);
                            StringBuffer imagename = new StringBuffer();
                            String imagePath=imagename.append(FileUtils.DIR_ROOT)
                                    .append("debiao").append(".").append(num)
                                    .toString();
                            // The path is recorded when the download is queued, not when it
                            // finishes.
                            getmap.put("https://images.example:58443/files/"+data.get(i).getImage(),imagePath);
                            downImageUtil.runOnQueue(new DownImageUtil.onDownLoad("https://images.example:58443/files/"+data.get(i).getImage(),imagePath));
                        }
                        List<GetAllSeeGategories.ResBodyBean.PhotoCategoriesBean> photoCategories = data.get(i).getPhotoCategories();
                        // Each sub-category picture gets the same treatment as the category image.
                        for (int j=0;j<photoCategories.size();j++){
                            if (getmap.get("https://images.example:58443/files/"+photoCategories.get(j).getPicture())==null){
                                int num = (int) ((Math.random() * 9 + 1) * 100000);
                                StringBuffer imagename = new StringBuffer();
                                String imagePath=imagename.append(FileUtils.DIR_ROOT)
                                        .append("debiao").append(".").append(num)
                                        .toString();
                                getmap.put("https://images.example:58443/files/"+photoCategories.get(j).getPicture(),imagePath);
                                downImageUtil.runOnQueue(new DownImageUtil.onDownLoad("https://images.example:58443/files/"+photoCategories.get(j).getPicture(),imagePath));
                            }
                        }

                    }
                    // The whole map, including entries for categories no longer returned, is
                    // written back.
                    String jsonString = JSON.toJSONString(getmap);
                    SharedPrefsUtil.setParam(this,"map",jsonString);
                }else{
                    // Fresh path: every URL gets a path and a queued download without any lookup;
                    // a repeated URL replaces its earlier path, yet each occurrence still queues a
                    // download.
                    Map<String,String> hashMap = new LinkedHashMap<>();
                    for (int i=0;i<data.size();i++){
                        int num = (int) ((Math.random() * 9 + 1) * 100000);
                        StringBuffer imagename = new StringBuffer();
                        String imagePath=imagename.append(FileUtils.DIR_ROOT)
                                .append("debiao").append(".").append(num)
                                .toString();
                        hashMap.put("https://images.example:58443/files/"+data.get(i).getImage(),imagePath);
                        downImageUtil.runOnQueue(new DownImageUtil.onDownLoad("https://images.example:58443/files/"+data.get(i).getImage(),imagePath));
                        List<GetAllSeeGategories.ResBodyBean.PhotoCategoriesBean> photoCategories = data.get(i).getPhotoCategories();
                        for (int j=0;j<photoCategories.size();j++){
                            int num1 = (int) ((Math.random() * 9 + 1) * 100000);
                            StringBuffer imagename1 = new StringBuffer();
                            String imagePath1=imagename1.append(FileUtils.DIR_ROOT)
                                    .append("debiao").append(".").append(num1)
                                    .toString();
                            hashMap.put("https://images.example:58443/files/"+photoCategories.get(j).getPicture(),imagePath1);
                            downImageUtil.runOnQueue(new DownImageUtil.onDownLoad("https://images.example:58443/files/"+photoCategories.get(j).getPicture(),imagePath1));
                        }
                    }
                    String jsonString = JSON.toJSONString(hashMap);
                    SharedPrefsUtil.setParam(this,"map",jsonString);
                }
                break;
            case Empty:
                // The grid is emptied before the empty view is shown, so stale items are not left
                // behind.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                binding.recy.showEmpty();
                binding.recy.setRefreshing(false);
                break;
            case Error:
                // A non-null error code decides the branch; only the check-token error leads
                // anywhere, opening DeBiao and exiting all tracked activities, while other codes
                // only stop the spinner.
                if (listLcee.errorCode!=null){
                    if (listLcee.errorCode.equals(HttpCode.ERROR_CHECK_TOKEN)){
                        Intent intent = new Intent(this, DeBiao.class);
                        startActivity(intent);
                        ActivityManager.getInstance().exit();
                    }
                }else if (listLcee.errorMsg.equals("离线")){
                    String savedData = (String) SharedPrefsUtil.getParam(this, "data", "");
                    if (!savedData.equals("")){
                        List<GetAllSeeGategories.ResBodyBean> resBodyBeans = JSONArray.parseArray(savedData, GetAllSeeGategories.ResBodyBean.class);
                        arrayList.clear();
                        arrayList.addAll(resBodyBeans);
                        adapter.notifyDataSetChanged();
                        binding.recy.showContent();
                    }
                }else{
                    // Any other error clears the grid and shows the error view with the message.
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                    binding.recy.showError(listLcee.errorMsg);
                }

                binding.recy.setRefreshing(false);

                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The adapter reports taps through this; the position indexes arrayList.
     */
    public interface OnItemClickListener{
        void onItemClick(int postion);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the connection bound in onCreate and disposes the tap queries before the
        // activity is torn down.
        unbindService(connection);
        disposables.dispose();
        super.onDestroy();
        // Removed from the activity manager only after super.onDestroy has run.
        ActivityManager.getInstance().removeActivity(this);
    }
}
