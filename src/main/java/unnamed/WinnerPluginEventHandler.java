/*
 * Turns quote replies into JSON results for the hybrid plugin's pending callback. It drops
 * messages without an event, and events with a non-zero return code, before anything else.
 * Function 1039 takes the code list stored under the event id from the plugin's request map, while
 * holding the plugin's lock. It matches each code against the quote packet and sends an object
 * with the rows and the plugin's stock tag. Function 200 sends a flat array of code rows. Every
 * event that passes the early checks, whatever its id, clears the callback id at the end.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.hybrid.api.PluginResult;
import com.wellebex.winner.application.hybrid.WinnerFramePlugin;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinnerPluginEventHandler extends NetworkEventHandler {

    final WinnerFramePlugin plugin;

    public WinnerPluginEventHandler(WinnerFramePlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Failures are ignored here, so the callback id stays set.
     */
    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess(Message msg) {
        if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) return;
        INetworkEvent event = (INetworkEvent) msg.obj;
        int errorCode = event.getReturnCode();
        if (errorCode != 0) {
            return;
        }
        int functionId = event.getFunctionId();
        switch (functionId) {
            case 1039:
                List<CodeInfo> list;
                // The entry is removed under the plugin's lock, so each event id's code list is
                // used only once.
                synchronized (WinnerFramePlugin.getLock(plugin)) {
                    list = (List<CodeInfo>) WinnerFramePlugin.getRequestMap(plugin).remove(Integer.valueOf(event.getEventId()));
                }
                QuoteFieldsPacket quoteFieldsPacket = new QuoteFieldsPacket(event.getMessageBody());
                JSONArray ja = new JSONArray();
                JSONObject jo = new JSONObject();
                try {
                    for (CodeInfo codeInfo : list) {
                        // Codes the packet has no answer for are skipped, so data can hold fewer
                        // entries than the codes requested.
                        if (!quoteFieldsPacket.setAnsCodeInfo(codeInfo)) continue;
                        JSONObject innerJo = new JSONObject();
                        innerJo.put("code", quoteFieldsPacket.getCodeInfo().getCode());
                        innerJo.put("codeType", quoteFieldsPacket.getCodeInfo().getCodeType());
                        innerJo.put("codeName", quoteFieldsPacket.getStockName());
                        int scaler = 1; // 该市场的金额需乘以100
                        if (codeInfo.getKind() == 0 && codeInfo.getMarket() == 0x00001000) {
                            scaler = 100;
                        }
                        // The amount is multiplied by scaler before it is turned into text; with
                        // scaler 100, an amount of 1234 becomes 123400.
                        innerJo.put("totalAmount", "" + scaler * quoteFieldsPacket.getMoney());
                        innerJo.put("limitPercent", LicenseUtil.formatPercentChange(quoteFieldsPacket.getNewPrice(),
                                quoteFieldsPacket.getPreClosePrice()));
                        innerJo.put("limitPrice", LicenseUtil.formatChange(codeInfo, quoteFieldsPacket.getNewPrice(),
                                quoteFieldsPacket.getPreClosePrice()));
                        innerJo.put("currentPrice", quoteFieldsPacket.getNewPriceStr());
                        ja.put(innerJo);
                    }
                    jo.put("data", ja);
                    jo.put("extarArgs", WinnerFramePlugin.getStockTag(plugin));
                } catch (JSONException e) {
                    // A JSON error stops the building, but whatever was built so far is still sent
                    // with status OK.
                    e.printStackTrace();
                }
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jo);
                // The result goes to the plugin's current callback id, which is cleared at the end
                // of this method.
                plugin.success(pluginResult, WinnerFramePlugin.getCallbackId(plugin));
                break;
            case 200:
                MacsCodeQuery macsCodeQuery = new MacsCodeQuery(event.getMessageBody());
                JSONArray array = new JSONArray();
                try {
                    // Rows keep the order of the reply, each becoming one object with the four
                    // keys below.
                    while (macsCodeQuery.nextRow()) {
                        JSONObject obj = new JSONObject();
                        obj.put("stock_code", macsCodeQuery.getStockCode());
                        obj.put("stock_name", macsCodeQuery.getStockName());
                        obj.put("stock_type", macsCodeQuery.getStockType());
                        obj.put("stock_py", macsCodeQuery.getStockPy());
                        array.put(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PluginResult pluginResult1 = new PluginResult(PluginResult.Status.OK, array);
                plugin.success(pluginResult1, WinnerFramePlugin.getCallbackId(plugin));
                break;
            default:
                break;
        }
        // This runs after either case and after unknown ids, but not after the early returns
        // above, which leave the callback id as it was.
        WinnerFramePlugin.setCallbackId(plugin, null);
    }

}
