/*
 * Builds a screen that lists network sites as radio rows, lets the user pick one, and hands
 * clicks, measurement and periodic updates to helper objects built with this activity. Site
 * entries come from three config keys, each a comma-separated list parsed into NetworkAddr
 * objects. The first entry of the gateway's current address list, or of the stored "site_current"
 * value when the static flag is set, becomes the preselected site. The static accessors give those
 * helpers the private state they share: the row container, the ping result map, the selected site,
 * the two buttons, the mark id and the measure listener.
 */
package com.wellebex.winner.application.hsactivity.sites;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import unnamed.PreferenceStore;
import unnamed.SettingsStore;
import unnamed.LicenseUtil;
import unnamed.NetworkGateway;
import unnamed.SitePingUpdateRunnable;
import unnamed.SiteRadioClickListener;
import unnamed.SiteSelectClickListener;
import unnamed.UserPrefs;
import unnamed.VelocimetryMeasureListener;
import unnamed.VelocimetryThread;

public class SiteSelectActivity extends AbstractActivity {
    private LinearLayout sitesList;

    private Button velocimetryButton;

    private Button confirmButton;

    /**
     * Filled in key order site_cm, site_ct, site_un by loadSites; duplicate addresses are kept as
     * separate rows.
     */
    private List<NetworkAddr> siteAddrs = new ArrayList<NetworkAddr>();

    /**
     * Cleared by clearMarkSelection before each new measurement run; getPingResults hands it out
     * as a raw HashMap.
     */
    private HashMap<String, String> pingResults = new HashMap<String, String>();

    private long pingTime = -1;

    /**
     * Kept so startVelocimetry can tell whether a measurement thread is still running.
     */
    private Thread velocimetryThread;

    private Handler uiHandler = new Handler();

    private String velocimetryResult = null;

    /**
     * Static, so the value outlives this activity instance; when true, initViews takes the
     * preselected site from the stored "site_current" list instead of the gateway's current
     * address.
     */
    private static boolean useCurrentSites = false;//设置是否替换当前站点到站点切换
    /**
     * Holds the complete address string of the checked row and is matched with equals against
     * getCompleteAddr.
     */
    private String selectedSite;

    private String measuredAddr;

    private View.OnClickListener siteClickListener = new SiteSelectClickListener(this);

    private NetworkMeasureListener measureListener = new VelocimetryMeasureListener(this);

    public Runnable pingUpdater = new SitePingUpdateRunnable(this);

    private View.OnClickListener radioClickListener = new SiteRadioClickListener(this);

	private UserPrefs userPrefs;

	private PreferenceStore configDatabase;

	private Properties properties;

    public static LinearLayout getSiteContainer(SiteSelectActivity a) { return a.sitesList; }
    public static HashMap getPingResults(SiteSelectActivity a) { return a.pingResults; }
    public static String getSelectedSite(SiteSelectActivity a) { return a.selectedSite; }
    public static void setSelectedSite(SiteSelectActivity a, String site) { a.selectedSite = site; }
    public static Button getMarkButton(SiteSelectActivity a) { return a.velocimetryButton; }
    public static Button getConfirmButton(SiteSelectActivity a) { return a.confirmButton; }
    public static void restartAfterSave(SiteSelectActivity a) { a.showRestartToastAndFinish(); }
    public static void setSiteChanged(boolean changed) { useCurrentSites = changed; }
    // The SDK's mark is kept while the sites are measured and given back afterwards.
    public static void setPreviousMarkId(SiteSelectActivity a, String markId) { a.measuredAddr = markId; }
    public static String getMarkId(SiteSelectActivity a) { return a.measuredAddr; }
    /**
     * The map is emptied even when no new thread starts because one is still alive.
     */
    public static void clearMarkSelection(SiteSelectActivity a) { a.pingResults.clear(); a.startVelocimetry(); }
    public static List<NetworkAddr> getSiteAddrs(SiteSelectActivity a) { return a.siteAddrs; }
    public static NetworkMeasureListener getMeasureListener(SiteSelectActivity a) { return a.measureListener; }
    public static Handler getUiHandler(SiteSelectActivity a) { return a.uiHandler; }

