// Stand-in for the support library's MultiDex (not served): on Android 5+ the runtime loads every dex itself.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
