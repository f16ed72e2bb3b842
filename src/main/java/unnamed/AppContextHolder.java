package unnamed;

import android.content.Context;

/**
 * Keeps the application context for the whole process; WinnerApplication sets it first thing in
 * onCreate.
 */
public class AppContextHolder {
    static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }
}
