// Routes of the cloud stand-in (see CloudServer).
package standin;

final class VideoRoutes {
    static void register(CloudServer server) {
    }
}
