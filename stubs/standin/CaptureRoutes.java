// Routes of the cloud stand-in (see CloudServer).
package standin;

final class CaptureRoutes {
    static void register(CloudServer server) {
    }
}
