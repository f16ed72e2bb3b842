/*
 * Builds, once per process, a lookup table from dash-separated menu keys such as "1-21-4-1" to
 * MenuEntry records. Each record pairs a label with the Activity class to open, a third argument
 * (an access object, a MenuItems menu, or null) and an integer fourth argument. The private
 * constructor fills the table with fixed entries and uses createEntry to choose the home ("1-4")
 * and info ("1-18") pages from configuration values. It then rewrites several static MenuItems
 * fields from platform configuration, so the first getInstance call carries those side effects.
 * Callers read pages only through getEntry; in the shown code the table is not changed after
 * construction.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.browser.HtmlActivity;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.home.HybridHomeActivity;
import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;
import com.wellebex.winner.application.hsactivity.home.components.SalesDepartmentInfoActivity;
import com.wellebex.winner.application.hsactivity.hybird.HybridBrowserActivity;
import com.wellebex.winner.application.hsactivity.info.activity.DisplayContent;
import com.wellebex.winner.application.hsactivity.info.activity.InfoHybridActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoSerialsActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceListActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceMainActivity;
import com.wellebex.winner.application.hsactivity.info.activity.NewF10Activity;
import com.wellebex.winner.application.hsactivity.info.activity.StockInformationMoreActivity;
import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;
import com.wellebex.winner.application.hsactivity.quote.block.ExitMarketStockActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionDetailListActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.dde.QuoteDDEListActivity;
import com.wellebex.winner.application.hsactivity.quote.dde.StockDDEActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundCompanyDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.AHActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;
import com.wellebex.winner.application.hsactivity.quote.outerplate.ShowDataSetDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.quote.stockblock.StockBlockActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.application.hsactivity.setting.About;
import com.wellebex.winner.application.hsactivity.setting.FriendRecommendActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.application.hsactivity.sites.SiteSelectActivity;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyActivity;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuery;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;
import com.wellebex.winner.application.hsactivity.trade.bank.BankTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.HistoryDealQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.HistoryEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.QuoteRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueCheXiaoChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.WeiDaoQiActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.ZhanQiTiaoZhengActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.ZhiYaKuDengJiMingXiChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SwitchSessionActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeDetailActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.CodeStateActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.CrashRengouActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.ETFActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.RenGouActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.SSCCActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.SharesRedemptionActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.ShenGouActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.ShuHuiActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAccountOpenActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChengJiaoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesLiShiChengjiaoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesLiShiWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesZiJinActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAgreementSignActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractHistroyActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractReserveCashActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractSignActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractTodayActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractUnSignActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundFenhongActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundHisApplyActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundHisDealActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundInfoActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundLotActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundMoreAccountActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRiskQuestionActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShuhuiActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundTodayApplyActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundUsersActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankAccountActivity;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankActivity;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankFastTransferActivity;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankTodayMoneyDetailActivity;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankTransferDetailActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketFixPriceBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketFixPriceSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketIntentBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketIntentSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketQuoteQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketWeiTuoChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketWeiTuoCheDanActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.AccountEarnestMoneyQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.ClientCreditStocksObjectActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditAllStocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditCompactActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditComprehenActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditDebtActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditFinanceObjectActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditFinanceObjectDetailsActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditLimitActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditMoneyActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditStockHolderQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditStocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditStocksObjectActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditStocksObjectDetailsActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditTreatyActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CurBargainActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CurEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWBiaoDiChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWCheDanActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FeiJYGHCXActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FinancAllStocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FinancStocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FuZBDLSCXActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.HisBargainActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.HisEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginCashPaymentActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginMQHKActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginMQHQActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginRQMCActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginRZMRActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginStockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginStockSellActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginXQHQActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MoneyActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MoneyFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.RateQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.RateQueryUtfActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.StocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.TodayContractQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.UnFinishContractQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.WithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankCurDayFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankHisFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BondActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BondRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.ETFCurEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.ETFHisEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.ETFPurchaseRedemptActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.OTLofFundPurchaseRedeemActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PeiHaoActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STBondQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STCheckBillActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STFundFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisBargainActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STTodayDealActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STTodayEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STZhongQianQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketSellActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockSellActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.AgreementStatusActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashProtectActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashRedeemActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashRegisterActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.EarningRate;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.FundsReservePositionSetActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.HistoryBenefitActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ProductPositionAndBenefitInfoActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ReserveWithdrawActivity;

import java.util.HashMap;

/**
 * Lazily created singleton. Its only constructor is private and runs inside the first getInstance
 * call, so configuration is read at that moment.
 */
