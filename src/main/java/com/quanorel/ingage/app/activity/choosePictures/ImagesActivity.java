/*
 * Builds the folder list from the device's pictures when the album is allowed, shows one folder in
 * the grid, and keeps the running choice in selectedPictures. The confirm, camera and preview
 * paths all return that list. In card mode, each chosen picture instead goes to its own
 * RecognizeThread, and recognizeHandler reports back until updateRecognitionProgress sees every
 * picture counted and closes with the cards. Folder 0 shares its PictureContent objects with the
 * other folders, so a selection flag set through one list shows in both.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatia.android.bcr.vo.BizcardInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.orc.RecognizeThread;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.util.ImageUtils;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picture picker: a grid of the device's pictures, one folder at a time, with a camera entry in
 * front. The chosen pictures go back under "selected" with request code 63. Started with
 * "BIZCARDINFO", it reads each chosen picture as a business card and returns "businessCard".
 */
public class ImagesActivity extends BaseActivity {

	public static final int REQUEST_CODE = 63;
	/**
	 * Static and writable, so a value set here holds for every later picker in the same process.
	 */
	public static int maxSelectCount = 9;
	public static int pictureLimit = 9;
	public static final String FOLDER_NAME_KEY = "folder_name";
	public static final String FILE_NAME_KEY = "file_name";
	public static final String IMG_PATH_KEY = "img_path";
	public static final String FILE_COUNT_KEY = "file_count";

	View titleBar;
	View overlayView;
	GridView gridView;
	Button confirmButton;
	LinearLayout limitLayout;
	LinearLayout progressLayout;
	TextView recognizingText;
	IosFilterLayout filterLayout;
	PictureGridAdapter adapter;
	HashMap<Long, PictureGridAdapter> adapterCache = new HashMap<Long, PictureGridAdapter>();
	PictureGridAdapter.OnItemClickListener itemClickListener = new PictureSelectListener(this);
	List<FileTraversal> folders = new ArrayList<FileTraversal>();
	ArrayList<HashMap<String, String>> folderInfos = new ArrayList<HashMap<String, String>>();
	FileTraversal cameraFolder;
	ArrayList<PictureContent> currentPictures;
	ArrayList<PictureContent> selectedPictures;
	int selectedCount;
	long folderIndex;
	String buttonText;
	String cameraPath;
	boolean takePhoto;
	boolean showAlbum;
	boolean bizcardMode;
	/**
	 * Compared with the number of chosen pictures to decide when recognition is done; reset to 0
	 * at each start.
	 */
	int processedCount;
	ArrayList<BizcardInfo> bizcardInfos = new ArrayList<BizcardInfo>();
	/**
	 * Made during construction on the main thread, so messages from the RecognizeThreads are
	 * handled on the main thread.
	 */
	Handler recognizeHandler = new ImagesActivityHandler(this);

	/**
	 * takePhoto opens the camera at once; showAlbum false leaves only the camera entry, for
	 * users who may add photos but not pictures from the album.
	 */
	public static void start(Context context, ArrayList pictures, Boolean takePhoto, Boolean showAlbum) {
		// Unboxing throws NullPointerException if either Boolean is null; the button text stays
		// null, which keeps the default confirm label.
		start(context, pictures, takePhoto.booleanValue(), showAlbum.booleanValue(), null);
	}

