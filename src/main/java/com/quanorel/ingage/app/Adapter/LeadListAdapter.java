/*
 * Shows sales leads mixed with section title rows and handles taps on them. A position is a lead
 * row only when isEnabled finds a JsonLead there. Both createItemView and bindItemView use that
 * same test, so a view's tag is a LeadViewHolder for leads and a TitleViewHolder for titles. Three
 * public flags pick what a row tap does: return the lead as the activity result, toggle its flag
 * for multi-selection, or open the lead's main screen. refreshSelection writes the count of titles
 * into views found in the hosting Activity. The context is cast to Activity throughout.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.activity.others.SearchSelectParent;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.List;

public class LeadListAdapter extends NameValueListAdapter<JsonElementTitle> {
    /**
     * When true, tapping a lead sets it as the RESULT_OK data under "chosen_object" and finishes
     * the activity. This takes priority over multiChoice.
     */
    public boolean                         returnResult      = false;
    /**
     * When true, taps toggle a lead's flagged state instead of opening it, and rows show a check
     * icon rather than a call icon.
     */
    public boolean                         multiChoice       = false;
    /**
     * When true, leads with no mobile number are drawn in grey, the call icon is hidden, and a
     * SearchSelectParent host ignores taps on them.
     */
    public boolean                         disableUnreachable= false;
    /**
     * Supplies the status and high-sea name tables. While it is null, both labels resolve to empty
     * and are hidden.
     */
    JsonLeads                           leads;

    public LeadListAdapter(Context context, int resource, ArrayList<JsonElementTitle> list) {
        super(context, resource, list);
        // Title rows are inflated from this second layout by inflateSecondLayout in
        // createItemView.
        secondLayoutRes = R.layout.item_header_search;
        allEnabled = false;
    }

    public void setLeads(JsonLeads leads) {
        this.leads = leads;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View view, boolean isScrolling) {
        // Lead rows and title rows use different holders. The cast below is valid only because
        // createItemView picked the layout with this same isEnabled test.
        if (isEnabled(position)) {
            JsonLead lead = (JsonLead) item;
            LeadViewHolder holder = (LeadViewHolder) view.getTag();
            holder.lead = lead;
            // Names longer than 9 characters are cut to their first 8 plus "...". A 10-character
            // name shows 8 characters and "...", while a 9-character name is shown whole.
            holder.nameView.setText(lead.name.length() > 9 ? lead.name.substring(0, 8) + "..." : lead.name);
            // Both colors are set on every bind so a recycled view never keeps the grey from a
            // previous lead.
            if(TextUtils.isEmpty(lead.mobile) && disableUnreachable){
                holder.nameView.setTextColor(Color.parseColor("#FFCFCFCF"));
            }else {
                holder.nameView.setTextColor(Color.parseColor("#FF333333"));
            }

            if (lead.isNew) {
                holder.newIcon.setVisibility(View.VISIBLE);
            } else {
                holder.newIcon.setVisibility(View.GONE);
            }

            // The template is filled by replacing the word "status". A status name "Open" becomes
            // "[Open] ". An empty name hides the view instead.
            String status = leads == null ? "" : lead.getStatusName(leads.statusNames);
            if (!TextUtils.isEmpty(status)) {
                status = "[status] ".replace("status", status);
                holder.statusView.setText(status);
                holder.statusView.setVisibility(View.VISIBLE);
            } else {
                holder.statusView.setVisibility(View.GONE);
            }
            String highSeaStatusName = leads == null ? "" : lead.getHighSeaStatusName(leads.highSeaStatusNames);
            holder.highSeaStatusView.setText(highSeaStatusName);
            holder.commentView.setText(lead.getRecycleCountdownText());

            // With no high-sea name, both the label's parent and highSeaContent are hidden.
            // Otherwise the separator between the label and the countdown appears only when the
            // countdown text set just above is non-empty.
            if (TextUtils.isEmpty(highSeaStatusName)) {
                ((View) holder.highSeaStatusView.getParent())
                        .setVisibility(View.GONE);
                holder.highSeaContent.setVisibility(View.GONE);
            } else {
                holder.highSeaContent.setVisibility(View.VISIBLE);
                ((View) holder.highSeaStatusView.getParent())
                        .setVisibility(View.VISIBLE);

                if(TextUtils.isEmpty(holder.commentView.getText())){
                    holder.bottomCenterLine.setVisibility(View.GONE);
                }else{
                    holder.bottomCenterLine.setVisibility(View.VISIBLE);
                }
            }



            // getStatusIcon returns -1 when the lead has no icon; any other value is used as a
            // drawable resource id.
            int statusIcon = lead.getStatusIcon();
            if(statusIcon != -1){
                holder.accountStatusIcon.setVisibility(View.VISIBLE);
                holder.accountStatusIcon.setImageResource(statusIcon);
            }else{
                holder.accountStatusIcon.setVisibility(View.GONE);
            }

            if(lead.isExpiringSoon()){
                holder.commentView.setTextColor(Color.parseColor("#FFEE0B0B"));
            }else {
                holder.commentView.setTextColor(Color.parseColor("#FF999999"));
            }
            // Forces the countdown text to full width on every bind, overriding the width from the
            // layout.
            ViewGroup.LayoutParams params1=holder.commentView.getLayoutParams();
            params1.width=ViewGroup.LayoutParams.MATCH_PARENT;
            holder.commentView.setLayoutParams(params1);

            // The center line is made visible first, then hidden if either the company or the post
            // is empty. Without the reset, a recycled row would keep it hidden.
            holder.centerLine.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(lead.companyName)) {
                // Uses the same 9/8 cut as the name. The post below uses a shorter rule: more than
                // 6 characters keeps the first 5 plus "...".
                String companyName = lead.companyName.length() > 9 ? lead.companyName.substring(0, 8) + "..." : lead.companyName;
                holder.companyView.setText(companyName);
            } else {
                holder.companyView.setText(lead.companyName);
                holder.centerLine.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(lead.post)) {
                String post = lead.post.length() > 6 ? lead.post.substring(0, 5) + "..." : lead.post;
                holder.postView.setText(post);
            } else {
                holder.postView.setText(lead.post);
                holder.centerLine.setVisibility(View.GONE);

            }
            // Hides the bottom divider when the next row is a section title, so no line sits above
            // a header. The last lead row and rows before another lead keep it.
            if (position + 1 < getDataCount() && !isEnabled(position + 1)) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not a
            // number exists. The lead is stored as the icon's tag.
            if(TextUtils.isEmpty(lead.mobile)){
                holder.callIcon.setVisibility(View.INVISIBLE);
            }else{
                holder.callIcon.setVisibility(View.VISIBLE);
                holder.callIcon.setTag(lead);
            }

            // The check icon mirrors the flagged state. It is hidden for leads without a mobile
            // number because onClick only toggles leads that have one.
            if (multiChoice) {
                holder.checkedIcon.setImageResource(lead.flagged ? R.drawable.login_agree : R.drawable.send_sms_blank);
                if(TextUtils.isEmpty(lead.mobile)){
                    holder.checkedIcon.setVisibility(View.GONE);
                }else {
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                }
                holder.callIcon.setVisibility(View.GONE);
            } else {
                holder.checkedIcon.setVisibility(View.GONE);
            }
            // Applied last so it overrides the visibility chosen above: in any of the three modes
            // the call icon is never shown.
            if (returnResult || multiChoice || disableUnreachable) {
                holder.callIcon.setVisibility(View.GONE);
            }
        } else {
            ((TitleViewHolder) view.getTag()).titleView.setText(item.title);
        }
    }

    /**
     * After the base class records the title, every listed lead with the same id is flagged, so
     * its check icon shows as selected on the redraw triggered below.
     */
    @Override
    public void addTitle(JsonElementTitle item) {
        super.addTitle(item);
        for (JsonElementTitle e : getItems()) {
            if (e instanceof JsonLead && e.id == item.id) {
                ((JsonLead) e).flagged = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    /**
     * Reads the selection size from titles and updates views looked up in the hosting Activity.
     * Views that are not found are skipped. Every "N" in the template string is replaced by the
     * count, so 3 selections turn "N" into "3".
     */
    public void refreshSelection() {
        int count = titles.size();
        View selectedView = ((Activity) context).findViewById(R.id.selected);
        if (selectedView != null) {
            TextView textView = (TextView) selectedView.findViewById(R.id.selected_text);
            if (textView != null) {
                textView.setText(LabelUtils.getTemplateString(context, R.string.lead_sms_selected).replace("N", count + ""));
                // Tapping the selected bar opens the selection list only when something is
                // selected; at zero its listener is cleared and the arrow hidden.
                if (count > 0) {
                    selectedView.setOnClickListener(new LeadMultiSelectClickListener(this));
                    ((Activity) context).findViewById(R.id.object_arrow)
                            .setVisibility(View.VISIBLE);
                } else {
                    selectedView.setOnClickListener(null);
                    ((Activity) context).findViewById(R.id.object_arrow)
                            .setVisibility(View.GONE);
                }
            }

        }
        // The confirm button is enabled exactly when the count is above zero.
        TextView textView = (TextView) ((Activity) context).findViewById(R.id.confirm);
        if (textView != null) {
            if (count > 0) {
                textView.setEnabled(true);
            } else {
                textView.setEnabled(false);
            }
        }


        if (context instanceof MultiSelectedList) {
            ((MultiSelectedList) context).setTitle(titles.size());
        }
    }
    /**
     * Positions at or past the end of items, and any non-lead element, count as title rows. No
     * index error occurs for an out-of-range position.
     */
    @Override
    public boolean isEnabled(int position) {
        return position < items.size() && (items.get(position) instanceof JsonLead);
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean isLast) {
        View view;
        if (isEnabled(position)) {
            view = inflateLayout(parent);
            LeadViewHolder holder = new LeadViewHolder(view);
            view.setTag(holder);
        } else {
            view = inflateSecondLayout(parent);
            TitleViewHolder holder = new TitleViewHolder(view);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.lead);
    }

    private class TitleViewHolder {
        public TextView titleView;

        public TitleViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Holds one lead row's views and the lead last bound to them. It is also the click listener
     * for both the whole row and its call icon, and onClick tells them apart by view id.
     */
    public class LeadViewHolder implements android.view.View.OnClickListener {
        // enclosing adapter, reached by the call and SMS listeners
        final LeadListAdapter        owner             = LeadListAdapter.this;
        TextView                     nameView;
        TextView                     companyView;
        TextView                     postView;
        TextView                     statusView;
        ImageView                    bottomLine;
        ImageView checkedIcon;
        View                         centerLine;
        ImageView                     callIcon;
        JsonLead                    lead;
        ImageView                     newIcon;
        TextView commentView;
        ImageView accountStatusIcon;
        View highSeaContent;
        View bottomCenterLine;
        TextView highSeaStatusView;



        
        List<String>                 labels            = new ArrayList<String>();
        List<Integer>                colors            = new ArrayList<Integer>();
        List<View.OnClickListener>   actionListeners   = new ArrayList<View.OnClickListener>();
        /**
         * Built once per holder. They read holder.lead when clicked, so they act on whichever lead
         * was bound most recently.
         */
        View.OnClickListener         callListener      = new LeadCallClickListener(this);
        View.OnClickListener         smsListener       = new SmsClickListener(this);

        public LeadViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            companyView = (TextView) view.findViewById(R.id.companyName);
            postView = (TextView) view.findViewById(R.id.post);
            statusView = (TextView) view.findViewById(R.id.status);
            bottomLine = (ImageView) view.findViewById(R.id.bottom_line);
            checkedIcon = (ImageView) view.findViewById(R.id.is_checked);
            centerLine = view.findViewById(R.id.center_line);
            callIcon = (ImageView) view.findViewById(R.id.call);
            callIcon.setOnClickListener(this);
            newIcon = (ImageView) view.findViewById(R.id.new_icon);
            commentView = (TextView) view.findViewById(R.id.comment);
            accountStatusIcon = (ImageView) view.findViewById(R.id.account_status);
            highSeaContent = view.findViewById(R.id.high_sea_content);
            bottomCenterLine = view.findViewById(R.id.bottom_center_line);
            highSeaStatusView = (TextView) view.findViewById(R.id.high_sea_status);

            view.setOnClickListener(this);

        }
        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            // Shows the bottom dialog found in the Activity layout with a single button labelled
            // with the call text plus the number, wired to callListener. The dialog view must
            // exist in that layout.
            if (view.getId() == R.id.call) {
                Activity activity = ((Activity) context);
                IosBottomDialog menu = (IosBottomDialog) activity.findViewById(R.id.ios_bottom_dialog);
                menu.setButtons(new String[]{ LabelUtils.getTemplateString(activity,R.string.call_up) + lead.mobile}, new int[]{
                                Color.parseColor("#FF2898E0") }, new View.OnClickListener[]{ callListener });
                menu.setVisibility(View.VISIBLE);
            } else {
                // The row view's tag is this holder, set in createItemView, so this is the lead
                // currently bound to the row.
                JsonLead clickedLead = ((LeadViewHolder) view.getTag()).lead;
                // In a SearchSelectParent host, unreachable leads are ignored when
                // disableUnreachable is set. If onElementSelected returns true, selectElement is
                // not called. Either returning true ends the handling here.
                if (context instanceof SearchSelectParent) {
                    if(TextUtils.isEmpty(clickedLead.mobile) && disableUnreachable){
                        return ;
                    }
                    SearchSelectParent parent = (SearchSelectParent) context;
                    if (parent.onElementSelected(clickedLead) || parent.selectElement(clickedLead)) {
                        return;
                    }
                }
                JsonLead item = clickedLead;
                // Precedence is returnResult, then multiChoice, then opening the lead.
                if (returnResult) {
                    Intent chosenIntent = new Intent();
                    chosenIntent.putExtra("chosen_object", item);
                    ((Activity) context).setResult(Activity.RESULT_OK, chosenIntent);
                    ((Activity) context).finish();
                }else if(multiChoice){
                    // Only leads with a mobile number can be toggled. The icon is updated in
                    // place, with no data-set change notification.
                    if(!TextUtils.isEmpty(clickedLead.mobile)){
                        if(clickedLead.flagged){
                            clickedLead.flagged = false;
                        }else {
                            clickedLead.flagged = true;
                        }
                        checkedIcon.setImageResource(lead.flagged ? R.drawable.login_agree : R.drawable.send_sms_blank);
                    }
                }else {
                    ObjectMain.startObjectMain(LeadListAdapter.this.context, lead);
                }
            }
        }
    }

}
