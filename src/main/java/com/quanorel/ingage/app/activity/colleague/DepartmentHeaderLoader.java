package com.quanorel.ingage.app.activity.colleague;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.widget.ManualListView;

class DepartmentHeaderLoader implements ManualListView.OnRefreshListener {

    final ColleagueForSelect select;

    DepartmentHeaderLoader(ColleagueForSelect select) {
        this.select = select;
    }

    /**
     * This runs on each refresh. Each department flag inflates a header, and if both are set, two
     * headers are added and groupView ends at the second.
     */
    @Override
    public void onRefresh() {
        //带出部门信息
        if (select.getIntent().getBooleanExtra("performance_department", false)) {
            View v = View.inflate(select, R.layout.choose_depart, null);
            select.groupView = v.findViewById(R.id.choose_depart);
            ImageView iv = (ImageView) select.groupView.findViewById(R.id.colleague_icon);
            v.findViewById(R.id.bottom_line).setVisibility(View.GONE);

            TextView titleName = (TextView) v.findViewById(R.id.info_key);
            titleName.setText(LabelUtils
                    .getTemplateString(select, R.string.choose_department_title));
            // The header is groupView's parent, so the whole inflated row shows in the list.
            select.cursorList.getListView().addHeaderView((View) select.groupView.getParent());
        }
        if (select.getIntent().getBooleanExtra("performance_department_more", false)) {
            View v = View.inflate(select, R.layout.choose_depart, null);
            select.groupView = v.findViewById(R.id.choose_depart);
            ImageView iv = (ImageView) select.groupView.findViewById(R.id.colleague_icon);
            v.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            TextView titleName = (TextView) v.findViewById(R.id.info_key);
            titleName.setText(LabelUtils
                    .getTemplateString(select, R.string.choose_department_title));
            select.cursorList.getListView().addHeaderView((View) select.groupView.getParent());
        }
        // Colleagues load whether or not a header was added.
        select.loadColleagueIds(1);
    }
}