    /**
     * Rebuilds every row from siteAddrs. With sites A, B, C and selectedSite null, A is checked
     * and its address is stored in selectedSite; with selectedSite equal to B's address only B is
     * checked; with an address that matches no row, nothing is checked.
     */
    private void populateSiteList() {
        LinearLayout siteItem;
        
        if (sitesList.getChildCount() > 0) {
            sitesList.removeAllViews();
        }
        
        for (int i = 0 ; i < siteAddrs.size() ; i++) {
            NetworkAddr siteAddr = siteAddrs.get(i);
            
            siteItem = (LinearLayout)getLayoutInflater().inflate(R.layout.siteselect_sitelist_item, null);
            RadioButton siteRadioButton = (RadioButton)siteItem.findViewById(R.id.site_radiobtn);
            TextView siteNameTextView = (TextView)siteItem.findViewById(R.id.site_name);
            TextView textDivider = (TextView)siteItem.findViewById(R.id.site_divider);

            if (selectedSite == null && i == 0) {
                selectedSite = siteAddr.getCompleteAddr();
                siteRadioButton.setChecked(true);
            } else {
                if (selectedSite != null && selectedSite.equals(siteAddr.getCompleteAddr())) {
                    siteRadioButton.setChecked(true);
                } else {
                    siteRadioButton.setChecked(false);
                }
            }
            
            siteNameTextView.setText(siteAddr.getName());
            siteItem.setOnClickListener(radioClickListener);
            // Taps reach the row's listener rather than the radio itself, and row and radio carry
            // the same address tag, so the listener can find the matching radio.
            siteRadioButton.setClickable(false);
            
            siteItem.setTag(siteAddr.getCompleteAddr());
            siteRadioButton.setTag(siteAddr.getCompleteAddr());
            siteItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)getResources().getDimension(R.dimen.site_item_height)));
            
            int padding = LicenseUtil.dpToPx(this, 10.0F);
            siteItem.setPadding(padding, 0, padding, 0);
            siteItem.setGravity(Gravity.CENTER_VERTICAL);
            sitesList.addView(siteItem);

            // Only the last row loses its divider.
            if (i == siteAddrs.size() - 1) {
                textDivider.setVisibility(View.GONE);
            }
        }
        
        // Posted after all rows are added, so the runnable sees the complete list.
        uiHandler.post(pingUpdater);
    }

    private void startVelocimetry() {
        // At most one measurement thread runs at a time; a request made while one is alive is
        // dropped.
        if (velocimetryThread == null || !velocimetryThread.isAlive()) {
            velocimetryThread = new VelocimetryThread(this);
            velocimetryThread.start();
        }
    }

    private void showRestartToastAndFinish() {
        Toast.makeText(this, "重启软件后生效.", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Returns the first non-null value from four sources in order: the application config service,
     * UserPrefs, PreferenceStore, then the properties stream. The last three are created lazily
     * and cached in fields. If the stream fails to load, the error is only printed and the lookup
     * falls through to def.
     */
    private String readSiteConfig(String key, String def) {
	    InputStream in = null;
        WinnerApplication app = (WinnerApplication)getApplication();
        String value = app.getConfigService().getValue(key);
        if (value == null) {
	        if (userPrefs == null) {
		        userPrefs = UserPrefs.getInstance(getApplicationContext());
	        }
	        value = userPrefs.getString(key, null);
        }
		if (value == null) {
			if (configDatabase == null) {
				configDatabase = PreferenceStore.getInstance(getApplicationContext());
			}
			value = configDatabase.getString(key);
		}
	    if (value == null) {
		    if (properties == null) {
			    properties = new Properties();
			    try {
				    in = SettingsStore.openConfigStream(SiteSelectActivity.this);
				    properties.load(in);
			    } catch (Exception e) {
				    e.printStackTrace();
			    } finally {
				    if (in != null) {
					    try {
						    in.close();
					    } catch (IOException e) {
						    e.printStackTrace();
					    }
				    }
			    }
		    }
		    String property = properties.getProperty(key);
		    if (property != null) {
			    try {
				    // Properties.load(InputStream) decodes bytes as ISO 8859-1, so the text is
				    // turned back into its raw bytes and re-read as UTF-8 to recover multi-byte
				    // characters. If that fails, value stays null and def is returned.
				    value = new String(property.getBytes("ISO8859-1"), "UTF-8");
			    } catch (Exception e) {

			    }
		    }
	    }
        return (value == null ? def : value);
    }

    /**
     * Each comma-separated entry is tried separately. An entry that NetworkAddr rejects with an
     * exception is skipped without notice, so "a,bad,c" can still add two sites.
     */
    private void loadSites(String key, int defaultResId) {
        String value = readSiteConfig(key, null);
        if (value != null){
            String[] sites = value.split(",");
            for (String site : sites) {
                try {
                    NetworkAddr addr = new NetworkAddr(site);
                    siteAddrs.add(addr);
                } catch (Exception e) {
                }
            }
        }
    }
    
    @Override
    public CharSequence getAppTitle() {
        return getTitleText();
    }
    
    @Override
    public void initViews(Bundle savedInstanceState) {
        
        setContentView(R.layout.siteselect_activity);

        sitesList = (LinearLayout)this.findViewById(R.id.sites_list);

        velocimetryButton = (Button)this.findViewById(R.id.sites_velocimetry);
        velocimetryButton.setOnClickListener(siteClickListener);

        confirmButton = (Button)findViewById(R.id.confirm);
        confirmButton.setOnClickListener(siteClickListener);

        loadSites("site_cm", R.string.site_cm);
        loadSites("site_ct", R.string.site_ct);
        loadSites("site_un", R.string.site_un);


        // Rows are built only when the gateway reports a current address; otherwise the list stays
        // empty.
        if (NetworkGateway.getCurrentNetAddr() != null) {
            String[] sitePriorityList = NetworkGateway.getCurrentNetAddr().split(",");
            if (useCurrentSites) {
                String[] currentsites = WinnerApplication.getInstance().getPreferences().getValue("site_current").split(",");
                sitePriorityList = currentsites;
            }
            // The check matters because split drops trailing empty strings: "," splits into an
            // empty array, and no site is preselected.
            if (sitePriorityList.length > 0) {
                selectedSite = sitePriorityList[0];
            }
            populateSiteList();
            // Dropping the cached properties makes a later readSiteConfig reload them from the
            // stream.
            properties = null;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retVal = false;
        // Back finishes the screen and consumes the key. Other keys return false without passing
        // through the base class handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            retVal = true;
        } else {
            retVal = false;
        }
        
        return retVal;
    }

    public String getTitleText() {
        return "站点选择";
    }
}
