/*
 * Keeps switchable system parameters keyed by id, each with a name, a hint and an enabled flag.
 * loadSysParams builds the map from the sysparam XML resource opened through ResourceCipher.
 * loadFromDatabase then overwrites names and flags from stored rows and adds entries for new ids.
 * isEnabled and getValue answer lookups, giving false or null for ids that are missing or
 * disabled.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.util.Xml;

import com.wellebex.stockwinner.hxzq.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SysParamManager {
    private final String TAG_FUNCTIONS = "functions";
    private Context context;
    private final String TAG_ITEM = "item";
    private final String ATTR_ID = "id";
    private final String ATTR_NAME = "name";
    private final String ATTR_HINT = "hint";
    private final String ATTR_ENABLE = "enable";
    private HashMap<String, SysParamEntry> entries;
    /**
     * Entry being filled from the attributes of the item tag currently parsed.
     */
    private SysParamEntry currentEntry;

    public SysParamManager(Context context) {
        this.context = context;
    }

    public void loadSysParams() {
        InputStream inputStream = ResourceCipher.openResourceStream(context, R.raw.sysparam);

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
                    .next()) {
                if (event == XmlPullParser.START_TAG) {
                    if (parser.getName().equals(TAG_FUNCTIONS)) {
                        // A functions tag starts a new map, so items must come after it and any
                        // earlier entries are dropped.
                        entries = new HashMap<>();
                    }

                    if (parser.getName().equals(TAG_ITEM)) {
                        currentEntry = new SysParamEntry(this);

                        for (int i = 0, size = parser.getAttributeCount(); i < size; ++i) {
                            String attrName = parser.getAttributeName(i);
                            String attrValue = parser.getAttributeValue(i);

                            if (attrName.equals(ATTR_ID)) {
                                // The entry is registered by reference as soon as its id is seen,
                                // so attributes before or after the id still reach it; an item
                                // without an id is never stored.
                                entries.put(attrValue, currentEntry);
                            } else if (attrName.equals(ATTR_NAME)) {
                                currentEntry.name = attrValue;
                            } else if (attrName.equals(ATTR_HINT)) {
                                currentEntry.hint = attrValue;
                            } else if (attrName.equals(ATTR_ENABLE)) {
                                // Only the exact string "false" disables an entry; any other
                                // value, such as "False", enables it.
                                if (attrValue.equals("false")) {
                                    currentEntry.enabled = false;
                                } else {
                                    currentEntry.enabled = true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even after a parse error, which is only printed, so a failed
            // parse keeps the entries read so far.
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }

    public boolean isEnabled(String id) {
        return entries.containsKey(id) && entries.get(id).isEnabled();
    }

    public String getValue(String id) {
        if (entries.containsKey(id) && entries.get(id).isEnabled()) {
            return entries.get(id).getName();
        } else {
            return null;
        }
    }

    /**
     * load SysParam from Database
     */
    public void loadFromDatabase() {
        Cursor cursor = PreferenceStore.getInstance(context).query(null, 4);
        if (cursor == null) {
            return;
        }
        cursor.moveToFirst();

        if (cursor.getCount() <= 0 || cursor.getColumnCount() <= 0) {
            cursor.close();
            return;
        }

        do {
            String id = cursor.getString(0);
            // The row with id "version" is skipped. Every other row takes its name from column 2
            // and its flag from column 5, and an existing entry keeps its hint.
            if (!id.equals("version")) {
                SysParamEntry item;
                if (entries.containsKey(id)) {
                    item = entries.get(id);
                } else {
                    item = new SysParamEntry(this);
                }
                item.name = cursor.getString(2);
                // Boolean.parseBoolean gives true only for "true" in any letter case, so here
                // "TRUE" enables and any other text disables, unlike the XML rule.
                item.enabled = Boolean.parseBoolean(cursor.getString(5));
                entries.put(id, item);
            }
        } while (cursor.moveToNext());
        cursor.close();
    }


}
