/*
 * Stand-in for the app's HTTP backend, a server that commands cars, written for this project's runs
 * and tests: accounts (register, SMS code, log in and out, passwords, profile, avatar, close
 * account), logged-in devices, the account's config and reminder switches, the control password.
 */
package server.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import server.backend.BackendServer.Account;
import server.backend.BackendServer.Call;
import server.backend.BackendServer.Raw;
import server.backend.BackendServer.Vehicle;

final class AccountHandler {

    private final BackendServer s;

    AccountHandler(BackendServer s) {
        this.s = s;
        s.route("POST", "/mobilex/customer/login", true, this::login);
        s.route("POST", "/mobilex/customer/register", true, this::register);
        s.route("POST", "/mobilex/customer/checkUser/{phone}", true, c -> s.accountByMobileOrNull(c.path("phone")) != null);
        s.route("GET", "/mobilex/customer/sendCheckCode/{mobile}", true, this::sendCheckCode);
        s.route("POST", "/mobilex/customer/forgotPassword", true, this::forgotPassword);
        s.route("POST", "/mobilex/customer/modifyPassword", false, this::modifyPassword);
        s.route("POST", "/mobilex/customer/logout", false, this::logout);
        s.route("POST", "/mobilex/customer/updateBaseInfo", false, this::updateBaseInfo);
        s.route("POST", "/mobilex/customer/customerCancel", false, this::cancel);
        s.route("POST", "/mobilex/customer/avatarUpload", false, this::avatarUpload);
        s.route("GET", "/mobilex/customer/avatar/{id}", true, this::avatar);
        s.route("GET", "/mobilex/customerConfig/deviceLoginLogList", false, c -> Json.array(c.account.devices));
        s.route("POST", "/mobilex/customerConfig/modifyAliasName", false, this::modifyAliasName);
        s.route("DELETE", "/mobilex/customerConfig/deviceLoginLog/{id}", false, this::deleteDevice);
        s.route("GET", "/mobilex/customerConfig/getConfig", false, c -> c.account.config.deepCopy());
        s.route("POST", "/mobilex/customerConfig/modify", false, this::modifyConfig);
        s.route("POST", "/mobilex/customerConfig/checkControlPassword", false, this::checkControlPassword);
        s.route("POST", "/mobilex/customerConfig/modifyControlPassword", false, this::modifyControlPassword);
        s.route("POST", "/mobilex/customerConfig/forgotControlPassword", false, this::forgotControlPassword);
    }

    /** The fields of ConfigBean for a new account: switches off, no control password yet. */
    static void defaultConfig(JsonObject config, int customerId) {
        config.addProperty("id", customerId);
        config.addProperty("customerId", customerId);
        config.addProperty("vin", (String) null);
        config.addProperty("controlPassword", (String) null);
        config.addProperty("addressHome", "");
        config.addProperty("addressCompany", "");
        for (String flag : new String[]{"airConControlPasswordEnable", "doorLockControlPasswordEnable",
                "lightControlPasswordEnable", "searchControlPasswordEnable", "vehicleIgnitionNotice",
                "vehicleStallNotice", "batteryLowNotice", "batteryFixedNotice", "batteryChargingNotice"}) {
            config.addProperty(flag, false);
        }
        config.addProperty("vehicleTrajectoryHistoryViewEnable", true);
        config.addProperty("batteryLowNoticeValue", 20);
        config.addProperty("batteryFixedNoticeValue", 80);
        config.addProperty("batteryChargingNoticeValue", 100);
    }

    private static String mobile(JsonObject o) {
        return Json.need(o, "mobile", "account", "phone", "loginName");
    }

    private static String password(JsonObject o) {
        return Json.str(o, "password", "pwd", "loginPwd", "newPassword");
    }

    private static String code(JsonObject o) {
        return Json.str(o, "checkCode", "verifyCode", "code", "smsCode");
    }

