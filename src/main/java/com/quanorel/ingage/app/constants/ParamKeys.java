/*
 * Holds the string keys the rest of the program refers to by constant name, each a public static
 * final String set from a literal, so code can write ParamKeys.TOKEN instead of spelling out
 * "token". Because every such field is a compile-time constant, the compiler copies the literal
 * into each class that reads it, so a changed value reaches other classes only once they are
 * recompiled as well. Many constants share one value under different names, and since equal
 * literals are interned they are the same String object and match under both equals and ==.
 * Besides the constants the class declares only one field, TIMESTAMP, which is neither static nor
 * final.
 */
package com.quanorel.ingage.app.constants;

/**
 * The final modifier stops subclassing but not instantiation: with no constructor written, Java
 * supplies a public no-argument one, so new ParamKeys() compiles. An instance adds nothing to the
 * constants, which belong to the class and are read through its name; the only thing an instance
 * holds of its own is TIMESTAMP.
 */
public final class ParamKeys {

    /**
     * Keys match exactly when compared with String.equals, which is case-sensitive: GID gives
     * "gid", and a lookup for "Gid" or "GID" would not find an entry stored under this constant.
     * Only equalsIgnoreCase would treat those spellings as one.
     */
    public static final String GID = "gid";
    /**
     * TYPE and TYPE_ALT, further down beside NAME, both hold "type", so code that writes with one
     * and reads with the other still meets. By the same token, putting a value under both into one
     * Map leaves a single entry, with the later put replacing the earlier.
     */
    public static final String TYPE = "type";
    public static final String DATA = "data";
    public static final String PERMISSION = "permission";

    public static final String VERSION = "version";
    public static final String NO = "no";
    public static final String INFO = "info";
    /**
     * The identifier does not predict the value's format: IS_FORCED maps to the camelCase
     * "isForced", while SEND_TIME further down this block maps to the underscore form "send_time".
     * When adding or matching a key, go by the literal, not the constant name.
     */
    public static final String IS_FORCED = "isForced";
    public static final String LICENSE = "license";
    public static final String CATEGORY = "category";
    /**
     * COUNTS ("counts") and COUNT, further down, ("count") differ by one trailing letter, as do
     * ITEM/ITEMS, USER/USERS and TASK/TASKS; singular and plural are never equal, so choosing the
     * wrong one of a pair gives a key that matches nothing stored under the other.
     */
    public static final String COUNTS = "counts";
    public static final String KEY = "key";
    public static final String NUM = "num";
    public static final String USER = "user";
    public static final String CONTENT = "content";
    /**
     * "send_time" is one of several underscore values, alongside "image_large", "short_pinyin",
     * "status_name", "order_status" and "status_id". Turning any of them into camelCase gives a
     * string that no constant here holds: "short_pinyin" becomes "shortPinyin", but PINYIN_SHORT
     * is "pinyinShort".
     */
    public static final String SEND_TIME = "send_time";

    /**
     * LOST_REASONS and LOST_REASONS_ALT, the latter among the opportunity keys, both equal
     * "lostReasons". Changing the literal of only one of them would turn one key with two names
     * into two different keys, and any place that wrote with one and read with the other would
     * stop matching.
     */
    public static final String LOST_REASONS = "lostReasons";

    public static final String GROUP = "group";

    public static final String GROUP_NAME = "groupName";

    public static final String DATE = "date";

    public static final String DRAFT = "draft";

    public static final String PLAN_FINISH_DATE = "planFinishDate";

    public static final String SYSTEM = "system";

    public static final String SYSTEM_TYPE_ID = "systemTypeId";

    public static final String SYSTEM_NOTICE = "systemNotice";

    public static final String SYSTEM_NOTICE_ID = "systemNoticeId";

    public static final String CHART = "chart";

    public static final String LANGUAGE = "language";

    public static final String IS_PARTNER_TENANT = "isPartnerTenant";

    public static final String IS_TRIAL_TENANT = "isTrialTenant";

    public static final String ACTIVITY_RECORDS = "activityRecords";

    public static final String SALES_PARAMETERS = "salesParameters";

    /**
     * SHARETYPE's value "sharetype" is all lower case, unlike camelCase neighbours such as
     * "salesParameters"; a lookup for "shareType" misses it, as "workReport" would miss
     * WORKREPORT's "workreport".
     */
    public static final String SHARETYPE = "sharetype";

    public static final String PSYSTEM_ID = "psystemId";

    public static final String SYSTEM_ID = "systemId";

    public static final String PSYSTEM_ITEM_ID = "psystemItemId";

    public static final String PUSER_ID = "puserId";

    public static final String FILE_NAME = "fileName";

    public static final String FILE_TYPE = "fileType";

    /**
     * IMAGE_L_URL ("imageLUrl"), LPICURL ("lpicurl") and IMAGE_LARGE ("image_large") are three
     * separate keys despite their related names; equals is false for every pair of them.
     */
    public static final String IMAGE_L_URL = "imageLUrl";

    public static final String SWFURL = "swfurl";

    public static final String LPICURL = "lpicurl";

    /**
     * S_PIC_URL is "sPicUrl", while SPICURL beside TENANTS is "spicurl": the two differ only in
     * the case of P and U, so "sPicUrl".equals("spicurl") is false and equalsIgnoreCase is true.
     * Which constant a caller picks decides which spelling it writes or looks for.
     */
    public static final String S_PIC_URL = "sPicUrl";

    /**
     * Three constants carry "description": DESCRIPTION here, DESCRIPTION_ALT beside
     * TASK_DESCRIPTION, and DESCRIPTION_ALT2 among the visit keys. The shorter relatives are not
     * aliases: DESCR is "descr", DES is "des", FDESCR is "fdescr", and TASK_DESCRIPTION is
     * "taskDescription".
     */
    public static final String DESCRIPTION = "description";

    public static final String APP_SYSTEM_ID = "appSystemId";

    public static final String APP_SYSTEM_ITEM_ID = "appSystemItemId";

    public static final String APP_ACTIVITY_ID = "appActivityId";

    public static final String BEST_ANSWER = "bestAnswer";

    public static final String PRAISE_LOGO = "praiseLogo";

    public static final String AUTHOR = "author";

    public static final String IMAGE = "image";

    public static final String IMG_URL = "imgUrl";

    /**
     * FILELENGTH holds "filelength" in lower case. The other size keys, FSIZE ("fsize"), SIZE
     * ("size") and SOUND_SIZE ("soundSize"), are each distinct from it and from one another.
     */
    public static final String FILELENGTH = "filelength";

