/*
 * Base list activity that pages its data as the user scrolls. Scroll positions reach handleScroll
 * through the static scrollActivity. It computes the row offset of the next or previous page and
 * hands it to the onLoadMore or onLoadPrevious hooks, which subclasses override to fetch data.
 * onContentChanged binds android.R.id.list, its empty view and the click and scroll listeners, and
 * posts refreshRunnable each time content is set. Static accessors give other classes access to
 * the private paging state, and showEndToast limits repeated first-page or last-page toasts
 * through canShowEnd.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.StockQuote;
import unnamed.LicenseUtil;
import unnamed.ListRunnable;
import unnamed.ListItemClickListener;
import unnamed.ListTouchListener;
import unnamed.ListKeyListener;
import unnamed.ListScrollListener;
import unnamed.LoadMoreTask;

public abstract class AbstractListActivity extends AbstractActivity {
    protected short loadThreshold;
    public ListView listView;
    public short pageSize;
    /**
     * Row offset of the first loaded row. Every handleScroll call ends by setting it to
     * requestOffset.
     */
    public int pageOffset;
    public boolean autoLoad;
    public int firstVisible;
    protected int selectedIndex;
    protected AbsListView.OnScrollListener scrollListener;
    /**
     * Set to false when no more rows exist; reaching the bottom then shows the last-page toast
     * instead of loading.
     */
    protected boolean loadMore;
    private Handler uiHandler;
    private Runnable refreshRunnable;
    private AdapterView.OnItemClickListener itemClickListener;
    private int pageIndex;
    private boolean loading;
    private short requestOffset;
    protected View.OnKeyListener keyListener;
    private View.OnTouchListener touchListener;
    /**
     * Gate for showEndToast; it stays false after a toast until something sets it back through
     * setCanShowEnd.
     */
    private boolean canShowEnd;
    protected List<StockQuote> quoteItems;
    protected ListAdapter adapter;
    /**
     * False until the first onContentChanged; later calls reattach the stored adapter to the newly
     * found list view.
     */
    private boolean initialized;

    public AbstractListActivity() {
        super();
        this.loadThreshold = 5;
        this.pageSize = 20;
        this.pageOffset = 0;
        this.autoLoad = true;
        this.firstVisible = 0;
        this.selectedIndex = -1;
        this.loadMore = true;
        this.uiHandler = new Handler();
        this.initialized = false;
        this.quoteItems = new ArrayList<>();
        this.refreshRunnable = new ListRunnable(this);
        this.itemClickListener = new ListItemClickListener(
                this);
        this.canShowEnd = true;
    }

    private void ensureListView() {
        if (this.listView != null) {
        }
    }

    public static int getPageIndex(AbstractListActivity activity) {
        return activity.pageIndex;
    }

    public static int setPageIndex(AbstractListActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static short setRequestOffset(AbstractListActivity activity, short requestOffset) {
        activity.requestOffset = requestOffset;
        return requestOffset;
    }

    /**
     * At the bottom it asks for the rows after those already loaded. Without autoLoad, reaching
     * the top asks for one page earlier and clamps at 0; already at 0 it shows the first-page
     * toast instead.
     */
    private void handleScroll(int firstVisibleItem, int lastVisibleItem, int visibleCount, int totalItemCount) {
        if (this.autoLoad) {
            if (this.loadMore) {
                if (lastVisibleItem == totalItemCount - 1) {
                    // Example: with pageOffset 0 and 20 rows loaded, the next request starts at
                    // row 20.
                    this.requestOffset = (short) (this.pageOffset + totalItemCount);
                    this.onLoadMore(this.requestOffset, visibleCount);
                }
            } else if (lastVisibleItem == totalItemCount - 1) {
                this.showEndToast(true);
            }
        } else if (firstVisibleItem == 0) {
            // Example: pageOffset 40 with pageSize 20 gives 20, while pageOffset 10 gives max(0,
            // -10) = 0.
            this.requestOffset = (short) Math.max(0, this.pageOffset - this.pageSize);
            if (this.pageOffset <= 0) {
                this.requestOffset = 0;
                // autoLoad is false in this branch, so the argument selects the first-page
                // message.
                this.showEndToast(this.autoLoad);
            } else {
                this.onLoadPrevious(this.requestOffset, visibleCount);
            }
        }

        // This runs even when no branch computed a new offset, so pageOffset then takes the
        // requestOffset left over from the previous call.
        this.pageOffset = this.requestOffset;
    }

    /**
     * Static entry point to the private handleScroll, letting other classes forward scroll
     * positions.
     */
    public static void scrollActivity(AbstractListActivity activity, int firstVisibleItem, int lastVisibleItem, int visibleCount, int totalItemCount) {
        activity.handleScroll(firstVisibleItem, lastVisibleItem, visibleCount, totalItemCount);
    }

    public static boolean setLoading(AbstractListActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static boolean isLoading(AbstractListActivity activity) {
        return activity.loading;
    }

    public static boolean setCanShowEnd(AbstractListActivity activity, boolean canShowEnd) {
        activity.canShowEnd = canShowEnd;
        return canShowEnd;
    }

    public static short getRequestOffset(AbstractListActivity activity) {
        return activity.requestOffset;
    }

    public ListView getActivityListView() {
        this.ensureListView();
        return this.listView;
    }

    /**
     * Created on first use and cached, so every caller gets the same listener instance.
     */
    protected View.OnTouchListener getTouchListener() {
        if (this.touchListener == null) {
            this.touchListener = new ListTouchListener(
                    this);
        }

        return this.touchListener;
    }

    /**
     * Created lazily once; subclasses may also assign keyListener directly because the field is
     * protected.
     */
    protected View.OnKeyListener getKeyListener() {
        if (this.keyListener == null) {
            this.keyListener = new ListKeyListener(
                    this);
        }

        return this.keyListener;
    }

    protected int getExtraCount() {
        return 0;
    }

    /**
     * Cached like the key listener; onContentChanged installs it only when isScrollEnabled returns
     * true.
     */
    protected AbsListView.OnScrollListener getScrollListener() {
        if (this.scrollListener == null) {
            this.scrollListener = new ListScrollListener(
                    this);
        }

        return this.scrollListener;
    }

    /**
     * Subclasses return false to keep onContentChanged from installing the paging scroll listener.
     */
    protected boolean isScrollEnabled() {
        return true;
    }

    /**
     * Locks on the activity and stores the adapter, so onContentChanged can attach it again to a
     * list view found later.
     */
    public void setAdapter(ListAdapter listAdapter) {
        synchronized (this) {
            this.ensureListView();
            this.adapter = listAdapter;
            this.listView.setAdapter(listAdapter);
        }
    }

    public void onListItemClick(ListView listView, View view, int position, long id) {
    }

    protected void onLoadMore(short pageOffset, int visibleCount) {
    }

    /**
     * Shows at most one toast, then posts LoadMoreTask 3000 ms later. Calls made while canShowEnd
     * is false show nothing. true selects the last-page message and false the first-page one.
     */
    public void showEndToast(boolean loadMore) {
        if (this.canShowEnd) {
            this.canShowEnd = false;
            this.uiHandler.postDelayed(new LoadMoreTask(this), ((long) 3000));
            if (loadMore) {
                LicenseUtil.showToast("已经是最后一页了");
                return;
            }

            LicenseUtil.showToast("已经是第一页了");
        }
    }

    protected void onLoadPrevious(short pageOffset, int visibleCount) {
    }

    /**
     * Throws when the layout lacks android.R.id.list. The stored adapter is reattached only on
     * later content changes, not the first one. refreshRunnable is posted on every call, so it
     * also runs after each setContentView.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View emptyView = this.findViewById(android.R.id.empty);
        this.listView = (ListView) this.findViewById(android.R.id.list);
        if (this.listView == null) {
            throw new RuntimeException(
                    "Your content must have a ListView or a HListView whose id attribute is \'android.R.id.list\' or \'R.id.HList\'");
        }

        if (emptyView != null && this.listView != null) {
            this.listView.setEmptyView(emptyView);
        }

        if (this.listView != null) {
            this.listView.setOnItemClickListener(this.itemClickListener);
        }

        if (this.isScrollEnabled() && this.listView != null) {
            this.listView.setOnScrollListener(this.getScrollListener());
        }

        if (this.initialized && this.listView != null) {
            this.setAdapter(this.adapter);
        }

        this.uiHandler.post(this.refreshRunnable);
        this.initialized = true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        this.ensureListView();
        super.onRestoreInstanceState(bundle);
    }
}
