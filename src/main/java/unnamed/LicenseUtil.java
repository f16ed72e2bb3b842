/*
 * Static helpers for number, date and time formatting, version comparison, market and trade-type
 * lookups, hex conversion, reading bundled resources, controlling the message service, and showing
 * dialogs and toasts. UI work goes through one shared main-looper Handler. Dialog requests run
 * inline when the caller is already on the main thread and are posted otherwise, while toasts are
 * always posted. Resources are taken from the application instance once, when the class loads, so
 * that instance must exist before first use. The dialog and context fields are shared with
 * DialogHost, which reads and replaces them so that only one warning dialog is kept per context.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.service.HsMessageService;
import com.wellebex.winner.service.XyMessageService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 工具函数集合
 */
public class LicenseUtil {
	/**
	 * Holds the service class last chosen by getMessageServiceClass, which overwrites it on every
	 * call.
	 */
	private static Class<? extends Service> messageServiceClass = XyMessageService.class;
	/**
	 * Maps an uppercase hex digit to 0–15 by its position in the digit string, so lowercase input
	 * must be uppercased first, as hexToBytes does; any other character gives indexOf's -1.
	 */
	private static byte hexDigitValue(char chr) {
        return (byte) "0123456789ABCDEF".indexOf(chr);
	}
    /**
     * Most recent warning dialog and the context it was shown in; DialogHost compares against
     * these before building another.
     */
    static AlertDialog dialog;
    static Context context;
    /**
     * Resolved once at class load; every resource lookup in this class goes through it.
     */
    static Resources resources = WinnerApplication.getInstance().getResources();
    /**
     * Multiplies by 100 and keeps two decimals, e.g. 0.1234 gives 12.34%.
     */
    private static DecimalFormat percentFormat = new DecimalFormat("0.00%");
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    
    public static double add2(double v1,double v2){
		// Going through Double.toString makes BigDecimal use the shortest decimal form, so 0.1 +
		// 0.2 gives 0.3 rather than 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

    public static double sub2(double v1,double v2){
		// Uses the same decimal-string route as add2, e.g. 1.0 - 0.9 gives 0.1 instead of
		// 0.09999999999999998.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

    /**
     * 获取一个资源的像素尺寸
     * @param resId
     * @return
     */
    public static float getDimension(int resId)
    {
    	return resources.getDimension(resId);
    }
    
    /**
	    * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	    */
	public static int dpToPx(Context context,final float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 3dp at density
	    // 1.5 gives 4.5 + 0.5 = 5.
	    return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 按字体缩放（scaledDensity）换算像素字号
	 */
	public static int convertTextSize(Context context, int pxSize) {
		android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Scales by the user's font-size factor, the ratio scaledDensity/density, e.g. 20px at a
		// 1.15 ratio gives 23 + 0.5, which truncates to 23.
		return (int) (pxSize * metrics.scaledDensity / metrics.density + 0.5f);
	}
	
    /**
     * Parses a decimal or 0x-prefixed hexadecimal int and returns def for null, blank, a bare 0x,
     * or anything Integer.parseInt rejects, including values outside int range.
     */
    public static int parseIntOrDefault(String v, int def) {
        int ret = def;
        if (null == v) {
            return ret;
        }
        v = v.trim();
        if (v.length() == 0) {
            return ret;
        }
        // Lowercasing lets an uppercase 0X prefix and uppercase hex digits through, e.g. " 0X1F "
        // gives 31.
        v = v.toLowerCase();
        if (v.length() == 0) {
            return ret;
        }
        if (v.equals("0x")) {
            return ret;
        }
        try {
            if (v.startsWith("0x"))
                ret = Integer.parseInt(v.substring(2), 16);
            else
                ret = Integer.parseInt(v);
        } catch (Exception e) {

        }
        return ret;
    }
    
    
    /***
	 * 按点分段比较两个版本号
	 * @param bigVersion
	 * @param smallVersion
	 * @return 正数表示bigVersion较大，负数表示smallVersion较大，相等或参数为空返回0
	 */
    public static int compareVersions (String bigVersion, String smallVersion) {
		int res = 0;
		if(smallVersion == null || "".equals(smallVersion)
				|| bigVersion == null || "".equals(bigVersion)){
			return res;
		}
		String[] bv = bigVersion.split("\\.");
		String[] sv = smallVersion.split("\\.");
		//如果bv和sv位数不等，其中一个较小的数组将后面新增的值都赋值为0
		if(bv.length < sv.length) {
			String[] temV = new String[sv.length];
			System.arraycopy(bv, 0, temV, 0, bv.length);
			for(int i = bv.length; i <temV.length; i++){
				temV[i] = "0"; 
			}
			bv = temV;
		}else if(bv.length > sv.length) {
			String[] temV = new String[bv.length];
			System.arraycopy(sv, 0, temV, 0, sv.length);
			for(int i = sv.length; i <temV.length; i++){
				temV[i] = "0"; 
			}
			sv = temV;
		}
		//一位一位相减，第一个不等的位决定结果
		for(int i = 0; i < bv.length; i++) {
			// The first differing segment decides the result, e.g. 1.10.0 against 1.9 pads to
			// 1.9.0 and returns 10 - 9 = 1; a non-numeric segment makes Integer.valueOf throw
			// NumberFormatException.
			int bi = Integer.valueOf(bv[i]);
			int si = Integer.valueOf(sv[i]);
			if(bi != si) {
				res = bi - si;
				break;
			}
		}
		return res;
	}
    
    /**
     * trade_type 对应 item内容  
     * "1","D"
     * "2","H","9"
     * @param trade_type
     * @param context
     * @param isAllLimit
     * @return
     */
    public static ArrayAdapter<CharSequence> createTradeTypeAdapter(String trade_type,Context context,boolean isAllLimit){
    	// The limit-price entry, when requested, is always first. Codes 1/D and 2/H/9 then add
    	// their market-order names, and any other code leaves only the optional limit entry, so
    	// the list can be empty.
    	List<CharSequence> tradeTypes = new ArrayList<CharSequence>();
    	if(isAllLimit){
    		tradeTypes.add(TradeConstants.LIMIT_PRICE_NAME);
    	}
		if("1".equals(trade_type)||"D".equals(trade_type))
		{
			tradeTypes.add(TradeConstants.TYPE_R);
			tradeTypes.add(TradeConstants.TYPE_U);
		}
		else if("2".equals(trade_type)||"H".equals(trade_type)||"9".equals(trade_type))
		{
			tradeTypes.add(TradeConstants.TYPE_Q);
			tradeTypes.add(TradeConstants.TYPE_S);
			tradeTypes.add(TradeConstants.TYPE_T);
			tradeTypes.add(TradeConstants.TYPE_U);
			tradeTypes.add(TradeConstants.TYPE_V);
		}
		
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context, R.layout.trade_mktbuy_item, tradeTypes);
		// The drop-down layout is set only when there is a real choice; a one-item adapter keeps
		// its item layout for the drop-down too.
		if(tradeTypes.size()>1){
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
    	return adapter;
    }
    
    public static CharSequence getMarketLabel(CharSequence market_type){
    	// Calling equals on the literal keeps a null code safe; unknown or null codes give an
    	// empty label.
    	if("1".equals(market_type))
    		return "沪A";
    	else if("2".equals(market_type))
    		return "深A";
    	else if("D".equals(market_type))
    		return "沪B";
    	else if("H".equals(market_type))
    		return "深B";
    	else if("9".equals(market_type))
    		return "三A";
    	else if("A".equals(market_type))
    		return "三B";
    	else if("8".equals(market_type))
    		return "创业板";
    	else 
    		return "";
    }

    /**
     * 交易类型对应的代码
     */
    public static String getTradeTypeCode(CharSequence type){
    	// Maps an entry built by createTradeTypeAdapter back to its one-letter code, or "0" for
    	// limit price, and returns null for anything else; a null type throws
    	// NullPointerException.
    	if(type.equals(TradeConstants.TYPE_Q))
    		return "Q";
    	else if(type.equals(TradeConstants.TYPE_R))
    		return "R";
    	else if(type.equals(TradeConstants.TYPE_S))
    		return "S";
    	else if(type.equals(TradeConstants.TYPE_T))
    		return "T";
    	else if(type.equals(TradeConstants.TYPE_U))
    		return "U";
    	else if(type.equals(TradeConstants.TYPE_V))
    		return "V";
    	else if(type.equals(TradeConstants.LIMIT_PRICE_NAME))
    		return "0";
    	else
    		return null;
    }
    
    /**
     * 取当日日期
     *
     * @return
     */
    public static String getTodayDate() {
        // Month and day are not zero-padded, so single-digit values stay one character.
        return getDateWithSeparator("/");
    }

    public static String formatAmount(double amount) {
        Double base = 10000d, scale = 1e8;
        // Amounts strictly above 10,000 are divided by 10,000 and get 万, and amounts strictly
        // above 100,000,000 are divided by 100,000,000 and get 亿. formatScale then truncates or
        // pads to three decimals, e.g. 123456 gives 12.3456, which becomes 12.345万.
        if (amount > base) {
            if (amount > scale) {
                return formatScale(3, String.valueOf(amount / scale)) + "亿";
            } else {
                return formatScale(3, String.valueOf(amount / base)) + "万";
            }
        }
        return formatScale(3, String.valueOf(amount));
    }
    
	public static String formatDivided(double numberator, int bits, long denominator) {
		// String.format uses the default locale and rounds half up to bits decimals, e.g. 5 / 4
		// with bits 1 gives 1.3.
		double percent=numberator/denominator;
		return String.format("%." + bits + "f", Double.valueOf(percent));
	}
	
	public static String formatPercentChange(float currentPrice, float base) {
		String percentChange = "--%";
		// Either price being zero keeps the --% placeholder and avoids dividing by zero;
		// otherwise, e.g., 10.5 against 10 gives 5.00%.
		if (!(base == 0 || currentPrice == 0)) {
			float percent = (currentPrice - base) * 100 / base;
			percentChange = LicenseUtil.getTwoDecimalFormat().format(percent) + "%";
		}
		return percentChange;
	}

	public static String formatPercent(double value) {
		return percentFormat.format(value);
	}

	public static DecimalFormat getTwoDecimalFormat() {
		return decimalFormat;
	}
	
	/**
	 * Truncates or zero-pads the fraction of a decimal string to exactly scale digits without
	 * rounding. With a point present, a scale of 0 or less drops the fraction; null or blank input
	 * is returned unchanged.
	 */
	public static String formatScale(int scale, String amount) {
        String format = amount;
        if (!LicenseUtil.isBlank(amount)) {
            if (amount.indexOf('.') != -1) {
                String[] split = amount.split("\\.");
                String left = split[0];
                if (scale > 0) {
                    String right = "";
                    if (split.length > 1) {
                        right = split[1];
                    }
                    // A trailing point such as "5." splits into one element, so the fraction is
                    // rebuilt as scale zeros.
                    if (LicenseUtil.isBlank(right)) {
                        right = "";
                        int size = scale;
                        while (size != 0) {
                            right = right + "0";
                            size--;
                        }
                        if (right.length() > 0) {
                            format = left + '.' + right;
                        } else {
                            format = left;
                        }
                    } else if (right.length() == scale) {
                        format = amount;
                    } else if (right.length() > scale) {
                        // e.g. 1.23456 with scale 3 gives 1.234.
                        format = left + '.' + right.substring(0, scale);
                    } else if (right.length() < scale) {
                        // e.g. 1.2 with scale 3 gives 1.200.
                        do {
                            right = right + "0";
                        } while (right.length() < scale);
                        format = left + '.' + right;
                    }
                } else {
                    format = left;
                }
            } else if (scale > 0) {
                // An integer string gains a point and scale zeros, e.g. 42 with scale 2 gives
                // 42.00.
                format = amount + '.';
                int size = scale;
                for (int i = 0; i < size; i++) {
                    format = format + "0";
                }
            }
        }
        return format;
    }
	
    public static String formatDateYmd(long time){
    	Date date = new Date(time);
		// Reads the instant in a fixed UTC+8 zone, whatever the device zone, and builds yyyyMMdd
		// with zero-padded month and day.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		return (year + (month>9?Integer.toString(month):("0"+month)) + (day>9?Integer.toString(day):("0"+day)));
    }
    
    /**
     * Multiplies by the unit when it is positive and shows -- for zero. Above 1,000,000 it
     * switches to 万 by dividing by 10,000 with truncation; above 100,000,000 it switches to 亿 with
     * two truncated decimals.
     */
    public static String formatVolume(long volume, long volumeUint) {
    	String formatVolume = "";
		//转为 手
		if (volumeUint > 0) {
			volume = volume * volumeUint;
		}
		if (volume == 0)
			return "--";
		formatVolume = volume + "";
		if (volume > 100000000) {
			formatVolume = volume / 100000000 + ".";
			// The hundredths come from the millions digit pair, e.g. 1,205,000,000 gives 12 and
			// 1205 % 100 = 5, padded to 12.05亿.
			long less = volume / 1000000 % 100;
			if (less < 10)
				formatVolume = formatVolume + "0";
			formatVolume += (volume / 1000000 % 100) + "亿";
		} else if (volume > 1000000) {
			formatVolume = volume / 10000 + "万";
		}
		return formatVolume;
	}
    
    public static String formatPrice(CodeInfo cinfo,double dPrice)
	{
    	// QuoteSimpleInitPacket picks the formatter per CodeInfo, so each instrument keeps its own
    	// number of price decimals.
    	DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(cinfo);
		return format.format(dPrice);
	}
    
    public static String formatChange(CodeInfo cinfo,float recent, float close){
		// Either price being zero gives --; otherwise the signed difference recent - close is
		// formatted with the instrument's formatter.
		if (close == 0 || recent == 0)
			return "--";
		DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(cinfo);
		return format.format(recent - close);
	}
    
    public static String formatTime(String time)
    {
    	String strFormat = null;
		// Six digits HHmmss become HH:mm:ss and five digits Hmmss become H:mm:ss, e.g. 93005 gives
		// 9:30:05; any other length returns null.
		if (time.length() == 6)
			strFormat = time.substring(0, 2) + ":" + time.substring(2, 4)
					+ ":" + time.substring(4);
		else if (time.length() == 5)
			strFormat = time.substring(0, 1) + ":" + time.substring(1, 3)
					+ ":" + time.substring(3);
		return strFormat;
    }

    /**
     * 同formatTime，5位时间补前导0
     */
    public static String formatTimePadded(String time)
    {
    	String strFormat = null;
		if (time.length() == 6)
			strFormat = time.substring(0, 2) + ":" + time.substring(2, 4)
					+ ":" + time.substring(4);
		else if (time.length() == 5)
			strFormat = "0" + time.substring(0, 1) + ":" + time.substring(1, 3)
					+ ":" + time.substring(3);
		return strFormat;
    }
    
    public static String divideAndFormat(String srcString, int bits, long denominator) {
		// A non-numeric string makes Double.parseDouble throw NumberFormatException; rounding and
		// the decimal separator follow String.format in the default locale.
		double percent = Double.parseDouble(srcString) / denominator;
		return String.format("%." + bits + "f", Double.valueOf(percent));
	}
    
    public static String formatWithUnit(String amountString, int decimal, boolean showUnit) {
    	// A string ending in a minus sign, such as --, is returned untouched.
    	if(!amountString.endsWith("-")){
    		String unit="";

    		// The unit is chosen from the count of integer digits, which is the position of the
    		// point: up to 4 digits gets no unit, 5–8 gets 万, 9–11 gets 亿, and 12 or more gets 千亿
    		// with divisor 10^11. For example, "123456.7" with 2 decimals gives 12.35万.
    		long pointPos = amountString.indexOf(".");
    		if (pointPos < 0) {
    			pointPos = amountString.length();
    		}
    		long divisor = 1;
    		if (pointPos < 5) { //个位数~千位数
    			divisor = 1;
    		} else if (pointPos < 9) { //万位数~千万位数
    			divisor = 10000;
    			unit="万";
    		} else if (pointPos < 12) { //亿位数~百亿位数
    			divisor = 100000000;
    			unit="亿";
    		} else { //千亿位数及以上
    			divisor = 100000000000l;
    			unit="千亿";
    		}
    		
    		amountString = LicenseUtil.divideAndFormat(amountString,decimal,divisor);
    		
    		if(showUnit){
    			amountString+=unit;
    		}
    	}
		return amountString;
	}

    /**
     * 科学计数法的数字先转为普通小数，再带单位格式化
     */
    public static String formatNumberWithUnit(String amountString, int decimal) {
    	if (amountString.contains("E") || amountString.contains("e")) {
    		// Eight fixed decimals turn scientific notation into plain digits, e.g. 1.5E7 becomes
    		// 15000000.00000000, so formatWithUnit sees eight integer digits and picks 万.
    		amountString = "" + new DecimalFormat("0.00000000").format(new BigDecimal(amountString));
    	}
    	return formatWithUnit(amountString, decimal, true);
    }

    public static String formatDate(Calendar mCal) {
        StringBuilder sb = new StringBuilder();
        int year = mCal.get(Calendar.YEAR);
        int month = mCal.get(Calendar.MONTH);
        int date = mCal.get(Calendar.DATE);
        sb.append(year);
        // Calendar.MONTH starts at 0, hence the +1 before padding; the result is yyyyMMdd in the
        // calendar's own zone.
        sb.append(month + 1 < 10 ? "0" + (month + 1) : (month + 1));
        sb.append(date < 10 ? "0" + date : date);

        return sb.toString();
    }

    /**
     * 获取HHmmss格式时间
     */
    public static String formatTimeHms(Calendar mCal) {
        StringBuilder sb = new StringBuilder();
        // HOUR_OF_DAY gives the 24-hour value, so afternoon hours stay above 12.
        int hour = mCal.get(Calendar.HOUR_OF_DAY);
        int minute = mCal.get(Calendar.MINUTE);
        int second = mCal.get(Calendar.SECOND);
        sb.append(hour < 10 ? "0" + hour : hour);
        sb.append(minute < 10 ? "0" + minute : minute);
        sb.append(second < 10 ? "0" + second : second);

        return sb.toString();
    }
    
	/**
	 * 字节数组转为十六进制字符串
	 * 
	 * @param src
	 * @return
	 */
	public static String bytesToHex(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		// Null or empty input returns null rather than an empty string.
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF turns negative bytes into 0–255, e.g. -1 becomes ff; single digits
			// get a leading 0, e.g. 10 becomes 0a.
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}
	
	public static List<CodeInfo> extractCodeInfos(QuoteMacsSortPacket packet)
    {
    	List<CodeInfo> codes = new ArrayList<CodeInfo>();
    	for (int i = 0; i < packet.getDataSize(); i++)
        {
            // setIndex moves the packet's cursor, so getCodeInfo has to follow it for each row;
            // afterwards the cursor stays at the last index visited.
            packet.setIndex(i);
            codes.add(packet.getCodeInfo());
        }
    	return codes;
    }
	
	/**
	 * 添加快捷方式到桌面上
	 * @param context
	 */
	public static void addLauncherShortcut(Context context) {
		//发送广播，要求桌面安装快捷方式
		
		Intent install_intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		
		//快捷方式名称
		install_intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,resources.getString(R.string.app_name));
		
		//不允许重复创建
		install_intent.putExtra("duplicate", false);
		
		
		// The shortcut relaunches the calling component itself, named by the context's runtime
		// class, as a launcher MAIN intent.
		Intent clickIntent = new Intent(Intent.ACTION_MAIN);

		clickIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		ComponentName cn = new ComponentName(context.getPackageName(), context.getClass().getName());
		clickIntent.setComponent(cn);
		
		install_intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, clickIntent);
		
		//快捷方式图标
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, R.drawable.app_icon);
		install_intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		// The request goes out as a broadcast, and whether a shortcut appears depends on the
		// launcher that receives it.
		context.sendBroadcast(install_intent);
	}
	
