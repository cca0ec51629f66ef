/*
 * Backend replacement: the (ctlname, method) pairs of one area of the app, answering from the Store.
 * Coach area: classes and course plans, the coach's students, sending lessons, leave approval,
 * evaluations, lesson records, classroom details, roll call and attendance, stock phrases.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Registers the coach handlers over the Store's class, courseplan, lesson, student, leave,
 * evaluate and attendance tables. Many of them first look up the coach row by the requesting
 * user's login_name, and ownClass and studentsOf limit the work to that coach's own classes and
 * students, throwing a Fail otherwise. Paged lists go through pageOf, which holds null instead of
 * an empty page. saveNaming marks a student present or absent for a lesson and moves
 * remaining_classes by one, never below zero, each time that presence changes; status later reads
 * those rows, together with approved leave, for callnameList and attendanceList.
 */
final class CoachApi {
    private CoachApi() {
    }

    static void register(Backend b) {
        b.on("train_community_class", "getClassList", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : classesOf(s, coach(req, s))) {
                JSONObject r = pick(c, "class_id", "class_name", "start_date", "arrang_type", "class_address", "max_student");
                r.put("arrang_type_text", "loop".equals(c.getString("arrang_type")) ? "循环排课" : "课次排课");
                r.put("student_count", String.valueOf(studentsIn(s, c.getString("class_id")).size()));
                rows.add(r);
            }
            return pageOf("class_list", rows, req.getIntValue("page"));
        });
        b.on("train_community_class", "getClassInfo", (req, s) -> {
            JSONObject c = ownClass(req, s, req.getString("class_id"));
            JSONArray students = new JSONArray();
            for (JSONObject st : studentsIn(s, c.getString("class_id"))) {
                JSONObject r = pick(st, "student_id", "student_name", "student_headimage");
                r.put("phone", phone(st));
                r.put("reduce_classes", String.valueOf(s.select("attendance", a -> "1".equals(a.getString("attendance_status"))
                        && st.getString("student_id").equals(a.getString("student_id"))).size()));
                students.add(r);
            }
            JSONObject info = pick(c, "class_id", "class_name", "max_student", "start_date", "class_address");
            info.put("coach_name", s.get("coach", "coach_id", c.getString("coach_id"), "教练不存在").getString("coach_name"));
            info.put("class_finished", String.valueOf(s.select("lesson", l -> c.getString("class_id").equals(l.getString("class_id"))
                    && held(l)).size()));
            JSONArray times = new JSONArray();
            for (JSONObject p : s.select("courseplan", p -> c.getString("class_id").equals(p.getString("class_id")))) {
                JSONObject t = new JSONObject();
                t.put("plan_name", p.getString("coursemould_name"));
                t.put("class_times", planTimes(p));
                times.add(t);
            }
            info.put("attend_class_time", times);
            JSONObject data = new JSONObject();
            // No student list at all is what offers the delete button.
            data.put("student_list", students.isEmpty() ? null : students);
            data.put("class_info", Collections.singletonList(info));
            return data;
        });
        b.on("train_community_class", "deleteClass", (req, s) -> {
            String classId = req.getString("class_id");
            s.get("class", "class_id", classId, "班级不存在");
            if (!studentsIn(s, classId).isEmpty()) {
                throw new Backend.Fail("e000001", "班级内还有学员，不能删除");
            }
            s.table("class").removeIf(c -> classId.equals(c.getString("class_id")));
            s.table("courseplan").removeIf(p -> classId.equals(p.getString("class_id")));
            s.table("lesson").removeIf(l -> classId.equals(l.getString("class_id")));
            return "";
        });
        b.on("train_community_class", "getClassItem", (req, s) -> {
            JSONObject c = ownClass(req, s, req.getString("class_id"));
            JSONObject data = pick(c, "class_name", "max_student", "class_address", "arrang_type", "courseplan_type");
            JSONArray names = new JSONArray();
            for (JSONObject p : s.select("courseplan", p -> c.getString("class_id").equals(p.getString("class_id")))) {
                JSONObject n = new JSONObject();
                n.put("plan_name", p.getString("coursemould_name"));
                names.add(n);
            }
            data.put("attend_class_time", names);
            return data;
        });
        b.on("train_community_class", "saveCreateClass", CoachApi::saveClass);
        b.on("train_courseplan_chedulingcourse", "getCoursemouldList", (req, s) -> {
            JSONArray out = new JSONArray();
            for (JSONObject m : s.table("coursemould")) {
                out.add(pick(m, "id", "coursemould_name"));
            }
            return out;
        });
        b.on("train_community_student", "getCoachStudentList", (req, s) -> {
            JSONObject coach = coach(req, s);
            String key = req.getString("keyword") == null ? "" : req.getString("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject st : studentsOf(s, coach)) {
                if (!st.getString("student_name").contains(key) && !phone(st).contains(key)) {
                    continue;
                }
                JSONObject r = pick(st, "student_id", "student_name", "class_id", "order_id", "remaining_classes", "expire_time");
                r.put("phone", phone(st));
                boolean placed = !empty(st.getString("class_id"));
                r.put("group_status_id", placed ? "1" : "0");
                r.put("group_status", placed ? "转班" : "编班");
                if (placed) {
                    r.put("class_name", s.get("class", "class_id", st.getString("class_id"), "班级不存在").getString("class_name"));
                }
                boolean expired = String.valueOf(st.getString("expire_time")).compareTo(today()) < 0;
                boolean usedUp = st.getIntValue("remaining_classes") <= 0;
                r.put("learning_status_id", expired ? "3" : usedUp ? "2" : "1");
                r.put("learning_status", expired ? "已过期" : usedUp ? "课时用完" : "正常");
                rows.add(r);
            }
            JSONObject data = pageOf("list", rows, req.getIntValue("page"));
            return data.get("list") == null ? null : data;
        });
        b.on("train_courseplan_groupingclass", "setGroupingClass", (req, s) -> placeStudent(req, s, false));
        b.on("train_courseplan_groupingclass", "setTransferClass", (req, s) -> placeStudent(req, s, true));
        b.on("userextend_interact_phrase", "getInteractPhraseList", (req, s) -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : s.select("phrase", p -> p.getString("type").equals(req.getString("type")))) {
                out.add(pick(p, "id", "phrase_text"));
            }
            return out.isEmpty() ? null : out;
        });
        b.on("train_community_sendlesson", "saveSendlessonInfo", (req, s) -> {
            JSONObject coach = coach(req, s);
            JSONObject st = s.find("student", "student_id", req.getString("student_id"));
            if (st == null || !studentsOf(s, coach).contains(st)) {
                throw new Backend.Fail("e000005", "请选择您的学员");
            }
            if (!String.valueOf(req.getString("class_times")).matches("[1-9]\\d*")) {
                throw new Backend.Fail("e000001", "送课课次须为正整数");
            }
            if (empty(req.getString("send_reason"))) {
                throw new Backend.Fail("e000001", "请输入送课原因");
            }
            JSONObject row = new JSONObject();
            row.put("coach_id", coach.getString("coach_id"));
            row.put("community_id", coach.getString("community_id"));
            row.put("student_id", st.getString("student_id"));
            row.put("class_id", st.getString("class_id"));
            row.put("class_times", req.getString("class_times"));
            row.put("send_reason", req.getString("send_reason"));
            row.put("phrase_id", req.getString("id"));
            row.put("send_status", "0");
            row.put("submit_time", now());
            s.insert("sendlesson", "send_id", row);
            return "";
        });
        b.on("train_leave", "selLeaveList", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> mine = studentsOf(s, coach(req, s));
            for (JSONObject l : s.table("leave")) {
                JSONObject st = s.find("student", "student_id", l.getString("student_id"));
                if (!mine.contains(st)) {
                    continue;
                }
                JSONObject r = pick(l, "leave_id", "leave_type", "leave_starttime", "leave_endtime", "leave_reason", "create_time");
                r.put("student_name", st.getString("student_name"));
                r.put("student_headimage", st.getString("student_headimage"));
                r.put("examine_status_code", code(l));
                r.put("examine_status", l.getString("examine_status"));
                r.put("leave_times", "第" + l.getString("leave_times") + "次请假");
                rows.add(0, r);
            }
            JSONObject data = pageOf("leaveList", rows, req.getIntValue("page"));
            data.putIfAbsent("leaveList", new JSONArray());
            return data;
        });
        b.on("train_leave", "updateLeaveStatus", (req, s) -> {
            JSONObject l = s.get("leave", "leave_id", req.getString("leave_id"), "请假记录不存在");
            if (!studentsOf(s, coach(req, s)).contains(s.find("student", "student_id", l.getString("student_id")))) {
                throw new Backend.Fail("e000001", "无权审批该请假");
            }
            if (!"0".equals(code(l))) {
                throw new Backend.Fail("e000001", "该请假已审批");
            }
            if (!"1".equals(req.getString("examine_status")) && !"2".equals(req.getString("examine_status"))) {
                throw new Backend.Fail("e000001", "审批状态错误");
            }
            l.put("examine_status_code", req.getString("examine_status"));
            l.put("examine_status", "1".equals(req.getString("examine_status")) ? "已同意" : "已拒绝");
            return "";
        });
        b.on("train_evaluate", "listEvaluate", (req, s) -> {
            JSONObject u = s.user(req);
            String key = req.getString("keyword") == null ? "" : req.getString("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : s.table("evaluate")) {
                JSONObject lesson = s.find("lesson", "id", e.getString("arrange_detail_id"));
                JSONObject c = lesson == null ? null : s.find("class", "class_id", lesson.getString("class_id"));
                if (c == null) {
                    continue;
                }
                JSONObject coach = s.find("coach", "coach_id", c.getString("coach_id"));
                boolean own = "coach".equals(u.getString("userRole"))
                        ? coach != null && u.getString("login_name").equals(coach.getString("login_name"))
                        : String.valueOf(u.getString("community_id")).equals(c.getString("community_id"));
                JSONObject member = s.find("user", "login_name", e.getString("login_name"));
                JSONObject r = pick(e, "evaluate_id", "arrange_detail_id", "evaluate_comment", "evaluate_grade", "create_time");
                r.put("evaluate_point", e.getString("evaluate_grade"));
                r.put("class_name", c.getString("class_name"));
                r.put("community_id", c.getString("community_id"));
                r.put("coach_id", c.getString("coach_id"));
                r.put("coach_name", coach == null ? "" : coach.getString("coach_name"));
                r.put("member_name", member == null ? e.getString("login_name") : member.getString("nickname"));
                r.put("head_img", member == null ? "" : member.getString("head_image"));
                if (own && (r.getString("member_name") + r.getString("coach_name") + r.getString("class_name")
                        + r.getString("evaluate_comment")).contains(key)) {
                    rows.add(0, r);
                }
            }
            return pageOf("evaluate_list", rows, req.getIntValue("page"));
        });
        b.on("train_courseplan_lecture", "classRecordList", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : classesOf(s, coach(req, s))) {
                for (JSONObject l : s.select("lesson", l -> c.getString("class_id").equals(l.getString("class_id")) && held(l))) {
                    JSONObject r = new JSONObject();
                    r.put("arrange_detail_id", l.getString("id"));
                    r.put("class_id", c.getString("class_id"));
                    r.put("class_name", c.getString("class_name"));
                    r.put("class_date", l.getString("sdate"));
                    r.put("class_stime", l.getString("stime"));
                    r.put("class_etime", l.getString("etime"));
                    r.put("class_size", String.valueOf(present(s, l.getString("id"))));
                    r.put("max_student", c.getString("max_student"));
                    rows.add(r);
                }
            }
            rows.sort((x, y) -> (y.getString("class_date") + y.getString("class_stime")).compareTo(x.getString("class_date") + x.getString("class_stime")));
            JSONObject data = pageOf("courseplan_itemList", rows, req.getIntValue("page"));
            data.putIfAbsent("courseplan_itemList", new JSONArray());
            return data;
        });
        b.on("train_courseplan_detail", "getCourse", (req, s) -> {
            JSONObject l = lesson(req, s);
            JSONObject c = s.get("class", "class_id", l.getString("class_id"), "班级不存在");
            JSONObject coach = s.get("coach", "coach_id", c.getString("coach_id"), "教练不存在");
            JSONObject data = pick(c, "class_name", "class_address");
            data.put("arrange_detail_id", l.getString("id"));
            data.put("coach_name", coach.getString("coach_name"));
            data.put("coach_img", coach.getString("coach_headimage"));
            data.put("total_number", String.valueOf(studentsIn(s, c.getString("class_id")).size()));
            data.put("attendance_number", String.valueOf(present(s, l.getString("id"))));
            data.put("is_evaluate", s.select("evaluate", e -> l.getString("id").equals(e.getString("arrange_detail_id"))
                    && req.getString("login_name").equals(e.getString("login_name"))).isEmpty() ? "no" : "yes");
            return data;
        });
        b.on("train_courseplan_lecture", "callnameList", (req, s) -> {
            JSONObject l = lesson(req, s);
            JSONObject c = s.get("class", "class_id", l.getString("class_id"), "班级不存在");
            String key = req.getString("keyword") == null ? "" : req.getString("keyword");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject st : studentsIn(s, c.getString("class_id"))) {
                if (st.getString("student_name").contains(key) || phone(st).contains(key)) {
                    found.add(st);
                }
            }
            String flage = "this_class";
            if (found.isEmpty() && !key.isEmpty()) {
                // A student of another class of the community can join this lesson's roll call.
                flage = "other_class";
                found = s.select("student", st -> c.getString("community_id").equals(st.getString("community_id"))
                        && st.getString("student_name").contains(key));
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject st : found) {
                JSONObject r = pick(st, "student_id", "student_name");
                r.put("mobile", phone(st));
                JSONObject other = s.find("class", "class_id", st.getString("class_id"));
                r.put("class_name", other == null ? "" : other.getString("class_name"));
                r.put("status", status(s, l, st.getString("student_id")));
                rows.add(r);
            }
            if (rows.isEmpty()) {
                return null;
            }
            JSONObject data = pageOf("student_list", rows, req.getIntValue("page"));
            data.put("flage", flage);
            return data;
        });
        b.on("train_student_record", "saveNaming", (req, s) -> {
            JSONObject l = s.get("lesson", "id", req.getString("arrange_detail_id"), "课次不存在");
            JSONObject st = s.get("student", "student_id", req.getString("student_id"), "学员不存在");
            String status = req.getString("attendance_status");
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new Backend.Fail("e000001", "点名状态错误");
            }
            List<JSONObject> old = s.select("attendance", a -> l.getString("id").equals(a.getString("arrange_detail_id"))
                    && st.getString("student_id").equals(a.getString("student_id")));
            JSONObject row = old.isEmpty() ? new JSONObject() : old.get(0);
            boolean wasPresent = "1".equals(row.getString("attendance_status"));
            // A lesson attended takes one lesson off the student's remaining classes.
            if (wasPresent != "1".equals(status) && st.getString("remaining_classes") != null) {
                st.put("remaining_classes", String.valueOf(Math.max(0, st.getIntValue("remaining_classes") + (wasPresent ? 1 : -1))));
            }
            row.put("arrange_detail_id", l.getString("id"));
            row.put("student_id", st.getString("student_id"));
            row.put("attendance_status", status);
            if (old.isEmpty()) {
                s.table("attendance").add(row);
            }
            // The roll-call popup reads the reply's data as a list.
            return new JSONArray();
        });
        b.on("train_courseplan_lecture", "attendanceList", (req, s) -> {
            JSONObject l = s.get("lesson", "id", req.getString("arrange_detail_id"), "课次不存在");
            JSONArray out = new JSONArray();
            for (JSONObject st : studentsIn(s, l.getString("class_id"))) {
                JSONObject r = pick(st, "student_id", "student_name", "student_headimage");
                String code = status(s, l, st.getString("student_id"));
                r.put("attendance_status", "2".equals(code) ? "到课" : "3".equals(code) ? "缺课" : "1".equals(code) ? "请假" : "未点名");
                out.add(r);
            }
            return out;
        });
    }

    private static Object saveClass(JSONObject req, Store s) {
        JSONObject coach = coach(req, s);
        String classId = req.getString("class_id");
        String type = req.getString("courseplan_type");
        if (classId == null && type == null) {
            throw new Backend.Fail("e000006", "请选择排课计划");
        }
        if (!String.valueOf(req.getString("max_student")).matches("[1-9]\\d*")) {
            throw new Backend.Fail("e000001", "班级人数须为正整数");
        }
        for (JSONObject c : classesOf(s, coach)) {
            if (c.getString("class_name").equals(req.getString("class_name")) && !c.getString("class_id").equals(classId)) {
                throw new Backend.Fail("e000006", "班级名称已存在");
            }
        }
        JSONObject c = classId == null ? new JSONObject() : ownClass(req, s, classId);
        c.put("class_name", req.getString("class_name"));
        c.put("max_student", req.getString("max_student"));
        c.put("class_address", req.getString("class_address"));
        if (classId == null) {
            c.put("community_id", coach.getString("community_id"));
            c.put("coach_id", coach.getString("coach_id"));
            c.put("start_date", today());
            classId = s.insert("class", "class_id", c).getString("class_id");
        }
        if (type == null) {
            return "";
        }
        List<JSONObject> plans = new ArrayList<>();
        if ("0".equals(type)) {
            JSONObject mould = s.get("coursemould", "id", req.getString("id"), "排课模板不存在");
            JSONObject p = pick(mould, "coursemould_name", "week_day");
            p.put("class_stime", req.getString("class_stime"));
            p.put("class_etime", req.getString("class_etime"));
            plans.add(p);
        } else {
            JSONArray list = req.getJSONArray("courseplan");
            for (int i = 0; list != null && i < list.size(); i++) {
                plans.add(pick(list.getJSONObject(i), "coursemould_name", "week_day", "class_stime", "class_etime", "class_times", "start_date"));
            }
            if (plans.isEmpty()) {
                throw new Backend.Fail("e000006", "请选择排课计划");
            }
        }
        final String id = classId;
        s.table("courseplan").removeIf(p -> id.equals(p.getString("class_id")));
        for (JSONObject p : plans) {
            p.put("class_id", id);
            s.insert("courseplan", "plan_id", p);
        }
        c.put("courseplan_type", type);
        c.put("arrang_type", req.getString("arrang_type"));
        if (plans.get(0).getString("start_date") != null) {
            c.put("start_date", plans.get(0).getString("start_date").replace('/', '-'));
        }
        return "";
    }

    private static Object placeStudent(JSONObject req, Store s, boolean transfer) {
        JSONObject coach = coach(req, s);
        JSONObject st = s.get("student", "student_id", req.getString("student_id"), "学员不存在");
        if (!studentsOf(s, coach).contains(st)) {
            throw new Backend.Fail("e000001", "该学员不是您的学员");
        }
        JSONObject c = ownClass(req, s, req.getString("class_id"));
        if (transfer == empty(st.getString("class_id"))) {
            throw new Backend.Fail("e000001", transfer ? "该学员尚未编班" : "该学员已编班");
        }
        if (c.getString("class_id").equals(st.getString("class_id"))) {
            throw new Backend.Fail("e000001", "学员已在该班级");
        }
        if (studentsIn(s, c.getString("class_id")).size() >= c.getIntValue("max_student")) {
            throw new Backend.Fail("e000001", "班级人数已满");
        }
        st.put("class_id", c.getString("class_id"));
        st.put("coach_id", coach.getString("coach_id"));
        JSONObject order = s.find("order", "order_id", st.getString("order_id"));
        if (order != null) {
            order.put("examine_status", "2");   // placed in a class: the review is done
        }
        return "";
    }

    private static JSONObject coach(JSONObject req, Store s) {
        return s.get("coach", "login_name", s.user(req).getString("login_name"), "您不是教练");
    }

    private static List<JSONObject> classesOf(Store s, JSONObject coach) {
        return s.select("class", c -> coach.getString("coach_id").equals(c.getString("coach_id")));
    }

    private static JSONObject ownClass(JSONObject req, Store s, String classId) {
        JSONObject c = s.get("class", "class_id", classId, "班级不存在");
        if (!coach(req, s).getString("coach_id").equals(c.getString("coach_id"))) {
            throw new Backend.Fail("e000001", "不是您的班级");
        }
        return c;
    }

    private static List<JSONObject> studentsIn(Store s, String classId) {
        return s.select("student", st -> classId != null && classId.equals(st.getString("class_id")));
    }

    /** Students placed in the coach's classes, and those assigned to the coach and waiting for a class. */
    private static List<JSONObject> studentsOf(Store s, JSONObject coach) {
        List<JSONObject> classes = classesOf(s, coach);
        return s.select("student", st -> coach.getString("coach_id").equals(st.getString("coach_id"))
                || classes.stream().anyMatch(c -> c.getString("class_id").equals(st.getString("class_id"))));
    }

    private static String phone(JSONObject student) {
        return student.getString("mobile") != null ? student.getString("mobile") : String.valueOf(student.getString("login_name"));
    }

    /** The lesson of arrange_detail_id, or of the class at that date and start time. */
    private static JSONObject lesson(JSONObject req, Store s) {
        JSONObject l = s.find("lesson", "id", req.getString("arrange_detail_id"));
        if (l == null) {
            List<JSONObject> at = s.select("lesson", x -> x.getString("class_id").equals(req.getString("class_id"))
                    && x.getString("sdate").equals(req.getString("date")) && x.getString("stime").equals(req.getString("stime")));
            if (at.isEmpty()) {
                throw new Backend.Fail("e000001", "课次不存在");
            }
            l = at.get(0);
        }
        return l;
    }

    /** "2" present, "3" absent, "1" on approved leave that day, "0" not called yet. */
    private static String status(Store s, JSONObject lesson, String studentId) {
        for (JSONObject a : s.table("attendance")) {
            if (lesson.getString("id").equals(a.getString("arrange_detail_id")) && studentId.equals(a.getString("student_id"))) {
                return "1".equals(a.getString("attendance_status")) ? "2" : "3";
            }
        }
        String day = lesson.getString("sdate");
        for (JSONObject l : s.table("leave")) {
            if (studentId.equals(l.getString("student_id")) && "1".equals(code(l))
                    && String.valueOf(l.getString("leave_starttime")).substring(0, 10).compareTo(day) <= 0
                    && String.valueOf(l.getString("leave_endtime")).substring(0, 10).compareTo(day) >= 0) {
                return "1";
            }
        }
        return "0";
    }

    /** A leave's examine status: "0" pending, "1" agreed, "2" refused. */
    private static String code(JSONObject leave) {
        return empty(leave.getString("examine_status_code")) ? "0" : leave.getString("examine_status_code");
    }

    private static int present(Store s, String lessonId) {
        return s.select("attendance", a -> lessonId.equals(a.getString("arrange_detail_id")) && "1".equals(a.getString("attendance_status"))).size();
    }

    private static String planTimes(JSONObject plan) {
        StringBuilder days = new StringBuilder();
        JSONObject week = plan.getString("week_day") == null ? new JSONObject() : JSON.parseObject(plan.getString("week_day"));
        for (String k : week.keySet()) {
            days.append(days.length() > 0 ? "、" : "").append(week.getString(k));
        }
        String times = plan.getString("class_times") == null ? "" : " 共" + plan.getString("class_times") + "次";
        return days + " " + plan.getString("class_stime") + "-" + plan.getString("class_etime") + times;
    }

    private static boolean held(JSONObject lesson) {
        return (lesson.getString("sdate") + " " + lesson.getString("etime")).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) <= 0;
    }

    /** One page of rows under the given name (null when the page is empty) with page_count. */
    private static JSONObject pageOf(String name, List<JSONObject> rows, int page) {
        JSONObject data = new JSONObject();
        JSONArray list = Store.page(rows, page);
        data.put(name, list.isEmpty() ? null : list);
        data.put("page_count", Store.pageCount(rows));
        return data;
    }

    private static JSONObject pick(JSONObject row, String... fields) {
        JSONObject out = new JSONObject();
        for (String f : fields) {
            out.put(f, row.get(f));
        }
        return out;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
