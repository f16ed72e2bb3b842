/*
 * Mutable data holder for one quote grid cell; its fields are public and the getters just return
 * them.
 */
package unnamed;

import android.view.Gravity;

/**
 * 行情表格一格：文字、颜色、字号与对齐；有 subCells 时这一格上下分成几格显示
 */
public class CellInfo {
	public String text;
	public int color;
	/**
	 * Stays 0 unless it is set, since the constructor leaves it alone.
	 */
	public float textSize;
	public int gravity = Gravity.CENTER;
	public CellInfo[] subCells;

	public CellInfo(String text, int color) {
		this.text = text;
		this.color = color;
	}

	public String getText() {
		return text;
	}

	public int getColor() {
		return color;
	}

	public float getTextSize() {
		return textSize;
	}
}
