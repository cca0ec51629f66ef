/*
 * A subclass sets interfaceUrl, and optionally dataHandler and dataMessage, then calls
 * RunDataAsync. On the new thread PacketData fills optData, and the body is posted and parsed into
 * outJsonObject. ParsReturnData then runs even after a failed request, so it must cope with a null
 * outJsonObject. The resulting Message goes to dataHandler, which handles it on the handler's own
 * thread.
 */
package com.renvora.plat.dataopt;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 接口请求基类：子类在 PacketData 中填写 optData，在 ParsReturnData 中把 outJsonObject 转成 dataMessage。
 * RunDataAsync 在后台线程把 optData 以 JSON POST 到 interfaceUrl，结果交给 dataHandler。
 */
public abstract class JngsJsonBase {
    public String interfaceUrl;
    public JSONObject optData = new JSONObject();
    public JSONObject outJsonObject;
    public String recvString;
    public Message dataMessage;
    public Handler dataHandler;
    protected String LogTAG = getClass().getSimpleName();

    public abstract void PacketData();

    public abstract boolean ParsReturnData();

    //开启数据处理线程
    public void RunDataAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RunData();
            }
        }, "JngsJsonBase").start();
    }

    private void RunData() {
        // Cleared first so that running the same object again cannot parse the previous reply.
        outJsonObject = null;
        recvString = null;
        try {
            PacketData();
            recvString = post(interfaceUrl, optData.toJSONString());
            outJsonObject = JSON.parseObject(recvString);
        } catch (Exception ex) {
            Log.e(LogTAG, "request failed: " + ex);
        }
        boolean parsed = false;
        try {
            parsed = ParsReturnData();
        } catch (Exception ex) {
            Log.e(LogTAG, "parse failed: " + ex);
        }
        // A subclass may fill dataMessage in ParsReturnData or before the run; otherwise an empty
        // Message is created here.
        if (dataMessage == null) {
            dataMessage = new Message();
        }
        // If there is no reply or ParsReturnData returned false, and arg1 is still 0, it becomes
        // -1 with the raw text, possibly null, in obj. An arg1 the subclass set is kept as it is.
        if ((outJsonObject == null || !parsed) && dataMessage.arg1 == 0) {
            dataMessage.arg1 = -1;   // 无应答或解析失败
            dataMessage.obj = recvString;
        }
        // Without a handler the result is left only in the public fields.
        if (dataHandler != null) {
            dataHandler.sendMessage(dataMessage);
        }
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting may wait up to 15 s, and each read up to 30 s, before throwing.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // getInputStream throws for an HTTP error status. A 4xx or 5xx reply therefore reaches
            // RunData as an exception and is logged as a failed request.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // Copies the reply in 4 KB chunks until read stops returning bytes; it returns -1
                // at end of stream.
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
