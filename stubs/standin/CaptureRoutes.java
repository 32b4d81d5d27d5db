// Routes of the cloud stand-in (see CloudServer): remote captures. The recorder's photo or clip is the picture or
// the one-second mp4 that stubs/data ships (capture.jpg, capture.mp4), served at the capture's own URL; seeded
// captures come from stubs/data/captures.json. After a capture the push service (the com.umeng.message stand-in)
// delivers {"pushType": "PHOTOTYPE" | "VIDEOTAPE"} to the phone.
package standin;

import android.app.ActivityThread;
import android.app.Application;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class CaptureRoutes {
    static final String DATE = "yyyy-MM-dd HH:mm:ss";

    /** One capture as the app lists it (bena/CaptureSourceItem). */
    static final class Item {
        final String date;
        final String url;

        Item(String date, String url) {
            this.date = date;
            this.url = url;
        }
    }

    static void register(CloudServer server) {
        Map<String, List<Item>> captures = new ConcurrentHashMap<>();
        AtomicInteger serial = new AtomicInteger();

        java.util.function.Function<String, List<Item>> of = imei -> captures.computeIfAbsent(imei, key -> {
            List<Item> list = new ArrayList<>();
            JsonElement seeded = server.data("captures.json").getAsJsonObject().get(key);
            if (seeded != null) {
                for (JsonElement e : seeded.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    String date = o.get("date").getAsString();
                    list.add(store(server, key, date, "video".equals(o.get("kind").getAsString()), serial.incrementAndGet()));
                }
            }
            return list;
        });

        // type "1": a photo, "0": a clip (HomeViewModel.capturePhotoOrVideo).
        server.route("POST", "/app/capture", call -> {
            call.user();
            JsonObject body = call.json();
            String imei = string(body, "imei");
            String type = string(body, "type");
            if (imei.isEmpty()) throw new CloudServer.ApiError(400, "设备不存在");
            if (!type.equals("0") && !type.equals("1")) throw new CloudServer.ApiError(400, "抓拍类型错误");
            boolean video = type.equals("0");
            String now = new SimpleDateFormat(DATE, Locale.getDefault()).format(new Date());
            List<Item> list = of.apply(imei);
            synchronized (list) {
                list.add(store(server, imei, now, video, serial.incrementAndGet()));
            }
            push(video ? "VIDEOTAPE" : "PHOTOTYPE");
            return video ? "录像成功" : "拍照成功";
        });

        // The device's captures, newest first.
        server.route("POST", "/app/capture/list", call -> {
            call.user();
            String imei = string(call.json(), "imei");
            if (imei.isEmpty()) throw new CloudServer.ApiError(400, "设备不存在");
            List<Item> list = of.apply(imei);
            List<Item> sorted;
            synchronized (list) {
                sorted = new ArrayList<>(list);
            }
            sorted.sort((a, b) -> b.date.compareTo(a.date));
            return sorted;
        });
    }

    private static Item store(CloudServer server, String imei, String date, boolean video, int n) {
        String stamp = date.replaceAll("[^0-9]", "");
        String name = video ? "capture.mp4" : "capture.jpg";
        String url = server.serveFile("/files/capture/" + imei + "/" + stamp + "_" + n + (video ? ".mp4" : ".jpg"), file(name));
        return new Item(date, url);
    }

    private static byte[] file(String name) {
        try {
            return Files.readAllBytes(Paths.get("stubs/data", name));
        } catch (IOException e) {
            throw new IllegalStateException("no capture file " + name, e);
        }
    }

    /** The push service tells the phone that a capture has arrived. */
    private static void push(String pushType) {
        Application app = ActivityThread.currentApplication();
        if (app == null) return;
        JsonObject message = new JsonObject();
        message.addProperty("pushType", pushType);
        PushAgent.getInstance(app).deliverCustomMessage(new UMessage(message.toString()));
    }

    private static String string(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
