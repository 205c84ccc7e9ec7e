// Stand-in for the account part of the app's servers (SMS code, login, registration, profile, password, organisations, WeChat sign-in, upload).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import standin.AppServer.Reply;
import standin.AppServer.Req;

import static standin.AppData.array;
import static standin.AppData.n;
import static standin.AppData.obj;
import static standin.AppData.s;

/**
 * Accounts are the seed's customers: one record per phone and organisation, with a role (student,
 * teacher, principal). The SMS code the stand-in accepts is the seed's smsCode. Writes change the
 * records, so a later login or read shows them.
 */
final class AccountApi {
    static final String NOT_REGISTERED = "帐号未注册";
    static final String WRONG_PASSWORD = "密码错误";
    static final String WRONG_CODE = "验证码错误";

    private final AppData data;

    AccountApi(AppData data) {
        this.data = data;
    }

    Reply handle(String name, Req r) {
        switch (name) {
            case "app_getValidCode":
                return validPhone(r.s("mobile")) ? Reply.ok(null, "验证码已发送") : Reply.fail("手机号格式错误");
            case "all_getverificationcode":
                return validPhone(r.s("mobile")) ? Reply.ok(obj("sCode", data.smsCode), "验证码已发送") : Reply.fail("手机号格式错误");
            case "app_universalLogin_mobileCodeVerify":
                return universalCodeVerify(r);
            case "app_customizationLogin_mobileCodeVerify":
                return customizationCodeVerify(r);
            case "app_universalLogin_acquireMechanism":
                return acquireMechanism(r);
            case "app_customizationLogin_acquireMechanism":
                return customizationAcquireMechanism(r);
            case "app_login_newEdition":
                return loginNewEdition(r.i("customerId"));
            case "app_universalLogin_areaList":
                return Reply.ok(array(data.list("areas")));
            case "app_universalLogin_MechanismListByAreaId":
                return mechanismsByArea(r.i("areaId"));
            case "app_getAllGrade":
                return grades();
            case "app_universalLogin_mobileCode_perfectionInfo":
                return universalPerfection(r);
            case "app_customizationLogin_mobileCode_perfectionInfo":
                return customizationPerfection(r);
            case "app_universalLogin_forgetPassword":
                return forgetPassword(r);
            case "app_universalLogin_updatePassword":
            case "app_customizationLogin_updatePassword":
                return resetPassword(r.s("secretToken"), r.s("password"));
            case "app_login":
                return login(r);
            case "app_getCustomerId":
                return customerInfo(r);
            case "app_registerCustomerForStudent":
                return registerStudent(r);
            case "app_updatePassword":
                return updatePassword(r);
            case "app_MyCheckPassword":
                return checkPassword(r);
            case "app_universal_MyChangePassword":
                return changePasswordByMobile(r);
            case "app_customization_MyChangePassword":
                return changePasswordById(r);
            case "app_MyCheckVersion":
                return Reply.ok(obj("versionCode", n(data.seed, "appVersionCode"),
                        "versionUrl", data.base + "/media/app-release.html"));
            case "app_MySwitchingMechanism":
                return switchingMechanisms(r.s("mobile"));
            case "app_MySaveMechanism":
                return saveMechanism(r);
            case "app_MyDelMechanism":
                return deleteMechanism(r);
            case "sns/oauth2/access_token":
                return weChatToken(r.s("code"));
            case "app_weChatLogin":
                return weChatLogin(r);
            case "app_beforeBindWeChatOperation":
                return beforeBindWeChat(r);
            case "app_bindWeChat":
                return bindWeChat(r);
            case "app_principallogin":
                return principalLogin(r);
            case "app_refreshclass":
                return refreshClass(r);
            case "app_changephone":
                return changePhone(r);
            case "name_change":
                return nameChange(r);
            case "app_getCustomerInfo":
                return customerMine(r.i("customerId"));
            case "app_updateCustomerInfo":
                return updateCustomerInfo(r);
            case "Account/AccountRegister":
                return accountRegister(r);
            case "Account/PersonalInformationImprove":
                return informationImprove(r);
            case "Account/AccountWeChatBinding":
                return weChatBinding(r);
            case "CosMgr/WLAppCosUpload":
                return upload(r);
            default:
                return null;
        }
    }

