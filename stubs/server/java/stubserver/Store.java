/*
 * In-memory store of the backend replacement: named tables of JSON rows, started from
 * stubs/server/seed.json. Handlers read and change it; tests read it to check what a job wrote.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    public static final int PAGE_SIZE = 10;
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    /** Every request received, in order. */
    public final List<JSONObject> requests = new ArrayList<>();
    private int nextId = 1000;
    /** Base of the served files, e.g. http://127.0.0.1:PORT/files/ (set when the server starts). */
    public String fileBase = "/files/";

    public static Store seeded() {
        try {
            File f = new File("stubs/server/seed.json");
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
            Store s = new Store();
            for (String name : seed.keySet()) {
                JSONArray rows = seed.getJSONArray(name);
                for (int i = 0; i < rows.size(); i++) {
                    s.table(name).add(rows.getJSONObject(i));
                }
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Adds a row under a fresh id in the given id field and returns it. */
    public synchronized JSONObject insert(String table, String idField, JSONObject row) {
        row.put(idField, newId());
        table(table).add(row);
        return row;
    }

    public synchronized List<JSONObject> select(String table, Predicate<JSONObject> where) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (where.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose field equals the value, or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (value != null && value.toString().equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The row, or a Fail with e000001 and the given message. */
    public JSONObject get(String table, String field, Object value, String msg) {
        JSONObject row = find(table, field, value);
        if (row == null) {
            throw new Backend.Fail("e000001", msg);
        }
        return row;
    }

    /** Set on the handler's thread when it gave a page with no rows; the reply then says so (Backend.dispatch). */
    static final ThreadLocal<Boolean> EMPTY_PAGE = ThreadLocal.withInitial(() -> false);

    /** One page (from 0) of rows, as a JSONArray of copies. */
    public static JSONArray page(List<JSONObject> rows, int page) {
        JSONArray out = new JSONArray();
        for (int i = page * PAGE_SIZE; i < rows.size() && i < (page + 1) * PAGE_SIZE; i++) {
            out.add(rows.get(i).clone());
        }
        EMPTY_PAGE.set(out.isEmpty());
        return out;
    }

    public static int pageCount(List<?> rows) {
        return Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** Address of a served file. */
    public String url(String name) {
        return fileBase + name;
    }

    /** The user row of the request's login_name, or a Fail e000005. */
    public JSONObject user(JSONObject req) {
        JSONObject u = find("user", "login_name", req.getString("login_name"));
        if (u == null) {
            throw new Backend.Fail("e000005", "请重新登录");
        }
        return u;
    }
}
