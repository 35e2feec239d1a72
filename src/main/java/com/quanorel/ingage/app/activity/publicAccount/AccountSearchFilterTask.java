/*
 * Collects the current tab's account rows that match a keyword, then passes that subset to the UI
 * thread for display. The tab's full items list is only read, never changed.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

class AccountSearchFilterTask
  implements Runnable
{
  final AccountHighSeaPoolList list;
  final String keyword;

  AccountSearchFilterTask(AccountHighSeaPoolList list, String keyword)
  {
    this.list = list;
    this.keyword = keyword;
  }

  @Override
  public void run()
  {
    // Rows that are not accounts are left out of the result, even with an empty keyword.
    ArrayList filteredItems = new ArrayList();

    for (JsonElementTitle item : this.list.tabs.get(this.list.currentTab).items)
      if ((item instanceof JsonHighSeaAccount))
      {
        // An empty keyword keeps every account; otherwise PinyinUtil decides whether the title
        // matches.
        if ((TextUtils.isEmpty(this.keyword)) || (PinyinUtil.titleMatches(item, this.keyword)))
        {
          filteredItems.add(item);
        }
      }
    this.list.runOnUiThread(new AccountSearchResultRunnable(this, filteredItems));
  }
}
