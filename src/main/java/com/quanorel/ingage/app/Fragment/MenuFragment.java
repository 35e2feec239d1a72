/*
 * Builds the CRM home menu from two lookup tables keyed by the TYPE_ constants: buildMenu fills
 * one with display data and the other with the activity class each entry opens. loadData fetches
 * the server menu, and MenuLoadCallback stores the result in menuObject. That stored object is
 * reapplied on every resume: its items and custom objects are copied into the inherited lists
 * before refreshMenu and sortMenuItems run. loadMenuItems adds custom entries to the area layouts,
 * and updateBadges shows the lead count. The title text depends on whether the app launch count is
 * exactly 1.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitStoreList;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentList;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalList;
import com.quanorel.ingage.app.FMCG.performance.PerformanceDashboardList;
import com.quanorel.ingage.app.JsonElement.JsonCustomObject;
import com.quanorel.ingage.app.JsonElement.JsonMenuCRM;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuObject;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.WXDashboard.WXDashboard;
import com.quanorel.ingage.app.activity.account.AccountList;
import com.quanorel.ingage.app.activity.activityRecord.ActivityList;
import com.quanorel.ingage.app.activity.contact.ContactList;
import com.quanorel.ingage.app.activity.expenseManage.Expense;
import com.quanorel.ingage.app.activity.findCustomers.CustomerSearchCondition;
import com.quanorel.ingage.app.activity.market.ObjectMarket;
import com.quanorel.ingage.app.activity.opportunity.OpportunityList;
import com.quanorel.ingage.app.activity.order.OrderList;
import com.quanorel.ingage.app.activity.partner.PartnerList;
import com.quanorel.ingage.app.activity.performance.PerformanceDashboard;
import com.quanorel.ingage.app.activity.product.ProductList;
import com.quanorel.ingage.app.activity.publicAccount.AccountPoolList;
import com.quanorel.ingage.app.activity.publicAccount.LeadPoolList;
import com.quanorel.ingage.app.activity.sales_leads.LeadsList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

public class MenuFragment extends ObjectMenuFragment {
    /**
     * Label of the last custom menu entry tapped, set by MenuItemClickListener just before it
     * starts the list screen.
     */
    public String customTitle;
    /**
     * Last menu response stored by MenuLoadCallback; it is null until the first response arrives,
     * and while it is null onResume changes no views.
     */
    public JsonMenuObject menuObject;

    @Override
    public void onResume() {
        super.onResume();
        if (this.menuObject != null) {
            // Rebuilds the tables first so the extra entry for this code is present when the menu
            // is refreshed below.
            if (this.menuObject.pcCode == 200) {
                buildMenu();
            }
            if (this.menuObject.isResultOk()) {
                // The lists are cleared before being refilled so each resume shows one copy of the
                // response, and they are filled before refreshMenu and sortMenuItems read them.
                this.menuItems.clear();
                this.menuItems.addAll(this.menuObject.items);
                this.customObjects.clear();
                this.customObjects.addAll(this.menuObject.customObjects);
                refreshMenu(false);
                this.loadingView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.GONE);
                sortMenuItems();
                return;
            }
            // A response that is not OK shows the error view instead.
            this.errorView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Both tables are cleared first, so every call rebuilds them from scratch, and an entry added
     * for a pcCode of 200 disappears once neither check returns 200. Each menuConfig value holds
     * two ints followed by an icon drawable and a label string.
     */
    public void buildMenu() {
        this.menuConfig.clear();
        this.menuConfig.put(TYPE_DASHBOARD, new int[]{0, 0, R.drawable.menu_dashboard, R.string.performance});
        // A pcCode of 200 adds the WXDashboard entry
        if (this.menuObject != null && this.menuObject.pcCode == 200) {
            this.menuConfig.put(TYPE_WANXUE, new int[]{0, 0, R.drawable.menu_dashboard, R.string.wanxue});
        } else if (AppPreferences.getPcCode() == 200) {
            this.menuConfig.put(TYPE_WANXUE, new int[]{0, 0, R.drawable.menu_dashboard, R.string.wanxue});
        }
        this.menuConfig.put(TYPE_CAMPAIGN, new int[]{1, 0, R.drawable.menu_campaign, R.string.market});
        this.menuConfig.put(TYPE_SMART_SEARCH, new int[]{2, 0, R.drawable.find_customer, R.string.find_customer});
        this.menuConfig.put(TYPE_LEAD_HIGHSEA, new int[]{3, 0, R.drawable.lead_sea_platform, R.string.menu_leads_pool});
        this.menuConfig.put(TYPE_LEAD, new int[]{3, 1, R.drawable.menu_lead, R.string.menu_leads});
        this.menuConfig.put(TYPE_HIGHSEA, new int[]{3, 2, R.drawable.account_sea_platform, R.string.menu_account_pool});
        this.menuConfig.put(TYPE_ACCOUNT, new int[]{3, 3, R.drawable.menu_account, R.string.menu_account});
        this.menuConfig.put(TYPE_AGENT, new int[]{3, 4, R.drawable.menu_agent, R.string.agent});
        this.menuConfig.put(TYPE_TERMINAL, new int[]{3, 5, R.drawable.menu_terminal, R.string.terminal});
        this.menuConfig.put(TYPE_CONTACT, new int[]{3, 6, R.drawable.menu_contact, R.string.contact});
        this.menuConfig.put(TYPE_VISIT, new int[]{3, 7, R.drawable.visit_menu_icon, R.string.fmcg_visit_menu});
        this.menuConfig.put(TYPE_OPPORTUNITY, new int[]{4, 0, R.drawable.menu_opportunity, R.string.menu_sales_opportunity});
        this.menuConfig.put(TYPE_ORDER, new int[]{4, 1, R.drawable.menu_order, R.string.menu_order});
        this.menuConfig.put(TYPE_EXPENSE, new int[]{5, 0, R.drawable.expense_manage, R.string.expense_manage});
        this.menuConfig.put(TYPE_ACTIVITY_RECORD, new int[]{5, 1, R.drawable.menu_activity_record, R.string.activity_record});
        this.menuConfig.put(TYPE_PARTNER, new int[]{6, 0, R.drawable.menu_partner, R.string.partner});
        this.menuConfig.put(TYPE_PRODUCT, new int[]{7, 0, R.drawable.menu_product, R.string.menu_product});
        this.targetClasses.clear();
        // When either check finds 200, TYPE_WANXUE gets WXDashboard and TYPE_DASHBOARD gets no
        // target class at all. Otherwise a launch count of exactly 1 sends the dashboard to
        // PerformanceDashboardList, and any other count sends it to PerformanceDashboard.
        if (this.menuObject != null && this.menuObject.pcCode == 200) {
            this.targetClasses.put(TYPE_WANXUE, WXDashboard.class);
        } else if (AppPreferences.getPcCode() == 200) {
            this.targetClasses.put(TYPE_WANXUE, WXDashboard.class);
        } else if (IngageApplication.getLaunchCount(getActivity()) == 1) {
            this.targetClasses.put(TYPE_DASHBOARD, PerformanceDashboardList.class);
        } else {
            this.targetClasses.put(TYPE_DASHBOARD, PerformanceDashboard.class);
        }
        this.targetClasses.put(TYPE_CAMPAIGN, ObjectMarket.class);
        this.targetClasses.put(TYPE_SMART_SEARCH, CustomerSearchCondition.class);
        this.targetClasses.put(TYPE_LEAD_HIGHSEA, LeadPoolList.class);
        this.targetClasses.put(TYPE_LEAD, LeadsList.class);
        this.targetClasses.put(TYPE_HIGHSEA, AccountPoolList.class);
        this.targetClasses.put(TYPE_ACCOUNT, AccountList.class);
        this.targetClasses.put(TYPE_AGENT, AgentList.class);
        this.targetClasses.put(TYPE_TERMINAL, TerMinalList.class);
        this.targetClasses.put(TYPE_CONTACT, ContactList.class);
        this.targetClasses.put(TYPE_VISIT, VisitStoreList.class);
        this.targetClasses.put(TYPE_PARTNER, PartnerList.class);
        this.targetClasses.put(TYPE_OPPORTUNITY, OpportunityList.class);
        this.targetClasses.put(TYPE_ORDER, OrderList.class);
        this.targetClasses.put(TYPE_EXPENSE, Expense.class);
        this.targetClasses.put(TYPE_ACTIVITY_RECORD, ActivityList.class);
        this.targetClasses.put(TYPE_PRODUCT, ProductList.class);
        // TYPE_COST_MANAGE opens the same Expense screen as TYPE_EXPENSE but has no menuConfig
        // entry in this method.
        this.targetClasses.put(TYPE_COST_MANAGE, Expense.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the tables at creation; they are rebuilt later when a response carries a pcCode
        // of 200.
        buildMenu();
    }

    @Override
    public View createView(Bundle state) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Returns null when the fragment is detached, so callers get no view in that case.
            return View.inflate(activity, R.layout.fragment_object, null);
        }
        return null;
    }

    /**
     * Adds custom entries to the area layout just after the last non-empty one, checking every
     * layout except the final one. With four layouts where 0 and 2 have children, lastCount ends
     * at 2 and entries go into layout 3. If none have children, lastCount stays 0 and layout 1 is
     * used, so at least two layouts must exist.
     */
    @Override
    public void loadMenuItems() {
        int childIndex = 0;
        int lastLineIndex = this.areaLayouts.size() - 1;
        int lastCount = 0;
        for (int i = 0; i < lastLineIndex; i++) {
            if (this.areaLayouts.get(i).getChildCount() > 0) {
                lastCount = i;
            }
        }
        LinearLayout scrollLayout = this.areaLayouts.get(lastCount + 1);
        for (JsonMenuItem item : this.menuItems) {
            // A menu item shows only when it is custom, allowed by canShow, and its per-user
            // setting under uid + MENU_SETTING_KEY + name is true; a setting that was never saved
            // counts as true.
            if (item.isCustom() && AppContext.getInstance().getPreferences().getBoolean(UserPrefs.loadUser().getUid() + MenuSetting.MENU_SETTING_KEY + item.name, true) && JsonMenuItem.canShow(item.name)) {
                View menu = View.inflate(getActivity(), R.layout.fragment_object_item, null);
                ((ImageView) menu.findViewById(R.id.the_icon)).setImageResource(R.drawable.menu_custom);
                String itemName = LabelUtils.getLabel(getActivity(), item.name, true);
                ((TextView) menu.findViewById(R.id.menu_name)).setText(itemName);
                // The listener keeps the item so the tap can open its list by the item's name.
                menu.setOnClickListener(new MenuItemClickListener(this, item));
                scrollLayout.addView(menu);
            }
        }
        // Every custom object is added after the menu items with no setting check, each opening
        // through DashBoardMenuClickListener.
        if (!this.customObjects.isEmpty()) {
            while (childIndex < this.customObjects.size()) {
                JsonCustomObject customObject = this.customObjects.get(childIndex);
                View view = View.inflate(getActivity(), R.layout.fragment_object_item, null);
                ((ImageView) view.findViewById(R.id.the_icon)).setImageResource(R.drawable.menu_custom);
                ((TextView) view.findViewById(R.id.menu_name)).setText(customObject.label);
                view.setOnClickListener(new DashBoardMenuClickListener(this, customObject));
                scrollLayout.addView(view);
                childIndex++;
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Badges are recomputed on every visibility change, whether the fragment is being shown or
        // hidden.
        updateBadges();
    }

    @Override
    public void updateBadges() {
        for (LinearLayout layout : this.areaLayouts) {
            // Null layouts in areaLayouts are skipped.
            if (layout != null) {
                for (int j = 0; j < layout.getChildCount(); j++) {
                    View child = layout.getChildAt(j);
                    // Only children tagged TYPE_LEAD get a badge, and each one is expected to
                    // contain a count view.
                    if (child.getTag() != null && child.getTag().equals(TYPE_LEAD)) {
                        TextView number = (TextView) child.findViewById(R.id.count);
                        if (AppPreferences.getLeadCount() > 0) {
                            setBadge(AppPreferences.getLeadCount(), number);
                            // Counts above 99 read 99+, so 150 shows 99+ while 7 shows 7; a count
                            // of zero or less hides the badge.
                            number.setText(AppPreferences.getLeadCount() > 99 ? "99+" : AppPreferences.getLeadCount() + "");
                            number.setVisibility(View.VISIBLE);
                        } else {
                            number.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (resultCode) {
                case 41:
                    refreshMenu(false);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Hides the confirm button, shows the title bar, and picks the same title text as getTitle
     * from the launch count.
     */
    @Override
    public void initTitle() {
        super.initTitle();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.findViewById(R.id.confirm).setVisibility(View.GONE);
            activity.findViewById(R.id.the_title).setVisibility(View.VISIBLE);
            if (IngageApplication.getLaunchCount(activity) == 1) {
                ((TextView) activity.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(activity, R.string.new_profile_expertise));
            } else {
                ((TextView) activity.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(activity, R.string.home_entities));
            }
        }
    }

    @Override
    protected String getTitle() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Returns an empty title when detached, since the label lookup needs the activity.
            return "";
        }
        if (IngageApplication.getLaunchCount(activity) == 1) {
            return LabelUtils.getTemplateString(activity, R.string.new_profile_expertise);
        }
        return LabelUtils.getTemplateString(activity, R.string.home_entities);
    }

    /**
     * Shows the loading view and hides the error view, then requests the menu with the user's
     * token; the parsed JsonMenuCRM reaches MenuLoadCallback. Nothing is sent when the fragment is
     * detached.
     */
    @Override
    public void loadData() {
        Url url = new Url("/mobile/menu/crm.action");
        this.errorView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        Request request = new Request(url, new ResponseHandler(JsonMenuCRM.class), UserPrefs.loadUser().getToken(), 2);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.executeTask(-1, new IpcResultTask(request), new MenuLoadCallback(this, activity));
        }
    }
}