    public static final String SYSTEM_NOTICE_URL = "systemNoticeUrl";

    /**
     * KEY_WORDS and KEY_WORDS_ALT, in the company block near the end, both hold "keyWords".
     * Because both are constant expressions with one value, a switch on a String cannot list them
     * as two case labels; the compiler rejects the second as a duplicate label.
     */
    public static final String KEY_WORDS = "keyWords";

    public static final String TYPE_NAME = "typeName";

    public static final String START_TIME = "startTime";

    public static final String TYPE_CATEGROY = "typeCategroy";

    public static final String ITEM = "item";

    public static final String ITEM_ID = "itemId";

    /**
     * "source" is held by three constants: SOURCE here, SOURCE_ALT beside FROM, and SOURCE_TASK
     * among the task keys. The name SOURCE_TASK does not make its value task-specific. SOURCE_ID,
     * SOURCE_NAME and SOURCE_OBJECT are separate strings.
     */
    public static final String SOURCE = "source";

    public static final String ATS = "ats";

    public static final String AT = "at";

    public static final String FANTOM = "fantom";

    public static final String COMMENTS = "comments";

    public static final String REJECT_REASON = "rejectReason";

    public static final String REASON = "reason";

    public static final String REASONS = "reasons";

    public static final String IS_ITEM_OWNER = "isItemOwner";

    public static final String IS_OWNER = "isOwner";

    public static final String IS_LEADER = "isLeader";

    public static final String IS_SUPER = "isSuper";

    public static final String TO = "to";

    public static final String ANSWER = "answer";

    public static final String TIME = "time";

    public static final String END_DATE = "endDate";

    public static final String FEEDS = "feeds";

    public static final String AT_LIST = "atList";

    public static final String RECORDS = "records";

    public static final String COLOR = "color";

    public static final String NEW_REMIND_COUNT = "newRemindCount";

    public static final String NEW_AT_COUNT = "newAtCount";

    public static final String USER_NAME = "userName";

    public static final String USER_PASSPORT = "userPassport";

    public static final String USER_ICON = "userIcon";

    public static final String USER_COMPANY = "userCompany";

    public static final String USER_STATUS = "userStatus";

    public static final String S_TIMEOUT = "sTimeout";

    public static final String NEW_AT_FEED_COUNT = "newAtFeedCount";

    public static final String NEW_AT_COMMENT_COUNT = "newAtCommentCount";

    /**
     * ID, ID_ALT and ID_SHORT all hold "id", so any one can stand in for another wherever only the
     * value matters, such as a lookup or a string switch (though not two of them in the same
     * switch). Every longer id key, such as USER_ID ("userId") or DETAIL_ID ("detailId"), is a
     * different string.
     */
    public static final String ID = "id";

    public static final String SCODE = "scode";

    public static final String BODY = "body";

    public static final String ACTIVITY_NAME = "activityName";

    public static final String KEY_FLAG = "keyFlag";

    public static final String DETAIL_ID = "detailId";

    public static final String HAS_UPDATE_RIGHT = "hasUpdateRight";

    public static final String TOKEN = "token";

    public static final String PO = "po";

    public static final String RO = "ro";

    public static final String AMOUNT = "amount";

    public static final String FILE = "file";

    public static final String FID = "fid";

    public static final String URL = "url";

    /**
     * SURL and SURL_ALT hold the same "surl". URL ("url") and LURL ("lurl") nearby are distinct
     * from it, as are URLS ("urls") and PICURL ("picurl").
     */
    public static final String SURL = "surl";

    public static final String LURL = "lurl";

    public static final String VOICE = "voice";

    public static final String DURATION = "duration";

    public static final String IMAGE_LARGE = "image_large";

    public static final String TITLE = "title";

    public static final String BELONG_ID = "belongId";

    public static final String INSTANCE_ID = "instanceId";

    public static final String RELATION_BELONG_ID = "relationBelongId";

    public static final String BELONG_NAME = "belongName";

    public static final String BELONG_TYPE_ID = "belongTypeId";

    public static final String OBJECT_ID = "objectId";

    public static final String TO_USER_ID = "toUserId";

    public static final String VALUE = "value";

    public static final String VALUES = "values";

    public static final String IMAGE_FILES = "imageFiles";

    public static final String SMART_VIEW_ID = "smartViewId";

    public static final String AID = "aid";

    public static final String UID = "uid";

    public static final String ACTION = "action";

    public static final String ACTTACH = "acttach";

    public static final String PREFIX = "prefix";

    public static final String NEW_FEED_COUNT = "newFeedCount";

    public static final String NEW_ANNOUNCEMENT_COUNT = "newAnnouncementCount";

    public static final String NEW_PRIVATE_MESSAGE_COUNT = "newPrivateMessageCount";

    /**
     * PRIVATE_MESSAGE is "privatemessage" with no capital letter, whereas
     * NEW_PRIVATE_MESSAGE_COUNT is "newPrivateMessageCount"; "privateMessage" would match neither.
     */
    public static final String PRIVATE_MESSAGE = "privatemessage";

    public static final String NEW_NOTICE_COUNT = "newNoticeCount";

    public static final String NEW_TASK_COUNT = "newTaskCount";

    public static final String TYPES = "types";

    public static final String SHARE = "share";

    public static final String LEADS = "leads";

    public static final String LEAD = "lead";

    public static final String BLOG = "blog";

    public static final String BID = "bid";

    public static final String CUSTOM = "custom";

    public static final String LOW = "low";

    public static final String HIGH = "high";

    public static final String TEXT = "text";

    public static final String CREATEABLE = "createable";

    public static final String UPDATEABLE = "updateable";

    public static final String DELETEABLE = "deleteable";

    public static final String TRANSFERABLE = "transferable";

    public static final String DELETE = "delete";

    public static final String TRANSFER = "transfer";

    public static final String COLSE = "colse";

    public static final String RELEASE = "release";

    public static final String REPORT_STATUS_NAME = "reportStatusName";

    public static final String PARENT_CHILD_TREE = "parentChildTree";

    public static final String PRODUCT_ID = "productId";

    public static final String LOGO = "logo";

    public static final String PRAISE = "praise";

    public static final String STREAM = "stream";

    public static final String FEED_FORWARD_COUNT = "feedForwardCount";

    public static final String CAN_FORWARD = "canForward";

