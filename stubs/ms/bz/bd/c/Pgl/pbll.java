// Stand-in for a piece of the security SDK ms.bz.bd.c.Pgl (not available here): the safety handler chosen when the
// classes it depends on are missing.
package ms.bz.bd.c.Pgl;

public class pbll extends pblm {
}
