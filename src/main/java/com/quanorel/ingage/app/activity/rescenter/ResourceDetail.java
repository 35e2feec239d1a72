/*
 * Detail screen for one repository file, received as the Parcelable "detail" extra. onCreate fills
 * in the permission lock, type icon, size, name and description. refreshActions then builds the
 * more-actions sheet and the download area from the resource's favTag, owner and save_status;
 * cancel_download calls it again after changing save_status. The download button asks before
 * downloading, does nothing while saving, or opens a saved file. toggleFavorite posts a save or
 * cancel request whose result goes to FavTagCallback. finish always returns the resource in its
 * current state as the result.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

public class ResourceDetail extends AsyncBaseActivity implements View.OnClickListener {
	ImageView lockIcon;
	TextView lockText;
	ImageView fileTypeIcon;
	TextView fileSizeText;
	TextView fileNameText;
	TextView descriptionText;
	Button downloadButton;
	ProgressBar progressBar;
	ImageView cancelDownloadIcon;
	JsonResource resource;
	boolean canDelete;
	IosBottomDialog moreDialog;
	Handler handler = new DownloadProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_file);
		this.resource = ((JsonResource) getIntent().getParcelableExtra("detail"));
		this.canDelete = getIntent().getBooleanExtra("can_delete", false);
		this.lockIcon = ((ImageView) findViewById(R.id.lock));
		this.lockText = ((TextView) findViewById(R.id.lock_text));
		this.lockIcon.setImageResource(R.drawable.lock);
		// perm stateTwo shows the self-visible lock and stateOne the group-visible lock; any other
		// value hides both the icon and the text.
		if (this.resource.perm == AppConstants.StateCodes.stateTwo.shortValue()) {
			this.lockIcon.setVisibility(View.VISIBLE);
			this.lockText.setText(LabelUtils.getTemplateString(this, R.string.self_visible));
		} else if (this.resource.perm == AppConstants.StateCodes.stateOne.shortValue()) {
			this.lockIcon.setVisibility(View.VISIBLE);
			this.lockText.setText(LabelUtils.getTemplateString(this, R.string.group_visible));
		} else {
			this.lockIcon.setVisibility(View.GONE);
			this.lockText.setVisibility(View.GONE);
		}
		this.fileTypeIcon = ((ImageView) findViewById(R.id.file_type));
		this.fileTypeIcon.setImageResource(DocumentListAdapter.getDocumentIcon(this.resource.name));
		this.fileNameText = ((TextView) findViewById(R.id.file_name));
		this.fileNameText.setText(this.resource.name);
		this.fileSizeText = ((TextView) findViewById(R.id.file_size));
		// Thresholds are decimal and use integer division: 2,500,000 bytes shows "2M", 1,500 shows
		// "1K" and 500 shows "500B". A size of 0 or less sets the viewed-count text, with "N"
		// replaced by the count and "/" removed, but then hides the view, so no size line is
		// shown.
		if (this.resource.size > 1000000L) {
			this.fileSizeText.setText(this.resource.size / 1000000L + "M");
		} else if (this.resource.size > 1000L) {
			this.fileSizeText.setText(this.resource.size / 1000L + "K");
		} else if (this.resource.size > 0L) {
			this.fileSizeText.setText(this.resource.size + "B");
		} else {
			this.fileSizeText.setText(this.resource.viewed >= 0 ? LabelUtils.getLabelFromApp(R.string.viewed).replace("N", "" + this.resource.viewed).replace("/", "") : "");
			this.fileSizeText.setVisibility(View.GONE);
		}
		this.descriptionText = ((TextView) findViewById(R.id.file_description));
		this.descriptionText.setText(this.resource.description);
		// TextUtils.isEmpty treats both null and "" as empty, so either hides the description.
		if (TextUtils.isEmpty(this.resource.description)) {
			this.descriptionText.setVisibility(View.GONE);
		} else {
			this.descriptionText.setVisibility(View.VISIBLE);
		}
		this.downloadButton = ((Button) findViewById(R.id.download));
		this.downloadButton.setOnClickListener(this);
		this.progressBar = ((ProgressBar) findViewById(R.id.progress));
		this.cancelDownloadIcon = ((ImageView) findViewById(R.id.cancel_download));
		this.cancelDownloadIcon.setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(this.resource.name);
		ImageView localImageView = (ImageView) findViewById(R.id.back);
		localImageView.setImageResource(R.drawable.login_back_xml);
		localImageView.setOnClickListener(new BackClickListener(this));
		refreshActions();
	}

	/**
	 * Builds three parallel lists of label, colour and listener, where one index describes one
	 * sheet button, so every add must go into all three. Favorite or unfavorite, and delete-file,
	 * appear only when can_delete was passed; delete-file also needs the current user to own the
	 * resource. Delete-local-copy appears once the file is saved. With no entries the more button
	 * is hidden. The bottom area then shows progress and cancel while saving, Open when saved, and
	 * Preview otherwise.
	 */
	public void refreshActions() {
		ImageView actionButton = (ImageView) findViewById(R.id.button);
		actionButton.setImageResource(R.drawable.detail_action_more);
		actionButton.setVisibility(View.VISIBLE);
		this.moreDialog = ((IosBottomDialog) findViewById(R.id.ios_bottom_dialog));
		int blueColor = Color.parseColor("#FF2898E0");
		actionButton.setOnClickListener(new ShowPanelClickListener(this));
		ArrayList<String> labels = new ArrayList<String>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
		DeleteClickListener deleteClickListener = new DeleteClickListener(this);
		this.favoriteAction = new ReloadClickListener(this);

		DeleteLocalFileClickListener deleteLocalFileClickListener = new DeleteLocalFileClickListener(this);

		if (this.canDelete) {
			// A favTag of 0 means the file is not yet a favorite, so the entry offers favorite;
			// any other value offers removal.
			if (this.resource.favTag == 0l) {
				labels.add(LabelUtils.getTemplateString(this, R.string.favorite));
			} else {
				labels.add(LabelUtils.getTemplateString(this, R.string.del_favorite));
			}
			colors.add(getResources().getColor(R.color.dialog_text_blue));
			listeners.add(this.favoriteAction);
			if (this.resource.userId == UserPrefs.loadUser().getUidAsLong()) {
				labels.add(LabelUtils.getTemplateString(this, R.string.delete_file));
				colors.add(blueColor);
				listeners.add(deleteClickListener);
			}
		}
		if (this.resource.save_status == JsonResource.STATUS_SAVED) {
			labels.add(LabelUtils.getTemplateString(this, R.string.delete_native_file));
			colors.add(blueColor);
			listeners.add(deleteLocalFileClickListener);
		}
		if (labels.size() > 0) {
			this.moreDialog.setButtons(labels, colors, listeners);
			actionButton.setVisibility(View.VISIBLE);
		} else {
			actionButton.setVisibility(View.GONE);
		}
		if (this.resource.save_status == JsonResource.STATUS_SAVING) {
			this.downloadButton.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.VISIBLE);
			this.cancelDownloadIcon.setVisibility(View.VISIBLE);
			this.downloadButton.setOnClickListener(this);
			if (this.resource.size > 0L) {
				// Multiplying by 100 before the long division keeps small ratios from truncating
				// to 0; 512 of 2,048 bytes gives 25. The size check above prevents dividing by
				// zero.
				this.progressBar.setProgress((int) (100L * this.resource.downloadSize / this.resource.size));
			} else {
				this.progressBar.setProgress(0);
			}
		} else if (this.resource.save_status == JsonResource.STATUS_SAVED) {
			this.downloadButton.setText(LabelUtils.getTemplateString(this, R.string.open));
			this.downloadButton.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.cancelDownloadIcon.setVisibility(View.GONE);
		} else {
			this.downloadButton.setText(LabelUtils.getTemplateString(this, R.string.preview));
			this.downloadButton.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.cancelDownloadIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Every exit through finish reports RESULT_OK with the "detail" extra, giving the caller the
	 * resource with its current favTag and save_status.
	 */
	@Override
	public void finish() {
		Intent localIntent = new Intent();
		localIntent.putExtra("detail", this.resource);
		setResult(RESULT_OK, localIntent);
		super.finish();
	}

	Url favRequest;
	View.OnClickListener favoriteAction;

	/**
	 * favTag picks the endpoint: 0 posts to fav/save, anything else to fav/cancel, both with the
	 * resource id as sid. The call shows the waiting label and hands the JsonActionResult response
	 * to FavTagCallback.
	 */
	public void toggleFavorite() {
		if (this.resource.favTag == 0l) {
			this.favRequest = new Url("/mobile/rep/fav/save.action");
		} else {
			this.favRequest = new Url("/mobile/rep/fav/cancel.action");
		}
		this.favRequest.putLong("sid", this.resource.id);
		ResponseHandler localResponseHandler = new ResponseHandler(JsonActionResult.class);
		Request localRequest = new Request(this.favRequest, localResponseHandler, UserPrefs.loadUser().getSession(), 0);
		startAsync(R.string.waiting, new IpcResultTask(localRequest), new FavTagCallback(this, this));
	}

	@Override
	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		switch (paramView.getId()) {
			case R.id.download:
				// The full-queue check comes before the status checks, but opening a file that is
				// already saved needs no download and skips it.
				if (this.resource.save_status != JsonResource.STATUS_SAVED && DownloadNotifier.getInstance(this).isFull()) {
					LabelUtils.makeResToast(this, R.string.cannot_load_more, Toast.LENGTH_SHORT).show();
					return;
				}
				// Not-saved and stopped files both offer a fresh download after confirmation,
				// unless the notifier already has this resource in progress. The size in the
				// message is filled only when size is known; otherwise that part is left blank.
				if (this.resource.save_status == JsonResource.STATUS_NOT_SAVED || this.resource.save_status == JsonResource.STATUS_STOPPED) {
					if (DownloadNotifier.getInstance(this).isResourceDownloading(this.resource)) {
						return;
					}
					String downloadSize = "";
					if (this.resource.size > 0L) {
						downloadSize = JsonResource.getSizeString(this.resource);
					}
					UiHelper.showTwoButtonDialog(this, LabelUtils.getTemplateString(this, R.string.download_file),
							LabelUtils.getTemplateString(this, R.string.download_file_message).replace("{replace1}", this.resource.name).replace("{replace2}", downloadSize),
							LabelUtils.getTemplateString(this, R.string.confirm), LabelUtils.getTemplateString(this, R.string.cancel), new ResourceDetailActionListener(this));
				} else if (this.resource.save_status == JsonResource.STATUS_SAVING) {
				} else if (this.resource.save_status == JsonResource.STATUS_SAVED) {
					FileOpener.openResource(this, this.resource);
				}
				break;
			case R.id.cancel_download:
				// Cancelling only marks the local resource STOPPED and redraws. A later tap on
				// download treats STOPPED like not saved and asks again.
				this.resource.save_status = JsonResource.STATUS_STOPPED;

				refreshActions();
				break;
		}
	}
}