public class PageRegistry {
	/**
	 * Null until the first getInstance call. After that it holds the same object for the rest of
	 * the process, because nothing shown clears it.
	 */
	private static PageRegistry instance;
	/**
	 * Maps a menu key to its entry. Several keys can share one Activity class. For example,
	 * PasswordActivity sits under six keys, and the key rather than the class identifies an entry.
	 * The "1-4" and "1-18" keys can map to null when createEntry finds no matching variant.
	 */
	private HashMap<String, MenuEntry> entries;
	/**
	 * The map is created before any other step because every put below writes into it. Most puts
	 * are independent of each other, since HashMap ignores insertion order. The exception is a key
	 * that is put twice: the later put replaces the earlier value.
	 */
	private PageRegistry(){
		entries = new HashMap<String, MenuEntry>();
		
		// Used only to read the two "show_type" values that createEntry turns into the home and
		// info variants. It is dereferenced without a null check, so the config service must
		// already exist when the registry is first built.
		ParamConfig paramConfig = WinnerApplication.getInstance().getConfigService();
		
		// Read once here and reused for every entry below. Its defaultAccess and quoteAccess
		// fields are read directly, so a null result would throw NullPointerException at the first
		// put that touches it, before the table is complete.
		PageAccess pageAccess = SettingsManager.getInstance().getPageAccess(SettingsManager.accessKey);
		
		// 站点选择
		entries.put("1-1", new MenuEntry("站点选择", SiteSelectActivity.class, null, 50));
		// Entries like this pass null as the third argument, unlike the quote pages below that
		// pass an access object from pageAccess.
		entries.put("1-3", new MenuEntry("注册", PhoneNumLoginActivity.class, null, 50));
		
		// 首页
		entries.put("1-4", createEntry("1-4", paramConfig.getTimeout("show_type_home")));
		// The home's child keys are registered whatever variant createEntry picked for "1-4". They
		// still resolve even when "1-4" itself maps to null.
		entries.put("1-4-1", new MenuEntry("首页设置", IndexWidgetSetting.class, null, 20));
		// Like "1-4-1", this child is independent of its parent's entry; getEntry resolves each
		// key on its own, with no prefix walk.
		entries.put("1-4-2", new MenuEntry("营业部", SalesDepartmentInfoActivity.class, null, 20));
		
		// 行情
		entries.put("2-4-1", new MenuEntry("自选", MyStockActivity.class, pageAccess.defaultAccess, 20));
		// 自选
		entries.put("1-12", new MenuEntry("最近", MyStockActivity.class, pageAccess.defaultAccess, 20));
		// MyStockActivity is reachable under "2-4-1", "1-12" and "1-7", all with defaultAccess and
		// the same fourth value. Only the label of "1-12" differs from the other two.
		entries.put("1-7", new MenuEntry("自选", MyStockActivity.class, pageAccess.defaultAccess, 20));
		// The edit page under "1-7" passes null as its third argument, while its parent passes
		// pageAccess.defaultAccess.
		entries.put("1-7-1", new MenuEntry("编辑自选", EditMyStockActivity.class, null, 30));
		
		// Registered with the same defaultAccess and fourth value as the other top-level quote
		// pages.
		entries.put("1-13", new MenuEntry("期货行情", FuturesPaiming.class, pageAccess.defaultAccess, 20));
		
		// Unlike the neighbouring quote pages, this key carries no access object and uses 50 as
		// its fourth value.
		entries.put("1-92", new MenuEntry("个股资讯", StockInformationMoreActivity.class, null, 50));
		
		
		// 外盘行情
		entries.put("1-15", new MenuEntry("外盘行情", OuterPlateActivity.class, pageAccess.defaultAccess, 20));
		// A child key under "1-15". It passes null where its parent passes defaultAccess, and it
		// uses the fourth value 30.
		entries.put("1-15-1", new MenuEntry("外盘详情", ShowDataSetDetailActivity.class, null, 30));
		
		
		
		// Same shape as the other top-level quote entries: defaultAccess with fourth value 20.
		entries.put("1-16", new MenuEntry("外汇行情", OuterExchangeActivity.class, pageAccess.defaultAccess, 20));
		
		// Parent of "1-17-1". The "1-17" key is also looked up among the desktops near the end of
		// the constructor to set MenuItems.fundQuotes.value.
		entries.put("1-17", new MenuEntry("基金行情", FundMarketActivity.class, pageAccess.defaultAccess, 20));
		// A child with null third argument and fourth value 30, the same pattern as "1-15-1".
		entries.put("1-17-1", new MenuEntry("基金公司", FundCompanyDetailActivity.class, null, 30));
		
		// 行情大盘
		entries.put("1-8", new MenuEntry("大盘行情", DapanStockActivity.class, pageAccess.defaultAccess, 20));
		
		// 综合排名
		entries.put("1-9", new MenuEntry("综合排名", PaimingStockActivity.class, pageAccess.defaultAccess, 20));
		// 板块行情
		entries.put("1-10", new MenuEntry("板块行情", RegionActivity.class, pageAccess.defaultAccess, 20));
		// Unlike other children, this one keeps defaultAccess. It is the only entry with 21 as its
		// fourth value.
		entries.put("1-10-1", new MenuEntry("板块详情", RegionDetailListActivity.class, pageAccess.defaultAccess, 21));
		
		// 退市板块
		entries.put("1-27", new MenuEntry("退市板块", ExitMarketStockActivity.class, pageAccess.defaultAccess, 20));
		// 港股行情
		entries.put("1-14", new MenuEntry("港股行情", HKMainBordActivity.class, pageAccess.defaultAccess, 20));
		// The AH page sits under the Hong Kong key "1-14" and, like its parent, keeps
		// defaultAccess, with fourth value 30.
		entries.put("1-14-1", new MenuEntry("港股AH", AHActivity.class, pageAccess.defaultAccess, 30));
		
		// 数据
		entries.put("1-93", new MenuEntry("数据", InfoHybridActivity.class, pageAccess.defaultAccess, 20));
		// 研究
		entries.put("1-25", new MenuEntry("研究", InfoHybridActivity.class, pageAccess.defaultAccess, 20));
		// 操盘
		entries.put("1-24", new MenuEntry("操盘", InfoHybridActivity.class, pageAccess.defaultAccess, 20));
		
		//DDE决策
		entries.put("1-23", new MenuEntry("DDE决策", QuoteDDEListActivity.class, pageAccess.defaultAccess, 20));
		// 个股综合
		entries.put("1-6-1", new MenuEntry("个股综合屏", ColligateActivity.class, pageAccess.quoteAccess, 30));
		// 个股分时
		entries.put("1-6-2", new MenuEntry("个股分时", FenshiActivity.class,	pageAccess.quoteAccess, 30));
		// 个股K线
		entries.put("1-6-3", new MenuEntry("个股K线", KlineActivity.class, pageAccess.quoteAccess, 30));
		// 成交明细
		entries.put("1-6-4", new MenuEntry("成交明细", ChengjiaomingxiActivity.class, pageAccess.quoteAccess, 30));
		// 资讯F10
		entries.put("1-6-5", new MenuEntry("资讯F10", NewF10Activity.class, null, 50));
		// 个股关联版块
		entries.put("1-6-6", new MenuEntry("个股关联板块", StockBlockActivity.class, pageAccess.quoteAccess, 50));
		// DDE 资金流
		entries.put("1-23-1", new MenuEntry("资金流", StockDDEActivity.class, pageAccess.quoteAccess, 30));
		// url 跳转
		entries.put("2-15", new MenuEntry("URL跳转", DesktopWebPageActivity.class, pageAccess.defaultAccess, 20));
		
		// 资讯
		entries.put("1-18", createEntry("1-18", paramConfig.getTimeout("show_type_info")));
		// The info sub-pages are registered independently of the createEntry result for "1-18".
		// They resolve even when that parent key holds null.
		entries.put("1-18-1", new MenuEntry("综合资讯3,4级", InfoServiceListActivity.class, null, 30));
		// The detail page uses fourth value 50, while the list pages beside it use 30.
		entries.put("1-18-2", new MenuEntry("资讯详情", DisplayContent.class, null, 50));
		// Third info child; it shares the null third argument of its siblings.
		entries.put("1-18-3", new MenuEntry("资讯标题列表", InfoSerialsActivity.class, null, 30));
		
		// 客户端消息中心
		entries.put("1-22", new MenuEntry("消息中心", MessageCenterActivity.class, pageAccess.defaultAccess, 20));
		
		// 工具
		entries.put("1-19", new MenuEntry("帮助", HelpActivity.class, null, 50));
		// 客户端系统设置
		entries.put("1-20", new MenuEntry("设置", UserSetActivity.class, pageAccess.defaultAccess, 20));
		
		// 交易
		entries.put("1-21-1", new MenuEntry("交易登录", LoginActivity.class, null, 40));
		
		// 股票交易
		entries.put("1-21-4", new MenuEntry("证券交易", StockTradeActivity.class, MenuItems.financeMenus, 40));
		// Each child of the stock trade key passes null and 50. Only the parent "1-21-4" carries
		// MenuItems.financeMenus.
		entries.put("1-21-4-1", new MenuEntry("证券买入", StockBuyActivity.class, null, 50));
		entries.put("1-21-4-2", new MenuEntry("证券卖出", StockSellActivity.class, null, 50));
		// The market-order pages registered here are reused by the margin keys "1-21-9-1-3" and
		// "1-21-9-1-4".
		entries.put("1-21-4-3", new MenuEntry("市价买入", StockMarketBuyActivity.class, null, 50));
		entries.put("1-21-4-4", new MenuEntry("市价卖出", StockMarketSellActivity.class, null, 50));
		// Parent key of "1-21-4-5-2" below.
		entries.put("1-21-4-5", new MenuEntry("撤单", STWithdrawActivity.class, null, 50));
		// Nested one level deeper, under the withdraw key "1-21-4-5". The lookup is a flat string
		// match, so the depth only matters to callers that build keys.
		entries.put("1-21-4-5-2", new MenuEntry("通用查询", TradeDetailActivity.class, null, 50));
		// The key numbers within "1-21-4" are not put in numeric order. Order has no effect on
		// lookup, because the map ignores insertion order.
		entries.put("1-21-4-15", new MenuEntry("权证行权", QuanZhengActivity.class, null, 50));
		// Two separate bond keys, "-28" and "-26", map to two different Activity classes.
		entries.put("1-21-4-28", new MenuEntry("债券回购", BondRepurchaseActivity.class, null, 50));
		entries.put("1-21-4-26", new MenuEntry("债券逆回购", BondActivity.class, null, 50));
		// A child of "1-21-4" that still carries MenuItems.financeMenus and fourth value 40, like
		// the top-level trade entries. It has its own children "-27-1" and "-27-2".
		entries.put("1-21-4-27", new MenuEntry("适当性管理", STAdequacyActivity.class, MenuItems.financeMenus, 40));
		// Children of the suitability key "1-21-4-27"; they use null and 50 like the other leaf
		// pages.
		entries.put("1-21-4-27-1", new MenuEntry("风险承受能力评测", STAdequacyQuestionnaire.class, null, 50));
		// Second child of "1-21-4-27", sharing its parent's prefix.
		entries.put("1-21-4-27-2", new MenuEntry("查询风险承受能力等级", STAdequacyQuery.class, null, 50));
		
		// The query keys "1-21-4-6" to "-16" are put out of numeric order. Because lookup is by
		// exact string, this has no effect.
		entries.put("1-21-4-7", new MenuEntry("查询资金", STMoneyActivity.class, null, 50));
		// Holdings query under the stock trade prefix; leaf entry with null and 50.
		entries.put("1-21-4-6", new MenuEntry("查询持仓", STChiCangActivity.class, null, 50));
		// The "当日委托" label recurs under the fund contract, repurchase, margin and futures
		// prefixes, each with a different Activity class.
		entries.put("1-21-4-9", new MenuEntry("当日委托", STTodayEntrustActivity.class, null, 50));
		entries.put("1-21-4-10", new MenuEntry("当日成交", STTodayDealActivity.class, null, 50));
		entries.put("1-21-4-11", new MenuEntry("历史委托", STHisEntrustActivity.class, null, 50));
		entries.put("1-21-4-12", new MenuEntry("历史成交", STHisBargainActivity.class, null, 50));
		// Registered after "-12" although its number is "-8"; position in this list carries no
		// meaning for lookup.
		entries.put("1-21-4-8", new MenuEntry("资金流水", STFundFlowActivity.class, null, 50));
		entries.put("1-21-4-13", new MenuEntry("配号", PeiHaoActivity.class, null, 50));
		entries.put("1-21-4-14", new MenuEntry("中签", STZhongQianQueryActivity.class, null, 50));
		// STCheckBillActivity is registered here and again under the margin key "1-21-9-1-12".
		entries.put("1-21-4-16", new MenuEntry("对账单", STCheckBillActivity.class, null, 50));
		// Nested under the bond key "1-21-4-26", one level below the other query pages.
		entries.put("1-21-4-26-1", new MenuEntry("债券质押在库余额", STBondQueryActivity.class, null, 50));
		

		// The ETF query keys "-22" and "-23" each map to their own Activity class.
		entries.put("1-21-4-23", new MenuEntry("eft历史委托查询", ETFHisEntrustQueryActivity.class, null, 50));
		entries.put("1-21-4-22", new MenuEntry("eft委托查询", ETFCurEntrustQueryActivity.class, null, 50));
		// The "-17" and "-18" entries share one Activity class and differ only in their label
		// text.
		entries.put("1-21-4-17", new MenuEntry("lof申购", OTLofFundPurchaseRedeemActivity.class, null, 50));
		// Second key for OTLofFundPurchaseRedeemActivity; its third and fourth arguments match
		// "-17" exactly.
		entries.put("1-21-4-18", new MenuEntry("lof赎回", OTLofFundPurchaseRedeemActivity.class, null, 50));
		

		// The same pattern as the LOF pair: "-19" and "-20" share ETFPurchaseRedemptActivity and
		// differ only in label.
		entries.put("1-21-4-19", new MenuEntry("eft申购", ETFPurchaseRedemptActivity.class, null, 50));
		// Second key for ETFPurchaseRedemptActivity.
		entries.put("1-21-4-20", new MenuEntry("eft赎回", ETFPurchaseRedemptActivity.class, null, 50));
		
		// Split and merge are separate keys with separate classes, both leaf entries.
		entries.put("1-21-4-24", new MenuEntry("基金分拆", FundSplitActivity.class, null, 50));
		// Last child registered under the stock trade prefix "1-21-4".
		entries.put("1-21-4-25", new MenuEntry("基金合并", FundMergeActivity.class, null, 50));
		
		//基金交易
		entries.put("1-21-5", new MenuEntry("基金交易", FundTradeActivity.class, MenuItems.financeMenus, 40));
		// The fund trade children "1-21-5-1" to "-16" all pass null and 50. The parent "1-21-5"
		// carries financeMenus.
		entries.put("1-21-5-1", new MenuEntry("基金认购", FundRengouActivity.class, null, 50));
		entries.put("1-21-5-2", new MenuEntry("基金申购", FundShengouActivity.class, null, 50));
		entries.put("1-21-5-3", new MenuEntry("基金赎回", FundShuhuiActivity.class, null, 50));
		entries.put("1-21-5-4", new MenuEntry("基金分红", FundFenhongActivity.class, null, 50));
		entries.put("1-21-5-5", new MenuEntry("基金撤单", FundWithdrawActivity.class, null, 50));
		// Key "-12" is inserted among the lower numbers. Insertion order is irrelevant to the map.
		entries.put("1-21-5-12", new MenuEntry("基金盘后转换", FundPanHouZhuanHuanActivity.class, null, 50));
		entries.put("1-21-5-6", new MenuEntry("基金份额", FundLotActivity.class, null, 50));
		entries.put("1-21-5-7", new MenuEntry("基金当日申请", FundTodayApplyActivity.class, null, 50));
		entries.put("1-21-5-8", new MenuEntry("基金历史申请", FundHisApplyActivity.class, null, 50));
		entries.put("1-21-5-9", new MenuEntry("历史成交查询", FundHisDealActivity.class, null, 50));
		// Fund account page under the fund trade prefix.
		entries.put("1-21-5-10", new MenuEntry("基金帐户", FundUsersActivity.class, null, 50));
		entries.put("1-21-5-11", new MenuEntry("基金行情信息", FundInfoActivity.class, null, 50));
		entries.put("1-21-5-15", new MenuEntry("基金新增开户", FundMoreAccountActivity.class, null, 50));
		// The highest numbered child under "1-21-5"; keys "-13" and "-14" have no entry, so
		// getEntry returns null for them.
		entries.put("1-21-5-16", new MenuEntry("基金风险评测", FundRiskQuestionActivity.class, null, 50));

		// No entry exists for the bare key "1-21-15", so getEntry("1-21-15") returns null while
		// these children resolve. The key "1-21-15-2" also has no entry.
		entries.put("1-21-15-1", new MenuEntry("电子合同签署", FundEtcContractSignActivity.class, null, 50));
		entries.put("1-21-15-6", new MenuEntry("电子合同解约", FundEtcContractUnSignActivity.class, null, 50));
		// Shares its label with "1-21-4-9" but maps to a different class, so labels do not
		// identify pages uniquely.
		entries.put("1-21-15-3", new MenuEntry("当日委托", FundEtcContractTodayActivity.class, null, 50));
		entries.put("1-21-15-4", new MenuEntry("历史委托", FundEtcContractHistroyActivity.class, null, 50));
		entries.put("1-21-15-5", new MenuEntry("预留现金设置", FundEtcContractReserveCashActivity.class, null, 50));
		entries.put("1-21-15-7", new MenuEntry("基金账户开户 ", FundEtcContractAccountOpenActivity.class, null, 50));
		// Last of the "1-21-15" children; every child in this group passes null and 50.
		entries.put("1-21-15-8", new MenuEntry("电子签名约定书", FundEtcContractAgreementSignActivity.class, null, 50));
		// 三板交易
		entries.put("1-21-8", new MenuEntry("三板交易", NewthridmarketActivity.class, MenuItems.financeMenus, 40));
		// The children of the three-board key "1-21-8" all pass null and 50. The parent carries
		// financeMenus.
		entries.put("1-21-8-1", new MenuEntry("意向买入", NewthridmarketIntentBuyActivity.class, null, 50));
		entries.put("1-21-8-2", new MenuEntry("意向卖出", NewthridmarketIntentSellActivity.class, null, 50));
		entries.put("1-21-8-3", new MenuEntry("定价买入", NewthridmarketFixPriceBuyActivity.class, null, 50));
		entries.put("1-21-8-4", new MenuEntry("定价卖出", NewthridmarketFixPriceSellActivity.class, null, 50));
		// The "-5" and "-6" keys share NewthridmarketConfirmBuySellActivity; only their labels
		// differ.
		entries.put("1-21-8-5", new MenuEntry("确定买入", NewthridmarketConfirmBuySellActivity.class, null, 50));
		entries.put("1-21-8-6", new MenuEntry("确定卖出", NewthridmarketConfirmBuySellActivity.class, null, 50));
		// Key "-8" is placed before "-7"; lookup is unaffected.
		entries.put("1-21-8-8", new MenuEntry("协议行情", NewthridmarketQuoteQueryActivity.class, null, 50));
		entries.put("1-21-8-7", new MenuEntry("委托查询", NewthridmarketWeiTuoChaXunActivity.class, null, 50));
		// Last child of "1-21-8".
		entries.put("1-21-8-9", new MenuEntry("撤单查询", NewthridmarketWeiTuoCheDanActivity.class, null, 50));

		// Parent of the "1-21-11" repurchase children, with financeMenus and fourth value 40 like
		// the other trade parents.
		entries.put("1-21-11", new MenuEntry("报价回购", QuoteRepurchaseActivity.class, MenuItems.financeMenus, 40));
		// Each repurchase child maps to its own class, with null and 50.
		entries.put("1-21-11-1", new MenuEntry("新开回购", XinKaiHuiGouActivity.class, null, 50));
		entries.put("1-21-11-2", new MenuEntry("提前购回", TiQianGouHuiActivity.class, null, 50));
		entries.put("1-21-11-5", new MenuEntry("展期调整", ZhanQiTiaoZhengActivity.class, null, 50));
		entries.put("1-21-11-6", new MenuEntry("未到期", WeiDaoQiActivity.class, null, 50));
		// The booking query pages "-3" and "-4" are placed after "-5" and "-6"; order is
		// irrelevant.
		entries.put("1-21-11-3", new MenuEntry("预约查询", TiQianGouHuiYuYueChaXunActivity.class, null, 50));
		entries.put("1-21-11-4", new MenuEntry("预约撤销查询", TiQianGouHuiYuYueCheXiaoChaXunActivity.class, null, 50));
		entries.put("1-21-11-7", new MenuEntry("质押库登记明细", ZhiYaKuDengJiMingXiChaXunActivity.class, null, 50));
		entries.put("1-21-11-9", new MenuEntry("历史委托查询", HistoryEntrustQueryActivity.class, null, 50));
		entries.put("1-21-11-10", new MenuEntry("历史成交查询", HistoryDealQueryActivity.class, null, 50));
		// Key "-8" is registered last in this group.
		entries.put("1-21-11-8", new MenuEntry("当日委托", TDEntrustQueryActivity.class, null, 50));
		// 多银行
		entries.put("1-21-7", new MenuEntry("多银行", MultiBankActivity.class, MenuItems.financeMenus, 40));
		// The children of the multi-bank key "1-21-7" pass null and 50. The parent carries
		// financeMenus.
		entries.put("1-21-7-1", new MenuEntry("存管账户查询", MultiBankAccountActivity.class, null, 50));
		// BankSecuritiesActivity is shared by "1-21-7-2", "-7-3", "1-21-6-1" and "-6-2", four keys
		// that differ only in label and prefix.
		entries.put("1-21-7-2", new MenuEntry("银行转证券", BankSecuritiesActivity.class, null, 50));
		entries.put("1-21-7-3", new MenuEntry("证券转银行", BankSecuritiesActivity.class, null, 50));
		// BankPostBalanceActivity is reused under "1-21-6-4" and the futures key "2-8-13", three
		// keys in all.
		entries.put("1-21-7-8", new MenuEntry("余额查询", BankPostBalanceActivity.class, null, 50));
		entries.put("1-21-7-4", new MenuEntry("主辅划转", MultiBankMasterSlaveActivity.class, null, 50));
		// Fast transfer page under the multi-bank prefix.
		entries.put("1-21-7-5", new MenuEntry("一键汇集", MultiBankFastTransferActivity.class, null, 50));
		entries.put("1-21-7-6", new MenuEntry("当日资金明细", MultiBankTodayMoneyDetailActivity.class, null, 50));
		// Last of the multi-bank children.
		entries.put("1-21-7-7", new MenuEntry("转账明细", MultiBankTransferDetailActivity.class, null, 50));
		
		// 银行
		entries.put("1-21-6", new MenuEntry("银证", BankTradeActivity.class, MenuItems.financeMenus, 40));
		// The bank-securities children repeat the first two classes of the multi-bank group under
		// the "1-21-6" prefix.
		entries.put("1-21-6-1", new MenuEntry("银行转证券", BankSecuritiesActivity.class, null, 50));
		entries.put("1-21-6-2", new MenuEntry("证券转银行", BankSecuritiesActivity.class, null, 50));
		// Same-day and history flows ("-3", "-5") use two separate classes.
		entries.put("1-21-6-3", new MenuEntry("当日转账流水", BankCurDayFlowActivity.class, null, 50));
		entries.put("1-21-6-5", new MenuEntry("历史转账流水", BankHisFlowActivity.class, null, 50));
		// Key "-4" is put after "-5"; insertion order does not matter.
		entries.put("1-21-6-4", new MenuEntry("银行余额", BankPostBalanceActivity.class, null, 50));

		// 密码
		entries.put("1-21-2", new MenuEntry("密码", PasswordActivity.class, null, 50));
		
		// 融资融券 密码
		entries.put("1-21-12", new MenuEntry("密码", PasswordActivity.class, null, 50));
		// PasswordActivity is registered under "1-21-2", "1-21-12", the three "1-21-9-6-*" keys
		// and "1-21-16". All six share the same label, null and 50.
		entries.put("1-21-9-6-1", new MenuEntry("密码", PasswordActivity.class, null, 50));
		// Second margin password key under "1-21-9-6".
		entries.put("1-21-9-6-2", new MenuEntry("密码", PasswordActivity.class, null, 50));
		// Sits outside the "1-21-9" prefix yet maps to the same class and label as its neighbours.
		entries.put("1-21-16", new MenuEntry("密码", PasswordActivity.class, null, 50));
		// Third margin password key; no "1-21-9-6" parent entry exists, so that bare key returns
		// null.
		entries.put("1-21-9-6-3", new MenuEntry("密码", PasswordActivity.class, null, 50));
		
		// 多账号
		entries.put("1-21-10", new MenuEntry("多账号", SwitchSessionActivity.class, null, 50));
		// 融资融券
		entries.put("1-21-9", new MenuEntry("融资融券交易", MarginTradeActivity.class, MenuItems.accountMenus, 40));
		// The margin children are grouped by the fourth key segment, 1 to 6. All of them pass null
		// and 50, and the parent "1-21-9" carries MenuItems.accountMenus rather than financeMenus.
		entries.put("1-21-9-1-1", new MenuEntry("普通买入", MarginStockBuyActivity.class, null, 50));
		entries.put("1-21-9-1-2", new MenuEntry("普通卖出", MarginStockSellActivity.class, null, 50));
		// These two keys reuse the stock trade market-order classes from "1-21-4-3" and "-4".
		entries.put("1-21-9-1-3", new MenuEntry("市价买出", StockMarketBuyActivity.class, null, 50));
		entries.put("1-21-9-1-4", new MenuEntry("市价卖出", StockMarketSellActivity.class, null, 50));
		// Margin withdraw uses WithdrawActivity, not the STWithdrawActivity of "1-21-4-5".
		entries.put("1-21-9-1-5", new MenuEntry("撤单", WithdrawActivity.class, null, 50));
		entries.put("1-21-9-1-6", new MenuEntry("查询资金", MoneyActivity.class, null, 50));
		entries.put("1-21-9-1-8", new MenuEntry("当日委托", CurEntrustActivity.class, null, 50));
		entries.put("1-21-9-1-9", new MenuEntry("当日成交", CurBargainActivity.class, null, 50));
		// Key "-7" is put after "-9"; no effect on lookup.
		entries.put("1-21-9-1-7", new MenuEntry("股份持仓", StocksActivity.class, null, 50));
		entries.put("1-21-9-1-10", new MenuEntry("历史委托", HisEntrustActivity.class, null, 50));
		entries.put("1-21-9-1-11", new MenuEntry("历史成交", HisBargainActivity.class, null, 50));
		// Reuses STCheckBillActivity from "1-21-4-16".
		entries.put("1-21-9-1-12", new MenuEntry("对账单", STCheckBillActivity.class, null, 50));
		// Financing pages form the "1-21-9-2" group, "-1" to "-7".
		entries.put("1-21-9-2-1", new MenuEntry("融资买入", MarginRZMRActivity.class, null, 50));
		entries.put("1-21-9-2-2", new MenuEntry("卖券还款", MarginMQHKActivity.class, null, 50));
		entries.put("1-21-9-2-3", new MenuEntry("现金还款", XianJinHaiKuanActivity.class, null, 50));
		entries.put("1-21-9-2-4", new MenuEntry("可融资标的查询", CreditFinanceObjectActivity.class, null, 50));
		entries.put("1-21-9-2-5", new MenuEntry(" 融资负债明细查询", CreditFinanceObjectDetailsActivity.class, null, 50));
		entries.put("1-21-9-2-6", new MenuEntry("融资个股负债汇总查询", FinancStocksActivity.class, null, 50));
		entries.put("1-21-9-2-7", new MenuEntry("融资负债汇总查询", FinancAllStocksActivity.class, null, 50));
		
		// Securities lending pages form the "1-21-9-3" group, "-1" to "-8".
		entries.put("1-21-9-3-1", new MenuEntry("融券卖出", MarginRQMCActivity.class, null, 50));
		entries.put("1-21-9-3-2", new MenuEntry("买券还券", MarginMQHQActivity.class, null, 50));
		entries.put("1-21-9-3-3", new MenuEntry("现券还券", MarginXQHQActivity.class, null, 50));
		entries.put("1-21-9-3-4", new MenuEntry("可融券标的查询", CreditStocksObjectActivity.class, null, 50));
		entries.put("1-21-9-3-5", new MenuEntry("融劵负债明细查询", CreditStocksObjectDetailsActivity.class, null, 50));
		// CreditStocksActivity is also mapped under "1-21-9-5-13".
		entries.put("1-21-9-3-6", new MenuEntry("融券个股负债汇总", CreditStocksActivity.class, null, 50));
		entries.put("1-21-9-3-7", new MenuEntry("融券负债汇总", CreditAllStocksActivity.class, null, 50));
		
		// The last entry of the "-3" group, kept apart from the first seven.
		entries.put("1-21-9-3-8", new MenuEntry("客户可融券标的查询", ClientCreditStocksObjectActivity.class, null, 50));
		// The "-4-1" and "-4-2" keys share DanBWDActivity and differ only in label.
		entries.put("1-21-9-4-1", new MenuEntry("担保物的提交", DanBWDActivity.class, null, 50));
		entries.put("1-21-9-4-2", new MenuEntry("担保物的返回", DanBWDActivity.class, null, 50));
		// Key "-5" is put before "-3" and "-4"; order is irrelevant.
		entries.put("1-21-9-4-5", new MenuEntry("非交易过户", FeiJYGHCXActivity.class, null, 50));
		entries.put("1-21-9-4-3", new MenuEntry("担保物撤单", DanBWCheDanActivity.class, null, 50));
		entries.put("1-21-9-4-4", new MenuEntry("担保物标的查询", DanBWBiaoDiChaXunActivity.class, null, 50));
		// Collateral login, the last entry in the "1-21-9-4" group.
		entries.put("1-21-9-4-6", new MenuEntry("担保物登录", DBWLoginActivity.class, null, 50));
		// The credit query pages form the "1-21-9-5" group, "-1" to "-17", inserted out of order.
		entries.put("1-21-9-5-1", new MenuEntry("信用负债流水", FuZBDLSCXActivity.class, null, 50));
		entries.put("1-21-9-5-6", new MenuEntry("负债总汇", CreditDebtActivity.class, null, 50));
		entries.put("1-21-9-5-2", new MenuEntry("信用合同查询", CreditCompactActivity.class, null, 50));
		entries.put("1-21-9-5-3", new MenuEntry("信用合约查询", CreditTreatyActivity.class, null, 50));
		entries.put("1-21-9-5-9", new MenuEntry("信用资产", CreditMoneyActivity.class, null, 50));
		entries.put("1-21-9-5-17", new MenuEntry("信用综合", CreditComprehenActivity.class, null, 50));
		entries.put("1-21-9-5-8", new MenuEntry("信用上限", CreditLimitActivity.class, null, 50));
		// The "-5" and "-4" keys share UnFinishContractQueryActivity and differ only in label.
		entries.put("1-21-9-5-5", new MenuEntry("未了结合约查询", UnFinishContractQueryActivity.class, null, 50));
		entries.put("1-21-9-5-4", new MenuEntry("已了结合约查询", UnFinishContractQueryActivity.class, null, 50));
		entries.put("1-21-9-5-7", new MenuEntry("账号保证金", AccountEarnestMoneyQueryActivity.class, null, 50));
		entries.put("1-21-9-5-10", new MenuEntry("现金预还款查询", MarginCashPaymentActivity.class, null, 50));
		// Keys "-11" and "-15" carry the same label but map to RateQueryActivity and
		// RateQueryUtfActivity respectively.
		entries.put("1-21-9-5-11", new MenuEntry("利率信息查询", RateQueryActivity.class, null, 50));
		// Keys "-12" and "-13" share a label but map to two different classes.
		entries.put("1-21-9-5-12", new MenuEntry("信用股东查询", CreditStockHolderQueryActivity.class, null, 50));
		entries.put("1-21-9-5-13", new MenuEntry("信用股东查询", CreditStocksActivity.class, null, 50));
		// Same-day contract query within the "1-21-9-5" group.
		entries.put("1-21-9-5-14", new MenuEntry("当日合约查询", TodayContractQueryActivity.class, null, 50));
		entries.put("1-21-9-5-15", new MenuEntry("利率信息查询", RateQueryUtfActivity.class, null, 50));
		// Last margin entry.
		entries.put("1-21-9-5-16", new MenuEntry("资金变动流水", MoneyFlowActivity.class, null, 50));
		// 期货: the pages that the futures login ("2-6") and the futures trade menu open by key
		entries.put("2-6", new MenuEntry("期货交易", FuturesTradeActivity.class, MenuItems.accountMenus, 40));
		// The futures order pages live under "2-8-*", while their parent entry is "2-6". No "2-8"
		// key is registered, so getEntry("2-8") returns null.
		entries.put("2-8-3", new MenuEntry("普通委托", FuturesPuTongWeiTuoActivity.class, null, 50));
		entries.put("2-8-4", new MenuEntry("查撤委托", FuturesChaCheWeiTuo.class, null, 50));
		// Futures same-day entrust, one of four labels shared with stock trade pages but mapped to
		// futures classes.
		entries.put("2-8-5", new MenuEntry("当日委托", FuturesWeiTuoActivity.class, null, 50));
		entries.put("2-8-6", new MenuEntry("当日成交", FuturesChengJiaoActivity.class, null, 50));
		entries.put("2-8-7", new MenuEntry("查询资金", FuturesZiJinActivity.class, null, 50));
		// Keys "2-8-3" to "-10" are consecutive; "-11" and "-12" have no entry.
		entries.put("2-8-8", new MenuEntry("查询持仓", FuturesChiCangActivity.class, null, 50));
		entries.put("2-8-9", new MenuEntry("历史委托", FuturesLiShiWeiTuoActivity.class, null, 50));
		entries.put("2-8-10", new MenuEntry("历史成交", FuturesLiShiChengjiaoActivity.class, null, 50));
		// Reuses BankPostBalanceActivity from the stock bank groups.
		entries.put("2-8-13", new MenuEntry("银行余额", BankPostBalanceActivity.class, null, 50));
		// 期货版首页: the settings, help and ranking that its buttons open under the futures keys
		entries.put("2-3", new MenuEntry("设置", UserSetActivity.class, pageAccess.defaultAccess, 20));
		// "2-7" repeats the "1-19" help page with the same null and 50.
		entries.put("2-7", new MenuEntry("帮助", HelpActivity.class, null, 50));
		// "2-11" repeats the "1-9" ranking page, including defaultAccess and fourth value 20.
		entries.put("2-11", new MenuEntry("综合排名", PaimingStockActivity.class, pageAccess.defaultAccess, 20));

		// 现金宝
		entries.put("1-21-17", new MenuEntry("现金宝", CashProtectActivity.class, MenuItems.financeMenus, 40));
		// The cash product children "1-21-17-1" to "-9" pass null and 50. The
		// MenuItems.cashProtect value is set near the end of the constructor from the same key.
		entries.put("1-21-17-1", new MenuEntry("收益率", EarningRate.class, null, 50));
		entries.put("1-21-17-2", new MenuEntry("持仓和权益", ProductPositionAndBenefitInfoActivity.class, null, 50));
		entries.put("1-21-17-3", new MenuEntry("历史收益", HistoryBenefitActivity.class, null, 50));
		entries.put("1-21-17-4", new MenuEntry("协议状态", AgreementStatusActivity.class, null, 50));
		// Reserve withdraw page under the "1-21-17" prefix.
		entries.put("1-21-17-5", new MenuEntry(" 预约取款", ReserveWithdrawActivity.class, null, 50));
		entries.put("1-21-17-6", new MenuEntry("资金保留额度", FundsReservePositionSetActivity.class, null, 50));
		entries.put("1-21-17-7", new MenuEntry("现金产品登记", CashRegisterActivity.class, null, 50));
		entries.put("1-21-17-8", new MenuEntry("现金产品查询", CashQueryActivity.class, null, 50));
		// Last cash product child.
		entries.put("1-21-17-9", new MenuEntry("现金产品赎回", CashRedeemActivity.class, null, 50));

		
		// Etf
		entries.put("1-21-13", new MenuEntry("ETF交易", ETFActivity.class, MenuItems.financeMenus, 40));
		// The ETF children are grouped by the fourth segment, 1 to 4. ShenGouActivity and
		// ShuHuiActivity each appear under four keys, and SSCCActivity appears under six.
		entries.put("1-21-13-1-1", new MenuEntry("代码信息", CodeStateActivity.class, null, 50));
		// RenGouActivity is shared with "1-21-13-2-1".
		entries.put("1-21-13-1-2", new MenuEntry("认购", RenGouActivity.class, null, 50));
		entries.put("1-21-13-1-3", new MenuEntry("申购", ShenGouActivity.class, null, 50));
		entries.put("1-21-13-1-4", new MenuEntry("赎回", ShuHuiActivity.class, null, 50));
		// First of the six SSCCActivity keys.
		entries.put("1-21-13-1-5", new MenuEntry("申赎查撤", SSCCActivity.class, null, 50));
		
		// The cross-market group "-2" repeats the "-1" classes and adds two of its own,
		// SharesRedemptionActivity and CrashRengouActivity.
		entries.put("1-21-13-2-1", new MenuEntry("跨市认购", RenGouActivity.class, null, 50));
		entries.put("1-21-13-2-2", new MenuEntry("跨市申购", ShenGouActivity.class, null, 50));
		entries.put("1-21-13-2-3", new MenuEntry("跨市赎回", ShuHuiActivity.class, null, 50));
		entries.put("1-21-13-2-4", new MenuEntry("跨市申赎查撤", SSCCActivity.class, null, 50));
		entries.put("1-21-13-2-5", new MenuEntry("跨市股份换购", SharesRedemptionActivity.class, null, 50));
		entries.put("1-21-13-2-6", new MenuEntry("跨市现金认购", CrashRengouActivity.class, null, 50));
		// Keys "-2-7" and "-2-8" also map to SSCCActivity and differ only in label.
		entries.put("1-21-13-2-7", new MenuEntry("跨市股份换购查撤", SSCCActivity.class, null, 50));
		entries.put("1-21-13-2-8", new MenuEntry("跨市现金认购查撤", SSCCActivity.class, null, 50));
		
		// The cross-border group "-3" uses only the shared subscribe, redeem and SSCC classes.
		entries.put("1-21-13-3-1", new MenuEntry("跨境申购", ShenGouActivity.class, null, 50));
		entries.put("1-21-13-3-2", new MenuEntry("跨境赎回", ShuHuiActivity.class, null, 50));
		entries.put("1-21-13-3-3", new MenuEntry("跨境申赎查撤", SSCCActivity.class, null, 50));
		
		// The money-fund group "-4" repeats the same three shared classes.
		entries.put("1-21-13-4-1", new MenuEntry("货币基金申购", ShenGouActivity.class, null, 50));
		entries.put("1-21-13-4-2", new MenuEntry("货币基金赎回", ShuHuiActivity.class, null, 50));
		// Last ETF entry, and the sixth key for SSCCActivity.
		entries.put("1-21-13-4-3", new MenuEntry("货币基金申赎查撤", SSCCActivity.class, null, 50));
		
		
		// 关于
		entries.put("1-91", new MenuEntry("关于", About.class, null, 50));
		// 好友推荐
		entries.put("1-28", new MenuEntry("好友推荐", FriendRecommendActivity.class, null, 50));
		
		// 单纯web页面
		entries.put("1-90", new MenuEntry("单纯web页面", HtmlActivity.class, null, 50));
		// 混合web页面
		entries.put("1-26", new MenuEntry("浏览器", HybridBrowserActivity.class, null, 50));
		
		
		// 根据平台配置设置菜单值
		FunctionInfo fi = (FunctionInfo) WinnerApplication.getInstance().getManager().getDesktops().get("1-17");
		// The desktop lookup for "1-17" can yield null, and then MenuItems.fundQuotes.value keeps
		// whatever it already held. A non-null result that is not a FunctionInfo would throw
		// ClassCastException at the cast.
		if (fi != null) {
			// The url is copied without a check, so a null url overwrites fundQuotes.value with
			// null.
			String url = fi.getUrl();
			MenuItems.fundQuotes.value = url;
		}
		
		
		String value = (String) WinnerApplication.getInstance().getManager().getAddedFunctions().get("1-21-13");
		if (LicenseUtil.isEmpty(value)){
			MenuItems.etf.value = value;
		}
		
		
		// A missing "app_type" gives null, which the guard handles before equals is called. For
		// example, "fzzq" enters the branch, while null or any other text skips it and leaves the
		// defaults.
		String type = WinnerApplication.getInstance().getConfigService().getValue("app_type");
		if(type != null && type.equals("fzzq")){
			// MenuItems fields are static, so these label resource changes are seen by every later
			// reader of MenuItems, not only by this registry.
			MenuItems.foreignFutures.textResId = R.string.mt_WaiPan_fzzq;
			// "1-21-1" is the only key put twice. This put replaces the LoginActivity entry
			// registered earlier, so it must run after that earlier put.
			entries.put("1-21-1", new MenuEntry("交易登录", FzzqLoginActivity.class, null, 40));
			MenuItems.news.textResId = R.string.mt_ZiXun_fzzq;
			MenuItems.fundQuotes.textResId = R.string.mt_JiJinHangQing_fzzq;
			// Runs after the ETF check above. In this branch the configured name replaces
			// MenuItems.etf.value whatever was set earlier, even when getValue returns null.
			String menu_etf_name = WinnerApplication.getInstance().getConfigService().getValue("menu_etf_name");
			MenuItems.etf.value = menu_etf_name;
		}
		
		
		
		// 现金宝菜单的value取自平台配置
		value = (String) WinnerApplication.getInstance().getManager().getAddedFunctions().get("1-21-17");
		// Reuses the variable value. Only a non-empty configured value replaces
		// MenuItems.cashProtect.value; otherwise the existing value stays.
		if (!LicenseUtil.isEmpty(value)){
			MenuItems.cashProtect.value = value;
		}
	}
	
