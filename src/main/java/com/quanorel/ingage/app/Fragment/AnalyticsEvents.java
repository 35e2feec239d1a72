/*
 * Holds the fixed event-id strings the app reports, grouped by screen, and one static helper,
 * trackEvent, that forwards a Context and an id to EventReporter.onEvent. The class keeps no
 * state, and every field is a public static final String set from a literal. That makes each field
 * a compile-time constant, which Java copies into the code that reads it, so a changed value only
 * reaches readers once they are recompiled. The string value, not the field name, is what
 * trackEvent passes on, so two fields with similar names but different values are different ids.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;

public class AnalyticsEvents {
	/**
	 * Ids for the home page and its today, feed and performance areas. EVENT_HOME_FEED shares its
	 * start with EVENT_HOME_FEED_PUBLISH further down, but the two are separate strings.
	 */
	public static final String EVENT_HOME_PAGE= "event_home_page";
	public static final String EVENT_HOME_TODAY= "event_home_today";
	public static final String EVENT_HOME_FEED= "event_home_feed";
	public static final String EVENT_HOME_PERFORMANCE= "event_home_performance";
	//TODAY
	public static final String EVENT_HOME_TODAY_MORE= "event_home_today_more";
	/**
	 * Actions under the today area. A few values keep mixed case, such as followUp and
	 * connectWith. The value is passed on exactly as written, so rewriting it in lower case would
	 * produce a different id rather than the same one.
	 */
	public static final String EVENT_HOME_WIN_OPPORTUNITY= "event_home_win_opportunity";
	public static final String EVENT_HOME_MORE_ACTION= "event_home_more_action";
	public static final String EVENT_HOME_DELAY= "event_home_delay";
	public static final String EVENT_HOME_FOLLOWUP= "event_home_followUp";
	public static final String EVENT_HOME_CONNECTWITH= "event_home_connectWith";
	public static final String EVENT_HOME_EXIT= "event_home_exit";
	public static final String EVENT_HOME_DELETE= "event_home_delete";
	public static final String EVENT_HOME_COMPLETE = "event_home_complete";
	public static final String EVENT_HOME_TODAY_ARRANGE_SCHEDULE="event_home_today_arrange_schedule";
	public static final String EVENT_HOME_SELECTION_FROM_TOP="event_home_selection_from_top";
	//PERFORMANCE
	public static final String EVENT_HOME_PERFORMANCE_MONTH= "event_home_performance_month";
	/**
	 * Three period choices for the performance area, followed by three chart ids. The chart values
	 * keep their capitals (marketTrendMap, LadderChart, TrendRaning) exactly as they stand.
	 */
	public static final String EVENT_HOME_PERFORMANCE_QUARTER= "event_home_performance_quarter";
	public static final String EVENT_HOME_PERFORMANCE_YEAR= "event_home_performance_year";
	public static final String EVENT_HOME_PERFORMANCE_MARKETTRENDMAP = "event_home_performance_marketTrendMap";
	public static final String EVENT_HOME_PERFORMANCE_LADDERCHART = "event_home_performance_LadderChart";
	public static final String EVENT_HOME_PERFORMANCE_TRENDRANING = "event_home_performance_TrendRaning";
	//MESSAGE
	public static final String EVENT_MESSAGE_NEW_PM= "event_message_new_pm";
	/**
	 * Message-area ids, all lower case under the event_message_ prefix. EVENT_MESSAGE near the end
	 * of the class is the bare prefix on its own and is a separate id.
	 */
	public static final String EVENT_MESSAGE_ARLERT= "event_message_arlert";
	public static final String EVENT_MESSAGE_NOTICE= "event_message_notice";

	//ENTITLES
	public static final String EVENT_ENTITLES_PERFORMANCE= "event_entitles_performance";
	/**
	 * Ids under the event_entitles_ prefix. This prefix differs from the event_entities_ group and
	 * the event_entity_ group further down, so the three groups never produce equal strings even
	 * though their names look alike. EVENT_ENTITLES_PRODUCT keeps a capital P in its value.
	 */
	public static final String EVENT_ENTITLES_MARKET= "event_entitles_market";
	public static final String EVENT_ENTITLES_LEADS= "event_entitles_leads";
	public static final String EVENT_ENTITLES_ACCOUNTS= "event_entitles_accounts";
	public static final String EVENT_ENTITLES_CONTACT= "event_entitles_contact";
	public static final String EVENT_ENTITLES_OPPORTUNITY = "event_entitles_opportunity";
	public static final String EVENT_ENTITLES_ORDER = "event_entitles_order";
	public static final String EVENT_ENTITLES_PRODUCT = "event_entitles_Product";
	public static final String EVENT_ENTITLES_COST= "event_entitles_cost";
	public static final String EVENT_ENTITLES_MENUSETTING= "event_entitles_menuSetting";

	//WORK
	public static final String EVENT_WORK_ALL_FEED= "event_work_all_feed";
	/**
	 * Work-area ids under the event_work_ prefix. EVENT_WORK_TOOLS in the home-view block near the
	 * end shares this prefix but has no suffix of its own.
	 */
	public static final String EVENT_WORK_ADDRESS_BOOK= "event_work_address_book";
	public static final String EVENT_WORK_REPORT= "event_work_report";
	public static final String EVENT_WORK_APPROVAL= "event_work_approval";
	public static final String EVENT_WORK_SCHEDULE= "event_work_schedule";
	public static final String EVENT_WORK_TASK= "event_work_task";
	public static final String EVENT_WORK_RESOURCE= "event_work_resource";
	

	//ENITIES
	public static final String EVENT_ENTITIES_TITLE= "event_entities_title";
	/**
	 * Ids under the event_entities_ prefix. The SortStrings and DefaultStrings values keep their
	 * capitals.
	 */
	public static final String EVENT_ENTITIES_SORTSTRINGS= "event_entities_SortStrings";	
	public static final String EVENT_ENTITIES_DEFAULTSTRINGS= "event_entities_DefaultStrings";	
	
	//MINE
	public static final String EVENT_MINE_PERFILE= "event_mine_perfile";
	/**
	 * Ids under the event_mine_ prefix, all lower case.
	 */
	public static final String EVENT_MINE_MY_FEED= "event_mine_my_feed";
	public static final String EVENT_MINE_MY_FAVORITE= "event_mine_my_favorite";
	public static final String EVENT_MINE_SALES_HTML= "event_mine_sales_html";
	public static final String EVENT_MINE_SETTING= "event_mine_setting";


	/**
	 * A standalone SMS id. EVENT_HOME_SENDSMS below carries the value event_home_SendSms, so the
	 * two strings never compare equal.
	 */
	public static final String EVENT_SEND_SMS= "event_send_sms";
	
	/**
	 * Profile chart ids. EVENT_PROFILE_LADDERCHART and EVENT_HOME_PERFORMANCE_LADDERCHART end the
	 * same way but differ in their middle segment, so they remain two ids.
	 */
	public static final String EVENT_PROFILE_OVERVIEWCHART = "event_profile_OverViewChart";
	public static final String EVENT_PROFILE_LADDERCHART = "event_profile_LadderChart";
	/**
	 * These three values, like EXPENSE_CREATE_RECORD at the end of the class, lack the event_
	 * prefix that most keys here carry. Any matching on that prefix therefore misses them.
	 */
	public static final String PROFILEACHIEVEMENT = "profileAchievement";
	public static final String PROFLIEACTIVITY = "proflieActivity";
	public static final String BUSINESSCARD = "businessCard";

	//实体入口
	public static final String EVENT_ENTITY_LEAD_SEA= "event_entity_lead_sea";
	/**
	 * Ids under the singular event_entity_ prefix, which is distinct from both event_entitles_ and
	 * event_entities_.
	 */
	public static final String EVENT_ENTITY_ACCOUNT_SEA= "event_entity_account_sea";
	public static final String EVENT_ENTITY_PARTNER= "event_entity_partner";

	//工作入口

	public static final String EVENT_WORKREPORT_AT= "event_workreport_at";
	/**
	 * The work-entry ids come in at/comment pairs for work reports, approvals, tasks and
	 * schedules. Within each pair the two keys share their middle segment.
	 */
	public static final String EVENT_WORKREPORT_COMMENT= "event_workreport_comment";

	public static final String EVENT_APPROVAL_AT= "event_approval_at";
	public static final String EVENT_APPROVAL_COMMENT= "event_approval_comment";

	public static final String EVENT_TASK_AT= "event_task_at";
	public static final String EVENT_TASK_COMMENT= "event_task_comment";

	public static final String EVENT_SCHEDULE_AT= "event_schedule_at";
	public static final String EVENT_SCHEDULE_COMMENT= "event_schedule_comment";

	/*
	*客户动态
	 */
	public static final String EVENT_ACCOUNT_MAIN_TOP_CALL = "event_account_main_top_call";
	/**
	 * Account detail ids, grouped by the main_top_, main_ and more_ segments, then feed and
	 * information. The contact, opportunity, market, lead, order, agent and terminal groups below
	 * reuse many of these segments with their own entity segment in place of account.
	 */
	public static final String EVENT_ACCOUNT_MAIN_TOP_SIGN = "event_account_main_top_sign";
	public static final String EVENT_ACCOUNT_MAIN_HIGHSEA = "event_account_main_highsea";
	public static final String EVENT_ACCOUNT_MAIN_MORE= "event_account_main_more";
	public static final String EVENT_ACCOUNT_MORE_TASK= "event_account_more_task";
	public static final String EVENT_ACCOUNT_MORE_SCHEDULE= "event_account_more_schedule";
	public static final String EVENT_ACCOUNT_EDIT_MEMBER= "event_account_edit_member";
	public static final String EVENT_ACCOUNT_MORE_DELETE= "event_account_more_delete";
	public static final String EVENT_ACCOUNT_MORE_TRANSFER= "event_account_more_transfer";
	public static final String EVENT_ACCOUNT_MORE_APPROVE= "event_account_more_approve";
	public static final String EVENT_ACCOUNT_MORE_CARE= "event_account_more_care";
	public static final String EVENT_ACCOUNT_MORE_CREATE_CONTACT_SCAN= "event_account_more_create_contact_scan";
	public static final String EVENT_ACCOUNT_MORE_CREATE_CONTACT_HAND= "event_account_more_create_contact_hand";
	public static final String EVENT_ACCOUNT_MORE_CREATE_OPPORTUNITY= "event_account_more_create_opportunity";
	public static final String EVENT_ACCOUNT_MORE_COLSE= "event_account_more_colse";
	public static final String EVENT_ACCOUNT_MORE_RETURN= "event_account_more_return";
	public static final String EVENT_ACCOUNT_FEED= "event_account_feed";
	public static final String EVENT_ACCOUNT_INFORMATION= "event_account_information";


	/*
	* 联系人动态
	 */
	public static final String EVENT_CONTACT_MAIN_TOP_CALL = "event_contact_main_top_call";
	/**
	 * Contact detail ids. Compared with the account group, this group adds main_top_email. It has
	 * no highsea, approve, care, create_contact, return or colse keys.
	 */
	public static final String EVENT_CONTACT_MAIN_TOP_SIGN = "event_contact_main_top_sign";
	public static final String EVENT_CONTACT_MAIN_TOP_EMAIL = "event_contact_main_top_email";
	public static final String EVENT_CONTACT_MAIN_MORE= "event_contact_main_more";
	public static final String EVENT_CONTACT_MORE_TASK= "event_contact_more_task";
	public static final String EVENT_CONTACT_MORE_SCHEDULE= "event_contact_more_schedule";
	public static final String EVENT_CONTACT_EDIT_MEMBER= "event_contact_edit_member";
	public static final String EVENT_CONTACT_MORE_DELETE= "event_contact_more_delete";
	public static final String EVENT_CONTACT_MORE_TRANSFER= "event_contact_more_transfer";
	public static final String EVENT_CONTACT_MORE_CREATE_OPPORTUNITY= "event_contact_more_create_opportunity";
	public static final String EVENT_CONTACT_FEED= "event_contact_feed";
	public static final String EVENT_CONTACT_INFORMATION= "event_contact_information";

	/*
	* 商机详情
	 */
	public static final String EVENT_OPPORTUNITY_MAIN_SELL_STATUS = "event_opportunity_main_sell_status";
	/**
	 * Opportunity detail ids. Here care, feed and information sit directly under
	 * event_opportunity_, not under more_ as the account group's care key does.
	 */
	public static final String EVENT_OPPORTUNITY_MAIN_ACCOUNT = "event_opportunity_main_account";
	public static final String EVENT_OPPORTUNITY_EDIT_MEMBER = "event_opportunity_edit_member";
	public static final String EVENT_OPPORTUNITY_MORE= "event_opportunity_more";
	public static final String EVENT_OPPORTUNITY_MORE_TASK= "event_opportunity_more_task";
	public static final String EVENT_OPPORTUNITY_MORE_SCHEDULE= "event_opportunity_more_schedule";
	public static final String EVENT_OPPORTUNITY_MORE_DELETE= "event_opportunity_more_delete";
	public static final String EVENT_OPPORTUNITY_MORE_TRANSFER= "event_opportunity_more_transfer";
	public static final String EVENT_OPPORTUNITY_MORE_ADD_CONTACT= "event_opportunity_more_add_contact";
	public static final String EVENT_OPPORTUNITY_MORE_ADD_PRODUCT= "event_opportunity_more_add_product";
	public static final String EVENT_OPPORTUNITY_CARE= "event_opportunity_care";
	public static final String EVENT_OPPORTUNITY_FEED= "event_opportunity_feed";
	public static final String EVENT_OPPORTUNITY_INFORMATION= "event_opportunity_information";

	/*
	 *市场活动详情
	 */
	public static final String EVENT_MARKET_MAIN_STATUS = "event_market_main_status";
	/**
	 * Market detail ids. Besides the shared task, schedule, delete and transfer keys, this group
	 * has two send_mes keys ending in lead and account.
	 */
	public static final String EVENT_MARKET_EDIT_MEMBER = "event_market_edit_member";
	public static final String EVENT_MARKET_MORE= "event_market_more";
	public static final String EVENT_MARKET_MORE_TASK= "event_market_more_task";
	public static final String EVENT_MARKET_MORE_SCHEDULE= "event_market_more_schedule";
	public static final String EVENT_MARKET_MORE_DELETE= "event_market_more_delete";
	public static final String EVENT_MARKET_MORE_TRANSFER= "event_market_more_transfer";
	public static final String EVENT_MARKET_CARE= "event_market_care";
	public static final String EVENT_MARKET_SEND_MES_LEAD= "event_market_send_mes_lead";
	public static final String EVENT_MARKET_SEND_MES_ACCOUNT= "event_market_send_mes_account";
	public static final String EVENT_MARKET_FEED= "event_market_feed";
	public static final String EVENT_MARKET_INFORMATION= "event_market_information";

	/*
	* 线索详情
	 */
	public static final String EVENT_LEAD_MAIN_TOP_CALL = "event_lead_main_top_call";
	/**
	 * Lead detail ids. This group shares most account suffixes and has a more_lead key that no
	 * other group here has.
	 */
	public static final String EVENT_LEAD_MAIN_TOP_SIGN = "event_lead_main_top_sign";
	public static final String EVENT_LEAD_MAIN_TOP_EMAIL = "event_lead_main_top_email";
	public static final String EVENT_LEAD_MAIN_STATUS= "event_lead_main_status";
	public static final String EVENT_LEAD_MORE= "event_lead_more";
	public static final String EVENT_LEAD_MORE_TASK= "event_lead_more_task";
	public static final String EVENT_LEAD_MORE_SCHEDULE= "event_lead_more_schedule";
	public static final String EVENT_LEAD_MORE_DELETE= "event_lead_more_delete";
	public static final String EVENT_LEAD_MORE_TRANSFER= "event_lead_more_transfer";
	public static final String EVENT_LEAD_MORE_APPROVE= "event_lead_more_approve";
	public static final String EVENT_LEAD_MORE_CLOSE= "event_lead_more_close";
	public static final String EVENT_LEAD_MORE_RETURN= "event_lead_more_return";
	public static final String EVENT_LEAD_MORE_LEAD= "event_lead_more_lead";
	public static final String EVENT_LEAD_FEED= "event_lead_feed";
	public static final String EVENT_LEAD_INFORMATION= "event_lead_information";

	/*
	*订单详情
	 */
	public static final String EVENT_ORDER_MAIN_ACCOUNT = "event_order_main_account";
	/**
	 * Order detail ids. Beyond edit_member, transfer and delete, this group covers tack_effect,
	 * add_return_money, more_dis and the more_return_all and more_return_some pair.
	 */
	public static final String EVENT_ORDER_EDIT_MEMBER= "event_order_edit_member";
	public static final String EVENT_ORDER_MORE= "event_order_more";
	public static final String EVENT_ORDER_TACK_EFFECT= "event_order_tack_effect";
	public static final String EVENT_ORDER_ADD_RETURN_MONEY= "event_order_add_return_money";
	public static final String EVENT_ORDER_MORE_TRANSFER= "event_order_more_transfer";
	public static final String EVENT_ORDER_MORE_DELETE= "event_order_more_delete";
	public static final String EVENT_ORDER_MORE_DIS= "event_order_more_dis";
	public static final String EVENT_ORDER_MORE_RETURN_ALL= "event_order_more_return_all";
	public static final String EVENT_ORDER_MORE_RETURN_SOME= "event_order_more_return_some";
	public static final String EVENT_ORDER_FEED= "event_order_feed";
	public static final String EVENT_ORDER_INFORMATION= "event_order_information";

	/*
	* 代理动态
	 */
	public static final String EVENT_AGENT_MAIN_TOP_CALL = "event_agent_main_top_call";
	/**
	 * Agent detail ids. The terminal group below repeats these fifteen suffixes one for one, with
	 * event_terminal_ in place of event_agent_.
	 */
	public static final String EVENT_AGENT_MAIN_MORE= "event_agent_main_more";
	public static final String EVENT_AGENT_MORE_TASK= "event_agent_more_task";
	public static final String EVENT_AGENT_MORE_SCHEDULE= "event_agent_more_schedule";
	public static final String EVENT_AGENT_EDIT_MEMBER= "event_agent_edit_member";
	public static final String EVENT_AGENT_MORE_DELETE= "event_agent_more_delete";
	public static final String EVENT_AGENT_MORE_TRANSFER= "event_agent_more_transfer";
	public static final String EVENT_AGENT_MORE_CARE= "event_agent_more_care";
	public static final String EVENT_AGENT_MORE_CREATE_CONTACT_SCAN= "event_agent_more_create_contact_scan";
	public static final String EVENT_AGENT_MORE_CREATE_CONTACT_HAND= "event_agent_more_create_contact_hand";

	/**
	 * After the menu keys come the agent feed, information, top_patrol_disable, visit_Perpare and
	 * patrolRecord keys, kept in the mixed case shown.
	 */
	public static final String EVENT_AGENT_FEED= "event_agent_feed";
	public static final String EVENT_AGENT_INFORMATION= "event_agent_information";
	public static final String EVENT_AGENT_TOP_PATROL_DISABLE= "event_agent_top_patrol_disable";
	public static final String EVENT_AGENT_VISIT_PERPARE= "event_agent_visit_Perpare";
	public static final String EVENT_AGENT_PATROLRECORD = "event_agent_patrolRecord";

	/*下游客户*/
	public static final String EVENT_TERMINAL_MAIN_TOP_CALL = "event_terminal_main_top_call";
	/**
	 * Terminal detail ids: the menu half of the set that mirrors the agent group.
	 */
	public static final String EVENT_TERMINAL_MAIN_MORE= "event_terminal_main_more";
	public static final String EVENT_TERMINAL_MORE_TASK= "event_terminal_more_task";
	public static final String EVENT_TERMINAL_MORE_SCHEDULE= "event_terminal_more_schedule";
	public static final String EVENT_TERMINAL_EDIT_MEMBER= "event_terminal_edit_member";
	public static final String EVENT_TERMINAL_MORE_DELETE= "event_terminal_more_delete";
	public static final String EVENT_TERMINAL_MORE_TRANSFER= "event_terminal_more_transfer";
	public static final String EVENT_TERMINAL_MORE_CARE= "event_terminal_more_care";
	public static final String EVENT_TERMINAL_MORE_CREATE_CONTACT_SCAN= "event_terminal_more_create_contact_scan";
	public static final String EVENT_TERMINAL_MORE_CREATE_CONTACT_HAND= "event_terminal_more_create_contact_hand";

	/**
	 * Terminal counterparts of the agent feed, information, patrol and visit keys, using identical
	 * casing.
	 */
	public static final String EVENT_TERMINAL_FEED= "event_terminal_feed";
	public static final String EVENT_TERMINAL_INFORMATION= "event_terminal_information";
	public static final String EVENT_TERMINAL_TOP_PATROL_DISABLE= "event_terminal_top_patrol_disable";
	public static final String EVENT_TERMINAL_VISIT_PERPARE= "event_terminal_visit_Perpare";
	public static final String EVENT_TERMINAL_PATROLRECORD = "event_terminal_patrolRecord";


	/**
	 * Visit detail ids, split by the agent and member segments.
	 */
	public static final String EVENT_VISIT_DETAIL_AGENT = "event_visit_detail_agent";
	public static final String EVENT_VISIT_DETAIL_MEMBER = "event_visit_detail_member";

	//在线签到
	public static final String EVENT_VISIT_DETAIL_IN_SIGN = "event_visit_detail_in_sign";
	/**
	 * Visit keys: in_sign, out_sign, see_result and del under visit_detail_, then product keys
	 * under visit_run_ and the add_order and del_product keys.
	 */
	public static final String EVENT_VISIT_DETAIL_OUT_SIGN = "event_visit_detail_out_sign";
	public static final String EVENT_VISIT_DETAIL_SEE_RESULT = "event_visit_detail_see_result";
	public static final String EVENT_VISIT_DETAIL_DEL = "event_visit_detail_del";
	public static final String EVENT_VISIT_RUN_ADD_PRODUCT="event_visit_run_add_product";
	public static final String EVENT_VISIT_RUN_SCAN_PRODUCT="event_visit_run_scan_product";
	public static final String EVENT_VISIT_ADD_ORDER="event_visit_add_order";
	public static final String EVENT_VISIT_DEL_PRODUCT="event_visit_del_product";
	//拜访准备
	public static final String EVENT_VISIT_SCHEDULE_JUMP="event_visit_schedule_jump";
	/**
	 * Visit jump keys, which differ only in their schedule, home or circum segment, followed by
	 * the create_plan key and two prepare keys.
	 */
	public static final String EVENT_VISIT_HOME_JUMP="event_visit_home_jump";
	public static final String EVENT_VISIT_CIRCUM_JUMP="event_visit_circum_jump";
	public static final String EVENT_VISIT_CREATE_PLAN="event_visit_create_plan";
	public static final String EVENT_VISIT_PREPARE_LASE="event_visit_prepare_lase";
	public static final String EVENT_VISIT_PREPARE_AGENT="event_visit_prepare_agent";

	/*
	*群组
	 */
	public static final String EVENT_GROUP_DETAIL_FEED = "event_group_detail_feed";
	/**
	 * Group-page ids for the detail feed, member, doc and subordinate segments.
	 */
	public static final String EVENT_GROUP_MEMBER = "event_group_member";
	public static final String EVENT_GROUP_DOC = "event_group_doc";
	public static final String EVENT_GROUP_SUBORDINATE = "event_group_subordinate";

	/*
	*从移动端看到首页的日志
	 */
	public static final String EVENT_MESSAGE = "event_message";
	public static final String EVENT_ENTITIES = "event_entities";
	public static final String EVENT_WORK_TOOLS = "event_work_tools";
	public static final String EVENT_MINE = "event_mine";
	public static final String EVENT_HOME_SELECTQUICKITEMS="event_home_selectQuickItems";

	/**
	 * Home quick-action ids. The EVENT_HOME_CREATE_* keys use one suffix per record kind, and
	 * SendSms, indexReport and indexApproval keep their capitals.
	 */
	public static final String EVENT_HOME_ADDRESS_BOOK = "event_home_address_book";
	public static final String EVENT_HOME_FUZZY_SEARCH = "event_home_fuzzy_search";
	public static final String EVENT_HOME_QUICKSETSHOW = "event_home_quicksetshow";
	public static final String EVENT_HOME_FEED_PUBLISH = "event_home_feed_publish";
	public static final String EVENT_HOME_FASTSINGIN = "event_home_fastsingin";
	public static final String EVENT_HOME_QUICK_SCAN = "event_home_quick_scan";
	public static final String EVENT_HOME_CREATE_SCHEDULE = "event_home_create_schedule";
	public static final String EVENT_HOME_CREATE_TASK = "event_home_create_task";
	public static final String EVENT_HOME_CREATE_ACCOUNT = "event_home_create_account";
	public static final String EVENT_HOME_CREATE_AGENT = "event_home_create_agent";
	public static final String EVENT_HOME_SENDSMS = "event_home_SendSms";
	public static final String EVENT_HOME_INDEXREPORT = "event_home_indexReport";
	public static final String EVENT_HOME_CREATE_CONTACT = "event_home_create_contact";
	public static final String EVENT_HOME_CREATE_OPPORTUNITY = "event_home_create_opportunity";
	public static final String EVENT_HOME_CREATE_LEADS = "event_home_create_leads";
	public static final String EVENT_HOME_INDEXAPPROVAL = "event_home_indexApproval";

	/**费用快捷入口*/
	public static final String EXPENSE_CREATE_RECORD="expense_create_record";

	/**
	 * Forwards the Context and the id unchanged to EventReporter.onEvent. Nothing here checks that
	 * activityName is one of the constants above, such as EXPENSE_CREATE_RECORD just before this
	 * method, so a null, empty or mistyped string is passed through as it is.
	 */
	public static void trackEvent(Context context,String activityName) {
		 com.umeng.a.EventReporter.onEvent(context, activityName);
	}
}
