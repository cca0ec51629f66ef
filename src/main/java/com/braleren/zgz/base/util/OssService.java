/*
 * Uploads local files to Alibaba Cloud OSS. The constructor rewrites the endpoint and STS address
 * from an optional backend setting. initOSSClient must then build the client before beginupload is
 * called. setProgressCallback can be called at any time, since each progress and success event
 * reads the current callback. Upload failures are logged and shown as a Toast, without reaching
 * the progress callback.
 */
package com.braleren.zgz.base.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.renvora.plat.data.Const;

/**
 * 阿里云 OSS 上传：凭证取自 STS 服务器，本地文件异步上传到 bucket 的 objectKey，
 * 进度经 ProgressCallback 报出（0~100，100.0 只在上传成功后报一次）。
 * 给出设置 zgz.backend（Const.BACKEND_PROPERTY）时，STS 地址的 scheme://host:port 换成该地址的，
 * endpoint 的 scheme 也换成该地址的，OSS 请求以该主机为 HTTP 代理发出（SDK 对 IP 地址的 endpoint 发出的路径是 "//key"，服务端无法按路径分派）。
 */
public class OssService {
    public interface ProgressCallback {
        void onProgressCallback(double progress);
    }

    private final Context context;
    private final String endpoint;
    private final String bucketName;
    private final String stsServer;
    private final Uri backend;
    private OSS oss;
    private ProgressCallback progressCallback;

    public OssService(Context context, String endpoint, String bucketName, String stsServer) {
        // The application context is kept so the service does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.bucketName = bucketName;
        String setting = System.getProperty(Const.BACKEND_PROPERTY);
        // An empty setting counts as unset.
        this.backend = setting == null || setting.isEmpty() ? null : Uri.parse(setting);
        // Only the scheme changes and the host stays; for example an https endpoint becomes http
        // when the setting uses http.
        this.endpoint = backend == null ? endpoint : Uri.parse(endpoint).buildUpon()
                .scheme(backend.getScheme()).build().toString();
        // Scheme, host and port are taken from the setting, while the path and query of the STS
        // address are kept.
        this.stsServer = backend == null ? stsServer : Uri.parse(stsServer).buildUpon()
                .scheme(backend.getScheme()).encodedAuthority(backend.getEncodedAuthority()).build().toString();
    }

    public void initOSSClient() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        if (backend != null) {
            //OSS 请求经代理发到后台主机
            conf.setProxyHost(backend.getHost());
            // getPort is -1 when the setting names no port, and that value is passed on as it is.
            conf.setProxyPort(backend.getPort());
            conf.setHttpDnsEnable(false);
        }
        // Replaces any earlier client; the provider fetches credentials from stsServer.
        oss = new OSSClient(context, endpoint, new OSSAuthCredentialsProvider(stsServer), conf);
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void beginupload(final Context context, String objectKey, String localPath) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Only partial progress is reported here; e.g. 512 of 2048 bytes gives 25.0, while
                // the final 100.0 comes from onSuccess alone.
                if (progressCallback != null && currentSize < totalSize) {
                    progressCallback.onProgressCallback(currentSize * 100.0 / totalSize);
                }
            }
        });
        // Uses oss, so initOSSClient must have run first or this throws NullPointerException.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (progressCallback != null) {
                    progressCallback.onProgressCallback(100.0);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Logs whichever exception is present, preferring the client-side one.
                Log.e("OssService", "上传失败 " + request.getObjectKey(), clientException != null ? clientException : serviceException);
                // Posted to the main looper so the Toast is built on the UI thread whatever thread
                // runs this callback; it uses the context passed to beginupload, not the stored
                // one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
