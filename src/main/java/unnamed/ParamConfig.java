/*
 * Keeps the app's keyed settings in memory as ConfigItem objects and keeps them in step with three
 * stores: the parameter database (PreferenceStore), per-user preferences (UserPrefs) and a
 * properties-style settings store (SettingsStore). initialize() builds the table in layers.
 * Built-in defaults come first, then the bundled config stream and the device IMEI as new
 * defaults, then stored user and database values, then properties values, and each later layer
 * wins. Readers use getValue, getBoolean and getTimeout, while setValue writes and persists at
 * once by the item's store type and properties flag. handleEvent takes server replies: a version
 * reply fills version_server, and a parameter update stores rows, runs deferred version saves,
 * then reloads this table and the application's managers.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 配置参数类
 */
public class ParamConfig {

  /**
   * Used only to reach the stores and the telephony service; it is set once in the constructor.
   */
  private Context context;

  /**
   * Items built with this start with a null default, so getValue returns null for them until a
   * store, the config file or the server supplies a value.
   */
  public static final String EMPTY_VALUE = null;
  /**
   * Only keys put here by initDefaults are ever read or written. loadConfigFile, reloadFromDb,
   * loadFromPropertiesStore and setValue all skip any key that is not already present.
   */
  private HashMap<String, ConfigItem> items = new HashMap<String, ConfigItem>();
  /**
   * Used as a set, so the mapped values are ignored. Values for these keys lose their CR and LF
   * characters when loaded from user prefs or the database and on every getValue. It is filled
   * only in initialize().
   */
  private HashMap<String, String> singleLineKeys = new HashMap<String, String>();
  
  /**
   * Set to true when the first parameter-update event arrives and never reset in this class.
   */
  private boolean paramsUpdated;

  /**
   * Created with the object and given a reference back to it.
   */
  Handler handler = new ParamConfigHandler(this);

  /**
   * 构造函数
   * @param context
   */
  public  ParamConfig (Context context) {
    // Only stores the context; the item table stays empty until initialize() runs.
    this.context = context;
    
  }
  
  /**
   * 将配置参数存入数据库
   * @param store 数据库
   * @param key the key of specified config item
   */
  final void storeGroupParam(PreferenceStore store, String key, String showname, int group, String type, String marketType, String enable)  {
    // Upsert keyed by key, group and type: a missing row is inserted and an existing one is
    // updated, so repeating a call with the same triple does not add rows.
    if (store.queryGroupParam(key, group, type) == null) {
      store.insertGroupParam(key, group, showname, type, marketType, enable);
    } else {
      store.updateGroupParam(key, group, showname, type, marketType, enable);
    }
  }

