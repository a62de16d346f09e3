// Stand-in for the backend server of the maker's framework SDK (com.zsxf.framework); neither can
// be had. It answers each request from a JSON data file, read when the request is made: the file
// named by the system property "zsxf.backend.file", else the class-path resource
// /com/zsxf/framework/backend.json. Top-level keys of the file:
//   config   {keyword: [entries with configValue, adType, payType]}      unknown keyword: empty list
//   ads      {adsenseCode: the whole answer {code, msg, data}}            unknown code: code "1"
//   videos   [rows with categoryId, videoId, title, coverImage, author, link, sourceLink]
//   version  {appCode, content, downloadUrl}: the newest version
//   products [{id, name, price, salePrice, description, tags, days}]
//   feedback [{phone, opinion, createTime, reply}]
// The file holds no users or tokens: the login request makes a user of type "0" with no end date,
// log-off forgets it, and only the billing stand-in's paid answer makes one VIP. What requests
// change (tokens, users, feedback) is kept per data file path, so a new path starts a fresh state.
// Answers reach the StringCallback on the main thread.
package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Backend {
    private static final Map<String, State> STATES = new HashMap<>();

    private static class State {
        final Map<String, String> tokens = new HashMap<>();
        final JsonObject users = new JsonObject();
        JsonArray feedback;
    }

    public static void request(String action, Object req, StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String answer = answer(action, new Gson().toJsonTree(req).getAsJsonObject());
            main.post(() -> callback.onResponse(answer, 0));
        } catch (Exception e) {
            main.post(() -> callback.onError(null, e, 0));
        }
    }

    private static synchronized String answer(String action, JsonObject q) throws IOException {
        String path = System.getProperty("zsxf.backend.file", "");
        JsonObject data = read(path);
        State s = STATES.get(path);
        if (s == null) {
            s = new State();
            s.feedback = arr(data, "feedback");
            STATES.put(path, s);
        }
        String user = s.tokens.get(str(q, "token"));
        switch (action) {
            case "config": {
                JsonObject config = data.getAsJsonObject("config");
                JsonElement rows = config == null ? null : config.get(str(q, "keyword"));
                return ok("data", rows == null ? new JsonArray() : rows);
            }
            case "ad": {
                JsonObject ads = data.getAsJsonObject("ads");
                JsonElement ad = ads == null ? null : ads.get(str(q, "adsenseCode"));
                return ad == null ? fail("1", "暂无广告") : ad.toString();
            }
            case "video": {
                int size = Integer.parseInt(str(q, "pageSize"));
                int skip = (Integer.parseInt(str(q, "pageIndex")) - 1) * size;
                JsonArray rows = new JsonArray();
                int seen = 0;
                for (JsonElement v : arr(data, "videos")) {
                    if (str(v.getAsJsonObject(), "categoryId").equals(str(q, "categoryId"))
                            && seen++ >= skip && rows.size() < size) {
                        rows.add(v);
                    }
                }
                return ok("rows", rows);
            }
            case "login": {
                String name = str(q, "phone").isEmpty() ? str(q, "openId") : str(q, "phone");
                if (name.isEmpty()) {
                    return fail("1", "登录信息不完整");
                }
                if (!s.users.has(name)) {
                    JsonObject info = new JsonObject();
                    info.addProperty("userType", "0");
                    info.addProperty("endDate", "");
                    s.users.add(name, info);
                }
                String token = UUID.randomUUID().toString();
                s.tokens.put(token, name);
                return ok("data", new JsonPrimitive(token));
            }
            case "userInfo":
                return user == null ? fail("401", "登录已失效") : ok("data", s.users.get(user));
            case "logOff":
                if (user == null) {
                    return fail("401", "登录已失效");
                }
                s.users.remove(user);
                s.tokens.values().removeIf(user::equals);
                return ok("data", new JsonObject());
            case "version":
                return ok("data", data.get("version"));
            case "products":
                return ok("data", arr(data, "products"));
            case "feedbackAdd": {
                JsonObject f = new JsonObject();
                f.addProperty("phone", str(q, "phone"));
                f.addProperty("opinion", str(q, "opinion"));
                f.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                f.addProperty("reply", "");
                JsonArray list = new JsonArray();
                list.add(f);
                list.addAll(s.feedback);
                s.feedback = list;
                return ok("data", new JsonObject());
            }
            case "feedbackList":
                return ok("rows", s.feedback);
            case "paid": {
                // Reached only when a test has made the billing stand-in answer paid.
                if (user == null) {
                    return fail("401", "登录已失效");
                }
                long days = 0;
                for (JsonElement p : arr(data, "products")) {
                    if (str(p.getAsJsonObject(), "id").equals(str(q, "productId"))) {
                        days = p.getAsJsonObject().get("days").getAsLong();
                    }
                }
                JsonObject info = s.users.getAsJsonObject(user);
                info.addProperty("userType", "1");
                info.addProperty("endDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .format(new Date(System.currentTimeMillis() + days * 86400000L)));
                return ok("data", info);
            }
            default:
                return fail("404", "unknown request " + action);
        }
    }

    private static JsonObject read(String path) throws IOException {
        try (InputStream in = path.isEmpty()
                ? Backend.class.getResourceAsStream("/com/zsxf/framework/backend.json")
                : new FileInputStream(path)) {
            if (in == null) {
                throw new IOException("no backend data file");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "success");
        o.add(key, value);
        return o.toString();
    }

    private static String fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o.toString();
    }
}
