/*
 * A singleton wrapper over the private SharedPreferences file "pref_user_info", offering string
 * reads and writes, a full dump and a clear.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 保存用户常用设置的地方.
 */
public class UserPrefs {
    private static UserPrefs instance;

    private SharedPreferences preferences = null;

    private UserPrefs(Context context) {
        preferences = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE);
    }

    /**
     * Only the context from the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static UserPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserPrefs(context);
        }
        return instance;
    }

    public String getString(String key,
			String defValue) {
		return preferences.getString(key, defValue);
	}
    
    public Map<String, ?> getAll() {
    	return preferences.getAll();
    }

    public void clear() {
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        // commit writes synchronously, so the cleared state is persisted when this returns.
        edit.commit();
    }

    public void putString( String key,
			String value) {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(key, value);
		// Each put commits its own editor, so every call is a separate synchronous write.
		edit.commit();
	}    

}
