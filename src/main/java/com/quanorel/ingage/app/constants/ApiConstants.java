/*
 * Collects the fixed strings needed to talk to a server. These are a few absolute URLs, many
 * server-relative paths that begin with /mobile/ and mostly end in .action, short name strings
 * such as "pageSize" or "accountId", a few literal values and one int page size. Every field is
 * static and final and the class cannot be instantiated, so there is no instance state and no call
 * order to respect. Several constants hold the same text as another, and related paths differ only
 * in one directory or file segment. The one method, removeSpecialCharacters, strips a fixed set of
 * punctuation from text and trims the result.
 */
package com.quanorel.ingage.app.constants;

import android.text.TextUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Members are reached through the class name, as in ApiConstants.PAGE_KEY. Each String field is a
 * compile-time constant, so javac copies its value into every class that reads it. A changed
 * literal here therefore takes effect in those classes only after they are recompiled too.
 */
public final class ApiConstants {

    /**
     * Without a declared constructor Java would add a public no-argument one. Making it private
     * stops instances being created outside the class. Together with the final class, it also
     * stops subclassing.
     */
    private ApiConstants() {}

    /**
     * Unlike the *_PATH constants, this URL and REGISTER_URL carry a scheme and host and end
     * without a slash, so they already name a full resource. Text appended to this one lands on
     * its last segment: HAS_UPDATE_URL + "?x=1" keeps the path /app/has_update.
     */
    public static final String HAS_UPDATE_URL = "http://updates.example/app/has_update";

    /**
     * 注册
     */
    public static final String REGISTER_URL = "https://register-portal.example/global/to-register.action";

    /**
     * 下载地址
     */
    public static final String DOWNLOAD_URL = "http://downloads.example/";


    /**
     * Ends in a slash, as DOWNLOAD_URL does, so plain concatenation with a relative name needs no
     * separator: DOWNLOAD_KX_URL + "file" gives a URL whose path is /file. Starting that name with
     * another slash would give a double slash. The two download bases differ only in host.
     */
    public static final String DOWNLOAD_KX_URL = "http://downloads-alt.example/";

    /*********************************************************************
     * Path 定义
     *********************************************************************/
    public static final String LOGIN_PATH = "/mobile/global/login.action";

    /**
     * Shares the /mobile/global/ directory with LOGIN_PATH and with the apply, initialize,
     * password and domain paths further down. Only the last segment tells tenant-login.action from
     * login.action, so a one-word slip quietly selects the other path.
     */
    public static final String TENANT_LOGIN_PATH = "/mobile/global/tenant-login.action";

    /**
     * The /mobile/count/ paths (new, create, init, atmeCount, fmcg-work-model-data) mix hyphenated
     * and camel-case file segments. Each literal must keep its exact casing: COUNT_ATME_PATH ends
     * in atmeCount.action, not atme-count.action.
     */
    public static final String COUNT_NEW_PATH = "/mobile/count/new.action";

    /**
     * MENU_LIST_PATH, MENU_CRM_PATH, MENU_PLATFORM_PATH and MENU_FMCG_WORK_PATH all sit under
     * /mobile/menu/ and differ only in the file segment. Renaming a Java constant changes nothing
     * for code that reads it; only the string value matters.
     */
    public static final String MENU_LIST_PATH = "/mobile/menu/list.action";

    public static final String MENU_CRM_PATH = "/mobile/menu/crm.action";

    public static final String COUNT_CREATE_PATH = "/mobile/count/create.action";

    public static final String MENU_PLATFORM_PATH = "/mobile/menu/platform.action";

    public static final String COUNT_INIT_PATH = "/mobile/count/init.action";

    /**
     * Three other constants end in the same get-chart.action segment: CHART_GET_CHART_PATH,
     * HOME_GET_CHART_PATH and FMCG_REPORT_GET_CHART_PATH. They sit under /mobile/chart/,
     * /mobile/home/ and /mobile/fmcg-report/, so all four are distinct paths.
     * DASHBOARD_GET_CHART_ACCOUNT_PATH differs from this one by its -account suffix.
     */
    public static final String DASHBOARD_GET_CHART_PATH = "/mobile/dashboard/get-chart.action";

    /**
     * Pairs with DASHBOARD_GET_CHART_PATH in the same directory. CHART_GET_DATA_PATH and
     * HOME_GET_DATA_PATH repeat the get-data.action segment in other directories, so searching on
     * the file name alone finds three different values.
     */
    public static final String DASHBOARD_GET_DATA_PATH = "/mobile/dashboard/get-data.action";

    /**
     * The only /mobile/dashboard/ segment that begins with update. The other dashboard segments
     * begin with get- or are the bare list.action, so a prefix test on "get-" does not cover this
     * one.
     */
    public static final String DASHBOARD_UPDATE_CHART_PATH = "/mobile/dashboard/update-chart.action";

    /**
     * Differs from GROUP_DEPARTMENTS_PATH only by the dim- prefix. It also differs from
     * GROUP_CHILD_DEPARTMENTS_PATH, whose segment is the camel-case childDepartments. All three
     * are separate strings in /mobile/group/.
     */
    public static final String GROUP_DIM_DEPARTMENTS_PATH = "/mobile/group/dim-departments.action";

    /**
     * Uses the activity-record-new directory. The ACTIVITY_RECORD_* constants without NEW (delete,
     * contact, lead, condition, search) point at /mobile/activity-record/ instead. Moving a
     * constant between the two groups changes its path, not only its name.
     */
    public static final String ACTIVITY_RECORD_NEW_LIST_PATH = "/mobile/activity-record-new/list.action";

    /**
     * First of the /mobile/feed/ list paths. The same directory also holds one file per related
     * record kind: account, profile, opportunity, order, partner, campaign, agent, terminal,
     * customize, group and activityrecord. Each of those is a single lower-case word with no
     * hyphen.
     */
    public static final String FEED_MINE_PATH = "/mobile/feed/mine.action";

    public static final String FEED_COMPANY_PATH = "/mobile/feed/company.action";

    /**
     * atme.action, ats.action and atme-comments.action are three separate segments. Elsewhere the
     * same word turns up in camel case, as in COUNT_ATME_PATH (atmeCount) and
     * FEED_AT_ALL_READED_PATH (atAllReaded). The spelling therefore cannot be derived from this
     * constant.
     */
    public static final String FEED_ATME_PATH = "/mobile/feed/atme.action";

    public static final String FEED_ATS_PATH = "/mobile/feed/ats.action";

    public static final String FEED_ATME_COMMENTS_PATH = "/mobile/feed/atme-comments.action";

    /**
     * favorites.action here is a plain list segment. The camel-case addFavorite.action and
     * deleteFavorite.action sit in the same directory. The FAVORITES_* constants further down use
     * a separate /mobile/favorites/ directory whose files use underscores, such as
     * save_favorites.action.
     */
    public static final String FEED_FAVORITES_PATH = "/mobile/feed/favorites.action";

    /**
     * Shares its delete prefix with deleteFavorite.action in the same directory, although the two
     * are different segments. A startsWith test on "/mobile/feed/delete" matches both
     * FEED_DELETE_PATH and FEED_DELETE_FAVORITE_PATH.
     */
    public static final String FEED_DELETE_PATH = "/mobile/feed/delete.action";

    /**
     * The only feed path whose file is detail.action. Record details use their own directories
     * instead, for example ACCOUNT_DETAIL_PATH under /mobile/account/ and LEAD_DETAIL_PATH under
     * /mobile/lead/.
     */
    public static final String FEED_DETAIL_PATH = "/mobile/feed/detail.action";

    /**
     * Lives in /mobile/wx/, alongside segments in three styles: hyphenated (history-chats,
     * mark-read), underscored (create_discuss_group) and dotted (join-v3.0). This one contains a
     * digit and no separator at all. Copy each segment exactly rather than following a neighbour's
     * style.
     */
    public static final String WX_SOUND2TEXT_PATH = "/mobile/wx/sound2text.action";

    /**
     * A name string, not a path, even though it sits among the paths. It has no leading slash and
     * no .action ending. Used as a path suffix it would not yield a /mobile/ address.
     */
    public static final String LEVEL_KEY = "level";

    /**
     * COLLEAGUE_LIST_PATH, COLLEAGUE_BASE_LIST_PATH and COLLEAGUE_LIST_BY_IDS_PATH also end in
     * some form of list. Choose by the full segment (list-by-time versus list-by-ids), since the
     * prefix alone does not tell them apart.
     */
    public static final String COLLEAGUE_LIST_BY_TIME_PATH = "/mobile/colleague/list-by-time.action";

    /**
     * The only constant under /mobile/weather/. No other path here shares that directory.
     */
    public static final String WEATHER_TODAY_PATH = "/mobile/weather/today.action";

    /**
     * PROFILE_SHOW_PATH, PROFILE_UPDATE_PATH and PROFILE_LANG_SAVE_PATH share /mobile/profile/.
     * FEED_PROFILE_PATH and EDU_PROFILE_PATH also end in profile.action, but under /mobile/feed/
     * and /mobile/edu/.
     */
    public static final String PROFILE_SHOW_PATH = "/mobile/profile/show.action";

    public static final String PROFILE_UPDATE_PATH = "/mobile/profile/update.action";

    public static final String PROFILE_LANG_SAVE_PATH = "/mobile/profile/lang-save.action";

    /**
     * smart-views.action is the file segment under seven directories: smart-view (singular, this
     * one), approval-new, workreport, task, expenseaccount, expense and smart-search. Only the
     * directory tells them apart.
     */
    public static final String SMART_VIEWS_PATH = "/mobile/smart-view/smart-views.action";

    /**
     * Every APPROVAL_NEW_* constant uses the hyphenated approval-new directory, while the plain
     * APPROVAL_* ones use /mobile/approval/. APPROVAL_NEW_DELAY_FLOW_PATH and its _2 to _5
     * variants all hold one identical literal.
     */
    public static final String APPROVAL_NEW_SMART_VIEWS_PATH = "/mobile/approval-new/smart-views.action";

    public static final String WORKREPORT_SMART_VIEWS_PATH = "/mobile/workreport/smart-views.action";

	public static final String TASK_SMART_VIEWS_PATH = "/mobile/task/smart-views.action";

	/**
	 * adv-search-my and adv-search-assign extend the adv-search segment that other modules use
	 * bare, as in ACCOUNT_ADV_SEARCH_PATH. There is no plain /mobile/task/adv-search.action here.
	 * The nearest is CUSTOMIZE_TASK_ADV_SEARCH_PATH under /mobile/customize_task/.
	 */
	public static final String TASK_ADV_SEARCH_MY_PATH = "/mobile/task/adv-search-my.action";

	public static final String TASK_ADV_SEARCH_ASSIGN_PATH = "/mobile/task/adv-search-assign.action";

	/**
	 * The directory-then-search.action order matches ACCOUNT_SEARCH_PATH and the others. It is
	 * distinct from the reversed /mobile/search/<kind>.action family such as SEARCH_ACCOUNT_PATH.
	 * The order of the two segments decides which directory is addressed.
	 */
	public static final String TASK_SEARCH_PATH = "/mobile/task/search.action";

    // 获取客户视图下 修改客户名称记录分页列表
    public static final String ACCOUNT_CHANGE_LIST_PATH = "/mobile/account/changeList.action";

    // 获取商机视图下 修改商机名称记录分页列表
    public static final String OPPORTUNITY_CHANGE_LIST_PATH = "/mobile/opportunity/changeList.action";

    // 获取联系人视图下 修改联系人名称记录分页列表
    public static final String CONTACT_CHANGE_LIST_PATH = "/mobile/contact/changeList.action";

    // 获取线索视图下 修改线索名称记录分页列表
    public static final String LEAD_CHANGE_LIST_PATH = "/mobile/lead/changeList.action";

    // 客户详情头信息
    public static final String ACCOUNT_OPEN_CREATE_PATH = "/mobile/account/open-create.action";

    /**
     * create.action, open-create.action and save-with-contact-without-duplicate.action are three
     * separate literals in /mobile/account/. The long save segment also appears word for word
     * under /mobile/agent/ and /mobile/terminal/.
     */
    public static final String ACCOUNT_CREATE_PATH = "/mobile/account/create.action";

    // 客户新增
    public static final String ACCOUNT_SAVE_WITH_CONTACT_PATH = "/mobile/account/save-with-contact-without-duplicate.action";

    // 客户编辑
    public static final String ACCOUNT_UPDATE_PATH = "/mobile/account/update-account.action";

    // 客户筛选
    public static final String ACCOUNT_ADV_SEARCH_PATH = "/mobile/account/adv-search.action";

    // 营销活动筛选
    public static final String CAMPAIGN_ADV_SEARCH_PATH = "/mobile/campaign/adv-search.action";

    // 营销活动详情头信息
    public static final String CAMPAIGN_OPEN_CREATE_PATH = "/mobile/campaign/open-create.action";

    // 领取公海客户
    public static final String HIGHSEA_ACCOUNT_RECEIVED_PATH = "/mobile/highsea-account/received.action";

    // 客户详情
    public static final String ACCOUNT_DETAIL_PATH = "/mobile/account/detail.action";

    // 客户关联联系人
    public static final String ACCOUNT_CONTACTS_PATH = "/mobile/account/contacts.action";

    // 消息详情
    public static final String NOTICE_MINE_REMIND_DETAIL_PATH = "/mobile/notice/mineRemindDetail.action";

    // 点赞
    public static final String FEED_ADD_FAVORITE_PATH = "/mobile/feed/addFavorite.action";

    // 取消点赞
    public static final String FEED_DELETE_FAVORITE_PATH = "/mobile/feed/deleteFavorite.action";

    // 发表动态
    public static final String FEED_ADD_PATH = "/mobile/feed/add.action";

    // 群发
    public static final String FEED_MULTI_ADD_PATH = "/mobile/feed/multiAdd.action";

    // 分享转发动态
    public static final String FEED_SHARE_HAPPINESS_PATH = "/mobile/feed/share-happiness.action";

    /**
     * A sibling of add.action and multiAdd.action in /mobile/feed/. The three use different
     * separator styles (hyphen, none, camel case), so each must be copied exactly.
     */
    public static final String FEED_ADD_AR_PATH = "/mobile/feed/add-ar.action";

    // 获取动态对象关联的客户
    public static final String FEED_ACCOUNT_PATH = "/mobile/feed/account.action";

    // 获取动态对象关联的联系人
    public static final String FEED_PROFILE_PATH = "/mobile/feed/profile.action";

    // 获取动态对象关联的商机
    public static final String FEED_OPPORTUNITY_PATH = "/mobile/feed/opportunity.action";

    // 删除行动记录
    public static final String ACTIVITY_RECORD_DELETE_PATH = "/mobile/activity-record/delete.action";

    // 获取@我的动态的条数
    public static final String COUNT_ATME_PATH = "/mobile/count/atmeCount.action";

    // 获取评论
    public static final String COMMENT_LIST_PATH = "/mobile/comment/list.action";

    // 添加评论
    public static final String COMMENT_ADD_PATH = "/mobile/comment/add.action";

    // 删除评论
    public static final String COMMENT_DELETE_PATH = "/mobile/comment/delete.action";

    // 采纳为最佳答案
    public static final String COMMENT_BEST_ANSWER_PATH = "/mobile/comment/best-answer.action";

    // [选人组件] 销售列表
    public static final String COLLEAGUE_LIST_PATH = "/mobile/colleague/list.action";

