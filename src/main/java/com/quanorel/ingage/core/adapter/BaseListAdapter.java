/*
 * Adapts a list of elements to list rows, with optional sections given as CountPosition ranges,
 * and leaves row creation and binding to subclasses through newView and bindView. getView looks up
 * the item (null past the end of the list), asks isEnabled, creates a view only when none is
 * recycled and then binds it. Sections feed isEnabled, getItemViewType and the SectionIndexer
 * methods: when header disabling is on, the first row of a section marked hasHeader counts as a
 * disabled header. execute releases the held context.
 */
package com.quanorel.ingage.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.quanorel.ingage.core.ipc.elements.CountPosition;
import com.quanorel.ingage.core.util.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * The Base List Adapter implements a general ListAdapter which could process sections and multiple
 * view types. Concrete implementations only deal with newView and bindView
 * <p>
 * 
 * 
 * @see #getSections()
 * @see #getPositionForSection(int)
 * @see #setSections(ArrayList)
 * @see #setSections(CountPosition[])
 * 
 * @param <Element>
 */
public abstract class BaseListAdapter<Element> extends BaseAdapter implements SectionIndexer, Task {
    /**
     * May be null; getCount, getItem and getItems treat null as an empty list.
     */
    protected List<Element> items;
    protected int secondLayoutRes;
    protected int layoutRes;
    /**
     * While true, isEnabled answers true for every row without looking at sections.
     */
    protected boolean allEnabled;
    public Context context;
    protected CountPosition[] sections;
    /**
     * One view type by default, two when multiViews is set; getItemViewType here returns 0 for
     * enabled rows and 1 for disabled ones.
     */
    protected int viewTypeCount = 1;

    public BaseListAdapter(Context context, int layoutRes, int secondLayoutRes, ArrayList<Element> items,
            boolean multiViews) {
        this.layoutRes = layoutRes;
        this.context = context;
        this.items = items;
        this.allEnabled = true;
        this.secondLayoutRes = secondLayoutRes;
        if (multiViews)
            setViewTypeCount(2);
    }

    public Context getContext() {
        return context;
    }

    public BaseListAdapter(Context context, int layoutRes, ArrayList<Element> items) {
        this(context, layoutRes, -1, items, false);
    }

    /**
     * Returns a new empty list when items is null, so anything added to that returned list is not
     * kept.
     */
    public List<Element> getItems() {
        return items == null ? new ArrayList<Element>() : items;
    }

    /**
     * Null clears sections and turns header disabling off; a non-null list is copied into an array
     * but allEnabled keeps its current value, so only the array overload turns header disabling
     * on.
     */
    public void setSections(ArrayList<CountPosition> sectionList) {
        if (sectionList == null) {
            sections = null;
            allEnabled = true;
            return;
        }
        sections = sectionList.toArray(new CountPosition[0]);
    }

    public void setSections(CountPosition[] sectionList) {
        sections = sectionList;
        allEnabled = sections == null;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return allEnabled;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled(int position) {
        if (allEnabled)
            return true;
        // Example: sections {start 0, end 4, header} and {start 5, end 9, header}: position 5
        // falls in section 1 whose start is 5, so it is disabled; position 6 is enabled; position
        // 12 matches no section (-1) and is enabled.
        int section = getSectionForPosition(position);
        // 分组的首项为组头时不可点击
        return section == -1 || !sections[section].hasHeader || getPositionForSection(section) != position;
    }

    public boolean isItemEnabled(int position) {
        return isEnabled(position);
    }

    @Override
    public int getPositionForSection(int section) {
        // When sections exist the index must be in range or the array access throws; -1 means
        // there are no sections.
        return sections == null ? -1 : sections[section].startPosition;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (this.sections != null) {
            CountPosition[] arrayOfCountPosition = this.sections;
            int count = arrayOfCountPosition.length;
            for (int i = 0; i < count; i++) {
                // The first section whose end reaches the position wins, so ranges must be in
                // ascending order; with ends 4 and 9, position 3 gives 0, position 7 gives 1 and
                // position 10 gives -1.
                if (arrayOfCountPosition[i].endPosition >= position)
                    return i;
            }
            return -1;
        } else
            return -1;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions at or past the data size get a null item, which lets subclasses render extra
        // rows after the data.
        Element item = position < items.size() ? getItem(position) : null;
        boolean enabled = isEnabled(position);
        // A recycled convertView comes back unchanged, so enabled only shapes newly created views;
        // bindView receives the flag every time.
        convertView = obtainView(position, item, convertView, parent, enabled);
        bindView(position, item, convertView, enabled);
        return convertView;
    }

    /**
     * Creates through newItemView, which always asks newView for an enabled view.
     */
    protected View obtainView(int position, Element item, View convertView, ViewGroup parent) {
        return convertView == null ? newItemView(position, item, parent) : convertView;
    }

    protected View obtainView(int position, Element item, View convertView, ViewGroup parent, boolean enabled) {
        return convertView == null ? newView(position, item, parent, enabled) : convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Disabled rows such as section headers get their own type so they are not recycled into
        // normal rows.
        return isEnabled(position) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    public void setViewTypeCount(int viewTypeCount) {
        this.viewTypeCount = viewTypeCount;
    }

    protected abstract View newView(int position, Element item, ViewGroup parent, boolean drawEnabled);

    protected View inflateLayout(ViewGroup parent) {
        return View.inflate(context, layoutRes, null);
    }

    protected View inflateSecondLayout(ViewGroup parent) {
        return View.inflate(context, secondLayoutRes, null);
    }

    protected View newItemView(int position, Element item, ViewGroup parent) {
        return newView(position, item, parent, true);
    }

    /**
     * 
     * @param position
     * @param item
     * @param convertView
     * @param enable
     *            是否可点击
     */
    protected abstract void bindView(int position, Element item, View convertView, boolean enable);

    public void setItems(ArrayList<Element> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItems(Element[] items) {
        if (items != null) {
            // Arrays.asList gives a fixed-size list backed by the array, so removeItem afterwards
            // throws UnsupportedOperationException; a null array leaves items and the list
            // unchanged.
            this.items = Arrays.asList(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public Element getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when earlier items are removed.
        return position;
    }

    public Element removeItem(int position) {
        Element item = items.remove(position);
        notifyDataSetChanged();
        return item;
    }

    /**
     * Drops the context; the inflate helpers use it, so call this only once the adapter is
     * finished.
     */
    @Override
    public void execute() {
        context = null;
    }

    public static Integer[] toIntegerArray(int arrayInt[]) {
        Integer arrayInteger[] = new Integer[arrayInt.length];
        for (int i = 0; i < arrayInt.length; i++)
            arrayInteger[i] = new Integer(arrayInt[i]);

        return arrayInteger;
    }
}
