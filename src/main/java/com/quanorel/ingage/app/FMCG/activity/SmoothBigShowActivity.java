/*
 * Full-screen viewer that grows an image out of the thumbnail bounds passed in the Intent and
 * loads the picture at "url" with the user token. From here the user can take or pick a new
 * picture; its Uri goes to PreviewPicturesShow with request code 4, and that result is either
 * passed back to this activity's caller or starts taking or picking again. Tapping the image, or
 * pressing back, plays the exit animation for the transform listener to react to.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.SmoothImageView;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;

public class SmoothBigShowActivity extends AsyncBaseActivity {
	SmoothImageView smoothImage = null;
	ImageView twoImageView;
	TextView takePhotoText;
	TextView choseText;
	/**
	 * Start bounds of the enter animation, read from the Intent; each is 0 when its extra is
	 * missing.
	 */
	private int locationX;
	private int locationY;
	private int imageWidth;
	private int imageHeight;
	public RoundedImageBinder imageLoader;
	private ImageLoader imageQueue;
	String imageUrl;
	long objectId;
	/**
	 * Remembers which button started the flow so the preview receives it as "take_photo".
	 */
	boolean takePhotoMode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 这里我是用Intent把起始的坐标传过来的。
		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);

		 imageWidth = getIntent().getIntExtra("width", 0);
		 imageHeight = getIntent().getIntExtra("height", 0);
		 // -1 is the default when no "objectId" extra is present; the activity then finishes
		 // without building its view.
		 objectId = getIntent().getLongExtra("objectId", -1);

		if (objectId == -1) {
			finish();
		} else {
			imageLoader = new RoundedImageBinder();
			imageLoader.setTask(new UriImageLoader());
			
		imageUrl = getIntent().getStringExtra("url");
		setContentView(R.layout.image_show_layout);
		smoothImage = (SmoothImageView) findViewById(R.id.show_image);
		smoothImage.setStartBounds(imageWidth, imageHeight, locationX, locationY);
		// The enter animation starts before the real image loads, on the default_face placeholder.
		smoothImage.startEnterAnimation();
		smoothImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		smoothImage.setImageResource(R.drawable.default_face);
		ImageRequest imageRequest = new ImageRequest(
				0, imageUrl,
				UserPrefs.loadUser().getToken());
		// The request travels on the view's tag, which is set before the view is handed to
		// submitLoad.
		smoothImage.setTag(imageRequest);
		imageLoader.submitLoad(smoothImage);
		imageQueue = new ImageLoader();
		imageQueue.setTask(new UriImageLoader());
		twoImageView = (ImageView) findViewById(R.id.two_image);
		twoImageView.setOnClickListener(this);
		twoImageView.setVisibility(View.GONE);
		// Status 2 from this listener finishes the activity; a back press swaps in a different
		// listener.
		smoothImage.setTransformListener(new ImageCloseListener(this));
		smoothImage.setOnClickListener(this);
		takePhotoText = (TextView) findViewById(R.id.take_photo);
		choseText = (TextView) findViewById(R.id.gradle_to_chose);
		takePhotoText.setOnClickListener(this);
		choseText.setOnClickListener(this);

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK return for request 4 must carry an Intent, since data is read directly.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 4:
				// "image_preview_mode" is set by PreviewImageCallback; the same Intent is
				// forwarded to this activity's caller.
				if(data.hasExtra("image_preview_mode")){
					setResult(Activity.RESULT_OK, data);
					finish();
				}else{
				// Otherwise the preview's "take_photo" flag decides whether to take a picture
				// again or pick one again.
				if(data.getBooleanExtra("take_photo", false)){
					takePicture();
				}else
					pickPicture();
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) throws NullPointerException
	{
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch(v.getId()){
		case R.id.take_photo:
			takePhotoMode=true;
			takePicture();
			break;
		case R.id.gradle_to_chose:
			takePhotoMode=false;
			pickPicture();
			break;
		case R.id.show_image:
			smoothImage.startExitAnimation();
			break;
		case R.id.two_image:
			smoothImage.startExitAnimation();
			// Besides the exit animation, fades and shrinks twoImageView.
			rotateyAnimRun(twoImageView);
			break;
		}
	}
	@Override
	public void onPictureSelected(Uri fileUri)
	{
		// A null Uri is ignored and no preview opens.
		if(fileUri!=null)
		{
			Intent intent = new Intent(this, PreviewPicturesShow.class);
			intent.setData(fileUri);
			intent.putExtra("take_photo", takePhotoMode);
			intent.putExtra("objectId", objectId);

			startActivityForResult(intent, 4);
		}
	}

	@TargetApi(11)
	public void rotateyAnimRun(View view)
	{
		// Animates a float from 1.0 to 0.0 over 350 ms; ViewAlphaUpdateListener applies each
		// value, so the view ends fully transparent at zero scale.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "zhy", 1.0F, 0.0F).setDuration(350);
		animator.start();
		animator.addUpdateListener(new ViewAlphaUpdateListener(this,view));
	}
	@Override
	public void onBackPressed() {
		// 按手机上的返回键,也可以启动图片退出动画
		smoothImage.setTransformListener(new SmoothBigShowCloseListener(this));
		smoothImage.startExitAnimation();
	}

	boolean shouldRecycleImage() {
		return smoothImage.getDrawable() instanceof BitmapDrawable;
	}

	final void releaseImage() {
		if (shouldRecycleImage()) {
			Drawable currentDrawable = smoothImage.getDrawable();
			if (currentDrawable != null) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) currentDrawable;
			}
		}
		// Clears the shown image by setting a null bitmap, whatever the drawable type.
		smoothImage.setImageBitmap(null);
	}
	@TargetApi(5)
	@Override
	protected void onPause() {
		super.onPause();

		// Only when finishing does it remove the default window transition.
		if (isFinishing()) {
			overridePendingTransition(0, 0);
		}
	}
}
