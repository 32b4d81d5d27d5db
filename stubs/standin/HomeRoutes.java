// Routes of the cloud stand-in (see CloudServer): home page, the user's cars and recorders, binding, the car
// catalogue, banners, articles, PLUS flags, and plate/VIN recognition from a photo (a plain stand-in: it decodes
// a barcode or QR code in the picture with zxing). The recorder registry, catalogue, banners, articles and GPS
// fixes come from stubs/data/home.json; binding, switching and flags change the state kept on User.state.
package standin;

import static standin.CloudServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public final class HomeRoutes {
    /** A 1×1 PNG served for the seed's images. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final Map<CloudServer, HomeRoutes> INSTANCES = new ConcurrentHashMap<>();

    /** One car bound by a user: the recorder and the vehicle it sits in. */
    public static final class Car {
        public int vehicleId;
        public String imei;
        public String licenseNumber;
        public String vin;
        public int carSeries;
        public boolean isDefault;
        public Date boundAt;
        public boolean plusPopupShown;
        public boolean guideDismissed;
    }

    private final CloudServer server;
    private final Map<String, JsonObject> recorders = new ConcurrentHashMap<>();
    /** Which user has bound each recorder. */
    private final Map<String, CloudServer.User> owners = new ConcurrentHashMap<>();
    private final List<JsonObject> brands = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    /** The latest GPS fix of each recorder. */
    private final Map<String, JsonObject> fixes = new ConcurrentHashMap<>();
    private final AtomicInteger vehicleIds = new AtomicInteger(5000);

    static void register(CloudServer server) {
        new HomeRoutes(server).routes();
    }

    /** The home routes of a running stand-in. */
    public static HomeRoutes of(CloudServer server) {
        return INSTANCES.get(server);
    }

    private HomeRoutes(CloudServer server) {
        this.server = server;
        INSTANCES.put(server, this);
        JsonObject seed = server.data("home.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("recorders")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("deviceIcon", served(r.get("deviceIcon").getAsString()));
            if (r.has("plus")) {
                JsonObject plus = r.getAsJsonObject("plus");
                plus.addProperty("productDescUrl", served(plus.get("productDescUrl").getAsString()));
            }
            recorders.put(r.get("imei").getAsString(), r);
        }
        for (JsonElement e : seed.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("icon", served(b.get("icon").getAsString()));
            for (JsonElement f : b.getAsJsonArray("factoryList")) {
                f.getAsJsonObject().addProperty("brandId", b.get("id").getAsInt());
                for (JsonElement s : f.getAsJsonObject().getAsJsonArray("seriesList")) {
                    s.getAsJsonObject().addProperty("factoryId", f.getAsJsonObject().get("id").getAsInt());
                }
            }
            brands.add(b);
        }
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("imageUrl", served(b.get("imageUrl").getAsString()));
            if (!b.get("url").getAsString().isEmpty()) b.addProperty("url", served(b.get("url").getAsString()));
            banners.add(b);
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray urls = new JsonArray();
            for (JsonElement u : a.getAsJsonArray("imgUrls")) urls.add(served(u.getAsString()));
            a.add("imgUrls", urls);
            articles.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("fixes")) {
            JsonObject f = e.getAsJsonObject();
            report(f.get("imei").getAsString(), f.get("lat").getAsString(), f.get("lng").getAsString(),
                    f.get("gpsTime").getAsString(), f.get("address").getAsString());
        }
    }

    /** Serves a seed path of this server (an image or a page) and returns its full URL. */
    private String served(String path) {
        if (!path.startsWith("/")) return path;
        byte[] bytes = path.endsWith(".html")
                ? ("<html><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8)
                : PNG;
        return server.serveFile(path, bytes);
    }

    /** A GPS fix reported by a recorder (WGS84); the latest by time is kept. */
    public void report(String imei, String lat, String lng, String gpsTime, String address) {
        JsonObject fix = new JsonObject();
        fix.addProperty("lat", lat);
        fix.addProperty("lng", lng);
        fix.addProperty("gpsTime", gpsTime);
        fix.addProperty("address", address);
        fixes.merge(imei, fix, (old, now) ->
                old.get("gpsTime").getAsString().compareTo(gpsTime) > 0 ? old : now);
    }

    /** The cars a user has bound, in binding order. */
    @SuppressWarnings("unchecked")
    public static List<Car> cars(CloudServer.User user) {
        return (List<Car>) user.state.computeIfAbsent("cars", k -> new CopyOnWriteArrayList<Car>());
    }

    private static Car defaultCar(CloudServer.User user) {
        for (Car car : cars(user)) if (car.isDefault) return car;
        return null;
    }

    private static Car carOf(CloudServer.User user, String imei) {
        for (Car car : cars(user)) if (car.imei.equals(imei)) return car;
        return null;
    }

    private Car requireCar(CloudServer.User user, String imei) {
        Car car = imei == null ? null : carOf(user, imei);
        if (car == null) throw new CloudServer.ApiError(-1, "未绑定该设备");
        return car;
    }

    private JsonObject recorder(String imei) {
        JsonObject r = imei == null ? null : recorders.get(imei);
        if (r == null) throw new CloudServer.ApiError(-1, "设备ID不存在");
        return r;
    }

    /** The series of the catalogue with its factory and brand, or null. */
    private JsonObject[] series(int id) {
        for (JsonObject b : brands) {
            for (JsonElement f : b.getAsJsonArray("factoryList")) {
                for (JsonElement s : f.getAsJsonObject().getAsJsonArray("seriesList")) {
                    if (s.getAsJsonObject().get("id").getAsInt() == id) {
                        return new JsonObject[]{b, f.getAsJsonObject(), s.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    private String seriesName(Car car) {
        JsonObject[] s = series(car.carSeries);
        return s == null ? null : s[2].get("seriesName").getAsString();
    }

    private String brandIcon(Car car) {
        JsonObject[] s = series(car.carSeries);
        return s == null ? null : s[0].get("icon").getAsString();
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s;
    }

    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** The PLUS product of a car, as the product endpoint answers it, or null without PLUS. */
    private JsonObject product(Car car) {
        JsonObject plus = recorders.get(car.imei).getAsJsonObject("plus");
        if (plus == null) return null;
        JsonObject p = new JsonObject();
        p.addProperty("id", str(plus, "id"));
        p.addProperty("productName", str(plus, "productName"));
        p.addProperty("productDescUrl", str(plus, "productDescUrl"));
        p.addProperty("iconShowFlag", true);
        long days = plus.get("serviceDays").getAsLong();
        p.addProperty("serverEndTime", time(new Date(car.boundAt.getTime() + days * 24 * 3600 * 1000L)));
        p.addProperty("popupFlag", !car.plusPopupShown);
        return p;
    }

    /** Keeps what the account routes answer in step with the default car: user info's imei and the product. */
    private void follow(CloudServer.User user) {
        Car car = defaultCar(user);
        user.info.addProperty("imei", car == null ? null : car.imei);
        JsonObject product = car == null ? null : product(car);
        if (product == null) user.state.remove("product");
        else user.state.put("product", product);
    }

    private JsonObject vehicleBean(Car car) {
        JsonObject r = recorders.get(car.imei);
        JsonObject[] s = series(car.carSeries);
        JsonObject v = new JsonObject();
        v.addProperty("vehicleId", car.vehicleId);
        v.addProperty("imei", car.imei);
        v.addProperty("deviceName", str(r, "deviceName"));
        JsonObject plus = r.getAsJsonObject("plus");
        v.addProperty("productName", plus == null ? null : str(plus, "productName"));
        v.addProperty("licenseNumber", blankToNull(car.licenseNumber));
        v.addProperty("brand", s == null ? null : s[0].get("brandName").getAsString());
        v.addProperty("vin", blankToNull(car.vin));
        v.addProperty("iconUrl", s == null ? null : s[0].get("icon").getAsString());
        v.addProperty("carSeries", car.carSeries);
        v.addProperty("defaultFlag", car.isDefault ? 1 : 0);
        v.addProperty("usedDate", String.valueOf((System.currentTimeMillis() - car.boundAt.getTime()) / 86400000L + 1));
        v.addProperty("totalMileage", "0");
        return v;
    }

    private void routes() {
        server.route("GET", "/app/home", call -> {
            Car car = defaultCar(call.user());
            if (car == null) throw new CloudServer.ApiError(-1, "暂无绑定设备");
            JsonObject r = recorders.get(car.imei);
            JsonObject fix = fixes.get(car.imei);
            JsonObject home = new JsonObject();
            home.addProperty("licenseNumber", blankToNull(car.licenseNumber));
            home.addProperty("icon", brandIcon(car));
            home.addProperty("seriesName", seriesName(car));
            home.addProperty("deviceIcon", str(r, "deviceIcon"));
            home.addProperty("deviceName", str(r, "deviceName"));
            home.addProperty("deviceState", r.get("deviceState").getAsInt());
            home.addProperty("address", fix == null ? "[]" : str(fix, "address"));
            home.addProperty("gpsTime", str(fix, "gpsTime"));
            if (fix != null) {
                home.addProperty("lat", str(fix, "lat"));
                home.addProperty("lng", str(fix, "lng"));
            }
            return home;
        });

        server.route("GET", "/app/vehicle/detail", call -> {
            Car car = defaultCar(call.user());
            if (car == null) throw new CloudServer.ApiError(-1, "暂无绑定设备");
            JsonObject v = new JsonObject();
            v.addProperty("licenseNumber", blankToNull(car.licenseNumber));
            v.addProperty("icon", brandIcon(car));
            v.addProperty("seriesName", seriesName(car));
            v.addProperty("totalMileage", "0");
            v.addProperty("todayMileage", "0");
            return v;
        });

        server.route("POST", "/app/advertisement/list", call -> {
            String type = str(call.json(), "type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : banners) if (type == null || type.equals(str(b, "type"))) list.add(b);
            return list;
        });

        server.route("POST", "/app/article/home", call -> {
            JsonObject req = call.json();
            int page = Math.max(1, req.has("currentPage") ? req.get("currentPage").getAsInt() : 1);
            int size = req.has("pageSize") && req.get("pageSize").getAsInt() > 0 ? req.get("pageSize").getAsInt() : 10;
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(articles.size(), page * size); i++) list.add(articles.get(i));
            JsonObject out = new JsonObject();
            out.addProperty("total", articles.size());
            out.addProperty("pageNum", page);
            out.addProperty("pageSize", size);
            out.add("list", list);
            return out;
        });

        server.route("POST", "/app/guide/flag", call -> {
            Car car = requireCar(call.user(), str(call.json(), "imei"));
            boolean incomplete = blankToNull(car.licenseNumber) == null || blankToNull(car.vin) == null;
            JsonObject g = new JsonObject();
            g.addProperty("id", car.vehicleId);
            g.addProperty("vehicleId", car.vehicleId);
            g.addProperty("createTime", time(car.boundAt));
            g.addProperty("guideFlag", incomplete && !car.guideDismissed ? "GUIDE" : "NONE");
            return g;
        });

        server.route("POST", "/app/guide/flag/update", call -> {
            CloudServer.User user = call.user();
            requireCar(user, str(call.json(), "imei")).guideDismissed = true;
            return "";
        });

        server.route("POST", "/app/plus/activated", call -> {
            CloudServer.User user = call.user();
            requireCar(user, str(call.json(), "imei")).plusPopupShown = true;
            follow(user);
            return "";
        });

        server.route("POST", "/app/device/channel", call -> {
            Car car = requireCar(call.user(), str(call.json(), "imei"));
            JsonObject c = new JsonObject();
            c.addProperty("channel", str(recorders.get(car.imei), "channel"));
            return c;
        });

        server.route("GET", "/app/vehicle/list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (Car car : cars(call.user())) list.add(vehicleBean(car));
            return list;
        });

        server.route("POST", "/app/vehicle/switch", call -> {
            CloudServer.User user = call.user();
            Car car = requireCar(user, str(call.json(), "imei"));
            for (Car c : cars(user)) c.isDefault = c == car;
            follow(user);
            return vehicleBean(car);
        });

        server.route("POST", "/app/device/productFlag", call -> {
            CloudServer.User user = call.user();
            String imei = str(call.json(), "imei");
            JsonObject r = recorder(imei);
            CloudServer.User owner = owners.get(imei);
            if (owner != null && owner != user) throw new CloudServer.ApiError(-1, "该设备已被其他用户绑定");
            JsonObject out = new JsonObject();
            out.addProperty("imei", imei);
            out.addProperty("productFlag", r.has("plus"));
            out.addProperty("productId", r.has("plus") ? 1 : 0);
            Car car = owner == null ? null : carOf(user, imei);
            JsonObject reg = r.getAsJsonObject("registration");
            int carSeries = car != null ? car.carSeries : reg != null ? reg.get("carSeries").getAsInt() : 0;
            out.addProperty("vehicle", car == null ? 0 : car.vehicleId);
            out.addProperty("licenseNumber", car != null ? blankToNull(car.licenseNumber) : str(reg, "licenseNumber"));
            out.addProperty("vin", car != null ? blankToNull(car.vin) : str(reg, "vin"));
            out.addProperty("carSeries", carSeries);
            JsonObject[] s = series(carSeries);
            out.addProperty("carType", s == null ? null : s[2].get("seriesName").getAsString());
            return out;
        });

        server.route("POST", "/app/vehicle/recognize/license", call -> {
            call.user();
            String text = readCode(call.part("file"));
            JsonObject out = new JsonObject();
            if (text == null) {
                out.add("words_result", null);
            } else {
                JsonObject res = new JsonObject();
                res.addProperty("number", text);
                out.add("words_result", res);
            }
            return out;
        });

        server.route("POST", "/app/vehicle/recognize/vin", call -> {
            call.user();
            String text = readCode(call.part("file"));
            JsonArray words = new JsonArray();
            if (text != null) {
                JsonObject w = new JsonObject();
                w.addProperty("words", text);
                words.add(w);
            }
            JsonObject out = new JsonObject();
            out.add("words_result", words);
            return out;
        });

        server.route("GET", "/app/vehicle/brands", call -> {
            call.user();
            return brands;
        });

        server.route("POST", "/app/vehicle/bind", call -> {
            CloudServer.User user = call.user();
            JsonObject req = call.json();
            String imei = str(req, "imei");
            recorder(imei);
            synchronized (owners) {
                if (owners.containsKey(imei)) throw new CloudServer.ApiError(-1, "该设备已被绑定");
                int seriesId;
                try {
                    seriesId = Integer.parseInt(String.valueOf(str(req, "seriesId")));
                } catch (NumberFormatException e) {
                    throw new CloudServer.ApiError(-1, "请选择车型");
                }
                if (series(seriesId) == null) throw new CloudServer.ApiError(-1, "车型不存在");
                Car car = new Car();
                car.vehicleId = vehicleIds.incrementAndGet();
                car.imei = imei;
                car.licenseNumber = blankToNull(str(req, "licenseNumber"));
                car.vin = blankToNull(str(req, "vin"));
                car.carSeries = seriesId;
                car.boundAt = new Date();
                car.isDefault = defaultCar(user) == null;
                cars(user).add(car);
                owners.put(imei, user);
            }
            follow(user);
            return "绑定成功";
        });

        server.route("POST", "/app/vehicle/update", call -> {
            CloudServer.User user = call.user();
            JsonObject req = call.json();
            long vehicleId = req.has("vehicleId") ? req.get("vehicleId").getAsLong() : 0;
            Car car = null;
            for (Car c : cars(user)) if (c.vehicleId == vehicleId) car = c;
            if (car == null) throw new CloudServer.ApiError(-1, "车辆不存在");
            int carSeries = req.has("carSeries") ? req.get("carSeries").getAsInt() : 0;
            if (carSeries != 0) {
                if (series(carSeries) == null) throw new CloudServer.ApiError(-1, "车型不存在");
                car.carSeries = carSeries;
            }
            if (blankToNull(str(req, "licenseNumber")) != null) car.licenseNumber = str(req, "licenseNumber");
            if (blankToNull(str(req, "vin")) != null) car.vin = str(req, "vin");
            follow(user);
            return "修改成功";
        });
    }

    /** Plate or VIN "recognised" from a photo: the text of a barcode or QR code in it, or null. */
    static String readCode(byte[] image) throws java.io.IOException {
        if (image == null) return null;
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
        if (picture == null) return null;
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = picture.getRGB(0, 0, w, h, null, 0, w);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            String text = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
            return text.isBlank() ? null : text.trim();
        } catch (ReaderException e) {
            return null;
        }
    }
}
