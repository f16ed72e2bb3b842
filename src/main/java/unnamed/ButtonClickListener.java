/*
 * Handles clicks on two screens. On an info page's column buttons, it selects the button and sends
 * the column to the scroll view's handler. On the third-market entrust form, it runs price and
 * amount steppers, clear, submit and a digit-limit hint. The constructor used decides the role:
 * only the scroll-view constructor sets scrollView, which onClick tests first. The price steppers
 * step by the last shown decimal place, while the amount steppers step by 100.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.info.item.InfoServiceHorizontalScrollView;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketEntrustBaseActivity;

import java.text.DecimalFormat;

public class ButtonClickListener implements View.OnClickListener {

	/**
	 * Null when the scroll-view constructor is used; the entrust branches are reached only when
	 * scrollView is null.
	 */
	final NewthridmarketEntrustBaseActivity activity;
	
	public ButtonClickListener(NewthridmarketEntrustBaseActivity activity) {
		this.activity = activity;
	}

	InfoServiceHorizontalScrollView scrollView;

	public ButtonClickListener(InfoServiceHorizontalScrollView scrollView) {
		this.activity = null;
		this.scrollView = scrollView;
	}

	@Override
	public void onClick(View view) {
		// A column button of the info page: it is selected, and the page opens its column (the
		// button's id is its index).
		if (scrollView != null) {
			InfoServiceHorizontalScrollView.selectButtonOf(scrollView, (Button) view);
			Handler handler = InfoServiceHorizontalScrollView.getHandler(scrollView);
			// The message's what is 99999 and its obj is the button-list entry at the view's id;
			// an id that is not a valid index throws IndexOutOfBoundsException.
			handler.sendMessage(handler.obtainMessage(99999, InfoServiceHorizontalScrollView.getButtonList(scrollView).get(view.getId())));
			return;
		}
		switch (view.getId()) {
		case R.id.price_reduce_bt:
			String price01  = activity.priceEdit.getText().toString();
			
			// Whole-number prices step by 1, and only a result above zero is written back, so "1"
			// stays "1"; non-numeric text is caught and leaves the field unchanged.
			if(price01.indexOf(".")==-1){
	    		try {
	    			Integer money = Integer.parseInt(price01);
	    			money = money-1 ;
					if (money > 0) {
		    			StringBuilder sb = new StringBuilder();
		    			sb.append(money);
		    			activity.priceEdit.setText(sb.toString());
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
    		}
			
			if(price01.indexOf(".")!=-1){
				double tmpPrice = Double.parseDouble(price01);
				// len counts the digits after the point and sets the step: "10.25" has len 2,
				// steps by 0.01 and becomes "10.24". Results not above zero keep the old text;
				// lengths 0 or above 4 fall to default and write the text back unchanged.
				int len = price01.length() - price01.indexOf(".") - 1;
				switch (len) {
				case 1:
					tmpPrice -= 0.1d;
					if (tmpPrice > 0) {
						price01 = new DecimalFormat("0.0").format(tmpPrice);
					}
					break;
				case 2:
					tmpPrice -= 0.01d;
					if (tmpPrice > 0) {
						price01 = new DecimalFormat("0.00").format(tmpPrice);
					}
					break;
				case 3:
					tmpPrice -= 0.001d;
					if (tmpPrice > 0) {
						price01 = new DecimalFormat("0.000").format(tmpPrice);
					}
					break;
				case 4:
					tmpPrice -= 0.0001d;
					if (tmpPrice > 0) {
						price01 = new DecimalFormat("0.0000").format(tmpPrice);
					}
					break;
				default:
					break;
				}
				activity.priceEdit.setText(price01);
			}
			break;
		case R.id.price_add_bt:
			String price02;
			price02 = activity.priceEdit.getText().toString();
			if (price02.indexOf(".") == -1) {
				try {
					Integer money = Integer.parseInt(price02);
					money = money + 1;
					StringBuilder sb = new StringBuilder();
					sb.append(money);
					activity.priceEdit.setText(sb.toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			// Same stepping by the last decimal place as the decrement, but with no lower bound:
			// "9.99" becomes "10.00".
			if(price02.indexOf(".")!=-1){
				double tmpPrice = Double.parseDouble(price02);
				int len = price02.length() - price02.indexOf(".") - 1;
				switch (len) {
				case 1:
					tmpPrice += 0.1d;
					price02 = new DecimalFormat("0.0").format(tmpPrice);
					break;
				case 2:
					tmpPrice += 0.01d;
					price02 = new DecimalFormat("0.00").format(tmpPrice);
					break;
				case 3:
					tmpPrice += 0.001d;
					price02 = new DecimalFormat("0.000").format(tmpPrice);
					break;
				case 4:
					tmpPrice += 0.0001d;
					price02 = new DecimalFormat("0.0000").format(tmpPrice);
					break;
				default:
					break;
				}
				activity.priceEdit.setText(price02);
			}
			break;
		case R.id.numberreduce_bt:
			String amount  = activity.amountEdit.getText().toString().trim();
			try {
				Integer money = Integer.parseInt(amount);
				// Amounts step by 100, and only a result above zero is written, so "100" stays
				// "100" and "250" becomes "150".
				money = money - 100;
				if (money > 0) {
	    			StringBuilder sb = new StringBuilder();
	    			sb.append(money);
	    			activity.amountEdit.setText(sb.toString());
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
			
		case R.id.numberadd_bt:
			String amount02 = activity.amountEdit.getText().toString().trim();
			try {
				Integer money = Integer.parseInt(amount02);
				money = money + 100;
    			StringBuilder sb = new StringBuilder();
    			sb.append(money);
				activity.amountEdit.setText(sb.toString());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case R.id.clear_button:
			activity.clearInputs();
			break;
		case R.id.submit_button:
			activity.showEntrustConfirm();
			break;
		case R.id.number_et:
			// The number field's own click shows the limit on digits for Shenzhen and Shanghai
			// orders.
			activity.showMessage("深圳数量位数不能超过９位，上海委托数量不能超过８位");
			break;
		}
	}

}
