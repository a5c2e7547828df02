/*
 * Shows the records for one associated id in two side-by-side lists and lets the user save
 * selected photos and then open another app to share them. onCreate asks DoubleViewmodel for the
 * data and observes its LiveData, and upui fills the single list that both adapters share. The
 * share button reports the selected ids to a counting service, then downloads the selected image
 * URLs one at a time on OkHttp callback threads, saving each one to a file. Background threads
 * reach the UI only through handler messages Pross, END and Failed. A timer polls the network
 * while downloads run, and the handler and onDestroy stop it.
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
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.Utils.GetLimitValue;
import com.garnenor.debiao.Utils.NetState;
import com.garnenor.debiao.Utils.NoDoubleClickListener;
import com.garnenor.debiao.Utils.TimeUtils;
import com.garnenor.debiao.Utils.TokenUtils;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.databinding.ActivityDoublePicContrastBinding;
import com.garnenor.debiao.debiao.Query.PicContrast.Sharebean;
import com.garnenor.debiao.debiao.Query.PicContrast.adapter.DoubleAdapter;
import com.garnenor.debiao.debiao.Query.PicContrast.adapter.DoublepicAdapter;
import com.garnenor.debiao.debiao.Query.PicContrast.bean.GetRecordDetailsDouble;
import com.garnenor.debiao.debiao.Query.PicContrast.viewmodel.DoubleViewmodel;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.count;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class DoublePicContrast extends AppCompatActivity {
    ActivityDoublePicContrastBinding binding;
    DoubleViewmodel viewmodel;
    /**
     * Backing rows shared by both adapters; upui replaces its contents in place so both sides
     * refresh from the same data.
     */
    ArrayList<GetRecordDetailsDouble.ResBodyBean> arrayList;
    DoubleAdapter adapter;
    private int associatedId;
    private ProgressDialog dialog;
    private DoublepicAdapter doublepicAdapter;
    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread's looper; the timer and download threads post here instead of touching views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //进度更新
                case Pross:
                    // arg1 holds a whole percent from 1 to 100, computed in the download chain
                    // after each saved image.
                    logDialog.setProgress(msg.arg1);
                    break;
                // Sent only after the last selected image is saved: close the progress dialog,
                // stop polling, then launch the named app's launcher activity in a new task.
                case END:
                    logDialog.cancel();
                    if (timer != null && task != null) {
                        timer.cancel();
                        task.cancel();
                        timer = null;
                        task = null;
                    }
                    try {
                        //跳转
                        Intent intent = new Intent();
                        // Explicit component; if that package is absent, startActivity throws
                        // ActivityNotFoundException and the catch below shows a toast instead.
                        ComponentName cmp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(DoublePicContrast.this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                    }
                    //结束
                    break;
                // Failed can come from the network poller, a request error, a non-200 reply or a
                // failed file write; each closes the dialog and stops polling.
                case Failed:
                    logDialog.cancel();
                    if (timer != null && task != null) {
                        timer.cancel();
                        task.cancel();
                        timer = null;
                        task = null;
                    }
                    Toast.makeText(DoublePicContrast.this, "下载失败", Toast.LENGTH_SHORT).show();
                    //下载失败
                    break;
            }
            super.handleMessage(msg);
        }
    };
    //客户端下载
    private OkHttpClient okHttpClient;
    //进度条
    public static final int Pross = 1;
    public static final int END = 2;
    public static final int Failed = 3;
    /**
     * Rebuilt on every share tap, before the count checks, but shown only after the user confirms
     * the prompt.
     */
    private ProgressDialog logDialog;
    /**
     * timer and task are non-null only while network polling is active; every stop path nulls both
     * together.
     */
    private Timer timer;
    private TimerTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);

        arrayList = new ArrayList<>();
        viewmodel = ViewModelProviders.of(this).get(DoubleViewmodel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_double_pic_contrast);
        binding.main.tvTitle.setText("合版对比");
        binding.main.llLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Read once and passed only to the right-hand adapter.
        int openglRenderLimitValue = GetLimitValue.getOpenglRenderLimitValue();
        //分享
        binding.main.llRight.setVisibility(View.VISIBLE);
        binding.main.rightimage.setImageDrawable(getResources().getDrawable(R.drawable.share));
        binding.main.righttv.setText("分享");
        binding.main.llRight.setOnClickListener(new View.OnClickListener() {
            // Index in the selected URL list of the image now downloading; reset to 0 at each
            // confirmed share and advanced by GlideMethod after each saved file.
            private int position;

            @Override
            public void onClick(View view) {
                //下载

                logDialog = new ProgressDialog(DoublePicContrast.this);
                logDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                logDialog.setMax(100);
                logDialog.setTitle("正在下载");
                logDialog.setMessage("");
                logDialog.setCanceledOnTouchOutside(false);
                logDialog.setCancelable(true);

                ArrayList<String> getlist = adapter.getlist();
                // Only 1 to 9 selected images go on to the prompt; 0 or more than 9 just shows a
                // toast.
                if (getlist.size() > 9) {
                    Toast.makeText(DoublePicContrast.this, "最多选9张哦", Toast.LENGTH_SHORT).show();
                } else if (getlist.size() == 0) {
                    Toast.makeText(DoublePicContrast.this, "请选择照片", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(DoublePicContrast.this).setTitle("提示").setMessage("微信暂不支持多图分享,请下载图片至本地并手动进行分享！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //统计
                            logDialog.show();
                            position = 0;
                            // Joins the selected ids with commas and no trailing comma, e.g.
                            // "3","7","12" becomes "3,7,12".
                            String ids = "";
                            ArrayList<String> getlistid = adapter.getlistid();
                            for (int i1 = 0; i1 < getlistid.size(); i1++) {
                                ids = ids + getlistid.get(i1);
                                if (i1 == getlistid.size() - 1) {
                                    break;
                                }
                                ids = ids + ",";
                            }
                            // Asynchronous count report that doesn't gate the download; only the
                            // two token error codes are acted on, through TokenUtils, and a failed
                            // call is ignored.
                            Call<Sharebean> sharebeanCall = RetrofitManager.getInstance().count().create(count.class).countPhotoSharing(ids,1);
                            sharebeanCall.enqueue(new retrofit2.Callback<Sharebean>() {
                                @Override
                                public void onResponse(Call<Sharebean> call, Response<Sharebean> response) {
                                    if (response.isSuccessful()) {
                                        Sharebean body = response.body();
                                        if (body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || body.getResCode().equals(HttpCode.ERROR_GET_TOKEN)) {
                                            TokenUtils.Shixian(DoublePicContrast.this, body.getResCode());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<Sharebean> call, Throwable t) {

                                }
                            });
                            // Checks the network every second, starting immediately, for as long
                            // as the downloads run. An empty network type counts as no connection.
                            // The polling of an earlier share is stopped first.
                            if (timer != null && task != null) {
                                timer.cancel();
                                task.cancel();
                            }
                            timer = new Timer();
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    //获取网路状态
                                    String networkType = NetState.GetNetworkType(DoublePicContrast.this);
                                    if (networkType.equals("")) {
                                        //无网络--发出Toast
                                        Message message = new Message();
                                        message.what = Failed;
                                        handler.sendMessage(message);
                                        // This runs on the timer thread, so it posts Failed to the
                                        // handler rather than touching the UI. It then stops
                                        // itself so that failure is reported only once; the
                                        // handler's Failed case cancels the timer and clears the
                                        // fields on the main thread.
                                        cancel();
                                    }
                                }
                            };
                            timer.schedule(task, 0, 1000);
                            // Starts the chain at position 0; each call fetches one URL and, once
                            // its file is written, starts the next.
                            GlideMethod(getlist);
                        }
                    }).setNegativeButton("取消", null).create();
                    dialog.show();
                }

            }

            private void GlideMethod(ArrayList<String> getlist) {
                // The call is enqueued, so both callbacks below run on an OkHttp thread, never on
                // the main thread.
                okHttpClient = RetrofitManager.getMclient();
                Request request = new Request.Builder()
                        .get()
                        .url(getlist.get(position))
                        .build();
                okhttp3.Call call = okHttpClient.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        // A request error ends the chain; later images are not tried.
                        Log.e("Failed", e + "失败");
                        Message message = new Message();
                        message.what = Failed;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                        //网络请求成功，回传数据
                        Log.e("Failed", response.toString() + "失败");
                        // isSuccessful accepts any 2xx, so the extra check narrows it to exactly
                        // 200; a 204, for example, takes the Failed branch.
                        if (response.isSuccessful() && response.code() == 200) {
                            //把下载文件保存到指定文件夹
                            InputStream inputStream = response.body().byteStream();
                            StringBuffer sb = new StringBuffer();
                            // random lies in [1,10), so num lies in 100000..999999 after
                            // truncation; e.g. random 3.25 gives 325000. It varies the file name
                            // between saves on the same date.
                            double random = Math.random() * 9 + 1;
                            int num = (int) (random * 100000);
                            // Path is FileUtils.DIR_ROOT followed by "debiao.", the current date
                            // from TimeUtils, num and ".jpeg".
                            String imagePath = sb.append(FileUtils.DIR_ROOT).append("debiao").append(".").append(TimeUtils.getCurrentDate_yyyy_mm_dd() + num + ".jpeg").toString();
                            File f = new File(imagePath);
                            // try-with-resources closes out even when a read or write throws;
                            // inputStream is closed only when the copy finishes.
                            try (OutputStream out = new FileOutputStream(f)) {
                                byte buf[] = new byte[1024];
                                int len;
                                while ((len = inputStream.read(buf)) > 0) {
                                    out.write(buf, 0, len);
                                }
                                out.close();
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The image was not saved: the share fails and the chain ends.
                                response.close();
                                handler.sendEmptyMessage(Failed);
                                return;
                            }
                            // Asks the media scanner to index the new file so other apps can find
                            // it.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imagePath))));
                            //来更新进度条
                            Message message = new Message();
                            message.what = Pross;
                            // Percent done after this image, by integer division: with 3 images,
                            // positions 0, 1 and 2 give 33, 66 and 100.
                            message.arg1 = (position + 1) * 100 / getlist.size();
                            handler.sendMessage(message);//发送
                            //如果下载完毕,微信
                            if (position == (getlist.size() - 1)) {
                                handler.sendEmptyMessage(END);
                            } else {
                                position = position + 1;
                                GlideMethod(getlist);
                            }
                        } else {
                            // Any non-200 reply closes the response and stops the chain with
                            // Failed.
                            response.close();
                            Message message = new Message();
                            message.what = Failed;
                            handler.sendMessage(message);
                        }
                    }
                });
            }
        });
        // 0 when the launching intent has no such extra; PicContrast always supplies it.
        associatedId = getIntent().getIntExtra("associatedId", 0);
        //Rvs
        //左侧
        binding.left.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters receive the same arrayList object, so one clear and addAll in upui updates
        // both lists.
        adapter = new DoubleAdapter(this, arrayList);
        binding.left.setAdapter(adapter);
        //右侧
        binding.right.setLayoutManager(new LinearLayoutManager(this));
        doublepicAdapter = new DoublepicAdapter(this, arrayList, openglRenderLimitValue);
        binding.right.setAdapter(doublepicAdapter);

        //请求网路
        viewmodel.getdata(associatedId, 2);
        // Neither back nor an outside touch dismisses it; only upui does, on Empty, Content or
        // Error.
        dialog = new ProgressDialog(this);
        dialog.setTitle("正在加载");
        dialog.setMessage("");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        LiveData<Lcee<List<GetRecordDetailsDouble.ResBodyBean>>> setdata = viewmodel.setdata();
        // Observer is tied to this activity's lifecycle, so it receives updates only while the
        // activity is active.
        setdata.observe(this, new Observer<Lcee<List<GetRecordDetailsDouble.ResBodyBean>>>() {
            @Override
            public void onChanged(@Nullable Lcee<List<GetRecordDetailsDouble.ResBodyBean>> listLcee) {
                upui(listLcee);
            }
        });
    }

    /**
     * Maps a Lcee status to the screen: Empty, Content and Error each dismiss the loading dialog,
     * replace the shared rows (with data only for Content) and refresh both adapters. Error also
     * hands a non-null errorCode to TokenUtils. Any other status changes nothing and leaves the
     * dialog showing.
     */
    private void upui(Lcee<List<GetRecordDetailsDouble.ResBodyBean>> listLcee) {
        switch (listLcee.status) {
            case Empty:
                dialog.dismiss();
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                arrayList.clear();
                adapter.notifyDataSetChanged();
                doublepicAdapter.notifyDataSetChanged();
                break;
            case Content:
                dialog.dismiss();
                arrayList.clear();
                List<GetRecordDetailsDouble.ResBodyBean> data = listLcee.data;
                arrayList.addAll(data);
                adapter.notifyDataSetChanged();
                doublepicAdapter.notifyDataSetChanged();
                break;
            case Error:
                dialog.dismiss();
                arrayList.clear();
                adapter.notifyDataSetChanged();
                doublepicAdapter.notifyDataSetChanged();
                if (listLcee.errorCode != null) {
                    TokenUtils.Shixian(this, listLcee.errorCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns whatever the platform default hostname verifier decides for the given host and
     * session.
     */
    private class UnSafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the network poller so it no longer posts to handler after the activity is
        // destroyed.
        if (timer != null && task != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
