// Routes of the cloud stand-in (see CloudServer).
package standin;

final class TripRoutes {
    static void register(CloudServer server) {
    }
}
