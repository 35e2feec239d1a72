/*
 * Extends ImageListAdapter with one trailing footer row that shows the load state: a spinner while
 * loading, an error view with an optional retry listener, end-of-list text, or empty text naming
 * the list. getCount adds that row whenever the state is not idle, newView and bindView route
 * positions past the data to the footer views, and getItemViewType gives each footer state its own
 * type. notifyDataSetChanged goes through updateState, which returns to idle once data arrives
 * after empty or end. It also keeps a list of JsonElementTitle entries that is unique by id.
 */
package com.quanorel.ingage.core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

/**
 * 带ListView状态的Adapter 数据加载中显示loadingView 加载失败显示errorView 加载完毕显示endView 无数据显示emptyView
 * 
 * 子类需要实现
 * 
 * @see #createItemView(int, Object, ViewGroup, boolean)
 * @see #bindItemView(int, Object, View, boolean)
 * 
 * @param <Element>
 */
public abstract class ListStateAdapter<Element> extends ImageListAdapter<Element> {
    /**
     * One of the STATE_ constants; any value other than STATE_IDLE adds the footer row.
     */
    protected int state = STATE_IDLE;
    protected View errorView;
    protected View loadingView;
    protected View emptyView;
    protected View endView;
    protected TextView hintText;
    public static final int STATE_ERROR = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_IDLE = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_END = 4;
    private ListView listView;
    protected int listHeight = 0;
    protected View.OnClickListener footerClickListener;
    protected ArrayList<JsonElementTitle> titles = new ArrayList<JsonElementTitle>();
    protected boolean footerEnabled;

    /**
     * @param context
     * @param layoutRes
     * @param items
     */
    @SuppressWarnings("rawtypes")
    public ListStateAdapter(Context context, int layoutRes, ArrayList items) {
        super(context, layoutRes, items);

        // Each footer view is inflated once and reused for every footer row; empty and end share a
        // layout but are separate instances, so end can hide the image that empty shows.
        errorView = View.inflate(context, AppResources.LayoutResources.list_footer_error, null);
        loadingView = View.inflate(context, AppResources.LayoutResources.list_footer_loading, null);
        // Setting even a null listener makes a view clickable, so taps on these footers are
        // consumed without any action.
        loadingView.setOnClickListener(null);
        emptyView = View.inflate(context, AppResources.LayoutResources.list_footer_empty, null);
        emptyView.setOnClickListener(null);
        endView = View.inflate(context, AppResources.LayoutResources.list_footer_empty, null);
        endView.setOnClickListener(null);
        ImageView loadingImage = (ImageView) loadingView.findViewById(AppResources.ViewIds.loading_image);

        Animation loadAnimation = BaseActivity.getLoadingAnimation();

        loadingImage.startAnimation(loadAnimation);
        // Row types: data rows 0, loading 1, error 2, empty 3, end 4.
        setViewTypeCount(5);
        // Starts in loading, so a spinner row shows before any data arrives.
        setState(STATE_LOADING);
    }

    /**
     * Package-private so ItemClickHandler can read it at click time.
     */
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindItemClick(View view, Object item) {
        view.setOnClickListener(new ItemClickHandler(this, view, item));
    }

    public static interface ItemClickListener {

        public void onItemClick(View view, Object item);
    }

    /**
     * Inserted into the empty-list text by getEmptyText.
     */
    public abstract String getListName();

    @SuppressWarnings({"rawtypes"})
    public View getEmptyView() {
        return emptyView;
    }

    public View getEndView() {
        return endView;
    }

    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    /** A plain click listener given as the item listener is the footer's retry/load-more listener. */
    public void setItemClickListener(View.OnClickListener footerClickListener) {
        setFooterClickListener(footerClickListener);
    }

    @Override
    protected void bindView(int position, Element item, View view, boolean shouldClear) {
        // Positions past the data are the footer row; all four footer views are resized here
        // because a recycled footer is not rebuilt through getFooterView.
        if (items.size() > position) {
            bindItemView(position, item, view, shouldClear);

        } else {
            loadingView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
            emptyView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
            endView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
            errorView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
        }
    }

    /**
     * The ListView is looked up once from the hosting activity, and its height is used only while
     * there is no data, so the footer fills an empty list. With an 800 px list and no items the
     * result is 800; with any item, or an unmeasured list, it is -1, which is MATCH_PARENT.
     */
    public int computeFooterHeight() {
        if (listView == null) {
            if (context instanceof BaseActivity) {
                BaseActivity activity = ((BaseActivity) context);
                if (activity.getWindow() != null) {
                    listView = activity.getListView(this);
                }
            } else if (context instanceof BaseFragmentActivity) {
                BaseFragmentActivity activity = ((BaseFragmentActivity) context);
                if (activity.getWindow() != null) {
                    listView = activity.getListView(this);
                }
            }
        }

        if (listView != null) {
            listHeight = listView.getHeight();
        }

        if (this.getItems().size() != 0) {
            listHeight = 0;
        }

        return listHeight == 0 ? -1 : listHeight;
    }

