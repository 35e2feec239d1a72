/*
 * Shows a list of pictures full screen in a ViewFlow and lets the user select, delete or save
 * them, depending on the mode passed in. start() packs the pictures, the 1-based starting number,
 * the mode and the selected list into Intent extras. onCreate reads them back, drops pictures
 * without a path and builds PreviewAdapter, which loads each view through
 * ScaledBitmapLoaderCallback with a PictureBitmapLoader task. onClick changes pictures and
 * selectedPictures at index currentPosition - 1 and calls setResult after each selection change,
 * so the caller receives the list when the activity finishes. SaveToSdTask reads pictures and
 * currentPosition from this activity on a worker thread.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.widget.ViewFlow;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.util.FileStorage;

import java.io.File;
import java.util.ArrayList;

/**
 * Description: Full-screen preview of a list of pictures, in which pictures
 * can be selected, deleted or saved to the SD card depending on the mode.
 * 
 */
public class ImagesPreview extends BaseActivity implements View.OnClickListener {
	/**
	 * Mode values are compared with the "image_preview_mode" extra; when that extra is missing it
	 * defaults to 2, which is MODE_READ_ONLY.
	 */
	public static int MODE_SELECTABLE = 1;
	public static int MODE_READ_ONLY = 2;
	/** shows a delete button instead of the select icon */
	public static int MODE_DELETABLE = 3;

	/** The adapter supplying the preview image views */
	PreviewAdapter previewAdapter;

	PictureUtils activityHelper;

	/** the width of this screen */
	int screenWidth;

	public TextView titleView;
	public Button confirmButton;

	/** control the background and state of the selected icon */
	ImageView selectedIcon;
	public ImageView saveToSdButton;

	public View footView;

	/** current image position */
	int currentPosition = 1;
	/**
	 * Holds one of the MODE_ values. It is read once in onCreate, and onClick uses it to choose
	 * between toggling selection and deleting.
	 */
	int previewMode;

	/**
	 * Starts empty and is replaced in onCreate by the "picture_content" extra. The adapter, the
	 * title and onClick all read this same list, so an entry removed here leaves the ViewFlow
	 * after notifyDataSetChanged.
	 */
	ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();
	/** the selected pictures */
	ArrayList<PictureContent> selectedPictures;
	/**
	 * 1-based number of the picture to open first, from the "image_number" extra; for example, 3
	 * opens list index 2.
	 */
	int imageNumber = 1;
	private ViewFlow viewFlow;

