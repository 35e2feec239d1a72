/*
 * Opens ColleagueSelect from ApprovalFilter to pick approval creators. It uses
 * startActivityForResult with request code 7, the code the filter's result handling must match. On
 * tab 2 the picker is limited to subordinates, and the current user from UserPrefs is passed in
 * shouldNotSelectUsers so that user cannot be picked.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class CreatorSelectClick implements View.OnClickListener {

  final ApprovalFilter filter;

  CreatorSelectClick(ApprovalFilter filter) {
    this.filter = filter;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    Intent intent = new Intent(filter, ColleagueSelect.class);
    // belongId is a fixed entity key taken from EntityHelper.
    intent.putExtra("belongId", EntityHelper.EntityKeys.objectIdThirteen);
    if (filter.tab == 2) {
      intent.putExtra("select_sub_user", true);
      // The current user is passed as not selectable among the subordinates.
      JsonColleague jsonColleague = new JsonColleague();
      // The stored user supplies the uid, name and icon for the excluded entry.
      User user = UserPrefs.loadUser();
      jsonColleague.uid = user.getUid();
      jsonColleague.name = user.getName();
      jsonColleague.icon = user.getIcon();

      ArrayList<JsonColleague> selected = new ArrayList<JsonColleague>();
      selected.add(jsonColleague);
      if (selected != null) {
        selected.addAll(selected);
      }
      if (!selected.isEmpty()) {
        intent.putExtra("shouldNotSelectUsers", selected);
      }
    }
    intent.putExtra("list_type", 2);
    // The title comes from a template string, filled in with the filter activity as context.
    intent.putExtra("title",
        LabelUtils.getTemplateString(filter, R.string.choose_approval_creator));
    filter.startActivityForResult(intent, 7);
  }
}
