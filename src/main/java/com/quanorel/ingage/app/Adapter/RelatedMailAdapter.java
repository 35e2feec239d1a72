/*
 * List adapter for related-mail rows that can be swiped left to reveal a relevance action. Each
 * row keeps a MailHolder in its tag. Binding fills in the subject and receive date and sets open
 * or closed margins from the mail's showing flag, which MailSwipeListener updates. Tapping the
 * relevance text passes the mail's id and subject to onRelate on the context. Footer state views
 * are sized to computeFooterHeight().
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFZRelationEmail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.opportunity.OpportunityRelatedMail;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class RelatedMailAdapter extends NameValueListAdapter<JsonElementTitle> {
    public ManualListView listView;
    /**
     * Press and release coordinates written by MailSwipeListener. All rows share them, since one
     * gesture is tracked at a time.
     */
    float downX = 0;
    float upX = 0;

    float downY = 0;
    float upY = 0;

    public RelatedMailAdapter(Context context, int resource, ArrayList<JsonElementTitle> objects, ManualListView listView) {
        super(context, resource, objects);
        this.listView = listView;
        errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
    }

    @Override
    public String getListName() {
        return null;
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean empty) {
        View convertView = inflateLayout(parent);
        convertView.setTag(new MailHolder(convertView));
        return convertView;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View convertView, boolean empty) {

        MailHolder holder = (MailHolder) convertView.getTag();
        // Each item is cast to JsonFZRelationEmail; any other element type throws
        // ClassCastException.
        holder.mail = (JsonFZRelationEmail) item;
        holder.bind(holder.mail);

    }

    @Override
    protected void bindView(final int position, final JsonElementTitle item, final View convertView, boolean empty) {
        super.bindView(position, item, convertView, empty);
        // For positions past the last item, the loading, empty, end and error views are sized to
        // the computed height each time they are bound.
        if (items.size() <= position) {
            loadingView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, computeFooterHeight()
            ));

            emptyView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, computeFooterHeight()
            ));

            endView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, computeFooterHeight()
            ));
            errorView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, computeFooterHeight()
            ));
        }
    }

    class MailHolder implements View.OnClickListener {

        /**
         * Gives MailSwipeListener access to this adapter's coordinates, context and items.
         */
        final RelatedMailAdapter adapter = RelatedMailAdapter.this;

        public JsonFZRelationEmail mail;
        public LinearLayout layoutMail;
        public TextView nameText;
        public TextView timeText;
        public TextView relevanceText;

        MailHolder(View item) {
            layoutMail = (LinearLayout) item.findViewById(R.id.layout_mail);
            nameText = (TextView) layoutMail.findViewById(R.id.text_name);
            timeText = (TextView) layoutMail.findViewById(R.id.text_time);
            relevanceText = (TextView) item.findViewById(R.id.text_relevance_to_opp);
            // Only the relevance text takes clicks; swipes are caught on the mail layout.
            relevanceText.setOnClickListener(this);
            // Created once per holder, and holders are reused along with their views.
            layoutMail.setOnTouchListener(new MailSwipeListener(this, RelatedMailAdapter.this));

        }

        public void bind(JsonFZRelationEmail mail) {
            nameText.setText(mail.emailSubjectName);
            timeText.setText(mail.receiveDate);
            // Margins are set in both branches because views are recycled; otherwise a row last
            // shown open would keep its negative offset.
            if (mail.showing) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutMail.getLayoutParams();
                // Example: if dp_80 resolves to 240 px, both views shift 240 px to the left.
                lp.setMargins(-context.getResources().getDimensionPixelSize(R.dimen.dp_80), 0, 0, 0);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) relevanceText.getLayoutParams();
                lp2.setMargins(-context.getResources().getDimensionPixelSize(R.dimen.dp_80), 0, 0, 0);
                layoutMail.setLayoutParams(lp);
                relevanceText.setLayoutParams(lp2);
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutMail.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) relevanceText.getLayoutParams();
                lp2.setMargins(0, 0, 0, 0);
                layoutMail.setLayoutParams(lp);
                relevanceText.setLayoutParams(lp2);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // The adapter's context is cast to OpportunityRelatedMail; mail is the item last bound
            // to this row.
            switch (v.getId()) {
                case R.id.text_relevance_to_opp:
                    ((OpportunityRelatedMail) context).onRelate(mail.emailId, mail.emailSubjectName);
                    break;
            }

        }

    }

    /**
     * Relate callback with the mail id and subject. The click handler calls onRelate on the
     * OpportunityRelatedMail context directly, not through this type.
     */
    public interface MailRelateCallback {
        void onRelate(String emailId, String subject);
    }

}
