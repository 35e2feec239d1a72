/*
 * Applies the nearby-terminals reply to the home fragment. It replaces the fragment's terminal
 * list and marks each terminal with today's local visit state from VisitRecordDatabase. It then
 * computes each terminal's distance from the location that triggered the request and sorts the
 * list. Finally it pushes the result to both the list adapter and the map markers. When the list
 * is empty while the right tab is showing, it also shows an alert whose button sends the user back
 * to the left tab.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

class NearbyTerminalsCallback extends ResultHandler {
    final FmcgHomeFragment home;
    final LatLng origin;

    NearbyTerminalsCallback(FmcgHomeFragment home, Context context, LatLng origin) {
        super(context);
        this.home = home;
        this.origin = origin;
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void handleError(JsonElement error) {
        onErrorHandled();
    }

    @Override
    protected void onSuccess(JsonElement data) {
        JsonTerminals terminals = (JsonTerminals) data;
        // Replaces the fragment's list outright; no terminals from earlier replies are kept.
        home.terminals = terminals.terminals;

        // The alert shows only when the nearby tab is the one being viewed. Its button runs
        // TabResetClickListener, which sets tabIndex to 0.
        if (home.terminals.isEmpty() && home.tabIndex == 1 /* rightTabIndex */) {
            UiHelper.showAlertDialog(home.getActivity(), LabelUtils.getLabelFromApp(R.string.dialog_hint), LabelUtils.getLabelFromApp(R.string.no_terminals), LabelUtils.getLabelFromApp(R.string.confirm), new TabResetClickListener(this));
        }

        VisitRecordDatabase visitRecordDatabase = VisitRecordDatabase.getInstance(home.getActivity());
        JsonVisitRecord lastPendingRecord = visitRecordDatabase.queryPendingRecord();
        ArrayList<JsonVisitRecord> localRecords = visitRecordDatabase.listUnsentRecords();

        Calendar now = Calendar.getInstance();
        Calendar localRecordCal = Calendar.getInstance();
        DebugLog.logError("terminal", "" + home.terminals.size());
        for (int i = 0; i < home.terminals.size(); i++) {
            JsonTerminal item = home.terminals.get(i);
            // The pending record is matched by account alone, with no check that it was created
            // today, and only a terminal still at STATUS_NONE is marked pending.
            if (lastPendingRecord != null) {
                if (lastPendingRecord.accountId == item.id &&
                        item.visitRecordType == JsonVisitRecord.STATUS_NONE) {
                    item.firstVisitRecordId = lastPendingRecord.recordId;
                    item.visitRecordType = JsonVisitRecord.STATUS_PENDING;

                }
            }
            // Unsent records count only when created today (the record id read as a time in
            // milliseconds) and for this terminal's account. The first such record stops the loop,
            // and it sets the state only if the pending check left it at STATUS_NONE.
            for (JsonVisitRecord record : localRecords) {
                localRecordCal.setTimeInMillis(record.recordId);

                if (record.accountId == item.id &&
                        now.get(Calendar.YEAR) == localRecordCal.get(Calendar.YEAR) &&
                        now.get(Calendar.DAY_OF_YEAR) == localRecordCal.get(Calendar.DAY_OF_YEAR)) {
                    if (item.visitRecordType == JsonVisitRecord.STATUS_NONE) {
                        item.firstVisitRecordId = record.recordId;
                        item.visitRecordType = JsonVisitRecord.STATUS_UNSENT;
                        DebugLog.logError("localRecordId", "" + item.firstVisitRecordId);
                    }
                    break;
                }
            }

            LatLng itemLocation = new LatLng(item.latitude, item.longitude);
            // rank is the straight-line distance from the request origin, truncated to an int by
            // the cast.
            item.rank = (int) AMapUtils.calculateLineDistance(origin, itemLocation);
        }
        // Sorting happens after every rank is set, because TerminalComparator is given this
        // callback and the freshly ranked list.
        Collections.sort(home.terminals, new TerminalComparator(this));
        // Needed because the adapter still holds the list it was built with, not the new one just
        // assigned.
        home.terminalAdapter.setItems(home.terminals);

        if (home.terminals.isEmpty()) {
            home.terminalAdapter.setState(3);
        } else {
            home.terminalAdapter.setState(2);
        }

        // The map receives the same sorted, marked list before its markers are redrawn.
        home.circumStoreMap.setTerminals(home.terminals);
        home.circumStoreMap.refreshMarkers();
    }
}
