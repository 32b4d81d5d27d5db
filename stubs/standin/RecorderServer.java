// Stand-in for the recorder as the phone reaches it over the recorder's own WiFi (NetConfig.BASE_URL_WW_DQ001/
// DQ002/DQ003): a small HTTP server over a folder of recorded files, its SD card. It works on a copy of the folder
// stubs/data/recorder/ made in a temp dir (so formatting deletes nothing shipped), and speaks
// - the JSON API of the DQ002/DQ003 models (http/ApiService), envelope {error, reason, result}: getWifiPlaybackDataList
//   (newest first, paged; channel -1 all, 0 front, 1 back), getDeviceStates, setDeviceParam (resolution 0 1080p,
//   1 720p), rebootDevice, formatSdcard; parameters as query or form fields;
// - the legacy DQ001 CGI: /cgi-bin/Config.cgi?action=dir (XML listing), action=thumbnail, action=download.
// Its conventions: a file is named yyyyMMdd_HHmmss_<F|B>.<ext>: the time it was recorded (else its modification
// time) and the camera, F front (channel 0), B back (channel 1). Photos are jpg; a video's thumbnail is
// thumb/<base name>.jpg. Files are served at /file/<name>, thumbnails at /thumb/<name>.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RecorderServer {
    /** A failed call: answered as {error, reason, result: null}. */
    static class Refused extends RuntimeException {
        final int error;

        Refused(int error, String reason) {
            super(reason);
            this.error = error;
        }
    }

    private final Path shipped;
    private final HttpServer server;
    /** The SD card: the folder the recorder serves. */
    public final Path folder;
    /** Recording resolution: 0 1080p, 1 720p. */
    public volatile int resolution = 0;
    public volatile int boots = 1;
    /** While set, the JSON API answers every call with an error, as a busy recorder does. */
    public volatile boolean busy;

    public RecorderServer(String shippedFolder) throws IOException {
        shipped = Paths.get(shippedFolder);
        folder = Files.createTempDirectory("recorder");
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
    }

    public String start() {
        server.start();
        return baseUrl();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Puts the shipped card back in and the settings to the factory ones. */
    public synchronized void reset() throws IOException {
        format();
        Files.createDirectories(folder.resolve("thumb"));
        try (Stream<Path> files = Files.walk(shipped)) {
            for (Path from : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path to = folder.resolve(shipped.relativize(from).toString());
                Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        resolution = 0;
        busy = false;
    }

    private synchronized void format() throws IOException {
        if (!Files.exists(folder)) return;
        try (Stream<Path> files = Files.walk(folder)) {
            for (Path p : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                if (!p.equals(folder)) Files.delete(p);
            }
        }
    }

    /** A recorded file on the card. */
    static final class Recording {
        final String name;
        final long size;
        final long time;
        final int channel;

        Recording(String name, long size, long time, int channel) {
            this.name = name;
            this.size = size;
            this.time = time;
            this.channel = channel;
        }

        boolean isPhoto() {
            return name.toLowerCase().endsWith(".jpg");
        }

        String base() {
            int dot = name.lastIndexOf('.');
            return dot < 0 ? name : name.substring(0, dot);
        }

        String format() {
            int dot = name.lastIndexOf('.');
            return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        }
    }

    /** The card's files, newest first. */
    synchronized List<Recording> recordings() throws IOException {
        List<Recording> list = new ArrayList<>();
        try (Stream<Path> files = Files.list(folder)) {
            for (Path p : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String name = p.getFileName().toString();
                long time = Files.getLastModifiedTime(p).toMillis();
                if (name.length() >= 15) {
                    try {
                        time = new SimpleDateFormat("yyyyMMdd_HHmmss").parse(name.substring(0, 15)).getTime();
                    } catch (ParseException ignored) {
                        // not named by its time: the modification time stands
                    }
                }
                int channel = name.contains("_B.") ? 1 : 0;
                list.add(new Recording(name, Files.size(p), time, channel));
            }
        }
        list.sort(Comparator.comparingLong((Recording r) -> r.time).reversed()
                .thenComparing(r -> r.name, Comparator.reverseOrder()));
        return list;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = CloudServer.readAll(exchange.getRequestBody());
            Map<String, String> params = CloudServer.params(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(CloudServer.params(new String(body, StandardCharsets.UTF_8)));
            }
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/file/")) {
                sendFile(exchange, card(path.substring(6)), "application/octet-stream");
            } else if (path.startsWith("/thumb/")) {
                sendFile(exchange, thumbnail(path.substring(7)), "image/jpeg");
            } else if (path.equals("/cgi-bin/Config.cgi")) {
                cgi(exchange, params);
            } else {
                api(exchange, path, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CloudServer.reply(exchange, 500, new byte[0], "text/plain");
        }
    }

    /** A file at the root of the card, or null. */
    private Path card(String name) {
        name = name.replaceFirst("^/+", "");
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) return null;
        Path p = folder.resolve(name);
        return Files.isRegularFile(p) ? p : null;
    }

    private Path thumbnail(String name) {
        Path file = card(name);
        if (file == null) return null;
        if (name.toLowerCase().endsWith(".jpg")) return file;
        String base = file.getFileName().toString().replaceFirst("\\.[^.]*$", "");
        Path thumb = folder.resolve("thumb").resolve(base + ".jpg");
        return Files.isRegularFile(thumb) ? thumb : null;
    }

    private static void sendFile(HttpExchange exchange, Path file, String type) throws IOException {
        if (file == null) {
            CloudServer.reply(exchange, 404, new byte[0], "text/plain");
        } else {
            CloudServer.reply(exchange, 200, Files.readAllBytes(file), type);
        }
    }

    // ---- legacy CGI ----

    private void cgi(HttpExchange exchange, Map<String, String> params) throws IOException {
        String action = String.valueOf(params.get("action"));
        String value = params.getOrDefault("value", "/");
        switch (action) {
            case "dir": {
                if (!value.replace("/", "").isEmpty()) {
                    CloudServer.reply(exchange, 404, new byte[0], "text/plain");
                    return;
                }
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<list>");
                for (Recording r : recordings()) {
                    xml.append("<file><name>").append(r.name).append("</name><path>/").append(r.name)
                            .append("</path><size>").append(r.size).append("</size><time>").append(r.time)
                            .append("</time><dir>false</dir><sub></sub></file>");
                }
                xml.append("</list>");
                CloudServer.reply(exchange, 200, xml.toString().getBytes(StandardCharsets.UTF_8), "text/xml");
                return;
            }
            case "thumbnail":
                sendFile(exchange, thumbnail(value), "image/jpeg");
                return;
            case "download":
                sendFile(exchange, card(value), "application/octet-stream");
                return;
            default:
                CloudServer.reply(exchange, 400, new byte[0], "text/plain");
        }
    }

    // ---- DQ002 / DQ003 JSON API ----

    private void api(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            if (busy) throw new Refused(1, "设备忙");
            Object result = call(path.replaceFirst("^/+", ""), params);
            envelope.put("error", 0);
            envelope.put("reason", "success");
            envelope.put("result", result);
        } catch (Refused e) {
            envelope.put("error", e.error);
            envelope.put("reason", e.getMessage());
            envelope.put("result", null);
        }
        CloudServer.reply(exchange, 200, CloudServer.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8),
                "application/json");
    }

    private Object call(String name, Map<String, String> params) throws IOException {
        switch (name) {
            case "getWifiPlaybackDataList":
                return playbackList(params);
            case "getDeviceStates": {
                List<Map<String, String>> states = new ArrayList<>();
                states.add(state("resolution", String.valueOf(resolution)));
                List<Recording> files = recordings();
                states.add(state("fileCount", String.valueOf(files.size())));
                states.add(state("sdcardUsed", String.valueOf(files.stream().mapToLong(r -> r.size).sum())));
                states.add(state("boots", String.valueOf(boots)));
                return states;
            }
            case "setDeviceParam": {
                int value = number(params, "resolution");
                if (value != 0 && value != 1) throw new Refused(1, "不支持的分辨率");
                resolution = value;
                return "ok";
            }
            case "rebootDevice":
                boots++;
                return "ok";
            case "formatSdcard":
                format();
                Files.createDirectories(folder.resolve("thumb"));
                return "ok";
            default:
                throw new Refused(404, "unknown command " + name);
        }
    }

    private static Map<String, String> state(String type, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("paramType", type);
        m.put("paramValue", value);
        return m;
    }

    private static int number(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            throw new Refused(1, "参数错误: " + name);
        }
    }

    private Map<String, Object> playbackList(Map<String, String> params) throws IOException {
        int channel = number(params, "channel");
        int pageNum = number(params, "pageNum");
        int pageSize = number(params, "pageSize");
        if (pageNum < 1 || pageSize < 1) throw new Refused(1, "参数错误: page");
        List<Recording> all = recordings().stream().filter(r -> channel == -1 || r.channel == channel)
                .collect(Collectors.toList());
        SimpleDateFormat clock = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            Recording r = all.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("localFileName", r.name);
            item.put("localFilePath", "/" + r.name);
            item.put("fileFormat", r.format());
            item.put("fileSize", r.size);
            item.put("liveUrl", r.isPhoto() ? null : baseUrl() + "/file/" + r.name);
            item.put("ThumbUrl", baseUrl() + "/thumb/" + r.name);
            item.put("beginTime", clock.format(new Date(r.time)));
            item.put("FileModifyTime", clock.format(new Date(Files.getLastModifiedTime(folder.resolve(r.name)).toMillis())));
            item.put("eventType", 0);
            page.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("imei", params.get("imei"));
        result.put("channel", channel);
        result.put("pageNum", pageNum);
        result.put("pageSize", pageSize);
        result.put("total", all.size());
        result.put("indexs", page);
        return result;
    }
}
