/*
 * Defines integer type codes and builds two maps from those codes to localized label strings, one
 * for main menu types (1001–1021) and one for secondary and system types (501–608). Each map is
 * built on the first call that finds its static cache null or empty, and later calls return that
 * cached map. The strings therefore come from the Context passed on the first building call, and
 * they stay the same until something clears or replaces the cache. Codes with no entry, such as
 * 1022–1024 or 520, give null from Map.get.
 */
package com.quanorel.ingage.app.constants;

import android.content.Context;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.HashMap;
import java.util.Map;

public class TypeLabels {
    public static final int TYPE_999 = 999;
    public static final int TYPE_511 = 511;
    public static final int TYPE_512 = 512;
    public static final int TYPE_513 = 513;
    public static final int TYPE_514 = 514;
    public static final int TYPE_515 = 515;
    public static final int TYPE_516 = 516;
    public static final int TYPE_517 = 517;
    public static final int TYPE_518 = 518;
    public static final int TYPE_520 = 520;
    public static final int TYPE_521 = 521;
    public static final int TYPE_522 = 522;
    public static final int TYPE_524 = 524;
    public static final int TYPE_10 = 10;
    public static final int TYPE_612 = 612;
    public static final int TYPE_614 = 614;
    public static final int TYPE_615 = 615;
    public static final int TYPE_617 = 617;
    public static final int TYPE_619 = 619;
    public static final int TYPE_1001 = 1001;
    public static final int TYPE_1002 = 1002;
    public static final int TYPE_1003 = 1003;
    public static final int TYPE_1004 = 1004;
    public static final int TYPE_1005 = 1005;
    public static final int TYPE_1006 = 1006;
    public static final int TYPE_1007 = 1007;
    public static final int TYPE_8 = 8;
    public static final int TYPE_1008 = 1008;
    public static final int TYPE_1009 = 1009;
    public static final int TYPE_1010 = 1010;
    public static final int TYPE_1011 = 1011;
    /**
     * Same value as TYPE_1019; the two names cannot both label cases in one switch, and either
     * works as a map key.
     */
    public static final int TYPE_1019_RELATED = 1019;
    public static final int TYPE_1012 = 1012;
    public static final int TYPE_1013 = 1013;
    public static final int TYPE_1014 = 1014;
    public static final int TYPE_1015 = 1015;
    public static final int TYPE_1016 = 1016;
    public static final int TYPE_1017 = 1017;
    /**
     * Same value as TYPE_1018, so it finds the same map entry.
     */
    public static final int TYPE_1018_RELATED = 1018;
    public static final int TYPE_1019 = 1019;
    public static final int TYPE_1018 = 1018;
    public static final int TYPE_1021 = 1021;
    public static final int TYPE_1022 = 1022;
    public static final int TYPE_1023 = 1023;
    public static final int TYPE_1024 = 1024;
    public static final int TYPE_9 = 9;
    /**
     * Same value as TYPE_10.
     */
    public static final int TYPE_10_ALT = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;

    /**
     * The feed screen's favorite check compares against 501–505 and 611 as literals, not through
     * these constants.
     */
    public static final int TYPE_HOME_MESSAGE = 501;
    public static final int TYPE_502 = 502;
    public static final int TYPE_503 = 503;
    public static final int TYPE_504 = 504;
    public static final int TYPE_BLOG = 505;
    public static final int TYPE_506 = 506;
    public static final int TYPE_507 = 507;

    public static final int TYPE_REPORT = 601;
    public static final int TYPE_APPROVAL = 602;
    public static final int TYPE_603 = 603;
    public static final int TYPE_APPLY = 604;
    public static final int TYPE_605 = 605;
    public static final int TYPE_611 = 611;
    /**
     * FeedContentDetail.applyTaskSource uses 606 and 607 as literals when it readdresses
     * activity-stream items to their task.
     */
    public static final int TYPE_TASK = 606;
    public static final int TYPE_ACTIVITY_STREAM = 607;
    public static final int TYPE_SCHEDULE = 608;

    public static final int TYPE_CASE = 508;
    public static final int TYPE_PARTNER_SECONDARY = 509;
    public static final int TYPE_ACCOUNT = 510;


    /**
     * Public, mutable caches; setting one to null or emptying it makes the next matching call
     * build it again with a fresh Context.
     */
    public static Map<Integer, String> menuLabelCache = new HashMap<Integer, String>();
    public static Map<Integer, String> typeLabelCache = new HashMap<Integer, String>();

