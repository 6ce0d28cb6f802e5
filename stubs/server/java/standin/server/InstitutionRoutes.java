// Stand-in server (see StandInServer): the calls of the training-institution, gym and course jobs.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Store.row;

/**
 * Schools, gyms and course providers are certified by the server's operator, who isn't here: a submitted
 * certification stays pending ("0") in the store; certified ones ("1") come from data-institution.json.
 * Record states: "0" pending, "1" certified, "2" rejected, "3" cancelled. The list screens' auth_state:
 * "-1" no user, "0" none (may apply), "1" pending, "2" rejected, "3" certified, "4" holds another kind.
 * Star teachers are invited through deep_invites rows (DeepInviteBean.type 1/4 school star/consulting, 2 gym,
 * 5 course); a teacher's state follows its invite's status: agreed "1", pending "-1" (refused ones drop out).
 */
class InstitutionRoutes {

    static final String SCHOOL_STAR = "1";
    static final String GYM_TEACHER = "2";
    static final String SCHOOL_CONSULT = "4";
    static final String COURSE_TEACHER = "5";

    /** One kind of certification: its table and the keys of its record. */
    static final class Kind {
        final String table;
        final String id;
        final String owner;
        final String state;

        Kind(String table, String id, String owner, String state) {
            this.table = table;
            this.id = id;
            this.owner = owner;
            this.state = state;
        }
    }

    static final Kind SCHOOL = new Kind("schools", "s_id", "s_u_id", "s_state");
    static final Kind GYM = new Kind("gyms", "g_id", "g_u_id", "g_state");
    static final Kind COURSE = new Kind("course_auths", "cc_id", "cc_u_id", "cc_state");
    static final Kind[] KINDS = {SCHOOL, GYM, COURSE};

    static void register(StandInServer server) {
        seed(server.store);
        schools(server);
        gyms(server);
        recruitments(server);
        courses(server);
        teachers(server);
        server.signed("AppA/changeExtraInfo", call -> {
            String type = call.require("type");
            Kind kind = "SINGLE_EDIT_TEXT_TYPE_INTRODUCTION_GYM".equals(type) ? GYM
                    : "SINGLE_EDIT_TEXT_TYPE_INTRODUCTION".equals(type) ? SCHOOL : null;
            if (kind == null) {
                throw new StandInServer.Fail("类型错误");
            }
            String id = call.require("id");
            Map<String, Object> record = call.store.find(kind.table, r -> id.equals(r.get(kind.id)));
            if (record == null) {
                throw new StandInServer.Fail("记录不存在");
            }
            record.put(kind == GYM ? "g_introduction" : "s_introduction", str(call.param("content")));
            return new StandInServer.Reply("", "保存成功");
        });
    }

    /** The certified sample merchants and the public schools, gyms and courses of the data file. */
    private static void seed(Store store) {
        for (Map<String, Object> user : store.dataList("institution_users")) {
            store.table("users").add(new LinkedHashMap<>(user));
        }
        for (Kind kind : KINDS) {
            for (Map<String, Object> data : store.dataList(kind.table)) {
                Map<String, Object> record = store.insert(kind.table, kind.id, new LinkedHashMap<>(data));
                Map<String, Object> owner = store.find("users", u -> u.get("u_id").equals(record.get(kind.owner)));
                if (owner != null) {
                    owner.put("tid", record.get(kind.id));
                }
            }
        }
        for (Map<String, Object> data : store.dataList("courses")) {
            store.insert("courses", "c_id", new LinkedHashMap<>(data));
        }
    }

    // ---- training institutions ----

