package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个详情页显示的各行（DetailItem），按顺序
 */
public class DetailConfig {
	private final List<DetailItem> items = new ArrayList<DetailItem>();

	public List<DetailItem> getItems() {
		return items;
	}

	/** Adds a row: its title and the packet field that it shows. */
	public DetailConfig add(String title, String key) {
		items.add(new DetailItem(title, new String[] { key }, key, null));
		return this;
	}
}