    // [选人组件] 部门销售列表
    public static final String COLLEAGUE_SUB_SALES_PATH = "/mobile/colleague/sub-sales.action";

    // [选人组件] 群组销售列表
    public static final String GROUP_MEMBERS_PATH = "/mobile/group/members.action";

    // [选人组件] 群组销售列表
    public static final String GROUP_MEMBER_IDS_PATH = "/mobile/group/member-ids.action";
    /**
     * Adds a depart- prefix to the member-ids segment of GROUP_MEMBER_IDS_PATH. GROUP_MEMBERS_PATH
     * ends in members.action instead. All three are distinct strings in /mobile/group/.
     */
    public static final String GROUP_DEPART_MEMBER_IDS_PATH = "/mobile/group/depart-member-ids.action";

    // [选人组件] 该部门的下一级
    public static final String GROUP_CHILD_DEPARTMENTS_PATH = "/mobile/group/childDepartments.action";

    // [选人组件] 获取另一个维度与当前维度关联的userIds
    public static final String COLLEAGUE_DIM_IDS_PATH = "/mobile/colleague/dim-ids.action";

    // [选人组件] 通过部门id查关联销售id
    public static final String COLLEAGUE_DIM_SALES_IDS_PATH = "/mobile/colleague/dim-sales-ids.action";

    // [选人组件] 获取用户组件基本列表
    public static final String COLLEAGUE_BASE_LIST_PATH = "/mobile/colleague/base-list.action";

    // [选人组件] 通过userIds查询用户列表数据
    public static final String COLLEAGUE_LIST_BY_IDS_PATH = "/mobile/colleague/list-by-ids.action";

    // reason = "reason"
    public static final String REASON_KEY = "reason";


    /**
     * The plain save.action sits next to save-with-account-without-duplicate.action in
     * /mobile/contact/. Agent and terminal show the same plain-versus-long split with
     * save-with-contact-..., and lead does too with save-without-duplicate.action.
     */
    public static final String CONTACT_SAVE_PATH = "/mobile/contact/save.action";

    // 联系人新增
    public static final String CONTACT_SAVE_WITH_ACCOUNT_PATH = "/mobile/contact/save-with-account-without-duplicate.action";

    /**
     * open-create.action is the file under many directories: account, campaign, contact,
     * opportunity, partner, order, lead, customize, expenseaccount, expense, agent, terminal,
     * visit and workreport. Only the directory segment selects the module.
     */
    public static final String CONTACT_OPEN_CREATE_PATH = "/mobile/contact/open-create.action";

    // 名片识别
    public static final String LICENSE_CAMCARD_PATH = "/mobile/license/camcard.action";

    /**
     * set-main-contact.action and remove-contact.action use the singular contact, while
     * add-contacts.action is plural. OPPORTUNITY_REMOVE_CONTACT_PATH and
     * OPPORTUNITY_REMOVE_CONTACT_2_PATH hold the same text, so either gives the same path.
     */
    public static final String OPPORTUNITY_SET_MAIN_CONTACT_PATH = "/mobile/opportunity/set-main-contact.action";

    // 联系人转移
    public static final String CONTACT_TRANSFER_PATH = "/mobile/contact/transfer.action";

    /**
     * Contact and account updates use noun-suffixed segments (update-contact.action,
     * update-account.action). Opportunity, lead, partner, customize, agent and terminal use a bare
     * update.action. The module name is therefore not reliably repeated in the file segment.
     */
    public static final String CONTACT_UPDATE_PATH = "/mobile/contact/update-contact.action";

    // 联系人详情
    public static final String CONTACT_DETAIL_PATH = "/mobile/contact/detail.action";

    // 联系人删除
    public static final String CONTACT_DELETE_PATH = "/mobile/contact/delete.action";

    // 移除联系人
    public static final String OPPORTUNITY_REMOVE_CONTACT_PATH = "/mobile/opportunity/remove-contact.action";

    // 联系人关联的项目列表
    public static final String CONTACT_OPPORTUNITIES_PATH = "/mobile/contact/opportunities.action";

    // 添加商机联系人
    public static final String OPPORTUNITY_ADD_CONTACTS_PATH = "/mobile/opportunity/add-contacts.action";

    // 移除商机联系人
    public static final String OPPORTUNITY_REMOVE_CONTACT_2_PATH = "/mobile/opportunity/remove-contact.action";

    // 批量变更商机负责人
    public static final String OPPORTUNITY_ONE_BY_GROUP_PATH = "/mobile/opportunity/oneByGroup.action";

    /**
     * edit-product-count.action is separate from update-products.action, add-products.action and
     * remove-product.action in the same directory. Those segments mix plural and singular, and
     * each literal must keep its form.
     */
    public static final String OPPORTUNITY_EDIT_PRODUCT_COUNT_PATH = "/mobile/opportunity/edit-product-count.action";

    // 项目保存
    public static final String OPPORTUNITY_SAVE_PATH = "/mobile/opportunity/save.action";

    // 项目详情
    public static final String OPPORTUNITY_DETAIL_PATH = "/mobile/opportunity/detail.action";

    // 项目详情头信息
    public static final String OPPORTUNITY_OPEN_CREATE_PATH = "/mobile/opportunity/open-create.action";

    // 编辑项目基本信息
    public static final String OPPORTUNITY_UPDATE_PATH = "/mobile/opportunity/update.action";

    /**
     * update-process.action, display-process.action and save-processFile.action share the process
     * stem. Only save-processFile mixes a camel-case word into a hyphenated segment.
     */
    public static final String OPPORTUNITY_UPDATE_PROCESS_PATH = "/mobile/opportunity/update-process.action";


    // 项目倾向失败
    public static final String OPPORTUNITY_LOSE_PATH = "/mobile/opportunity/lose.action";

    // 项目复活
    public static final String OPPORTUNITY_ACTIVE_PATH = "/mobile/opportunity/active.action";

    // 获取商机关联联系人
    public static final String OPPORTUNITY_CONTACTS_PATH = "/mobile/opportunity/contacts.action";

    // 删除项目
    public static final String OPPORTUNITY_DELETE_PATH = "/mobile/opportunity/delete.action";

    // 转让项目
    public static final String OPPORTUNITY_TRANSFER_PATH = "/mobile/opportunity/transfer.action";

    /**
     * follow.action and unfollow.action sit under /mobile/member/. RELATION_ADD_FOLLOW_PATH and
     * RELATION_DEL_FOLLOW_PATH use /mobile/relation/ with add-follow and del-follow, and the two
     * pairs are distinct strings.
     */
    public static final String MEMBER_FOLLOW_PATH = "/mobile/member/follow.action";

    // 查询客户关联的商机列表
    public static final String ACCOUNT_OPPORTUNITIES_PATH = "/mobile/account/opportunities.action";

    // 删除客户
    public static final String ACCOUNT_DELETE_PATH = "/mobile/account/delete.action";

    // 批量变更客户负责人
    public static final String ACCOUNT_ONE_BY_GROUP_PATH = "/mobile/account/oneByGroup.action";

    // 批量变更联系人负责人
    public static final String CONTACT_ONE_BY_GROUP_PATH = "/mobile/contact/oneByGroup.action";

    // 转让客户
    public static final String ACCOUNT_TRANSFER_PATH = "/mobile/account/transfer.action";

    // 关闭客户
    public static final String ACCOUNT_CLOSE_PATH = "/mobile/account/close.action";

    // 增加点赞动态
    public static final String FEED_UP_ADD_PATH = "/mobile/feed/feed-up-add.action";

    // 获取点赞用户列表
    public static final String FEED_UP_USERS_PATH = "/mobile/feed/feed-up-users.action";

    // 转发动态
    public static final String FEED_FORWARD_PATH = "/mobile/feed/feed-forward.action";

    // 设置客户负责人时可选的下级树
    public static final String ACCOUNT_TREE_BY_ID_PATH = "/mobile/account/getAccountTreeById.action";

    // 客户已发布的自定义实体
    public static final String ACCOUNT_ENTITY_TYPES_PATH = "/mobile/account/entity-types.action";

    // 商机已发布的自定义实体
    public static final String OPPORTUNITY_ENTITY_TYPES_PATH = "/mobile/opportunity/entity-types.action";

    // 获取线索字段
    public static final String LEAD_GET_MUST_ITEMS_PATH = "/mobile/lead/get-must-items.action";

    // 订单已发布的自定义实体
    public static final String ORDER_ENTITY_TYPES_PATH = "/mobile/order/entity-types.action";

    // 动态项目遇到的问题
    public static final String OPPORTUNITY_REPORT_PATH = "/mobile/opportunity/report-opportunity.action";

    // 查询所有公海客户
    public static final String HIGHSEA_LIST_PATH = "/mobile/highsea/list.action";

    // 查询所有公海线索
    public static final String LEADHIGHSEA_LIST_PATH = "/mobile/leadhighsea/list.action";

    // 获取客户中心-客户-公海客户-全部 分页列表
    public static final String HIGHSEA_ALL_PATH = "/mobile/highsea/all.action";

    // 获取销售线索中心-线索-公海线索-全部 分页列表
    public static final String LEADHIGHSEA_ALL_PATH = "/mobile/leadhighsea/all.action";

    // 查询一个公海客户id 下的全部客户
    public static final String HIGHSEA_ACCOUNTS_PATH = "/mobile/highsea/accounts.action";

    // 查询一个公海线索下的全部线索
    public static final String LEADHIGHSEA_LEADS_PATH = "/mobile/leadhighsea/leads.action";

    // 认领公海池客户
    public static final String ACCOUNT_CLAIM_PATH = "/mobile/account/claim.action";

    // 认领公海池线索
    public static final String LEAD_CLAIM_PATH = "/mobile/lead/claim.action";

    // 推入公海池客户
    public static final String ACCOUNT_RELEASE_PATH = "/mobile/account/release.action";

    // 推入公海池线索
    public static final String LEAD_RELEASE_PATH = "/mobile/lead/release.action";

    // 联系人筛选
    public static final String CONTACT_ADV_SEARCH_PATH = "/mobile/contact/adv-search.action";

    // catalogId = "catalogId"
    public static final String CATALOG_ID_KEY = "catalogId";

    // 打开编辑自定义实体页面
    public static final String CUSTOMIZE_OPEN_UPDATE_PATH = "/mobile/customize/open-update.action";

    // 编辑自定义实体
    public static final String CUSTOMIZE_UPDATE_PATH = "/mobile/customize/update.action";

    // 自定义实体动态点赞回复
    public static final String FEED_CUSTOMIZE_PATH = "/mobile/feed/customize.action";

    // 获取客户详情自定义实体
    public static final String ACCOUNT_CUSTOMIZES_PATH = "/mobile/account/customizes.action";

    // 获取商机详情自定义实体
    public static final String OPPORTUNITY_CUSTOMIZES_PATH = "/mobile/opportunity/customizes.action";

    // 合作伙伴筛选
    public static final String PARTNER_ADV_SEARCH_PATH = "/mobile/partner/adv-search.action";

    // 打开合作伙伴详情页面信息
    public static final String PARTNER_DETAIL_PATH = "/mobile/partner/detail.action";

    // 打开新建合作伙伴页面信息
    public static final String PARTNER_OPEN_CREATE_PATH = "/mobile/partner/open-create.action";

    // 合作伙伴保存
    public static final String PARTNER_SAVE_PATH = "/mobile/partner/save.action";

    // 合作伙伴删除
    public static final String PARTNER_DELETE_PATH = "/mobile/partner/delete.action";

    // 合作伙伴自定义实体类型列表
    public static final String PARTNER_ENTITY_TYPES_PATH = "/mobile/partner/entity-types.action";

    // 合作伙伴基础搜索
    public static final String PARTNER_SEARCH_PATH = "/mobile/partner/search.action";

    // 合作伙伴转让
    public static final String PARTNER_TRANSFER_PATH = "/mobile/partner/transfer.action";

    // 合作伙伴打开编辑页面
    public static final String PARTNER_OPEN_UPDATE_PATH = "/mobile/partner/open-update.action";

    // 合作伙伴更新
    public static final String PARTNER_UPDATE_PATH = "/mobile/partner/update.action";

    /**
     * Part of the /mobile/feed/<kind>.action family, with partner as the file. In the PARTNER_*
     * paths the same word is the directory instead, so /mobile/feed/partner.action and
     * /mobile/partner/... never overlap.
     */
    public static final String FEED_PARTNER_PATH = "/mobile/feed/partner.action";

    // 获取客户关联合作伙伴
    public static final String ACCOUNT_PARTNERS_PATH = "/mobile/account/partners.action";

    // 获取项目关联的合作伙伴
    public static final String OPPORTUNITY_PARTNERS_PATH = "/mobile/opportunity/partners.action";

    // 打开创建页面
    public static final String PARTNER_OPEN_CREATE_2_PATH = "/mobile/partner/open-create.action";

    // 合作伙伴批量变更负责人
    public static final String PARTNER_ONE_BY_GROUP_PATH = "/mobile/partner/oneByGroup.action";

    // 订单筛选
    public static final String ORDER_ADV_SEARCH_PATH = "/mobile/order/adv-search.action";

    // 打开订单详情页面
    public static final String ORDER_DETAIL_PATH = "/mobile/order/detail.action";

    // 发布订单动态
    public static final String FEED_ORDER_PATH = "/mobile/feed/order.action";

    // 获取订单收款计划列表
    public static final String ORDER_PAYMENTS_PATH = "/mobile/order/payments.action";

    // 打开创建页面
    public static final String ORDER_OPEN_CREATE_PATH = "/mobile/order/open-create.action";

    // 更改订单状态
    public static final String ORDER_SET_STATUS_PATH = "/mobile/order/set-status.action";

    // 取消关注
    public static final String MEMBER_UNFOLLOW_PATH = "/mobile/member/unfollow.action";

    // 获取推进记录
    public static final String OPPORTUNITY_DISPLAY_PROCESS_PATH = "/mobile/opportunity/display-process.action";

    // 保存推进记录
    public static final String OPPORTUNITY_SAVE_PROCESS_FILE_PATH = "/mobile/opportunity/save-processFile.action";

    // 查看线索详情
    public static final String LEAD_DETAIL_PATH = "/mobile/lead/detail.action";

    // 删除线索
    public static final String LEAD_DELETE_PATH = "/mobile/lead/delete.action";

    // 转让线索
    public static final String LEAD_TRANSFER_PATH = "/mobile/lead/transfer.action";

    // 打开新建线索页面信息
    public static final String LEAD_OPEN_CREATE_PATH = "/mobile/lead/open-create.action";

    // 创建线索
    public static final String LEAD_SAVE_PATH = "/mobile/lead/save.action";

    // 无重复创建线索
    public static final String LEAD_SAVE_WITHOUT_DUPLICATE_PATH = "/mobile/lead/save-without-duplicate.action";

    // 关闭线索
    public static final String LEAD_CLOSE_PATH = "/mobile/lead/close.action";

    // 打开转换线索页面信息
    public static final String LEAD_PRE_CONVERT_PATH = "/mobile/lead/pre-convert.action";

    // 转换线索处理
    public static final String LEAD_CONVERT_PATH = "/mobile/lead/convert.action";

    // 编辑线索
    public static final String LEAD_UPDATE_PATH = "/mobile/lead/update.action";

    // target = "target"
    public static final String TARGET_KEY = "target";

    // 客户筛选
    public static final String ACCOUNT_ADV_SEARCH_2_PATH = "/mobile/account/adv-search.action";

