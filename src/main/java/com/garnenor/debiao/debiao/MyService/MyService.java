/*
 * A started, unbound service (onBind returns null) that reacts to two intent actions, each
 * carrying a Pic under the "fileInfo" extra. ACTION_STOP looks up the Pic's id in the tasks map
 * and, if an UpTask is registered there, sets its isPause flag. ACTION_START only logs. InitThread
 * runs a DAO query on its own thread when started.
 */
package com.garnenor.debiao.debiao.MyService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.garnenor.debiao.debiao.SubclassesPhoto.upload.service.UpTask;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.table.Pic;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyService extends Service {
    /**
     * Keyed by Pic id, and a LinkedHashMap keeps entries in insertion order.
     */
    Map<Integer, UpTask> tasks=new LinkedHashMap<Integer,UpTask>();
    public static final String ACTION_START="ACTION_START";
    public static final String ACTION_STOP="ACTION_STOP";
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both actions read a Pic from the "fileInfo" extra. The start branch only logs it.
        // A sticky restart after the process died delivers no intent.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        if (ACTION_START.equals(intent.getAction())){
            Pic fileInfo= (Pic) intent.getSerializableExtra("fileInfo");
            Log.e("test",fileInfo.toString());
        }else if(ACTION_STOP.equals(intent.getAction())){
            Pic fileInfo= (Pic) intent.getSerializableExtra("fileInfo");
            Log.e("test",fileInfo.toString());
            // An id with no entry gives null, so stopping an unknown upload does nothing.
            UpTask task=tasks.get(fileInfo.getId());
            if(task!=null){
                task.isPause=true;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Runs the DAO query on its own thread rather than the caller's.
     */
    class InitThread extends Thread{
        private Pic pic=null;
        public InitThread(Pic pic){
            this.pic=pic;
        }
        @Override
        public void run() {
            UserDatabase.getInstance().getPicDao().queryAllPicNoRecordid();
        }
    }
}
