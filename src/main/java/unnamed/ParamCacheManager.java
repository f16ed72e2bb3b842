/*
 * Looks up configuration values from layered sources and orders a comma-separated list of server
 * sites. getBestSiteList loads entries from three site keys into siteEntries and posts a 5-second
 * timeout on the main-thread Handler. It then has NetworkUtils measure every address.
 * SpeedMeasureListener records speeds and sets speedDone, and SiteTimeoutTask sets timedOut. Once
 * either flag is set, the fastest entry is returned first and the rest follow in random order,
 * which empties siteEntries.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.winner.application.base.WinnerApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Random;

/**
 * 管理参数缓存的类. 其中缓存参数的优先级：（从高至低） 系统设置 > 用户保存 > 本地数据库 > 配置文件
 */
public class ParamCacheManager {

	private static ParamCacheManager instance;

	/**
	 * Loaded lazily from the config stream only when a lookup misses every other source. It stays
	 * non-null even if loading fails, so a failed load is never retried.
	 */
	private Properties properties;

	private PreferenceStore configStore;
	private UserPrefs userInfoPrefs;

	private static final int SPEED_LIMIT = 5000;

	/**
	 * Candidate sites for the current measurement. getBestSiteList removes every entry, so each
	 * refresh starts from an empty list.
	 */
	LinkedList<SiteSpeedEntry> siteEntries = new LinkedList<SiteSpeedEntry>();
	ArrayList<NetworkAddr> addrs;

	/**
	 * Number of measurement callbacks still expected; set by measureSpeed and counted down by
	 * SpeedMeasureListener.
	 */
	int pendingCount = 0;
	/**
	 * Written by the listener and the timeout task and read by the waiting loop in
	 * getBestSiteList; volatile so the loop sees those writes.
	 */
	volatile boolean speedDone = false;
	volatile boolean timedOut = false;

	/**
	 * No method of this class clears it, so once set, saveCurrentSite stops saving for the life of
	 * the instance.
	 */
	private boolean locked;

	private boolean disabled = false;
	
	private String markId = null;

	Handler handler = new Handler(Looper.getMainLooper());
	Runnable timeoutTask = new SiteTimeoutTask(this);

	private ParamCacheManager() {

	}


	/**
	 * Matches by address name and returns the first matching index, or -1 when no entry has that
	 * name.
	 */
	int indexOfAddr (NetworkAddr addr1) {
		for (int i = 0; i < siteEntries.size(); i++) {
			if (siteEntries.get(i).addr.getName().equals(addr1.getName())) {
				return i;
			}
		}
		return -1;
	}

	public static ParamCacheManager getInstance() {
		if (instance == null) {
			instance = new ParamCacheManager();
		}
		return instance;
	}

