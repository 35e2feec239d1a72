package com.quanorel.ingage.app.activity.cardCase;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatia.android.bcr.vo.BizcardInfo;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera for business cards: one card at a time (shootMode 1, the read card opens in
 * BusinessCardEdit) or up to five in a row (shootMode 2, the read cards are saved and queued for
 * upload when the batch is done). Each shot is read on a RecognizeThread, whose results reach
 * CameraForCardsHandler.
 */
public class CameraForCards extends AsyncBaseActivity implements SurfaceHolder.Callback {

	Camera camera;
	CameraFocus cameraFocus;
	View shutterButton;
	TextView finishButton;
	TextView nextShootButton;
	TextView shootAgainButton;
	TextView singleShootText;
	TextView burstText;
	TextView pageText;
	View progressLayout;
	View shootArea;
	View previewArea;

	/** 1 for one card at a time, 2 for several in a row. */
	int shootMode = 1;
	/** Pictures taken in this batch. */
	int shotCount = 0;
	/** Recognitions finished, whether they read a card or not, less the shots taken again. */
	int photoCount = 0;
	/**
	 * Recognitions to wait for before the batch is submitted; Integer.MIN_VALUE until it is known,
	 * as photoCount goes below zero while shots taken again are still being read.
	 */
	int photoIndex = Integer.MIN_VALUE;
	/** Set by the shutter; the picture is taken once focusing ends. */
	boolean pendingUpload = false;
	boolean showingPreview = false;
	boolean fromEdit;
	List<byte[]> photoData = new ArrayList<byte[]>();
	ArrayList<BizcardInfo> cards = new ArrayList<BizcardInfo>();
	Handler handler = new CameraForCardsHandler(this);
	Camera.PictureCallback pictureCallback = new CameraForCardsPictureCallback(this);
	Camera.AutoFocusCallback focusCallback = new CameraForCardsAutoFocusCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_for_cards);
		if (getIntent() != null) {
			fromEdit = getIntent().getBooleanExtra("from_edit", false);
		}
		cameraFocus = (CameraFocus) findViewById(R.id.camera_focus);
		shutterButton = findViewById(R.id.camera_shutter);
		finishButton = (TextView) findViewById(R.id.finish);
		nextShootButton = (TextView) findViewById(R.id.next_shoot);
		shootAgainButton = (TextView) findViewById(R.id.shoot_again);
		singleShootText = (TextView) findViewById(R.id.single_shoot_mode);
		burstText = (TextView) findViewById(R.id.burst_mode);
		pageText = (TextView) findViewById(R.id.page);
		progressLayout = findViewById(R.id.progress_dialog);
		shootArea = findViewById(R.id.bottom_shoot_area);
		previewArea = findViewById(R.id.bottom_preview_area);
		((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);

		shutterButton.setOnClickListener(this);
		singleShootText.setOnClickListener(this);
		burstText.setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
		TouchUtils.setTouchHoldListener(finishButton, new CameraForCardsFinishListener(this));
		TouchUtils.setTouchHoldListener(nextShootButton, new CameraForCardsNextShotListener(this));
		TouchUtils.setTouchHoldListener(shootAgainButton, new CameraForCardsUndoListener(this));
		progressLayout.setVisibility(View.GONE);
		updateModeViews();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.camera_shutter:
			if (camera != null) {
				shutterButton.setEnabled(false);
				pendingUpload = true;
				cameraFocus.setFocused(true);
				cameraFocus.invalidate();
				camera.autoFocus(focusCallback);
			}
			break;
		case R.id.single_shoot_mode:
			// The mode can only change before the first picture of a batch.
			if (shotCount == 0) {
				shootMode = 1;
			}
			break;
		case R.id.burst_mode:
			if (shotCount == 0) {
				shootMode = 2;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Saves the read cards, queues each for upload, and closes with RESULT_OK, as
	 * CameraForBizReader does.
	 */
	protected void submitCards() {
		ArrayList<JsonBusinessCard> cardList = new ArrayList<JsonBusinessCard>();
		for (BizcardInfo info : cards) {
			cardList.add(JsonBusinessCard.convertToBusinessCard(info));
		}
		BusinessCardDbHelper.getInstance(this).saveCards(cardList);
		for (JsonBusinessCard card : cardList) {
			BusinessCardSubmit.scheduleSingle(this, card);
		}
		setResult(RESULT_OK);
		finish();
	}

	protected void showProgress() {
		progressLayout.setVisibility(View.VISIBLE);
	}

	/** Locks every control while the batch is being read. */
	protected void disableButtons() {
		shutterButton.setEnabled(false);
		finishButton.setEnabled(false);
		nextShootButton.setEnabled(false);
		shootAgainButton.setEnabled(false);
		singleShootText.setEnabled(false);
		burstText.setEnabled(false);
	}

	/** Shows the shutter bar while shooting and the next/again/finish bar over a taken picture. */
	protected void updateModeViews() {
		if (showingPreview) {
			shootArea.setVisibility(View.GONE);
			previewArea.setVisibility(View.VISIBLE);
		} else {
			shootArea.setVisibility(View.VISIBLE);
			previewArea.setVisibility(View.GONE);
			shutterButton.setEnabled(true);
		}
	}

	/** Leaves the taken picture and starts the live preview again for the next shot. */
	protected void restartPreview() {
		showingPreview = false;
		updateModeViews();
		if (camera != null) {
			camera.startPreview();
		}
		cameraFocus.setVisibility(View.VISIBLE);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
		} catch (RuntimeException e) {
			Toast.makeText(this, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera != null && !showingPreview) {
			camera.startPreview();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 41 is BusinessCardEdit opened for a single read card; this camera closes after it.
		if (requestCode == 41) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
			}
			finish();
		}
	}
}