    // ---- code login (new student login) ----

    private Reply universalCodeVerify(Req r) {
        String mobile = r.s("mobile");
        if (!data.smsCode.equals(r.s("securityCode"))) {
            return Reply.fail(WRONG_CODE);
        }
        // An account in no organisation yet (registered without one) has its profile to complete, as a new user.
        JsonArray orgs = orgList(data.customersByMobile(mobile, "student"));
        return Reply.ok(obj("isNewUser", orgs.size() == 0 ? 1 : 0, "secretToken", token(mobile), "mechanismList", orgs));
    }

    private Reply customizationCodeVerify(Req r) {
        String mobile = r.s("mobile");
        if (!data.smsCode.equals(r.s("securityCode"))) {
            return Reply.fail(WRONG_CODE);
        }
        int org = data.org(r.s("sOrg"));
        JsonObject student = inOrg(data.customersByMobile(mobile, "student"), org);
        if (student != null && !s(student, "realName").isEmpty()) {
            return Reply.ok(obj("isNewUser", 0, "customerId", n(student, "id")));
        }
        if (student == null) {
            student = newCustomer(mobile, "student", org);
        }
        return Reply.ok(obj("isNewUser", 1, "customerId", n(student, "id")));
    }

    private Reply acquireMechanism(Req r) {
        List<JsonObject> students = data.customersByMobile(r.s("mobile"), "student");
        if (students.isEmpty()) {
            return Reply.fail(NOT_REGISTERED);
        }
        if (!passwordMatches(students.get(0), r.s("password"))) {
            return Reply.fail(WRONG_PASSWORD);
        }
        return Reply.ok(orgList(students));
    }

    private Reply customizationAcquireMechanism(Req r) {
        List<JsonObject> students = data.customersByMobile(r.s("mobile"), "student");
        if (students.isEmpty()) {
            return Reply.fail(NOT_REGISTERED);
        }
        if (!passwordMatches(students.get(0), r.s("password"))) {
            return Reply.fail(WRONG_PASSWORD);
        }
        JsonObject student = inOrg(students, data.org(r.s("sOrg")));
        if (student == null) {
            return Reply.fail("该机构下无此学生");
        }
        return Reply.ok(new JsonPrimitive(String.valueOf(n(student, "id"))));
    }

