/*
 * Static store over a single private SharedPreferences file. It holds student, teacher and
 * principal account details, their org, campus and class selections, in-progress answer JSON and
 * the agreement flag. init must run before any other method, because every accessor goes through
 * the static sp field and would hit a null reference without it. Missing strings read as an empty
 * string and missing ints as -1. Writes use apply: the value is visible to reads at once and goes
 * to disk in the background.
 */
package com.pridarel.swlx.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的账号与选择信息
 */
public class SpUtil {
    /**
     * Name of the preferences file; changing it makes previously saved values unreachable.
     */
    private static final String SP_NAME = "swlx_sp";

    /**
     * Each constant is the name a value is saved under. Renaming one orphans the value saved under
     * the old name, and two constants sharing a string would overwrite each other's values.
     */
    private static final String STUDENT_PHONE = "student_phone";
    private static final String STUDENT_UID = "student_uid";
    private static final String STUDENT_NAME = "student_name";
    private static final String STUDENT_SEX = "student_sex";
    private static final String STUDENT_ORG_CAMPUS_NAME = "student_org_campus_name";
    private static final String SELECT_STUDENT_ORG = "select_student_org";
    private static final String SELECT_STUDENT_CLASS_INDEX = "select_student_class_index";
    private static final String SELECT_STUDENT_CLASS_NAME = "select_student_class_name";
    private static final String STUDENT_MINE_MECHANISM_NAME = "student_mine_mechanism_name";
    private static final String STUDENT_MINE_SCHOOL_MOBILE = "student_mine_school_mobile";
    private static final String STUDENT_MINE_SCHOOL_ADDRESS = "student_mine_school_address";
    private static final String AVATAR = "avatar";
    private static final String WECHAT_ID = "wechat_id";

    private static final String TEACHER_PHONE = "teacher_phone";
    private static final String TEACHER_UID = "teacher_uid";
    private static final String TEACHER_NAME = "teacher_name";
    private static final String TEACHER_SEX = "teacher_sex";
    private static final String TEACHER_ORG_CAMPUS_NAME = "teacher_org_campus_name";
    private static final String SELECT_TEACHER_ORG = "select_teacher_org";
    private static final String SELECT_TEACHER_CAMPUS = "select_teacher_campus";
    private static final String SELECT_TEACHER_CLASS = "select_teacher_class";
    private static final String SELECT_TEACHER_CLASS_INDEX = "select_teacher_class_index";
    private static final String SELECT_TEACHER_CLASS_JSON = "select_teacher_class_json";

    private static final String PRINCIPAL_PHONE = "principal_phone";
    private static final String PRINCIPAL_ORG = "principal_org";
    private static final String PRINCIPAL_UID = "principal_uid";
    private static final String PRINCIPAL_NAME = "principal_name";

    private static final String CURRENT_EXERCISES = "current_exercises";
    private static final String CURRENT_LIVE_CLASS_ANSWER = "current_live_class_answer";
    private static final String CURRENT_PK_RESULT = "current_pk_result";
    private static final String AGREEMENT_READ = "agreement_read";

    /**
     * Null until init runs; shared by every static method.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Uses the application context so the static field does not hold an activity. Calling init
        // again returns the same preferences file.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 退出登录时清空
     */
    public static void cleanData() {
        // Clears every key in the file, not only the account ones, so the agreement flag and the
        // answer caches reset to their defaults too.
        sp.edit().clear().apply();
    }

    private static void putString(String key, String value) {
        // Passing null removes the key, after which getString reads an empty string.
        sp.edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        // Because the default is empty, callers cannot tell an unset key from a stored empty
        // string.
        return sp.getString(key, "");
    }

    private static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    private static int getInt(String key) {
        // The -1 default is why unset uid, sex and class index read as -1; an explicitly stored -1
        // looks the same.
        return sp.getInt(key, -1);
    }

    // ---------- 学生 ----------
    public static void setStudentPhone(String phone) {
        // Each role has its own keys, so saving teacher or principal values leaves the student
        // values untouched.
        putString(STUDENT_PHONE, phone);
    }

