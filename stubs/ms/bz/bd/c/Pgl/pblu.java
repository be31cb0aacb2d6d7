// Stand-in for a piece of the security SDK ms.bz.bd.c.Pgl (not available here): its native library loader. Ĺ loads a
// library through the system loader and, failing that, from the file the installer finds.
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.io.File;

public class pblu {
    public final pblw loader;
    public final pblr installer;

    public pblu(pblw loader, pblr installer) {
        this.loader = loader;
        this.installer = installer;
    }

    public void Ĺ(Context context, String libraryName, Object version) {
        try {
            loader.loadLibrary(libraryName);
        } catch (UnsatisfiedLinkError e) {
            File file = installer.find(context, libraryName);
            if (file == null || !file.exists()) {
                throw e;
            }
            System.load(file.getAbsolutePath());
        }
    }
}