    /**
     * IS_FAV maps to "isfav", all lower case, whereas the neighbouring flag keys IS_FOLLOW
     * ("isFollow") and IS_READ ("isRead") capitalise the second word; "isFav" would not match this
     * constant.
     */
    public static final String IS_FAV = "isfav";

    public static final String WIDTH = "width";

    public static final String HEIGHT = "height";

    public static final String SWF = "swf";

    public static final String PIC = "pic";

    /**
     * LPIC and LPIC_ALT both hold "lpic". FLPIC is "flpic" and LPICURL is "lpicurl", so neither of
     * those is an alias of them.
     */
    public static final String LPIC = "lpic";

    public static final String SURL_ALT = "surl";

    public static final String UNAME = "uname";

    public static final String DESCR = "descr";

    public static final String DES = "des";

    /**
     * CREATED ("created") and CREATE ("create") differ only by the final d, as UPDATED and UPDATE
     * do below. They are different keys, so using one where the other was written finds nothing.
     */
    public static final String CREATED = "created";

    public static final String CREATE = "create";

    public static final String STICK = "stick";

    public static final String RELEASE_TIMES = "releaseTimes";

    public static final String CLAIM_TIME = "claimTime";

    public static final String RECENT_ACTIVITY_RECORD_TIME = "recentActivityRecordTime";

    public static final String CLAIMED = "claimed";

    public static final String UPDATED = "updated";

    public static final String UPDATE = "update";

    /**
     * UPDATED_AT is "updatedAt". MAX_UPDATED_AT near the end is "max_updatedAt", an underscore
     * prefix joined to camelCase, so removing "max_" from it gives back exactly this value.
     */
    public static final String UPDATED_AT = "updatedAt";

    public static final String FLOW_NOW = "flowNow";

    public static final String SERVER_TIME = "serverTime";

    /**
     * CREATED_AT is "createdAt", while CREATE_AT and CREATE_AT_ALT further down are both
     * "createAt", one letter shorter. "createdAt".equals("createAt") is false, so these are two
     * distinct keys, with two constants naming the second.
     */
    public static final String CREATED_AT = "createdAt";

    public static final String UPDATED_BY = "updatedBy";

    /**
     * CREATED_BY and CREATED_BY_ALT, the latter among the task keys, share "createdBy".
     * TASK_CREATED_BY ("taskCreatedBy") and UPDATED_BY ("updatedBy") are separate keys.
     */
    public static final String CREATED_BY = "createdBy";

    /**
     * LAST_TIME and LAST_TIME_ALT, the second beside FIRST_TIME, both hold "lastTime".
     * UNREAD_AT_ME_LAST_TIME ("unreadAtMeLastTime") only ends with that text and is a different
     * key.
     */
    public static final String LAST_TIME = "lastTime";

    public static final String UNREAD_COUNT = "unreadCount";

    public static final String TASKS = "tasks";

    public static final String NEED_UPDATE = "needUpdate";

    public static final String COLLEAGUE = "colleague";

    public static final String MENU = "menu";

    public static final String MENUS = "menus";

    public static final String MENU_LABEL = "menuLabel";

    public static final String MENU_ITEMS = "menuItems";

    public static final String HAS_SUB_USER = "hasSubUser";

    public static final String HAS_MEMBER = "hasMember";

    public static final String CONTACT_ROLES = "contactRoles";

    public static final String FILE_LIST = "fileList";

    public static final String URLS = "urls";

    public static final String INNER_GROUP_ID = "innerGroupId";

    public static final String HIGH_SEA_STATUS_NAMES = "highSeaStatusNames";

    public static final String CAN_FOLLOW = "canFollow";

    public static final String IS_FOLLOW = "isFollow";

    public static final String ENTITY_NAME = "entityName";

    /**
     * ENTITY_TYPE_NAME and ENTITY_TYPE_NAME_ALT are both "entityTypeName". ENTITY_TYPE
     * ("entityType"), ENTITY_TYPES, ENTITY_TYPE_ID, ENTITY_TYPE_IDS and ENTITY_TYPE_NOT_ENABLED
     * hold five further values, all distinct.
     */
    public static final String ENTITY_TYPE_NAME = "entityTypeName";

    public static final String ENTITY_TYPE_NOT_ENABLED = "entityTypeNotEnabled";

    public static final String LABEL = "label";

    public static final String PLURAL_LABEL = "pluralLabel";

    public static final String CUSTOM_MENU_ITEMS = "customMenuItems";

    public static final String ENTRY_PROPERTY_NAME_ONLY = "entryPropertyNameOnly";

    public static final String ITEM_LIST = "itemList";

    public static final String ITEMS = "items";

    public static final String SELECT_ITEM_ID = "selectItemId";

    public static final String SELECT_ITEM_NAME = "selectItemName";

    public static final String NEW_START = "newStart";

    public static final String USERS = "users";

    public static final String COUNT = "count";

    public static final String CONDITIONS = "conditions";

    public static final String DUPLICATE_ITEMS = "duplicateItems";

    public static final String ACCOUNT_PARENT = "accountParent";

    public static final String ROLE_ID = "roleId";

    public static final String SELECTED = "selected";

    /**
     * The pinyin keys come in two styles. PINYIN and PINYIN_ALT are both "pinyin", SHORT_PINYIN is
     * "short_pinyin" with an underscore, and PINYIN_SHORT is "pinyinShort". The last two use the
     * same words in opposite order and different formats, and neither equals the other.
     */
    public static final String PINYIN = "pinyin";

    public static final String SHORT_PINYIN = "short_pinyin";

    public static final String DEPART = "depart";

    public static final String DEPARTS = "departs";

    public static final String POST = "post";

    public static final String OPP_CONTACT_ID = "oppContactId";

    public static final String MAIN_FLG = "mainFlg";

    public static final String TEL = "tel";

    public static final String MOBILE = "mobile";

    public static final String LEVEL = "level";

    public static final String LEVEL_NAME = "levelName";

    public static final String ACCOUNTS = "accounts";

    public static final String CUSTOMIZES = "customizes";

    public static final String PARTNERS = "partners";

    public static final String PARTNER = "partner";

    public static final String LEVEL_NAMES = "levelNames";

    public static final String ACCOUNT = "account";

    public static final String IS_SUPER_USER = "isSuperUser";

    public static final String SCHEDULES = "schedules";

    public static final String CONTACT_ID = "contactId";

    public static final String TASK = "task";

