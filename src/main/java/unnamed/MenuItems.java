/*
 * Declares menu entries as shared constants and groups them into arrays. Most leaf items carry a
 * string resource, a drawable and an id string such as "1-7" or "trade". Composites hold a child
 * array instead of an id, and most top-level arrays end with one such "more" item. Fields
 * initialise in textual order, so every item must be declared above any group that lists it. The
 * same instances are reused across groups, so one object can sit in several arrays at once.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;

public class MenuItems
{

	/**
	 * Items in this block use the five-argument constructor with no children and a null last
	 * argument.
	 */
	public final static MenuItem2 recentBrowse = new MenuItem2(R.string.mt_ZuiJin, R.drawable.menu_selector_zuijinliulan, "1-12", null, null);
	public final static MenuItem2 ranking = new MenuItem2(R.string.mt_PaiMing, R.drawable.menu_selector_paixu, "1-9", null, null);
	public final static MenuItem2 marketOverview = new MenuItem2(R.string.mt_DaPan, R.drawable.menu_selector_dapan, "1-8", null, null);
	public final static MenuItem2 sectorBlock = new MenuItem2(R.string.mt_BanKuai, R.drawable.menu_selector_bankuai, "1-10", null, null);
	public final static MenuItem2 trade = new MenuItem2(R.string.mt_JiaoYi, R.drawable.menu_selector_jiaoyi, "trade", null, null);
	public final static MenuItem2 home = new MenuItem2(R.string.mt_ShouYe, R.drawable.mi_btn_shouye, "1-4", null, null);
	public final static MenuItem2 watchlist = new MenuItem2(R.string.mt_ZiXuan, R.drawable.menu_selector_zixuan, "1-7", null, null);

	/**
	 * From here on, several items pass their id again as the last argument, while others in the
	 * same block leave it null.
	 */
	public final static MenuItem2 news = new MenuItem2(R.string.mt_ZiXun, R.drawable.menu_selector_zixun, "1-18", null, "1-18");
	public final static MenuItem2 futures = new MenuItem2(R.string.mt_QiHuo, R.drawable.menu_selector_qihuoshichang, "1-13", null, null);
	public final static MenuItem2 fundQuotes = new MenuItem2(R.string.mt_JiJinHangQing, R.drawable.menu_selector_jijin_hangqing, "1-17", null, "1-17");
	public final static MenuItem2 hkStocks = new MenuItem2(R.string.mt_GangGu, R.drawable.menu_selector_ganggu, "1-14", null, "1-14");
	public final static MenuItem2 forex = new MenuItem2(R.string.mt_WaiHui, R.drawable.menu_selector_waihui, "1-16", null, "1-16");
	public final static MenuItem2 foreignFutures = new MenuItem2(R.string.mt_WaiPan, R.drawable.menu_selector_waipan, "1-15", null, "1-15");
	/**
	 * securities, fund and several items below share the id prefix 1-21; FundCompanyActionListener
	 * opens pages whose ids extend fund's 1-21-5.
	 */
	public final static MenuItem2 securities = new MenuItem2(R.string.mt_ZhengQuan, R.drawable.menu_selector_zhengquan, "1-21-4", null, null);
	public final static MenuItem2 fund = new MenuItem2(R.string.mt_JiJin, R.drawable.menu_selector_jijin, "1-21-5", null, null);
	public final static MenuItem2 bankTransfer = new MenuItem2(R.string.mt_YinZheng, R.drawable.menu_selector_yinzhengzhuanzhang, "1-21-6", null, null);
	public final static MenuItem2 multiBank = new MenuItem2(R.string.mutil_bank, R.drawable.menu_selector_duoyinhang, "1-21-7", null, "1-21-7");
	/**
	 * priceRepurchase, newThirdBoardTrade, cashProtect and adequacy are not final. Assigning a new
	 * object later changes only the field, because the groups below already hold the original
	 * instance.
	 */
	public static MenuItem2 priceRepurchase = new MenuItem2(R.string.menu_baojiahuigou, R.drawable.menu_selector_baojiahuigou, "1-21-11", null, "1-21-11");
	public static MenuItem2 newThirdBoardTrade = new MenuItem2(R.string.mt_xinsanbanjiaoyi, R.drawable.menu_selector_sanban, "1-21-8", null, "1-21-8");
	public static MenuItem2 cashProtect = new MenuItem2(R.string.mt_cash_protect, R.drawable.menu_selector_xinjinbao, "1-21-17", null, "1-21-17");
	public final static MenuItem2 marginTrading = new MenuItem2(R.string.mt_RZRQ, R.drawable.menu_selector_rzrq, "1-21-9", null, null);
	public final static MenuItem2 etf = new MenuItem2(R.string.mt_ETF, R.drawable.menu_selector_etf, "1-21-13", null, null);
	public final static MenuItem2 changePassword = new MenuItem2(R.string.mt_MiMa, R.drawable.menu_selector_mimaxiugai, "1-21-2", null, null);

	/**
	 * logout is the only item here with neither an id nor children.
	 */
	public final static MenuItem2 logout = new MenuItem2(R.string.mt_ZhuXiao, R.drawable.menu_selector_zhuxiao, null, null, null);
	public final static MenuItem2 ddeList = new MenuItem2(R.string.menu_dde_list, R.drawable.menu_selector_zhulizijin, "1-23", null, "1-23");
	public final static MenuItem2 dde = new MenuItem2(R.string.menu_dde, R.drawable.menu_selector_dde,"1-23-1",null,"1-23-1");
	public final static MenuItem2 delisting = new MenuItem2(R.string.mt_TuiShi, R.drawable.menu_selector_delisting,"1-27",null,"1-27");
	public static MenuItem2 adequacy = new MenuItem2(R.string.mt_Adequacy, R.drawable.menu_selector_zuijinliulan,"1-21-4-27",null,"1-21-4-27");


	/**
	 * grid through settings use a four-argument constructor that takes an id followed by null.
	 */
	public final static MenuItem2 grid = new MenuItem2(R.string.mt_GeZi, R.drawable.menu_selector_zixun, "1-92", null);

	public final static MenuItem2 timeSharing = new MenuItem2(R.string.mt_FenShi, R.drawable.menu_selector_fenshi, "1-6-2", null);
	public final static MenuItem2 kLine = new MenuItem2(R.string.mt_KXian, R.drawable.menu_selector_kxian, "1-6-3", null);
	public final static MenuItem2 detail = new MenuItem2(R.string.mt_MingXi, R.drawable.menu_selector_mingxi, "1-6-4", null);
	public final static MenuItem2 f10 = new MenuItem2(R.string.mt_F10, R.drawable.menu_selector_f10, "1-6-5", null);
	public final static MenuItem2 composite = new MenuItem2(R.string.mt_composite, R.drawable.menu_selector_zongheping, "1-6-1", null);
	public final static MenuItem2 stockBlock = new MenuItem2(R.string.mt_StockBlock, R.drawable.menu_selector_bankuai, "1-6-6", null);

	public final static MenuItem2 settings = new MenuItem2(R.string.mt_SheZhi, R.drawable.menu_selector_xitongshezhi, "1-20", null);
	/**
	 * Ten children, all leaves declared above; a simple-name forward reference in a static
	 * initialiser does not compile, which fixes this order.
	 */
	public final static MenuItem2 more = new MenuItem2(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null,
			new MenuItem2[]{
					ddeList,
					futures,
					fundQuotes,
					delisting,
					hkStocks,
					foreignFutures,
					forex,
					recentBrowse,
					news,
					home
			}, null);

	/**
	 * Six entries with more last; watchlist, ranking, sectorBlock and marketOverview also lead
	 * toolMenus, extraMenus and navigation in the same order.
	 */
	public final static MenuItem2[] primaryMenus = new MenuItem2[]
	{
			watchlist,//自选
			ranking,//排名
			sectorBlock,//板块
			marketOverview,//大盘
			trade,//交易
			more,//更多
	};
	//行情更多项
	public final static MenuItem2 moreInfo = new MenuItem2(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null, new MenuItem2[]{
			dde,
			f10,

			stockBlock,
			watchlist,//自选
			ranking,//排名
			sectorBlock,//板块
			marketOverview,//大盘

			ddeList,
			futures,
			fundQuotes,
			hkStocks,
			foreignFutures,
			forex,

			recentBrowse,
			news,
			home
	}, null);


	/**
	 * Reuses the plain trade item and ends with moreInfo, whose children mix the 1-6 items with
	 * general ones.
	 */
	public final static MenuItem2[] quoteMenus = new MenuItem2[]
	{
			composite,
			timeSharing,
			kLine,
			detail,
			trade,
			moreInfo,
	};


	/**
	 * Lists newThirdBoardTrade and adequacy, two of the non-final fields, so it keeps whatever
	 * objects they held when this line ran.
	 */
	public final static MenuItem2 moreFinance = new MenuItem2(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null, new MenuItem2[]{

			newThirdBoardTrade,
			bankTransfer,
			adequacy,
			multiBank,
			changePassword,
			watchlist,//自选
			ranking,//排名
			sectorBlock,//板块
			marketOverview,//大盘

			ddeList,
			futures,
			fundQuotes,
			hkStocks,
			foreignFutures,
			forex,

			news,
			home
	}, null);
	
    /* 更多，二级菜单  */
    public final static MenuItem2 moreQuotes = new MenuItem2(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null, new MenuItem2[]{
	        ranking,//排名
	        sectorBlock,//板块
	        marketOverview,//大盘

	        futures,
	        fundQuotes,
	        hkStocks,
	        foreignFutures,
	        forex,
	        
	        news,
	        home
    }, null);
    
	/**
	 * Seven entries, ending with logout and then moreFinance.
	 */
	public final static MenuItem2[] financeMenus = new MenuItem2[]
	{
			securities,
			fund,
			cashProtect,
			etf,
			priceRepurchase,
			logout,
			moreFinance,
	};

	/**
	 * Ends with moreQuotes, so that group must stay declared above this line.
	 */
	public final static MenuItem2[] accountMenus = new MenuItem2[]
	{
			marginTrading,
			bankTransfer,
			changePassword,

			logout,
			watchlist,
			moreQuotes
	};
	
	/**
	 * buy, buyEntry and buyOrder take identical arguments but are separate objects, so identity
	 * comparison tells them apart; trading lists only buyOrder and sell.
	 */
	public final static MenuItem2 buy = new MenuItem2(R.string.mt_MaiRu, R.drawable.mi_btn_jiaoyi, "trade", null, null);
	public final static MenuItem2 buyEntry = new MenuItem2(R.string.mt_MaiRu, R.drawable.mi_btn_jiaoyi, "trade", null, null);
	public final static MenuItem2 buyOrder = new MenuItem2(R.string.mt_MaiRu, R.drawable.mi_btn_jiaoyi, "trade", null, null);
	public final static MenuItem2 sell = new MenuItem2(R.string.mt_MaiChu, R.drawable.mi_btn_jiaoyi, "trade", null, null);

	/**
	 * This four-argument form takes the child array as its third argument, so trading carries no
	 * id string.
	 */
	public final static MenuItem2 trading = new MenuItem2(R.string.mt_MaiMai, R.drawable.mi_btn_jiaoyi, new MenuItem2[]{
			buyOrder,
			sell
	}, null);


	/**
	 * navigation is the first entry of navMenus and of each compact array.
	 */
	public final static MenuItem2 navigation = new MenuItem2(R.string.mt_Navication, R.drawable.mi_nav, null, new MenuItem2[]{
			watchlist,//自选
			ranking,//排名
			sectorBlock,//板块
			marketOverview,//大盘
			news,//资讯
			
			trade,
			fundQuotes,
			foreignFutures,
			hkStocks,
			futures,
			delisting,
			
			  recentBrowse,
			home
	}, null);


    /**
     * moreTools and moreExtra are the only composites that include settings.
     */
    public final static MenuItem2 moreTools = new MenuItem2(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null, new MenuItem2[]{
    		
            news,
            fundQuotes,
            futures,
            hkStocks,
            foreignFutures,
            delisting,
            settings,
            
            recentBrowse,
    }, null);
    public final static MenuItem2[] toolMenus = new MenuItem2[]
    {
    		watchlist,
    		ranking,
    		sectorBlock,
    		marketOverview,
    		trade,
    		moreTools
    };
    
    
    
    
    public final static MenuItem2 moreExtra = new MenuItem2(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null, new MenuItem2[]{
    		news,
    		fundQuotes,
    		futures,
    		hkStocks,
    		foreignFutures,
    		forex,
    		delisting,
    		settings,
    		
    		recentBrowse,
    		
    		home
    }, null);
    public final static MenuItem2[] extraMenus = new MenuItem2[]
    {
    		watchlist,
    		ranking,
    		sectorBlock,
    		marketOverview,
    		trade,
    		moreExtra
    };
    /**
     * The only composite that includes grid.
     */
    public final static MenuItem2 moreDetail = new MenuItem2(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null, new MenuItem2[]{
    		dde,
    		detail,
    		stockBlock,
    		grid,
    		f10,
    }, null);

    /**
     * The four shared lead entries, followed by the trading composite and moreDetail.
     */
    public final static MenuItem2[] navMenus = new MenuItem2[]
            {
                    navigation,
                    composite,
                    timeSharing,
                    kLine,
                    trading,
                    moreDetail
            };
    /**
     * The compact arrays keep the same four leading entries and differ only in what follows: dde,
     * detail, nothing, or trade then detail.
     */
    public final static MenuItem2[] compactDde = new MenuItem2[]
            {
                    navigation,
                    composite,
                    timeSharing,
                    kLine,
                    dde
            };
    public final static MenuItem2[] compactDetail = new MenuItem2[]
            {
                    navigation,
                    composite,
                    timeSharing,
                    kLine,
                    detail
            };
    /**
     * compactBase stops at the four shared entries with no tail item.
     */
    public final static MenuItem2[] compactBase = new MenuItem2[]
            {
                    navigation,
                    composite,
                    timeSharing,
                    kLine,
            };
    /**
     * Uses the plain trade item, not the trading composite that navMenus uses.
     */
    public final static MenuItem2[] compactKLine = new MenuItem2[]
            {
                    navigation,
                    composite,
                    timeSharing,
                    kLine,
                    trade,
                    detail
            };
}