  /**
   * 将键、键值存入数据库
   * @param store 数据库
   * @param key the key of specified config item
   * @param value value of the key
   * @param desc desc of the config item
   */
  final void storeParam(PreferenceStore store, String key, String value, String desc) {
    // Chooses insert or update by whether the store already returns a value for the key, so the
    // same key can be written repeatedly without duplicating rows.
    if (store.getString(key) == null) {
      store.insertParam(key, value, desc);
    } else {
      store.updateParam(key, value, desc);
    }
  }
  /**
   * Builds the built-in table. Every item gets its key, a default and two ints; how ConfigItem's
   * constructor uses those ints is up to that class. The last pair is 0,0 for most items and 0,1
   * for the market lists, home indexes and trade settings.
   */
  private void initDefaults() {
    items.put("version", new ConfigItem("version", "0", 0, 0));
    items.put("version_server", new ConfigItem("version_server", EMPTY_VALUE, 0, 0));
    items.put("phone_imei", new ConfigItem("phone_imei", EMPTY_VALUE, 0, 0));
    items.put("home_info_no", new ConfigItem("home_info_no", "我的自选-8,众家论市-4050,全球股指-4060", 0, 0));
    items.put("marquee", new ConfigItem("marquee", null, 0, 0));
    items.put("keyboard_futures", new ConfigItem("keyboard_futures", "0:A-B-M-Y-C-L-P-V-J,1:SR-TA-CF-WS-WT-ER-RO-ME,2:CU-AL-ZN-RU-FU-AU-RB-WR-PB,3:IF", 0, 0));
    items.put("version_client", new ConfigItem("version_client", "5.3.4.13", 0, 0));
    items.put("c_update_sug_ver", new ConfigItem("c_update_sug_ver", "1.0.0.0", 0, 0));
    items.put("c_update_force_ver", new ConfigItem("c_update_force_ver", null, 0, 0));
    items.put("c_update_url", new ConfigItem("c_update_url", "http://www.update.example/client/tzyj5.0.apk", 0, 0));
    items.put("c_update_str", new ConfigItem("c_update_str", "有版本更新", 0, 0));
    items.put("network_timeout", new ConfigItem("network_timeout", "15", 0, 0));
    items.put("version_site", new ConfigItem("version_site", "0", 0, 0));
    items.put("site_cm", new ConfigItem("site_cm", EMPTY_VALUE, 0, 0));
    items.put("site_ct", new ConfigItem("site_ct", EMPTY_VALUE, 0, 0));
    items.put("site_un", new ConfigItem("site_un", EMPTY_VALUE, 0, 0));
    items.put("sale_department_available", new ConfigItem("sale_department_available", "true", 0, 0));
    items.put("homeaffiche", new ConfigItem("homeaffiche", "2012-10-12,N,11,", 0, 0));
    items.put("sale_department_available", new ConfigItem("sale_department_available", "true", 0, 0));
    items.put("show_mystock_info", new ConfigItem("show_mystock_info", "true", 0, 0));
    items.put("about",
        new ConfigItem(
            "about",
            "本产品由示例科技有限公司提供技术支持和客服热线。欢迎使用者访问本网站：www.vendor.example，并提出产品的改进建议，以及获取本产品的最新信息及其他产品信息.",
            0, 0));
    items.put("page_indexs", new ConfigItem("page_indexs",
        "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4608-2A01,4352-1B0012,4352-1B0011,4352-1B0013,4352-1A0002,4608-2C01,4352-1A0003,4608-399006,4608-2C02,4608-2C03,4352-1B0300,4352-1B0007,4608-399004,4352-1B0905,4608-399009,4608-399010,4608-399344,4608-399011,4608-399628,4608-399630,4608-399629,4608-399631", 0, 0));
    items.put("zz_indexs", new ConfigItem("zz_indexs", "4352-1B0300,4352-1B0903,4352-1B0905,4352-1B0906,4352-1B0914,4352-1B0902,4352-1B0922", 0, 0));
    items.put("sz_indexs", new ConfigItem("sz_indexs", "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4352-1B0012,4352-1B0011,4352-1B0013", 0, 0));
    items.put("reg_help", new ConfigItem("reg_help", "获取验证码后,您将收到一条包含验证码的短信,该信息免费.", 0, 0));
    items.put("reg_help_sms", new ConfigItem("reg_help_sms", "获取验证码后,您将收到一条包含验证码的短信,该信息免费.", 0, 0));
    items.put("reg_recommend", new ConfigItem("reg_recommend", "true", 0, 0));
    items.put("reg_no", new ConfigItem("reg_no", "1:10086:11,2:10010:11,3:10000:11", 0, 0));
    items.put("reg_support", new ConfigItem("reg_support", "2", 0, 0));
    items.put("reg_protect_time", new ConfigItem("reg_protect_time", "0", 0, 0));
    items.put("sercices_telephone", new ConfigItem("sercices_telephone", "0000-00000000", 0, 0));
    items.put("serveices_help", new ConfigItem("serveices_help", "欢迎拨打客服，选择选择以下客服热线我们将帮您拨打至客服中心，若拨打无法成功，请您手动拨打该热线，感谢您的合作！", 0, 0));
    items.put("copy_right", new ConfigItem("copy_right", "示例科技有限公司", 0, 0));
    items.put("disclaimer",
        new ConfigItem(
            "disclaimer",
            "\t\t\t本着对投资者负责的态度，本软件在此郑重提醒投资者，本软件是指用户通过无线互联网络，用手机等无线终端进行行情浏览，自行下达交易指令、获取成交结果及其他相关资讯的一种服务方式。\n\n\t\t\t投资者在得到服务的同时存在着以下风险：由于无线通信网、互联网上存在被恶意攻击、感染病毒的可能性，无线通信网、互联网服务器可能会出现故障及其他不可预测因素，交易指令可能会出现中断、停顿、延迟、数据错误等情况；行情信息及其他信息可能会出现错误或者延迟；手机内的交易、资讯信息及相关信息可以能被他人获知，投资者必须谨慎。",
            0, 0));

    items.put("perfect_user_info", new ConfigItem("perfect_user_info", "false", 0, 0));
    items.put("list_size", new ConfigItem("list_size", "20", 0, 0));
    items.put("is_forbidden_reg", new ConfigItem("is_forbidden_reg", "false", 0, 0));
    items.put("splash_out_time", new ConfigItem("splash_out_time", "30", 0, 0));
    items.put("refresh_time", new ConfigItem("refresh_time", "5", 0, 0));
    items.put("advertisement", new ConfigItem("advertisement", "2,http://www.portal.example,投资赢家", 0, 0));
    items.put("desktop_weburl", new ConfigItem("desktop_weburl", "http://wap.qq.com", 0, 0));
    items.put("splash_text_color", new ConfigItem("splash_text_color", "ffffff", 0, 0));
    items.put("home_index_show_mode", new ConfigItem("home_index_show_mode", "0", 0, 0));
    items.put("message_center_server", new ConfigItem("message_center_server", "203.0.113.1:7001", 0, 0));
    items.put("message_center_mode", new ConfigItem("message_center_mode", "1", 0, 0));

    // From here the fourth constructor argument changes from 0 to 1, for the home index list and
    // the trade entries below.
    items.put("home_indexs", new ConfigItem("home_indexs",
        "4352-1A0001,4608-2A01,4352-1A0002,4608-399005,4608-399006,4352-1B0300,17665-IF0001", 0, 1));
    items.put("entrust_way_secu", new ConfigItem("entrust_way_secu", "8", 0, 1));
    items.put("entrust_way_futs", new ConfigItem("entrust_way_futs", "8", 0, 1));
    items.put("entrust_way_margin", new ConfigItem("entrust_way_margin", "8", 0, 1));
    items.put("network_ssl_timeout", new ConfigItem("network_ssl_timeout", "10", 0, 1));
    items.put("trade_timeinterval", new ConfigItem("trade_timeinterval", "600", 0, 1));
    items.put("trade_secu_safety", new ConfigItem("trade_secu_safety", "1", 0, 1));
    items.put("trade_futs_safety", new ConfigItem("trade_futs_safety", "1", 0, 1));
    items.put("trade_margin_safety", new ConfigItem("trade_margin_safety", "1", 0, 1));
    items
        .put(
            "trade_secu_logininput",
            new ConfigItem(
                "trade_secu_logininput",
                "资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D,用户账号:1:0",
                0, 1));
    items.put("trade_futs_logininput", new ConfigItem("trade_futs_logininput", "资金账号:1:0", 0, 1));
    items.put("trade_margin_logininput", new ConfigItem("trade_margin_logininput", "资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D", 0, 1));
    items.put("trade_secu_centertrade", new ConfigItem("trade_secu_centertrade", "true", 0, 1));
    items.put("trade_futs_centertrade", new ConfigItem("trade_futs_centertrade", "true", 0, 1));
    items.put("trade_margin_centertrade", new ConfigItem("trade_margin_centertrade", "true", 0, 1));
    items.put("trade_electronic_contract", new ConfigItem("trade_electronic_contract", null, 0, 0));
    items.put("trade_cash_financial_contract", new ConfigItem("trade_cash_financial_contract", null, 0, 0));
    items.put("econtract_cancel_prompt", new ConfigItem("econtract_cancel_prompt", "", 0, 0));
    items.put("econtract_prefund_prompt", new ConfigItem("econtract_prefund_prompt", "", 0, 0));
    items.put("fund_super_danger_prompt", new ConfigItem("fund_super_danger_prompt", "", 0, 0));
    items.put("trade_enable_delist", new ConfigItem("trade_enable_delist", "false", 0, 0));

    items.put("trade_forbidden_sign", new ConfigItem("trade_forbidden_sign", "", 0, 0));
    items.put("fund_riskevaluation_url", new ConfigItem("fund_riskevaluation_url", "https://www.broker.example/broker/jy/tzzyd/ipfxcp/login.jsp", 0, 0));
    items.put("fund_riskevaluation_type", new ConfigItem("fund_riskevaluation_type", "0", 0, 0));
    items.put("fund_dividend_flag", new ConfigItem("fund_dividend_flag", "0", 0, 0));
    // Integer.toString(0) yields the text "0", the same as the plain "0" literals used elsewhere.
    items.put("trade_bjhg_entrust_mode", new ConfigItem("trade_bjhg_entrust_mode", Integer.toString(0), 0, 0));
    items.put("trade_more_seat", new ConfigItem("trade_more_seat","false", 0, 0));
    items.put("fundrule_clientlevel", new ConfigItem("fundrule_clientlevel", "", 0, 0));
    items.put("fund_risk_never_done", new ConfigItem("fund_risk_never_done","0", 0, 0));
    items.put("bjhg_history_query_time_show", new ConfigItem("bjhg_history_query_time_show","false", 0, 0));
    items.put("bjhg_entrust_date", new ConfigItem("bjhg_entrust_date","", 0, 0));
    items.put("menu_etf_name", new ConfigItem("menu_etf_name","货币基金", 0, 0));
    items.put("etc_agreement_right_tag", new ConfigItem("etc_agreement_right_tag","e", 0, 0));
    items.put("etc_agreement_doc_details", new ConfigItem("etc_agreement_doc_details","", 0, 0));
    items.put("margin_guarantee_submit", new ConfigItem("margin_guarantee_submit",Integer.toString(0), 0, 0));
    items.put("margin_guarantee_back", new ConfigItem("margin_guarantee_back",Integer.toString(0), 0, 0));
    items.put("margin_moneydebit_detail", new ConfigItem("margin_moneydebit_detail",Integer.toString(0), 0, 0));
    items.put("margin_stockdebit_detail", new ConfigItem("margin_stockdebit_detail",Integer.toString(0), 0, 0));
    items.put("margin_money_pay_back_way", new ConfigItem("margin_money_pay_back_way","0,0,0,0", 0, 0));
    items.put("fund_new_rule", new ConfigItem("fund_new_rule",Integer.toString(0), 0, 0));    
    // Each list entry has the form name-0xCODE and entries are separated by commas. futures_market
    // also groups entries with '#' and a 'label:' prefix. These keys are in singleLineKeys, so
    // line breaks stored with them are removed on load and read.
    items.put("sort_market", new ConfigItem("sort_market","沪深A股-0x1301,创业板-0x120d,中小板-0x1206,上证指数-0x1100,上证B股-0x1102,上证债券-0x1103,上证基金-0x1104,上证ETF-0x1109,上证其他-0x110f,深证指数-0x1200,深证B股-0x1202,深证债券-0x1203,深证基金-0x1204,LOF基金-0x1208,深证ETF-0x1209,深证其他-0x120f",0, 1));
    items.put("futures_market", new ConfigItem("futures_market","股指期货:股指期货-0x4501,国债期货-0x4504#上海:上海市场-0x4200,上海金属-0x4201,上海橡胶-0x4202,上海能源-0x4203,螺纹钢-0x4204,上海黄金-0x4205,铅期货-0x4206,白银期货-0x4207,上海其他-0x420f#大连:大连市场-0x4100,大连豆类-0x4101,大连玉米-0x4102,大连豆油-0x4106,聚乙烯-0x4107,棕榈油-0x4108,聚氯乙烯-0x4109,焦炭-0x410b#郑州:郑州市场-0x4300,郑州小麦-0x4301,郑州棉花-0x4302,郑州白糖-0x4303,PTA-0x4304,菜籽油-0x4305,早籼稻-0x4306,甲醇-0x4307,新麦-0x4308",0, 1));
    items.put("hk_market", new ConfigItem("hk_market","港指-0x2300,主板-0x2103,创业板-0x2200,A/H对照-0x0001,债券-0x2101,股票-0x2103,信托-0x2104,Warrant-0x2105,ETS-0x2500,NTSD-0x2400",0, 1));
    items.put("dde_market_type", new ConfigItem("dde_market_type","自选股-0x00,沪深A股-0x1301,上证A股-0x1101,深证A股-0x1201,创业板-0x120d,中小板-0x1206",0, 1));
    items.put("block_market_type", new ConfigItem("block_market_type","地域板块-0xa501,概念板块-0xa502,证监会行业板块-0xa503,行业板块-0xa504,指数板块-0xa505",0, 1));
    items.put("exit_market_type", new ConfigItem("exit_market_type","上证退市-上证退市整理板,上证风险-上证风险警示板,深证退市-深证退市整理板",0, 1));
    items.put("web_url_home", new ConfigItem("web_url_home", "file:///android_asset/www/fzzq/ANDROID/index/index.html", 0, 0));
    items.put("web_url_info", new ConfigItem("web_url_info", "file:///android_asset/www/fzzq/ANDROID/info/index.html", 0, 0));
    items.put("show_type_home", new ConfigItem("show_type_home", String.valueOf(0), 0, 0));
    items.put("show_type_info", new ConfigItem("show_type_info", String.valueOf(0), 0, 0));
    items.put("web_server_addrs", new ConfigItem("web_server_addrs", "http://203.0.113.1:11351/Info_Center", 0, 0));
    items.put("web_evaluation_url", new ConfigItem("web_evaluation_url", "", 0, 0));
    items.put("advertisement_web", new ConfigItem("advertisement_web", "", 0, 0));
    items.put("app_type", new ConfigItem("app_type", "tzyj", 0, 0));
    items.put("setting_tradesite_show", new ConfigItem("setting_tradesite_show", "false", 0, 0));
    items.put("setting_quotesite_show", new ConfigItem("setting_quotesite_show", "false", 0, 0));

    items.put("special_block_sh_s", new ConfigItem("special_block_sh_s", "签署协议请点 “确定”，不签请点“取消”。", 0, 0));
    items.put("special_block_sh_z", new ConfigItem("special_block_sh_z", "签署协议请点 “确定”，不签请点“取消”。", 0, 0));
    items.put("special_block_sz_s", new ConfigItem("special_block_sz_s", "签署协议请点 “确定”，不签请点“取消”。", 0, 0));
    items.put("special_block_sz_z", new ConfigItem("special_block_sz_z", "签署协议请点 “确定”，不签请点“取消”。", 0, 0));
    items.put("margin_credit_debt_ishistory", new ConfigItem("margin_credit_debt_ishistory", "false", 0, 0));
    items.put("margin_finish_contract_ishistory", new ConfigItem("margin_finish_contract_ishistory", "false", 0, 0));
    
    // Both start null and change only through stores or setValue.
    items.put("quote_init_date", new ConfigItem("quote_init_date", null, 0, 0));
    items.put("quote_init_data", new ConfigItem("quote_init_data", null, 0, 0));
    items.put("dtk_heartbeart_time", new ConfigItem("dtk_heartbeart_time", "600", 0, 0));
  }

