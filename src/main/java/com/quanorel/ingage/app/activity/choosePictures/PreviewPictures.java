/*
 * Pages through a list of pictures full screen in a ViewPager and lets the user select, delete or
 * save them, depending on the mode. onCreate calls readIntent before initViews, because initViews
 * uses the pictures, mode, position, selected list and button text that readIntent stores.
 * PictureAdapter builds a PhotoView page for each picture through PreviewImageLoader with a
 * PictureBitmapLoader task. PreviewPageChangeListener keeps the 1-based currentPosition, the icon
 * and the title in step with the pager. onClick edits pictures and selectedPictures at index
 * currentPosition - 1, after which updateSelectionState refreshes the send button and the count.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.utils.PhotoView;
import com.quanorel.ingage.app.activity.privateMessage.JsonMessage;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.FileStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description: Full-screen pager preview of a list of pictures, in which
 * pictures can be selected, deleted or saved to the SD card depending on the
 * mode.
 * 
 */
public class PreviewPictures extends BaseActivity implements View.OnClickListener {
	/** 可选择模式，显示勾选图标 */
	public static int MODE_SELECTABLE = 1;
	/** 预览大图，显示保存sd的按钮 */
	public static int MODE_READ_ONLY = 2;
	/** 编辑状态图片详情，选中图标为删除图片 */
	public static int MODE_DELETABLE = 3;

	/** The adapter supplying the pager's image views */
	PictureAdapter pagerAdapter;

	PictureUtils activityHelper;

	/** the width of this screen */
	int screenWidth;
	/** the height of content */
	int contentHeight;

	public TextView titleView;

	/**
	 * This is a TextView, not a Button: the clickable element is sendButton, and this view only
	 * carries the label and its colour.
	 */
	public TextView confirmButton;

	/** 选中/删除图标 */
	ImageView selectedIcon;
	/**
	 * 图片预览时，保存至sd卡图标按钮
	 */
	public ImageView saveToSdButton;

	public View footView;

	/** current image position */
	int currentPosition = 1;
	int previewMode;

	ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();
	/** the selected pictures */
	ArrayList<PictureContent> selectedPictures;
	/**
	 * Replaced by a new empty map each time a PictureAdapter is constructed.
	 */
	HashMap<String, Bitmap> bitmapCache;
	/**
	 * 1-based number of the first picture to show, from the "image_number" extra.
	 */
	int imageNumber = 1;
	private ViewPager pager;