    // 联系人筛选
    public static final String CONTACT_ADV_SEARCH_2_PATH = "/mobile/contact/adv-search.action";

    // 商机筛选
    public static final String OPPORTUNITY_ADV_SEARCH_PATH = "/mobile/opportunity/adv-search.action";

    // 线索筛选
    public static final String LEAD_ADV_SEARCH_PATH = "/mobile/lead/adv-search.action";

    // 自定义实体筛选
    public static final String CUSTOMIZE_ADV_SEARCH_PATH = "/mobile/customize/adv-search.action";

    /**
     * The bare /mobile/customize/ directory is separate from the customize_<kind> directories
     * further down. That block holds only adv-search paths, so this detail path has no per-kind
     * counterpart.
     */
    public static final String CUSTOMIZE_DETAIL_PATH = "/mobile/customize/detail.action";

    // 打开新建自定义实体页面信息
    public static final String CUSTOMIZE_OPEN_CREATE_PATH = "/mobile/customize/open-create.action";

    // 保存自定义实体
    public static final String CUSTOMIZE_SAVE_PATH = "/mobile/customize/save.action";

    // 删除自定义实体
    public static final String CUSTOMIZE_DELETE_PATH = "/mobile/customize/delete.action";

    // 自定义实体已发布的实体类型列表
    public static final String CUSTOMIZE_ENTITY_TYPES_PATH = "/mobile/customize/entity-types.action";

    // 自定义实体搜索
    public static final String CUSTOMIZE_SEARCH_PATH = "/mobile/customize/search.action";

    // 自定义实体转移
    public static final String CUSTOMIZE_TRANSFER_PATH = "/mobile/customize/transfer.action";

    // dirId = "dirId"
    public static final String DIR_ID_KEY = "dirId";

    // 退出群组
    public static final String MEMBER_QUIT_PATH = "/mobile/member/quit.action";

    /**
     * Sits beside quit.action, join.action, follow.action and unfollow.action in /mobile/member/.
     * It is the only hyphenated segment in that directory.
     */
    public static final String MEMBER_CONVERT_MEMBERS_PATH = "/mobile/member/convert-members.action";

    // 线索筛选
    public static final String LEAD_ADV_SEARCH_2_PATH = "/mobile/lead/adv-search.action";

    // 关注
    public static final String RELATION_ADD_FOLLOW_PATH = "/mobile/relation/add-follow.action";

    // 删除关注
    public static final String RELATION_DEL_FOLLOW_PATH = "/mobile/relation/del-follow.action";

    // 联系人行动记录新建
    public static final String ACTIVITY_RECORD_CONTACT_PATH = "/mobile/activity-record/contact.action";

    // 删除行动记录
    public static final String ACTIVITY_RECORD_DELETE_2_PATH = "/mobile/activity-record/delete.action";

    // 线索行动记录新建
    public static final String ACTIVITY_RECORD_LEAD_PATH = "/mobile/activity-record/lead.action";

    // 获取行动记录的时间统计
    public static final String ACTIVITY_RECORD_NEW_STATISTICS_PATH = "/mobile/activity-record-new/statistics.action";

    // 获取动态对象关联的行动记录
    public static final String FEED_ACTIVITY_RECORD_PATH = "/mobile/feed/activityrecord.action";

    // 多实体的行动记录群发
    public static final String ACTIVITY_RECORD_NEW_MULTI_ADD_PATH = "/mobile/activity-record-new/multiAdd.action";

    // 新建行动记录条件及默认值
    public static final String ACTIVITY_RECORD_CONDITION_PATH = "/mobile/activity-record/condition.action";

    /**
     * Under /mobile/activity-record/, not the -new directory. The ACTIVITY_RECORD_NEW_* group has
     * list, statistics, multiAdd, add, types and multiAdd-batch, but no search segment.
     */
    public static final String ACTIVITY_RECORD_SEARCH_PATH = "/mobile/activity-record/search.action";

    /**
     * Differs from ATTENDANCE_SEARCH_RECORDS_PATH only by the all- infix. The same directory also
     * holds detail, fmcg-detail, submit, fmcg-submit, addReason and condition, and addReason is
     * its only camel-case segment.
     */
    public static final String ATTENDANCE_SEARCH_ALL_RECORDS_PATH = "/mobile/attendance/search-all-records.action";

    // 搜索客户
    public static final String ACCOUNT_SEARCH_PATH = "/mobile/account/search.action";

    // 获取公海客户基础搜索的列表
    public static final String HIGHSEA_SEARCH_PATH = "/mobile/highsea/search.action";

    // 获取公海线索基础搜索的列表
    public static final String LEADHIGHSEA_SEARCH_PATH = "/mobile/leadhighsea/search.action";

    // 搜索联系人
    public static final String CONTACT_SEARCH_PATH = "/mobile/contact/search.action";

    // 搜索商机
    public static final String OPPORTUNITY_SEARCH_PATH = "/mobile/opportunity/search.action";

    // 资料搜索
    public static final String RESCENTER_SEARCH_FILES_PATH = "/mobile/rescenter/search-files.action";

    // 查询线索
    public static final String LEAD_SEARCH_PATH = "/mobile/lead/search.action";

    // 新建拜访计划
    public static final String VISIT_PLAN_SAVE_PATH = "/mobile/visitPlan/save-visit-plan.action";

    // 拜访计划详情
    public static final String VISIT_PLAN_DETAIL_PATH = "/mobile/visitPlan/detail-plan.action";

    // 删除单条周期计划
    public static final String VISIT_PLAN_DELETE_FUTURE_PATH = "/mobile/visitPlan/delete-visit-plan-for-future.action";

    // 编辑拜访记录
    public static final String VISIT_PLAN_UPDATE_PATH = "/mobile/visitPlan/update-visit-plan.action";

    // 获取某天拜访数和代办事项数
    public static final String VISIT_PLAN_COUNT_BY_DAY_PATH = "/mobile/visitPlan/visit-count-by-day.action";

    /**
     * delete-payment.action in the same directory is a separate segment. A startsWith test on
     * "/mobile/order/delete" therefore matches both ORDER_DELETE_PATH and
     * ORDER_DELETE_PAYMENT_PATH.
     */
    public static final String ORDER_DELETE_PATH = "/mobile/order/delete.action";

    // 转移负责人
    public static final String ORDER_TRANSFER_PATH = "/mobile/order/transfer.action";

    // 新增收款计划
    public static final String ORDER_ADD_PAYMENT_PATH = "/mobile/order/add-payment.action";

    // 更新收款计划
    public static final String ORDER_UPDATE_PAYMENT_PATH = "/mobile/order/update-payment.action";

    // 删除收款计划
    public static final String ORDER_DELETE_PAYMENT_PATH = "/mobile/order/delete-payment.action";

    // 保存订单
    public static final String ORDER_SAVE_PATH = "/mobile/order/save.action";

    // 批量更新订单产品
    public static final String ORDER_UPDATE_PRODUCTS_PATH = "/mobile/order/update-products.action";

    // [新]更新项目产品
    public static final String OPPORTUNITY_UPDATE_PRODUCTS_PATH = "/mobile/opportunity/update-products.action";
    
    // 更新订单
    public static final String ORDER_UPDATE_PATH = "/mobile/order/update.action";

    /**
     * orders.action repeats under /mobile/account/, /mobile/opportunity/ and /mobile/agent/, and
     * only the directory picks the record kind. ORDERS_KEY further down holds the bare word
     * "orders" as a name, not as a path.
     */
    public static final String ACCOUNT_ORDERS_PATH = "/mobile/account/orders.action";

    // 订单批量变更负责人
    public static final String ORDER_ONE_BY_GROUP_PATH = "/mobile/order/oneByGroup.action";

    // 搜索订单
    public static final String ORDER_SEARCH_PATH = "/mobile/order/search.action";

    // 获取订单关联的自定义实体
    public static final String ORDER_CUSTOMIZES_PATH = "/mobile/order/customizes.action";

    // 工作汇报新加，弹出客户列表id，name
    public static final String WORKREPORT_POPUP_ACCOUNT_LIST_PATH = "/mobile/workreport/popup-account-list.action";

    /**
     * The workreport popup family (account, lead, new-account, new-opportunity, contract-stage,
     * activity-record, visit-record) shares the popup- prefix. popup-new-account-list.action and
     * popup-new-opportunity-list.action also exist under /mobile/account/, as separate constants.
     */
    public static final String WORKREPORT_POPUP_LEAD_LIST_PATH = "/mobile/workreport/popup-lead-list.action";

    // 工作汇报新加，弹出-新增客户列表
    public static final String WORKREPORT_POPUP_NEW_ACCOUNT_LIST_PATH = "/mobile/workreport/popup-new-account-list.action";

    // 工作汇报新加，弹出-新增商机列表
    public static final String WORKREPORT_POPUP_NEW_OPPORTUNITY_LIST_PATH = "/mobile/workreport/popup-new-opportunity-list.action";

    // 工作汇报新加，弹出-合同列表
    public static final String WORKREPORT_POPUP_CONTRACT_STAGE_LIST_PATH = "/mobile/workreport/popup-contract-stage-list.action";

    // 工作汇报新加，弹出-行动记录列表
    public static final String WORKREPORT_POPUP_ACTIVITY_RECORD_LIST_PATH = "/mobile/workreport/popup-activity-record-list.action";

    // 首页-我的客户页面专用的新增客户列表
    public static final String ACCOUNT_POPUP_NEW_ACCOUNT_LIST_PATH = "/mobile/account/popup-new-account-list.action";

    // 首页-我的客户页面专用的新增商机列表
    public static final String ACCOUNT_POPUP_NEW_OPPORTUNITY_LIST_PATH = "/mobile/account/popup-new-opportunity-list.action";

    // 工作汇报-首页今日行动验证某任务是否存在
    public static final String WORKREPORT_VALIDATE_EXIST_PATH = "/mobile/workreport/validate-exist.action";

    // 工作汇报-弹窗拜访记录列表
    public static final String WORKREPORT_POPUP_VISIT_RECORD_LIST_PATH = "/mobile/workreport/popup-visit-record-list";

    // 项目筛选
    public static final String OPPORTUNITY_ADV_SEARCH_2_PATH = "/mobile/opportunity/adv-search.action";

    // 获取商机的下单客户
    public static final String OPPORTUNITY_ORDERS_PATH = "/mobile/opportunity/orders.action";

    // 加入群组
    public static final String MEMBER_JOIN_PATH = "/mobile/member/join.action";

    // permission = "permission"
    public static final String PERMISSION_KEY = "permission";

    /**
     * A sibling of mine.action, group.action, sales.action and search-files.action in
     * /mobile/rescenter/. The five are distinct segments that share only the directory.
     */
    public static final String RESCENTER_FILES_PATH = "/mobile/rescenter/files.action";

    // 我的文档
    public static final String RESCENTER_MINE_PATH = "/mobile/rescenter/mine.action";

    // 群组文档
    public static final String RESCENTER_GROUP_PATH = "/mobile/rescenter/group.action";

    // 搜索资料列表
    public static final String TWITTER_FILE_SEARCH_PATH = "/mobile/twitter-file/search-file.action";

    // 全局搜索资料列表
    public static final String TWITTER_FILE_N_SEARCH_PATH = "/mobile/twitter-file/n-search-file.action";

    // 获取产品列表
    public static final String PRODUCT_LIST_PATH = "/mobile/product/list.action";

    // 产品搜索
    public static final String PRODUCT_SEARCH_PATH = "/mobile/product/search.action";

    // 详情
    public static final String PRODUCT_DETAIL_PATH = "/mobile/product/detail.action";

    // 搜索商机下产品
    public static final String OPPORTUNITY_SEARCH_PRODUCT_PATH = "/mobile/opportunity/search-product.action";

    // 移除产品
    public static final String OPPORTUNITY_REMOVE_PRODUCT_PATH = "/mobile/opportunity/remove-product.action";

    // 添加产品
    public static final String OPPORTUNITY_ADD_PRODUCTS_PATH = "/mobile/opportunity/add-products.action";

    // 首页-待办任务
    public static final String TASK_TODO_LIST_PATH = "/mobile/task/todo-list.action";

    // 已完成任务
    public static final String TASK_FINISHED_PATH = "/mobile/task/finished-tasks.action";

    // 实体相关代办任务列表
    public static final String TASK_ENTITY_TODO_PATH = "/mobile/task/entity-tasks-todo.action";

    // 实体相关已完成任务列表
    public static final String TASK_ENTITY_FINISH_PATH = "/mobile/task/entity-tasks-finish.action";

    // 新建任务
    public static final String TASK_CREATE_PATH = "/mobile/task/create.action";

    // 任务详情
    public static final String TASK_DETAIL_PATH = "/mobile/task/task-detail.action";

    // 修改计划完成日期
    public static final String TASK_CHANGE_PLAN_DATE_PATH = "/mobile/task/change-plan-date.action";

    // 设置任务提醒
    public static final String TASK_CHANGE_REMINDER_PATH = "/mobile/task/change-reminder.action";

    // 完成任务
    public static final String TASK_CHANGE_STATUS_PATH = "/mobile/task/change-status.action";

    // 获取任务实例列表
    public static final String TASK_MEMBER_PATH = "/mobile/task/member.action";

    // 删除任务
    public static final String TASK_DELETE_PATH = "/mobile/task/delete-task.action";

    // 接受任务
    public static final String TASK_ACCEPT_PATH = "/mobile/task/accept.action";

    // 拒绝任务
    public static final String TASK_REJECT_PATH = "/mobile/task/reject.action";

    // 修改任务部分详情
    public static final String TASK_SIMPLE_UPDATE_PATH = "/mobile/task/simple-update.action";

    // 变更任务负责人
    public static final String TASK_CHANGE_OWNER_PATH = "/mobile/task/change-owner.action";

    // 获取是否今天有拜访计划或者代办事项
    public static final String VISIT_PLAN_FINISH_STATUS_PATH = "/mobile/visitPlan/visit-plan-finish-status.action";

    /**
     * search-by-owner.action exists only for terminal and agent. /mobile/terminal/ also has
     * search, search-child and adv-search, giving four terminal search paths in that directory.
     * SEARCH_TERMINAL_PATH adds a fifth under /mobile/search/.
     */
    public static final String TERMINAL_SEARCH_BY_OWNER_PATH = "/mobile/terminal/search-by-owner.action";

    // 经销商筛选
    public static final String AGENT_SEARCH_BY_OWNER_PATH = "/mobile/agent/search-by-owner.action";

    // 查看自己创建的实体客户
    public static final String TERMINAL_MY_TERMINALS_PATH = "/mobile/terminal/my-terminals.action";

    // 查看自己创建的终端客户/经销商
    public static final String ACCOUNT_MY_ACCOUNTS_PATH = "/mobile/account/my-accounts.action";

    // 客户添加营销活动
    public static final String ACCOUNT_ADD_CAMPAIGNS_PATH = "/mobile/account/add-campaigns.action";

    // 历史聊天记录
    public static final String WX_HISTORY_CHATS_PATH = "/mobile/wx/history-chats.action";

    // [自己发的]最新一条聊天记录
    public static final String WX_LATEST_CHATS_PATH = "/mobile/wx/latest-chats.action";

    // [系统消息]历史聊天记录
    public static final String PRIVATE_MSG_HISTORY_PATH = "/mobile/private-msg/history-msg.action";

    // 创建讨论组
    public static final String WX_CREATE_DISCUSS_GROUP_PATH = "/mobile/wx/create_discuss_group.action";

