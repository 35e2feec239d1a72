/*
 * Shows one user's profile. The uid comes from the launching intent, or falls back to the
 * logged-in user; a show request fetches the profile, and SelfProfileLoadCallback stores the
 * result in the profile field and calls bindProfile to fill the views. One
 * SelfProfileClickListener routes the attached rows and buttons by view id: contact rows open a
 * bottom dialog, the follow button toggles following, and other entries open the edit,
 * private-message and feed screens. An edit of one's own profile comes back through
 * onActivityResult, which rebinds the returned profile, and onResume reloads the icon when the
 * stored user's icon has changed.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonProfile;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 个人资料页
 */

public class SelfProfile extends ScrollActivity {
    /**
     * Name of the intent extra that carries the viewed uid, and also the query parameter name of
     * the show request.
     */
    private static final String UID_KEY = "uid";

    /**
     * Request code of the edit screen; onActivityResult only rebinds the page for this code.
     */
    private static final int REQUEST_CODE_MODIFY = 1;

    /**
     * The logged-in user, loaded once in onCreate. Its uid decides own-profile mode, and its
     * credential is used for the show request.
     */
    private User currentUser;
    /**
     * Owner of the shown profile. It stays null when no user is logged in, because
     * readUidFromIntent sets it only after a login check.
     */
    private Long uid;
    private TextView nameView;
    private TextView departView;
    private TextView postView;

    private View emailView;

    private View telView;
    private View mobileView;
    private View selfIntroView,expertiseView;

    /**
     * -1 until bindProfile runs, then 0 for not followed and 1 for followed. toggleFollow does
     * nothing while it is -1 and picks the add or delete action from it.
     */
    int followStatus=-1;

    TextView followText;
    ImageView followIcon;

    /**
     * Round-image loader for the icon; onDestroy releases it.
     */
    private ImageLoader imageLoader;
    private LinearLayout mainInfoLayout;
    private LinearLayout otherInfoLayout;

    /**
     * Hidden in initViews and shown only by bindProfile, so the details stay hidden until a
     * profile has been bound.
     */
    private LinearLayout detailLayout;

