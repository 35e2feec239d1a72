/*
 * Shows visit records in a list mixed with section header rows. Items that are
 * JsonElementTitleHref are headers: isEnabled reports them as disabled, and createItemView and
 * bindItemView use that same test to pick either the header layout with a TitleViewHolder or the
 * record layout with a VisitRecordViewHolder. The record holder fills the time lines, status icon
 * and member icon according to the record's status and opens a visit screen on tap. The member
 * icon opens a profile through VisitRecordProfileClickListener.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitDetailMain;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

public class VisitRecordAdapter extends ListStateAdapter<JsonElementTitle> {

    /**
     * Loaded once when the adapter is created; its credential signs every icon request, and its
     * icon is used for status 2 rows.
     */
    User currentUser = UserPrefs.loadUser();

    public VisitRecordAdapter(Context context, int layoutId,
                              ArrayList items) {
        super(context, layoutId, items);
        // Header rows inflate this layout through inflateSecondLayout.
        this.secondLayoutRes = R.layout.item_header_search;
        allEnabled = false;
    }

    @Override
    protected void bindItemView(int index, JsonElementTitle job, View view, boolean b) {
        // Uses the same isEnabled test as createItemView, so the tag cast matches the holder
        // created for this kind of row.
        if (isEnabled(index)) {
            VisitRecordViewHolder visitHolder = (VisitRecordViewHolder) view.getTag();
            visitHolder.bindRecord(job);
        } else {
            TitleViewHolder titleHolder = (TitleViewHolder) view.getTag();
            titleHolder.titleView.setText(job.title);
        }

    }

    @Override
    protected View createItemView(int index, JsonElementTitle job, ViewGroup parent, boolean b) {
        View ret;
        if (isEnabled(index)) {
            ret = inflateLayout(parent);
            ret.setTag(new VisitRecordViewHolder(ret));
        } else {
            ret = inflateSecondLayout(parent);
            ret.setTag(new TitleViewHolder(ret));
        }
        return ret;
    }

    @Override
    public String getListName() {
        return LabelUtils.getLabelFromApp(R.string.fmcg_visit_record);
    }

    // Header rows are not clickable
    @Override
    public boolean isEnabled(int position) {
        // Positions past the end of items count as enabled rows, so no out-of-range get is
        // attempted.
        if (position >= items.size()) {
            return true;
        }
        if (items.get(position) instanceof JsonElementTitleHref) {
            return false;
        }
        return true;
    }


    class VisitRecordViewHolder implements View.OnClickListener {
        ImageView memberIcon;
        TextView submitTimeView;
        TextView takeTimeView;
        TextView agentNameView;
        ImageView statusIcon;
        JsonVisitRecord record;

        public VisitRecordViewHolder(View view) {
            memberIcon = (ImageView) view.findViewById(R.id.visit_member_icon);
            submitTimeView = (TextView) view.findViewById(R.id.submit_time);
            takeTimeView = (TextView) view.findViewById(R.id.take_time);
            agentNameView = (TextView) view.findViewById(R.id.visit_record_agent_name);
            statusIcon = (ImageView) view.findViewById(R.id.submit_status_icon);
            view.setOnClickListener(this);
        }

        Context getAdapterContext() {
            return context;
        }

        /**
         * Visibility of the time views and the status icon is set on every bind because rows are
         * recycled; the status icon starts hidden, and only statuses 1 and 2 show it.
         */
        public void bindRecord(JsonElementTitle job) {
            this.record = (JsonVisitRecord) job;
            agentNameView.setText(record.accountName);

            statusIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(record.formatPeriodText())) {
                takeTimeView.setVisibility(View.VISIBLE);
                takeTimeView.setText(record.formatPeriodText());
            } else {
                takeTimeView.setVisibility(View.GONE);
            }
            // The check uses formatCreatedDate, but the text shown is the date-time label built
            // from createdAt.
            if (!TextUtils.isEmpty(record.formatCreatedDate())) {
                submitTimeView.setVisibility(View.VISIBLE);
                submitTimeView.setText(DateFormatUtils.formatDateTimeLabel(record.createdAt));
            } else {
                submitTimeView.setVisibility(View.GONE);
            }
            // Statuses 1 and 2 override the time lines set above: the submit line becomes a status
            // label and the period line is hidden.
            if (record.status == 1) {
                submitTimeView.setText(LabelUtils.getLabelFromApp(R.string.visit_record_new_alter));
                submitTimeView.setVisibility(View.VISIBLE);
                takeTimeView.setVisibility(View.GONE);

                statusIcon.setImageResource(R.drawable.submit_fail);
                statusIcon.setVisibility(View.VISIBLE);
            } else if (record.status == 2) {
                submitTimeView.setText(LabelUtils.getLabelFromApp(R.string.visit_record_new_runing_alter));
                submitTimeView.setVisibility(View.VISIBLE);
                takeTimeView.setVisibility(View.GONE);
                statusIcon.setImageResource(R.drawable.visit_runing);
                statusIcon.setVisibility(View.VISIBLE);

                // Status 2 rows show the current user's own icon rather than the record creator's.
                ImageRequest job2 = new ImageRequest(0, currentUser.getIcon(), currentUser.getCredential());
                bindImageTag(memberIcon, job2);
            }
            // Status 0 rows show the creator's icon when one is set; for other statuses, or an
            // empty icon, no image request is bound here.
            if (record.status == 0 && !TextUtils.isEmpty(record.createdBy.icon)) {
                ImageRequest req = new ImageRequest(0, record.createdBy.icon, currentUser.getCredential());
                bindImageTag(memberIcon, req);
            }
            // The listener reads holder.record when tapped, so it follows whatever record this
            // holder last bound.
            memberIcon.setOnClickListener(new VisitRecordProfileClickListener(this));
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            Intent i = new Intent();
            // Status 1 opens the detail screen flagged as finished but not submitted, with the
            // account name; status 2 reopens the running visit screen; any other status opens the
            // plain detail screen. Each carries the record id.
            if (record.status == 1) {
                i.setClass(context, VisitDetailMain.class);
                i.putExtra("visit_finish_no_submit", true);
                i.putExtra("name", record.accountName);
                i.putExtra("visitRecordId", record.recordId);
            } else if (record.status == 2) {
                i.setClass(context, VisitMain.class);
                i.putExtra("visit_finish_running", true);
                i.putExtra("visitRecordId", record.recordId);
            } else {
                i.setClass(context, VisitDetailMain.class);
                i.putExtra("visitRecordId", record.recordId);
            }

            // The screen starts for result with request code 113 only when the context is one of
            // these two activity types; with any other context nothing is launched.
            if (context instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) context).startActivityForResult(i, 113);
            } else if (context instanceof ScrollActivity) {
                ((ScrollActivity) context).startActivityForResult(i, 113);
            }
        }
    }

    /**
     * Caches the header row's title view.
     */
    private class TitleViewHolder {
        public TitleViewHolder(View v) {
            titleView = (TextView) v.findViewById(R.id.title);
        }

        public TextView titleView;
    }
}
