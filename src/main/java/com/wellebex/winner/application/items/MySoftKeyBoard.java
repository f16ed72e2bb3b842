/*
 * Shows an in-app soft keyboard inside a PopupWindow, in one of four layouts picked by
 * keyboardType: normal keys, a stock search panel, a futures search panel or futures keys.
 * createPopup inflates the layout once. bindKeyButtons then fills keyButtons by fixed slot, and
 * bindKeyListeners wires each slot to shared listener objects built with this instance. Those
 * listeners call back through the public static bridge methods to reach the private helpers that
 * insert text, preview a pressed key, queue delayed input and open a stock or shortcut page.
 * handler carries what -2 (a queued string, sent after 300 ms) and what 1 (posted after 50 ms),
 * and computeLayoutMetrics must run before showing because the popup size and the shrunken host
 * height come from it.
 */
package com.wellebex.winner.application.items;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EditTextTouchListener;
import unnamed.KeyClickListener;
import unnamed.ExitClickListener;
import unnamed.EnterClickListener;
import unnamed.DeleteLongClickListener;
import unnamed.HideClickListener;
import unnamed.ChangeCaseClickListener;
import unnamed.SoftKeyBoardSwitchListener;
import unnamed.FuturesTabClickListener;
import unnamed.ClearButtonListener;
import unnamed.CodeTextWatcher;
import unnamed.DeleteClickListener;
import unnamed.StockItemClickListener;
import unnamed.CodeEditTouchListener;
import unnamed.PopupDismissListener;
import unnamed.CategoryTouchListener;
import unnamed.KeyTouchListener;
import unnamed.MarketMessageHandler;
import unnamed.DigitClickListener;
import unnamed.LetterClickListener;
import unnamed.StockQuote;
import unnamed.TradeQuoteRequests;
import unnamed.ActivityNavigator;
import unnamed.LicenseUtil;

public class MySoftKeyBoard {
    /**
     * Placed between code and name in every list entry; buildStockList splits entries on it and
     * takes the part before it as the code.
     */
    public static String SEPARATOR = "    ";

    /**
     * Shortcut entries in "code + SEPARATOR + name" form. Their codes are three characters or
     * fewer, so buildStockList marks them as shortcuts and openStockByCode turns them into
     * navigation numbers instead of looking them up as stock codes.
     */
    public static final String[] INDEX_ITEMS = {
            "0" + SEPARATOR + "首页",
            "00" + SEPARATOR + "使用帮助",
            "03" + SEPARATOR + "上证指数",
            "04" + SEPARATOR + "深证成指",
            "31" + SEPARATOR + "创业板涨跌幅",
            "60" + SEPARATOR + "沪深A股",
            "61" + SEPARATOR + "上A涨幅",
            "62" + SEPARATOR + "上B涨幅",
            "63" + SEPARATOR + "深A涨幅",
            "64" + SEPARATOR + "深B涨幅",
            "65" + SEPARATOR + "上债涨幅",
            "66" + SEPARATOR + "深债涨幅",
            "666" + SEPARATOR + "中证指数",
            "999" + SEPARATOR + "上证指数",
        };

    /**
     * Written and read only through the static setPressedIndex and getPressedIndex bridges.
     */
    private int pressedIndex;
    /**
     * The quote built by the last successful openStockDetail, exposed through getCurrentStock.
     */
    private StockQuote currentStock;
    PopupWindow popupWindow;
    /**
     * Small popup that previews the pressed key. It is created lazily together with pressTitleView
     * by showPressPreview or dismissPressPreview, so one is non-null whenever the other is.
     */
    private PopupWindow pressPopup = null;
    /**
     * Exact-match command strings checked by handleSiteCommand; any other text is not treated as a
     * command.
     */
    private final String tradeSiteCommand = ".help.site.trade";
    private final String quoteSiteCommand = ".help.site.quote";
    // 0: 普通键盘, 1: 查找股票, 2: 期货查找股票, 3: 期货键盘
    public int keyboardType = 0;
    /**
     * Optional host view whose height is shrunk while the keyboard shows and restored by
     * resetKeyboard.
     */
    private ScrollView scrollView = null;
    View pressTitleView;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int statusBarTop = 0;
    /**
     * Height the host layout is cut to so its content stays above the keyboard; set in
     * computeLayoutMetrics.
     */
    private int popupTopOffset = 0;
    private int popupWidth = 0;
    private int popupHeight = 0;
    /**
     * Height of the keyboard container, measured on the first key preview and reused after that;
     * it stays 0 until then.
     */
    private int keyRowHeight = 0;
    /**
     * Used as the lock object in queueInput and handed out by getPendingTexts.
     */
    private SparseArray<String> pendingTexts = new SparseArray<String>();
    LinearLayout.LayoutParams scrollLayoutParams;
    FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Platform releases whose version string starts with "1." get the dialog animation; all others
     * get the input-method animation.
     */
    private int animationStyle = Build.VERSION.RELEASE.startsWith("1.") ? android.R.style.Animation_Dialog
            : android.R.style.Animation_InputMethod;