    public static final String ITEM_VALUE = "itemValue";

    /**
     * MEMBERS and MEMBERS_ALT, the latter in the task block beside TASK_MEMBERS ("taskMembers"),
     * both hold "members". MEMBER near the end is the singular "member" and does not match them.
     */
    public static final String MEMBERS = "members";

    public static final String OWNER_MEMBERS = "ownerMembers";

    public static final String WAITING_MEMBER = "waitingMember";

    public static final String ACCEPT_MEMBER = "acceptMember";

    public static final String REJECT_MEMBER = "rejectMember";

    public static final String ADDRESS = "address";

    public static final String ADMINS = "admins";

    public static final String CONTACTS = "contacts";

    public static final String ACCOUNT_NAME = "accountName";

    public static final String STAGE_ID = "stageId";

    public static final String STAGE_NAME = "stageName";

    public static final String STAGE_MONEY = "stageMoney";

    public static final String MONEY = "money";

    public static final String ACCOUNT_ID = "accountId";

    public static final String CONTRACT_ID = "contractId";

    public static final String OPPORTUNITIES = "opportunities";

    public static final String LOST_REASONS_ALT = "lostReasons";

    public static final String PRODUCT_COUNT = "productCount";

    public static final String CURRENCY_UNIT = "currencyUnit";

    public static final String OPPORTUNITY_ID = "opportunityId";

    public static final String LEAD_ID = "leadId";

    public static final String RECORD = "record";

    public static final String RECORD_NEW = "recordNew";

    public static final String DEFAULT_FLG = "defaultFlg";

    public static final String SPECIAL_FLG = "specialFlg";

    public static final String STAGE_WIN_RATE = "stageWinRate";

    public static final String STAGE_STATUS = "stageStatus";

    public static final String ACTIVITYS = "activitys";

    public static final String CHECK_ITEM_ID = "checkItemId";

    public static final String CHECK_ITEM_NAME = "checkItemName";

    public static final String ID_ALT = "id";

    /**
     * ITEM_NAME and ITEM_NAME_ALT both hold "itemName". SELECT_ITEM_NAME ("selectItemName") and
     * CHECK_ITEM_NAME ("checkItemName") add a prefix and are separate keys.
     */
    public static final String ITEM_NAME = "itemName";

    public static final String ITEM_TYPE_ENTRY = "itemTypeEntry";

    public static final String ITEM_TYPE_SEARCH = "itemTypeSearch";

    public static final String SEARCH_TYPE = "searchType";

    public static final String MUST_ENTER_FLG = "mustEnterFlg";

    public static final String DATE_MODE = "dateMode";

    public static final String RESOLUTION = "resolution";

    public static final String CURRENCY_FLG = "currencyFlg";

    public static final String INPUT_MAX_LENGTH = "inputMaxLength";

    public static final String ENTRY_PROPERTY_NAME = "entryPropertyName";

    public static final String SELECT_ITEM_LIST = "selectItemList";

    public static final String CHECK_ITEM_LIST = "checkItemList";

    public static final String SUM = "sum";

    public static final String OPPORTUNITY = "opportunity";

    public static final String CONTACT = "contact";

    public static final String SECRETARY = "secretary";

    public static final String MANAGER = "manager";

    public static final String CONTACT_INFOS = "contactInfos";

    public static final String SCHEDULE = "schedule";

    public static final String HAS_HISTORY = "hasHistory";

    public static final String PRODUCTS = "products";

    public static final String PM_ID = "pmId";

    public static final String PM_TYPE = "pmType";

    public static final String DETAIL = "detail";

    public static final String COMMENT = "comment";

    public static final String UNREAD = "unread";

    /**
     * FILES and FILES_ALT both hold "files". FILE ("file"), FILE_LIST ("fileList") and FILE_COUNT
     * ("fileCount") are each distinct from them.
     */
    public static final String FILES = "files";

    public static final String DIRECTORIES = "directories";

    public static final String SIZE = "size";

    public static final String PERM = "perm";

    public static final String DIR = "dir";

    public static final String CATALOGS = "catalogs";

    public static final String OVERDUE_TASKS = "overdueTasks";

    public static final String REJECTED_TASKS = "rejectedTasks";

    public static final String UNACCEPTED_TASKS = "unacceptedTasks";

    public static final String SCHEDULED_TASKS = "scheduledTasks";

    public static final String FINISHED_TASKS = "finishedTasks";

    public static final String HAS_MORE_FINISHED_TASKS = "hasMoreFinishedTasks";

    public static final String FINISHED_TASKS_COUNT = "finishedTasksCount";

    /**
     * TASK_LIST ("taskList"), TASKS ("tasks") and TASK ("task") are three different keys. The
     * status-specific lists above, such as OVERDUE_TASKS ("overdueTasks"), are further separate
     * strings.
     */
    public static final String TASK_LIST = "taskList";

    public static final String IS_MINE = "isMine";

    public static final String CREATED_BY_ALT = "createdBy";

    public static final String TASK_CREATED_BY = "taskCreatedBy";

    public static final String TASK_CREATED_AT = "taskCreatedAt";

    public static final String COMMENT_COUNT = "commentCount";

    public static final String ITEM_NAME_ALT = "itemName";

    public static final String FNAME = "fname";

    public static final String FURL = "furl";

    public static final String FPIC = "fpic";

    public static final String FLPIC = "flpic";

    public static final String LPIC_ALT = "lpic";

    public static final String FTYPE = "ftype";

    public static final String FSWF = "fswf";

    public static final String FSIZE = "fsize";

    public static final String FDESCR = "fdescr";

    public static final String VISIT_ID = "visitId";

    public static final String ENTITY = "entity";

    public static final String ENTITY_TYPE_IDS = "entityTypeIds";

    public static final String ENTITY_TYPE_ID = "entityTypeId";

    public static final String ENTITY_TYPE_NAME_ALT = "entityTypeName";

    public static final String BUSINESS_FLG = "businessFlg";

    public static final String DELAY_DAY = "delayDay";

    public static final String DELAY_FLG = "delayFlg";

    public static final String DELAY_TIME = "delayTime";

    public static final String EID = "eid";

    public static final String E_NAME = "eName";

    public static final String E_SYSTEM = "eSystem";

    public static final String PARTICIPANTS = "participants";

    public static final String MESSAGES = "messages";

    public static final String MESSAGE = "message";

    public static final String HAS_MORE = "hasMore";

    public static final String YI_TIPS = "yiTips";

