/*
 * Builds a search Url from the choices on the ApprovalFilter screen and opens ApprovalList with
 * it. The tab picks the endpoint and how status is sent. Tabs 0 and 2 send the checked statuses as
 * a comma list. Tab 1 sends the id of the one chosen type option. Creators, category, date range
 * and the typed number are then added as optional parameters, and advSearch is always 1.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.ipc.tools.Url;

class ApprovalSearchClick implements View.OnClickListener {

  final ApprovalFilter filter;

  ApprovalSearchClick(ApprovalFilter filter) {
    this.filter = filter;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    Intent intent = new Intent(filter, ApprovalList.class);
    // Uids are joined with a trailing comma that is cut off below; uids 4 and 9 give "4,9," and
    // then "4,9". No creators leaves "", so no userIds parameter is sent.
    String userIds = "";
    if (filter.selectedCreators != null) {
      for (JsonUser user : filter.selectedCreators) {
        userIds += user.uid + ",";
      }
    }
    if (!TextUtils.isEmpty(userIds)) {
      userIds = userIds.substring(0, userIds.length() - 1);
    }
    String statusIds = "";
    if (filter.selectedStatuses != null) {
      for (JsonIdName status : filter.selectedStatuses) {
        // Only statuses flagged selected are counted, while every listed creator is counted.
        if (status.selected) statusIds += status.id + ",";
      }
    }

    if (!TextUtils.isEmpty(statusIds)) {
      statusIds = statusIds.substring(0, statusIds.length() - 1);
    }
    // If the tab is not 0, 1 or 2, no case matches and this empty-path Url is sent, still carrying
    // the shared parameters below.
    Url url = new Url("");
    switch (filter.tab) {
    case 0:
      url = new Url("/mobile/approval-new/applications.action");
      if (!TextUtils.isEmpty(statusIds)) {
        url.addStringParam("approvalStatus", statusIds);
      }
      break;
    case 1:
      url = new Url("/mobile/approval-new/approvals.action");
      // A negative index means no type was chosen; otherwise the index picks an entry from
      // typeOptions.
      if (filter.selectedTypeIndex >= 0) {
        url.addParam("approvalStatus", filter.typeOptions.get(filter.selectedTypeIndex).id);
      }
      break;
    case 2:
      url = new Url("/mobile/approval-new/subordinates.action");
      if (!TextUtils.isEmpty(statusIds)) {
        url.addStringParam("approvalStatus", statusIds);
      }
      break;
    }
    if (!TextUtils.isEmpty(userIds)) {
      url.addStringParam("userIds", userIds);
    }
    url.addParam("advSearch", 1);
    // A null category, or an id of 0 or less, adds nothing.
    if (filter.selectedCategory != null && filter.selectedCategory.id > 0) {
      url.addParam("flowCategoryId", filter.selectedCategory.id);
    }
    // The dates are epoch millis written by the date listeners; 0 or less means unset.
    if (filter.startDate > 0) {
      url.addParam("startTime", filter.startDate);
    }
    if (filter.endDate > 0) {
      url.addParam("endTime", filter.endDate);
    }

    // The number field is nested: edit_now sits inside the approval_number container.
    TextView oddInput = (TextView) filter.findViewById(R.id.approval_number).findViewById(R.id.edit_now);
    String oddNumber = oddInput.getText().toString().trim();
    if (!TextUtils.isEmpty(oddNumber)) {
      url.addStringParam("oddNumber", oddNumber);
    }

    intent.putExtra("search_url", url);
    intent.putExtra("tab", filter.tab);
    filter.startActivity(intent);
  }
}
