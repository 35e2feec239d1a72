/*
 * Builds rows of user avatar icons inside this LinearLayout, and each icon loads its picture
 * through an ImageLoader using the logged-in user's token. All three populate methods follow one
 * pattern: remember the list in users, clear the children, and size icons from dimension
 * resources. They then append icons to a horizontal row and open a new row once that row holds the
 * computed column count. The horizontal padding captured by setPadding narrows only the width used
 * by populateGrid. The host Context must be an Activity, since every populate method casts it to
 * one to read the display width.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;

import java.util.ArrayList;

public class LayoutUsers extends LinearLayout
{

	/**
	 * Holds the list last passed to a populate method, not a copy; populateIfChanged compares
	 * against it to decide whether to rebuild.
	 */
	ArrayList<JsonUser> users = new ArrayList<JsonUser>();

	public LayoutUsers(Context context)
	{
		super(context);
	}

	public LayoutUsers(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

	}

	public LayoutUsers(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ArrayList<JsonUser> getUsers()
	{
		return users;
	}

	// left, top, right, bottom; horizontal padding is only used to size the grid
	private int[] padding = new int[]
	{0, 0, 0, 0};

	@Override
	public void setPadding(int left, int top, int right, int bottom)
	{
		padding = new int[]
		{0, 0, 0, 0};
		padding[0] = left;
		padding[1] = top;
		padding[2] = right;
		padding[3] = bottom;
		// Left and right are zeroed on the real view so rows start at its edges, while the values
		// stay in padding.
		super.setPadding(0, top, 0, bottom);
	}

	public void populateGrid(ArrayList<JsonUser> users, ImageLoader adapter)
	{
		this.users = users;
		removeAllViews();
		Activity activity = (Activity) getContext();
		int margin = this.getResources().getDimensionPixelSize(R.dimen.dp_5);

		// Usable width is the display width less two dp_15 gutters and the stored horizontal
		// padding. For example, 1080 px at density 3 with no padding gives 1080 - 90 = 990, and
		// with 120 px icons col = 990 / 120 = 8 icons per row.
		int screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth() - activity.getResources().getDimensionPixelSize(R.dimen.dp_15)
				* 2 - padding[0] - padding[2];
		int uw = activity.getResources().getDimensionPixelSize(R.dimen.dp_40);
		int uh = activity.getResources().getDimensionPixelSize(R.dimen.dp_40);
		// If the width is under one icon, col is 0: the first row stays empty and every icon opens
		// a row of its own.
		int col = screenWidth / uw;
		LinearLayout hor = new LinearLayout(activity);
		this.addView(hor);
		hor.setOrientation(LinearLayout.HORIZONTAL);
		this.setOrientation(VERTICAL);
		// users must not be null; an empty list leaves one empty row attached.
		for (JsonUser user : users)
		{
			ImageView userView = (ImageView) View.inflate(activity,
					R.layout.layout_user, null);

			LayoutParams params = new LayoutParams(uw, uh);
			params.setMargins(0, 0, 0, 0);
			userView.setLayoutParams(params);
			ImageRequest request = new ImageRequest(0,
					user.icon, UserPrefs.loadUser().getToken());
			userView.setOnClickListener(new ProfileClickListenerA(this, user));
			// Spacing comes from padding inside the fixed uw by uh box, so the visible picture
			// shrinks by 2*margin on the right and bottom rather than the cell growing.
			userView.setPadding(0, 0, margin * 2, margin * 2);
			// The request is attached as the tag before the view is submitted, so the loader
			// receives a view that already carries its request.
			userView.setTag(request);
			adapter.submitLoad(userView);

			// A full row is never appended to; the icon starts a fresh row instead, so every row
			// except the last holds exactly col icons.
			if (hor.getChildCount() < col)
			{
				hor.addView(userView);
			}
			else
			{
				hor = new LinearLayout(activity);
				hor.setOrientation(LinearLayout.HORIZONTAL);
				hor.addView(userView);
				this.addView(hor);
			}

		}
	}

	/**
	 * Same row logic as populateGrid, but with smaller icons, left and bottom icon padding, and a
	 * fixed dp_60 width allowance that ignores the stored padding. Clicks go to
	 * ProfileClickListenerB.
	 */
	public void populateCompact(ArrayList<JsonUser> users, ImageLoader adapter)
	{
		this.users = users;
		removeAllViews();
		Activity activity = (Activity) getContext();
		int margin = this.getResources().getDimensionPixelSize(R.dimen.dp_7);
		int padding = this.getResources().getDimensionPixelSize(R.dimen.dp_1);

		int screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth() - activity.getResources().getDimensionPixelSize(R.dimen.dp_60);
		int uw = activity.getResources().getDimensionPixelSize(R.dimen.dp_36);
		int uh = activity.getResources().getDimensionPixelSize(R.dimen.dp_36);
		int col = screenWidth / uw;
		LinearLayout hor = new LinearLayout(activity);
		this.addView(hor);
		hor.setOrientation(LinearLayout.HORIZONTAL);
		this.setOrientation(VERTICAL);
		for (JsonUser user : users)
		{
			ImageView userView = (ImageView) View.inflate(activity,
					R.layout.layout_user, null);

			LayoutParams params = new LayoutParams(uw, uh);
			params.setMargins(0, 0, 0, 0);
			userView.setLayoutParams(params);
			ImageRequest request = new ImageRequest(0,
					user.icon, UserPrefs.loadUser().getToken());
			userView.setOnClickListener(new ProfileClickListenerB(this, user));
			userView.setPadding(margin, 0, 0, margin);
			userView.setTag(request);
			adapter.submitLoad(userView);

			if (hor.getChildCount() < col)
			{
				hor.addView(userView);
			}
			else
			{
				hor = new LinearLayout(activity);
				hor.setOrientation(LinearLayout.HORIZONTAL);
				hor.addView(userView);
				this.addView(hor);
			}

		}
	}

	public void populateIfChanged(ArrayList<JsonUser> users, ImageLoader adapter)
	{
		// When MessageIcons.sameUsers reports the new list matches the current one, nothing is
		// rebuilt and users is not replaced.
		if (!MessageIcons.sameUsers(users, this.users))
		{
			removeAllViews();
			this.users = users;
			Activity activity = (Activity) getContext();
			int margin = this.getResources().getDimensionPixelSize(R.dimen.dp_7);
			int padding = this.getResources().getDimensionPixelSize(R.dimen.dp_1);

			int screenWidth = activity.getWindowManager().getDefaultDisplay()
					.getWidth() - activity.getResources().getDimensionPixelSize(R.dimen.dp_60);
			int uw = activity.getResources().getDimensionPixelSize(R.dimen.dp_45);
			int uh = activity.getResources().getDimensionPixelSize(R.dimen.dp_45);
			int col = screenWidth / uw;
			LinearLayout hor = new LinearLayout(activity);
			this.addView(hor);
			hor.setOrientation(LinearLayout.HORIZONTAL);
			// The container itself is horizontal here, and rows only split after 100 icons.
			this.setOrientation(HORIZONTAL);
			for (JsonUser user : users)
			{
				LinearLayout userView = (LinearLayout) View.inflate(activity, R.layout.layout_member_icon, null);
				// Owners get the permission badge shown; every other user has it removed from
				// layout.
				if (user.isOwner)
				{
					userView.findViewById(R.id.permission_icon).setVisibility(View.VISIBLE);
				}
				else
				{
					userView.findViewById(R.id.permission_icon).setVisibility(View.GONE);
				}


				LayoutParams params = new LayoutParams(uw, uh);

				// Spacing here is a right margin on the wrapper, and the image request goes to the
				// inner user_icon view rather than the wrapper.
				params.setMargins(0, 0, margin, 0);
				userView.setLayoutParams(params);
				ImageRequest request = new ImageRequest(0, user.icon, UserPrefs.loadUser().getToken());
				userView.setPadding(0, 0, 0, 0);
				userView.findViewById(R.id.user_icon).setTag(request);
				adapter.submitLoad(userView.findViewById(R.id.user_icon));

				if (hor.getChildCount() < 100)
				{
					hor.addView(userView);
				}
				else
				{
					hor = new LinearLayout(activity);
					hor.setOrientation(LinearLayout.HORIZONTAL);
					hor.addView(userView);
					this.addView(hor);
				}

			}
		}
	}

}