	/**
     * 主线程显示dialog
     * @param context
     * @param message
     */
    public static void showDialogOnMainThread(Context context,String message) {
    	//dialog 属于UI  只能在主线程中更新
    	Runnable task = new DialogHost(context, message);
    	
    	// On the main thread the dialog is shown before this method returns; from other threads it
    	// is posted and appears later.
    	if(Thread.currentThread() == Looper.getMainLooper().getThread()){
    		task.run();
    	}else{
    		mainHandler.post(task);
    	}
    }
    
    /**
     * 弹出带有确定取消选择的dialog
     * @param context
     * @param message
     * @param clickLsrOkBtn
     */
    public static void showConfirmDialog(Context context,final String message,final DialogInterface.OnClickListener clickLsrOkBtn) {
        //dialog 属于UI  只能在主线程中更新
        Runnable task = new ShowDialogTask(context, message, clickLsrOkBtn);

        // Uses the same dispatch as showDialogOnMainThread, but ShowDialogTask is given the OK
        // listener.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()){
            task.run();
        }else{
            mainHandler.post(task);
        }
    }

    public static boolean isZero(float value) {
        // Magnitudes strictly under 1e-5 count as zero, e.g. 0.000005 does and 0.00001 does not.
        return value < 1e-05F && value > -1e-05F;
    }

    public static boolean isServiceRunning(Class<? extends Service> serviceClass, Context ctx) {
		// Compares the fully qualified class name with every running service that ActivityManager
		// returns; on newer Android versions that list holds only the app's own services.
		List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
		if (runningServices != null && runningServices.size() > 0) {
			for (int i = 0; i < runningServices.size(); i++) {
				if (serviceClass.getName().equals(runningServices.get(i).service.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}

    /**
     * Copies the stream into memory in 100-byte chunks; closing the input stream is left to the
     * caller.
     */
    private static byte[] readBytes(InputStream stream) {
		byte[] buffer = new byte[100];
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			int count;
			while ((count = stream.read(buffer, 0, buffer.length)) > 0) {
				output.write(buffer, 0, count);
			}
			buffer = output.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return buffer;
	}

    /**
     * 读取assets中的tt.bks
     */
    public static byte[] readKeyStoreAsset() {
		byte[] data = null;
		InputStream stream;
		try {
			// If the asset cannot be opened, null is returned; the stream is closed only after the
			// read has run.
			stream = resources.getAssets().open("tt.bks");
			data = readBytes(stream);
		} catch (IOException e) {
			e.printStackTrace();
			return data;
		}
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

    public static byte[] readLicenseBytes() {
		// Reads the raw resource fully and then closes it; an unknown id makes openRawResource
		// throw Resources.NotFoundException.
		InputStream stream = resources.openRawResource(R.raw.client_license_unlimit);
		byte[] data = readBytes(stream);
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

    public static Class<? extends Service> getMessageServiceClass() {
		// A config value of "1" selects HsMessageService and any other value selects
		// XyMessageService; the config is read again on every call.
		if (WinnerApplication.getInstance().getConfigService().getValue("message_center_mode").equals("1")) {
			messageServiceClass = HsMessageService.class;
		} else {
			messageServiceClass = XyMessageService.class;
		}
		return messageServiceClass;
	}
    
    public static void stopMessageService(Context ctx){
		Intent messageIntent = new Intent();
		messageIntent.setClass(ctx, getMessageServiceClass());
		
		// The service is stopped only when the chosen class is listed as running; the class is
		// looked up again for this check.
		if(isServiceRunning(getMessageServiceClass(), ctx)){
			ctx.stopService(messageIntent);
		}
	}
    
    public static void startMessageService(Context ctx) {
		Intent messageIntent = new Intent();
		messageIntent.setClass(ctx, getMessageServiceClass());

		// startService is skipped when the chosen class is already listed as running.
		if (!isServiceRunning(getMessageServiceClass(), ctx)) {
			ctx.startService(messageIntent);
		}
	}

	public static boolean isFloat(String number) {
        if (!isBlank(number)) {
            try {
                // Float.parseFloat also accepts forms such as 1e3, NaN, Infinity, a trailing f or
                // d, and surrounding whitespace, so these count as floats here.
                Float.parseFloat(number);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

	public static boolean isInteger(String number) {
		boolean integer = false;
		if (number != null && number.length() > 0 && !number.equals("-")) {
			// Only a single leading minus is skipped, and every other byte must be an ASCII digit,
			// so "-12" passes while "+12", "1.0" and a lone "-" fail; length is not limited to any
			// numeric range.
			byte[] numberbyte = number.getBytes();
			integer = true;
			for (int i = 0; i < numberbyte.length; i++) {
				if (i == 0 && numberbyte[i] == '-') {
					continue;
				}
				if (numberbyte[i] < '0' || numberbyte[i] > '9') {
					integer = false;
					break;
				}
			}
		}
		return integer;
	}

	/**
	 * 数字串，最多一个小数点："10.5"、"100" 是，"1e3"、"abc" 不是
	 */
	public static boolean isNumeric(String number) {
		// The whole string must match, so a sign or a leading point ("-1", ".5") fails while "5."
		// passes.
		return number != null && number.matches("\\d+(\\.\\d*)?");
	}

	/**
	 * 获取资金返回字段中的第一个字段 使用逗号隔开 
	 * 如果不是四个字段 则返回null
	 */
	public static String getFirstField(String moneyfield) {
		String rstr = null;
		if(moneyfield!=null && moneyfield.trim().length()>0){
			// split drops trailing empty fields, so "a,b,c," yields three parts and the result is
			// null.
			String asset[] = moneyfield.trim().split("\\,");
			if (asset.length == 4) {
				rstr = asset[0];
			}
		}
		return rstr;
	}

	public static boolean containsLetter(String s) {
		boolean rst = false;
		// Character.isLetter also counts non-Latin letters such as CJK characters.
		for (int i = 0; i < s.length(); i++)
			if (Character.isLetter(s.charAt(i)))
				rst = true;
		return rst;

	}

	public static String currencyName(String code) {
		String rst = "";
		// Codes 0, 1 and 2 map to the renminbi, US dollar and Hong Kong dollar names; anything
		// else gives an empty string.
		if (code != null && code.trim().length() > 0) {
			if ("0".equals(code))
				rst = "人民币";
			else if ("1".equals(code))
				rst = "美元";
			else if ("2".equals(code))
				rst = "港币";
		}
		return rst;
	}

	public static int currencyCode(String name) {
		// Inverse of currencyName; a null, blank or unlisted name gives -1.
		int rstCode = -1;
		if (name != null && name.trim().length() > 0) {
			if (name.equals("人民币"))
				rstCode = 0;
			else if (name.equals("美元"))
				rstCode = 1;
			else if (name.equals("港币"))
				rstCode = 2;
		}

		return rstCode;

	}

	public static boolean isMarginRepayByIndex(int index) {
		boolean isBackMargin = false;
		String pay_back_way = WinnerApplication.getInstance().getConfigService().getValue("margin_money_pay_back_way");
		if (pay_back_way != null) {
			// The config value is a comma list of flags, and the entry at index must be exactly
			// "1", e.g. "0,1" with index 1 gives true.
			String sloan[] = pay_back_way.split("\\,");
			if (sloan[index] != null && "1".equals(sloan[index]))
				isBackMargin = true;
		}
		return isBackMargin;
	}

    /**
     * 始终返回 null
     */
    public static String placeholder(String content, AbstractActivity activity, Handler handler) {
        return null;
    }

    public static String getFourthField(String moneyfield) {
		String rstr = null;
		if(moneyfield!=null){
			// Follows the same four-field rule as getFirstField, but a blank string is split as
			// well and then fails the count check; returns the last field.
			String asset[] = moneyfield.trim().split("\\,");
			if (asset.length == 4) {
				rstr = asset[3];
			}
		}
		
		return rstr;
	}

    public static String getThirdField(String moneyfield) {
		String rstr = null;
		if(moneyfield!=null){
			// Returns the third of exactly four comma-separated fields, or null otherwise.
			String asset[] = moneyfield.trim().split("\\,");
			if (asset.length == 4) {
				rstr = asset[2];
			}
		}
		
		return rstr;
	}
    
    /**
	 * 主线程里显示Toast
	 * @param message
	 */
	public static void showToast(String message) {
		// Always posted, even from the main thread, so the toast appears after the caller's
		// current work.
		mainHandler.post(new ToastMessageTask(message));
	}

	public static void showToast(Context context, String message) {
		// The context argument is ignored; ToastMessageTask shows the toast on the current
		// activity.
		showToast(message);
	}

	public static String getFundTypeName(String fundType) {
		String fundTypeName = "";
		// Null or an unknown code gives an empty name; codes 0 to 6 each map to one fund type
		// name.
		if (fundType == null) {
			return fundTypeName;
		}
		if (fundType.equals("0"))
			fundTypeName = "默认型";
		else if (fundType.equals("1"))
			fundTypeName = "保守型";
		else if (fundType.equals("2"))
			fundTypeName = "稳健型";
		else if (fundType.equals("3"))
			fundTypeName = "积极型";
		else if (fundType.equals("4"))
			fundTypeName = "放弃型";
		else if (fundType.equals("5"))
			fundTypeName = "进取型";
		else if (fundType.equals("6"))
			fundTypeName = "激进型";
		return fundTypeName;
	}
	
	public static boolean isEmpty(String object){
		// Whitespace counts as content here; isBlank trims first.
		return object == null||object.equals("") ;
	}

	public static boolean isEmpty(CharSequence object){
		// A String argument picks the String overload at compile time; both overloads treat null
		// and zero length the same way.
		return object == null || object.length() == 0;
	}

	public static CharSequence nullToEmpty(CharSequence s) {
		return s == null ? "" : s;
	}
	
    /**
     * 主线程显示Toast
     * @param resId
     */
    public static void showToastResId(int resId){
    	// Posted the same way as showToast, but the text is looked up from the resource id when
    	// the task runs.
    	mainHandler.post(new ToastResIdTask(resId));
    }
    
	/**
	 * 判断是否有网络连接
	 * @param context
	 * @return boolean
	 */
	public static boolean isNetworkConnected(Context context) { 
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null, hence false; otherwise that network's own connected state
		// decides.
		NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo(); 
		if (mNetworkInfo != null) { 
			return mNetworkInfo.isConnected(); 
		} 
		return false; 
	}

	/**
	 * 当前客户帐号的类型代码
	 */
	public static int getAccountTypeCode() {
		int curAccountType = 0;
		AccountInfo curAccount = WinnerApplication.getInstance().getDataHandler().getCurrentAccount();

		// The checks run in order, so an account reporting several kinds gets the first match:
		// 111, then 112, then 103; if none matches the result is 0.
		if (curAccount.isSecondary())
			curAccountType = 111;
		else if (curAccount.isTertiary())
			curAccountType = 112;
		else if (curAccount.isPrimary())
			curAccountType = 103;

		return curAccountType;
	}

	public static boolean isMarketGroup(int firstMarket) {
		// 65280 is 0xFF00 and keeps the high byte, so any value 0x23xx matches, e.g. 0x2301.
		int first = 65280 & firstMarket;
		if (0x2300 == first)
			return true;
		else
			return false;
	}

	public static boolean isBaseMarket(int firstMarket) {
		// Both conditions must hold: MarketTypeUtils reports market 0x1000 and sub-market 0.
		if (0x1000 == MarketTypeUtils.MakeMarket(firstMarket)
				&& MarketTypeUtils.MakeSubMarket(firstMarket) == 0)
			return true;

		return false;
	}

	public static boolean isSpecialMarket(CodeInfo head) {
		// 16384 is 0x4000 and must equal the market exactly, unlike hasAltFlag, which tests only
		// that bit.
		return (head != null) && (16384 == head.getMarket());
	}

	/**
	 * 沪深市场的基金、LOF、ETF（0x1104、0x1208、0x1209 等）
	 */
	public static boolean isFundType(int codeType) {
		// The top nibble must be 0x1 and the low byte 0x04, 0x08 or 0x09, e.g. 0x1208 gives kind
		// 0x08 and true, while 0x2104 fails the nibble test.
		int kind = codeType & 0xFF;
		return (codeType & 0xF000) == 0x1000 && (kind == 0x04 || kind == 0x08 || kind == 0x09);
	}

	public static boolean isBondType(int codeType) {
		// Uses the same top-nibble test with a low byte of 0x03, e.g. 0x1103.
		return (codeType & 0xF000) == 0x1000 && (codeType & 0xFF) == 0x03;
	}

	public static boolean isFlagMarket(CodeInfo head) {
		// 8192 is 0x2000 and is compared exactly, whereas hasMarketFlag tests only that bit.
		return (head != null) && (8192 == head.getMarket());
	}

	public static CodeInfo parseCodeInfo(String code_market)
    {
    	CodeInfo codeInfo=null;
    	if(code_market != null && code_market.length() != 0)
    	{
    		// The input is market and code joined by a dash, e.g. "0x1101-600000" gives market
    		// 0x1101 (4353) and code 600000. An unparsable market falls back to 0x1100, fewer than
    		// two parts gives null, and any later parts are ignored.
    		String splitInfos[] =  code_market.split("-");
    		if(splitInfos == null || splitInfos.length<2)
    		{
    			return codeInfo;
    		}
    		int iMarket = LicenseUtil.parseIntOrDefault(splitInfos[0], 0x1100);
    		String strCode =  splitInfos[1];
    		
    		codeInfo=new CodeInfo(strCode,(short)iMarket);
    	}
    	return codeInfo;
    }

    /**
     * 取"-"之后的部分，空串返回null
     */
    public static String getCodeAfterDash(String s) {
        // Whitespace-only input also becomes null because the check trims. A dash at index 0 or at
        // the end leaves the string as it is, e.g. "-5" stays "-5", while "SH-600000" gives
        // 600000.
        if (isEmpty(s.trim())) {
            s = null;
        } else if (s.indexOf("-") > 0 && s.length() > s.indexOf("-") + 1) {
            s = s.substring(s.indexOf("-") + 1);
        }
        return s;
    }

    /**
     * 去掉开头的负号
     */
    public static String removeMinusSign(String s) {
        // A lone "-" and null come back unchanged, and only one leading minus is removed, e.g.
        // "--3" gives "-3".
        return s != null && s.length() > 1 && s.startsWith("-") ? s.substring(1) : s;
    }

	public static byte[] hexToBytes (String s)
	{
		if(s!=null && !s.equals(""))
		{
			s=s.toUpperCase();
			int sz = s.length ();
			// An odd length drops the last character, e.g. "ABC" gives the single byte 0xAB; each
			// pair is the high nibble shifted left 4 OR the low nibble, so "0aff" gives 10 and -1.
			byte[] result = new byte[sz / 2];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = (byte) ((hexDigitValue(s.charAt(i * 2)) << 4) |
						hexDigitValue (s.charAt (i * 2 + 1)));
			}
			return result;
		}
		else
		{
			return null;
		}
	}
	
	
	
    /**
     * 获取以指定分隔符分隔的年月日
     * @param separator 分隔符
     * @return
     */
    public static String getDateWithSeparator(String separator) {
        StringBuilder sb = new StringBuilder();
        // Uses the default zone and locale calendar; month gets +1 because Calendar.MONTH starts
        // at 0, and neither month nor day is padded.
        Calendar mCal = Calendar.getInstance();
        int year = mCal.get(Calendar.YEAR);
        int month = mCal.get(Calendar.MONTH);
        int date = mCal.get(Calendar.DATE);
        sb.append(year);
        sb.append(separator);
        sb.append(month + 1);
        sb.append(separator);
        sb.append(date);
        return sb.toString();
    }
    
    public static boolean hasAltFlag(int code) {
        // True whenever bit 0x4000 is set, whatever the other bits are, e.g. 0x4101.
        return 0x4000 == (code&0x4000);
    }
    
    /**
     * 判断市场标识位
     */
    public static boolean hasMarketFlag(int code) {
        // Tests bit 0x2000 alone, so 0x2300 and 0x6000 both pass.
        return 0x2000 == (code&0x2000);
    }
    
    /**
     * 判断是否为空字符串
     * @param c
     * @return
     */
    public static boolean isBlank(CharSequence c) {
        // Trimming first makes whitespace-only text blank; trim removes only characters up to
        // U+0020, so full-width spaces still count as content.
        return c == null || isEmpty(c.toString().trim());
    }
    /**
     * 将亿万单位转化为String
     * 例如：
     * 3.2亿
     * @param tStr
     * @return
     */
    public static String formatAmountString(String tStr) {
    	// Parses with Double.parseDouble and then applies formatAmount, e.g. "320000000" gives
    	// 3.2, padded to 3.200亿.
    	return formatAmount(Double.parseDouble(tStr));
    }
    /**
     * 获取一年后的日期
     *
     * @param mCal
     * @return
     */
    public static String nextYearDateString(Calendar mCal) {
        // Mutates the caller's Calendar by adding one year before reading its fields.
        mCal.add(Calendar.YEAR, 1);
        int cYear = mCal.get(Calendar.YEAR);
        int cMonth = mCal.get(Calendar.MONTH);
        int cDate = mCal.get(Calendar.DATE);

        if(cMonth==Calendar.FEBRUARY && cDate==29){
        	cYear+=1;
        	return cYear+"0301";
        }
        StringBuilder tomorow = new StringBuilder();

        tomorow.append(cYear);
        // The month index is made 1-based before zero-padding, giving yyyyMMdd.
        cMonth++;
        tomorow.append(cMonth < 10 ? "0" + cMonth : cMonth);
        tomorow.append(cDate < 10 ? "0" + cDate : cDate);

        return tomorow.toString();
    }
}