    private JsonArray orgList(List<JsonObject> customers) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject customer : customers) {
            JsonObject org = data.mechanism(n(customer, "mechanismId"));
            if (org != null) {
                list.add(obj("mechanismName", s(org, "mechanismName"), "customerId", n(customer, "id"),
                        "mechanismId", n(org, "id"), "logoUrl", s(org, "logoUrl")));
            }
        }
        return array(list);
    }

    private Reply loginNewEdition(int customerId) {
        JsonObject customer = data.customer(customerId);
        if (customer == null) {
            return Reply.fail("用户不存在");
        }
        data.currentCustomer.put(s(customer, "mobile"), customerId);
        List<JsonObject> one = new ArrayList<>();
        one.add(customer);
        return Reply.ok(loginBean(s(customer, "mobile"), one));
    }

    /**
     * AppLoginBean: one tInfo entry per account in an organisation (sOrg its name), with the
     * account's classes as tData; an account without one has no entry.
     */
    private JsonObject loginBean(String mobile, List<JsonObject> customers) {
        List<JsonObject> infos = new ArrayList<>();
        String openId = "";
        for (JsonObject customer : customers) {
            if (openId.isEmpty()) {
                openId = s(customer, "openId");
            }
            if (data.mechanism(n(customer, "mechanismId")) != null) {
                infos.add(infoEntry(customer));
            }
        }
        return obj("mobile", mobile, "OpenId", openId, "AppleUserId", "", "tInfo", array(infos));
    }

    private JsonObject infoEntry(JsonObject customer) {
        String org = s(data.mechanism(n(customer, "mechanismId")), "mechanismName");
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject item : data.classesOf(customer)) {
            classes.add(obj("sCampus", s(item, "campus"), "nIndex", n(item, "id"), "sOrg", org,
                    "sName", s(item, "name")));
        }
        return obj("Photo", s(customer, "imgUrl"), "nSex", n(customer, "sex"), "sOrg", org,
                "sName", s(customer, "realName"), "nUid", n(customer, "id"), "tData", array(classes));
    }

    private Reply mechanismsByArea(int areaId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject org : data.list("mechanisms")) {
            if (n(org, "areaId") == areaId) {
                list.add(obj("id", n(org, "id"), "mechanismName", s(org, "mechanismName")));
            }
        }
        return Reply.ok(array(list));
    }

    private Reply grades() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject grade : data.list("grades")) {
            list.add(obj("id", n(grade, "id"), "status", 1, "createTime", "", "updateTime", "", "commonKey", n(grade, "id"),
                    "commonKeyValue", s(grade, "commonKeyValue"), "code", s(grade, "code"), "selectFlah", false));
        }
        return Reply.ok(array(list));
    }

    private Reply universalPerfection(Req r) {
        String mobile = data.secretTokens.get(r.s("secretToken"));
        if (mobile == null) {
            return Reply.fail("secretToken 无效");
        }
        int org = r.i("mechanismId");
        if (data.mechanism(org) == null || n(data.mechanism(org), "areaId") != r.i("areaId")) {
            return Reply.fail("机构不存在");
        }
        if (r.s("realName").isEmpty()) {
            return Reply.fail("请输入姓名");
        }
        List<JsonObject> students = data.customersByMobile(mobile, "student");
        // An account registered in no organisation is completed in the one picked.
        JsonObject student = inOrg(students, org) != null ? inOrg(students, org) : inOrg(students, 0);
        if (student == null) {
            student = newCustomer(mobile, "student", org);
        }
        student.addProperty("mechanismId", org);
        fillProfile(student, r.s("realName"), r.i("gradeId"), r.i("sex"));
        return Reply.ok(new JsonPrimitive(String.valueOf(n(student, "id"))));
    }

    private Reply customizationPerfection(Req r) {
        JsonObject student = data.customer(r.i("customerId"));
        if (student == null) {
            return Reply.fail("用户不存在");
        }
        if (r.s("realName").isEmpty()) {
            return Reply.fail("请输入姓名");
        }
        fillProfile(student, r.s("realName"), r.i("gradeId"), r.i("sex"));
        return Reply.ok(new JsonPrimitive(String.valueOf(n(student, "id"))));
    }

    private void fillProfile(JsonObject student, String realName, int gradeId, int sex) {
        student.addProperty("realName", realName);
        student.addProperty("nickName", realName);
        student.addProperty("gradeId", gradeId);
        student.addProperty("sex", sex);
    }

    // ---- password ----

    private Reply forgetPassword(Req r) {
        String mobile = r.s("mobile");
        if (data.customersByMobile(mobile, null).isEmpty()) {
            return Reply.fail(NOT_REGISTERED);
        }
        if (!data.smsCode.equals(r.s("securityCode"))) {
            return Reply.fail(WRONG_CODE);
        }
        return Reply.ok(new JsonPrimitive(token(mobile)));
    }

    private Reply resetPassword(String secretToken, String password) {
        String mobile = data.secretTokens.get(secretToken);
        if (mobile == null) {
            return Reply.fail("secretToken 无效");
        }
        if (password.length() < 6) {
            return Reply.fail("密码不少于6位数");
        }
        for (JsonObject customer : data.customersByMobile(mobile, null)) {
            customer.addProperty("password", password);
        }
        return Reply.ok(null, "修改成功");
    }

    private Reply updatePassword(Req r) {
        JsonObject customer = data.customer(r.i("customerId"));
        if (customer == null) {
            return Reply.fail("用户不存在");
        }
        if (!passwordMatches(customer, r.s("password"))) {
            return Reply.fail("原密码错误");
        }
        return setPassword(s(customer, "mobile"), r.s("newPassword"));
    }

    private Reply checkPassword(Req r) {
        JsonObject customer = data.customer(r.i("customerId"));
        if (customer == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok(new JsonPrimitive(passwordMatches(customer, r.s("password"))));
    }

    private Reply changePasswordByMobile(Req r) {
        if (data.customersByMobile(r.s("mobile"), null).isEmpty()) {
            return Reply.fail(NOT_REGISTERED);
        }
        return setPassword(r.s("mobile"), r.s("newPassword"));
    }

    private Reply changePasswordById(Req r) {
        JsonObject customer = data.customer(r.i("customerId"));
        if (customer == null) {
            return Reply.fail("用户不存在");
        }
        return setPassword(s(customer, "mobile"), r.s("newPassword"));
    }

    private Reply setPassword(String mobile, String password) {
        if (password.length() < 6) {
            return Reply.fail("密码不少于6位数");
        }
        for (JsonObject customer : data.customersByMobile(mobile, null)) {
            customer.addProperty("password", password);
        }
        return Reply.ok(null, "修改成功");
    }

    // ---- login by phone + password / code / WeChat (older screens, teacher) ----

    /**
     * nType 0 SMS code, 1 password, 2 WeChat openId (sent as the password); nRole 0 student,
     * 1 teacher.
     */
    private Reply login(Req r) {
        String role = r.i("nRole") == 1 ? "teacher" : "student";
        int type = r.i("nType");
        List<JsonObject> accounts;
        if (type == 2) {
            accounts = new ArrayList<>();
            for (JsonObject customer : data.list("customers")) {
                if (role.equals(s(customer, "role")) && !s(customer, "openId").isEmpty()
                        && s(customer, "openId").equals(r.s("password"))) {
                    accounts.add(customer);
                }
            }
            if (accounts.isEmpty()) {
                return Reply.fail("微信未绑定帐号");
            }
        } else {
            accounts = data.customersByMobile(r.s("mobile"), role);
            if (accounts.isEmpty()) {
                return Reply.fail(NOT_REGISTERED);
            }
            if (type == 0 ? !data.smsCode.equals(r.s("password")) : !passwordMatches(accounts.get(0), r.s("password"))) {
                return Reply.fail(type == 0 ? WRONG_CODE : WRONG_PASSWORD);
            }
        }
        // A teacher whom the principal set to App 停用 is refused until set back to 启用.
        JsonObject admin = data.find("teacherAdmin", "customerId", n(accounts.get(0), "id"));
        if (admin != null && n(admin, "nStatus") == 0) {
            return Reply.fail("账号已停用，请联系校长");
        }
        String mobile = s(accounts.get(0), "mobile");
        data.currentCustomer.put(mobile, n(accounts.get(0), "id"));
        return Reply.ok(loginBean(mobile, accounts));
    }

    /**
     * ObtainingInformationBean of the account with this phone; type 1 student, 2 teacher.
     */
    private Reply customerInfo(Req r) {
        List<JsonObject> accounts = data.customersByMobile(r.s("mobile"), r.i("type") == 2 ? "teacher" : "student");
        JsonObject customer = inOrg(accounts, data.org(r.s("sOrg")));
        if (customer == null && !accounts.isEmpty()) {
            customer = accounts.get(0);
        }
        if (customer == null) {
            return Reply.fail(NOT_REGISTERED);
        }
        JsonObject org = data.mechanism(n(customer, "mechanismId"));
        List<JsonObject> classes = data.classesOf(customer);
        JsonObject first = classes.isEmpty() ? null : classes.get(0);
        JsonObject grade = data.find("grades", "id", n(customer, "gradeId"));
        return Reply.ok(obj("id", n(customer, "id"), "status", 1, "createTime", data.startMillis, "updateTime", data.startMillis,
                "nickName", s(customer, "nickName"), "sex", n(customer, "sex"), "realName", s(customer, "realName"),
                "imgUrl", s(customer, "imgUrl"), "mobile", s(customer, "mobile"), "mobileIsValid", 1,
                "type", "teacher".equals(s(customer, "role")) ? 2 : 1, "mechanismId", n(customer, "mechanismId"),
                "mechanismName", s(org, "mechanismName"), "learnStageId", String.valueOf(n(customer, "gradeId")),
                "learnStageName", s(grade, "commonKeyValue"), "classId", n(first, "id"), "className", s(first, "name"),
                "weChat", s(customer, "openId")));
    }

    private Reply registerStudent(Req r) {
        String mobile = r.s("mobile");
        if (!validPhone(mobile)) {
            return Reply.fail("请输入正确手机号码");
        }
        int org = data.org(r.s("sOrg"));
        if (org != 0 && data.mechanism(org) == null) {
            return Reply.fail("机构不存在");
        }
        if (inOrg(data.customersByMobile(mobile, "student"), org) != null) {
            return Reply.fail("该学生已注册");
        }
        JsonObject student = newCustomer(mobile, "student", org);
        fillProfile(student, r.s("realName"), 0, r.i("sex"));
        return Reply.ok(new JsonPrimitive(String.valueOf(n(student, "id"))), "注册学生成功");
    }

    // ---- organisations of a student ----

    private Reply switchingMechanisms(String mobile) {
        List<JsonObject> students = data.customersByMobile(mobile, "student");
        Integer current = data.currentCustomer.get(mobile);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject student : students) {
            JsonObject org = data.mechanism(n(student, "mechanismId"));
            if (org == null) {
                continue;
            }
            JsonObject area = areaName(n(org, "areaId"));
            JsonObject grade = data.find("grades", "id", n(student, "gradeId"));
            boolean now = current == null ? list.isEmpty() : current == n(student, "id");
            list.add(obj("mechanismName", s(org, "mechanismName"), "customerImgUrl", s(student, "imgUrl"),
                    "areaName", s(area, "areaName"), "isNowMechanism", now ? 1 : 0, "mechanismImgUrl", s(org, "logoUrl"),
                    "customerId", n(student, "id"), "mechanismId", String.valueOf(n(org, "id")),
                    "customerName", s(student, "realName"), "customerGrade", s(grade, "commonKeyValue")));
        }
        return Reply.ok(array(list));
    }

    private JsonObject areaName(int areaId) {
        for (JsonObject province : data.list("areas")) {
            JsonObject city = AppData.find(province.getAsJsonArray("areaList"), "id", areaId);
            if (city != null) {
                return city;
            }
        }
        return null;
    }

    private Reply saveMechanism(Req r) {
        JsonObject student = data.customer(r.i("customerId"));
        int org = r.i("mechanismId");
        if (student == null) {
            return Reply.fail("用户不存在");
        }
        if (data.mechanism(org) == null) {
            return Reply.fail("机构不存在");
        }
        String mobile = s(student, "mobile");
        if (inOrg(data.customersByMobile(mobile, "student"), org) != null) {
            return Reply.fail("已添加该机构");
        }
        JsonObject added = newCustomer(mobile, "student", org);
        added.addProperty("password", s(student, "password"));
        fillProfile(added, s(student, "realName"), n(student, "gradeId"), n(student, "sex"));
        added.addProperty("imgUrl", s(student, "imgUrl"));
        return Reply.ok(new JsonPrimitive(String.valueOf(n(added, "id"))), "添加机构成功");
    }

    private Reply deleteMechanism(Req r) {
        JsonObject student = data.customer(r.i("customerId"));
        if (student == null) {
            return Reply.fail("用户不存在");
        }
        String mobile = s(student, "mobile");
        List<JsonObject> students = data.customersByMobile(mobile, "student");
        if (students.size() <= 1) {
            return Reply.fail("请至少保留一个机构");
        }
        JsonArray customers = data.seed.getAsJsonArray("customers");
        customers.remove(student);
        for (JsonObject item : data.list("classes")) {
            AppData.remove(item.getAsJsonArray("studentIds"), n(student, "id"));
        }
        Integer current = data.currentCustomer.get(mobile);
        if (current != null && current == n(student, "id")) {
            data.currentCustomer.put(mobile, n(data.customersByMobile(mobile, "student").get(0), "id"));
        }
        return Reply.ok(null, "删除成功");
    }

    // ---- WeChat sign-in (the seed's wxCode stands for the code WeChat hands out) ----

    /**
     * WeChat's own exchange (api.weixin.qq.com): a code wx-code-X stands for WeChat user X, whose
     * openid is wx-openid-X; any other code gets WeChat's error.
     */
    private Reply weChatToken(String code) {
        // WeChat's real exchange also requires the appid, secret and grant_type parameters and
        // answers with expires_in, refresh_token and scope besides the token and openid. This stub
        // reads only the code and returns just access_token and openid, or the errcode and errmsg
        // pair.
        JsonObject body = code.matches("wx-code-.+")
                ? obj("access_token", "token-" + code, "openid", "wx-openid-" + code.substring("wx-code-".length()))
                : obj("errcode", 40029, "errmsg", "invalid code");
        return new Reply(200, "application/json; charset=utf-8", AppServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply weChatLogin(Req r) {
        String code = r.s("code");
        for (JsonObject customer : data.list("customers")) {
            if ("student".equals(s(customer, "role")) && code.equals(s(customer, "wxCode"))) {
                List<JsonObject> students = data.customersByMobile(s(customer, "mobile"), "student");
                return Reply.ok(obj("isNew", 0, "infoToken", "", "mechanismList", orgList(students)));
            }
        }
        if (code.isEmpty()) {
            return Reply.fail("code 无效");
        }
        String infoToken = "info-" + UUID.randomUUID();
        data.wxTokens.put(infoToken, code);
        return Reply.ok(obj("isNew", 1, "infoToken", infoToken, "mechanismList", new JsonArray()));
    }

    private Reply beforeBindWeChat(Req r) {
        if (!data.wxTokens.containsKey(r.s("infoToken"))) {
            return Reply.fail("infoToken 无效");
        }
        if (!data.smsCode.equals(r.s("securityCode"))) {
            return Reply.fail(WRONG_CODE);
        }
        String mobile = r.s("mobile");
        String secretToken = token(mobile);
        data.wxTokens.put(secretToken, data.wxTokens.get(r.s("infoToken")));
        List<JsonObject> students = data.customersByMobile(mobile, "student");
        if (!students.isEmpty()) {
            bindCode(students, data.wxTokens.get(secretToken));
        }
        return Reply.ok(obj("isNew", students.isEmpty() ? 1 : 0, "secretToken", secretToken, "mechanismList", orgList(students)));
    }

    private Reply bindWeChat(Req r) {
        JsonObject student = data.customer(r.i("customerId"));
        String code = data.wxTokens.get(r.s("secretToken"));
        if (student == null || code == null) {
            return Reply.fail("绑定失败");
        }
        bindCode(data.customersByMobile(s(student, "mobile"), "student"), code);
        return Reply.ok(obj("customerId", n(student, "id")));
    }

    private void bindCode(List<JsonObject> students, String code) {
        for (JsonObject student : students) {
            student.addProperty("wxCode", code);
            student.addProperty("openId", "wx-openid-" + n(students.get(0), "id"));
        }
    }

    // ---- principal, class refresh, phone and name ----

    /**
     * nType 0 SMS code, 1 password, 2 WeChat openId (sent as the password). tInfo has one entry
     * per organisation, nIndex being the organisation and nUid the account.
     */
    private Reply principalLogin(Req r) {
        List<JsonObject> principals = new ArrayList<>();
        int type = r.i("nType");
        if (type == 2) {
            for (JsonObject customer : data.list("customers")) {
                if ("principal".equals(s(customer, "role")) && !s(customer, "openId").isEmpty()
                        && s(customer, "openId").equals(r.s("password"))) {
                    principals.add(customer);
                }
            }
            if (principals.isEmpty()) {
                return Reply.fail("微信未绑定帐号");
            }
        } else {
            principals = data.customersByMobile(r.s("mobile"), "principal");
            if (principals.isEmpty()) {
                return Reply.fail(NOT_REGISTERED);
            }
            if (type == 0 ? !data.smsCode.equals(r.s("password")) : !passwordMatches(principals.get(0), r.s("password"))) {
                return Reply.fail(type == 0 ? WRONG_CODE : WRONG_PASSWORD);
            }
        }
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject principal : principals) {
            infos.add(obj("Name", s(principal, "realName"), "Sex", n(principal, "sex"), "nIndex", n(principal, "mechanismId"),
                    "nUid", n(principal, "id"), "Photo", s(principal, "imgUrl")));
        }
        return Reply.ok(obj("mobile", s(principals.get(0), "mobile"), "OpenId", s(principals.get(0), "openId"), "AppleUserId", "",
                "tInfo", array(infos)));
    }

    private Reply refreshClass(Req r) {
        List<JsonObject> accounts = data.customersByMobile(r.s("mobile"), r.i("nRole") == 1 ? "teacher" : "student");
        if (accounts.isEmpty()) {
            return Reply.fail(NOT_REGISTERED);
        }
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject account : accounts) {
            infos.add(infoEntry(account));
        }
        return Reply.ok(obj("tInfo", array(infos)));
    }

    private Reply changePhone(Req r) {
        JsonObject customer = data.customer(r.i("nUid"));
        if (customer == null) {
            return Reply.fail("用户不存在");
        }
        if (!data.smsCode.equals(r.s("nValue"))) {
            return Reply.fail(WRONG_CODE);
        }
        if (!validPhone(r.s("mobile"))) {
            return Reply.fail("请输入正确手机号码");
        }
        if (!data.customersByMobile(r.s("mobile"), null).isEmpty()) {
            return Reply.fail("该手机号已注册");
        }
        for (JsonObject account : data.customersByMobile(s(customer, "mobile"), null)) {
            account.addProperty("mobile", r.s("mobile"));
        }
        return Reply.ok(null, "修改成功");
    }

    /**
     * nIndex names the account; nType is its role (1 teacher, 2 principal).
     */
    private Reply nameChange(Req r) {
        JsonObject customer = data.customer(r.i("nIndex"));
        String role = r.i("nType") == 2 ? "principal" : "teacher";
        if (customer == null || !role.equals(s(customer, "role"))) {
            return Reply.fail("用户不存在");
        }
        if (r.s("sName").trim().isEmpty()) {
            return Reply.fail("请输入姓名");
        }
        customer.addProperty("realName", r.s("sName").trim());
        customer.addProperty("nickName", r.s("sName").trim());
        return Reply.ok(null, "修改成功");
    }

    // ---- student profile ----

    private Reply customerMine(int customerId) {
        JsonObject customer = data.customer(customerId);
        if (customer == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject org = data.mechanism(n(customer, "mechanismId"));
        long seconds = 0;
        for (JsonObject log : AppData.list(data.studyLogs)) {
            if (n(log, "customerId") == customerId) {
                seconds += AppData.l(log, "seconds");
            }
        }
        return Reply.ok(obj("rank", String.valueOf(rank(customer)), "totalTime", String.valueOf(seconds / 60),
                "tag", n(customer, "tag"), "memberDescription", s(customer, "memberDescription"),
                "customer", obj("nickName", s(customer, "realName"), "mobile", s(customer, "mobile"),
                        "imgUrl", s(customer, "imgUrl"), "sex", n(customer, "sex")),
                "mechanism", obj("mechanismName", s(org, "mechanismName"), "mobile", s(org, "mobile"),
                        "address", s(org, "address"))));
    }

    /**
     * Rank among the organisation's students by finished tasks.
     */
    private int rank(JsonObject customer) {
        int mine = finishedTasks(n(customer, "id"));
        int rank = 1;
        for (JsonObject other : data.list("customers")) {
            if ("student".equals(s(other, "role")) && n(other, "mechanismId") == n(customer, "mechanismId")
                    && finishedTasks(n(other, "id")) > mine) {
                rank++;
            }
        }
        return rank;
    }

    private int finishedTasks(int customerId) {
        int count = 0;
        for (JsonObject record : AppData.list(data.taskRecords)) {
            if (n(record, "customerId") == customerId && n(record, "status") == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * type 0 avatar, 1 name, 2 sex, 3 grade.
     */
    private Reply updateCustomerInfo(Req r) {
        JsonObject customer = data.customer(r.i("customerId"));
        if (customer == null) {
            return Reply.fail("用户不存在");
        }
        String content = r.s("content");
        switch (r.i("type")) {
            case 0:
                customer.addProperty("imgUrl", content);
                break;
            case 1:
                customer.addProperty("realName", content);
                customer.addProperty("nickName", content);
                break;
            case 2:
                customer.addProperty("sex", r.i("content"));
                break;
            case 3:
                customer.addProperty("gradeId", r.i("content"));
                break;
            default:
                return Reply.fail("type 无效");
        }
        return Reply.ok(new JsonPrimitive(content), "修改成功");
    }

    // ---- api/Account and the upload ----

    private Reply accountRegister(Req r) {
        String mobile = r.s("AccountPhone");
        if (!validPhone(mobile)) {
            return Reply.fail("请输入正确手机号码");
        }
        String role = "老师".equals(r.s("UserType")) ? "teacher" : "student";
        if (!data.customersByMobile(mobile, role).isEmpty()) {
            return Reply.fail("帐号已注册");
        }
        JsonObject customer = newCustomer(mobile, role, 0);
        return Reply.ok(new JsonPrimitive(String.valueOf(n(customer, "id"))), "注册成功");
    }

    private Reply informationImprove(Req r) {
        List<JsonObject> accounts = data.customersByMobile(r.s("AccountPhone"), null);
        if (accounts.isEmpty()) {
            return Reply.fail(NOT_REGISTERED);
        }
        for (JsonObject account : accounts) {
            if (r.has("Name")) {
                account.addProperty("realName", r.s("Name"));
                account.addProperty("nickName", r.s("Name"));
            }
            if (r.has("Sex")) {
                account.addProperty("sex", r.i("Sex"));
            }
            if (r.has("Photo")) {
                account.addProperty("imgUrl", r.s("Photo"));
            }
        }
        return Reply.ok(new JsonPrimitive(r.s("AccountPhone")), "保存成功");
    }

    private Reply weChatBinding(Req r) {
        List<JsonObject> accounts = data.customersByMobile(r.s("AccountPhone"), null);
        if (accounts.isEmpty()) {
            return Reply.fail(NOT_REGISTERED);
        }
        if (r.s("OpenId").isEmpty()) {
            return Reply.fail("OpenId 为空");
        }
        for (JsonObject account : accounts) {
            account.addProperty("openId", r.s("OpenId"));
        }
        return Reply.ok(null, "绑定成功");
    }

    private Reply upload(Req r) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.s("FileBytes"));
        } catch (IllegalArgumentException e) {
            return Reply.fail("FileBytes 不是 Base64");
        }
        if (bytes.length == 0) {
            return Reply.fail("文件为空");
        }
        String path = "/media/upload/" + data.newId() + ".png";
        data.files.put(path, bytes);
        return Reply.ok(new JsonPrimitive(data.base + path), "上传成功");
    }

    // ---- helpers ----

    private JsonObject newCustomer(String mobile, String role, int org) {
        List<JsonObject> same = data.customersByMobile(mobile, null);
        JsonObject customer = obj("id", data.newId(), "role", role, "mobile", mobile,
                "password", same.isEmpty() ? "" : s(same.get(0), "password"), "realName", "", "nickName", "",
                "sex", 0, "gradeId", 0, "mechanismId", org, "imgUrl", "");
        data.seed.getAsJsonArray("customers").add(customer);
        return customer;
    }

    /**
     * An account made by code login has no password until one is set.
     */
    private static boolean passwordMatches(JsonObject account, String password) {
        return !s(account, "password").isEmpty() && s(account, "password").equals(password);
    }

    private static JsonObject inOrg(List<JsonObject> accounts, int org) {
        for (JsonObject account : accounts) {
            if (n(account, "mechanismId") == org) {
                return account;
            }
        }
        return null;
    }

    private String token(String mobile) {
        String token = "secret-" + UUID.randomUUID();
        data.secretTokens.put(token, mobile);
        return token;
    }

    static boolean validPhone(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