    public static final String APPROVAL_RESULT = "approvalResult";

    public static final String RESULT = "result";

    public static final String CUSTOM_MENU = "customMenu";

    /**
     * PCNAME ("pcname") and PCURL ("pcurl") are entirely lower case, while PC_CODE further down is
     * "pcCode"; a lookup for "pcName" or "pcUrl" matches neither constant.
     */
    public static final String PCNAME = "pcname";

    public static final String PCURL = "pcurl";

    public static final String STATUS_NAMES = "statusNames";

    public static final String NOTICE = "notice";

    public static final String NOTICES = "notices";

    public static final String FEED = "feed";

    public static final String PRODUCT = "product";

    public static final String DEL_FLG = "delFlg";

    public static final String HIGH_SEA = "highSea";

    public static final String EXPIRE_TIME = "expireTime";

    public static final String HIGH_SEA_STATUS = "highSeaStatus";

    public static final String HIGH_SEAS = "highSeas";

    public static final String LOCATION = "location";

    public static final String LOCATION_DETAIL = "locationDetail";

    public static final String SOUND_URL = "soundUrl";

    public static final String SOUND_SIZE = "soundSize";

    public static final String SOUND_DURATION = "soundDuration";

    public static final String FROM = "from";

    public static final String SOURCE_ALT = "source";

    public static final String LATITUDE = "latitude";

    public static final String LONGITUDE = "longitude";

    public static final String PICURL = "picurl";

    public static final String SIGNIN = "signin";

    public static final String DESCRIPTION_ALT = "description";

    public static final String TASK_DESCRIPTION = "taskDescription";

    public static final String PRIORITY = "priority";

    public static final String OWNER = "owner";

    public static final String ASSIGNER = "assigner";

    public static final String MEMBERS_ALT = "members";

    public static final String TASK_MEMBERS = "taskMembers";

    public static final String FILE_COUNT = "fileCount";

    public static final String FILES_ALT = "files";

    public static final String SOURCE_TASK = "source";

    public static final String ACTUAL_FINISH_DATE = "actualFinishDate";

    public static final String SOURCE_ID = "sourceId";

    public static final String TASK_ID = "taskId";

    public static final String SOURCE_NAME = "sourceName";

    public static final String SOURCE_OBJECT = "sourceObject";

    /**
     * STATUS, STATUS_ALT and STATUS_ALT2 all hold "status". The related keys use two styles:
     * STATUS_NAMES is "statusNames", while STATUS_NAME is "status_name" and STATUS_ID is
     * "status_id". The identifier STATUS_NAME therefore does not imply a camelCase value.
     */
    public static final String STATUS = "status";

    public static final String TARGET = "target";

    public static final String APP = "app";

    public static final String OPERATE = "operate";

    public static final String STATUS_ALT = "status";

    public static final String ORDER = "order";

    public static final String ORD = "ord";

    public static final String PERCENT = "percent";

    public static final String CHECKED = "checked";

    public static final String FILE_ID = "fileId";

    public static final String STATUS_ALT2 = "status";

    public static final String CAN_DELETE = "canDelete";

    public static final String BUSINESS_TYPES = "businessTypes";

    public static final String BUSINESS_TYPE_ID = "businessTypeId";

    public static final String REPORTS = "reports";

    public static final String COPY_USERS = "copyUsers";

    public static final String APPROVALS = "approvals";

    public static final String FLOW_STEPS = "flowSteps";

    public static final String APPLICANT = "applicant";

    public static final String APPROVER = "approver";

    public static final String CANCEL_FLG = "cancelFlg";

    public static final String APPROVERS = "approvers";

    public static final String ALLOW_SELECT_APPROVER = "allowSelectApprover";

    public static final String FLOWS = "flows";

    public static final String FLOW_CATEGORIES = "flowCategories";

    public static final String UPLOAD_FLAG = "uploadFlag";

    public static final String PROCESS_LIST = "processList";

    public static final String APPLY = "apply";

    public static final String APPROVAL = "approval";

    public static final String PRODUCT_CATEGORY = "productCategory";

    public static final String APPROVAL_USER = "approvalUser";

    public static final String APPROVAL_TIME = "approvalTime";

    public static final String OPINION = "opinion";

    public static final String APPROVAL_STATUS = "approvalStatus";

    public static final String REPORT = "report";

    /**
     * LAST_MESSAGE's value is "LAST_MESSAGE", the same upper-case text as its identifier. A lookup
     * for "lastMessage" or "last_message" does not equal it.
     */
    public static final String LAST_MESSAGE = "LAST_MESSAGE";

    public static final String CHECK_RESULT = "checkResult";

    public static final String TENANTS = "tenants";

    public static final String SPICURL = "spicurl";

    /**
     * NAME, NAME_ALT and NAME_ALT2 all hold "name", making one key under three identifiers.
     * NAME_IN ("nameIn"), NAME_OUT ("nameOut") and PARAMETER_NAME ("parameterName") are separate
     * keys.
     */
    public static final String NAME = "name";

    public static final String TYPE_ALT = "type";

    public static final String GROUP_ID = "groupId";

    public static final String OBJECT = "object";

    public static final String FEED_UP_COUNT = "feedUpCount";

    public static final String IS_FEED_UP = "isFeedUp";

    public static final String USER_COUNT = "userCount";

    public static final String ACCOUNT_STAGES = "accountStages";

    public static final String STAGES = "stages";

    public static final String SCHEDULE_ID = "scheduleId";

    public static final String EMAILS = "emails";

    public static final String GROUPS = "groups";

    public static final String DEPARTMENTS = "departments";

    public static final String IS_READ = "isRead";

    public static final String ANNOUNCEMENTS = "announcements";

    public static final String ANNOUNCEMENT = "announcement";

    public static final String ANNOUNCEMENT_TYPES = "announcementTypes";

    public static final String IS_MEMBER = "isMember";

    public static final String REMINDER = "reminder";

    public static final String ACCESSIBLE = "accessible";

    public static final String HAS_CHILDREN = "hasChildren";

    public static final String REMINDERS = "reminders";

    public static final String PLAN = "plan";

    public static final String PLAN_ID = "planId";

    public static final String RECIPIENT = "recipient";

    public static final String NAME_ALT = "name";

    public static final String PARAMETER_NAME = "parameterName";

    public static final String CHARTS = "charts";

    public static final String ID_SHORT = "id";

    public static final String NAME_ALT2 = "name";

