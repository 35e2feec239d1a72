/*
 * Edits the signed-in user's profile, given as a JsonProfile in the "profile" extra; without that
 * extra the activity finishes at once. onCreate hides the email and mobile rows that the profile
 * marks as bound, and initViews fills the inputs from the profile and starts loading the remote
 * avatar. Intro and expertise are edited in TextareaEdit through startActivityForResult. A picture
 * chosen from the bottom dialog arrives in onPictureSelected and becomes the avatar's background.
 * saveProfile validates the name and email, copies the edited values into profile and adds them to
 * the update Url as parameters. It then attaches the new portrait when there is one and sends the
 * request asynchronously, with ModifySaveCallback handling the result.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProfile;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.common.TextareaEdit;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 个人信息修改界面
 * 
 */
public class ProfileModify extends AsyncBaseActivity implements View.OnClickListener {

	private static final String TAG = "ProfileModify";
	/**
	 * Request codes that tell onActivityResult which TextView receives the edited text.
	 */
	private static final int REQUEST_INTRO = 1;
	private static final int REQUEST_EXPERTISE = 2;

	/**
	 * Read from the Intent once; saveProfile writes the edited values back into this object before
	 * sending.
	 */
	private JsonProfile profile;
	private ImageView userIcon;
	private EditText nameInput, departmentInput, postInput, mobileInput, emailInput, telInput, exTelInput;
	private TextView introView, expertiseView;

