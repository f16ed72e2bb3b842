/*
 * Bridges a hybrid web page to the native app in two ways: named actions called from script, and
 * intercepted URL loads. execute dispatches on the action name. UI changes are posted to the
 * activity's UI thread, and other actions read or write config, open pages, report client and
 * account data, or start quote requests. For the two quote actions it stores the callback id and
 * returns NO_RESULT with the callback kept, so quoteListener can answer later. The static
 * accessors give that handler the plugin's callback id, lock, request map and stock tag.
 * onOverrideUrlLoading handles "hspage" URLs by opening native screens or a popup.
 */
package com.wellebex.winner.application.hybrid;

import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;
import com.wellebex.winner.application.base.WinnerApplication;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TitleTextUpdater;
import unnamed.MainDownLayoutShower;
import unnamed.MainDownLayoutHider;
import unnamed.MarqueeLayoutShower;
import unnamed.MarqueeLayoutHider;
import unnamed.ProgressDialogShower;
import unnamed.ProgressDialogHider;
import unnamed.HtmlPageCallback;
import unnamed.WinnerPluginEventHandler;
import unnamed.TradeAccountManager;
import unnamed.AccountInfo;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;
import unnamed.ActivityNavigator;
import unnamed.ResourceCipher;
import unnamed.NetworkEventHandler;
import unnamed.LicenseUtil;
import unnamed.HomeIndexView;
import unnamed.ActivityLauncher;
import unnamed.InfoContentPopup;

/**
 * Holds per-page state shared between execute and the quote event handler, which reads it through
 * the static accessors below.
 */
public class WinnerFramePlugin extends Plugin
{
  private final String schemeName = "hspage";
  private final String httpScheme = "http";
  private final String httpsScheme = "https";
  private final String ftpScheme = "ftp";
  private final String openAuthority = "open";
  private final String refAuthority = "ref";
  private final String browseOperation = "browse";
  private final String colligateOperation = "colligate";
  private final String trendOperation = "trend";
  private final String infoContentOperation = "info_content";
  private final String appTypeParam = "apptype";
  private final String macParam = "mac";
  private final String versionParam = "version";
  /**
   * Stays null until the first queryStockInfo or getStocksQuote call. getStocksQuote treats null
   * as meaning no subscription has been made yet. Both actions overwrite it, so only the most
   * recent pending callback is remembered.
   */
  private String callbackId = null;
  /**
   * The text before '#' in the last getStocksQuote argument that started a subscription.
   */
  private String stockTag;
  /**
   * A zero-length array used only as a monitor for requestId and requestMap. It is handed out by
   * getLock so the handler can synchronise on the same object.
   */
  private byte[] lock = new byte[0];
  private int requestId;
  /**
   * Maps each subscription id returned by TradeQuoteRequests to the code list it was made for.
   * Entries are added here and never removed in this class.
   */
  private HashMap<Integer, List<CodeInfo>> requestMap = new HashMap();
  /**
   * A single listener receives replies for both quote actions, built with this plugin so it can
   * reach the state above.
   */
  private NetworkEventHandler quoteListener = new WinnerPluginEventHandler(this);

  /**
   * These static accessors let the event handler reach private fields. setCallbackId returns the
   * value it has just stored.
   */
  public static String getCallbackId(WinnerFramePlugin plugin)
  {
    return plugin.callbackId;
  }

  public static String setCallbackId(WinnerFramePlugin plugin, String callbackId)
  {
    plugin.callbackId = callbackId;
    return callbackId;
  }

  /**
   * Code that reads requestMap should hold this same monitor, as execute does when it writes the
   * map.
   */
  public static byte[] getLock(WinnerFramePlugin plugin)
  {
    return plugin.lock;
  }

  /**
   * Returns the plugin's own map object, so changes made through it are seen by execute.
   */
  public static HashMap getRequestMap(WinnerFramePlugin plugin)
  {
    return plugin.requestMap;
  }

  public static String getStockTag(WinnerFramePlugin plugin)
  {
    return plugin.stockTag;
  }