    private static void schools(StandInServer server) {
        server.signed("AppA/getTrainingInstitution", call -> {
            String province = call.param("province");
            String type = call.param("type");
            List<Map<String, Object>> list = newestFirst(call.store.where("schools", s -> "1".equals(s.get("s_state"))
                    && (any(province) || province.equals(s.get("s_city"))) && (any(type) || type.equals(s.get("s_type")))), "s_id");
            List<Map<String, Object>> recommend = call.store.where("schools", s -> "1".equals(s.get("s_state"))
                    && "1".equals(s.get("s_is_recommend")));
            return row("auth_state", authState(call.store, SCHOOL, uid(call)),
                    "list", views(call.store, page(call, list), InstitutionRoutes::school),
                    "recommend", views(call.store, recommend, InstitutionRoutes::school),
                    "province", provinces(call.store), "type", call.store.dataList("school_types"));
        });
        server.signed("AppA/getSchoolProvinceAndType", call -> {
            Map<String, Object> own = own(call.store, SCHOOL, uid(call));
            return row("province", provinces(call.store), "type", call.store.dataList("school_types"),
                    "info", own == null ? null : school(call.store, own));
        });
        server.signed("AppA/submitSchoolAuthentication", call -> {
            Map<String, Object> record = applying(call, SCHOOL, "s_id");
            String province = call.require("province");
            if (find(provinces(call.store), "p_id", province) == null) {
                throw new StandInServer.Fail("请选择省份");
            }
            String type = call.require("type");
            if (find(call.store.dataList("school_types"), "st_id", type) == null) {
                throw new StandInServer.Fail("请选择类型");
            }
            if (record == null) {
                record = call.store.insert("schools", "s_id", row("s_u_id", uid(call), "s_browse_times", "0",
                        "s_introduction", "", "s_is_recommend", "0", "s_createtime", now(), "images", new ArrayList<>()));
            }
            record.put("s_logo", call.require("logo"));
            record.put("s_short_name", call.require("shortName"));
            record.put("s_landline_phone", call.require("landlineTelephone"));
            record.put("s_city", province);
            record.put("s_address", call.require("address"));
            record.put("s_type", type);
            record.put("s_tuition", call.require("tuition"));
            record.put("s_discount", call.require("discount"));
            record.put("s_business_licence", call.require("licence"));
            record.put("s_boss", call.require("contactName"));
            record.put("s_mobile", call.require("contactPhone"));
            record.put("s_email", call.require("contactEmail"));
            record.put("s_remark", str(call.param("contactRemark")));
            record.put("s_state", "0");
            record.put("s_reject_reason", "");
            return new StandInServer.Reply("", "提交成功");
        });
        server.signed("AppA/confirmCancelSchool", call -> cancel(call, SCHOOL));
        server.signed("AppA/getSchoolAdditional", call -> {
            Map<String, Object> school = certified(call, SCHOOL, null);
            String id = str(school.get("s_id"));
            return row("images", school.get("images"),
                    "star_num", String.valueOf(teachers(call.store, SCHOOL_STAR, id).size()),
                    "consult_num", String.valueOf(teachers(call.store, SCHOOL_CONSULT, id).size()),
                    "info", school(call.store, school));
        });
        server.open("AppA/uploadSchoolAdditionImages", call -> additionImage(call, certified(call, SCHOOL, call.param("s_id"))));
    }

    private static Map<String, Object> school(Store store, Map<String, Object> school) {
        Map<String, Object> view = new LinkedHashMap<>(school);
        Map<String, Object> province = find(provinces(store), "p_id", str(school.get("s_city")));
        Map<String, Object> type = find(store.dataList("school_types"), "st_id", str(school.get("s_type")));
        view.put("p_id", school.get("s_city"));
        view.put("p_name", province == null ? "" : province.get("p_name"));
        view.put("st_id", school.get("s_type"));
        view.put("st_name", type == null ? "" : type.get("st_name"));
        view.remove("images");
        return view;
    }

