/*
 * Holds runtime settings as ConfigItems keyed by name, plus a list of recently viewed stocks.
 * init() must run first. It registers each known key with a default, overrides defaults from a
 * properties stream, overlays values saved in the "runtime_config" SharedPreferences, rebuilds the
 * history and resets the change flag. Only registered names can be read or saved, and saveValue
 * updates both the item and the preferences. The watch list "my_stocks" is a comma-separated
 * string of "codeType-code" entries, which addStock and removeStock edit while setting
 * "mystock_change_jug" to "true".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

public class RuntimeConfig
{
	/**
	 * The set of keys is fixed by initDefaults. saveValue and both loaders ignore any other name.
	 */
	private HashMap<String, ConfigItem> configs = new HashMap<String, ConfigItem>();
	/**
	 * Entries are "codeType-code", oldest first, with at most 20 kept by addHistory.
	 */
	private ArrayList<String> history = new ArrayList<String>();
	private Context context;
	private ParamConfig app;

	public RuntimeConfig(WinnerApplication context) 
	{
		this.context = context;
		this.app = context.getConfigService();
	}

	/**
	 * Only keys already registered take a value from the stream, and it becomes the item's
	 * default, not its value. A stream that fails to open or load leaves the properties empty, so
	 * nothing changes.
	 */
	private void loadFromFile()
	{
		InputStream input = null;
		Properties properties = new Properties();
		try
		{
			input = SettingsStore.openConfigStream(this.context);
			properties.load(input);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null)
			{
				try
				{
					input.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		Enumeration<Object> keyNames = properties.keys();
		while (keyNames.hasMoreElements())
		{
			Object keyName = keyNames.nextElement();
			if (this.configs.containsKey(keyName))
			{
				String value = properties.getProperty(keyName.toString().trim());
				try
				{
					// Properties reads bytes as ISO-8859-1. Re-encoding to those bytes and
					// decoding them as UTF-8 recovers UTF-8 text from the file.
					value = new String(value.getBytes("ISO8859-1"), "UTF-8");
					ConfigItem config = (ConfigItem) this.configs.get(keyName);
					config.setDefaultValue(value.trim());
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Null defaults mark settings that are not set yet. isLoggedIn relies on user_telephone and
	 * user_cert starting as null.
	 */
	private void initDefaults()
	{
		this.configs.put("first_time", new ConfigItem("first_time", "true", 0, 1));
		this.configs.put("mystock_change_jug", new ConfigItem("mystock_change_jug", "false", 0, 1));
		this.configs.put("my_stocks", new ConfigItem("my_stocks", "", 0, 1));
		this.configs.put("my_accounts", new ConfigItem("my_accounts", null, 0, 1));
		this.configs.put("flow_history", new ConfigItem("flow_history", "0", 0, 1));
		this.configs.put("flow_reset_time", new ConfigItem("flow_reset_time", "无数据!", 0, 1));
		this.configs.put("user_telephone", new ConfigItem("user_telephone",
				null, 0, 1));
		this.configs.put("user_cert", new ConfigItem("user_cert", null, 0, 1));
		this.configs.put("phone_imei", new ConfigItem("phone_imei", "0000", 0, 1));
		this.configs.put("histroy_stocks", new ConfigItem("histroy_stocks", "",0, 1));
		this.configs.put("network_type", new ConfigItem("network_type", "tcp", 0, 1));
		this.configs.put("site_current", new ConfigItem("site_current", ParamConfig.EMPTY_VALUE, 0, 1));
		this.configs.put("site_type", new ConfigItem("site_type", String.valueOf(1), 0, 1));
		this.configs.put("site_select_show", new ConfigItem("site_select_show", "true", 0, 1));
		
		this.configs.put("my_sale_department", new ConfigItem("my_sale_department", null, 0, 1));

		this.configs.put("kline_set_ma1", new ConfigItem("kline_set_ma1", String.valueOf(5), 0, 1));
		this.configs.put("kline_set_ma2", new ConfigItem("kline_set_ma2", String.valueOf(10), 0, 1));
		this.configs.put("kline_set_ma3", new ConfigItem("kline_set_ma3", String.valueOf(30), 0, 1));

		this.configs.put("kline_index_macd1", new ConfigItem("kline_index_macd1", String.valueOf(12), 0, 1));
		this.configs.put("kline_index_macd2", new ConfigItem("kline_index_macd2", String.valueOf(26), 0, 1));
		this.configs.put("kline_index_macd3", new ConfigItem("kline_index_macd3", String.valueOf(9), 0, 1));

		this.configs.put("kline_index_rsi1", new ConfigItem("kline_index_rsi1", String.valueOf(6), 0, 1));
		this.configs.put("kline_index_rsi2", new ConfigItem("kline_index_rsi2", String.valueOf(12), 0, 1));
		this.configs.put("kline_index_rsi3", new ConfigItem("kline_index_rsi3", String.valueOf(24), 0, 1));

		this.configs.put("kline_index_wr1", new ConfigItem("kline_index_wr1", String.valueOf(14), 0, 1));
		this.configs.put("kline_index_wr2", new ConfigItem("kline_index_wr2", String.valueOf(28), 0, 1));

		this.configs.put("kline_index_kdj1", new ConfigItem("kline_index_kdj1", String.valueOf(9), 0, 1));
		this.configs.put("kline_index_kdj2", new ConfigItem("kline_index_kdj2", String.valueOf(3), 0, 1));
		this.configs.put("kline_index_kdj3", new ConfigItem("kline_index_kdj3", String.valueOf(3), 0, 1));

		this.configs.put("kline_index_psy1", new ConfigItem("kline_index_psy1", String.valueOf(12), 0, 1));
		this.configs.put("kline_index_psy2", new ConfigItem("kline_index_psy2", String.valueOf(6), 0, 1));
		this.configs.put("is_common_notice_switch_open", new ConfigItem("is_common_notice_switch_open", "true", 0, 1));
		this.configs.put("previous_notice_day", new ConfigItem("previous_notice_day", null, 0, 1));
		this.configs.put("key_home_notice_indexs", new ConfigItem("key_home_notice_indexs", "",0, 1));
		this.configs.put("disable_message_service", new ConfigItem("disable_message_service", "false", 0, 1));
		this.configs.put("key_system_text_size", new ConfigItem("key_system_text_size", "", 0, 1));
		this.configs.put("login_options", new ConfigItem("login_options", "", 0, 1));
		
		try 
		{
			// "phone" is the telephony service name. Any failure, such as a missing permission, is
			// swallowed and the default "0000" stays.
			String imei = ((TelephonyManager) this.context.getSystemService("phone")).getDeviceId();
			if ((imei != null) && (imei.length() > 0))
			{
				this.configs.get("phone_imei").setDefaultValue(imei);
			}
		}
		catch (Exception e) 
		{
		}
	}

	public void clearHistory()
	{
		if ((this.history == null) || (this.history.size() == 0))
		{
			return;
		}
		this.history.clear();
	}

	/**
	 * A name already present moves to the end without changing the size. A new name that pushes
	 * the list to 21 drops the oldest entry at index 0.
	 */
	public void addHistory(StockQuote stockInfo) 
	{
		String name = stockInfo.getCodeType() + "-" + stockInfo.getCode();
		if (this.history.contains(name))
		{
			this.history.remove(name);
		}
		this.history.add(name);
		if (this.history.size() > 20)
		{
			this.history.remove(0);
		}
	}

	/**
	 * Wrapping both sides in commas matches whole entries only. Example: temp "a,bb,c" and account
	 * "bb" give i = 2 in ",a,bb,c,", which is where "bb" starts in temp. The result is
	 * substring(0,1) + substring(4) = "a" + ",c" = "a,c". With i = 0 the account is first, so it
	 * and its comma are dropped.
	 */
	public void removeAccount(String account) 
	{
		String temp = getValue("my_accounts");
		int i = ("," + temp + ",").indexOf("," + account + ",");
		int len = account.length();
		if (i == -1)
		{
			return;
		}
		if (i == 0) {
			if (temp.length() == len)
			{
				temp = "";
			}
			else
			{
				temp = temp.substring(len + 1);
			}
		} else
		{
			temp = temp.substring(0, i - 1) + temp.substring(i + len);
		}

		saveValue("my_accounts", temp);
	}

	/**
	 * Null or unregistered names are ignored. commit() writes synchronously.
	 */
	public void saveValue(String name, String value) 
	{
		if (name != null && this.configs.containsKey(name)) 
		{
			ConfigItem item = this.configs.get(name);
			item.setValue(value);
			SharedPreferences preferences = this.context.getSharedPreferences("runtime_config", 0);

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(name, value);
			editor.commit();
		}
	}

	/**
	 * Removing first moves an existing entry to the end instead of duplicating it. A current value
	 * shorter than two characters is replaced rather than appended to, and trailing commas are
	 * trimmed before appending. Example: "1-600000" plus type 2, code "000001" gives
	 * "1-600000,2-000001".
	 */
	public boolean addStock(CodeInfo code) 
	{
		if (code == null) return false;

		removeStock(code.getCode());

		String val = getValue("my_stocks");
		int i = val.length();
		if (i > 1) 
		{
			while (val.endsWith(",")) val = val.substring(0, val.length() - 1);
			val = val + "," + code.getCodeType() + "-" + code.getCode();
		} else 
		{
			val = code.getCodeType() + "-" + code.getCode();
		}

		saveValue("my_stocks", val);
		saveValue("mystock_change_jug", "true");
		return true;
	}

	/**
	 * Every registered item's value becomes null, and every key in the "runtime_config" file is
	 * cleared, registered or not.
	 */
	public void clearPreferences() {
		SharedPreferences preferences = this.context.getSharedPreferences("runtime_config", 0);

		for (String key : this.configs.keySet()) {
			((ConfigItem) this.configs.get(key)).setValue(null);
		}
		SharedPreferences.Editor editor = preferences.edit();

		editor.clear();
		editor.commit();
	}

	/**
	 * Deletes the "type-code" entry of the code; a code that only ends another ("01398" in
	 * "601398") is no match. For "1-600000,2-000001", removing "000001" keeps "1-600000", and
	 * removing "600000" keeps "2-000001". The flag is set to "true" only when something matches.
	 */
	public boolean removeStock(String code) {
		String val = getValue("my_stocks");
		int index = (val + ",").indexOf("-" + code + ",");
		if (index == -1) return false;

		// The search matches the code with any type, and only its first occurrence. index is the
		// "-" of the match, lastIndexOf finds the comma ending the previous entry, and nextIndex
		// is the comma after the match.
		int temi = index;
		index = val.lastIndexOf(",", index);

		int nextIndex = val.indexOf(",", temi);
		String newVal = "";
		if (index != -1) 
		{
			newVal = newVal + val.substring(0, index);
		}
		if (nextIndex != -1) 
		{
			// Example: "1-600000,2-000001" without "600000" gives index -1 and nextIndex 8, moved
			// to 9 past the comma, so the result is "2-000001". Without "000001" the match is at
			// 10, index becomes 8 and nextIndex -1, so the result is "1-600000".
			if (index == -1) nextIndex += 1;
			newVal = newVal + val.substring(nextIndex);
		}
		saveValue("my_stocks", newVal);
		saveValue("mystock_change_jug", "true");
		return true;
	}

	public ArrayList<String> getHistory() 
	{
		return this.history;
	}

	/**
	 * Builds a map from code to type and ignores the type in the lookup. Entries that do not split
	 * into exactly two parts on "-" are skipped.
	 */
	public boolean containsStock(String code) 
	{
		String val = getValue("my_stocks");
		if (val.trim().length() == 0) {
			return false;
		}
		String[] myStocks = val.split(",");
		HashMap<String, String> hm = new HashMap<String, String>();
		String[] as;
		for (String s : myStocks) {
			as = s.split("-");
			if (as.length == 2) {
				hm.put(as[1], as[0]);
			}
		}
		return hm.get(code) != null;
	}

	public String getImei() {
		return getValue("phone_imei");
	}

	/**
	 * Unregistered names give null.
	 */
	public String getValue(String name) {
		ConfigItem config = (ConfigItem) this.configs.get(name);
		return config == null ? null : config.getValue();
	}

	/**
	 * Unregistered, null or empty values give false. Otherwise only a trimmed "true", in any case,
	 * gives true.
	 */
	public boolean getBoolean(String name)
	{
		ConfigItem config = (ConfigItem) this.configs.get(name);
		return config == null ? false : (!LicenseUtil.isEmpty((CharSequence) config.getValue())) ? Boolean.parseBoolean(config.getValue().trim()) : false;
	}

	/**
	 * Returns the entries in reverse of their stored order, so "a,b,c" gives [c, b, a].
	 */
	public String[] getAccounts() {
		String str = getValue("my_accounts");
		int i;
		if (str == null || str.length() == 0) {
			return null;
		}

		String[] accounts = str.split(",");
		int numAccounts = accounts.length;
		String[] newAccounts = new String[numAccounts];

		for (i = 0; i < numAccounts; i++) {
			newAccounts[i] = accounts[(numAccounts - i - 1)];
		}
		return newAccounts;
	}

	/**
	 * The name must be registered and hold a non-null value. Unparseable text is passed to
	 * LicenseUtil with 0 as the fallback.
	 */
	public int getInt(String name)
	{
		String val = ((ConfigItem) this.configs.get(name)).getValue().trim();
		int i = LicenseUtil.parseIntOrDefault(val, 0);
		return i;
	}

	/**
	 * An empty value splits into one empty string, not an empty array.
	 */
	public String[] getStocks() {
		String val = getValue("my_stocks");
		return val == null ? null : val.split(",");
	}

	public String getStockString() {
		return getValue("my_stocks");
	}

	public void setStocks(String stocks) {
		saveValue("my_stocks", stocks);
		saveValue("mystock_change_jug", "true");
	}

	/**
	 * Entries for which parseCodeInfo returns null are left out of the list.
	 */
	public ArrayList<CodeInfo> getStockInfos() {
		String[] stocks = getStocks();
		Log.d("RuntimeConfig", "MyStocks==null : " + (stocks == null));

		ArrayList<CodeInfo> stockList = new ArrayList<CodeInfo>();
		for (String s : stocks) {
			CodeInfo stock = LicenseUtil.parseCodeInfo(s);
			if (stock != null) {
				stockList.add(stock);
			}
		}
		return stockList;
	}

	public void setSystemTextSize(String value) {
		saveValue("key_system_text_size", value);
	}

	public String getUserCert() {
		return getValue("user_cert");
	}

	public String getUserTelephone() {
		return getValue("user_telephone");
	}

	/** The server keeps a registered user's watch list under the user's telephone number. */
	public String getMyStockGroupName() {
		return getUserTelephone();
	}

	/**
	 * The login options of the settings, each "branchNo,accountType", separated by ";"; null when none.
	 */
	public String[] getOptionArgs() {
		String val = getValue("login_options");
		return LicenseUtil.isEmpty(val) ? null : val.split(";");
	}

	/**
	 * Both values only need to be non-null, so empty strings still count as logged in.
	 */
	public boolean isLoggedIn() {
		return (getUserTelephone() != null) && (getUserCert() != null);
	}

	public boolean needsPerfectInfo() {
		return (!isLoggedIn())
				&& (WinnerApplication.getInstance().getConfigService()
						.getBoolean("perfect_user_info"));
	}

	/**
	 * The order matters. Both loaders touch only keys that initDefaults registered, saved values
	 * then take priority over file defaults, and loadHistory reads the merged "histroy_stocks".
	 * The last step also persists "false".
	 */
	public void init() 
	{
		initDefaults();
		loadFromFile();
		loadSavedValues();
		loadHistory();
		saveValue("mystock_change_jug", "false");
	}

	/**
	 * Replaces the in-memory list with the saved one, keeping its stored order.
	 */
	public void loadHistory() 
	{
		String val = getValue("histroy_stocks");
		this.history.clear();
		if ((val != null) && (!val.equals(""))) 
		{
			String[] stocks = val.split(",");
			for (int i = 0; i < stocks.length; i++)
			{
				this.history.add(stocks[i]);
			}
		}
	}

	protected void loadSavedValues() 
	{
		SharedPreferences preferences = this.context.getSharedPreferences("runtime_config", 0);

		for (String name : preferences.getAll().keySet()) 
		{
			if (this.configs.containsKey(name)) {
				String value = preferences.getString(name, null);
				if (value != null) 
				{
					((ConfigItem) this.configs.get(name)).setValue(value);
				}
			}
		}
	}

	/**
	 * Writes each registered item's getModifiedValue under its key in one commit.
	 */
	public void saveAll() 
	{
		SharedPreferences preferences = this.context.getSharedPreferences("runtime_config", 0);

		Collection<ConfigItem> items = this.configs.values();
		SharedPreferences.Editor editor = preferences.edit();
		for (ConfigItem item : items) 
		{
			editor.putString(item.getKey(), item.getModifiedValue());
		}
		editor.commit();
	}

	/**
	 * Example: ["1-600000", "2-000001"] becomes "1-600000,2-000001". The trailing comma is removed
	 * before saving, and an empty list saves "".
	 */
	public void saveHistory() 
	{

		StringBuffer sb = new StringBuffer();
		int len = this.history.size();
		for (int i = 0; i < len; i++) 
		{
			sb.append(this.history.get(i));
			sb.append(",");
		}
		if (sb.length() > 1) 
		{
			sb.deleteCharAt(sb.length() - 1);
		}
		saveValue("histroy_stocks", sb.toString());
	}

	/**
	 * The stored value holds id;name;address;telephone;location. Fewer fields end in a caught
	 * index error, keeping the fields already filled, and a null value gives null.
	 */
	public SaleDepartment getSaleDepartment() 
	{
		SaleDepartment bi = null;
		String val = getValue("my_sale_department");
		
		if (val == null) return bi;
		bi = new SaleDepartment();

		String[] datas = val.split("\\;");
		try {
			bi.id = datas[0];
			bi.name = datas[1];
			bi.address = datas[2];
			bi.telephone = datas[3];
			bi.location = datas[4];
		} catch (Exception localException) {
		}
		return bi;
	}

	/**
	 * An empty stored size falls back to the display's scaledDensity. Any other value must parse
	 * as a float.
	 */
	public float getTextSize() 
	{
		return "".equals(getValue("key_system_text_size")) ? context.getResources().getDisplayMetrics().scaledDensity : Float.parseFloat(getValue("key_system_text_size"));
	}
}
