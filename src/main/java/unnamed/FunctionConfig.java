/*
 * Reads an XML requirements resource to learn the app type and the desktop and already-added
 * functions, then lets stored rows override those maps. load() has to run first. getFunctionIds,
 * canAdd, isStock and isFuture all read the appType it sets, and loadFromDatabase writes into
 * desktops and addedFunctions, which load() creates only when matching sections exist. canAdd
 * offers a function only when its id is in the static set for the app type and is not already
 * added. Detail pages sit in a separate map that callers fill through putPage and read through
 * getPage.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.wellebex.stockwinner.hxzq.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FunctionConfig 
{
	/**
	 * Fixed sets of function ids that may be added, one set per app type. Ids listed twice, such
	 * as "1-16" and "1-18", are stored once because these are HashSets.
	 */
	private static final Set<String> stockFunctionIds;
	private static final Set<String> futureFunctionIds;

	public static int level = 1;
	static boolean initialized = false;

	static 
	{
		stockFunctionIds = new HashSet<String>();
		futureFunctionIds = new HashSet<String>();
		{
			stockFunctionIds.add("1-13");
			stockFunctionIds.add("1-14");
			stockFunctionIds.add("1-15");
			stockFunctionIds.add("1-16");
			stockFunctionIds.add("1-17");
			stockFunctionIds.add("1-21-10");
			stockFunctionIds.add("1-18");
			stockFunctionIds.add("1-21-4-19");
			stockFunctionIds.add("1-21-5");
			stockFunctionIds.add("1-21-4-24");
			stockFunctionIds.add("1-21-5-12");
			stockFunctionIds.add("1-21-5-13");
			stockFunctionIds.add("1-21-7");
			stockFunctionIds.add("1-21-8");
			stockFunctionIds.add("1-21-9");
			stockFunctionIds.add("1-21-4-27");
			stockFunctionIds.add("1-21-11");
			stockFunctionIds.add("1-25");
			stockFunctionIds.add("1-93");
			stockFunctionIds.add("1-24");
			stockFunctionIds.add("1-21-17");
			stockFunctionIds.add("1-23");
			stockFunctionIds.add("1-23-1");
			stockFunctionIds.add("1-16");
			stockFunctionIds.add("1-27");
			stockFunctionIds.add("1-18");
			stockFunctionIds.add("1-21-13");

			futureFunctionIds.add("2-11");
		}
	}

	/**
	 * Keyed by function id, in document order because load() builds it as a LinkedHashMap. It
	 * stays null until load() meets a desktop element that has children.
	 */
	private HashMap<String, FunctionInfo> desktops;
	/**
	 * Maps function id to display name. It stays null unless load() finds a function-added element
	 * with children.
	 */
	private HashMap<String, String> addedFunctions;
	private String appType;
	private Map<String, DetailConfig> pages = new HashMap<String, DetailConfig>();
	private Context context;

	public FunctionConfig(Context context) 
	{
		this.context = context;
	}

	/**
	 * Only "stock" and "future" map to a set. A null, empty or any other type gives null,
	 * including "stock_future", which isStock and isFuture do accept.
	 */
	public Set<String> getFunctionIds() 
	{
		if ((this.appType == null) || ("".equals(this.appType)))
		{
			return null;
		}
		if (this.appType.equals("stock")) 
		{
			return stockFunctionIds;
		}
		if (this.appType.equals("future"))
		{
			return futureFunctionIds;
		}
		return null;
	}

	/**
	 * False when load() found no function-added section, as addedFunctions is still null then.
	 */
	public boolean containsFunction(String name) 
	{
		return (addedFunctions != null) && addedFunctions.containsKey(name);
	}

	public void load() {
		InputStream input;
		DocumentBuilderFactory factory;
		DocumentBuilder builder;

		// A null stream skips parsing, leaving appType and both maps null.
		input = ResourceCipher.openResourceStream(context, R.raw.requirementscfg);

		factory = DocumentBuilderFactory.newInstance();
		
		try {
			builder = factory.newDocumentBuilder();

			if (input != null)
			{
				Document document = builder.parse(input);
				Element rootNode = document.getDocumentElement();
				if (rootNode.hasChildNodes()) {
					NodeList appTypeRootList = rootNode
							.getElementsByTagName("apptype");
					if ((appTypeRootList != null)
							&& (appTypeRootList.getLength() >= 1)) {
						// Only the first apptype element counts. Its type attribute names the
						// element whose children are read, so type="stock" selects the first stock
						// element.
						Node appTypeRoot = appTypeRootList.item(0);

						if (appTypeRoot != null) {
							NamedNodeMap attrs = appTypeRoot.getAttributes();
							Node nameAttr = attrs.getNamedItem("type");

							// A missing type attribute makes nameAttr null, and the resulting
							// exception goes to the catch below with appType still unset.
							this.appType = nameAttr.getNodeValue();

							if ((this.appType != null)
									&& (this.appType.trim().length() > 0)) {
								NodeList loginTypeList = rootNode
										.getElementsByTagName(this.appType);

								if ((loginTypeList != null)
										&& (loginTypeList.getLength() >= 1)) {
									Node firstTypeNode = loginTypeList.item(0);

									if ((firstTypeNode != null)
											&& (firstTypeNode.hasChildNodes())) {
										NodeList prodcuts = firstTypeNode
												.getChildNodes();
										for (int j = 0; j < prodcuts
												.getLength(); j++) {
											Node node = prodcuts.item(j);
											String nodeName = node.getNodeName();

											if ((node instanceof Element)) {
												if (nodeName
														.equals("desktop")) {
													if (node.hasChildNodes()) {
														NodeList items = node
																.getChildNodes();
														// The map is rebuilt each time a desktop element is
														// met, so a later desktop element within the same
														// type element replaces an earlier one.
														this.desktops = new LinkedHashMap<String, FunctionInfo>();
														for (int k = 0; k < items
																.getLength(); k++) {
															Node item = items
																	.item(k);
															if ((item instanceof Element)) {
																NamedNodeMap itemAttrs = item
																		.getAttributes();
																// Each item element needs both id and name
																// attributes. A missing one throws and stops
																// parsing, but entries already put are kept.
																String id = itemAttrs
																		.getNamedItem("id")
																		.getNodeValue();
																FunctionInfo info = new FunctionInfo(
																		this);
																String name = itemAttrs
																		.getNamedItem(
																				"name")
																		.getNodeValue();
																info.setName(name);
																this.desktops
																		.put(id,
																				info);
															}
														}
													}
												} else if ((nodeName
														.equals("function-added"))
														&& (node.hasChildNodes())) {
													NodeList items = node
															.getChildNodes();
													// Created fresh for each function-added element with
													// children, so a later section replaces an earlier
													// one.
													this.addedFunctions = new HashMap<String, String>();
													for (int k = 0; k < items
															.getLength(); k++) {
														Node item = items
																.item(k);
														if ((item instanceof Element)) {
															NamedNodeMap itemAttrs = item
																	.getAttributes();
															String id = itemAttrs
																	.getNamedItem(
																			"id")
																	.getNodeValue();
															String name = itemAttrs
																	.getNamedItem(
																			"name")
																	.getNodeValue();
															this.addedFunctions
																	.put(id,
																			name);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (input != null)
			{
				try
				{
					input.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * Example: with appType "stock", "1-25" gives true until "1-25" appears among the added
	 * functions. "2-11" gives false because it belongs only to the future set.
	 */
	public boolean canAdd(String name) 
	{
		if ((name == null) || ("".equals(name)))
		{
			return false;
		}
		Set<String> ids = getFunctionIds();
		if ((ids == null) || (!ids.contains(name))
				|| ((this.addedFunctions != null) && (this.addedFunctions.containsKey(name)))) 
		{
			return false;
		}
		return true;
	}

	/** The rows of a detail page (e.g. "1-15-1"), as the list page that opens it hands them on. */
	public DetailConfig getPage(String id)
	{
		return this.pages.get(id);
	}

	public void putPage(String id, DetailConfig page)
	{
		this.pages.put(id, page);
	}

	public HashMap<String, FunctionInfo> getDesktops() 
	{
		return this.desktops;
	}

	public HashMap<String, String> getAddedFunctions() 
	{
		return this.addedFunctions;
	}

	public String getAppType() 
	{
		return this.appType;
	}

	/**
	 * Requires a non-null appType, so load() must have set it. "stock_future" counts as both stock
	 * and future.
	 */
	public boolean isStock() 
	{
		return (this.appType.equals("stock"))
				|| (this.appType.equals("stock_future"));
	}

	public boolean isFuture() 
	{
		return (this.appType.equals("future"))
				|| (this.appType.equals("stock_future"));
	}

	/**
	 * Applies stored rows on top of what load() parsed. Column 0 holds the id, 2 the name, 3 the
	 * group ("d" for desktop, "a" for added) and 5 the status as a string. An enabled row upserts
	 * into its group's map and a disabled row removes the id, so the map for any group that
	 * appears must already exist.
	 */
	public void loadFromDatabase() 
	{
		Cursor cur = PreferenceStore.getInstance(this.context).query(null, 3);

		if (cur != null) 
		{
			// The if below guards an empty cursor. With zero rows the do-while body never runs.
			cur.moveToFirst();
			if ((cur.getCount() > 0)
					&& (cur.getColumnCount() > 0))
				do {
					String id = cur.getString(0);
					// Inside a do-while, continue jumps to the moveToNext() condition, so the
					// version row is skipped and the loop goes on.
					if (id.equals("version"))
						continue;
					String group = cur.getString(3);
					boolean status = Boolean.parseBoolean(cur.getString(5));
					if (status) 
					{
						String name = cur.getString(2);
						if (group.equals("d")) 
						{
							FunctionInfo info;
							if (this.desktops.containsKey(id)) 
							{
								// An existing FunctionInfo is reused so that only its name
								// changes.
								info = (FunctionInfo) this.desktops.get(id);
							} else 
							{
								info = new FunctionInfo(this);
							}
							info.setName(name);
							this.desktops.put(id, info);
						} else if (group.equals("a")) 
						{
							this.addedFunctions.put(id, name);
						}
					} else 
					{
						if (group.equals("d")) 
						{
							this.desktops.remove(id);
						} else if (group.equals("a")) 
						{
							this.addedFunctions.remove(id);
						}
					}
				} while (cur.moveToNext());
			cur.close();
		}
	}
}
