/*
 * Backend replacement: the (ctlname, method) pairs of one area of the app, answering from the Store.
 * PK challenges (tables task_cat, task, challenge = the works), likes of works (thumbsup), the collect
 * list (collect), bounty tasks and the works handed in for them (bounty, bounty_works), and the member
 * "my" tab: profile saves (user) and orders (order, cost).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

final class MemberPkApi {
    /** The OSS bucket that the app uploads work videos to; its objects are served as files/<bucket>_<key>. */
    private static final String VIDEO_BUCKET = "asvideo-r";

    private MemberPkApi() {
    }

    static void register(Backend b) {
        b.on("task_task", "listCat", (req, s) -> {
            JSONObject data = new JSONObject();
            data.put("list", s.table("task_cat"));
            return data;
        });
        b.on("task_task", "listTask", (req, s) -> {
            String cat = req.getString("cat_id");
            List<JSONObject> rows = s.select("task", r -> cat == null || cat.equals(r.getString("cat_id")));
            JSONArray list = new JSONArray();
            for (Object o : Store.page(rows, req.getIntValue("page"))) {
                list.add(task(s, (JSONObject) o));
            }
            JSONObject data = new JSONObject();
            data.put("page_count", String.valueOf(Store.pageCount(rows)));
            data.put("task_list", list);
            return data;
        });
        b.on("task_task", "getTask", (req, s) -> {
            JSONObject t = task(s, s.get("task", "rule_id", req.getString("rule_id"), "任务不存在"));
            List<JSONObject> works = works(s, t.getString("rule_id"));
            works.sort((x, y) -> likes(s, y) - likes(s, x));
            JSONArray list = new JSONArray();
            for (JSONObject w : works) {
                list.add(work(s, w));
            }
            t.put("challenge_list", list);
            t.put("collect_status", collected(s, t.getString("rule_id"), "task", req.getString("login_name")) ? "0" : "1");
            return t;
        });
        b.on("task_task_challenge", "getChallenge", (req, s) -> {
            JSONObject w = s.get("challenge", "receive_id", req.getString("receive_id"), "作品不存在");
            JSONObject t = s.get("task", "rule_id", w.getString("rule_id"), "任务不存在");
            JSONObject author = s.find("user", "login_name", w.getString("login_name"));
            JSONObject data = work(s, w);
            data.put("head_img", author == null ? "" : author.getString("head_image"));
            data.put("member_name", author == null ? "" : author.getString("nickname"));
            data.put("task_time", w.getString("task_time"));
            data.put("rule_title", t.getString("rule_title"));
            if (!empty(t.getString("rule_image"))) {
                data.put("rule_image", s.url(t.getString("rule_image")));
            }
            data.put("rule_video", video(s, t.getString("rule_video")));
            String login = req.getString("login_name");
            data.put("thumbsup_status", s.select("thumbsup", r -> "works".equals(r.getString("th_type"))
                    && w.getString("receive_id").equals(r.getString("obj_id")) && r.getString("login_name").equals(login)).isEmpty() ? "1" : "0");
            data.put("collect_status", collected(s, w.getString("receive_id"), "works", login) ? "0" : "1");
            return data;
        });
        b.on("task_task_challenge", "saveChallenge", (req, s) -> {
            String login = s.user(req).getString("login_name");
            s.get("task", "rule_id", req.getString("rule_id"), "任务不存在");
            if (empty(req.getString("task_title"))) {
                throw new Backend.Fail("e000001", "请输入作品标题");
            }
            JSONObject w = new JSONObject();
            w.put("rule_id", req.getString("rule_id"));
            w.put("login_name", login);
            w.put("task_title", req.getString("task_title"));
            media(b, s, req, w);
            w.put("examine_status", "0");
            w.put("task_time", now());
            s.insert("challenge", "receive_id", w);
            return "";
        });
        b.on("task_task_challenge", "listChallenge", (req, s) -> {
            String login = s.user(req).getString("login_name");
            List<JSONObject> rows = s.select("challenge", r -> login.equals(r.getString("login_name")));
            Collections.reverse(rows);
            JSONArray list = new JSONArray();
            for (Object o : Store.page(rows, req.getIntValue("page"))) {
                JSONObject w = (JSONObject) o, one = work(s, w);
                one.put("examine_status", w.getString("examine_status"));
                list.add(one);
            }
            JSONObject data = new JSONObject();
            data.put("page_count", Store.pageCount(rows));
            data.put("challenge_list", list);
            return data;
        });
        b.on("task_task_challenge", "deleteWorks", (req, s) -> {
            JSONObject w = s.get("challenge", "receive_id", req.getString("receive_id"), "作品不存在");
            if (!w.getString("login_name").equals(s.user(req).getString("login_name"))) {
                throw new Backend.Fail("e000001", "只能删除自己的作品");
            }
            s.table("challenge").remove(w);
            return "";
        });
        b.on("userextend_interact_thumbsup", "saveThumbsup", (req, s) -> {
            String login = s.user(req).getString("login_name"), type = req.getString("th_type"), id = req.getString("obj_id");
            if (!s.select("thumbsup", r -> type.equals(r.getString("th_type")) && id.equals(r.getString("obj_id"))
                    && login.equals(r.getString("login_name"))).isEmpty()) {
                throw new Backend.Fail("e000001", "您已点过赞了");
            }
            JSONObject row = new JSONObject();
            row.put("obj_id", id);
            row.put("th_type", type);
            row.put("login_name", login);
            s.table("thumbsup").add(row);
            return "";
        });
        b.on("userextend_interact_collect", "listCollect", (req, s) -> {
            String login = s.user(req).getString("login_name"), type = req.getString("collect_type");
            List<JSONObject> rows = s.select("collect", r -> login.equals(r.getString("login_name")) && type.equals(r.getString("collect_type")));
            Collections.reverse(rows);
            JSONArray info = new JSONArray();
            for (Object o : Store.page(rows, req.getIntValue("page"))) {
                String id = ((JSONObject) o).getString("obj_id");
                JSONObject one = new JSONObject();
                one.put("obj_id", id);
                if ("works".equals(type)) {
                    JSONObject w = s.find("challenge", "receive_id", id);
                    if (w == null) {
                        continue;
                    }
                    one.put("title", w.getString("task_title"));
                    one.put("image", empty(w.getString("task_image")) ? null : s.url(w.getString("task_image")));
                    one.put("video", workVideo(s, w));
                } else {
                    JSONObject t = s.find("task", "rule_id", id);
                    if (t == null) {
                        continue;
                    }
                    one.put("title", t.getString("rule_title"));
                    one.put("number", String.valueOf(works(s, id).size()));
                    one.put("image", empty(t.getString("rule_image")) ? null : s.url(t.getString("rule_image")));
                    one.put("video", video(s, t.getString("rule_video")));
                }
                info.add(one);
            }
            if (info.isEmpty() && req.getIntValue("page") == 0) {
                throw new Backend.Fail("e000001", "暂无收藏");
            }
            JSONObject data = new JSONObject();
            data.put("info", info);
            return data;
        });

        b.on("bountyactivity_bountytask", "hasbountyActivity", (req, s) -> {
            if (open(s).isEmpty()) {
                throw new Backend.Fail("false", "暂无赏金活动");
            }
            JSONObject data = new JSONObject();
            data.put("bounty_activity", "true");
            return data;
        });
        b.on("bountyactivity_bountytask", "getBountyDetailsInfo", (req, s) -> {
            JSONObject u = s.user(req);
            List<JSONObject> tasks = open(s);
            if (tasks.isEmpty()) {
                throw new Backend.Fail("e000001", "暂无赏金活动");
            }
            JSONArray list = new JSONArray();
            for (JSONObject t : tasks) {
                list.add(card(b, s, t, u));
            }
            JSONObject data = new JSONObject();
            data.put("rule_id", tasks.get(0).getString("rule_id"));
            data.put("taskInfo", list);
            return data;
        });
        b.on("bountyactivity_bountytask", "getBountyListInfo", (req, s) -> {
            JSONObject u = s.user(req);
            boolean finish = "finish".equals(req.getString("bountyTaskStatus"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : open(s)) {
                if ((mine(s, t, u) != null) == finish) {
                    rows.add(t);
                }
            }
            JSONArray list = new JSONArray();
            for (Object o : Store.page(rows, req.getIntValue("page"))) {
                list.add(card(b, s, (JSONObject) o, u));
            }
            JSONObject data = new JSONObject();
            data.put("page_count", Store.pageCount(rows));
            data.put("taskInfo", list);
            return data;
        });
        b.on("bountyactivity_bountytask", "getBountyShareInfo", (req, s) -> {
            String login = s.user(req).getString("login_name");
            if (!empty(req.getString("item_id"))) {
                JSONObject w = s.get("bounty_works", "item_id", req.getString("item_id"), "作品不存在");
                if (!login.equals(w.getString("login_name"))) {
                    throw new Backend.Fail("e000001", "只能分享自己的作品");
                }
                w.put("is_share", "0");
            }
            return new JSONArray();
        });
        b.on("bountyactivity_receive_works", "saveWorks", (req, s) -> {
            JSONObject u = s.user(req);
            JSONObject t = s.get("bounty", "task_id", req.getString("task_id"), "赏金任务不存在");
            if (empty(req.getString("receive_title"))) {
                throw new Backend.Fail("e000001", "请填写作品名称");
            }
            JSONObject w = mine(s, t, u);
            boolean fresh = w == null;
            if (fresh) {
                w = new JSONObject();
                w.put("task_id", t.getString("task_id"));
                w.put("activity_id", t.getString("activity_id"));
                w.put("login_name", u.getString("login_name"));
                w.put("is_share", "1");
            }
            if (fresh || !empty(req.getString("url")) || !empty(req.getString("up-url"))) {
                media(b, s, req, w);
            }
            w.put("receive_title", req.getString("receive_title"));
            w.put("receive_intro", req.getString("receive_intro"));
            if (fresh) {
                s.insert("bounty_works", "item_id", w);
            }
            return "";
        });

        b.on("train_user", "saveMyinfo", (req, s) -> {
            JSONObject u = s.user(req);
            String item = req.getString("itemInfo"), value = req.getString(item);
            JSONObject data = new JSONObject();
            if ("head_image".equals(item)) {
                value = s.url(file(b, value));
                data.put("head_image", value);
            } else if ("nickname".equals(item) && empty(value)) {
                throw new Backend.Fail("e000001", "昵称不能为空");
            } else if ("idcard".equals(item) && (empty(value) || !value.matches("\\d{17}[\\dXx]"))) {
                throw new Backend.Fail("e000001", "身份证号格式不正确");
            } else if (!"brief".equals(item) && !"win_prize".equals(item) && !"nickname".equals(item) && !"idcard".equals(item)) {
                throw new Backend.Fail("e000001", "不能修改该项");
            }
            u.put(item, value);
            return data;
        });
        b.on("train_order", "getUserOrderInfo", (req, s) -> {
            String login = s.user(req).getString("login_name"), status = req.getString("pay_status");
            List<JSONObject> rows = s.select("order", r -> login.equals(r.getString("login_name"))
                    && ("all".equals(status) || status.equals(r.getString("pay_status"))));
            if (rows.isEmpty()) {
                throw new Backend.Fail("e000001", "暂无订单");
            }
            Collections.reverse(rows);
            JSONArray list = new JSONArray();
            for (Object o : Store.page(rows, req.getIntValue("page"))) {
                JSONObject r = (JSONObject) o, cost = s.find("cost", "cost_id", r.getString("cost_id"));
                JSONObject c = s.find("community", "community_id", r.getString("community_id"));
                JSONObject one = new JSONObject();
                one.put("order_id", r.getString("order_id"));
                one.put("pay_status", r.getString("pay_status"));
                one.put("community_name", c == null ? "" : c.getString("community_name"));
                one.put("cost_name", cost == null ? "" : cost.getString("cost_name"));
                one.put("total_fee", cost == null ? r.getString("payed") : cost.getString("cost"));
                one.put("payed", "1".equals(r.getString("pay_status")) ? r.getString("payed") : "0");
                list.add(one);
            }
            JSONObject data = new JSONObject();
            data.put("orderPage", Store.pageCount(rows));
            data.put("orderInfo", list);
            return data;
        });
        b.on("train_order", "updateOrderStatus", (req, s) -> {
            JSONObject o = s.get("order", "order_id", req.getString("order_id"), "订单不存在");
            if (!"0".equals(o.getString("pay_status"))) {
                throw new Backend.Fail("e000001", "只能取消待支付的订单");
            }
            o.put("pay_status", "2");
            return "";
        });
    }

    /** A task row as the task lists show it: files as addresses, rule_video always an object. */
    private static JSONObject task(Store s, JSONObject t) {
        JSONObject one = t.clone();
        one.put("rule_image", empty(t.getString("rule_image")) ? "" : s.url(t.getString("rule_image")));
        one.put("rule_video", video(s, t.getString("rule_video")));
        one.put("number", String.valueOf(works(s, t.getString("rule_id")).size()));
        return one;
    }

    /** The approved works of a task. */
    private static List<JSONObject> works(Store s, String ruleId) {
        return s.select("challenge", r -> ruleId.equals(r.getString("rule_id")) && "1".equals(r.getString("examine_status")));
    }

    /** A work as the grids show it: task_image only for an image work, task_video always an object. */
    private static JSONObject work(Store s, JSONObject w) {
        JSONObject one = new JSONObject();
        one.put("receive_id", w.getString("receive_id"));
        one.put("task_title", w.getString("task_title"));
        if (!empty(w.getString("task_image"))) {
            one.put("task_image", s.url(w.getString("task_image")));
        }
        one.put("task_video", workVideo(s, w));
        return one;
    }

    /** A work's video object: no video_url for an image work, as the "my" grids show a video_url first. */
    private static JSONObject workVideo(Store s, JSONObject w) {
        return empty(w.getString("task_video")) ? new JSONObject() : video(s, w.getString("task_video"));
    }

    private static JSONObject video(Store s, String name) {
        JSONObject v = new JSONObject();
        v.put("video_url", empty(name) ? "" : s.url(name));
        return v;
    }

    private static int likes(Store s, JSONObject w) {
        return s.select("thumbsup", r -> "works".equals(r.getString("th_type")) && w.getString("receive_id").equals(r.getString("obj_id"))).size();
    }

    private static boolean collected(Store s, String id, String type, String login) {
        return !s.select("collect", r -> id.equals(r.getString("obj_id")) && type.equals(r.getString("collect_type"))
                && r.getString("login_name").equals(login)).isEmpty();
    }

    /** Stores the work's image (Base64 in "url") or names the video uploaded to OSS (object key in "up-url"). */
    private static void media(Backend b, Store s, JSONObject req, JSONObject w) {
        if (!empty(req.getString("url"))) {
            w.put("task_image", file(b, req.getString("url")));
            w.put("task_video", "");
        } else if (!empty(req.getString("up-url"))) {
            w.put("task_video", VIDEO_BUCKET + "_" + req.getString("up-url"));
            w.put("task_image", "");
        } else {
            throw new Backend.Fail("e000001", "请上传作品");
        }
        w.put("achievement_type", empty(w.getString("task_image")) ? "0" : "1");
    }

    /** Writes a Base64 image ("data:...;base64,XXX" or plain) to the served files; returns its name. */
    static String file(Backend b, String base64) {
        if (empty(base64)) {
            throw new Backend.Fail("e000001", "请选择图片");
        }
        String name = "img_" + System.nanoTime() + ".jpg";
        try {
            Files.write(new File(b.files, name).toPath(), Base64.getDecoder().decode(base64.substring(base64.indexOf(',') + 1)));
        } catch (IOException | IllegalArgumentException e) {
            throw new Backend.Fail("e000001", "图片格式不正确");
        }
        return name;
    }

    /** The user's QR code (of the share page that names the user) as a served PNG, drawn once; returns its address. */
    static String qrCode(Backend b, Store s, JSONObject u) {
        String name = "qr_" + u.getString("login_name") + ".png";
        File png = new File(b.files, name);
        if (png.isFile()) {
            return s.url(name);
        }
        try {
            BitMatrix m = new QRCodeWriter().encode(s.url("share.html") + "?login_name=" + u.getString("login_name"), BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            ImageIO.write(img, "png", png);
        } catch (WriterException | IOException e) {
            throw new Backend.Fail("e000003", "二维码生成失败");
        }
        return s.url(name);
    }

    /** The bounty tasks whose activity runs today. */
    static List<JSONObject> open(Store s) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return s.select("bounty", r -> r.getString("start_time").compareTo(today) <= 0 && r.getString("end_time").compareTo(today) >= 0);
    }

    private static JSONObject mine(Store s, JSONObject t, JSONObject u) {
        List<JSONObject> w = s.select("bounty_works", r -> t.getString("task_id").equals(r.getString("task_id"))
                && u.getString("login_name").equals(r.getString("login_name")));
        return w.isEmpty() ? null : w.get(0);
    }

    /** A bounty task card: the task, and the user's work for it when there is one (item_id). */
    private static JSONObject card(Backend b, Store s, JSONObject t, JSONObject u) {
        JSONObject c = new JSONObject();
        for (String f : new String[]{"task_id", "activity_id", "task_title", "task_intro", "achievement_type", "start_time", "end_time"}) {
            c.put(f, t.getString(f));
        }
        c.put("head_img", u.getString("head_image"));
        c.put("qr_code", qrCode(b, s, u));
        JSONObject w = mine(s, t, u);
        if (w != null) {
            c.put("item_id", w.getString("item_id"));
            c.put("task_title", w.getString("receive_title"));
            c.put("task_intro", w.getString("receive_intro"));
            c.put("task_type", w.getString("achievement_type"));
            c.put("task_image", empty(w.getString("task_image")) ? null : s.url(w.getString("task_image")));
            c.put("task_video", video(s, w.getString("task_video")));
            c.put("is_share", w.getString("is_share"));
        }
        return c;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