    // [自己发的]该条之后最新一条回复
    public static final String WX_PEEP_LATEST_REPLY_PATH = "/mobile/wx/peep-latest-reply.action";

    // 更改讨论组的静音状态
    public static final String WX_MUTE_PATH = "/mobile/wx/mute.action";

    // [系统消息]历史回复列表
    public static final String PRIVATE_MSG_HISTORY_REPLY_PATH = "/mobile/private-msg/history-reply.action";

    // 阅读私信消息
    public static final String WX_MARK_READ_PATH = "/mobile/wx/mark-read.action";

    // 发送私信消息
    public static final String WX_SEND_PATH = "/mobile/wx/send.action";

    // 修改讨论组名
    public static final String PRIVATE_MSG_CHANGE_TITLE_PATH = "/mobile/private-msg/change-title-reply.action";

    // 加入讨论组
    public static final String WX_JOIN_PATH = "/mobile/wx/join-v3.0.action";

    // 修改讨论组成员
    public static final String WX_REMOVE_MEMBER_PATH = "/mobile/wx/remove-member.action";

    // 删除讨论回复的消息内容
    public static final String PRIVATE_MSG_DELETE_MSGS_PATH = "/mobile/private-msg/delete-msgs.action";

    // 删除讨论回复的群组
    public static final String PRIVATE_MSG_DELETE_CHAT_PATH = "/mobile/private-msg/delete-chat.action";

    // 退出讨论组
    public static final String PRIVATE_MSG_QUIT_CHAT_PATH = "/mobile/private-msg/quit-chat.action";

    // 转发消息
    public static final String WX_FORWARD_PATH = "/mobile/wx/forward.action";

    // [系统消息]该条之后最新一条回复
    public static final String PRIVATE_MSG_LATEST_REPLY_PATH = "/mobile/private-msg/latest-reply.action";

    // 获取顶级部门
    public static final String DEPART_LEAF_PATH = "/mobile/depart/depart-leaf.action";

    // 获取直属下级
    public static final String DEPART_USERS_PATH = "/mobile/depart/depart-users.action";

    /**
     * sales.action in /mobile/rescenter/ shares a word with COLLEAGUE_SUB_SALES_PATH and
     * COLLEAGUE_DIM_SALES_IDS_PATH but not a directory. A search on the word finds paths from
     * unrelated directories.
     */
    public static final String RESCENTER_SALES_PATH = "/mobile/rescenter/sales.action";

    // noticeId = "noticeId"
    public static final String NOTICE_ID_KEY = "noticeId";

    // 获取群组的动态
    public static final String FEED_GROUP_PATH = "/mobile/feed/group.action";

    // 获取群组的文档列表
    public static final String GROUP_DOCS_PATH = "/mobile/group/docs.action";

    // 获取群组关联的部门列表
    public static final String GROUP_DEPARTMENTS_PATH = "/mobile/group/departments.action";

    // 获取群组关联的群组列表
    public static final String GROUP_GROUPS_PATH = "/mobile/group/groups.action";

    // 查看全部公告
    public static final String ANNOUNCEMENT_ALL_PATH = "/mobile/announcement/all.action";

    // 查看公告详情
    public static final String ANNOUNCEMENT_DETAIL_PATH = "/mobile/announcement/detail.action";

    // 查看全部提醒
    public static final String REMINDER_ALL_PATH = "/mobile/reminder/all.action";

    // 清除所有提醒
    public static final String REMINDER_CLEAR_PATH = "/mobile/reminder/clear.action";

    // 筛选-查看自己的月报
    public static final String WORKREPORT_MINE_MONTHLY_PATH = "/mobile/workreport/mine-monthly.action";

    // 筛选-查看他人月报
    public static final String WORKREPORT_OTHERS_MONTHLY_PATH = "/mobile/workreport/others-monthly.action";

    // 工作汇报，列出我提交的汇报
    public static final String WORKREPORT_LIST_MY_SUBMITTED_PATH = "/mobile/workreport/list-my-submitted.action";

    // 工作汇报，查看提交给我的汇报
    public static final String WORKREPORT_LIST_SUBMITTED_TO_MYSELF_PATH = "/mobile/workreport/list-submitted-to-myself.action";

    // 筛选-查看自己的日报
    public static final String WORKREPORT_MINE_DAILY_PATH = "/mobile/workreport/mine-daily.action";

    // 筛选-查看他人日报
    public static final String WORKREPORT_OTHERS_DAILY_PATH = "/mobile/workreport/others-daily.action";

    // 筛选-上级查看下级提交的汇报
    public static final String WORKREPORT_LIST_GROUP_SUBMITTED_PATH = "/mobile/workreport/list-group-submitted.action";

    // 筛选-查看自己的周报
    public static final String WORKREPORT_MINE_WEEKLY_PATH = "/mobile/workreport/mine-weekly.action";

    // 筛选-查看他人周报
    public static final String WORKREPORT_OTHERS_WEEKLY_PATH = "/mobile/workreport/others-weekly.action";


    // 保存草稿
    public static final String WORKREPORT_UPDATE_PATH = "/mobile/workreport/update.action";

    // 保存草稿
    public static final String WORKREPORT_UPDATE_N_PATH = "/mobile/workreport/update_n.action";

    // 评阅
    public static final String WORKREPORT_REVIEW_PATH = "/mobile/workreport/review.action";
    // 首页-汇报中心-评阅全部
    public static final String WORKREPORT_REVIEW_ALL_PATH = "/mobile/workreport/review-all.action";

    // 首页-汇报中心-待我评阅, 提交我的,提交给我的 分页列表
    public static final String WORKREPORT_INDEX_PATH = "/mobile/workreport/index.action";
    /**
     * index_n.action, like update_n.action and one_n.action, joins n with an underscore, while the
     * rest of /mobile/workreport/ uses hyphens. Each _n segment is a separate literal from its
     * plain counterpart (index, update, one).
     */
    public static final String WORKREPORT_INDEX_N_PATH = "/mobile/workreport/index_n.action";

    // 工作汇报,提交
    public static final String WORKREPORT_SUBMIT_PATH = "/mobile/workreport/submit.action";

    // 新建保存工作汇报
    public static final String WORKREPORT_SAVE_PATH = "/mobile/workreport/save.action";

    // 获取工作汇报详情
    public static final String WORKREPORT_ONE_PATH = "/mobile/workreport/one.action";


    // 返回未接受任务数
    public static final String MY_UNACCEPTED_TASKS_PATH = "/mobile/my-unaccepted-tasks.action";

    // 获取全部未读的好消息和重要提醒
    public static final String SCHEDULE_GOOD_NEWS_COUNT_PATH = "/mobile/schedule/good-news-count.action";

    // 新建日程
    public static final String SCHEDULE_CREATE_PATH = "/mobile/schedule/create.action";

    // 获取颜色日程的分类
    public static final String SCHEDULE_COLOR_TYPE_PATH = "/mobile/schedule/color-type.action";

    // 获取日程详情
    public static final String SCHEDULE_DETAIL_PATH = "/mobile/schedule/detail.action";

    // 删除日程
    public static final String SCHEDULE_DELETE_PATH = "/mobile/schedule/delete.action";

    // 编辑日程
    public static final String SCHEDULE_UPDATE_PATH = "/mobile/schedule/update.action";

    // 接受日程
    public static final String SCHEDULE_ACCEPT_PATH = "/mobile/schedule/accept.action";

    // 拒绝日程
    public static final String SCHEDULE_REJECT_PATH = "/mobile/schedule/reject.action";

    // 调整日程时间
    public static final String SCHEDULE_UPDATE_DATETIME_PATH = "/mobile/schedule/update-datetime.action";

    // 调整任务时间
    public static final String TASK_UPDATE_DATETIME_PATH = "/mobile/task/update-datetime.action";

    // 退出日程
    public static final String SCHEDULE_QUIT_PATH = "/mobile/schedule/quit.action";

    // 退出任务
    public static final String TASK_QUIT_PATH = "/mobile/task/quit.action";

    // 意见反馈
    public static final String FEEDBACK_ADD_PATH = "/mobile/feedback/add.action";

    // 签到签退
    public static final String SIGN_IN_ADD_PATH = "/mobile/sign-in/add.action";

    // 外部域申请
    public static final String GLOBAL_APPLY_PATH = "/mobile/global/apply.action";

    // 获取仪表盘列表
    public static final String DASHBOARD_LIST_PATH = "/mobile/dashboard/list.action";

    // 右上角信件-消息提醒详情
    public static final String NOTICE_MINE_PATH = "/mobile/notice/mine.action";

    // 右上角信件-消息提醒
    public static final String NOTICE_MINE_REMIND_PATH = "/mobile/notice/mineRemind.action";

    // 右上角信件-系统公告
    public static final String NOTICE_MINE_NOTICE_PATH = "/mobile/notice/mineNotice.action";

    // 标记所有消息为已读
    public static final String NOTICE_READ_ALL_REMINDS_PATH = "/mobile/notice/readAllReminds.action";

    // 标记所有消息为已读
    public static final String NOTICE_READ_ALL_NOTICES_PATH = "/mobile/notice/readAllNotices.action";

    // 标记所有公告为已读
    public static final String ANNOUNCEMENT_ALL_READED_PATH = "/mobile/announcement/announcementAllReaded.action";

    // 标记所有动态@ 为已读
    public static final String FEED_AT_ALL_READED_PATH = "/mobile/feed/atAllReaded.action";

    // 标记单个消息为已读
    public static final String NOTICE_READ_REMIND_PATH = "/mobile/notice/readRemind.action";

    // 查看自己的群组
    public static final String GROUP_MINE_PATH = "/mobile/group/mine.action";

    // system = "system"
    public static final String SYSTEM_KEY = "system";

    // 审批-获取延时审批流列表
    public static final String APPROVAL_NEW_DELAY_FLOW_PATH = "/mobile/approval-new/delay-flow.action";

    // 获取客户关注列表
    public static final String ACCOUNT_FOLLOW_LIST_PATH = "/mobile/account/followList.action";

    // 获取商机关注列表
    public static final String OPPORTUNITY_FOLLOW_LIST_PATH = "/mobile/opportunity/followList.action";

    // 新建行动记录
    public static final String ACTIVITY_RECORD_NEW_ADD_PATH = "/mobile/activity-record-new/add.action";

    /**
     * types.action is a bare segment. It shares no prefix with the entity-types.action family used
     * by account, opportunity, order, partner, customize, agent and terminal.
     */
    public static final String ACTIVITY_RECORD_NEW_TYPES_PATH = "/mobile/activity-record-new/types.action";

    // 注册
    public static final String CAPTCHA_REGISTER_PATH = "/mobile/captcha/register.action";

    // 获取个人域名
    public static final String GLOBAL_SUBMIT_LOGIN_NAME_PATH = "/mobile/global/submit-loginName.action";

    // 配置初始化
    public static final String GLOBAL_INITIALIZE_PATH = "/mobile/global/initialize.action";

    /**
     * Two experience paths live in different directories: /mobile/captcha/experience.action and
     * /mobile/global/start-experience.action. The captcha directory also holds register,
     * forget-password and check-common, while global holds reset-password, update-password and
     * domain-check.
     */
    public static final String CAPTCHA_EXPERIENCE_PATH = "/mobile/captcha/experience.action";

    // 进入试用/UN恢复租户/UN修改邮箱/UN修改手机号码/默认跳转页面
    public static final String GLOBAL_START_EXPERIENCE_PATH = "/mobile/global/start-experience.action";

    // 发送验证码
    public static final String CAPTCHA_FORGET_PASSWORD_PATH = "/mobile/captcha/forget-password.action";

    // 重置密码
    public static final String GLOBAL_RESET_PASSWORD_PATH = "/mobile/global/reset-password.action";

    // 更改密码
    public static final String GLOBAL_UPDATE_PASSWORD_PATH = "/mobile/global/update-password.action";

    // 获取验证码
    public static final String CAPTCHA_CHECK_COMMON_PATH = "/mobile/captcha/check-common.action";

    // 判断域名时候存在
    public static final String GLOBAL_DOMAIN_CHECK_PATH = "/mobile/global/domain-check.action";

    // 查询周视图的行动记录
    public static final String SCHEDULE_LIST_PATH = "/mobile/schedule/schedule-list.action";

    // 获取日视图的行动记录
    public static final String SCHEDULE_NEW_LIST_PATH = "/mobile/schedule/new-schedule-list.action";

    // 获取当天未签到的任务列表
    public static final String SCHEDULE_UNCHECKED_LIST_PATH = "/mobile/schedule/unchecked-list.action";

    /**
     * rep/fav/save and rep/fav/cancel are the only paths with two directory segments between
     * /mobile/ and the file. MY_UNACCEPTED_TASKS_PATH has none. Code that takes the segment after
     * /mobile/ as the module gets rep for both of these, and the file name for that one.
     */
    public static final String REP_FAV_SAVE_PATH = "/mobile/rep/fav/save.action";

    /**
     * Pairs with REP_FAV_SAVE_PATH in the same nested directory. The other favourite-removal
     * paths, FAVORITES_DELETE_PATH and SMART_SEARCH_DEL_FAVORITES_PATH, sit in unrelated
     * directories under different file names.
     */
    public static final String REP_FAV_CANCEL_PATH = "/mobile/rep/fav/cancel.action";

    // 删除资料文档
    public static final String TWITTER_FILE_DELETE_PATH = "/mobile/twitter-file/delete-file.action";

    // 综合搜索
    public static final String SEARCH_ALL_PATH = "/mobile/search/all.action";

    /**
     * Reverses the segment order of ACCOUNT_SEARCH_PATH: /mobile/search/account.action versus
     * /mobile/account/search.action. They are two different literals.
     */
    public static final String SEARCH_ACCOUNT_PATH = "/mobile/search/account.action";

    public static final String SEARCH_OPPORTUNITY_PATH = "/mobile/search/opportunity.action";

    // 线索搜索
    public static final String SEARCH_LEAD_PATH = "/mobile/search/lead.action";

    /**
     * SEARCH_AGENT_2_PATH holds this exact text. Java interns equal string literals, so both names
     * refer to one String object, yet each field has its own initializer and changing one leaves
     * the other as it is.
     */
    public static final String SEARCH_AGENT_PATH = "/mobile/search/agent.action";

    public static final String SEARCH_TERMINAL_PATH = "/mobile/search/terminal.action";

    // 联系人搜索
    public static final String SEARCH_CONTACT_PATH = "/mobile/search/contact.action";

    // 获取工作汇报详情
    public static final String WORKREPORT_ONE_N_PATH = "/mobile/workreport/one_n.action";

    // 分享工作汇报
    public static final String WORKREPORT_SHARE_PATH = "/mobile/workreport/share.action";

    // 筛选
    public static final String WORKREPORT_LIST_REPORTS_PATH = "/mobile/workreport/list-reports.action";

    // 是否能新建或查看工作汇报，汇报类型
    public static final String WORKREPORT_OPEN_CREATE_PATH = "/mobile/workreport/open-create.action";

    // 获取工作汇报详情
    public static final String WORKREPORT_DETAIL_PATH = "/mobile/workreport/detail.action";

    // 删除工作汇报
    public static final String WORKREPORT_DELETE_PATH = "/mobile/workreport/delete.action";

    // 获取日程提示 昨天没完成任务紧急度紧急
    public static final String SCHEDULE_INDEX_TODAY_PATH = "/mobile/schedule/index-today-list.action";

