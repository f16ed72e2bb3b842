/*
 * Builds request packets for the quote, information and trade servers and hands each one to
 * NetworkGateway, either returning the gateway's result or discarding it. Quote and information
 * requests take the plain path: a single packet goes to sendPacket, or one or more packets go into
 * a QuoteComboPacket inside an INetworkEvent that is posted with postEvent. Before posting,
 * subscribeQuote can mark that event for push updates and register a listener. Trade requests go
 * through sendTablePacket, or sendTradeRequest, its isQuery-false form. sendTablePacket first runs
 * applyLoginParams to copy session, account and entrust-way fields from the application's current
 * account and configuration and to add terminal fields, then gives queries a default request_num
 * of "1000" before calling sendTradePacket. Several methods pick a sub-system and function id from
 * an account type or the current account's entrust-way type, and a few fill their fields by hand
 * and call the gateway directly.
 */
package unnamed;

import android.net.wifi.WifiManager;
import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.quote.util.MyStockCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.common.busi.info.StocksInfoPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsMoneyExchangeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsNotificationPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsOPRecord;
import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryBlockStocksPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSpecialBlockQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoContentPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockNeighborQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsUploadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBackAccountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBankTransferPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCustomerInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginNontradeEntrustQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginStockQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteBigKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteCurrDayTickQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsStockBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteVolumeEyePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseCancelQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchaseQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfSharePurchaseQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfInternalCancellationPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDividendSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundPurchasePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRedemptionPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSetRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsClientFundQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsContractBailQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsModifyClientPasswdPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoBankAccoQuery;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundAllotPacket;
import com.wellebex.armo.sdk.common.busi.trade.mixed_account.MixAccoFundInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgPlanInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.ModifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockBankAccoBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.BankCurDayFlowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The class has no fields and every member is static, so each call builds a fresh packet or event.
 * The only shared state it reads is the application's current account, its preferences and its
 * configuration service.
 */
public class TradeQuoteRequests {

    /**
     * The notification request carries no parameters and takes the plain path, so no login or
     * terminal fields are added; the gateway's return value is passed back unchanged.
     */
    public static int queryNotifications(Handler handler) {
        MacsNotificationPacket packet = new MacsNotificationPacket();
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * The K-line packet always goes into the combo first. The fields and real-time packets follow
     * it only when withQuote is true, so with withQuote false the fields packet built here is
     * never sent. A non-null listener also marks the event for push updates on this one code
     * before it is posted.
     */
    public static int subscribeKlineWithFields(int begin, CodeInfo stock, List<Byte> requestFields, short period, NetworkListener listener, Handler handler, boolean withQuote) {
        QuoteComboPacket combo = new QuoteComboPacket();
        QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        fieldsPacket.addCodeInfo(stock);
        // Each Byte in the list is unboxed into the array, so a null element throws
        // NullPointerException. Fields 1, 2 and 77 are always appended after the caller's fields,
        // so a caller that already lists one of them passes it to the packet twice.
        byte[] fields = new byte[requestFields.size()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = requestFields.get(i);
        }
        fieldsPacket.addFields(fields);
        fieldsPacket.addField((byte) 1);
        fieldsPacket.addField((byte) 2);
        fieldsPacket.addField((byte) 77);

        QuoteRealTimePacket realTime = new QuoteRealTimePacket();
        realTime.setReqCodeInfo(stock);

        QuoteKlinePacket kline;
        // Codes accepted by LicenseUtil.isBaseMarket get a QuoteBigKlinePacket. It is held in the
        // QuoteKlinePacket variable, so it receives the same begin position, code, day count and
        // period as the plain packet.
        if (true == LicenseUtil.isBaseMarket(stock.getCodeType())) {
            kline = new QuoteBigKlinePacket();
        } else {
            kline = new QuoteKlinePacket();
        }
        kline.setReqBeginPosition(begin);
        kline.setReqCodeInfo(stock);
        // The day count is fixed at 90 whatever the period; begin is passed through unchanged as
        // the start position.
        kline.setReqDay((short) 90);
        kline.setReqPeriod(period);
        combo.addReqPacket(kline);

        if (withQuote == true) {
            combo.addReqPacket(fieldsPacket);
            combo.addReqPacket(realTime);
        }

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(combo);

        // Push subscription is optional; without a listener the combo is a one-off request whose
        // reply comes back on handler.
        if (null != listener) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(stock), listener);
        }

