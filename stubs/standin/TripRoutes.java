// Routes of the cloud stand-in (see CloudServer): trips and their points, GPS fixes for track playback, collision
// events (read marks), calls to a store and the car-tip articles, seeded from stubs/data/trips.json. Seed times are
// relative to the day the stand-in starts. Fixes are kept as the GPS gave them (WGS84) and handed out in BD09, the
// map's coordinates. The device asked about is the imei the app sends; getAlarmList sends none, so it is the user's
// default device (user.info "imei", kept by the home routes).
package standin;

import static standin.CloudServer.str;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class TripRoutes {
    static final int FAILED = -1;

    /** One GPS fix of a recorder (WGS84). */
    static final class Fix {
        final String imei;
        final long time;
        final double lat, lng;
        final int speed, direction;

        Fix(String imei, long time, double lat, double lng, int speed, int direction) {
            this.imei = imei;
            this.time = time;
            this.lat = lat;
            this.lng = lng;
            this.speed = speed;
            this.direction = direction;
        }
    }

    static final class Trip {
        int id;
        String imei, startAddr, endAddr;
        final List<Fix> points = new ArrayList<>();
    }

    private TripRoutes() {
    }

    static void register(CloudServer server) {
        JsonObject seed = server.data("trips.json").getAsJsonObject();
        long today = startOfToday();
        List<Trip> trips = new ArrayList<>();
        List<Fix> fixes = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("trips")) {
            JsonObject o = e.getAsJsonObject();
            Trip trip = new Trip();
            trip.id = o.get("id").getAsInt();
            trip.imei = o.get("imei").getAsString();
            trip.startAddr = o.get("startAddr").getAsString();
            trip.endAddr = o.get("endAddr").getAsString();
            long start = at(today, o.get("daysAgo").getAsInt(), o.get("start").getAsString());
            JsonArray prev = null;
            for (JsonElement p : o.getAsJsonArray("points")) {
                JsonArray a = p.getAsJsonArray();
                int direction = prev == null ? 0 : bearing(prev, a);
                Fix fix = new Fix(trip.imei, start + a.get(0).getAsLong() * 60_000, a.get(1).getAsDouble(), a.get(2).getAsDouble(), 0, direction);
                trip.points.add(fix);
                fixes.add(fix);
                prev = a;
            }
            trips.add(trip);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("fixes")) {
            String imei = e.getAsJsonObject().get("imei").getAsString();
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("points")) {
                JsonArray a = p.getAsJsonArray();
                fixes.add(new Fix(imei, now - a.get(0).getAsLong() * 60_000, a.get(1).getAsDouble(), a.get(2).getAsDouble(),
                        a.get(3).getAsInt(), a.get(4).getAsInt()));
            }
        }
        fixes.sort(Comparator.comparingLong(f -> f.time));
        trips.sort(Comparator.comparingLong(t -> t.points.get(0).time));

        List<JsonObject> collisions = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("collisions")) {
            JsonObject o = e.getAsJsonObject();
            long time = at(today, o.get("daysAgo").getAsInt(), o.get("start").getAsString());
            JsonObject event = new JsonObject();
            int id = o.get("id").getAsInt();
            event.addProperty("id", id);
            event.addProperty("code", "C" + id);
            event.addProperty("imei", o.get("imei").getAsString());
            event.addProperty("alarmDate", format(time));
            event.addProperty("channel", "1");
            for (String key : new String[]{"address", "lat", "lng", "alarmLevel", "doorName", "doorPhone", "doorAddress"}) {
                event.add(key, o.get(key));
            }
            JsonArray files = new JsonArray();
            for (JsonElement f : o.getAsJsonArray("files")) {
                JsonObject file = f.getAsJsonObject();
                String ch = file.get("channelNo").getAsString();
                JsonObject path = new JsonObject();
                path.addProperty("channelNo", ch);
                path.addProperty("uploadTime", format(time + 60_000));
                path.addProperty("image1Path", serve(server, "/files/collision/" + id + "-" + ch + ".jpg", file.get("image").getAsString()));
                path.addProperty("videoPath", serve(server, "/files/collision/" + id + "-" + ch + ".mp4", file.get("video").getAsString()));
                files.add(path);
            }
            event.add("filePath2", files);
            event.addProperty("_time", time);
            collisions.add(event);
        }
        collisions.sort(Comparator.comparingLong((JsonObject c) -> c.get("_time").getAsLong()).reversed());
        JsonArray articles = seed.getAsJsonArray("articles");

        server.route("POST", "/app/trip/list", call -> {
            call.user();
            JsonObject body = call.json();
            String imei = imei(call, body);
            long from = parse(str(body, "startDate")), to = parse(str(body, "endDate"));
            int pageSize = body.has("pageSize") && !body.get("pageSize").isJsonNull() ? body.get("pageSize").getAsInt() : 20;
            JsonArray list = new JsonArray();
            int total = 0;
            for (Trip trip : trips) {
                long start = trip.points.get(0).time, end = trip.points.get(trip.points.size() - 1).time;
                if (!trip.imei.equals(imei) || end < from || start > to) continue;
                total++;
                if (list.size() < pageSize) list.add(trip(trip));
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", total);
            page.add("list", list);
            return page;
        });

        server.route("POST", "/app/trip/detail", call -> {
            call.user();
            String id = str(call.json(), "id");
            for (Trip trip : trips) {
                if (!String.valueOf(trip.id).equals(id)) continue;
                JsonArray points = new JsonArray();
                for (Fix fix : trip.points) points.add(bd09(fix));
                JsonObject item = new JsonObject();
                item.addProperty("id", trip.id);
                item.addProperty("tripId", trip.id);
                item.addProperty("gpsData", points.toString());
                return item;
            }
            throw new CloudServer.ApiError(FAILED, "行程不存在");
        });

        server.route("POST", "/app/gps/list", call -> {
            call.user();
            JsonObject body = call.json();
            String imei = imei(call, body);
            long from = parse(str(body, "startDate")), to = parse(str(body, "endDate"));
            if (from > to) throw new CloudServer.ApiError(FAILED, "开始时间不能晚于结束时间");
            JsonArray list = new JsonArray();
            for (Fix fix : fixes) {
                if (!fix.imei.equals(imei) || fix.time < from || fix.time > to) continue;
                JsonObject point = bd09(fix);
                point.addProperty("imei", fix.imei);
                point.addProperty("gps_time", format(fix.time));
                point.addProperty("speed", String.valueOf(fix.speed));
                point.addProperty("direction", String.valueOf(fix.direction));
                point.addProperty("altitude", "0");
                point.addProperty("locateMode", "GPS");
                list.add(point);
            }
            return list;
        });

        server.route("POST", "/app/collision/list", call -> {
            CloudServer.User user = call.user();
            JsonObject body = call.json();
            String imei = defaultImei(user);
            int pageNum = Math.max(1, intOf(body, "currentPage", 1)), pageSize = Math.max(1, intOf(body, "pageSize", 20));
            Set<Integer> read = read(user);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : collisions) if (c.get("imei").getAsString().equals(imei)) mine.add(c);
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < mine.size() && i < pageNum * pageSize; i++) {
                JsonObject c = mine.get(i).deepCopy();
                c.remove("_time");
                c.addProperty("readFlag", read.contains(c.get("id").getAsInt()) ? "1" : "0");
                list.add(c);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", mine.size());
            page.addProperty("pageNum", pageNum);
            page.addProperty("pageSize", pageSize);
            page.add("list", list);
            return page;
        });

        server.route("POST", "/app/collision/read", call -> {
            CloudServer.User user = call.user();
            JsonObject event = event(collisions, user, str(call.json(), "id"));
            read(user).add(event.get("id").getAsInt());
            return "已读";
        });

        server.route("POST", "/app/risk/call", call -> {
            CloudServer.User user = call.user();
            JsonObject body = call.json();
            String type = str(body, "businessType"), tel = str(body, "contactTel");
            if (tel == null || tel.isBlank()) throw new CloudServer.ApiError(FAILED, "联系电话为空");
            if (!"ALARMS".equals(type) && !"MAINTAIN".equals(type)) throw new CloudServer.ApiError(FAILED, "未知业务类型");
            if ("ALARMS".equals(type)) event(collisions, user, str(body, "businessId"));
            JsonObject logged = body.deepCopy();
            logged.addProperty("callTime", format(System.currentTimeMillis()));
            calls(user).add(logged);
            return "已记录";
        });

        server.route("POST", "/app/article/list", call -> {
            call.user();
            JsonObject body = call.json();
            int page = Math.max(1, intOf(body, "currentPage", 1)), pageSize = Math.max(1, intOf(body, "pageSize", 10));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pageSize; i < articles.size() && i < page * pageSize; i++) {
                JsonObject a = articles.get(i).getAsJsonObject().deepCopy();
                JsonArray urls = new JsonArray();
                for (JsonElement u : a.getAsJsonArray("imgUrls")) {
                    String url = u.getAsString();
                    urls.add(url.startsWith("/") ? server.baseUrl() + url : url);
                }
                a.add("imgUrls", urls);
                list.add(a);
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", articles.size());
            result.add("list", list);
            return result;
        });
    }

    /** The calls the user reported (RiskUserCall bodies with callTime), oldest first. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> calls(CloudServer.User user) {
        return (List<JsonObject>) user.state.computeIfAbsent("calls", k -> Collections.synchronizedList(new ArrayList<JsonObject>()));
    }

    /** Ids of the collision events the user has read. */
    @SuppressWarnings("unchecked")
    static Set<Integer> read(CloudServer.User user) {
        return (Set<Integer>) user.state.computeIfAbsent("collisionRead", k -> Collections.synchronizedSet(new HashSet<Integer>()));
    }

    static String defaultImei(CloudServer.User user) {
        JsonElement imei = user.info.get("imei");
        if (imei == null || imei.isJsonNull() || imei.getAsString().isBlank()) throw new CloudServer.ApiError(FAILED, "请先绑定设备");
        return imei.getAsString();
    }

    /** The imei the app sends, or the user's default device when it sends none. */
    private static String imei(CloudServer.Call call, JsonObject body) {
        String imei = str(body, "imei");
        return imei == null || imei.isBlank() ? defaultImei(call.user()) : imei;
    }

    private static JsonObject event(List<JsonObject> collisions, CloudServer.User user, String id) {
        String imei = defaultImei(user);
        for (JsonObject c : collisions) {
            if (c.get("id").getAsString().equals(id) && c.get("imei").getAsString().equals(imei)) return c;
        }
        throw new CloudServer.ApiError(FAILED, "事件不存在");
    }

    private static JsonObject trip(Trip trip) {
        Fix first = trip.points.get(0), last = trip.points.get(trip.points.size() - 1);
        double km = 0;
        for (int i = 1; i < trip.points.size(); i++) km += distanceKm(trip.points.get(i - 1), trip.points.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("id", trip.id);
        o.addProperty("imei", trip.imei);
        o.addProperty("startDate", format(first.time));
        o.addProperty("endDate", format(last.time));
        o.addProperty("totalMileage", Math.round(km * 1000) / 1000.0);
        o.addProperty("totalDuration", last.time - first.time);
        o.addProperty("startLat", String.valueOf(first.lat));
        o.addProperty("startLng", String.valueOf(first.lng));
        o.addProperty("endLat", String.valueOf(last.lat));
        o.addProperty("endLng", String.valueOf(last.lng));
        o.addProperty("startAddr", trip.startAddr);
        o.addProperty("endAddr", trip.endAddr);
        o.addProperty("tripStatus", "END");
        o.addProperty("createDate", format(last.time));
        return o;
    }

    /** {"lat","lng"} of the fix in BD09, as strings. */
    private static JsonObject bd09(Fix fix) {
        LatLng p = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(fix.lat, fix.lng)).convert();
        JsonObject o = new JsonObject();
        o.addProperty("lat", String.format(Locale.ROOT, "%.6f", p.latitude));
        o.addProperty("lng", String.format(Locale.ROOT, "%.6f", p.longitude));
        return o;
    }

    static double distanceKm(Fix a, Fix b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private static int bearing(JsonArray from, JsonArray to) {
        double dLng = to.get(2).getAsDouble() - from.get(2).getAsDouble(), dLat = to.get(1).getAsDouble() - from.get(1).getAsDouble();
        return (int) ((Math.toDegrees(Math.atan2(dLng, dLat)) + 360) % 360);
    }

    private static String serve(CloudServer server, String path, String file) throws RuntimeException {
        try {
            return server.serveFile(path, Files.readAllBytes(Paths.get("stubs/data", file)));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("no seed file " + file, e);
        }
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long at(long today, int daysAgo, String clock) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String[] hms = clock.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
        c.set(Calendar.SECOND, Integer.parseInt(hms[2]));
        return c.getTimeInMillis();
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(time));
    }

    private static long parse(String date) {
        if (date == null) throw new CloudServer.ApiError(FAILED, "时间不能为空");
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(date).getTime();
        } catch (ParseException e) {
            throw new CloudServer.ApiError(FAILED, "时间格式错误");
        }
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }
}
