/*
 * Private-message list adapter for the MessageSearch screen; it passes every list, slider and
 * fragment argument to PMListAdapter unchanged and only keeps a reference to the owning search
 * activity.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;

import com.quanorel.ingage.app.Fragment.MessageFragment;
import com.quanorel.ingage.app.activity.privateMessage.PMListAdapter;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class MessageSearchAdapter extends PMListAdapter
{
	final MessageSearch search;

	MessageSearchAdapter(MessageSearch search, Context context, int resourceViewId, ArrayList items, ManualListView list, ActivitySlider slider, MessageFragment activity) {
		super(context, resourceViewId, items, list, slider, activity);
		this.search = search;
	}
}
