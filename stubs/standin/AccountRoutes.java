// Routes of the cloud stand-in (see CloudServer).
package standin;

final class AccountRoutes {
    static void register(CloudServer server) {
    }
}
