/*
 * Backend replacement (stand-in for the app's HTTP backend, which can't be had).
 * Takes the app's POST body (JSON with ctlname, method and parameters), dispatches on
 * ctlname + method to the handlers that the *Api classes register, and answers in the envelope
 * {"status":"succ"|"e00000N","msg":...,"data":...}, computed from the in-memory Store.
 * GET /files/<name> serves stored files, else the shipped one (stubs/server/files); PUT or POST to /files/<name> stores one.
 * For the OSS SDK (OssService points it here as its HTTP proxy): GET /sts-server/sts.php gives STS
 * credentials, and PUT http://<bucket>.<oss host>/<key> stores the object as files/<bucket>_<key>,
 * which GET /<bucket>/<key> or /files/<bucket>_<key> returns.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {
    public interface Handler {
        Object handle(JSONObject req, Store store);
    }

    /** A handler throws this to answer with an error status. */
    public static class Fail extends RuntimeException {
        final String status;

        public Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** The files that seed.json names, served where the temp folder has none of that name. */
    private static final File SHIPPED = new File("stubs/server/files");
    private final Map<String, Handler> handlers = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    public Store store;
    public final File files;
    private HttpServer server;

    public Backend(Store store) throws IOException {
        this.store = store;
        this.files = Files.createTempDirectory("backend-files").toFile();
        BaseApi.register(this);
        MemberCommunityApi.register(this);
        MemberLessonApi.register(this);
        MemberPkApi.register(this);
        CoachApi.register(this);
        OrganApi.register(this);
        AllianceApi.register(this);
    }

    public void on(String ctlname, String method, Handler handler) {
        if (handlers.put(ctlname + "/" + method, handler) != null) {
            throw new IllegalStateException("registered twice: " + ctlname + "/" + method);
        }
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        store.fileBase = address() + "/files/";
        return this;
    }

    /** Starts the store again from the seed file. */
    public void reset() {
        Store fresh = Store.seeded();
        fresh.fileBase = store.fileBase;
        store = fresh;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base address of this server, e.g. http://127.0.0.1:PORT */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The address the app posts its requests to. */
    public String apiUrl() {
        return address() + "/index.php/mobile/index.php?act=entrancePost";
    }

    public int inFlight() {
        return inFlight.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/sts-server/sts.php")) {
                send(ex, 200, stsToken().getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The OSS SDK sends through this server as its proxy: PUT http://<bucket>.<oss host>/<key>.
            if (ex.getRequestURI().isAbsolute()) {
                path = "/" + ex.getRequestURI().getHost().split("\\.")[0] + path;
            }
            // OSS objects (/<bucket>/<key>) are kept beside the /files/ ones.
            if (path.startsWith("/files/") || !ex.getRequestMethod().equals("POST")) {
                String name = path.startsWith("/files/") ? path.substring(7) : path.substring(1);
                File f = new File(files, name.replace("/", "_"));
                if (ex.getRequestMethod().equals("GET")) {
                    if (!f.isFile()) {
                        f = new File(SHIPPED, f.getName());
                    }
                    if (!f.isFile()) {
                        send(ex, 404, new byte[0]);
                    } else {
                        String type = URLConnection.guessContentTypeFromName(f.getName());
                        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                        send(ex, 200, Files.readAllBytes(f.toPath()));
                    }
                } else {
                    Files.write(f.toPath(), body);
                    send(ex, 200, new byte[0]);
                }
                return;
            }
            send(ex, 200, dispatch(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        } finally {
            inFlight.decrementAndGet();
        }
    }

    /** The temporary OSS credentials that the SDK's OSSAuthCredentialsProvider reads, valid for an hour. */
    private static String stsToken() {
        JSONObject t = new JSONObject();
        t.put("StatusCode", 200);
        t.put("AccessKeyId", "STS.backend");
        t.put("AccessKeySecret", "backend-secret");
        t.put("SecurityToken", "backend-token-" + System.currentTimeMillis());
        t.put("Expiration", Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.SECONDS).toString());
        return t.toJSONString();
    }

    /** Answers one request body; public so that the envelope can be checked without HTTP. */
    public String dispatch(String body) {
        JSONObject reply = new JSONObject();
        try {
            JSONObject req = JSON.parseObject(body);
            String key = req.getString("ctlname") + "/" + req.getString("method");
            Handler h = handlers.get(key);
            if (h == null) {
                throw new Fail("e000001", "未知接口 " + key);
            }
            Object data;
            Store.EMPTY_PAGE.set(false);
            synchronized (store) {
                store.requests.add(req);
                data = h.handle(req, store);
            }
            reply.put("status", "succ");
            reply.put("msg", Store.EMPTY_PAGE.get() ? "暂无数据" : "成功");
            reply.put("data", data == null ? "" : data);
        } catch (Fail f) {
            reply.put("status", f.status);
            reply.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply.put("status", "e000003");
            reply.put("msg", "未知错误 " + e);
        }
        return reply.toJSONString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] data) throws IOException {
        ex.getResponseHeaders().putIfAbsent("Content-Type", List.of("application/json; charset=utf-8"));
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(data);
            os.close();
        }
        ex.close();
    }

    /** Runs the server alone: java ... stubserver.Backend [port] */
    public static void main(String[] args) throws IOException {
        Backend b = new Backend(Store.seeded()).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + b.apiUrl());
    }
}
