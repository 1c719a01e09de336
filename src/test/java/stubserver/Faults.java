package stubserver;

/** The tests' side of the replacement server's faults: what it answers instead, and how often it was asked. */
public final class Faults {
    private Faults() {
    }

    /** Answers a path (such as "/time.php") or an action with this body; an empty body is a 500 error. */
    public static void answer(BackendServer server, String pathOrAction, String body) {
        synchronized (server) {
            server.faults.put(pathOrAction, body);
        }
    }

    /** Clears all faults and counts. */
    public static void clear(BackendServer server) {
        synchronized (server) {
            server.faults.clear();
            server.hits.clear();
        }
    }

    public static int hits(BackendServer server, String pathOrAction) {
        synchronized (server) {
            return server.hits.getOrDefault(pathOrAction, 0);
        }
    }
}
