// Stand-in for a piece of the security SDK ms.bz.bd.c.Pgl (not available here): the library installer used by pblu when
// the system loader cannot find a library: it looks for the library file in the app's native library folder.
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.io.File;

public class pblr {
    public File find(Context context, String libraryName) {
        String dir = context.getApplicationInfo().nativeLibraryDir;
        return dir == null ? null : new File(dir, System.mapLibraryName(libraryName));
    }
}
