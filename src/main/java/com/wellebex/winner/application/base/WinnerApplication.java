/*
 * Holds the process-wide singleton that builds the app's configuration, account, quote and notice
 * helpers at startup and saves their state on exit. onCreate publishes the instance first, builds
 * every manager, then loads each one, configures the network SDK and moves stored user credentials
 * into the runtime preferences. Other code reaches the helpers through getInstance and the
 * getters, and records startup progress in three flags that isAllReady combines. exitApp calls
 * finishAll on the activity stack, saves flow totals and settings through releaseResources, then
 * kills the process.
 */
package com.wellebex.winner.application.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.util.NetworkDataWorker;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.QuoteRegistry;
import unnamed.ActivityStack;
import unnamed.AppContextHolder;
import unnamed.AppMessageHandler;
import unnamed.ExitClickListener;
import unnamed.FunctionConfig;
import unnamed.HomeNoticeManager;
import unnamed.ParamConfig;
import unnamed.PreferenceStore;
import unnamed.ProcessGuard;
import unnamed.RuntimeConfig;
import unnamed.StockListHolder;
import unnamed.StockQuote;
import unnamed.SysParamManager;
import unnamed.TradeAccountManager;
import unnamed.TradeQuoteRequests;
import unnamed.NetworkGateway;

public class WinnerApplication extends Application {
    /**
     * Set in onCreate and null before that, so static callers such as saveSetting must run after
     * the Application is created.
     */
    private static WinnerApplication instance;

    private StockListHolder dataStore;
    private SysParamManager service;
    private ParamConfig config;
    private TradeAccountManager dataHandler;
    private FunctionConfig manager;
    private RuntimeConfig preferences = null;
    private String lastName;
    private byte[] lock = new byte[0];
    private boolean initialized = false;
    /**
     * Handles returned by querySiteInfo; each stays -1 until initSessionHandles or its static
     * setter assigns it.
     */
    private int primaryHandle = -1;
    private int secondaryHandle = -1;
    public static String userTelephone = "";
    public static String userCert = "";
    public INetworkEvent networkEvent;

    private boolean mainReady = false;
    private boolean networkReady = false;
    private boolean configReady = false;

    /**
     * Static accessors take the instance explicitly; the setters return the value they assign, so
     * a caller can use the call inside an expression.
     */
    public static int setPrimaryHandle(WinnerApplication app, int i) {
        app.primaryHandle = i;
        return i;
    }

    public static ParamConfig getConfig(WinnerApplication app) {
        return app.config;
    }

    public static void saveSetting(String key, String value) {
        WinnerApplication.getInstance().getPreferences().saveValue(key, value);
    }

    public static int getPrimaryHandle(WinnerApplication app) {
        return app.primaryHandle;
    }

    public static int setSecondaryHandle(WinnerApplication app, int i) {
        app.secondaryHandle = i;
        return i;
    }

    private HomeNoticeManager monitor;

    public static WinnerApplication getInstance() {
        return instance;
    }

    public static int getSecondaryHandle(WinnerApplication app) {
        return app.secondaryHandle;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate and before any helper is built, so a helper constructed
        // below that calls getInstance receives this object.
        instance = this;
        Log.i("WinnerApplication", "***START***");
        super.onCreate();

        PreferenceStore.getInstance(this).init();
        AppContextHolder.init(WinnerApplication.instance);

        DtkConfig.getInstance().setDispatchUI(false);

        dataStore = new StockListHolder();
        this.service = new SysParamManager(this);
        this.config = new ParamConfig(this);
        this.manager = new FunctionConfig(this);
        this.preferences = new RuntimeConfig(this);
        this.dataHandler = new TradeAccountManager(this);

        // All managers are constructed before any is loaded, so the getters return non-null
        // objects while loading runs.
        this.manager.load();
        this.service.loadSysParams();
        this.config.initialize();
        this.preferences.init();

        this.monitor = new HomeNoticeManager(getApplicationContext());
        // initDtkConfig reads "network_timeout" from config, so it must follow config.initialize;
        // migrateUserInfo writes through getPreferences, so it must follow preferences.init.
        initDtkConfig();
        migrateUserInfo();
    }

    /**
     * Persists runtime history and values, the parameter config and the notice flags;
     * releaseResources calls this as part of exit.
     */
    public void shutdownServices() {
        this.preferences.saveHistory();
        this.preferences.saveAll();
        this.config.saveAll();
        this.monitor.saveNoticeFlags();
    }

