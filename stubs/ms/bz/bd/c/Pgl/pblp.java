// Stand-in for a piece of the security SDK ms.bz.bd.c.Pgl (not available here): the process handler the app registers
// with pblb under three ids; the stand-in handler holds no behaviour of its own.
package ms.bz.bd.c.Pgl;

public class pblp {
}
