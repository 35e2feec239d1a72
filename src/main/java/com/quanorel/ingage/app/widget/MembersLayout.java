/*
 * Displays a group's members as avatar cells in a four-column GridLayout inside a height-limited
 * ScrollView, with delete and add action cells in front. It slides that panel in or out when
 * visibility changes. showMembers must run first: it finds the scrollView and gridLayout children,
 * computes cell and panel sizes from the screen width, and fills the grid. clearMembers and both
 * animations depend on what it sets. Clicks are handed to separate listener classes that receive
 * this layout, and setVisibility uses the shown flag so hiding plays an animation before the view
 * goes away.
 */
package com.quanorel.ingage.app.widget;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;

import java.util.ArrayList;

/**
 * 群成员列表
 */
public class MembersLayout extends RelativeLayout {

    ScrollView scrollView;
    GridLayout gridLayout;
    /**
     * Delete badges of every member except the owner, or of all members when no owner is given;
     * each is created GONE.
     */
    ArrayList<ImageView> deleteIcons;
    /**
     * Picture views of every member cell in users order, not including the action cells.
     */
    ArrayList<ImageView> pictureViews;
    int screenWidth;
    int spacing;
    /**
     * Divisor for the cell width; the GridLayout's own column count is not set here.
     */
    final int columnCount = 4;
    int itemWidth;
    int pictureSize;
    int pictureHeight;
    /**
     * Matches the 350 ms literal used in both animation methods.
     */
    final int animDuration = 350;
    /**
     * Distance the panel slides, equal to the ScrollView height set in showMembers.
     */
    int scrollHeight;
    /**
     * True from a VISIBLE call until the next non-VISIBLE one; decides whether hiding is animated.
     */
    boolean shown;
    boolean dirty = false;
    MembersLayoutListener listener;
    /**
     * Built on the first showMembers call and reused by later ones.
     */
    private ImageLoader adapter;

    public MembersLayout(Context context) {
        super(context);
        deleteIcons = new ArrayList<ImageView>();
        pictureViews = new ArrayList<ImageView>();
    }