    /**
     * When more than one activity is open, the page "1-4" is opened before finishAll. Everything
     * that must be saved has to finish in releaseResources, because killProcess ends the process
     * and nothing after it runs.
     */
    public void exitApp() {
        if (ActivityStack.getInstance().getActivityCount() > 1)
            ActivityLauncher.openPage(this, "1-4");
        ActivityStack.getInstance().finishAll();
        getInstance().releaseResources();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void initDtkConfig() {
        // The device id is passed to the SDK config as the client unique value.
        String userUnique = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        DtkConfig.getInstance().setApplicationContext(this);
        DtkConfig.getInstance().setSoTimeOut(this.config.getTimeout("network_timeout"));
        DtkConfig.getInstance().setClientType("Aph");
        DtkConfig.getInstance().setClientVersion("5.3.4.13");
        DtkConfig.getInstance().setClientUnique(userUnique);
    }

    private void releaseResources() {
        Log.d(WinnerApplication.class.getSimpleName(), "onDestroy");
        ProcessGuard.getInstance().release();

        this.dataHandler.clearAccounts();

        // Adds this session's flux to the stored total, e.g. a stored 1000 plus 250 this session
        // saves "1250".
        long totalFlux = this.preferences.getInt("flow_history") + NetworkGateway.getTotalFlux();
        this.preferences.saveValue("flow_history", String.valueOf(totalFlux));
        // Marks the first run as over, so later launches read "first_time" as "false".
        this.preferences.saveValue("first_time", "false");

        this.shutdownServices();

        QuoteRegistry.clear();

        NetworkDataWorker.getInstance().destroy();
    }

    // Moves the user's telephone and certificate from the old store into the runtime preferences
    private void migrateUserInfo() {
        PreferenceStore prefsRegistry = PreferenceStore.getInstance(this);
        String tel = prefsRegistry.getString("op_station");
        String cert = prefsRegistry.getString("VC-CERT");
        // Moves nothing unless both old values are present; each value is written to the runtime
        // preferences before its old key is removed.
        if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(cert)) {
            getInstance().getPreferences().saveValue("user_telephone", tel);
            prefsRegistry.remove("op_station");
            getInstance().getPreferences().saveValue("user_cert", cert);
            prefsRegistry.remove("VC-CERT");
        }
    }

    /**
     * Returns the name just stored.
     */
    public String setLastName(String name) {
        this.lastName = name;
        return this.lastName;
    }

    public StockListHolder getDataStore() {
        return this.dataStore;
    }

    public void showExitDialog(Activity activity) {
        // The dialog asks the user to confirm quitting the app named by app_name; OK hands off to
        // ExitClickListener, while Cancel has no listener and only closes the dialog.
        new AlertDialog.Builder(activity).setTitle("退出").setMessage("确定退出"
                + getResources().getString(R.string.app_name) + "?").setPositiveButton(getResources().getString(android.R.string.ok), new ExitClickListener(this)).setNegativeButton(getResources().getString(android.R.string.cancel), null).create().show();
    }

    public void subscribeMarketInit(Handler handler) {
        List<Short> list = new ArrayList<Short>();
        // The market types served (stocks, Hong Kong, futures, forex and the foreign markets) are
        // passed as shorts; -32768 and -28672 are 32768 and 36864 wrapped into the signed 16-bit
        // range.
        list.add((short) 4096);
        list.add((short) 8192);
        list.add((short) 16384);
        list.add((short) 20480);
        list.add((short) -32768);
        list.add((short) -28672);
        // Replies to the subscription arrive on the caller's handler.
        TradeQuoteRequests.subscribeSimpleInit(list, handler);
    }

    public void setDataItems(List<StockQuote> list) {
        // Stores the caller's list reference without copying it, so later changes to that list
        // show through dataStore.
        this.dataStore.stocks = list;
    }

    public void initSessionHandles() {
        // Site info is queried only when the telephone or the certificate is empty; both queries
        // reply to this application's own handler, one with true and one with false.
        if (userTelephone.equals("") || userCert.equals("")) {
            this.primaryHandle = TradeQuoteRequests.querySiteInfo(this.handler, true);
            this.secondaryHandle = TradeQuoteRequests.querySiteInfo(this.handler, false);
        }
    }

    /**
     * Built during field initialization, so it exists before onCreate runs.
     */
    Handler handler = new AppMessageHandler(this);

    public RuntimeConfig getPreferences() {
        return preferences;
    }

    /**
     * getConfigService and getConfig return the same ParamConfig.
     */
    public ParamConfig getConfigService() {
        return config;
    }

    public ParamConfig getConfig() {
        return config;
    }

    public TradeAccountManager getDataHandler() {
        return dataHandler;
    }

    public FunctionConfig getManager() {
        return manager;
    }

    public SysParamManager getService() {
        return service;
    }

    public void setMainReady() {
        this.mainReady = true;
    }

    public void setConfigReady() {
        this.configReady = true;
    }

    public void setNetworkReady() {
        this.networkReady = true;
    }

    /**
     * After a reset, isAllReady stays false until setMainReady, setConfigReady and setNetworkReady
     * have all run, or setAllReady has.
     */
    public void resetReady() {
        this.networkReady = false;
        this.configReady = false;
        this.mainReady = false;
    }

    public void setAllReady() {
        this.networkReady = true;
        this.configReady = true;
        this.mainReady = true;
    }

    public boolean isAllReady() {
        return this.mainReady && this.configReady && this.networkReady;
    }

    public String getLastName() {
        return this.lastName;
    }

    public HomeNoticeManager getMonitor() {
        return this.monitor;
    }
}
