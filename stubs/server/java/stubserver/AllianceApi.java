/*
 * Backend replacement: the (ctlname, method) pairs of one area of the app, answering from the Store.
 * Organisation "my" tab (community info and images, card, leave setting, password, rates in "cost",
 * sales team over "distribution", income, bank cards in "bank", the money log and withdrawals in "cash")
 * and the alliance role ("alliance", its images, categories, related communities, notices, income).
 * A "cash" row: money_status "1" money in / "0" money out, type "sign_up" (a joining's payment),
 * "income" or "withdraw" (status 申请中 / 已提现 / 提现失败); the balance is what came in less what went out.
 * An uploaded Base64 image is stored as a served file (MemberPkApi.file), whose name rows hold as their picture.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Registers handlers with Backend.on that read the request JSON and the Store s, then either edit
 * Store rows in place, insert new ones, or build a result. Each handler returns that result or an
 * empty string, or throws Backend.Fail with code e000001 and a message for the app. register
 * attaches all three groups (organ, money, alliance) to one Backend. Handlers find the caller's
 * rows from the request's login_name, through community, alliance or s.user. Lists are built in
 * full, then cut with Store.page and given a page_count from pages.
 */
final class AllianceApi {
    /** The OSS bucket that the app uploads poster videos to; the backend keeps its objects as files/<bucket>_<key>. */
    private static final String VIDEO_BUCKET = "asvideo-r";

    private AllianceApi() {
    }

    static void register(Backend b) {
        organ(b);
        money(b);
        alliance(b);
    }

