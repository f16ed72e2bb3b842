/*
 * Passes the changed spinner itself, so one listener can serve several.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;

/**
 * 数字调节框（NumberSpinner）的值变了
 */
public interface SpinnerChangeListener {
	void onValueChanged(NumberSpinner spinner);
}
