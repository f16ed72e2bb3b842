/*
 * Shows a splash screen with version, status text and a progress bar while a background thread
 * runs startup, then leaves once the application reports itself fully ready. A SplashHandler
 * receives network replies and drives the static helpers: status text, progress steps, dialogs and
 * retries. Timeout and retry runnables live on that same handler and are removed when the splash
 * finishes, when loading is cancelled, or when the connect-failed dialog is shown. finishSplash is
 * the single exit. It acts once, guarded by finishPending, and only when isAllReady is true, so
 * each ready path calls it and the one that completes readiness ends the splash.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsQueryStockType;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.hybrid.BaseActivity;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.Calendar;

import unnamed.CertExpiredClickListener;
import unnamed.ConnectFailedClickListener;
import unnamed.LicenseUtil;
import unnamed.NetworkDialogClickListener;
import unnamed.NetworkDialogShowRunnable;
import unnamed.NetworkGateway;
import unnamed.SplashFinishRunnable;
import unnamed.SplashHandler;
import unnamed.SplashInitThread;
import unnamed.SplashRetryTask;
import unnamed.SplashTimeoutTask;
import unnamed.StatusTextRunnable;

public class SplashActivity extends BaseActivity {

    public static int screenWidth = 0;
    public static int screenHeight = 0;

    private TextView versionText;

    private TextView loadingText;

    private ProgressBar progressBar;

    private WinnerApplication app;

    final int retryLimit = 3;

    /**
     * Starts true and is cleared on the first successful finish or in onDestroy, so a late reply
     * cannot run the finish step twice or after destruction.
     */
    private boolean finishPending = true;

    /**
     * stepProgress adds this much per call while the bar is below maxProgress. From the initial 5,
     * it takes 95 steps to reach 100.
     */
    private final int minProgress = 1;
	private final int maxProgress = 100;

    /**
     * Never reset here, so the connect-failed dialog appears at most once per activity instance.
     */
    private boolean connectDialogShown = false;

    private Runnable timeoutTask = new SplashTimeoutTask(this);

    public Runnable retryTask = new SplashRetryTask(this);

    public Handler handler = new SplashHandler(this);

    public static WinnerApplication getApp(SplashActivity a) { return a.app; }
    public static void setStatusText(SplashActivity a, String status) { a.showStatus(status); }
    public static TextView getLoadingText(SplashActivity a) { return a.loadingText; }
    public static void notifyNetworkState(SplashActivity a, boolean hasUseableNet) { a.showNetworkDialog(hasUseableNet); }
    public static void showActivateFailed(SplashActivity a) { a.clearCertAndRelogin(); }
    // A failed quote init doesn't hold the start: the app goes on without the init data.
    public static void markQuoteInitFailed(SplashActivity a) { a.app.setConfigReady(); }
    public static void continueStartup(SplashActivity a) { a.finishSplash(); }
    public static void retryConnect(SplashActivity a) { a.startSplashInit(); }
    public static Runnable getTimeoutRunnable(SplashActivity a) { return a.timeoutTask; }
    public static void loadLocalData(SplashActivity a) { a.checkQuoteInit(); }
    public static void startServices(SplashActivity a) { a.sendMyStockQuery(); LicenseUtil.startMessageService(a); }
    public static void stepProgress(SplashActivity a) {
        if (a.progressBar.getProgress() < a.maxProgress) a.progressBar.incrementProgressBy(a.minProgress);
    }

    /**
     * Posts to the handler so background threads can update the text.
     */
    private void showStatus(final String status) {
        handler.post(new StatusTextRunnable(this, status));
    }

    private void showNetworkDialog(boolean hasUseableNet) {
        String errMsg = "网络连接不可用,请到系统设置中打开网络连接!";
        // Nothing is shown when a usable network exists.
        if (!hasUseableNet) {
            // 若为wap连接，则弹出提示请到系统设置中按如下设置（操作）来打开互联网访问权限
            if (isWapConnection(getApplicationContext())) {
                errMsg = "当前连接为WAP连接，请到系统设置中打开移动网络设置，进入接入点名称，设置接入点为NET。";
            }

            try {
                AlertDialog.Builder b = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle("网络不可用").setMessage(errMsg);

                // 设置 设置 按钮
                NetworkDialogClickListener ocl = new NetworkDialogClickListener(this);
                b.setPositiveButton("设置", ocl);
                b.setNegativeButton(android.R.string.cancel, ocl);

                // The dialog is shown through runOnUiThread because this can be called from a
                // background thread.
                runOnUiThread(new NetworkDialogShowRunnable(this, b));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断网络链接方式是否是wap链接
     */
    private boolean isWapConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // The active network's extra info is lower-cased before matching, so a value containing
        // "WAP" in any case counts, but only while that network is connected.
        return (ni != null && ni.getExtraInfo() != null && ni.isConnected() && (ni.getExtraInfo().toLowerCase().contains("wap")));

    }

    private void startSplashInit() {
        (new SplashInitThread(this)).start();
    }

    /**
     * The stored date is compared as a string with today's formatted date. Only when they match
     * and the stored data parses does the splash try to finish at once; otherwise a market init
     * subscription goes out with the handler, which then handles the reply.
     */
    private void checkQuoteInit() {
        String today = LicenseUtil.formatDate(Calendar.getInstance());
        String storedDate = app.getConfigService().getValue("quote_init_date");
        if (storedDate != null && storedDate.equals(today)) {
            if (loadQuoteInitData()) {
                finishSplash();
            } else {
                app.subscribeMarketInit(handler);
            }
        } else {
            app.subscribeMarketInit(handler);
        }
    }

    /**
     * Empty or missing stored data still counts as success and marks config ready. Only a parse
     * failure returns false. The parsed packet is discarded; it is built only to check the bytes.
     */
    private boolean loadQuoteInitData() {
        String id = "quote_init_data";
        String data = app.getConfigService().getValue(id);
        if (!TextUtils.isEmpty(data)) {
            boolean loadFailed = false;
            try {
                byte[] bytes = LicenseUtil.hexToBytes(data);
                // parsing validates the stored init data
                new QuoteSimpleInitPacket(bytes);
            } catch (Exception e) {
                loadFailed = true;
            }
            if (loadFailed) return false;
        }
        app.setConfigReady();
        return true;
    }

    private void sendMyStockQuery() {
        String myGegu = getSharedPreferences("pre_my_stock_key", Context.MODE_PRIVATE).getString("my_stock_key", "");
        // Whitespace-only stored codes send no query.
        if (myGegu.trim().length() > 0) {
            MacsQueryStockType packet = new MacsQueryStockType();
            packet.setCodes(myGegu);
            NetworkGateway.sendPacket(packet, handler);
        }
    }

    /**
     * Both pending runnables are removed so a timeout or retry cannot fire after the splash has
     * moved on. A call made before isAllReady is true does nothing, and a later ready step must
     * call again.
     */
    private void finishSplash() {
        if (app.isAllReady() && finishPending) {
            finishPending = false;
            handler.removeCallbacks(timeoutTask);
            progressBar.setProgress(100);
            handler.removeCallbacks(retryTask);
            runOnUiThread(new SplashFinishRunnable(this));
        }
    }

    /**
     * Clearing the stored cert makes verifyRegistration take the unregistered branch on the next
     * start.
     */
    private void clearCertAndRelogin() {
        app.getPreferences().saveValue("user_cert", null);
        showCertExpiredDialog();
    }

    private void showCertExpiredDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert);
        b.setTitle("信息提示").setMessage("证书失效，请重新注册！");
        b.setPositiveButton("确定", new CertExpiredClickListener(this));
        runOnUiThread(new NetworkDialogShowRunnable(this, b));
    }

    /**
     * With no stored phone or cert, the server check is skipped: main is marked ready and the
     * splash tries to finish. Otherwise a registration packet goes out with the handler, and its
     * reply drives the next step.
     */
    public void verifyRegistration() {
        String telephone = app.getPreferences().getValue("user_telephone");
        String cert = app.getPreferences().getValue("user_cert");

        if (LicenseUtil.isEmpty(telephone) || LicenseUtil.isEmpty(cert)) {
            app.setMainReady();
            finishSplash();
        } else {
            MacsRegOrActivePacket regPck = new MacsRegOrActivePacket();
            regPck.setMobileTel(telephone);
            regPck.setActionIn(3L);
            regPck.setCertificate(cert);
            regPck.setClientVersion("Aph");
            regPck.setVersion("5.3.4.13");

            TelephonyManager tm = (TelephonyManager) app.getApplicationContext().getSystemService(TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            String subscriberId = tm.getSubscriberId();
            regPck.setImei(deviceId);
            regPck.setIsmi(subscriberId);

            NetworkGateway.sendPacket(regPck, handler);
        }
    }

    /**
     * Stops all gateway requests and both pending runnables; always reports the event as handled.
     */
    public boolean cancelLoading() {
        NetworkGateway.terminateAll();
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(retryTask);
        return true;
    }

    public void showConnectFailedDialog() {
        if (!connectDialogShown) {
            connectDialogShown = true;
            AlertDialog.Builder b = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert);
            b.setTitle("信息提示").setMessage("连接服务器失败，再次尝试连接？");
            ConnectFailedClickListener ocl = new ConnectFailedClickListener(this);
            b.setPositiveButton("连接", ocl);
            b.setNegativeButton("退出", ocl);

            // The dialog is not posted while the activity is finishing, but the retry task is
            // removed in either case.
            if (!isFinishing()) {
                handler.post(new NetworkDialogShowRunnable(this, b));
            }

            handler.removeCallbacks(retryTask);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SplashActivity", "***START***");
        app = (WinnerApplication) getApplication();

        setContentView(R.layout.splash_activity);

        // Stored in static fields, so other classes can read the screen size after this runs.
        Display displayLayout = getWindowManager().getDefaultDisplay();
        screenWidth = displayLayout.getWidth();
        screenHeight = displayLayout.getHeight();

        loadingText = (TextView) findViewById(R.id.splash_text3);
        versionText = (TextView) findViewById(R.id.splash_text1);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setProgress(5);
        loadingText.setText("加载本地数据");
        String textColor = app.getConfigService().getValue("splash_text_color");
        // The config value is prefixed with "#", so it must be bare hex digits: "FF0000" becomes
        // "#FF0000". Color.parseColor throws IllegalArgumentException on anything it cannot parse.
        loadingText.setTextColor(Color.parseColor("#" + textColor));
        versionText.setTextColor(Color.parseColor("#" + textColor));
        versionText.setText("Version: " + app.getConfigService().getValue("version_client"));


        // 首次启动
        if (app.getPreferences().getValue("first_time").equals("true")) {
            LicenseUtil.addLauncherShortcut(this);
            app.getPreferences().saveValue("first_time", "false");
        }

        startSplashInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any finish that arrives after destruction.
        finishPending = false;
    }

    /**
     * 返回键取消数据请求
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels pending loading first, then still passes the key to the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            cancelLoading();
        }
        return super.onKeyDown(keyCode, event);
    }

}