	/** control the visibility of the warning */
	LinearLayout limitLayout;
	/**
	 * Comes from the "show_title" extra, which defaults to true. When it is false, the head, foot
	 * and save button are hidden and each page gets a long-click listener.
	 */
	boolean showTitle;
	/**
	 * Custom text for the confirm label; a null or empty value falls back to the standard confirm
	 * label.
	 */
	String buttonText;
	LinearLayout sendButton;
	JsonMessage message;
	/**
	 * Shows the selected count next to the label and is hidden when nothing is selected.
	 */
	TextView numberView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_pictures);
		// readIntent must run first, because initViews reads the fields it sets.
		readIntent();
		initViews();
		// show_title is read after initViews, so the visibility changes made here override those
		// made there.
		showTitle = getIntent().getBooleanExtra("show_title", true);
		if (!showTitle) {
			saveToSdButton.setVisibility(View.GONE);
			findViewById(R.id.foot).setVisibility(View.GONE);
			findViewById(R.id.head).setVisibility(View.GONE);
		}
		message = (JsonMessage) getIntent().getParcelableExtra("message");
		saveToSdButton = (ImageView) findViewById(R.id.save_to_sd);
	}

	protected void readIntent() {
		if (getIntent() != null) {

			pictures = getIntent().getParcelableArrayListExtra(
					"picture_content");

			if (pictures != null) {
				// Removes entries with an empty or null path in place. i is stepped back after a
				// removal so the entry that slid into slot i is checked as well.
				for (int i = 0; i < pictures.size(); i++) {
					if (TextUtils.isEmpty(pictures.get(i).path)) {
						pictures.remove(i);
						i--;
					}
				}
			}
			// On the first call from onCreate the adapter does not exist yet, so this only has an
			// effect when readIntent runs after initViews has built the adapter.
			if (pagerAdapter != null) {
				pagerAdapter.notifyDataSetChanged();
			}
			imageNumber = getIntent().getIntExtra(
					"image_number", 1);
			currentPosition = imageNumber;
			// A missing extra means read-only mode.
			previewMode = getIntent().getIntExtra(
					"image_preview_mode", MODE_READ_ONLY);
			// The save button is looked up here because readIntent runs before initViews and may
			// need to show the button.
			saveToSdButton = (ImageView) findViewById(R.id.save_to_sd);

			// In read-only mode selectedPictures stays null; the other modes take the "selected"
			// extra.
			if (previewMode != MODE_READ_ONLY) {
				selectedPictures = getIntent().getParcelableArrayListExtra(
						"selected");
			} else {
				saveToSdButton.setVisibility(View.VISIBLE);
				saveToSdButton.setOnClickListener(this);
			}
			buttonText = getIntent().getStringExtra(
					"button_string");
		}
	}

	protected void initViews() {
		footView = findViewById(R.id.foot);
		titleView = (TextView) (findViewById(R.id.title));
		selectedIcon = (ImageView) findViewById(R.id.selected);
		((ImageView) findViewById(R.id.back))
				.setImageResource(R.drawable.back_for_pictures);
		numberView = (TextView) findViewById(R.id.number);
		confirmButton = (TextView) findViewById(R.id.confirm);
		// Uses buttonText when it is set; otherwise uses the standard confirm label.
		confirmButton.setText(TextUtils.isEmpty(buttonText) ? LabelUtils
				.getLabelFromApp(R.string.confirm) : buttonText);
		// sendButton, numberView and confirmButton must all be bound before updateSelectionState
		// runs below.
		sendButton = (LinearLayout) findViewById(R.id.send_button);

		/* 判断已选图片数量，是否>0，处理confirm */
		updateSelectionState();
		sendButton.setOnClickListener(this);
		activityHelper = new PictureUtils(this);
		// contentHeight is the display height minus the value returned by getStatusBarHeight.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		contentHeight = display.getHeight();
		contentHeight -= getStatusBarHeight();

		pagerAdapter = new PictureAdapter();
		pager = (ViewPager) findViewById(R.id.viewPager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PreviewPageChangeListener());
		// setCurrentItem takes a 0-based index, so image_number 1 opens the first page.
		pager.setCurrentItem(currentPosition - 1);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.picture_position)
				.replace("position", "" + currentPosition)
				.replace("count", "" + pictures.size()));
		// Read-only mode hides the icon and the send button, and deletable mode shows a delete
		// icon. Selectable mode shows the send button and the starting picture's state, which
		// needs imageNumber - 1 to be a valid index after filtering.
		if (previewMode == MODE_READ_ONLY) {
			selectedIcon.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
		} else if (previewMode == MODE_DELETABLE) {
			selectedIcon.setImageResource(R.drawable.delete_the_picture);
		} else if (previewMode == MODE_SELECTABLE) {
			sendButton.setVisibility(View.VISIBLE);
			selectedIcon.setImageResource(pictures.get(imageNumber - 1).selected ? R.drawable.picture_selected
					: R.drawable.picture_unselected);
		}
		selectedIcon.setOnClickListener(this);

		limitLayout = (LinearLayout) findViewById(R.id.picture_limit);
		limitLayout.findViewById(R.id.close).setOnClickListener(this);
		((TextView) limitLayout.findViewById(R.id.limit_text))
				.setText(LabelUtils.getTemplateString(this,
						R.string.picture_limit).replace(
						"N",
						String.valueOf(ImagesActivity.pictureLimit)));
	}

	/**
	 * Description:如果已选择数量>0,文字变色，显示数量
	 * 
	 */
	protected void updateSelectionState() {
		// In the enabled state the label colour changes, numberView shows the count ("2" for two
		// pictures) and sendButton becomes clickable. A null or empty list reverses all three.
		if (selectedPictures != null && !selectedPictures.isEmpty()) {
			confirmButton.setTextColor(Color.parseColor("#ff4fce72"));

			numberView.setText(selectedPictures.size() + "");
			numberView.setVisibility(View.VISIBLE);
			sendButton.setClickable(true);

		} else {
			sendButton.setClickable(false);
			numberView.setVisibility(View.GONE);
			confirmButton.setTextColor(Color.parseColor("#A04fce72"));
		}
	}

	/**
	 * 查看大图
	 * 
	 * @param context
	 */
	public static void start(Context context,
			ArrayList<PictureContent> pictures, int imageNumber, int mode,
			ArrayList<PictureContent> selected, boolean showTitle,
			String buttonString, JsonMessage message) {
		// The extra keys must match those read in readIntent and onCreate. The context is cast to
		// Activity for startActivityForResult, so any other Context throws ClassCastException.
		Intent i = new Intent(context, PreviewPictures.class);
		i.putExtra("picture_content", pictures);
		i.putExtra("image_number", imageNumber);
		i.putExtra("image_preview_mode", mode);
		i.putExtra("selected", selected);
		i.putExtra("show_title", showTitle);
		i.putExtra("button_string", buttonString);
		i.putExtra("message", message);
		((Activity) context).startActivityForResult(i, 63);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Dispatches on the clicked view's id. Only the selected-icon case ends with
		// updateSelectionState.
		switch (v.getId()) {
		case R.id.selected:
			if (previewMode == MODE_SELECTABLE) {
				if (pictures.get(currentPosition - 1).selected) {
					selectedIcon.setImageResource(R.drawable.picture_unselected);
					// remove(Object) matches by equals. The loop below also removes separate
					// objects with the same path, such as parcelled copies, and steps i back after
					// each removal.
					selectedPictures.remove(pictures.get(currentPosition - 1));
					/* 判断list中path是否相同，移除相同的 */
					for (int i = 0; i < selectedPictures.size(); i++) {
						if (selectedPictures.get(i).path
								.equals(pictures.get(currentPosition - 1).path)) {
							selectedPictures.remove(i);
							i--;
						}
					}

					pictures.get(currentPosition - 1).selected = false;
					// Stores the shrunk list as the pending result without finishing.
					returnSelected(selectedPictures);

				} else {
					File temp = new File(pictures.get(currentPosition - 1).path);
					// Only a file that exists and has a non-zero length can be selected.
					if (temp.exists() && temp.length() > 0) {
						// With 9 already selected, a further selection is refused and the limit
						// warning is shown.
						if (selectedPictures.size() < 9) {
							selectedIcon
									.setImageResource(R.drawable.picture_selected);
							pictures.get(currentPosition - 1).selected = true;
							selectedPictures.add(pictures
									.get(currentPosition - 1));

							returnSelected(selectedPictures);
							ImagesActivity.onPictureSelected(this,
									pictures.get(currentPosition - 1));
						} else {
							/*
							 * 弹出警告，移除警告
							 */
							limitLayout.setVisibility(View.VISIBLE);
							// Posts HideLimitRunnable on a new Handler to run 2000 ms later; the
							// close button also hides the warning.
							new Handler().postDelayed(
									new HideLimitRunnable(this), 2000);
						}
					} else {
						LabelUtils.makeLabelToast(
								this,
								LabelUtils
										.getLabelFromApp(R.string.picture_deleted),
								Toast.LENGTH_LONG).show();
						// Leaving the switch here skips updateSelectionState when the file is
						// gone.
						break;
					}
				}
			} else if (previewMode == MODE_DELETABLE) {
				DebugLog.logError("picturePosition", String
						.valueOf(currentPosition));
				// Returns early when either list is empty, which also skips updateSelectionState.
				if (pictures.size() == 0 || selectedPictures.size() == 0) {
					return;
				}
				// Removes the same index from both lists, so in this mode they must hold the same
				// pictures in the same order.
				pictures.remove(currentPosition - 1);
				selectedPictures.remove(currentPosition - 1);
				// Because getItemPosition returns POSITION_NONE, this makes the pager drop and
				// rebuild every page for the shorter list.
				pagerAdapter.notifyDataSetChanged();
				// When the last picture is gone, the empty selected list is returned and the
				// activity finishes.
				if (pictures.isEmpty()) {
					Intent intent = new Intent();
					intent.putExtra("selected",
							selectedPictures);
					setResult(RESULT_OK, intent);
					this.finish();
				} else {
					// Index currentPosition - 1 now holds the picture after the deleted one. If
					// the deleted picture was last, ViewPager clamps the index to the new last
					// page.
					pager.setCurrentItem(currentPosition - 1);
					// Only the two-to-one case adjusts currentPosition: deleting picture 2 of 2
					// leaves one picture, so the title shows 1 of 1.
					if (currentPosition == 2 && pictures.size() == 1) {
						currentPosition = currentPosition - 1;
					}

					titleView
							.setText(LabelUtils
									.getLabelFromApp(R.string.picture_position)
									.replace("position",
											String.valueOf(currentPosition))
									.replace("count",
											String.valueOf(pictures.size())));
					DebugLog.logError("picturePosition", String
							.valueOf(currentPosition));
				}
				pagerAdapter.notifyDataSetChanged();
			}
			/* 判断已选图片数量，是否>0，处理confirm */
			updateSelectionState();

			break;
		case R.id.send_button:
			// Returns the selected list and finishes only when something is selected.
			if (selectedPictures.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra("selected",
						selectedPictures);
				setResult(RESULT_OK, intent);
				this.finish();
			}
			break;
		case R.id.close:
			limitLayout.setVisibility(View.GONE);
			break;
		case R.id.save_to_sd:
			if (FileStorage.getStorageState() != FileStorage.STATE_WRITABLE) {
				LabelUtils.makeResToast(this, R.string.no_sd, Toast.LENGTH_SHORT)
						.show();
			} else {
				// Runs SaveImageRunnable on a new thread, which keeps the save work off the UI
				// thread.
				new Thread(new SaveImageRunnable(this)).start();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 将选择的图片储存到intent中返回
	 * 
	 * @param pictures 选择的图片
	 */
	protected void returnSelected(ArrayList<PictureContent> pictures) {
		Intent intent = new Intent();

		intent.putExtra("selected", pictures);
		intent.putExtra("finish_activity", false);
		setResult(RESULT_OK, intent);
	}

	/**
	 * Builds a zoomable PhotoView page for each picture and discards pages through destroyItem.
	 */
	public class PictureAdapter extends PagerAdapter {

		final PreviewPictures activity = PreviewPictures.this;

		ImageLoader loader;

		public PictureAdapter() {
			bitmapCache = new HashMap<String, Bitmap>();
			int screenWidth = PreviewPictures.this.getWindowManager()
					.getDefaultDisplay().getWidth();

			// Each new adapter resets bitmapCache and wires PreviewImageLoader with the screen
			// width and a fresh PictureBitmapLoader task.
			loader = new PreviewImageLoader(this,
					PreviewPictures.this, screenWidth);

			loader.setContext(PreviewPictures.this);
			PictureBitmapLoader task = new PictureBitmapLoader();
			loader.setTask(task);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every page count as gone on notifyDataSetChanged, so pages are
			// rebuilt after a deletion shifts the indexes.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// The bitmap is cleared before the view is removed from the container.
			ImageView imageView = ((ImageView) object);
			imageView.setImageBitmap(null);

			container.removeView(imageView);
			DebugLog.logError("remove", "" + position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is the PhotoView itself, which also serves as the key object;
			// isViewFromObject compares the two by identity.
			PhotoView image = new PhotoView(PreviewPictures.this);
			loader.displayImageWithFallback(image,
					pictures.get(position).path, 0, 0);
			// A tap goes to TapToFinishListener, and a long click is attached only when the title
			// bar is hidden.
			image.setOnPhotoTapListener(new TapToFinishListener(this));

			// 不显示标题栏时处理长按
			if (!showTitle) {
				image.setOnLongClickListener(new PictureMenuLongClickListener(this,
						position));
			}
			container.addView(image);
			return image;
		}

		@Override
		public int getCount() {
			// Logs the size on every call.
			DebugLog.logError("picturePositionSize",
					pictures.size() + "");
			return pictures.size();
		}

		@Override
		public boolean isViewFromObject(View object, Object vr) {
			return object == vr;
		}

	}

	/**
	 * 滑动切换图片
	 * 
	 */
	public class PreviewPageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Logs the previous position, then converts the pager's 0-based position to the
			// 1-based currentPosition; for example, page 0 becomes 1.
			DebugLog.logError("picturePosition", "selected"
					+ currentPosition);
			currentPosition = position + 1;
			// The icon reflects selection state only in selectable mode; in deletable mode it
			// stays a delete icon.
			if (previewMode == MODE_SELECTABLE) {
				if (pictures.get(position).selected) {
					selectedIcon.setImageResource(R.drawable.picture_selected);
				} else {
					selectedIcon.setImageResource(R.drawable.picture_unselected);
				}
			}
			titleView
					.setText(LabelUtils
							.getLabelFromApp(R.string.picture_position)
							.replace("position", "" + currentPosition)
							.replace("count", "" + pictures.size()));
		}
	}
}