    View.OnTouchListener categoryTouchListener = new CategoryTouchListener(this);
    private View.OnTouchListener keyTouchListener = new KeyTouchListener(this);
    /**
     * Keyed by stock code. openStockDetail only opens codes found here and shows a toast for any
     * other code.
     */
    public HashMap<String, StockInfo> stockInfoMap = new HashMap<String, StockInfo>();
    public Handler handler = new MarketMessageHandler(this);
    /**
     * True until bindEditText is called. While true, insertText writes into codeEdit whatever has
     * focus, and show2 wires clicks on the stock list.
     */
    private boolean useCodeEdit = true;
    private View.OnClickListener digitClickListener = new DigitClickListener(this);
    private View.OnClickListener letterClickListener = new LetterClickListener(this);
    private View.OnClickListener keyClickListener = new KeyClickListener(this);
    private View.OnClickListener exitClickListener = new ExitClickListener(this);
    private View.OnClickListener enterClickListener = new EnterClickListener(this);
    View.OnLongClickListener deleteLongClickListener = new DeleteLongClickListener(this);
    View.OnClickListener hideClickListener = new HideClickListener(this);
    View.OnClickListener futuresNameClickListener = new DigitClickListener(this);
    View.OnClickListener changeCaseClickListener = new ChangeCaseClickListener(this);
    View.OnClickListener switchClickListener = new SoftKeyBoardSwitchListener(this);
    View.OnClickListener futuresExchangeClickListener = new FuturesTabClickListener(this);
    View.OnClickListener clearClickListener = new ClearButtonListener(this);
    View.OnClickListener deleteClickListener = new DeleteClickListener(this);
    private AdapterView.OnItemClickListener stockItemClickListener = new StockItemClickListener(this);

    public Activity activity;
    public EditText codeEdit;
    Bitmap drawingCache;
    public ViewGroup keyboardView;
    public Button[] keyButtons;
    public String[] codeAndNames; // 过滤的来自股票表的股票列表(包括code和name)
    /**
     * Product key labels per futures exchange, parsed from the "keyboard_futures" config value;
     * keys "0" to "3" match the exchange tabs in slots 50 to 53.
     */
    public HashMap<String, List<String>> futuresGroups;
    public ListView stockList;
    Button clearButton;
    ImageButton homeButton;
    ImageButton futuresDeleteButton;
    ImageButton futuresOkButton;

    /**
     * Unlike the two-argument form, this leaves the screen and popup metrics at 0 until
     * computeLayoutMetrics runs, for example through setKeyboardType with a different type.
     */
    public MySoftKeyBoard(Activity activity) {
        this.activity = activity;
    }

    public MySoftKeyBoard(Activity activity, int type) {
        this(activity);
        keyboardType = type;
        this.computeLayoutMetrics();
    }

    /**
     * Turns the drawing cache off and on so buildDrawingCache takes a fresh snapshot of v. The new
     * bitmap is kept in drawingCache and wrapped for use as a background. Any exception, or a
     * recycled bitmap, makes the method return null, and callers must allow for that.
     */
    private Drawable captureViewDrawable(View v) {
        BitmapDrawable drawable = null;

        try {
            v.setDrawingCacheEnabled(false);
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            drawingCache = Bitmap.createBitmap(v.getDrawingCache());

            if (drawingCache.isRecycled() == false) {
                drawable = new BitmapDrawable(activity.getResources(), drawingCache);
            }
        } catch (Exception e) {
            // ignore
        }

        return drawable;
    }

    /**
     * Builds one map per index with keys "exist" and "codeAndName". The text comes from
     * codeAndNames[i] and items only supplies the count, so codeAndNames needs at least
     * items.length entries. Example: "03    上证指数" has a 2-character code and gets "kuaijie". A
     * 6-digit code instead gets "true" or "false", depending on whether preferences contain that
     * stock.
     */
    private ArrayList<Map<String, String>> buildStockList(String[] items) {
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < items.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            String[] _codeAndNames = codeAndNames[i].split(SEPARATOR);
            if(_codeAndNames !=null && _codeAndNames.length>0)
            {
                //自选股显示
                if(_codeAndNames[0].length()<=3){
                    map.put("exist", "kuaijie");
                }else{
                    map.put("exist", "" + ((WinnerApplication)activity.getApplication()).getPreferences().containsStock(_codeAndNames[0]));
                }
            }
            map.put("codeAndName", codeAndNames[i]);
            list.add(map);
        }