    /** The provinces without their cities (TrainingInstitutionModel.province). */
    private static List<Map<String, Object>> provinces(Store store) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : store.dataList("provinces")) {
            list.add(row("p_id", p.get("p_id"), "p_name", p.get("p_name")));
        }
        return list;
    }

    // ---- gyms ----

    private static void gyms(StandInServer server) {
        server.signed("AppA/getGym", call -> {
            String province = call.param("province");
            String type = call.param("type");
            String nature = call.param("businessNature");
            String time = call.param("operateTime");
            String position = call.param("position");
            List<Map<String, Object>> list = newestFirst(call.store.where("gyms", g -> "1".equals(g.get("g_state"))
                    && inRegion(call.store, str(g.get("g_city")), province)
                    && (any(type) || type.equals(g.get("g_type"))) && (any(nature) || nature.equals(g.get("g_gbn_id")))
                    && (any(time) || time.equals(g.get("g_got_id")))
                    && (any(position) || call.store.find("recruitments", r -> g.get("g_id").equals(r.get("gri_g_id"))
                    && position.equals(r.get("gri_name"))) != null)), "g_id");
            List<Map<String, Object>> recommend = call.store.where("gyms", g -> "1".equals(g.get("g_state"))
                    && "1".equals(g.get("g_is_recommend")));
            return row("auth_state", authState(call.store, GYM, uid(call)),
                    "list", views(call.store, page(call, list), InstitutionRoutes::gym),
                    "recommend", views(call.store, recommend, InstitutionRoutes::gym),
                    "province", call.store.dataList("provinces"), "type", call.store.dataList("gym_types"),
                    "nature", call.store.dataList("gym_natures"), "position", call.store.dataList("gym_positions"),
                    "operateTime", call.store.dataList("gym_operate_times"));
        });
        server.signed("AppA/getGymProvinceAndType", call -> {
            Map<String, Object> own = own(call.store, GYM, uid(call));
            return row("province", call.store.dataList("provinces"), "type", call.store.dataList("gym_types"),
                    "nature", call.store.dataList("gym_natures"), "times", call.store.data.get("gym_times"),
                    "info", own == null ? null : gym(call.store, own));
        });
        server.signed("AppA/submitGymAuthentication", call -> {
            Map<String, Object> record = applying(call, GYM, "g_id");
            String region = call.require("province");
            if (regionPath(call.store, region) == null) {
                throw new StandInServer.Fail("请选择地区");
            }
            String type = call.require("type");
            if (find(call.store.dataList("gym_types"), "gt_id", type) == null) {
                throw new StandInServer.Fail("请选择类型");
            }
            String nature = call.require("nature");
            if (find(call.store.dataList("gym_natures"), "gbn_id", nature) == null) {
                throw new StandInServer.Fail("请选择公司性质");
            }
            String times = call.require("times");
            if (!StandInServer.list(call.store.data.get("gym_times")).contains(times)) {
                throw new StandInServer.Fail("请填写体验卡次数");
            }
            if (record == null) {
                record = call.store.insert("gyms", "g_id", row("g_u_id", uid(call), "g_browse_times", "0",
                        "g_introduction", "", "g_got_id", "", "g_is_recommend", "0", "g_createtime", now(),
                        "images", new ArrayList<>()));
            }
            record.put("g_logo", call.require("logo"));
            record.put("g_short_name", call.require("shortName"));
            record.put("g_landline_phone", call.require("landlineTelephone"));
            record.put("g_city", region);
            record.put("g_address", call.require("address"));
            record.put("g_type", type);
            record.put("g_experience_times", times);
            record.put("g_gbn_id", nature);
            record.put("g_business_licence", call.require("licence"));
            record.put("g_boss", call.require("contactName"));
            record.put("g_mobile", call.require("contactPhone"));
            record.put("g_email", call.require("contactEmail"));
            record.put("g_remark", str(call.param("contactRemark")));
            record.put("g_state", "0");
            record.put("g_reject_reason", "");
            return new StandInServer.Reply("", "提交成功");
        });
        server.signed("AppA/confirmCancelGym", call -> cancel(call, GYM));
        server.signed("AppA/getGymAdditional", call -> {
            Map<String, Object> gym = certified(call, GYM, null);
            String id = str(gym.get("g_id"));
            return row("images", gym.get("images"), "operateTime", call.store.dataList("gym_operate_times"),
                    "teacher_num", String.valueOf(teachers(call.store, GYM_TEACHER, id).size()),
                    "pos_num", String.valueOf(call.store.where("recruitments", r -> id.equals(r.get("gri_g_id"))).size()),
                    "info", gym(call.store, gym));
        });
        server.open("AppA/uploadGymAdditionImages", call -> additionImage(call, certified(call, GYM, call.param("g_id"))));
        server.signed("AppA/uploadGymOperateTime", call -> {
            Map<String, Object> gym = certified(call, GYM, call.require("g_id"));
            String time = call.require("operate_time");
            if (find(call.store.dataList("gym_operate_times"), "got_id", time) == null) {
                throw new StandInServer.Fail("请选择经营时间");
            }
            gym.put("g_got_id", time);
            return new StandInServer.Reply("", "修改成功");
        });
    }

    private static Map<String, Object> gym(Store store, Map<String, Object> gym) {
        Map<String, Object> view = new LinkedHashMap<>(gym);
        view.put("p_name", regionName(store, str(gym.get("g_city"))));
        Map<String, Object> type = find(store.dataList("gym_types"), "gt_id", str(gym.get("g_type")));
        Map<String, Object> nature = find(store.dataList("gym_natures"), "gbn_id", str(gym.get("g_gbn_id")));
        Map<String, Object> time = find(store.dataList("gym_operate_times"), "got_id", str(gym.get("g_got_id")));
        view.put("gt_name", type == null ? "" : type.get("gt_name"));
        view.put("gbn_name", nature == null ? "" : nature.get("gbn_name"));
        view.put("got_name", time == null ? "" : time.get("got_name"));
        view.remove("images");
        return view;
    }

    // ---- gym job postings ----

    private static void recruitments(StandInServer server) {
        server.signed("AppA/getGymRecruitment", call -> {
            String gym = call.require("id");
            return views(call.store, page(call, newestFirst(call.store.where("recruitments",
                    r -> gym.equals(r.get("gri_g_id"))), "gri_id")), InstitutionRoutes::recruitment);
        });
        server.signed("AppA/getGymPositionAndSalary", call -> {
            String id = str(call.param("id"));
            Map<String, Object> info = id.isEmpty() ? null : call.store.find("recruitments", r -> id.equals(r.get("gri_id")));
            return row("position", call.store.dataList("gym_positions"), "salary", call.store.data.get("recruit_salaries"),
                    "stay", call.store.data.get("recruit_stays"), "pool", call.store.data.get("recruit_pools"),
                    "info", info == null ? null : recruitment(call.store, info));
        });
        server.signed("AppA/submitGymRecruitment", call -> {
            Map<String, Object> gym = certified(call, GYM, call.require("gri_g_id"));
            String id = str(call.param("gri_id"));
            Map<String, Object> record = null;
            if (!id.isEmpty()) {
                record = call.store.find("recruitments", r -> id.equals(r.get("gri_id")) && gym.get("g_id").equals(r.get("gri_g_id")));
                if (record == null) {
                    throw new StandInServer.Fail("岗位不存在");
                }
            }
            String position = call.require("gri_name");
            if (find(call.store.dataList("gym_positions"), "gp_id", position) == null) {
                throw new StandInServer.Fail("选择招聘岗位");
            }
            String[] fields = {"gri_description", "gri_salary", "gri_welfare", "gri_stay", "gri_swimming_pool", "gri_service",
                    "gri_surrounding", "gri_end_time", "gri_mechanical_brand", "gri_num", "gri_incumbency", "gri_area"};
            Map<String, Object> values = row("gri_g_id", gym.get("g_id"), "gri_name", position);
            for (String field : fields) {
                values.put(field, call.require(field));
            }
            if (record == null) {
                values.put("gri_createtime", now());
                values.put("gri_publish_time", now());
                values.put("gri_state", "1");
                call.store.insert("recruitments", "gri_id", values);
                return new StandInServer.Reply("", "发布成功");
            }
            record.putAll(values);
            return new StandInServer.Reply("", "修改成功");
        });
        server.signed("AppA/deleteRecruitment", call -> {
            String id = call.require("extra_id");
            Map<String, Object> record = call.store.find("recruitments", r -> id.equals(r.get("gri_id")));
            if (record == null) {
                throw new StandInServer.Fail("岗位不存在");
            }
            certified(call, GYM, str(record.get("gri_g_id")));
            call.store.table("recruitments").remove(record);
            return new StandInServer.Reply("", "删除成功");
        });
    }

    private static Map<String, Object> recruitment(Store store, Map<String, Object> record) {
        Map<String, Object> view = new LinkedHashMap<>(record);
        Map<String, Object> position = find(store.dataList("gym_positions"), "gp_id", str(record.get("gri_name")));
        view.put("gp_name", position == null ? "" : position.get("gp_name"));
        return view;
    }

    // ---- courses and course providers ----

    private static void courses(StandInServer server) {
        server.signed("AppA/getCourse", call -> {
            String province = call.param("province");
            String type = call.param("type");
            String begin = str(call.param("beginDate"));
            String end = str(call.param("endDate"));
            List<Map<String, Object>> list = newestFirst(call.store.where("courses", c -> providerCertified(call.store, c)
                    && inRegion(call.store, str(c.get("c_city")), province) && (any(type) || type.equals(c.get("c_type")))
                    && (begin.isEmpty() || str(c.get("c_begin_time")).compareTo(begin) >= 0)
                    && (end.isEmpty() || str(c.get("c_begin_time")).compareTo(end) <= 0)), "c_id");
            String sort = str(call.param("defaultSort"));
            if (sort.equals(StandInServer.list(call.store.data.get("course_sorts")).get(1))) {
                list.sort(Comparator.comparing((Map<String, Object> c) -> str(c.get("c_createtime"))).reversed());
            } else if (sort.equals(StandInServer.list(call.store.data.get("course_sorts")).get(2))) {
                list.sort(Comparator.comparing((Map<String, Object> c) -> Integer.parseInt(str(c.get("c_browse_times")))).reversed());
            }
            return row("auth_state", authState(call.store, COURSE, uid(call)),
                    "list", views(call.store, page(call, list), InstitutionRoutes::course),
                    "province", call.store.dataList("provinces"), "type", call.store.dataList("course_types"),
                    "defaultSort", call.store.data.get("course_sorts"));
        });
        server.signed("AppA/getCourseAuthentication", call -> {
            Map<String, Object> own = own(call.store, COURSE, uid(call));
            return own == null ? row("cc_state", "3") : new LinkedHashMap<>(own);
        });
        server.signed("AppA/submitCourseAuthentication", call -> {
            Map<String, Object> record = applying(call, COURSE, "id");
            if (record == null) {
                record = call.store.insert("course_auths", "cc_id", row("cc_u_id", uid(call)));
            }
            record.put("cc_name", call.require("contactName"));
            record.put("cc_mobile", call.require("contactPhone"));
            record.put("cc_email", call.require("contactEmail"));
            record.put("cc_identity_card_front", call.require("cardFace"));
            record.put("cc_identity_card_back", call.require("cardBack"));
            record.put("cc_identity_card_hand", call.require("cardHand"));
            record.put("cc_remark", str(call.param("contactRemark")));
            record.put("cc_state", "0");
            record.put("cc_reject_reason", "");
            return new StandInServer.Reply("", "提交成功");
        });
        server.signed("AppA/confirmCancelCourse", call -> cancel(call, COURSE));
        server.signed("AppA/getMyCourse", call -> {
            String me = str(me(call).get("u_id"));
            return views(call.store, page(call, newestFirst(call.store.where("courses", c -> me.equals(c.get("c_u_id"))), "c_id")),
                    InstitutionRoutes::course);
        });
        server.signed("AppA/getCourseInfo", call -> {
            Map<String, Object> course = ownCourse(call, str(call.param("id")));
            return row("province", call.store.dataList("provinces"), "type", call.store.dataList("course_types"),
                    "info", course == null ? null : course(call.store, course),
                    "image", course == null ? null : course.get("images"));
        });
        server.signed("AppA/submitCourseInfo", call -> {
            Map<String, Object> provider = certified(call, COURSE, null);
            Map<String, Object> course = ownCourse(call, str(call.param("id")));
            String type = call.require("courseType");
            if (find(call.store.dataList("course_types"), "ct_id", type) == null) {
                throw new StandInServer.Fail("请选择课程类型");
            }
            String city = call.require("courseCity");
            if (regionPath(call.store, city) == null) {
                throw new StandInServer.Fail("请选择地区");
            }
            List<String> images = new ArrayList<>();
            for (String image : call.require("courseImages").split(",")) {
                if (!image.trim().isEmpty()) {
                    images.add(image.trim());
                }
            }
            if (images.size() > 3) {
                throw new StandInServer.Fail("宣传图最多3张");
            }
            String message = course == null ? "发布成功" : "修改成功";
            if (course == null) {
                course = call.store.insert("courses", "c_id", row("c_u_id", provider.get("cc_u_id"),
                        "c_browse_times", "0", "c_createtime", now()));
            }
            course.put("c_name", call.require("courseName"));
            course.put("c_type", type);
            course.put("c_begin_time", call.require("courseBeginDate"));
            course.put("c_end_time", call.require("courseEndDate"));
            course.put("c_city", city);
            course.put("c_district", call.require("courseAddress"));
            course.put("c_tuition_fee", call.require("courseTuition"));
            course.put("c_discount_amount", call.require("courseDiscount"));
            course.put("c_introduction", str(call.param("courseDesc")));
            course.put("images", images);
            invite(call, COURSE_TEACHER, course, str(call.param("courseTeacher")));
            return new StandInServer.Reply("", message);
        });
    }

    private static boolean providerCertified(Store store, Map<String, Object> course) {
        return store.find("course_auths", a -> "1".equals(a.get("cc_state")) && str(a.get("cc_u_id")).equals(course.get("c_u_id"))) != null;
    }

    /** The caller's course with this id; null for an empty id. */
    private static Map<String, Object> ownCourse(Call call, String id) {
        if (id.isEmpty()) {
            return null;
        }
        String me = str(me(call).get("u_id"));
        Map<String, Object> course = call.store.find("courses", c -> id.equals(c.get("c_id")) && me.equals(c.get("c_u_id")));
        if (course == null) {
            throw new StandInServer.Fail("课程不存在");
        }
        return course;
    }

    private static Map<String, Object> course(Store store, Map<String, Object> course) {
        Map<String, Object> view = new LinkedHashMap<>(course);
        Map<String, Object> type = find(store.dataList("course_types"), "ct_id", str(course.get("c_type")));
        List<Object> images = StandInServer.list(course.get("images"));
        view.put("ct_name", type == null ? "" : type.get("ct_name"));
        view.put("p_name", regionName(store, str(course.get("c_city"))));
        view.put("logo", images == null || images.isEmpty() ? "" : images.get(0));
        view.put("teacherCount", String.valueOf(teachers(store, COURSE_TEACHER, str(course.get("c_id"))).size()));
        view.remove("images");
        return view;
    }

    // ---- star teachers, invited from the people the merchant follows ----

    private static void teachers(StandInServer server) {
        server.signed("AppA/getMyStarTeacherFocus", call -> {
            Map<String, Object> school = own(call.store, SCHOOL, uid(call));
            return focus(call, teacherKind(call), school == null ? null : str(school.get("s_id")));
        });
        server.signed("AppA/inviteSchoolStarTeacher", call ->
                invite(call, teacherKind(call), certified(call, SCHOOL, call.require("extra_id")), call.require("id")));
        server.signed("AppA/getMyStarTeacher", call -> teacherList(call, teacherKind(call), call.require("id"), (t, user) ->
                row("sst_id", t.get("st_id"), "sst_s_id", t.get("owner"), "sst_type", t.get("kind"),
                        "sst_state", teacherState(call.store, t), "sst_createtime", t.get("time"), "sst_u_id", t.get("u_id"),
                        "u_nickname", user.get("u_nickname"), "u_portrait", user.get("u_portrait"))));
        server.signed("AppA/deleteSchoolStarTeacher", call -> deleteTeacher(call, teacherKind(call)));

        server.signed("AppA/getGymStarTeacherFocus", call -> {
            Map<String, Object> gym = own(call.store, GYM, uid(call));
            return focus(call, GYM_TEACHER, gym == null ? null : str(gym.get("g_id")));
        });
        server.signed("AppA/inviteGymStarTeacher", call ->
                invite(call, GYM_TEACHER, certified(call, GYM, call.require("extra_id")), call.require("id")));
        server.signed("AppA/getGymStarTeacher", call -> teacherList(call, GYM_TEACHER, call.require("id"), (t, user) ->
                row("gst_id", t.get("st_id"), "g_id", t.get("owner"), "gst_type", t.get("kind"),
                        "gst_state", teacherState(call.store, t), "gst_createtime", t.get("time"), "gst_u_id", t.get("u_id"),
                        "u_nickname", user.get("u_nickname"), "u_portrait", user.get("u_portrait"))));
        server.signed("AppA/deleteGymStarTeacher", call -> deleteTeacher(call, GYM_TEACHER));

        server.signed("AppA/getCourseStarTeacherFocus", call -> {
            Map<String, Object> course = ownCourse(call, str(call.param("uv_extra_id")));
            return focus(call, COURSE_TEACHER, course == null ? null : str(course.get("c_id")));
        });
        server.signed("AppA/getCourseStarTeacher", call -> teacherList(call, COURSE_TEACHER, call.require("id"), (t, user) ->
                row("cst_id", t.get("st_id"), "c_id", t.get("owner"), "cst_state", teacherState(call.store, t),
                        "cst_createtime", t.get("time"), "cst_u_id", t.get("u_id"),
                        "u_nickname", user.get("u_nickname"), "u_portrait", user.get("u_portrait"))));
        server.signed("AppA/deleteCourseStarTeacher", call -> deleteTeacher(call, COURSE_TEACHER));
    }

    private static String teacherKind(Call call) {
        String type = str(call.param("teacherType"));
        if ("TEACHER_TYPE_STAR".equals(type)) {
            return SCHOOL_STAR;
        }
        if ("TEACHER_TYPE_CONSULT".equals(type)) {
            return SCHOOL_CONSULT;
        }
        throw new StandInServer.Fail("导师类型错误");
    }

    /** "1" agreed, "-1" waiting, "3" refused: from the teacher's invitation. */
    static String teacherState(Store store, Map<String, Object> teacher) {
        Map<String, Object> invite = store.find("deep_invites", i -> i.get("uirid").equals(teacher.get("uirid")));
        String status = invite == null ? "" : str(invite.get("status"));
        return "1".equals(status) ? "1" : "3".equals(status) ? "3" : "-1";
    }

    /** The teachers of one institution that haven't refused, oldest first. */
    static List<Map<String, Object>> teachers(Store store, String kind, String owner) {
        return store.where("star_teachers", t -> kind.equals(t.get("kind")) && owner.equals(t.get("owner"))
                && !"3".equals(teacherState(store, t)));
    }

    private static List<Map<String, Object>> teacherList(Call call, String kind, String owner,
                                                         java.util.function.BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>> bean) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : page(call, teachers(call.store, kind, owner))) {
            list.add(bean.apply(t, Users.get(call.store, str(t.get("u_id")))));
        }
        return list;
    }

    /** The people the caller follows (FansEntity), each with the state of its invitation to this institution. */
    private static List<Map<String, Object>> focus(Call call, String kind, String owner) {
        String me = str(me(call).get("u_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> follow : call.store.where("follows", f -> me.equals(f.get("from")))) {
            String id = str(follow.get("to"));
            Map<String, Object> user = call.store.find("users", u -> id.equals(u.get("u_id")));
            if (user == null) {
                continue;
            }
            Map<String, Object> teacher = owner == null ? null : call.store.find("star_teachers", t -> kind.equals(t.get("kind"))
                    && owner.equals(t.get("owner")) && id.equals(t.get("u_id")));
            String state = teacher == null ? "" : teacherState(call.store, teacher);
            list.add(row("u_id", id, "u_nickname", user.get("u_nickname"), "u_portrait", user.get("u_portrait"),
                    "is_selected", "0", "uf_relation", Users.follows(call.store, id, me) ? "1" : "2",
                    "u_state", user.get("u_state"), "uv_state", "-1".equals(state) ? "2" : state, "uv_type", "1"));
        }
        return page(call, list);
    }

    /**
     * Invites each user of the comma-separated ids (people the caller follows) to the institution; users already
     * invited or agreed are left as they are, a refused one is asked again.
     */
    private static Object invite(Call call, String kind, Map<String, Object> institution, String ids) {
        String me = str(me(call).get("u_id"));
        String owner;
        String name;
        Object pic;
        if (COURSE_TEACHER.equals(kind)) {
            owner = str(institution.get("c_id"));
            name = str(institution.get("c_name"));
            List<Object> images = StandInServer.list(institution.get("images"));
            pic = images == null || images.isEmpty() ? "" : images.get(0);
        } else if (GYM_TEACHER.equals(kind)) {
            owner = str(institution.get("g_id"));
            name = str(institution.get("g_short_name"));
            pic = institution.get("g_logo");
        } else {
            owner = str(institution.get("s_id"));
            name = str(institution.get("s_short_name"));
            pic = institution.get("s_logo");
        }
        for (String part : ids.split(",")) {
            String id = part.trim();
            if (id.isEmpty()) {
                continue;
            }
            if (id.equals(me)) {
                throw new StandInServer.Fail("不能邀请自己");
            }
            Users.get(call.store, id);
            if (!Users.follows(call.store, me, id)) {
                throw new StandInServer.Fail("只能邀请已关注的用户");
            }
            Map<String, Object> teacher = call.store.find("star_teachers", t -> kind.equals(t.get("kind"))
                    && owner.equals(t.get("owner")) && id.equals(t.get("u_id")));
            if (teacher != null && !"3".equals(teacherState(call.store, teacher))) {
                continue;
            }
            Map<String, Object> invitation = call.store.insert("deep_invites", "uirid", row("u_id", id, "from", me,
                    "type", kind, "status", "0", "time", now(), "name", name, "pic", pic, "extra_id", owner));
            if (teacher == null) {
                call.store.insert("star_teachers", "st_id", row("kind", kind, "owner", owner, "u_id", id,
                        "uirid", invitation.get("uirid"), "time", now()));
            } else {
                teacher.put("uirid", invitation.get("uirid"));
                teacher.put("time", now());
            }
        }
        return new StandInServer.Reply("", "邀请已发送");
    }

    private static Object deleteTeacher(Call call, String kind) {
        String id = call.require("id");
        Map<String, Object> teacher = call.store.find("star_teachers", t -> id.equals(t.get("st_id")) && kind.equals(t.get("kind")));
        if (teacher == null) {
            throw new StandInServer.Fail("导师不存在");
        }
        String owner = str(teacher.get("owner"));
        if (COURSE_TEACHER.equals(kind)) {
            ownCourse(call, owner);
        } else {
            certified(call, GYM_TEACHER.equals(kind) ? GYM : SCHOOL, owner);
        }
        call.store.table("star_teachers").remove(teacher);
        return new StandInServer.Reply("", "删除成功");
    }

    // ---- certification records ----

    /** The caller's record of a kind (any state), or null. */
    private static Map<String, Object> own(Store store, Kind kind, String uid) {
        return uid.isEmpty() ? null : store.find(kind.table, r -> uid.equals(r.get(kind.owner)));
    }

    private static String authState(Store store, Kind kind, String uid) {
        if (uid.isEmpty()) {
            return "-1";
        }
        Map<String, Object> own = own(store, kind, uid);
        String state = own == null ? "3" : str(own.get(kind.state));
        if (!"3".equals(state)) {
            return "0".equals(state) ? "1" : "1".equals(state) ? "3" : "2";
        }
        return otherKind(store, kind, uid) ? "4" : "0";
    }

    /** Whether the user holds a pending or certified record of another kind. */
    private static boolean otherKind(Store store, Kind kind, String uid) {
        for (Kind other : KINDS) {
            Map<String, Object> record = other == kind ? null : own(store, other, uid);
            if (record != null && ("0".equals(record.get(other.state)) || "1".equals(record.get(other.state)))) {
                return true;
            }
        }
        return false;
    }

    /** The caller's record a new application updates (null: a new one), after the checks an application must pass. */
    private static Map<String, Object> applying(Call call, Kind kind, String idParam) {
        String me = str(me(call).get("u_id"));
        if (otherKind(call.store, kind, me)) {
            throw new StandInServer.Fail("您已申请其他类型的认证");
        }
        Map<String, Object> record = own(call.store, kind, me);
        String id = str(call.param(idParam));
        if (!id.isEmpty() && (record == null || !id.equals(record.get(kind.id)))) {
            throw new StandInServer.Fail("认证信息不存在");
        }
        if (record != null && "0".equals(record.get(kind.state))) {
            throw new StandInServer.Fail("认证信息审核中，请耐心等待");
        }
        if (record != null && "1".equals(record.get(kind.state))) {
            throw new StandInServer.Fail("已通过认证，不能修改");
        }
        return record;
    }

    /** The caller's certified record of a kind; with an id, it must be that one. */
    private static Map<String, Object> certified(Call call, Kind kind, String id) {
        Map<String, Object> record = own(call.store, kind, str(me(call).get("u_id")));
        if (record == null || !"1".equals(record.get(kind.state)) || (id != null && !id.equals(record.get(kind.id)))) {
            throw new StandInServer.Fail("尚未通过认证，无权操作");
        }
        return record;
    }

    private static Object cancel(Call call, Kind kind) {
        Map<String, Object> record = certified(call, kind, null);
        record.put(kind.state, "3");
        Map<String, Object> user = Users.get(call.store, uid(call));
        user.put("identity", "-1");
        user.put("tid", "");
        return new StandInServer.Reply("", "注销成功");
    }

    /** Keeps an uploaded promotional image: replaces ua_image when it is one of them, else adds it (three at most). */
    private static Object additionImage(Call call, Map<String, Object> institution) {
        if (call.files.isEmpty()) {
            throw new StandInServer.Fail("请选择图片");
        }
        List<Object> images = new ArrayList<>(StandInServer.list(institution.get("images")));
        int replaced = images.indexOf(str(call.param("ua_image")));
        if (replaced < 0 && images.size() >= 3) {
            throw new StandInServer.Fail("宣传图最多3张");
        }
        String path = call.server.saveUpload(call.files.get(0));
        if (replaced < 0) {
            images.add(path);
        } else {
            images.set(replaced, path);
        }
        institution.put("images", images);
        return path;
    }

    // ---- regions ----

    /** The nodes from the province down to the region with this id, or null. */
    static List<Map<String, Object>> regionPath(Store store, String id) {
        List<Map<String, Object>> path = new ArrayList<>();
        return findPath(store.dataList("provinces"), id, path) ? path : null;
    }

    @SuppressWarnings("unchecked")
    private static boolean findPath(List<?> nodes, String id, List<Map<String, Object>> path) {
        if (nodes == null) {
            return false;
        }
        for (Object o : nodes) {
            Map<String, Object> node = (Map<String, Object>) o;
            path.add(node);
            if (id.equals(node.get("p_id")) || findPath((List<?>) node.get("item"), id, path)) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        return false;
    }

    /** "广东省 深圳市 南山区" for a district's id. */
    static String regionName(Store store, String id) {
        List<Map<String, Object>> path = regionPath(store, id);
        if (path == null) {
            return "";
        }
        StringBuilder name = new StringBuilder();
        for (Map<String, Object> node : path) {
            name.append(name.length() == 0 ? "" : " ").append(node.get("p_name"));
        }
        return name.toString();
    }

    /** Whether a record's region lies in the filter region ("-1" or empty: anywhere). */
    private static boolean inRegion(Store store, String region, String filter) {
        if (any(filter)) {
            return true;
        }
        List<Map<String, Object>> path = regionPath(store, region);
        if (path != null) {
            for (Map<String, Object> node : path) {
                if (filter.equals(node.get("p_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- small helpers ----

    private static boolean any(String filter) {
        return filter == null || filter.isEmpty() || "-1".equals(filter);
    }

    private static String uid(Call call) {
        return str(call.param("u_id"));
    }

    private static Map<String, Object> me(Call call) {
        if (uid(call).isEmpty()) {
            throw new StandInServer.Fail("请先登录");
        }
        return Users.get(call.store, uid(call));
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> item : list) {
            if (value.equals(item.get(key))) {
                return item;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String idKey) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> Long.parseLong(str(r.get(idKey)))).reversed());
        return rows;
    }

    private static List<Map<String, Object>> page(Call call, List<Map<String, Object>> rows) {
        return Store.page(rows, call.intParam("page", 1), call.intParam("rows", 20));
    }

    private static List<Map<String, Object>> views(Store store, List<Map<String, Object>> rows,
                                                   java.util.function.BiFunction<Store, Map<String, Object>, Map<String, Object>> view) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            list.add(view.apply(store, r));
        }
        return list;
    }
}
