// Replacement for the support library's MultiDexApplication, which no registry here serves:
// multidex is built into Android 5 and later, so it is a plain Application.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
