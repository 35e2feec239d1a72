package com.quanorel.ingage.app.activity.colleague;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.widget.ManualListView;

/**
 * Although it is a refresh listener, it adds a choose-department header when the intent asks for
 * one, then loads colleagues.
 */
class PerformanceDepartmentHeaderLoader implements ManualListView.OnRefreshListener {


    private ColleagueSelect ne;


    PerformanceDepartmentHeaderLoader(ColleagueSelect colleagueSelect) {
        this.ne = colleagueSelect;
    }


    @Override
    public void onRefresh() {
        if (ne.getIntent().getBooleanExtra("performance_department", false)) {
            View header = View.inflate(ne, R.layout.choose_depart, null);
            ne.companyDepartView = (View) header.findViewById(R.id.choose_depart);
            ImageView colleague_icon = (ImageView) ne.companyDepartView
                    .findViewById(R.id.colleague_icon);

            header.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            TextView textView = (TextView) header.findViewById(R.id.info_key);
            textView.setText(LabelUtils.getTemplateString(ne, R.string.choose_department_title));
            // On the profile home page the header is inflated and hidden but never added to the
            // list.
            if (ne.isProfileHomePage) {
                header.setVisibility(View.GONE);
            } else {
                header.setVisibility(View.VISIBLE);
                // The view added is the parent of choose_depart, which keeps companyDepartView
                // inside the header.
                ne.cursorList.getListView().addHeaderView(
                        (View) ne.companyDepartView.getParent());
            }
        }

        // This is checked separately. If both extras are set, two headers are added and
        // companyDepartView points at the second.
        if (ne.getIntent().getBooleanExtra("performance_department_more", false)) {
            View header = View.inflate(ne, R.layout.choose_depart, null);
            ne.companyDepartView = (View) header.findViewById(R.id.choose_depart);
            ImageView colleague_icon = (ImageView) ne.companyDepartView
                    .findViewById(R.id.colleague_icon);
            header.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            TextView textView = (TextView) header.findViewById(R.id.info_key);
            textView.setText(LabelUtils.getTemplateString(ne, R.string.choose_department_title));
            ne.cursorList.getListView().addHeaderView((View) ne.companyDepartView.getParent());
        }
        // Colleagues load on every call, whether or not a header was added.
        ne.loadColleagues(1);
    }
}
