/*
 * Describes the menu entries a user can place on the home screen and keeps each entry's on or off
 * choice in a private preferences file. buildMenuConfig builds a flat list of 24 entries on every
 * call, plus group arrays that name entries by their label key. The count helpers walk one group's
 * keys against that list and check each key's stored flag. Flags live under "menu" + label key +
 * the current user's uid, so each user has separate choices. initMenuPreferences seeds defaults by
 * kind, and the get, set and migrate helpers read or rewrite single flags.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Home.Menu;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ScrollActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreApp extends ScrollActivity implements View.OnClickListener {
    /**
     * Preferences file shared by every static helper below; each key in it includes the current
     * user's uid.
     */
    public static final String PREF_NAME = "more_app";

    /**
     * Kind codes stored in TextRecord.count: initMenuPreferences defaults MAIN and SECONDARY
     * entries to on and OPTIONAL ones to off, and gives MORE no flag at all.
     */
    public static int KIND_OPTIONAL = 0;
    public static int KIND_MAIN = 1;
    public static int KIND_SECONDARY = 2;
    public static int KIND_MORE = 3;

    public static final int DEFAULT_COLUMNS = 6;

    View rootView;
    HashMap<String, View> viewCache = new HashMap<String, View>();

    /**
     * Replaced in onCreate by the list from a freshly built configuration.
     */
    ArrayList<TextRecord> menuItems = new ArrayList<TextRecord>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.more_app);
        SearchData mappingRule = MoreApp.buildMenuConfig(this);
        menuItems = mappingRule.items;
        initData();
    }

    /**
     * Returns a new SearchData on each call, so labels are resolved again from the given Context
     * every time. Each entry's first is the label key used both in the group arrays and in
     * preference keys; second is the template-resolved title; third is the raw string resource.
     * Entries keep insertion order, block by block.
     */
    public static SearchData buildMenuConfig(Context ctx) {
        SearchData config = new SearchData();

        // 1 消息系列
        ArrayList<TextRecord> items = config.items;

        // The first four entries, all KIND_MAIN, appear under no group key, so the group count
        // helpers never reach them.
        TextRecord feed = new TextRecord();
        feed.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_feed);
        feed.second = LabelUtils.getTemplateString(ctx, R.string.menu_feed);
        feed.third = ctx.getString(R.string.menu_feed);
        // count holds a KIND_ code rather than a number.
        feed.count = KIND_MAIN;
        items.add(feed);

        TextRecord message = new TextRecord();
        message.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_message);
        message.second = LabelUtils.getTemplateString(ctx, R.string.menu_message);
        message.third = ctx.getString(R.string.menu_message);
        message.count = KIND_MAIN;
        items.add(message);

        TextRecord notification = new TextRecord();
        notification.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_notification);
        notification.second = LabelUtils.getTemplateString(ctx, R.string.menu_notification);
        notification.third = ctx.getString(R.string.menu_notification);
        notification.count = KIND_MAIN;
        items.add(notification);

        TextRecord menuAddressBookAll = new TextRecord();
        menuAddressBookAll.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_address_book_college);
        menuAddressBookAll.second = LabelUtils.getTemplateString(ctx,
                R.string.menu_address_book_college);
        menuAddressBookAll.third = ctx.getString(R.string.menu_address_book_college);
        menuAddressBookAll.count = KIND_MAIN;
        items.add(menuAddressBookAll);

        // 2 CRM系列
        TextRecord performance = new TextRecord();
        // These entries make up the CRM group added below. With SECONDARY and OPTIONAL mixed, a
        // fresh user starts with performance, leads, account, contact and opportunity on, and with
        // leads pool, market, account pool, order and product off.
        performance.first = LabelUtils.resolveLabelResource(ctx, R.string.performance);
        performance.second = LabelUtils.getTemplateString(ctx, R.string.performance);
        performance.third = ctx.getString(R.string.performance);
        performance.count = KIND_SECONDARY;
        items.add(performance);

        TextRecord leadspool = new TextRecord();
        leadspool.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_leads_pool);
        leadspool.second = LabelUtils.getTemplateString(ctx, R.string.menu_leads_pool);
        leadspool.third = ctx.getString(R.string.menu_leads_pool);
        leadspool.count = KIND_OPTIONAL;
        items.add(leadspool);

        TextRecord leads = new TextRecord();
        leads.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_leads);
        leads.second = LabelUtils.getTemplateString(ctx, R.string.menu_leads);
        leads.third = ctx.getString(R.string.menu_leads);
        leads.count = KIND_SECONDARY;
        items.add(leads);

        TextRecord campaign = new TextRecord();
        campaign.first = LabelUtils.resolveLabelResource(ctx, R.string.market);
        campaign.second = LabelUtils.getTemplateString(ctx, R.string.market);
        campaign.third = ctx.getString(R.string.market);
        campaign.count = KIND_OPTIONAL;
        items.add(campaign);

        TextRecord account_pool = new TextRecord();
        account_pool.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_account_pool);
        account_pool.second = LabelUtils.getTemplateString(ctx, R.string.menu_account_pool);
        account_pool.third = ctx.getString(R.string.menu_account_pool);
        account_pool.count = KIND_OPTIONAL;
        items.add(account_pool);

        TextRecord account = new TextRecord();
        account.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_account);
        account.second = LabelUtils.getTemplateString(ctx, R.string.menu_account);
        account.third = ctx.getString(R.string.menu_account);
        account.count = KIND_SECONDARY;
        items.add(account);

        TextRecord contact = new TextRecord();
        contact.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_address_book);
        contact.second = LabelUtils.getTemplateString(ctx, R.string.menu_address_book);
        contact.third = ctx.getString(R.string.menu_address_book);
        contact.count = KIND_SECONDARY;
        items.add(contact);

        TextRecord opportunity = new TextRecord();
        opportunity.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_sales_opportunity);
        opportunity.second = LabelUtils.getTemplateString(ctx, R.string.menu_sales_opportunity);
        opportunity.third = ctx.getString(R.string.menu_sales_opportunity);
        opportunity.count = KIND_SECONDARY;
        items.add(opportunity);

        TextRecord order = new TextRecord();
        order.first = LabelUtils.resolveLabelResource(ctx, R.string.order);
        order.second = LabelUtils.getTemplateString(ctx, R.string.order);
        order.third = ctx.getString(R.string.order);
        order.count = KIND_OPTIONAL;
        items.add(order);

        TextRecord product = new TextRecord();
        product.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_product);
        product.second = LabelUtils.getTemplateString(ctx, R.string.menu_product);
        product.third = ctx.getString(R.string.menu_product);
        product.count = KIND_OPTIONAL;
        items.add(product);

        TextRecord more = new TextRecord();
        more.first = LabelUtils.resolveLabelResource(ctx, R.string.more);
        more.second = LabelUtils.getTemplateString(ctx, R.string.more);
        more.third = ctx.getString(R.string.more);
        // KIND_MORE means this entry gets no stored flag, sits in no group array, and is the only
        // kind that countVisibleWorkMenus excludes.
        more.count = KIND_MORE;
        items.add(more);

        // 2 CRM系列
        config.itemsByKey.put(
                LabelUtils.getTemplateString(ctx, R.string.crm),
                new String[] {
                        LabelUtils.resolveLabelResource(ctx, R.string.performance),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_new_dashboard),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_leads_pool),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_leads),
                        LabelUtils.resolveLabelResource(ctx, R.string.market),

                        LabelUtils.resolveLabelResource(ctx, R.string.menu_account),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_account_pool),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_address_book),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_sales_opportunity),
                        LabelUtils.resolveLabelResource(ctx, R.string.order),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_product)});

        // 3 工作分组
        TextRecord task = new TextRecord();
        // Work block: task, schedule, work report and activity stream default to on, while
        // approval, groups and knowledge default to off.
        task.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_task);
        task.second = LabelUtils.getTemplateString(ctx, R.string.menu_task);
        task.third = ctx.getString(R.string.menu_task);
        task.count = KIND_SECONDARY;
        items.add(task);

        TextRecord schedule = new TextRecord();
        schedule.first = LabelUtils.resolveLabelResource(ctx, R.string.schedule);
        schedule.second = LabelUtils.getTemplateString(ctx, R.string.schedule);
        schedule.third = ctx.getString(R.string.schedule);
        schedule.count = KIND_SECONDARY;
        items.add(schedule);

        TextRecord workreport = new TextRecord();
        workreport.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_workreport);
        workreport.second = LabelUtils.getTemplateString(ctx, R.string.menu_workreport);
        workreport.third = ctx.getString(R.string.menu_workreport);
        workreport.count = KIND_SECONDARY;
        items.add(workreport);

        TextRecord approval = new TextRecord();
        approval.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_approval);
        approval.second = LabelUtils.getTemplateString(ctx, R.string.menu_approval);
        approval.third = ctx.getString(R.string.menu_approval);
        approval.count = KIND_OPTIONAL;
        items.add(approval);

        TextRecord activtiy_stream = new TextRecord();
        activtiy_stream.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_activity_stream);
        activtiy_stream.second = LabelUtils.getTemplateString(ctx, R.string.menu_activity_stream);
        activtiy_stream.third = ctx.getString(R.string.menu_activity_stream);
        activtiy_stream.count = KIND_SECONDARY;
        items.add(activtiy_stream);

        TextRecord groups = new TextRecord();
        groups.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_groups);
        groups.second = LabelUtils.getTemplateString(ctx, R.string.menu_groups);
        groups.third = ctx.getString(R.string.menu_groups);
        groups.count = KIND_OPTIONAL;
        items.add(groups);

        TextRecord knowledge = new TextRecord();
        knowledge.first = LabelUtils.resolveLabelResource(ctx, R.string.menu_knowledge);
        knowledge.second = LabelUtils.getTemplateString(ctx, R.string.menu_knowledge);
        knowledge.third = ctx.getString(R.string.menu_knowledge);
        knowledge.count = KIND_OPTIONAL;
        items.add(knowledge);

        config.itemsByKey.put(
                LabelUtils.getTemplateString(ctx, R.string.work),
                new String[] { LabelUtils.resolveLabelResource(ctx, R.string.menu_task),
                        LabelUtils.resolveLabelResource(ctx, R.string.schedule),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_workreport),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_approval),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_activity_stream),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_groups),
                        LabelUtils.resolveLabelResource(ctx, R.string.menu_knowledge)});

        // 4 其他类别
        TextRecord app = new TextRecord();
        // Unlike the other entries, first comes from getTemplateString and second and third stay
        // unset; the empty-key group below names both entries with the same call, so lookups still
        // match them.
        app.first = LabelUtils.getTemplateString(ctx, R.string.menu_app);
        // KIND_MAIN, so its flag defaults to on under a key built from the template string.
        app.count = KIND_MAIN;
        items.add(app);

        TextRecord settings = new TextRecord();
        settings.first = LabelUtils.getTemplateString(ctx, R.string.menu_settings);
        settings.count = KIND_MAIN;
        items.add(settings);

        config.itemsByKey.put(
                "",
                new String[] {LabelUtils.getTemplateString(ctx, R.string.menu_app),
                        LabelUtils.getTemplateString(ctx, R.string.menu_settings)});

        return config;
    }

    /**
     * Counts work-group keys that match an entry other than KIND_MORE, ignoring stored flags; a
     * key matching several entries counts once per match. With the seven work labels distinct and
     * each matching one entry, the result is 7.
     */
    public static int countVisibleWorkMenus(Context ctx, Menu menu) {
        // 按照分组统计总数
        int totalNum = 0;
        SearchData config = MoreApp.buildMenuConfig(ctx);
        if (config.itemsByKey != null) {
            // Looks up with the same getTemplateString call that buildMenuConfig used as the map
            // key.
            String[] keys = config.itemsByKey.get(LabelUtils.getTemplateString(ctx,
                    R.string.work));

            for (String key : keys) {
                for (TextRecord item : config.items) {
                    if (item.first.equals(key) && item.count != KIND_MORE) {
                        totalNum++;
                    }
                }
            }
        }
        return totalNum;
    }

    /**
     * Counts CRM-group keys whose entry exists and whose flag is on. The group lists 11 keys, but
     * the new-dashboard key has no entry in items, so at most 10 can count; with only the five
     * SECONDARY CRM entries on, the result is 5.
     */
    public static int countEnabledCrmMenus(Context ctx, Menu menu) {
        int enabledNum = 0;
        SearchData config = MoreApp.buildMenuConfig(ctx);
        if (config != null) {
            String[] items = config.itemsByKey.get(LabelUtils.getTemplateString(ctx,
                    R.string.crm));
            if (items != null && config.items != null) {
                for (String item : items) {
                    for (TextRecord text : config.items) {
                        // The nested loop compares each key with every entry, about 11 × 24
                        // checks, and reads preferences once per matching key.
                        if (text != null && text.first != null && text.first.equals(item)
                                && isMenuEnabled(ctx, item)) {
                            enabledNum++;
                        }
                    }
                }
            }
        }
        return enabledNum;
    }

    /**
     * Same rule as the CRM count but over the work group's seven keys, so with distinct labels the
     * result lies between 0 and 7.
     */
    public static int countEnabledWorkMenus(Context ctx, Menu menu) {
        // 按照分组统计数量
        int enabledNum = 0;
        SearchData config = MoreApp.buildMenuConfig(ctx);
        if (config != null) {
            String[] items = config.itemsByKey.get(LabelUtils.getTemplateString(ctx,
                    R.string.work));
            if (items != null && config.items != null) {
                for (String item : items) {
                    for (TextRecord text : config.items) {
                        if (text != null && text.first != null && text.first.equals(item)
                                && isMenuEnabled(ctx, item)) {
                            enabledNum++;
                        }
                    }
                }
            }
        }
        return enabledNum;
    }

    public static void refreshMenu(Menu menu) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCache.clear();
    }

    /**
     * Replaces the header with the app-menu title and the settings icon, hides the right-hand
     * button, and routes the back view to MoreAppClickListener.
     */
    @Override
    protected void onSpecialError() {
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
                R.string.menu_app));
        ((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.setting_menu);
        ((ImageView) findViewById(R.id.button)).setVisibility(View.INVISIBLE);
        findViewById(R.id.back).setOnClickListener(new MoreAppClickListener(this));
    }

    private void initData() {
    }

    /**
     * Static helper for other activities. Only when their launch intent carries from_more_app=true
     * does it swap the back view's background and bind a FinishActivityClickListener to that
     * activity; otherwise the back button is left as it was.
     */
    public static void bindBackButton(Activity activity) {
        boolean isFromParent = activity.getIntent().getBooleanExtra("from_more_app", false);
        if (isFromParent) {
            ImageView back = ((ImageView) activity.findViewById(R.id.back));
            back.setBackgroundResource(R.drawable.back_to_parent);
            back.setOnClickListener(new FinishActivityClickListener(activity));
        }
    }

    /**
     * Writes defaults only for keys not yet present, so flags the user already set survive every
     * call. Example: a SECONDARY entry whose first is "task", with uid 42, gets "menutask42" =
     * true unless that key exists. All changes are written by one synchronous commit at the end.
     */
    public static void initMenuPreferences(Context context, Menu menu) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SearchData config = MoreApp.buildMenuConfig(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < config.items.size(); i++) {
            TextRecord item = config.items.get(i);
            if (item.count == KIND_MAIN
                    || item.count == KIND_SECONDARY) {
                // 菜单默认展示在首页
                String key = "menu" + item.first + UserPrefs.loadUser().getUid();
                if (!preferences.contains(key)) {
                    editor.putBoolean(key, true);
                }
            } else if (item.count == KIND_OPTIONAL) {
                // 可选的菜单，默认不展示在首页
                String key = "menu" + item.first + UserPrefs.loadUser().getUid();
                // The key written here is the same one tested just above.
                if (!preferences.contains(key)) {
                    editor.putBoolean("menu" + item.first + UserPrefs.loadUser().getUid(), false);
                }
            }
        }
        editor.commit();
    }

    /**
     * Moves an enabled legacy flag to the msgMenu key. When legacyKey reads true, msgMenu is set
     * true and legacyKey is removed in one commit; a false or missing legacy flag leaves both keys
     * untouched. Returns msgMenu's flag afterwards, or false if it is absent.
     */
    public static boolean migrateMenuFlag(Context ctx, String msgMenu, String legacyKey) {
        boolean isMenuMessageEnable = isMenuEnabled(ctx, legacyKey);
        if (isMenuMessageEnable) {
            ctx.getSharedPreferences(MoreApp.PREF_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean("menu" + msgMenu + UserPrefs.loadUser().getUid(), isMenuMessageEnable)
                    .remove("menu" + legacyKey + UserPrefs.loadUser().getUid()).commit();
        }
        return ctx.getSharedPreferences(MoreApp.PREF_NAME, Context.MODE_PRIVATE).getBoolean(
                "menu" + msgMenu + UserPrefs.loadUser().getUid(),false);
    }

    /**
     * A missing key reads as false, so every entry stays off until initMenuPreferences or
     * setMenuEnabled writes it. The uid part comes from UserPrefs.loadUser() on each call.
     */
    public static boolean isMenuEnabled(Context context, String menu) {

        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(
                "menu" + menu + UserPrefs.loadUser().getUid(),false);
    }

    /**
     * Overwrites the flag unconditionally with a synchronous commit; the key must be built as in
     * isMenuEnabled for the value to be read back.
     */
    public static void setMenuEnabled(Context context, String menu, boolean value) {

        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("menu" + menu + UserPrefs.loadUser().getUid(), value);
        editor.commit();
    }

}
