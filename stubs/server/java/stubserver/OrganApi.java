/*
 * Backend replacement: the (ctlname, method) pairs of one area of the app, answering from the Store.
 * Organisation (community admin): enrolment audit of the "order" table, students, timetable,
 * lesson approvals ("sendlesson"), coaches and salespersons ("sales"); the timetable is MemberLessonApi's and
 * the evaluations CoachApi's. An order: pay_status "0" unpaid / "1" paid, order_status "1" offline payment
 * to confirm, examine_status "0" to review / "1" coach given, to place in a class / "2" reviewed,
 * order_source "0" joining / "1" renewal; its validity follows from its cost.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class OrganApi {
    private static final String[] COACH = {"coach_name", "sex", "mobile", "entry_time", "base_wage", "hour_cost"};
    private static final String[] SALES = {"sales_name", "sex", "mobile", "entry_time", "base_wage"};

    private OrganApi() {
    }

    static void register(Backend b) {
        b.on("train_community_review", "listOrder", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : s.select("order", r -> community(req, s).equals(r.getString("community_id")))) {
                JSONObject st = student(s, o.getString("student_id"));
                rows.add(0, pick(o, "order_id", "pay_time", "payed", "examine_status", "order_status", "order_source")
                        .fluentPut("student_name", st.getString("student_name")).fluentPut("mobile", mobile(st)));
            }
            return page(req, search(req, rows, "student_name", "mobile"), "student_list");
        });
        b.on("train_community_review", "getReview", (req, s) -> {
            JSONObject o = s.get("order", "order_id", req.getString("order_id"), "订单不存在");
            JSONObject st = student(s, o.getString("student_id"));
            JSONObject coach = s.find("coach", "coach_id", o.containsKey("coach_id") ? o.get("coach_id") : coachId(s, st));
            return pick(o, "pay_status", "pay_time").fluentPut("endtime", validity(s, o)[1]).fluentPut("student_name", st.getString("student_name"))
                    .fluentPut("mobile", mobile(st)).fluentPut("coach_id", coach == null ? "" : coach.getString("coach_id"))
                    .fluentPut("coach_name", coach == null ? null : coach.getString("coach_name"));
        });
        b.on("train_community_review", "saveReview", (req, s) -> {
            JSONObject o = s.get("order", "order_id", req.getString("order_id"), "订单不存在");
            JSONObject coach = s.get("coach", "coach_id", req.getString("coach_id"), "请先分配教练");
            JSONObject st = student(s, o.getString("student_id"));
            o.put("coach_id", coach.getString("coach_id"));
            st.put("coach_id", coach.getString("coach_id"));
            st.put("order_id", o.getString("order_id"));
            o.put("examine_status", st.getString("class_id") == null || st.getString("class_id").isEmpty() ? "1" : "2");
            credit(s, o, st);
            return "";
        });
        b.on("pay_paymode", "getOfflinePayment", (req, s) -> {
            JSONArray list = new JSONArray();
            for (JSONObject p : s.select("paymode", r -> "1".equals(r.getString("offline")))) {
                list.add(pick(p, "id", "payment_name").fluentPut("payment_logo", s.url(p.getString("payment_logo"))));
            }
            return new JSONObject().fluentPut("paymentInfo", list);
        });
        b.on("train_order", "updatePaymentStatus", (req, s) -> {
            JSONObject o = s.get("order", "order_id", req.getString("order_id"), "订单不存在");
            JSONObject mode = s.get("paymode", "id", req.getString("payType_id"), "请选择支付方式");
            if (!"1".equals(o.getString("order_status")) || !"1".equals(mode.getString("offline"))) {
                throw new Backend.Fail("e000001", "该订单不是线下支付");
            }
            o.put("payed", req.getString("payed"));
            o.put("payType_id", mode.getString("id"));
            o.put("pay_status", "1");
            o.put("order_status", "0");
            o.put("pay_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            if ("1".equals(o.getString("order_source"))) {
                o.put("examine_status", "2");
                credit(s, o, student(s, o.getString("student_id")));
            }
            return "";
        });

        b.on("train_community_student", "listStudent", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject st : s.select("student", r -> community(req, s).equals(r.getString("community_id")))) {
                rows.add(studentRow(s, st));
            }
            return page(req, search(req, rows, "student_name", "mobile"), "student_list");
        });
        b.on("train_community_student", "getStudentinfo", (req, s) -> {
            JSONObject st = student(s, req.getString("student_id"));
            JSONObject parent = s.find("user", "login_name", st.getString("login_name"));
            return studentRow(s, st).fluentPut("sex", st.getString("sex")).fluentPut("birthday", st.getString("birthday"))
                    .fluentPut("head_img", image(s, st.getString("student_headimage")))
                    .fluentPut("parent_name", parent == null ? null : parent.getString("nickname"));
        });
        b.on("train_community_student", "getStudentRecord", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : s.select("attendance", r -> req.getString("student_id").equals(r.getString("student_id")))) {
                JSONObject lesson = s.find("lesson", "id", a.getString("arrange_detail_id"));
                rows.add(0, lessonRow(s, lesson).fluentPut("date", lesson.getString("sdate"))
                        .fluentPut("attendance_status", "1".equals(a.getString("attendance_status")) ? "到课" : "缺课"));
            }
            return page(req, rows, "record_list");
        });
        b.on("train_community_student", "getStudentOrder", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : s.select("order", r -> req.getString("student_id").equals(r.getString("student_id"))
                    && "1".equals(r.getString("pay_status")))) {
                String[] valid = validity(s, o);
                String[] paid = o.getString("pay_time").split(" ");
                rows.add(0, new JSONObject().fluentPut("pay_date", paid[0]).fluentPut("pay_time", paid.length > 1 ? paid[1] : "")
                        .fluentPut("payed", o.getString("payed")).fluentPut("effective_time", valid[0])
                        .fluentPut("validity_time", valid[1]));
            }
            return page(req, rows, "order_list");
        });
        b.on("train_removestudent", "removeStudent", (req, s) -> {
            JSONObject st = student(s, req.getString("student_id"));
            if (!community(req, s).equals(st.getString("community_id"))) {
                throw new Backend.Fail("e000001", "该学员不属于本机构");
            }
            s.table("student").remove(st);
            return "";
        });

        b.on("train_community_sendlesson", "listSendlesson", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject send : s.select("sendlesson", r -> community(req, s).equals(r.getString("community_id"))
                    && "0".equals(r.getString("send_status")))) {
                JSONObject st = student(s, send.getString("student_id"));
                JSONObject coach = s.find("coach", "coach_id", send.getString("coach_id"));
                rows.add(studentRow(s, st).fluentPut("head_img", image(s, st.getString("student_headimage"))).fluentPut("coach_name",
                        coach == null ? "" : coach.getString("coach_name")).fluentPutAll(send));
            }
            return page(req, rows, "send_list");
        });
        b.on("train_community_sendlesson", "saveSendlesson", (req, s) -> {
            JSONObject send = s.get("sendlesson", "send_id", req.getString("send_id"), "送课申请不存在");
            if (!"0".equals(send.getString("send_status"))) {
                throw new Backend.Fail("e000001", "该申请已审批");
            }
            send.put("send_status", req.getString("send_status"));
            if ("1".equals(req.getString("send_status"))) {
                JSONObject st = student(s, send.getString("student_id"));
                st.put("remaining_classes", String.valueOf(st.getIntValue("remaining_classes") + send.getIntValue("class_times")));
            }
            return "";
        });

        b.on("train_community_coach", "listCoach", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : s.select("coach", r -> community(req, s).equals(r.getString("community_id")))) {
                rows.add(pick(c, "coach_id", "coach_name", "mobile").fluentPut("coach_headimage", image(s, c.getString("coach_headimage"))));
            }
            return page(req, search(req, rows, "coach_name", "mobile"), "coach_list");
        });
        b.on("train_community_coach", "getCoachitem", (req, s) ->
                s.get("coach", "coach_id", req.getString("coach_id"), "教练不存在").clone());
        b.on("train_community_coach", "saveCoach", (req, s) -> save(req, s, "coach", "coach_id", COACH, "教练不存在"));
        b.on("train_community_coach", "myStudent", (req, s) -> {
            JSONObject coach = req.getString("coach_id") != null ? s.get("coach", "coach_id", req.getString("coach_id"), "教练不存在")
                    : s.get("coach", "login_name", req.getString("login_name"), "教练不存在");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject st : s.table("student")) {
                if (coach.getString("coach_id").equals(coachId(s, st))) {
                    rows.add(studentRow(s, st));
                }
            }
            return new JSONObject().fluentPut("page_count", 1).fluentPut("student_list", rows);
        });

        b.on("train_community_salesperson", "listSales", (req, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : s.select("sales", r -> community(req, s).equals(r.getString("community_id")))) {
                rows.add(pick(p, "sales_id", "sales_name", "mobile").fluentPut("head_image", image(s, p.getString("head_image"))));
            }
            return page(req, search(req, rows, "sales_name", "mobile"), "sales");
        });
        b.on("train_community_salesperson", "getAppointSalesperson", (req, s) -> {
            JSONObject p = s.get("sales", "sales_id", req.getString("sales_id"), "销售人员不存在");
            if (!community(req, s).equals(p.getString("community_id"))) {
                throw new Backend.Fail("e000001", "销售人员不存在");
            }
            return p.clone();
        });
        b.on("train_community_salesperson", "saveSales", (req, s) -> save(req, s, "sales", "sales_id", SALES, "销售人员不存在"));
    }

    /** The community_id of the request's login_name. */
    private static String community(JSONObject req, Store s) {
        return String.valueOf(s.user(req).getString("community_id"));
    }

    private static JSONObject student(Store s, String id) {
        return s.get("student", "student_id", id, "学员不存在");
    }

    private static String mobile(JSONObject student) {
        return student.getString("mobile") != null ? student.getString("mobile") : student.getString("login_name");
    }

    /** The coach a student is assigned to, or else the coach of the student's class. */
    private static String coachId(Store s, JSONObject student) {
        JSONObject cls = s.find("class", "class_id", student.getString("class_id"));
        return student.getString("coach_id") != null ? student.getString("coach_id") : cls == null ? null : cls.getString("coach_id");
    }

    private static String image(Store s, String name) {
        return name == null || name.isEmpty() ? "" : s.url(name);
    }

    private static JSONObject pick(JSONObject row, String... fields) {
        JSONObject out = new JSONObject();
        for (String f : fields) {
            out.put(f, row.getString(f));
        }
        return out;
    }

    /** A student as the lists show one; flag "1" while the lessons are still valid. */
    private static JSONObject studentRow(Store s, JSONObject st) {
        JSONObject cls = s.find("class", "class_id", st.getString("class_id"));
        JSONObject coach = s.find("coach", "coach_id", coachId(s, st));
        JSONObject by = s.find("distribution", "login_name", st.getString("login_name"));
        JSONObject introducer = by == null ? null : s.find("user", "login_name", by.getString("introducer"));
        boolean valid = st.getString("expire_time") != null && st.getString("expire_time").compareTo(LocalDate.now().toString()) >= 0;
        return pick(st, "student_id", "student_name", "expire_time").fluentPut("mobile", mobile(st))
                .fluentPut("remaining_classes", st.getIntValue("remaining_classes") + "")
                .fluentPut("class_name", cls == null ? "未分班" : cls.getString("class_name"))
                .fluentPut("coach_name", coach == null ? "" : coach.getString("coach_name"))
                .fluentPut("status", valid ? "在读" : "已过期").fluentPut("flag", valid ? "1" : "0")
                .fluentPut("introducer", introducer == null ? null : introducer.getString("nickname"));
    }

    /** A lesson's time, class, coach and community. */
    private static JSONObject lessonRow(Store s, JSONObject lesson) {
        JSONObject cls = s.get("class", "class_id", lesson.getString("class_id"), "班级不存在");
        JSONObject coach = s.find("coach", "coach_id", cls.getString("coach_id"));
        return pick(lesson, "stime", "etime").fluentPut("class_name", cls.getString("class_name"))
                .fluentPut("community_id", cls.getString("community_id")).fluentPut("coach_id", cls.getString("coach_id"))
                .fluentPut("coach_name", coach == null ? "" : coach.getString("coach_name"));
    }

    /** Gives the student the lessons and validity that a reviewed, paid order bought. */
    private static void credit(Store s, JSONObject order, JSONObject student) {
        JSONObject cost = s.get("cost", "cost_id", order.getString("cost_id"), "缴费套餐不存在");
        student.put("remaining_classes", String.valueOf(student.getIntValue("remaining_classes") + cost.getIntValue("class_times")));
        student.put("expire_time", validity(s, order)[1]);
    }

    /** From and until when an order's lessons are valid: its cost's fixed dates, or days from payment. */
    private static String[] validity(Store s, JSONObject order) {
        JSONObject cost = s.get("cost", "cost_id", order.getString("cost_id"), "缴费套餐不存在");
        if (!"1".equals(cost.getString("validity_type"))) {
            return new String[]{cost.getString("effective_time"), cost.getString("invalid_time")};
        }
        String paid = order.getString("pay_time");
        LocalDate from = paid == null || paid.isEmpty() ? LocalDate.now() : LocalDate.parse(paid.substring(0, 10));
        return new String[]{from.toString(), from.plusDays(cost.getIntValue("validity_time")).toString()};
    }

    private static List<JSONObject> search(JSONObject req, List<JSONObject> rows, String... fields) {
        String keyword = req.getString("keyword");
        if (keyword == null || keyword.isEmpty()) {
            return rows;
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            for (String f : fields) {
                if (row.getString(f) != null && row.getString(f).contains(keyword)) {
                    out.add(row);
                    break;
                }
            }
        }
        return out;
    }

    private static JSONObject page(JSONObject req, List<JSONObject> rows, String listName) {
        return new JSONObject().fluentPut("page_count", Store.pageCount(rows)).fluentPut(listName, Store.page(rows, req.getIntValue("page")));
    }

    /**
     * saveCoach / saveSales: with an id the row's sent fields change; without one a new row is made
     * in the admin's community, with a user row of that role so that the mobile can log in by SMS.
     */
    private static Object save(JSONObject req, Store s, String table, String idField, String[] fields, String missing) {
        JSONObject row;
        if (req.getString(idField) != null) {
            row = s.get(table, idField, req.getString(idField), missing);
        } else {
            String mobile = req.getString("mobile");
            if (req.getString(fields[0]) == null) {
                throw new Backend.Fail("e000001", "请输入姓名");
            }
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Backend.Fail("e000001", "手机号码格式不正确");
            }
            if (s.find("user", "login_name", mobile) != null) {
                throw new Backend.Fail("e000001", "该手机号已注册");
            }
            String role = table.equals("coach") ? "coach" : "sales";
            JSONObject user = new JSONObject().fluentPut("login_name", mobile).fluentPut("userRole", role)
                    .fluentPut("community_id", community(req, s)).fluentPut("nickname", req.getString(fields[0]));
            s.table("user").add(role.equals("coach") ? user.fluentPut("coachType", "coach") : user);
            row = s.insert(table, idField, new JSONObject().fluentPut("login_name", mobile).fluentPut("community_id", community(req, s)));
        }
        for (String f : fields) {
            if (req.getString(f) != null) {
                row.put(f, req.getString(f));
            }
        }
        return "";
    }
}