    private static void organ(Backend b) {
        // Edits one field of the caller's community, chosen by itemInfo. The name, introduction
        // and logo are also copied onto the user row: the introduction as brief, and the logo as a
        // served URL, while the community keeps the bare file name.
        b.on("train_community_community", "saveCommunity", (req, s) -> {
            JSONObject c = community(s, req);
            JSONObject u = s.user(req);
            // String.valueOf turns a missing itemInfo into the text "null". The switch then
            // reaches default and fails with 参数错误, instead of throwing on a null switch value.
            String item = String.valueOf(req.getString("itemInfo"));
            switch (item) {
                case "communityName":
                    String name = required(req, "community_name", "机构名称不能为空");
                    c.put("community_name", name);
                    u.put("community_name", name);
                    break;
                case "introduction":
                    c.put("community_introduction", req.getString("community_introduction"));
                    u.put("brief", req.getString("community_introduction"));
                    break;
                case "address":
                    c.put("community_address", req.getString("community_address"));
                    break;
                case "phone":
                    // Only digits and hyphens, 7 to 13 characters: 010-12345678 (12) passes and
                    // 12345 (5) fails. A missing phone becomes "null" and fails.
                    if (!String.valueOf(req.getString("phone")).matches("[0-9-]{7,13}")) {
                        throw new Backend.Fail("e000001", "请输入正确的电话号码");
                    }
                    c.put("phone", req.getString("phone"));
                    break;
                case "propagate":
                    // Only the strings "0" and "1" are accepted; a missing is_open fails too.
                    if (!"0".equals(req.getString("is_open")) && !"1".equals(req.getString("is_open"))) {
                        throw new Backend.Fail("e000001", "参数错误");
                    }
                    c.put("is_open", req.getString("is_open"));
                    break;
                case "logo":
                    c.put("logo", MemberPkApi.file(b, req.getString("url")));
                    u.put("logo", s.url(c.getString("logo")));
                    break;
                default:
                    throw new Backend.Fail("e000001", "参数错误");
            }
            return "";
        });
        // A poster is either an image or a video. Whichever is saved clears the other, and when
        // both url and video-url are sent the image wins.
        b.on("train_community_community", "savePropagate", (req, s) -> {
            JSONObject c = community(s, req);
            String video = req.getString("video-url");
            if (req.getString("url") != null && !req.getString("url").isEmpty()) {
                c.put("propagate_image", MemberPkApi.file(b, req.getString("url")));
                c.put("propagate_video", null);
            } else if (video != null && !video.isEmpty()) {
                JSONObject v = new JSONObject();
                // Only the last path segment of video-url is kept, prefixed with the bucket and an
                // underscore: dir/a.mp4 gives asvideo-r_a.mp4.
                v.put("video_url", VIDEO_BUCKET + "_" + video.substring(video.lastIndexOf('/') + 1));
                v.put("video_name", req.getString("video-name"));
                c.put("propagate_video", v);
                c.put("propagate_image", null);
            } else {
                throw new Backend.Fail("e000001", "请选择海报");
            }
            return "";
        });
        b.on("train_community_community", "deletePropagate", (req, s) -> {
            JSONObject c = community(s, req);
            c.put("propagate_image", null);
            c.put("propagate_video", null);
            return "";
        });
        // The community's images go to community_image, owned by its community_id; saveImage adds
        // one, or replaces one when img_id is given.
        b.on("train_community_community", "getCommunityimg", (req, s) ->
                saveImage(b, s, req, "community_image", "community_id", community(s, req).getString("community_id")));
        b.on("train_community_community", "deleteIntroduction", (req, s) -> deleteImage(s, req, "community_image"));
        // A login that has an alliance row gets a card built from that alliance, with a QR code
        // made by MemberPkApi.qrCode. Any other login falls through to its community and that
        // community's stored card images.
        b.on("train_community", "getBusinessCard", (req, s) -> {
            JSONObject a = s.find("alliance", "login_name", req.getString("login_name"));
            JSONObject card = new JSONObject();
            if (a != null) {
                card.put("community_name", a.getString("alliance_name"));
                card.put("community_introduction", a.getString("alliance_intro"));
                card.put("community_logo", img(s, a.getString("logo")));
                card.put("community_number", a.getString("alliance_number"));
                card.put("businessCard", MemberPkApi.qrCode(b, s, s.user(req)));
                return card;
            }
            JSONObject c = community(s, req);
            card.put("community_name", c.getString("community_name"));
            card.put("community_introduction", c.getString("community_introduction"));
            card.put("community_logo", img(s, c.getString("logo")));
            card.put("community_number", c.getString("community_no"));
            // img gives "" for a missing or empty file name instead of a URL.
            card.put("businessCard", img(s, c.getString("businessCard")));
            card.put("businessCardBackground", img(s, c.getString("businessCardBackground")));
            return card;
        });
        b.on("train_community_leavetimes", "getLeavetTimes", (req, s) ->
                new JSONObject().fluentPut("leave_security_times", community(s, req).getString("leave_security_times")));
        b.on("train_community_leavetimes", "saveLeavetTimes", (req, s) -> {
            String times = String.valueOf(req.getString("leave_security_times"));
            // Accepts one or two digits, so 0 to 99. parseInt then drops a leading zero, so "07"
            // is stored as "7".
            if (!times.matches("\\d{1,2}")) {
                throw new Backend.Fail("e000001", "请输入0到99之间的请假次数");
            }
            community(s, req).put("leave_security_times", String.valueOf(Integer.parseInt(times)));
            return "";
        });
        b.on("user_updatepassword", "updatePassword", (req, s) -> {
            JSONObject u = s.user(req);
            // old_pwd must equal the stored password exactly. String.valueOf makes a user with no
            // password compare as "null".
            if (!String.valueOf(u.getString("password")).equals(req.getString("old_pwd"))) {
                throw new Backend.Fail("e000001", "原密码错误");
            }
            // The new password needs at least 6 characters and is stored untrimmed.
            if (req.getString("new_pwd") == null || req.getString("new_pwd").length() < 6) {
                throw new Backend.Fail("e000001", "新密码不能少于6位");
            }
            u.put("password", req.getString("new_pwd"));
            return "";
        });
        // Lists the caller community's cost rows whose computed status equals cost_status; with no
        // cost_status nothing matches. Inserting each row at index 0 reverses the order s.select
        // returns.
        b.on("train_community_cost", "listCommunityCost", (req, s) -> {
            String id = community(s, req).getString("community_id");
            String status = req.getString("cost_status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : s.select("cost", r -> id.equals(r.getString("community_id")) && costStatus(r).equals(status))) {
                rows.add(0, c);
            }
            return new JSONObject().fluentPut("page_count", pages(rows)).fluentPut("costList", Store.page(rows, req.getIntValue("page")));
        });
        // Returns a copy of the row once ownCost has checked it belongs to the caller's community,
        // so the result object is not the stored row.
        b.on("train_community_cost", "getAppointCost", (req, s) -> ownCost(s, req).clone());
        b.on("train_community_cost", "saveCost", (req, s) -> {
            // Without cost_id a new row is built. With one, the caller's existing row is edited in
            // place, and a foreign or unknown id fails in ownCost before any field changes.
            JSONObject row = req.getString("cost_id") == null ? new JSONObject() : ownCost(s, req);
            String name = required(req, "cost_name", "请输入收费名称");
            // Must be a positive whole number without a leading zero: 12 passes, while 0 and 012
            // fail.
            if (!String.valueOf(req.getString("class_times")).matches("[1-9]\\d*")) {
                throw new Backend.Fail("e000001", "请输入正确的课时数");
            }
            // Above zero with at most two decimals: 99.5 passes, 0.00 and 1.234 fail. The regex
            // runs first, so BigDecimal is only given text it can parse.
            if (!String.valueOf(req.getString("cost")).matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(req.getString("cost")).signum() <= 0) {
                throw new Backend.Fail("e000001", "请输入正确的价格");
            }
            String start = required(req, "cost_starttime", "请选择开始时间");
            // The two times are compared as strings, which orders them correctly only when both
            // use the same fixed-width format.
            if (start.compareTo(required(req, "cost_endtime", "请选择结束时间")) > 0) {
                throw new Backend.Fail("e000001", "结束时间不能早于开始时间");
            }
            // validity_type "1" means a number of valid days. Any other value needs an effective
            // time that is not after the invalid time.
            if ("1".equals(req.getString("validity_type"))) {
                if (!String.valueOf(req.getString("validity_time")).matches("[1-9]\\d*")) {
                    throw new Backend.Fail("e000001", "请输入有效天数");
                }
            } else if (required(req, "effective_time", "请选择生效时间").compareTo(required(req, "invalid_time", "请选择失效时间")) > 0) {
                throw new Backend.Fail("e000001", "失效时间不能早于生效时间");
            }
            // Every listed field is written, a missing one as "", so an edit that omits a field
            // clears it.
            for (String f : new String[]{"cost_describe", "class_times", "cost", "cost_starttime", "cost_endtime", "validity_type",
                    "validity_time", "effective_time", "invalid_time"}) {
                row.put(f, req.getString(f) == null ? "" : req.getString(f));
            }
            row.put("cost_name", name);
            // Only a new row lacks cost_id. It takes the caller's community_id and is inserted
            // with cost_id named as its id field.
            if (row.getString("cost_id") == null) {
                row.put("community_id", community(s, req).getString("community_id"));
                s.insert("cost", "cost_id", row);
            }
            return "";
        });
        // Lists the community's sales rows when member_role is "sales", otherwise its coaches;
        // both counts are always returned. team_num counts direct introductions only, and
        // member_num the whole downline from team.
        b.on("distribution_community", "getCommunityDistributionList", (req, s) -> {
            String id = community(s, req).getString("community_id");
            List<JSONObject> coaches = s.select("coach", r -> id.equals(r.getString("community_id")));
            List<JSONObject> sales = s.select("sales", r -> id.equals(r.getString("community_id")));
            boolean isSales = "sales".equals(req.getString("member_role"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : isSales ? sales : coaches) {
                String login = p.getString("login_name");
                rows.add(new JSONObject().fluentPut("login_name", login)
                        .fluentPut("name", p.getString(isSales ? "sales_name" : "coach_name"))
                        .fluentPut("head_image", img(s, p.getString(isSales ? "head_image" : "coach_headimage")))
                        .fluentPut("team_num", s.select("distribution", r -> String.valueOf(login).equals(r.getString("introducer"))).size())
                        .fluentPut("member_num", team(s, login).size()));
            }
            return new JSONObject().fluentPut("countCoach", coaches.size()).fluentPut("countSalesperson", sales.size())
                    .fluentPut("countDistribution", coaches.size() + sales.size())
                    .fluentPut("page_count", pages(rows)).fluentPut("list", Store.page(rows, req.getIntValue("page")));
        });
        // Lists the downline of the login_name in the request, which need not be the caller's own.
        // It fails with 暂无成员 when that login has introduced no one.
        b.on("distribution_member", "getLeaguerInfo", (req, s) -> {
            List<JSONObject> rows = team(s, req.getString("login_name"));
            if (rows.isEmpty()) {
                throw new Backend.Fail("e000001", "暂无成员");
            }
            JSONArray list = new JSONArray();
            for (Object o : Store.page(rows, req.getIntValue("page"))) {
                JSONObject m = (JSONObject) o;
                list.add(new JSONObject().fluentPut("nickname", m.getString("nickname")).fluentPut("head_img", img(s, m.getString("head_img"))));
            }
            return new JSONObject().fluentPut("page_count", pages(rows)).fluentPut("member_list", list);
        });
    }

    private static void money(Backend b) {
        b.on("userextend_cash_item", "getMycash", (req, s) ->
                new JSONObject().fluentPut("member_advance", balance(s, s.user(req).getString("login_name")).toPlainString()));
        // Every cash row of the caller, newest first, each with the advance stored when it was
        // written.
        b.on("userextend_cash_item", "listCashdetail", (req, s) -> {
            List<JSONObject> rows = cash(s, req, r -> true);
            JSONArray list = new JSONArray();
            for (Object o : Store.page(rows, req.getIntValue("page"))) {
                JSONObject r = (JSONObject) o;
                list.add(new JSONObject().fluentPut("mtime", r.getString("mtime")).fluentPut("message", r.getString("message"))
                        .fluentPut("money", r.getString("money")).fluentPut("money_status", r.getString("money_status"))
                        .fluentPut("advance", r.getString("advance")));
            }
            return new JSONObject().fluentPut("page_count", pages(rows)).fluentPut("detail_list", list);
        });
        // Adds the balance to the last of the caller's cards in s.select order; with no card only
        // member_advance is returned.
        b.on("userextend_cash_item", "getWithdrawcash", (req, s) -> {
            String login = s.user(req).getString("login_name");
            List<JSONObject> cards = s.select("bank", r -> login.equals(r.getString("login_name")));
            JSONObject data = cards.isEmpty() ? new JSONObject() : card(cards.get(cards.size() - 1));
            return data.fluentPut("member_advance", balance(s, login).toPlainString());
        });
        b.on("userextend_cash_item", "saveCash", (req, s) -> {
            String login = s.user(req).getString("login_name");
            // The card must be the caller's, matched by exact number, so a number added by another
            // login is refused with 请选择银行卡.
            JSONObject card = s.select("bank", r -> login.equals(r.getString("login_name"))
                    && String.valueOf(r.getString("bank_card")).equals(req.getString("bank_card"))).stream().findFirst()
                    .orElseThrow(() -> new Backend.Fail("e000001", "请选择银行卡"));
            if (!String.valueOf(req.getString("money")).matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(req.getString("money")).signum() <= 0) {
                throw new Backend.Fail("e000001", "请输入正确的提现金额");
            }
            BigDecimal money = new BigDecimal(req.getString("money"));
            // Withdrawing the whole balance is allowed: with a balance of 100, money 100 leaves 0
            // and passes, while 100.01 leaves -0.01 and fails.
            BigDecimal left = balance(s, login).subtract(money);
            if (left.signum() < 0) {
                throw new Backend.Fail("e000001", "提现金额超出可提现余额");
            }
            // The row counts as money out (money_status "0") from the moment it is written, so the
            // balance drops while its status is still 申请中. advance records the balance left after
            // it.
            JSONObject row = new JSONObject().fluentPut("login_name", login).fluentPut("type", "withdraw")
                    .fluentPut("message", "提现到" + card.getString("bank_name")).fluentPut("money", plain(money))
                    .fluentPut("money_status", "0").fluentPut("advance", plain(left)).fluentPut("mtime", now())
                    .fluentPut("bank_card", card.getString("bank_card")).fluentPut("bank_name", card.getString("bank_name"))
                    .fluentPut("status", "申请中");
            s.insert("cash", "cash_id", row);
            return "";
        });
        b.on("userextend_cash_item", "listWithdrawdetail", (req, s) -> {
            List<JSONObject> rows = cash(s, req, r -> "withdraw".equals(r.getString("type")));
            JSONArray list = new JSONArray();
            for (Object o : Store.page(rows, req.getIntValue("page"))) {
                JSONObject r = (JSONObject) o;
                list.add(new JSONObject().fluentPut("status", r.getString("status")).fluentPut("bank_name", r.getString("bank_name"))
                        .fluentPut("create_time", r.getString("mtime")).fluentPut("money", r.getString("money")));
            }
            return new JSONObject().fluentPut("page_count", pages(rows)).fluentPut("cash_list", list);
        });
        // Cards are shown through card, so real_name, idcard and mobile stay out of the result.
        b.on("userextend_bank", "getBankinfo", (req, s) -> {
            String login = s.user(req).getString("login_name");
            List<JSONObject> rows = s.select("bank", r -> login.equals(r.getString("login_name")));
            JSONArray list = new JSONArray();
            for (Object o : Store.page(rows, req.getIntValue("page"))) {
                list.add(card((JSONObject) o));
            }
            return new JSONObject().fluentPut("page_count", pages(rows)).fluentPut("bank_list", list);
        });
        b.on("userextend_bank", "saveBank", (req, s) -> {
            String login = s.user(req).getString("login_name");
            JSONObject row = new JSONObject().fluentPut("login_name", login);
            // All six fields are required and trimmed, and any missing one fails with the same
            // message.
            for (String f : new String[]{"real_name", "idcard", "bank_name", "bank_card", "mobile", "bank_issuing"}) {
                row.put(f, required(req, f, "请完善银行卡信息"));
            }
            String number = row.getString("bank_card");
            // The card number must be 12 to 19 digits.
            if (!number.matches("\\d{12,19}")) {
                throw new Backend.Fail("e000001", "银行卡号格式不正确");
            }
            // One login cannot add the same number twice; other logins may still add it.
            if (!s.select("bank", r -> login.equals(r.getString("login_name")) && number.equals(r.getString("bank_card"))).isEmpty()) {
                throw new Backend.Fail("e000001", "该银行卡已添加");
            }
            // card_number keeps the last four digits: 123456789012 gives 9012.
            row.put("card_number", number.substring(number.length() - 4));
            return card(s.insert("bank", "bank_id", row));
        });
        // Income is the caller's own sign_up cash rows: all of them, and those whose mtime starts
        // with today's date.
        b.on("train_salespersoncount", "getSalespersonCount", (req, s) -> {
            List<String> me = new ArrayList<>();
            me.add(s.user(req).getString("login_name"));
            List<JSONObject> all = signUps(s, me, false), today = signUps(s, me, true);
            return new JSONObject().fluentPut("today_income", sum(today)).fluentPut("accumulative_income", sum(all))
                    .fluentPut("today_sign_up", String.valueOf(today.size())).fluentPut("total_sign_up", String.valueOf(all.size()));
        });
    }

    private static void alliance(Backend b) {
        // With alliance_number, any alliance can be read by its number; without it, the caller's
        // own is used.
        b.on("alliance_alliance_allianceinformation", "getAllianceInfo", (req, s) -> {
            String number = req.getString("alliance_number");
            JSONObject a = number == null ? alliance(s, req) : s.get("alliance", "alliance_number", number, "助盟不存在，请核对助盟编号");
            // The copy takes the served URLs below, so the stored row keeps its bare file names.
            JSONObject data = (JSONObject) a.clone();
            data.put("logo", img(s, a.getString("logo")));
            // A missing poster stays null in the result, where a missing logo becomes "".
            data.put("propagate_image", a.getString("propagate_image") == null ? null : img(s, a.getString("propagate_image")));
            JSONArray images = new JSONArray();
            for (JSONObject i : s.select("alliance_image", r -> a.getString("alliance_id").equals(r.getString("alliance_id")))) {
                images.add(new JSONObject().fluentPut("img_id", i.getString("img_id")).fluentPut("url", img(s, i.getString("url"))));
            }
            data.put("image_list", images);
            JSONObject u = s.find("user", "login_name", req.getString("login_name"));
            // is_order is "yes" only when the request's login_name has a user row whose
            // alliance_id is this alliance's.
            data.put("is_order", u != null && a.getString("alliance_id").equals(u.getString("alliance_id")) ? "yes" : "no");
            return data;
        });
        b.on("alliance_alliance_allianceedit", "saveAlliance", (req, s) -> {
            // Works like saveCommunity, but the fields go under alliance names: the introduction
            // as alliance_intro and the phone as alliance_tell.
            JSONObject a = alliance(s, req);
            JSONObject u = s.user(req);
            switch (String.valueOf(req.getString("itemInfo"))) {
                case "alliance_name":
                    a.put("alliance_name", required(req, "alliance_name", "助盟名称不能为空"));
                    u.put("alliance_name", a.getString("alliance_name"));
                    break;
                case "alliance_introduction":
                    a.put("alliance_intro", req.getString("alliance_introduction"));
                    u.put("brief", a.getString("alliance_intro"));
                    break;
                case "alliance_address":
                    a.put("alliance_address", req.getString("alliance_address"));
                    break;
                case "alliance_phone":
                    if (!String.valueOf(req.getString("alliance_phone")).matches("[0-9-]{7,13}")) {
                        throw new Backend.Fail("e000001", "请输入正确的电话号码");
                    }
                    a.put("alliance_tell", req.getString("alliance_phone"));
                    break;
                case "logo":
                    a.put("logo", MemberPkApi.file(b, req.getString("url")));
                    u.put("logo", s.url(a.getString("logo")));
                    break;
                default:
                    throw new Backend.Fail("e000001", "参数错误");
            }
            return "";
        });
        b.on("alliance_alliance_allianceedit", "getAllianceImg", (req, s) ->
                saveImage(b, s, req, "alliance_image", "alliance_id", alliance(s, req).getString("alliance_id")));
        b.on("alliance_alliance_allianceedit", "deleteIntroduction", (req, s) -> deleteImage(s, req, "alliance_image"));
        // Builds one row per community of the caller's alliance, with its sign_up count and total.
        // When object is "today" only today's payments count, and communities with none are left
        // out.
        b.on("alliance_alliance_communityincome", "getIncomeList", (req, s) -> {
            boolean today = "today".equals(req.getString("object"));
            String keyword = req.getString("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : communities(s, req)) {
                List<String> login = new ArrayList<>();
                login.add(c.getString("login_name"));
                List<JSONObject> paid = signUps(s, login, today);
                // keyword matches any part of the community name; without it, no community is
                // filtered out by name.
                if ((!today || !paid.isEmpty()) && (keyword == null || c.getString("community_name").contains(keyword))) {
                    rows.add(new JSONObject().fluentPut("community_name", c.getString("community_name"))
                            .fluentPut("team_number", String.valueOf(paid.size())).fluentPut("team_money", sum(paid)));
                }
            }
            return new JSONObject().fluentPut("page_count", pages(rows)).fluentPut("list", Store.page(rows, req.getIntValue("page")));
        });
        // Community figures sum the sign_up payments of the alliance's community logins. The
        // alliance's own income is every money-in cash row of the caller, whatever its type.
        b.on("train_salespersoncount", "getAllianceSalesRevenue", (req, s) -> {
            List<JSONObject> cs = communities(s, req);
            List<String> logins = new ArrayList<>();
            for (JSONObject c : cs) {
                logins.add(c.getString("login_name"));
            }
            String me = s.user(req).getString("login_name");
            List<JSONObject> own = s.select("cash", r -> me.equals(r.getString("login_name")) && "1".equals(r.getString("money_status")));
            List<JSONObject> ownToday = new ArrayList<>(own);
            // Keeps only rows whose mtime starts with today's yyyy-MM-dd, the same test signUps
            // uses.
            ownToday.removeIf(r -> !String.valueOf(r.getString("mtime")).startsWith(today()));
            return new JSONObject().fluentPut("todayCommunityIncome", sum(signUps(s, logins, true)))
                    .fluentPut("cumulativeCommunityIncome", sum(signUps(s, logins, false)))
                    .fluentPut("todayIncome", sum(ownToday)).fluentPut("accumulatedIncome", sum(own))
                    .fluentPut("todayCommunityCount", String.valueOf(cs.stream().filter(c -> String.valueOf(c.getString("join_time")).startsWith(today())).count()))
                    .fluentPut("communityCount", String.valueOf(cs.size()));
        });
        // The alliance's cat_id is the parent category. Its children with status "1" are listed,
        // each with how many of the alliance's communities use it.
        b.on("alliance_community_alliancecatinfo", "getAllianceCatInfo", (req, s) -> {
            JSONObject a = alliance(s, req);
            JSONObject parent = s.get("category", "cat_id", a.getString("cat_id"), "助盟尚未设置分类");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : s.select("category", r -> parent.getString("cat_id").equals(r.getString("parent_cat_id")) && "1".equals(r.getString("status")))) {
                int count = s.select("community", r -> a.getString("alliance_id").equals(r.getString("alliance_id"))
                        && c.getString("cat_id").equals(r.getString("cat_id"))).size();
                rows.add(new JSONObject().fluentPut("cat_id", c.getString("cat_id")).fluentPut("cat_name", c.getString("cat_name"))
                        .fluentPut("count", String.valueOf(count)));
            }
            return new JSONObject().fluentPut("page_count", pages(rows)).fluentPut("parent_cat_id", parent.getString("cat_id"))
                    .fluentPut("parent_cat_name", parent.getString("cat_name")).fluentPut("list", Store.page(rows, req.getIntValue("page")));
        });
        // A new category is saved with status "0", so getAllianceCatInfo, which lists only status
        // "1", does not show it yet.
        b.on("alliance_community_alliancecatinfo", "saveCatInfo", (req, s) -> {
            String name = required(req, "cat_name", "请输入分类名称");
            // length counts UTF-16 units, so ten Chinese characters pass and eleven fail.
            if (name.length() > 10) {
                throw new Backend.Fail("e000001", "分类名称不能超过10个字");
            }
            String parent = s.get("category", "cat_id", req.getString("parent_cat_id"), "上级分类不存在").getString("cat_id");
            // A name already used under the same parent blocks the request, whatever the status of
            // the existing row.
            if (!s.select("category", r -> parent.equals(r.getString("parent_cat_id")) && name.equals(r.getString("cat_name"))).isEmpty()) {
                throw new Backend.Fail("e000001", "该分类已存在或正在审核");
            }
            s.insert("category", "cat_id", new JSONObject().fluentPut("cat_name", name).fluentPut("parent_cat_id", parent)
                    .fluentPut("status", "0").fluentPut("apply_reason", required(req, "apply_reason", "请输入申请理由"))
                    .fluentPut("login_name", s.user(req).getString("login_name")));
            return "";
        });
        // Lists every community of the alliance when cat_id is absent, or only those of that
        // category when it is given. community_type is the category name, or "" when no category
        // row has that id.
        b.on("alliance_community_relatedcommunity", "relatedCommunity", (req, s) -> {
            String cat = req.getString("cat_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : communities(s, req)) {
                if (cat == null || cat.equals(c.getString("cat_id"))) {
                    JSONObject type = s.find("category", "cat_id", c.getString("cat_id"));
                    rows.add(new JSONObject().fluentPut("community_name", c.getString("community_name"))
                            .fluentPut("community_type", type == null ? "" : type.getString("cat_name")).fluentPut("leader", c.getString("leader"))
                            .fluentPut("origin", c.getString("origin")).fluentPut("phone", c.getString("phone"))
                            .fluentPut("login_name", c.getString("login_name")));
                }
            }
            if (rows.isEmpty()) {
                throw new Backend.Fail("e000001", "暂无相关机构");
            }
            return new JSONObject().fluentPut("page_count", pages(rows)).fluentPut("list", Store.page(rows, req.getIntValue("page")));
        });
        // For each community, coach, sales and student counts are its rows in those tables with a
        // matching community_id.
        b.on("alliance_community_information", "getCommunityData", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : communities(s, req)) {
                String id = c.getString("community_id");
                rows.add(new JSONObject().fluentPut("community_name", c.getString("community_name"))
                        .fluentPut("community_leader", c.getString("leader")).fluentPut("community_phone", c.getString("phone"))
                        .fluentPut("coach_num", count(s, "coach", id)).fluentPut("sales_num", count(s, "sales", id))
                        .fluentPut("student_num", count(s, "student", id)));
            }
            if (rows.isEmpty()) {
                throw new Backend.Fail("e000001", "暂无机构数据");
            }
            return new JSONObject().fluentPut("page_count", pages(rows)).fluentPut("communityList", Store.page(rows, req.getIntValue("page")));
        });
        // Validates the push and stores it with a count of receivers; this handler only records
        // it.
        b.on("alliance_alliance_alliancepush", "getAlliancePush", (req, s) -> {
            String object = String.valueOf(req.getString("push_object"));
            // Accepts exactly one of the five values, since matches needs the whole string to fit.
            if (!object.matches("all|manager|coach|sale|student")) {
                throw new Backend.Fail("e000001", "请选择推送对象");
            }
            String title = required(req, "push_title", "请输入标题"), sub = required(req, "push_futitle", "请输入副标题");
            if (title.length() > 20 || sub.length() > 50) {
                throw new Backend.Fail("e000001", "标题不超过20字，副标题不超过50字");
            }
            int receivers = 0;
            for (JSONObject c : communities(s, req)) {
                String id = c.getString("community_id");
                boolean all = object.equals("all");
                // Per community, the count is 1 for its manager plus its coach, sales and student
                // rows, each as chosen. With 3 coaches, 2 sales and 10 students, "all" adds 16,
                // "coach" 3 and "manager" 1.
                receivers += (all || object.equals("manager") ? 1 : 0) + (all || object.equals("coach") ? Integer.parseInt(count(s, "coach", id)) : 0)
                        + (all || object.equals("sale") ? Integer.parseInt(count(s, "sales", id)) : 0)
                        + (all || object.equals("student") ? Integer.parseInt(count(s, "student", id)) : 0);
            }
            s.insert("alliance_push", "push_id", new JSONObject().fluentPut("alliance_id", alliance(s, req).getString("alliance_id"))
                    .fluentPut("push_object", object).fluentPut("push_title", title).fluentPut("push_futitle", sub)
                    .fluentPut("receivers", receivers).fluentPut("create_time", now()));
            return "";
        });
        b.on("alliance_community_community", "getCommunityList", (req, s) -> {
            String keyword = req.getString("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : communities(s, req)) {
                if (keyword == null || c.getString("community_name").contains(keyword)) {
                    rows.add(new JSONObject().fluentPut("community_id", c.getString("community_id")).fluentPut("community_name", c.getString("community_name")));
                }
            }
            return new JSONObject().fluentPut("page_count", pages(rows)).fluentPut("list", Store.page(rows, req.getIntValue("page")));
        });
        // The chosen community must belong to the caller's alliance.
        b.on("alliance_community_community", "updateCommunityInfo", (req, s) -> {
            String id = req.getString("community_id");
            if (communities(s, req).stream().noneMatch(c -> c.getString("community_id").equals(id))) {
                throw new Backend.Fail("e000001", "该机构不在本助盟中");
            }
            // Sets the caller's current community_id. community() falls back to it only when no
            // community row has this login_name.
            s.user(req).put("community_id", id);
            return "";
        });
    }

    /** The community of the request's login_name: the one it runs, or else the one its user belongs to. */
    private static JSONObject community(Store s, JSONObject req) {
        JSONObject c = s.find("community", "login_name", req.getString("login_name"));
        return c != null ? c : s.get("community", "community_id", s.user(req).getString("community_id"), "机构不存在");
    }

    private static JSONObject alliance(Store s, JSONObject req) {
        return s.get("alliance", "login_name", req.getString("login_name"), "助盟不存在");
    }

    private static List<JSONObject> communities(Store s, JSONObject req) {
        String id = alliance(s, req).getString("alliance_id");
        return s.select("community", r -> id.equals(r.getString("alliance_id")));
    }

    /**
     * A cost of another community fails with the same message as an unknown id.
     */
    private static JSONObject ownCost(Store s, JSONObject req) {
        JSONObject cost = s.get("cost", "cost_id", req.getString("cost_id"), "收费标准不存在");
        if (!cost.getString("community_id").equals(community(s, req).getString("community_id"))) {
            throw new Backend.Fail("e000001", "收费标准不存在");
        }
        return cost;
    }

    /** "0" in use, "1" not started, "2" expired, by its dates and today. */
    private static String costStatus(JSONObject cost) {
        // Compares the cost's dates as strings with today's yyyy-MM-dd. A cost that ends today is
        // still "0", and one that starts after today is "1".
        return cost.getString("cost_starttime").compareTo(today()) > 0 ? "1" : cost.getString("cost_endtime").compareTo(today()) < 0 ? "2" : "0";
    }

    /** Everyone brought in by the person, directly or through those brought in. */
    private static List<JSONObject> team(Store s, String login) {
        // Breadth-first: out grows while it is read, and each member's own introductions are
        // appended in turn. With A introducing B and C, and B introducing D, team(A) is B, C, D.
        List<JSONObject> out = s.select("distribution", r -> String.valueOf(login).equals(r.getString("introducer")));
        for (int i = 0; i < out.size(); i++) {
            String next = out.get(i).getString("login_name");
            // The contains check skips rows already collected, so a loop of introducers ends
            // instead of growing forever.
            out.addAll(s.select("distribution", r -> next.equals(r.getString("introducer")) && !out.contains(r)));
        }
        return out;
    }

    /** The request user's cash rows that match, newest first. */
    private static List<JSONObject> cash(Store s, JSONObject req, Predicate<JSONObject> where) {
        String login = s.user(req).getString("login_name");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : s.select("cash", r -> login.equals(r.getString("login_name")) && where.test(r))) {
            rows.add(0, r);
        }
        return rows;
    }

    /**
     * Adds money-in rows and subtracts every other row, so any money_status but "1" counts as out.
     * For example, 100 in and 30 withdrawn give 70.
     */
    private static BigDecimal balance(Store s, String login) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject r : s.select("cash", r -> login.equals(r.getString("login_name")))) {
            BigDecimal m = new BigDecimal(r.getString("money"));
            total = "1".equals(r.getString("money_status")) ? total.add(m) : total.subtract(m);
        }
        // Stripping zeros can leave a scaled form such as 7E+1 for 70.00, which is why callers
        // print it with toPlainString.
        return total.stripTrailingZeros();
    }

    /**
     * With today set, only rows whose mtime starts with today's date count; otherwise every
     * sign_up row of those logins does.
     */
    private static List<JSONObject> signUps(Store s, List<String> logins, boolean today) {
        return s.select("cash", r -> logins.contains(r.getString("login_name")) && "sign_up".equals(r.getString("type"))
                && (!today || String.valueOf(r.getString("mtime")).startsWith(today())));
    }

    /**
     * An empty list sums to "0".
     */
    private static String sum(List<JSONObject> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject r : rows) {
            total = total.add(new BigDecimal(r.getString("money")));
        }
        return plain(total);
    }

    /**
     * Gives text without trailing zeros or exponent: 12.50 becomes 12.5 and 70.00 becomes 70.
     */
    private static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    /**
     * Only the number, bank name and last four digits leave the Store.
     */
    private static JSONObject card(JSONObject bank) {
        return new JSONObject().fluentPut("bank_card", bank.getString("bank_card")).fluentPut("bank_name", bank.getString("bank_name"))
                .fluentPut("card_number", bank.getString("card_number"));
    }

    /**
     * Returned as a string; getAlliancePush parses it back with Integer.parseInt.
     */
    private static String count(Store s, String table, String communityId) {
        return String.valueOf(s.select(table, r -> communityId.equals(r.getString("community_id"))).size());
    }

    /** Adds an image (no img_id) or replaces one of the owner's images. */
    private static Object saveImage(Backend b, Store s, JSONObject req, String table, String ownerField, String owner) {
        String name = MemberPkApi.file(b, req.getString("url"));
        String id = req.getString("img_id");
        if (id == null) {
            s.insert(table, "img_id", new JSONObject().fluentPut(ownerField, owner).fluentPut("url", name));
        } else {
            // When replacing, the image must belong to owner, and another owner's id fails the
            // same way as a missing one.
            JSONObject img = s.get(table, "img_id", id, "图片不存在");
            if (!owner.equals(img.getString(ownerField))) {
                throw new Backend.Fail("e000001", "图片不存在");
            }
            img.put("url", name);
        }
        return "";
    }

    /**
     * Removes the row found by s.get from the table's rows.
     */
    private static Object deleteImage(Store s, JSONObject req, String table) {
        s.table(table).remove(s.get(table, "img_id", req.getString("img_id"), "图片不存在"));
        return "";
    }

    /**
     * Empty or whitespace-only counts as missing, and the value is returned trimmed, so " A " is
     * stored as "A".
     */
    private static String required(JSONObject req, String field, String msg) {
        String v = req.getString(field);
        if (v == null || v.trim().isEmpty()) {
            throw new Backend.Fail("e000001", msg);
        }
        return v.trim();
    }

    /**
     * Ceiling division: 0 rows give 0 pages, and if PAGE_SIZE were 10, 21 rows would give 3.
     */
    private static int pages(List<?> rows) {
        return (rows.size() + Store.PAGE_SIZE - 1) / Store.PAGE_SIZE;
    }

    private static String img(Store s, String name) {
        return name == null || name.isEmpty() ? "" : s.url(name);
    }

    /**
     * Local date in the default time zone, the prefix matched against mtime and join_time.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Uses the same pattern that today() is the date prefix of, so rows stamped here match today's
     * filters.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
