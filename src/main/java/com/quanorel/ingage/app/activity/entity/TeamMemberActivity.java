/*
 * Team member screen. The owner appears at the top, followed by one MemberItem row per owner
 * member and then one per ordinary member, all read from the launching intent. Each row's action
 * area calls convertMember or quitMember for its user. The add button picks colleagues, and
 * onActivityResult filters the picks and sends them through joinMembers. Every request runs
 * through startAsync with a progress message and its own callback class, and that callback is
 * given the row view where one exists.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.Fragment.MarginAnimation;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.GuidePopupWindow;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.entity.mime.MultipartEntity;

public class TeamMemberActivity extends AsyncBaseActivity {

    /**
     * Team owner from the owners extra; its name fills the header and is also used to drop picked
     * users.
     */
    JsonUser owner;

    /**
     * Compared by name against newly picked users in onActivityResult.
     */
    ArrayList<JsonUser> existingMembers = new ArrayList<JsonUser>();

    /**
     * Ordinary members, built into rows with isOwner false; replaced by the members extra in
     * onCreate.
     */
    public ArrayList<JsonUser> members = new ArrayList<JsonUser>();
    /**
     * Owner members, built into rows with isOwner true; replaced by the owner_members extra in
     * onCreate.
     */
    public ArrayList<JsonUser> ownerMembers = new ArrayList<JsonUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_team_activity);

        // This must be set before any MemberItem is built, because each row reads its one-time
        // guide flag from it.
        preferences = AppContext.getInstance().getPreferences();

        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.team_members));

        addMemberButton = (TextView) findViewById(R.id.confirm);
        addMemberButton.setText(LabelUtils.getTemplateString(this, R.string.add_member));
        addMemberButton.setVisibility(View.VISIBLE);

        // Also needed before the rows are built, since each row submits its icon load through it.
        imageLoader = new RoundedImageBinder();
        imageLoader.setTask(new UriImageLoader());

        otherMemberHolder = (LinearLayout) findViewById(R.id.other_member_holder);
        otherMemberHolder.removeAllViews();

        // The owner extra is read here and dereferenced right after, so callers must always supply
        // it.
        if (getIntent() != null) {
            members = getIntent().getParcelableArrayListExtra("members");
            ownerMembers = getIntent().getParcelableArrayListExtra("owner_members");
            gid = getIntent().getStringExtra("gid");
            owner = getIntent().getParcelableExtra("owners");
        }

        ((TextView) findViewById(R.id.owner_name)).setText(owner.name);
        // The image request is set as the view's tag before submitLoad is called on that view;
        // MemberItem uses the same order.
        ImageRequest ownerImageRequest = new ImageRequest(0,
                owner.icon,
                UserPrefs.loadUser().getToken());
        findViewById(R.id.owner_icon).setTag(ownerImageRequest);
        imageLoader.submitLoad(findViewById(R.id.owner_icon));
        findViewById(R.id.owner_icon).setOnClickListener(new MemberProfileClickListener(this));
        findViewById(R.id.content).setOnClickListener(new MemberAvatarClickListener(this));
        // Owner members are added first, so they sit above ordinary members in the holder.
        for (int i = 0; i < ownerMembers.size(); i++) {
            View item = new MemberItem(ownerMembers.get(i), true, this).getView();
            otherMemberHolder.addView(item);
        }
        for (int i = 0; i < members.size(); i++) {

            View item = new MemberItem(members.get(i), false, this).getView();
            otherMemberHolder.addView(item);
        }
        // With both lists empty, the whole other-member section is hidden; onActivityResult shows
        // it again when picks arrive.
        if (members.size() == 0 && ownerMembers.size() == 0) {
            findViewById(R.id.other_member).setVisibility(View.GONE);
        }
        addMemberButton.setOnClickListener(new ColleagueSelectClickListener(this));
    }

    /**
     * Exactly one of memberIds and ownerMemberIds carries the user's id and the other is put as
     * null. Example: a row with isOwner true and id 42 sends ownerMemberIds=42 and memberIds=null,
     * plus gid.
     */
    private void convertMember(JsonUser member, boolean isOwner, View memberView) {

        Url url = new Url("/mobile/member/convert-members.action");

        if (isOwner) {
            url.put("memberIds", null);
            url.putLong("ownerMemberIds", member.id);

        } else {
            url.putLong("memberIds", member.id);
            url.put("ownerMemberIds", null);

        }
        url.put("gid", gid);

        ResponseHandler handler = new ResponseHandler<>(JsonActionResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        // The row view, the flag and the user go to MemberPermissionCallback, which handles the
        // result for that row.
        startAsync(R.string.dealing, new IpcResultTask(request), new MemberPermissionCallback(this, this, memberView, isOwner, member));

    }

    /**
     * Sends uid and gid as a multipart body, rather than URL parameters, and passes the row view
     * to DeleteMemberCallback.
     */
    public void quitMember(JsonUser member, boolean isOwner, View memberView) {
        Url url = new Url("/mobile/member/quit.action");
        ResponseHandler handler = new ResponseHandler<>(JsonActionResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        request.multipartEntity = new MultipartEntity();
        try {
            request.multipartEntity.addPart("uid", StringBodyFactory.createStringBody(member.uid));
            request.multipartEntity.addPart("gid", StringBodyFactory.createStringBody(gid));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        startAsync(R.string.dealing, new IpcResultTask(request), new DeleteMemberCallback(this, this, isOwner, member, memberView));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 with RESULT_OK is handled; other results, or a null members list,
        // change nothing.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            ArrayList<JsonUser> newMembers = data.getParcelableArrayListExtra("members");
            if (newMembers != null) {
                findViewById(R.id.other_member).setVisibility(View.VISIBLE);
                // Drop picked users that are already members or the owner
                for (int i = 0; i < existingMembers.size(); i++) {
                    for (Iterator<JsonUser> iterator = newMembers.iterator(); iterator.hasNext(); ) {
                        JsonUser item = iterator.next();

                        // Matching is by name, not uid, so a pick that shares a name with an
                        // existing member or the owner is dropped.
                        if (item.name.equals(existingMembers.get(i).name) || item.name.equals(owner.name)) {
                            iterator.remove();
                        }
                    }
                }
                // Nothing is sent when every pick was filtered out.
                if (newMembers.size() != 0) {
                    joinMembers(newMembers);
                }
            }
        }
    }

    private void joinMembers(ArrayList<JsonUser> newMembers) {
        Url url = new Url("/mobile/member/join.action");
        ResponseHandler handler = new ResponseHandler<>(JsonActionResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        request.multipartEntity = new MultipartEntity();
        // The uids are joined with a comma after each one. For uids 11 and 12 the builder holds
        // 11,12, and the substring below takes the whole of it.
        StringBuilder uids = new StringBuilder();
        for (JsonUser member : newMembers) {
            uids.append(member.uid).append(",");
        }

        try {
            request.multipartEntity.addPart("uids",
                    StringBodyFactory.createStringBody(uids.substring(0, uids.length())));
            request.multipartEntity.addPart("gid", StringBodyFactory.createStringBody(gid));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // AddMembersCallback receives the filtered list that was sent.
        startAsync(R.string.dealing, new IpcResultTask(request), new AddMembersCallback(this, this, newMembers));
    }

    TextView addMemberButton;

    LinearLayout otherMemberHolder;

    String gid;

    RoundedImageBinder imageLoader;

    /**
     * The most recent guide popup; an opening more-action toggle dismisses it if it is still
     * showing.
     */
    GuidePopupWindow authorityPopup;

    SharedPreferences preferences;

    /**
     * One member row. Its inflated view has the user as its tag, and its clickable children all
     * report to this object, which dispatches by view id.
     */
    class MemberItem implements View.OnClickListener {
        JsonUser user;

        View itemView;

        Context context;

        ImageView iconView, permissionIcon, moreActionIcon;

        TextView nameView, permissionText;
        LinearLayout moreActionArea;
        /**
         * This boolean shadows the activity's JsonUser owner inside the row, so owner here means
         * the row's isOwner flag.
         */
        boolean owner = false;

        public MemberItem(JsonUser user, boolean isOwner, Context context) {
            this.context = context;
            this.user = user;
            this.owner = isOwner;
            itemView = View.inflate(context, R.layout.member_item, null);
            iconView = (ImageView) itemView.findViewById(R.id.member_icon);

            permissionIcon = (ImageView) itemView.findViewById(R.id.member_permission_icon);
            moreActionIcon = (ImageView) itemView.findViewById(R.id.more_action);
            nameView = (TextView) itemView.findViewById(R.id.member_name);
            permissionText = (TextView) itemView.findViewById(R.id.permission_text);
            moreActionArea = (LinearLayout) itemView.findViewById(R.id.more_action_area);

            // Non-owner rows hide the permission text, the permission icon and the del button;
            // owner rows hide the add button.
            if (isOwner == false) {
                permissionText.setVisibility(View.GONE);
                permissionIcon.setVisibility(View.GONE);
                moreActionArea.findViewById(R.id.del_permisson).setVisibility(View.GONE);
            } else {
                permissionText.setVisibility(View.VISIBLE);
                permissionIcon.setVisibility(View.VISIBLE);
                moreActionArea.findViewById(R.id.add_permisson).setVisibility(View.GONE);
            }

            ImageRequest imageRequest = new ImageRequest(0,
                    user.icon,
                    UserPrefs.loadUser().getToken());
            iconView.setTag(imageRequest);
            imageLoader.submitLoad(iconView);

            nameView.setText(user.name);
            moreActionIcon.setOnClickListener(this);
            iconView.setOnClickListener(this);
            itemView.findViewById(R.id.content).setOnClickListener(this);

            itemView.setTag(user);
            moreActionArea.findViewById(R.id.delete_member).setOnClickListener(this);
            moreActionArea.findViewById(R.id.add_permisson).setOnClickListener(this);
            moreActionArea.findViewById(R.id.del_permisson).setOnClickListener(this);

            // One-time guide pointing at the more-action arrow
            if (!preferences.getBoolean("newLeadMemberEdit_" + UserPrefs.loadUser()
                    .getUid(), false)) {
                authorityPopup = new GuidePopupWindow();
                authorityPopup.showGuideWithOffset(TeamMemberActivity.this, moreActionIcon, 3, false,
                        LabelUtils.getLabelFromApp(
                                R.string.click_set_authority), 0, getResources().getDimensionPixelSize(R.dimen.dp_8));
                preferences.edit().putBoolean("newLeadMemberEdit_" + UserPrefs.loadUser()
                        .getUid(), true).commit();
            }
        }


        /**
         * Repeats the constructor's visibility rule. It only hides the add or del button and never
         * shows one again.
         */
        private void setPermissionVisible(boolean isOwner) {
            if (isOwner == false) {
                permissionText.setVisibility(View.GONE);
                permissionIcon.setVisibility(View.GONE);
                moreActionArea.findViewById(R.id.del_permisson).setVisibility(View.GONE);
            } else {
                permissionText.setVisibility(View.VISIBLE);
                permissionIcon.setVisibility(View.VISIBLE);
                moreActionArea.findViewById(R.id.add_permisson).setVisibility(View.GONE);
            }
        }


        public View getView() {
            return itemView;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.content:
                case R.id.member_icon: {
                    // The uid string is parsed with Long.valueOf, so a non-numeric uid throws
                    // NumberFormatException.
                    ProfileHomePage.launch(context, Long.valueOf(user.uid));
                    break;
                }
                case R.id.more_action: {

                    // Both branches run the same 300 ms rotation from -180 to 0 around the icon's
                    // center; they differ only in the arrow drawable and whether the area is
                    // shown.
                    if (moreActionArea.getVisibility() == View.VISIBLE) {
                        moreActionIcon.setImageResource(R.drawable.arrow_close);
                        RotateAnimation rotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(300);
                        moreActionIcon.startAnimation(rotateAnimation);
                        moreActionArea.setVisibility(View.GONE);
                    } else {
                        if (authorityPopup != null && authorityPopup.isShowing()) {
                            authorityPopup.dismiss();
                        }
                        moreActionIcon.setImageResource(R.drawable.arrow_open);
                        RotateAnimation rotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(300);
                        moreActionIcon.startAnimation(rotateAnimation);
                        moreActionArea.setVisibility(View.VISIBLE);
                    }
                    // The margin animation runs after the visibility change, on both open and
                    // close.
                    MarginAnimation animation = new MarginAnimation(moreActionArea);
                    moreActionArea.startAnimation(animation);
                    break;
                }

                case R.id.add_permisson:
                    // Uses the row's current owner flag to choose which id field convertMember
                    // fills.
                    convertMember(user, owner, itemView);
                    break;

                case R.id.del_permisson:
                    // Collapses the action area, sends the conversion, then shows the permission
                    // text and icon for this row.
                    moreActionArea.setVisibility(View.GONE);
                    moreActionArea.startAnimation(new MarginAnimation(moreActionArea));

                    convertMember(user, owner, itemView);
                    setPermissionVisible(true);

                    break;

                case R.id.delete_member:
                    // Collapses the action area before sending the quit request for this row's
                    // user.
                    moreActionArea.setVisibility(View.GONE);
                    moreActionArea.startAnimation(new MarginAnimation(moreActionArea));

                    quitMember(user, owner, itemView);
                    break;
            }
        }
    }


}
