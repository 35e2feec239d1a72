/*
 * Lists the accounts of a shared pool under section headers and lets the user claim them one at a
 * time. Entries that are JsonElementTitleHref are header rows; isEnabled tells them apart, and
 * createItemView and bindItemView both branch on it to pick the holder type. A claim runs from
 * AccountClaimListener into claimAccount, which starts an IpcResultTask on the hosting
 * AsyncBaseActivity. AccountClaimCallback then marks the account released, appends it to
 * claimedItems and redraws. claimedItems, activityContext and highSeaPool are package-visible
 * because that callback reads and changes them.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaAccount;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaAccounts;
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

public class HighSeaAccountAdapter extends NameValueListAdapter<JsonElementTitle> {
    /**
     * Accounts claimed through this adapter, in claim order; AccountClaimCallback appends to it
     * and sends it back as the activity result.
     */
    ArrayList<JsonElement> claimedItems = new ArrayList<JsonElement>();
    /**
     * Must be an AsyncBaseActivity for claiming, since claimAccount and the callback both cast it.
     */
    Context activityContext;
    /**
     * The claim button shows only when this is non-null with claimStatus 0; the callback also
     * reads its limitNum for quota toasts.
     */
    JsonHighSeaPool highSeaPool;
    /**
     * usedQuota and quota are set only by the first constructor and are compared in claimAccount.
     */
    private long usedQuota;
    private long quota;

    public HighSeaAccountAdapter(Context context, int itemLayoutId,
                                 ArrayList<JsonElementTitle> items, long usedQuota, long quota, final JsonHighSeaPool highSeaPool) {
        super(context, itemLayoutId, items);
        this.activityContext = context;
        this.secondLayoutRes = R.layout.item_header;
        this.allEnabled = false;
        this.highSeaPool = highSeaPool;
        this.usedQuota = usedQuota;
        this.quota = quota;
    }

    /**
     * Leaves highSeaPool null and both quotas 0. Rows therefore get no claim button, and
     * claimAccount would only show the account011 toast, since 0 > 0 is false.
     */
    public HighSeaAccountAdapter(final Context context, final int item_account, final ArrayList<JsonElementTitle> titles,
                                 final JsonHighSeaAccounts list) {
        super(context, item_account, titles);
        this.activityContext = context;
        this.secondLayoutRes = R.layout.item_header;
        this.allEnabled = false;

    }

    public ArrayList<JsonElement> getClaimedItems() {
        return claimedItems;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View view,
                                boolean title) {
        // Account rows bind their data; header rows only get their title.
        if (isEnabled(position)) {
            final JsonHighSeaAccount jsonAccount = (JsonHighSeaAccount) item;
            AccountViewHolder holder = (AccountViewHolder) view.getTag();
            holder.account = (JsonHighSeaAccount) item;
            holder.nameView.setText(jsonAccount.name);
            holder.statusView.setVisibility(View.GONE);
            holder.reasonView.setText(holder.account.releaseReason);
            // Joins two templates with " | ": create_at with "time" replaced by the month/day
            // date, and been_claimed with "N" replaced by releaseTimes, so releaseTimes 2 turns
            // each "N" into "2".
            holder.commentView.setText(LabelUtils.getTemplateString(activityContext, R.string.create_at).replace("time", DateFormatUtils.formatMonthDaySlash(jsonAccount.createdAt)) + " | " + LabelUtils.getTemplateString(activityContext, R.string.been_claimed).replace("N", jsonAccount.releaseTimes + ""));
            holder.arrowView.setVisibility(View.GONE);
            // With a pool whose claimStatus is 0, released accounts show the claimed label and the
            // others show the claim button. Any other status, or no pool, hides the claim button.
            if (highSeaPool != null && highSeaPool.claimStatus == 0) {
                holder.claimView.setVisibility(View.VISIBLE);
                if (jsonAccount.isReleased) {
                    holder.claimView.setVisibility(View.GONE);
                    holder.claimedView.setVisibility(View.VISIBLE);
                } else {
                    holder.claimView.setVisibility(View.VISIBLE);
                    holder.claimedView.setVisibility(View.GONE);
                }
            } else {
                holder.claimView.setVisibility(View.GONE);
            }
            // Set on every bind so that a recycled view's button claims the account it now shows.
            TouchUtils.setTouchHoldListener(holder.claimView, new AccountClaimListener(this, holder, jsonAccount));
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) view.getTag();
            holder.titleView.setText(item.title);
        }
    }

    /**
     * The request is sent only while usedQuota is greater than quota. Otherwise the account011
     * toast is shown and nothing is sent. The context must be an AsyncBaseActivity. SelectSearch
     * passes the pool's limit as usedQuota and the claimed count as quota, so a claim goes out
     * while the limit is above the claimed count.
     */
    public void claimAccount(final JsonHighSeaAccount account, TextView claimView, TextView claimedView) {
            if (usedQuota > quota) {

            // Builds the request for this account id with the user's token and runs it with the
            // waiting string. The callback gets the account so it can flag that same object.
            Url url = new Url("/mobile/account/claim.action");
            url.putLong("accountId", account.id);
            ResponseHandler<JsonHighSeaPools> handler = new ResponseHandler<JsonHighSeaPools>(
                    JsonHighSeaPools.class);
            Request request = new Request(url, handler,
                    UserPrefs.loadUser().getToken(), 0);

            ((AsyncBaseActivity) this.activityContext).startAsync(
                    R.string.waiting, new IpcResultTask(request),
                    new AccountClaimCallback(this, this.activityContext, account));
        } else {
            LabelUtils.makeResToast(this.activityContext, R.string.account011, 1).show();
        }


    }

    @Override
    protected View createItemView(int position, JsonElementTitle item,
                                  ViewGroup parent, boolean isItem) {
        View view;
        // Account rows inflate the main layout; header rows inflate the second layout, set to
        // item_header in both constructors.
        if (isEnabled(position)) {
            view = inflateLayout(parent);
            AccountViewHolder holder = new AccountViewHolder(view, (JsonHighSeaAccount) item);
            view.setTag(holder);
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
        // Positions past the end of items count as enabled. Inside the list only
        // JsonElementTitleHref entries are disabled, and those are the header rows.
        if (position >= items.size()) {
            return true;
        }
        return !(items.get(position) instanceof JsonElementTitleHref);
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(activityContext, R.string.account);
    }

    private class HeaderViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Holds one account row's views; claiming goes through the touch-hold listener set in
     * bindItemView, not through click listeners.
     */
    class AccountViewHolder {
        public TextView nameView;
        public View arrowView;
        public ImageView attentionSwitch;
        JsonHighSeaAccount account;
        public TextView commentView;
        public TextView claimView;
        public TextView claimedView;
        public TextView reasonView;
        public TextView statusView;
        public View accountStatusView;

        public AccountViewHolder(View view, JsonHighSeaAccount account) {
            this.nameView = (TextView) view.findViewById(R.id.client_name);
            this.commentView = (TextView) view.findViewById(R.id.comment);
            this.reasonView = (TextView) view.findViewById(R.id.reason);
            this.statusView = (TextView) view.findViewById(R.id.status);
            this.accountStatusView = view.findViewById(R.id.account_status);
            // The status area and the attention switch are hidden for each row when it is created.
            this.accountStatusView.setVisibility(View.GONE);
            this.arrowView = view.findViewById(R.id.arrow);
            this.claimView = (TextView) view.findViewById(R.id.claim);
            // Click listeners on the claim button and the row are cleared, so neither has a click
            // action.
            this.claimView.setOnClickListener(null);
            this.claimedView = (TextView) view.findViewById(R.id.claimed);
            view.setOnClickListener(null);
            this.attentionSwitch = (ImageView) view.findViewById(R.id.attention_switch);
            this.attentionSwitch.setVisibility(View.GONE);
        }
    }
}
