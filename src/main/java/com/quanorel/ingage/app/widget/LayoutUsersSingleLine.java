/*
 * Shows as many user avatars as fit on one row beside fixed-width neighbouring parts, and toggles
 * a spot marker in a view the caller supplies. populateSingleLine stores the list and rebuilds the
 * single row. It starts an image load for every user with the logged-in user's token. The host
 * Context must be an Activity for the display width lookup.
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

public class LayoutUsersSingleLine extends LinearLayout {

    ArrayList<JsonUser> users = new ArrayList<JsonUser>();

    public LayoutUsersSingleLine(Context context) {
        super(context);
    }

    public LayoutUsersSingleLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public LayoutUsersSingleLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrayList<JsonUser> getUsers() {
        return users;
    }

    public void populateSingleLine(ArrayList<JsonUser> users, ImageLoader adapter, View partView) {
        // A null list is treated as empty, so getUsers then returns an empty list rather than
        // null.
        if (users == null) {
            users = new ArrayList<JsonUser>();
        }
        this.users = users;
        removeAllViews();
        Activity activity = (Activity) getContext();
        int partWidth = activity.getResources().getDimensionPixelSize(R.dimen.dp_100);
        int partDivideLine = activity.getResources().getDimensionPixelSize(R.dimen.dp_7);
        int partAdd = activity.getResources().getDimensionPixelSize(R.dimen.dp_10);
        int partQuestion = activity.getResources().getDimensionPixelSize(R.dimen.dp_24);

        // Applied on all four sides of each icon, inside its fixed dp_40 box.
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_5);

        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth()
                - activity.getResources().getDimensionPixelSize(R.dimen.dp_15) * 2;
        int uw = activity.getResources().getDimensionPixelSize(R.dimen.dp_40);
        int uh = activity.getResources().getDimensionPixelSize(R.dimen.dp_40);
        // Columns are the width left after two dp_15 gutters and the dp_100, dp_7, dp_10 and dp_24
        // parts, divided by the icon width. At 1080 px and density 3 this is 1080 - 90 - (300 + 21
        // + 30 + 72) = 567, and 567 / 120 = 4 icons.
        int col = (screenWidth - partWidth - partDivideLine - partAdd - partQuestion) / uw;
        LinearLayout hor = new LinearLayout(activity);
        this.addView(hor);
        hor.setOrientation(LinearLayout.HORIZONTAL);
        this.setOrientation(VERTICAL);
        // Only the first row is ever attached, so users past col are inflated and given a load but
        // never added. Once one user overflows, every later one does too. The last pass therefore
        // leaves spot VISIBLE exactly when users outnumber col, and GONE otherwise. An empty list
        // leaves spot untouched; a non-empty one needs partView to contain R.id.spot.
        for (JsonUser user : users) {
            ImageView userView = (ImageView) View.inflate(activity, R.layout.layout_user, null);

            LayoutParams params = new LayoutParams(uw, uh);
            params.setMargins(0, 0, 0, 0);
            userView.setLayoutParams(params);
            ImageRequest request = new ImageRequest(0, user.icon, UserPrefs.loadUser().getToken());
            userView.setPadding(padding, padding, padding, padding);
            userView.setTag(request);
            adapter.submitLoad(userView);

            // only one line is shown; the "spot" marker signals that users were left out
            if (hor.getChildCount() < col) {
                hor.addView(userView);

                partView.findViewById(R.id.spot).setVisibility(View.GONE);
            } else {
                partView.findViewById(R.id.spot).setVisibility(View.VISIBLE);
            }

        }
    }

}
