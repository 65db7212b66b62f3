/*
 * CloudServer: stand-in for the app's cloud hosts (the API of ServiceApi.baseUrl, the firmware
 * check of ServiceApi.updateUrl and the app-update check of appupgrade's RetrofitUtil), run on this
 * machine for tests and the start. A plain JDK com.sun.net.httpserver server on 127.0.0.1 with a
 * free port; pointAppAtThis() points those three settings at it.
 *
 * It serves the paths AiAttendanceService, CheckUpdateService and AppUpgradeService call and
 * answers with the envelope their callers parse: {code, msg, data}, "E_0000_0000" for success and
 * the codes ErrorApi knows for errors. Users, verification codes, tokens, devices, device settings,
 * charge states and records live in memory, and every answer comes from what it was sent. What a
 * device, its operator or an SMS would carry is reached through Java calls: lastCodeSentTo (the
 * code an SMS or mail would bring), addUser (an account the operator made), report and
 * reportSettings (values a device uploads: live readings, charge state "state", "onLine",
 * "alarmState"/"alarmTime"), addModuleRecord/addModulePoint (DT-7760 records and measured points),
 * addChargeRecord (EV charging sessions), putVersion (a newer firmware or app, with its file),
 * replaceFile (a published file damaged after its MD5 was taken).
 */
package standin;

