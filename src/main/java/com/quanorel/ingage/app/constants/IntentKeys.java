/*
 * Declares a flat set of public constants: String values meant to serve as lookup keys, int values
 * named after the number they hold, and one Class reference to ContactMain. Nothing is computed,
 * and no state changes at run time. Every String and int field has a literal initializer, which
 * makes it a compile-time constant. Javac copies such a value into each class that reads it, so a
 * changed value reaches those classes only after they are recompiled. Several fields hold the same
 * value as another field, and code that compares values cannot tell such pairs apart.
 */
package com.quanorel.ingage.app.constants;

import com.quanorel.ingage.app.activity.contact.ContactMain;

/**
 * Only static final members are declared, so the class keeps no state. The implicit public
 * constructor still exists, but an instance adds nothing over reading the constants through the
 * class name.
 */
public class IntentKeys {
    /**
     * Keys match by exact String equality, so the code that reads a value must use the same text
     * the writer used. "can_delete", "canDelete" and "Can_Delete" are three different keys, and
     * reading through the field rather than retyping the text keeps both sides in step.
     */
    public static final String canDelete = "can_delete";
    public static final String pictureUri = "picture_uri";
    public static final String pictureContent = "picture_content";
    public static final String showTitle = "show_title";
    /**
     * Case in the value counts: "fromPMDetail" is not equal to "fromPmDetail", even though the
     * field name is spelled the second way.
     */
    public static final String fromPmDetailKey = "fromPMDetail";
    public static final String imageNumber = "image_number";
    public static final String takePhoto = "take_photo";
    public static final String imagePreviewMode = "image_preview_mode";
    public static final String menuCount = "menu_count";
    public static final String menuIndex = "menu_index";
    public static final String tenants = "tenants";
    public static final String tenant = "tenant";
    public static final String captcha = "captcha";
    public static final String firstTimeLogin = "first_time_login";
    /**
     * The lookup depends only on the value "object", never on the field name objectKey. Renaming a
     * field is harmless, but editing its text changes the key.
     */
    public static final String objectKey = "object";
    public static final String cardItemJson = "card_item_json";
    public static final String draft = "draft";
    /**
     * Short generic values such as "detail", "status", "list" and "map" are plain text. If two
     * pieces of data are put into one keyed container under equal strings, the second put replaces
     * the first.
     */
    public static final String detailKey = "detail";
    public static final String canModify = "canModify";
    public static final String statusKey = "status";
    public static final String listKey = "list";
    public static final String mapKey = "map";
    public static final String selectedList = "selected_list";
    public static final String nameKey = "name";
    public static final String transferContact = "transferContact";
    /**
     * This holds the upper-case text "BIZCARDINFO", and bizCardInfo further down holds
     * "bizCardInfo". Because equality is case-sensitive, these are two separate keys, not one.
     */
    public static final String bizCardInfoConst = "BIZCARDINFO";
    /**
     * code60 and code60Alt both hold 60. An int keeps no record of which field produced it, so a
     * check against either one also matches a value set through the other.
     */
    public static final int code60 = 60;
    /**
     * Each codeN field holds the number N in its name. The values are not contiguous, and
     * declaration order does not affect them: code4 comes before code3, and code135 sits among the
     * 70s.
     */
    public static final int code18 = 18;
    public static final int code19 = 19;
    public static final int code20 = 20;
    public static final int code21 = 21;
    public static final int code22 = 22;
    public static final int code23 = 23;
    public static final int code24 = 24;
    public static final int code25 = 25;
    public static final int code26 = 26;
    public static final int code27 = 27;
    public static final int code28 = 28;
    public static final int code29 = 29;
    public static final int code30 = 30;
    public static final int code31 = 31;
    public static final int code32 = 32;
    public static final int code33 = 33;
    public static final int code34 = 34;
    public static final int code35 = 35;
    public static final int code36 = 36;
    public static final int code37 = 37;
    public static final int code38 = 38;
    public static final int code39 = 39;
    /**
     * code39Alt equals code39. If both are used as case labels in one switch, compilation fails
     * with a duplicate case label, because both are the constant 39.
     */
    public static final int code39Alt = 39;
    public static final int code40 = 40;
    public static final int code41 = 41;
    public static final int code42 = 42;
    /**
     * String keys resume here after the first run of int codes. Grouping in this file follows no
     * rule that the compiler checks.
     */
    public static final String announceCount = "announce_count";
    public static final String editorPhotoUri = "editor_photo_uri";
    public static final String userIdKey = "user_id";
    /**
     * The value is spelled "colleage_detail", which differs from the field name colleagueDetail.
     * Code that reads the raw text must use "colleage_detail" exactly as written.
     */
    public static final String colleagueDetail = "colleage_detail";
    public static final String canBeNull = "can_be_null";
    public static final String canSelect = "can_select";
    public static final String yearKey = "year";
    public static final String monthKey = "month";
    public static final String monthYear = "month_year";
    /**
     * This is held as text, not as a number. String comparison works character by character, so
     * "3.10".compareTo("3.6") is negative because '1' sorts before '6'. Ordering these values
     * numerically requires parsing each part first.
     */
    public static final String versionString = "3.6";
    public static final String tiyanYindao = "tiyan_yindao";
    /**
     * These codes start the run 1, 2, 4, 3, 7 through 17. Later, code1Alt to code4Alt repeat 1 to
     * 4, so a value of 2 can come from either code2 or code2Alt.
     */
    public static final int code1 = 1;
    public static final int code2 = 2;
    public static final int code4 = 4;
    public static final int code3 = 3;
    public static final int code7 = 7;
    public static final int code8 = 8;
    public static final int code9 = 9;
    public static final int code10 = 10;
    public static final int code11 = 11;
    public static final int code12 = 12;
    public static final int code13 = 13;
    public static final int code14 = 14;
    public static final int code15 = 15;
    public static final int code16 = 16;
    public static final int code17 = 17;
    public static final String pmTop = "pm_top";
    public static final int code68 = 68;
    public static final int code69 = 69;
    public static final int code70 = 70;
    public static final int code71 = 71;
    public static final int code72 = 72;
    public static final int code73 = 73;
    public static final int code74 = 74;
    public static final int code75 = 75;
    public static final int code76 = 76;
    public static final int code77 = 77;
    /**
     * code135 is placed between code77 and code78, but its value is still 135. Placement does not
     * affect it.
     */
    public static final int code135 = 135;
    public static final int code78 = 78;
    public static final int code79 = 79;
    public static final int code80 = 80;
    public static final int code81 = 81;
    public static final int code82 = 82;
    public static final int code83 = 83;
    public static final int code84 = 84;
    public static final int code85 = 85;
    /**
     * The 20001–20005 group is spread across the file: code20001 here, code20002 to code20004 a
     * few lines down, and code20005 among the 1000-range codes near the end. Check all of them
     * before adding a new value in that range.
     */
    public static final int code20001 = 20001;
    public static final int code86 = 86;
    public static final int code87 = 87;
    public static final int code88 = 88;
    public static final int code20002 = 20002;
    public static final int code20003 = 20003;
    public static final int code20004 = 20004;
    /**
     * The 43–67 run appears here, well after codes in the 68–88 range. code60Alt and code27Alt
     * inside it repeat values declared earlier.
     */
    public static final int code43 = 43;
    public static final int code44 = 44;
    public static final int code45 = 45;
    public static final int code46 = 46;
    public static final int code47 = 47;
    public static final int code48 = 48;
    public static final int code49 = 49;
    public static final int code50 = 50;
    public static final int code51 = 51;
    public static final int code52 = 52;
    public static final int code53 = 53;
    public static final int code54 = 54;
    public static final int code55 = 55;
    public static final int code56 = 56;
    public static final int code57 = 57;
    public static final int code58 = 58;
    public static final int code59 = 59;
    /**
     * code60Alt equals code60. Any comparison or map lookup keyed on the int 60 treats the two as
     * one.
     */
    public static final int code60Alt = 60;
    /**
     * code27Alt equals code27. The same rule applies: by value the two are a single code.
     */
    public static final int code27Alt = 27;
    public static final int code61 = 61;
    public static final int code62 = 62;
    public static final int code63 = 63;
    public static final int code64 = 64;
    public static final int code65 = 65;
    public static final int code66 = 66;
    public static final int code67 = 67;
    /**
     * "home_page_current" sits among int codes, but as a String it lives in a separate value
     * space. An int code and a String key can never collide with each other.
     */
    public static final String homePageCurrent = "home_page_current";
    /**
     * The 122–137 run skips 132 and 135 here. code132 and code136 appear a few lines below, and
     * code135 appears earlier.
     */
    public static final int code122 = 122;
    public static final int code123 = 123;
    public static final int code124 = 124;
    public static final int code125 = 125;
    public static final int code126 = 126;
    public static final int code127 = 127;
    public static final int code128 = 128;
    public static final int code129 = 129;
    public static final int code130 = 130;
    public static final int code131 = 131;
    public static final int code133 = 133;
    public static final int code134 = 134;
    public static final int code137 = 137;
    public static final int code99 = 99;
    public static final int code107 = 107;
    public static final int code108 = 108;
    public static final int code109 = 109;
    public static final int code110 = 110;
    public static final int code111 = 111;
    public static final int code112 = 112;
    public static final int code113 = 113;
    public static final int code132 = 132;
    public static final int code136 = 136;
    /**
     * code109Alt equals code109, which is declared six lines above.
     */
    public static final int code109Alt = 109;
    public static final int code114 = 114;
    public static final int code115 = 115;
    public static final int code103 = 103;
    public static final int code100 = 100;
    public static final int code104 = 104;
    public static final int code105 = 105;
    public static final int code106 = 106;
    /**
     * code107Alt equals code107 and code105Alt equals code105. In the same way, code86Alt,
     * code87Alt and code88Alt below equal code86, code87 and code88 from the 80s run.
     */
    public static final int code107Alt = 107;
    /**
     * The 30001–30003 group is the only run in the 30000 range in this file.
     */
    public static final int code30001 = 30001;
    public static final int code30002 = 30002;
    public static final int code30003 = 30003;
    public static final int code105Alt = 105;
    public static final int code86Alt = 86;
    public static final int code87Alt = 87;
    public static final int code88Alt = 88;
    public static final int code89 = 89;
    public static final int code90 = 90;
    public static final int code91 = 91;
    public static final int code92 = 92;
    public static final int code93 = 93;
    public static final int code94 = 94;
    public static final int code95 = 95;
    public static final int code96 = 96;
    public static final int code97 = 97;
    public static final int code98 = 98;
    /**
     * code77Alt equals code77 from the 68–88 run above.
     */
    public static final int code77Alt = 77;
    public static final int code116 = 116;
    public static final int code121 = 121;
    /**
     * String keys resume. The values from here on mix snake_case such as "object_sort" with
     * camelCase such as "oppContactId", and a reader must match whichever form is stored.
     */
    public static final String objectSort = "object_sort";
    public static final String accountKey = "account";
    public static final String optionsKey = "options";
    public static final String selectedKey = "selected";
    public static final String openCamera = "open_camera";
    public static final String buttonString = "button_string";
    public static final String finishActivity = "finish_activity";
    public static final String scheduleSelected = "schedule_selected";
    public static final String opportunityKey = "opportunity";
    /**
     * "oppContactId" and the later contactId ("contactId") differ only by the "opp" prefix. They
     * are distinct keys.
     */
    public static final String oppContactId = "oppContactId";
    public static final String contactKey = "contact";
    public static final String membersKey = "members";
    public static final String ownerMembers = "owner_members";
    /**
     * The value is all lower case, "membersid". It is distinct from "members" in membersKey and
     * "owner_members" in ownerMembers.
     */
    public static final String membersId = "membersid";
    public static final String careSetted = "careSetted";
    public static final String chosenKey = "chosen";
    public static final String closeAccountOrLead = "close_the_account_or_lead";
    public static final String pmIdKey = "pm_id";
    public static final String pmDetailIdKey = "pm_detail_id";
    public static final String departName = "depart_name";
    public static final String departmentKey = "department";
    public static final String uidKey = "uid";
    public static final String dialogUrl = "dialog_url";
    public static final String accessUserId = "accessUserId";
    public static final String entityDetail = "entity_detail";
    public static final String groupKey = "group";
    public static final String groupIdKey = "groupid";
    /**
     * code116Alt equals code116, which is declared among the 116–121 codes above.
     */
    public static final int code116Alt = 116;
    public static final int code120 = 120;
    public static final int code117 = 117;
    public static final int code118 = 118;
    /**
     * code10001 to code10004 form a run of consecutive values that no other field in this file
     * shares.
     */
    public static final int code10001 = 10001;
    public static final int code10002 = 10002;
    public static final int code10003 = 10003;
    public static final int code10004 = 10004;
    public static final String rolesKey = "roles";
    public static final String reasonKey = "reason";
    public static final String stepsKey = "steps";
    public static final String roleIdKey = "roleId";
    public static final String selectedIdKey = "selectedId";
    public static final String selectingList = "selectingList";
    public static final String rolesSelected = "roles_selected";
    public static final String leadsKey = "leads";
    public static final String leadKey = "lead";
    public static final String contactsKey = "contacts";
    public static final String jsonItem = "jsonItem";
    public static final String jsonItems = "jsonItems";
    public static final String accountParentName = "accountParentName";
    public static final String accountParentKey = "accountParent";
    public static final String accountParentId = "accountParentId";
    public static final String customizeKey = "customize";
    public static final String customizeCanShow = "customizeCanShow";
    /**
     * Several keys end in "_url", for example "account_order_url", "search_url" and "entity_url".
     * The suffix is ordinary text, and nothing in this class checks what is stored under them.
     */
    public static final String accountOrderUrl = "account_order_url";
    public static final String pmKey = "pm";
    public static final String listType = "list_type";
    public static final String sendSms = "send_sms";
    public static final String searchKey = "search_key";
    public static final String searchMarket = "search_market";
    public static final String searchUrl = "search_url";
    public static final String entityUrl = "entity_url";
    public static final String selectType = "select_type";
    public static final String selectableSelected = "selectable_selected";
    public static final String conditionUrl = "condition_url";
    public static final String conditionKey = "condition";
    public static final String fromCondition = "from_condition";
    public static final String singleType = "single_type";
    public static final String mustSelectUsers = "mustSelectUsers";
    public static final String shouldNotSelectUsers = "shouldNotSelectUsers";
    public static final String contactListUrl = "contact_list_url";
    public static final String opportunityListUrl = "opportunity_list_url";
    public static final String customizeListUrl = "customize_list_url";
    public static final String recordDetail = "record_detail";
    public static final String messageListUrl = "message_list_url";
    public static final String messageId = "message_id";
    public static final String messageTitle = "message_title";
    public static final String taskId = "task_id";
    public static final String taskKey = "task";
    public static final String taskForMe = "task_for_me";
    public static final String scheduleId = "schedule_id";
    public static final String scheduleModify = "schedule_modify";
    public static final String hasUpdateRight = "has_update_right";
    public static final String accountModel = "account_model";
    public static final String contactModel = "contact_model";
    public static final String opportunityModel = "opportunity_model";
    public static final String detailUrl = "detail_url";
    /**
     * "account_add_result" and "entity_update_result" are separate keys. Data stored through one
     * is not visible through the other.
     */
    public static final String accountAddResult = "account_add_result";
    public static final String smartViews = "smartViews";
    public static final String entityBelongTypes = "entityBelongTypes";
    public static final String itemsKey = "items";
    public static final String itemList = "itemList";
    public static final String setItems = "setitems";
    public static final String entityUpdateResult = "entity_update_result";
    public static final String newAccount = "new_account";
    public static final String newContact = "new_contact";
    public static final String feedUrl = "feed_url";
    public static final String updateUrl = "update_url";
    public static final String createOrUpdateUrl = "create_or_update_url";
    /**
     * "contactId" differs from contactKey ("contact") and contactsKey ("contacts"). All three are
     * separate keys.
     */
    public static final String contactId = "contactId";
    /**
     * fromKey and fromAltKey both hold "from", so they are one key under two names. A value put
     * through either one is read back through the other.
     */
    public static final String fromKey = "from";
    public static final String fromAltKey = "from";
    /**
     * code0 starts a short run. code1Alt to code4Alt here repeat the values of code1 to code4, so
     * they cannot be told apart from those by value.
     */
    public static final int code0 = 0;
    public static final int code1Alt = 1;
    public static final int code2Alt = 2;
    public static final int code3Alt = 3;
    public static final int code4Alt = 4;
    public static final int code165 = 165;
    public static final String operateKey = "operate";
    public static final String pmForward = "pm_forward";
    public static final String pmForwardSuccess = "pm_forward_success";
    public static final String labelKey = "label";
    public static final String hintKey = "hint";
    /**
     * The dot is part of the key text, and nothing here splits on it. "reason.id" and "reason"
     * (reasonKey) are unrelated keys.
     */
    public static final String reasonIdKey = "reason.id";
    public static final String addressKey = "address";
    public static final String provinceKey = "province";
    public static final String tabIndex = "tab_index";
    public static final String typeKey = "type";
    public static final String typeface = "typeface";
    public static final String typeSignin = "type_signin";
    public static final String businessTypes = "businessTypes";
    public static final String salesParameters = "salesParameters";
    public static final String seeOnly = "see_only";
    public static final String contentKey = "content";
    public static final String modeKey = "mode";
    /**
     * nameAltKey holds "name", the same text as nameKey. The two fields reach the same stored
     * value.
     */
    public static final String nameAltKey = "name";
    public static final String objectName = "objectName";
    public static final String nameUser = "nameUser";
    public static final String namesKey = "names";
    /**
     * The value "nametiem" is used exactly as written. A lookup with any other spelling will not
     * find it.
     */
    public static final String nameTiem = "nametiem";
    public static final String mobilesKey = "mobiles";
    public static final String nameDepartment = "name_department";
    public static final String nameColleague = "name_colleague";
    public static final String highSea = "high_sea";
    public static final String fromHighSea = "from_high_sea";
    public static final String getScheduleType = "get_schedule_type";
    public static final String messageKey = "message";
    public static final String notifyKey = "notify_key";
    public static final String notifyValue = "notify_value";
    public static final String newMessage = "new_message";
    public static final String newFeed = "new_feed";
    /**
     * The refresh_* values are separate strings from one another. "refresh_account" does not match
     * "refresh_detail" or any other refresh key.
     */
    public static final String refreshAccount = "refresh_account";
    public static final String refreshDetail = "refresh_detail";
    public static final String refreshGroup = "refresh_group";
    public static final String refreshOpportunity = "refresh_opportunity";
    public static final String refreshContact = "refresh_contact";
    /**
     * "ping_action" through "service_gesture_lock_action" are plain strings like every other field
     * here. The "_action" suffix carries no meaning that this class enforces.
     */
    public static final String pingAction = "ping_action";
    public static final String restartAction = "restart_action";
    public static final String alarmAction = "alarm_action";
    public static final String serviceGuardAction = "service_guard_action";
    public static final String serviceGestureLockAction = "service_gesture_lock_action";
    public static final String visitSubmit = "visit_submit";
    public static final String locationSubmit = "location_submit";
    public static final String sendFeed = "send_feed";
    public static final String getPm = "get_pm";
    public static final String refreshCount = "refresh_count";
    public static final String sendRecordSuccess = "send_record_success";
    public static final String locationKey = "location";
    /**
     * "latitude" and "longitude" are two independent keys. Whatever type is stored under each is
     * decided by the writer, not by this class.
     */
    public static final String latitude = "latitude";
    public static final String longitude = "longitude";
    public static final String titleKey = "title";
    public static final String tabKey = "tab";
    public static final String fmcgSearchInventory = "fmcg_search_inventory";
    public static final String fmcgVersions = "fmcg_versions";
    public static final String amount = "amount";
    public static final String payments = "payments";
    public static final String paymentStage = "paymentStage";
    public static final String passwordKey = "password";
    public static final String timeKey = "time";
    public static final String editKey = "edit";
    /**
     * The value is the five letters "delet". A lookup with "delete" finds nothing that was stored
     * through this field.
     */
    public static final String deleteKey = "delet";
    public static final String valuesKey = "values";
    public static final String belongId = "belongId";
    public static final String entityTypeIds = "entityTypeIds";
    public static final String allTrendType = "allTrendType";
    /**
     * The value ends in a lower-case "name" ("entityTypeIdsname"). It is distinct from
     * entityTypeIds and does not match "entityTypeIdsName".
     */
    public static final String entityTypeIdsName = "entityTypeIdsname";
    public static final String appId = "appId";
    public static final String locationGot = "location_got";
    public static final String forSelect = "for_select";
    public static final String isUpdated = "isUpdated";
    public static final String recipientKey = "recipient";
    public static final String copyUsers = "copyUsers";
    public static final String scheduleColorType = "scheduleColorType";
    public static final String schedulesKey = "schedules";
    public static final String scheduleKey = "schedule";
    public static final String scheduleDetailRepeatModify = "schedule_detail_repeat_modify";
    public static final String distinguish = "distinguish";
    public static final String selectedDepartmentList = "selected_department_list";
    public static final String fromFindCustomer = "from_find_customer";
    public static final String jsonCompanyDetail = "json_company_detail";
    public static final String companyContactCreateItemTag = "company_contact_create_item_tag";
    public static final String limitNum = "limitNum";
    public static final String claimedNum = "claimedNum";
    /**
     * actionKey and actionAltKey both hold "action". They behave as one key.
     */
    public static final String actionKey = "action";
    public static final String actionAltKey = "action";
    public static final String gid = "gid";
    /**
     * These four codes are declared out of order (1001, 1004, 20005, 1002), and code20005 belongs
     * to the 20001 group above.
     */
    public static final int code1001 = 1001;
    public static final int code1004 = 1004;
    public static final int code20005 = 20005;
    public static final int code1002 = 1002;
    public static final String wxDashboard = "wxdashboard";
    public static final String identity = "identity";
    public static final String isMember = "isMember";
    public static final String inChargeId = "in_charge_id";
    public static final String indexKey = "index";
    public static final String workReport = "work_report";
    public static final String valueKey = "value";
    public static final String orderKey = "order";
    public static final String quickSet = "quickset";
    public static final String fmcgWorkSet = "fmcgworkset";
    public static final String fmcgLocationStartTime = "fmcg_location_start_time";
    public static final String fmcgLocationEndTime = "fmcg_location_end_time";
    public static final String fmcgLocationStatus = "fmcg_location_status";
    public static final String fmcgSearchAccount = "fmcg_search_account";
    public static final String filterKey = "filter";
    public static final String fromEdit = "from_edit";
    public static final String showType = "show_type";
    public static final String license = "license";
    public static final String chooseForObject = "choose_for_object";
    public static final String chosenObject = "chosen_object";
    public static final String chooseMany = "choose_many";
    public static final String productChooseType = "product_choose_type";
    public static final String opportunityProducts = "opportunity_products";
    public static final String fastSignIn = "fast_sign_in";
    /**
     * Each min/max field has its own value. "maxAmount" and "maxAmountS" are different keys, and
     * so are "minrate" (minRate) and "minrates" (minRates), so singular and plural forms never
     * collide.
     */
    public static final String maxAmount = "maxAmount";
    public static final String minAmount = "minAmount";
    public static final String maxAmountS = "maxAmountS";
    public static final String minAmountS = "minAmountS";
    public static final String minRate = "minrate";
    public static final String maxRate = "maxrate";
    public static final String maxValues = "maxvalues";
    public static final String minValues = "minvalues";
    public static final String minRates = "minrates";
    public static final String maxRates = "maxrates";
    public static final String companyRepository = "company_repository";
    public static final String companyDepartment = "company_department";
    public static final String departmentRepository = "department_repository";
    public static final String myRepository = "my_repository";
    public static final String keyName = "key";
    public static final String repositorys = "repositorys";
    public static final String topSearchAllAction = "topsearchallaction";
    public static final String idKey = "id";
    public static final String urlKey = "url";
    public static final String emptyKey = "empty";
    public static final String approval = "approval";
    public static final String approvalDetails = "approvalDetails";
    public static final String approvalResult = "approvalResult";
    public static final String flowCategories = "flowCategories";
    public static final String approvers = "approvers";
    public static final String usersKey = "users";
    public static final String periodValue = "periodValue";
    public static final String allUsers = "all_users";
    public static final String setCare = "set_care";
    public static final String settingCare = "setting_care";
    /**
     * Start and end keys come in two spellings: "start_time" (startTime) and "startTime"
     * (startTimeCamel), and likewise for end. A reader must use the same field the writer used.
     */
    public static final String startDate = "start_date";
    public static final String startTime = "start_time";
    public static final String startTimeCamel = "startTime";
    public static final String endDate = "end_date";
    public static final String endTime = "end_time";
    public static final String endTimeCamel = "endTime";
    /**
     * "has_sub_user" here and "hasSubUser" in hasSubUserCamel are different keys, even though they
     * name the same idea.
     */
    public static final String hasSubUser = "has_sub_user";
    public static final String selectSubUser = "select_sub_user";
    public static final String selectSubSale = "select_sub_sale";
    public static final String shouldScan = "should_scan";
    public static final String fromCard = "from_card";
    public static final String fromTeamMember = "from_team_member";
    public static final String fromVisit = "from_visit";
    public static final String processKey = "process";
    public static final String newLeadMemberEdit = "newLeadMemberEdit";
    public static final String newLeadGuideCost = "newLeadGuideCost";
    public static final String bizCardInfo = "bizCardInfo";
    public static final String businessCard = "businessCard";
    public static final String businessCardForSingle = "businessCardForSingle";
    public static final String cardFile = "cardFile";
    /**
     * Unlike the other fields, this is not a compile-time constant: it holds the Class object for
     * ContactMain, and it is why this file imports ContactMain. Evaluating the class literal does
     * not by itself run ContactMain's static initializers.
     */
    public static final Class<ContactMain> contactMainClass = ContactMain.class;
    /**
     * The value begins with a capital E ("EntityEnabled"). It will not match a lower-case
     * "entityEnabled" lookup.
     */
    public static final String entityEnabled = "EntityEnabled";
    public static final String colleagueUpdateTime = "colleagueUpdateTime";
    public static final String money = "money";
    public static final String addExpense = "addExpense";
    public static final String subTypes = "subTypes";
    public static final String subTypesChoose = "subTypesChoose";
    public static final String expenseId = "expenseId";
    public static final String expenseAccountId = "expenseAccountId";
    public static final String appsAccountId = "apps_account_id";
    public static final String expenseAccountIds = "expenseAccountIds";
    public static final String fixedExpenseAccount = "fixedExpenseAccount";
    public static final String opportunityId = "opportunityId";
    public static final String advertisement = "advertisement";
    public static final String hasSubUserCamel = "hasSubUser";
    public static final String hasMember = "hasMember";
    public static final String performanceMonth = "performanceMonth";
    public static final String performanceHasSubUser = "performanceHasSubUser";
    public static final String salesActionsMonth = "salesActionsMonth";
    public static final String salesActionsHasSubUser = "salesActionsHasSubUser";
    public static final String performanceDepartmentSee = "performance_department_see";
    public static final String performanceDepartmentPkSee = "performance_department_pk_see";
    public static final String performanceDepartment = "performance_department";
    public static final String performanceDepartmentMore = "performance_department_more";
    public static final String dataRange = "dataRange";
    public static final String idsKey = "ids";
    /**
     * The upper-case values "SYSTEM_ID", "ACCOUNT_TYPE", "OPPORTUNITY_TYPE", "ORDER_TYPE",
     * "CUSTOMIZE_TYPE" and "PARTNER_TYPE" are matched case-sensitively like every other key.
     */
    public static final String systemId = "SYSTEM_ID";
    public static final String hasMarket = "hasmarket";
    public static final String accountType = "ACCOUNT_TYPE";
    public static final String opportunityType = "OPPORTUNITY_TYPE";
    public static final String orderType = "ORDER_TYPE";
    public static final String customizeType = "CUSTOMIZE_TYPE";
    public static final String partnerType = "PARTNER_TYPE";
    public static final String feedDraft = "feed_draft";
    public static final String activityRecordDraft = "activity_record_draft";
    public static final String ownersKey = "owners";
    /**
     * dashBoardType and dashBoardTypeAlt further down both hold "dashBoardType". They are one key
     * under two names.
     */
    public static final String dashBoardType = "dashBoardType";
    public static final String newLeadColleague = "newLeadColleague";
    public static final String newLeadPague = "newLeadPague";
    public static final String newLeadQuickSet = "newLeadQuickSet";
    public static final String newLeadLeftSlide = "newLeadLeftSlide";
    public static final String newLeadDashBoard = "newLeadDashBoard";
    public static final String newLeadEntityMain = "newLeadEntityMain";
    public static final String newLeadWorkCreate = "newLeadWorkCreate";
    public static final String newLeadSelectMoney = "newLeadSelectMoney";
    public static final String newLeadSetMoney = "newLeadSetMoney";
    public static final String accountDetail = "account_detail";
    public static final String dateTime = "dateTime";
    public static final String frequency = "frequency";
    public static final String rules = "rules";
    public static final String visitPlan = "visitPlan";
    public static final String visitDetail = "visitDetail";
    public static final String terminalList = "terminalList";
    public static final String planId = "planId";
    public static final String planIds = "planIds";
    /**
     * "userId" here and "user_id" in userIdKey are separate keys. A value written under one is not
     * found under the other.
     */
    public static final String userId = "userId";
    public static final String ownerId = "ownerId";
    public static final String visitRecordDate = "visitRecordDate";
    public static final String visitRecordDelete = "visit_record_delete";
    public static final String visitRecordId = "visitRecordId";
    public static final String visitFinishNoSubmit = "visit_finish_no_submit";
    public static final String visitFinishRunning = "visit_finish_running";
    public static final String agent = "agent";
    public static final String terminal = "terminal";
    public static final String isAll = "isAll";
    public static final String lang = "lang";
    public static final String productIds = "product_ids";
    public static final String objectId = "objectId";
    public static final String wxAgent = "wx_agent";
    public static final String wxCampus = "wx_campus";
    public static final String wxCollege = "wx_college";
    public static final String wxCollegeSingle = "wx_college_single";
    public static final String yuanxi = "yuanxi";
    public static final String entityId = "entityId";
    public static final String isSub = "isSub";
    public static final String cid = "cid";
    public static final String pinyin = "pinyin";
    public static final String pinyinShort = "pinyinShort";
    public static final String tel = "tel";
    public static final String mobile = "mobile";
    public static final String email = "email";
    public static final String company = "company";
    public static final String companyPinyin = "companyPinyin";
    public static final String companyPinyinShort = "companyPinyinShort";
    public static final String post = "post";
    public static final String zipcode = "zipcode";
    public static final String homePage = "homePage";
    public static final String createAt = "createAt";
    public static final String leadId = "leadId";
    public static final String pcCode = "pcCode";
    public static final String brandBelongId = "brandBelongId";
    public static final String checkSelected = "check_selected";
    public static final String visitTemplate = "visit_template";
    public static final String responsibleId = "responsibleId";
    /**
     * Plural forms such as "accountIds", "terminalIds" and "agentIds" are distinct from their
     * singular forms, for example accountId ("accountId") declared a few lines below.
     */
    public static final String accountIds = "accountIds";
    public static final String terminalIds = "terminalIds";
    public static final String agentIds = "agentIds";
    public static final String accountId = "accountId";
    public static final String dateTimes = "dateTimes";
    public static final String customizeDetail = "customize_detail";
    public static final String salasGoals = "salasGoals";
    public static final String allFlag = "allFlag";
    /**
     * The value "canYDAddOpp" has an upper-case D, unlike the field name. The value is what a
     * lookup must match.
     */
    public static final String canYdAddOpp = "canYDAddOpp";
    public static final String profileHomePage = "profileHomePage";
    public static final String quickSignContact = "quickSignContact";
    public static final String types = "types";
    /**
     * This repeats "dashBoardType" from the field dashBoardType declared above.
     */
    public static final String dashBoardTypeAlt = "dashBoardType";
    public static final String errorStates = "errorStates";
    public static final String itemTypes = "itemTypes";
    public static final String agentDetail = "agent_detail";
    public static final String terminalDetail = "terminal_detail";
    public static final String orderDetail = "order_detail";
    /**
     * "operate_create" and "operate_modify" are separate from operateKey ("operate"). They do not
     * share a prefix match, because lookups compare whole strings.
     */
    public static final String operateCreate = "operate_create";
    public static final String operateModify = "operate_modify";
    public static final String sourceKey = "source";
    public static final String fromMoreApp = "from_more_app";
    public static final String fromNotification = "from_notification";
    public static final String feedDetail = "feed_detail";
    public static final String feedPublish = "feed_publish";
    public static final String feedPublishForSingle = "feed_publish_for_single";
    public static final String feedNewDetail = "feed_new_detail";
    public static final String userKey = "user";
    public static final String inCharge = "in_charge";
    /**
     * "picture_url" differs from pictureUri's "picture_uri" by a single letter. They are separate
     * keys, so choosing the wrong field finds nothing.
     */
    public static final String pictureUrl = "picture_url";
}
