package com.quanorel.ingage.app.FMCG.activity.profile;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.notice.AtMeFragment;

import java.util.ArrayList;

/**
 * Feed adapter of the FMCG profile; in the empty state (3) its footer fills the screen below a
 * dp_350 band.
 */
class FmcgProfileAdapter extends FeedAdapter {
	final FmcgProfileHome home;

	FmcgProfileAdapter(FmcgProfileHome home, Context context, int layout, ArrayList items, AtMeFragment atMeFragment) {
		super(context, layout, items, atMeFragment);
		this.home = home;
	}

	@Override
	public int computeFooterHeight() {
		if (home.feedAdapter.getState() == 3) {
			try {
				return home.getWindowManager().getDefaultDisplay().getHeight() - home.getResources().getDimensionPixelSize(R.dimen.dp_350);
			} catch (Exception e) {
			}
		}
		return 0;
	}
}
