/*
 * A singleton that holds user settings in a Properties object. They are loaded once from
 * settings.properties in the app's files directory and written back only when save is called. put
 * changes only memory, getAll returns a separate map copy, and clearAll empties memory and deletes
 * the file. The bundled config is opened on its own as a raw resource and is not merged here.
 */
package unnamed;

import android.content.Context;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 属性文件形式的设置：随程序发布的配置（openConfigStream）与保存在应用目录下、
 * 覆盖配置的用户设置（settings.properties）。
 */
public class SettingsStore {

	private static SettingsStore instance;
	private final File file;
	private final Properties properties = new Properties();

	private SettingsStore(Context context) {
		file = new File(context.getFilesDir(), "settings.properties");
		// A missing file leaves the properties empty, and a read error is only printed.
		if (file.exists()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				properties.load(new InputStreamReader(in, "UTF-8"));
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				close(in);
			}
		}
	}

	public static synchronized SettingsStore getInstance() {
		if (instance == null) {
			// Built from the application object, so the store holds no activity.
			instance = new SettingsStore(WinnerApplication.getInstance());
		}
		return instance;
	}

	/**
	 * 随程序发布的配置文件
	 */
	public static InputStream openConfigStream(Context context) {
		return context.getResources().openRawResource(R.raw.config);
	}

	public void put(String key, String value) {
		// A null value removes the key, since Properties cannot hold null.
		if (value == null) {
			properties.remove(key);
		} else {
			properties.setProperty(key, value);
		}
	}

	public Map<String, String> getAll() {
		Map<String, String> map = new HashMap<String, String>();
		for (String key : properties.stringPropertyNames()) {
			map.put(key, properties.getProperty(key));
		}
		return map;
	}

	public void save() {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// store rewrites the whole file from memory, in the same UTF-8 the loader reads.
			properties.store(new OutputStreamWriter(out, "UTF-8"), null);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * 清除保存的设置
	 */
	public void clearAll() {
		properties.clear();
		file.delete();
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