    public static String getStudentPhone() {
        return getString(STUDENT_PHONE);
    }

    /**
     * 未登录时为 -1
     */
    public static void setStudentUid(int uid) {
        // Passing -1 brings back the value that means not logged in.
        putInt(STUDENT_UID, uid);
    }

    public static int getStudentUid() {
        return getInt(STUDENT_UID);
    }

    public static void setStudentName(String name) {
        putString(STUDENT_NAME, name);
    }

    public static String getStudentName() {
        return getString(STUDENT_NAME);
    }

    public static void setStudentSex(int sex) {
        // Stored as a bare int with no mapping here; an unset value reads -1.
        putInt(STUDENT_SEX, sex);
    }

    public static int getStudentSex() {
        return getInt(STUDENT_SEX);
    }

    /**
     * 机构与校区列表(json)
     */
    public static void setStudentOrgCampusName(String json) {
        // Kept as raw text with no parsing. An unset value reads as an empty string, which is not
        // valid JSON, so callers must check for it before parsing.
        putString(STUDENT_ORG_CAMPUS_NAME, json);
    }

    public static String getStudentOrgCampusName() {
        return getString(STUDENT_ORG_CAMPUS_NAME);
    }

    public static void setSelectStudentOrg(String org) {
        putString(SELECT_STUDENT_ORG, org);
    }

    public static String getSelectStudentOrg() {
        return getString(SELECT_STUDENT_ORG);
    }

    /**
     * 未选择班级时为 -1
     */
    public static void setSelectStudentClassIndex(int index) {
        // Only the index is stored, not the class it points to; the class name is kept separately
        // under its own key.
        putInt(SELECT_STUDENT_CLASS_INDEX, index);
    }

    public static int getSelectStudentClassIndex() {
        return getInt(SELECT_STUDENT_CLASS_INDEX);
    }

    public static void setSelectStudentClassName(String name) {
        putString(SELECT_STUDENT_CLASS_NAME, name);
    }

    public static String getSelectStudentClassName() {
        return getString(SELECT_STUDENT_CLASS_NAME);
    }

    public static void setStudentMineMechanismName(String name) {
        putString(STUDENT_MINE_MECHANISM_NAME, name);
    }

    public static String getStudentMineMechanismName() {
        return getString(STUDENT_MINE_MECHANISM_NAME);
    }

    /**
     * The odd method names are the public API; the key constants, not the method names, decide
     * where values are saved.
     */
    public static void setStudentMineSchoolmobile(String mobile) {
        putString(STUDENT_MINE_SCHOOL_MOBILE, mobile);
    }

    public static String getStudentMineSchoolmobile() {
        return getString(STUDENT_MINE_SCHOOL_MOBILE);
    }

    public static void setStudentMineSchoolddress(String address) {
        putString(STUDENT_MINE_SCHOOL_ADDRESS, address);
    }

    public static String getStudentMineSchoolddress() {
        return getString(STUDENT_MINE_SCHOOL_ADDRESS);
    }

    public static void setAvatar(String avatar) {
        putString(AVATAR, avatar);
    }

    public static String getAvatar() {
        return getString(AVATAR);
    }

    public static void setWechatId(String openId) {
        // The openId argument is saved under the wechat_id key.
        putString(WECHAT_ID, openId);
    }

    public static String getWechatId() {
        return getString(WECHAT_ID);
    }

    // ---------- 老师 ----------
    public static void setTeacherPhone(String phone) {
        // Teacher keys mirror the student ones but add campus, class name and class JSON
        // selections.
        putString(TEACHER_PHONE, phone);
    }

    public static String getTeacherPhone() {
        return getString(TEACHER_PHONE);
    }

    public static void setTeacherUid(int uid) {
        putInt(TEACHER_UID, uid);
    }

    public static int getTeacherUid() {
        return getInt(TEACHER_UID);
    }

    public static void setTeacherName(String name) {
        putString(TEACHER_NAME, name);
    }

    public static String getTeacherName() {
        return getString(TEACHER_NAME);
    }