	User currentUser;
	/**
	 * Loads the existing avatar from its URL; it is released once a locally picked picture
	 * replaces that avatar.
	 */
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_edit);
		imageLoader = new ImageLoader();
		imageLoader.setTask(new UriImageLoader());
		currentUser = UserPrefs.loadUser();
		profile = (JsonProfile) getIntent().getParcelableExtra("profile");
		if (profile == null) {
			finish();
		} else {
			// The bound flags are strings and only the exact value "true" counts; comparing from
			// the literal side also copes with null.
			String isEmailBound = profile.isEmailBound;
			String isMobileBound = profile.isMobileBound;
			if ("true".equals(isEmailBound)) {
				// Hiding the email row also sets the margins of the mobile divider to zero.
				findViewById(R.id.email).setVisibility(View.GONE);
				findViewById(R.id.email_line).setVisibility(View.GONE);
				View linevView = findViewById(R.id.mobile_line);
				LinearLayout.LayoutParams leaparams = (LinearLayout.LayoutParams) linevView.getLayoutParams();
				leaparams.setMargins(0, 0, 0, 0);
				linevView.setLayoutParams(leaparams);
			}
			// A bound mobile number is handled the same way, with the tel divider losing its
			// margins; if both are bound, mobile_line ends up hidden as well.
			if ("true".equals(isMobileBound)) {
				findViewById(R.id.mobile).setVisibility(View.GONE);
				findViewById(R.id.mobile_line).setVisibility(View.GONE);
				View liView = findViewById(R.id.tel_line);
				LinearLayout.LayoutParams leaparams = (LinearLayout.LayoutParams) liView.getLayoutParams();
				leaparams.setMargins(0, 0, 0, 0);
				liView.setLayoutParams(leaparams);
			}
			initViews();
		}

	}

	private void initViews() {
		ImageView backView = (ImageView) findViewById(R.id.back);
		backView.setImageResource(R.drawable.login_back_xml);
		backView.setOnClickListener(this);
		View cancel = findViewById(R.id.cancel);
		// The back view is hidden right after its listener is set, so the visible way out is the
		// cancel view with ModifyCloseListener.
		cancel.setOnClickListener(new ModifyCloseListener(this));
		cancel.setVisibility(View.VISIBLE);
		findViewById(R.id.back).setVisibility(View.GONE);

		TextView actionView = (TextView) findViewById(R.id.confirm);
		actionView.setText(LabelUtils.getTemplateString(this, R.string.save));
		actionView.setOnClickListener(this);
		actionView.setVisibility(View.VISIBLE);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(LabelUtils.getTemplateString(this, R.string.profile_edit));

		nameInput = (EditText) findViewById(R.id.name_input);
		nameInput.setText(profile.getName());

		departmentInput = (EditText) findViewById(R.id.department_input);
		departmentInput.setText(profile.getDepartName());
		departmentInput.setFocusable(false);
		departmentInput.setFocusable(true);

		postInput = (EditText) findViewById(R.id.post_input);
		postInput.setText(profile.getPostName());

		mobileInput = (EditText) findViewById(R.id.mobile_input);
		mobileInput.setText(profile.getMobile());

		emailInput = (EditText) findViewById(R.id.email_input);
		emailInput.setText(profile.getEmail());

		telInput = (EditText) findViewById(R.id.tel_input);
		telInput.setText(profile.getTel());

		exTelInput = (EditText) findViewById(R.id.ex_tel_input);
		exTelInput.setText(profile.getExTel());

		userIcon = (ImageView) findViewById(R.id.user_icon);
		// The avatar is requested only for a non-empty icon URL. The ImageRequest set as the
		// view's tag carries the user's credential, and the view is registered as pending before
		// submitLoad is called.
		if (!TextUtils.isEmpty(profile.getIcon())) {
			ImageRequest request = new ImageRequest(0, profile.getIcon(), currentUser.getCredential());
			userIcon.setTag(request);
			imageLoader.addPendingView(userIcon);
			imageLoader.submitLoad(userIcon);
		}
		findViewById(R.id.icon_linear).setOnClickListener(this);

		introView = (TextView) findViewById(R.id.intro);
		introView.setText(profile.getSelfIntro());
		introView.setOnClickListener(this);

		expertiseView = (TextView) findViewById(R.id.expertise);
		expertiseView.setText(profile.getExpertise());
		expertiseView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.confirm:
			saveProfile();
			break;
		case R.id.back:
			recyclePreview();
			finish();
			break;
		case R.id.icon_linear:
			showIconDialog();
			break;
		case R.id.intro:
			// The current text is passed in so the editor opens on it, and the edited text comes
			// back under the same "value" key.
			openTextEditor(REQUEST_INTRO, introView.getText().toString());
			break;
		case R.id.expertise:
			openTextEditor(REQUEST_EXPERTISE, expertiseView.getText().toString());
			break;
		default:
			break;
		}
	}

	private void showIconDialog() {
		IosBottomDialog bottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		// Labels and listeners pair by index: the first label is wired to TakePhotoClickListener
		// and the second to PickPictureClickListener, each given this activity.
		String[] strs = new String[] { LabelUtils.getTemplateString(this, R.string.take_a_photo), LabelUtils.getTemplateString(this, R.string.local_image) };
		final int red = Color.parseColor("#FF2898E0");
		final int[] colors = new int[] { red, red, red };
		final View.OnClickListener[] listeners = new View.OnClickListener[] { new TakePhotoClickListener(this), new PickPictureClickListener(this) };
		bottomDialog.setButtons(strs, colors, listeners);
		bottomDialog.setVisibility(View.VISIBLE);
	}

	private void openTextEditor(int requestCode, String content) {
		Intent intent = new Intent(this, TextareaEdit.class);
		intent.putExtra("value", content);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled edits return another result code and leave the text untouched; with RESULT_OK,
		// data is expected to be non-null.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_INTRO:
				introView.setText(data.getStringExtra("value"));
				break;
			case REQUEST_EXPERTISE:
				expertiseView.setText(data.getStringExtra("value"));
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPictureSelected(Uri uri) {
		// Overrides a picture-selected hook from the superclass and forwards the Uri.
		setPortrait(uri);
	}

	private void setPortrait(Uri uri) {
		// A null Uri is ignored, which leaves the current avatar in place.
		if (uri != null) {
			recyclePreview();
			try {
				// If decoding runs out of memory, the error is only logged; recyclePreview has
				// already cleared the preview, so the avatar stays empty.
				Bitmap bitmap = ImageUtils.getBitmapFromUri(this, uri, -1, -1, true);
				if (bitmap != null) {
					imageLoader.release();
					// The picture goes on the background, not the image, and saveProfile reads
					// getBackground, so both places must agree.
					userIcon.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			} catch (OutOfMemoryError e) {
				DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
			}
		}
	}

	private void recyclePreview() {
		if (hasPicture()) {
			Drawable last = userIcon.getDrawable();
			if (last != null) {
				DebugLog.logInfo(TAG, "preview is not null ,recycle it ...");
				BitmapDrawable drawable = (BitmapDrawable) last;
			}
		}

		// Only the foreground bitmap is cleared; a background set by setPortrait stays.
		userIcon.setImageBitmap(null);
	}

	private void saveProfile() {
		// real name
		if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
			// A name that is empty after trimming, such as "   ", fails here before the pattern
			// check.
			LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.name) + LabelUtils.getTemplateString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		// The name must be letters, digits, CJK characters in the range 4E00–9FA5, underscore or
		// hyphen, with no spaces. The check runs on the trimmed text, and the trimmed text is
		// what gets sent. For example, "Li_Wei-2" passes and "Li Wei" fails.
		if (!Pattern.compile("^[0-9a-zA-Z\\u4e00-\\u9fa5_-]+$").matcher(nameInput.getText().toString().trim()).matches()) {
			LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.user_name_error), Toast.LENGTH_SHORT).show();
			return;
		}

		// the mobile number is not validated
		if (!"true".equals(profile.isMobileBound) && !TextUtils.isEmpty(mobileInput.getText().toString().trim())) {
		}

		if (!"true".equals(profile.isEmailBound) && !TextUtils.isEmpty(emailInput.getText().toString().trim())) {
			if (!Pattern.compile("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$").matcher(emailInput.getText().toString().trim()).matches()) {
				LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.mobile_error), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		Url url = new Url("/mobile/profile/update.action");
		ResponseHandler<JsonProfile> handler = new ResponseHandler<JsonProfile>(JsonProfile.class);
		Request request = new Request(url, handler, currentUser.getCredential(), 1);
		// The multipart body carries only the portrait; the text fields travel as Url parameters
		// added at the end.
		request.multipartEntity = new MultipartEntity();

		Map<String, String> requestParamMap = new HashMap<String, String>();
		Drawable drawable = userIcon.getBackground();
		// A portrait is attached only when hasPicture() is true and the background holds a bitmap.
		if (hasPicture() && drawable != null) {
			DebugLog.logInfo(getLocalClassName(), "submit with portrait");
			if (((BitmapDrawable) drawable).getBitmap() != null) {
				addImagePart(this, request.multipartEntity, getPictureUri(),
						"portrait");
			}
		}
		// The trimmed name is both sent and stored, which matches what the checks above validated.
		requestParamMap.put("name", nameInput.getText().toString().trim());
		profile.setName(nameInput.getText().toString().trim());

		requestParamMap.put("department", departmentInput.getText().toString());
		profile.setDepartName(departmentInput.getText().toString());

		requestParamMap.put("post", postInput.getText().toString());
		profile.setPostName(postInput.getText().toString());
		// Mobile and email are sent only when they are not bound; the mobile value is still copied
		// into profile even when it was not sent.
		if (!"true".equals(profile.isMobileBound)) {
			requestParamMap.put("mobile", mobileInput.getText().toString());
		}
		if (!"true".equals(profile.isEmailBound)) {
			requestParamMap.put("email", emailInput.getText().toString());
		}
		profile.setMobile(mobileInput.getText().toString());

		requestParamMap.put("tel", telInput.getText().toString());
		requestParamMap.put("ex_tel", exTelInput.getText().toString());
		profile.setTel(telInput.getText().toString());
		profile.setExTel(exTelInput.getText().toString());

		requestParamMap.put("intro", introView.getText().toString());
		profile.setSelfIntro(introView.getText().toString());

		requestParamMap.put("expertise", expertiseView.getText().toString());
		profile.setExpertise(expertiseView.getText().toString());

		// HashMap order is unspecified, so the parameters land on the Url in no fixed order; each
		// key is first mapped through EntityDataHolder.buildParamKey.
		Iterator<Entry<String, String>> iterator = requestParamMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			String paramKey = EntityDataHolder.buildParamKey(entry.getKey());
			url.put(paramKey, entry.getValue());
		}
		startAsync(R.string.dealing, new IpcResultTask(request), new ModifySaveCallback(this, this));
	}

}
