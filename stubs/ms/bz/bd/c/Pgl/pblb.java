// Stand-in for a piece of the security SDK ms.bz.bd.c.Pgl (not available here): its handler registry, which keeps each
// handler object under the id it is registered with.
package ms.bz.bd.c.Pgl;

import java.util.HashMap;
import java.util.Map;

public class pblb {
    public static final Map<Integer, Object> handlers = new HashMap<>();

    public static void oOOoOoo(int id, Object handler) {
        synchronized (handlers) {
            handlers.put(id, handler);
        }
    }
}