  /**
   * Reads the bundled config stream into Properties. A failure while opening or loading is printed
   * and leaves properties empty or partial, so the built-in defaults stay for the missing keys.
   */
  private void loadConfigFile() {
    Properties properties = new Properties();
    InputStream in = null;
    try {
      //加载配置文件
      in = SettingsStore.openConfigStream(context);     
      properties.load(in);     
    } catch (Exception e) {
      e.printStackTrace();      
    } finally {
      // Closing in finally releases the stream even when load throws; a failure to close is only
      // printed.
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    
   // Keys present in the file but absent from items are ignored. Properties returns Object keys,
   // but they are Strings here, so containsKey matches them directly.
   Enumeration<?> keys = properties.keys();
   while(keys.hasMoreElements()) {
     Object key =  keys.nextElement();
      if (items.containsKey(key)) {
        try {
          // Properties.load on an InputStream decodes bytes as ISO-8859-1. Encoding back to
          // ISO-8859-1 restores the raw file bytes, and decoding them as UTF-8 gives the real
          // text. For example, a Chinese character stored as three UTF-8 bytes loads as three
          // Latin-1 chars and comes back out as one character.
          String s = new String(properties.getProperty(key.toString().trim()).getBytes("ISO8859-1"),"UTF-8");
          // The trimmed file value replaces the built-in default rather than the current value.
          items.get(key).setDefaultValue(s.trim());          
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
    } 
   // getDeviceId can throw, for example a SecurityException when the phone-state permission is
   // missing. Any exception is swallowed, so phone_imei keeps its null default.
   try {
     //读取手机IMEI
     TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
     String imei = tm.getDeviceId();
     // Only a non-empty IMEI replaces the default.
     if (imei != null && imei.length() > 0) {
       items.get("phone_imei").setDefaultValue(imei);
     }
   } catch (Exception e) {
   }
   
  }

  /**
   * Returns null for an unknown key or a null value. For single-line keys the stripping runs on
   * every read, so "a-0x1,\r\nb-0x2" comes back as "a-0x1,b-0x2".
   */
  public String getValue(String key) {
    String value = null;
    ConfigItem item;
    item = items.get(key);
    if (item != null && item.getValue() != null) {
      value = item.getValue();
     
      if (singleLineKeys.containsKey(key)) {
        value = value.replace("\r", "");
        value = value.replace("\n", "");
      }    
    }
    return value;
  }

  /** The home notice is on while the server's config carries one ("homeaffiche"). */
  public boolean isHomeNoticeEnabled() {
    return !LicenseUtil.isEmpty(getValue("homeaffiche"));
  }

  /**
   * Builds the market code from the app type: "stock" adds "s" and "future" adds "f", so both give
   * "sf" and neither falls back to "s". It then sends the local version with the stored versions
   * for groups 3 and 4 through TradeQuoteRequests with updateHandler.
   */
  public void checkVersion(Handler updateHandler) {
    PreferenceStore store = PreferenceStore.getInstance(context);
    String version_market = store.getVersion(3);
    String version_site = store.getVersion(4);
    String market = "";
    String site = WinnerApplication.getInstance().getManager().getAppType();
    if (site.indexOf("stock") != -1) {
      market += "s";
    }
    if (site.indexOf("future") != -1) {
      market += "f";
    }
    if (market.length() == 0) {
      market = "s";
    }
    TradeQuoteRequests.sendParamUpdate(getValue("version"), version_market, version_site, market, updateHandler);
  }

  public void handleEvent(INetworkEvent event) {

    // Function 204 carries version rows. Only the first row with a non-empty version is kept, and
    // setValue both updates and persists version_server.
    if (204 == event.getFunctionId()) {// 版本号信息
      MacsQueryVersionPacket packet = new MacsQueryVersionPacket(event.getMessageBody());
      packet.beforeFirst();
      while (packet.nextRow()) {
        String versionString = packet.getDataset().getString("version");
        if ((versionString != null) && (versionString.length() > 0)) {
          setValue("version_server", versionString);
          break;
        }
      }

    } else if (300 == event.getFunctionId()) { // 进行参数更新处理

      // Set before any row is read, so it stays true even if processing fails partway.
      this.paramsUpdated = true;
      MacsParamUpdatePacket packet = new MacsParamUpdatePacket(event.getMessageBody());
      packet.beforeFirst();
      PreferenceStore store = PreferenceStore.getInstance(context);

      // 存放延后执行的保存任务
      ArrayList<Runnable> saveTasks = new ArrayList<Runnable>();

      // Version rows are queued rather than saved at once, so a new version is written only after
      // every other row of the packet has been stored. If a row throws first, no version is saved.
      boolean siteUpdate = false;
      while (packet.nextRow()) {
        long group = packet.getGroup();
        // Group 1 holds general parameters. Keys are trimmed and lowercased so they match the
        // lowercase keys in items when reloadFromDb reads them back.
        if (group == 1) {

          String key = packet.getKey().trim().toLowerCase();
          Log.d("ParamConfig", key);
          LogUtils.logParam(packet.getKey(), packet.getValue());
          if ("version".equals(key)) {
            String version = packet.getValue();
            saveTasks.add(new VersionSaveTask(this, store, version));
          } else {
            storeParam(store, key, packet.getValue(), "");
          }

        } else if (group == 2) { // 节点信息
          LogUtils.logParam(packet.getKey(), packet.getValue());

          String key = packet.getKey().trim().toLowerCase();
          Log.d("ParamConfig2", key);
          if ("version".equals(key)) {
            String version = packet.getValue();
            saveTasks.add(new VersionSiteSaveTask(this, store, version));
          } else {
            storeParam(store, key, packet.getValue(), "");
          }

          if (key.equals("site_cm") || key.equals("site_ct") || key.equals("site_un")) {
            siteUpdate = true;
          }
        } else if (group == 3 || group == 4) {
          String key = packet.getKey().trim().toLowerCase();
          Log.d("ParamConfig3,4", key);
          // 增量同步版本
          LogUtils.logParam(packet.getKey(), packet.getValue());
          if (key.startsWith("version")) {
            saveTasks.add(new StockSyncTask(this, store, packet.getShowName(), (int) group, packet.getType(), packet.getMarketType(), packet.getValue()));
          }
          else
          {
            storeGroupParam(store, key, packet.getShowName(), (int) group, packet.getType(), packet.getMarketType(), packet.getEnable());
          }
        }
      }
      // 执行保存任务
      for (Runnable task : saveTasks) {
        task.run();
      }
      // Called at most once per packet, however many site keys it held.
      if (siteUpdate) {
        ParamCacheManager.getInstance().disableSiteSwitch();
      }
      // Values are reloaded before the managers reload theirs, so the function, system and trade
      // settings read the values just stored rather than the old ones.
      reloadFromDb();
      WinnerApplication.getInstance().getService().loadFromDatabase();
      WinnerApplication.getInstance().getManager().loadFromDatabase();
      WinnerApplication.getInstance().getDataHandler().loadEntrustWays();
    }
  }

  /**
   * Ignores null or unknown keys. The item's modified value, not the raw argument, is persisted.
   * Store type 0 goes to the database upsert and 1 to UserPrefs, and properties flag 1 also writes
   * SettingsStore and saves it immediately.
   */
  public void setValue(String key, String value) {
    if ((key != null) && items.containsKey(key) ) {
      ConfigItem item = items.get(key);
      item.setValue(value);
      if (item.getStoreType() == 0) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        storeParam(store, item.getKey(), item.getModifiedValue(), "");
      } else if (item.getStoreType() == 1) {
        UserPrefs store = UserPrefs.getInstance(context);
        store.putString(item.getKey(), item.getModifiedValue());
      }
      if (item.getPropertiesFlag() == 1){
        SettingsStore store=SettingsStore.getInstance();
        store.put(item.getKey(), item.getModifiedValue());
        store.save();
      }
    }
  }

  /**
   * Tells whether a parameter update has arrived since this object was built.
   */
  public boolean isParamsUpdated() {
    return paramsUpdated;
  }

  /**
   * 根据参数key取得配置项值，用于设置网络连接超时时间
   * 若key为超时或时间间隔类参数，将值乘1000
   * @param key the key of specified config item
   * @return the specified value, as milliseconds for time keys
   */
  public int getTimeout(String key) {
    // The five time keys are stored in seconds and returned in milliseconds, so network_timeout
    // "15" gives 15000. Other keys return the parsed number as is, and text that does not parse
    // gives 0. The key must exist in items with a non-null value.
    int multi=1;
    if(key.equals("network_timeout")||key.equals("network_ssl_timeout")||key.equals("refresh_time")||key.equals("trade_timeinterval")||key.equals("dtk_heartbeart_time"))
    {
      multi=1000;
    }
    return LicenseUtil.parseIntOrDefault(items.get(key).getValue().trim(), 0) * multi;
  }
  
  /**
   * Call once before reading values. singleLineKeys is filled before reloadFromDb so stored values
   * get stripped. Defaults come before the config file because loadConfigFile only touches
   * existing keys, and properties load last so they win over user prefs and the database.
   */
  public void initialize() {
    singleLineKeys.put("sort_market", "");
    singleLineKeys.put("hk_market", "");
    singleLineKeys.put("futures_market", "");
    singleLineKeys.put("dde_market_type", "");
    singleLineKeys.put("block_market_type", "");
    initDefaults();
    loadConfigFile();
    reloadFromDb();
    loadFromPropertiesStore();
  }
  
  /**
   * 从用户配置和数据库重新加载配置参数
   */
  public void reloadFromDb() {
    // User prefs are applied first and the database second, so a key present in both ends with the
    // database value.
    UserPrefs userStore = UserPrefs.getInstance(context);

    for (String key : userStore.getAll().keySet()) {
      if (items.containsKey(key)) {
        // A null user value is skipped, keeping whatever the earlier layers set.
        String value = userStore.getString(key, null);
          // 处理直接返回nil的场景
          if (value != null) { // 非空
            if (singleLineKeys.containsKey(key)) {
              value = value.replace("\r", "");
              value = value.replace("\n", "");
            }
            items.get(key).setValue(value);
          }
      }
    }  
    Cursor cursor = PreferenceStore.getInstance(context).queryAllParams();

    // With no cursor the database layer is skipped, but the user values already applied remain.
    if (cursor == null) {
      return;
    }

    // moveToFirst positions the cursor for the do-while, and the count check keeps an empty result
    // from reading a row. Column 0 is the key and column 1 the value.
    cursor.moveToFirst();
    if ((cursor.getCount() > 0) && (cursor.getColumnCount() > 0)) {
      do {
        String key = cursor.getString(0);        
        if (items.containsKey(key)) {
          String value = cursor.getString(1);         
          if (singleLineKeys.containsKey(key)) {
            value = value.replace("\r", "");
            value = value.replace("\n", "");
          }
          items.get(key).setValue(value);          
        }
      } while (cursor.moveToNext());
    }
    // The cursor is closed whether or not any rows were read.
    cursor.close();
  }
  

  /**
   * 以key读取布尔型配置项
   * @param key the key of specified config item
   * @return 配置项的布尔值
   */
  public boolean getBoolean(String key){
    // Boolean.parseBoolean gives true only for "true" in any case. Any other text, such as "1" or
    // "yes", gives false.
    String value = items.get(key).getValue().trim();
    
    //值为空时返回false
    if (value==null) {
     return false;
    }else{
      return Boolean.parseBoolean(value);
    }
  }
  
  /**
   * 将属性配置文件中的配置表存入内存
   */
  public void loadFromPropertiesStore() {

    // Overrides items with SettingsStore values, skipping unknown keys and null values. No
    // line-break stripping happens here, but getValue still strips single-line keys on read.
    Map<String,String> map = SettingsStore.getInstance().getAll();
    for (String key:map.keySet()){
      if (items.containsKey(key)) {
        String value = map.get(key);        
        if (value != null) {
          items.get(key).setValue(value);
        }
      }
    }
  }
  
  /**
   * 保存所有数据
   * 将内存中数据入数据库
   */
  public void saveAll() {
    // Writes only items whose modified value is non-null, routed by store type and properties flag
    // the same way as setValue.
    PreferenceStore store = PreferenceStore.getInstance(context);
    UserPrefs upstore = UserPrefs.getInstance(context);
    SettingsStore settings=SettingsStore.getInstance();
    for (ConfigItem item : items.values()) {
      if (item.getModifiedValue() != null) {
        if (item.getStoreType() == 0) {
          storeParam(store, item.getKey(), item.getModifiedValue(), "");
        } else if (item.getStoreType() == 1) {
          upstore.putString(item.getKey(), item.getModifiedValue());          
        }
        if(item.getPropertiesFlag()==1){
          settings.put(item.getKey(), item.getModifiedValue());
        }
      }
    }
    // SettingsStore is saved once after the loop instead of once per item, and is saved even when
    // nothing was written.
    settings.save();
  }

  /**
   * Empties the database and user prefs only. SettingsStore and the in-memory items keep their
   * current values until the next reload.
   */
  public void clearAll() {
    PreferenceStore store = PreferenceStore.getInstance(context);
    UserPrefs ustore = UserPrefs.getInstance(context);
    store.clear();
    ustore.clear();
  }

}
