/*
 * Runnable that fills the five-level quote table of a FivePriceInfoView from one real-time packet.
 * It picks a number format from the stock's decimal count and resets every price cell to --. It
 * then writes each non-zero buy and sell price, colors each price against the previous close when
 * that close is known, and writes each positive volume in the packet's own string form. Zero
 * prices and non-positive volumes show --.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.items.FivePriceInfoView;

import java.text.DecimalFormat;

/**
 * 五档数据的表格更新
 * 
 *
 */

public class FivePriceUpdateTask implements Runnable {
	/**
	 * Target view; its cells are reached through FivePriceInfoView's static getters.
	 */
	final FivePriceInfoView view;
	/**
	 * Quote data for one stock; prices are read only after run has set its code info.
	 */
	final QuoteRealTimePacket packet;
	/**
	 * Supplies the code info that sets the decimal count, and the formatted previous close.
	 */
	final StockQuote stockInfo;
	
	public FivePriceUpdateTask(final FivePriceInfoView view,
			final StockQuote stockInfo, final QuoteRealTimePacket packet) {
		this.view = view;
		this.stockInfo = stockInfo;
		this.packet = packet;
	}

	@Override
	public void run() {
		// Decimal places for this stock's prices, as given by QuoteSimpleInitPacket.
		int commaNum = QuoteSimpleInitPacket.getDecimalPointSize(this.stockInfo.getCodeInfo());
		DecimalFormat formatter;
		// Counts 0 to 3 each map to a pattern with that many places, and any other count falls
		// back to two. Example: with 3, a price of 12.3456 prints as 12.346; with 0 it prints as
		// 12.
		if (commaNum == 2) {
			formatter = new DecimalFormat("0.00");
		} else if (commaNum == 3) {
			formatter = new DecimalFormat("0.000");
		} else if (commaNum == 0) {
			formatter = new DecimalFormat("0");
		} else if (commaNum == 1) {
			formatter = new DecimalFormat("0.0");
		} else {
			formatter = new DecimalFormat("0.00");
		}

		//0填充如果后面再填充就不需要了
		FivePriceInfoView.getBuy1PriceTv(this.view).setText("--");
		FivePriceInfoView.getBuy2PriceTv(this.view).setText("--");
		FivePriceInfoView.getBuy3PriceTv(this.view).setText("--");
		FivePriceInfoView.getBuy4PriceTv(this.view).setText("--");
		FivePriceInfoView.getBuy5PriceTv(this.view).setText("--");
		FivePriceInfoView.getSell1PriceTv(this.view).setText("--");
		FivePriceInfoView.getSell2PriceTv(this.view).setText("--");
		FivePriceInfoView.getSell3PriceTv(this.view).setText("--");
		FivePriceInfoView.getSell4PriceTv(this.view).setText("--");
		FivePriceInfoView.getSell5PriceTv(this.view).setText("--");
		
		// Index 0 holds level 1 and index 4 holds level 5, on both sides.
		float[] buyPrices = new float[5];
		float[] sellPrices = new float[5];
		// The packet is given this stock's code info before any price getter is called.
		this.packet.setAnsCodeInfo(this.stockInfo.getCodeInfo());
		//买
		buyPrices[0] = packet.getBuyPrice1();
		buyPrices[1] = packet.getBuyPrice2();
		buyPrices[2] = packet.getBuyPrice3();
		buyPrices[3] = packet.getBuyPrice4();
		buyPrices[4] = packet.getBuyPrice5();
		
		//卖
		sellPrices[0] = packet.getSellPrice1();
		sellPrices[1] = packet.getSellPrice2();
		sellPrices[2] = packet.getSellPrice3();
		sellPrices[3] = packet.getSellPrice4();
		sellPrices[4] = packet.getSellPrice5();

		// Text of the previous close; null skips all coloring below.
		String sPrevClose = this.stockInfo.getFormattedPrevClose();

		//买
		if (buyPrices[0] != 0) {
			FivePriceInfoView.getBuy1PriceTv(this.view).setText(formatter.format(buyPrices[0]));
		} else {
			FivePriceInfoView.getBuy1PriceTv(this.view).setText("--");
		}
		if (buyPrices[1] != 0) {
			FivePriceInfoView.getBuy2PriceTv(this.view).setText(formatter.format(buyPrices[1]));
		} else {
			FivePriceInfoView.getBuy2PriceTv(this.view).setText("--");
		}
		if (buyPrices[2] != 0) {
			FivePriceInfoView.getBuy3PriceTv(this.view).setText(formatter.format(buyPrices[2]));
		} else {
			FivePriceInfoView.getBuy3PriceTv(this.view).setText("--");
		}
		if (buyPrices[3] != 0) {
			FivePriceInfoView.getBuy4PriceTv(this.view).setText(formatter.format(buyPrices[3]));
		} else {
			FivePriceInfoView.getBuy4PriceTv(this.view).setText("--");
		}
		if (buyPrices[4] != 0) {
			FivePriceInfoView.getBuy5PriceTv(this.view).setText(formatter.format(buyPrices[4]));
		} else {
			FivePriceInfoView.getBuy5PriceTv(this.view).setText("--");
		}

		//卖
		if (sellPrices[0] != 0) {
			FivePriceInfoView.getSell1PriceTv(this.view).setText(formatter.format(sellPrices[0]));
		} else {
			FivePriceInfoView.getSell1PriceTv(this.view).setText("--");
		}
		if (sellPrices[1] != 0) {
			FivePriceInfoView.getSell2PriceTv(this.view).setText(formatter.format(sellPrices[1]));
		} else {
			FivePriceInfoView.getSell2PriceTv(this.view).setText("--");
		}
		if (sellPrices[2] != 0) {
			FivePriceInfoView.getSell3PriceTv(this.view).setText(formatter.format(sellPrices[2]));
		} else {
			FivePriceInfoView.getSell3PriceTv(this.view).setText("--");
		}
		if (sellPrices[3] != 0) {
			FivePriceInfoView.getSell4PriceTv(this.view).setText(formatter.format(sellPrices[3]));
		} else {
			FivePriceInfoView.getSell4PriceTv(this.view).setText("--");
		}
		if (sellPrices[4] != 0) {
			FivePriceInfoView.getSell5PriceTv(this.view).setText(formatter.format(sellPrices[4]));
		} else {
			FivePriceInfoView.getSell5PriceTv(this.view).setText("--");
		}

		// Colors change only when a previous close is known; otherwise every cell keeps its
		// current color.
		if (sPrevClose != null) {
			// Float.valueOf throws NumberFormatException if the close text is not a number, after
			// all prices have already been written.
			float prevClose = Float.valueOf(sPrevClose);
			// findPriceLevel gives the text color for this price relative to prevClose.
			if (buyPrices[0] != 0) {
				int textColor = FivePriceInfoView.findPriceLevel(this.view, buyPrices[0], prevClose);
				FivePriceInfoView.getBuy1PriceTv(this.view).setTextColor(textColor);
			} else {
				// A level with a zero price gets the red color resource instead.
				int color = FivePriceInfoView.getContext2(this.view).getResources().getColor(R.color.red);
				FivePriceInfoView.getBuy1PriceTv(this.view).setTextColor(color);
			}
			if (buyPrices[1] != 0) {
				int textColor = FivePriceInfoView.findPriceLevel(this.view, buyPrices[1], prevClose);
				FivePriceInfoView.getBuy2PriceTv(this.view).setTextColor(textColor);
			} else {
				int color = FivePriceInfoView.getContext2(this.view).getResources().getColor(R.color.red);
				FivePriceInfoView.getBuy2PriceTv(this.view).setTextColor(color);
			}
			if (buyPrices[2] != 0) {
				int textColor = FivePriceInfoView.findPriceLevel(this.view, buyPrices[2], prevClose);
				FivePriceInfoView.getBuy3PriceTv(this.view).setTextColor(textColor);
			} else {
				int color = FivePriceInfoView.getContext2(this.view).getResources().getColor(R.color.red);
				FivePriceInfoView.getBuy3PriceTv(this.view).setTextColor(color);
			}
			if (buyPrices[3] != 0) {
				int textColor = FivePriceInfoView.findPriceLevel(this.view, buyPrices[3], prevClose);
				FivePriceInfoView.getBuy4PriceTv(this.view).setTextColor(textColor);
			} else {
				int color = FivePriceInfoView.getContext2(this.view).getResources().getColor(R.color.red);
				FivePriceInfoView.getBuy4PriceTv(this.view).setTextColor(color);
			}
			if (buyPrices[4] != 0) {
				int textColor = FivePriceInfoView.findPriceLevel(this.view, buyPrices[4], prevClose);
				FivePriceInfoView.getBuy5PriceTv(this.view).setTextColor(textColor);
			} else {
				int color = FivePriceInfoView.getContext2(this.view).getResources().getColor(R.color.red);
				FivePriceInfoView.getBuy5PriceTv(this.view).setTextColor(color);
			}

			// Sell colors follow the same rule as the buy side.
			if (sellPrices[0] != 0) {
				int textColor = FivePriceInfoView.findPriceLevel(this.view, sellPrices[0], prevClose);
				FivePriceInfoView.getSell1PriceTv(this.view).setTextColor(textColor);
			} else {
				int color = FivePriceInfoView.getContext2(this.view).getResources().getColor(R.color.red);
				FivePriceInfoView.getSell1PriceTv(this.view).setTextColor(color);
			}
			if (sellPrices[1] != 0) {
				int textColor = FivePriceInfoView.findPriceLevel(this.view, sellPrices[1], prevClose);
				FivePriceInfoView.getSell2PriceTv(this.view).setTextColor(textColor);
			} else {
				int color = FivePriceInfoView.getContext2(this.view).getResources().getColor(R.color.red);
				FivePriceInfoView.getSell2PriceTv(this.view).setTextColor(color);
			}
			if (sellPrices[2] != 0) {
				int textColor = FivePriceInfoView.findPriceLevel(this.view, sellPrices[2], prevClose);
				FivePriceInfoView.getSell3PriceTv(this.view).setTextColor(textColor);
			} else {
				int color = FivePriceInfoView.getContext2(this.view).getResources().getColor(R.color.red);
				FivePriceInfoView.getSell3PriceTv(this.view).setTextColor(color);
			}
			if (sellPrices[3] != 0) {
				int textColor = FivePriceInfoView.findPriceLevel(this.view, sellPrices[3], prevClose);
				FivePriceInfoView.getSell4PriceTv(this.view).setTextColor(textColor);
			} else {
				int color = FivePriceInfoView.getContext2(this.view).getResources().getColor(R.color.red);
				FivePriceInfoView.getSell4PriceTv(this.view).setTextColor(color);
			}
			if (sellPrices[4] != 0) {
				int textColor = FivePriceInfoView.findPriceLevel(this.view, sellPrices[4], prevClose);
				FivePriceInfoView.getSell5PriceTv(this.view).setTextColor(textColor);
			} else {
				int color = FivePriceInfoView.getContext2(this.view).getResources().getColor(R.color.red);
				FivePriceInfoView.getSell5PriceTv(this.view).setTextColor(color);
			}
		}

		// Volumes are tested as numbers but shown through the packet's string getters, so their
		// text format comes from the packet; a volume of zero or below shows --.
		if (this.packet.getBuyCount1() > 0) {
			FivePriceInfoView.getBuy1AmountTv(this.view).setText(this.packet.getBuyCount1Str());
		} else {
			FivePriceInfoView.getBuy1AmountTv(this.view).setText("--");
		}
		if (this.packet.getBuyCount2() > 0) {
			FivePriceInfoView.getBuy2AmountTv(this.view).setText(this.packet.getBuyCount2Str());
		} else {
			FivePriceInfoView.getBuy2AmountTv(this.view).setText("--");
		}
		if (this.packet.getBuyCount3() > 0) {
			FivePriceInfoView.getBuy3AmountTv(this.view).setText(this.packet.getBuyCount3Str());
		} else {
			FivePriceInfoView.getBuy3AmountTv(this.view).setText("--");
		}
		if (this.packet.getBuyCount4() > 0) {
			FivePriceInfoView.getBuy4AmountTv(this.view).setText(this.packet.getBuyCount4Str());
		} else {
			FivePriceInfoView.getBuy4AmountTv(this.view).setText("--");
		}
		if (this.packet.getBuyCount5() > 0) {
			FivePriceInfoView.getBuy5AmountTv(this.view).setText(this.packet.getBuyCount5Str());
		} else {
			FivePriceInfoView.getBuy5AmountTv(this.view).setText("--");
		}
		// Sell volumes, levels 1 to 5, under the same rule; no text color is set for any volume
		// cell.
		if (this.packet.getSellCount1() > 0) {
			FivePriceInfoView.getSell1AmountTv(this.view).setText(this.packet.getSellCount1Str());
		} else {
			FivePriceInfoView.getSell1AmountTv(this.view).setText("--");
		}
		if (this.packet.getSellCount2() > 0) {
			FivePriceInfoView.getSell2AmountTv(this.view).setText(this.packet.getSellCount2Str());
		} else {
			FivePriceInfoView.getSell2AmountTv(this.view).setText("--");
		}
		if (this.packet.getSellCount3() > 0) {
			FivePriceInfoView.getSell3AmountTv(this.view).setText(this.packet.getSellCount3Str());
		} else {
			FivePriceInfoView.getSell3AmountTv(this.view).setText("--");
		}
		if (this.packet.getSellCount4() > 0) {
			FivePriceInfoView.getSell4AmountTv(this.view).setText(this.packet.getSellCount4Str());
		} else {
			FivePriceInfoView.getSell4AmountTv(this.view).setText("--");
		}
		if (this.packet.getSellCount5() > 0) {
			FivePriceInfoView.getSell5AmountTv(this.view).setText(this.packet.getSellCount5Str());
		} else {
			FivePriceInfoView.getSell5AmountTv(this.view).setText("--");
		}
	}
}
