/*
 * Checks the price and amount strings entered on trade forms, and checks six-character codes. Each
 * of the two validators returns 0 when the input passes. Otherwise it returns the id of a string
 * resource that names the first problem found, so callers can show that message directly.
 */
package unnamed;

import com.wellebex.stockwinner.hxzq.R;

/**
 * @note 输入验证
 */
public class InputValidator {

    /**
     * 验证价格
     * @param price
     * @return R.String.XXX
     */
    public static int validatePrice(String price) {
    	int i = 0x00;
    	if (LicenseUtil.isEmpty((CharSequence) price)) {
    		i = R.string.priceisnull;
    	}else {
    		// Each dot-separated part must pass isNumeric, so "12.5" is checked as "12" and "5". A
    		// value with a second dot, such as "12.5.3", passes this loop and then fails Double
    		// parsing, giving priceiserror.
    		String[] una = price.split("\\.");
        	for (int j = 0; j < una.length; j++) {
        		if (!LicenseUtil.isNumeric(una[j])) {
        			return R.string.priceiserror;
        		}
        	}
        	try {
				double tmp = Double.parseDouble(price);
				// Values within 0.0001 of zero count as zero, so "0.00005" gives priceiszero. Only
				// values at or below -0.0001 are reported as negative.
				if (tmp < 0.0001 && tmp > -0.0001) {
					i = R.string.priceiszero;
				}else {
					if (tmp <= -0.0001) {
						i = R.string.priceisnegative;
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				i = R.string.priceiserror;
			}
    	}
    	return i;
    }
    
    /**
     * 验证数目
     * @param count
     * @return R.String.XXX
     */
    public static int validateAmount(String count) {
    	int i = 0x00;
    	if (LicenseUtil.isEmpty((CharSequence) count)) {
    		i = R.string.amountisnull;
		}else {
			// Unlike the price check, the whole string goes to isNumeric, with no splitting on
			// dots.
			if(!LicenseUtil.isNumeric(count)){
				i = R.string.amountiserror;
			}else {
				try {
					Double tmp = Double.parseDouble(count);
					if (tmp > -0.0001 && tmp < 0.0001) {
						i = R.string.amountiszero;
					}else {
						if (tmp <= -0.0001) {
							i = R.string.amountisnegative;
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					i = R.string.amountiserror;
				}
			}
		}
    	return i;
    }

    /**
     * 验证是否为6位且以43开头的代码
     * @param code
     * @return
     */
	public static boolean isThirdBoardCode(String code) {
		if (LicenseUtil.isEmpty((CharSequence) code)) {
			return false;
		}else {
			if (code.length() == 6) {
				// For example, "430001" gives true, while "43001" fails the length check.
				return code.startsWith("43");
			}else {
				return false;
			}
		}
	}
}
