// Stand-in for ProgressManager (not served): an OkHttp interceptor that counts the bytes of each
// response as they are read and tells the listeners added for that URL on the main thread.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners are held in a plain HashMap keyed by URL, so they stay until the manager goes. The
     * library keeps its URL keys in a WeakHashMap.
     */
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                List<ProgressListener> listeners = listenersOf(chain.request().url().toString());
                if (listeners.isEmpty() || response.body() == null) {
                    return response;
                }
                return response.newBuilder().body(new ProgressBody(response.body(), listeners)).build();
            }
        });
    }

    public synchronized void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners = responseListeners.get(url);
        if (listeners == null) {
            listeners = new ArrayList<>();
            responseListeners.put(url, listeners);
        }
        listeners.add(listener);
    }

    /** Tells the listeners of the URL that its download failed; there is no request id (-1). */
    public void notifyOnErorr(String url, final Exception e) {
        for (final ProgressListener listener : listenersOf(url)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(-1, e);
                }
            });
        }
    }

    private synchronized List<ProgressListener> listenersOf(String url) {
        List<ProgressListener> listeners = responseListeners.get(url);
        return listeners == null ? new ArrayList<ProgressListener>() : new ArrayList<>(listeners);
    }

    /** A response body that reports each change of percent, and the end, while it is read. */
    private class ProgressBody extends ResponseBody {

        private final ResponseBody body;
        private final List<ProgressListener> listeners;
        private BufferedSource source;

        ProgressBody(ResponseBody body, List<ProgressListener> listeners) {
            this.body = body;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long read;
                    private int lastPercent = -1;
                    private boolean finished;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        if (finished) {
                            return count;
                        }
                        if (count != -1) {
                            read += count;
                        }
                        finished = count == -1;
                        ProgressInfo info = new ProgressInfo(read, contentLength(), finished);
                        // Reports on every change of whole percent and once at the end. The
                        // library's own body instead reports at a refresh interval it lets callers
                        // set.
                        if (info.isFinish() || info.getPercent() != lastPercent) {
                            lastPercent = info.getPercent();
                            report(info);
                        }
                        return count;
                    }
                });
            }
            return source;
        }

        private void report(final ProgressInfo info) {
            for (final ProgressListener listener : listeners) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(info);
                    }
                });
            }
        }
    }
}
