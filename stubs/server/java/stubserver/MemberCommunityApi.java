/*
 * Backend replacement: the (ctlname, method) pairs of one area of the app, answering from the Store.
 * Member community home, finding and joining a community, trainee card, team; family members and
 * invitations, and the community feed (train_community/getDynamic, also read by the dynamics screens)
 * and its deletes (likes are MemberPkApi's). Tables: community, community_image, student, cost, order, dynamic, thumbsup,
 * comment, lesson, distribution, phrase (type "relation"), article (type "join_rule") and invitation.
 * An invitation row is also a family member once accepted: status "0" pending, "1" member,
 * "2" refused, "3" cancelled, "4" expired; the child's managing parent is a member row of type
 * "managing_parents". A joining order waits for the organisation (OrganApi): pay_status "0" unpaid /
 * "1" paid, order_status "1" offline payment to confirm, examine_status "0" to review / "2" reviewed.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class MemberCommunityApi {
    private static final String[] STATUS = {"invited", "succ", "fail", "cancel", "overtime"};
    private static final String[] STATUS_TEXT = {"邀请中...", "已加入", "已拒绝", "已取消", "已过期"};

    private MemberCommunityApi() {
    }

    static void register(Backend b) {
        b.on("train_community", "homeInitialization", (req, s) -> {
            JSONObject data = new JSONObject();
            data.put("initializationState", state(s, req));
            return data;
        });
        b.on("train_community", "getCommunityInfo", (req, s) -> {
            JSONObject st = student(s, req);
            JSONObject c = s.get("community", "community_id", communityId(s, req), "尚未加入机构");
            JSONObject data = new JSONObject();
            data.put("community_name", c.getString("community_name"));
            data.put("phone", c.getString("phone"));
            data.put("is_open", c.getString("is_open"));
            data.put("remaining_classes", st == null ? null : st.getString("remaining_classes"));
            JSONObject video = c.getJSONObject("propagate_video");
            data.put("propagate_type", video != null ? "1" : "0");
            data.put("propagate_video", video(s, video));
            data.put("propagate_image", c.getString("propagate_image") == null ? null : s.url(c.getString("propagate_image")));
            return data;
        });
        b.on("train_community", "getDynamic", MemberCommunityApi::dynamics);
        b.on("train_community", "updateDynamic", (req, s) -> {
            JSONObject d = s.get("dynamic", "dynamic_id", req.getString("dynamic_id"), "动态不存在");
            if (!d.getString("login_name").equals(s.user(req).getString("login_name"))) {
                throw new Backend.Fail("e000001", "只能删除自己的动态");
            }
            s.table("dynamic").remove(d);
            String id = d.getString("dynamic_id");
            s.table("comment").removeIf(r -> "dynamic".equals(r.getString("type")) && id.equals(r.getString("obj_id")));
            s.table("thumbsup").removeIf(r -> "dynamic".equals(r.getString("th_type")) && id.equals(r.getString("obj_id")));
            return "";
        });
        b.on("train_community", "updateStickDynamic", (req, s) -> {
            JSONObject d = s.get("dynamic", "dynamic_id", req.getString("dynamic_id"), "动态不存在");
            if (!canStick(s.user(req), d)) {
                throw new Backend.Fail("e000001", "没有置顶权限");
            }
            d.put("is_stick", "0".equals(req.getString("is_stick")) ? "stick" : "nostick");
            return "";
        });
        b.on("train_community", "getClassStudent", (req, s) -> {
            JSONObject lesson = s.get("lesson", "id", req.getString("arrange_detail_id"), "课程不存在");
            JSONArray list = new JSONArray();
            for (JSONObject st : s.select("student", r -> lesson.getString("class_id").equals(r.getString("class_id")))) {
                JSONObject row = new JSONObject();
                row.put("student_name", st.getString("student_name"));
                row.put("student_sex", "1".equals(st.getString("sex")) ? "男" : "女");
                row.put("student_img", img(s, st.getString("student_headimage")));
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("classStudent", list);
            return data;
        });
        b.on("train_community_community", "getCommunityInfo", (req, s) -> {
            JSONObject u = s.user(req);
            String no = req.getString("community_no");
            JSONObject c = no == null || no.isEmpty() ? s.get("community", "community_id", communityId(s, req), "机构不存在")
                    : s.get("community", "community_no", no, "机构不存在，请核对机构编号");
            JSONObject data = (JSONObject) c.clone();
            data.put("logo", img(s, c.getString("logo")));
            data.put("propagate_image", c.getString("propagate_image") == null ? null : s.url(c.getString("propagate_image")));
            data.put("propagate_video", video(s, c.getJSONObject("propagate_video")));
            JSONArray images = new JSONArray();
            for (JSONObject i : s.select("community_image", r -> c.getString("community_id").equals(r.getString("community_id")))) {
                JSONObject row = new JSONObject();
                row.put("img_id", i.getString("img_id"));
                row.put("url", s.url(i.getString("url")));
                images.add(row);
            }
            data.put("image_list", images);
            JSONObject st = s.find("student", "student_id", u.getString("student_id"));
            data.put("is_order", st != null && c.getString("community_id").equals(st.getString("community_id")) ? "yes" : "no");
            return data;
        });
        b.on("train_student_information", "getRelation", (req, s) -> {
            JSONObject data = new JSONObject();
            data.put("relation", relations(s));
            return data;
        });
        b.on("train_student_information", "saveStudent", (req, s) -> {
            JSONObject u = s.user(req);
            String name = req.getString("student_name");
            if (name == null || name.trim().isEmpty()) {
                throw new Backend.Fail("e000001", "请填写学员姓名");
            }
            s.get("community", "community_id", req.getString("community_id"), "机构不存在");
            JSONObject st = new JSONObject();
            st.put("login_name", u.getString("login_name"));
            st.put("student_name", name.trim());
            st.put("sex", req.getString("sex"));
            st.put("birthday", req.getString("birthday"));
            st.put("guardians_relationship", req.getString("guardians_relationship"));
            st.put("community_id", req.getString("community_id"));
            st.put("remaining_classes", "0");
            st.put("expire_time", "");
            String url = req.getString("url");
            st.put("student_headimage", url == null || url.isEmpty() ? "" : MemberPkApi.file(b, url));
            s.insert("student", "student_id", st);
            u.put("student_id", st.getString("student_id"));
            JSONObject parent = new JSONObject();
            parent.put("student_id", st.getString("student_id"));
            parent.put("phone", u.getString("login_name"));
            parent.put("login_name", u.getString("login_name"));
            parent.put("guardians_relationship", req.getString("guardians_relationship"));
            parent.put("status", "1");
            parent.put("member_of_family_type", "managing_parents");
            s.insert("invitation", "invitation_item_id", parent);
            JSONObject data = new JSONObject();
            data.put("image", img(s, st.getString("student_headimage")));
            return data;
        });
        b.on("train_student_information", "getStudentinfo", (req, s) -> {
            JSONObject st = s.get("student", "student_id", req.getString("student_id"), "暂无学员信息");
            JSONObject data = new JSONObject();
            data.put("head_img", img(s, st.getString("student_headimage")));
            data.put("student_name", st.getString("student_name"));
            data.put("remaining_classes", st.getString("remaining_classes"));
            data.put("expire_time", st.getString("expire_time"));
            return data;
        });
        b.on("train_student_cost", "getCost", (req, s) -> {
            JSONObject st = current(s, req);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JSONArray list = new JSONArray();
            for (JSONObject c : s.select("cost", r -> st.getString("community_id").equals(r.getString("community_id"))
                    && r.getString("cost_starttime").compareTo(today) <= 0 && r.getString("cost_endtime").compareTo(today) >= 0)) {
                JSONObject row = new JSONObject();
                for (String f : new String[]{"cost_id", "cost", "cost_name", "cost_describe"}) {
                    row.put(f, c.getString(f));
                }
                list.add(row);
            }
            JSONObject rule = s.find("article", "type", "join_rule");
            JSONObject data = new JSONObject();
            data.put("rule_id", rule == null ? null : rule.getString("rule_id"));
            data.put("cost_list", list);
            return data;
        });
        b.on("train_order", "saveTrainOrderInfo", (req, s) -> {
            JSONObject st = current(s, req);
            JSONObject cost = s.find("cost", "cost_id", req.getString("cost_id"));
            if (cost == null || !cost.getString("community_id").equals(st.getString("community_id"))) {
                throw new Backend.Fail("e000001", "请选择缴费套餐");
            }
            if (!s.select("order", o -> st.getString("student_id").equals(o.getString("student_id"))
                    && !"2".equals(o.getString("examine_status"))).isEmpty()) {
                throw new Backend.Fail("e000001", "您已提交过申请，请等待机构审核");
            }
            JSONObject o = new JSONObject();
            o.put("login_name", st.getString("login_name"));
            o.put("student_id", st.getString("student_id"));
            o.put("community_id", st.getString("community_id"));
            o.put("cost_id", cost.getString("cost_id"));
            o.put("member_id", req.getString("member_id"));
            o.put("order_source", s.select("order", r -> st.getString("student_id").equals(r.getString("student_id"))).isEmpty() ? "0" : "1");
            o.put("payed", cost.getString("cost"));
            o.put("pay_status", "0");
            o.put("pay_time", "");
            o.put("order_status", "1");
            o.put("examine_status", "0");
            o.put("create_time", now());
            s.insert("order", "order_id", o);
            return "";
        });
        b.on("distribution_member", "getRegimentInfo", (req, s) -> {
            JSONObject u = s.user(req);
            List<JSONObject> team = s.select("distribution", r -> u.getString("login_name").equals(r.getString("introducer")));
            int page = req.getIntValue("page");
            if (team.isEmpty()) {
                throw new Backend.Fail("e000001", "暂无队友");
            }
            JSONArray list = new JSONArray();
            for (Object o : Store.page(team, page)) {
                JSONObject m = (JSONObject) o;
                JSONObject row = new JSONObject();
                row.put("login_name", m.getString("login_name"));
                row.put("regimentName", m.getString("nickname"));
                row.put("regimentHeadimg", img(s, m.getString("head_img")));
                row.put("introducerName", u.getString("nickname"));
                row.put("memberCount", String.valueOf(s.select("distribution", r -> m.getString("login_name").equals(r.getString("introducer"))).size()));
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("all_number", String.valueOf(team.size()));
            data.put("page_count", String.valueOf(Store.pageCount(team)));
            data.put("member_list", list.isEmpty() ? null : list);
            return data;
        });
        family(b);
    }

    private static void family(Backend b) {
        b.on("memberoffamily_invitation_item", "getleadingMemberList", (req, s) -> {
            String sid = req.getString("student_id");
            JSONArray list = new JSONArray();
            for (String rel : relations(s).subList(0, 6)) {
                List<JSONObject> held = s.select("invitation", r -> sid.equals(r.getString("student_id"))
                        && rel.equals(r.getString("guardians_relationship")) && ("0".equals(r.getString("status")) || "1".equals(r.getString("status"))));
                JSONObject slot = held.isEmpty() ? new JSONObject() : row(s, held.get(0));
                slot.put("guardians_relationship", rel);
                list.add(slot);
            }
            JSONObject data = new JSONObject();
            data.put("student_id", sid);
            data.put("list", list);
            return data;
        });
        b.on("memberoffamily_invitation_item", "getInvitationList", (req, s) -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : s.select("invitation", r -> req.getString("student_id").equals(r.getString("student_id"))
                    && !"managing_parents".equals(r.getString("member_of_family_type")))) {
                list.add(row(s, r));
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        b.on("memberoffamily_invitation", "setSendInvitation", (req, s) -> {
            JSONObject u = s.user(req);
            String phone = req.getString("phone");
            String sid = req.getString("student_id");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Backend.Fail("e000001", "手机号码格式不正确");
            }
            if (!s.select("invitation", r -> sid.equals(r.getString("student_id")) && phone.equals(r.getString("phone"))
                    && ("0".equals(r.getString("status")) || "1".equals(r.getString("status")))).isEmpty()) {
                throw new Backend.Fail("e000001", "该手机号已是家庭成员或正在邀请中");
            }
            JSONObject r = new JSONObject();
            r.put("student_id", sid);
            r.put("login_name", u.getString("login_name"));
            r.put("phone", phone);
            r.put("guardians_relationship", req.getString("guardians_relationship"));
            r.put("status", "0");
            r.put("member_of_family_type", "family");
            r.put("create_time", now());
            s.insert("invitation", "invitation_item_id", r);
            JSONObject data = new JSONObject();
            data.put("sms_content", sms(s, r));
            return data;
        });
        b.on("memberoffamily_invitation", "setInvitationResult", (req, s) -> {
            JSONObject r = s.get("invitation", "invitation_item_id", req.getString("invitation_item_id"), "邀请不存在");
            String to = req.getString("invitation_status");
            JSONArray data = new JSONArray();
            if ("invited".equals(to)) {
                r.put("status", "0");
                JSONObject sms = new JSONObject();
                sms.put("sms_content", sms(s, r));
                data.add(sms);
            } else if (!"0".equals(r.getString("status")) && !("cancel".equals(to) && r.getString("status").matches("[24]"))) {
                throw new Backend.Fail("e000001", "该邀请已处理");
            } else if ("succ".equals(to)) {
                r.put("status", "1");
                r.put("guardians_relationship", req.getString("guardians_relationship"));
                JSONObject invitee = s.find("user", "login_name", r.getString("phone"));
                if (invitee != null) {
                    invitee.put("student_id", r.getString("student_id"));
                }
            } else {
                r.put("status", "fail".equals(to) ? "2" : "3");
            }
            return data;
        });
        b.on("memberoffamily_invitation", "getStudentInvitationList", (req, s) -> {
            JSONObject u = s.user(req);
            JSONArray list = new JSONArray();
            for (JSONObject r : s.select("invitation", r -> u.getString("login_name").equals(r.getString("phone")) && "0".equals(r.getString("status")))) {
                JSONObject st = s.get("student", "student_id", r.getString("student_id"), "学员不存在");
                JSONObject row = new JSONObject();
                row.put("student_id", st.getString("student_id"));
                row.put("student_name", st.getString("student_name"));
                row.put("student_headimage", img(s, st.getString("student_headimage")));
                row.put("invitation_item_id", r.getString("invitation_item_id"));
                row.put("guardians_relationship", r.getString("guardians_relationship"));
                row.put("invitation_content", sms(s, r));
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        b.on("memberoffamily_invitation", "delInvitationMember", (req, s) -> {
            JSONObject r = s.get("invitation", "invitation_item_id", req.getString("invitation_item_id"), "成员不存在");
            String name = s.user(req).getString("login_name");
            if ("managing_parents".equals(r.getString("member_of_family_type")) || s.select("invitation", m -> m.getString("student_id").equals(r.getString("student_id"))
                    && name.equals(m.getString("phone")) && "managing_parents".equals(m.getString("member_of_family_type"))).isEmpty()) {
                throw new Backend.Fail("e000001", "只有管理家长可以删除其他成员");
            }
            s.table("invitation").remove(r);
            JSONObject member = s.find("user", "login_name", r.getString("phone"));
            if (member != null && r.getString("student_id").equals(member.getString("student_id"))) {
                member.put("student_id", "");
            }
            return "";
        });
        b.on("memberoffamily_invitation", "saveGuardiansRelationship", (req, s) -> {
            JSONObject r = s.get("invitation", "invitation_item_id", req.getString("invitation_item_id"), "成员不存在");
            String rel = req.getString("guardians_relationship");
            if (rel == null || rel.isEmpty()) {
                throw new Backend.Fail("e000001", "请选择与孩子的关系");
            }
            r.put("guardians_relationship", rel);
            return "";
        });
        b.on("memberoffamily_families", "getFamiliesList", (req, s) -> {
            String sid = s.user(req).getString("student_id");
            JSONArray list = new JSONArray();
            for (JSONObject r : s.select("invitation", r -> r.getString("student_id").equals(sid) && "1".equals(r.getString("status")))) {
                list.add(row(s, r));
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
    }

    /** train_community/getDynamic: a community's feed, its coaches' posts, one class's posts or one's own; pinned first, newest first. */
    private static Object dynamics(JSONObject req, Store s) {
        JSONObject u = s.user(req);
        String type = String.valueOf(req.getString("dynamicType"));
        String community = communityId(s, req);
        List<JSONObject> rows = s.select("dynamic", d -> {
            JSONObject author = s.find("user", "login_name", d.getString("login_name"));
            switch (type) {
                case "myDynamic":
                    return u.getString("login_name").equals(d.getString("login_name"));
                case "classRoom":
                    return String.valueOf(d.getString("arrange_detail_id")).equals(req.getString("arrange_detail_id"));
                case "coach":
                    return d.getString("community_id").equals(community) && author != null && "coach".equals(author.getString("userRole"));
                default:
                    return d.getString("community_id").equals(community);
            }
        });
        rows.sort(Comparator.comparing((JSONObject d) -> !"stick".equals(d.getString("is_stick")))
                .thenComparing(d -> d.getString("create_time"), Comparator.reverseOrder()));
        JSONArray list = new JSONArray();
        for (Object o : Store.page(rows, req.getIntValue("page"))) {
            JSONObject d = (JSONObject) o;
            String id = d.getString("dynamic_id");
            JSONObject author = s.find("user", "login_name", d.getString("login_name"));
            d.put("member_id", d.getString("login_name"));
            d.put("nickname", author == null ? "" : author.getString("nickname"));
            d.put("member_img", author == null ? "" : img(s, author.getString("head_image")));
            d.put("authentication", author != null && "coach".equals(author.getString("userRole")) ? "1" : "0");
            d.put("isShowDelete", u.getString("login_name").equals(d.getString("login_name")) ? "show" : "hide");
            d.put("is_stick", canStick(u, d) ? d.getString("is_stick") : "");
            List<JSONObject> thumbs = s.select("thumbsup", t -> id.equals(t.getString("obj_id")) && "dynamic".equals(t.getString("th_type")));
            d.put("thumbsup_num", String.valueOf(thumbs.size()));
            d.put("thumbsup_status", thumbs.stream().anyMatch(t -> u.getString("login_name").equals(t.getString("login_name"))) ? "0" : "1");
            d.put("comment_num", String.valueOf(s.select("comment", c -> id.equals(c.getString("obj_id")) && "dynamic".equals(c.getString("type"))).size()));
            JSONArray images = new JSONArray();
            for (Object i : d.getJSONArray("dynamic_image")) {
                images.add(s.url(i.toString()));
            }
            d.put("dynamic_image", images);
            d.put("video", video(s, d.getJSONObject("video")));
            JSONArray students = new JSONArray();
            JSONObject lesson = s.find("lesson", "id", d.getString("arrange_detail_id"));
            for (JSONObject pupil : lesson == null ? new ArrayList<JSONObject>() : s.select("student", r -> lesson.getString("class_id").equals(r.getString("class_id")))) {
                JSONObject one = new JSONObject();
                one.put("student_img", img(s, pupil.getString("student_headimage")));
                students.add(one);
            }
            d.put("student", students);
            list.add(d);
        }
        JSONObject data = new JSONObject();
        data.put("dynamicPages", String.valueOf(Store.pageCount(rows)));
        data.put("dynamicInfo", list);
        return data;
    }

    /** The member's state on the community home: noExamine, noJoinCommunity, noCommunity, noClassTimes or joined. */
    static String state(Store s, JSONObject req) {
        JSONObject u = s.user(req);
        List<JSONObject> open = s.select("order", o -> u.getString("login_name").equals(o.getString("login_name"))
                && !"2".equals(o.getString("examine_status")));
        JSONObject st = student(s, req);
        String community = communityId(s, req);
        if (!open.isEmpty()) {
            return "noExamine";
        } else if (community == null) {
            return "noJoinCommunity";
        } else if (s.find("community", "community_id", community) == null) {
            return "noCommunity";
        } else if (st != null && "0".equals(st.getString("remaining_classes"))) {
            return "noClassTimes";
        }
        return "joined";
    }

    /** The request's student, else the user's current one (after a join the app still sends an empty student_id). */
    static JSONObject student(Store s, JSONObject req) {
        String id = req.getString("student_id");
        return s.find("student", "student_id", id == null || id.isEmpty() ? s.user(req).getString("student_id") : id);
    }

    /** The community of the request's student, else the user's own. */
    private static String communityId(Store s, JSONObject req) {
        JSONObject st = student(s, req);
        return st != null ? st.getString("community_id") : s.user(req).getString("community_id");
    }

    /** Coaches and the organisation may pin their community's posts. */
    private static boolean canStick(JSONObject u, JSONObject d) {
        return ("coach".equals(u.getString("userRole")) || "community".equals(u.getString("userRole")))
                && d.getString("community_id").equals(u.getString("community_id"));
    }

    /** The user's current child: the one they last registered or were accepted for, else the request's. */
    private static JSONObject current(Store s, JSONObject req) {
        String id = s.user(req).getString("student_id");
        return s.get("student", "student_id", id == null || id.isEmpty() ? req.getString("student_id") : id, "请先填写学员信息");
    }

    private static List<String> relations(Store s) {
        List<String> out = new ArrayList<>();
        for (JSONObject p : s.select("phrase", r -> "relation".equals(r.getString("type")))) {
            out.add(p.getString("phrase_text"));
        }
        return out;
    }

    /** One family member or invitation as the family screens read it. */
    private static JSONObject row(Store s, JSONObject r) {
        JSONObject u = s.find("user", "login_name", r.getString("phone"));
        int status = Integer.parseInt(r.getString("status"));
        JSONObject row = new JSONObject();
        for (String f : new String[]{"invitation_item_id", "phone", "guardians_relationship", "member_of_family_type"}) {
            row.put(f, r.getString(f));
        }
        row.put("head_img", u == null ? "" : img(s, u.getString("head_image")));
        row.put("invitation_status", STATUS[status]);
        row.put("invitation_status_text", STATUS_TEXT[status]);
        return row;
    }

    private static String sms(Store s, JSONObject r) {
        JSONObject from = s.find("user", "login_name", r.getString("login_name"));
        JSONObject st = s.get("student", "student_id", r.getString("student_id"), "学员不存在");
        return (from == null ? r.getString("login_name") : from.getString("nickname")) + "邀请您以" + r.getString("guardians_relationship")
                + "的身份加入" + st.getString("student_name") + "的家庭，登录App即可接受邀请";
    }

    private static JSONObject video(Store s, JSONObject v) {
        JSONObject out = new JSONObject();
        if (v != null && v.getString("video_url") != null) {
            out.put("video_url", s.url(v.getString("video_url")));
            out.put("video_name", v.getString("video_name"));
        }
        return out;
    }

    private static String img(Store s, String name) {
        return name == null || name.isEmpty() ? "" : s.url(name);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
