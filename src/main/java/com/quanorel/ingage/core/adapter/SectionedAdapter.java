/*
 * Flattens several adapters into one list in which each section, in the order added, shows a
 * header row followed by its adapter's rows. Each lookup walks the sections in LinkedHashMap order
 * and subtracts each section's 1 + count until the position falls inside one. With A holding 2
 * items and B holding 3, position 0 is header A, 1-2 are A's items, 3 is header B, 4-6 are B's
 * items, and getCount is 7.
 */
package com.quanorel.ingage.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class SectionedAdapter extends BaseAdapter {
	public static final int TYPE_HEADER = 0;
	public final ArrayAdapter<String> headerAdapter;

	public final LinkedHashMap<String, Adapter> sections = new LinkedHashMap<String, Adapter>();

	protected ArrayAdapter<String> createHeaderAdapter(Context context,
			int layoutResId) {
		return new ArrayAdapter<String>(context, layoutResId);
	}

	public SectionedAdapter(Context context, int layoutResId) {
		this.headerAdapter = createHeaderAdapter(context, layoutResId);
	}

	/**
	 * A reused header replaces that section's adapter in its old place while headerAdapter gains
	 * another entry, so header indexes and sections stop matching.
	 */
	public void addSection(String header, Adapter adapter) {
		this.headerAdapter.add(header);
		this.sections.put(header, adapter);
	}

	public Object getItem(int paramInt) {
		Iterator<String> localIterator = this.sections.keySet().iterator();
		while (localIterator.hasNext()) {
			Object str = localIterator.next();
			Adapter adapter = this.sections.get(str);
			int i = 1 + adapter.getCount();
			// Position 0 inside a section is its header, so the header key string is returned
			// instead of an item.
			if (paramInt == 0) {
				return str;
			}
			if (paramInt < i) {
				return adapter.getItem(paramInt - 1);
			}
			paramInt -= i;
		}
		return null;
	}

	/**
	 * Returns the section adapter and its local position, or null for a header.
	 */
	public AdapterPosition getItemInfo(int position) {
		Iterator<String> localIterator = this.sections.keySet().iterator();
		while (localIterator.hasNext()) {
			Object str = localIterator.next();
			Adapter adapter = this.sections.get(str);
			int i = 1 + adapter.getCount();
			if (position == 0) {
				return null;
			} else {
				if (position < i) {
					return new AdapterPosition(adapter, position - 1);
				}
				position -= i;
			}
		}
		return null;
	}

	public static class AdapterPosition {
		public Adapter adapter;
		public int position;

		public AdapterPosition(Adapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}
	}

	public int getCount() {
		int cum = 0;
		for (Adapter adapter : this.sections.values()) {
			cum += 1 + adapter.getCount();
		}
		return cum;
	}

	public int getViewTypeCount() {
		super.getViewTypeCount();
		int count = 1;
		for (Adapter adapter : this.sections.values()) {
			count += adapter.getViewTypeCount();
		}
		return count;
	}

	/**
	 * Headers are type 0, and each section's types are shifted past those of earlier sections.
	 * With A having 1 type and B having 2, A's items are type 1, B's are 2 or 3, and
	 * getViewTypeCount returns 4.
	 */
	public int getItemViewType(int position) {
		int type = 1;
		for (Object localObject : this.sections.keySet()) {
			Adapter adapter = this.sections.get(localObject);
			int size = 1 + adapter.getCount();

			if (position == 0) {
				return TYPE_HEADER;
			}
			if (position < size) {
				return type + adapter.getItemViewType(position - 1);
			}
			position -= size;
			type += adapter.getViewTypeCount();
		}
		// -1 means the position lies past the last section.
		return -1;
	}

	public boolean isSectionEnabled() {
		return false;
	}

	public boolean isEnabled(int position) {
		return getItemViewType(position) != TYPE_HEADER;
	}

	/**
	 * The section counter picks the header text from headerAdapter by index, which relies on
	 * addSection adding to both collections in the same order.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = 0;
		for (Object sectionKey : this.sections.keySet()) {
			Adapter adapter = this.sections.get(sectionKey);
			int size = 1 + adapter.getCount();

			if (position == 0)
				return this.headerAdapter.getView(section, convertView, parent);
			if (position < size) {
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= size;
			section++;
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}
}
