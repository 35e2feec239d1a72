/*
 * Lists the contact roles passed as the parcelable "roles" extra, one inflated row per role, and
 * marks the row whose role value equals the "roles_selected" id. Each row gets a
 * ChooseRolesItemClick carrying its index, and the header back button uses ChooseRolesCloseClick.
 */
package com.quanorel.ingage.app.activity.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonContactRoles;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoles extends BaseActivity {
    List<JsonContactRoles> roles = new ArrayList<JsonContactRoles>();
    /**
     * Stays 0 when the intent has no "roles_selected" extra, because the field's own value is
     * passed as the fallback.
     */
    long selectedRoleId;
    /**
     * Holds only the last inflated row once onCreate ends, since each loop pass overwrites it.
     */
    View roleItemView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_roles);
        View header = findViewById(R.id.new_header);
        ((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.add_the_role));
        header.findViewById(R.id.back).setOnClickListener(new ChooseRolesCloseClick(this));
        roles = getIntent().getParcelableArrayListExtra("roles");
        selectedRoleId = getIntent().getLongExtra("roles_selected", selectedRoleId);
        LinearLayout content = (LinearLayout) findViewById(R.id.content);
        // 动态添加角色类别
        if (roles != null && !roles.isEmpty()) {
            for (int i = 0; i < roles.size(); i++) {
                roleItemView = View.inflate(this, R.layout.modify_step_item, null);
                TextView name = (TextView) roleItemView.findViewById(R.id.text);
                roleItemView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                name.setText(roles.get(i).getName());
                content.addView(roleItemView);
                roleItemView.setOnClickListener(new ChooseRolesItemClick(this, i));
            }
        }

        // Treating child i as role i assumes content holds exactly the role rows in roles order.
        // Several roles with the same value would all be marked.
        for (int i = 0; roles != null && i < roles.size(); i++) {
            if (Long.valueOf(roles.get(i).getValue()).longValue() == selectedRoleId) {
                content.getChildAt(i).findViewById(R.id.selected).setVisibility(View.VISIBLE);
            }
        }
    }

}