    private Object login(Call c) {
        JsonObject req = c.json();
        Account a = s.accountByMobile(mobile(req));
        String pwd = password(req);
        String code = code(req);
        if (code != null && !code.isEmpty()) {
            s.useSmsCode(a.mobile, code);
        } else if (pwd == null || !pwd.equals(a.password)) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "wrong account or password");
        }
        if (a.token != null) {
            a.oldTokens.add(a.token);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        recordDevice(a, req);
        if (s.loginListener != null) {
            s.loginListener.accept(a.id, a.token);
        }

        JsonObject bean = Json.of("customerId", a.id, "token", a.token, "avatar", a.avatar,
                "nickName", a.nickName, "emergencyCall", a.emergencyCall);
        Vehicle v = a.currentVin == null ? null : s.vehicles.get(a.currentVin);
        bean.addProperty("vin", v == null ? null : v.vin);
        bean.addProperty("licenseNo", v == null ? null : v.licenseNo);
        bean.addProperty("cardNo", v == null ? null : v.cardNo);
        bean.addProperty("vehicleSeries", v == null ? null : v.series);
        bean.addProperty("bleFlag", v != null && v.bleFlag);
        bean.addProperty("bleMac", v == null ? null : v.bleMac);
        bean.addProperty("confName", v == null ? null : v.confName);
        bean.addProperty("confDescCode", v == null ? null : v.confDescCode);
        JsonArray servers = new JsonArray();
        if (s.nettyHost != null) {
            servers.add(Json.of("host", s.nettyHost, "port", s.nettyPort, "priority", 1));
        }
        bean.add("serverList", servers);
        return bean;
    }

    private void recordDevice(Account a, JsonObject req) {
        String deviceId = Json.str(req, "deviceId");
        String name = Json.str(req, "deviceName", "deviceModel", "manufacturer", "phoneModel");
        String now = Json.time("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis());
        for (JsonObject d : a.devices) {
            if (deviceId != null && deviceId.equals(Json.str(d, "deviceId"))) {
                d.addProperty("loginTime", now);
                return;
            }
        }
        a.devices.add(0, Json.of("id", s.nextId(), "deviceId", deviceId, "deviceName", name == null ? "" : name,
                "aliasName", "", "loginTime", now));
    }

    private Object register(Call c) {
        JsonObject req = c.json();
        String mobile = mobile(req);
        String pwd = password(req);
        if (pwd == null || pwd.isEmpty()) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "password is required");
        }
        if (s.accountByMobileOrNull(mobile) != null) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "account already registered");
        }
        s.useSmsCode(mobile, code(req));
        return s.newAccount(mobile, pwd).id;
    }

    private Object sendCheckCode(Call c) {
        String mobile = c.path("mobile");
        if (Boolean.parseBoolean(c.q("checkSignUp")) && s.accountByMobileOrNull(mobile) == null) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "account not registered");
        }
        s.issueSmsCode(mobile);
        return null;
    }

    private Object forgotPassword(Call c) {
        JsonObject req = c.json();
        Account a = s.accountByMobile(mobile(req));
        String pwd = password(req);
        if (pwd == null || pwd.isEmpty()) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "password is required");
        }
        s.useSmsCode(a.mobile, code(req));
        a.password = pwd;
        return null;
    }

    private Object modifyPassword(Call c) {
        JsonObject req = c.json();
        Account a = c.account;
        String pwd = Json.str(req, "newPassword", "newPwd", "modifiedPassword", "password", "loginPwd");
        if (pwd == null || pwd.isEmpty()) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "password is required");
        }
        String code = code(req);
        String old = Json.str(req, "oldPassword", "oldPwd", "currentPassword");
        if (code != null) {
            s.useSmsCode(a.mobile, code);
        } else if (old == null || !old.equals(a.password)) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "wrong password");
        }
        a.password = pwd;
        return null;
    }

    private Object logout(Call c) {
        c.account.token = null;
        return null;
    }

    private Object updateBaseInfo(Call c) {
        JsonObject req = c.json();
        String nick = Json.str(req, "nickName");
        String emergency = Json.str(req, "emergencyCall");
        if (nick != null) {
            c.account.nickName = nick;
        }
        if (emergency != null) {
            c.account.emergencyCall = emergency;
        }
        return null;
    }

    private Object cancel(Call c) {
        Account a = c.account;
        for (Vehicle v : s.vehicles.values()) {
            if (v.ownerId != null && v.ownerId == a.id) {
                v.ownerId = null;
            }
        }
        s.accounts.remove(a.id);
        return null;
    }

    /** The body is one JSON string: the picture in Base64. The answer is the URL it is served at. */
    private Object avatarUpload(Call c) {
        JsonElement body = c.jsonBody();
        String b64 = body.isJsonPrimitive() ? body.getAsString() : Json.need(body.getAsJsonObject(), "data", "avatar");
        c.account.avatarBytes = Base64.getMimeDecoder().decode(b64);
        c.account.avatar = "http://127.0.0.1:" + s.getPort() + "/mobilex/customer/avatar/" + c.account.id + "?v=" + s.nextId();
        return c.account.avatar;
    }

    private Object avatar(Call c) {
        Account a = s.accounts.get(Integer.parseInt(c.path("id")));
        if (a == null || a.avatarBytes == null) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "no avatar");
        }
        return new Raw("image/jpeg", a.avatarBytes);
    }

    private JsonObject device(Account a, String id) {
        for (JsonObject d : a.devices) {
            if (d.get("id").getAsString().equals(id)) {
                return d;
            }
        }
        throw new Json.Fail(BackendServer.CODE_ERROR, "no such device " + id);
    }

    private Object modifyAliasName(Call c) {
        JsonObject req = c.json();
        JsonObject d = device(c.account, Json.need(req, "id", "deviceLogId"));
        d.addProperty("aliasName", Json.str(req, "aliasName", "alias", "name"));
        return null;
    }

    private Object deleteDevice(Call c) {
        c.account.devices.remove(device(c.account, c.path("id")));
        return null;
    }

    /** Every non-null field of ReqModifyConfig replaces the config field of the same name. */
    private Object modifyConfig(Call c) {
        JsonObject req = c.json();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!e.getValue().isJsonNull() && !e.getKey().equals("id") && !e.getKey().equals("customerId")
                    && !e.getKey().equals("controlPassword") && c.account.config.has(e.getKey())) {
                c.account.config.add(e.getKey(), e.getValue());
            }
        }
        return null;
    }

    private String controlPassword(Account a) {
        JsonElement p = a.config.get("controlPassword");
        return p == null || p.isJsonNull() ? null : p.getAsString();
    }

    private Object checkControlPassword(Call c) {
        String given = Json.str(c.json(), "currentControlPassword");
        String set = controlPassword(c.account);
        if (set == null) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "control password not set");
        }
        if (!set.equals(given)) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "wrong control password");
        }
        return null;
    }

    /** The first control password needs no current one; a later change does. */
    private Object modifyControlPassword(Call c) {
        JsonObject req = c.json();
        String set = controlPassword(c.account);
        if (set != null && !set.equals(Json.str(req, "currentControlPassword"))) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "wrong control password");
        }
        c.account.config.addProperty("controlPassword", Json.need(req, "modifiedControlPassword"));
        return null;
    }

    private Object forgotControlPassword(Call c) {
        JsonObject req = c.json();
        s.useSmsCode(c.account.mobile, Json.str(req, "checkCode"));
        c.account.config.addProperty("controlPassword", Json.need(req, "modifiedControlPassword"));
        return null;
    }
}
