/*
 * When run, asks the ParamConfig to store one group parameter in the PreferenceStore under
 * "version".
 */
package unnamed;

class StockSyncTask implements Runnable 
{
	final ParamConfig dispatcher;
	final PreferenceStore database;
	final int id;
	final String name, value, category, extra;

	/**
	 * Arguments land in differently named fields: id goes to name, version goes to id, and extra
	 * and value are swapped.
	 */
	StockSyncTask(ParamConfig dispatcher, PreferenceStore database, String id, int version,
			String category, String extra, String value) 
	{
		this.dispatcher = dispatcher;
		this.database = database;
		this.name = id;
		this.id = version;
		this.value = extra;
		this.category = category;
		this.extra = value;
	}

	@Override
	public void run() 
	{
		dispatcher.storeGroupParam(database, "version", name, id, category, value, extra);
	}
}