  /**
   * Matches the action against a chain of names, case-insensitively except for openFundTrade and
   * getStocksQuote, which need exact case. paramString2 is the callback id for the call. Actions
   * that match nothing end in a plain OK at the bottom. Any JSONException raised inside becomes a
   * JSON_EXCEPTION result.
   */
  @Override
  public PluginResult execute(String paramString1, JSONArray paramJSONArray, String paramString2)
  {
    PluginResult localPluginResult = null;
    // Every action name is logged, at error level.
    Log.e("native", "action:" + paramString1);
    try
    {
      if ("setTitle".equalsIgnoreCase(paramString1))
      {
        localPluginResult = new PluginResult(PluginResult.Status.OK);
        // With no argument the result is still OK, and the title is left unchanged.
        if ((paramJSONArray != null) && (paramJSONArray.length() > 0))
        {
          String str4 = paramJSONArray.getString(0);
          // UI work is not done here. It is posted as a runnable to the activity's UI thread, and
          // the same pattern is used for the menu, marquee and dialog actions.
          this.hybrid.getActivity().runOnUiThread(new TitleTextUpdater(this, str4));
        }
        return localPluginResult;
      }
      if ("showBottomMenu".equalsIgnoreCase(paramString1))
      {
        this.hybrid.getActivity().runOnUiThread(new MainDownLayoutShower(this));
        return new PluginResult(PluginResult.Status.OK);
      }
      if ("hideBottomMenu".equalsIgnoreCase(paramString1))
      {
        this.hybrid.getActivity().runOnUiThread(new MainDownLayoutHider(this));
        return new PluginResult(PluginResult.Status.OK);
      }
      if ("getStockList".equalsIgnoreCase(paramString1))
      {
        // The stored preference string is returned as it is under "stockList", not parsed.
        String str3 = WinnerApplication.getInstance().getPreferences().getValue("my_stocks");
        JSONObject localJSONObject2 = new JSONObject();
        localJSONObject2.put("stockList", str3);
        return new PluginResult(PluginResult.Status.OK, localJSONObject2);
      }
      if ("showMarquee".equalsIgnoreCase(paramString1))
      {
        this.hybrid.getActivity().runOnUiThread(new MarqueeLayoutShower(this));
        return new PluginResult(PluginResult.Status.OK);
      }
      if ("hideMarquee".equalsIgnoreCase(paramString1))
      {
        this.hybrid.getActivity().runOnUiThread(new MarqueeLayoutHider(this));
        return new PluginResult(PluginResult.Status.OK);
      }
      if ("getConfigParam".equalsIgnoreCase(paramString1))
      {
        if ((paramJSONArray != null) && (paramJSONArray.length() > 0))
        {
          // The first argument is a comma list of keys. For example, "a,b" gives {"a": config
          // value of a, "b": config value of b}.
          String[] arrayOfString = paramJSONArray.getString(0).split(",");
          JSONObject localJSONObject1 = new JSONObject();
          String str2;
          if (arrayOfString != null)
          {
            int m = arrayOfString.length;
            for (int n = 0; n < m; n++)
            {
              str2 = arrayOfString[n];
              if (str2 == null)
                continue;
              // Under org.json, putting a null value removes the key, so keys with no config value
              // are left out of the result.
              localJSONObject1.put(str2, WinnerApplication.getInstance().getConfigService().getValue(str2));
            }
          }
          return new PluginResult(PluginResult.Status.OK, localJSONObject1);
        }
        return new PluginResult(PluginResult.Status.OK);
      }
      if ("setConfigParam".equalsIgnoreCase(paramString1))
      {
        if ((paramJSONArray != null) && (paramJSONArray.length() > 0))
        {
          // Each element must be an object whose keys and values become config entries. A
          // non-object element throws JSONException, and entries written before it stay written.
          int j = paramJSONArray.length();
          for (int k = 0; k < j; k++)
          {
            JSONObject localJSONObject = paramJSONArray.getJSONObject(k);
            Iterator localIterator = localJSONObject.keys();
            while (localIterator.hasNext())
            {
              String str1 = (String)localIterator.next();
              String str2 = localJSONObject.getString(str1);
              if ((str1 == null) || (str2 == null))
                continue;
              WinnerApplication.getInstance().getConfigService().setValue(str1, str2);
            }
          }
        }
        return new PluginResult(PluginResult.Status.OK);
      }
      if ("showProgressDialog".equalsIgnoreCase(paramString1))
      {
        this.hybrid.getActivity().runOnUiThread(new ProgressDialogShower(this));
        return new PluginResult(PluginResult.Status.OK);
      }
      if ("hideProgressDialog".equalsIgnoreCase(paramString1))
      {
        this.hybrid.getActivity().runOnUiThread(new ProgressDialogHider(this));
        return new PluginResult(PluginResult.Status.OK);
      }
      if ("openHtmlPage".equalsIgnoreCase(paramString1))
      {
        // Every object in the array is handled, so one call can open several pages.
        if ((paramJSONArray != null) && (paramJSONArray.length() > 0))
        {
          int i = paramJSONArray.length();
          for (int j = 0; j < i; j++)
          {
            JSONObject jsonObject = paramJSONArray.getJSONObject(j);
            // A missing "url" key throws JSONException, so the call ends in JSON_EXCEPTION after
            // any earlier pages have been opened. An empty url skips only that entry.
            String url = (String)jsonObject.get("url");
            if ((url == null) || (url.length() <= 0))
              continue;
            // optString returns an empty string when "type" is absent, so the default "1" applies.
            String type = jsonObject.optString("type");
            if ((type == null) || (type.length() <= 0))
            {
              type = "1";
            }
            // "1": external browser, "2" and "3": in-app pages
            if (type.equals("1"))
            {
              Intent localIntent2 = new Intent();
              localIntent2.setAction("android.intent.action.VIEW");
              Uri localUri = Uri.parse(url);
              localIntent2.setData(localUri);
              this.hybrid.getActivity().startActivity(localIntent2);
              continue;
            }
            if (type.equals("2"))
            {
              Intent localIntent1 = new Intent();
              localIntent1.putExtra("key_url", url);
              ActivityLauncher.openPageWithIntent(this.hybrid.getActivity(), "1-90", localIntent1);
              continue;
            }
            // Any type other than 1, 2 or 3 is skipped silently.
            if (!type.equals("3"))
              continue;
            Intent intent = new Intent();
            intent.putExtra("web_url", url);
            ActivityLauncher.openPageWithIntent(this.hybrid.getActivity(), "1-26", intent);
          }
        }
        // This is posted after the loop, even when no page was opened or the array was empty.
        this.hybrid.getActivity().runOnUiThread(new HtmlPageCallback(this));
        localPluginResult = new PluginResult(PluginResult.Status.OK);
        return localPluginResult;
      }
      if ("getClientInfo".equalsIgnoreCase(paramString1))
      {
        if ((paramJSONArray != null) && (paramJSONArray.length() > 0))
        {
          // The first argument picks one value: "apptype" and "version" give fixed strings, "mac"
          // gives the Wi-Fi MAC address, and anything else gives "". The result is a plain string,
          // not an object.
          String str1 = paramJSONArray.getString(0);
          if (str1 != null)
          {
            if (str1.length() <= 0)
              str1 = "";
            else if (str1.equals("apptype"))
              str1 = "Aph";
            else if (str1.equals("mac"))
            {
              WifiManager localWifiManager = (WifiManager)WinnerApplication.getInstance().getSystemService("wifi");
              String str2 = localWifiManager.getConnectionInfo().getMacAddress();
              str1 = str2;
            }
            else if (str1.equals("version"))
              str1 = "5.3.4.13";
            else
              str1 = "";
          }
          else
          {
            str1 = "";
          }
          return new PluginResult(PluginResult.Status.OK, str1);
        }
        return new PluginResult(PluginResult.Status.OK);
      }
      // With no argument, this action falls out of the chain and gets the plain OK at the end.
      if ("queryStockInfo".equalsIgnoreCase(paramString1))
      {
        if ((paramJSONArray != null) && (paramJSONArray.length() > 0))
        {
          // Expects "number,text". For example, "123,abc" queries code 123 with "abc".
          String[] arrayOfString1 = paramJSONArray.getString(0).split(",");
          long code = Long.parseLong(arrayOfString1[0]);
          String str2 = arrayOfString1[1];
          // The id is saved before the request so the listener can answer this call once the reply
          // arrives.
          this.callbackId = paramString2;
          TradeQuoteRequests.queryMacsCode(this.quoteListener, code, str2);
          // the answer is delivered later through the kept callback
          PluginResult localPluginResult2 = new PluginResult(PluginResult.Status.NO_RESULT);
          localPluginResult2.setKeepCallback(true);
          return localPluginResult2;
        }
      }
      else
      {
        if ("getAccountInfo".equalsIgnoreCase(paramString1))
        {
          // Sends fund account, branch, MAC and the trade manager's last error message. The fund
          // account and the error message are enciphered with ResourceCipher before sending. Null
          // values are dropped by put, so absent fields are missing from the result.
          JSONObject localJSONObject = new JSONObject();
          PluginResult.Status status = PluginResult.Status.OK;
          AccountInfo localAccountInfo = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
          WifiManager localWifiManager = (WifiManager)WinnerApplication.getInstance().getSystemService("wifi");
          String mac = localWifiManager.getConnectionInfo().getMacAddress();
          String str2 = null;
          String str3 = null;
          // Without a current account, fund account and branch stay null and are omitted.
          if (WinnerApplication.getInstance().getDataHandler().hasCurrentAccount())
          {
            str3 = localAccountInfo.getFundAccount();
            str2 = localAccountInfo.getBranchNo();
          }
          String str4 = null;
          // The error message is read only after the manager reports itself initialized.
          if (TradeAccountManager.initialized == true)
            str4 = TradeAccountManager.lastErrorMessage;
          String str5 = str3;
          if (str5 != null)
            str5 = ResourceCipher.encryptTextWithKey(str5, "info_wellebex_20130124");
          String str6 = str4;
          if (str6 != null)
            str6 = ResourceCipher.encryptTextWithKey(str6, "info_wellebex_20130124");
          localJSONObject.put("user_no", str6);
          localJSONObject.put("fund_account", str5);
          localJSONObject.put("branch_no", str2);
          localJSONObject.put("mac_addr", mac);
          return new PluginResult(status, localJSONObject);
        }
        if ("openFundTrade".equals(paramString1))
        {
          if ((paramJSONArray == null) || (paramJSONArray.length() == 0))
          {
            return new PluginResult(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION, "illegal arguments");
          }
          int j = paramJSONArray.length();
          String str1 = null;
          String str2 = null;
          // Each pass overwrites str1 and str2, so only the last object's code and type are used.
          // A missing key throws JSONException.
          for (int k = 0; k < j; k++)
          {
            JSONObject jsonObject = paramJSONArray.getJSONObject(k);
            str1 = (String)jsonObject.get("code");
            str2 = (String)jsonObject.get("type");
          }
          if ((LicenseUtil.isEmpty(str2)) || (LicenseUtil.isEmpty(str1)))
            return new PluginResult(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION, "illegal arguments");
          String str3 = null;
          // The type picks the trade page string. An unrecognised type gets its own error message
          // below.
          if (str2.equals("fundSubcribe"))
            str3 = "1-21-5-2";
          else if (str2.equals("fundSubscription"))
            str3 = "1-21-5-1";
          if (str3 == null)
            return new PluginResult(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION, "illegal arguments:unknow type");
          Intent localIntent1 = new Intent();
          localIntent1.putExtra("fund_code", str1);
          ActivityNavigator.openTradePage(this.hybrid.getActivity(), str3, localIntent1);
          return new PluginResult(PluginResult.Status.OK);
        }
        if ("getStocksQuote".equals(paramString1))
        {
          // Expects "tag#code1,code2,...". For example, "initMystock_x#A,B" sets stockTag to
          // "initMystock_x" and subscribes to the codes parsed from A and B.
          String str1 = paramJSONArray.getString(0);
          // a new subscription is made only on the first request or when the page reinitialises its list
          if ((str1.contains("initMystock")) || (this.callbackId == null))
          {
            this.callbackId = paramString2;
            String[] arrayOfString3 = paramJSONArray.getString(0).split("#");
            String[] arrayOfString4 = arrayOfString3[1].split(",");
            this.stockTag = arrayOfString3[0];
            ArrayList<CodeInfo> stockList = new ArrayList<>();
            String[] arrayOfString5 = arrayOfString4;
            int n = arrayOfString5.length;
            for (int i = 0; i < n; i++)
            {
              String stock = arrayOfString5[i];
              CodeInfo localCodeInfo = LicenseUtil.parseCodeInfo(stock);
              stockList.add(localCodeInfo);
            }
            // The id and its list are stored together under the lock, so the handler looking up an
            // id never sees the id without its list.
            synchronized (lock)
            {
              requestId = TradeQuoteRequests.subscribeFieldsForList(stockList, HomeIndexView.requestBytes, null, quoteListener);
              requestMap.put(requestId, stockList);
            }
          }
          else
          {
            // A repeat call that is not a reinitialisation returns OK at once, because the
            // existing subscription keeps answering through the earlier kept callback.
            return new PluginResult(PluginResult.Status.OK);
          }
          PluginResult localPluginResult2 = new PluginResult(PluginResult.Status.NO_RESULT);
          localPluginResult2.setKeepCallback(true);
          return localPluginResult2;
        }
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      return new PluginResult(PluginResult.Status.JSON_EXCEPTION);
    }
    // Reached by unmatched actions and by queryStockInfo without arguments.
    localPluginResult = new PluginResult(PluginResult.Status.OK);
    return localPluginResult;
  }

  /**
   * Returns false for exactly the two actions that reply later through a kept callback. All others
   * are answered synchronously by execute.
   */
  @Override
  public boolean isSynch(String paramString)
  {
    if ("queryStockInfo".equalsIgnoreCase(paramString))
      return false;
    if ("getStocksQuote".equalsIgnoreCase(paramString))
      return false;
    return true;
  }

  /**
   * Returns true for any URL with the "hspage" scheme, even one with an unknown authority or
   * operation, so that URL is treated as handled. Other schemes, null input, a missing scheme or
   * authority, and any exception all give false.
   */
  @Override
  public boolean onOverrideUrlLoading(String paramString)
  {
    boolean bool = false;
    if (paramString == null)
      return false;
    try
    {
      // Escaping '%' first means the decode below leaves existing escapes intact and only turns
      // '+' into a space. For example, "a%20b+c" becomes "a%2520b+c" and then decodes to "a%20b
      // c".
      String str1 = paramString.replaceAll("%", "%25");
      Uri localUri = Uri.parse(URLDecoder.decode(str1, "UTF-8"));
      String str2 = localUri.getScheme();
      String str3 = localUri.getAuthority();
      if ((str2 == null) || (str3 == null))
        return false;
      if (str2.equals("hspage"))
      {
        if (str3.equals("ref"))
        {
          // getQueryParameter decodes the value, so an encoded target URL arrives in readable
          // form.
          String str4 = localUri.getQueryParameter("url");
          if ((str4 == null) || (str4.length() == 0))
            return false;
          Intent localIntent4 = new Intent();
          localIntent4.putExtra("web_url", str4);
          ActivityLauncher.openPageWithIntent(this.hybrid.getActivity(), "1-26", localIntent4);
        }
        else if (str3.equals("open"))
        {
          String str5 = localUri.getQueryParameter("operation");
          if (str5 == null)
            return false;
          if (str5.equals("browse"))
          {
            String openUrl = localUri.getQueryParameter("url");
            if ((openUrl == null) || (openUrl.length() == 0))
            {
              return false;
            }
            Intent localIntent3 = new Intent();
            localIntent3.setAction("android.intent.action.VIEW");
            Uri localUri2 = Uri.parse(openUrl);
            localIntent3.setData(localUri2);
            this.hybrid.getActivity().startActivity(localIntent3);
          }
          else if (str5.equals("colligate"))
          {
            // A missing curstock declines the URL. The stock list may be null and is still passed
            // to setDataItems after the screen opens.
            StockQuote localStockQuote2 = parseCurStock(localUri);
            List list2 = parseStockList(localUri);
            if (localStockQuote2 == null)
              return false;
            ActivityNavigator.openColligate(this.hybrid.getActivity(), localStockQuote2);
            WinnerApplication.getInstance().setDataItems(list2);
          }
          else if (str5.equals("trend"))
          {
            StockQuote localStockQuote1 = parseCurStock(localUri);
            List list1 = parseStockList(localUri);
            if (localStockQuote1 == null)
              return false;
            ActivityNavigator.openFenshi(this.hybrid.getActivity(), localStockQuote1);
            WinnerApplication.getInstance().setDataItems(list1);
          }
          else if (str5.equals("info_content"))
          {
            String str6 = localUri.getQueryParameter("title");
            String str7 = localUri.getQueryParameter("serial");
            String str8 = localUri.getQueryParameter("date");
            // A missing or unparsable totalnum becomes 0, and the URL is then declined below.
            int n = LicenseUtil.parseIntOrDefault(localUri.getQueryParameter("totalnum"), 0);
            int i1 = LicenseUtil.parseIntOrDefault(localUri.getQueryParameter("position"), 0);
            if ((str7 == null) || (str7.length() == 0))
              return false;
            if (n == 0)
              return false;
            // The serials list is required, while titles and dates are optional. Each is split on
            // commas into the popup's parallel arrays.
            InfoContentPopup localInfoContentPopup = new InfoContentPopup(this.hybrid.getActivity());
            if (str6 != null)
            {
              String[] arrayOfString1 = str6.split(",");
              localInfoContentPopup.setContentTitles(arrayOfString1);
            }
            String[] arrayOfString2 = str7.split(",");
            localInfoContentPopup.setContentSerials(arrayOfString2);
            if (str8 != null)
            {
              String[] arrayOfString3 = str8.split(",");
              localInfoContentPopup.setContentIds(arrayOfString3);
            }
            localInfoContentPopup.setPageIndex(i1);
            localInfoContentPopup.setPageCount(n);
            localInfoContentPopup.show();
          }
        }
        // Set only once handling is done, so an exception above leaves the result false.
        bool = true;
      }
      return bool;
    }
    catch (Exception localException)
    {
      // The exception is printed and swallowed, and the method returns false.
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * Returns null when "curstock" is missing or empty. Otherwise the raw string is given to
   * CodeInfo unchanged.
   */
  private StockQuote parseCurStock(Uri paramUri)
  {
    StockQuote localStockQuote = null;
    String stockInfo = paramUri.getQueryParameter("curstock");
    if ((stockInfo != null) && (stockInfo.length() > 0))
    {
      localStockQuote = new StockQuote();
      CodeInfo code = new CodeInfo(stockInfo);
      localStockQuote.setCodeInfo(code);
    }
    return localStockQuote;
  }

  /**
   * Returns null, not an empty list, when "stocklist" is missing or blank. Only the whole string
   * is trimmed, so "a, b" yields the entries "a" and " b".
   */
  private List<StockQuote> parseStockList(Uri paramUri)
  {
    ArrayList localArrayList = null;
    String stockList = paramUri.getQueryParameter("stocklist");
    if (stockList != null)
      stockList = stockList.trim();
    if ((stockList != null) && (stockList.length() > 0))
    {
      String[] stocks = stockList.split(",");
      if (stocks != null)
      {
        localArrayList = new ArrayList();
        String[] arrayOfString = stocks;
        int i = arrayOfString.length;
        for (int stock = 0; stock < i; stock++)
        {
          String stockInfo = arrayOfString[stock];
          if (stockInfo == null)
            continue;
          StockQuote localStockQuote = new StockQuote();
          CodeInfo localCodeInfo = new CodeInfo(stockInfo);
          localStockQuote.setCodeInfo(localCodeInfo);
          localArrayList.add(localStockQuote);
        }
      }
    }
    return localArrayList;
  }
}
