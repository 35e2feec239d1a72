/*
 * Collects private messages for the fragment, either from the database or from the static cache,
 * then posts them to the UI thread as a MergeMessagesTask. It bumps pendingCount first and sets
 * hasMore on the database path. It posts nothing if the fragment is detached.
 */
package com.quanorel.ingage.app.Fragment;

import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.ArrayList;

class LoadMessagesTask implements Runnable {
    final MessageFragment fragment;

    LoadMessagesTask(final MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            ++fragment.pendingCount;
            final FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                final ArrayList list = new ArrayList();
                // The cached messages are only taken when nothing is loaded yet and they belong to the current user
                if (fragment.pmItems != null && !fragment.pmItems.isEmpty()
                        || PrivateMessageDbHelper.cachedPms == null
                        || PrivateMessageDbHelper.cachedPms.isEmpty()
                        || !PrivateMessageDbHelper.cachedPms.get(0).members.contains("" + UserPrefs.loadUser().getUid())) {
                    final PrivateMessageDbHelper privateMessageDbHelper = new PrivateMessageDbHelper(activity);
                    // Loads the page that starts at the fragment's first pending id; the helper
                    // opened above is only used for the older-message check.
                    list.addAll(PrivateMessageDbHelper.loadPmList(fragment.findFirstPendingId(fragment.pmItems), activity, false));
                    final ArrayList pmItems = new ArrayList();
                    pmItems.addAll(list);
                    // The oldest id comes from the new page, or from the already loaded list when
                    // the page is empty, and hasMore records whether anything older than that id
                    // is stored.
                    final long lastId = fragment.getLastItemId(list.isEmpty() ? fragment.pmItems : pmItems);
                    fragment.hasMore = PrivateMessageDbHelper.hasPmOlderThan(privateMessageDbHelper.getWritableDatabase(), lastId);
                    privateMessageDbHelper.close();
                } else {
                    list.addAll(PrivateMessageDbHelper.cachedPms);
                    // Clearing the shared cache lets it feed at most one load.
                    PrivateMessageDbHelper.cachedPms.clear();
                }
                activity.runOnUiThread(new MergeMessagesTask(this, list));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            final FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // On failure an empty list still goes to the merge step, so the UI leaves its
                // loading state.
                activity.runOnUiThread(new MergeMessagesTask(this, new ArrayList()));
            }
        }
    }
}
