package unnamed;

/**
 * 标记接口：直接实现它的交易页面在内容上方加上带账户行的标签标题（见 TradeAbstractActivity）
 */
public interface OnTabSelectListener {
}
