// Stand-in for a piece of the security SDK ms.bz.bd.c.Pgl (not available here): one of the handlers the app registers
// with pblb; the stand-in handler holds no behaviour of its own.
package ms.bz.bd.c.Pgl;

public class pblh {
}