    // 获取时机来临的商机条数
    public static final String OPPORTUNITY_GOOD_NEWS_PATH = "/mobile/opportunity/good-news-list.action";

    // 是否存在二维码
    public static final String GLOBAL_IS_EXIST_QR_CODE_PATH = "/mobile/global/is-exist-qr-code.action";

    // 审批-获取首页，待申请的审批流列表与我发起的审批列表
    public static final String APPROVAL_NEW_INDEX_PATH = "/mobile/approval-new/index.action";

    // 审批-我的申请
    public static final String APPROVAL_NEW_APPLICATIONS_PATH = "/mobile/approval-new/applications.action";

    /**
     * entity-list.action belongs to /mobile/approval-new/. The /mobile/approval/ directory
     * (to-submit-form, relieve-flow, save-apply, deal-approval, cancel-approval) holds a separate
     * set of segments. The two directory names cannot stand in for each other.
     */
    public static final String APPROVAL_NEW_ENTITY_LIST_PATH = "/mobile/approval-new/entity-list.action";

    // 审批-待我审批
    public static final String APPROVAL_NEW_APPROVALS_PATH = "/mobile/approval-new/approvals.action";

    // 审批-获取下属审批中或未审批之前的审批流
    public static final String APPROVAL_NEW_SUBORDINATES_PATH = "/mobile/approval-new/subordinates.action";

    // 审批-查看审批流详情
    public static final String APPROVAL_NEW_DETAIL_PATH = "/mobile/approval-new/new-detail.action";

    // 审批-审批流编辑
    public static final String APPROVAL_NEW_UPDATE_PATH = "/mobile/approval-new/update.action";

    // 审批-审批流草稿提交
    public static final String APPROVAL_NEW_SUBMIT_PATH = "/mobile/approval-new/submit.action";

    // 获取指定类型审批表单
    public static final String APPROVAL_NEW_TO_SUBMIT_PATH = "/mobile/approval-new/to-submit.action";

    // 获取指定类型审批表单
    public static final String APPROVAL_TO_SUBMIT_FORM_PATH = "/mobile/approval/to-submit-form.action";

    // 审批-解除审批流
    public static final String APPROVAL_RELIEVE_FLOW_PATH = "/mobile/approval/relieve-flow.action";

    // 审批-审批流同意操作
    public static final String APPROVAL_NEW_APPROVE_PATH = "/mobile/approval-new/approve.action";

    // 审批-审批流撤回操作
    public static final String APPROVAL_NEW_CANCEL_PATH = "/mobile/approval-new/cancel.action";

    // 审批-审批流删除操作
    public static final String APPROVAL_NEW_DELETE_PATH = "/mobile/approval-new/delete.action";

    // 审批-审批流拒绝操作
    public static final String APPROVAL_NEW_REJECT_PATH = "/mobile/approval-new/reject.action";

    // 审批-全量基础(包括历史)
    public static final String APPROVAL_NEW_FLOW_PATH = "/mobile/approval-new/flow.action";

    // 审批-审批流列表一条数据
    public static final String APPROVAL_NEW_ONE_PATH = "/mobile/approval-new/one.action";

    // item = "item"
    public static final String ITEM_KEY = "item";

    // 新建费用报销
    public static final String EXPENSE_SAVE_PATH = "/mobile/expense/save.action";

    // 删除费用报销
    public static final String EXPENSE_DELETE_PATH = "/mobile/expense/delete.action";

    // 编辑报销费用
    public static final String EXPENSE_UPDATE_PATH = "/mobile/expense/update.action";

    // 获取项目阶段的完成百分率
    public static final String OPPORTUNITY_GET_OPP_STAGE_PATH = "/mobile/opportunity/get-opp-stage.action?";

    // expenseIds = "expenseIds"
    public static final String EXPENSE_IDS_KEY = "expenseIds";
    // expenseId = "expenseId"
    public static final String EXPENSE_ID_KEY = "expenseId";

    // updateImageFlg = "updateImageFlg"
    public static final String UPDATE_IMAGE_FLG_KEY = "updateImageFlg";

    // 费用报销账户的smartviews
    public static final String EXPENSE_ACCOUNT_SMART_VIEWS_PATH = "/mobile/expenseaccount/smart-views.action";

    // 筛选费用账户
    public static final String EXPENSE_ACCOUNT_ADV_SEARCH_PATH = "/mobile/expenseaccount/adv-search.action";

    // 新建费用报销账户
    public static final String EXPENSE_ACCOUNT_SAVE_PATH = "/mobile/expenseaccount/save.action";

    // 新建，编辑是是否可以编辑
    public static final String EXPENSE_ACCOUNT_OPEN_CREATE_PATH = "/mobile/expenseaccount/open-create.action";

    // 根据状态查我的报销
    public static final String EXPENSE_MY_EXPENSES_PATH = "/mobile/expense/my-expenses.action";

    /**
     * The expenseaccount directory is one word, though the constant name splits it as
     * EXPENSE_ACCOUNT. detail.action here and EXPENSE_DETAIL_PATH under /mobile/expense/ are
     * different paths.
     */
    public static final String EXPENSE_ACCOUNT_DETAIL_PATH = "/mobile/expenseaccount/detail.action";

    // 编辑报销费用账户
    public static final String EXPENSE_ACCOUNT_UPDATE_PATH = "/mobile/expenseaccount/update.action";

    // 删除费用账户
    public static final String EXPENSE_ACCOUNT_DELETE_PATH = "/mobile/expenseaccount/delete.action";

    // 根据费用类型id，获取费用账户列表
    public static final String EXPENSE_ACCOUNT_LIST_PATH = "/mobile/expenseaccount/list.action";

    // isMy = "isMy"
    public static final String IS_MY_KEY = "isMy";
    // expenseMonth = "expenseMonth"
    public static final String EXPENSE_MONTH_KEY = "expenseMonth";

    // 获取仪表盘数据
    public static final String CHART_GET_CHART_PATH = "/mobile/chart/get-chart.action";

    /**
     * list-reports.action appears under both /mobile/account/ and /mobile/workreport/. The two
     * differ only in the directory.
     */
    public static final String ACCOUNT_LIST_REPORTS_PATH = "/mobile/account/list-reports.action";

    // 获取仪表盘数据
    public static final String CHART_GET_DATA_PATH = "/mobile/chart/get-data.action";

    // 检测客户是否重复
    public static final String ACCOUNT_SUBMIT_CHECK_PATH = "/mobile/account/submit-check.action";

    // 检测项目是否重复
    public static final String OPPORTUNITY_SUBMIT_CHECK_PATH = "/mobile/opportunity/submit-check.action";

    /**
     * The only change- segment under /mobile/account/. It is hyphenated throughout, unlike the
     * camel-case changeList.action in the same directory.
     */
    public static final String ACCOUNT_CHANGE_ZHD_STATUS_PATH = "/mobile/account/change-zhd-status.action";

    // 删除收藏操作
    public static final String BUSINESSCARD_HOLDER_DELETE_PATH = "/mobile/businesscard/card-holder-delete.action";

    // 保存操作
    public static final String BUSINESSCARD_HOLDER_SAVE_PATH = "/mobile/businesscard/card-holder-save.action";

    /**
     * Same text as SEARCH_AGENT_PATH, and SEARCH_TERMINAL_2_PATH likewise matches
     * SEARCH_TERMINAL_PATH. Because equal literals are interned, == is true for each such pair,
     * but equals gives the same answer without depending on interning.
     */
    public static final String SEARCH_AGENT_2_PATH = "/mobile/search/agent.action";

    public static final String SEARCH_TERMINAL_2_PATH = "/mobile/search/terminal.action";

    // 行动记录
    public static final String ACTIVITY_RECORD_NEW_MULTI_ADD_BATCH_PATH = "/mobile/activity-record-new/multiAdd-batch.action";

    // 搜索
    public static final String CAMPAIGN_ADV_SEARCH_2_PATH = "/mobile/campaign/adv-search.action";

    // 营销活动详情
    public static final String CAMPAIGN_DETAIL_PATH = "/mobile/campaign/detail.action";

    // 营销活动关联客户
    public static final String CAMPAIGN_ACCOUNTS_PATH = "/mobile/campaign/accounts.action";

    // 营销活动关联线索
    public static final String CAMPAIGN_LEADS_PATH = "/mobile/campaign/leads.action";

    // 营销活动下用户动态
    public static final String FEED_CAMPAIGN_PATH = "/mobile/feed/campaign.action";

    // 删除营销活动
    public static final String CAMPAIGN_DELETE_PATH = "/mobile/campaign/delete.action";

    // 打开新建营销活动页面信息
    public static final String CAMPAIGN_OPEN_CREATE_PATH2 = "/mobile/campaign/open-create.action";

    // 保存营销活动
    public static final String CAMPAIGN_SAVE_PATH = "/mobile/campaign/save.action";

    // 编辑营销活动
    public static final String CAMPAIGN_UPDATE_PATH = "/mobile/campaign/update.action";

    // 取消营销活动关联客户
    public static final String CAMPAIGN_DELETE_ACCOUNTS_PATH = "/mobile/campaign/delete-accounts.action";

    /**
     * Matches PARTAKE_STATUS_KEY in meaning but not in form: the path is hyphenated, while the
     * name is "partakeStatus". The two literals are independent, and neither is built from the
     * other.
     */
    public static final String CAMPAIGN_UPDATE_PARTAKE_STATUS_PATH = "/mobile/campaign/update-partake-status.action";

    // 营销活动添加客户（初步）
    public static final String CAMPAIGN_ADD_ACCOUNTS_PATH = "/mobile/campaign/add-accounts.action";

    // 营销活动转移负责人
    public static final String CAMPAIGN_TRANSFER_PATH = "/mobile/campaign/transfer.action";

    // 营销活动查询
    public static final String CAMPAIGN_SEARCH_PATH = "/mobile/campaign/search.action";

    // 营销活动批量变更负责人
    public static final String CAMPAIGN_ONE_BY_GROUP_PATH = "/mobile/campaign/oneByGroup.action";

    // 客户删除营销活动关联
    public static final String ACCOUNT_DELETE_CAMPAIGNS_PATH = "/mobile/account/delete-campaigns.action";

    // 根据图表 id 获取图表的渲染数据
    public static final String HOME_GET_CHART_PATH = "/mobile/home/get-chart.action";

    // 根据默认图表 id 获取图表的渲染数据
    public static final String DASHBOARD_GET_CHART_ACCOUNT_PATH = "/mobile/dashboard/get-chart-account.action";

    // 根据图表 id 获取图表的渲染数据
    public static final String HOME_GET_DATA_PATH = "/mobile/home/get-data.action";

    // 费用报销的smartviews
    public static final String EXPENSE_SMART_VIEWS_PATH = "/mobile/expense/smart-views.action";

    // 筛选费用报销
    public static final String EXPENSE_ADV_SEARCH_PATH = "/mobile/expense/adv-search.action";

    // 获取费用报销详情
    public static final String EXPENSE_DETAIL_PATH = "/mobile/expense/detail.action";

    // 打开费用报销编辑页面
    public static final String EXPENSE_OPEN_CREATE_PATH = "/mobile/expense/open-create.action";

    // transferContact = "transferContact"
    public static final String TRANSFER_CONTACT_KEY = "transferContact";

    // 自定义实体下的动态
    public static final String FEED_AGENT_PATH = "/mobile/feed/agent.action";

    // 自定义实体下的动态
    public static final String FEED_TERMINAL_PATH = "/mobile/feed/terminal.action";

    // 获取经销商详情关联联系人列表
    public static final String AGENT_CONTACTS_PATH = "/mobile/agent/contacts.action";

    /**
     * Sits with AGENT_CONTACTS_PATH and AGENT_CUSTOMIZES_PATH among the agent detail paths.
     * /mobile/terminal/ has a customizes counterpart but no orders or contacts path here.
     */
    public static final String AGENT_ORDERS_PATH = "/mobile/agent/orders.action";

    // 获取经销商详情关联自定义实体列表
    public static final String AGENT_CUSTOMIZES_PATH = "/mobile/agent/customizes.action";

    // 获取终端客户详情关联自定义实体列表
    public static final String TERMINAL_CUSTOMIZES_PATH = "/mobile/terminal/customizes.action";

    // 经销商更新
    public static final String AGENT_UPDATE_PATH = "/mobile/agent/update.action";

    // 终端客户更新
    public static final String TERMINAL_UPDATE_PATH = "/mobile/terminal/update.action";

    // 经销商已发布的自定义实体
    public static final String AGENT_ENTITY_TYPES_PATH = "/mobile/agent/entity-types.action";

    // 终端客户已发布的自定义实体
    public static final String TERMINAL_ENTITY_TYPES_PATH = "/mobile/terminal/entity-types.action";

    // 经销商删除
    public static final String AGENT_DELETE_PATH = "/mobile/agent/delete.action";

    // 终端客户删除
    public static final String TERMINAL_DELETE_PATH = "/mobile/terminal/delete.action";

    // 经销商转移负责人
    public static final String AGENT_TRANSFER_PATH = "/mobile/agent/transfer.action";

    // 终端客户转移负责人
    public static final String TERMINAL_TRANSFER_PATH = "/mobile/terminal/transfer.action";

    // 经销商新增
    public static final String AGENT_SAVE_WITH_CONTACT_PATH = "/mobile/agent/save-with-contact-without-duplicate.action";

    // 终端客户新增
    public static final String TERMINAL_SAVE_WITH_CONTACT_PATH = "/mobile/terminal/save-with-contact-without-duplicate.action";

    // 考勤中心详情
    public static final String ATTENDANCE_DETAIL_PATH = "/mobile/attendance/detail.action";

    // 快消客户等详情
    public static final String ATTENDANCE_FMCG_DETAIL_PATH = "/mobile/attendance/fmcg-detail.action";

    // 打卡打卡提交
    public static final String ATTENDANCE_SUBMIT_PATH = "/mobile/attendance/submit.action";

    // 打卡打卡提交提交
    public static final String ATTENDANCE_FMCG_SUBMIT_PATH = "/mobile/attendance/fmcg-submit.action";

    // 提交异常打卡原因
    public static final String ATTENDANCE_ADD_REASON_PATH = "/mobile/attendance/addReason.action";

    // 获取销售考勤打卡记录
    public static final String ATTENDANCE_SEARCH_RECORDS_PATH = "/mobile/attendance/search-records.action";

    // 打卡规则
    public static final String ATTENDANCE_CONDITION_PATH = "/mobile/attendance/condition.action";

    // 邀请联系人
    public static final String INVITE_CONTACTS_PATH = "/mobile/invite/contacts.action";

    // 获取名片列表
    public static final String BUSINESSCARD_HOLDER_LIST_PATH = "/mobile/businesscard/card-holder-list.action";

    // 订单产品展示
    public static final String ORDER_PRODUCTS_PATH = "/mobile/order/products.action";

    // 项目产品展示
    public static final String OPPORTUNITY_PRODUCTS_PATH = "/mobile/opportunity/products.action";

    // 根据智能洞察取得行业对应关系
    public static final String SMART_SEARCH_INDUSTRY_PATH = "/mobile/smart-search/industry.action";

    // 智能洞察smartviews
    public static final String SMART_SEARCH_SMART_VIEWS_PATH = "/mobile/smart-search/smart-views.action";

