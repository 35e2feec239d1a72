/*
 * Shows the drop-down filter under the title bar of PerformanceDashboardList when the title is
 * touched. The first touch builds the IosFilterLayout once and caches it in list.filterLayout;
 * later touches only make it visible again. Choices made in it are handled by FilterSelectHandler.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class FilterLayoutCallback implements OnTouchHoldListener
{
  final PerformanceDashboardList list;
  
  FilterLayoutCallback(PerformanceDashboardList paramPerformanceDashboardList)
  {
    this.list = paramPerformanceDashboardList;
  }
  
  @Override
  public void onHoldChanged(boolean paramBoolean) {}
  
  @Override
  public void onTouchDown()
  {
    // Built lazily on first touch, when titleLayout has been laid out and its height can be read;
    // a height of 0 here would leave the panel at the top.
    if (this.list.filterLayout == null)
    {
      this.list.filterLayout = ((IosFilterLayout)this.list.findViewById(R.id.ios_filter_layout));
      this.list.filterLayout.setArrowImage((ImageView)this.list.titleLayout.findViewById(R.id.title_image));
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.list.filterLayout.getLayoutParams();
      // The top margin and the offset both equal the title height, so the panel opens just below
      // the title.
      localLayoutParams.topMargin = this.list.titleLayout.getHeight();
      this.list.filterLayout.setLayoutParams(localLayoutParams);
      this.list.filterLayout.setOffset(localLayoutParams.topMargin);
      this.list.filterLayout.setItemListener(new FilterSelectHandler(this));
      // Three items, each followed by a divider. currentType marks the selection as it stood on
      // the first touch, since later touches skip this block.
      this.list.filterLayout.addSelectableTextItem(LabelUtils.getTemplateString(this.list, R.string.mall_chart), this.list.mallType, this.list.currentType);
      this.list.filterLayout.addDivider();
      this.list.filterLayout.addSelectableTextItem(LabelUtils.getTemplateString(this.list, R.string.performance_chart), this.list.performanceType, this.list.currentType);
      this.list.filterLayout.addDivider();
      this.list.filterLayout.addSelectableTextItem(LabelUtils.getTemplateString(this.list, R.string.maction_chart), this.list.actionType, this.list.currentType);
      this.list.filterLayout.addDivider();
    }
    this.list.filterLayout.setVisibility(View.VISIBLE);
  }
}