    public MembersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcons = new ArrayList<ImageView>();
        pictureViews = new ArrayList<ImageView>();
    }

    public MembersLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        deleteIcons = new ArrayList<ImageView>();
        pictureViews = new ArrayList<ImageView>();
    }

    public void setListener(MembersLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Needs showMembers to have run, since gridLayout is looked up there.
     */
    public void clearMembers() {
        gridLayout.removeAllViews();
        deleteIcons.clear();
        pictureViews.clear();
    }

    public void showMembers(Context context, ArrayList<JsonUser> users, JsonUser owner, boolean hasAction) {
        if (adapter == null) {
            adapter = new RoundedImageBinder();
            // Two loader threads, running UriImageLoader as the load task.
            adapter.setThreadCount(2);
            adapter.setTask(new UriImageLoader());
        }
        dirty = false;
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        Resources resources = this.getResources();
        spacing = resources.getDimensionPixelSize(R.dimen.dp_10);
        int nameHeight = resources.getDimensionPixelSize(R.dimen.dp_55);
        int deleteIconPadding = resources.getDimensionPixelSize(R.dimen.dp_25);

        // Each of four columns gets an equal share of the width minus outer spacing, less two
        // spacings. At 1080 px with 30 px spacing: (1080 - 60) / 4 - 60 = 195.
        itemWidth = (screenWidth - spacing * 2) / columnCount - spacing * 2;
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        gridLayout = (GridLayout) findViewById(R.id.gridLayout);
        clearMembers();

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) scrollView.getLayoutParams();
        // Tall enough for two cells of pictureSize + nameHeight plus two spacings. With itemWidth
        // 195, spacing 30 and nameHeight 165: 180 + 330 + 390 = 900 px.
        scrollHeight = spacing * 6 + nameHeight * 2 + itemWidth * 2;
        layoutParams.height = scrollHeight;
        scrollView.setLayoutParams(layoutParams);

        // Must be computed before addActionItem, which sizes the action cells from these fields.
        // For example, pictureSize = 195 + 60 = 255 and pictureHeight = 255 + 75 = 330, adding
        // deleteIconPadding of extra height.
        pictureSize = itemWidth + spacing * 2;
        pictureHeight = itemWidth + spacing * 2 + deleteIconPadding;

        // Action cells come first in the grid: the delete toggle only when hasAction, then the add
        // cell in every case.
        if (hasAction) {
            addActionItem(context, true, nameHeight, users, gridLayout);
        }
        addActionItem(context, false, nameHeight, users, gridLayout);

        // users must not be null.
        for (JsonUser user : users) {
            // layout
            LinearLayout itemLayout = (LinearLayout) View.inflate(context, R.layout.members_layout_item, null);
            RelativeLayout pictureLayout = (RelativeLayout) itemLayout.findViewById(R.id.pictureLayout);
            ImageView pictureView = (ImageView) itemLayout.findViewById(R.id.picture);

            LinearLayout.LayoutParams pictureGroupParams = (LinearLayout.LayoutParams) pictureLayout.getLayoutParams();
            pictureGroupParams.width = pictureSize;
            pictureGroupParams.height = pictureHeight;
            pictureLayout.setLayoutParams(pictureGroupParams);

            RelativeLayout.LayoutParams pictureParams = (LayoutParams) pictureView.getLayoutParams();
            pictureParams.width = pictureSize;
            pictureParams.height = pictureSize;
            pictureView.setLayoutParams(pictureParams);

            // Each cell is one picture square plus the name strip, centred.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(pictureSize, pictureSize + nameHeight);
            layoutParams2.gravity = Gravity.CENTER;
            itemLayout.setLayoutParams(layoutParams2);

            // picture
            if (!TextUtils.isEmpty(user.icon)) {
                ImageRequest request = new ImageRequest(0, user.icon, UserPrefs.loadUser().getToken());
                pictureView.setTag(request);
                adapter.addPendingView(pictureView);
                adapter.submitLoad(pictureView);
            }
            TextView name = (TextView) itemLayout.findViewById(R.id.name);
            ImageView deleteIcon = (ImageView) itemLayout.findViewById(R.id.delete);
            deleteIcon.setVisibility(View.GONE);
            pictureViews.add(pictureView);
            // The owner's cell, matched by uid, gets no deleteIcons entry; with no owner, every
            // member is removable. user.uid must be non-null for the equals call.
            if (owner != null) {
                if (!user.uid.equals(owner.uid)) {
                    deleteIcons.add(deleteIcon);
                }
            } else {
                deleteIcons.add(deleteIcon);
            }
            pictureView.setOnClickListener(new MemberClickListener(this, owner, user, itemLayout, users, context));
            name.setText(user.name);
            gridLayout.addView(itemLayout);
        }

        // Taps on the layout outside the cells go to MembersHideClickListener.
        this.setOnClickListener(new MembersHideClickListener(this));

        // layout transition
        LayoutTransition transition = new LayoutTransition();
        Animator disappearAnimator = transition.getAnimator(LayoutTransition.DISAPPEARING);
        Animator changeDisappearAnimator = transition.getAnimator(LayoutTransition.CHANGE_DISAPPEARING);
        transition.setAnimator(LayoutTransition.DISAPPEARING, disappearAnimator);
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, changeDisappearAnimator);
        gridLayout.setLayoutTransition(transition);
    }

    /**
     * Builds a delete-toggle or add cell with the same sizes as member cells but with no name and
     * no badge. A tap goes to MembersToggleClickListener with the deleteMember flag. pictureSize
     * and pictureHeight must already be set.
     */
    protected void addActionItem(Context context, boolean deleteMember, int nameHeight, ArrayList<JsonUser> users, GridLayout gridLayout) {
        LinearLayout itemLayout = (LinearLayout) View.inflate(context, R.layout.members_layout_item, null);
        ImageView pictureView = (ImageView) itemLayout.findViewById(R.id.picture);
        RelativeLayout pictureLayout = (RelativeLayout) itemLayout.findViewById(R.id.pictureLayout);
        LinearLayout.LayoutParams pictureGroupParams = (LinearLayout.LayoutParams) pictureLayout.getLayoutParams();
        pictureGroupParams.width = pictureSize;
        pictureGroupParams.height = pictureHeight;
        pictureLayout.setLayoutParams(pictureGroupParams);

        RelativeLayout.LayoutParams pictureParams = (LayoutParams) pictureView.getLayoutParams();
        pictureParams.width = pictureSize;
        pictureParams.height = pictureSize;
        pictureView.setLayoutParams(pictureParams);

        if (deleteMember) {
            pictureView.setImageResource(R.drawable.delete_member);
        } else {
            pictureView.setImageResource(R.drawable.member_add);
        }
        pictureView.setOnClickListener(new MembersToggleClickListener(this, deleteMember));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pictureSize, pictureSize + nameHeight);
        layoutParams.gravity = Gravity.CENTER;
        itemLayout.setLayoutParams(layoutParams);
        ImageView deleteIcon = (ImageView) itemLayout.findViewById(R.id.delete);
        deleteIcon.setVisibility(View.GONE);
        TextView name = (TextView) itemLayout.findViewById(R.id.name);
        name.setVisibility(View.GONE);
        gridLayout.addView(itemLayout);
    }

    /**
     * VISIBLE reaches super here, and so does any other value once shown is clear, as at the end
     * of the hide animation. Any other value while shown starts the hide animation and clears
     * shown.
     */
    @Override
    public void setVisibility(int visibility) {
        // super runs before the show animation so the animation plays on a visible view. Every
        // VISIBLE call replays it, even when the panel is already shown.
        if (visibility == View.VISIBLE) {
            super.setVisibility(visibility);
            showWithAnimation();
            shown = true;
        } else if (!shown) {
            super.setVisibility(visibility);
        } else {
            // super is not called here, so the view stays visible while the panel slides out.
            hideWithAnimation();
            shown = false;
        }
    }

    public void hideWithAnimation() {
        // Before showMembers has set scrollView, neither animation runs.
        if (scrollView != null) {
            // The panel slides down by its own height while the whole layout fades out over 350
            // ms. The end listener is attached before the first animation frame runs.
            Animation animation = new TranslateAnimation(0, 0, 0, scrollHeight);
            animation.setDuration(350);
            scrollView.startAnimation(animation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
            alphaAnimation.setDuration(350);
            this.startAnimation(alphaAnimation);
            animation.setAnimationListener(new MembersAnimationEndListener(this));
        }
    }

    public void showWithAnimation() {
        if (scrollView != null) {
            // Mirror of the hide: the panel rises from scrollHeight below into place as the layout
            // fades in.
            Animation animation = new TranslateAnimation(0, 0, scrollHeight, 0);
            animation.setDuration(350);
            scrollView.startAnimation(animation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
            alphaAnimation.setDuration(350);
            this.startAnimation(alphaAnimation);
            // The soft keyboard is hidden through whichever of the two base activity types hosts
            // the view; any other host skips this step.
            if (getContext() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) getContext();
                activity.hideSoftInput(activity);
            } else if (getContext() instanceof BaseFragmentActivity) {
                BaseFragmentActivity activity = (BaseFragmentActivity) getContext();
                activity.hideSoftInput(activity);
            }
        }
    }

    /**
     * Callback with a single onAction method, held in listener through setListener.
     */
    public interface MembersLayoutListener {

        public void onAction();
    }

}