    /**
     * One of the /mobile/smart-search/ segments, next to industry, smart-views, search-list,
     * collect-list, add-favorites, del-favorites, search-keywords, common-search,
     * convert-company-to-lead and smart-search. The last gives
     * /mobile/smart-search/smart-search.action, with the same word as both directory and file.
     */
    public static final String SMART_SEARCH_DETAIL_PATH = "/mobile/smart-search/detail.action";

    // 智能洞察搜索list
    public static final String SMART_SEARCH_SEARCH_LIST_PATH = "/mobile/smart-search/search-list.action";

    // 获取收藏的数据
    public static final String SMART_SEARCH_COLLECT_LIST_PATH = "/mobile/smart-search/collect-list.action";

    // 收藏接口
    public static final String SMART_SEARCH_ADD_FAVORITES_PATH = "/mobile/smart-search/add-favorites.action";

    // 取消收藏接口
    public static final String SMART_SEARCH_DEL_FAVORITES_PATH = "/mobile/smart-search/del-favorites.action";

    // 获取搜索关键字列表
    public static final String SMART_SEARCH_KEYWORDS_PATH = "/mobile/smart-search/search-keywords.action";

    // 智能洞察搜索 普通搜索
    public static final String SMART_SEARCH_COMMON_PATH = "/mobile/smart-search/common-search.action";

    // 智能搜索转换公司信息
    public static final String SMART_SEARCH_CONVERT_COMPANY_PATH = "/mobile/smart-search/convert-company-to-lead.action";

    // 智能客户搜索高级搜索
    public static final String SMART_SEARCH_SMART_SEARCH_PATH = "/mobile/smart-search/smart-search.action";

    // 搜索经销商
    public static final String AGENT_ADV_SEARCH_PATH = "/mobile/agent/adv-search.action";

    // 搜索终端客户
    public static final String TERMINAL_ADV_SEARCH_PATH = "/mobile/terminal/adv-search.action";

    // 经销商新建编辑页面头
    public static final String AGENT_OPEN_CREATE_PATH = "/mobile/agent/open-create.action";

    // 经销商新增
    public static final String AGENT_SAVE_PATH = "/mobile/agent/save.action";

    // 终端客户新建编辑页面头
    public static final String TERMINAL_OPEN_CREATE_PATH = "/mobile/terminal/open-create.action";

    // 终端客户新增
    public static final String TERMINAL_SAVE_PATH = "/mobile/terminal/save.action";

    // 经销商批量变更负责人
    public static final String AGENT_ONE_BY_GROUP_PATH = "/mobile/agent/oneByGroup.action";

    // 终端客户批量变更负责人
    public static final String TERMINAL_ONE_BY_GROUP_PATH = "/mobile/terminal/oneByGroup.action";

    // 经销商详情
    public static final String AGENT_DETAIL_PATH = "/mobile/agent/detail.action";

    // 终端客户详情
    public static final String TERMINAL_DETAIL_PATH = "/mobile/terminal/detail.action";

    // 经销商搜索
    public static final String AGENT_SEARCH_PATH = "/mobile/agent/search.action";

    // 终端客户搜索
    public static final String TERMINAL_SEARCH_PATH = "/mobile/terminal/search.action";

    // belongTypeId = "belongTypeId"
    public static final String BELONG_TYPE_ID_KEY = "belongTypeId";

    // 能力图
    public static final String EDU_CAPABILITY_PATH = "/mobile/edu/capability.action";

    // 岗位
    public static final String EDU_JOB_PATH = "/mobile/edu/job.action";

    // 获取指定实体子关联关联
    public static final String CUSTOMIZE_SUB_RELATIONS_PATH = "/mobile/customize/sub-relations.action";

    // 获取自定义实体关联的客户列表
    public static final String CUSTOMIZE_ACCOUNTS_PATH = "/mobile/customize/accounts.action";

    // 获取自定义实体关联的下级自定义实体列表
    public static final String CUSTOMIZE_CUSTOMIZES_PATH = "/mobile/customize/customizes.action";

    // 获取客户详情关联营销活动列表
    public static final String ACCOUNT_CAMPAIGNS_PATH = "/mobile/account/campaigns.action";

    // 列表
    public static final String EDU_LIST_PATH = "/mobile/edu/list.action";

    // 获取自定义实体能力图上下级关联列表
    public static final String EDU_CAPABILITY_2_PATH = "/mobile/edu/capability.action";

    // 获取自定义实体能力图上下级岗位关联列表
    public static final String EDU_JOB_2_PATH = "/mobile/edu/job.action";

    // 兄弟应用经销商的详情
    public static final String EDU_POP_AGENT_DETAIL_PATH = "/mobile/edu/pop-agent-detail.action";

    // 兄弟应用员工的详情
    public static final String EDU_POP_MEMBER_DETAIL_PATH = "/mobile/edu/pop-member-detail.action";

    // 兄弟应用营销活动的详情
    public static final String EDU_POP_CAMPAIGN_DETAIL_PATH = "/mobile/edu/pop-campaign-detail.action";

    // 兄弟应用产品的详情
    public static final String EDU_POP_PRODUCT_DETAIL_PATH = "/mobile/edu/pop-product-detail.action";

    // 搜索邮件线程列表
    public static final String CUSTOM_SEARCH_EMAILS_PATH = "/mobile/custom/search-emails.action";

    // 关联邮件线程
    public static final String OPPORTUNITY_UPDATE_REL_EMAIL_PATH = "/mobile/opportunity/update-rel-email.action";

    // 客户拜访的终端搜索
    public static final String FMCG_ACCOUNT_SEARCH_PATH = "/mobile/fmcg-account/search.action";

    // 快消业务smartviews
    public static final String MENU_FMCG_WORK_PATH = "/mobile/menu/fmcg-work.action";

    // 仪表盘根据 模块码得到该模块的图表数据
    public static final String COUNT_FMCG_WORK_MODEL_DATA_PATH = "/mobile/count/fmcg-work-model-data.action";

    // Fmcg模块根据图表ID 获取图表信息
    public static final String FMCG_REPORT_GET_CHART_PATH = "/mobile/fmcg-report/get-chart.action";

    // [铺货上架]更新图片
    public static final String FMCG_ACCOUNT_UPDATE_ICON_PATH = "/mobile/fmcg-account/update-icon.action";

    // 检测是否正在上传路线轨迹
    public static final String MOBILE_TRACK_USER_UPLOAD_STATUS_PATH = "/mobile/mobile-track/user-upload-status.action";

    // 上传路线轨迹
    public static final String MOBILE_TRACK_UPLOAD_PATH = "/mobile/mobile-track/upload-track.action";

    // 查询客户下的数据
    public static final String FMCG_INVENTORY_SEARCH_ACCOUNT_PRODUCT_PATH = "/mobile/fmcg-inventory/search-account-product.action";

    // 查询本次盘点的数据
    public static final String FMCG_INVENTORY_SEARCH_CHECK_PRODUCT_PATH = "/mobile/fmcg-inventory/search-inventory-check-product.action";

    // 查询盘点历史数据
    public static final String FMCG_INVENTORY_SEARCH_CHECK_HISTORY_PATH = "/mobile/fmcg-inventory/search-check-history-product.action";

    // 保存客户下的产品
    public static final String FMCG_INVENTORY_SAVE_PRODUCT_PATH = "/mobile/fmcg-inventory/save-inventory-product.action";

    // 经销商转移下级树
    public static final String AGENT_TREE_BY_ID_PATH = "/mobile/agent/getAgentTreeById.action";

    // 设置自定义密码
    public static final String CUSTOM_PASSWORD_UPDATE_PATH = "/mobile/custom/password-update.action";

    // 获取经销商视图下 修改客户名称记录分页列表
    public static final String AGENT_CHANGE_LIST_PATH = "/mobile/agent/changeList.action";

    // 获取终端客户视图下 修改客户名称记录分页列表
    public static final String TERMINAL_CHANGE_LIST_PATH = "/mobile/terminal/changeList.action";

    // 拜访详情头信息
    public static final String VISIT_OPEN_CREATE_PATH = "/mobile/visit/open-create.action";

    // 保存拜访
    public static final String VISIT_SAVE_PATH = "/mobile/visit/save.action";

    // 预览拜访
    public static final String VISIT_READY_PATH = "/mobile/visit/ready.action";

    // 获取拜访搜索列表
    public static final String VISIT_ADV_SEARCH_PATH = "/mobile/visit/adv-search.action";

    // 拜访详情
    public static final String VISIT_DETAIL_PATH = "/mobile/visit/detail.action";

    // 开始结束拜访
    public static final String VISIT_RESULT_PATH = "/mobile/visit/result.action";

    // 删除拜访
    public static final String VISIT_DELETE_PATH = "/mobile/visit/delete.action";

    // 条形码筛选商品
    public static final String PRODUCT_BARCODE_SEARCH_PATH = "/mobile/product/barcode-search.action";

    // 拜访打开时的拜访列表
    public static final String VISIT_LIST_BY_ACCOUNT_PATH = "/mobile/visit/visit-list-by-account.action";

    // 获取合作伙伴关联的商机列表
    public static final String PARTNER_OPPORTUNITIES_PATH = "/mobile/partner/opportunities.action";

    // 返回某功能的收藏
    public static final String FAVORITES_LIST_PATH = "/mobile/favorites/favorites_list.action";

    // 保存收藏
    public static final String FAVORITES_SAVE_PATH = "/mobile/favorites/save_favorites.action";

    // 修改收藏
    public static final String FAVORITES_MODIFY_PATH = "/mobile/favorites/modify_favorites.action";

    // 删除收藏
    public static final String FAVORITES_DELETE_PATH = "/mobile/favorites/delete_favorites.action";

    // 获取部门延时
    public static final String APPROVAL_NEW_DELAY_FLOW_2_PATH = "/mobile/approval-new/delay-flow.action";

    // 获取部门延时
    public static final String APPROVAL_NEW_DELAY_FLOW_3_PATH = "/mobile/approval-new/delay-flow.action";

    // 获取部门延时
    public static final String APPROVAL_NEW_DELAY_FLOW_4_PATH = "/mobile/approval-new/delay-flow.action";

    // 获取部门延时
    public static final String APPROVAL_NEW_DELAY_FLOW_5_PATH = "/mobile/approval-new/delay-flow.action";


    /**
     * uploadImg.action is camel case, unlike the hyphenated /mobile/visit/ segments such as
     * open-create, visit-list-by-account and my-visit-search. Copying a neighbour's style would
     * give a different path.
     */
    public static final String VISIT_UPLOAD_IMG_PATH = "/mobile/visit/uploadImg.action";

    // 获取合作伙伴详情关联联系人
    public static final String PARTNER_CONTACTS_PATH = "/mobile/partner/contacts.action";

    // 获取合作伙伴详情关联营销活动
    public static final String PARTNER_CAMPAIGNS_PATH = "/mobile/partner/campaigns.action";


    /**
     * One of the single-word /mobile/edu/ segments (capability, job, list, profile). The
     * pop-agent-detail, pop-member-detail, pop-campaign-detail and pop-product-detail segments in
     * the same directory are hyphenated.
     */
    public static final String EDU_PROFILE_PATH = "/mobile/edu/profile.action";

    // belongId = "belongId"
    public static final String BELONG_ID_KEY = "belongId";
    // stage = "stage"
    public static final String STAGE_KEY = "stage";
    // customizeId = "customizeId"
    public static final String CUSTOMIZE_ID_KEY = "customizeId";
    // selectId = "selectId"
    public static final String SELECT_ID_KEY = "selectId";
    // relationBelongId = "relationBelongId"
    public static final String RELATION_BELONG_ID_KEY = "relationBelongId";

    // 标签 instanceId = "instanceId"
    public static final String INSTANCE_ID_KEY = "instanceId";

    // 经销商id agentId = "agentId"
    public static final String AGENT_ID_KEY = "agentId";
    // agentIds = "agentIds"
    public static final String AGENT_IDS_KEY = "agentIds";
    // 搜索项 agentName = "agentName"
    public static final String AGENT_NAME_KEY = "agentName";

    // 搜索项 terminalName = "terminalName"
    public static final String TERMINAL_NAME_KEY = "terminalName";

    // 终端客户id terminalId = "terminalId"
    public static final String TERMINAL_ID_KEY = "terminalId";
    // terminalIds = "terminalIds"
    public static final String TERMINAL_IDS_KEY = "terminalIds";

    // detail界面关联的自定义实体id brandBelongId = "brandBelongId"
    public static final String BRAND_BELONG_ID_KEY = "brandBelongId";

    // hasMember = "hasMember"
    public static final String HAS_MEMBER_KEY = "hasMember";

    // hasSubUser = "hasSubUser"
    public static final String HAS_SUB_USER_KEY = "hasSubUser";

    // saleFlg = "saleFlg"
    public static final String SALE_FLG_KEY = "saleFlg";

    // isSub = "isSub";
    public static final String IS_SUB_KEY = "isSub";

    // domain = "domain";
    public static final String DOMAIN_KEY = "domain";

    // year = "year";
    public static final String YEAR_KEY = "year";

    // campaignId = "campaignId";
    public static final String CAMPAIGN_ID_KEY = "campaignId";

    // 项目下订单 orderId = "orderId";
    public static final String ORDER_ID_KEY = "orderId";
    // 批量更新 orderIds = "orderIds";
    public static final String ORDER_IDS_KEY = "orderIds";

    // 收款计划Id paymentId = "paymentId";
    public static final String PAYMENT_ID_KEY = "paymentId";

    // 订单状态 orderStatus = "orderStatus";
    public static final String ORDER_STATUS_KEY = "orderStatus";

    // cancelReason = "cancelReason";
    public static final String CANCEL_REASON_KEY = "cancelReason";

    // 新增订单的类型
    public static final String ORDER_TYPE_KEY = "orderType";

    // campaignIds = "campaignIds";
    public static final String CAMPAIGN_IDS_KEY = "campaignIds";

    // 删除商品
    public static final String FMCG_INVENTORY_DELETE_PRODUCT_PATH = "/mobile/fmcg-inventory/delete-inventory-product.action";

    // 保存商品
    public static final String FMCG_INVENTORY_SAVE_CHECK_PRODUCT_PATH = "/mobile/fmcg-inventory/save-check-product.action";

    /**
     * Differs from FMCG_INVENTORY_SEARCH_CHECK_PRODUCT_PATH only by that path's check- infix.
     * save-inventory-product and save-check-product in the same directory use a different word
     * order, so inventory and check cannot be assumed to appear together.
     */
    public static final String FMCG_INVENTORY_SEARCH_PRODUCT_PATH = "/mobile/fmcg-inventory/search-inventory-product.action";

    // 获取快消属性的日程
    public static final String SCHEDULE_FMCG_OFFICE_NEW_LIST_PATH = "/mobile/schedule/fmcg-office-new-schedule-list.action";

    //我的拜访
    public static final String VISIT_MY_SEARCH_PATH = "/mobile/visit/my-visit-search.action";

    // 关联的终端
    public static final String TERMINAL_SEARCH_CHILD_PATH = "/mobile/terminal/search-child.action";

    // fmcgFunctionCode = "fmcgFunctionCode";
    public static final String FMCG_FUNCTION_CODE_KEY = "fmcgFunctionCode";

