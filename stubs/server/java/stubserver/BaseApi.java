/*
 * Backend replacement: login, SMS code, profile, session, update check, share info and articles.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Registers the handlers for login, SMS codes, logout, profile, update check, share info and
 * articles, each answering from the Store's tables. pushMsgCode appends a random six-digit code to
 * sms_code, and userLogin by code checks it against only the latest code stored for that phone,
 * creating a member user on first login; either kind of login puts a new random token on the user
 * row. checkUpdateApp compares dotted versions part by part, with a missing part counting as zero,
 * so "1.2" against "1.2.0" is equal and no update is offered.
 */
final class BaseApi {
    private static final String[] PROFILE = {"logo", "community_name", "brief", "head_image", "nickname", "idcard",
            "win_prize", "times", "memberoffamily_show", "initializationState", "bounty_activity", "myIncome", "alliance_name"};
    private static final Random RANDOM = new Random();

    private BaseApi() {
    }

    static void register(Backend b) {
        b.on("user_login", "userLogin", BaseApi::userLogin);
        b.on("user_login", "pushMsgCode", (req, s) -> {
            String phone = req.getString("login_name");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Backend.Fail("e000001", "手机号码格式不正确");
            }
            JSONObject code = new JSONObject();
            code.put("login_name", phone);
            code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            s.table("sms_code").add(code);
            JSONObject data = new JSONObject();
            data.put("timeLenght", "60");
            return data;
        });
        b.on("user_login", "loginType", (req, s) -> setting(s).clone());
        b.on("user_loginoff", "loginOff", (req, s) -> {
            s.user(req).put("token", "");
            return "";
        });
        b.on("train_user", "getMyinfo", (req, s) -> {
            JSONObject u = s.user(req);
            JSONObject data = new JSONObject();
            for (String f : PROFILE) {
                data.put(f, u.get(f));
            }
            if ("member".equals(u.getString("userRole"))) {
                JSONObject st = MemberCommunityApi.student(s, req);
                data.put("times", st == null ? "暂无报名学员" : st.getString("remaining_classes"));
                data.put("memberoffamily_show", String.valueOf(st != null && !s.select("invitation", r -> st.getString("student_id").equals(r.getString("student_id"))
                        && u.getString("login_name").equals(r.getString("phone")) && "managing_parents".equals(r.getString("member_of_family_type"))).isEmpty()));
                data.put("initializationState", MemberCommunityApi.state(s, req));
                data.put("bounty_activity", String.valueOf(!MemberPkApi.open(s).isEmpty()));   // as hasbountyActivity answers
            }
            return data;
        });
        b.on("memberoffamily_main", "countStudentNum", (req, s) -> {
            JSONObject data = new JSONObject();
            boolean invited = !s.select("invitation", r -> req.getString("login_name").equals(r.getString("phone"))
                    && "0".equals(r.getString("status"))).isEmpty();
            data.put("memberoffamily_show", String.valueOf(invited));
            return data;
        });
        b.on("app_base", "checkUpdateApp", (req, s) -> {
            JSONObject app = s.table("app_version").get(0);
            JSONObject data = new JSONObject();
            boolean newer = compare(app.getString("version"), req.getString("appVersion")) > 0;
            data.put("isUpdata", newer ? "1" : "0");
            data.put("updateType", app.getString("updateType"));
            data.put("updateMsg", app.getString("updateMsg"));
            data.put("versionUrl", s.url(app.getString("file")));
            return data;
        });
        b.on("app_base", "getShareInfo", (req, s) -> {
            JSONObject rule = s.get("sharerule", "sharerule_type", req.getString("sharerule_type"), "没有该分享规则");
            JSONObject info = new JSONObject();
            info.put("sharerule_name", rule.getString("sharerule_name"));
            info.put("defaultword", rule.getString("defaultword"));
            info.put("defaulticon", s.url(rule.getString("defaulticon")));
            StringBuilder url = new StringBuilder(s.url("share.html") + "?sharerule_type=" + rule.getString("sharerule_type"));
            for (String k : req.keySet()) {
                if (!k.equals("ctlname") && !k.equals("method") && !k.equals("sharerule_type")) {
                    url.append('&').append(k).append('=').append(req.getString(k));
                }
            }
            info.put("share_url", url.toString());
            JSONObject data = new JSONObject();
            data.put("shareruleInfo", info);
            return data;
        });
        b.on("train_content_article", "getUserAgreement", (req, s) -> {
            JSONObject data = new JSONObject();
            data.put("agreement_id", s.get("article", "type", "agreement", "没有用户协议").getString("rule_id"));
            return data;
        });
        b.on("train_content_article", "getArticle", (req, s) -> {
            JSONObject a = s.get("article", "rule_id", req.getString("rule_id"), "文章不存在");
            JSONObject data = new JSONObject();
            data.put("title", a.getString("title"));
            data.put("url", s.url(a.getString("file")));
            return data;
        });
    }

    private static Object userLogin(JSONObject req, Store s) {
        String name = req.getString("login_name");
        JSONObject u = s.find("user", "login_name", name);
        if ("pwd".equals(req.getString("login_type"))) {
            if (u == null || !req.getString("login_pwd").equals(u.getString("password"))) {
                throw new Backend.Fail("e000001", "账号或密码错误");
            }
        } else {
            List<JSONObject> codes = s.select("sms_code", r -> name.equals(r.getString("login_name")));
            if (codes.isEmpty() || !codes.get(codes.size() - 1).getString("code").equals(req.getString("code"))) {
                throw new Backend.Fail("e000001", "验证码错误");
            }
            String role = req.getString("member_role");
            if (u == null) {
                if (!"member".equals(role)) {
                    throw new Backend.Fail("e000002", "该手机号不是所选角色");
                }
                u = new JSONObject();
                u.put("login_name", name);
                u.put("userRole", "member");
                u.put("nickname", name);
                s.table("user").add(u);
            } else if (!role.equals(u.getString("userRole"))) {
                throw new Backend.Fail("e000002", "该手机号不是所选角色");
            }
        }
        u.put("token", UUID.randomUUID().toString());
        u.put("registration_id", req.getString("registration_id"));
        JSONObject data = new JSONObject();
        for (String f : new String[]{"userRole", "token", "student_id", "coachType", "alliance_type"}) {
            data.put(f, u.get(f));
        }
        return data;
    }

    static JSONObject setting(Store s) {
        return s.table("setting").get(0);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
