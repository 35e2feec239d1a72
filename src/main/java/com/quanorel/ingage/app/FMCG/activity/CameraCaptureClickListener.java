/*
 * Starts the system camera for CameraActivity, writing the photo to a new JPEG in the app download
 * directory and storing both its path and file Uri on the activity before the camera opens.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.cache.CacheManager;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {

	final CameraActivity cameraActivity;
	
	CameraCaptureClickListener(CameraActivity cameraActivity) {
		this.cameraActivity = cameraActivity;
	}
	
	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v);
	    cameraActivity.imageUri = null;
        String path = CacheManager.getInstance().getAppDownloadDir();
        // Names the file by the current time in milliseconds, e.g. "<downloadDir>/1234567.jpg", so
        // each capture gets its own file.
        cameraActivity.imagePath = new StringBuffer(path).append("/").append(System.currentTimeMillis()).append(".jpg").toString();
        File picFile = new File(cameraActivity.imagePath);
        cameraActivity.imageUri = Uri.fromFile(picFile);
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCaptureIntent.putExtra("return-data", true);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraActivity.imageUri);
        // Request code 11 lets the activity tell this capture's result apart from its other
        // results.
        cameraActivity.startActivityForResult(imageCaptureIntent, 11);
	}

}