	/**
	 * The first call runs the constructor, with every MenuItems side effect. Later calls return
	 * the same object, so the table reflects configuration as it was on that first call.
	 */
	public static PageRegistry getInstance(){
		// Builds the instance on first use; on later calls the stored instance is returned
		// directly.
		if (instance == null) {
			instance = new PageRegistry(); 
		}
		return instance;
	}
	/**
	 * Picks a page variant from a key and an integer. For example, key "1-4" with type 1 gives
	 * HybridHomeActivity with MenuItems.toolMenus and 10. With type 2 no case matches, entry stays
	 * null, and the constructor stores null under "1-4".
	 */
	private MenuEntry createEntry(String key, int type){
		MenuEntry entry = null;
		// Fetched again here rather than passed in. Only the "1-18" branches read it.
		PageAccess pageAccess = SettingsManager.getInstance().getPageAccess(SettingsManager.accessKey);

		if ("1-4".equals(key)){ //我的首页
			// Only 0 and 1 are handled; any other type leaves entry null.
			switch (type) {
			case 0:
				// Type 0 home: HomeConfigActivity with null third argument.
				entry = new MenuEntry("首页", HomeConfigActivity.class, null, 10);
				break;
			case 1:
				// Type 1 home: HybridHomeActivity with MenuItems.toolMenus.
				entry = new MenuEntry("首页", HybridHomeActivity.class, MenuItems.toolMenus, 10);
				break;
			}
		}else if ("1-18".equals(key)) {// 资讯
			// For "1-18", type 0 gives InfoServiceMainActivity and type 1 gives
			// HybridBrowserActivity, the same class as "1-26". Both use defaultAccess and 20.
			switch (type) {
			case 0:
				// Type 0 info variant.
				entry = new MenuEntry("综合资讯", InfoServiceMainActivity.class, pageAccess.defaultAccess, 20);
				break;
			case 1:
				// Type 1 info variant.
				entry = new MenuEntry("泉友会资讯", HybridBrowserActivity.class, pageAccess.defaultAccess, 20);
				break;
			}
		
		}else if("1-21-1".equals(key)){
		}
		// Returns null for any key other than "1-4" and "1-18", and for any type other than 0 or
		// 1.
		return entry;
	}
	
	/**
	 * Returns the entry stored under the exact key; prefixes are not resolved. An unregistered key
	 * such as "2-8" gives null. So does "1-4" when its type matched no case, and callers cannot
	 * tell the two apart.
	 */
	public MenuEntry getEntry(String key){
		// Both an absent key and a key stored with a null value produce null here.
		return entries.containsKey(key) ? entries.get(key) : null;
	}
}