    public static final String USER_ID = "userId";

    public static final String FAV_TAG = "favTag";

    public static final String LIST = "list";

    public static final String OWNER_ID = "ownerId";

    public static final String CAN_VIEW = "canView";

    public static final String CONTACT_NAME = "contactName";

    public static final String OPPORTUNITY_NAME = "opportunityName";

    public static final String CLOSE_DATE = "closeDate";

    /**
     * SALE_STAGE_ID and SALE_STAGE_ID_ALT share "saleStageId", and EMPLOYEE_NUMBER below shares
     * "employeeNumber" with EMPLOYEE_NUMBER_ALT. STAGE_ID ("stageId") and RELATE_OPP_STAGE_ID
     * ("relateOppStageId") are other keys, not aliases.
     */
    public static final String SALE_STAGE_ID = "saleStageId";

    public static final String WIN_RATE = "winRate";

    public static final String EMPLOYEE_NUMBER = "employeeNumber";

    public static final String PHONE = "phone";

    public static final String SALE_STAGE_NAME = "saleStageName";

    public static final String SALE_STAGE_ID_ALT = "saleStageId";

    public static final String LEAD_NUM = "leadNum";

    public static final String OPP_NUM = "oppNum";

    public static final String PARTNER_NUM = "partnerNum";

    public static final String FILE_NUM = "fileNum";

    public static final String TASK_NUM = "taskNum";

    public static final String ACCOUNT_NUM = "accountNum";

    public static final String CONTRACT_NUM = "contractNum";

    public static final String COMPANY_NAME = "companyName";

    public static final String PRODUCT_NAME = "productName";

    public static final String UNIT = "unit";

    public static final String PARTNER_ID = "partnerId";

    public static final String CHILDREN_COUNT = "childrenCount";

    public static final String DAYS = "days";

    public static final String STATISTICS_INFO = "statisticsInfo";

    public static final String STATISTICS = "statistics";

    public static final String WAIT_ME_COUNT = "waitMeCount";

    public static final String WAIT_OTHER_COUNT = "waitOtherCount";

    public static final String REJECT_COUNT = "rejectCount";

    public static final String ACTIVITY_RECORD_TYPES = "activityRecordTypes";

    public static final String START_DATE = "startDate";

    public static final String IS_ALL_DAY = "isAllDay";

    public static final String IS_RECUR = "isRecur";

    public static final String FREQUENCY = "frequency";

    public static final String INTERVAL = "interval";

    public static final String RECUR_STOP_CONDITION = "recurStopCondition";

    public static final String RECUR_STOP_VALUE = "recurStopValue";

    public static final String FINAL_FINISH_TIME = "finalFinishTime";

    public static final String DEFAULT_VALUE = "defaultValue";

    public static final String IS_PRIVATE = "isPrivate";

    public static final String IS_NEW = "isNew";

    public static final String COLOR_TYPE = "colorType";

    public static final String SALES_PARAMETER = "salesParameter";

    public static final String PARAMETER_TYPE = "parameterType";

    public static final String STATUS_NAME = "status_name";

    public static final String MARKETING_CONFERENCE_FLAG = "marketingConferenceFlag";

    public static final String OPP_TYPE_STAGES = "oppTypeStages";

    public static final String PERIOD_MONTH = "periodMonth";

    public static final String PERIOD_NAME = "periodName";

    public static final String TITLE_PREFIX = "titlePrefix";

    public static final String ENTITY_TYPES = "entityTypes";

    public static final String DASH_BOARD_TYPE = "dashBoardType";

    public static final String FINISH_RATE = "finishRate";

    public static final String WORKREPORT = "workreport";

    public static final String LATEST_FEED = "latestFeed";

    public static final String CURRENT_USER = "currentUser";

    public static final String WIN_COUNT = "winCount";

    public static final String WIN_MONEY = "winMoney";

    public static final String GOOD_NEWS = "goodNews";

    public static final String QUOTA = "quota";

    public static final String ACTUALS = "actuals";

    public static final String OPP_COUNT = "oppCount";

    public static final String MONEY_SUM = "moneySum";

    public static final String FORECAST = "forecast";

    /**
     * TOTAL_AMOUNT ("totalAmount") and AMOUNT_TOTAL, near the end, ("amountTotal") use the same
     * two words in opposite order. They are unequal strings, so each constant reaches only data
     * stored under its own order.
     */
    public static final String TOTAL_AMOUNT = "totalAmount";

    public static final String EXPENSES = "expenses";

    public static final String EXPENSE_TYPE = "expenseType";

    public static final String EXPENSE_TYPE_NAME = "expenseTypeName";

    public static final String MONTH = "month";

    public static final String REIMBURSED = "reimbursed";

    public static final String HAS_IMAGE = "hasImage";

    public static final String APPROVAL_NUM = "approvalNum";

    public static final String PRODUCT_NUM = "productNum";

    public static final String SMART_VIEWS = "smartViews";

    public static final String CAMPAIGN_ID = "campaignId";

    public static final String CAMPAIGNS = "campaigns";

    public static final String ORDERS = "orders";

    public static final String ORDER_LIST = "orderList";

    /**
     * The three order-status keys use underscores throughout, unlike ORDER_LIST ("orderList") just
     * above. Prepending "po_" or "ro_" to "order_status" gives the other two values exactly.
     */
    public static final String ORDER_STATUS = "order_status";

    public static final String PO_ORDER_STATUS = "po_order_status";

    public static final String RO_ORDER_STATUS = "ro_order_status";

    public static final String ACTUAL_TIME = "actualTime";

    public static final String STAGE = "stage";

    public static final String INVOICE_FLG = "invoiceFlg";

    public static final String PAYMENTS = "payments";

    public static final String PAYMENT = "payment";

    public static final String ORDER_SUM = "orderSum";

    public static final String AGENT_CHILD = "agentChild";

    /**
     * UNIT_PRICE ("unitPrice") and PRICE_UNIT ("priceUnit") reverse the same two words and are
     * distinct. PRICE ("price"), UNIT ("unit") and PRODUCT_PRICE ("productPrice") are further
     * separate keys.
     */
    public static final String UNIT_PRICE = "unitPrice";

    public static final String PRICE_UNIT = "priceUnit";

    public static final String QUANTITY = "quantity";

    public static final String DISCOUNT = "discount";

    public static final String PRICE_TOTAL = "priceTotal";

    public static final String CAMPAIGN = "campaign";

