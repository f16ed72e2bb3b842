package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One column of the info service tree: its service number, name, parent and site code, and its
 * sub-columns. Serializable, so a column's sub-columns can be handed to the next page.
 */
public class InfoServiceItem implements Serializable {
	private final String serviceNo;
	private final String name;
	private String parentNo;
	private String site;
	private final ArrayList<InfoServiceItem> children = new ArrayList<InfoServiceItem>();

	public InfoServiceItem(String serviceNo, String name) {
		this.serviceNo = serviceNo;
		this.name = name;
	}

	public String getServiceNo() {
		return serviceNo;
	}

	/** The key of a column button is its service number. */
	public String getKey() {
		return serviceNo;
	}

	public String getName() {
		return name;
	}

	public void setParentNo(String parentNo) {
		this.parentNo = parentNo;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public ArrayList<InfoServiceItem> getChildren() {
		return children;
	}
}
