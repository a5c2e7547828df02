/*
 * Runs a background upload pipeline for stored Pic rows. It is driven by Message codes sent to one
 * static Handler, which clients reach through the Messenger binder returned from onBind. JIlu
 * clears every poll and runs InitThread, which posts a record request for each group id kept under
 * the "group" preference, then polls until it can send BiaoShi. BiaoShi starts a GetBiaoShi
 * request for each Pic and polls the shared flags before sending Msg_Start. Msg_Start starts or
 * resumes one UpTask per Pic and polls upresCode to repeat itself or send ERROR. The Timer pairs
 * and status strings are static, shared by Timer threads and the handler's thread.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garnenor.debiao.Utils.NetState;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.base.APP;
import com.garnenor.debiao.base.ActivityManager;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.debiao.bean.addMedicalRecordsAndPatientsUsingPOST;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.table.Pic;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.file;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Describe: 服务
 */
public class UpLoadService extends Service {
    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_STOP = "ACTION_STOP";
    public static final String ACTION_FINISHED = "ACTION_FINISHED";
    public static final String ACTION_UPDATA = "ACTION_UPDATA";
    /**
     * Values of Message.what. The handler's switch acts on Msg_Bind, BiaoShi, JIlu, Msg_Start,
     * Msg_Stop and ERROR; a message with any other code matches no case and is dropped.
     */
    public static final int Msg_Bind = 2;
    public static final int Msg_Start = 3;
    public static final int Msg_Stop = 4;
    public static final int Msg_Finsh = 5;
    public static final int Msg_Updata = 6;
    public static final int MSG_INIT = 1;
    public static final int ERROR = 7;
    public static final int BiaoShi = 8;
    public static final int JIlu = 9;
    public static final int Click = 16;
    public static final int NOClick = 17;
    /**
     * One UpTask per Pic, keyed by Pic.getBiaoshi(). Msg_Start reuses the entry when the key is
     * already present instead of creating a second task, so a key maps to at most one UpTask.
     * Insertion order is kept, and nothing in this class removes entries.
     */
    static Map<Integer, UpTask> tasks = new LinkedHashMap<>();
    /**
     * timer/task belong to the BiaoShi poll, timer0/task0 to the InitThread poll and timer2/task2
     * to the Msg_Start poll. When a task acts, it cancels its own pair and nulls both fields, and
     * StopTime clears all three pairs.
     */
    static Timer timer, timer0;
    private static TimerTask task, task0;
    static int jilu = 1;
    /**
     * Status flags read by the polling timers, set when the getFileMes request of
     * GetBiaoShi.getbiaoshi(1) or getbiaoshi(2) finishes. "0" means nothing has been reported, and
     * each poll resets its flag to "0" when it acts on it.
     */
    public static String biaoshiFlag1 = "0";
    public static String biaoshiFlag2 = "0";
    /**
     * Outcome read by the Msg_Start poll: "1" runs the next Msg_Start and "3" sends ERROR, while
     * any other value keeps the poll waiting. Each upload pass resets it to "0" before starting
     * its UpTasks.
     */
    public static String upresCode = "0";
    /**
     * State of the record step in InitThread: "0" while the group requests run, "1" once that step
     * is finished. task0 polls it.
     */
    private static String jiluzhuangta;
    /**
     * Notification id that both this service and LastingInnerService pass to startForeground.
     */
    private static final int SERVICE_ID = 1000;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("service", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("service", "onStartCommand");
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(SERVICE_ID, new Notification());
        } else {
            Intent intentInnerService = new Intent(this, LastingInnerService.class);
            startService(intentInnerService);
            startForeground(SERVICE_ID, new Notification());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        /**
         * 绑定Activity
         */
        Log.e("service", "onBind");
        // Clients send Messages through this Messenger, and each one is delivered to the static
        // handler below. Every binding therefore shares the same handler, task map and polls.
        Messenger messenger = new Messenger(handler);
        return messenger.getBinder();
    }

