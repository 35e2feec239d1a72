/*
 * Holds the keys, ids and codes the app uses to name entities, modules and record fields, plus two
 * helpers driven by a numeric entity id. getEntityName turns an id such as 1 or 11 into a
 * localized label through LabelUtils. openEntity takes the same kind of id, with a record id and
 * name, and opens the screen that shows that record. Both test the id through an if-else chain
 * against EntityKeys values, so those numbers are what callers must pass; an id with no branch
 * gives an empty label or opens nothing. Many constants share identical text.
 */
package com.quanorel.ingage.app.constants;

import android.content.Context;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseAccountDetail;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.activity.partner.PartnerMain;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.util.LabelUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityHelper {
	/**
	 * Fields declared in an interface are implicitly public, static and final, so the explicit
	 * modifiers change nothing; a class that implements EntityKeys can use these names
	 * unqualified.
	 */
	public interface EntityKeys {
		/** 客户 */
		public static final String ACCOUNT = "account";
		public static final String CONTACT = "contact";
		public static final String OPPORTUNITY = "opportunity";

		public static final String CAMPAIGN = "campaign";

		public static final String LEAD = "lead";

		/**
		 * The OBJECT_ names repeat the text of ACCOUNT, CONTACT, OPPORTUNITY and CAMPAIGN above.
		 * String literals are interned, so equals and even == treat each pair as one value, and
		 * picking either name gives the same runtime string.
		 */
		public static final String OBJECT_ACCOUNT = "account";
		public static final String OBJECT_CONTACT = "contact";
		public static final String OBJECT_OPPORTUNITY = "opportunity";
		public static final String OBJECT_PRODUCT = "product";
		public static final String OBJECT_PERSONAL_PROFILE_EXT = "personalProfileExt";
		public static final String OBJECT_CAMPAIGN = "campaign";
		public static final String OBJECT_PARTNER = "partner";

		/**
		 * MODULE_ACCOUNT and MODULE_LEAD share their text with ACCOUNT and LEAD, so a module key
		 * and an entity key are indistinguishable wherever both are compared as strings or used as
		 * map keys.
		 */
		public static final String MODULE_ACCOUNT = "account";
		public static final String MODULE_CAS = "cas";
		public static final String MODULE_LEAD = "lead";
		public static final String MODULE_APPLY = "apply";
		public static final String MODULE_CONTRACT = "contract";
		public static final String MODULE_ACCOUNT_AND_CONTACT = "accountAndContact";
		public static final String MODULE_ACTIVITY_RECORD = "activityrecord";
		public static final String MODULE_HIGHSEA_LEAD = "highseaLead";
		public static final String MODULE_HIGHSEA_ACCOUNT = "highseaAccount";
		public static final String MODULE_PAYMENT = "payment";
		public static final String MODULE_OPPORTUNITY_PRODUCT = "opportunityProduct";
		// 日报
		public static final String MODULE_DAY_REPORT = "dayreport";
		// 任务
		public static final String MODULE_TASK = "task";
		// 日程
		public static final String MODULE_SCHEDULE = "schedule";
		// 同事
		public static final String MODULE_COLLEAGUE = "colleague";
		// 销售目标
		public static final String MODULE_SALES_GOAL = "salesgoal";
		// 代理商
		public static final String MODULE_AGENT = "agent";
		// 终端
		public static final String MODULE_TERMINAL = "terminal";

		/**
		 * The ids are boxed Long values. getEntityName and openEntity compare them through
		 * longValue(), which compares the numbers; == between two Long objects compares references
		 * and only matches reliably inside the -128 to 127 range that Long.valueOf caches.
		 */
		public static final Long idOne = 1l;
		public static final Long idTwo = 2l;
		public static final Long idThree = 3l;
		public static final Long idSix = 6l;
		public static final Long idThirtyFive = 35l;
		public static final Long idSixtyThree = 63l;
		// 费用
		public static final Long idSixtyFour = 64l;
		// 线索
		public static final Long idEleven = 11l;
		// 合作伙伴
		public static final Long idNine = 9l;
		public static final Long idSixtyEight = 68l;
		/** Attendance records have no belong id of their own; 0 leaves the colleague list unfiltered. */
		public static final Long attendanceBelongId = 0l;

		/**
		 * The objectId constants carry the same numbers as several id constants (objectIdOne and
		 * idOne are both 1, objectIdThirtyFive and idThirtyFive both 35), so either family matches
		 * the same branches in the helpers below when compared by value.
		 */
		public static final Long objectIdOne = 1l;
		public static final Long objectIdTwo = 2l;
		public static final Long objectIdThree = 3l;
		public static final Long objectIdFour = 4l;
		public static final Long objectIdFive = 5l;
		public static final Long objectIdSix = 6l;
		public static final Long objectIdNine = 9l;
		public static final Long objectIdTen = 10L;
		public static final Long objectIdTwelve = 12l;
		public static final Long objectIdEleven = 11l;
		public static final Long objectIdThirteen = 13l;
		/**
		 * idFifteen sits among the objectId constants but keeps the id prefix. getEntityName maps
		 * 15 to the R.string.as_contract label, while openEntity has no branch for 15, so that id
		 * gets a name but opens no screen.
		 */
		public static final Long idFifteen = 15l;
		public static final Long objectIdOneHundredOne = 101l;

		public static final Long objectIdOneHundredEleven = 111l;
		public static final Long objectIdOneHundredTwo = 102l;
		public static final Long objectIdSixteen = 16l;
		public static final Long objectIdSeventeen = 17l;

		public static final Long objectIdEighteen = 18l;
		public static final Long objectIdTwentyFive = 25l;
		public static final Long objectIdThirty = 30l;
		public static final Long objectIdThirtyOne = 31l;
		public static final Long objectIdTwenty = 20l;
		public static final Long objectIdThirtyFour = 34l;
		public static final Long objectIdThirtyFive = 35l;
		// 代理商
		public static final Long idSixtySix = 66l;
		// 终端销售
		public static final Long idSixtySeven = 67l;
	}

	/**
	 * EntityCodes repeats many EntityKeys numbers as int compile-time constants, which, unlike the
	 * boxed Long values, can serve as case labels in a switch over an int id such as the one
	 * openEntity receives.
	 */
	public interface EntityCodes {
		public static final int CODE_ONE = 1;
		public static final int CODE_TWO = 2;
		public static final int CODE_THREE = 3;
		public static final int CODE_FOUR = 4;
		public static final int CODE_FIVE = 5;
		public static final int CODE_SIX = 6;
		public static final int CODE_NINE = 9;
		public static final int CODE_TEN = 10;
		public static final int CODE_ELEVEN = 11;
		public static final int CODE_TWELVE = 12;
		public static final int CODE_THIRTEEN = 13;
		public static final int CODE_FIFTEEN = 15;
		public static final int CODE_SIXTEEN = 16;
		public static final int CODE_SEVENTEEN = 17;
		public static final int CODE_EIGHTEEN = 18;
		public static final int CODE_TWENTY = 20;
		public static final int CODE_TWENTY_FIVE = 25;
		public static final int CODE_THIRTY = 30;
		public static final int CODE_THIRTY_ONE = 31;
		public static final int CODE_THIRTY_FOUR = 34;
		public static final int CODE_THIRTY_FIVE = 35;
		// 代理商
		public static final int CODE_SIXTY_SIX = 66;
		// 终端
		public static final int CODE_SIXTY_SEVEN = 67;
		
		/**
		 * Of the codes from here on, only 101 and 111 have a Long twin (objectIdOneHundredOne and
		 * objectIdOneHundredEleven); 40, 50 and 112 appear only as ints.
		 */
		public static final int CODE_FORTY = 40;
		public static final int CODE_FIFTY = 50;
		
		public static final int CODE_ONE_HUNDRED_ONE = 101;
		
		public static final int CODE_ONE_HUNDRED_ELEVEN = 111;
		
		public static final int CODE_ONE_HUNDRED_TWELVE = 112;
	}

	/**
	 * TYPE_ values are boxed Short constants; each literal fits in a short, which is what allows
	 * it to box directly to Short. Compare them with equals or shortValue(), since == on boxed
	 * values compares references.
	 */
	public static final Short TYPE_ONE = 1;
	public static final Short TYPE_TWO = 2;
	public static final Short TYPE_THREE = 3;
	public static final Short TYPE_FOUR = 4;
	public static final Short TYPE_FIVE = 5;
	public static final Short TYPE_SIX = 6;
	public static final Short TYPE_SEVEN = 7;
	public static final Short TYPE_EIGHT = 8;
	public static final Short TYPE_NINE = 9;
	public static final Short TYPE_TEN = 10;
	public static final Short TYPE_MINUS_NINETY_NINE = -99;
	public static final Short TYPE_NINETY_NINE = 99;

	/**
	 * -1000 lies outside the -128 to 127 range that Short.valueOf caches, so another Short holding
	 * -1000 is generally a different object: == against this constant is then false even when the
	 * numbers match, while equals returns true.
	 */
	public static final Short TYPE_MINUS_ONE_THOUSAND = -1000;

	/**
	 * Same text as OPPORTUNITY_REASON further down; as literal constants both are interned, so
	 * code that mixes the two names still sees one key.
	 */
	public static final String OPPORTUNITY_REASON_KEY = "opportunity.reason";

	/**
	 * Lists six ids. Each has a label in getEntityName, and all but idThirtyFive also have a
	 * branch in openEntity, so opening record type 35 from this list does nothing.
	 */
	public static final Long[] ENTITY_IDS = { EntityKeys.idOne, EntityKeys.idTwo, EntityKeys.idThree, EntityKeys.idSix,
			EntityKeys.idThirtyFive, EntityKeys.idEleven };

	/**
	 * Unlike most keys in this class, these are bare field names with no entity prefix, so a
	 * string comparison against this array matches "phone" but not "account.phone".
	 */
	public static final String[] NUMBER_KEYS = { "zipCode", "phone", "fax", "mobile", "winRate", "money", "contactTel" };

	public static final String[] EMAIL_KEYS = { "email" };

	/**
	 * Each entry has the same text as an EXPENSE_ constant further down (EXPENSE_CREATED_AT,
	 * EXPENSE_DIM_DEPART, EXPENSE_STATUS), but is written as a literal rather than a reference to
	 * those names.
	 */
	public static final String[] EXPENSE_FILTER_KEYS = { "expense.createdAt", "expense.dimDepart", "expense.status" };

	/**
	 * Its one entry has the same text as ORDER_OPPORTUNITY_ID further down.
	 */
	public static final String[] ORDER_OPPORTUNITY_KEYS = { "order.opportunityId" };
	/**
	 * Most field keys from here on follow an entity.field pattern such as account.annualRevenue;
	 * ACCOUNT_NAME and a few later keys drop the prefix.
	 */
	public static final String ACCOUNT_ANNUAL_REVENUE = "account.annualRevenue";
	public static final String ACCOUNT_ACCOUNT_NAME = "account.accountName";
	public static final String ACCOUNT_NAME = "accountName";
	public static final String ACCOUNT_OWNER_ID = "account.ownerId";
	public static final String CONTACT_OWNER_ID = "contact.ownerId";
	public static final String ACCOUNT_INDUSTRY_ID = "account.industryId";
	public static final String ACCOUNT_ZIP_CODE = "account.zipCode";
	public static final String ACCOUNT_EMPLOYEE_NUMBER = "account.employeeNumber";
	public static final String ACCOUNT_PHONE = "account.phone";
	public static final String ACCOUNT_FAX = "account.fax";
	public static final String ACCOUNT_URL = "account.url";
	public static final String ACCOUNT_UPDATED_BY = "account.updatedBy";
	public static final String ACCOUNT_COMMENT = "account.comment";
	public static final String ACCOUNT_CREATED_AT = "account.createdAt";
	public static final String ACCOUNT_UPDATED_AT = "account.updatedAt";
	public static final String ACCOUNT_RECENT_ACTIVITY_CREATED_BY = "account.recentActivityCreatedBy";
	public static final String LEAD_RECENT_ACTIVITY_CREATED_BY = "lead.recentActivityCreatedBy";

	public static final String OPPORTUNITY_RECENT_ACTIVITY_RECORD_TIME = "opportunity.recentActivityRecordTime";
	public static final String CONTACT_RECENT_ACTIVITY_RECORD_TIME = "contact.recentActivityRecordTime";

	/**
	 * ACCOUNT_LEVEL is the prefixed key and LEVEL the bare one; DROPDOWN_KEYS lists only the
	 * prefixed form, so a check against it matches account.level but not level.
	 */
	public static final String ACCOUNT_LEVEL = "account.level";
	public static final String LEVEL = "level";
	public static final String ACCOUNT_STATE = "account.state";
	public static final String ACCOUNT_ADDRESS = "account.address";
	public static final String ACCOUNT_HIGH_SEA_ID = "account.highSeaId";
	public static final String ACCOUNT_HIGH_SEA_INFO_LINE = "account.highSeaInfoLine";
	public static final String ACCOUNT_HIGH_SEA_STATUS = "account.highSeaStatus";
	public static final String ACCOUNT_CLAIM_TIME = "account.claimTime";

	public static final String ACCOUNT_PARENT_ACCOUNT_ID = "account.parentAccountId";

	public static final String ACCOUNT_HIGH_SEA_ACCOUNT_SOURCE = "account.highSeaAccountSource";
	public static final String ACCOUNT_HIGH_SEA_ACCOUNT_SOURCE_TEMP = "account.highSeaAccountSourceTemp";

	public static final String LEAD_HIGH_SEA_ID = "lead.highSeaId";
	public static final String ACCOUNT_ENTITY_TYPE = "account.entityType";
	public static final String ENTITY_TYPE = "entityType";
	public static final String OPPORTUNITY_ENTITY_TYPE = "opportunity.entityType";
	public static final String OPPORTUNITY_REASON = "opportunity.reason";
	/**
	 * Same text as ACCOUNT_ENTITY_TYPE. The same holds for each _KEY field in this class
	 * (APPROVAL_RESULT_KEY, ORDER_PO_KEY, LEAD_OWNER_ID_KEY, UPDATED_BY_KEY and the rest): each
	 * repeats the text of the field without the suffix.
	 */
	public static final String ACCOUNT_ENTITY_TYPE_KEY = "account.entityType";

	public static final String CAMPAIGN_EXPECTED_RESPONSE = "campaign.expectedResponse";
	// 任务
	public static final String TASK_ASSIGNER = "task.assigner";
	// 联系人
	public static final String CONTACT_CONTACT_NAME = "contact.contactName";
	public static final String CONTACT_ACCOUNT_ID = "contact.accountId";
	public static final String CONTACT_ACCOUNT_NAME = "contact.accountName";
	public static final String CONTACT_STATE = "contact.state";
	public static final String CONTACT_ADDRESS = "contact.address";
	public static final String CONTACT_ZIP_CODE = "contact.zipCode";
	public static final String CONTACT_PHONE = "contact.phone";
	public static final String CONTACT_MOBILE = "contact.mobile";
	public static final String LEAD_ZIP_CODE = "lead.zipCode";
	public static final String LEAD_SOURCE_ID = "lead.leadSourceId";

	public static final String CONTACT_EMAIL = "contact.email";
	public static final String CONTACT_BIRTHDAY = "contact.birthday";
	public static final String CONTACT_UPDATED_BY = "contact.updatedBy";
	public static final String CONTACT_CREATED_AT = "contact.createdAt";
	public static final String CONTACT_UPDATED_AT = "contact.updatedAt";
	public static final String CONTACT_DEPART = "contact.depart";
	public static final String LEAD_DEPART = "lead.depart";
	public static final String CONTACT_POST = "contact.post";

	/**
	 * Negative Long ids lie below every positive id in EntityKeys, so none of them matches a
	 * branch in getEntityName or openEntity; getEntityName returns an empty string for them.
	 */
	public static final Long ID_MINUS_ONE = -1l;
	public static final Long ID_MINUS_TWO = -2l;
	public static final Long ID_MINUS_THREE = -3l;

	// 商机
	public static final String OPPORTUNITY_ENTITY_TYPE_KEY = "opportunity.entityType";
	public static final String OPPORTUNITY_OPPORTUNITY_NAME = "opportunity.opportunityName";
	public static final String OPPORTUNITY_ACCOUNT_ID = "opportunity.accountId";

	public static final String APPROVAL_RESULT = "approval.result";

	public static final String APPROVAL_SUBMITTER = "approval.submitter";
	public static final String WORKREPORT_USER_IDS = "workreport.userIds";
	public static final String VISIT_CREATED_BY = "visit.createdBy";

	public static final String APPROVAL_RESULT_KEY = "approval.result";

	public static final String ACCOUNT_APPLICANT_ID = "account.applicantId";
	public static final String ORDER_APPLICANT_ID = "order.applicantId";
	public static final String EXPENSE_ACCOUNT_APPLICANT_ID = "expenseAccount.applicantId";
	public static final String OPPORTUNITY_APPLICANT_ID = "opportunity.applicantId";

	public static final String OPPORTUNITY_OWNER_ID = "opportunity.ownerId";
	public static final String OPPORTUNITY_STATUS = "opportunity.status";
	public static final String OPPORTUNITY_SOURCE_ID = "opportunity.sourceId";

	public static final String OPPORTUNITY_BUSINESS_TYPE_ID = "opportunity.businessTypeId";

	public static final String OPPORTUNITY_ACCOUNT_STAGE_ID = "opportunity.accountStageId";
	public static final String CAMPAIGN_STATUS = "campaign.status";
	public static final String CAMPAIGN_CAMPAIGN_NAME = "campaign.campaignName";
	public static final String CAMPAIGN_START_DATE = "campaign.startDate";
	public static final String CAMPAIGN_END_DATE = "campaign.endDate";

	public static final String OPPORTUNITY_SALE_STAGE_ID = "opportunity.saleStageId";
	public static final String OPPORTUNITY_WIN_RATE = "opportunity.winRate";
	public static final String OPPORTUNITY_COMMITMENT_FLG = "opportunity.commitmentFlg";
	public static final String OPPORTUNITY_UPDATED_BY = "opportunity.updatedBy";
	public static final String OPPORTUNITY_WIN_REASON = "opportunity.winReason";
	public static final String OPPORTUNITY_LOSE_REASON = "opportunity.loseReason";
	public static final String OPPORTUNITY_PRODUCT = "opportunity.product";
	public static final String OPPORTUNITY_COMMENT = "opportunity.comment";
	public static final String CONTACT_COMMENT = "contact.comment";
	public static final String OPPORTUNITY_CREATED_AT = "opportunity.createdAt";
	public static final String OPPORTUNITY_UPDATED_AT = "opportunity.updatedAt";
	public static final String OPPORTUNITY_MONEY = "opportunity.money";
	public static final String OPPORTUNITY_CLOSE_DATE = "opportunity.closeDate";

	public static final String PRODUCT_PRICE_UNIT = "product.priceUnit";

	public static final String LEAD_COMPANY_NAME = "lead.companyName";
	public static final String LEAD_POST = "lead.post";
	public static final String LEAD_RECENT_ACTIVITY_RECORD_TIME = "lead.recentActivityRecordTime";
	public static final String LEAD_OWNER_ID = "lead.ownerId";

	// 客户
	public static final String ACCOUNT_RECEIVE_TIME = "account.receiveTime";
	public static final String ACCOUNT_EXPIRE_TIME = "account.expireTime";
	public static final String ACCOUNT_HIGH_SEA_STATUS_KEY = "account.highSeaStatus";
	public static final String ACCOUNT_RECENT_ACTIVITY_RECORD_TIME = "account.recentActivityRecordTime";
	// 线索
	public static final String LEAD_RECENT_ACTIVITY_RECORD_TIME_KEY = "lead.recentActivityRecordTime";
	/**
	 * An int code kept at class level rather than in EntityCodes, so it is reached as
	 * EntityHelper.CODE_FORTY_TWO.
	 */
	public static final int CODE_FORTY_TWO = 42;

	public static final String ACCOUNT_STATUS = "account.status";
	public static final String ACCOUNT_APPROVAL_STATUS = "account.approvalStatus";
	public static final String OPPORTUNITY_APPROVAL_STATUS = "opportunity.approvalStatus";
	public static final String ORDER_APPROVAL_STATUS = "order.approvalStatus";
	// 费用账户
	public static final String EXPENSE_ACCOUNT_MONEY = "expenseAccount.money";
	public static final String EXPENSE_ACCOUNT_STATUS = "expenseAccount.status";
	public static final String EXPENSE_ACCOUNT_APPROVAL_STATUS = "expenseAccount.approvalStatus";
	public static final String EXPENSE_ACCOUNT_CREATED_BY = "expenseAccount.createdBy";
	public static final String EXPENSE_ACCOUNT_TITLE = "expenseAccount.title";

	public static final String EXPENSE_ACCOUNT_DIM_DEPART = "expenseAccount.dimDepart";
	public static final String EXPENSE_ACCOUNT_CREATED_AT = "expenseAccount.createdAt";
	public static final String EXPENSE_ACCOUNT_REIMBURSE_DATE = "expenseAccount.reimburseDate";
	public static final String EXPENSE_ACCOUNT_COMMENT = "expenseAccount.comment";
	// 订单
	public static final String ORDER_ACCOUNT_ID = "order.accountId";
	public static final String ORDER_OPPORTUNITY_ID = "order.opportunityId";
	public static final String ORDER_ENTITY_TYPE = "order.entityType";
	public static final String ORDER_CONTACT_TEL = "order.contactTel";
	public static final String ORDER_AMOUNT = "order.amount";
	public static final String ORDER_CANCEL_REASON = "order.cancelReason";
	public static final String ORDER_CONTACT_NAME = "order.contactName";
	public static final String ORDER_PO = "order.po";
	public static final String ORDER_BALANCE = "order.balance";
	public static final String ORDER_PAYMENTS = "order.payments";
	public static final String ORDER_STATUS = "order.status";
	public static final String ORDER_PO_KEY = "order.po";
	public static final String ORDER_RO = "order.ro";
	public static final String ORDER_OWNER_ID = "order.ownerId";
	public static final String ORDER_ORDER_ID = "order.orderId";
	public static final String ORDER_AMOUNT_KEY = "order.amount";
	public static final String ORDER_CANCEL_REASON_KEY = "order.cancelReason";
	public static final String ORDER_CREATED_BY = "order.createdBy";
	public static final String ORDER_CREATED_AT = "order.createdAt";
	public static final String ORDER_UPDATED_BY = "order.updatedBy";
	public static final String ORDER_UPDATED_AT = "order.updatedAt";
	public static final String ORDER_CONTACT_ADDRESS = "order.contactAddress";
	public static final String ORDER_STATUS_KEY = "order.status";
	public static final String ORDER_SALES_RETURN_FLG = "order.salesReturnFlg";
	public static final String LEAD_NAME = "lead.name";
	public static final String LEAD_OWNER_ID_KEY = "lead.ownerId";
	public static final String LEAD_STATUS = "lead.status";
	public static final String LEAD_SOURCE_ID_KEY = "lead.leadSourceId";
	public static final String LEAD_CAMPAIGN_ID = "lead.campaignId";
	public static final String LEAD_COUNTRY_ID = "lead.countryId";
	public static final String LEAD_ZIP_CODE_KEY = "lead.zipCode";
	public static final String LEAD_PHONE = "lead.phone";
	public static final String LEAD_MOBILE = "lead.mobile";
	public static final String LEAD_EMAIL = "lead.email";
	public static final String LEAD_COMMENT = "lead.comment";
	public static final String CAMPAIGN_COMMENT = "campaign.comment";
	public static final String LEAD_UPDATED_BY = "lead.updatedBy";
	public static final String LEAD_CLAIM_TIME = "lead.claimTime";
	public static final String LEAD_EXPIRE_TIME = "lead.expireTime";
	public static final String LEAD_HIGH_SEA_STATUS = "lead.highSeaStatus";
	public static final String LEAD_ADDRESS = "lead.address";
	public static final String LEAD_CREATED_AT = "lead.createdAt";
	public static final String LEAD_UPDATED_AT = "lead.updatedAt";
	public static final String CAMPAIGN_OWNER_ID = "campaign.ownerId";
	public static final String CAMPAIGN_UPDATED_BY = "campaign.updatedBy";
	public static final String CAMPAIGN_SENT_NUM = "campaign.sentNum";
	public static final String CAMPAIGN_ACTUAL_ATTEND_NUM = "campaign.actualAttendNum";
	public static final String CAMPAIGN_ACTUAL_REVENUE = "campaign.actualRevenue";
	public static final String CAMPAIGN_CREATED_AT = "campaign.createdAt";
	public static final String CAMPAIGN_UPDATED_AT = "campaign.updatedAt";
	public static final String CAMPAIGN_RECENT_ACTIVITY_RECORD_TIME = "campaign.recentActivityRecordTime";

	/**
	 * The same text appears inside USER_KEYS as the literal "-12", so that entry is a numeric
	 * string rather than an entity.field key.
	 */
	public static final String MINUS_TWELVE = "-12";
	public static final String MINUS_TWENTY_ONE = "-21";

	/**
	 * String.valueOf makes this a runtime value rather than a compile-time constant. It is
	 * computed when EntityHelper initializes, cannot be a switch case label, and is a different
	 * object from the literal "510" held by code510, so only equals reports the two as equal.
	 */
	public static final String FIVE_HUNDRED_TEN = String.valueOf(510);

	public static final String FIVE_HUNDRED_ELEVEN = String.valueOf(511);

	public static final String FIVE_HUNDRED_EIGHTEEN = String.valueOf(518);

	public static final String OPPORTUNITY_DBC_VARCHAR4 = "opportunity.dbcVarchar4";

	// 地址信息
	public static final String ACCOUNT_CITY = "account.city";
	public static final String ACCOUNT_STATE_KEY = "account.state";
	public static final String ACCOUNT_REGION = "account.region";
	public static final String ACCOUNT_STREET = "account.street";

	/**
	 * Bare field names with no entity prefix; SYSTEM_FIELD_KEYS ends with three of them
	 * (createdAt, updatedAt, updatedBy), so checks against that array match both the bare and the
	 * prefixed forms of those fields.
	 */
	public static final String STATUS = "status";
	public static final String OWNER_ID = "ownerId";
	public static final String CREATED_BY = "createdBy";

	public static final String ACCOUNT_ID = "accountId";
	public static final String PARENT_ACCOUNT_ID = "parentAccountId";
	public static final String MEMBER_ID = "memberId";
	public static final String UPDATED_BY = "updatedBy";
	// 产品
	public static final String PRODUCT = "product";
	public static final String CREATED_AT = "createdAt";
	public static final String UPDATED_AT = "updatedAt";
	public static final String UPDATED_BY_KEY = "updatedBy";
	public static final String OPPORTUNITY_NAME = "opportunityName";
	public static final String MONEY = "money";
	public static final String COMPANY_NAME = "companyName";
	public static final String POST = "post";
	public static final String NAME = "name";
	public static final String MOBILE = "mobile";
	public static final String CONTACT_NAME = "contactName";
	// 费用
	public static final String EXPENSE_MONEY = "expense.money";
	public static final String EXPENSE_OCCURRENCE_DATE = "expense.occurrenceDate";
	public static final String EXPENSE_COMMENT = "expense.comment";
	public static final String EXPENSE_CREATED_AT = "expense.createdAt";
	public static final String EXPENSE_EXPENSE_TYPE = "expense.expenseType";
	public static final String EXPENSE_RELATE_ENTITY = "expense.relateEntity";
	public static final String EXPENSE_CREATED_BY = "expense.createdBy";
	public static final String EXPENSE_DIM_DEPART = "expense.dimDepart";
	public static final String EXPENSE_STATUS = "expense.status";
	public static final String EXPENSE_RELATE_ENTITY_ID = "expense.relateEntityId";
	public static final String EXPENSE_EXPENSE_ACCOUNT_ID = "expense.expenseAccountId";
	public static final String EXPENSE_RELATE_OPP_STAGE_ID = "expense.relateOppStageId";

	public static final String START_AT = "startAt";
	public static final String END_AT = "endAt";
	public static final String ADDRESS_IN = "addressIn";
	public static final String ADDRESS_OUT = "addressOut";
	public static final String PERIOD = "period";

	// 市场活动
	public static final String CAMPAIGN_CAMPAIGN_TYPE = "campaign.campaignType";

	/**
	 * Bare keys, mostly in trainer/approver pairs, one pair per program name; none carries an
	 * entity prefix.
	 */
	public static final String APPROVAL_TARGET_ID = "approvalTargetId";
	public static final String AGENT_RECRUIT_APPROVER_ID = "agentRecruitApproverId";
	public static final String AGENT_RECRUIT_TRAINER_ID = "agentRecruitTrainerId";
	public static final String AGENT_TRAINING_TRAINER_ID = "agentTrainingTrainerId";
	public static final String AGENT_TRAINING_APPROVER_ID = "agentTrainingApproverId";
	public static final String MEMBER_DEVELOPMENT_TRAINER_ID = "memberDevelopmentTrainerId";
	public static final String MEMBER_DEVELOPMENT_APPROVER_ID = "memberDevelopmentApproverId";
	public static final String LECTURE_INVITED_TRAINER_ID = "lectureInvitedTrainerId";
	public static final String LECTURE_INVITED_APPROVER_ID = "lectureInvitedApproverId";
	public static final String PUBLIC_COURSE_TRAINER_ID = "publicCourseTrainerId";
	public static final String PUBLIC_COURSE_APPROVER_ID = "publicCourseApproverId";
	public static final String PROFESSIONAL_COURSE_TRAINER_ID = "professionalCourseTrainerId";
	public static final String PROFESSIONAL_COURSE_APPROVER_ID = "professionalCourseApproverId";
	public static final String DIAMOND_CARD_CONSULTING_TRAINER_ID = "diamondCardConsultingTrainerId";
	public static final String DIAMOND_CARD_CONSULTING_APPROVER_ID = "diamondCardConsultingApproverId";
	public static final String WAN_XUE_TANG_TRAINER_ID = "wanXueTangTrainerId";
	public static final String WAN_XUE_TANG_APPROVER_ID = "wanXueTangApproverId";
	public static final String PROFESSIONAL_ABILITY_TRAINER_ID = "professionalAbilityTrainerId";
	public static final String PROFESSIONAL_ABILITY_APPROVER_ID = "professionalAbilityApproverId";
	public static final String INTERNET_PRODUCTS_TRAINER_ID = "internetProductsTrainerId";
	public static final String INTERNET_PRODUCTS_APPROVER_ID = "internetProductsApproverId";
	
	public static final String TARGET_USER_ID = "targetUserId";

	/**
	 * Mixes prefixed keys with the bare createdAt, updatedAt and updatedBy. A few entries appear
	 * twice, for example lead.recentActivityCreatedBy, opportunity.businessTypeId and
	 * order.status; a membership test gives the same answer either way, but the array length
	 * counts each copy.
	 */
	public static final String[] SYSTEM_FIELD_KEYS = { "account.approvalStatus", "order.approvalStatus", "opportunity.approvalStatus",
			"expense.money", "expense.occurrenceDate", "expense.comment", "expense.expenseType", "expense.relateEntity",
			"expense.createdAt", "expense.status", "expense.createdBy", "expense.dimDepart", "campaign.actualRevenue",
			"campaign.recentActivityRecordTime", "campaign.updatedAt", "campaign.createdAt", "campaign.updatedBy",
			"campaign.ownerId", "contact.ownerId", "account.ownerId", "account.createdAt", "account.updatedAt",
			"account.updatedBy", "contact.updatedBy", "contact.createdAt", "contact.updatedAt", "opportunity.ownerId",
			"opportunity.createdAt", "opportunity.updatedAt", "opportunity.updatedBy", "opportunity.product",
			"account.recentActivityRecordTime", "account.highSeaStatus", "account.expireTime", "account.claimTime",
			"opportunity.recentActivityRecordTime", "contact.recentActivityRecordTime", "opportunity.businessTypeId",
			"lead.ownerId", "lead.updatedBy", "lead.createdAt", "lead.updatedAt", "lead.recentActivityRecordTime",
			"lead.claimTime", "lead.expireTime", "lead.highSeaStatus", "account.recentActivityCreatedBy",
			"lead.recentActivityCreatedBy", "order.balance", "order.payments", "order.status", "order.po", "order.ro",
			"order.ownerId", "order.orderId", "order.amount", "order.cancelReason", "order.createdBy", "order.createdAt",
			"order.updatedBy", "order.updatedAt", "lead.recentActivityCreatedBy", "opportunity.businessTypeId",
			"account.entityType", "opportunity.entityType", "order.entityType", "order.salesReturnFlg",
			"expenseAccount.status", "expenseAccount.createdBy", "expenseAccount.createdAt", "expenseAccount.dimDepart",
			"expenseAccount.money", "account.status", "opportunity.status", "order.status", "createdAt",
			"updatedAt", "updatedBy" };

	/**
	 * Holds the text of OPPORTUNITY_WIN_RATE as a one-element array, as BUSINESS_TYPE_KEYS does
	 * for OPPORTUNITY_BUSINESS_TYPE_ID.
	 */
	public static final String[] WIN_RATE_KEYS = { "opportunity.winRate" };

	public static final String[] BUSINESS_TYPE_KEYS = { "opportunity.businessTypeId" };

	public static final String[] DROPDOWN_KEYS = { "account.level", "account.industryId", "account.highSeaAccountSource","account.highSeaId" };

	/**
	 * Unlike NUMBER_KEYS these entries carry the entity prefix, so campaign.sentNum matches here
	 * while a bare sentNum would not.
	 */
	public static final String[] INTEGER_KEYS = { "campaign.sentNum", "campaign.actualAttendNum", "account.employeeNumber" };

	/**
	 * Includes "-12", the MINUS_TWELVE text, alongside entity.field keys such as task.assigner;
	 * most entries share their text with named constants like APPROVAL_SUBMITTER and
	 * TASK_ASSIGNER.
	 */
	public static final String[] USER_KEYS = { "approval.submitter", "workreport.userIds", "expenseAccount.createdBy",
			"expense.createdBy", "task.assigner", "visit.createdBy", "-12", "account.applicantId",
			"opportunity.applicantId", "order.applicantId", "expenseAccount.applicantId" };

	/** 活动记录筛选条件的字段id */
	public static final String code510 = "510";
	/**
	 * code511 and code518 equal FIVE_HUNDRED_ELEVEN and FIVE_HUNDRED_EIGHTEEN by equals, but as
	 * literals they are compile-time constants and those are not.
	 */
	public static final String code511 = "511";
	public static final String code518 = "518";

	/**
	 * The STATE_ values repeat TYPE_ONE to TYPE_FOUR as separate boxed Short constants.
	 */
	public static final Short STATE_ONE = 1;
	public static final Short STATE_TWO = 2;
	public static final Short STATE_THREE = 3;
	public static final Short STATE_FOUR = 4;

	/**
	 * Walks an if-else chain, comparing the primitive entityId with each boxed key through
	 * longValue(), and keeps the first match. For example, 11 fails the checks for 1, 3 and 2,
	 * matches idEleven and yields the lead label; 64 yields the expense_account label.
	 */
	public static String getEntityName(Context ctx, long entityId) {

		// Any id with no matching branch, such as 0 or a negative ID_MINUS_ value, returns this
		// empty string rather than null.
		String entityName = "";
		if (entityId == EntityKeys.idOne.longValue()) {
			entityName = LabelUtils.getString(ctx, R.string.account);
		} else if (entityId == EntityKeys.idThree.longValue()) {
			entityName = LabelUtils.getString(ctx, R.string.opportunity);
		} else if (entityId == EntityKeys.idTwo.longValue()) {
			entityName = LabelUtils.getString(ctx, R.string.contact);
		}
		// 线索
		else if (entityId == EntityKeys.idEleven.longValue()) {
			entityName = LabelUtils.getString(ctx, R.string.lead);
		} else if (entityId == EntityKeys.idSix.longValue()) {
			entityName = LabelUtils.getString(ctx, R.string.campaign);
		}
		// 订单
		else if (entityId == EntityKeys.idThirtyFive.longValue()) {
			entityName = LabelUtils.getString(ctx, R.string.order);
		}
		// 市场活动
		else if (entityId == EntityKeys.idSix.longValue()) {
			entityName = LabelUtils.getString(ctx, R.string.campaign);
		}
		// 费用
		else if (entityId == EntityKeys.idSixtyFour.longValue()) {
			entityName = LabelUtils.getString(ctx, R.string.expense_account);
		}
		// 合作伙伴
		else if (entityId == EntityKeys.idNine.longValue()) {
			entityName = LabelUtils.getString(ctx, R.string.partner);
		}
		// 代理商合同
		else if (entityId == EntityKeys.idFifteen.longValue()) {
			entityName = LabelUtils.getString(ctx, R.string.as_contract);
		}
		// 代理商
		else if (entityId == EntityKeys.idSixtySix.longValue()) {
			// Unlike the branches above, the labels for 66 and 67 come from
			// LabelUtils.getLabelFromApp, which takes no Context, so ctx plays no part for those
			// two ids.
			entityName = LabelUtils.getLabelFromApp(R.string.agent);
		}
		// 终端销售
		else if (entityId == EntityKeys.idSixtySeven.longValue()) {
			entityName = LabelUtils.getLabelFromApp(R.string.terminal);
		}
		return entityName;
	}

	/**
	 * 根据实体id 跳到实体详情
	 */
	public static void openEntity(Context context, int entityId, long entityRecordId, String entityName) {

		// Each branch compares the int entityId with an EntityKeys value narrowed to int; every id
		// here is small, so the cast loses nothing. Branches exist for 1, 2, 3, 11, 6, 64, 9, 67
		// and 66. Any other id, including 15 and 35, which getEntityName can still label, falls
		// through, and the method returns without opening anything.
		if (entityId == (int) (EntityKeys.idOne.longValue())) {
			JsonAccount objectAccount = new JsonAccount();
			objectAccount.id = entityRecordId;
			objectAccount.name = entityName;

			// Only the account branch fills in jsonString, and it carries just id and name. If
			// entityName is null, JSONObject.put removes the key instead of storing null, so the
			// string then holds only the id.
			JSONObject obj = new JSONObject();
			try {
				obj.put("id", objectAccount.id);
				obj.put("name", objectAccount.name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// obj was just constructed, so the instanceof test is always true and the string comes
			// from NBSJSONObjectInstrumentation.toString; the obj.toString() branch is never
			// taken.
			objectAccount.jsonString = obj instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(obj) : obj.toString();
			ObjectMain.startObjectMain(context, objectAccount);

		} else if (entityId == (int) (EntityKeys.idTwo.longValue())) {
			// Contact, opportunity and lead records go to ObjectMain with only id and name set;
			// unlike the account branch, no jsonString is filled in.
			JsonContact objectAccount = new JsonContact();
			objectAccount.id = entityRecordId;
			objectAccount.name = entityName;
			ObjectMain.startObjectMain(context, objectAccount);
		} else if (entityId == (int) (EntityKeys.idThree.longValue())) {
			JsonOpportunity Opportunity = new JsonOpportunity();
			Opportunity.id = entityRecordId;
			Opportunity.name = entityName;
			ObjectMain.startObjectMain(context, Opportunity);
		}
		// 线索
		else if (entityId == (int) (EntityKeys.idEleven.longValue())) {
			JsonLead jsonLead = new JsonLead();
			jsonLead.id = entityRecordId;
			jsonLead.name = entityName;
			ObjectMain.startObjectMain(context, jsonLead);
		}
		// 市场活动
		else if (entityId == (int) (EntityKeys.idSix.longValue())) {
			JsonMarket jsonMarket = new JsonMarket();
			jsonMarket.id = entityRecordId;
			jsonMarket.name = entityName;

			// Market records bypass ObjectMain and start ObjectMarketHomePage directly, with a
			// localized title under "title" and the JsonMarket under "object"; those two extra
			// names are what the receiving screen gets.
			Intent intent = new Intent(context, ObjectMarketHomePage.class);
			intent.putExtra("title", LabelUtils.getString(context, R.string.object_market_homepage));
			intent.putExtra("object", jsonMarket);
			// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
			// that is not an Activity, and no flag is set here, so this branch and the expense
			// branch expect an Activity context.
			context.startActivity(intent);
		}
		// 费用
		else if (entityId == (int) (EntityKeys.idSixtyFour.longValue())) {

			// Expense records carry only the record id, as a long extra named "id"; entityName is
			// not passed on.
			Intent intent = new Intent(context, ExpenseAccountDetail.class);
			intent.putExtra("id", entityRecordId);
			context.startActivity(intent);
		}
		// 合作伙伴
		else if (entityId == (int) (EntityKeys.idNine.longValue())) {
			JsonPartner partner = new JsonPartner();
			partner.id = entityRecordId;
			partner.name = entityName;
			// Partner, terminal and agent records open through ObjectMain.startPartnerObject,
			// which receives the screen class, the entity id and a per-branch number (515 here,
			// 615 for terminal, 614 for agent) along with the name.
			ObjectMain.startPartnerObject(context, partner, PartnerMain.class, entityId, (515), entityName);
		}
		// 终端
		else if (entityId == (int) (EntityKeys.idSixtySeven.longValue())) {
			JsonTerminal terminal = new JsonTerminal();
			terminal.id = entityRecordId;
			terminal.name = entityName;
			// Terminal and agent both build a JsonTerminal; they differ only in isSelected (true
			// here, false for agents), the screen class and the number passed on.
			terminal.isSelected = true;
			ObjectMain.startPartnerObject(context, terminal, TerMinalMain.class, entityId, (615), entityName);
		}
		// 代理商
		else if (entityId == (int) (EntityKeys.idSixtySix.longValue())) {
			JsonTerminal terminal = new JsonTerminal();
			terminal.id = entityRecordId;
			terminal.name = entityName;
			terminal.isSelected = false;
			ObjectMain.startPartnerObject(context, terminal, AgentMain.class, entityId, (614), entityName);
		}
	}

}
