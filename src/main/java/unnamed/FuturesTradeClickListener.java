/*
 * Routes clicks on the futures entrust screen either to edits of its price and amount fields or to
 * order submission. Quote and position labels copy their text into the price or amount edit, four
 * arrow buttons step the price or amount up or down, and four order buttons call submitEntrust
 * with a direction and an open or close label. All state lives in the activity and is reached
 * through its static accessors, including the initial-price value that the price steppers write
 * and read back and the getLatestPrice value that decides how they step.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

import java.text.DecimalFormat;

/**
 * 期货交易界面控件事件监听器
 */
public class FuturesTradeClickListener implements View.OnClickListener
{
	final FuturesPuTongWeiTuoActivity activity;

	public FuturesTradeClickListener(FuturesPuTongWeiTuoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Dispatch is by view id; an id not listed here falls out of the switch and nothing
		// happens.
		switch (v.getId())
		{
			// Tapping a position quantity fills the amount edit with it: the sell label copies the
			// short position, and the next case copies the long position.
			case R.id.chicang_sell_tv:
			{
				FuturesPuTongWeiTuoActivity.getAmountEdit(activity).setText(FuturesPuTongWeiTuoActivity.getShortPositionView(activity).getText());
				break;
			}

			case R.id.chicang_buy_tv:
			{
				FuturesPuTongWeiTuoActivity.getAmountEdit(activity).setText(FuturesPuTongWeiTuoActivity.getLongPositionView(activity).getText());
				break;
			}
			// Sell1 and buy1 prices go into the price edit and their amounts into the amount edit,
			// copied as displayed with no parsing.
			case R.id.ftt_sell1_price_tv:
			{
				FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(FuturesPuTongWeiTuoActivity.getSellPriceView(activity).getText());
				break;
			}
			case R.id.ftt_sell1_amount_tv:
			{
				FuturesPuTongWeiTuoActivity.getAmountEdit(activity).setText(FuturesPuTongWeiTuoActivity.getSellAmountView(activity).getText());
				break;
			}
			case R.id.ftt_buy1_price_tv:
			{
				FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(FuturesPuTongWeiTuoActivity.getBuyPriceView(activity).getText());
				break;
			}
			case R.id.ftt_buy1_amount_tv:
			{
				FuturesPuTongWeiTuoActivity.getAmountEdit(activity).setText(FuturesPuTongWeiTuoActivity.getBuyAmountView(activity).getText());
				break;
			}
			// The latest, upper limit, previous close and lower limit labels each copy into the
			// price edit as they are, with no validation.
			case R.id.zuixin_tv:
			{
				FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(FuturesPuTongWeiTuoActivity.getLatestPriceView(activity).getText());
				break;
			}
			case R.id.dailylimit_tv:
			{
				FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(FuturesPuTongWeiTuoActivity.getUpperLimitView(activity).getText());
				break;
			}
			case R.id.last_close_tv:
			{
				FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(FuturesPuTongWeiTuoActivity.getLastCloseView(activity).getText());
				break;
			}
			case R.id.limitdown_tv:
			{
				FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(FuturesPuTongWeiTuoActivity.getLowerLimitView(activity).getText());
				break;
			}
			// 委托价减一档
			case R.id.ImageButton01:
			{
				Log.d("", "--------------------->>>>>>>>>>>>>>>>>>>>>>>>>");
				String price = FuturesPuTongWeiTuoActivity.getPriceEdit(activity).getText().toString();
				// With getLatestPrice above zero the step uses that value: the edit text is parsed
				// into the initial price, LicenseUtil.sub2 is applied to it and getLatestPrice,
				// and a negative result is clamped to 0.0 before it is shown.
				if (FuturesPuTongWeiTuoActivity.getLatestPrice(activity) > 0)
				{
					try
					{
						// Text that cannot be parsed, an empty edit included, raises
						// NumberFormatException, so only the format toast appears and the edit is
						// left unchanged.
						FuturesPuTongWeiTuoActivity.setInitialPrice(activity, Double.parseDouble(price));
						FuturesPuTongWeiTuoActivity.setInitialPrice(activity, LicenseUtil.sub2(FuturesPuTongWeiTuoActivity.getInitialPrice(activity), FuturesPuTongWeiTuoActivity.getLatestPrice(activity)));
						if (FuturesPuTongWeiTuoActivity.getInitialPrice(activity) < 0)
						{
							FuturesPuTongWeiTuoActivity.setInitialPrice(activity, 0.0d);
						}
						// String.valueOf prints the double in Java's default form, e.g. 9.8 or
						// 0.0, so after this the edit holds a decimal point.
						FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(String.valueOf(FuturesPuTongWeiTuoActivity.getInitialPrice(activity)));
						Editable set = FuturesPuTongWeiTuoActivity.getPriceEdit(activity).getText();
						// Puts the cursor at the end of the rewritten text; each stepper below
						// does the same after it writes.
						Selection.setSelection(set, set.length());
					}
					catch (NumberFormatException e)
					{
						Toast.makeText(activity, "价格格式有误，请检查", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
				else
				{
					// 价格减一
					// 如果没有小数点
					if (price.indexOf(".") == -1)
					{
						try
						{
							// Without a decimal point the price is taken as a whole number and
							// lowered by one, e.g. 25 becomes 24; a result of 0 or below is not
							// written, so 1 stays 1, and empty or non-integer text is ignored.
							Integer percent = Integer.valueOf(Integer.parseInt(price));
							percent--;
							if (percent > 0)
							{
								FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(percent + "");
								Editable set = FuturesPuTongWeiTuoActivity.getPriceEdit(activity).getText();
								Selection.setSelection(set, set.length());
							}
						}
						catch (NumberFormatException e)
						{
							e.printStackTrace();
						}
					}
					// 如果有小数点
					else
					{
						if (price.indexOf(".") != -1)
						{
							// A parse failure breaks out of the outer view-id switch, so the edit
							// keeps its text.
							try
							{
								FuturesPuTongWeiTuoActivity.setInitialPrice(activity, Double.parseDouble(price));
							}
							catch (NumberFormatException e)
							{
								e.printStackTrace();
								break;
							}
							// The count of digits after the point picks the step, 0.1, 0.01, 0.001
							// or 0.0001, and the matching pattern formats the result back to that
							// many decimals, e.g. 3.25 has two decimals and becomes 3.24; with
							// five or more decimals no case matches and the same text is written
							// back.
							switch (price.length() - price.indexOf(".") - 1)
							{
								case 1:
									if (FuturesPuTongWeiTuoActivity.setInitialPrice(activity, FuturesPuTongWeiTuoActivity.getInitialPrice(activity) - 0.1) > 0)
									{
										price = new DecimalFormat("0.0").format(FuturesPuTongWeiTuoActivity.getInitialPrice(activity));
										break;
									}
								case 2:
									if (FuturesPuTongWeiTuoActivity.setInitialPrice(activity, FuturesPuTongWeiTuoActivity.getInitialPrice(activity) - 0.01) > 0)
									{
										price = new DecimalFormat("0.00").format(FuturesPuTongWeiTuoActivity.getInitialPrice(activity));
										break;
									}
								case 3:
									if (FuturesPuTongWeiTuoActivity.setInitialPrice(activity, FuturesPuTongWeiTuoActivity.getInitialPrice(activity) - 0.001) > 0)
									{
										price = new DecimalFormat("0.000").format(FuturesPuTongWeiTuoActivity.getInitialPrice(activity));
										break;
									}
								case 4:
									if (FuturesPuTongWeiTuoActivity.setInitialPrice(activity, FuturesPuTongWeiTuoActivity.getInitialPrice(activity) - 0.0001) > 0)
									{
										price = new DecimalFormat("0.0000").format(FuturesPuTongWeiTuoActivity.getInitialPrice(activity));
									}
									break;
							}
							FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(price);
							Editable set = FuturesPuTongWeiTuoActivity.getPriceEdit(activity).getText();
							Selection.setSelection(set, set.length());
						}
					}
				}
				break;
			}
			case R.id.ImageButton02:
			{
				String price = FuturesPuTongWeiTuoActivity.getPriceEdit(activity).getText().toString();
				// Mirrors the decrement: with a positive getLatestPrice, the parsed price and that
				// value go to LicenseUtil.add2, and the result is shown with no bound applied.
				if (FuturesPuTongWeiTuoActivity.getLatestPrice(activity) > 0)
				{
					try
					{
						FuturesPuTongWeiTuoActivity.setInitialPrice(activity, Double.parseDouble(price));
						FuturesPuTongWeiTuoActivity.setInitialPrice(activity, LicenseUtil.add2(FuturesPuTongWeiTuoActivity.getInitialPrice(activity), FuturesPuTongWeiTuoActivity.getLatestPrice(activity)));
						FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(String.valueOf(FuturesPuTongWeiTuoActivity.getInitialPrice(activity)));
						Editable set = FuturesPuTongWeiTuoActivity.getPriceEdit(activity).getText();
						Selection.setSelection(set, set.length());
					}
					catch (NumberFormatException e)
					{
						Toast.makeText(activity, "价格格式有误，请检查", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
				else
				{
					// 价格加一
					// 如果没有小数点
					if (price.indexOf(".") == -1)
					{
						try
						{
							// Whole-number prices go up by one, e.g. 24 becomes 25, with no upper
							// check.
							Integer percent = Integer.valueOf(Integer.parseInt(price));
							percent++;
							FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(percent + "");
							Editable set = FuturesPuTongWeiTuoActivity.getPriceEdit(activity).getText();
							Selection.setSelection(set, set.length());
						}
						catch (NumberFormatException e)
						{
							e.printStackTrace();
						}
					}
					// 如果有小数点
					else
					{
						if (price.indexOf(".") != -1)
						{
							try
							{
								FuturesPuTongWeiTuoActivity.setInitialPrice(activity, Double.parseDouble(price));
							}
							catch (NumberFormatException e)
							{
								e.printStackTrace();
								break;
							}
							// Same decimal-count rule as the decrement, e.g. 3.249 becomes 3.250
							// through the 0.000 pattern; here each case ends in break and no
							// result is clamped.
							switch (price.length() - price.indexOf(".") - 1)
							{
								case 1:
									FuturesPuTongWeiTuoActivity.setInitialPrice(activity, FuturesPuTongWeiTuoActivity.getInitialPrice(activity) + 0.1);
									price = new DecimalFormat("0.0").format(FuturesPuTongWeiTuoActivity.getInitialPrice(activity));
									break;
								case 2:
									FuturesPuTongWeiTuoActivity.setInitialPrice(activity, FuturesPuTongWeiTuoActivity.getInitialPrice(activity) + 0.01);
									price = new DecimalFormat("0.00").format(FuturesPuTongWeiTuoActivity.getInitialPrice(activity));
									break;
								case 3:
									FuturesPuTongWeiTuoActivity.setInitialPrice(activity, FuturesPuTongWeiTuoActivity.getInitialPrice(activity) + 0.001);
									price = new DecimalFormat("0.000").format(FuturesPuTongWeiTuoActivity.getInitialPrice(activity));
									break;
								case 4:
									FuturesPuTongWeiTuoActivity.setInitialPrice(activity, FuturesPuTongWeiTuoActivity.getInitialPrice(activity) + 0.0001);
									price = new DecimalFormat("0.0000").format(FuturesPuTongWeiTuoActivity.getInitialPrice(activity));
									break;
							}
							FuturesPuTongWeiTuoActivity.getPriceEdit(activity).setText(price);
							Editable set = FuturesPuTongWeiTuoActivity.getPriceEdit(activity).getText();
							Selection.setSelection(set, set.length());
						}
					}
				}
				break;
			}
			// 委托数量减一
			case R.id.ImageButton03:
			{
				// The amount is trimmed, parsed as an integer and lowered by one only while the
				// result stays above zero, so 1 stays 1; empty or non-numeric text is ignored.
				String percnet = FuturesPuTongWeiTuoActivity.getAmountEdit(activity).getText().toString().trim();
				try
				{
					Integer percent = Integer.valueOf(Integer.parseInt(percnet));
					percent--;
					if (percent > 0)
					{
						FuturesPuTongWeiTuoActivity.getAmountEdit(activity).setText(percent + "");
						Editable set = FuturesPuTongWeiTuoActivity.getAmountEdit(activity).getText();
						Selection.setSelection(set, set.length());
					}
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
				break;
			}
			// 委托数量加一
			case R.id.ImageButton04:
			{
				String percnet = FuturesPuTongWeiTuoActivity.getAmountEdit(activity).getText().toString().trim();
				// An empty amount starts at 1; otherwise the parsed integer goes up by one, e.g. 9
				// becomes 10, and non-numeric text is left as it is.
				if (percnet.trim().length() <= 0)
				{
					FuturesPuTongWeiTuoActivity.getAmountEdit(activity).setText("1");
					Editable set = FuturesPuTongWeiTuoActivity.getAmountEdit(activity).getText();
					Selection.setSelection(set, set.length());
				}
				else
				{
					try
					{
						Integer percent = Integer.valueOf(Integer.parseInt(percnet));
						percent++;
						FuturesPuTongWeiTuoActivity.getAmountEdit(activity).setText(percent + "");
						Editable set = FuturesPuTongWeiTuoActivity.getAmountEdit(activity).getText();
						Selection.setSelection(set, set.length());
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
					}
				}
				break;
			}
			// Each order button passes submitEntrust a buy or sell direction and an open or close
			// label as literal text; the four buttons cover every pairing of the two.
			case R.id.buy_open:
			{
				FuturesPuTongWeiTuoActivity.submitEntrust(activity, "买入", "开仓");
				break;
			}
			case R.id.sale_open:
			{
				FuturesPuTongWeiTuoActivity.submitEntrust(activity, "卖出", "开仓");
				break;
			}
			case R.id.buy_close:
			{
				FuturesPuTongWeiTuoActivity.submitEntrust(activity, "买入", "平仓");
				break;
			}
			case R.id.sale_close:
			{
				FuturesPuTongWeiTuoActivity.submitEntrust(activity, "卖出", "平仓");
				break;
			}
		}
	}
}
