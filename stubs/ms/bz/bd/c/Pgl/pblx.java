// Stand-in for a piece of the security SDK ms.bz.bd.c.Pgl (not available here): the types of its APK signing-block
// reader: the format error it throws (pblb) and the pair it returns (pgla: the block and its offset).
package ms.bz.bd.c.Pgl;

public class pblx {

    public static class pblb extends Exception {
        public pblb(String message) {
            super(message);
        }
    }

    public static class pgla<A, B> {
        public final A first;
        public final B second;

        public pgla(A first, B second) {
            this.first = first;
            this.second = second;
        }
    }
}
