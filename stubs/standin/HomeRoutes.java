// Routes of the cloud stand-in (see CloudServer).
package standin;

final class HomeRoutes {
    static void register(CloudServer server) {
    }
}
