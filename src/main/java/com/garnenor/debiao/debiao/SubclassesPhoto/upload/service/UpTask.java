/*
 * Uploads one stored Pic to the server's doUpload endpoint in blocks, on a shared pool of two
 * threads, and writes its progress and status back through PicDao. uoload submits an UpLoadThread,
 * whose run checks the network and the pic's biaoshi. uppic then marks the pic as uploading and
 * calls upfile, which posts one block per request and calls itself again with the offset the
 * server returns, until that offset reaches the file size. The pause flag is read before each
 * block and after upfile returns. Server result codes decide whether the row and local file are
 * deleted, reset or marked failed, and UpLoadService.upresCode is shared state written from here.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.service;

import android.os.Process;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.Utils.NetState;
import com.garnenor.debiao.base.APP;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.bean.DoUpload;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.dao.PicDao;
import com.garnenor.debiao.debiao.db.table.Pic;
import com.garnenor.debiao.http.HttpCode;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpTask
{
    /**
     * Set once per process from the clock when the class loads. MEDIA_TYPE_MULTIPART puts it in
     * the block part's content type, while MultipartBody.Builder writes its own boundary for the
     * form body.
     */
    static String BOUNDARY = "----------" + System.currentTimeMillis();
    public static final MediaType MEDIA_TYPE_MULTIPART = MediaType.parse("multipart/form-data;boundary=" + BOUNDARY);
    /**
     * Static, so every UpTask shares these two threads: at most two uploads run at once, and
     * further submits wait in the pool's queue.
     */
    public static ExecutorService mExecutorservice = Executors.newFixedThreadPool(2);

    private Timer mTimer;
    private Pic pic;
    private OkHttpClient mClient;
    int position;
    private final PicDao picDao;
    /**
     * Volatile because it is written outside the worker and read by the worker between blocks;
     * uoload clears it.
     */
    public volatile boolean isPause = false;
    /**
     * Uses the client returned by RetrofitManager.getMclient as it is.
     */
    public UpTask(Pic pic)
    {
        this.mTimer = new Timer();
        this.pic = pic;
        picDao = UserDatabase.getInstance().getPicDao();
        if (mClient == null)
            mClient = RetrofitManager.getMclient();
    }

    /**
     * The tag argument only selects this overload, which builds its own client with 30 second
     * connect and write timeouts, a one minute read timeout and an Authorization header.
     */
    public UpTask(Pic pic, String tag)
    {
        this.mTimer = new Timer();
        this.pic = pic;
        picDao = UserDatabase.getInstance().getPicDao();
        if (mClient == null)
            mClient = new OkHttpClient.Builder()
                    .sslSocketFactory(RetrofitManager.getSSLCertifcation())
                    .hostnameVerifier(new UnSafeHostnameVerifier())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .addInterceptor(new Interceptor()
                    {
                        @Override
                        public Response intercept(Chain chain) throws IOException
                        {
                            Request original = chain.request();
                            // HttpConfig.Token is read on every request, so a token changed after
                            // construction is still sent. header replaces any Authorization
                            // already set, and the method and body are carried over unchanged.
                            Request request = original.newBuilder()
                                    .header("Authorization", HttpConfig.Token)
                                    .method(original.method(), original.body())
                                    .build();
                            return chain.proceed(request);
                        }
                    }).build();
    }

    private synchronized void checkthreadfinshed() {
    }

    /**
     * Both types submit the same runnable; type only decides whether upresCode becomes "1" after
     * uppic. A start ends an earlier pause.
     */
    public void uoload(int type)
    {
        // Cleared before submitting, so the first isPause check in upfile passes even if the
        // runnable waits in the queue behind two running uploads.
        isPause = false;
        if (type == 1)
            mExecutorservice.submit(new UpLoadThread(type));
        else
            mExecutorservice.submit(new UpLoadThread(type));
    }

    public void setposition(int position)
    {
        this.position = position;
    }

    /**
     * Adds each entry as a part with only a Content-Disposition header and a body with no media
     * type; a null or empty map adds nothing.
     */
    private void addParams(MultipartBody.Builder builder, Map<String, String> params)
    {
        if (params != null && !params.isEmpty())
        {
            for (String key : params.keySet())
            {
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, params.get(key)));
            }
        }
    }


    /**
     * Runs one upload attempt for the enclosing pic; type only matters after uppic returns.
     */
    class UpLoadThread implements Runnable
    {
        int type;
        public UpLoadThread(int type){
            this.type = type;
        }
        @Override
        public void run()
        {
            // With an empty network type the pic is stored with status 3 and no request is made.
            if (NetState.GetNetworkType(APP.appOS).equals(""))
            {
                pic.setSuccess(3);
                picDao.updatePic(pic);
            }
            else
            {
                // The background priority stays on this pool thread for any later runnables it
                // runs.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // A biaoshi of 0 skips the upload and leaves the status untouched. The
                // ERROR_FILE_ID and ERROR_FILE_LENTH branches in upfile set it to 0, so later runs
                // skip such pics.
                if (pic.getBiaoshi() != 0)
                {
                    uppic();
                    // Set once uppic returns, unless a token error wrote "3", which ends at login,
                    // or the upload was paused, which waits for the next start.
                    if (type==1 && !isPause && !UpLoadService.upresCode.equals("3"))
                        UpLoadService.upresCode = "1";
                }
            }
        }


        private void uppic()
        {
            // Status 1 is stored before any request. A token error writes no status of its own, so
            // it leaves the row at 1 unless the pause branch below applies.
            pic.setSuccess(1);
            picDao.updatePic(pic);
            File file = new File( pic.getPath() );
            try
            {
                upfile(file);
            }
            catch (Exception e)
            {
                // Reached by what upfile throws outside its own IOException handler, such as a
                // failing block read or JSON parse, and stores status 3.
                pic.setSuccess(3);
                picDao.updatePic(pic);
                e.printStackTrace();
            }
            // upfile stops before the next block once paused; the pause then overwrites any
            // status upfile wrote with 0.
            if (isPause)
            {
                pic.setSuccess(0);
                picDao.updatePic(pic);
            }
            else
            {
                checkthreadfinshed();
            }
        }

        /**
         * 1 MiB per request: a 5,500,000 byte file takes six requests if the server advances by
         * whole blocks, the last one carrying the remaining 257,120 bytes.
         */
        private int blockSize = 1024 * 1024;
        // Uploads the file in blocks, resuming from the stored offset and recursing until the server has it all
        private void upfile(File file) throws Exception
        {
            // Checked at the start of each call, so a pause takes effect before the next block is
            // sent, never in the middle of a request.
            if (isPause)
                return;

            Map<String, String> params = new HashMap<>();
            // The server identifies the upload by biaoshi, sent as text.
            params.put("id", "" + pic.getBiaoshi());
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            addParams(builder, params);

            // The offset is havesize, which each server reply resets, so a restarted task resumes
            // where the server says the file stopped.
            byte[] mBlock = FileUtils.getBlock(pic.getHavesize(), file, blockSize);
            RequestBody rb = RequestBody.create(MEDIA_TYPE_MULTIPART, mBlock);
            builder.addFormDataPart("myfile", pic.getName() + ".jpeg", rb);

            Request request = new Request.Builder().url(HttpConfig.file() + "doUpload")
                    .post(builder.build()).build();

            try
            {

                        // execute blocks this pool thread until the response arrives or a timeout
                        // fires.
                        okhttp3.Call call = mClient.newCall(request);
                        Response response = call.execute();
                // Only code 200 is parsed; any other 2xx code writes nothing, which leaves the
                // status at 1.
                if (response.isSuccessful())
                {
                    if (response.code() == 200)
                    {
                        ResponseBody body = response.body();
                        String string = body.string();
                        DoUpload doUpload = JSONObject.parseObject(string, DoUpload.class);
                        Log.e("string", doUpload.getResCode() + doUpload.getResMsg());
                        if (doUpload.getResCode().equals(HttpCode.SUCCESS))
                        {
                            DoUpload.ResBodyBean resBody = doUpload.getResBody();
                            if (resBody != null)
                            {
                                // Example: with fileSize 3,000,000, havesize is 2,097,152 after
                                // two blocks; the third reply reports 3,000,000, so the row and
                                // file are deleted instead of recursing. Each further block adds
                                // one stack frame.
                                pic.setHavesize(resBody.getCurrentFileLength());
                                UserDatabase.getInstance().getPicDao().updatePic(pic);
                                // If currentFileLength exceeds fileSize, neither branch runs and
                                // only the new havesize is kept.
                                if (resBody.getCurrentFileLength() < resBody.getFileSize())
                                {
                                    upfile(file);
                                }
                                else if(resBody.getCurrentFileLength() == resBody.getFileSize())
                                {
                                    // The database row is removed first, then the local file at
                                    // the pic's path.
                                    UserDatabase.getInstance().getPicDao().deletePic(pic);
                                    FileUtils.deleteSingleFile(pic.getPath());
                                }
                            }

                        }
                        else if (doUpload.getResCode().equals(HttpCode.WENJIANSHANGCHUANWANBI))
                        {
                            UserDatabase.getInstance().getPicDao().deletePic(pic);
                            FileUtils.deleteSingleFile(pic.getPath());
                        }
                        else if (doUpload.getResCode().equals(HttpCode.ERROR_FILE_ID))
                        {
                            // biaoshi and havesize go back to 0 with status 2, and run skips this
                            // pic until a new biaoshi is set.
                            pic.setBiaoshi(0);
                            pic.setSuccess(2);
                            pic.setHavesize(0);
                            picDao.updatePic(pic);
                        }
                        else if (doUpload.getResCode().equals(HttpCode.ERROR_FILE_LENTH))
                        {
                            pic.setBiaoshi(0);
                            pic.setSuccess(2);
                            pic.setHavesize(0);
                            picDao.updatePic(pic);
                        }
                        else if (doUpload.getResCode().equals(HttpCode.ERROR))
                        {
                            // Unlike the two cases above, biaoshi is kept, so a later run starts
                            // again from offset 0 with the same id.
                            pic.setSuccess(2);
                            pic.setHavesize(0);
                            picDao.updatePic(pic);
                        }
                        else if (doUpload.getResCode().equals(HttpCode.ERROR_CHECK_TOKEN))
                        {
                            // No status is written here, and run reads this value and does not
                            // overwrite it with "1".
                            UpLoadService.upresCode = "3";
                        }
                        else
                        {
                            // Any other code stores status 2 but keeps havesize, so a later run
                            // resumes from the stored offset.
                            pic.setSuccess(2);
                            picDao.updatePic(pic);
                        }

                        Log.e("string", string);
                    }
                }
                else
                {
                    // A non-2xx reply stores status 3 without reading the body, the same as an
                    // IOException below.
                    pic.setSuccess(3);
                    picDao.updatePic(pic);
                    Log.e("string", "断点续传");
                }

            }
            catch (IOException e)
            {
                pic.setSuccess(3);
                picDao.updatePic(pic);
                e.printStackTrace();
            }

        }
    }


    /**
     * Logs the host and the session, then returns the platform default verifier's result for them.
     */
    private class UnSafeHostnameVerifier implements HostnameVerifier
    {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            Log.e("ssl", hostname);
            Log.e("ssl", session.toString());
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

    }

}
