/*
 * Receives a page of feeds for EntityShow's list and merges it into entityShow.items. Page 1 is a
 * refresh: it counts feeds newer than the old first item to show a short-lived hint, then replaces
 * the list, while later pages append. The day boundary between the old last feed and the new first
 * one sets the header and tail flags, and hasMore sets the adapter state. A handled error steps
 * the page counter back by one.
 */
package com.quanorel.ingage.app.activity.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Calendar;

class FeedsLoadCallback extends ResultHandler
{
	final EntityShow entityShow;
	final boolean showNewFeedsHint;

	FeedsLoadCallback(EntityShow entityShow_, Context context_, boolean showNewFeedsHint_)
	{
		super(context_);
		entityShow = entityShow_;
		showNewFeedsHint = showNewFeedsHint_;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onSuccess(JsonElement resultObj)
	{
		// 动态列表刷新、加载成功
		entityShow.listView.onRefreshComplete();

		final JsonFeeds feeds = (JsonFeeds) resultObj;
		// An empty result counts as no data only on page 1; on later pages it still runs the
		// append path so that hasMore can update the adapter state.
		if(!feeds.feedItems.isEmpty() || entityShow.page != 1)
		{
			if(entityShow.page == 1)
			{
				// 刷新成功，如果刷新前已有数据，则显示新feeds提示
				if(!entityShow.items.isEmpty())
				{
					// Ids greater than the previous first id count as new, so with a previous
					// first id of 100 and new ids 103, 101, 100, newCount is 2.
					long lastFeedId = entityShow.items.get(0).id;
					int newCount = 0;
					for(JsonFeedItem feed : feeds.feedItems)
					{
						if(lastFeedId < feed.id)
						{
							++newCount;
						}
					}

					if(newCount > 0 && showNewFeedsHint)
					{
						TextView newFeedsHint = (TextView) entityShow.findViewById(R.id.new_feeds);

						String toast = LabelUtils.getTemplateString(entityShow, R.string.object_new_feeds);
						// The template's N is replaced by the count, shown as 99+ from 99 upward,
						// so 120 shows as 99+ and 98 shows as 98.
						toast = toast.replace("N", newCount >= 99 ? "99+" : ("" + newCount));
						newFeedsHint.setText(toast);

						newFeedsHint.setVisibility(View.VISIBLE);
						// After two seconds the timer hides the hint again by way of the UI
						// thread.
						new Handler().postDelayed(new NewFeedsHintTimer(this, newFeedsHint), 2000);
					}
				}

				entityShow.items.clear();
			}

			if(entityShow.page == 1)
			{
				entityShow.adapter.getItems().clear();
			}

			entityShow.listView.setVisibility(View.VISIBLE);

			// 处理跨天的feeds项
			if(!(entityShow.items.isEmpty() || feeds.feedItems.isEmpty()))
			{
				JsonFeedItem newFirst = feeds.feedItems.get(0);
				JsonFeedItem oldLast = entityShow.items.get(entityShow.items.size() - 1);

				Calendar oldCal = Calendar.getInstance();
				oldCal.setTimeInMillis(oldLast.date);
				Calendar newCal = Calendar.getInstance();
				newCal.setTimeInMillis(newFirst.date);

				// Compares the calendar day in the device's default time zone; 23:50 on one day
				// and 00:10 on the next differ in DAY_OF_MONTH, so the new first feed starts its
				// own day group.
				if(!(oldCal.get(Calendar.YEAR) == newCal.get(Calendar.YEAR) && oldCal.get(Calendar.MONTH) == newCal.get(Calendar.MONTH) && oldCal
						.get(Calendar.DAY_OF_MONTH) == newCal.get(Calendar.DAY_OF_MONTH)))
				{
					// 旧数据最后一天与新数据第一天不同
					newFirst.isHeader = true;
					entityShow.items.get(entityShow.items.size() - 1).isTail = true;
				}
				else
				{
					// 日期相同，需合并之
					newFirst.isHeader = false;
					entityShow.items.get(entityShow.items.size() - 1).isTail = false;
				}
			}

			entityShow.items.addAll(feeds.feedItems);

			if(!feeds.hasMore)
			{
				// 已无更多了
				entityShow.adapter.setState(2);
			}
			else
			{
				entityShow.adapter.setState(0);
			}

			if(entityShow.page == 1)
			{
				if(!entityShow.items.isEmpty())
				{
					entityShow.listView.smoothScrollToPosition(0);
				}
			}
		}
		else
		{
			entityShow.items.clear();
			entityShow.adapter.getItems().clear();
			entityShow.adapter.setState(3);
			if(resultObj.errorType == 3)
			{
				entityShow.adapter.setState(4);
			}
		}
	}

	@Override
	protected void onErrorHandled()
	{
		entityShow.listView.onRefreshComplete();
		entityShow.adapter.setState(4);
		// Steps the page back by one, so after a failed load of page 3 the counter is 2 again.
		--entityShow.page;
	}
}