    /**
     * Built when the class is loaded, so it uses the Looper of the thread that first loads
     * UpLoadService. Messages from the Messenger, the Timer threads and the Rx observers all queue
     * here and are handled one at a time on that thread.
     */
    static Handler handler = new Handler(new Handler.Callback() {
        // Kept across messages: fileInfo holds the obj of the last Msg_Start or Msg_Stop, and
        // upTask holds the UpTask last created in Msg_Start.
        Pic fileInfo = null;//文件的存储信息
        UpTask upTask = null;

        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case Msg_Bind:
                    Log.e("Msg_Bind", "Msg_Bind");
                    break;
                case BiaoShi:
                    try {

                        // The Pic query runs on an io thread and its result is handled on the main
                        // thread, so the GetBiaoShi requests and the poll are started from there.
                        // onError is empty, so a failed query starts no request and no poll.
                        Observable.create(new ObservableOnSubscribe<List<Pic>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<Pic>> e) throws Exception {
                                List<Pic> pics = UserDatabase.getInstance()
                                        .getPicDao().queryAllPicByuserid(HttpConfig.Userid);
                                e.onNext(pics);
                                e.onComplete();
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<Pic>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(List<Pic> pics) {
                                        // Cleared before any request starts, so a value left from
                                        // an earlier pass cannot end the new poll.
                                        biaoshiFlag1 = "0";
                                        biaoshiFlag2 = "0";
                                        // Every Pic except the last two gets getbiaoshi(0). The
                                        // second-to-last gets 1, the last gets 2, and then the
                                        // loop breaks. With 3 Pics, i=0 falls through to
                                        // getbiaoshi(0), and at i=1 (equal to size-2) pic 1 gets 1
                                        // and pic 2 gets 2. A single Pic takes the else branch at
                                        // i=0 and gets 1.
                                        for (int i = 0; i < pics.size(); i++) {
                                            if (pics.size() >= 2) {
                                                if (i == pics.size() - 2) {
                                                    Pic pic = pics.get(i);
                                                    GetBiaoShi biaoShi = new GetBiaoShi(pic.getName() + ".jpeg", pic.getSize(),
                                                            pic.getRecordid(), pic.getPid(), pic.getType(), pic);
                                                    biaoShi.getbiaoshi(1);
                                                    Pic pic1 = pics.get(i + 1);
                                                    GetBiaoShi biaoShi1 = new GetBiaoShi(pic1.getName() + ".jpeg", pic1.getSize(),
                                                            pic1.getRecordid(), pic1.getPid(), pic1.getType(), pic1);
                                                    biaoShi1.getbiaoshi(2);
                                                    break;
                                                }
                                            } else {
                                                if (i == pics.size() - 1) {
                                                    Pic pic = pics.get(i);
                                                    GetBiaoShi biaoShi = new GetBiaoShi(pic.getName() + ".jpeg", pic.getSize(),
                                                            pic.getRecordid(), pic.getPid(), pic.getType(), pic);
                                                    biaoShi.getbiaoshi(1);
                                                    break;
                                                }
                                            }
                                            // Reached only for indexes before the second-to-last
                                            // Pic, because both branches above break once they
                                            // send.
                                            Pic pic = pics.get(i);
                                            GetBiaoShi biaoShi = new GetBiaoShi(pic.getName() + ".jpeg", pic.getSize(),
                                                    pic.getRecordid(), pic.getPid(), pic.getType(), pic);
                                            biaoShi.getbiaoshi(0);

                                        }
                                        // With no Pics there is nothing to wait for, so the upload
                                        // pass starts at once.
                                        if (pics.size() == 0) {

                                            handler.sendEmptyMessage(Msg_Start);
                                        } else {
                                            // Polls every 2000 ms on the Timer's own thread, first
                                            // at 0 ms. It only reads the static flags and hands
                                            // the next step to the handler, so the step does not
                                            // run on the Timer thread.
                                            timer = new Timer();
                                            task = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    // The two branches wait for different flags. With
                                                    // two or more Pics, only biaoshiFlag1 "1" together
                                                    // with biaoshiFlag2 "2" ends the poll. The value "3"
                                                    // is checked only for a single Pic, where it sends
                                                    // ERROR.
                                                    if (pics.size() >= 2) {
                                                        if (biaoshiFlag1.equals("1") && biaoshiFlag2.equals("2")) {
                                                            Log.e("number", biaoshiFlag1 + biaoshiFlag2);
                                                            biaoshiFlag1 = "0";
                                                            biaoshiFlag2 = "0";
                                                            handler.sendEmptyMessage(Msg_Start);
                                                            // Cancelling stops further runs, and nulling the
                                                            // fields lets StopTime and the network check see
                                                            // that no BiaoShi poll is scheduled.
                                                            timer.cancel();
                                                            task.cancel();
                                                            task = null;
                                                            timer = null;
                                                        }
                                                    } else {
                                                        if (biaoshiFlag1.equals("3")) {
                                                            biaoshiFlag1 = "0";
                                                            handler.sendEmptyMessage(ERROR);
                                                            timer.cancel();
                                                            task.cancel();
                                                            task = null;
                                                            timer = null;
                                                        } else if (biaoshiFlag1.equals("1")) {
                                                            Log.e("number", biaoshiFlag1);
                                                            biaoshiFlag1 = "0";
                                                            handler.sendEmptyMessage(Msg_Start);
                                                            timer.cancel();
                                                            task.cancel();
                                                            task = null;
                                                            timer = null;
                                                        }
                                                    }
                                                }
                                            };
                                            timer.schedule(task, 0, 2000);
                                        }
                                        // An empty network type cancels the poll just scheduled,
                                        // so no Msg_Start follows from this pass. The GetBiaoShi
                                        // requests already started are not cancelled here.
                                        if (NetState.GetNetworkType(APP.appOS).equals("")) {
                                            if (timer != null) {
                                                timer.cancel();
                                                task.cancel();
                                                task = null;
                                                timer = null;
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
                    } catch (Exception e) {
                        // The stream runs asynchronously, so this catch sees only exceptions
                        // thrown while the chain is set up. It cancels any BiaoShi poll that is
                        // still scheduled.
                        if (timer != null) {
                            timer.cancel();
                            task.cancel();
                            task = null;
                            timer = null;
                        }

                    }

                    break;
                case JIlu:
                    try {
                        // All three polls are cancelled first, so no task from an earlier pass can
                        // send BiaoShi, Msg_Start or ERROR while InitThread runs. InitThread makes
                        // blocking database and network calls, so it runs on UpTask's executor
                        // instead of the handler thread.
                        StopTime();
                        UpTask.mExecutorservice.execute(new InitThread());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Msg_Start:
                    try {

                        Log.e("Msg_Bind", "Msg_Start");
                        // sendEmptyMessage leaves obj null, so every Msg_Start sent by the polls
                        // in this class runs the pass. A message carrying a Pic only stores it in
                        // fileInfo.
                        fileInfo = (Pic) msg.obj;
                        if (fileInfo == null) {
                            // Pics come from queryallpic_lByup for the current HttpConfig.Userid.
                            // The query runs on an io thread, and the UpTasks are started from the
                            // main thread.
                            Observable.create(new ObservableOnSubscribe<List<Pic>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<Pic>> e) throws Exception {
                                    List<Pic> pics = UserDatabase.getInstance()
                                            .getPicDao().queryallpic_lByup(HttpConfig.Userid);
                                    e.onNext(pics);
                                    e.onComplete();
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<List<Pic>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(List<Pic> pics) {
                                            upresCode = "0";
                                            // With no Pics, nothing is started and no poll is
                                            // scheduled, so the chain stops until another message
                                            // arrives.
                                            if (pics.size() > 0) {
                                                // Each Pic's UpTask is looked up by getBiaoshi(): a
                                                // missing key gets a new UpTask, which is stored
                                                // after uoload starts it, and an existing one is
                                                // started again. The last Pic gets uoload(1) and
                                                // every earlier one uoload(0). With 3 Pics, indexes
                                                // 0 and 1 get 0 and index 2 gets 1.
                                                for (int i = 0; i < pics.size(); i++) {
                                                    if (i == pics.size() - 1) {
                                                        if (tasks.get(pics.get(i).getBiaoshi()) == null) {
                                                            upTask = new UpTask(pics.get(i));
                                                            upTask.uoload(1);
                                                            tasks.put(pics.get(i).getBiaoshi(), upTask);
                                                        } else {
                                                            tasks.get(pics.get(i).getBiaoshi()).uoload(1);
                                                        }
                                                        break;
                                                    }
                                                    if (tasks.get(pics.get(i).getBiaoshi()) == null) {
                                                        upTask = new UpTask(pics.get(i));
                                                        upTask.uoload(0);
                                                        tasks.put(pics.get(i).getBiaoshi(), upTask);
                                                    } else {
                                                        tasks.get(pics.get(i).getBiaoshi()).uoload(0);
                                                    }
                                                }

                                                // A poll still left from an earlier Msg_Start is
                                                // cancelled. With no network type no new one is
                                                // scheduled; the uploads started above are not
                                                // stopped.
                                                if (timer2 != null) {
                                                    timer2.cancel();
                                                    task2.cancel();
                                                    task2 = null;
                                                    timer2 = null;
                                                }
                                                if (NetState.GetNetworkType(APP.appOS).equals("")) {
                                                    return;
                                                }
                                                // Runs every 2000 ms from 0 ms on its own Timer
                                                // thread and hands the next step back to the
                                                // handler.
                                                timer2 = new Timer();
                                                task2 = new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        Log.e("upresCode", upresCode);
                                                        // Another Msg_Start runs a fresh database query, so
                                                        // passes go on while each one reports "1" and the
                                                        // query still returns Pics.
                                                        if (upresCode.equals("1")) {
                                                            Log.e("upresCode", upresCode + "跳");
                                                            upresCode = "0";
                                                            handler.sendEmptyMessage(Msg_Start);
                                                            timer2.cancel();
                                                            task2.cancel();
                                                            task2 = null;
                                                            timer2 = null;
                                                        } else if (upresCode.equals("3")) {
                                                            upresCode = "0";
                                                            handler.sendEmptyMessage(ERROR);
                                                            timer2.cancel();
                                                            task2.cancel();
                                                            task2 = null;
                                                            timer2 = null;
                                                        }
                                                    }
                                                };
                                                timer2.schedule(task2, 0, 2000);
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
                    } catch (Exception e) {
                        Log.e("string", e.toString() + "updata");
                    }
                    break;
                case Msg_Stop:
                    fileInfo = (Pic) msg.obj;
                    // Every UpTask in the map is paused, not only the one most recently created
                    // in Msg_Start; the next Msg_Start starts them again.
                    for (UpTask pausedTask : tasks.values()) {
                        pausedTask.isPause = true;
                    }
                    break;

                case ERROR:
                    // Closes the app's activities through ActivityManager, shows a short toast and
                    // opens DeBiao. FLAG_ACTIVITY_NEW_TASK is required because APP.appOS is a
                    // non-Activity context with no task of its own. The poll that sent ERROR has
                    // already cancelled itself.
                    ActivityManager.getInstance().exit();
                    Toast.makeText(APP.appOS, "Token失效了", Toast.LENGTH_SHORT).show();
                    APP.appOS.startActivity(new Intent(APP.appOS, DeBiao.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;

            }
            // Returning false lets Handler.handleMessage run as well, but the plain Handler built
            // here does nothing there.
            return false;
        }
    });
    static Timer timer2;
    private static TimerTask task2;

    /**
     * Runs on UpTask.mExecutorservice because it makes blocking database and Retrofit calls. token
     * is reset at the start of each run and is read later by task0 on a Timer thread.
     */
    static class InitThread implements Runnable {
        boolean token = false;

        @Override
        public void run() {
            // Lowers the executor thread to background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            jiluzhuangta = "0";
            token=false;
            // Every Pic from queryallpic_l gets success 0 and is written back in one updatePic
            // call before any group is sent, so a 3 mark from an earlier run is cleared.
            List<Pic> pics = UserDatabase.getInstance()
                    .getPicDao().queryallpic_l();
            for (int i = 0; i < pics.size(); i++) {
                pics.get(i).setSuccess(0);
            }
            UserDatabase.getInstance()
                    .getPicDao().updatePic(pics);
            // Group ids whose record request succeeded. task0 removes exactly these from the
            // stored list, so any id that failed stays for the next run.
            List<Integer> arrayList= new ArrayList<>();
            String group = (String) SharedPrefsUtil.getParam(APP.appOS, "group", "[]");
            assert group != null;
            // An empty JSON array, which is also what a never stored "group" reads as, means no
            // group is waiting for a record, so this step counts as finished at once.
            if (!group.equals("[]")) {

                List<Integer> groupIds = JSON.parseArray(group, Integer.class);
                for (int i = 0; i < groupIds.size(); i++) {
                    // Every outcome for the last group id ends the loop. Earlier ids never stop
                    // the loop, and a failure there leaves that id in "group" for the next run.
                    if (i == groupIds.size() - 1) {
                        // The request uses only the fields of the group's first Pic, and every Pic
                        // of that group then gets the same medical record id.
                        List<Pic> pics1 = UserDatabase.getInstance()
                                .getPicDao().queryAllPicBygroup(groupIds.get(i), HttpConfig.Userid);
                        if (pics1.size() > 0) {
                            file file = RetrofitManager.getInstance().file().create(file.class);
                            Call<addMedicalRecordsAndPatientsUsingPOST> requestBodyCall = file.addMedicalRecordsAndPatientsUsingPOST(pics1.get(0).getShoucijiuzhenid(), pics1.get(0).getHuanzhename(), pics1.get(0).getHuanzheoid(), pics1.get(0).getJiuzhenleixingid(), pics1.get(0).getJiuzhenzhuangtaiid(), pics1.get(0).getHuanzhetel());
                            try {
                                // execute() blocks this thread until the response arrives, so the
                                // groups are sent one after another.
                                Response<addMedicalRecordsAndPatientsUsingPOST> execute = requestBodyCall.execute();
                                // Only HTTP 200 with resCode SUCCESS counts as sent. A token error
                                // code sets token and changes no Pic. Any other resCode, or any
                                // other HTTP status, marks every Pic of the group with success 3.
                                if (execute.isSuccessful()&&execute.code()==200 ) {
                                    addMedicalRecordsAndPatientsUsingPOST body = execute.body();
                                    if (body.getResCode().equals(HttpCode.SUCCESS)) {
                                        addMedicalRecordsAndPatientsUsingPOST.ResBodyBean resContent = body.getResBody();
                                        // Set here as well as after the loop. A success on the
                                        // last id therefore finishes the step even when an earlier
                                        // id had a token error, and task0 then sends BiaoShi
                                        // instead of ERROR.
                                        jiluzhuangta = "1";
                                        for (int i1 = 0; i1 < pics1.size(); i1++) {
                                            pics1.get(i1).setRecordid(resContent.getMedicalRecordsId());
                                        }
                                        UserDatabase.getInstance()
                                                .getPicDao().updatePicList(pics1);
                                        arrayList.add(groupIds.get(i));
                                        break;
                                    } else {
                                        if (body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || body.getResCode().equals(HttpCode.ERROR_GET_TOKEN)){
                                            Log.e("string", body.getResCode() + "tokenshibai");
                                            token=true;
                                        }else {
                                            for (int i1=0;i1<pics1.size();i1++){
                                                pics1.get(i1).setSuccess(3);
                                            }
                                            UserDatabase.getInstance()
                                                    .getPicDao().updatePic(pics1);
                                        }
                                        break;
                                    }
                                } else {
                                    for (int i1=0;i1<pics1.size();i1++){
                                        pics1.get(i1).setSuccess(3);
                                    }
                                    UserDatabase.getInstance()
                                            .getPicDao().updatePic(pics1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        break;
                    } else {
                        // Same request and outcomes as for the last id, except that a success
                        // neither breaks the loop nor sets jiluzhuangta.
                        List<Pic> pics1 = UserDatabase.getInstance()
                                .getPicDao().queryAllPicBygroup(groupIds.get(i), HttpConfig.Userid);
                        if (pics1.size() > 0) {
                            file file = RetrofitManager.getInstance().file().create(file.class);
                            Call<addMedicalRecordsAndPatientsUsingPOST> requestBodyCall = file.addMedicalRecordsAndPatientsUsingPOST(pics1.get(0).getShoucijiuzhenid(), pics1.get(0).getHuanzhename(), pics1.get(0).getHuanzheoid(), pics1.get(0).getJiuzhenleixingid(), pics1.get(0).getJiuzhenzhuangtaiid(), pics1.get(0).getHuanzhetel());
                            try {
                                Response<addMedicalRecordsAndPatientsUsingPOST> execute = requestBodyCall.execute();
                                if (execute.isSuccessful() && execute.code() == 200) {
                                    addMedicalRecordsAndPatientsUsingPOST body = execute.body();
                                    if (body.getResCode().equals(HttpCode.SUCCESS)) {
                                        addMedicalRecordsAndPatientsUsingPOST.ResBodyBean resContent = body.getResBody();
                                        for (int i1 = 0; i1 < pics1.size(); i1++) {
                                            pics1.get(i1).setRecordid(resContent.getMedicalRecordsId());
                                        }
                                        UserDatabase.getInstance()
                                                .getPicDao().updatePicList(pics1);
                                        arrayList.add(groupIds.get(i));
                                    } else {
                                        if (body.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN) || body.getResCode().equals(HttpCode.ERROR_GET_TOKEN)) {
                                            Log.e("string", body.getResCode() + "tokenshibai");
                                            token = true;
                                        } else {
                                            for (int i1 = 0; i1 < pics1.size(); i1++) {
                                                pics1.get(i1).setSuccess(3);
                                            }
                                            UserDatabase.getInstance().getPicDao().updatePic(pics1);
                                        }
                                    }
                                } else {
                                    for (int i1 = 0; i1 < pics1.size(); i1++) {
                                        pics1.get(i1).setSuccess(3);
                                    }
                                    UserDatabase.getInstance()
                                            .getPicDao().updatePic(pics1);
                                }
                            } catch (Exception e) {
                                // Besides logging, this cancels timer0, which this run schedules
                                // only after the loop. The loop then continues with the next id.
                                if (timer0 != null) {
                                    timer0.cancel();
                                    task0.cancel();
                                    task0 = null;
                                    timer0 = null;
                                }
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Unless a token error code was read, this step is finished whatever became of the
                // last group; a group that failed stays in "group" for the next run.
                if (!token) {
                    jiluzhuangta = "1";
                }
            } else {
                jiluzhuangta= "1";
            }
            // jiluzhuangta and token are both settled before this is scheduled, so the poll acts
            // on its first run at 0 ms unless another InitThread resets jiluzhuangta in the
            // meantime. It runs on a new Timer thread, and its result goes through the handler.
            timer0 = new Timer();
            task0 = new TimerTask() {
                @Override
                public void run() {
                    // task0 ends in one of two states: jiluzhuangta is "1" (the groups were sent
                    // without a token error code, or "group" held "[]"), or token was set by a
                    // token error code.
                    if (jiluzhuangta.equals("1")) {
                        // Re-reads "group" instead of reusing groupIds from the run, so ids stored
                        // in the meantime are kept and only the ids in arrayList are removed. For
                        // example, stored [4,7,9] with 4 and 9 sent leaves [7].
                        String group = (String) SharedPrefsUtil.getParam(APP.appOS, "group", "[]");
                        List<Integer> groupIds = JSON.parseArray(group, Integer.class);
                        groupIds.removeAll(arrayList);
                        SharedPrefsUtil.setParam(APP.appOS, "group", JSON.toJSONString(groupIds));
                        // BiaoShi starts the flag step on the handler thread.
                        handler.sendEmptyMessageDelayed(BiaoShi, 0);
                        timer0.cancel();
                        task0.cancel();
                        task0 = null;
                        timer0 = null;
                    }else {
                        if (token){
                            handler.sendEmptyMessageDelayed(ERROR, 0);
                            timer0.cancel();
                            task0.cancel();
                            task0 = null;
                            timer0 = null;
                        }
                    }
                }
            };
            timer0.schedule(task0, 0, 1000);
            // Without a network type, the poll is cancelled right after scheduling. Its first run
            // is due at 0 ms, so it may already have sent its message.
            if (NetState.GetNetworkType(APP.appOS).equals("")){
                if (timer0 != null) {
                    timer0.cancel();
                    task0.cancel();
                    task0 = null;
                    timer0 = null;
                }
            }
        }

    }



    /**
     * Cancels and nulls all three Timer/TimerTask pairs, checking each field on its own so a pair
     * left half-cleared is still handled. After this, no scheduled poll runs again until a new one
     * is created.
     */
    private static void StopTime() {
        if (timer0 != null) {
            timer0.cancel();
            timer0 = null;
        }
        if (task0 != null) {
            task0.cancel();
            task0 = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (task2 != null) {
            task2.cancel();
            task2 = null;
        }
    }

    @Override
    public void onDestroy() {
        Log.e("service", "onDestroy");
        super.onDestroy();
        if (timer0 != null) {
            timer0.cancel();
            timer0 = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each time it is started, it enters the foreground with SERVICE_ID, leaves it with
     * stopForeground(true), which removes its notification, and stops itself.
     */
    public static class LastingInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }


        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            // Binding is not supported, and returning null tells the system that no client can
            // bind.
            return null;
        }
    }

}
