// Stand-in for the video stream source behind the cloud service (live video and remote playback from the
// recorder): a WebSocket server that sends JT/T 1078 RTP packets (payload type 98, H.264) cut from the Annex-B clip
// stubs/data/video_clip.h264 (160x120, 10 fps, 2 s, baseline, an access-unit delimiter before every frame), one
// access unit per frame interval, the marker bit on the last packet of each frame. Text frames from the phone are
// counted as heartbeats. VideoRoutes opens a stream per request and ends it when the phone asks.
package standin;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class VideoStreamServer extends WebSocketServer {
    public static final int FPS = 10;
    /** Body bytes per packet; a longer access unit is split over several packets. */
    public static final int MAX_BODY = 950;
    private static final long FRAME_MS = 1000 / FPS;

    /** One stream the service opened for a recorder's channel: live, or a replay of recorded time. */
    public static final class Stream {
        private static final java.util.concurrent.atomic.AtomicLong OPENED = new java.util.concurrent.atomic.AtomicLong();
        final long order = OPENED.incrementAndGet();
        public final String id;
        public final String kind;
        public final String imei;
        public final String channel;
        /** Recorded spans [start, end) in epoch ms to replay one after the other; null for live video. */
        final List<long[]> spans;
        /** The recorder never starts uploading: the socket opens, no data comes. */
        final boolean stalled;
        public final AtomicInteger heartbeats = new AtomicInteger();
        public final AtomicInteger framesSent = new AtomicInteger();
        public volatile boolean connected;
        public volatile boolean ended;
        volatile WebSocket conn;
        volatile ScheduledFuture<?> task;

        Stream(String kind, String imei, String channel, List<long[]> spans, boolean stalled) {
            this.id = UUID.randomUUID().toString().replace("-", "");
            this.kind = kind;
            this.imei = imei;
            this.channel = channel;
            this.spans = spans;
            this.stalled = stalled;
        }
    }

    private final List<byte[]> frames;
    private final Map<String, Stream> streams = new ConcurrentHashMap<>();
    private final ScheduledExecutorService pacer = Executors.newScheduledThreadPool(2, r -> {
        Thread t = new Thread(r, "video-stream");
        t.setDaemon(true);
        return t;
    });
    private final CountDownLatch started = new CountDownLatch(1);

    public VideoStreamServer(Path clip) throws Exception {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
        frames = accessUnits(Files.readAllBytes(clip));
    }

    /** Starts on a free loopback port and waits until it listens. */
    public static VideoStreamServer launch(Path clip) throws Exception {
        VideoStreamServer server = new VideoStreamServer(clip);
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("video stream did not start");
        return server;
    }

    /** Opens a stream and returns the URL the phone connects to. */
    public String open(String kind, String imei, String channel, List<long[]> spans, boolean stalled) {
        Stream stream = new Stream(kind, imei, channel, spans, stalled);
        streams.put(stream.id, stream);
        return "ws://127.0.0.1:" + getPort() + "/" + kind + "/" + stream.id;
    }

    /** Ends the streams of a recorder (of one channel, or all when channel is null) of the given kind. */
    public void end(String kind, String imei, String channel) {
        for (Stream s : streams.values()) {
            if (s.kind.equals(kind) && s.imei.equals(imei) && (channel == null || s.channel.equals(channel))) finish(s);
        }
    }

    /** Every stream opened so far, oldest first. */
    public List<Stream> streams() {
        List<Stream> list = new ArrayList<>(streams.values());
        list.sort((a, b) -> Long.compare(a.order, b.order));
        return list;
    }

    /** The access units of the clip, each one starting with its delimiter. */
    public List<byte[]> frames() {
        return frames;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        Stream stream = streams.get(path.substring(path.lastIndexOf('/') + 1));
        if (stream == null || stream.ended) {
            conn.close(1008, "no such stream");
            return;
        }
        conn.setAttachment(stream);
        stream.conn = conn;
        stream.connected = true;
        if (stream.stalled) return;
        Sender sender = new Sender(stream);
        stream.task = pacer.scheduleAtFixedRate(sender, 0, FRAME_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Stream stream = conn.getAttachment();
        if (stream != null) stream.heartbeats.incrementAndGet();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Stream stream = conn.getAttachment();
        if (stream != null) stop(stream);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null && conn.getAttachment() != null) stop(conn.getAttachment());
    }

    private void finish(Stream stream) {
        stop(stream);
        WebSocket conn = stream.conn;
        if (conn != null && conn.isOpen()) conn.close(1000, "stream ended");
    }

    private static void stop(Stream stream) {
        stream.ended = true;
        ScheduledFuture<?> task = stream.task;
        if (task != null) task.cancel(false);
    }

    /** Sends one access unit per tick: the clip in a loop for live video, the recorded spans for a replay. */
    private final class Sender implements Runnable {
        private final Stream stream;
        private int index;
        private int span;
        private long time;
        private short seq;
        private long lastI = -1;
        private long last = -1;

        Sender(Stream stream) {
            this.stream = stream;
            if (stream.spans != null && !stream.spans.isEmpty()) time = stream.spans.get(0)[0];
        }

        @Override
        public void run() {
            try {
                if (stream.ended) return;
                long ts;
                if (stream.spans == null) {
                    ts = System.currentTimeMillis();
                } else {
                    while (span < stream.spans.size() && time >= stream.spans.get(span)[1]) {
                        span++;
                        if (span < stream.spans.size()) {
                            time = stream.spans.get(span)[0];
                            index = 0; // every recorded file starts on its key frame
                        }
                    }
                    if (span >= stream.spans.size()) {
                        finish(stream);
                        return;
                    }
                    ts = time;
                    time += FRAME_MS;
                }
                byte[] frame = frames.get(index);
                index = (index + 1) % frames.size();
                boolean key = isKeyFrame(frame);
                if (key) lastI = ts;
                int iInterval = lastI < 0 ? 0 : (int) Math.min(0xFFFF, ts - lastI);
                int fInterval = last < 0 ? 0 : (int) Math.min(0xFFFF, ts - last);
                last = ts;
                for (ByteBuffer packet : packets(frame, key, stream, ts, iInterval, fInterval)) {
                    stream.conn.send(packet);
                }
                stream.framesSent.incrementAndGet();
            } catch (Exception e) {
                stop(stream);
            }
        }

        private List<ByteBuffer> packets(byte[] frame, boolean key, Stream s, long ts, int iInterval, int fInterval) {
            List<ByteBuffer> list = new ArrayList<>();
            int count = (frame.length + MAX_BODY - 1) / MAX_BODY;
            for (int i = 0; i < count; i++) {
                int from = i * MAX_BODY;
                int len = Math.min(MAX_BODY, frame.length - from);
                int subFlag = count == 1 ? 0 : i == 0 ? 1 : i == count - 1 ? 2 : 3;
                list.add(packet(i == count - 1, seq++, s.imei, s.channel, (key ? 0 : 1) << 4 | subFlag, ts,
                        iInterval, fInterval, frame, from, len));
            }
            return list;
        }
    }

    /**
     * One JT/T 1078 RTP packet of H.264 video: frame header 30 31 63 64, V=2 (0x81), marker + payload type 98,
     * sequence number, SIM number (BCD, 6 bytes), logical channel, data type + sub-packet flag, timestamp (ms),
     * last I-frame interval, last frame interval, body length, body.
     */
    public static ByteBuffer packet(boolean marker, int seq, String imei, String channel, int typeAndFlag, long ts,
                                    int iInterval, int fInterval, byte[] body, int from, int len) {
        ByteBuffer buf = ByteBuffer.allocate(30 + len);
        buf.put(new byte[]{0x30, 0x31, 0x63, 0x64, (byte) 0x81});
        buf.put((byte) ((marker ? 0x80 : 0) | 98));
        buf.putShort((short) seq);
        buf.put(bcd(imei));
        buf.put((byte) Integer.parseInt(channel));
        buf.put((byte) typeAndFlag);
        buf.putLong(ts);
        buf.putShort((short) iInterval);
        buf.putShort((short) fInterval);
        buf.putShort((short) len);
        buf.put(body, from, len);
        buf.flip();
        return buf;
    }

    /** The last 12 digits of the number as 6 BCD bytes, left-padded with zeros. */
    static byte[] bcd(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        digits = digits.length() > 12 ? digits.substring(digits.length() - 12) : "0".repeat(12 - digits.length()) + digits;
        byte[] out = new byte[6];
        for (int i = 0; i < 6; i++) out[i] = (byte) ((digits.charAt(2 * i) - '0') << 4 | (digits.charAt(2 * i + 1) - '0'));
        return out;
    }

    /** Splits an Annex-B stream at its access-unit delimiters (00 00 00 01 09). */
    static List<byte[]> accessUnits(byte[] stream) {
        List<Integer> starts = new ArrayList<>();
        for (int i = 0; i + 4 < stream.length; i++) {
            if (stream[i] == 0 && stream[i + 1] == 0 && stream[i + 2] == 0 && stream[i + 3] == 1 && (stream[i + 4] & 0x1F) == 9) {
                starts.add(i);
            }
        }
        List<byte[]> units = new ArrayList<>();
        for (int k = 0; k < starts.size(); k++) {
            int end = k + 1 < starts.size() ? starts.get(k + 1) : stream.length;
            byte[] unit = new byte[end - starts.get(k)];
            System.arraycopy(stream, starts.get(k), unit, 0, unit.length);
            units.add(unit);
        }
        return units;
    }

    /** Whether the access unit holds an IDR slice (NAL type 5). */
    static boolean isKeyFrame(byte[] unit) {
        for (int i = 0; i + 3 < unit.length; i++) {
            if (unit[i] == 0 && unit[i + 1] == 0 && unit[i + 2] == 1 && (unit[i + 3] & 0x1F) == 5) return true;
        }
        return false;
    }
}
