package com.quanorel.ingage.app.activity.profile;

import android.content.Context;
import android.view.Display;

import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.notice.AtMeFragment;

import java.util.ArrayList;

class ProfileHomeAdapter extends FeedAdapter {
	
	ProfileHomePage page;

	ProfileHomeAdapter(ProfileHomePage profileHomePage,Context context, int cacheFileName,
			ArrayList jsonListClass, AtMeFragment atMeFragment) {
		super(context, cacheFileName, jsonListClass, atMeFragment);
		page=profileHomePage;
	}
	
	@Override
	public int computeFooterHeight(){
		// In state 3 the empty view fills the screen minus R.dimen.dp_350. For example, a 1920 px
		// display with that dimension at 1050 px gives 870. Any other state takes the parent's
		// height; an exception here yields 0.
		if (page.feedAdapter.getState() == 3) {
			try {
				Display display = page.getWindowManager().getDefaultDisplay();
				int height = display.getHeight();
				int marginSpace=page.getResources().getDimensionPixelSize(R.dimen.dp_350);
				return height - marginSpace;
			} catch (Exception e) {
			}
		} else {
			return super.computeFooterHeight();
		}
		return 0;
	}

}
