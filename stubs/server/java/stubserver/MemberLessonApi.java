/*
 * Backend replacement: the (ctlname, method) pairs of one area of the app, answering from the Store.
 * Timetables (member, coach, community), rescheduling, leave requests (the coach's list in CoachApi
 * reads them), ratings; one post's detail and saving a post (table "dynamic", whose lists are
 * MemberCommunityApi's), comments, collections and reports.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class MemberLessonApi {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MemberLessonApi() {
    }

    static void register(Backend b) {
        b.on("train_curriculumtable", "getCurriculumt", MemberLessonApi::curriculum);
        b.on("train_courseplan_lecture", "saveLecture", (req, s) -> {
            JSONObject lesson = s.get("lesson", "id", req.getString("id"), "课程不存在");
            JSONObject coach = s.find("coach", "login_name", s.user(req).getString("login_name"));
            if (coach == null || !coach.getString("coach_id").equals(classOf(s, lesson).getString("coach_id"))) {
                throw new Backend.Fail("e000001", "只能调整自己的课程");
            }
            String day = req.getString("day_time"), st = req.getString("class_stime"), et = req.getString("class_etime");
            if (empty(day) || empty(st) || empty(et)) {
                throw new Backend.Fail("e000001", "请选择上课日期和时间");
            }
            if (et.compareTo(st) <= 0) {
                throw new Backend.Fail("e000001", "结束时间必须晚于开始时间");
            }
            lesson.put("sdate", day);
            lesson.put("stime", st);
            lesson.put("etime", et);
            return new JSONArray(); // the screen reads a list
        });
        b.on("train_evaluate", "saveEvaluate", (req, s) -> {
            JSONObject u = s.user(req);
            JSONObject lesson = s.get("lesson", "id", req.getString("arrange_detail_id"), "课程不存在");
            if (evaluated(s, lesson, u.getString("login_name"))) {
                throw new Backend.Fail("e000001", "您已评价过本节课");
            }
            if (req.getFloatValue("evaluate_grade") <= 0) {
                throw new Backend.Fail("e000001", "请为教练评分");
            }
            JSONObject cls = classOf(s, lesson), coach = s.find("coach", "coach_id", cls.getString("coach_id"));
            JSONObject row = new JSONObject();
            row.put("arrange_detail_id", lesson.getString("id"));
            row.put("class_id", cls.getString("class_id"));
            row.put("community_id", cls.getString("community_id"));
            row.put("coach_id", cls.getString("coach_id"));
            row.put("coach_name", coach == null ? "" : coach.getString("coach_name"));
            row.put("class_name", cls.getString("class_name"));
            row.put("login_name", u.getString("login_name"));
            row.put("member_name", u.getString("nickname"));
            row.put("head_img", u.getString("head_image"));
            row.put("evaluate_grade", req.getString("evaluate_grade"));
            row.put("evaluate_comment", req.getString("evaluate_comment"));
            row.put("create_time", now());
            s.insert("evaluate", "evaluate_id", row);
            return new JSONArray();
        });
        b.on("train_leave", "getLeave", (req, s) -> {
            JSONObject student = s.get("student", "student_id", req.getString("student_id"), "学员不存在");
            JSONObject data = new JSONObject();
            data.put("surplus_times", String.valueOf(surplus(s, student)));
            JSONArray types = new JSONArray();
            for (JSONObject p : s.select("phrase", r -> "leave_type".equals(r.getString("type")))) {
                types.add(p.getString("phrase_text"));
            }
            data.put("leave_type", types);
            JSONArray reason = new JSONArray();
            for (JSONObject p : s.select("phrase", r -> "leave".equals(r.getString("type")))) {
                JSONObject one = new JSONObject();
                one.put("id", p.getString("id"));
                one.put("phrase_text", p.getString("phrase_text"));
                reason.add(one);
            }
            data.put("reason", reason);
            return data;
        });
        b.on("train_leave", "saveLeave", MemberLessonApi::saveLeave);

        b.on("train_dynamic", "getDynamic", (req, s) -> {
            JSONObject row = s.get("dynamic", "dynamic_id", req.getString("dynamic_id"), "动态不存在");
            JSONObject data = view(s, row, req.getString("login_name"));
            data.put("collect_status", collected(s, row.getString("dynamic_id"), "dynamic", req.getString("login_name")) ? "0" : "1");
            return data;
        });
        b.on("train_dynamic", "saveDynamic", (req, s) -> saveDynamic(b, req, s));

        b.on("userextend_interact_comment", "listComment", (req, s) -> {
            String login = req.getString("login_name");
            List<JSONObject> rows = comments(s, req.getString("obj_id"), req.getString("type"));
            rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("comment_id")).reversed());
            JSONArray info = new JSONArray();
            for (Object o : Store.page(rows, req.getIntValue("page"))) {
                JSONObject c = (JSONObject) o, author = s.find("user", "login_name", c.getString("login_name"));
                JSONObject one = new JSONObject();
                one.put("comment_id", c.getString("comment_id"));
                one.put("name", author == null ? "" : author.getString("nickname"));
                one.put("head_image", author == null ? "" : author.getString("head_image"));
                one.put("content", c.getString("content"));
                one.put("create_time", c.getString("create_time"));
                one.put("canDeleteComment", c.getString("login_name").equals(login));
                info.add(one);
            }
            JSONObject data = new JSONObject();
            data.put("count", rows.size());
            data.put("page_count", rows.isEmpty() ? 0 : Store.pageCount(rows));
            data.put("info", info);
            return data;
        });
        b.on("userextend_interact_comment", "saveComment", (req, s) -> {
            String content = req.getString("content");
            if (empty(content) || content.trim().isEmpty()) {
                throw new Backend.Fail("e000001", "评论内容不能为空");
            }
            if ("dynamic".equals(req.getString("type"))) {
                s.get("dynamic", "dynamic_id", req.getString("obj_id"), "动态不存在");
            }
            JSONObject row = new JSONObject();
            row.put("obj_id", req.getString("obj_id"));
            row.put("type", req.getString("type"));
            row.put("login_name", s.user(req).getString("login_name"));
            row.put("content", content);
            row.put("create_time", now());
            s.insert("comment", "comment_id", row);
            return null;
        });
        b.on("userextend_interact_comment", "deleteComment", (req, s) -> {
            JSONObject row = s.get("comment", "comment_id", req.getString("comment_id"), "评论不存在");
            if (!row.getString("login_name").equals(s.user(req).getString("login_name"))) {
                throw new Backend.Fail("e000001", "只能删除自己的评论");
            }
            s.table("comment").remove(row);
            return null;
        });
        b.on("userextend_interact_collect", "saveCollect", (req, s) -> {
            String login = s.user(req).getString("login_name");
            if (collected(s, req.getString("obj_id"), req.getString("collect_type"), login)) {
                throw new Backend.Fail("e000001", "您已收藏过了");
            }
            JSONObject row = new JSONObject();
            row.put("obj_id", req.getString("obj_id"));
            row.put("collect_type", req.getString("collect_type"));
            row.put("login_name", login);
            row.put("create_time", now());
            s.table("collect").add(row);
            return null;
        });
        b.on("userextend_interact_feedback", "saveFeedback", (req, s) -> {
            if (empty(req.getString("id"))) {
                throw new Backend.Fail("e000001", "请选择举报原因");
            }
            if ("dynamic".equals(req.getString("report_source"))) {
                s.get("dynamic", "dynamic_id", req.getString("obj_id"), "动态不存在");
            }
            JSONObject row = new JSONObject();
            row.put("login_name", s.user(req).getString("login_name"));
            for (String f : new String[]{"report_source", "obj_id", "id", "content", "type"}) {
                row.put(f, req.getString(f));
            }
            row.put("create_time", now());
            s.insert("feedback", "feedback_id", row);
            return null;
        });
    }

    /**
     * This week's (and later) lessons of the member's student or of the coach; for the community
     * (with lectureStatus) all its lessons still to be taught ("notTeach") or taught, latest first.
     */
    private static Object curriculum(JSONObject req, Store s) {
        JSONObject u = s.user(req);
        String role = u.getString("userRole"), status = req.getString("lectureStatus");
        List<String> classIds = new ArrayList<>();
        JSONObject student = null, coach = null;
        if ("member".equals(role)) {
            student = s.get("student", "student_id", req.getString("student_id"), "学员不存在");
            classIds.add(student.getString("class_id"));
        } else {
            coach = "coach".equals(role) ? s.get("coach", "login_name", u.getString("login_name"), "教练不存在") : null;
            String coachId = coach == null ? null : coach.getString("coach_id");
            for (JSONObject cls : s.select("class", c -> coachId != null ? coachId.equals(c.getString("coach_id"))
                    : c.getString("community_id").equals(u.getString("community_id")))) {
                classIds.add(cls.getString("class_id"));
            }
        }
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        String from = monday.toString(), to = monday.plusDays(6).toString(), today = LocalDate.now().toString();
        List<JSONObject> lessons = s.select("lesson", r -> classIds.contains(r.getString("class_id"))
                && (status == null ? r.getString("sdate").compareTo(from) >= 0 : "haveBeanTeach".equals(status) == finished(r)));
        lessons.sort(Comparator.comparing((JSONObject r) -> r.getString("sdate") + r.getString("stime")));
        if ("haveBeanTeach".equals(status)) {
            Collections.reverse(lessons);
        }
        int need = 0, done = 0;
        for (JSONObject l : lessons) {
            if (l.getString("sdate").compareTo(to) <= 0 && l.getString("sdate").compareTo(from) >= 0) {
                need++;
                done += finished(l) ? 1 : 0;
            }
        }
        JSONArray rows = new JSONArray();
        for (Object o : Store.page(lessons, req.getIntValue("page"))) {
            JSONObject l = (JSONObject) o, cls = classOf(s, l), c = s.find("coach", "coach_id", cls.getString("coach_id"));
            l.put("class_name", cls.getString("class_name"));
            l.put("class_address", cls.getString("class_address"));
            l.put("arrang_type", cls.getString("arrang_type"));
            l.put("coach_id", cls.getString("coach_id"));
            l.put("coach_name", c == null ? "" : c.getString("coach_name"));
            l.put("class_stime", l.getString("sdate"));
            l.put("class_etime", l.getString("sdate"));
            l.put("sweek", WEEK[LocalDate.parse(l.getString("sdate")).getDayOfWeek().getValue() - 1]);
            l.put("is_today", today.equals(l.getString("sdate")) ? "today" : "");
            l.put("status", finished(l) ? "1" : "0");
            l.put("member_role", "member".equals(role) ? "member" : "coach");
            l.put("studentCount", String.valueOf(students(s, cls).size()));
            l.put("attendance_number", String.valueOf(attended(s, l)));
            if (student != null) {
                l.put("leave_status", leaveStatus(s, student, l));
            }
            rows.add(l);
        }
        JSONObject data = new JSONObject();
        data.put("courseplanInfo", rows);
        if (student != null) {
            JSONObject info = new JSONObject();
            info.put("student_name", student.getString("student_name"));
            info.put("student_headimage", student.getString("student_headimage"));
            info.put("needUpperTime", String.valueOf(need));
            info.put("alreadyLowerTime", String.valueOf(done));
            data.put("studentforMation", info);
        }
        if (coach != null) {
            JSONObject info = new JSONObject();
            info.put("name", coach.getString("coach_name"));
            info.put("head_img", coach.getString("coach_headimage"));
            info.put("needLectureTime", String.valueOf(need));
            info.put("alreadyLectureTime", String.valueOf(done));
            data.put("coachInforMation", info);
        }
        return data;
    }

    private static Object saveLeave(JSONObject req, Store s) {
        JSONObject u = s.user(req);
        JSONObject student = s.get("student", "student_id", req.getString("student_id"), "学员不存在");
        String start = req.getString("leave_starttime"), end = req.getString("leave_endtime");
        if (empty(start) || empty(end)) {
            throw new Backend.Fail("e000001", "请选择请假时间");
        }
        if (end.compareTo(start) <= 0) {
            throw new Backend.Fail("e000001", "结束时间必须晚于开始时间");
        }
        List<JSONObject> types = s.select("phrase", r -> "leave_type".equals(r.getString("type")));
        int type = req.getIntValue("leave_type");
        if (type < 0 || type >= types.size()) {
            throw new Backend.Fail("e000001", "请选择请假类型");
        }
        int surplus = surplus(s, student);
        if (surplus <= 0 && !"more".equals(req.getString("flag"))) {
            JSONObject over = new JSONObject();
            over.put("surplus_times", String.valueOf(surplus));
            return over;
        }
        JSONObject cls = s.find("class", "class_id", student.getString("class_id"));
        JSONObject row = new JSONObject();
        row.put("student_id", student.getString("student_id"));
        row.put("student_name", student.getString("student_name"));
        row.put("student_headimage", student.getString("student_headimage"));
        row.put("login_name", u.getString("login_name"));
        row.put("community_id", student.getString("community_id"));
        row.put("class_id", student.getString("class_id"));
        row.put("coach_id", cls == null ? null : cls.getString("coach_id"));
        row.put("leave_type", types.get(type).getString("phrase_text"));
        row.put("leave_starttime", start);
        row.put("leave_endtime", end);
        row.put("leave_reason", req.getString("leave_reason"));
        row.put("reason_id", req.getString("id"));
        row.put("leave_times", String.valueOf(leaves(s, student).size() + 1));
        row.put("examine_status_code", "0");
        row.put("examine_status", "待审核");
        row.put("create_time", now());
        s.insert("leave", "leave_id", row);
        return null;
    }

    private static Object saveDynamic(Backend b, JSONObject req, Store s) {
        JSONObject u = s.user(req);
        JSONArray images = req.getJSONArray("dynamic_image");
        String detail = req.getString("dynamic_detail"), up = req.getString("up-url");
        if (empty(detail) && (images == null || images.isEmpty()) && empty(up)) {
            throw new Backend.Fail("e000001", "动态内容不能为空");
        }
        if (images != null && images.size() > 9) {
            throw new Backend.Fail("e000001", "最多上传9张图片");
        }
        JSONObject row = new JSONObject();
        row.put("login_name", u.getString("login_name"));
        row.put("community_id", communityOf(s, req));
        row.put("arrange_detail_id", empty(req.getString("arrange_detail_id")) ? null : req.getString("arrange_detail_id"));
        row.put("dynamic_detail", detail);
        row.put("phrase_id", req.getString("id"));
        row.put("dynamic_image", new JSONArray());
        for (int i = 0; images != null && i < images.size(); i++) {
            row.getJSONArray("dynamic_image").add(MemberPkApi.file(b, images.getString(i)));
        }
        JSONObject video = new JSONObject();
        if (!empty(up)) {
            video.put("video_url", "asvideo-r/" + up); // the app's OSS bucket, stored by Backend
            video.put("video_name", req.getString("video-name"));
            video.put("video_up_name", req.getString("video-up-name"));
        }
        row.put("video", video);
        row.put("is_stick", "nostick");
        row.put("create_time", now());
        s.insert("dynamic", "dynamic_id", row);
        return null;
    }

    /** One post as the lists and the detail screen read it, seen by the given user. */
    private static JSONObject view(Store s, JSONObject r, String login) {
        String id = r.getString("dynamic_id");
        JSONObject author = s.find("user", "login_name", r.getString("login_name"));
        JSONObject v = new JSONObject();
        v.put("dynamic_id", id);
        v.put("member_id", r.getString("login_name"));
        v.put("dynamic_detail", r.getString("dynamic_detail"));
        v.put("arrange_detail_id", r.getString("arrange_detail_id"));
        v.put("create_time", r.getString("create_time"));
        v.put("is_stick", r.getString("is_stick"));
        v.put("nickname", author == null ? "" : author.getString("nickname"));
        v.put("member_img", author == null ? "" : author.getString("head_image"));
        v.put("authentication", author != null && "coach".equals(author.getString("userRole")) ? "1" : "0");
        v.put("isShowDelete", r.getString("login_name").equals(login) ? "show" : "hide");
        List<JSONObject> thumbs = s.select("thumbsup", t -> "dynamic".equals(t.getString("th_type")) && id.equals(t.getString("obj_id")));
        v.put("thumbsup_num", String.valueOf(thumbs.size()));
        v.put("thumbsup_status", thumbs.stream().anyMatch(t -> t.getString("login_name").equals(login)) ? "0" : "1");
        v.put("comment_num", String.valueOf(comments(s, id, "dynamic").size()));
        JSONArray images = new JSONArray();
        for (Object name : r.getJSONArray("dynamic_image")) {
            images.add(s.url(name.toString()));
        }
        v.put("dynamic_image", images);
        JSONObject video = (JSONObject) r.getJSONObject("video").clone();
        if (video.getString("video_url") != null) {
            video.put("video_url", s.url(video.getString("video_url")));
        }
        v.put("video", video);
        JSONArray student = new JSONArray();
        JSONObject lesson = s.find("lesson", "id", r.getString("arrange_detail_id"));
        if (lesson != null) {
            for (JSONObject st : students(s, classOf(s, lesson))) {
                JSONObject one = new JSONObject();
                one.put("student_img", st.getString("student_headimage"));
                student.add(one);
            }
        }
        v.put("student", student);
        return v;
    }

    private static String communityOf(Store s, JSONObject req) {
        JSONObject student = s.find("student", "student_id", req.getString("student_id"));
        JSONObject u = s.find("user", "login_name", req.getString("login_name"));
        if (u != null && "member".equals(u.getString("userRole"))) {
            return student == null ? null : student.getString("community_id");
        }
        return u == null ? null : u.getString("community_id");
    }

    private static JSONObject classOf(Store s, JSONObject lesson) {
        return s.get("class", "class_id", lesson.getString("class_id"), "班级不存在");
    }

    private static List<JSONObject> students(Store s, JSONObject cls) {
        return s.select("student", r -> cls.getString("class_id").equals(r.getString("class_id")));
    }

    private static int attended(Store s, JSONObject lesson) {
        return s.select("attendance", r -> lesson.getString("id").equals(r.getString("arrange_detail_id"))
                && "1".equals(r.getString("attendance_status"))).size();
    }

    private static boolean finished(JSONObject lesson) {
        return LocalDateTime.parse(lesson.getString("sdate") + "T" + lesson.getString("etime")).isBefore(LocalDateTime.now());
    }

    private static boolean evaluated(Store s, JSONObject lesson, String login) {
        return !s.select("evaluate", r -> lesson.getString("id").equals(r.getString("arrange_detail_id"))
                && r.getString("login_name").equals(login)).isEmpty();
    }

    private static List<JSONObject> leaves(Store s, JSONObject student) {
        return s.select("leave", r -> student.getString("student_id").equals(r.getString("student_id"))
                && !"2".equals(r.getString("examine_status_code")));
    }

    /** Leaves left before the community's safe count is reached. */
    private static int surplus(Store s, JSONObject student) {
        JSONObject c = s.find("community", "community_id", student.getString("community_id"));
        int safe = c == null ? 0 : c.getIntValue("leave_security_times");
        return Math.max(0, safe - leaves(s, student).size());
    }

    /** "isLeave" or "stayExamine" when a granted or pending leave covers the lesson's start. */
    private static String leaveStatus(Store s, JSONObject student, JSONObject lesson) {
        String at = lesson.getString("sdate") + " " + lesson.getString("stime");
        for (JSONObject l : leaves(s, student)) {
            if (l.getString("leave_starttime").compareTo(at) <= 0 && l.getString("leave_endtime").compareTo(at) >= 0) {
                return "1".equals(l.getString("examine_status_code")) ? "isLeave" : "stayExamine";
            }
        }
        return "";
    }

    private static List<JSONObject> comments(Store s, String obj, String type) {
        return s.select("comment", r -> String.valueOf(obj).equals(r.getString("obj_id")) && String.valueOf(type).equals(r.getString("type")));
    }

    private static boolean collected(Store s, String obj, String type, String login) {
        return !s.select("collect", r -> String.valueOf(obj).equals(r.getString("obj_id"))
                && String.valueOf(type).equals(r.getString("collect_type")) && r.getString("login_name").equals(login)).isEmpty();
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