        return NetworkGateway.postEvent(event, handler);
    }

    /**
     * A sort request for one stock. Unlike querySortByStockList it always adds the stock. A null
     * fieldTags leaves the tag list unset by this method. The packet is wrapped in an event and
     * posted instead of going through sendPacket.
     */
    public static int querySortByStock(int marketType, short begin, short count, int sequenceId, byte order, byte[] fieldTags, CodeInfo stock, Handler handler) {
        QuoteMacsSortPacket packet = new QuoteMacsSortPacket();
        packet.setMarketType(marketType);
        packet.setBegin(begin);
        packet.setCount(count);
        packet.setSequenceId(sequenceId);
        packet.setOrder(order);
        packet.addRequestStock(stock);
        if (fieldTags != null) {
            packet.setFieldTagList(fieldTags);
        }
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        return NetworkGateway.postEvent(event, handler);
    }

    /**
     * The same sort request for a list of stocks; a null list sends the request with no stocks at
     * all. setCount is called again after setStockList, so the packet ends up holding the count
     * argument whatever setStockList itself does to the count.
     */
    public static int querySortByStockList(int marketType, short begin, short count, int sequenceId, byte order, byte[] fieldTags, ArrayList<CodeInfo> stocks, Handler handler) {
        QuoteMacsSortPacket packet = new QuoteMacsSortPacket();
        packet.setMarketType(marketType);
        packet.setBegin(begin);
        packet.setCount(count);
        packet.setSequenceId(sequenceId);
        packet.setOrder(order);
        if (fieldTags != null) {
            packet.setFieldTagList(fieldTags);
        }
        if (stocks != null) {
            packet.setStockList(stocks);
            packet.setCount(count);
        }
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        return NetworkGateway.postEvent(event, handler);
    }

    /**
     * The company id is the only input; the lookup goes out on the plain path with no account
     * fields.
     */
    public static int queryBranchByCompany(long companyId, Handler handler) {
        MacsBranchPacket packet = new MacsBranchPacket();
        packet.setCompanyId(companyId);
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * Paging inputs: position is sent as its decimal string, so 40 becomes "40", and requestNum is
     * the number of rows asked for.
     */
    public static int queryGlobalStockIndex(Handler handler, int position, int requestNum) {
        InfoGlobalStockIndexQuery ind = new InfoGlobalStockIndexQuery();
        ind.setPositionStr(String.valueOf(position));
        ind.setRequestNum(requestNum);
        return NetworkGateway.sendPacket(ind, handler);
    }

    /**
     * Uses the same paging convention as queryGlobalStockIndex, with position turned into its
     * decimal string; the four currency values are passed through as given.
     */
    public static int queryForexRate(Handler handler, int position, int requestNum, String baseCurrency, String baseCurrencyName, String localCurrency, String localCurrencyName) {
        InfoForexQuery packet = new InfoForexQuery();
        packet.setPositionStr(String.valueOf(position));
        packet.setRequestNum(requestNum);
        packet.setBaseCurrency(baseCurrency);
        packet.setBaseCurrencyName(baseCurrencyName);
        packet.setLocalCurrency(localCurrency);
        packet.setLocalCurrencyName(localCurrencyName);
        return NetworkGateway.sendPacket(packet, handler);
    }

    public static int queryStockEx(Handler handler, int type, String code) {
        MacsStockExQuery query = new MacsStockExQuery();
        query.setCode(code);
        query.setType(type);
        return NetworkGateway.sendPacket(query, handler);
    }

    /**
     * The count is fixed at 20 whatever the caller needs, and type and code select what is looked
     * up.
     */
    public static int queryMacsCode(Handler handler, long type, String code) {
        MacsCodeQuery query = new MacsCodeQuery();
        query.setType(type);
        query.setCode(code);
        query.setCount(20);
        return NetworkGateway.sendPacket(query, handler);
    }

    /**
     * This holder query does not go through sendTablePacket, so applyLoginParams does not run. The
     * account, session and entrust-way fields come from the account passed in, not from the
     * current account, and no terminal fields are added. The (String) casts throw
     * ClassCastException if an attribute holds another type.
     */
    public static int queryHolder(Handler handler, AccountInfo account) {
        QueryHolderPacket packet = new QueryHolderPacket();
        packet.setInfoByParam("fund_account", account.getFundAccount());
        packet.setInfoByParam("password", account.getPassword());

        packet.setInfoByParam("branch_no", account.getBranchNo());
        packet.setInfoByParam("SessionNo", (String) account.getAttributes().get("SessionNo"));
        packet.setInfoByParam("client_id", (String) account.getAttributes().get("client_id"));
        packet.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getConfigService().getValue("entrust_way_secu"));

        // false is the same non-query flag that sendTradeRequest uses, so the gateway treats this
        // as an operation, not a query.
        return NetworkGateway.sendTradePacket(packet, handler, false);
    }

    /**
     * The seat query is filled from the passed account and sent directly without applyLoginParams;
     * exchangeType and stockAccount come from the caller.
     */
    public static int queryCorssSysSeatInfo(Handler handler, AccountInfo account, String exchangeType, String stockAccount) {
        MarginCorssSysSeatInfoPacket packet = new MarginCorssSysSeatInfoPacket();
        packet.setClientId(account.getClientId());
        packet.setStockAccount(stockAccount);
        packet.setInfoByParam("fund_account", account.getFundAccount());
        packet.setInfoByParam("password", account.getPassword());
        packet.setInfoByParam("branch_no", account.getBranchNo());

        packet.setExchangeType(exchangeType);

        packet.setClientId(account.getClientId());
        packet.setSessionNo((String) account.getAttributes().get("SessionNo"));
        packet.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getConfigService().getValue("entrust_way_secu"));
        return NetworkGateway.sendTradePacket(packet, handler, false);
    }

    /**
     * The generic query entry point: passing true lets sendTablePacket add request_num "1000" when
     * the query has none.
     */
    public static int sendTradeQuery(Handler handler, TradeQuery query) {
        return sendTablePacket(query, handler, true);
    }

    /**
     * stockCode is optional and a null leaves it unset. The query is sent with isQuery false, so
     * no request_num default is added.
     */
    public static int queryMarginStock(Handler handler, String stockCode) {
        MarginStockQuery query = new MarginStockQuery();
        if (stockCode != null) {
            query.setStockCode(stockCode);
        }
        return sendTablePacket(query, handler, false);
    }

    /**
     * position arrives here as an already formatted string, unlike the int positions of the global
     * index and forex queries.
     */
    public static int queryServiceNoContent(Handler handler, String serviceNo, String position, int requestNum, String code) {
        InfoServiceNoContentPacket packet = new InfoServiceNoContentPacket();
        packet.setServiceNo(serviceNo);
        packet.setPositionStr(position);
        packet.setRequestNum(requestNum);
        packet.setCode(code);
        return NetworkGateway.sendPacket(packet, handler);
    }
    /**
     * Every field is written only when stockCode is non-null; with a null code the bare packet is
     * sent. applyLoginParams is not run on this path, so the account, session and terminal fields
     * are written here. client_ver, internal_ip, cpuid, safety_info and mac_addr go out as empty
     * strings, while op_station and disk_serial_id come from preferences.
     */
    public static int queryStockByCode(Handler handler, String stockCode, String exchangeType, AccountInfo account) {
        QueryStockPacket packet = new QueryStockPacket();
        if (stockCode != null) {
            packet.setStockCode(stockCode);
            packet.setInfoByParam("fund_account", account.getFundAccount());
            packet.setInfoByParam("password", account.getPassword());

            // UserCode and SessionNo live in the attribute map, so they are skipped entirely when
            // the account has no attribute map.
            if (account.getAttributes() != null) {
                packet.setInfoByParam("UserCode", (String) account.getAttributes().get("UserCode"));
                packet.setInfoByParam("SessionNo", (String) account.getAttributes().get("SessionNo"));
            }

            packet.setInfoByParam("branch_no", account.getBranchNo());
            packet.setInfoByParam("op_branch_no", account.getOpBranchNo());
            packet.setInfoByParam("client_id", account.getClientId());
            packet.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getConfigService().getValue("entrust_way_secu"));
            packet.setInfoByParam("entrust_safety", WinnerApplication.getInstance().getConfigService().getValue("trade_secu_safety"));
            packet.setInfoByParam("client_ver", "");
            packet.setInfoByParam("internal_ip", "");
            packet.setInfoByParam("cpuid", "");
            packet.setInfoByParam("safety_info", "");
            packet.setInfoByParam("op_station", WinnerApplication.getInstance().getPreferences().getUserTelephone());
            packet.setInfoByParam("mac_addr", "");
            packet.setInfoByParam("disk_serial_id", WinnerApplication.getInstance().getPreferences().getImei());
        }
        return NetworkGateway.sendTradePacket(packet, handler, false);
    }

    /**
     * entrust_bs is fixed to "1" and entrust_prop to "N". Margin accounts keep function 403 but
     * move to sub-system 112. An empty stockAccount or exchangeType is left out instead of being
     * sent empty. stockCode is only null-checked, so an empty code is still sent.
     */
    public static int queryEntrustable(Handler handler, String stockCode, String stockAccount, boolean isMargin, String exchangeType) {
        TablePacket packet = new TablePacket(103, 403);
        if (isMargin) {
            packet.setSubSystemNo(112);
        }
        if (stockCode != null) {
            packet.setInfoByParam("stock_code", stockCode);
        }
        if (!LicenseUtil.isEmpty(stockAccount)) {
            packet.setInfoByParam("stock_account", stockAccount);
        }
        if (!LicenseUtil.isEmpty(exchangeType)) {
            packet.setInfoByParam("exchange_type", exchangeType);
        }
        packet.setInfoByParam("entrust_prop", "N");
        packet.setInfoByParam("entrust_bs", "1");
        return sendTradeRequest(packet, handler);
    }

    /**
     * Margin accounts replace the query with one built for sub-system 112 instead of 103, both
     * with function 403. position_str is sent empty, and because isQuery is true sendTablePacket
     * adds request_num "1000".
     */
    public static int queryStockHolding(Handler handler, String stockCode, boolean isMargin) {
        TradeQuery query = new TradeQuery(103, 403);
        if (isMargin) {
            query = new TradeQuery(112, 403);
        }
        if (stockCode != null) {
            query.setInfoByParam("stock_code", stockCode);
        }
        query.setInfoByParam("position_str", "");
        return sendTablePacket(query, handler, true);
    }

    /**
     * Asks for count rows starting at begin on the plain path.
     */
    public static int querySimpleAh(Handler handler, short begin, short count) {
        QuoteSimpleAHPacket packet = new QuoteSimpleAHPacket();
        packet.setBegin(begin);
        packet.setCount(count);
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * All short arguments are passed through unchanged; the code comes from stock.
     */
    public static int queryVolumeEye(CodeInfo stock, short period, short begin, short count, short month, Handler handler) {
        QuoteVolumeEyePacket packet = new QuoteVolumeEyePacket();
        packet.setCodeInfo(stock);
        packet.setPeriod(period);
        packet.setBegin(begin);
        packet.setCount(count);
        packet.setMonth(month);
        return NetworkGateway.sendPacket(packet, handler);
    }

    // Queries without an explicit request_num ask for up to 1000 rows.
    public static int sendTablePacket(TablePacket packet, Handler handler, boolean isQuery) {
        // applyLoginParams runs before the request_num check, so the default is added to a packet
        // that already carries the account and terminal fields. The default applies only when
        // isQuery is true and request_num is empty, so an explicit value such as "50" is kept.
        applyLoginParams(packet);
        if(isQuery == true && null != packet && LicenseUtil.isEmpty(packet.getInfoByParam("request_num"))) {
            packet.setInfoByParam("request_num", "1000");
        }

        // The same isQuery flag is passed on to the gateway.
        return NetworkGateway.sendTradePacket(packet, handler, isQuery);
    }

    /**
     * Stamps fields and defaults request_num the same way as sendTablePacket. extra is handed to
     * sendTradePacketWithSubFunc as its extra argument.
     */
    public static int sendTablePacketWithExtra(TablePacket packet, Handler handler, boolean isQuery, String extra) {
        applyLoginParams(packet);
        if(isQuery == true && null != packet && LicenseUtil.isEmpty(packet.getInfoByParam("request_num"))) {
            packet.setInfoByParam("request_num", "1000");
        }

        return NetworkGateway.sendTradePacketWithSubFunc(packet, handler, isQuery, extra);
    }

    /**
     * From here the wrappers send their packet through sendTradeRequest, which is sendTablePacket
     * with isQuery false. Login and terminal fields are stamped on, but no request_num default is
     * added.
     */
    public static int sendMarginDebitSummary(MarginDebitSummaryQuery packet, Handler handler) {
        return sendTradeRequest(packet, handler);
    }

    public static int sendMarginFinReturn(MarginFinReturnPacket packet, Handler handler) {
        return sendTradeRequest(packet, handler);
    }

    /**
     * Goes straight to the gateway, so applyLoginParams is skipped. For a MarginLoginPacket that
     * method would leave the account fields alone anyway, but this path also leaves out the
     * terminal fields.
     */
    public static int sendMarginLogin(MarginLoginPacket packet, Handler handler) {
        return NetworkGateway.sendTradePacket(packet, handler, false);
    }

    public static int sendSecuAssureInfo(MarginSecuAssureInfoQuery packet, Handler handler) {
        return sendTradeRequest(packet, handler);
    }

    public static int sendSloEntrustCode(MarginSloEntrustCodePacket packet, Handler handler) {
        return sendTradeRequest(packet, handler);
    }

    public static int sendSloSellable(MarginSloSellableQuery query, Handler handler) {
        return sendTradeRequest(query, handler);
    }

    public static int sendFutsEntrustCancel(FutsEntrustCancelPacket packet, Handler handler) {
        return sendTradeRequest(packet, handler);
    }

    public static int sendFutsEntrustConfirm(FutsEntrustConfirmPacket packet, Handler handler) {
        return sendTradeRequest(packet, handler);
    }

    /**
     * Futures and securities logins go through sendTradeRequest. applyLoginParams recognises
     * FutsLoginPacket and SecuLoginPacket there and adds only the terminal fields.
     */
    public static int sendFutsLogin(FutsLoginPacket packet, Handler handler) {
        return sendTradeRequest(packet, handler);
    }

    public static int sendSecuLogin(SecuLoginPacket packet, Handler handler) {
        return sendTradeRequest(packet, handler);
    }

    /**
     * Sets setStockCode3, whereas queryEtfCodeInfoByStock sets setStockCode. code must be non-null
     * because toString is called on it.
     */
    public static int queryEtfCodeInfo(CharSequence code, Handler handler) {
        EtfCodeInfoQuery packet = new EtfCodeInfoQuery();
        packet.setStockCode3(code.toString());
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * Asks for count members of the named block, starting at start.
     */
    public static int queryBlockStocks(String blockName, int start, int count, Handler handler) {
        MacsQueryBlockStocksPacket packet = new MacsQueryBlockStocksPacket();
        packet.setBlockName(blockName);
        packet.setStart(start);
        packet.setCount(count);
        return NetworkGateway.sendPacket(packet, handler);
    }
    /**
     * codes goes in as one string; position is sent as its decimal string and requestNum as a
     * short.
     */
    public static int queryStocksInfo(String codes, int position, short requestNum, Handler handler) {
        StocksInfoPacket packet = new StocksInfoPacket();
        packet.setCodeStr(codes);
        packet.setRequestNum(requestNum);
        packet.setPositionStr(String.valueOf(position));
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * endDate is optional and a null leaves it unset; position is sent as its decimal string.
     */
    public static int queryStockInfoIndex(String code, int position, short requestNum, Handler handler, String endDate) {
        MacsStockInfoIndexPacket packet = new MacsStockInfoIndexPacket();
        packet.setCode(code);
        packet.setRequestNum(requestNum);
        packet.setPositionStr(String.valueOf(position));
        if (endDate != null) {
            packet.setEndDate(endDate);
        }
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * Sends an operation record with a null handler, so nothing receives a reply and the caller
     * gets only the gateway's return value. The phone number falls back to the fixed string of
     * zeros when it is missing or blank, or when it equals the device id from preferences.
     * Otherwise the stored phone number is sent as is.
     */
    public static int reportOpRecord(String account, String opType) {
        MacsOPRecord packet = new MacsOPRecord();
        packet.setActionIn(1L);

        String mobileTel = WinnerApplication.getInstance().getPreferences().getUserTelephone();
        String deviceId = WinnerApplication.getInstance().getPreferences().getImei();
        if(mobileTel != null && mobileTel.trim().length() > 0) {
            if(deviceId == null || !deviceId.equals(mobileTel)) {
                packet.setMobileTel(mobileTel);
            } else {
                packet.setMobileTel("00000000000");
            }
        } else {
            packet.setMobileTel("00000000000");
        }

        // locus is the MAC address from the current Wi-Fi connection info;
        // getSystemService("wifi") has to return a WifiManager or the cast throws.
        WifiManager wifiManager = (WifiManager) WinnerApplication.getInstance().getSystemService("wifi");
        String locus = wifiManager.getConnectionInfo().getMacAddress();
        packet.setLocus(locus);
        String netAddrStr = NetworkGateway.getCurrentNetAddr();
        // Only the first comma-separated entry of the current network address is used, so "a,b"
        // becomes "a". A null or blank result sends an empty station.
        String[] netAddr = null;
        if(netAddrStr != null) {
            netAddr = netAddrStr.split(",");
            netAddrStr = netAddr[0];
        }

        if(netAddrStr != null && netAddrStr.trim().length() > 0) {
            packet.setStation(netAddrStr);
        } else {
            packet.setStation("");
        }

        // A null or whitespace-only account is sent as an empty string; any other value is sent
        // untrimmed.
        if(account == null || account.trim().length() <= 0) {
            packet.setAccount("");
        } else {
            packet.setAccount(account);
        }

        // The client type and client version are fixed literals; sendParamUpdate sends the same
        // version string as its app version.
        packet.setClientType("Aph");
        packet.setClientVersion("5.3.4.13");
        packet.setOpType(opType);
        return NetworkGateway.sendPacket(packet, (Handler)null);
    }

    /**
     * Asks for requestNum serial numbers for serviceNo, with position passed as an already
     * formatted string.
     */
    public static int querySerialNo(String serviceNo, String position, int requestNum, Handler handler) {
        InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket();
        packet.setServiceNo(serviceNo);
        packet.setPositionStr(position);
        packet.setRequestNum(requestNum);
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * Uses function 7701 on sub-system 103 with the exchange type and code. isQuery is false, so
     * no request_num default is added.
     */
    public static int queryStockByExchange(String stockCode, String exchangeType, NetworkListener callback) {
        TradeQuery query = new TradeQuery(103, 7701);
        query.setInfoByParam("exchange_type", exchangeType);
        query.setInfoByParam("stock_code", stockCode);
        return sendTablePacket(query, callback, false);
    }

    /**
     * Sent as a trade operation through sendTradeRequest, so the login and terminal fields are
     * stamped on and no request_num default is added; the four values are passed through as given.
     */
    public static int allotMixFund(String fundAccountOut, String fundAccountIn, String occurBalance, String moneyType, NetworkListener callback) {
        MixAccoFundAllotPacket packet = new MixAccoFundAllotPacket();
        packet.setOccurBalance(occurBalance);
        packet.setMoneyType(moneyType);
        packet.setFundAccountOut(fundAccountOut);
        packet.setFundAccountIn(fundAccountIn);
        return sendTradeRequest(packet, callback);
    }

    /**
     * MyStockCovertUtils flattens the stock list into one code string, which is uploaded under
     * customerNo.
     */
    public static int uploadMyStock(List<CodeInfo> stocks, String customerNo, Handler handler) {
        MacsUploadMyStockPacket packet = new MacsUploadMyStockPacket();
        packet.setCode(MyStockCovertUtils.getMyStockCodeStrs(stocks));
        packet.setCustomerNo(customerNo);
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * Builds one fields packet that covers every stock, then one trend packet per stock in list
     * order: a QuoteLeadTrendPacket for base-market codes and a QuoteTrendPacket for the rest. For
     * example, three stocks with one base-market code give four packets: the fields packet, then
     * three trend packets in input order. An empty list posts a combo holding only a fields packet
     * with no codes.
     */
    public static int subscribeTrendsForList(List<CodeInfo> stocks, byte[] fields, NetworkListener listener, Handler handler) {
        QuoteComboPacket combo = new QuoteComboPacket();
        QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        for(CodeInfo stock: stocks) {
            fieldsPacket.addCodeInfo(stock);
        }

        fieldsPacket.addFields(fields);
        combo.addReqPacket(fieldsPacket);

        QuoteTrendPacket trend;
        QuoteLeadTrendPacket leadTrend;
        for(CodeInfo stock: stocks) {
            if(true == LicenseUtil.isBaseMarket(stock.getCodeType())) {
                leadTrend = new QuoteLeadTrendPacket();
                leadTrend.setReqCodeInfo(stock);
                combo.addReqPacket(leadTrend);
            } else {
                trend = new QuoteTrendPacket();
                trend.setReqCodeInfo(stock);
                combo.addReqPacket(trend);
            }
        }

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(combo);
        // A single subscription string built by codeInfosToStr covers every stock at once.
        if(listener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfosToStr(stocks.toArray(new CodeInfo[0])), listener);
        }

        return NetworkGateway.postEvent(event, handler);
    }

    /**
     * The market type is the stock's code type cast to short, so stock must be non-null. fieldTags
     * is optional, and the stock is added as the request stock.
     */
    public static int queryStockBlock(short begin, short count, int sequenceId, byte order, byte[] fieldTags, CodeInfo stock, Handler handler) {
        QuoteMacsStockBlockPacket packet = new QuoteMacsStockBlockPacket();
        packet.setMarketType((short)stock.getCodeType());
        packet.setBegin(begin);
        packet.setCount(count);
        packet.setSequenceId(sequenceId);
        packet.setOrder(order);
        if(fieldTags != null) {
            packet.setFieldTagList(fieldTags);
        }

        packet.addRequestStock(stock);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        return NetworkGateway.postEvent(event, handler);
    }

    /**
     * Builds one of two packets: a StockPositionQuery when isPosition is true, otherwise an
     * EntrustStockPacket with entrust_bs fixed to "2". Choosing margin only moves the sub-system
     * to 112. The exchange type and the send are shared after the branch.
     */
    public static int queryPositionOrEntrust(boolean isPosition, Handler handler, String stockCode, String stockAccount, boolean isMargin, String exchangeType, String entrustProp, String entrustPrice) {
        TradePacket packet = null;
        StockPositionQuery position;
        EntrustStockPacket entrust;
        if(isPosition) {
            packet = new StockPositionQuery();
            position = (StockPositionQuery)packet;
            if(isMargin) {
                packet.setSubSystemNo(112);
            }

            // A null stockCode or an empty stockAccount leaves that field unset on the position
            // query.
            if(stockCode != null) {
                position.setStockCode(stockCode);
            }

            if(!LicenseUtil.isEmpty(stockAccount)) {
                position.setStockAccount(stockAccount);
            }
        } else {
            packet = new EntrustStockPacket();
            entrust = (EntrustStockPacket)packet;
            if(isMargin) {
                packet.setSubSystemNo(112);
            }

            // A null or empty entrustProp falls back to "0".
            if(!LicenseUtil.isEmpty(entrustProp)) {
                entrust.setEntrustProp(entrustProp);
            } else {
                entrust.setEntrustProp("0");
            }

            // entrustPrice is written as a raw parameter only when non-null; an empty string is
            // still sent.
            if(entrustPrice != null) {
                packet.setInfoByParam("entrust_price", entrustPrice);
            }

            entrust.setEntrustBs("2");
            if(stockCode != null) {
                entrust.setStockCode(stockCode);
            }

            if(!LicenseUtil.isEmpty(stockAccount)) {
                entrust.setStockAccount(stockAccount);
            }
        }

        // Applied to whichever packet was built; an empty exchangeType leaves it unset.
        if(!LicenseUtil.isEmpty(exchangeType)) {
            packet.setExchangeType(exchangeType);
        }

        return sendTradeRequest(packet, handler);
    }

    /**
     * Entrust-way type 3 selects sub-system 112 and any other type selects 103, both with function
     * 405. The money type is sent as its decimal string, so 1 becomes "1", and the send result is
     * discarded.
     */
    public static void queryFundFlow(int moneyType, Handler handler) {
        TradeQuery query;
        if(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType() == 3) {
            query = new TradeQuery(112, 405);
        } else {
            query = new TradeQuery(103, 405);
        }

        query.setInfoByParam("money_type", Integer.toString(moneyType));
        sendTablePacket(query, handler, true);
    }

    /**
     * Always uses sub-system 112 with function 705, and extra is passed on as the extra
     * sub-function argument.
     */
    public static void queryFundFlowWithKey(int moneyType, Handler handler, String extra) {
        TradeQuery query = new TradeQuery(112, 705);
        query.setInfoByParam("money_type", Integer.toString(moneyType));
        sendTablePacketWithExtra(query, handler, true, extra);
    }

    /**
     * Asks for 10 neighbouring entries for the stock's code and code type, on the plain path.
     */
    public static void queryStockNeighbor(StockQuote stock, Handler handler) {
        MacsStockNeighborQuery query = new MacsStockNeighborQuery();
        query.setInputCode(stock.getCode());
        query.setInputCodeType(stock.getCodeType());
        query.setRequestNum("10");
        NetworkGateway.sendPacket(query, handler);
    }

    /**
     * The sub-system comes from LicenseUtil.getAccountTypeCode and the function is 9602; as a
     * query it gets the default request_num.
     */
    public static void queryCapitalRecord(NetworkListener callback) {
        sendTablePacket(new TradeQuery(LicenseUtil.getAccountTypeCode(), 9602), callback, true);
    }

    /**
     * Entrust-way type 1 gives sub-system 103 and type 3 gives 112, both with function 401 and
     * action_in "1"; any other type sends nothing.
     */
    public static void queryCancelableEntrust(Handler handler) {
        int marketType = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType();
        TradeQuery securuty = null;
        if(marketType == 1) {
            securuty = new TradeQuery(103, 401);
            securuty.setInfoByParam("action_in", "1");
        } else if (marketType == 3) {
            securuty = new TradeQuery(112, 401);
            securuty.setInfoByParam("action_in", "1");
        }

        if(securuty != null) {
            sendTablePacket(securuty, handler, true);
        }
    }

    /**
     * accountType 1 sends a holder query and 3 sends a margin stock-account query; other values
     * send nothing.
     */
    public static void queryHolderByType(Handler handler, int accountType) {
        if(accountType == 1) {
            sendTradeRequest(new QueryHolderPacket(), handler);
        } else if (accountType == 3) {
            sendTradeRequest(new MarginStockAccountQuery(), handler);
        }
    }

    /**
     * etfcode_type and stock_code are copied from the entrust row passed in, while exchangeType
     * and entrustNo come straight from the caller.
     */
    public static void cancelEtfInternal(Handler handler, String exchangeType, String entrustNo, TradeQuery entrust) {
        ShEtfInternalCancellationPacket packet = new ShEtfInternalCancellationPacket();
        packet.setExchangeType(exchangeType);
        packet.setEntrustNo(entrustNo);
        packet.setEtfcodeType(entrust.getInfoByParam("etfcode_type"));
        packet.setStockCode(entrust.getInfoByParam("stock_code"));
        sendTradeRequest(packet, handler);
    }

    /**
     * Each of the three filters is written only when non-null, so an empty string is still sent as
     * a filter.
     */
    public static void queryCorssSysStocks(Handler handler, String exchangeType, String stockAccount, String stockCode) {
        MarginCorssSysStocksQuery query = new MarginCorssSysStocksQuery();
        if(exchangeType != null) {
            query.setInfoByParam("exchange_type", exchangeType);
        }

        if(stockAccount != null) {
            query.setInfoByParam("stock_account", stockAccount);
        }

        if(stockCode != null) {
            query.setInfoByParam("stock_code", stockCode);
        }

        sendTradeRequest(query, handler);
    }

    /**
     * request_num is set here, so sendTablePacket's default never replaces it. History and current
     * requests differ only in action_in and cancel_flag, which are both "1" for history and "0"
     * otherwise; query_direction is always "1".
     */
    public static void queryDeliveries(Handler handler, boolean isHistory) {
        TradeQuery query = new TradeQuery(103, 7410);
        query.setInfoByParam("query_direction", "1");
        query.setInfoByParam("request_num", "1000");
        if(isHistory) {
            query.setInfoByParam("action_in", "1");
            query.setInfoByParam("cancel_flag", "1");
        } else {
            query.setInfoByParam("action_in", "0");
            query.setInfoByParam("cancel_flag", "0");
        }

        sendTablePacket(query, handler, true);
    }

    /**
     * Goes out on the plain path with no event and no push subscription; limit becomes the tick
     * count.
     */
    public static void subscribeLimitTick(CodeInfo codeInfo, Handler handler, int limit) {
        QuoteLimitTickPacket tickPacket = new QuoteLimitTickPacket();
        tickPacket.setReqCodeInfo(codeInfo);
        tickPacket.setReqCount(limit);
        NetworkGateway.sendPacket(tickPacket, handler);
    }

    /**
     * Sends two separate requests: first the trade query 1510 on sub-system 111 for the contract
     * code, then the fields packet for fields 2 and 77 as a posted event, with an optional push
     * subscription. Both use the same handler.
     */
    public static void subscribeFieldsAndContract(CodeInfo codeInfo, NetworkListener listener, Handler handler) {
        QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        fieldsPacket.addCodeInfo(codeInfo);
        fieldsPacket.addField((byte) 2);
        fieldsPacket.addField((byte) 77);
        TradeQuery query = new TradeQuery(111, 1510);
        query.setInfoByParam("contract_code", codeInfo.getCode());
        sendTablePacket(query, handler, true);
        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(fieldsPacket);
        if(listener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), listener);
        }

        NetworkGateway.postEvent(event, handler);
    }

    /**
     * The combo order is fields, real-time, then one tick packet. For the current-day packet count
     * is narrowed to short, so 40000 becomes -25536; the limit packet gets the int unchanged.
     */
    public static void subscribeTickData(CodeInfo codeInfo, ArrayList<Byte> fields, int count, NetworkListener listener, Handler handler, short minute, short offset) {
        QuoteComboPacket combo = new QuoteComboPacket();
        QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        fieldsPacket.addCodeInfo(codeInfo);
        byte[] byteFields = new byte[fields.size()];
        for (int i = 0; i < byteFields.length; i++) {
            byteFields[i] = fields.get(i);
        }
        fieldsPacket.addFields(byteFields);
        fieldsPacket.addField((byte) 1);
        fieldsPacket.addField((byte) 2);
        fieldsPacket.addField((byte) 77);

        QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
        realTimePacket.setReqCodeInfo(codeInfo);
        combo.addReqPacket(fieldsPacket);
        combo.addReqPacket(realTimePacket);

        // A minute of -1 asks for the latest ticks instead of a time slice.
        if(minute != -1) {
            QuoteCurrDayTickQueryPacket tickQueryPacket = new QuoteCurrDayTickQueryPacket();
            tickQueryPacket.setReqCount((short) count);
            tickQueryPacket.setReqCodeInfo(codeInfo);
            // offset and minute select the slice of the current day that the tick query covers.
            tickQueryPacket.setReqOffset(offset);
            tickQueryPacket.setReqMin(minute);
            combo.addReqPacket(tickQueryPacket);
        } else {
            QuoteLimitTickPacket tickPacket = new QuoteLimitTickPacket();
            tickPacket.setReqCodeInfo(codeInfo);
            tickPacket.setReqCount(count);
            combo.addReqPacket(tickPacket);
        }

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(combo);
        if(listener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), listener);
        }

        NetworkGateway.postEvent(event, handler);
    }

    /**
     * Works like subscribeTickData without any tick packet: the fields packet (caller fields plus
     * 1, 2 and 77) and a real-time packet for one code.
     */
    public static void subscribeRealTime(CodeInfo codeInfo, ArrayList<Byte> fields, NetworkListener listener, Handler handler) {
        QuoteComboPacket combo = new QuoteComboPacket();
        QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        fieldsPacket.addCodeInfo(codeInfo);
        byte[] byteFields = new byte[fields.size()];
        for (int i = 0; i < byteFields.length; i++) {
            byteFields[i] = fields.get(i);
        }
        fieldsPacket.addFields(byteFields);
        fieldsPacket.addField((byte) 1);
        fieldsPacket.addField((byte) 2);
        fieldsPacket.addField((byte) 77);

        QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
        realTimePacket.setReqCodeInfo(codeInfo);
        combo.addReqPacket(fieldsPacket);
        combo.addReqPacket(realTimePacket);

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(combo);
        if(listener != null) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), listener);
        }

        NetworkGateway.postEvent(event, handler);
    }

    /**
     * Unlike the other builders, the caller's fields go in before the code info and before the
     * fixed fields 1, 2 and 77.
     */
    public static void subscribeTrendWithIndex(CodeInfo stock, List<Byte> requestFields, NetworkListener trendListener, Handler handler) {
        QuoteComboPacket reqPkt = new QuoteComboPacket();
        QuoteFieldsPacket commFiledsPkt = new QuoteFieldsPacket();
        byte[] fields = new byte[requestFields.size()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = requestFields.get(i);
        }
        commFiledsPkt.addFields(fields);
        commFiledsPkt.addCodeInfo(stock);
        commFiledsPkt.addField((byte) 1);
        commFiledsPkt.addField((byte) 2);
        commFiledsPkt.addField((byte) 77);

        QuoteRealTimePacket rtPkt = new QuoteRealTimePacket();
        rtPkt.setReqCodeInfo(stock);
        // Only kind 0 adds the extra fields packet for fixed index codes, asking field 50 for
        // them, and also asks fields 53 and 63 for the stock itself. The two 1A codes are always
        // added, and the high byte of the code type picks two more. Code type 0x1201 masks to
        // 0x1200 and adds 399005 and 399006; 0x1105 masks to 0x1100 and adds 1B0012 and 1B0011;
        // any other high byte adds nothing more.
        if (stock.getKind()==0){
            QuoteFieldsPacket fds = new QuoteFieldsPacket();
            fds.addCodeInfo(new CodeInfo("1A0002", 4352));
            fds.addCodeInfo(new CodeInfo("1A0003", 4352));
            if((stock.getCodeType() & 0xff00) == 0x1200){
                fds.addCodeInfo(new CodeInfo("399005", 4608));
                fds.addCodeInfo(new CodeInfo("399006", 4608));
            }else if ((stock.getCodeType() & 0xff00) == 0x1100){
                fds.addCodeInfo(new CodeInfo("1B0012", 4352));
                fds.addCodeInfo(new CodeInfo("1B0011", 4352));
            }
            fds.addField((byte) 50);
            commFiledsPkt.addField((byte) 53);
            commFiledsPkt.addField((byte) 63);
            // The index packet enters the combo ahead of the stock's fields, real-time and trend
            // packets.
            reqPkt.addReqPacket(fds);
        }
        
        reqPkt.addReqPacket(commFiledsPkt);
        reqPkt.addReqPacket(rtPkt);
        // Base-market codes get a QuoteLeadTrendPacket and all others a QuoteTrendPacket, the same
        // rule as subscribeTrendsForList.
        if(true == LicenseUtil.isBaseMarket(stock.getCodeType())) {
            QuoteLeadTrendPacket leadStockPkt = new QuoteLeadTrendPacket();
            leadStockPkt.setReqCodeInfo(stock);
            reqPkt.addReqPacket(leadStockPkt);
        } else {
            QuoteTrendPacket traPkt = new QuoteTrendPacket();
            traPkt.setReqCodeInfo(stock);
            reqPkt.addReqPacket(traPkt);
        }

        INetworkEvent event = (INetworkEvent) EventFactory.getEvent();
        event.setBizPacket(reqPkt);
        // The push subscription names only the stock, not the index codes added above.
        if (null != trendListener) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(stock), trendListener);
        }
        NetworkGateway.postEvent(event, handler);
    }

    // Login packets carry their own credentials; every packet gets the terminal fields.
    public static void applyLoginParams(TablePacket packet) {
        // Account fields are copied only for non-login packets, and only when a current account
        // exists and its attribute map is non-null. A fund_account already on the packet is kept.
        // The other fields go through setParamIfPresent, so an empty account value never
        // overwrites what the packet holds.
        String fundAccount;
        if(!(packet instanceof SecuLoginPacket) && !(packet instanceof FutsLoginPacket) && !(packet instanceof MarginLoginPacket)) {
            if(WinnerApplication.getInstance().getDataHandler().hasCurrentAccount() && WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes() != null) {
                fundAccount = packet.getInfoByParam("fund_account");
                if(fundAccount == null || fundAccount.length() == 0) {
                    setParamIfPresent(packet, "fund_account", WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getFundAccount());
                }

                setParamIfPresent(packet, "password", WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getPassword());
                setParamIfPresent(packet, "UserCode", (String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().get("UserCode"));
                setParamIfPresent(packet, "SessionNo", (String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().get("SessionNo"));
                setParamIfPresent(packet, "branch_no", WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getBranchNo());
                setParamIfPresent(packet, "op_branch_no", WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getOpBranchNo());
                setParamIfPresent(packet, "client_id", WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getClientId());
                // These five are written with setInfoByParam directly, without the emptiness
                // check, so whatever the attribute holds, null or empty included, is passed on.
                // For SessionNo and UserCode this repeats the guarded writes above.
                packet.setInfoByParam("SessionNo", (String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().get("SessionNo"));
                packet.setInfoByParam("UserCode", (String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().get("UserCode"));
                packet.setInfoByParam("UserParam1", (String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().get("UserParam1"));
                packet.setInfoByParam("UserParam2", (String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().get("UserParam2"));
                packet.setInfoByParam("UserParam3", (String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().get("UserParam3"));
            }

            // The entrust-way fields depend only on the account's role, not on the attribute map.
            // A primary account uses op_entrust_way with the secu keys, a secondary one
            // entrust_way with the futs keys, a tertiary one op_entrust_way with the margin keys.
            // With no current account none are set.
            if(WinnerApplication.getInstance().getDataHandler().hasCurrentAccount() && WinnerApplication.getInstance().getDataHandler().getCurrentAccount().isPrimary()) {
                setParamIfPresent(packet, "op_entrust_way", WinnerApplication.getInstance().getConfigService().getValue("entrust_way_secu"));
                setParamIfPresent(packet, "entrust_safety", WinnerApplication.getInstance().getConfigService().getValue("trade_secu_safety"));
            } else if(WinnerApplication.getInstance().getDataHandler().hasCurrentAccount() && WinnerApplication.getInstance().getDataHandler().getCurrentAccount().isSecondary()) {
                setParamIfPresent(packet, "entrust_way", WinnerApplication.getInstance().getConfigService().getValue("entrust_way_futs"));
                setParamIfPresent(packet, "entrust_safety", WinnerApplication.getInstance().getConfigService().getValue("trade_futs_safety"));
            } else if(WinnerApplication.getInstance().getDataHandler().hasCurrentAccount() && WinnerApplication.getInstance().getDataHandler().getCurrentAccount().isTertiary()) {
                setParamIfPresent(packet, "op_entrust_way", WinnerApplication.getInstance().getConfigService().getValue("entrust_way_margin"));
                setParamIfPresent(packet, "entrust_safety", WinnerApplication.getInstance().getConfigService().getValue("trade_margin_safety"));
            }
        }

        // These go through setParam, which has no emptiness check, so they always overwrite
        // earlier values. mac_addr comes from the Wi-Fi connection info, op_station from the
        // stored telephone and disk_serial_id from the stored IMEI; the other four are empty
        // strings.
        setParam(packet, "mac_addr", ((WifiManager)WinnerApplication.getInstance().getSystemService("wifi")).getConnectionInfo().getMacAddress());
        setParam(packet, "client_ver", "");
        setParam(packet, "internal_ip", "");
        setParam(packet, "cpuid", "");
        setParam(packet, "safety_info", "");
        setParam(packet, "op_station", WinnerApplication.getInstance().getPreferences().getUserTelephone());
        setParam(packet, "disk_serial_id", WinnerApplication.getInstance().getPreferences().getImei());
    }

    /**
     * Equivalent to sendTablePacket with isQuery true; the result is discarded.
     */
    public static void sendTablePacketDefault(TablePacket packet, Handler handler) {
        sendTablePacket(packet, handler, true);
    }

    /**
     * A null or empty value or key is skipped, so an existing parameter is kept instead of
     * cleared.
     */
    private static void setParamIfPresent(TablePacket packet, String key, String value) {
        if(!LicenseUtil.isEmpty(value) && !LicenseUtil.isEmpty(key)) {
            packet.setInfoByParam(key, value);
        }

    }

    /**
     * From here the operation wrappers call sendTradeRequest and discard its return value.
     */
    public static void sendMarginBankTransfer(MarginBankTransferPacket packet, Handler handler) {
        sendTradeRequest(packet, handler);
    }

    public static void sendMarginBuyable(MarginBuyableQuery query, Handler handler) {
        sendTradeRequest(query, handler);
    }

    public static void sendMarginCancelEntrust(MarginCancelEntrustPacket packet, Handler handler) {
        sendTradeRequest(packet, handler);
    }

    /**
     * Sent as a query, so request_num defaults to "1000" when it is missing.
     */
    public static void sendMarginNontradeEntrust(MarginNontradeEntrustQuery query, Handler handler) {
        sendTablePacket(query, handler, true);
    }

    public static void sendQuery(TradeQuery query, Handler handler) {
        sendTablePacket(query, handler, true);
    }

    /**
     * key is passed on as the extra sub-function argument of sendTablePacketWithExtra.
     */
    public static void sendQueryWithKey(TradeQuery query, Handler handler, String key) {
        sendTablePacketWithExtra(query, handler, true, key);
    }

    public static void sendFundDividendSet(FundDividendSetPacket packet, Handler handler) {
        sendTradeRequest(packet, handler);
    }

    public static void sendFundOpenAccount(FundOpenAccountPakcet packet, Handler handler) {
        sendTradeRequest(packet, handler);
    }

    public static void sendFutsBankTransfer(FutsBankFutuTransBillPacket packet, Handler handler) {
        sendTradeRequest(packet, handler);
    }

    public static void sendCancelEntrust(CancelEntrustPacket packet, Handler handler) {
        sendTradeRequest(packet, handler);
    }

    public static void sendEntrustConfirm(EntrustConfirmPacket packet, Handler handler) {
        sendTradeRequest(packet, handler);
    }

    public static void sendEntrustPrice(EntrustPricePacket packet, Handler handler) {
        sendTradeRequest(packet, handler);
    }

    public static void sendTransfer(TransferPacket packet, Handler handler) {
        sendTradeRequest(packet, handler);
    }

    /**
     * Marks the event with subscription type "101" for codes and registers listener with the
     * gateway as its push listener. It does not post the event, so every caller posts it
     * afterwards itself.
     */
    public static void subscribeQuote(INetworkEvent event, String codes, NetworkListener listener) {
        event.setQuoteSubscribe("101", codes);
        NetworkGateway.setPushListener(listener);
    }

    /**
     * accountType 1 maps to 103/501, 2 to 111/1012 and 3 to 112/501; any other value sends
     * nothing. Start and end date are both the current time formatted by
     * BankCurDayFlowActivity.formatDate, so the query asks for a single day.
     */
    public static void queryCurDayFlow(String serialNo, int accountType, Handler handler) {
        TradeQuery query = null;
        switch(accountType) {
            case 1:
                query = new TradeQuery(103, 501);
                break;
            case 2:
                query = new TradeQuery(111, 1012);
                break;
            case 3:
                query = new TradeQuery(112, 501);
                break;
            default:
                break;
        }

        if(query != null) {
            query.setInfoByParam("start_date", BankCurDayFlowActivity.formatDate(System.currentTimeMillis()));
            query.setInfoByParam("end_date", BankCurDayFlowActivity.formatDate(System.currentTimeMillis()));
            query.setInfoByParam("serial_no", serialNo);
            sendTablePacket(query, handler, true);
        }
    }

    /**
     * fund_code is optional. The query is sent as an operation, so there is no request_num default
     * even though it is a TradeQuery; the cast matches sendTradeRequest's TablePacket parameter.
     */
    public static void queryFundByCode(String code, Handler handler) {
        TradeQuery query = new TradeQuery(103, 7413);
        if(code != null) {
            query.setInfoByParam("fund_code", code);
        }

        sendTradeRequest((TablePacket)query, handler);
    }

    public static void queryDateRange(String startDate, String endDate, Handler handler) {
        TradeQuery query = new TradeQuery(103, 7453);
        query.setInfoByParam("start_date", startDate);
        query.setInfoByParam("end_date", endDate);
        sendTablePacket(query, handler, true);
    }

    /**
     * accountType picks the packet: 1 a ModifyPacket, 2 a futures password packet, 3 a margin
     * packet, which also gets oldPassword as its password field. Other values send nothing.
     */
    public static void changePassword(String confirmPassword, String oldPassword, String newPassword, int accountType, String passwordType, Handler handler) {
        TablePacket packet = null;
        MarginChangeUserPwdPacket marginPacket;
        ModifyPacket modifyPacket;
        FutsModifyClientPasswdPacket futsPacket;
        switch(accountType) {
            case 1:
                modifyPacket = new ModifyPacket();
                packet = modifyPacket;
                modifyPacket.setNewPwd(newPassword);
                modifyPacket.setNewPwdCheck(confirmPassword);
                modifyPacket.setOldPwd(oldPassword);
                modifyPacket.setPwdType(passwordType);
                break;
            case 2:
                futsPacket = new FutsModifyClientPasswdPacket();
                packet = futsPacket;
                futsPacket.setNewPassword(newPassword);
                futsPacket.setNewPasswordCheck(confirmPassword);
                futsPacket.setOldPassword(oldPassword);
                futsPacket.setPasswordType(passwordType);
                break;
            case 3:
                marginPacket = new MarginChangeUserPwdPacket();
                packet = marginPacket;
                marginPacket.setPassword(oldPassword);
                marginPacket.setNewPassword(newPassword);
                marginPacket.setNewPasswordCheck(confirmPassword);
                marginPacket.setPasswordType(passwordType);
                marginPacket.setOldPassword(oldPassword);
        }

        if(packet != null) {
            // Runs applyLoginParams itself and then overwrites password with oldPassword, so the
            // stored account password written by applyLoginParams is not what is sent. The send
            // uses isQuery false.
            applyLoginParams(packet);
            packet.setInfoByParam("password", oldPassword);
            NetworkGateway.sendTradePacket(packet, handler, false);
        }

    }

    /**
     * Function 7437 with sign_risk_notice fixed to "1"; subscribeFundCompanyNotice sends the same
     * request without ofcash_status.
     */
    public static void subscribeFundCompany(String fundCode, String fundCompany, String ofcashStatus, Handler handler) {
        TablePacket packet = new TablePacket(103, 7437);
        packet.setInfoByParam("fund_code", fundCode);
        packet.setInfoByParam("fund_company", fundCompany);
        packet.setInfoByParam("ofcash_status", ofcashStatus);
        packet.setInfoByParam("sign_risk_notice", "1");
        sendTablePacket(packet, handler, false);
    }

    /**
     * accountType 1, 2 and 3 pick the stock, futures and margin balance query; other values send
     * nothing. In every branch passwordMode 1 sends only the fund password, 2 only the bank
     * password, 3 both, and any other value neither.
     */
    public static void queryBankBalance(String bankNo, String bankPassword, String fundPassword, String moneyType, int accountType, Handler handler, int passwordMode, String bankAccount, String fundAccount) {
        StockBankAccoBalanceQuery stockQuery;
        switch(accountType) {
            case 1:
                stockQuery = new StockBankAccoBalanceQuery();
                stockQuery.setBankNo(bankNo);
                if(passwordMode == 2) {
                    stockQuery.setBankPasswd(bankPassword);
                } else if(passwordMode == 1) {
                    stockQuery.setFundPasswd(fundPassword);
                } else if(passwordMode == 3) {
                    stockQuery.setBankPasswd(bankPassword);
                    stockQuery.setFundPasswd(fundPassword);
                }

                stockQuery.setMoneyType(moneyType);
                // A null or empty fundAccount falls back to the current account's fund account;
                // each branch repeats this fallback.
                if(fundAccount != null && !"".equals(fundAccount)) {
                    stockQuery.setFundAccount(fundAccount);
                } else {
                    stockQuery.setFundAccount(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getFundAccount());
                }

                stockQuery.setBankAccount(bankAccount);
                sendTradeRequest(stockQuery, handler);
                break;
            case 2:
                FutsAccountBalanceQuery futsQuery = new FutsAccountBalanceQuery();
                futsQuery.setBankNo(bankNo);
                if(passwordMode == 2) {
                    futsQuery.setBankPassword(bankPassword);
                } else if(passwordMode == 1) {
                    futsQuery.setFundPassword(fundPassword);
                } else if(passwordMode == 3) {
                    futsQuery.setBankPassword(bankPassword);
                    futsQuery.setFundPassword(fundPassword);
                }

                futsQuery.setMoneyType(moneyType);
                if(fundAccount != null && !"".equals(fundAccount)) {
                    futsQuery.setFundAccount(fundAccount);
                } else {
                    futsQuery.setFundAccount(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getFundAccount());
                }

                futsQuery.setBankAccount(bankAccount);
                sendTradeRequest(futsQuery, handler);
                break;
            case 3:
                MarginAccountBalanceQuery marginQuery = new MarginAccountBalanceQuery();
                marginQuery.setBankNo(bankNo);
                if(passwordMode == 2) {
                    marginQuery.setBankPassword(bankPassword);
                } else if(passwordMode == 1) {
                    marginQuery.setFundPassword(fundPassword);
                } else if(passwordMode == 3) {
                    marginQuery.setBankPassword(bankPassword);
                    marginQuery.setFundPassword(fundPassword);
                }

                marginQuery.setMoneyType(moneyType);
                if(fundAccount != null && !"".equals(fundAccount)) {
                    marginQuery.setFundAccount(fundAccount);
                } else {
                    marginQuery.setFundAccount(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getFundAccount());
                }

                marginQuery.setBankAccount(bankAccount);
                sendTradeRequest(marginQuery, handler);
        }
    }

    /**
     * The entrust number goes through its setter, while company, code and amount are written as
     * raw parameters.
     */
    public static void sendFundCancelEntrust(String fundCompany, String entrustNo, String fundCode, String amount, Handler handler) {
        FundCancelEntrustPacket packet = new FundCancelEntrustPacket();
        packet.setEntrustNo(entrustNo);
        packet.setInfoByParam("fund_company", fundCompany);
        packet.setInfoByParam("fund_code", fundCode);
        packet.setInfoByParam("amount", amount);
        sendTradeRequest(packet, handler);
    }

    /**
     * All five order values are passed through as given and sent as an operation.
     */
    public static void confirmEntrust(String stockCode, String exchangeType, String stockAccount, String entrustProp, String entrustAmount, Handler handler) {
        EntrustConfirmPacket packet = new EntrustConfirmPacket();
        packet.setStockCode(stockCode);
        packet.setStockAccount(stockAccount);
        packet.setExchangeType(exchangeType);
        packet.setEntrustAmount(entrustAmount);
        packet.setEntrustProp(entrustProp);
        sendTradeRequest(packet, handler);
    }

    /**
     * dividendFlag is optional. client_risklevel, taken from FundRiskChecker, and fund_risklevel
     * are added only when the manager reports function "1-21-5-13".
     */
    public static void purchaseFund(String fundCode, String fundCompany, String balance, String chargeType, String riskFlag, String dividendFlag, String fundRiskLevel, Handler handler) {
        FundPurchasePacket packet = new FundPurchasePacket();
        if(dividendFlag != null) {
            packet.setDividendFlag(dividendFlag);
        }

        packet.setFundCode(fundCode);
        packet.setFundCompany(fundCompany);
        packet.setBalance(balance);
        packet.setChargeType(chargeType);
        if(WinnerApplication.getInstance().getManager().containsFunction("1-21-5-13")) {
            packet.setInfoByParam("client_risklevel", FundRiskChecker.getRiskStatus());
            packet.setInfoByParam("fund_risklevel", fundRiskLevel);
        }

        packet.setRiskFlag(riskFlag);
        sendTradeRequest(packet, handler);
    }

    /**
     * A null or empty list sends nothing; otherwise the market types are added in list order.
     */
    public static void subscribeSimpleInit(List<Short> marketTypes, Handler handler) {
        if(marketTypes != null && marketTypes.size() != 0) {
            QuoteSimpleInitPacket packet = new QuoteSimpleInitPacket();
            for (Short marketType : marketTypes) {
                packet.addMarketType(marketType);
            }

            NetworkGateway.sendPacket(packet, handler);
        }
    }

    /**
     * Reads five keys from params; an absent key yields null from Map.get, and that null is handed
     * to the setter.
     */
    public static void redeemFund(Map<String, String> params, Handler handler) {
        FundRedemptionPacket packet = new FundRedemptionPacket();
        packet.setFundCode(params.get("fund_code"));
        packet.setFundCompany(params.get("fund_company"));
        packet.setAmount(params.get("amount"));
        packet.setChargeType(params.get("charge_type"));
        packet.setExceedflag(params.get("exceedflag"));
        sendTradeRequest(packet, handler);
    }

    /**
     * isQuery decides whether request_num defaults to "1000" for function 7439.
     */
    public static void queryFundDetail(boolean isQuery, Handler handler) {
        sendTablePacket(new TradeQuery(103, 7439), handler, isQuery);
    }

    /**
     * Works like querySortByStock with a block packet, except the stock is optional and fieldTags
     * may be null.
     */
    public static int queryBlockSort(int marketType, short begin, short count, int sequenceId, byte order, byte[] fieldTags, CodeInfo stock, Handler handler) {
        QuoteMacsBlockPacket packet = new QuoteMacsBlockPacket();
        packet.setMarketType(marketType);
        packet.setBegin(begin);
        packet.setCount(count);
        packet.setSequenceId(sequenceId);
        packet.setOrder(order);
        if(fieldTags != null) {
            packet.setFieldTagList(fieldTags);
        }

        if(stock != null) {
            packet.addRequestStock(stock);
        }

        INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        return NetworkGateway.postEvent(event, handler);
    }

    /**
     * With asTrade true the packet goes through sendTradeRequest with login and terminal fields;
     * with false it goes through the plain sendPacket.
     */
    public static int querySiteInfo(Handler handler, boolean asTrade) {
        MacsSiteInfoePacket packet = new MacsSiteInfoePacket();
        return asTrade?sendTradeRequest(packet, handler):NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * The twin of queryEtfCodeInfo that sets setStockCode instead of setStockCode3; code must be
     * non-null.
     */
    public static int queryEtfCodeInfoByStock(CharSequence code, Handler handler) {
        EtfCodeInfoQuery packet = new EtfCodeInfoQuery();
        packet.setStockCode(code.toString());
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * serialNo is set only when it is non-blank; group and filepath are always set.
     */
    public static int queryStockInfoContent(String serialNo, String group, String filepath, Handler handler) {
        MacsStockInfoContentPacket packet = new MacsStockInfoContentPacket();
        if(serialNo != null && !serialNo.trim().equals("")) {
            packet.setSerialNo(serialNo);
        }

        packet.setGroup(group);
        packet.setFilepath(filepath);
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * Returns -1 without sending anything when stocks or fields is null or empty. Otherwise it
     * posts one fields packet for all codes and returns the gateway's result.
     */
    public static int subscribeFieldsForList(List<CodeInfo> stocks, byte[] fields, NetworkListener listener, Handler handler) {
        if(stocks != null && stocks.size() != 0 && fields != null && fields.length != 0) {
            QuoteFieldsPacket packet = new QuoteFieldsPacket();
            for (CodeInfo stock : stocks) {
                packet.addCodeInfo(stock);
            }

            packet.addFields(fields);
            INetworkEvent event = EventFactory.getEvent();
            event.setBizPacket(packet);
            if(listener != null) {
                subscribeQuote(event, MarketCovertUtils.codeInfosToStr(stocks.toArray(new CodeInfo[0])), listener);
            }

            return NetworkGateway.postEvent(event, handler);
        } else {
            return -1;
        }
    }

    public static int placeholderMapQuery(Map<String, String> params, Handler handler) {
        return -1;
    }

    /**
     * accountType 1, 2 and 3 pick the stock, futures and margin bank-account query, each with an
     * empty bank number and money type; other values send nothing.
     */
    public static void queryBankAccountByType(int accountType, Handler handler) {
        QueryBankAccountPacket packet;
        switch(accountType) {
            case 1:
                packet = new QueryBankAccountPacket();
                packet.setBankNum("");
                packet.setMoneyType("");
                sendTradeRequest(packet, handler);
                break;
            case 2:
                FutsBankAccountQuery futsQuery = new FutsBankAccountQuery();
                futsQuery.setBankNo("");
                futsQuery.setMoneyType("");
                sendTradeRequest(futsQuery, handler);
                break;
            case 3:
                MarginBackAccountQuery marginQuery = new MarginBackAccountQuery();
                marginQuery.setBankNo("");
                marginQuery.setMoneyType("");
                sendTradeRequest(marginQuery, handler);
        }

    }

    /**
     * Function 9604 on the sub-system from LicenseUtil.getAccountTypeCode, sent as a query.
     */
    public static void queryFundTransferRecord(NetworkListener callback) {
        sendTablePacket(new TradeQuery(LicenseUtil.getAccountTypeCode(), 9604), callback, true);
    }

    /**
     * Chooses the sub-system the same way as queryFundFlow, but sends money_type as an empty
     * string instead of a code.
     */
    public static void queryMoneyDetailAll(Handler handler) {
        TradeQuery query;
        if(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType() == 3) {
            query = new TradeQuery(112, 405);
        } else {
            query = new TradeQuery(103, 405);
        }

        query.setInfoByParam("money_type", "");
        sendTablePacket(query, handler, true);
    }

    /**
     * etfcodeType is optional; the request is sent as a query.
     */
    public static void queryShEtfEntrust(Handler handler, String etfcodeType) {
        ShEtfEntrustQuery query = new ShEtfEntrustQuery();
        if(etfcodeType != null) {
            query.setEtfcodeType(etfcodeType);
        }

        sendTablePacket(query, handler, true);
    }

    /**
     * Copies stock account, code, amount, ETF code type, component code and entrust date from the
     * entrust row. sendEtfCashPurchaseCancelPacket copies the same fields except component code.
     */
    public static void sendEtfCashPurchaseCancelQuery(Handler handler, String exchangeType, String entrustNo, TradeQuery entrust) {
        EtfCashPurchaseCancelQuery query = new EtfCashPurchaseCancelQuery();
        query.setExchangeType(exchangeType);
        query.setStockAccount(entrust.getInfoByParam("stock_account"));
        query.setStockCode(entrust.getInfoByParam("stock_code"));
        query.setEntrustAmount(entrust.getInfoByParam("entrust_amount"));
        query.setEtfcodeType(entrust.getInfoByParam("etfcode_type"));
        query.setComponentCode(entrust.getInfoByParam("component_code"));
        query.setEntrustDate(entrust.getInfoByParam("entrust_date"));
        query.setEntrustNo(entrustNo);
        sendTradeRequest(query, handler);
    }

    /**
     * A plain trend subscription with fields 2 and 77 and a QuoteTrendPacket for every code, with
     * no base-market check.
     */
    public static void subscribeTrend(CodeInfo stock, NetworkListener listener, Handler handler) {
        QuoteComboPacket reqPkt = new QuoteComboPacket();
        QuoteFieldsPacket commFiledsPkt = new QuoteFieldsPacket();
        commFiledsPkt.addCodeInfo(stock);
        commFiledsPkt.addField((byte) 2);
        commFiledsPkt.addField((byte) 77);

        QuoteTrendPacket traPkt = new QuoteTrendPacket();
        traPkt.setReqCodeInfo(stock);
        reqPkt.addReqPacket(commFiledsPkt);
        reqPkt.addReqPacket(traPkt);
        INetworkEvent event = (INetworkEvent) EventFactory.getEvent();
        event.setBizPacket(reqPkt);
        if (null != listener) {
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(stock), listener);
        }
        NetworkGateway.postEvent(event, handler);
    }

    public static void sendPacket(TablePacket packet, Handler handler) {
        sendTablePacket(packet, handler, true);
    }

    /**
     * Unlike setParamIfPresent this writes any value, so it always overwrites.
     */
    private static void setParam(TablePacket packet, String key, String value) {
        packet.setInfoByParam(key, value);
    }

    public static void sendQueryDefault(TradeQuery query, Handler handler) {
        sendTablePacket(query, handler, true);
    }

    /**
     * Function 7411 with fund_code passed as given, even if null.
     */
    public static void queryFundHolding(String fundCode, Handler handler) {
        TradeQuery query = new TradeQuery(103, 7411);
        query.setInfoByParam("fund_code", fundCode);
        sendTablePacket(query, handler, true);
    }

    public static void subscribeFundCompanyNotice(String fundCode, String fundCompany, Handler handler) {
        TablePacket packet = new TablePacket(103, 7437);
        packet.setInfoByParam("fund_code", fundCode);
        packet.setInfoByParam("fund_company", fundCompany);
        packet.setInfoByParam("sign_risk_notice", "1");
        sendTablePacket(packet, handler, false);
    }

    /**
     * The exchange type and entrust property go in through the packet's short-named setters; sent
     * as an operation.
     */
    public static void sendSellable(String stockCode, String exchangeType, String stockAccount, String entrustProp, Handler handler) {
        SellablePacket packet = new SellablePacket();
        packet.setStockCode(stockCode);
        packet.setExgType(exchangeType);
        packet.setStockAccount(stockAccount);
        packet.setEtstProp(entrustProp);
        sendTradeRequest(packet, handler);
    }

    /**
     * Works like purchaseFund, except the risk flag is set before the optional risk levels instead
     * of after.
     */
    public static void subscribeFundSubscription(String fundCode, String fundCompany, String balance, String chargeType, String riskFlag, String dividendFlag, String fundRiskLevel, Handler handler) {
        FundSubscribePacket packet = new FundSubscribePacket();
        if(dividendFlag != null) {
            packet.setDividendFlag(dividendFlag);
        }

        packet.setFundCode(fundCode);
        packet.setFundCompany(fundCompany);
        packet.setBalance(balance);
        packet.setChargeType(chargeType);
        packet.setRiskFlag(riskFlag);
        if(WinnerApplication.getInstance().getManager().containsFunction("1-21-5-13")) {
            packet.setInfoByParam("client_risklevel", FundRiskChecker.getRiskStatus());
            packet.setInfoByParam("fund_risklevel", fundRiskLevel);
        }

        sendTradeRequest(packet, handler);
    }

    /**
     * isQuery comes from the caller; queryFundCompanyList sends the same query as an operation.
     */
    public static void queryFundCompanies(boolean isQuery, Handler handler) {
        sendTablePacket(new FundCompanyQuery(), handler, isQuery);
    }

    /**
     * Always uses sub-system 112 with function 705 and the money type as its decimal string, like
     * queryFundFlowWithKey without the extra argument.
     */
    public static void queryMoneyDetailSecu(int moneyType, Handler handler) {
        TradeQuery query = new TradeQuery(112, 705);
        query.setInfoByParam("money_type", Integer.toString(moneyType));
        sendTablePacket(query, handler, true);
    }

    /**
     * Function 9605 on the sub-system from LicenseUtil.getAccountTypeCode, sent as a query.
     */
    public static void queryTrade9605(NetworkListener callback) {
        sendTablePacket(new TradeQuery(LicenseUtil.getAccountTypeCode(), 9605), callback, true);
    }

    /**
     * Type 3 maps to 112 and any other type to 103, with function 401 and no action_in, unlike
     * queryCancelableEntrust.
     */
    public static void queryTodayEntrustDefault(Handler handler) {
        TradeQuery query;
        if(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType() == 3) {
            query = new TradeQuery(112, 401);
        } else {
            query = new TradeQuery(103, 401);
        }

        sendTablePacket(query, handler, true);
    }

    public static void queryEtfSharePurchase(Handler handler, String etfcodeType) {
        EtfSharePurchaseQuery query = new EtfSharePurchaseQuery();
        if(etfcodeType != null) {
            query.setEtfcodeType(etfcodeType);
        }

        sendTablePacket(query, handler, true);
    }

    public static void sendEtfCashPurchaseCancelPacket(Handler handler, String exchangeType, String entrustNo, TradeQuery entrust) {
        EtfCashPurchaseCancelPacket packet = new EtfCashPurchaseCancelPacket();
        packet.setExchangeType(exchangeType);
        packet.setStockAccount(entrust.getInfoByParam("stock_account"));
        packet.setStockCode(entrust.getInfoByParam("stock_code"));
        packet.setEntrustAmount(entrust.getInfoByParam("entrust_amount"));
        packet.setEtfcodeType(entrust.getInfoByParam("etfcode_type"));
        packet.setEntrustDate(entrust.getInfoByParam("entrust_date"));
        packet.setEntrustNo(entrustNo);
        sendTradeRequest(packet, handler);
    }

    public static void sendPacketDefault(TablePacket packet, Handler handler) {
        sendTablePacket(packet, handler, true);
    }

    public static void sendQueryAsync(TradeQuery query, Handler handler) {
        sendTablePacket(query, handler, true);
    }

    /**
     * organ_flag is fixed to "0", and clientType comes from the caller.
     */
    public static void queryFundRisk(String clientType, Handler handler) {
        FundRiskQuery query = new FundRiskQuery();
        query.setInfoByParam("organ_flag", "0");
        query.setClientType(clientType);
        sendTradeRequest(query, handler);
    }

    /**
     * Function 7450 uses begin_date, whereas queryDateRange's 7453 uses start_date; request_num is
     * set here, so the default does not apply.
     */
    public static void queryDateRangeWithLimit(String startDate, String endDate, Handler handler) {
        TradeQuery query = new TradeQuery(103, 7450);
        query.setInfoByParam("begin_date", startDate);
        query.setInfoByParam("end_date", endDate);
        query.setInfoByParam("request_num", "1000");
        sendTablePacket(query, handler, true);
    }

    /**
     * An updateVersion that cannot be parsed, null included, leaves the version at 0. For example
     * "abc" gives 0 and a printed stack trace, and the request still goes out. Client type 1 and
     * group 0 are fixed.
     */
    public static void sendParamUpdate(String updateVersion, String requestVersion, String bizVersion, String marketType, Handler handler) {
        long updateVer = 0L;
        try {
            updateVer = Long.parseLong(updateVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MacsParamUpdatePacket packet = new MacsParamUpdatePacket();
        packet.setClientType(1L);
        packet.setClientVersion(updateVer);
        packet.setClientReqVersion(requestVersion);
        packet.setClientSysVersion(bizVersion);
        packet.setClientAppVersion("5.3.4.13");
        packet.setMarketType(marketType);
        packet.setGroup(0L);
        NetworkGateway.sendPacket(packet, handler);
    }

    public static void noopMapHandler(Map<String, String> map, Handler handler) {
    }

    /**
     * The single helper behind the trade-operation wrappers: sendTablePacket with isQuery false,
     * returning the gateway's result.
     */
    public static int sendTradeRequest(TablePacket packet, Handler handler) {
        return sendTablePacket(packet, handler, false);
    }

    /**
     * Sent as an operation, so no request_num default is added.
     */
    public static void queryMixBankAcco(NetworkListener callback) {
        sendTablePacket(new MixAccoBankAccoQuery(), callback, false);
    }

    /**
     * Chooses the sub-system the same way as queryTodayEntrustDefault, with function 402.
     */
    public static void queryEntrustDefault402(Handler handler) {
        TradeQuery query;
        if(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getEntrustWay().getType() == 3) {
            query = new TradeQuery(112, 402);
        } else {
            query = new TradeQuery(103, 402);
        }

        sendTablePacket(query, handler, true);
    }

    public static void queryEtfCashPurchase(Handler handler, String etfcodeType) {
        EtfCashPurchaseQuery query = new EtfCashPurchaseQuery();
        if(etfcodeType != null) {
            query.setEtfcodeType(etfcodeType);
        }

        sendTablePacket(query, handler, true);
    }

    public static void sendQueryDefault2(TradeQuery query, Handler handler) {
        sendTablePacket(query, handler, true);
    }

    /**
     * entrustInfo is written under CommBatchEntrustInfo, alongside organ_flag "0".
     */
    public static void setRiskLevel(String entrustInfo, Handler handler) {
        FundSetRiskPacket packet = new FundSetRiskPacket();
        packet.setInfoByParam("organ_flag", "0");
        packet.setInfoByParam("CommBatchEntrustInfo", entrustInfo);
        sendTradeRequest(packet, handler);
    }

    /**
     * Same shape as queryDateRangeWithLimit, with function 7452 instead of 7450.
     */
    public static void queryDateRange7452(String startDate, String endDate, Handler handler) {
        TradeQuery query = new TradeQuery(103, 7452);
        query.setInfoByParam("begin_date", startDate);
        query.setInfoByParam("end_date", endDate);
        query.setInfoByParam("request_num", "1000");
        sendTablePacket(query, handler, true);
    }

    public static int queryServiceSite(Handler handler, String serviceSite) {
        InfoServiceNoQuery query = new InfoServiceNoQuery();
        query.setServiceSite(serviceSite);
        return NetworkGateway.sendPacket(query, handler);
    }

    public static int downloadMyStock(String customerNo, Handler handler) {
        MacsDownloadMyStockPacket packet = new MacsDownloadMyStockPacket();
        packet.setCustomerNo(customerNo);
        return NetworkGateway.sendPacket(packet, handler);
    }

    public static int placeholderQuery(String first, String second, Handler handler) {
        return -1;
    }

    public static void queryMixFundInfo(NetworkListener callback) {
        sendTradeRequest(new MixAccoFundInfoQuery(), callback);
    }

    public static void queryEntrust408(Handler handler) {
        sendTablePacket(new TradeQuery(103, 408), handler, true);
    }

    public static void sendQueryWithDefault(TradeQuery query, Handler handler) {
        sendTablePacket(query, handler, true);
    }

    /**
     * The only method here that uses sendPacketDirect instead of sendPacket.
     */
    public static int queryBlockSpecial(Handler handler, String blockName) {
        MacsSpecialBlockQuery packet = new MacsSpecialBlockQuery();
        packet.setBlockName(blockName);
        return NetworkGateway.sendPacketDirect(packet, handler);
    }

    public static int sendQueryReturn(TradeQuery query, Handler handler) {
        return sendTablePacket(query, handler, true);
    }

    /**
     * Same as queryCapitalRecord but with sub-system 103 fixed instead of taken from LicenseUtil.
     */
    public static void queryCapitalRecordBySecu(NetworkListener callback) {
        sendTablePacket(new TradeQuery(103, 9602), callback, true);
    }

    public static void queryHolderDefault(Handler handler) {
        queryHolderByType(handler, 1);
    }

    /**
     * The futures exchange type is sent empty; only the contract code narrows the query.
     */
    public static void queryContractBail(String contractCode, Handler handler) {
        FutsContractBailQuery query = new FutsContractBailQuery();
        query.setContractCode(contractCode);
        query.setFutuExchType("");
        sendTradeRequest(query, handler);
    }

    /**
     * A null or blank stockCode is sent as "". The trans type is first set to "" and then
     * overwritten with transType, so the argument wins. Entrust way "7" and exchange type "9" are
     * fixed, and the request is sent as an operation.
     */
    public static void queryThirdMarketQuote(String transType, String stockCode, Handler handler) {
        ThirdMarketQuoteQuery query = new ThirdMarketQuoteQuery();
        if(stockCode != null && stockCode.trim().length() > 0) {
            query.setStockCode(stockCode);
        } else {
            query.setStockCode("");
        }

        query.setTransType("");
        query.setEntrustWay("7");
        query.setExchangeType("9");
        query.setTransType(transType);
        sendTablePacket(query, handler, false);
    }

    public static int queryBjhgCode(NetworkListener callback) {
        return sendTablePacket(new BjhgCodeQuery(), callback, false);
    }

    public static void queryFundStatus(Handler handler) {
        sendTablePacket(new TradeQuery(103, 7723), handler, true);
    }

    public static void sendQueryWithWait(TradeQuery query, Handler handler) {
        sendTablePacket(query, handler, true);
    }

    /**
     * Builds an event with no business packet: sub-system 109, function 2561, subscription type
     * "100" for codes. No push listener is registered here.
     */
    public static void subscribeQuote100(String codes, Handler handler) {
        INetworkEvent event = EventFactory.getEvent();
        event.setSubSystemNo(109);
        event.setFunctionId(2561);
        event.setQuoteSubscribe("100", codes);
        NetworkGateway.postEvent(event, handler);
    }

    public static int querySerialsContent(String serialNo, Handler handler) {
        InfoSerialsNoContentPacket packet = new InfoSerialsNoContentPacket();
        packet.setSerialNo(serialNo);
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * ofund_type is fixed to "m", and the query is sent as an operation.
     */
    public static void queryFundOType(Handler handler) {
        FundQuoteQuery query = new FundQuoteQuery();
        query.setInfoByParam("ofund_type", "m");
        sendTradeRequest(query, handler);
    }

    /**
     * Writes query_direction "1" into the caller's query object before sending, so the caller's
     * object keeps that change.
     */
    public static void sendQueryDirected(TradeQuery query, Handler handler) {
        query.setInfoByParam("query_direction", "1");
        sendTablePacket(query, handler, true);
    }

    /**
     * Sub-system 104 with function 653, sent as an operation with no request_num default.
     */
    public static void queryRecentHistory(Handler handler) {
        sendTablePacket(new TradeQuery(104, 653), handler, false);
    }

    public static void queryFundStatement(Handler handler) {
        sendTablePacket(new TradeQuery(103, 7414), handler, true);
    }

    public static void queryUserInfo(Handler handler) {
        sendTradeRequest(new QueryUserInfo(), handler);
    }

    public static void queryMarginCustomer(Handler handler) {
        sendTradeRequest(new MarginCustomerInfoQuery(), handler);
    }

    public static void queryFundCompanyList(Handler handler) {
        sendTradeRequest(new FundCompanyQuery(), handler);
    }

    /**
     * The money type is fixed to "hk", and the request goes on the plain path.
     */
    public static int queryMoneyExchange(Handler handler) {
        MacsMoneyExchangeQuery packet = new MacsMoneyExchangeQuery();
        packet.setMoneyType("hk");
        return NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * This method and the next two send queries on sub-system 111 with functions 1504, 1506 and
     * 1503, each with the default request_num.
     */
    public static int queryTrade1504(Handler handler) {
        TradeQuery query = new TradeQuery(111, 1504);
        return sendTablePacket(query, handler, true);
    }

    public static int queryContractRecord(Handler handler) {
        TradeQuery query = new TradeQuery(111, 1506);
        return sendTablePacket(query, handler, true);
    }

    public static int queryContractList(Handler handler) {
        TradeQuery query = new TradeQuery(111, 1503);
        return sendTablePacket(query, handler, true);
    }

    // The futures bill (statement) query; each entry of params goes in as a request field.
    public static int queryFuturesBill(Map<String, String> params, Handler handler) {
        TradeQuery query = new TradeQuery(111, 1509);
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.setInfoByParam(param.getKey(), param.getValue());
        }
        return sendTablePacket(query, handler, true);
    }

    /**
     * Builds a HashMap holding only begin_date and end_date and hands it to queryFuturesBill, so
     * the bill query carries those two fields plus the stamped ones.
     */
    public static int queryBill(String beginDate, String endDate, Handler handler) {
        Map<String, String> params = new java.util.HashMap<String, String>();
        params.put("begin_date", beginDate);
        params.put("end_date", endDate);
        return queryFuturesBill(params, handler);
    }

    /**
     * Function 1508 on sub-system 111, with money_type sent empty.
     */
    public static int queryContractBalance(Handler handler) {
        TradeQuery query = new TradeQuery(111, 1508);
        query.setInfoByParam("money_type", "");
        return sendTablePacket(query, handler, true);
    }

    /**
     * This method and the next send functions 730 and 731 on sub-system 112 as queries.
     */
    public static void queryMarginDebt(Handler handler) {
        sendTablePacket(new TradeQuery(112, 730), handler, true);
    }

    public static void queryMarginCredit(Handler handler) {
        sendTablePacket(new TradeQuery(112, 731), handler, true);
    }

    /**
     * money_type_key is fixed to "0".
     */
    public static void queryMoneyTypeKey(Handler handler) {
        TradeQuery query = new TradeQuery(112, 28325);
        query.setInfoByParam("money_type_key", "0");
        sendTablePacket(query, handler, true);
    }

    /**
     * Money type "0", sent as an operation.
     */
    public static void queryFutsClientFund(Handler handler) {
        FutsClientFundQuery query = new FutsClientFundQuery();
        query.setMoneyType("0");
        sendTradeRequest(query, handler);
    }

    public static void queryFutsAccount(Handler handler) {
        FutsAccountQuery query = new FutsAccountQuery();
        query.setPositionStr("");
        sendTradeRequest(query, handler);
    }

    /**
     * Same as subscribeQuote100 with an empty code string.
     */
    public static void subscribeAllQuotes(Handler handler) {
        INetworkEvent event = EventFactory.getEvent();
        event.setSubSystemNo(109);
        event.setFunctionId(2561);
        event.setQuoteSubscribe("100", "");
        NetworkGateway.postEvent(event, handler);
    }

    public static void queryVersion(Handler handler) {
        MacsQueryVersionPacket packet = new MacsQueryVersionPacket();
        NetworkGateway.sendPacket(packet, handler);
    }

    /**
     * Sent as a query, so the default request_num applies, and the gateway's result is returned.
     */
    public static int queryBjhgPlanInfo(Handler handler) {
        BjhgPlanInfoQuery query = new BjhgPlanInfoQuery();
        return sendTablePacket(query, handler, true);
    }
}
