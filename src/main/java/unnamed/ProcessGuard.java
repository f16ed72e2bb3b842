package unnamed;

import android.content.Context;

/**
 * Guards the process after an exit: once the application has released its resources, a page
 * that still starts in this process is not run, and AbstractActivity ends the process instead.
 */
public class ProcessGuard {
    private static ProcessGuard instance = new ProcessGuard();
    private boolean released = false;

    public static ProcessGuard getInstance() {
        return instance;
    }

    public void release() {
        released = true;
    }

    public static boolean isThreatDetected(Context context) {
        return instance.released;
    }
}
