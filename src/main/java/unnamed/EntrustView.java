package unnamed;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * The entry form of an entrust screen. The stock forms (TradeNormalEntrustView and its subclasses)
 * and the ETF forms (TradeETFAbstractView and its subclasses) implement the same slots under two
 * sets of names, and the screens call them under a third; each name below hands on to its partner,
 * so a form overrides one name of each pair and every caller reaches it.
 */
public interface EntrustView {

    String getStockName();

    String getPrice();

    void setPendingAccount(String account);

    default void setListener(EntrustViewCallback2 listener) {
        setCallback(listener);
    }

    default void setCallback(EntrustViewCallback2 callback) {
        setListener(callback);
    }

    default void setSoftKeyBoard(MySoftKeyBoard keyboard) {
        attachKeyBoard(keyboard);
    }

    default void attachKeyBoard(MySoftKeyBoard keyboard) {
        bindKeyboard(keyboard);
    }

    default void bindKeyboard(MySoftKeyBoard keyboard) {
        attachKeyBoard(keyboard);
    }

    default boolean checkInput() {
        return isValid();
    }

    default boolean isValid() {
        return validateInput();
    }

    default boolean validateInput() {
        return isValid();
    }

    default String getConfirmText() {
        return getDescription();
    }

    default String getDescription() {
        return getConfirmMessage();
    }

    default String getConfirmMessage() {
        return getDescription();
    }

    default void setStockCode(String code) {
        setCodeText(code);
    }

    default void setCodeText(String code) {
        setCode(code);
    }

    default void setCode(String code) {
        setCodeText(code);
    }

    default String getStockCode() {
        return getCode();
    }

    default String getCode() {
        return getEntrustCode();
    }

    default String getEntrustCode() {
        return getCode();
    }

    default String getAccount() {
        return getStockAccount();
    }

    default String getStockAccount() {
        return getAccount();
    }

    default String getExchangeType() {
        return getEntrustExchangeType();
    }

    default String getEntrustExchangeType() {
        return getExchangeType();
    }

    /**
     * Resets the form; the ETF forms do it by clearing their linkage groups and amount.
     */
    default void reset(boolean resetCode) {
        setViewVisible(resetCode);
    }

    default void setViewVisible(boolean visible) {
        reset(visible);
    }

    /**
     * The available amount; an empty price clears it, since it is fetched for the typed price.
     */
    default void setAmount(String amount) {
        setEnableAmount(amount);
    }

    default void setEnableAmount(String amount) {
        setExtraInfo(amount);
    }

    default void setExtraInfo(String info) {
        setEnableAmount(info);
    }

    default String getEntrustAmount() {
        return getAmountText();
    }

    default String getAmountText() {
        return getAmount();
    }

    default String getAmount() {
        return getAmountText();
    }

    default String getQuantity() {
        return getAmount();
    }

    default String getEntrustPrice() {
        return getPrice();
    }

    default String getInputPrice() {
        return getPrice();
    }

    default String getPriceText() {
        return getPrice();
    }

    /**
     * Without a price field shown and enabled (market orders, ETF forms), the available amount is
     * fetched at price "1".
     */
    default boolean hasStock() {
        return isPriceVisible();
    }

    default boolean isPriceVisible() {
        return hasExtraQuery();
    }

    default boolean hasExtraQuery() {
        return false;
    }

    default boolean isPriceInputEnabled() {
        return isPriceEnabled();
    }

    default boolean isPriceEnabled() {
        return hasExtraCheck();
    }

    default boolean hasExtraCheck() {
        return false;
    }

    default String getPriceProp() {
        return getEntrustType();
    }

    default String getEntrustType() {
        return getEntrustProp();
    }

    default String getEntrustProp() {
        return null;
    }

    default String getPriceMode() {
        return getEntrustPropValue();
    }

    /**
     * The name of the selected entrust property; forms without one have none.
     */
    default String getEntrustPropValue() {
        return null;
    }

    /**
     * The trading unit of the amount buttons: 100 for a buy, where whole lots are traded.
     */
    default void setEntrustMode(int unit) {
        selectPercent(unit);
    }

    default void setAmountUnit(int unit) {
        selectPercent(unit);
    }

    /**
     * Forms without amount buttons ignore the unit.
     */
    default void selectPercent(int unit) {
        setKeyResId(unit);
    }

    default void setKeyResId(int keyResId) {
    }

    default void setAmountLabel(String label) {
        setEnableAmountLabel(label);
    }

    /**
     * Forms without an available-amount label, price field or message line ignore these.
     */
    default void setEnableAmountLabel(String label) {
    }

    default void setPrice(String price) {
        setPriceValue(price);
    }

    default void setPriceValue(String price) {
    }

    default void postMessage(String message) {
    }

    default void searchStockNo(String stockNo) {
    }

    default void setStockNo(String stockNo) {
    }

    default void queryStock(String stockNo) {
    }
}
