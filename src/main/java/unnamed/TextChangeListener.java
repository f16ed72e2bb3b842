/*
 * Single-method interface, so one small class can react to edits.
 */
package unnamed;

/**
 * 输入框内容变化（DecimalTextWatcher 限制长度与小数位之后）的回调
 */
public interface TextChangeListener {
	void onTextChanged(CharSequence text);
}
