/*
 * Trims the Editable in place after each change, then forwards it to the listener.
 */
package unnamed;

import android.text.Editable;

/**
 * 限制输入框的内容：总长度不超过 maxLength，小数点后不超过 decimals 位，多出的字符去掉；
 * 之后把内容交给 TextChangeListener。
 */
public class DecimalTextWatcher extends AfterTextChangedWatcher {
	private final int decimals;
	private final int maxLength;
	private TextChangeListener listener;
	private boolean trimming;

	public DecimalTextWatcher(int decimals, int maxLength) {
		this.decimals = decimals;
		this.maxLength = maxLength;
	}

	public void setTextChangeListener(TextChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Each s.delete calls afterTextChanged again on this watcher; the flag makes that nested
		// call return at once.
		if (trimming) {
			return;
		}
		trimming = true;
		if (s.length() > maxLength) {
			s.delete(maxLength, s.length());
		}
		int point = s.toString().indexOf('.');
		// With decimals 2, "12.3456" has the point at 2 and 7-2-1=4 digits after it, so everything
		// from index 5 is deleted, leaving "12.34".
		if (point >= 0 && s.length() - point - 1 > decimals) {
			s.delete(point + 1 + decimals, s.length());
		}
		trimming = false;
		// The listener gets the text after trimming, once the guard is cleared.
		if (listener != null) {
			listener.onTextChanged(s);
		}
	}
}
