/*
 * Lists the leads of a shared pool under section headers and lets the user claim them.
 * JsonElementTitleHref entries are header rows, told apart by isEnabled. LeadClaimListener calls
 * claimLead, which runs an IpcResultTask on the hosting AsyncBaseActivity, and LeadClaimCallback
 * then marks the lead released, appends it to claimedItems and redraws. Lead rows also show the
 * company name and post, shortened with "..." when long, and each row gets a
 * LeadItemClickListener.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaLead;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPool;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPools;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

public class HighSeaLeadAdapter extends NameValueListAdapter<JsonElementTitle> {
    /**
     * Leads claimed through this adapter, in claim order; LeadClaimCallback appends to it and
     * sends it back as the activity result.
     */
    ArrayList<JsonElement> claimedItems = new ArrayList<JsonElement>();
    /**
     * Cast to AsyncBaseActivity by claimLead and by the callback, so claiming needs that activity
     * type.
     */
    Context activityContext;
    /**
     * Must be non-null with claimStatus 0 for claim buttons to show; its limitNum feeds the quota
     * toasts.
     */
    JsonHighSeaPool highSeaPool;
    private long usedQuota;
    private long quota;

    /**
     * Leaves highSeaPool null and both quotas 0. No claim button shows, and claimLead would only
     * toast account011.
     */
    public HighSeaLeadAdapter(Context context, int itemLayoutId,
                              ArrayList<JsonElementTitle> items) {
        super(context, itemLayoutId, items);
        this.activityContext = context;
        this.secondLayoutRes = R.layout.item_header;
        this.allEnabled = false;
    }

    public HighSeaLeadAdapter(Context context, int itemLayoutId,
                              ArrayList<JsonElementTitle> items, long usedQuota, long quota, final JsonHighSeaPool highSeaPool) {
        super(context, itemLayoutId, items);
        this.activityContext = context;
        this.secondLayoutRes = R.layout.item_header;
        this.allEnabled = false;
        this.highSeaPool = highSeaPool;
        this.usedQuota = usedQuota;
        this.quota = quota;
    }

    public ArrayList<JsonElement> getClaimedItems() {
        return claimedItems;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View view,
                                boolean title) {
        if (isEnabled(position)) {
            final JsonHighSeaLead jsonLead = (JsonHighSeaLead) item;
            LeadViewHolder holder = (LeadViewHolder) view.getTag();
            holder.lead = (JsonHighSeaLead) item;
            holder.nameView.setText(jsonLead.name);

            // Uses the same date and claim-count text as account rows, with the release reason
            // added after three spaces; releaseTimes 4 turns each "N" into "4".
            holder.timeView.setText(LabelUtils.getTemplateString(activityContext, R.string.create_at).replace("time", DateFormatUtils.formatMonthDaySlash(jsonLead.createdAt)) + " | " + LabelUtils.getTemplateString(activityContext, R.string.been_claimed).replace("N", jsonLead.releaseTimes + "") + "   " + jsonLead.releaseReason);
            if (highSeaPool != null && highSeaPool.claimStatus == 0) {
                holder.claimView.setVisibility(View.VISIBLE);
                if (jsonLead.isReleased) {
                    holder.claimView.setVisibility(View.GONE);
                    holder.claimedView.setVisibility(View.VISIBLE);
                } else {
                    holder.claimView.setVisibility(View.VISIBLE);
                    holder.claimedView.setVisibility(View.GONE);
                }
            } else {
                holder.claimView.setVisibility(View.GONE);
            }
            // The center line is reset to visible on each bind, then hidden when the company name
            // or post is empty or null, so a recycled row does not keep an old state.
            holder.centerLineView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(jsonLead.companyName)) {
                // long company names are cut to 8 characters
                String str = jsonLead.companyName;
                // Names longer than 9 characters keep their first 8 plus "...", so "ABCDEFGHIJ"
                // becomes "ABCDEFGH..."; a 9-character name stays whole.
                int length = 9;
                String substring;
                if (str.length() > length) {
                    substring = str.substring(0, length - 1) + "...";
                } else {
                    substring = str;
                }
                holder.companyNameView.setText(substring);
            } else {
                // For an empty or null name the view is set to that value, clearing any text left
                // from a recycled row.
                holder.companyNameView.setText(jsonLead.companyName);
                holder.centerLineView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(jsonLead.post)) {

                String str = jsonLead.post;
                // Posts longer than 6 characters keep their first 5 plus "...", so "ABCDEFG"
                // becomes "ABCDE..."; a 6-character post stays whole.
                int length = 6;
                String substring;
                if (str.length() > length) {
                    substring = str.substring(0, length - 1) + "...";
                } else {
                    substring = str;
                }
                holder.postView.setText(substring);

            } else {
                holder.postView.setText(jsonLead.post);
                holder.centerLineView.setVisibility(View.GONE);
            }

            // Rebound on each bind so the button claims the lead this view now shows.
            TouchUtils.setTouchHoldListener(holder.claimView, new LeadClaimListener(this, holder, jsonLead));
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) view.getTag();
            holder.titleView.setText(item.title);
        }
    }

    /**
     * Sends the claim only while usedQuota is greater than quota; otherwise it shows the
     * account011 toast. Both values come from the constructor and are not changed here. The
     * activity context must be an AsyncBaseActivity.
     */
    public void claimLead(final JsonHighSeaLead lead, TextView claimView, TextView claimedView) {

        if (usedQuota > quota) {
            // The request carries leadId and the user's token. The callback gets the lead object
            // so it can flag that same instance.
            Url url = new Url("/mobile/lead/claim.action");
            url.putLong("leadId", lead.id);
            ResponseHandler<JsonHighSeaPools> handler = new ResponseHandler<JsonHighSeaPools>(
                    JsonHighSeaPools.class);
            Request request = new Request(url, handler,
                    UserPrefs.loadUser().getToken(), 0);

            ((AsyncBaseActivity) this.activityContext).startAsync(
                    R.string.waiting, new IpcResultTask(request),
                    new LeadClaimCallback(this, this.activityContext, lead));
        } else {
            LabelUtils.makeResToast(this.activityContext, R.string.account011, 1).show();
        }
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item,
                                  ViewGroup parent, boolean isItem) {
        View view;
        // Lead rows get the main layout and a LeadViewHolder; header rows get the item_header
        // layout.
        if (isEnabled(position)) {
            view = inflateLayout(parent);
            view.setTag(new LeadViewHolder(view, (JsonHighSeaLead) item));
            return view;
        } else {
            view = inflateSecondLayout(parent);
            HeaderViewHolder holder = new HeaderViewHolder(view);
            view.setTag(holder);
            return view;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Positions past the end count as enabled; JsonElementTitleHref entries are the disabled
        // header rows.
        if (position >= items.size()) {
            return true;
        }
        return !(items.get(position) instanceof JsonElementTitleHref);
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(activityContext, R.string.lead);
    }

    private class HeaderViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Holds one lead row's views. The claim button's click listener is cleared because claiming
     * goes through the touch-hold listener, while the row itself gets a LeadItemClickListener.
     */
    class LeadViewHolder {
        JsonHighSeaLead lead;
        public TextView nameView;
        TextView companyNameView;
        TextView postView;
        View centerLineView;
        public TextView timeView;
        public TextView claimView;
        public TextView claimedView;

        public LeadViewHolder(View view, JsonHighSeaLead jsonHighSeaLead) {
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.companyNameView = (TextView) view.findViewById(R.id.companyName);
            this.postView = (TextView) view.findViewById(R.id.post);
            this.centerLineView = view.findViewById(R.id.center_line);
            this.timeView = (TextView) view.findViewById(R.id.time);
            this.claimView = (TextView) view.findViewById(R.id.claim);
            this.claimView.setOnClickListener(null);
            this.claimedView = (TextView) view.findViewById(R.id.claimed);
            view.setOnClickListener(new LeadItemClickListener(this, HighSeaLeadAdapter.this));
        }
    }
}
