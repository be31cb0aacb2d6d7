// Stand-in for a piece of the security SDK ms.bz.bd.c.Pgl (not available here): the system library loader used by pblu.
package ms.bz.bd.c.Pgl;

public class pblw {
    public void loadLibrary(String libraryName) {
        System.loadLibrary(libraryName);
    }
}