    /**
     * 0 男 1 女，未设置为 -1
     */
    public static void setTeacherSex(int sex) {
        // Any int is accepted; only the meanings in the comment above are documented.
        putInt(TEACHER_SEX, sex);
    }

    public static int getTeacherSex() {
        return getInt(TEACHER_SEX);
    }

    public static void setTeacherOrgCampusName(String json) {
        putString(TEACHER_ORG_CAMPUS_NAME, json);
    }

    public static String getTeacherOrgCampusName() {
        return getString(TEACHER_ORG_CAMPUS_NAME);
    }

    public static void setSelectTeacherOrg(String org) {
        putString(SELECT_TEACHER_ORG, org);
    }

    public static String getSelectTeacherOrg() {
        return getString(SELECT_TEACHER_ORG);
    }

    public static void setSelectTeacherCampus(String campus) {
        putString(SELECT_TEACHER_CAMPUS, campus);
    }

    public static String getSelectTeacherCampus() {
        return getString(SELECT_TEACHER_CAMPUS);
    }

    public static void setSelectTeacherClass(String name) {
        putString(SELECT_TEACHER_CLASS, name);
    }

    public static String getSelectTeacherClass() {
        return getString(SELECT_TEACHER_CLASS);
    }

    /**
     * 未选择班级时为 -1
     */
    public static void setSelectTeacherClassIndex(int index) {
        putInt(SELECT_TEACHER_CLASS_INDEX, index);
    }

    public static int getSelectTeacherClassIndex() {
        return getInt(SELECT_TEACHER_CLASS_INDEX);
    }

    public static void setSelectTeacherClassJson(String json) {
        // The selected class is saved as raw JSON text and read back unchanged by
        // getSelectTeacherClassJson.
        putString(SELECT_TEACHER_CLASS_JSON, json);
    }

    public static String getSelectTeacherClassJson() {
        return getString(SELECT_TEACHER_CLASS_JSON);
    }

    // ---------- 校长 ----------
    public static void setPrincipalPhone(String phone) {
        // The principal role keeps only phone, org, uid and name, with no selection keys.
        putString(PRINCIPAL_PHONE, phone);
    }

    public static String getPrincipalPhone() {
        return getString(PRINCIPAL_PHONE);
    }

    public static void setPrincipalOrg(String org) {
        putString(PRINCIPAL_ORG, org);
    }

    public static String getPrincipalOrg() {
        return getString(PRINCIPAL_ORG);
    }

    public static void setPrincipalUid(int uid) {
        putInt(PRINCIPAL_UID, uid);
    }

    public static int getPrincipalUid() {
        return getInt(PRINCIPAL_UID);
    }

    public static void setPrincipalName(String name) {
        putString(PRINCIPAL_NAME, name);
    }

    public static String getPrincipalName() {
        return getString(PRINCIPAL_NAME);
    }

    // ---------- 答题 ----------
    public static void setCurrentExercises(String json) {
        // The answer caches hold raw JSON strings that stay until they are overwritten or
        // cleanData runs.
        putString(CURRENT_EXERCISES, json);
    }

    public static String getCurrentExercises() {
        return getString(CURRENT_EXERCISES);
    }

    public static void setCurrentLiveClassAnswer(String json) {
        putString(CURRENT_LIVE_CLASS_ANSWER, json);
    }

    public static String getCurrentLiveClassAnswer() {
        return getString(CURRENT_LIVE_CLASS_ANSWER);
    }

    public static void setCurrentPkResult(String json) {
        putString(CURRENT_PK_RESULT, json);
    }

    public static String getCurrentPkResult() {
        return getString(CURRENT_PK_RESULT);
    }

    public static void setAgreementRead(boolean read) {
        // Booleans skip the string and int helpers. The default is false, so an unset or cleared
        // flag reads as not read.
        sp.edit().putBoolean(AGREEMENT_READ, read).apply();
    }

    public static boolean getAgreementRead() {
        return sp.getBoolean(AGREEMENT_READ, false);
    }
}
