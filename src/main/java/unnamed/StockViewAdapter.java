/*
 * A list adapter that draws each StockQuote with a row view of the class given at construction,
 * created by reflection, and that can add one footer row after the items. When showFooter is set,
 * the footer sits at position items.size(): getCount adds one, getItem returns the ConfigSingleton
 * instance there, and getView returns footerView or a recycled ListNavigationLayout. Other
 * positions reuse the recycled view as a BaseStockView or build a new one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.base.items.BaseStockView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 可以设置BaseStockView的Adapter 这样可以把view对象传入，实现用不同的区别来显示
 */
public class StockViewAdapter<T extends BaseStockView> extends BaseAdapter {
    protected Context context;
    private Class<T> viewClass;
    private boolean showFooter;
    protected LinearLayout footerView;
    private ArrayList<StockQuote> hiddenItems = new ArrayList<StockQuote>();
    private StockQuote emptyItem = new StockQuote();
    private boolean footerEnabled = true;
    protected List<StockQuote> items = new ArrayList<StockQuote>();

    public StockViewAdapter(Context context, Class<T> viewClass) {
        this.context = context;
        this.viewClass = viewClass;
    }

    public T createView(Context context) {
        try {
            // getConstructor finds only a public constructor that takes a Context. Any reflection
            // failure is printed, and the method returns null.
            Constructor<T> construter = viewClass.getConstructor(Context.class);
            T t = construter.newInstance(context);
            return t;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setItems(List<StockQuote> items) {
        // The list is kept as given, not copied, so changes the caller makes to it appear after
        // the next refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return showFooter ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return showFooter && position == items.size() ? ConfigSingleton.getInstance() : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (position == items.size() && showFooter) {
            // A footer layout recycled by the list is reused directly, so footerView is only
            // handed out when no such layout is available.
            if (convertView instanceof ListNavigationLayout) {
                view = convertView;
            } else {
                view = footerView;
            }
        } else {
            BaseStockView stockView = null;
            // A recycled footer layout is never reused as a stock row. In that case, or when
            // nothing is recycled, a new row view is created.
            if (!(convertView instanceof ListNavigationLayout)) {
                stockView = (BaseStockView) convertView;
            }

            if (stockView == null) {
                stockView = createView(context);
            }

            stockView.setStock(items.get(position));
            view = stockView;
        }
        return view;
    }

}