    public static final String PARTAKE_STATUS = "partakeStatus";

    public static final String PARTAKE_STATUSES = "partakeStatuses";

    public static final String CAMPAIGN_NAME = "campaignName";

    public static final String STATUS_ID = "status_id";

    public static final String ACCOUNT_TYPE = "accountType";

    public static final String CARD_LIST = "cardList";

    public static final String PINYIN_ALT = "pinyin";

    public static final String PINYIN_SHORT = "pinyinShort";

    public static final String EMAIL = "email";

    public static final String COMPANY = "company";

    public static final String COMPANY_PINYIN = "companyPinyin";

    public static final String COMPANY_PINYIN_SHORT = "companyPinyinShort";

    public static final String ZIPCODE = "zipcode";

    public static final String HOME_PAGE = "homePage";

    public static final String CREATE_AT = "createAt";

    public static final String IMAGE_URL = "imageUrl";

    public static final String AGENT = "agent";

    public static final String AGENTS = "agents";

    public static final String TERMINAL = "terminal";

    public static final String TERMINALS = "terminals";

    public static final String TERMINAL_ID = "terminalId";

    public static final String AGENT_ID = "agentId";

    public static final String EMPLOYEE_NUMBER_ALT = "employeeNumber";

    public static final String LISTED = "listed";

    public static final String AREA = "area";

    public static final String INCOME = "income";

    public static final String FILTERS = "filters";

    public static final String COMPANIES = "companies";

    public static final String FUND = "fund";

    public static final String CITY = "city";

    public static final String RELATE_ENTITY = "relateEntity";

    public static final String RELATE_OPP_STAGE_ID = "relateOppStageId";

    /**
     * EXPENSE_ACCOUNT_ID is "expenseAccountId", while EXPENSEACCOUNTS below is the all-lowercase
     * "expenseaccounts". The pair differ in case as well as in ending.
     */
    public static final String EXPENSE_ACCOUNT_ID = "expenseAccountId";
    public static final String RELATE_ENTITY_ID = "relateEntityId";
    public static final String RELATE_ENTITY_NAME = "relateEntityName";
    public static final String CREATE_AT_ALT = "createAt";
    public static final String SUB_TYPES = "subTypes";
    public static final String OCCURRENCE_DATE = "occurrenceDate";
    public static final String MONTH_EXPENSES = "monthExpenses";
    public static final String EXPENSEACCOUNTS = "expenseaccounts";
    public static final String REIMBURSE_DATE = "reimburseDate";
    public static final String EXPENSE_TYPES = "expenseTypes";
    public static final String STATUS_LIST = "statusList";
    public static final String OPP_AMOUNT = "oppAmount";
    public static final String CAN_SUBMIT = "canSubmit";
    /**
     * CAN_ZHD_APPROVAL's value "canZHDApproval" keeps three capitals in a row, and
     * "canZhdApproval" is a different string under equals.
     */
    public static final String CAN_ZHD_APPROVAL = "canZHDApproval";
    public static final String PC_CODE = "pcCode";
    public static final String BRAND_BELONG_ID = "brandBelongId";
    public static final String IS_EXIST_ACCOUNT = "isExistAccount";
    public static final String CHECK_STATUS = "checkStatus";
    public static final String CHECK_STATUS_NAME = "checkStatusName";
    public static final String IS_SALES_ADMIN = "isSalesAdmin";
    public static final String CAN_APPROVE = "canApprove";
    public static final String CAN_APPLY = "canApply";
    public static final String ADD_OPPORTUNITY = "addOpportunity";
    public static final String MUST_LIST = "mustList";
    public static final String GROUP_TYPE = "groupType";
    public static final String WORKING_END = "workingEnd";
    public static final String ERROR_STATE = "errorState";
    public static final String ATTENDANCE_RECORDS = "attendanceRecords";
    /**
     * TIME_MILLIS ("timeMillis") and CURRENT_TIME_MILLIS ("currentTimeMillis") are separate keys.
     * Within this class nothing links either of them to the TIMESTAMP field at the end, which
     * holds a number rather than a key.
     */
    public static final String TIME_MILLIS = "timeMillis";
    public static final String LATE_COUNT = "lateCount";
    public static final String LEAVE_COUNT = "leaveCount";
    public static final String ERROR_STATES = "errorStates";
    public static final String STEP_LIST = "stepList";
    public static final String STOCK_DATA = "stockData";
    public static final String CONTENT_LIST = "contentList";
    public static final String VISIT_TYPE_LIST = "visitTypeList";
    public static final String DESCRIPTION_ALT2 = "description";
    /**
     * The location keys here come in In and Out pairs for address, latitude, longitude and name,
     * with each value ending in "In" or "Out". The plain ADDRESS, LATITUDE and LONGITUDE keys are
     * separate strings.
     */
    public static final String ADDRESS_IN = "addressIn";
    public static final String ADDRESS_OUT = "addressOut";
    public static final String LATITUDE_IN = "latitudeIn";
    public static final String LATITUDE_OUT = "latitudeOut";
    public static final String LONGITUDE_IN = "longitudeIn";
    public static final String LONGITUDE_OUT = "longitudeOut";
    public static final String NAME_IN = "nameIn";
    public static final String NAME_OUT = "nameOut";
    /**
     * PERIOD and PERIOD_ALT, the second beside VISIT_NUM, both hold "period". PERIOD_MONTH
     * ("periodMonth") and PERIOD_NAME ("periodName") are separate.
     */
    public static final String PERIOD = "period";
    public static final String LAST_RECORD = "lastRecord";
    public static final String VISIT_USER = "visitUser";
    public static final String VISIT_START_TIME = "visitStartTime";
    public static final String STATE = "state";
    public static final String REGION = "region";
    public static final String KEY_WORDS_ALT = "keyWords";
    public static final String IS_ACCOUNTED_FLG = "isAccountedFlg";
    public static final String IS_COLLECTED_FLG = "isCollectedFlg";
    public static final String INDUSTRY = "industry";
    public static final String BUSINESS = "business";
    public static final String STOCK_CODE = "stockCode";
    public static final String PROVINCE = "province";
    public static final String DISTRICT = "district";
    public static final String PHONES = "phones";


    public static final String TELS = "tels";
    public static final String FIRST_TIME = "firstTime";
    public static final String LAST_TIME_ALT = "lastTime";
    public static final String ARRIVING_LATE_COUNT = "arrivingLateCount";
    public static final String LEAVING_EARLY_COUNT = "leavingEarlyCount";