    private ImageView iconView;
    View followButton;
    /**
     * One listener shared by the follow button, feed row, private-message entry, edit button and
     * the contact rows that have a value.
     */
    private View.OnClickListener clickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_profile);

        // Must be loaded before initViews, which compares its uid with the viewed uid.
        currentUser = UserPrefs.loadUser();

        imageLoader = new RoundedImageBinder();

        imageLoader.setTask(new UriImageLoader());

        // Must run before initViews, which compares uid with the current user, and before
        // loadProfile, which sends it.
        readUidFromIntent();

        initViews();

        loadProfile();
    }

    public void loadProfile() {
        Url url = new Url("/mobile/profile/show.action");
        url.putLong(UID_KEY, uid);
        ResponseHandler<JsonProfile> handler = new ResponseHandler<JsonProfile>(JsonProfile.class);
        Request request = new Request(url, handler, currentUser.getCredential(), 1);
        // The reply is parsed as JsonProfile and handed to SelfProfileLoadCallback, which stores
        // it in profile and binds it.
        startAsync(R.string.waiting, new IpcResultTask(request), new SelfProfileLoadCallback(this, this));
    }

    /**
     * The last profile received, from the load callback or from the edit result. bindProfile,
     * openModify, openPrivateMessage and the contact dialogs all read it.
     */
    JsonProfile profile;

    /**
     * Reveals the detail layout and fills the views from profile, so profile must be set before
     * this is called.
     */
    final void bindProfile() {
        detailLayout.setVisibility(View.VISIBLE);
        // Any follow status other than 0 is shown as followed and stored as 1; for example, a
        // status of 2 becomes 1.
        if (profile.getFollowStatus() == 0) {
            followText.setText(LabelUtils.getTemplateString(this,R.string.profile_add_follow));
            followIcon.setImageResource(R.drawable.profile_attention_add);
            followButton.setBackgroundResource(R.drawable.add_follow);
            followStatus = 0;
        } else {
            followText.setText(LabelUtils.getTemplateString(this,R.string.profile_had_follow));
            followIcon.setImageResource(R.drawable.profile_attention_added);
            followButton.setBackgroundResource(R.drawable.added_follow);
            followStatus = 1;
        }

        // The icon is only loaded and made clickable when the profile has one; otherwise the icon
        // view is left unchanged.
        if (!TextUtils.isEmpty(profile.getIcon())) {
            ImageRequest tag=new ImageRequest(0, profile.getIcon(), currentUser.getCredential());

            iconView.setTag(tag);
            imageLoader.addPendingView(iconView);
            imageLoader.submitLoad(iconView);
            iconView.setOnClickListener(new ProfileIconClickListener(this));
        }

        nameView.setText(profile.getName());
        departView.setText(profile.getDepartName());
        postView.setText(profile.getPostName());

        // showEnter is true for all three contact rows, so their arrows are hidden only when the
        // value is empty.
        bindInfoRow(emailView, R.string.profile_email, profile.getEmail(), true);
        // The extension is appended with a dash when present; for example, tel 1234 and extension
        // 56 show as 1234-56, and with no extension only 1234 is shown.
        bindInfoRow(telView, R.string.profile_tel, StringUtils.isEmpty(profile.getExTel()) ? profile.getTel() : profile.getTel() + "-" + profile.getExTel(), true);
        bindInfoRow(mobileView, R.string.profile_mobile, profile.getMobile(), true);

        ((TextView) selfIntroView.findViewById(R.id.profile_info_key)).setText(LabelUtils.getTemplateString(this,R.string.profile_selfintro));
        TextView selfIntroText=(TextView) selfIntroView.findViewById(R.id.profile_info_value);
        selfIntroText.setText(profile.getSelfIntro());
        selfIntroText.setTextColor(Color.parseColor("#FF999999"));
        selfIntroText.setSingleLine(false);
        selfIntroView.setVisibility(View.VISIBLE);

        ((TextView) expertiseView.findViewById(R.id.profile_info_key)).setText(LabelUtils.getTemplateString(this,R.string.profile_expertise));
        TextView expertiseText=(TextView) expertiseView.findViewById(R.id.profile_info_value);
        expertiseText.setText(profile.getExpertise());
        expertiseText.setTextColor(Color.parseColor("#FF999999"));
        expertiseText.setSingleLine(false);
        expertiseView.setVisibility(View.VISIBLE);

        // Hides the bottom divider of the second-to-last child of each info group; for example, in
        // a group of five children, the child at index 3 loses its divider.
        mainInfoLayout.getChildAt(mainInfoLayout.getChildCount() - 2).findViewById(R.id.info_bottom_line).setVisibility(View.GONE);
        otherInfoLayout.getChildAt(otherInfoLayout.getChildCount() - 2).findViewById(R.id.info_bottom_line).setVisibility(View.GONE);
    }

    /**
     * A missing extra or an extra of 0 means the logged-in user's own profile; for example,
     * start(context, 0) shows the caller's own profile. Without a login, uid stays null.
     */
    private void readUidFromIntent() {
        if (UserPrefs.isLoggedIn()) {
            uid = getIntent().getLongExtra(UID_KEY, 0);
            if (UserPrefs.isLoggedIn() && uid == 0) {
                uid = Long.valueOf(UserPrefs.loadUser().getUid());
            }
        }
    }
    /**
     * Looks up and sets up the views. It needs uid and currentUser set, because it compares them
     * to choose own-profile mode.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.profile_title));



        detailLayout = (LinearLayout) findViewById(R.id.profile_detail_all);
        // Stays hidden until bindProfile has a loaded profile to show.
        detailLayout.setVisibility(View.GONE);


        iconView = (ImageView) findViewById(R.id.user_icon);

        nameView = (TextView) findViewById(R.id.user_name);
        departView = (TextView) findViewById(R.id.user_depart);
        postView = (TextView) findViewById(R.id.user_post);
        emailView = findViewById(R.id.profile_email);



        telView = findViewById(R.id.profile_tel);
        mobileView = findViewById(R.id.profile_mobile);
        selfIntroView=findViewById(R.id.profile_selfintro);
        expertiseView=findViewById(R.id.profile_expertise);



        mainInfoLayout = (LinearLayout) findViewById(R.id.profile_show_linear_main);
        otherInfoLayout = (LinearLayout) findViewById(R.id.profile_show_linear_other);


        clickListener = new SelfProfileClickListener();


        followButton = findViewById(R.id.profile_follow);
        followButton.setOnClickListener(clickListener);
        followText = (TextView) findViewById(R.id.profile_add_follow);
        followIcon = (ImageView) findViewById(R.id.profile_attention_add);


        // The feed row reuses the info-row layout as a plain link: its arrow is shown, and its
        // value and bottom divider are hidden.
        findViewById(R.id.profile_feed).setOnClickListener(clickListener);
        findViewById(R.id.profile_feed).findViewById(R.id.info_bottom_line).setVisibility(View.GONE);
        findViewById(R.id.profile_feed).findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
        findViewById(R.id.profile_feed).findViewById(R.id.profile_info_value).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.profile_feed).findViewById(R.id.profile_info_key)).setText(LabelUtils.getTemplateString(this, R.string.profile_gotofeed));

        findViewById(R.id.profile_privatemessage).setOnClickListener(clickListener);

        TextView confirmText = (TextView) findViewById(R.id.confirm);
        // The edit button is shown here and then hidden again below when the profile belongs to
        // someone else.
        confirmText.setVisibility(View.VISIBLE);
        confirmText.setText(LabelUtils.getTemplateString(this, R.string.edit));

        // The uid is compared in string form. Only on one's own profile is the edit action wired
        // and the section for other users hidden.
        if (currentUser.getUid().equals(uid.toString())) {
            confirmText.setVisibility(View.VISIBLE);
            confirmText.setOnClickListener(clickListener);
            findViewById(R.id.to_others).setVisibility(View.GONE);
            findViewById(R.id.to_others_line).setVisibility(View.GONE);
        } else {
            confirmText.setVisibility(View.GONE);
            findViewById(R.id.to_others).setVisibility(View.VISIBLE);
            findViewById(R.id.to_others_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Labels a row and shows its value. The arrow turns invisible when showEnter is false or the
     * value is empty. The row is clickable only when it has a value, and an empty value clears any
     * earlier listener, which matters when the row is rebound after an edit.
     */
    private void bindInfoRow(View layout, int resId, String key, boolean showEnter) {
        ((TextView) layout.findViewById(R.id.profile_info_key)).setText(LabelUtils.getTemplateString(this, resId));
        ((TextView) layout.findViewById(R.id.profile_info_value)).setText(key);
        layout.setVisibility(View.VISIBLE);

        if (!showEnter || StringUtils.isEmpty(key))
            layout.findViewById(R.id.info_arrow).setVisibility(View.INVISIBLE);


        if (!TextUtils.isEmpty(key)) {
            layout.setOnClickListener(clickListener);
        } else {
            layout.setOnClickListener(null);
        }
    }


    //前往修改资料
    private void openModify(){
        Intent intent = new Intent(this, ProfileModify.class);
        // Passes the current profile as a Parcelable extra; ProfileModify's save callback returns
        // the saved profile under the same key.
        intent.putExtra("profile",profile);
        // The result comes back through onActivityResult with REQUEST_CODE_MODIFY.
        startActivityForResult(intent, REQUEST_CODE_MODIFY);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        // Only RESULT_OK with data is handled, so a cancelled edit leaves the page unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_MODIFY:
                    LabelUtils.makeLabelToast(this,LabelUtils.getTemplateString(this,R.string.profile_save_succ), Toast.LENGTH_SHORT).show();
                    // Replaces profile with the saved one from the edit screen and rebinds the
                    // views from it.
                    profile = data.getParcelableExtra("profile");
                    bindProfile();
                    onProfileLoaded(profile);
                default:
                    break;
            }
        }
    }

    private void onProfileLoaded(JsonProfile profile){
    }


    //给该用户发私信
    private void openPrivateMessage(){
        // Builds a conversation stub with the logged-in user as creator and the viewed user as the
        // only other member, then opens the message detail screen with it.
        Intent intent = new Intent(this,PMDetail.class);
        JsonPM message=new JsonPM();
        JsonUser createUser=new JsonUser();
        createUser.uid = UserPrefs.loadUser().getUid();
        createUser.name = UserPrefs.loadUser().getName();
        createUser.icon = UserPrefs.loadUser().getIcon();
        message.createdUser = createUser;

        message.users = new ArrayList<JsonUser>();
        JsonUser otherUser=new JsonUser();
        otherUser.uid = profile.getUid()+"";
        otherUser.name = profile.getName();
        otherUser.icon = profile.getIcon();
        message.users.add(otherUser);

        intent.putExtra("message", message);
        startActivity(intent);
    }

    //跳转到个人动态
    private void openFeed() {
        Intent intent = new Intent();
        intent.setClass(this, ProfileFeed.class);
        // The whole feed URL is passed to ProfileFeed, with the viewed uid as objectId.
        Url url = new Url("/mobile/feed/profile.action");
        url.putLong("objectId", uid);
        intent.putExtra("feed_url", url);
        startActivity(intent);
    }

    //关注/取消关注
    private void toggleFollow(){
        // Skipped until bindProfile has set followStatus; 0 sends add-follow and 1 sends
        // del-follow.
        if(followStatus>=0) {
            Url url;
            if(followStatus==0){
                url=new Url("/mobile/relation/add-follow.action");
            }else{
                url=new Url("/mobile/relation/del-follow.action");
            }
            // The request uses the stored user's credential, and SelfProfileFollowCallback
            // receives the reply.
            Request request = new Request(url, new ResponseHandler<JsonActionResult>(JsonActionResult.class), UserPrefs.loadUser().getCredential(), 1);
            request.multipartEntity = new MultipartEntity();
            try {
                // The viewed uid travels as the multipart field fid.
                request.multipartEntity.addPart("fid", StringBodyFactory.createStringBody(uid.toString()));
            } catch (UnsupportedEncodingException e) {
                // An encoding failure is only logged, and the request is still sent without the
                // fid part.
                DebugLog.logError(getClass().getSimpleName(), e.toString());
            }
            startAsync(R.string.dealing, new IpcResultTask(request), new SelfProfileFollowCallback(this, this));
        }
    }

    //关闭当前界面
    private void closeActivity(){
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the icon loader after the activity's own teardown.
        imageLoader.release();
    }

    @Override
    protected void onSpecialError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored user, so an icon saved elsewhere, such as by the edit screen, is
        // picked up here. currentUser is not replaced, so the comparison stays against the icon
        // loaded in onCreate.
        User newly = UserPrefs.loadUser();
        if (!newly.getIcon().equals(currentUser.getIcon())) {
            ImageRequest tag=new ImageRequest(0, newly.getIcon(), newly.getCredential());

            iconView.setTag(tag);
            imageLoader.addPendingView(iconView);
            imageLoader.submitLoad(iconView);
        }
    }

    /**
     * Routes clicks by view id. Contact rows fill the bottom dialog with buttons and show it; the
     * other ids open screens or run actions directly.
     */
    class SelfProfileClickListener implements View.OnClickListener {
        SelfProfile selfProfile = SelfProfile.this;

        private SelfProfileClickListener() {
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            View.OnClickListener onClickListener;
            // The dialog and the three contact listeners are created on every click, whichever id
            // was clicked.
            IosBottomDialog dialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
            onClickListener = new SelfDialTelClickListener(this);
            View.OnClickListener messageClickListener = new SelfSmsMobileClickListener(this);
            View.OnClickListener dialMobileClickListener = new SelfDialMobileClickListener(this);

            switch (v.getId()) {
                case R.id.confirm:
                    openModify();
                    break;
                case R.id.back:
                    closeActivity();
                    break;

                case R.id.profile_follow:
                    toggleFollow();
                    break;
                case R.id.profile_privatemessage:
                    // Messaging oneself is refused with a toast; the uid is compared in string
                    // form with the logged-in user's uid.
                    if(currentUser.getUid().equals(String.valueOf(uid))){
                        LabelUtils.makeResToast(SelfProfile.this,R.string.cannot_mail_yourself, Toast.LENGTH_SHORT).show();
                    }
                    else{
                        openPrivateMessage();
                    }
                    break;
                case R.id.profile_email:
                    dialog.setButtons(new String[] {LabelUtils.getTemplateString(SelfProfile.this,R.string.send_mail)}, new int[] {Color.parseColor("#FF2898E0")}, new View.OnClickListener[] {new SelfEmailClickListener(this)});
                    dialog.setVisibility(View.VISIBLE);
                    break;
                case R.id.profile_tel:
                    // The button label joins the call-up text with the bare tel number, without
                    // the extension shown in the row.
                    dialog.setButtons(new String[] {LabelUtils.getTemplateString(SelfProfile.this,R.string.call_up) + profile.getTel()}, new int[] {Color.parseColor("#FF2898E0")}, new View.OnClickListener[] {onClickListener});
                    dialog.setVisibility(View.VISIBLE);
                    break;
                case R.id.profile_mobile:
                    // Two buttons in order, call then text. Labels, colours and listeners are
                    // matched by array index.
                    dialog.setButtons(new String[] {LabelUtils.getTemplateString(SelfProfile.this,R.string.call_up) + profile.getMobile(), LabelUtils.getTemplateString(SelfProfile.this,R.string.send_message) + profile.getMobile()}, new int[] {Color.parseColor("#FF2898E0"), Color.parseColor("#FF2898E0")}, new View.OnClickListener[] {dialMobileClickListener, messageClickListener});
                    dialog.setVisibility(View.VISIBLE);
                    break;
                case R.id.profile_selfintro:
                    // Intro and expertise open the full text only when it is not empty.
                    if (StringUtils.isNotEmpty(profile.getSelfIntro())) {
                        UiHelper.startViewContent(SelfProfile.this,profile.getSelfIntro());
                    }
                    break;
                case R.id.profile_expertise:
                    if (StringUtils.isNotEmpty(profile.getExpertise())) {
                        UiHelper.startViewContent(SelfProfile.this,profile.getExpertise());
                    }
                    break;
                case R.id.profile_feed:
                    openFeed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Launches the screen for a uid; pass 0 to show the logged-in user's own profile, as
     * readUidFromIntent falls back to it.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent();
        intent.setClass(context, SelfProfile.class);
        intent.putExtra(UID_KEY, uid);
        context.startActivity(intent);
    }
}