import com.example.cem.temyunhttp.help.ServiceApi;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norribex.appupgrade.http.RetrofitUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public final class CloudServer {
    public static final String SUCCESS = "E_0000_0000";

    private static CloudServer shared;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();

    private final Map<String, JsonObject> users = new LinkedHashMap<>();   // userId -> account
    private final Map<String, String> codes = new HashMap<>();             // account -> last code sent
    private final Map<String, String> accessTokens = new HashMap<>();      // token -> userId
    private final Map<String, String> expiredTokens = new HashMap<>();     // token -> userId
    private final Map<String, String> refreshTokens = new HashMap<>();     // token -> userId
    private final Map<String, String> pairedAccess = new HashMap<>();      // refresh token -> its access token
    private final Map<String, String> oneClickTokens = new HashMap<>();    // token -> mobile
    private final Map<String, JsonObject> devices = new LinkedHashMap<>(); // deviceId -> device
    private final Map<String, JsonObject> settings = new HashMap<>();      // deviceId -> settings
    private final Map<String, JsonObject> readings = new HashMap<>();      // deviceId -> uploaded state
    private final Map<String, List<JsonObject>> moduleRecords = new HashMap<>(); // deviceId -> records
    private final Map<String, TreeMap<Long, JsonObject>> modulePoints = new HashMap<>(); // deviceId/dataType -> points
    private final Map<String, List<JsonObject>> chargeRecords = new HashMap<>(); // deviceId -> sessions
    private final Map<String, JsonObject> versions = new HashMap<>();      // appName/appType -> newest
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonArray countries = new JsonArray();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private long nextId = 100000000001L;

    /** A request the server answers; throws Failure for an error code. */
    private interface Route {
        Object answer(Call call) throws IOException;
    }

    private static final class Failure extends RuntimeException {
        final String code;

        Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query, JSON body and the signed-in user when the path needs one. */
    private final class Call {
        final HttpExchange exchange;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        JsonObject body = new JsonObject();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            raw = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && type != null && type.startsWith("application/json")) {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        Long time(String key) {
            String v = query.get(key);
            return v == null ? null : Long.valueOf(v);
        }

        String userId() {
            String token = exchange.getRequestHeaders().getFirst("access_token");
            if (token == null || token.isEmpty()) {
                throw new Failure("E_0000_0020", "token is empty");
            }
            if (expiredTokens.containsKey(token)) {
                throw new Failure("E_0000_0402", "token expired");
            }
            String userId = accessTokens.get(token);
            if (userId == null) {
                throw new Failure("E_0000_0021", "token is not valid");
            }
            return userId;
        }

        /** The device of this call's deviceId (query or body), bound to the signed-in user. */
        JsonObject device() {
            String deviceId = query.containsKey("deviceId") ? query.get("deviceId") : str("deviceId");
            JsonObject device = deviceId == null ? null : devices.get(deviceId);
            if (device == null || !userId().equals(text(device, "userId"))) {
                throw new Failure("E_0000_0025", "device is not bound");
            }
            return device;
        }
    }

    private CloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        addUserRoutes();
        addDeviceRoutes();
        addDataRoutes();
        server.start();
    }

    /** The one server of this class loader, started on first use. */
    public static synchronized CloudServer shared() {
        if (shared == null) {
            try {
                shared = new CloudServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the API, the firmware check and the app-update check at this server. */
    public void pointAppAtThis() {
        ServiceApi.baseUrl = url();
        ServiceApi.updateUrl = url() + "/";
        RetrofitUtil.baseUrl = url() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- what reaches the server from outside the app -------------------------------------

    /** The last code sent to a mobile number or email, as the SMS or mail brings it. */
    public synchronized String lastCodeSentTo(String account) {
        return codes.get(account);
    }

    /** An account made by the operator; the password is its MD5 as the app sends it. Returns the userId. */
    public synchronized String addUser(String mobile, String email, String passwordMd5) {
        JsonObject user = newUser(mobile, email);
        user.addProperty("password", passwordMd5);
        return text(user, "userId");
    }

    /** Ends the validity of an access token, as time does. */
    public synchronized void expireAccessToken(String token) {
        String userId = accessTokens.remove(token);
        if (userId != null) {
            expiredTokens.put(token, userId);
        }
    }

    /** Ends every token of the user, as a sign-in on another phone does. */
    public synchronized void signInElsewhere(String userId) {
        accessTokens.values().removeIf(userId::equals);
        expiredTokens.values().removeIf(userId::equals);
        refreshTokens.values().removeIf(userId::equals);
    }

    public synchronized boolean isValidAccessToken(String token) {
        return accessTokens.containsKey(token);
    }

    /** The token the phone operator's one-click sign-in gives for a mobile number. */
    public synchronized String oneClickToken(String mobile) {
        String token = newToken();
        oneClickTokens.put(token, mobile);
        return token;
    }

    public synchronized String deviceIdOfSn(String sn) {
        JsonObject device = deviceBySn(sn);
        return device == null ? null : text(device, "deviceId");
    }

    /** Values a device uploads: live readings, "state" (charging), "onLine", "alarmState", "alarmTime". */
    public synchronized void report(String deviceId, Map<String, ?> values) {
        merge(readings.computeIfAbsent(deviceId, k -> new JsonObject()), gson.toJsonTree(values).getAsJsonObject());
    }

    /** Settings a device reports as its own, before the app writes any. */
    public synchronized void reportSettings(String deviceId, Map<String, ?> values) {
        merge(settings.computeIfAbsent(deviceId, k -> new JsonObject()), gson.toJsonTree(values).getAsJsonObject());
    }

    /** A setting of the device as the server holds it (as JSON text), or null when never sent. */
    public synchronized String setting(String deviceId, String key) {
        JsonObject setting = settings.get(deviceId);
        return setting == null || !setting.has(key) ? null : setting.get(key).toString();
    }

    /** A DT-7760 record of one data type; endTime 0 while it is still recording. */
    public synchronized void addModuleRecord(String deviceId, String dataType, long beginTime, long endTime,
                                             int duration, int sampleRate, int total) {
        JsonObject record = new JsonObject();
        record.addProperty("dataType", dataType);
        record.addProperty("beginTime", beginTime);
        record.addProperty("endTime", endTime);
        record.addProperty("duration", duration);
        record.addProperty("sampleRate", sampleRate);
        record.addProperty("total", total);
        moduleRecords.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(record);
    }

    /** The values a DT-7760 measured at one time, under keys like "avg_volt_U-a_unit_V". */
    public synchronized void addModulePoint(String deviceId, String dataType, long time, Map<String, ? extends Number> values) {
        JsonObject point = gson.toJsonTree(values).getAsJsonObject();
        point.addProperty("time", time);
        modulePoints.computeIfAbsent(deviceId + "/" + dataType, k -> new TreeMap<>()).put(time, point);
    }

    /** A charging session an EV charger uploaded; duration in the charger's unit, electricity in kWh. */
    public synchronized void addChargeRecord(String deviceId, long beginTime, long duration, float electricity) {
        JsonObject record = new JsonObject();
        record.addProperty("beginTime", beginTime);
        record.addProperty("duration", duration);
        record.addProperty("electricity", electricity);
        chargeRecords.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(record);
    }

    /**
     * A newer version the operator publishes: appName is the app or the device type, appType
     * "android" or "firmware". The file is served at its download URL with its MD5.
     */
    public synchronized void putVersion(String appName, String appType, String versionCode, String remark,
                                        byte[] file, boolean forced) {
        String name = appName + "-" + versionCode + ("firmware".equals(appType) ? ".bin" : ".apk");
        files.put(name, file);
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", versionCode);
        version.addProperty("remark", remark);
        version.addProperty("downloadUrl", url() + "/files/" + name);
        version.addProperty("md5", md5Hex(file));
        version.addProperty("size", String.format(java.util.Locale.US, "%.2fM", file.length / 1048576f));
        version.addProperty("forced", forced);
        versions.put(appName + "/" + appType, version);
    }

    /** Serves other bytes under a published file name, its published MD5 unchanged, as a damaged upload would. */
    public synchronized void replaceFile(String name, byte[] file) {
        files.put(name, file);
    }

    public synchronized void addCountry(String countryId, String countryCode, String codename, String nameEn, String nameZh) {
        JsonObject country = new JsonObject();
        country.addProperty("countryId", countryId);
        country.addProperty("countryCode", countryCode);
        country.addProperty("codename", codename);
        country.addProperty("nameEn", nameEn);
        country.addProperty("nameZh", nameZh);
        countries.add(country);
    }

    /** Feedback received: its text fields and, under "images"/"logFiles", the file names. */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- the paths ----------------------------------------------------------------------

    private void route(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    private void addUserRoutes() {
        route("GET /v1/users/sms/verifycode", c -> sendCode(c.query.get("mobile")));
        route("GET /v1/users/email/verifycode", c -> sendCode(c.query.get("email")));
        route("POST /v1/users/verifycode/check", c -> {
            checkCode(c.str("account"), c.str("verifycode"));
            return true;
        });
        route("POST /v1/users/password/login", c -> {
            JsonObject user = userByAccount(c.str("mobile") != null ? c.str("mobile") : c.str("email"));
            if (user == null || c.str("password") == null || !c.str("password").equals(text(user, "password"))) {
                throw new Failure("E_0000_0008", "wrong account or password");
            }
            return session(user);
        });
        route("POST /v1/users/verifycode/login", c -> {
            String mobile = c.str("mobile");
            useCode(mobile, c.str("verifycode"));
            JsonObject user = userByAccount(mobile);
            return session(user != null ? user : newPhoneUser(mobile, c));
        });
        route("POST /v1/users/mobile/oneclick/login", c -> {
            String mobile = oneClickTokens.remove(c.str("token"));
            if (mobile == null) {
                throw new Failure("E_0000_0407", "sign-in token not valid");
            }
            JsonObject user = userByAccount(mobile);
            return session(user != null ? user : newUser(mobile, null));
        });
        route("POST /v1/users/thirdpart/login", c -> {
            String thirdId = c.str("thirdPartType") + ":" + c.str("thirdPartId");
            for (JsonObject user : users.values()) {
                if (thirdId.equals(text(user, "thirdId"))) {
                    return session(user);
                }
            }
            JsonObject user = newUser(null, null);
            user.addProperty("thirdId", thirdId);
            return session(user);
        });
        route("POST /v1/users/email/register", c -> {
            String mobile = c.str("mobile");
            String email = c.str("email");
            if (userByAccount(mobile != null ? mobile : email) != null) {
                throw mobile != null ? new Failure("E_0000_0007", "mobile already registered")
                        : new Failure("E_0000_0014", "email already registered");
            }
            if (mobile != null) {
                useCode(mobile, c.str("verifycode"));
                return session(newPhoneUser(mobile, c));
            }
            if (email == null || codes.remove(email) == null) {
                throw new Failure("E_0000_0005", "no code was sent to this email");
            }
            JsonObject user = newUser(null, email);
            user.addProperty("password", c.str("password"));
            user.addProperty("countryCode", c.str("countryCode"));
            user.addProperty("codename", c.str("codename"));
            return session(user);
        });
        route("POST /v1/users/access_token/refresh", c -> {
            String userId = c.str("userId");
            String refresh = c.str("refresh_token");
            if (userId == null || !userId.equals(refreshTokens.get(refresh))) {
                throw new Failure("E_0000_0021", "refresh token is not valid");
            }
            refreshTokens.remove(refresh);
            String access = pairedAccess.remove(refresh);
            accessTokens.remove(access);
            expiredTokens.remove(access);
            return newTokens(userId);
        });
        route("POST /v1/users/access_token/verify", c -> {
            String userId = c.str("userId");
            String token = c.str("access_token");
            if (expiredTokens.containsKey(token)) {
                throw new Failure("E_0000_0402", "token expired");
            }
            if (userId == null || !userId.equals(accessTokens.get(token))) {
                throw new Failure("E_0000_0021", "token is not valid");
            }
            return true;
        });
        route("POST /v1/users/logout", c -> {
            c.userId();
            String access = c.exchange.getRequestHeaders().getFirst("access_token");
            accessTokens.remove(access);
            pairedAccess.entrySet().removeIf(e -> e.getValue().equals(access) && refreshTokens.remove(e.getKey()) != null);
            return true;
        });
        route("POST /v1/users/password/update", c -> {
            JsonObject user = users.get(c.userId());
            if (!text(user, "password").equals(c.str("password"))) {
                throw new Failure("E_0000_0009", "old password is wrong");
            }
            user.addProperty("password", c.str("newPassword"));
            return true;
        });
        route("POST /v1/users/password/first", c -> {
            users.get(c.userId()).addProperty("password", c.str("password"));
            return true;
        });
        route("POST /v1/users/password/forget", c -> {
            String account = c.str("mobile") != null ? c.str("mobile") : c.str("email");
            JsonObject user = userByAccount(account);
            if (user == null) {
                throw new Failure("E_0000_0011", "user does not exist");
            }
            useCode(account, c.str("verifycode"));
            user.addProperty("password", c.str("password"));
            return true;
        });
        route("GET /v1/users/default/country_code", c -> {
            JsonObject list = new JsonObject();
            list.add("data", countries.deepCopy());
            return list;
        });
        route("POST /v1/users/my/account/bind/mobile", c -> {
            JsonObject user = users.get(c.userId());
            String mobile = c.str("mobile");
            JsonObject owner = userByAccount(mobile);
            if (owner != null && owner != user) {
                throw new Failure("E_0000_0007", "mobile already registered");
            }
            useCode(mobile, c.str("verifycode"));
            user.addProperty("mobile", mobile);
            user.addProperty("countryCode", c.str("countryCode"));
            user.addProperty("codename", c.str("codename"));
            return true;
        });
        route("POST /v1/users/my/account/remove/mobile", c -> {
            JsonObject user = users.get(c.userId());
            if (!text(user, "mobile").equals(c.str("mobile")) || text(user, "email").isEmpty()) {
                throw new Failure("E_0000_0400", "this mobile cannot be removed");
            }
            user.remove("mobile");
            return true;
        });
        route("POST /v1/users/my/account/bind/email", c -> {
            JsonObject user = users.get(c.userId());
            JsonObject owner = userByAccount(c.str("email"));
            if (owner != null && owner != user) {
                throw new Failure("E_0000_0014", "email already registered");
            }
            user.addProperty("email", c.str("email"));
            return true;
        });
        route("POST /v1/users/remove", c -> {
            String userId = c.userId();
            JsonObject user = users.get(userId);
            String account = c.str("mobile") != null ? c.str("mobile") : c.str("email");
            if (account == null || (!account.equals(text(user, "mobile")) && !account.equals(text(user, "email")))) {
                throw new Failure("E_0000_0400", "not this user's account");
            }
            useCode(account, c.str("verifycode"));
            users.remove(userId);
            accessTokens.values().removeIf(userId::equals);
            expiredTokens.values().removeIf(userId::equals);
            refreshTokens.values().removeIf(userId::equals);
            for (JsonObject device : devices.values()) {
                if (userId.equals(text(device, "userId"))) {
                    device.remove("userId");
                }
            }
            return true;
        });
        route("POST /v1/users/push/regid", c -> {
            c.userId();
            return true;
        });
        route("POST /v1/users/app/feedback/question", c -> {
            c.userId();
            feedback.add(parseMultipart(c));
            return new JsonObject();
        });
    }

    private void addDeviceRoutes() {
        route("GET /v1/devices/list", c -> {
            String userId = c.userId();
            String pid = c.query.get("pid");
            JsonArray list = new JsonArray();
            for (JsonObject device : devices.values()) {
                if (userId.equals(text(device, "userId")) && (pid == null || pid.isEmpty() || pid.equals(text(device, "pid")))) {
                    JsonObject info = device.deepCopy();
                    info.remove("userId");
                    List<JsonObject> records = moduleRecords.getOrDefault(text(device, "deviceId"), new ArrayList<>());
                    long latest = 0;
                    for (JsonObject record : records) {
                        latest = Math.max(latest, record.get("beginTime").getAsLong());
                    }
                    info.addProperty("latestTime", latest);
                    info.addProperty("total", records.size());
                    list.add(info);
                }
            }
            return list;
        });
        route("POST /v1/devices/add", c -> {
            String userId = c.userId();
            String sn = c.str("sn");
            if (sn == null || sn.isEmpty()) {
                throw new Failure("E_0000_0002", "sn is empty");
            }
            JsonObject device = deviceBySn(sn);
            if (device != null && device.has("userId")) {
                throw new Failure("E_0000_0024", "device already bound");
            }
            if (device == null) {
                device = new JsonObject();
                String deviceId = String.valueOf(nextId++);
                device.addProperty("deviceId", deviceId);
                device.addProperty("deviceIotId", "iot" + deviceId);
                devices.put(deviceId, device);
            }
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                device.add(e.getKey(), e.getValue());
            }
            device.addProperty("userId", userId);
            device.addProperty("time", System.currentTimeMillis());
            JsonObject result = new JsonObject();
            result.add("deviceId", device.get("deviceId"));
            result.add("deviceIotId", device.get("deviceIotId"));
            result.add("bindTime", device.get("time"));
            return result;
        });
        route("POST /v1/devices/remove", c -> {
            c.device().remove("userId");
            return true;
        });
        route("POST /v1/devices/name", c -> {
            JsonObject device = c.device();
            device.addProperty("deviceName", c.str("deviceName"));
            device.addProperty("siteName", c.str("siteName"));
            return true;
        });
        route("POST /v1/devices/on-line", c -> stateList(c, "onLine"));
        route("POST /v1/devices/charging/state", c -> stateList(c, "state"));
        route("GET /v1/devices/setting", c -> {
            JsonObject device = c.device();
            JsonObject result = settingsOf(device).deepCopy();
            for (String key : new String[]{"deviceId", "deviceName", "siteName", "sn"}) {
                result.add(key, device.get(key));
            }
            result.addProperty("onLine", intOf(readingsOf(device), "onLine"));
            return result;
        });
        route("GET /v1/devices/charging/setting", c -> settingsOf(c.device()).deepCopy());
        for (String path : new String[]{"/v1/devices/power/setting/light-switch", "/v1/devices/power/setting/energy-ampere-max",
                "/v1/devices/power/setting/ac-maximum-power", "/v1/devices/power/setting/button-sound",
                "/v1/devices/power/setting/fast-slow-charge", "/v1/devices/power/setting/temperature/unit",
                "/v1/devices/power/setting/standby-time", "/v1/devices/power/setting/screen-off-time",
                "/v1/devices/charging/setting/output-current", "/v1/devices/charging/setting/start",
                "/v1/devices/charging/setting/end"}) {
            route("POST " + path, c -> {
                JsonObject written = c.body.deepCopy();
                for (String key : new String[]{"deviceId", "bluetooth", "resultData"}) {
                    written.remove(key);
                }
                merge(settingsOf(c.device()), written);
                return true;
            });
        }
        route("POST /v1/devices/charging/start", c -> {
            JsonObject reading = readingsOf(c.device());
            int state = intOf(reading, "state");
            // Both of the app's callers send start (1) or stop (0) as the channel: EVElectricTools
            // and DeviceActionManager.deviceChargingStart, which names it the mode.
            boolean on = c.body.get("channel").getAsInt() == 1;
            if (on ? state != 1 : state != 2) {
                return false;
            }
            reading.addProperty("state", on ? 2 : 1);
            return true;
        });
        route("GET /v1/devices/power/alarm/state", c -> {
            JsonObject reading = readingsOf(c.device());
            if (!reading.has("alarmState")) {
                return null;
            }
            JsonObject alarm = new JsonObject();
            alarm.add("alarmState", reading.get("alarmState"));
            alarm.add("alarmTime", reading.get("alarmTime"));
            return alarm;
        });
    }

    private void addDataRoutes() {
        route("GET /v1/data/latest", c -> {
            JsonObject device = c.device();
            JsonObject result = readingsOf(device).deepCopy();
            merge(result, settingsOf(device));
            result.add("deviceId", device.get("deviceId"));
            return result;
        });
        route("GET /v1/data/charging/latest", c -> {
            JsonObject device = c.device();
            JsonObject setting = settingsOf(device);
            JsonObject result = readingsOf(device).deepCopy();
            result.add("deviceId", device.get("deviceId"));
            result.addProperty("state", intOf(result, "state"));
            if (setting.has("maxOutputCurrent")) {
                result.add("maxOutputCurrent", setting.get("maxOutputCurrent"));
            }
            JsonObject end = new JsonObject();
            for (String key : new String[]{"duration", "electricity", "mode"}) {
                if (setting.has(key)) {
                    end.add(key, setting.get(key));
                }
            }
            result.add("end", end);
            return result;
        });
        route("GET /v1/data/charging/records", c -> {
            String deviceId = text(c.device(), "deviceId");
            Long begin = c.time("beginTime");
            Long end = c.time("endTime");
            JsonArray list = new JsonArray();
            for (JsonObject record : chargeRecords.getOrDefault(deviceId, new ArrayList<>())) {
                long t = record.get("beginTime").getAsLong();
                if ((begin == null || t >= begin) && (end == null || t <= end)) {
                    list.add(record.deepCopy());
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("deviceId", deviceId);
            result.add("list", list);
            return result;
        });
        route("GET /v1/data/charging/total", c -> {
            String deviceId = text(c.device(), "deviceId");
            float electricity = 0;
            float duration = 0;
            List<JsonObject> records = chargeRecords.getOrDefault(deviceId, new ArrayList<>());
            for (JsonObject record : records) {
                electricity += record.get("electricity").getAsFloat();
                duration += record.get("duration").getAsFloat();
            }
            JsonObject result = new JsonObject();
            result.addProperty("deviceId", deviceId);
            result.addProperty("electricity", electricity);
            result.addProperty("times", records.size());
            result.addProperty("duration", duration);
            return result;
        });
        route("GET /v1/data/module/latest", c -> {
            String deviceId = text(c.device(), "deviceId");
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject record : moduleRecords.getOrDefault(deviceId, new ArrayList<>())) {
                JsonObject known = latest.get(text(record, "dataType"));
                if (known == null || record.get("beginTime").getAsLong() > known.get("beginTime").getAsLong()) {
                    latest.put(text(record, "dataType"), record);
                }
            }
            JsonArray list = new JsonArray();
            latest.values().forEach(r -> list.add(r.deepCopy()));
            JsonObject result = new JsonObject();
            result.addProperty("deviceId", deviceId);
            result.add("list", list);
            return result;
        });
        route("GET /v1/data/module/records", c -> {
            String deviceId = text(c.device(), "deviceId");
            String dataType = c.query.get("dataType");
            Long begin = c.time("beginTime");
            JsonArray records = new JsonArray();
            for (JsonObject record : moduleRecords.getOrDefault(deviceId, new ArrayList<>())) {
                if (text(record, "dataType").equals(dataType) && (begin == null || record.get("beginTime").getAsLong() >= begin)) {
                    records.add(record.deepCopy());
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("deviceId", deviceId);
            result.addProperty("dataType", dataType);
            result.add("records", records);
            return result;
        });
        route("GET /v1/data/module/statistics", c -> {
            Map<String, float[]> sums = new TreeMap<>(); // key -> {value, count}
            for (JsonObject point : points(c, c.time("beginTime"), c.time("endTime"), null)) {
                for (Map.Entry<String, JsonElement> e : point.entrySet()) {
                    if (e.getKey().equals("time")) {
                        continue;
                    }
                    float v = e.getValue().getAsFloat();
                    float[] s = sums.get(e.getKey());
                    if (s == null) {
                        sums.put(e.getKey(), new float[]{v, 1});
                    } else if (e.getKey().startsWith("max_")) {
                        s[0] = Math.max(s[0], v);
                    } else if (e.getKey().startsWith("min_")) {
                        s[0] = Math.min(s[0], v);
                    } else {
                        s[0] += v;
                        s[1]++;
                    }
                }
            }
            JsonObject result = new JsonObject();
            sums.forEach((key, s) -> result.addProperty(key, key.startsWith("avg_") ? s[0] / s[1] : s[0]));
            return result;
        });
        route("GET /v1/data/module/data", c -> {
            String pageSize = c.query.get("pageSize");
            List<JsonObject> page = points(c, c.time("beginTime"), c.time("endTime"), c.time("time"));
            page = page.subList(0, Math.min(page.size(), pageSize == null ? 200 : Integer.parseInt(pageSize)));
            JsonArray list = new JsonArray();
            page.forEach(p -> list.add(p.deepCopy()));
            JsonObject result = new JsonObject();
            result.addProperty("deviceId", text(c.device(), "deviceId"));
            result.addProperty("time", page.isEmpty() ? 0 : page.get(page.size() - 1).get("time").getAsLong());
            result.add("list", list);
            return result;
        });
        route("GET /v1/app/version", c -> {
            JsonObject newest = versions.get(c.query.get("appName") + "/" + c.query.get("appType"));
            JsonObject result = new JsonObject();
            if (newest == null || compareVersions(text(newest, "versionCode"), c.query.get("version")) <= 0) {
                result.addProperty("status", 1);
                return result;
            }
            result = newest.deepCopy();
            result.remove("forced");
            result.addProperty("status", newest.get("forced").getAsBoolean() ? 4 : 3);
            return result;
        });
    }

    // ---- serving ------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring("/files/".length()));
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            JsonObject envelope = new JsonObject();
            Call call = new Call(exchange);
            try {
                Object data;
                synchronized (this) {
                    data = route.answer(call);
                }
                envelope.addProperty("code", SUCCESS);
                envelope.addProperty("msg", "success");
                if (data != null) {
                    envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
                }
            } catch (Failure f) {
                envelope.addProperty("code", f.code);
                envelope.addProperty("msg", f.getMessage());
            }
            send(exchange, 200, envelope.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ------------------------------------------------------------------------

    private Object sendCode(String account) {
        if (account == null || account.isEmpty()) {
            throw new Failure("E_0000_0002", "account is empty");
        }
        codes.put(account, String.format("%06d", random.nextInt(1000000)));
        return true;
    }

    private void checkCode(String account, String code) {
        if (account == null || code == null || !code.equals(codes.get(account))) {
            throw new Failure("E_0000_0005", "verification code is wrong");
        }
    }

    private void useCode(String account, String code) {
        checkCode(account, code);
        codes.remove(account);
    }

    private JsonObject newUser(String mobile, String email) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(nextId++));
        user.addProperty("mobile", mobile);
        user.addProperty("email", email);
        users.put(text(user, "userId"), user);
        return user;
    }

    private JsonObject newPhoneUser(String mobile, Call c) {
        JsonObject user = newUser(mobile, null);
        user.addProperty("countryCode", c.str("countryCode"));
        user.addProperty("codename", c.str("codename"));
        return user;
    }

    private JsonObject userByAccount(String account) {
        for (JsonObject user : users.values()) {
            if (account != null && (account.equals(text(user, "mobile")) || account.equals(text(user, "email")))) {
                return user;
            }
        }
        return null;
    }

    /** The account and a new token pair; the password itself is never sent back. */
    private JsonObject session(JsonObject user) {
        JsonObject data = newTokens(text(user, "userId"));
        for (String key : new String[]{"userId", "mobile", "email", "codename", "countryCode"}) {
            data.add(key, user.get(key));
        }
        if (!text(user, "password").isEmpty()) {
            data.addProperty("password", "******");
        }
        return data;
    }

    private JsonObject newTokens(String userId) {
        JsonObject tokens = new JsonObject();
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        pairedAccess.put(refresh, access);
        tokens.addProperty("access_token", access);
        tokens.addProperty("refresh_token", refresh);
        return tokens;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private JsonObject deviceBySn(String sn) {
        for (JsonObject device : devices.values()) {
            if (sn.equals(text(device, "sn"))) {
                return device;
            }
        }
        return null;
    }

    private JsonObject settingsOf(JsonObject device) {
        return settings.computeIfAbsent(text(device, "deviceId"), k -> new JsonObject());
    }

    private JsonObject readingsOf(JsonObject device) {
        return readings.computeIfAbsent(text(device, "deviceId"), k -> new JsonObject());
    }

    /** [{deviceId, key}] for the listed devices of the signed-in user, 0 where nothing was uploaded. */
    private JsonArray stateList(Call c, String key) {
        String userId = c.userId();
        JsonArray list = new JsonArray();
        for (JsonElement id : c.body.getAsJsonArray("deviceIds")) {
            JsonObject device = devices.get(id.getAsString());
            if (device != null && userId.equals(text(device, "userId"))) {
                JsonObject item = new JsonObject();
                item.add("deviceId", id);
                item.addProperty(key, intOf(readingsOf(device), key));
                list.add(item);
            }
        }
        return list;
    }

    /** The points of the call's device and dataType in [begin, end], after the cursor, by time. */
    private List<JsonObject> points(Call c, Long begin, Long end, Long after) {
        String key = text(c.device(), "deviceId") + "/" + c.query.get("dataType");
        List<JsonObject> result = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> e : modulePoints.getOrDefault(key, new TreeMap<>()).entrySet()) {
            long t = e.getKey();
            if ((begin == null || t >= begin) && (end == null || t <= end) && (after == null || t > after)) {
                result.add(e.getValue());
            }
        }
        return result;
    }

    private Map<String, String> parseMultipart(Call c) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String all = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            int fileAt = part.indexOf("filename=\"");
            if (fileAt >= 0 && fileAt < split) {
                String file = part.substring(fileAt + 10, part.indexOf('"', fileAt + 10));
                fields.merge(name, file, (a, b) -> a + "," + b);
            } else {
                String value = part.substring(split + 4, part.length() - 2);
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** Compares dotted version numbers, ignoring any letters: "V1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a.replaceAll("[^0-9.]", "")).split("\\.");
        String[] y = (b == null ? "" : b.replaceAll("[^0-9.]", "")).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