    /*********************************************************************
     * 自定义实体筛选
     *********************************************************************/
    public static final String CUSTOMIZE_ACCOUNT_ADV_SEARCH_PATH = "/mobile/customize_account/adv-search.action";
    /**
     * This block follows /mobile/customize_<kind>/adv-search.action, with an underscore joining
     * customize to the kind. These directories differ both from the plain module, as in
     * ACCOUNT_ADV_SEARCH_PATH's /mobile/account/adv-search.action, and from the bare
     * /mobile/customize/ of CUSTOMIZE_ADV_SEARCH_PATH.
     */
    public static final String CUSTOMIZE_OPPORTUNITY_ADV_SEARCH_PATH = "/mobile/customize_opportunity/adv-search.action";
    public static final String CUSTOMIZE_ORDER_ADV_SEARCH_PATH = "/mobile/customize_order/adv-search.action";
    public static final String CUSTOMIZE_CONTACT_ADV_SEARCH_PATH = "/mobile/customize_contact/adv-search.action";
    public static final String CUSTOMIZE_CAMPAIGN_ADV_SEARCH_PATH = "/mobile/customize_campaign/adv-search.action";
    public static final String CUSTOMIZE_LEAD_ADV_SEARCH_PATH = "/mobile/customize_lead/adv-search.action";
    /**
     * contract, case, competitor and goal have no plain-module *_ADV_SEARCH_PATH in this class.
     * For those kinds only the customize_ form exists.
     */
    public static final String CUSTOMIZE_CONTRACT_ADV_SEARCH_PATH = "/mobile/customize_contract/adv-search.action";
    public static final String CUSTOMIZE_CASE_ADV_SEARCH_PATH = "/mobile/customize_case/adv-search.action";
    public static final String CUSTOMIZE_COMPETITOR_ADV_SEARCH_PATH = "/mobile/customize_competitor/adv-search.action";
    public static final String CUSTOMIZE_PARTNER_ADV_SEARCH_PATH = "/mobile/customize_partner/adv-search.action";
    public static final String CUSTOMIZE_GOAL_ADV_SEARCH_PATH = "/mobile/customize_goal/adv-search.action";
    public static final String CUSTOMIZE_TASK_ADV_SEARCH_PATH = "/mobile/customize_task/adv-search.action";
    public static final String CUSTOMIZE_SCHEDULE_ADV_SEARCH_PATH = "/mobile/customize_schedule/adv-search.action";
    /**
     * activityrecord is written as one word here, as in FEED_ACTIVITY_RECORD_PATH. The
     * ACTIVITY_RECORD_* paths instead use activity-record with a hyphen.
     */
    public static final String CUSTOMIZE_ACTIVITYRECORD_ADV_SEARCH_PATH = "/mobile/customize_activityrecord/adv-search.action";
    public static final String CUSTOMIZE_WORKREPORT_ADV_SEARCH_PATH = "/mobile/customize_workreport/adv-search.action";
    /**
     * workreportstatistic is a single lower-case word that no other constant uses. It has to be
     * typed exactly, with no separator between its parts.
     */
    public static final String CUSTOMIZE_WORKREPORTSTATISTIC_ADV_SEARCH_PATH = "/mobile/customize_workreportstatistic/adv-search.action";
    public static final String CUSTOMIZE_APPROVAL_ADV_SEARCH_PATH = "/mobile/customize_approval/adv-search.action";
    public static final String CUSTOMIZE_AGENT_ADV_SEARCH_PATH = "/mobile/customize_agent/adv-search.action";
    public static final String CUSTOMIZE_TERMINAL_ADV_SEARCH_PATH = "/mobile/customize_terminal/adv-search.action";

    /*********************************************************************
     * Key 定义
     *********************************************************************/

    public static final String ANN_ID_KEY = "annId";

    /**
     * systemItemUserId is distinct from SYSTEM_ITEM_ID_KEY ("systemItemId") and SYSTEM_ID_KEY
     * ("systemId"). The three share a prefix, so dropping or adding a middle word still yields a
     * plausible-looking but different name.
     */
    public static final String SYSTEM_ITEM_USER_ID_KEY = "systemItemUserId";

    /**
     * Holds the same text as TARGET_KEY. Both fields reference one interned String, but each
     * initializer is edited separately, and changing this one leaves TARGET_KEY as "target".
     */
    public static final String TARGET_2_KEY = "target";

    public static final String NAME_KEY = "name";

    public static final String CONTENT_KEY = "content";

    public static final String CREATE_TYPE_KEY = "createType";

    /**
     * A String, not an int, holding the text "2". Integer.parseInt(TWO_VALUE) is needed where a
     * number is read, and gives 2. ONE_VALUE and TEN_VALUE follow the same pattern.
     */
    public static final String TWO_VALUE = "2";

    public static final String ONE_VALUE = "1";

    public static final String OS_KEY = "os";

    public static final String SEND_EMAIL_KEY = "sendEmail";

    public static final String PROBLEM_TYPE_KEY = "problemType";

    /**
     * Same text as CONTENT_KEY, so the two fields name one interned String. They can still be
     * changed independently.
     */
    public static final String CONTENT_2_KEY = "content";

    /**
     * "mfile" is also held by MFILE_2_KEY, and MVOICE_KEY follows the same m-prefixed form. Like
     * every key here it has no leading slash, which is what separates the name strings from the
     * paths.
     */
    public static final String MFILE_KEY = "mfile";

    public static final String CURRENT_FIRST_FEED_ID_KEY = "currentFirstFeedId";

    public static final String COMMENT_ID_KEY = "commentId";

    public static final String STORY_ID_KEY = "storyId";

    public static final String PRE_PAGE_LAST_ID_KEY = "prePageLastId";

    public static final String ACCOUNT_ID_KEY = "accountId";

    public static final String VISIT_ID_KEY = "visitId";

    public static final String CUSTOM_DATA_KEY = "customData";

    /**
     * customize_from is snake case, as are HAS_ROLE_KEY, MAX_LENGTH_KEY, FOR_SHARE_KEY and
     * ATTENDANCE_TIME_KEY, while most keys here are camel case. The constant name does not show
     * which style its value uses, so read the literal.
     */
    public static final String CUSTOMIZE_FROM_KEY = "customize_from";

    public static final String ACCOUNT_NAME_KEY = "accountName";

    public static final String UIDS_KEY = "uids";

    public static final String GID_KEY = "gid";

    public static final String UID_KEY = "uid";

    public static final String FID_KEY = "fid";

    public static final String SEARCH_FLG_KEY = "searchFlg";

    /**
     * has_role uses an underscore, while HAS_MEMBER_KEY and HAS_SUB_USER_KEY are camel case
     * (hasMember, hasSubUser). The shared HAS_ prefix of the constant names says nothing about the
     * separator in the value.
     */
    public static final String HAS_ROLE_KEY = "has_role";

    public static final String TENANT_ID_KEY = "tenantId";

    /**
     * "page", PAGE_NO_KEY's "pageNo" and START_KEY's "start" are three distinct names. None is an
     * alias of another, so swapping one constant for another changes the text produced.
     */
    public static final String PAGE_KEY = "page";

    public static final String PERIOD_TYPE_KEY = "periodType";

    public static final String MONTH_KEY = "month";

    public static final String DATE_NUM_KEY = "dateNum";

    public static final String PAGE_NO_KEY = "pageNo";

    public static final String ID_KEY = "id";

    public static final String START_KEY = "start";

    public static final String START_TIME_KEY = "startTime";

    /**
     * beginTimeMillis pairs with END_TIME_MILLIS_KEY, while START_TIME_KEY pairs with
     * END_TIME_KEY. Begin and start are not interchangeable here, so combining the start of one
     * pair with the end of the other mixes two naming schemes.
     */
    public static final String BEGIN_TIME_MILLIS_KEY = "beginTimeMillis";

    public static final String END_TIME_MILLIS_KEY = "endTimeMillis";

    public static final String END_TIME_KEY = "endTime";

    public static final String DATE_FLG_KEY = "dateFlg";

    /**
     * startTimeStr and END_TIME_STR_KEY's endTimeStr add a Str suffix to startTime and endTime.
     * The result is four different keys, not two spellings of two.
     */
    public static final String START_TIME_STR_KEY = "startTimeStr";

    public static final String END_TIME_STR_KEY = "endTimeStr";

    public static final String AR_USER_ID_KEY = "arUserId";

    public static final String SIZE_KEY = "size";

    public static final String QUERY_TYPE_ID_KEY = "queryTypeId";

    public static final String CONDITIONS_KEY = "conditions";

    /**
     * Holds "10" as text, unlike PAGE_SIZE_DEFAULT below, which is the int 20. The two differ in
     * both type and value: Integer.parseInt(TEN_VALUE) gives 10, not 20.
     */
    public static final String TEN_VALUE = "10";

    /**
     * The only int in the class. Code that needs it as text converts it:
     * String.valueOf(PAGE_SIZE_DEFAULT) gives "20". As a compile-time constant it is copied into
     * readers, so changing 20 takes effect only once they are recompiled.
     */
    public static final int PAGE_SIZE_DEFAULT = 20;

    /**
     * Holds only the name "pageSize" and carries no number of its own. SIZE_KEY holds the shorter
     * "size", which is a separate name.
     */
    public static final String PAGE_SIZE_KEY = "pageSize";

    public static final String PARENT_ID_KEY = "parentId";

    public static final String SYSTEM_ID_KEY = "systemId";

    public static final String SYSTEM_ITEM_ID_KEY = "systemItemId";

    public static final String REPORT_ID_KEY = "reportId";

    public static final String START_DATE_KEY = "startDate";

    public static final String END_DATE_KEY = "endDate";

    /**
     * The paramMap. prefix is part of the literal, so the text is "paramMap.startDate", not
     * "startDate"; START_DATE_KEY holds the bare form. Every PARAM_* constant here follows the
     * same rule: paramMap, a dot, then a camel-case field name.
     */
    public static final String PARAM_START_DATE_KEY = "paramMap.startDate";

    public static final String PARAM_END_DATE_KEY = "paramMap.endDate";

    public static final String PARAM_IS_ALL_DAY_KEY = "paramMap.isAllDay";

    public static final String PARAM_IS_RECUR_KEY = "paramMap.isRecur";

    public static final String PARAM_FREQUENCY_KEY = "paramMap.frequency";

    public static final String PARAM_BELONG_ID_KEY = "paramMap.belongId";

    public static final String PARAM_OBJECT_ID_KEY = "paramMap.objectId";

    /**
     * The prefixed form of ID_KEY's "id". The two differ by the whole paramMap. prefix, and
     * nothing here builds one from the other.
     */
    public static final String PARAM_ID_KEY = "paramMap.id";

    /**
     * Sits among the paramMap. keys but has no prefix: its text is plain "scheduleId". Its
     * position in the list gives no hint about whether a neighbour is prefixed.
     */
    public static final String SCHEDULE_ID_KEY = "scheduleId";

    public static final String PARAM_REMINDER_KEY = "paramMap.reminder";

    public static final String PARAM_USER_ID_KEY = "paramMap.userId";

    public static final String PARAM_IS_PRIVATE_KEY = "paramMap.isPrivate";

    public static final String PARAM_DESCRIPTION_KEY = "paramMap.description";

    public static final String PARAM_RECUR_STOP_CONDITION_KEY = "paramMap.recurStopCondition";

    public static final String PARAM_RECUR_STOP_VALUE_KEY = "paramMap.recurStopValue";

    /**
     * "members" is also held by MEMBERS_2_KEY, and MEMBER_IDS_KEY and MEMBER_IDS_2_KEY both hold
     * "memberIds". OWNER_MEMBER_IDS_KEY is a different name.
     */
    public static final String MEMBERS_KEY = "members";

    public static final String AR_SYSTEM_ID_KEY = "arSystemId";

    public static final String AR_ITEM_ID_KEY = "arItemId";

    public static final String AR_ITEM_IDS_KEY = "arItemIds";

    public static final String CONTACT_IDS_KEY = "contactIds";

    public static final String ACCOUNT_IDS_KEY = "accountIds";

    public static final String CUSTOMIZE_IDS_KEY = "customizeIds";

    public static final String PARTNER_IDS_KEY = "partnerIds";

    public static final String LEAD_IDS_KEY = "leadIds";

    public static final String NEED_DIR_FLG_KEY = "needDirFlg";

    public static final String OBJECT_KEY = "object";

    public static final String OBJECT_ID_KEY = "objectId";

    public static final String PARAMS_KEY = "params";

    public static final String VALUE_KEY = "value";

    public static final String MAX_LENGTH_KEY = "max_length";

    public static final String PORTRAIT_KEY = "portrait";

    public static final String PROFILE_KEY = "profile";

    /**
     * Holds "entryPropertyNameKey", while ENTRY_PROPERTY_NAME_KEY further down holds
     * "entryPropertyName". The trailing Key is part of this literal, so the two cannot stand in
     * for each other.
     */
    public static final String ENTRY_PROPERTY_NAME_KEY_ALT = "entryPropertyNameKey";

    public static final String OPPORTUNITY_ID_KEY = "opportunityId";

    public static final String EMAIL_ID_KEY = "emailId";

    public static final String EMAIL_SUBJECT_KEY = "emailSubject";

    public static final String PARTNER_ID_KEY = "partnerId";

    public static final String OPPORTUNITY_STATUS_KEY = "opportunityStatus";

    public static final String OPPORTUNITY_PRODUCT_JSON_KEY = "opportunityProductJson";

    public static final String OPP_CONTACT_ID_KEY = "oppContactId";

    public static final String OPPORTUNITY_IDS_KEY = "opportunityIds";

    public static final String LEAD_ID_KEY = "leadId";

    public static final String CONVERT_INFO_KEY = "convertInfo";

    public static final String CONFIRM_KEY = "confirm";

    public static final String CONTACT_ID_KEY = "contactId";

    public static final String GROUP_ID_KEY = "groupId";

    public static final String FROM_PAGE_KEY = "fromPage";

    public static final String ATS_KEY = "ats";

    /**
     * paramMap.name and PARAM_TYPE_KEY's paramMap.type follow the prefix rule of the other PARAM_*
     * keys. NAME_KEY and TYPE_KEY hold the bare "name" and "type".
     */
    public static final String PARAM_NAME_KEY = "paramMap.name";

    public static final String PARAM_TYPE_KEY = "paramMap.type";

    public static final String PLAN_KEY = "plan";

    public static final String ACTIVITY_TYPE_IDS_KEY = "activityTypeIds";

    /**
     * chatStamp, MSG_STAMP_KEY's msgStamp, FEED_STAMP_KEY's feedStamp and APPROVAL_STAMP_KEY's
     * approvalStamp share only the Stamp suffix. They are four unrelated names.
     */
    public static final String CHAT_STAMP_KEY = "chatStamp";

    public static final String MSG_STAMP_KEY = "msgStamp";

    public static final String COMPARE_ID_KEY = "compareId";

    public static final String FEED_STAMP_KEY = "feedStamp";
    
    public static final String TASK_ID_KEY = "taskId";
    
    public static final String TASK_NAME_KEY = "taskName";
    
    public static final String PRIORITY_KEY = "priority";
    
    public static final String FOR_SHARE_KEY = "for_share";
    
    public static final String TIME_KEY = "time";
    
    /**
     * "descr" and DESCRIPTION_KEY's "description" are different names. PARAM_DESCRIPTION_KEY
     * prefixes the long form with paramMap., making three forms of the same word.
     */
    public static final String DESCR_KEY = "descr";
    
    public static final String DESCRIPTION_KEY = "description";
    
    public static final String STATUS_KEY = "status";