    public static final String SCOPE = "scope";

    public static final String IS_FIRST_ATTENDANCE = "isFirstAttendance";
    public static final String CURRENT_TIME_MILLIS = "currentTimeMillis";
    public static final String DUMMY = "dummy";
    public static final String IMG_COUNT = "imgCount";
    public static final String RULES = "rules";
    public static final String DUMMY_TYPE = "dummyType";
    public static final String RECORD_LIST = "recordList";
    public static final String POSITION = "position";
    public static final String FINISH_STATUS = "finishStatus";
    public static final String RECORD_DATE = "recordDate";
    public static final String WORKING_BEGIN = "workingBegin";

    public static final String TASK_NAME = "taskName";
    public static final String PLAN_COUNT = "planCount";
    public static final String COURSE_COUNT = "courseCount";
    public static final String IS_TOTAL = "isTotal";
    public static final String RELATIONS = "relations";
    public static final String RELATION_BELONGS = "relationBelongs";
    public static final String TOTAL = "total";
    public static final String RESULTS = "results";

    public static final String GENDER = "gender";
    public static final String JOIN_AT = "joinAt";
    public static final String DEPART_NAME = "departName";
    public static final String PERFORMANCE_TARGET = "performanceTarget";

    public static final String ACTUAL_TARGET = "actualTarget";
    public static final String STAR_LEVEL = "starLevel";
    public static final String MEMBER = "member";
    /**
     * RECITE and RECITE2, like MIXED and MIXED2, differ only by a trailing 2, as "recite" against
     * "recite2". The digit is part of the key, and equality fails without it.
     */
    public static final String RECITE = "recite";
    public static final String RECITE2 = "recite2";
    public static final String MIXED = "mixed";
    public static final String MIXED2 = "mixed2";
    public static final String LECTURE = "lecture";
    public static final String RECRUIT = "recruit";

    public static final String DIAMOND = "diamond";
    public static final String PRO = "pro";
    public static final String TRAIN = "train";
    public static final String INTERNET = "internet";
    public static final String PUB = "pub";
    public static final String WXT = "wxt";
    public static final String VISIT_NUM = "visitNum";
    public static final String VISITS_FINISH_STATUS = "visitsFinishStatus";
    public static final String PERIOD_ALT = "period";
    public static final String RECORD_ID = "recordId";
    public static final String START_AT = "startAt";
    public static final String ADDITIONAL_VALUE = "additionalValue";
    public static final String VISITED_LIST = "visitedList";
    public static final String WORK = "work";
    public static final String TRAINER = "trainer";
    public static final String CHECKER = "checker";
    public static final String ABILITY = "ability";
    public static final String PROFILE = "profile";
    public static final String XUEYUAN = "xueyuan";
    public static final String ENTITY_KEY = "entityKey";

    public static final String F_LEVEL = "fLevel";
    public static final String UNIVERSITY = "university";
    public static final String COMPLETED = "completed";
    public static final String GOAL = "goal";
    public static final String STAR = "star";
    public static final String CAPABILITY = "capability";
    public static final String JOB = "job";
    public static final String RECRUIT_GOAL = "recruitGoal";

    public static final String RECRUIT_COMPLETED = "recruitCompleted";
    public static final String TRAIN_COMPLETED = "trainCompleted";
    public static final String LECTURE_COUNT = "lectureCount";
    public static final String CONSULT_COUNT = "consultCount";
    public static final String PASSWORD_FLAG = "passwordFlag";
    public static final String CHILDREN = "children";

    public static final String ACTUAL = "actual";
    public static final String SUB = "sub";
    /**
     * This field names java.lang.String in full rather than through the implicit import, but it is
     * still a static final field set from a literal, so it is a constant variable like its
     * neighbours. SALES_PARAMETERS ("salesParameters") is an unrelated key.
     */
    public static final java.lang.String SALES_GOALS = "salesGoals";
    public static final String READ_ONLY_FLAG = "readOnlyFlag";

    public static final String ACCOUNT_LEVEL_AUTH = "accountLevelAuth";
    public static final String MUTE = "mute";
    public static final String UNREAD_AT_ME_LAST_TIME = "unreadAtMeLastTime";
    public static final String PAYMENT_STAGES = "paymentStages";
    public static final String FAVORITES_LIST = "favoritesList";
    public static final String USER_IDS_ADDED = "userIdsAdded";

    public static final String MAX_CAN_SELECT = "maxCanSelect";
    public static final String PRODUCT_NUMBER = "productNumber";
    public static final String PRODUCT_PRICE = "productPrice";
    public static final String AMOUNT_TOTAL = "amountTotal";
    public static final String ENTITY_TYPE = "entityType";
    /**
     * These five keys each join a lowercase prefix and an underscore to an existing camelCase key.
     * For example, "custom_productId" is "custom_" plus PRODUCT_ID's "productId", and
     * "sum_amountTotal" is "sum_" plus AMOUNT_TOTAL's "amountTotal".
     */
    public static final String CUSTOM_ACCOUNT_ID = "custom_accountId";
    public static final String CUSTOM_PRODUCT_ID = "custom_productId";
    public static final String SUM_PRODUCT_NUMBER = "sum_productNumber";
    public static final String SUM_AMOUNT_TOTAL = "sum_amountTotal";
    public static final String MAX_UPDATED_AT = "max_updatedAt";
    public static final String INVENTORY_NUM = "inventoryNum";
    public static final String LICENSE_ID = "licenseId";
    public static final String UNCLAIMED = "unclaimed";
    public static final String ASSIGN_RULE = "assignRule";
    public static final String LIMIT = "limit";
    public static final String LIMIT_NUM = "limitNum";
    public static final String CLAIMED_NUM = "claimedNum";
    public static final String ALARMS = "alarms";
    public static final String PASSPORT = "passport";
    public static final String DEPART_ID = "departId";
    public static final String DIM_DEPART = "dimDepart";
    public static final String ICON = "icon";
    public static final String PRICE = "price";
    /**
     * TIMESTAMP is the only member that is not a constant. Having no static modifier, it belongs
     * to each instance; having no final modifier, it can be reassigned; and having no initializer,
     * it starts at 0. Code needs an instance to reach it, such as new ParamKeys().TIMESTAMP. The
     * compile-time inlining that applies to the String fields does not apply to it, so reads see
     * its value at run time.
     */
    public long TIMESTAMP;

}
