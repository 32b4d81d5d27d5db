// Routes of the cloud stand-in (see CloudServer): live video and remote playback from the recorder. The recorders
// and the files on their SD cards come from stubs/data/video.json (times in minutes before the request: the recorder
// keeps recording, so what it holds moves along with the clock);
// the streams themselves come from VideoStreamServer, started by the first call that needs one.
package standin;

import static standin.CloudServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VideoRoutes {
    private static final long MINUTE = 60_000L;

    static void register(CloudServer server) {
        Map<String, JsonObject> recorders = new LinkedHashMap<>();

        server.route("POST", "/app/video/live/open", call -> {
            call.user();
            JsonObject body = call.json();
            JsonObject recorder = recorder(server, recorders, body);
            String channel = channel(recorder, body);
            String imei = recorder.get("imei").getAsString();
            VideoStreamServer streams = server.videoStream();
            streams.end("live", imei, channel);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", streams.open("live", imei, channel, null, !flag(recorder, "uploads")));
            return data;
        });

        server.route("POST", "/app/video/live/close", call -> {
            call.user();
            JsonObject body = call.json();
            JsonObject recorder = recorder(server, recorders, body);
            server.videoStream().end("live", recorder.get("imei").getAsString(), channel(recorder, body));
            return "success";
        });

        server.route("POST", "/app/video/playback/search", call -> {
            call.user();
            JsonObject body = call.json();
            JsonObject recorder = recorder(server, recorders, body);
            long from = seconds(body, "startDate") * 1000;
            long to = seconds(body, "endDate") * 1000;
            String channel = str(body, "channel");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : recorder.getAsJsonArray("segments")) {
                JsonObject seg = e.getAsJsonObject();
                if (channel != null && !channel.equals(seg.get("channel").getAsString())) continue;
                long[] span = clip(span(seg), from, to);
                if (span == null) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("streamType", 0);
                item.put("channelNo", seg.get("channel").getAsInt());
                item.put("warnBit1", 0);
                item.put("size", seg.get("size").getAsLong());
                item.put("warnBit2", 0);
                item.put("storageType", 1);
                item.put("startTime", format.format(new Date(span[0])));
                item.put("mediaType", 0);
                item.put("endTime", format.format(new Date(span[1])));
                list.add(item);
            }
            list.sort((a, b) -> ((String) a.get("startTime")).compareTo((String) b.get("startTime")));
            return list;
        });

        server.route("POST", "/app/video/playback/open", call -> {
            call.user();
            JsonObject body = call.json();
            JsonObject recorder = recorder(server, recorders, body);
            String channel = channel(recorder, body);
            long from = seconds(body, "startDate") * 1000;
            long to = seconds(body, "endDate") * 1000;
            if (from >= to) throw new CloudServer.ApiError(500, "时间范围有误");
            // The recorder replays what it recorded on that channel from the asked moment on, file after file.
            List<long[]> spans = new ArrayList<>();
            for (JsonElement e : recorder.getAsJsonArray("segments")) {
                JsonObject seg = e.getAsJsonObject();
                if (!channel.equals(seg.get("channel").getAsString())) continue;
                long[] span = clip(span(seg), from, to);
                if (span != null) spans.add(span);
            }
            spans.sort((a, b) -> Long.compare(a[0], b[0]));
            String imei = recorder.get("imei").getAsString();
            VideoStreamServer streams = server.videoStream();
            streams.end("playback", imei, null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", streams.open("playback", imei, channel, spans, !flag(recorder, "uploads")));
            return data;
        });

        // type "0" readies the recorder for a replay, "2" ends the replay of the channel (all channels when none is named).
        server.route("POST", "/app/video/playback/close", call -> {
            call.user();
            JsonObject body = call.json();
            JsonObject recorder = recorder(server, recorders, body);
            String type = str(body, "type");
            if ("2".equals(type)) {
                String channel = str(body, "channel");
                if (channel != null) channel = channel(recorder, body);
                server.videoStream().end("playback", recorder.get("imei").getAsString(), channel);
            } else if (!"0".equals(type)) {
                throw new CloudServer.ApiError(500, "不支持的操作类型");
            }
            return "success";
        });
    }

    private static JsonObject recorder(CloudServer server, Map<String, JsonObject> recorders, JsonObject body) {
        synchronized (recorders) {
            if (recorders.isEmpty()) {
                for (JsonElement e : server.data("video.json").getAsJsonObject().getAsJsonArray("recorders")) {
                    recorders.put(e.getAsJsonObject().get("imei").getAsString(), e.getAsJsonObject());
                }
            }
        }
        String imei = str(body, "imei");
        if (imei == null || imei.isBlank()) throw new CloudServer.ApiError(500, "设备ID为空");
        JsonObject recorder = recorders.get(imei);
        if (recorder == null) throw new CloudServer.ApiError(500, "设备不存在");
        if (!flag(recorder, "online")) throw new CloudServer.ApiError(-1, "设备离线");
        return recorder;
    }

    /** The asked channel, which the recorder must have. */
    private static String channel(JsonObject recorder, JsonObject body) {
        String channel = str(body, "channel");
        if (channel == null || !Arrays.asList(recorder.get("channels").getAsString().split(",")).contains(channel)) {
            throw new CloudServer.ApiError(500, "通道不存在");
        }
        return channel;
    }

    private static long[] span(JsonObject seg) {
        long now = System.currentTimeMillis();
        return new long[]{now - seg.get("startMinutesAgo").getAsLong() * MINUTE,
                now - seg.get("endMinutesAgo").getAsLong() * MINUTE};
    }

    /** The part of the span inside [from, to], or null when they do not overlap. */
    private static long[] clip(long[] span, long from, long to) {
        long start = Math.max(span[0], from);
        long end = Math.min(span[1], to);
        return start < end ? new long[]{start, end} : null;
    }

    private static long seconds(JsonObject body, String name) {
        String value = str(body, name);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new CloudServer.ApiError(500, "时间格式有误");
        }
    }

    private static boolean flag(JsonObject recorder, String name) {
        return !recorder.has(name) || recorder.get(name).getAsBoolean();
    }
}