        return list;
    }

    /**
     * Prefix match on each trimmed entry, whose text starts with the code. An empty filter returns
     * all 14 entries. "6" returns the 60 to 66 entries and "666"; "0" returns "0", "00", "03" and
     * "04".
     */
    public static List<String> filterIndexItems(String filter) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            if (INDEX_ITEMS[i].trim().startsWith(filter)) {
                items.add(INDEX_ITEMS[i]);
            }
        }
        return items;
    }

    private void showStock(StockQuote stock) {
        // The reply to the neighbour query is posted to handler, so it is processed on the
        // handler's thread.
        TradeQuoteRequests.queryStockNeighbor(stock, handler);
    }

    private void setScrollLayoutParams(LinearLayout.LayoutParams lp) {
        if (scrollView != null && lp != null) {
            scrollView.setLayoutParams(lp);
        }
    }

    /**
     * Sizes a preview 6/5 as wide and 4/3 as tall as the key, takes a snapshot of the key as its
     * background and places it just above the key on screen.
     */
    private void showPressPreview(View v) {
        int x = v.getLeft();
        // Measured lazily, because getHeight returns 0 until layout has run. The container id
        // depends on keyboardType, so a type change after the first preview keeps the old height.
        if (keyRowHeight == 0) {
            if (keyboardType == 2) {
                keyRowHeight = popupWindow.getContentView()
                        .findViewById(R.id.keyboard_futures).getHeight();
            } else if (keyboardType == 3) {
                keyRowHeight = popupWindow.getContentView()
                        .findViewById(R.id.keyborad_futures_id).getHeight();
            } else {
                keyRowHeight = popupWindow.getContentView().findViewById(R.id.keyborad_id)
                        .getHeight();
            }
        }

        View parent = (View) v.getParent();
        
        // Keys in indented rows report getLeft relative to their row. A fixed pixel offset is
        // added, and parent climbs one level so the later y uses the container row's top.
        if (parent.getId() == R.id.a_line_layout) {
            parent = (View) parent.getParent();
            x += 20;
        } else if (parent.getId() == R.id.z_line_layout) {
            parent = (View) parent.getParent();
            x += 40;
        } else if (parent.getId() == R.id.linearLayout_futures_dl_first||
            		parent.getId() == R.id.linearLayout_futures_dl_second||
            		parent.getId() == R.id.linearLayout_futures_zz_first||
            		parent.getId() == R.id.linearLayout_futures_zz_second||
            		parent.getId() == R.id.linearLayout_futures_sh_first||
            		parent.getId() == R.id.linearLayout_futures_sh_second) {
        	//期货键盘上缩进的行要向右偏移
        	if (parent.getId() == R.id.linearLayout_futures_zz_first||
        			parent.getId() == R.id.linearLayout_futures_dl_second||
        			parent.getId() == R.id.linearLayout_futures_zz_second||
            		parent.getId() == R.id.linearLayout_futures_sh_second) {
        		// The indented futures rows are shifted by 40 dp; multiplying by density turns
        		// that into pixels, for example 120 px at density 3.
        		DisplayMetrics metric = new DisplayMetrics();
        		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            	x += metric.density * 40.0F;
        	}
        	parent = (View) parent.getParent();
        }

        // Example: a 50×60 key gives a 60×80 preview, centred so that it sticks out 5 px on each
        // side.
        int y = parent.getTop() + screenHeight - keyRowHeight;
        int previewWidth = v.getWidth() * 6 / 5;
        int previewHeight = v.getHeight() * 4 / 3;
        int previewX = x - (previewWidth - v.getWidth()) / 2;
        int previewY = y - previewHeight - 3;
        String title = null;
        // Any earlier preview is closed first, which also cancels a pending what 1 message, so
        // quick presses never stack up previews.
        dismissPressPreview();

        // ImageButtons have no text, so title stays null for them.
        if (!(v instanceof ImageButton)) {
            title = ((Button) v).getText().toString();
        }

        if (pressTitleView == null) {
            View view = activity.getLayoutInflater().inflate(R.layout.keyboard_presspriview_item, null);
            pressTitleView = view.findViewById(R.id.title_text);
            pressPopup = new PopupWindow(view);
        }
        
        int[] xy = new int[2];
        // Raw screen position of the key; the popup is positioned from this, not from the x and y
        // worked out above.
        v.getLocationOnScreen(xy);
        int width = v.getWidth();
        
        try {
            Drawable drawable = captureViewDrawable(v);
            if (drawable != null) {
                pressTitleView.setBackgroundDrawable(drawable);
            }
        } catch (Exception e) {
            // ignore
        }

        try {
            // Shown first at the key's raw position, then moved and resized by the update below.
            pressPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.LEFT|Gravity.BOTTOM, xy[0], xy[1]);
            // The width is capped at the screen width so a wide key cannot push the preview off
            // screen.
            if(previewWidth > screenWidth)
            {
            	previewWidth = screenWidth;
            }
            // Shifts left by half the extra width to centre the preview over the key: 60 − 50 =
            // 10, so 5 px.
            xy[0] -= (previewWidth - width) / 2;
            DisplayMetrics metric = new DisplayMetrics();
    		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
    		// With BOTTOM gravity, y counts up from the bottom edge. Example: heightPixels 1920
    		// and key top 1500 give y = 423, so the preview's bottom sits 3 px above the key.
    		xy[1] = metric.heightPixels - xy[1] + 3;
            pressPopup.update(xy[0], xy[1], previewWidth, previewHeight);
            
        } catch (RuntimeException e) {
        	e.printStackTrace();
        }
    }

    /**
     * Returns true after opening the info dialog for one of the two commands. For any other text
     * it returns false and shows nothing.
     */
    private boolean handleSiteCommand(String sitetext) {
    	boolean exec = true;
		if (sitetext.equals(tradeSiteCommand))
		{
			showSiteInfoDialog("trade_site: "+WinnerApplication.userTelephone);
		}
		else if (sitetext.equals(quoteSiteCommand))
		{
			showSiteInfoDialog("quote_site: "+WinnerApplication.userCert);
		}
		else 
		{
			exec = false;
		}
		return exec;
	}

    /**
     * First resets all four exchange tabs to the b1 background with white text. The selected tab
     * then gets black text and no background, and the input area gets that exchange's drawable.
     * Indexes 0 to 3 match futuresGroups keys and keyButtons slots 50 to 53.
     */
    private void setFuturesExchange(int type) {
    	//所有期货交易所文字设为白色，背景设为对应颜色。
    	Drawable b1 = WinnerApplication.getInstance().getResources().getDrawable(R.drawable.s_keyboard_btn_b1);
		popupWindow.getContentView().findViewById(R.id.futures_name_dl).setBackgroundDrawable(b1);
		popupWindow.getContentView().findViewById(R.id.futures_name_zz).setBackgroundDrawable(b1);
		popupWindow.getContentView().findViewById(R.id.futures_name_sh).setBackgroundDrawable(b1);
		popupWindow.getContentView().findViewById(R.id.futures_name_zj).setBackgroundDrawable(b1);
		
		((Button)popupWindow.getContentView().findViewById(R.id.futures_name_dl)).setTextColor(Color.WHITE);
		((Button)popupWindow.getContentView().findViewById(R.id.futures_name_zz)).setTextColor(Color.WHITE);
		((Button)popupWindow.getContentView().findViewById(R.id.futures_name_sh)).setTextColor(Color.WHITE);
		((Button)popupWindow.getContentView().findViewById(R.id.futures_name_zj)).setTextColor(Color.WHITE);

    	int bgResourceId = 0;
    	
    	// Only values 0 to 3 have cases; any other value leaves every tab in the reset state and
    	// bgResourceId at 0.
    	switch (type) {
    	case 0:
    		//大连设为黑色
    		popupWindow.getContentView().findViewById(R.id.futures_name_dl).setBackgroundDrawable(null);
    		((Button)popupWindow.getContentView().findViewById(R.id.futures_name_dl)).setTextColor(Color.BLACK);
    		bgResourceId = R.drawable.keyboard_dalian;
    		break;
    	case 1:
    		//郑州
    		popupWindow.getContentView().findViewById(R.id.futures_name_zz).setBackgroundDrawable(null);
    		((Button)popupWindow.getContentView().findViewById(R.id.futures_name_zz)).setTextColor(Color.BLACK);
    		bgResourceId = R.drawable.keyboard_zhengzhuo;
    		break;
    	case 2:
    		//上海
    		popupWindow.getContentView().findViewById(R.id.futures_name_sh).setBackgroundDrawable(null);
    		((Button)popupWindow.getContentView().findViewById(R.id.futures_name_sh)).setTextColor(Color.BLACK);
    		bgResourceId = R.drawable.keyboard_shanghai;
    		break;
    	case 3:
    		//中金
    		popupWindow.getContentView().findViewById(R.id.futures_name_zj).setBackgroundDrawable(null);
    		((Button)popupWindow.getContentView().findViewById(R.id.futures_name_zj)).setTextColor(Color.BLACK);
    		bgResourceId = R.drawable.keyboard_zjsuo;
    		break;
		default:
			break;
    	}
    	Drawable b = WinnerApplication.getInstance().getResources().getDrawable(bgResourceId);
    	popupWindow.getContentView().findViewById(R.id.futures_keyboard_input).setBackgroundDrawable(b);
	}
    
    /**
     * Makes the key area visible, then returns early if the popup is already up, so onPostInit
     * runs only when the popup is newly shown. The popup is anchored on search_button and then
     * resized to popupWidth × popupHeight at the origin.
     */
    private void showSearchPopup() {
        showKeyboardView();
        if ((popupWindow != null) && popupWindow.isShowing()) {
            return;
        }

        View v = activity.findViewById(R.id.search_button);
        if (popupWindow != null) {
            if (v != null) {
            	popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
            popupWindow.update(0, 0, popupWidth, popupHeight);
        }

        if (activity instanceof AbstractActivity) {
            ((AbstractActivity) activity).onPostInit();
        }
    }

    private void scheduleDismiss() {
        // Posts what 1 after 50 ms; dismissPressPreview removes a pending one whenever it closes
        // the preview itself.
        handler.sendEmptyMessageDelayed(1, 50);
    }

    /**
     * Creates the preview popup if needed, so that pressPopup is never null after this call.
     * Failures are printed and otherwise ignored.
     */
    private void dismissPressPreview() {
        try {
        	if(pressTitleView == null){
            	View view = activity.getLayoutInflater().inflate(R.layout.keyboard_presspriview_item, null);
                pressTitleView = view.findViewById(R.id.title_text);
                pressPopup = new PopupWindow(view);
        	}
        	
            if (pressPopup.isShowing()) {
                pressPopup.dismiss();
                handler.removeMessages(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the current selection in the target EditText with ichars and puts the cursor after
     * it. Example: "6000" with the cursor at 2, inserting "1", gives "60100" with the cursor at 3.
     * A view that is not an EditText is ignored. With no selection the substring calls throw, and
     * the exception is caught and printed.
     */
    private void insertText(String ichars) {
        View curView = activity.getCurrentFocus();
		// In code-edit mode the popup's own field is the target regardless of focus.
		if(useCodeEdit){
            curView = codeEdit;
        }
        if (curView == null)
            return;

        if (curView instanceof EditText) {
            try {
                int start;
                int end;
                EditText text = (EditText) curView;
                start = text.getSelectionStart();
                end = text.getSelectionEnd();
                // A selection dragged backwards has start after end, so the two are swapped before
                // slicing.
                if (start > end) {
                    start = end;
                    end = text.getSelectionStart();
                }
                String beforeText = text.getText().toString().substring(0, start);
                String afterText = text.getText().toString().substring(end);
                String newText = beforeText + ichars + afterText;
                String oldSearchText = text.getText().toString();
                ((EditText) curView).setText(newText);
                ((EditText) curView).setSelection(start + ichars.length());

                if (useCodeEdit && oldSearchText.length() != 0) {
                    stockList.getAdapter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The popup always spans the full screen width. Types 0 and 3 are 215 dp tall; types 1 and 2
     * fill the screen below the status bar. Example: a 1920 px screen at density 3 gives
     * popupHeight 645 and popupTopOffset 1920 − 645 − 210 = 1065.
     */
    private void computeLayoutMetrics() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarTop = frame.top;

        popupWidth = screenWidth;
        if (keyboardType == 0 || keyboardType == 3) {
            // Bottom keyboard types take a fixed height, leaving the rest of the screen to the
            // host content.
            popupHeight = LicenseUtil.dpToPx(activity, 215f);
        } else {
            popupHeight = screenHeight - statusBarTop;
        }
        popupTopOffset = screenHeight - popupHeight - LicenseUtil.dpToPx(activity, 70f);
        // Called on every metrics pass, so it also runs again on each keyboard type change.
        WinnerApplication.getInstance().initSessionHandles();
    }

    /**
     * Debounces input: any queued what -2 message is removed before the new one is posted, so only
     * the last text given within 300 ms is delivered.
     */
    private void queueInput(String text) {
        synchronized (pendingTexts) {
            handler.removeMessages(-2);
            sendInputMessage(text);
        }
    }

    /**
     * Does nothing when the popup's field is already bound. This stops repeated show2 calls from
     * stacking extra text watchers and touch listeners on the same EditText.
     */
    private void bindCodeEdit() {
        View contentView = popupWindow.getContentView();
        EditText edit = ((EditText) contentView.findViewById(R.id.code_edit));
        if (edit == codeEdit) {
            return;
        }
        codeEdit = edit;
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
        codeEdit.setOnTouchListener(new CodeEditTouchListener(this));
    }

    /**
     * The handler receives the text as msg.obj under what -2, 300 ms later.
     */
    private void sendInputMessage(String content) {
        Message msg = Message.obtain();
        msg.what = -2;
        msg.obj = content;
        handler.sendMessageDelayed(msg, 300);
    }

    /**
     * Anchors on the currently focused view; it does nothing if the popup is already showing or
     * has not been created.
     */
    private void showPopupAtBottom() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        if (popupWindow != null) {
            popupWindow.showAtLocation(activity.getCurrentFocus(), Gravity.BOTTOM, 0, 0);
            popupWindow.update(0, 0, popupWidth, popupHeight);
            popupWindow.setBackgroundDrawable(WinnerApplication.getInstance().getResources().getDrawable(R.drawable.bgd));
        }
    }

    /**
     * Codes longer than 3 characters are looked up as stocks. Shorter ones become navigation
     * numbers: "03" becomes "1003", "00" becomes "1000", while "0" and "60" stay as they are.
     * Non-numeric short text throws NumberFormatException, which is caught and printed.
     */
    private void openStockByCode(String code) {
        if (code == null) {
            return;
        }
        if (code.length() > 3) {
            openStockDetail(code);
        } else {
            if (code.length() > 1 && code.startsWith("0")) {
                code = "10" + code;
            }
            try {
                ActivityNavigator.navigateByCode(activity, Integer.valueOf(code));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dialog titled 站点信息 with a single OK button that has no listener, so it only closes the
     * dialog.
     */
    private void showSiteInfoDialog(String siteinfo){
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("站点信息");
        builder.setMessage(siteinfo);
        builder.setPositiveButton(
                R.string.dialog_ok_btn_text,
                null
                );
        builder.show();
    	
    }
    
    /**
     * Empty or null codes are ignored, and codes missing from stockInfoMap show a long toast. A
     * found code builds currentStock, sends the neighbour query and closes the keyboard.
     */
    private void openStockDetail(String code) {
        if ((code == null) || (code.length() == 0)) {
            return;
        }
        StockInfo info = stockInfoMap.get(code);
        if (info == null) {
            String content = "代码" + code + "不存在!";
            Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
            return;
        }

        currentStock = new StockQuote();

        currentStock.setCodeInfo(info);
        currentStock.setName(info.getStockName());
        showStock(currentStock);
        dismiss();
    }

    /**
     * Builds the popup only while popupWindow is null; setKeyboardType clears it so the next call
     * rebuilds for the new type. Only search types 1 and 2 get a dismiss listener and a focusable
     * window, which lets their code field receive focus. bindKeyButtons must run before
     * bindKeyListeners because the listeners are attached by array slot.
     */
    private PopupWindow createPopup() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(activity);
            popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(
                    R.color.popup_bg_color));

            int type = R.layout.keyboard_normal_layout;
            if (keyboardType == 1) {
                type = R.layout.keyboard_search_layout;
            } else if (keyboardType == 2) {
                type = R.layout.keyboard_futures_search;
            } else if (keyboardType == 3) {
                type = R.layout.keyboard_futures_normal;
            }
            keyboardView = (ViewGroup) activity.getLayoutInflater().inflate(type, null);
            popupWindow.setContentView(keyboardView);
            boolean b = false;
            if (1 == keyboardType || 2 == keyboardType) {
                popupWindow.setOnDismissListener(new PopupDismissListener(this));
                b = true;
            }
            popupWindow.setFocusable(b);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setAnimationStyle(animationStyle);
            bindKeyButtons();
            bindKeyListeners();
        }

        return popupWindow;
    }

    /**
     * Static bridges that let the listener classes reach private members. This one stores the
     * value and also returns it.
     */
    public static int setPressedIndex(MySoftKeyBoard mySoftKeyBoard,int param) {
		return mySoftKeyBoard.pressedIndex = param;
	}

    public static ArrayList buildStockList(MySoftKeyBoard mySoftKeyBoard,String[] param) {
		return mySoftKeyBoard.buildStockList(param);
	}

    public static void showPressPreview(MySoftKeyBoard mySoftKeyBoard,View param) {
		mySoftKeyBoard.showPressPreview(param);
	}

    public static boolean isUseCodeEdit(MySoftKeyBoard mySoftKeyBoard) {
		return mySoftKeyBoard.useCodeEdit;
	}
    
    public static boolean handleSiteCommand(MySoftKeyBoard mySoftKeyBoard,String param) {
		return mySoftKeyBoard.handleSiteCommand(param);
	}

    public static void showKeyboardView(MySoftKeyBoard mySoftKeyBoard) {
		mySoftKeyBoard.showKeyboardView();
	}

    public static void setFuturesExchange(MySoftKeyBoard mySoftKeyBoard,int param) {
		mySoftKeyBoard.setFuturesExchange(param);
	}

    /**
     * Forwards to queueInput, so the input is debounced rather than inserted at once.
     */
    public static void handleInput(MySoftKeyBoard mySoftKeyBoard,String param) {
		mySoftKeyBoard.queueInput(param);
	}

    public static void scheduleDismiss(MySoftKeyBoard mySoftKeyBoard) {
		mySoftKeyBoard.scheduleDismiss();
	}

    public static void insertText(MySoftKeyBoard mySoftKeyBoard,String param) {
		mySoftKeyBoard.insertText(param);
	}

    public static void dismissPressPreview(MySoftKeyBoard mySoftKeyBoard) {
		mySoftKeyBoard.dismissPressPreview();
	}

    public static void openStockByCode(MySoftKeyBoard mySoftKeyBoard,String param) {
		mySoftKeyBoard.openStockByCode(param);
	}

    public static SparseArray getPendingTexts(MySoftKeyBoard mySoftKeyBoard) {
		return mySoftKeyBoard.pendingTexts;
	}
    
    public static int getPressedIndex(MySoftKeyBoard mySoftKeyBoard) {
		return mySoftKeyBoard.pressedIndex;
	}

    public static StockQuote getCurrentStock(MySoftKeyBoard mySoftKeyBoard) {
		return mySoftKeyBoard.currentStock;
	}

    public static void hideKeyboardView(MySoftKeyBoard mySoftKeyBoard) {
		mySoftKeyBoard.hideKeyboardView();
	}

    public static void initCodeEdit(MySoftKeyBoard mySoftKeyBoard) {
		mySoftKeyBoard.bindCodeEdit();
	}
    
    /**
     * Does nothing once keyButtons exists. Futures config has the form "k:a-b-c,…", and entries
     * without a colon are skipped. Exchanges with more than 5 products are split over two rows: 7
     * products give (7+1)/2 = 4 in the first row and 3 in the second. Products fill consecutive
     * slots from 10, so together they must stay within slots 10 to 49.
     */
    private void bindKeyButtons() {
        if (keyButtons != null) {
            return;
        }
        if (2 == keyboardType || 3 == keyboardType) {
            if (futuresGroups == null) {
                String s = WinnerApplication.getInstance().getConfigService().getValue("keyboard_futures");
                futuresGroups = new HashMap<String, List<String>>();
                String[] sArray = s.split(",");
                for (int i = 0; i < sArray.length; i++) {
                    int index = sArray[i].indexOf(":");
                    if (index == -1) {
                        continue;
                    }
                    String key = sArray[i].substring(0, index);
                    String value = sArray[i].substring(index + 1);
                    String[] buttons = value.split("-");
                    List<String> buttonList = new ArrayList<String>();
                    for (String button : buttons) {
                        buttonList.add(button);
                    }
                    futuresGroups.put(key, buttonList);
                }
            }
            // Futures slots: 0 to 9 are digits, 10 and up are product keys from the config, 50 to
            // 53 are exchange tabs, 54 is exit and 58 is the hide key. Delete and OK are
            // ImageButtons kept outside the array.
            keyButtons = new Button[59];
            int i = 0, j = 0;
            keyButtons[i++] = (Button) keyboardView.findViewById(R.id.futures_num_0);
            keyButtons[i++] = (Button) keyboardView.findViewById(R.id.futures_num_1);
            keyButtons[i++] = (Button) keyboardView.findViewById(R.id.futures_num_2);
            keyButtons[i++] = (Button) keyboardView.findViewById(R.id.futures_num_3);
            keyButtons[i++] = (Button) keyboardView.findViewById(R.id.futures_num_4);
            keyButtons[i++] = (Button) keyboardView.findViewById(R.id.futures_num_5);
            keyButtons[i++] = (Button) keyboardView.findViewById(R.id.futures_num_6);
            keyButtons[i++] = (Button) keyboardView.findViewById(R.id.futures_num_7);
            keyButtons[i++] = (Button) keyboardView.findViewById(R.id.futures_num_8);
            keyButtons[i++] = (Button) keyboardView.findViewById(R.id.futures_num_9);
            // One shared params object gives every created product key an equal share of the row
            // width and a 5 px margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.FILL_PARENT);
            layoutParams.weight = 1;
            layoutParams.setMargins(5, 5, 5, 5);
            for (int k = 0; k < 4; k++) {
                List<String> buttons = futuresGroups.get(String.valueOf(k));
                if (buttons == null) {
                    continue;
                }
                int size = 0;
                if (buttons.size() > 5) {
                    size = (buttons.size() + 1) / 2;
                } else {
                    size = buttons.size();
                }
                LinearLayout linearLayout1 = null;
                LinearLayout linearLayout2 = null;
                switch (k) {
                case 0:
                    linearLayout1 = (LinearLayout) keyboardView
                            .findViewById(R.id.linearLayout_futures_dl_first);
                    linearLayout2 = (LinearLayout) keyboardView
                            .findViewById(R.id.linearLayout_futures_dl_second);
                    break;
                case 1:
                    linearLayout1 = (LinearLayout) keyboardView
                            .findViewById(R.id.linearLayout_futures_zz_first);
                    linearLayout2 = (LinearLayout) keyboardView
                            .findViewById(R.id.linearLayout_futures_zz_second);
                    break;
                case 2:
                    linearLayout1 = (LinearLayout) keyboardView
                            .findViewById(R.id.linearLayout_futures_sh_first);
                    linearLayout2 = (LinearLayout) keyboardView
                            .findViewById(R.id.linearLayout_futures_sh_second);
                    break;
                case 3:
                    linearLayout1 = (LinearLayout) keyboardView
                            .findViewById(R.id.linearLayout_futures_zj_first);
                    linearLayout2 = (LinearLayout) keyboardView
                            .findViewById(R.id.linearLayout_futures_zj_second);
                    break;
                default:
                    break;
                }
                for (int l = 0; l < size; l++) {
                    keyButtons[i++] = new Button(activity);
                    keyButtons[i - 1].setText(buttons.get(l));
                    Drawable drawable=WinnerApplication.getInstance().getResources().getDrawable(R.layout.keyboard_but_a) ;
                    keyButtons[i - 1].setBackgroundDrawable(drawable);
                    
                    linearLayout1.addView(keyButtons[i - 1], layoutParams);
                }
                for (int l = size; l < buttons.size(); l++) {
                    keyButtons[i++] = new Button(activity);
                    keyButtons[i - 1].setText(buttons.get(l));
                 
                    Drawable drawable=WinnerApplication.getInstance().getResources().getDrawable(R.layout.keyboard_but_a) ;
                    keyButtons[i - 1].setBackgroundDrawable(drawable);
                    linearLayout2.addView(keyButtons[i - 1], layoutParams);
                }
            }
            // j stays 0, so the fixed futures slots are always 50 to 54 and 58; slots 55 to 57
            // stay empty.
            keyButtons[j + 50] = (Button) keyboardView.findViewById(R.id.futures_name_dl);
            keyButtons[j + 51] = (Button) keyboardView.findViewById(R.id.futures_name_zz);
            keyButtons[j + 52] = (Button) keyboardView.findViewById(R.id.futures_name_sh);
            keyButtons[j + 53] = (Button) keyboardView.findViewById(R.id.futures_name_zj);
            keyButtons[j + 54] = (Button) keyboardView.findViewById(R.id.futures_exit);
            futuresDeleteButton = (ImageButton) keyboardView.findViewById(R.id.futures_delete);
            futuresOkButton = (ImageButton) keyboardView.findViewById(R.id.futures_ok);
            keyButtons[j + 58] = (Button) keyboardView.findViewById(R.id.futures_point);
            return;
        }

        // Normal and search slots: 0 to 9 digits, 10 point, 11 to 14 the prefix keys, 15 to 24 the
        // eng digits, 25 to 50 a to z, 51 space, 52 case, 53 and 57 switch, 54 and 58 exit or
        // hide, 55 and 59 enter, 56 and 60 delete, 61 and 62 the extra keys.
        keyButtons = new Button[63];
        int i = 0;
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_0);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_1);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_2);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_3);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_4);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_5);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_6);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_7);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_8);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_9);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_point);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_600);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_601);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_002);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_300);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_0);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_1);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_2);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_3);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_4);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_5);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_6);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_7);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_8);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_9);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_a);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_b);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_c);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_d);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_e);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_f);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_g);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_h);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_i);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_j);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_k);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_l);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_m);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_n);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_o);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_p);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_q);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_r);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_s);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_t);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_u);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_v);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_w);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_x);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_y);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_z);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_blank_space);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_changecase);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_123);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_exit);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_enter);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.eng_del);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_abc);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_hide);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_enter);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_del);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_if);
        keyButtons[i++] = (Button) keyboardView.findViewById(R.id.num_00);

        // Only the search layouts get touch handling on the number and English category tabs; null
        // lookups are skipped.
        if (0 != keyboardType) {
            View numberButton = keyboardView.findViewById(R.id.number);
            View englishButton = keyboardView.findViewById(R.id.english);
 
            if (numberButton != null) {
                numberButton.setOnTouchListener(categoryTouchListener);
            }
            if (englishButton != null) {
                englishButton.setOnTouchListener(categoryTouchListener);
            }
        }
    }

    /**
     * Attaches click handlers by slot, so any change to the slot order in bindKeyButtons must be
     * made here as well.
     */
    private void bindKeyListeners() {
        if (2 == keyboardType || 3 == keyboardType) {
            // Futures slots below 50 may be empty when there are few products, hence the null
            // check. Slots 0 to 9 type digits and slots 10 and up use the product key listener.
            for (int i = 0; i < 50; i++) {
                if (keyButtons[i] != null) {
                    if (i >= 10) {
                        keyButtons[i].setOnClickListener(keyClickListener);
                    } else {
                        keyButtons[i].setOnClickListener(digitClickListener);
                    }
                }
            }
            keyButtons[50].setOnClickListener(futuresExchangeClickListener);
            keyButtons[51].setOnClickListener(futuresExchangeClickListener);
            keyButtons[52].setOnClickListener(futuresExchangeClickListener);
            keyButtons[53].setOnClickListener(futuresExchangeClickListener);
            keyButtons[54].setOnClickListener(exitClickListener);
            futuresDeleteButton.setOnClickListener(deleteClickListener);
            futuresDeleteButton.setOnLongClickListener(deleteLongClickListener);
            futuresOkButton.setOnClickListener(enterClickListener);
            keyButtons[58].setOnClickListener(hideClickListener);

            // The two futures ImageButtons live outside keyButtons, so they get the shared touch
            // listener here instead of in the loop below.
            futuresDeleteButton.setOnTouchListener(keyTouchListener);
            futuresOkButton.setOnTouchListener(keyTouchListener);
            
        } else {
            // Slots 0 to 50 all share the digit listener, so digits, prefix keys and letters are
            // all handled in one place.
            for (int i = 0; i <= 50; i++) {
                keyButtons[i].setOnClickListener(digitClickListener);
            }
            keyButtons[51].setOnClickListener(letterClickListener);
            keyButtons[52].setOnClickListener(changeCaseClickListener);
            keyButtons[61].setOnClickListener(digitClickListener);
            keyButtons[62].setOnClickListener(digitClickListener);
            keyButtons[54].setOnClickListener(exitClickListener);
            keyButtons[58].setOnClickListener(exitClickListener);
            keyButtons[55].setOnClickListener(enterClickListener);
            keyButtons[59].setOnClickListener(enterClickListener);
            keyButtons[56].setOnLongClickListener(deleteLongClickListener);
            keyButtons[60].setOnLongClickListener(deleteLongClickListener);
            keyButtons[56].setOnClickListener(deleteClickListener);
            keyButtons[60].setOnClickListener(deleteClickListener);
            keyButtons[53].setOnClickListener(switchClickListener);
            keyButtons[57].setOnClickListener(switchClickListener);
        }
        // Every slot that was found gets the shared key touch listener, in both layouts.
        for (Button keyButton : keyButtons) {
            if(keyButton != null){
                keyButton.setOnTouchListener(keyTouchListener);
            }
        }
    }

    /**
     * Switches typing to whatever view has focus, and show2 then no longer wires clicks on the
     * stock list.
     */
    public void bindEditText(EditText tv) {
        tv.setOnTouchListener(new EditTextTouchListener(this));
        useCodeEdit = false;
    }

    /**
     * A real change drops the key array and the popup so the next show2(0) rebuilds both for the
     * new type. It expects popupWindow to exist already.
     */
    public void setKeyboardType(int otherType) {
        if (otherType != keyboardType) {
            this.keyboardType = otherType;
            this.keyButtons = null;
            popupWindow.dismiss();
            popupWindow = null;
            this.computeLayoutMetrics();
        }
    }

    /**
     * Keeps the view's original params; resetKeyboard rebuilds them from this when it restores the
     * height. The cast requires a LinearLayout parent.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
        scrollLayoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
    }

    public boolean isPopupShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    /**
     * Cuts the host down to popupTopOffset pixels tall, then shows the keyboard. For LoginActivity
     * the original root params are saved only while none are saved yet. A second call before
     * resetKeyboard therefore leaves lp null and does not resize again.
     */
    public void showKeyboardAboveInput() {
        ViewGroup.LayoutParams lp = null;
        if (activity != null && activity instanceof LoginActivity) {
            if (frameLayoutParams == null) {
                frameLayoutParams = (FrameLayout.LayoutParams) ((AbstractActivity) activity).rootLayout
                        .getLayoutParams();

                lp = new FrameLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) frameLayoutParams);
                lp.height = popupTopOffset;
            }
        } else if (scrollView != null) {
            // The margin-params constructor does not carry weight over, so the shrunk scroll view
            // has weight 0 and a fixed height.
            lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) scrollLayoutParams);
            lp.height = popupTopOffset;
        }

        show2(0);
        if (activity != null && activity instanceof LoginActivity) {
            if (lp != null) {
                ((AbstractActivity) activity).rootLayout.setLayoutParams(lp);
            }
        } else {
            setScrollLayoutParams((LinearLayout.LayoutParams) lp);
        }
    }

    /**
     * otherType 0 creates or reuses the popup; any other value relies on popupWindow already
     * existing. Types 1 and 2 show the full search panel, and types 0 and 3 show only keys at the
     * bottom.
     */
    public void show2(int otherType) {
    	
        if (0 == otherType){
            popupWindow = createPopup();
        }
        
        if (0 != keyboardType && 3 != keyboardType) { //面板形式键盘
            showSearchPopup();
            // Must run after the popup is shown and its content exists, since it looks up
            // code_edit in the content view.
            bindCodeEdit();
            stockList = (ListView) popupWindow.getContentView().findViewById(R.id.stock_list);
            stockList.setSelector(R.drawable.trade_list_button_background);
            clearButton = (Button) popupWindow.getContentView().findViewById(R.id.clear_button);
            homeButton = (ImageButton) popupWindow.getContentView().findViewById(R.id.home_button);

            homeButton.setOnClickListener(exitClickListener);
            homeButton.setTag("back");
 
            clearButton.setOnClickListener(clearClickListener);
            // Stock list clicks are wired only when input goes into codeEdit.
            if(useCodeEdit){
                stockList.setOnItemClickListener(stockItemClickListener);
            }
        } else {//键盘形式键盘
            showPopupAtBottom();
        }
    }

    /**
     * Closes the preview and then the keyboard popup; exceptions are printed, never thrown.
     */
    public void dismiss() {
        try {
            if (pressTitleView != null && pressPopup.isShowing()) {
                pressPopup.dismiss();
            }
            if ((popupWindow != null) && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the popups, restores the saved host layout, clears the code field and the list, then
     * calls onPreFinish. Hosts that are not AbstractActivity raise ClassCastException, which is
     * ignored.
     */
    public void resetKeyboard() {
        dismiss();
        if (activity != null && activity instanceof LoginActivity) {
            if (frameLayoutParams != null) {
                ((AbstractActivity) activity).rootLayout.setLayoutParams(frameLayoutParams);
                frameLayoutParams = null;
            }
        } else {
            LinearLayout.LayoutParams lp = null;
            if (scrollView != null) {
                // Weight is copied by hand because the margin-params constructor does not copy it.
                lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) scrollLayoutParams);
                lp.weight = scrollLayoutParams.weight;
            }
            setScrollLayoutParams(lp);
        }
        if(codeEdit != null){
            // Clearing the text also fires the CodeTextWatcher attached in bindCodeEdit.
            codeEdit.setText("");
        }
        if (stockList != null) {
            stockList.setAdapter(null);
        }
        try {
            if (activity != null) {
                ((AbstractActivity) activity).onPreFinish();
            }
        } catch (ClassCastException e) {
            // ignore
        }
    }

    /**
     * Hides only the key area with id keyborad_id, leaving the rest of the panel such as the code
     * field and the list visible.
     */
    private void hideKeyboardView(){
        keyboardView.findViewById(R.id.keyborad_id).setVisibility(View.GONE);
    }

    private void showKeyboardView(){
        keyboardView.findViewById(R.id.keyborad_id).setVisibility(View.VISIBLE);
    }

}