	/**
	 * context must be an Activity, because the picker is started for a result with REQUEST_CODE;
	 * any other Context throws ClassCastException.
	 */
	public static void start(Context context, ArrayList pictures, boolean takePhoto, boolean showAlbum, String buttonText) {
		Intent intent = new Intent(context, ImagesActivity.class);
		// Pictures already chosen go in under selected, so the picker opens with them counted.
		intent.putParcelableArrayListExtra("selected", pictures);
		intent.putExtra("take_photo", takePhoto);
		intent.putExtra("show_album", showAlbum);
		intent.putExtra("button_string", buttonText);
		((Activity) context).startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Same as the five-argument start with no button text; pickImages and openPicker below do the
	 * same.
	 */
	public static void launch(Context context, ArrayList pictures, boolean takePhoto, boolean showAlbum) {
		start(context, pictures, takePhoto, showAlbum, null);
	}

	public static void pickImages(Context context, ArrayList pictures, boolean takePhoto, boolean showAlbum) {
		start(context, pictures, takePhoto, showAlbum, null);
	}

	public static void openPicker(Context context, ArrayList pictures, boolean takePhoto, boolean showAlbum) {
		start(context, pictures, takePhoto, showAlbum, null);
	}

	/**
	 * Goes through the Boolean overload, so a null takePhoto or showAlbum throws here too;
	 * startForProduct does the same.
	 */
	public static void startForHolder(Context context, ArrayList pictures, Boolean takePhoto, Boolean showAlbum) {
		start(context, pictures, takePhoto, showAlbum);
	}

	public static void startForProduct(Context context, ArrayList pictures, Boolean takePhoto, Boolean showAlbum) {
		start(context, pictures, takePhoto, showAlbum);
	}

	/** Adds the picture at path to the form under name, uploaded as "<millis>.jpg". */
	public static void addImagePart(Context context, MultipartEntity entity, String name, String path) {
		entity.addPart(name, new TimestampFileBody(new File(path), "image/jpeg"));
	}

	public static void addImageToEntity(Context context, MultipartEntity entity, String name, String path) {
		entity.addPart(name, new TimestampFileBodyB(new File(path), "image/jpeg"));
	}

	public static void addVisitImagePart(Context context, MultipartEntity entity, String name, String path) {
		entity.addPart(name, new TimestampFileBodyC(new File(path), "image/jpeg"));
	}

	/** A picture just chosen is copied, screen-sized, into the cache in the background. */
	static void onPictureChosen(ImagesActivity activity, PictureContent picture) {
		new Thread(new CachePictureTask(activity, picture)).start();
	}

	static void onPictureSelected(Activity activity, PictureContent picture) {
		new Thread(new CachePictureTask(activity, picture)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_pictures);
		Intent intent = getIntent();
		selectedPictures = intent.getParcelableArrayListExtra("selected");
		// A caller that passes no list gets an empty one, so selectedPictures is not null after
		// this.
		if (selectedPictures == null) {
			selectedPictures = new ArrayList<PictureContent>();
		}
		selectedCount = selectedPictures.size();
		takePhoto = intent.getBooleanExtra("take_photo", false);
		showAlbum = intent.getBooleanExtra("show_album", true);
		// No start overload sets BIZCARDINFO; a caller that wants card reading puts it in the
		// intent itself.
		bizcardMode = intent.getBooleanExtra("BIZCARDINFO", false);
		buttonText = intent.getStringExtra("button_string");

		titleBar = findViewById(R.id.title_bar);
		titleBar.findViewById(R.id.back).setOnClickListener(this);
		titleBar.findViewById(R.id.title).setOnClickListener(this);
		overlayView = findViewById(R.id.overlay);
		gridView = (GridView) findViewById(R.id.grid);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		if (buttonText != null) {
			confirmButton.setText(buttonText);
		}
		// The limit text comes from a template in which String.replace swaps every N for
		// pictureLimit, so a limit of 9 puts 9 wherever N stood.
		limitLayout = (LinearLayout) findViewById(R.id.picture_limit);
		limitLayout.findViewById(R.id.close).setOnClickListener(this);
		((TextView) limitLayout.findViewById(R.id.limit_text)).setText(LabelUtils.getTemplateString(this,
				R.string.picture_limit).replace("N", String.valueOf(pictureLimit)));
		progressLayout = (LinearLayout) findViewById(R.id.progress_dialog);
		recognizingText = (TextView) findViewById(R.id.recognizing_cards);
		filterLayout = (IosFilterLayout) findViewById(R.id.filter_layout);
		filterLayout.setItemListener(new FilterSelectListener(this));
		TouchUtils.setTouchHoldListener(filterLayout, new ImagesActivityPanelListener(this));

		loadFolders();
		// Runs the same path a folder pick takes, with index 0, so the first grid is folder 0;
		// loadFolders has to run first or there is no folder 0 to show.
		new FilterSelectListener(this).onItemSelected(0);
		onSelectionChanged();
		if (takePhoto) {
			// The photo's path is kept so onActivityResult can find the file when the camera
			// returns with REQUEST_TAKE_PICTURE.
			cameraPath = com.quanorel.ingage.core.util.IntentHelper.captureImage(this, REQUEST_TAKE_PICTURE, null, null).getPath();
		}
	}

	/**
	 * Folder 0 holds every picture; the others follow in name order. Without the album only
	 * folder 0 is made, and it stays empty.
	 */
	final void loadFolders() {
		// Folder 0 is added before any other, so its index matches item 0 in the panel and in
		// folderInfos.
		FileTraversal all = new FileTraversal();
		all.folder = LabelUtils.getTemplateString(this, R.string.all_pictures);
		folders.add(all);
		if (showAlbum) {
			List<FileTraversal> groups = new PictureUtils(this).groupByFolder(selectedPictures);
			for (FileTraversal group : groups) {
				// addAll copies references, so folder 0 and each picture's own folder hold the
				// same PictureContent objects.
				all.pictures.addAll(group.pictures);
			}
			folders.addAll(groups);
		}
		for (FileTraversal folder : folders) {
			HashMap<String, String> info = new HashMap<String, String>();
			info.put(FOLDER_NAME_KEY, folder.folder);
			info.put(FILE_NAME_KEY, folder.folder);
			info.put(FILE_COUNT_KEY, String.valueOf(folder.pictures.size()));
			// An empty folder has no cover, so its image path is null.
			info.put(IMG_PATH_KEY, folder.pictures.isEmpty() ? null : folder.pictures.get(0).path);
			folderInfos.add(info);
		}
	}

	/** The folder panel hides itself on a pick; only the dimming overlay is taken away here. */
	final void onFolderChanged() {
		overlayView.setVisibility(View.GONE);
	}

	/** Confirm shows how many pictures are chosen and works only while there are some. */
	final void onSelectionChanged() {
		String label = buttonText != null ? buttonText : LabelUtils.getTemplateString(this, R.string.confirm);
		// With three chosen, the label becomes the confirm text followed by (3); with none it is
		// the bare label and the button is off.
		confirmButton.setText(selectedPictures.isEmpty() ? label : label + "(" + selectedPictures.size() + ")");
		confirmButton.setEnabled(!selectedPictures.isEmpty());
	}

	final void setCameraPath(String path) {
		cameraPath = path;
	}

	private void showFolders() {
		// Old items are cleared first, or each tap on the title would add the folders again.
		filterLayout.clearItems();
		ImagesActivityImageCallback loader = new ImagesActivityImageCallback(this);
		loader.setContext(this);
		for (int i = 0; i < folderInfos.size(); i++) {
			// The index passed is the folder's position in folders, which matches folderInfos
			// entry i.
			filterLayout.addPictureItem(this, folderInfos.get(i), i, loader);
		}
		filterLayout.setVisibility(View.VISIBLE);
	}

	private void returnSelected() {
		Intent intent = new Intent();
		intent.putExtra("selected", selectedPictures);
		setResult(RESULT_OK, intent);
		finish();
	}

	/** Reads each chosen picture as a card; the handler counts them back in. */
	private void recognizeSelected() {
		// The count and the results are cleared, so a second run does not add to the first.
		processedCount = 0;
		bizcardInfos.clear();
		progressLayout.setVisibility(View.VISIBLE);
		updateRecognitionProgress();
		for (PictureContent picture : selectedPictures) {
			try {
				// One thread per picture, all started together, so results can come back in any
				// order.
				new RecognizeThread(this, recognizeHandler, ImageUtils.readFileBytes(new File(picture.path))).start();
			} catch (Exception e) {
				// A picture that cannot be read still sends message 3, so the handler hears back
				// for it like any other.
				recognizeHandler.sendEmptyMessage(3);
			}
		}
	}

	/** Shows "done/total"; once every picture is read, the cards go back under "businessCard". */
	final void updateRecognitionProgress() {
		recognizingText.setText(LabelUtils.getTemplateString(this, R.string.recognizing_cards) + " "
				+ processedCount + "/" + selectedPictures.size());
		// With 3 pictures, the screen stays open at 2/3 and closes when the count reaches 3; >=
		// also closes it if the count ever runs past the total.
		if (processedCount >= selectedPictures.size()) {
			ArrayList<JsonBusinessCard> cards = new ArrayList<JsonBusinessCard>();
			for (BizcardInfo info : bizcardInfos) {
				cards.add(JsonBusinessCard.convertToBusinessCard(info));
			}
			progressLayout.setVisibility(View.GONE);
			Intent intent = new Intent();
			intent.putExtra("businessCard", cards);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.title) {
			showFolders();
		} else if (v.getId() == R.id.close) {
			limitLayout.setVisibility(View.GONE);
		} else if (v.getId() == R.id.confirm && !selectedPictures.isEmpty()) {
			if (bizcardMode) {
				recognizeSelected();
			} else {
				returnSelected();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera's result is handled here and returns early, before super.onActivityResult.
		if (requestCode == REQUEST_TAKE_PICTURE) {
			File file = cameraPath == null ? null : new File(cameraPath);
			// The file must exist and be non-empty, so a cancelled or failed capture adds nothing.
			if (resultCode == RESULT_OK && file != null && file.exists() && file.length() > 0) {
				PictureContent picture = new PictureContent();
				picture.path = cameraPath;
				picture.selected = true;
				selectedPictures.add(picture);
				BaseActivity.scanFile(this, file);
				if (bizcardMode) {
					recognizeSelected();
				} else {
					returnSelected();
				}
			} else if (takePhoto && !showAlbum) {
				finish();
			}
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			ArrayList<PictureContent> chosen = data.getParcelableArrayListExtra("selected");
			if (chosen != null) {
				// The returned list replaces the one held here rather than merging with it.
				selectedPictures = chosen;
				selectedCount = chosen.size();
			}
			// The preview's send button leaves the picker too; a toggle there only updates it.
			if (data.getBooleanExtra("finish_activity", true)) {
				returnSelected();
			} else {
				// Every picture in every folder is unmarked, then marked again if its path matches
				// a chosen one. Because folder 0 shares objects with the other folders, some
				// pictures are visited twice with the same outcome.
				for (FileTraversal folder : folders) {
					for (PictureContent p : folder.pictures) {
						p.selected = false;
						for (PictureContent s : selectedPictures) {
							if (s.path != null && s.path.equals(p.path)) {
								p.selected = true;
							}
						}
					}
				}
				adapter.notifyDataSetChanged();
				onSelectionChanged();
			}
		}
	}
}
