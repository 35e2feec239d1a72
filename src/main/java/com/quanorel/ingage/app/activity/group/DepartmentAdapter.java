/*
 * Department list adapter for the group screen. It keeps a reference to GroupDetail and labels its
 * list with the department string resource; every other behaviour comes from
 * DepartmentListAdapter.
 */
package com.quanorel.ingage.app.activity.group;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.DepartmentListAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;

import java.util.ArrayList;

class DepartmentAdapter extends DepartmentListAdapter{

    final GroupDetail group;

    DepartmentAdapter(final GroupDetail group, final Context context, final int layoutId,
                      final ArrayList<?> items, User user, int mode) {
        super(context, layoutId, items, user, mode);
        this.group = group;
    }
   
    

    @Override
    public String getListName() {
        return LabelUtils.getLabelFromApp(R.string.department);
    }
}
