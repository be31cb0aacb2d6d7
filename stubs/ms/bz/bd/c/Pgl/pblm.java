// Stand-in for a piece of the security SDK ms.bz.bd.c.Pgl (not available here): the base of the two safety handlers
// (pbln, pbll); the one chosen at registration is kept in oOOoOoo.
package ms.bz.bd.c.Pgl;

public class pblm {
    public static pblm oOOoOoo;
}