    @Override
    public int getCount() {
        // Ten items in any non-idle state give 11 rows, the last being the footer.
        if (state == STATE_IDLE) {
            return super.getCount();
        } else {
            return super.getCount() + 1;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Never switches to empty by itself; checkEmpty or updateState(true) do that.
        updateState(false);
    }

    public int getDataCount() {
        return super.getCount();
    }

    public void updateState(boolean shouldShowEmpty) {
        // Data arriving while empty or end returns to idle and removes the footer; an empty list
        // becomes empty only when asked. Loading and error persist until setState changes them.
        if (getDataCount() > 0 && (state == STATE_EMPTY || state == STATE_END)) {
            state = STATE_IDLE;
        } else if (getItems() != null && getItems().isEmpty() && shouldShowEmpty) {
            state = STATE_EMPTY;
        }
        super.notifyDataSetChanged();
    }

    @SuppressWarnings({"rawtypes"})
    public void setState(int stat) {
        // Notifies once in idle, without the footer row, then again in the requested state. The
        // second pass runs updateState, so end or empty requested while data exists turns back to
        // idle at once: setState(STATE_END) with 5 items ends in STATE_IDLE.
        state = STATE_IDLE;
        notifyDataSetChanged();
        state = stat;
        // 没有数据时的错误状态按结束状态显示
        if (getItems().isEmpty() && stat == STATE_ERROR) {
            state = STATE_END;
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected View newView(int position, Element item, ViewGroup parent, boolean shouldClear) {
        // At or past the data size, the current state's footer view is returned instead of a new
        // row.
        if (items.size() > position) {
            return createItemView(position, item, parent, shouldClear);
        } else {
            return getFooterView();
        }
    }

    public int getState() {
        return state;
    }

    /** The list's scroll state: rows take taps and swipes only at 0, while the list is idle. */
    public int getListState() {
        return getScrollState();
    }

    @SuppressWarnings({"rawtypes"})
    protected View getFooterView() {
        View footerView = null;
        // Each case resizes its own footer; idle has no footer row and gives null.
        switch (state) {
        case STATE_ERROR:
            errorView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
            // The retry listener is attached only once one has been set.
            if (footerClickListener != null) {
                errorView.setOnClickListener(footerClickListener);
            }
            footerView = errorView;
            break;
        case STATE_LOADING:
            loadingView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
            ImageView loadingImage = (ImageView) loadingView.findViewById(AppResources.ViewIds.loading_image);
            Animation loadAnimation = BaseActivity.getLoadingAnimation();
            // The animation restarts each time the loading footer is handed out.
            loadingImage.startAnimation(loadAnimation);
            footerView = loadingView;
            break;
        case STATE_END:
            endView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
            endView.findViewById(AppResources.ViewIds.empty_image).setVisibility(View.GONE);
            TextView messageCount = (TextView) endView.findViewById(AppResources.ViewIds.message_count);
            if (messageCount != null) {
                messageCount.setVisibility(View.GONE);
            }
            ((TextView) endView.findViewById(AppResources.ViewIds.empty_text)).setText(AppResources.StringResources.list_end);
            footerView = endView;
            break;
        case STATE_EMPTY:
            emptyView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeFooterHeight()));
            emptyView.findViewById(AppResources.ViewIds.empty_image).setVisibility(View.VISIBLE);

            ((TextView) emptyView.findViewById(AppResources.ViewIds.empty_text)).setText(getEmptyText(context, this));

            footerView = emptyView;
            break;
        }
        return footerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Data rows are always type 0 here, whether or not they are enabled, replacing the base
        // class's enabled/disabled split.
        if (items.size() > position) {
            return 0;
        } else {
            if (STATE_LOADING == state) {
                return 1;
            } else if (state == STATE_ERROR) {
                return 2;
            } else if (STATE_EMPTY == state) {
                return 3;
            } else if (STATE_END == state) {
                return 4;
            }
            return 0;
        }
    }

    @SuppressWarnings("rawtypes")
    public boolean checkEmpty() {
        // Switches to empty only when there is no data, and reports whether it did.
        if (getItems().isEmpty()) {
            setState(ListStateAdapter.STATE_EMPTY);
            return true;
        }
        return false;
    }

    @Override
    public void execute() {
        // Also forgets the ListView found by computeFooterHeight.
        super.execute();
        listView = null;
    }

    public String getEmptyText(Context context, @SuppressWarnings("rawtypes") ListStateAdapter adapter) {
        String text = context.getString(AppResources.StringResources.list_empty);
        // The literal list_name in the string resource is replaced by the list's name, or removed
        // when the name is empty.
        text = text.replace("list_name", TextUtils.isEmpty(adapter.getListName()) ? "" : adapter.getListName());
        return text;
    }

    protected abstract View createItemView(int position, Element item, ViewGroup parent, boolean shouldClear);

    protected abstract void bindItemView(int position, Element item, View view, boolean shouldClear);

    public int getTitleCount() {

        return titles.size();
    }

    public ArrayList<JsonElementTitle> getTitles() {
        return titles;
    }

    public void addTitle(JsonElementTitle title) {
        // A title whose id matches an existing entry is not added again.
        for (JsonElementTitle jsonElementTitle : titles) {
            if (jsonElementTitle.id == title.id) {
                return;
            }
        }
        titles.add(title);
    }

    public void removeTitle(JsonElementTitle title) {
        JsonElementTitle titleTemp;
        // i-- rechecks the same index after a removal shifts the list, so every entry with that id
        // goes; the final remove then drops the given object if it is still present.
        for (int i = 0; i < titles.size(); i++) {
            titleTemp = titles.get(i);
            if (titleTemp.id == title.id) {
                titles.remove(titleTemp);
                i--;
            }
        }
        titles.remove(title);
    }

    /**
     * The same live list as getTitles; changes made by callers affect the adapter.
     */
    public ArrayList<JsonElementTitle> getAllTitles() {

        return titles;
    }

}
