/*
 * Lets the user photograph business cards one at a time or in a burst, or pick pictures from the
 * gallery instead. The imported CameraManager owns the camera and previews it on the SurfaceView.
 * It reports back through cameraHandler, which is built from this activity and shares its counters
 * shotCount, expectedCount and confirmedCount, its frameBuffers and its bizCards. Pressing finish
 * either submits at once or waits behind a progress view until the counts agree. submitCards
 * converts the recognised cards, stores them and schedules an upload for each before returning
 * RESULT_OK.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.annotation.TargetApi;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.app.widget.ScreenSetting;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.util.DebugLog;
import com.fenvatia.android.bcr.other.CameraManager;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 名片扫描
 */
public class CameraForBizReader extends AsyncBaseActivity implements SurfaceHolder.Callback,
        View.OnClickListener {
    public static long startTime;
    public static long endTime;
    ImageView shutterButton;
    CameraManager cameraManager;
    private SurfaceView previewSurface;
    private SurfaceHolder previewHolder;
    private final int MODE_SINGLE = 1;
    private final int MODE_BURST = 2;
    private final int MAX_COUNT = 5;
    int shootMode = MODE_SINGLE;
    /**
     * Decides whether gallery picking is offered and whether the single-mode toggle returns; shoot
     * again lowers it by one.
     */
    int shotCount = 0;
    /**
     * Stays at Integer.MIN_VALUE until finish is pressed, then holds the shot count at that moment.
     * expectedCount goes below zero while shots taken again are still being read.
     */
    int confirmedCount = Integer.MIN_VALUE;
    /**
     * Shoot again drops only the newest entry, so older shots keep their frames.
     */
    List<byte[]> frameBuffers = new ArrayList<byte[]>();
    private String flashMode = Camera.Parameters.FLASH_MODE_AUTO;
    RelativeLayout shootArea;
    RelativeLayout previewArea;
    TextView burstModeView;
    TextView singleShootView;
    ImageView selectPicturesButton;
    ImageView closeButton;
    TextView finishView;
    TextView nextShootView;
    TextView pageView;
    TextView shootAgainView;
    LinearLayout modeLayout;
    LinearLayout extraLayout;
    ScreenSetting screenSetting;
    boolean fromEdit;
    LinearLayout progressLayout;
    TextView recognizingText;
    private ProgressBar recognizeBar;
    boolean showingPreview = false;
    int expectedCount = 0;
    /**
     * submitCards converts these entries in list order.
     */
    ArrayList<BizcardInfo> bizCards = new ArrayList<BizcardInfo>();
    /**
     * Created with this activity and handed to CameraManager in onCreate, so camera events act on
     * this activity's fields.
     */
    Handler cameraHandler = new CameraForBizReaderHandler(this);

    /**
     * Each card is written to the database first and then gets its own immediate upload alarm
     * through scheduleSingle.
     */
    protected void submitCards() {
        ArrayList<JsonBusinessCard> cardList = new ArrayList<JsonBusinessCard>();
        for (BizcardInfo bcri : bizCards) {
            cardList.add(JsonBusinessCard
                    .convertToBusinessCard(bcri));
        }
        BusinessCardDbHelper helper = BusinessCardDbHelper.getInstance(CameraForBizReader.this);
        helper.saveCards(cardList);
        for (JsonBusinessCard card : cardList) {
            BusinessCardSubmit.scheduleSingle(CameraForBizReader.this,
                    card);
        }
        CameraForBizReader.this.setResult(RESULT_OK);
        CameraForBizReader.this.finish();
    }

    /**
     * Used while recognition runs, so no new shot, mode change, gallery pick or close can
     * interleave with it.
     */
    protected void disableControls() {
        selectPicturesButton.setEnabled(false);
        closeButton.setEnabled(false);
        finishView.setEnabled(false);
        shutterButton.setEnabled(false);
        shootAgainView.setEnabled(false);
        nextShootView.setEnabled(false);
        singleShootView.setEnabled(false);
        burstModeView.setEnabled(false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_for_biz_reader);

        if (getIntent() != null) {
            fromEdit = getIntent().getBooleanExtra("from_edit", false);
        }
        // Must exist before bindViews registers the surface callback, since surfaceCreated and
        // surfaceChanged call into it.
        cameraManager = new CameraManager(this, cameraHandler);
        bindViews();
    }

    protected void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * setRotation needs API 11; on an older runtime the NoSuchMethodError is caught and the view
     * stays unrotated.
     */
    @TargetApi(11)
    protected void rotateView(View v) {
        try {
            v.setRotation(-90);
        } catch (NoSuchMethodError err) {
            err.printStackTrace();
        }
    }

    private void bindViews() {

        shutterButton = (ImageView)findViewById(R.id.camera_shutter);
        recognizeBar = (ProgressBar)findViewById(R.id.recognize_bar);
        previewArea = (RelativeLayout)findViewById(R.id.bottom_preview_area);
        shootArea = (RelativeLayout)findViewById(R.id.bottom_shoot_area);
        burstModeView = (TextView)findViewById(R.id.burst_mode);
        singleShootView = (TextView)findViewById(R.id.single_shoot_mode);
        selectPicturesButton = (ImageView)findViewById(R.id.select_pictures);
        closeButton = (ImageView)findViewById(R.id.close);
        finishView = (TextView)findViewById(R.id.finish);
        nextShootView = (TextView)findViewById(R.id.next_shoot);
        pageView = (TextView)findViewById(R.id.page);
        shootAgainView = (TextView)findViewById(R.id.shoot_again);
        modeLayout = (LinearLayout)findViewById(R.id.mode_layout);
        screenSetting = (ScreenSetting)findViewById(R.id.camera_screen_setting);
        progressLayout = (LinearLayout)findViewById(R.id.progress_dialog);
        recognizingText = (TextView)findViewById(R.id.recognizing_cards);
        previewSurface = (SurfaceView)findViewById(R.id.camera_preview);

        previewHolder = previewSurface.getHolder();
        previewHolder.addCallback(this);
        // Push buffers are needed for camera preview on platforms before API 11 and are ignored on
        // later ones.
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        shutterButton.setOnClickListener(this);
        burstModeView.setOnClickListener(this);
        singleShootView.setOnClickListener(this);
        selectPicturesButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        finishView.setOnClickListener(this);
        nextShootView.setOnClickListener(this);
        shootAgainView.setOnClickListener(this);
        previewSurface.setOnClickListener(this);
        updateViewState();

        if (fromEdit) {
            selectPicturesButton.setVisibility(View.GONE);
        }
    }

    protected void updateViewState() {

        // Picking from the gallery is offered only before the first shot, and never when opened
        // from the edit screen.
        if (shotCount == 0 && !fromEdit) {
            selectPicturesButton.setVisibility(View.VISIBLE);
        } else {
            selectPicturesButton.setVisibility(View.GONE);
        }

        // resumePreview clears showingPreview, which brings back the shoot area and re-enables the
        // shutter.
        if (showingPreview) {
            shootArea.setVisibility(View.GONE);
            previewArea.setVisibility(View.VISIBLE);
        } else {
            shootArea.setVisibility(View.VISIBLE);
            previewArea.setVisibility(View.GONE);
            shutterButton.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        try {
            cameraManager.openCamera(holder);
            // If the stored mode is null or unsupported, the camera's default flash mode is used
            // and kept for later openings.
            if (flashMode == null || !cameraManager.isSupportFlash(flashMode)) {
                flashMode = cameraManager.getDefaultFlashMode();
            }
            cameraManager.setCameraFlashMode(flashMode);
        } catch (RuntimeException e) {
            Toast.makeText(this, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DebugLog.logError("surfaceChanged", "surfaceChanged");
        try {
            // The longer side is always passed first: a 1080x1920 surface asks for
            // setPreviewSize(1920, 1080).
            if (width > height) {
                cameraManager.setPreviewSize(width, height);
            } else {
                cameraManager.setPreviewSize(height, width);
            }
            cameraManager.initDisplay();
        } catch (Exception e) {
            Toast.makeText(this, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Errors while closing are ignored, because the surface is already going away.
        try {
            cameraManager.closeCamera();
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
        switch (arg0.getId()) {
            case R.id.close:
                CameraForBizReader.this.finish();
                break;

            case R.id.camera_shutter:
                // The shutter stays disabled until updateViewState or a focus error turns it back
                // on, which blocks double taps. Burst mode hides the single toggle, while single
                // mode locks the screen behind the progress view.
                shutterButton.setEnabled(false);
                try {
                    cameraManager.requestFocuse();
                } catch (Exception e) {
                    shutterButton.setEnabled(true);
                    Toast.makeText(this, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (shootMode == MODE_BURST) {
                    singleShootView.setVisibility(View.INVISIBLE);
                } else if (shootMode == MODE_SINGLE) {
                    disableControls();
                    showProgress();
                }
                break;
            case R.id.finish:

                // For example, with three shots of which two have been recognised, expected 2
                // differs from confirmed 3, so the screen waits behind the progress view; with
                // equal counts the cards are submitted now.
                confirmedCount = shotCount;
                if (expectedCount != confirmedCount) {
                    disableControls();
                    showProgress();
                } else {
                    submitCards();
                }
                break;
            case R.id.single_shoot_mode:
                // Tapping the mode that is already active returns without doing anything.
                if (shootMode == MODE_SINGLE) {
                    return;
                } else if (shootMode == MODE_BURST) {
                    shootMode = MODE_SINGLE;
                }
                break;
            case R.id.burst_mode:
                if (shootMode == MODE_SINGLE) {
                    shootMode = MODE_BURST;
                } else if (shootMode == MODE_BURST) {
                    return;
                }
                break;
            case R.id.select_pictures:
                // The empty "selected" list means nothing starts out selected, and request code 63
                // is matched in onActivityResult.
                Intent intent = new Intent(CameraForBizReader.this, ImagesActivity.class);
                intent.putExtra("BIZCARDINFO", true);
                intent.putExtra("selected", new ArrayList());
                startActivityForResult(intent, 63);
                break;
            case R.id.next_shoot:
                resumePreview();
                break;
            case R.id.shoot_again:
                // Discards the latest shot, its frame and its recognition, finished or still running.
                // Once no shots remain, the single-mode toggle is shown again.
                shotCount--;
                expectedCount--;
                if (!frameBuffers.isEmpty()) {
                    frameBuffers.remove(frameBuffers.get(frameBuffers.size() - 1));
                }
                if (shotCount == 0) {
                    singleShootView.setVisibility(View.VISIBLE);
                }
                resumePreview();
                break;
        }
    }

    /**
     * The camera is reopened on the existing holder. An IOException is only logged, and
     * initDisplay is still called afterwards.
     */
    protected void resumePreview() {
        showingPreview = false;
        updateViewState();
        try {
            if (previewHolder != null) {
                cameraManager.openCamera(previewHolder);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        cameraManager.initDisplay();
        screenSetting.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The display is re-initialised for every result before the request code is examined.
        cameraManager.initDisplay();
        switch (requestCode) {
            case 41:
                // For request 41 the activity finishes whatever the result, passing RESULT_OK on
                // when it was given.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                }
                CameraForBizReader.this.finish();
                break;
            case 63:
                if(resultCode == RESULT_OK && data != null){
                    ArrayList<JsonBusinessCard> cardList = data
                            .getParcelableArrayListExtra("businessCard");
                    // A non-empty gallery result is forwarded to the caller under the same
                    // "businessCard" key; an empty list leaves the camera open.
                    if (!cardList.isEmpty()) {
                        Intent intent = new Intent();
                        intent.putExtra("businessCard", cardList);
                        setResult(RESULT_OK, intent);
                        CameraForBizReader.this.finish();
                    }
                }
                break;
        }
    }

}
