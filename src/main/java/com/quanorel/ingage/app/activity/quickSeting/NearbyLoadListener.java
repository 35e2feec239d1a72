/*
 * Processes the nearby-terminals result for the NearAccount screen. On success it stores the
 * terminal list on the screen and links each terminal to a matching pending or same-day unsent
 * visit record from the local database. It then ranks each terminal by straight-line distance from
 * the position given at construction, sorts by that rank through DistanceComparator, and pushes
 * the list to both the adapter and the map. On error it only resets the adapter state.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

class NearbyLoadListener extends ResultHandler {
    final NearAccount nearAccount;
    final LatLng latLng;

    NearbyLoadListener(NearAccount nearAccount, Context ctx, LatLng ll) {
        super(ctx);
        this.nearAccount = nearAccount;
        latLng = ll;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonTerminals terminals = (JsonTerminals) result;
        nearAccount.terminals = terminals.terminals;

        // The pending record and the unsent list are read once, before the loop, so every terminal
        // is matched against the same snapshot of the local records.
        VisitRecordDatabase database = VisitRecordDatabase.getInstance(nearAccount);
        JsonVisitRecord pending = database.queryPendingRecord();
        ArrayList<JsonVisitRecord> unsentRecords = database.listUnsentRecords();
        // Both calendars are reused. today keeps the current time, while otherDay is reset to each
        // record's recordId, which is treated as epoch milliseconds.
        Calendar today = Calendar.getInstance();
        Calendar otherDay = Calendar.getInstance();
        DebugLog.logError("terminal", "" + nearAccount.terminals.size());
        for (int i = 0; i < nearAccount.terminals.size(); i++) {
            JsonTerminal terminal = nearAccount.terminals.get(i);
            if (pending != null) {

                // A pending record only changes a terminal that is still TYPE_0, so a type that is
                // already set is kept.
                if (pending.accountId == terminal.id && terminal.visitRecordType == JsonVisitRecord.TYPE_0) {
                    terminal.firstVisitRecordId = pending.recordId;
                    terminal.visitRecordType = JsonVisitRecord.TYPE_2;
                }
            }
            for (JsonVisitRecord record : unsentRecords) {
                otherDay.setTimeInMillis(record.recordId);
                // An unsent record counts only when it belongs to this terminal and its recordId
                // falls on the same year and day of year as now. The first such record ends the
                // scan, and it changes the terminal only if the pending step left it at TYPE_0, so
                // a pending match takes precedence.
                if (record.accountId == terminal.id && today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)
                        && today.get(Calendar.DAY_OF_YEAR) == otherDay.get(Calendar.DAY_OF_YEAR)) {
                    if (terminal.visitRecordType == JsonVisitRecord.TYPE_0) {
                        terminal.firstVisitRecordId = record.recordId;
                        terminal.visitRecordType = JsonVisitRecord.TYPE_1;
                        DebugLog.logError("localRecordId", "" + terminal.firstVisitRecordId);
                    }
                    break;
                }
            }

            LatLng destLatLng = new LatLng(terminal.latitude, terminal.longitude);

            float s = AMapUtils.calculateLineDistance(latLng, destLatLng);

            // The distance is truncated to an int rank, so 1234.7 becomes 1234, and the sort below
            // orders by this rank.
            terminal.rank = (int) s;
        }

        Collections.sort(nearAccount.terminals, new DistanceComparator(this));
        nearAccount.adapter.setItems(nearAccount.terminals);

        // An empty result sets adapter state 3 and switches the map to its terminal list, while a
        // non-empty one sets state 2. In both cases the map then receives the terminals and
        // refreshes its markers.
        if (nearAccount.terminals.isEmpty()) {
            nearAccount.adapter.setState(2 + 1);
            LabelUtils.makeLabelToast(nearAccount, LabelUtils.getLabelFromApp(R.string.no_account),
                    Toast.LENGTH_SHORT).show();
            nearAccount.map.showTerminalList();
        } else {
            nearAccount.adapter.setState(2);
        }
        nearAccount.map.setTerminals(nearAccount.terminals);
        nearAccount.map.refreshMarkers();
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void handleError(JsonElement result) {
        // The error path runs the empty onErrorHandled and then sets the same adapter state 2 that
        // a non-empty success uses.
        onErrorHandled();
        nearAccount.adapter.setState(2);
    }

}
