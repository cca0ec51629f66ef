/*
 * Downloads an update package from the URL passed in the launching intent, shows the percentage on
 * a progress bar and, when the download completes, hands the saved file to the system package
 * installer. onCreate encodes the URL with StringUtils.utf8Encode and starts downfiles only when
 * that returns non-null. downfiles registers a ProgressManager listener keyed by that URL string,
 * then streams the response body to a file on a background thread. The listener, the request and
 * the file name all derive from the same downURL value, so the progress and error events reach the
 * listener. Any failure reveals fanhui_l with a retry message, and queding closes the screen with
 * RESULT_OK.
 */
package com.braleren.zgz.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvora.plat.util.StringUtils;
import com.renvora.plat.util.Tools;
import com.braleren.zgz.R;
import com.braleren.zgz.base.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Zidongshengji_Activity extends Activity {
    private ProgressBar xiazaijindu;
    private TextView resultView;
    /**
     * Holds the raw URL from the intent until onCreate replaces it with the encoded form; the
     * listener key, the request URL and the saved file name all come from it.
     */
    private String downURL = "";
    private LinearLayout fanhui_l;
    private TextView tishi_text;
    /**
     * Built in downfiles through ProgressManager, so response bodies report progress to listeners
     * registered for their URL.
     */
    private OkHttpClient mOkHttpClient;
    private TextView queding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shengji);
        fanhui_l=(LinearLayout)findViewById(R.id.fanhui_l);
        tishi_text=(TextView)findViewById(R.id.tishi_text);
        queding=(TextView)findViewById(R.id.queding);
        xiazaijindu=(ProgressBar) findViewById(R.id.xiazaijindu);
        xiazaijindu.setMax(100);
        resultView=(TextView)findViewById(R.id.resultView);
        downURL=getIntent().getStringExtra("downURL");
        // A null result counts as an encoding failure: no download starts and the retry hint is
        // shown instead.
        String downURL1=StringUtils.utf8Encode(downURL);
        if(downURL1!=null){//转码成功
            downURL=downURL1;
            //下载安装包
            downfiles();
        }else{
            tishi_text.setText("更新失败，请返回重试!");
            fanhui_l.setVisibility(View.VISIBLE);
        }

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to the caller whether or not the download has finished.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    //文件是否存在
    public boolean fileIsExists(String filename){
        // Returns false both when the file is missing and when the lookup throws, so a failed
        // lookup counts as missing.
        try{
            File f= Tools.getImageFileByName(filename);
            if(!f.exists())
            {
                return false;
            }
        }catch (Exception ex){
            return false;
        }
        return true;
    }
    //下载安装包并保存到本地
    private void downfiles() {

        // Wrapping the builder with ProgressManager lets the response body report progress to the
        // listener added below.
        mOkHttpClient = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build();

        // Registered before the thread starts, so no early progress is missed; the key must be the
        // same string later passed to Request.Builder().url.
        ProgressManager.getInstance().addResponseListener(downURL, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                final int prees=progressInfo.getPercent();
                xiazaijindu.setProgress(prees);
                resultView.setText(prees+"%");

                // On completion the file name is rebuilt the way the writer thread builds it, from
                // the text after the last '/', e.g. a URL ending in /app/v2.apk gives v2.apk.
                if(progressInfo.isFinish()){
                    //下载完成进行安装
                    try {
                        // Encodes once more exactly as the writer thread does before it takes the
                        // name, so both sides arrive at the same file.
                        String downd= StringUtils.utf8Encode(downURL);//转码
                        String filename = downd.substring(downd.lastIndexOf('/') + 1);
                        if(fileIsExists(filename)){
                            String path =Tools.getImageFileByName(filename).getAbsolutePath();
                            File file = new File(path);
                            if(file.exists()) {
                                // The new-task flag and the read grant let the installer open the
                                // content URI from FileUtil.getUriForFile, and the package-archive
                                // MIME type routes it to the installer.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri data = FileUtil.getUriForFile(getApplicationContext(), file);
                                intent.setDataAndType(data, "application/vnd.android.package-archive");
                                startActivity(intent);
                            }

                        }else{
                            tishi_text.setText("更新信息失败，请返回重试!");
                            fanhui_l.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception ex){
                        tishi_text.setText("更新信息失败，请返回重试!");
                        fanhui_l.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(long id, Exception e) {
                tishi_text.setText("更新失败，请返回重试!");
                fanhui_l.setVisibility(View.VISIBLE);
            }
        });


        // execute() blocks, so the request and the file writing run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                FileOutputStream fos = null;
                try {

                    Request request = new Request.Builder().url(downURL).build();
                    response = mOkHttpClient.newCall(request).execute();
                    // A non-2xx status is thrown as an IOException so it takes the same error path
                    // as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    InputStream is = response.body().byteStream();

                    String downs=StringUtils.utf8Encode(downURL);
                    String filename = downs.substring(downs.lastIndexOf('/') + 1);
                    File file =Tools.getImageFileByName(filename);

                    fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();

                    // 下载后进行关闭
                    fos.close();
                    bis.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();

                    // Sends the failure to the listener's onError, which shows the retry hint.
                    ProgressManager.getInstance().notifyOnErorr(downURL, e);
                } finally {
                    // Closes the output stream and the response body even if copying throws
                    // partway; closing fos again after the normal path has no further effect on a
                    // FileOutputStream.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                }
            }
        }).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
