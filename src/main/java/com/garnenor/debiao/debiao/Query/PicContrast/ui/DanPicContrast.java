/*
 * Shows a grid of one patient record's photos and lets the user download up to nine selected
 * images to local storage, then opens an external app to share them. onCreate asks DanViewModel
 * for the records of the associatedId; the observed LiveData result goes to upui, which splits it
 * into row headers, column headers and per-row URL and id lists for ScrollablePanelAdapter. The
 * share button reads the adapter's selection, reports the selected ids to the counting API, and
 * downloads the URLs one at a time through OkHttp. Background callbacks post progress, failure and
 * completion codes to the main-thread handler, which drives logDialog.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garnenor.debiao.Imagedown.DownImageUtil;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.TimeUtils;
import com.garnenor.debiao.Utils.TokenUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityDanPicContrastBinding;
import com.garnenor.debiao.debiao.Query.PicContrast.Sharebean;
import com.garnenor.debiao.debiao.Query.PicContrast.adapter.ScrollablePanelAdapter;
import com.garnenor.debiao.debiao.Query.PicContrast.bean.Leftbean;
import com.garnenor.debiao.debiao.Query.PicContrast.viewmodel.DanViewModel;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean.RecordDetails;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.count;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 单张对比
 */

public class DanPicContrast extends AppCompatActivity {
    ActivityDanPicContrastBinding binding;
    ScrollablePanelAdapter adapter;
    /**
     * Holds a copy of the records from the most recent Content result; upui clears it before each
     * refill.
     */
    ArrayList<RecordDetails.ResBodyBean> arrayList;
    /**
     * Read from the launch intent, or 0 when the extra is absent, and passed to the view model to
     * choose which records are loaded.
     */
    private int associatedId;
    /**
     * Recreated on every share click; the handler always updates whichever instance is current.
     */
    private ProgressDialog logDialog;
    /**
     * Pross, END and Failed are the message codes the download callbacks send to the handler.
     */
    public static final int Pross = 1;
    public static final int END = 2;
    public static final int Failed = 3;
    DownImageUtil downImageUtil;
    private okhttp3.OkHttpClient okHttpClient;
    DanViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dan_pic_contrast);
        downImageUtil = new DownImageUtil(this);
        ActivityManager.getInstance().addActivity(this);
        viewModel = ViewModelProviders.of(this).get(DanViewModel.class);
        // Must be read before viewModel.getdata below, which uses it.
        associatedId = getIntent().getIntExtra("associatedId", 0);
        binding.main.llRight.setVisibility(View.VISIBLE);
        binding.main.rightimage.setImageDrawable(getResources().getDrawable(R.drawable.share));
        binding.main.righttv.setText("分享");
        binding.main.llRight.setOnClickListener(new View.OnClickListener() {
            // Index into selectedUrls of the image being downloaded; it is shared by GlideMethod
            // and its callbacks and reset to 0 before each new chain.
            private int position;

            @Override
            public void onClick(View view) {
                logDialog = new ProgressDialog(DanPicContrast.this);
                logDialog.setProgressStyle(
                        ProgressDialog.STYLE_HORIZONTAL); //设置进度条风格，风格为水平进度条
                logDialog.setMax(100); //设置最大进度
                logDialog.setTitle("正在下载");
                logDialog.setMessage("");
                logDialog.setCanceledOnTouchOutside(false);
                logDialog.setCancelable(true);
                // Only 1 to 9 selected URLs start a download; larger or empty selections only show
                // a toast.
                final ArrayList selectedUrls = adapter.getlist();
                if (selectedUrls.size() > 9) {
                    Toast.makeText(DanPicContrast.this, "最多选9张哦", Toast.LENGTH_SHORT).show();
                } else if (selectedUrls.size() == 0) {
                    Toast.makeText(DanPicContrast.this, "请选择照片", Toast.LENGTH_SHORT).show();
                } else {
                    //提示框提示
                    AlertDialog dialog = new AlertDialog.Builder(DanPicContrast.this)
                            .setTitle("提示")
                            .setMessage("微信暂不支持多图分享,请下载图片至本地并手动进行分享！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    count api = RetrofitManager.getInstance().count().create(count.class);
                                    // Joins the selected ids with commas and no trailing
                                    // separator, e.g. [5, 8, 12] gives "5,8,12"; the break on the
                                    // last index is what skips the final comma.
                                    ArrayList selectedIds = adapter.getlistid();
                                    String ids = "";
                                    for (int j = 0; j < selectedIds.size(); j++) {
                                        ids = ids + selectedIds.get(j);
                                        if (j == selectedIds.size() - 1) {
                                            break;
                                        }
                                        ids = ids + ",";
                                    }
                                    // Fire-and-forget report of the shared ids; the reply is only
                                    // checked for the two token error codes, and a failed call is
                                    // ignored, so the download below starts regardless of its
                                    // outcome.
                                    Call<Sharebean> countSharebeanCall = api.countPhotoSharing(ids, 1);
                                    countSharebeanCall.enqueue(new retrofit2.Callback<Sharebean>() {
                                        @Override
                                        public void onResponse(Call<Sharebean> call, Response<Sharebean> response) {
                                            if (response.isSuccessful()) {
                                                Sharebean body = response.body();
                                                if (body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || body.getResCode().equals(HttpCode.ERROR_GET_TOKEN)) {
                                                    TokenUtils.Shixian(DanPicContrast.this, body.getResCode());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Sharebean> call, Throwable t) {
                                        }
                                    });
                                    // The dialog is shown before the first request so that
                                    // progress messages always find a visible dialog.
                                    logDialog.show();
                                    position = 0;
                                    GlideMethod(selectedUrls);
                                }
                            }).setNegativeButton("取消", null)
                            .create();
                    dialog.show();
                }
            }

            // Fetches selectedUrls[position], saves it under FileUtils.DIR_ROOT and reports
            // progress through handler.
            private void GlideMethod(ArrayList selectedUrls) {
                // The client is taken from RetrofitManager on each call rather than built here.
                okHttpClient = RetrofitManager.getMclient();
                // The element at position is cast to String, so the adapter's list must contain
                // URL strings.
                Request request = new Request.Builder().get().url((String) selectedUrls.get(position)).build();//创建请求对象
                okhttp3.Call call = okHttpClient.newCall(request);//封装成okCall
                // enqueue runs the request off the main thread, so the callbacks below reach the
                // UI only through handler messages.
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {

                        Message message = new Message();
                        message.what = Failed;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) {

                        response.toString();
                        //response.body()就是图片文件
                        if (response.isSuccessful() && response.code() == 200) {
                            //获取请求成功后的输入流
                            InputStream in = response.body().byteStream();
                            // Math.random() is in [0, 1), so the factor lies in [1, 10) and nombre
                            // in 100000..999999; for example, 0.5 gives 5.5 * 100000 = 550000.
                            int nombre = (int) ((Math.random() * 9 + 1) * 100000);
                            // The name joins a fixed prefix, today's date and nombre, so two saves
                            // on the same day collide only when they draw the same random number.
                            String imagePath = FileUtils.DIR_ROOT+"debiao" + "." + TimeUtils.getCurrentDate_yyyy_mm_dd() + nombre + ".jpeg";
                            File file = new File(imagePath);
                            try (FileOutputStream iso = new FileOutputStream(file)) {
                                byte[] bytes = new byte[1024];
                                int len;
                                // Copies the body in 1 KB chunks until read reports end of stream.
                                while ((len = in.read(bytes)) > 0) {
                                    iso.write(bytes, 0, len);
                                }
                                iso.close();
                                in.close();
                                // Asks the media scanner to index the new file so it shows up in
                                // the device gallery.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imagePath))));
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The image was not saved: the share fails and the chain ends.
                                response.close();
                                // Sending Failed and returning before the progress step means no
                                // further images are requested.
                                handler.sendEmptyMessage(Failed);
                                return;
                            }

                            Message message = new Message();
                            message.what = Pross;
                            // Integer percentage of images done; with 3 selected, positions 0, 1
                            // and 2 give 33, 66 and 100.
                            message.arg1 = (position + 1) * 100 / selectedUrls.size();
                            handler.sendMessage(message);

                            // The next download is started only from this callback, so at most one
                            // request of a chain is in flight, and END is sent once, after the
                            // last file is saved.
                            if (position == selectedUrls.size() - 1) {
                                handler.sendEmptyMessage(END);
                            } else {
                                position++;
                                GlideMethod(selectedUrls);     //如果不是最后一张图片，下载后调用下一次迭代。
                            }
                        } else {
                            // Any other status closes the response and ends the chain with Failed.
                            response.close();
                            Message message = new Message();
                            message.what = Failed;
                            handler.sendMessage(message);
                        }
                    }
                });
            }
        });
        arrayList = new ArrayList<>();
        binding.main.tvTitle.setText("单张对比");
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        adapter = new ScrollablePanelAdapter(this);
        // Starts the load before observing; LiveData still hands the latest value to the observer
        // when it registers.
        viewModel.getdata(associatedId, 1);
        LiveData<Lcee<List<RecordDetails.ResBodyBean>>> setdata = viewModel.setdata();
        setdata.observe(this, new Observer<Lcee<List<RecordDetails.ResBodyBean>>>() {
            @Override
            public void onChanged(@Nullable Lcee<List<RecordDetails.ResBodyBean>> listLcee) {
                upui(listLcee);
            }
        });
    }

    /**
     * Maps the load state onto the panel: Content rebuilds all five adapter lists, while Empty and
     * Error without a code install empty lists. An Error that carries a code is passed to
     * TokenUtils and leaves the panel as it was.
     */
    private void upui(Lcee<List<RecordDetails.ResBodyBean>> listLcee) {
        switch (listLcee.status) {
            case Content:
                arrayList.clear();
                List<RecordDetails.ResBodyBean> data = listLcee.data;
                arrayList.addAll(data);
                ArrayList<Leftbean> leftbeanArrayList = new ArrayList<>();
                ArrayList<String> rightbeanArrayList = new ArrayList<>();
                ArrayList<List<String>> dataArrayList = new ArrayList<>();
                ArrayList<List<String>> dataArrayListId = new ArrayList<>();
                ArrayList<List<String>> dataArrayListBig = new ArrayList<>();
                //照片整理
                for (int i = 0; i < data.size(); i++) {
                    //右边的整理
                    rightname(data, rightbeanArrayList, i);
                    //具体的数据整理
                    RecordDetails.ResBodyBean listbe = data.get(i);
                    //时间的整理
                    leftdata(leftbeanArrayList, listbe);
                    // Each record becomes one row; the thumbnail, full-size and id lists are built
                    // in the same photo order, so index j refers to the same photo in all three.
                    List<RecordDetails.ResBodyBean.PhotosBean> photos = listbe.getPhotos();
                    ArrayList<String> urlList = new ArrayList<>();
                    ArrayList<String> urlListbig = new ArrayList<>();
                    ArrayList<String> urlListID = new ArrayList<>();
                    for (int j = 0; j < photos.size(); j++) {
                        urlList.add(photos.get(j).getMinFilePath());
                        urlListbig.add(photos.get(j).getFilename());
                        urlListID.add(photos.get(j).getId() + "");
                    }
                    dataArrayListId.add(urlListID);
                    dataArrayListBig.add(urlListbig);
                    dataArrayList.add(urlList);
                }

                adapter.setRoomInfoList(leftbeanArrayList);
                // The extra "0" is appended after the category names, so the column header list is
                // one longer than the first record's photo count.
                rightbeanArrayList.add("0");
                adapter.setDateInfoList(rightbeanArrayList);
                adapter.setOrdersListId(dataArrayListId);
                adapter.setOrdersList(dataArrayList);
                adapter.setOrdersListBig(dataArrayListBig);
                binding.scrollablePanel.setPanelAdapter(adapter);
                break;
            // Reattaching the adapter with empty lists clears any previously shown grid.
            case Empty:
                adapter.setRoomInfoList(new ArrayList<Leftbean>());
                adapter.setDateInfoList(new ArrayList<String>());
                adapter.setOrdersList(new ArrayList<List<String>>());
                adapter.setOrdersListBig(new ArrayList<List<String>>());
                adapter.setOrdersListId(new ArrayList<List<String>>());
                binding.scrollablePanel.setPanelAdapter(adapter);
                break;
            case Error:
                if (listLcee.errorCode!=null){
                    TokenUtils.Shixian(this, listLcee.errorCode);
                }else {
                    adapter.setRoomInfoList(new ArrayList<Leftbean>());
                    adapter.setDateInfoList(new ArrayList<String>());
                    adapter.setOrdersList(new ArrayList<List<String>>());
                    adapter.setOrdersListBig(new ArrayList<List<String>>());
                    adapter.setOrdersListId(new ArrayList<List<String>>());
                    binding.scrollablePanel.setPanelAdapter(adapter);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Column headers come only from the first record's photo categories; for every other i this
     * method adds nothing, so rows are assumed to follow the first record's category order.
     */
    private void rightname(List<RecordDetails.ResBodyBean> data, ArrayList<String> rightbeanArrayList, int i) {
        //右边的整理
        if (i == 0) {
            RecordDetails.ResBodyBean reco = data.get(0);
            List<RecordDetails.ResBodyBean.PhotosBean> photos = reco.getPhotos();
            for (int j = 0; j < photos.size(); j++) {
                rightbeanArrayList.add(photos.get(j).getPhotoCategory().getName());
            }
        }
    }

    /**
     * States 1, 2 and 3 each map to a label; any other state leaves the name unset but still adds
     * a row header with the formatted date.
     */
    private void leftdata(ArrayList<Leftbean> leftbeanArrayList, RecordDetails.ResBodyBean listbe) {
        Leftbean leftbean = new Leftbean();
        if (listbe.getState() == 1) {
            leftbean.setName("首次就诊");
        } else if (listbe.getState() == 2) {
            leftbean.setName("诊疗中");
        } else if (listbe.getState() == 3) {
            leftbean.setName("诊疗后");
        }
        leftbean.setData(TimeUtils.stampToDate(listbe.getDatetime()));
        leftbeanArrayList.add(leftbean);
    }


    private class UnSafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            Log.e("ssl", hostname);
            Log.e("ssl", session.toString());
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so messages are
     * handled on the main thread, where the dialog and toasts may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Failed:
                    // Cancelling the dialog is the only cleanup; files saved earlier in the chain
                    // stay on disk.
                    logDialog.cancel();
                    Toast.makeText(DanPicContrast.this, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                case Pross:
                    // arg1 is the overall percentage already downloaded
                    logDialog.setProgress(msg.arg1);
                    break;
                case END:
                    Log.e("e0", "eo");
                    logDialog.cancel();
                    try {
                        Intent intent = new Intent();
                        // Opens the launcher activity of the named external package in a new task;
                        // if it is not installed, startActivity throws ActivityNotFoundException
                        // and a toast is shown instead.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DanPicContrast.this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Pairs with addActivity in onCreate so ActivityManager stops tracking this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
