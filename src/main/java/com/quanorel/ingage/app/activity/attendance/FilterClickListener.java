/*
 * Opens the attendance scope filter on the statistics screen. It first closes the time panel, the
 * sift layout and the type panel if they are open, so only the filter is shown. The
 * IosFilterLayout is built the first time only: it is placed under the title bar and given two
 * selectable items, "my records" (id 0) and "all records" (id 1), with statistics.recordMode as
 * the current choice. Picks go to AttendanceScopeListener.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;

class FilterClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;
    final ImageView anchorView;

  FilterClickListener(AttendanceStatistics statistics, ImageView anchorView) {
      this.statistics = statistics;
      this.anchorView = anchorView;
  }

  @Override
  public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
    // The time and type panels count as open only when their shared container timeAndTypeLayout is
    // visible too.
    if (statistics.activityTimeLayout.getVisibility() == View.VISIBLE
        && statistics.timeAndTypeLayout.getVisibility() == View.VISIBLE) {
      statistics.hideTimePanel();
    }
      if (statistics.siftLayout.getVisibility() == View.VISIBLE) {
          statistics.siftLayout.setVisibility(View.GONE);
      }
    if (statistics.typeScroll.getVisibility() == View.VISIBLE
        && statistics.timeAndTypeLayout.getVisibility() == View.VISIBLE) {
      statistics.hideTypePanel();
    }

    // A null filterLayout means it has not been set up yet. Later clicks only show it again, so
    // items are never added twice.
    if (statistics.filterLayout == null) {
        statistics.filterLayout = (IosFilterLayout) statistics.findViewById(R.id.ios_filter_layout);
        statistics.filterLayout.setArrowImage(anchorView);
        statistics.filterLayout.clearItems();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statistics.filterLayout.getLayoutParams();
        // The top margin equals the title bar's current height, so the filter opens just below the
        // title. The same value is passed as the layout's offset.
        params.topMargin = statistics.titleLayout.getHeight();
        statistics.filterLayout.setLayoutParams(params);
        statistics.filterLayout.setOffset(params.topMargin);
        statistics.filterLayout.setItemListener(new AttendanceScopeListener(this));
        // recordMode is passed as the selected id, so whichever of 0 or 1 matches it is marked as
        // chosen.
        statistics.filterLayout.addSelectableTextItem(
                LabelUtils.getTemplateString(statistics, R.string.my_attendace_records), 0l, statistics.recordMode);
        statistics.filterLayout.addDivider();
        statistics.filterLayout.addSelectableTextItem(
        		LabelUtils.getTemplateString(statistics, R.string.all_attendace_records), 1l, statistics.recordMode);
    }

      statistics.filterLayout.setVisibility(View.VISIBLE);
  }
 }