    /**
     * planDate and PLAN_FINISH_DATE_KEY's planFinishDate differ by the Finish infix. PLAN_KEY's
     * "plan" is a third, separate name.
     */
    public static final String PLAN_DATE_KEY = "planDate";

    public static final String OWNER_ID_KEY = "ownerId";
    
    public static final String REMINDER_KEY = "reminder";
    
    public static final String MEMBER_IDS_KEY = "memberIds";
    
    /**
     * Same text as BELONG_ID_KEY. OBJECT_ID_2_KEY, PRIORITY_2_KEY, MEMBERS_2_KEY and
     * MEMBER_IDS_2_KEY below likewise repeat earlier keys. Each numbered field has its own equal
     * literal, so both names give one interned String, yet editing one initializer leaves the
     * other unchanged.
     */
    public static final String BELONG_ID_2_KEY = "belongId";
    
    /**
     * OBJECT_ID_3_KEY further down is a third field holding "objectId". All three equal
     * PARAM_OBJECT_ID_KEY only once its paramMap. prefix is removed.
     */
    public static final String OBJECT_ID_2_KEY = "objectId";
    
    public static final String PLAN_FINISH_DATE_KEY = "planFinishDate";
    
    public static final String PRIORITY_2_KEY = "priority";
    
    public static final String VERSION_KEY = "version";
    
    public static final String MEMBERS_2_KEY = "members";
    
    public static final String MEMBER_IDS_2_KEY = "memberIds";

    public static final String OWNER_MEMBER_IDS_KEY = "ownerMemberIds";
    
    public static final String ENTITY_TYPE_KEY = "entityType";
    
    public static final String REASON_TYPE_KEY = "reasonType";
    
    public static final String IDS_KEY = "ids";
    
    public static final String ITEM_ID_KEY = "itemId";
    
    public static final String FILTER_KEY = "filter";
    
    public static final String SMART_VIEW_ID_KEY = "smartViewId";

    /**
     * A name whose own text is "key". The _KEY suffix on the constant names in this section is a
     * naming convention and is not part of any literal.
     */
    public static final String KEY_KEY = "key";
    
    public static final String RECORD_ID_KEY = "recordId";

    /**
     * pmId, PM_DETAIL_ID_KEY's pmDetailId and PM_DETAIL_IDS_KEY's pmDetailIds differ only in the
     * Detail infix and a final s, and PM_TYPE_KEY adds a fourth. The singular and plural detail
     * names are separate keys.
     */
    public static final String PM_ID_KEY = "pmId";

    public static final String PM_DETAIL_IDS_KEY = "pmDetailIds";

    public static final String PM_DETAIL_ID_KEY = "pmDetailId";

    public static final String PM_TYPE_KEY = "pmType";

    public static final String TITLE_KEY = "title";

    public static final String CONTACT_KEY = "contact";

    public static final String CONTACTS_KEY = "contacts";

    public static final String USER_NAME_KEY = "userName";

    public static final String COMPANY_KEY = "company";

    public static final String PN_KEY = "pn";

    public static final String UPDATED_KEY = "updated";

    public static final String FILE_KEY = "file";

    public static final String MFILE_2_KEY = "mfile";

    public static final String MVOICE_KEY = "mvoice";

    public static final String DURATION_KEY = "duration";

    public static final String TYPE_KEY = "type";

    public static final String ACTIVITY_TYPE_ID_KEY = "activityTypeId";

    public static final String ERROR_STATE_KEY = "errorState";

    public static final String ACTIVITY_ID_KEY = "activityId";

    public static final String DATE_KEY = "date";

    public static final String PRODUCT_ID_KEY = "productId";

    public static final String PRODUCT_IDS_KEY = "productIds";

    public static final String OPPORTUNITY_PRODUCT_IDS_KEY = "opportunityProductIds";

    public static final String FAVORITE_ID_KEY = "favoriteId";

    /**
     * dashBoardType has a capital B, while the /mobile/dashboard/ paths write the word in lower
     * case. The two are independent literals, so changing the casing of one does not touch the
     * other.
     */
    public static final String DASHBOARD_TYPE_KEY = "dashBoardType";

    /**
     * sortdatafield is all lower case, as is SORT_ORDER_KEY's sortorder, unlike the camel-case
     * keys around them. The constant names split the words, but the values do not.
     */
    public static final String SORT_DATA_FIELD_KEY = "sortdatafield";

    public static final String SORT_ORDER_KEY = "sortorder";

    public static final String LISTED_KEY = "listed";

    public static final String AREA_KEY = "area";

    public static final String INCOME_KEY = "income";

    public static final String COUNT_KEY = "count";

    /**
     * companyId and COMPANY_IDS_KEY's companyIds differ only by a final s, as accountId/accountIds
     * and contactId/contactIds do. Each plural is its own literal, not derived from the singular.
     */
    public static final String COMPANY_ID_KEY = "companyId";

    public static final String COMPANY_IDS_KEY = "companyIds";

    public static final String SID_KEY = "sid";

    public static final String DATA_RANGE_KEY = "dataRange";

    public static final String PARTAKE_STATUS_KEY = "partakeStatus";

    public static final String SEARCH_TYPE_KEY = "searchType";

    public static final String MAX_COUNT_KEY = "maxCount";

    public static final String RANGE_KEY = "range";

    public static final String OBJECT_TYPE_KEY = "objectType";

    /**
     * A third field holding "objectId", after OBJECT_ID_KEY and OBJECT_ID_2_KEY. All three are
     * equal by equals and are the same interned instance.
     */
    public static final String OBJECT_ID_3_KEY = "objectId";

    public static final String START_AT_KEY = "startAt";

    public static final String END_AT_KEY = "endAt";

    /**
     * Repeats ACCOUNT_ID_KEY's "accountId". ACCOUNT_IDS_KEY, with the trailing s, is the distinct
     * plural.
     */
    public static final String ACCOUNT_ID_2_KEY = "accountId";

    public static final String DIM_DEPART_KEY = "dimDepart";

    public static final String OBJECT_BELONG_KEY = "objectBelong";

    public static final String ENTITY_TYPE_ID_KEY = "entityTypeId";

    /**
     * longitude and latitude are the bare forms. LONGITUDE_IN_KEY, LATITUDE_IN_KEY and their Out
     * counterparts further down add an In or Out suffix, giving six coordinate names in all.
     */
    public static final String LONGITUDE_KEY = "longitude";

    public static final String LATITUDE_KEY = "latitude";

    public static final String LOCATION_KEY = "location";

    public static final String DEVIATION_KEY = "deviation";

    public static final String LOCATION_DETAIL_KEY = "locationDetail";

    /**
     * imgFile and IMAGE_FILE_KEY's imageFile are two different names, and FILE_KEY holds the bare
     * "file". Choose by the literal, since the constant names alone are easy to confuse.
     */
    public static final String IMG_FILE_KEY = "imgFile";

    public static final String IMAGE_FILE_KEY = "imageFile";

    public static final String BUSINESS_CARD_URL_KEY = "businessCardUrl";

    public static final String DEPART_ID_KEY = "departId";

    public static final String CLEAR_IMG_KEY = "clearImg";

    public static final String HIGH_SEA_ID_KEY = "highSeaId";

    public static final String HIGH_SEA_KEY = "highSea";

    public static final String CAUSE_KEY = "cause";

    public static final String CITY_KEY = "city";

    public static final String PROVINCE_KEY = "province";

    public static final String REGION_KEY = "region";

    public static final String APPROVAL_STAMP_KEY = "approvalStamp";

    /**
     * earlyReason and LATE_REASON_KEY's lateReason share the Reason suffix with REASON_KEY's bare
     * "reason" and CANCEL_REASON_KEY's cancelReason. They are four separate names.
     */
    public static final String EARLY_REASON_KEY = "earlyReason";

    public static final String LATE_REASON_KEY = "lateReason";

    public static final String LOGIN_NAME_KEY = "loginName";

    public static final String CAPTCHA_KEY = "captcha";

    public static final String PASSWORD_KEY = "password";

    public static final String PASSPORT_KEY = "passport";

    public static final String APPLICATION_KEY = "application";

    public static final String ROLE_KEY = "role";

    public static final String RECIPIENT_KEY = "recipient";

    /**************************************** error key ****************************************/
    private static final String ERROR_CODE_10000 = "10000";

    /**
     * These private codes are Strings running from "10000" to "10007" in steps of one. A numeric
     * code must be turned into text before comparing: "10001".equals(String.valueOf(10001)) is
     * true, while comparing the String with an int directly does not compile.
     */
    private static final String ERROR_CODE_10001 = "10001";

    private static final String ERROR_CODE_10002 = "10002";

    private static final String ERROR_CODE_10003 = "10003";

    private static final String ERROR_CODE_10004 = "10004";

    private static final String ERROR_CODE_10005 = "10005";

    private static final String ERROR_CODE_10006 = "10006";

    private static final String ERROR_CODE_10007 = "10007";

    /*********************************************************************
     * Key 定义 结束
     *********************************************************************/

    public static final String NAME_IN_KEY = "nameIn";
    /**
     * nameIn/nameOut, addressIn/addressOut and the In/Out coordinate keys form matching pairs.
     * They are declared in mixed order (latitudeOut before longitudeOut, period between the
     * pairs), so look each one up by name rather than by position.
     */
    public static final String NAME_OUT_KEY = "nameOut";
    public static final String ADDRESS_IN_KEY = "addressIn";
    public static final String LONGITUDE_IN_KEY = "longitudeIn";
    public static final String LATITUDE_IN_KEY = "latitudeIn";
    public static final String PERIOD_KEY = "period";
    public static final String LATITUDE_OUT_KEY = "latitudeOut";
    public static final String LONGITUDE_OUT_KEY = "longitudeOut";
    public static final String ADDRESS_OUT_KEY = "addressOut";
    /**
     * Same text as STATUS_KEY. ORDER_STATUS_KEY, OPPORTUNITY_STATUS_KEY, EXPENSE_STATUS_KEY and
     * PARTAKE_STATUS_KEY prefix the word and are different names.
     */
    public static final String STATUS_2_KEY = "status";
    public static final String ORDERS_KEY = "orders";
    /**
     * barCode is camel case, while PRODUCT_BARCODE_SEARCH_PATH writes barcode in lower case inside
     * barcode-search.action. The two literals are independent.
     */
    public static final String BAR_CODE_KEY = "barCode";
    public static final String EMEI_KEY = "emei";
    public static final String EQUIPMENT_NUMBER_KEY = "equipmentNumber";

    //考勤
    public static final String ATTENDANCE_TIME_KEY = "attendance_time";

    /**
     * userIdsAdded puts the verb after the noun. UIDS_KEY's short "uids" is a different name.
     */
    public static final String USER_IDS_ADDED_KEY = "userIdsAdded";

    /**
     * favoritesId has a plural s before Id, while FAVORITE_ID_KEY holds "favoriteId" without it.
     * The two differ by one letter, so check which one a caller needs.
     */
    public static final String FAVORITES_ID_KEY = "favoritesId";

    public static final String ADDRESS_KEY = "address";


    /**
     * Holds "entryPropertyName", without the Key suffix that ENTRY_PROPERTY_NAME_KEY_ALT carries
     * in its value.
     */
    public static final String ENTRY_PROPERTY_NAME_KEY = "entryPropertyName";

    /**
     * These three paths use /mobile/approval/, not /mobile/approval-new/, as do
     * APPROVAL_TO_SUBMIT_FORM_PATH and APPROVAL_RELIEVE_FLOW_PATH. Their segments (save-apply,
     * deal-approval, cancel-approval) have no same-named twin in approval-new, which uses
     * cancel.action.
     */
    public static final String APPROVAL_SAVE_APPLY_PATH = "/mobile/approval/save-apply.action";

    public static final String APPROVAL_DEAL_APPROVAL_PATH = "/mobile/approval/deal-approval.action";

    public static final String APPROVAL_CANCEL_APPROVAL_PATH = "/mobile/approval/cancel-approval.action";

    /**
     * expenseStatus, MY_EXPENSE_KEY's myExpense and MY_EXPENSE_ACCOUNT_KEY's myExpenseAccount sit
     * alongside EXPENSE_ID_KEY, EXPENSE_IDS_KEY and EXPENSE_MONTH_KEY. myExpense is a prefix of
     * myExpenseAccount, so a startsWith test on it matches both.
     */
    public static final String EXPENSE_STATUS_KEY = "expenseStatus";

    public static final String MY_EXPENSE_KEY = "myExpense";

    /**
     * Equal to the leading segment of the *_PATH values, yet no path here is built from it. Each
     * path spells out /mobile in its own literal, so changing this constant alters none of them.
     */
    private static final String MOBILE_PREFIX = "/mobile";

    public static final String MY_EXPENSE_ACCOUNT_KEY = "myExpenseAccount";

    // copyTo = "copyTo";
    public static final String COPY_TO_KEY = "copyTo";

    // applyId = "applyId";
    public static final String APPLY_ID_KEY = "applyId";

    // approver = "approver";
    public static final String APPROVER_KEY = "approver";

    // flowId = "flowId";
    public static final String FLOW_ID_KEY = "flowId";

    // categoryId = "categoryId"
    public static final String CATEGORY_ID_KEY = "categoryId";

    /**
     * A decimal string whose value exceeds Integer.MAX_VALUE (2147483647). Integer.parseInt on it
     * throws NumberFormatException, while Long.parseLong reads it without overflow.
     */
    public static final String APP_ID_VALUE = "4000000000";

    // pageUserId = "pageUserId";
    public static final String PAGE_USER_ID_KEY = "pageUserId";

    // recentViewTime = "recentViewTime";
    public static final String RECENT_VIEW_TIME_KEY = "recentViewTime";

    // deleteCard = "deleteCard"
    public static final String DELETE_CARD_KEY = "deleteCard";

    // relationId = "relationId"
    public static final String RELATION_ID_KEY = "relationId";

    // Removes ASCII and full-width punctuation, then trims; empty input gives ""
    public static String removeSpecialCharacters(String text) {
        // Assigned on every branch before the single return, so the method returns a non-null
        // String for any input, null included.
        String result;
        // TextUtils.isEmpty is true for null as well as for a zero-length string, so both skip the
        // regex. A string of only spaces is not empty and goes to the else branch, where trim
        // reduces it to "".
        if (TextUtils.isEmpty(text)) {
            result = "";
        } else {
            // Preset so that if compiling the pattern threw, the method would return empty text
            // rather than the input. The pattern string is fixed, so compilation either succeeds
            // on every call or fails on every call.
            result = "";
            // The try covers only compiling and applying the pattern. PatternSyntaxException is
            // unchecked, so any other runtime exception from this block still propagates to the
            // caller.
            try {
                // Pattern.compile rebuilds this single character class on each call. replaceAll
                // deletes every matching character wherever it occurs, then trim drops leading and
                // trailing characters up to U+0020. Space, hyphen, underscore and backslash are
                // not in the class and stay, so "  a-b, c_d!  " becomes "  a-b c_d  " and then
                // "a-b c_d". Characters listed twice, such as the tilde, match just as they would
                // once.
                result = Pattern.compile("[`~!@#$%^&*()+=|{}\"':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]")
                        .matcher(text).replaceAll("").trim();
            } catch (PatternSyntaxException ignored) {}
        }
        // Returns "" for null, for empty text and for text made only of listed punctuation and
        // ASCII spaces: " ., " loses the dot and comma, and trim removes the remaining spaces. Any
        // other input comes back with the listed characters removed and its ends trimmed.
        return result;
    }
}
