/*
 * Reacts to a choice in the filter. It records the chosen type in currentType, sets the title text
 * to the matching chart label and reloads with a request code from 0 to 3.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;

class FilterSelectHandler implements IosFilterLayout.OnItemSelectListener
{
  final FilterLayoutCallback parent;
  
  FilterSelectHandler(FilterLayoutCallback paramFilterLayoutCallback)
  {
    this.parent = paramFilterLayoutCallback;
  }
  
  @Override
  public void onItemSelected(long paramLong)
  {
    // currentType is set before the checks, so an id that matches none of the four types still
    // replaces it while nothing reloads.
    this.parent.list.currentType = paramLong;
    // Checked in the order mall, performance, action, client; if two type fields share a value,
    // the earlier branch wins. Only the mall branch also notifies allAdapter.
    if (this.parent.list.currentType == this.parent.list.mallType)
    {
      ((TextView)this.parent.list.titleLayout.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this.parent.list, R.string.mall_chart));
      this.parent.list.loadData(0L);
      this.parent.list.allAdapter.notifyDataSetChanged();
      return;
    }
    if (this.parent.list.currentType == this.parent.list.performanceType)
    {
      ((TextView)this.parent.list.titleLayout.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this.parent.list, R.string.performance_chart));
      this.parent.list.loadData(1L);
      return;
    }
    if (this.parent.list.currentType == this.parent.list.actionType)
    {
      ((TextView)this.parent.list.titleLayout.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this.parent.list, R.string.maction_chart));
      this.parent.list.loadData(2L);
      return;
    }
    // FilterLayoutCallback adds only mall, performance and action items, so this branch runs only
    // when another caller passes clientType.
    if (this.parent.list.currentType == this.parent.list.clientType)
    {
      ((TextView)this.parent.list.titleLayout.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this.parent.list, R.string.mclient_analyze_chart));
      this.parent.list.loadData(3L);
    }
  }
}