    /**
     * Maps 20 of the 1000-range codes to labels. TYPE_1019 and TYPE_1018 are keys here, so lookups
     * with their RELATED aliases give the same strings.
     */
    public static Map<Integer, String> mainLabels(Context context) {
        Map<Integer, String> result;
        // An empty map counts as not built, so a cache cleared with clear() is refilled, not
        // returned empty.
        if (menuLabelCache != null && !menuLabelCache.isEmpty()) {
            result = menuLabelCache;
        } else {
            result = new HashMap<Integer, String>();

            result.put(TYPE_1001, LabelUtils.getTemplateString(context, R.string.menu_account));  //1001
            result.put(TYPE_1002, LabelUtils.getTemplateString(context, R.string.as_customer_external));  //1002
            result.put(TYPE_1003, LabelUtils.getTemplateString(context, R.string.contact));  //1003
            result.put(TYPE_1004, LabelUtils.getTemplateString(context, R.string.opportunity));  //1004
            result.put(TYPE_1005, LabelUtils.getTemplateString(context, R.string.marketing_activity));  //1005
            result.put(TYPE_1006, LabelUtils.getTemplateString(context, R.string.menu_leads));  //1006
            result.put(TYPE_1007, LabelUtils.getTemplateString(context, R.string.as_case));  //1007
            result.put(TYPE_1008, LabelUtils.getTemplateString(context, R.string.as_competitor));  //1008
            result.put(TYPE_1009, LabelUtils.getTemplateString(context, R.string.partner));  //1009
            result.put(TYPE_1010, LabelUtils.getTemplateString(context, R.string.as_file));  //1010
            result.put(TYPE_1011, LabelUtils.getTemplateString(context, R.string.relate_members));  //1011
            result.put(TYPE_1019, LabelUtils.getTemplateString(context, R.string.owner_members));  //1019
            result.put(TYPE_1012, LabelUtils.getTemplateString(context, R.string.task));  //1012

            result.put(TYPE_1013, LabelUtils.getTemplateString(context, R.string.as_notes));  //1013


            result.put(TYPE_1014, LabelUtils.getTemplateString(context, R.string.as_product_family));  //1014
            result.put(TYPE_1015, LabelUtils.getTemplateString(context, R.string.menu_product));  //1015
            result.put(TYPE_1016, LabelUtils.getTemplateString(context, R.string.as_contract));  //1016
            result.put(TYPE_1017, LabelUtils.getTemplateString(context, R.string.schedule));  //1017
            result.put(TYPE_1018, LabelUtils.getTemplateString(context, R.string.order));  //1018
            result.put(TYPE_1021, LabelUtils.getTemplateString(context, R.string.expense_record));  //1021

            // The cache is assigned only after every entry has been put, so a returned map is
            // either complete or freshly built.
            menuLabelCache = result;
        }
        return result;
    }

    /**
     * Maps 508–524 (skipping 519, 520 and 523) plus the system codes 501, 505, 601, 602, 604, 606,
     * 607 and 608. Both 509 and 515 map to the partner label, and 603, 605 and 611 have no entry.
     */
    public static Map<Integer, String> secondaryLabels(Context context) {
        Map<Integer, String> result;
        // Same rule as mainLabels: a null or empty cache is rebuilt, otherwise the cached map
        // itself is returned, and changes a caller makes to it persist.
        if (typeLabelCache != null && !typeLabelCache.isEmpty()) {
            result = typeLabelCache;
        } else {
            result = new HashMap<Integer, String>();

            result.put(TYPE_CASE, LabelUtils.getTemplateString(context, R.string.as_case));  //508
            result.put(TYPE_PARTNER_SECONDARY, LabelUtils.getTemplateString(context, R.string.partner));  //509
            result.put(TYPE_ACCOUNT, LabelUtils.getTemplateString(context, R.string.account));  //510

            result.put(TYPE_511, LabelUtils.getTemplateString(context, R.string.opportunity));  //511
            result.put(TYPE_512, LabelUtils.getTemplateString(context, R.string.product));  //512
            result.put(TYPE_513, LabelUtils.getTemplateString(context, R.string.industry));  //513
            result.put(TYPE_514, LabelUtils.getTemplateString(context, R.string.competitor));  //514
            result.put(TYPE_515, LabelUtils.getTemplateString(context, R.string.partner));  //515
            result.put(TYPE_516, LabelUtils.getTemplateString(context, R.string.campaign));  //516
            result.put(TYPE_517, LabelUtils.getTemplateString(context, R.string.as_product_family));  //517
            result.put(TYPE_518, LabelUtils.getTemplateString(context, R.string.contact));  //518

            result.put(TYPE_521, LabelUtils.getTemplateString(context, R.string.as_contract));  //521
            result.put(TYPE_522, LabelUtils.getTemplateString(context, R.string.lead));  //522
            result.put(TYPE_524, LabelUtils.getTemplateString(context, R.string.order));  //524


            result.put(TYPE_BLOG, LabelUtils.getTemplateString(context, R.string.blog));  //505
            result.put(TYPE_TASK, LabelUtils.getTemplateString(context, R.string.task));  //606
            result.put(TYPE_SCHEDULE, LabelUtils.getTemplateString(context, R.string.schedule));  //608
            result.put(TYPE_HOME_MESSAGE, LabelUtils.getTemplateString(context, R.string.home_message));  //501
            result.put(TYPE_ACTIVITY_STREAM, LabelUtils.getTemplateString(context, R.string.menu_activity_stream));  //607
            result.put(TYPE_REPORT, LabelUtils.getTemplateString(context, R.string.word_repotr));  //601
            result.put(TYPE_APPROVAL, LabelUtils.getTemplateString(context, R.string.not_yet_approval));  //602
            result.put(TYPE_APPLY, LabelUtils.getTemplateString(context, R.string.apply));  //604

            typeLabelCache = result;
        }
        return result;
    }
}
