/*
 * Asks the server for an identifier for one Pic's upload on the shared UpTask executor, then saves
 * it into the Pic and the database. It reports back through static flags on UpLoadService.
 * getbiaoshi queues an InitThreadBiaoshi that runs the blocking request. Failures mark the Pic
 * with status 3 and persist that instead.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.service;

import android.os.Process;
import android.util.Log;

import com.garnenor.debiao.debiao.bean.GetFileme;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.table.Pic;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.file;

import retrofit2.Call;
import retrofit2.Response;

public class GetBiaoShi {

    String fileName;
    int size;
    int recordid;
    int pid;
    int type;
    Pic pic;
    public GetBiaoShi(String fileName,  int size, int recordid, int pid, int type, Pic pic) {
        this.fileName = fileName;
        this.size = size;
        this.recordid = recordid;
        this.pid = pid;
        this.type = type;
        this.pic = pic;
    }


    /**
     * Both values of i queue the same task. i only decides which UpLoadService flag is set when
     * the request finishes: 1 sets biaoshiFlag1 and 2 sets biaoshiFlag2.
     */
    public void getbiaoshi(int i) {
        if (i == 1) {
            UpTask.mExecutorservice.submit(new InitThreadBiaoshi(i));
        } else {
            UpTask.mExecutorservice.submit(new InitThreadBiaoshi(i));
        }
    }


    class InitThreadBiaoshi implements Runnable {
        int i;
        public InitThreadBiaoshi(int i) {
            this.i = i;
        }
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            GetFileme getFileme = null;
            Log.e("string", pic.getName()+"getbiaoshi");
            file callfile = RetrofitManager.getInstance().file().create(file.class);
            // The request reads name, size, record id, pid and type from pic, and the name gets a
            // .jpeg suffix.
            Call<GetFileme> call = callfile.getFileMes(pic.getName() + ".jpeg", pic.getSize(), pic.getRecordid(), pic.getPid(), pic.getType());
            try {
                // execute blocks this worker thread until the reply arrives.
                Response<GetFileme> execute = call.execute();
                if (execute.isSuccessful()) {
                    if (execute.code() == 200) {
                        getFileme = execute.body();
                        if (getFileme.getResCode().equals(HttpCode.SUCCESS)) {
                            int resBody = getFileme.getResBody();
                            // The returned number becomes the Pic's biaoshi, the key
                            // UploadPicAdapter.updataprogrocess uses to find its row.
                            pic.setBiaoshi(resBody);
                            UserDatabase.getInstance().getPicDao().updatePic(pic);
                        } else {
                            if(getFileme.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN)){
                                // For an i of 1, this "3" is overwritten with "1" further down
                                // before run returns, so it stays visible only when i is 2.
                                UpLoadService.biaoshiFlag1 = "3";
                                pic.setSuccess(3);
                                UserDatabase.getInstance().getPicDao().updatePic(pic);
                                Log.e("string", "Token");
                            }else {
                                pic.setSuccess(3);
                                UserDatabase.getInstance().getPicDao().updatePic(pic);
                            }

                        }
                    } else {
                        pic.setSuccess(3);
                        UserDatabase.getInstance().getPicDao().updatePic(pic);

                    }
                    // Reached after success or any handled failure, so the flag is set either way.
                    if (i == 1) {
                        UpLoadService.biaoshiFlag1 = "1";
                    } else if (i == 2) {
                        UpLoadService.biaoshiFlag2 = "2";
                    }
                } else {
                    pic.setSuccess(3);
                    UserDatabase.getInstance().getPicDao().updatePic(pic);
                    if (i == 1) {
                        UpLoadService.biaoshiFlag1 = "1";
                    } else if (i == 2) {
                        UpLoadService.biaoshiFlag2 = "2";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


}