	/** control the visibility of the warning */
	LinearLayout limitLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_preview);
		footView = findViewById(R.id.foot);
		saveToSdButton = (ImageView) findViewById(R.id.save_to_sd);

		if (getIntent() != null) {

			pictures = getIntent().getParcelableArrayListExtra(
					"picture_content");

			// 剔除pictures中不存在路径的图片
			if (pictures != null) {
				// Removes entries with an empty or null path. i is stepped back after each removal
				// so the entry that shifted into slot i is checked too; for example, [p0, e, e,
				// p3], where e has no path, shrinks to [p0, p3] in one pass.
				for (int i = 0; i < pictures.size(); i++) {
					if (TextUtils.isEmpty(pictures.get(i).path)) {
						pictures.remove(i);
						i--;
					}
				}
			}
			imageNumber = getIntent().getIntExtra(
					"image_number", 1);
			// currentPosition starts equal to imageNumber and follows the same 1-based convention.
			currentPosition = imageNumber;
			previewMode = getIntent().getIntExtra(
					"image_preview_mode", 2);

			// Only the selectable and deletable modes receive a selected list. In read-only mode
			// selectedPictures stays null and the save button is shown instead.
			if (previewMode != MODE_READ_ONLY) {
				selectedPictures = getIntent().getParcelableArrayListExtra(
						"selected");
			} else {
				saveToSdButton.setVisibility(View.VISIBLE);
				saveToSdButton.setOnClickListener(this);
			}
		}
		titleView = (TextView) (findViewById(R.id.title));
		selectedIcon = (ImageView) findViewById(R.id.selected);
		((ImageView) findViewById(R.id.back))
				.setImageResource(R.drawable.back_for_pictures);
		confirmButton = (Button) findViewById(R.id.confirm);

		/* 判断已选图片数量，是否>0，处理confirm */
		if (selectedPictures != null && !selectedPictures.isEmpty()) {
			// With at least one picture already selected, the confirm button is enabled and the
			// "count" placeholder in its label is replaced by the list size; for example, 3
			// selected puts "3" there. Otherwise the button is disabled and shows the plain
			// confirm label.
			confirmButton
					.setBackgroundResource(R.drawable.choose_pictures_background);
			confirmButton
					.setText(LabelUtils.getLabelFromApp(
							R.string.confirm_for_pictures).replace("count",
							selectedPictures.size() + ""));
			confirmButton.setClickable(true);
		} else {
			confirmButton
					.setBackgroundResource(R.drawable.choose_pictures_background_unclickable);
			confirmButton.setClickable(false);
			confirmButton.setText(LabelUtils
					.getLabelFromApp(R.string.confirm));
		}
		confirmButton.setOnClickListener(this);
		activityHelper = new PictureUtils(this);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		previewAdapter = new PreviewAdapter(this);
		viewFlow = (ViewFlow) findViewById(R.id.viewFlow);
		viewFlow.setSideBuffer(2);
		// ViewFlow takes a 0-based start index, hence imageNumber - 1.
		viewFlow.setAdapter(previewAdapter, imageNumber - 1);
		// Fills the "position" and "count" placeholders; for example, picture 2 of 5 puts "2" and
		// "5" into the label.
		titleView.setText(LabelUtils.getLabelFromApp(R.string.picture_position)
				.replace("position", "" + currentPosition)
				.replace("count", "" + pictures.size()));
		viewFlow.setOnViewSwitchListener(new PreviewPageListener(this));
		// Read-only mode hides both the icon and confirm, and deletable mode turns the icon into a
		// delete button. Selectable mode shows whether the starting picture is already selected,
		// which needs imageNumber - 1 to be a valid index after the filtering above.
		if (previewMode == MODE_READ_ONLY) {
			selectedIcon.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
		} else if (previewMode == MODE_DELETABLE) {
			selectedIcon.setImageResource(R.drawable.delete_the_picture);
		} else if (previewMode == MODE_SELECTABLE) {
			selectedIcon.setImageResource(pictures.get(imageNumber - 1).selected ? R.drawable.picture_selected
					: R.drawable.picture_unselected);
		}
		selectedIcon.setOnClickListener(this);

		// The limit warning stays hidden until a selection is refused; its text puts
		// ImagesActivity.pictureLimit in place of "N".
		limitLayout = (LinearLayout) findViewById(R.id.picture_limit);
		limitLayout.findViewById(R.id.close).setOnClickListener(this);
		((TextView) limitLayout.findViewById(R.id.limit_text))
				.setText(LabelUtils.getTemplateString(this,
						R.string.picture_limit).replace(
						"N",
						String.valueOf(ImagesActivity.pictureLimit)));
	}

	/**
	 * 查看大图
	 * 
	 * @param context
	 */
	public static void start(Context context,
			ArrayList<PictureContent> pictures, int imageNumber, int mode,
			ArrayList<PictureContent> selected) {
		// The extra keys must match those read in onCreate. The context is cast to Activity for
		// startActivityForResult, so passing any other Context throws ClassCastException.
		Intent i = new Intent(context, ImagesPreview.class);
		i.putExtra("picture_content", pictures);
		i.putExtra("image_number", imageNumber);
		i.putExtra("image_preview_mode", mode);
		i.putExtra("selected", selected);
		((Activity) context).startActivityForResult(i, 63);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Dispatches on the clicked view's id. Only the selected-icon case ends with the
		// confirm-button refresh.
		switch (v.getId()) {
		case R.id.selected:
			if (previewMode == MODE_SELECTABLE) {
				/* 取消选中状态，从selectedPictures移除图片 */
				if (pictures.get(currentPosition - 1).selected) {
					selectedIcon.setImageResource(R.drawable.picture_unselected);
					// remove(Object) matches by equals. The path loop below also removes separate
					// objects with the same path, such as copies that came back through the Intent
					// parcel, and steps i back after each removal.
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
					/* 选中。。。加入selectedPictures */
					File temp = new File(pictures.get(currentPosition - 1).path);
					// Only a file that exists and has a non-zero length can be selected.
					if (temp.exists() && temp.length() > 0) {
						// 因为图片数最多只能选9张，所以加个判断
						if (selectedPictures.size() < 9) {
							// With fewer than 9 already selected, the picture is marked, added and
							// published as the new result. A tenth attempt falls to the else
							// branch.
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
							// Shows the limit warning and posts HidePreviewRunnable on a new
							// Handler to run 2000 ms later; the close button also hides the
							// warning.
							new Handler().postDelayed(
									new HidePreviewRunnable(this), 2000);
						}
					} else {
						LabelUtils.makeLabelToast(
								this,
								LabelUtils
										.getLabelFromApp(R.string.picture_deleted),
								Toast.LENGTH_LONG).show();
						// This break leaves the switch, so the confirm button is not refreshed
						// when the file is gone.
						break;
					}
				}
			} else if (previewMode == MODE_DELETABLE) {
				// Deleting removes the same index from pictures and from selectedPictures, so in
				// this mode the two lists must hold the same pictures in the same order.
				pictures.remove(currentPosition - 1);
				selectedPictures.remove(currentPosition - 1);
				if (pictures.isEmpty()) {
					// When the last picture is deleted, the now empty selected list is returned
					// and the activity closes.
					Intent intent = new Intent();
					intent.putExtra("selected",
							selectedPictures);
					setResult(RESULT_OK, intent);
					this.finish();
				} else {
					// If the deleted picture was the last one, the ViewFlow moves to the new last
					// index. For example, with 3 pictures at position 3, after deletion 3 == 2 +
					// 1, so index 1 is selected.
					if (currentPosition == selectedPictures.size() + 1) {
						viewFlow.setSelection(currentPosition - 2);
					}
					titleView
							.setText(LabelUtils.getLabelFromApp(R.string.picture_position)
									.replace("position",
											currentPosition + "")
									.replace("count", pictures.size() + ""));
					// Rebuilds the views so that getCount and getView see the shorter list.
					previewAdapter.notifyDataSetChanged();
				}
			}
			/* 判断已选图片数量，是否>0，处理confirm */
			if (selectedPictures.size() == 0) {
				// Applies the same enable and disable rule as onCreate after any toggle or
				// deletion.
				confirmButton
						.setBackgroundResource(R.drawable.choose_pictures_background_unclickable);
				confirmButton.setClickable(false);
				confirmButton.setText(LabelUtils
						.getLabelFromApp(R.string.confirm));
			} else {
				confirmButton
						.setBackgroundResource(R.drawable.choose_pictures_background);
				confirmButton
						.setText(LabelUtils.getLabelFromApp(
								R.string.confirm_for_pictures).replace(
								"count", selectedPictures.size() + ""));
				confirmButton.setClickable(true);
			}

			break;
		case R.id.confirm:
			// Confirm only returns a result when something is selected, which matches the disabled
			// state set for an empty list.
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
			// Saving needs writable storage; otherwise a toast is shown and no thread is started.
			if (FileStorage.getStorageState() != FileStorage.STATE_WRITABLE) {
				LabelUtils.makeResToast(this, R.string.no_sd, Toast.LENGTH_SHORT)
						.show();
			} else {
				// The copy runs on a new thread, and SaveToSdTask posts its toasts back with
				// runOnUiThread.
				new Thread(new SaveToSdTask(this)).start();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Puts the bitmap into the view as is, without the resizing that ScaledBitmapLoaderCallback
	 * applies.
	 */
	public class BitmapImageViewSetter implements BitmapCallback {

		@Override
		public void setBitmap(ImageView imageView, Bitmap bitmap) {
			imageView.setImageBitmap(bitmap);
		}

	}

	/**
	 * Supplies one ImageView per entry of the activity's pictures list to the ViewFlow.
	 */
	class PreviewAdapter extends BaseAdapter {

		ImageLoader loader;

		public PreviewAdapter(Context context) {
			// The loader receives the screen width so it can shrink wide bitmaps;
			// PictureBitmapLoader is the task that decodes them.
			int screenWidth = ImagesPreview.this.getWindowManager()
					.getDefaultDisplay().getWidth();
			loader = new ScaledBitmapLoaderCallback(this,
					ImagesPreview.this, screenWidth);

			loader.setContext(context);
			PictureBitmapLoader task = new PictureBitmapLoader();
			loader.setTask(task);
		}

		@Override
		public int getCount() {

			// Reads the outer list on every call, so deletions show up after notifyDataSetChanged.
			return pictures.size();
		}

		@Override
		public Object getItem(int position) {

			return pictures.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Every item reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = null;
			// A recycled view has its old bitmap cleared before the new load starts, and a
			// collection is requested, so the view does not show the previous picture while the
			// new one loads.
			if (convertView != null) {
				imageView = ((ImageView) convertView);
				imageView.setImageBitmap(null);
				System.gc();
			} else {
				imageView = new ImageView(ImagesPreview.this);
			}
			loader.displayImage(imageView, pictures.get(position).path, 0, 0);
			return imageView;
		}

	}

	/**
	 * 将选择的图片储存到intent中返回
	 * 
	 * @param pictures 选择的图片
	 */
	protected void returnSelected(ArrayList<PictureContent> pictures) {
		// Sets RESULT_OK with the list and finish_activity=false but does not finish. A later
		// setResult, for example from confirm, replaces this result.
		Intent intent = new Intent();

		intent.putExtra("selected", pictures);
		intent.putExtra("finish_activity", false);
		setResult(RESULT_OK, intent);
	}
}
