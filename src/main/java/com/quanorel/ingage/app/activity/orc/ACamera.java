/*
 * Business card capture screen. The surface callbacks drive a CameraManager: the camera opens when
 * the preview surface exists, the preview is sized on each surface change, and the camera closes
 * when the surface goes away. CameraManager gets a CameraResultHandler bound to this activity, and
 * onCreate wires the shutter listener and the close button. Camera failures show a toast and leave
 * the screen open.
 */
package com.quanorel.ingage.app.activity.orc;

import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvatia.android.bcr.other.CameraManager;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

import java.io.IOException;

/**
 * Takes one picture of a business card and reads it. The card read is returned to the caller as
 * the serializable extra "BIZCARDINFO" with RESULT_OK; CameraResultHandler does the reading.
 */
public class ACamera extends AsyncBaseActivity implements SurfaceHolder.Callback {

	CameraManager previewView;
	View progressView;
	ImageView shutterButton;
	byte[] imageData;
	/**
	 * Created with the field, so it already exists when onCreate passes it to CameraManager.
	 */
	Handler handler = new CameraResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_for_biz_reader);
		previewView = new CameraManager(this, handler);
		progressView = findViewById(R.id.progress_dialog);
		progressView.setVisibility(View.GONE);
		shutterButton = (ImageView) findViewById(R.id.camera_shutter);
		shutterButton.setOnClickListener(new ShutterClickListener(this));
		findViewById(R.id.close).setOnClickListener(this);
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.camera_preview)).getHolder();
		// The camera is opened only from surfaceCreated through this callback, not in onCreate.
		holder.addCallback(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// super.onClick runs for every view, and only the close id ends the screen.
		if (v.getId() == R.id.close) {
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			previewView.openCamera(holder);
		} catch (RuntimeException e) {
			Toast.makeText(this, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		try {
			// The longer side goes first, as in CameraForBizReader.
			if (width > height) {
				previewView.setPreviewSize(width, height);
			} else {
				// For example, a portrait surface of 720 by 1280 passes 1280, 720.
				previewView.setPreviewSize(height, width);
			}
			previewView.initDisplay();
		} catch (Exception e) {
			Toast.makeText(this, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Any exception while closing is swallowed, so teardown goes on.
		try {
			previewView.closeCamera();
		} catch (Exception e) {
		}
	}
}
