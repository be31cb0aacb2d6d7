// Stand-in for a piece of the security SDK ms.bz.bd.c.Pgl (not available here): its string lookup. The app passes the
// text itself (always "" in this build); the stand-in hands that text back unchanged.
package ms.bz.bd.c.Pgl;

public class pblk {
    public static Object a(int op, int flags, long seed, String text, byte[] data) {
        return text;
    }
}
