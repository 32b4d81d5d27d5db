// Routes of the cloud stand-in (see CloudServer): the account — verification codes (printed instead of sent by
// SMS), register, login and logout, password reset, the user's info and avatar, change of phone number, account
// cancellation, push settings, the app version check (releases and their apks seeded from stubs/data/account.json)
// and the product shown on Help & feedback.
package standin;

import static standin.CloudServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AccountRoutes {
    /** Codes the app's ExceptionHandler acts on. */
    static final int WRONG_LOGIN = 1011, ALREADY_REGISTERED = 1016, WRONG_CODE = -4, FAILED = -1;
    static final String[] PUSH_TYPES = {"PZ", "BY", "OTHER"};

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicInteger USER_IDS = new AtomicInteger(10000);
    private static final AtomicInteger PUSH_IDS = new AtomicInteger(1);
    private static final AtomicInteger FILE_IDS = new AtomicInteger(1);

    private AccountRoutes() {
    }

    static void register(CloudServer server) {
        server.route("POST", "/app/sms/send", call -> {
            String phone = call.json().has("contactTel") ? str(call.json(), "contactTel") : null;
            if (phone == null || !phone.matches("\\d{11}")) throw new CloudServer.ApiError(FAILED, "手机号码格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            server.codes.put(phone, code);
            System.out.println("[SMS to " + phone + "] 验证码 " + code);
            return "验证码发送成功";
        });

        server.route("POST", "/app/user/register", call -> {
            JsonObject body = call.json();
            String phone = str(body, "contactTel"), password = str(body, "password");
            if (phone == null || !phone.matches("\\d{11}")) throw new CloudServer.ApiError(FAILED, "手机号码格式不正确");
            if (server.users.containsKey(phone)) throw new CloudServer.ApiError(ALREADY_REGISTERED, "该手机号已注册");
            if (password == null || password.isEmpty()) throw new CloudServer.ApiError(FAILED, "密码不能为空");
            useCode(server, phone, str(body, "checkCode"));
            info(server.addUser(phone, password));
            return "注册成功";
        });

        server.route("POST", "/app/user/login", call -> {
            JsonObject body = call.json();
            CloudServer.User user = server.users.get(String.valueOf(str(body, "contactTel")));
            if (user == null || !user.password.equals(str(body, "password"))) {
                throw new CloudServer.ApiError(WRONG_LOGIN, "账号或密码错误");
            }
            String deviceToken = str(body, "token");
            if (deviceToken != null) user.state.put("deviceToken", deviceToken);
            return server.signIn(user);
        });

        server.route("POST", "/app/user/retrievePassword", call -> {
            JsonObject body = call.json();
            String phone = String.valueOf(str(body, "contactTel")), password = str(body, "password");
            CloudServer.User user = server.users.get(phone);
            if (user == null) throw new CloudServer.ApiError(FAILED, "该手机号未注册");
            if (password == null || password.isEmpty()) throw new CloudServer.ApiError(FAILED, "密码不能为空");
            useCode(server, phone, str(body, "checkCode"));
            user.password = password;
            server.tokens.values().removeIf(u -> u == user);
            return "密码设置成功";
        });

        server.route("POST", "/app/user/logout", call -> {
            call.user();
            server.tokens.remove(token(call));
            return "退出成功";
        });

        server.route("POST", "/app/user/cancellation", call -> {
            server.forget(call.user());
            return "注销成功";
        });

        server.route("GET", "/app/user/info", call -> info(call.user()));

        server.route("POST", "/app/user/update", call -> {
            JsonObject info = info(call.user());
            JsonObject body = call.json();
            String name = str(body, "name"), sex = str(body, "sex"), birthday = str(body, "birthday");
            if (name != null && name.trim().isEmpty()) throw new CloudServer.ApiError(FAILED, "请输入姓名");
            if (sex != null && !sex.equals("MAN") && !sex.equals("WOMAN")) throw new CloudServer.ApiError(FAILED, "性别不正确");
            if (birthday != null && !birthday.matches("-?\\d+")) throw new CloudServer.ApiError(FAILED, "生日不正确");
            String profile = str(body, "profile");
            if (profile != null && profile.length() > 140) throw new CloudServer.ApiError(FAILED, "简介最多140字");
            for (String field : new String[] {"headPortrait", "sex", "profile", "name", "birthday"}) {
                String value = str(body, field);
                if (value != null) info.addProperty(field, value);
            }
            info.addProperty("updateTime", now());
            return "修改成功";
        });

        server.route("POST", "/app/user/avatar", call -> {
            JsonObject info = info(call.user());
            byte[] picture = call.part("file");
            if (picture == null || picture.length == 0) throw new CloudServer.ApiError(FAILED, "请选择图片");
            return server.serveFile("/files/avatar/" + info.get("otherUserId").getAsInt() + "-" + FILE_IDS.getAndIncrement()
                    + ".png", picture);
        });

        server.route("POST", "/app/sms/check", call -> {
            CloudServer.User user = call.user();
            JsonObject body = call.json();
            String phone = String.valueOf(str(body, "contactTel"));
            useCode(server, phone, str(body, "checkCode"));
            verified(user).add(phone);
            return "验证成功";
        });

        server.route("POST", "/app/user/changeContactTel", call -> {
            CloudServer.User user = call.user();
            JsonObject body = call.json();
            String oldPhone = str(body, "oldContactTel"), newPhone = str(body, "newContactTel");
            if (!user.phone.equals(oldPhone)) throw new CloudServer.ApiError(FAILED, "原手机号不正确");
            if (newPhone == null || !newPhone.matches("\\d{11}")) throw new CloudServer.ApiError(FAILED, "手机号格式不正确");
            if (server.users.containsKey(newPhone)) throw new CloudServer.ApiError(ALREADY_REGISTERED, "该手机号已注册");
            if (!verified(user).contains(oldPhone) || !verified(user).contains(newPhone)) {
                throw new CloudServer.ApiError(WRONG_CODE, "验证码错误");
            }
            // User.phone is final: the account moves to a User under the new number, keeping its info, state and
            // sessions.
            CloudServer.User moved = new CloudServer.User(newPhone, user.password);
            user.info.entrySet().forEach(e -> moved.info.add(e.getKey(), e.getValue()));
            moved.info.addProperty("contactTel", newPhone);
            moved.info.addProperty("account", newPhone);
            moved.state.putAll(user.state);
            moved.state.remove("verifiedPhones");
            server.users.remove(user.phone);
            server.users.put(newPhone, moved);
            server.tokens.replaceAll((token, u) -> u == user ? moved : u);
            return "修改成功";
        });

        server.route("GET", "/app/push/config", call -> pushConfig(call.user()));

        server.route("POST", "/app/push/config/update", call -> {
            List<JsonObject> configs = pushConfig(call.user());
            JsonObject body = call.json();
            String flag = str(body, "openFlag");
            if (!"OPEN".equals(flag) && !"CLOSE".equals(flag)) throw new CloudServer.ApiError(FAILED, "设置不正确");
            int id = body.has("id") ? body.get("id").getAsInt() : 0;
            for (JsonObject config : configs) {
                if (config.get("id").getAsInt() == id) {
                    config.addProperty("openFlag", flag);
                    return "设置成功";
                }
            }
            throw new CloudServer.ApiError(FAILED, "推送设置不存在");
        });

        JsonArray versions = server.data("account.json").getAsJsonObject().getAsJsonArray("versions");
        for (JsonElement element : versions) {
            JsonObject version = element.getAsJsonObject();
            String name = version.get("version").getAsString();
            String path = "/files/apk/" + version.get("modelType").getAsString().toLowerCase() + "-" + name + ".apk";
            version.addProperty("url", server.serveFile(path, apk(name)));
        }
        server.route("POST", "/app/version/check", call -> {
            JsonObject body = call.json();
            JsonObject newest = null;
            for (JsonElement element : versions) {
                JsonObject version = element.getAsJsonObject();
                if (!version.get("modelType").getAsString().equals(str(body, "modelType"))) continue;
                if (!version.get("type").getAsString().equals(str(body, "type"))) continue;
                if (newest == null || compare(version.get("version").getAsString(), newest.get("version").getAsString()) > 0) {
                    newest = version;
                }
            }
            if (newest == null) throw new CloudServer.ApiError(FAILED, "没有可用的版本");
            return newest;
        });

        JsonObject products = server.data("account.json").getAsJsonObject().getAsJsonObject("products");
        server.route("GET", "/app/product/info", call -> {
            CloudServer.User user = call.user();
            // The home area keeps the product of the user's recorder here once one is bound.
            Object product = user.state.get("product");
            if (product != null) return product;
            String imei = call.query("imei");
            if (imei != null && products.has(imei)) return products.get(imei);
            return products.get("default");
        });
    }

    /** The user's info (bena/UserInfo), filled in for a user first seen here. */
    static JsonObject info(CloudServer.User user) {
        JsonObject info = user.info;
        synchronized (info) {
            if (!info.has("otherUserId")) {
                info.addProperty("otherUserId", USER_IDS.getAndIncrement());
                info.addProperty("userType", 1);
                info.addProperty("isValid", true);
                info.addProperty("createTime", now());
            }
            info.addProperty("account", user.phone);
            info.addProperty("contactTel", user.phone);
        }
        return info;
    }

    /** Checks and uses up the last code sent to the phone. */
    private static void useCode(CloudServer server, String phone, String code) {
        String sent = server.codes.get(phone);
        if (sent == null || !sent.equals(code)) throw new CloudServer.ApiError(WRONG_CODE, "验证码错误");
        server.codes.remove(phone, sent);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> verified(CloudServer.User user) {
        return (Set<String>) user.state.computeIfAbsent("verifiedPhones", k -> java.util.Collections.synchronizedSet(new HashSet<String>()));
    }

    @SuppressWarnings("unchecked")
    static List<JsonObject> pushConfig(CloudServer.User user) {
        return (List<JsonObject>) user.state.computeIfAbsent("pushConfig", k -> {
            int userId = info(user).get("otherUserId").getAsInt();
            List<JsonObject> configs = new ArrayList<>();
            for (String type : PUSH_TYPES) {
                JsonObject config = new JsonObject();
                config.addProperty("id", PUSH_IDS.getAndIncrement());
                config.addProperty("userId", userId);
                config.addProperty("type", type);
                config.addProperty("openFlag", type.equals("OTHER") ? "CLOSE" : "OPEN");
                configs.add(config);
            }
            return java.util.Collections.synchronizedList(configs);
        });
    }

    private static String token(CloudServer.Call call) {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? "" : header.replaceFirst("^Bearer ", "");
    }

    /** Compares dotted version names part by part, as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** A package for a release: a zip holding its manifest line and notes. */
    private static byte[] apk(String version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\nVersion-Name: " + version + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