	/**
	 * 取参数，获取流程：先系统设置，然后用户保存、数据库、配置文件
	 *
	 * @param key   关键字
	 * @param def   默认值
	 * @return 当前参数
	 */
	private String getConfigValue(String key, String def) {
		// Lookup order is config service, user prefs, PreferenceStore, then the properties file.
		// The first non-null value wins, and def is returned only when all four give null.
		WinnerApplication app = WinnerApplication.getInstance();
		String ret = app.getConfigService().getValue(key);
		if (ret == null) {
			if (userInfoPrefs == null) {
				userInfoPrefs = UserPrefs.getInstance(app);
			}
			ret = userInfoPrefs.getString(key, null);
		}
		if (ret == null) {
			if (configStore == null) {
				configStore = PreferenceStore.getInstance(app);
			}
			ret = configStore.getString(key);
		}
		if (ret == null) {
			if (properties == null) {
				properties = new Properties();
				InputStream fis = null;
				try {
					fis = SettingsStore.openConfigStream(app);
					properties.load(fis);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			String propertyValue = properties.getProperty(key);
			if (propertyValue != null) {
				try {
					// Properties.load reads bytes as ISO 8859-1, so re-encoding to those bytes and
					// decoding as UTF-8 recovers UTF-8 text. If this throws, ret stays null and
					// def is returned.
					ret = new String(propertyValue.getBytes("ISO8859-1"), "UTF-8");
				} catch (Exception e) {
				}
			}
		}

		if (ret != null) {
			return ret;
		}

		return def;
	}

	private void loadSites(String key) {
		// 读取配置
		String siteStr = getConfigValue(key, null);

		if (siteStr != null) {
			// Each comma-separated item becomes one entry; items that NetworkAddr cannot parse are
			// dropped silently.
			for (String addrStr : siteStr.split(",")) {
				try {
					NetworkAddr addr = new NetworkAddr(addrStr);
					siteEntries.add(new SiteSpeedEntry(this, addr));
				} catch (Exception e) {
				}
			}
		}
	}

	private void startTimeout() {
		timedOut = false;
		speedDone = false;
		// SPEED_LIMIT is in milliseconds, so timedOut is set after 5 seconds unless the task is
		// removed first.
		handler.postDelayed(timeoutTask, SPEED_LIMIT);
	}

	private NetworkMeasureListener speedListener = new SpeedMeasureListener(this);

	private void measureSpeed() {
		// A single site has nothing to rank, so the timeout is cancelled and the result is marked
		// done at once.
		if (siteEntries.size() == 1) {
			handler.removeCallbacks(timeoutTask);
			speedDone = true;
			return;
		}
		addrs = new ArrayList<NetworkAddr>();
		for (SiteSpeedEntry item : siteEntries) {
			addrs.add(item.getAddr());
		}

		// One callback is expected per address, and the listener finishes when this count reaches
		// zero.
		pendingCount = addrs.size();
		NetworkUtils.calNetworkSpeed(addrs, speedListener);
	}

	private void refreshSites() {

		loadSites("site_cm");
		loadSites("site_ct");
		loadSites("site_un");

		startTimeout();

		measureSpeed();
	}

	public String getBestSiteList() {

		// The mark id is saved here and written back after measuring, so any change made to it
		// during the measurement is undone.
		markId = DtkConfig.getInstance().getMarkId();

		refreshSites();

		// Spins until the listener finishes or the timeout task fires.
		while (!speedDone && !timedOut) {

		}

		// After a timeout the listener has not sorted, so entries are sorted by the speeds
		// recorded so far. Unmeasured entries keep Integer.MAX_VALUE and go last.
		if (timedOut) {
			Collections.sort(siteEntries);
		}

		DtkConfig.getInstance().setMarkId(markId);
		StringBuilder result = new StringBuilder();

		SiteSpeedEntry top;
		// The fastest entry comes first and the rest follow in random order, each removed as it is
		// appended. Example: A=30, B=80 and C unmeasured give "A,B,C" or "A,C,B".
		top = siteEntries.poll();

		if (top != null) {
			result.append(top.getAddr().getCompleteAddr() + ",");
			int size = siteEntries.size();
			while (size > 0) {
				int position = new Random().nextInt(size);
				result.append(siteEntries.get(position).getAddr().getCompleteAddr() + ",");
				siteEntries.remove(position);
				size--;
			}
		}

		// Drops the trailing comma; an empty site list yields an empty string.
		return result.length() == 0 ? "" : result.substring(0, result.length() - 1);

	}

	public void saveCurrentSite() {
		if (!locked) {
			String addr = NetworkGateway.getCurrentNetAddr();
			if (addr != null) {
				WinnerApplication.getInstance().getPreferences().saveValue("site_current", addr);
			}
		}
	}

	public void lockSite() {
		this.locked = true;
	}

	public void disableSiteSwitch() {
		lockSite();
		this.disabled = true;
		// Saving null clears the stored current site, in addition to locking further saves.
		WinnerApplication.getInstance().getPreferences().saveValue("site_current", null);
	}

	public boolean isDisabled() {
		return this.disabled;
	}
}
