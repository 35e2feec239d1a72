/*
 * Turns a tapped notice into navigation. isHandled filters on the notice's app code, plus its
 * system code or group type for some apps. openNotice then marks the notice read and dispatches on
 * the same codes, trusting that filter, for instance to find a non-null group for apps 7, 17 and
 * 18. Some branches start a screen straight from ids in the notice; others send a request through
 * runAsyncRequest, whose result handler, such as ApprovalCallback or FeedCallback, opens the
 * screen or shows a toast when the reply arrives. Every request carries the token of the user
 * loaded from UserPrefs.
 */
package com.quanorel.ingage.app.activity.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentOne;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalOne;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountOne;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonApprovalOne;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactOne;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMarketOne;
import com.quanorel.ingage.app.JsonElement.JsonNotice;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityOne;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrderOne;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.customize.CustomizeMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseAccountDetail;
import com.quanorel.ingage.app.activity.group.GroupDetail;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.activity.opportunity.OpportunityMain;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.publicAccount.AccountPoolList;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.schedule.ScheduleDetail;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeRouter {

	/**
	 * Returns true only for notices openNotice knows how to route. Apps 24, 36, 37, 39 and 41 also
	 * need a listed system code, and apps 7, 17 and 18 need a group whose type openGroup handles;
	 * for example, app 7 with group type 4 returns false. Apps 16, 9 and 30, and any unlisted app,
	 * are rejected.
	 */
	public static boolean isHandled(JsonNotice notice) {
		switch (notice.app) {
		case 4:
		case 1:
		case 8:
		case 10:
		case 11:
		case 20:
		case 25:
		case 22:
		case 32:
		case 28:
		case 33:
			return true;
		case 16:
		case 9:
		case 30:
			return false;
		case 24:
		case 36:
		case 37:
		case 39:
		case 41:
			switch (notice.system) {
			case 1001:
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 999:
			case 1018:
			case 1022:
			case 1023:
				return true;
			default:
				return false;
			}
		case 7:
		case 17:
		case 18:
			if (notice.group != null)
				switch (notice.group.type) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 9:
				case 11:
				case 13:
				case 15:
				case 16:
					return true;
				default:
					return false;
				}
			return false;
		default:
			return false;
		}
	}

	/**
	 * Sends the read-remind request for the notice id without waiting. ReadRemindCallback only
	 * reports a non-zero scode, so routing goes on whether or not marking succeeds.
	 */
	protected static void markRead(Context context, JsonNotice notice) {
		Url url = new Url("/mobile/notice/readRemind.action");
		url.addNumberParam("noticeId", notice.id);

		ResponseHandler responseHandler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);
		Request request = new Request(url, responseHandler, UserPrefs
				.loadUser().getToken(), 1);

		ResultHandler resultHandler = new ReadRemindCallback(context, context);
		runAsyncRequest(context, request, resultHandler);
	}

	/**
	 * Notices that isHandled rejects get no read mark and open nothing. The read mark is queued
	 * before navigation starts, and every case below has a matching accepted code in isHandled.
	 */
	public static void openNotice(Context context, JsonNotice notice) {
		if (!isHandled(notice)) {
			return;
		}
		markRead(context, notice);
		switch (notice.app) {
		case 11:
		case 33:
			
			// For apps 11 and 33, the system code picks an object screen whose id is the notice's
			// operate value, titled with the group name when that is non-empty. System 1024 opens
			// the expense detail, and any other code is treated as an approval to fetch.
			switch (notice.system) {
			case 1004: {
				JsonOpportunity json = new JsonOpportunity();
				json.id = notice.operate;
				if (notice.group != null && !TextUtils.isEmpty(notice.group.name)) {
					json.name = notice.group.name;
				}
				ObjectMain.startObjectForResult(context, json,
						OpportunityMain.class);

				break;
			}
             case 1001:{
            	 JsonAccount json = new JsonAccount();
 				 json.id = notice.operate;
				 if (notice.group != null && !TextUtils.isEmpty(notice.group.name)) {
 					 json.name = notice.group.name;
 				 }
				 ObjectMain.startObjectForResult(context, json,
						AccountMain.class);
           	   break;
             }
             case 1018: {
            	 JsonOrder json = new JsonOrder();
 				 json.id = notice.operate;
                 if (notice.group != null && !TextUtils.isEmpty(notice.group.name)) {
   					 json.name = notice.group.name;
   				 }
 				 // isOrder is set only on this path before OrderMain starts; the system-object
 				 // path for 1018 does not set it.
 				 json.isOrder = true;
 				 ObjectMain.startObjectForResult(context, json,
 						OrderMain.class);

 				break;
             }
             case 1024:{
            	Intent  intent = new Intent(context,ExpenseAccountDetail.class);
            	intent.putExtra("id", notice.operate);
            	context.startActivity(intent);
            	
            	 break;
             }
            			default:
            				openApproval(context, notice);
     		}			
			break;
		case 7:
		case 17:
		case 18:
			openGroup(context, notice);
			break;
		case 20:
			openAccountPool(context, notice);
			break;
		case 32:
			openSchedule(context, notice);
			break;
		case 22:
		case 8:
			openTask(context, notice);
			break;
		case 25:

			openLead(context, notice);
			break;

		case 4:
		case 28:
			openFeed(context, notice);
			break;
		case 24:
		case 36:
		case 37:
		case 39:
		case 41:
			openSystemObject(context, notice);
			break;
			
		case 10:
			openWorkReport(context, notice);
			break;
		// App 1 opens the profile of the notice's user, converting its uid to a primitive long.
		case 1:
			ProfileHomePage.launch(context,
					Long.valueOf(notice.user.uid).longValue());
			break;
		}

	}

	/**
	 * Builds the object matching the notice's system code. Codes 1005 and 1018 launch their own
	 * screens at once and return, and 999 is a custom object addressed by instanceId and belongId.
	 * The rest get the notice's operate value as id and a one-field JSON string before ObjectMain
	 * opens them. An unlisted code leaves itemTitle null and opens nothing.
	 */
	private static void openSystemObject(Context context, JsonNotice notice) {
		JsonElementTitle itemTitle = null;
		boolean isCustomObject = false;
		switch (notice.system) {
		case 1001:
			itemTitle = new JsonAccount();
			break;
		case 1003:
			itemTitle = new JsonContact();
			break;
		case 1004:
			itemTitle = new JsonOpportunity();
			break;
		case 1005:
			itemTitle = new JsonMarket();
			itemTitle.id = notice.operate;
			ObjectMain.startObjectActivity(
					context,
					LabelUtils.getTemplateString(context,
							R.string.object_market_homepage), itemTitle,
					ObjectMarketHomePage.class);
			return;
		case 1006:
			itemTitle = new JsonLead();
			break;
		case 1022:
			itemTitle = new JsonTerminal();
			break;
		case 1023:
			itemTitle = new JsonTerminal();
			((JsonTerminal)itemTitle).isSelected = true;
			break;
		case 1018:
			itemTitle = new  JsonOrder();
			itemTitle.id = notice.operate;
			 ObjectMain.startObjectActivity(
						context,
						LabelUtils.getTemplateString(context,
								R.string.order_main), itemTitle,
						OrderMain.class);
			
			return;
		case 999:
			itemTitle = new JsonCustomize();
			isCustomObject = true;

			break;
		}
		// The custom object path takes the group name as the title only when a group is
		// present.
		if (isCustomObject) {
			long belongId = notice.belongId;
			JsonCustomize json = new JsonCustomize();
			json.id = notice.instanceId;
			if (notice.group != null) {
				json.name = notice.group.name;
			}
			ObjectMain.startCustomizeObject(context, json,
					CustomizeMain.class,
					belongId, Integer.parseInt(belongId + ""), "");
			return;
		} else if (itemTitle != null) {
			itemTitle.id = notice.operate;

			JSONObject json = new JSONObject();
			try {
				json.put("id", itemTitle.id);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Serialized through the instrumentation helper, giving for example {"id":42} when
			// operate is 42.
			itemTitle.jsonString = json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(json) : json.toString();

			ObjectMain.startObjectMain(context, itemTitle);
		}
	}

	/**
	 * Opens a lead. With a group present, the id is parsed from the group's gid string and the
	 * group name becomes the title; otherwise the notice's operate value is the id and the name is
	 * left as it was. Both values are also written into jsonString for ObjectMain.
	 */
	private static void openLead(Context context, JsonNotice notice) {
		if (notice != null) {
			JsonLead json = new JsonLead();
			if (notice.group != null) {
				// Long.valueOf throws NumberFormatException when gid is not a decimal number.
				json.id = Long.valueOf(notice.group.gid);
				json.name = notice.group.name;
			} else {
				json.id = notice.operate;
			}

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("id", json.id);
				jsonObject.put("name", json.name);
				json.jsonString = jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();

			} catch (JSONException e) {
				e.printStackTrace();
			}

			ObjectMain.startObjectMain(context, json);
		}
	}

	/**
	 * Opens the account pool list in list type 1 with request code 19, so the result returns to
	 * the launching activity's onActivityResult. A context that is not an activity opens nothing.
	 */
	private static void openAccountPool(Context context, JsonNotice notice) {

		Intent intent = new Intent(context, AccountPoolList.class);
		intent.putExtra("list_type", 1);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 19);
		} else if (context instanceof FragmentActivity) {
			((FragmentActivity) context).startActivityForResult(intent, 19);
		}
	}
     /**
      * Passes a schedule carrying only the operate id, plus the notice's user.
      */
     private static void openSchedule(Context context, JsonNotice notice) {

		Intent intent = new Intent(context, ScheduleDetail.class);
		JsonSchedule json = new JsonSchedule();
		json.id = notice.operate;
		intent.putExtra("schedule", json);
		intent.putExtra("user", notice.user);
		context.startActivity(intent);
	}
	// start a group activity.
	private static void openGroup(Context context, JsonNotice notice) {

		// This intent is only used by group types 0 and 1; the other handled types fetch the
		// linked record by gid and let the matching handler open it. A type with no case does
		// nothing, which isHandled prevents.
		Intent intent = new Intent();
		switch (notice.group.type) {
		case 2:
			// account

			Url url = new Url("/mobile/account/oneByGroup.action");
			url.addParam("gid", notice.group.gid);
			ResponseHandler responseHandler = new ResponseHandler<JsonAccountOne>(
					JsonAccountOne.class);
			Request request = new Request(url, responseHandler, UserPrefs
					.loadUser().getToken(), 0);
			ResultHandler resultHandler = new AccountNoticeHandler(context,
					context);
			runAsyncRequest(context, request, resultHandler);
			break;
		case 3:
			// opportunity
			url = new Url("/mobile/opportunity/oneByGroup.action");
			// url, responseHandler, request and resultHandler were declared in the type 2 case.
			// The switch body is one scope, so later cases reuse those names and must assign them
			// before use.
			url.addParam("gid", notice.group.gid);
			responseHandler = new ResponseHandler<JsonOpportunityOne>(
					JsonOpportunityOne.class);
			request = new Request(url, responseHandler, UserPrefs.loadUser()
					.getToken(), 0);
			resultHandler = new OpportunityNoticeHandler(context, context);
			runAsyncRequest(context, request, resultHandler);
			break;
		case 0:
		case 1:
			intent = new Intent(context, GroupDetail.class);
			intent.putExtra("title", notice.group.name);
			// The gid string is parsed to a long here, so a non-numeric gid throws
			// NumberFormatException before the screen starts.
			intent.putExtra("group", Long.parseLong(notice.group.gid));
			intent.putExtra("fromPage", 9);
			intent.putExtra("type", notice.group.type);
			context.startActivity(intent);
			break;
		case 15:
			// agent
			url = new Url("/mobile/agent/oneByGroup.action");
			url.addParam("gid", notice.group.gid);
			responseHandler = new ResponseHandler<JsonAgentOne>(
					JsonAgentOne.class);
			request = new Request(url, responseHandler, UserPrefs.loadUser()
					.getToken(), 0);
			resultHandler = new AgentNoticeHandler(context, context);
			runAsyncRequest(context, request, resultHandler);
			break;
		case 16:
			//terminal
			url = new Url("/mobile/terminal/oneByGroup.action");
			url.addParam("gid", notice.group.gid);
			responseHandler = new ResponseHandler<JsonTerminalOne>(
					JsonTerminalOne.class);
			request = new Request(url, responseHandler, UserPrefs.loadUser()
					.getToken(), 0);
			resultHandler = new TerminalNoticeHandler(context, context);
			runAsyncRequest(context, request, resultHandler);
			break;
		case 9:
			// market
			url = new Url("/mobile/campaign/oneByGroup.action");
			url.addParam("gid", notice.group.gid);
			responseHandler = new ResponseHandler<JsonMarketOne>(
					JsonMarketOne.class);
			request = new Request(url, responseHandler, UserPrefs.loadUser()
					.getToken(), 0);
			resultHandler = new MarketNoticeHandler(context, context);
			runAsyncRequest(context, request, resultHandler);
			break;
		case 11:
			// order
			url = new Url("/mobile/order/oneByGroup.action");
			url.addParam("gid", notice.group.gid);
			responseHandler = new ResponseHandler<JsonOrderOne>(
					JsonOrderOne.class);
			request = new Request(url, responseHandler, UserPrefs.loadUser()
					.getToken(), 0);
			resultHandler = new OrderNoticeHandler(context, context);
			runAsyncRequest(context, request, resultHandler);
			break;
		case 13:
			url = new Url("/mobile/contact/oneByGroup.action");
			url.addParam("gid", notice.group.gid);
			responseHandler = new ResponseHandler<JsonContactOne>(
					JsonContactOne.class);
			request = new Request(url, responseHandler, UserPrefs.loadUser()
					.getToken(), 0);
			// Contact groups reuse ContactCallback, which opens the contact or reports it deleted.
			resultHandler = new ContactCallback(context, context);
			runAsyncRequest(context, request, resultHandler);
			break;
		}
	}
	
	/**
	 * Fetches the work report by its operate id; WorkReportNoticeHandler receives the result.
	 */
	private static void openWorkReport(Context context, JsonNotice notice) {
		Url url = new Url("/mobile/workreport/one_n.action");
		url.addNumberParam("reportId", notice.operate);
		ResponseHandler responseHandler = new ResponseHandler<JsonWorkReportOne>(
				JsonWorkReportOne.class);

		Request request = new Request(url, responseHandler, UserPrefs
				.loadUser().getToken(), 1);

		ResultHandler resultHandler = new WorkReportNoticeHandler(context, context);
		runAsyncRequest(context, request, resultHandler);
	}
	
	/**
	 * Second step for a work report: asks for the report's follow-up items as seen by the current
	 * user. WorkReportCallback then opens the detail screen with both the report passed in here
	 * and the fetched items.
	 */
	protected static void showWorkReportDetail(Context context, final JsonWorkReportOne workReportOne) {
		Url url = new Url("/mobile/workreport/detail.action");
		url.addParam("pageUserId", UserPrefs.loadUser().getUid());
		url.addNumberParam("reportId", workReportOne.report.id);
		ResponseHandler responseHandler = new ResponseHandler<JsonFollowUpItems>(
				JsonFollowUpItems.class);
		Request request = new Request(url, responseHandler, UserPrefs
				.loadUser().getToken(), 1);

		ResultHandler resultHandler = new WorkReportCallback(context, context, workReportOne);
		runAsyncRequest(context, request, resultHandler);
	}

	private static void openApproval(Context context, JsonNotice notice) {

		// Fetches the approval whose apply id is the notice's operate value; ApprovalCallback
		// opens it or shows a not-found toast.
		Url url = new Url("/mobile/approval-new/one.action");
		url.addNumberParam("applyId", notice.operate);
		ResponseHandler<JsonApprovalOne> responseHandler = new ResponseHandler<JsonApprovalOne>(
				JsonApprovalOne.class);
		Request request = new Request(url, responseHandler, UserPrefs
				.loadUser().getToken(), 1);

		ResultHandler resultHandler = new ApprovalCallback(context, context);
		runAsyncRequest(context, request, resultHandler);
	}

	private static void openFeed(Context context, JsonNotice notice) {
		Url url = new Url("/mobile/feed/detail.action");

		// The feed is looked up by both the notice's system code and its operate id.
		url.addNumberParam("system", notice.system);
		url.addNumberParam("itemId", notice.operate);
		ResponseHandler responseHandler = new ResponseHandler<JsonFeedOne>(
				JsonFeedOne.class);

		Request request = new Request(url, responseHandler, UserPrefs
				.loadUser().getToken(), 1);

		ResultHandler resultHandler = new FeedCallback(context, context);
		runAsyncRequest(context, request, resultHandler);

	}

	private static void openTask(Context context, JsonNotice notice) {
		// Only a positive operate value is treated as a task id; zero or a negative value shows
		// the cannot-view toast.
		if (notice.operate > 0) {
			Intent intent = new Intent(context, TaskDetail.class);
			intent.putExtra("taskId", notice.operate);
			context.startActivity(intent);
		} else {
			Toast notExistToast = LabelUtils
					.makeLabelToast(context, LabelUtils.getTemplateString(
							context, R.string.cannot_view_task),
							Toast.LENGTH_SHORT);
			notExistToast.show();
		}
	}

	/**
	 * Runs the request as a background IPC task on whichever async activity base the context is.
	 * Any other context, such as an application context, silently skips both the request and its
	 * handler.
	 */
	public static void runAsyncRequest(Context context, Request request,
			ResultHandler resultHandler) {
		if (context instanceof AsyncBaseActivity) {
			((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(
					request), resultHandler);
		} else if (context instanceof AsyncFragmentActivity) {
			((AsyncFragmentActivity) context).startAsync(-1,
					new IpcResultTask(request), resultHandler);
		}
	}
}
