/*
 * Runs the screen that creates a sales lead on top of the generic entity-creation form, with
 * optional prefilling from a scanned business card. In scanner mode it opens the card camera at
 * once. Otherwise it shows a top area where a card picture can be attached, and that picture is
 * either shown directly or passed to a background recognition task. initData fetches the form item
 * definitions, and applyScanModel copies scanned values into those items and rebuilds the form.
 * submitForm collects the field values, adds the pool, campaign and member parameters, validates
 * them and attaches the card image as a multipart file. It then posts the lead to the save URL
 * chosen by createUrl, and onActivityResult dispatches the camera, duplicate-check, picture and
 * follow-up results by request code.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.JsonElement.JsonCompanyContact;
import com.quanorel.ingage.app.JsonElement.JsonCompanyDetail;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.JsonElement.JsonLeadDec;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardDbHelper;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardSubmit;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.orc.ACamera;
import com.quanorel.ingage.app.activity.scan.ScanDataRepeat;
import com.quanorel.ingage.app.activity.scan.ScanModel;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoadTask;
import com.quanorel.ingage.core.adapter.HeightScaledImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.util.DebugLog;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

public class LeadsCreate extends EntityCreate {

	/**
	 * Read from the "from_card" extra; it switches saving to the duplicate-free URL and makes the
	 * cardInfo image the preferred upload.
	 */
	boolean fromCard = false;
	ProgressBar recognizeProgress;
	RelativeLayout editTopLayout;
	LinearLayout addCardLayout;
	HeightScaledImageLoader imageLoader;
	Bitmap bitmap;
	int imageHeight;
	ImageView largePicture;
	Display display;
	int thumbnailSize;
	private int sequence = 0;
	ScanModel scanModel;
	public long campaignId;
	/**
	 * displayedPicturePath is the picture currently shown; picturePath is the path resolved in
	 * onPictureSelected, even for pictures that go to recognition.
	 */
	String displayedPicturePath = null;
	public String picturePath = null;
	String pendingPicturePath;
	private JsonCompanyDetail companyDetail;
	private JsonCompanyContact companyContact;
	/**
	 * businessCard carries the image path uploaded as "cardFile" when not coming from the card
	 * case; cardInfo is the card-case record linked to the new lead on request 24.
	 */
	JsonBusinessCard businessCard;
	JsonBusinessCard cardInfo;

	/**
	 * These three listeners are reused by showPopupMenu, which places them in menuListeners at the
	 * same index as their label and color.
	 */
	View.OnClickListener deleteListener 		= new ClearImageClickListener(this);
	IosBottomDialog actionDialog;
	ArrayList<String> menuLabels 		= new ArrayList<>();
	ArrayList<View.OnClickListener> menuListeners = new ArrayList<>();
	ArrayList<Integer> menuColors 		= new ArrayList<>();
	View.OnClickListener takePhotoListener 	= new OpenCameraClickListener(this);
	View.OnClickListener galleryListener 	= new LeadsCreateGalleryClickListener(this);
	
	/**
	 * True when the "should_scan" extra is set; in that mode the top picture views are never
	 * looked up, so largePicture, addCardLayout and recognizeProgress stay null.
	 */
	boolean fromScanner = false;
	/**
	 * Boxed and left null unless the screen was started in scanner mode.
	 */
	public Boolean actionFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(LabelUtils.getTemplateString(this,R.string.create_lead_title));
		// Both the scan result and the loaded form items are restored. The scan is re-applied only
		// when both survived, because applyScanModel writes into items.
		if(savedInstanceState != null) {
			scanModel = savedInstanceState.getParcelable("model");
			items = savedInstanceState.getParcelable("items");
			if(scanModel != null && items != null) {
				applyScanModel(scanModel);
			}
		}
		
		// applyScanModel reads "from_card" from the intent itself, so restoring the scan before
		// these fields are set still picks the right value source.
		fromCard 	 = getIntent().getBooleanExtra("from_card", false);
		campaignId 	 = getIntent().getLongExtra("campaignId", 0);
		
		/*** 扫描直接创建线索 ***/
		if(getIntent().getBooleanExtra("should_scan", false)) {
			fromScanner  = true;
			actionFlag 	 = getIntent().getBooleanExtra("action", false);
			setupDealerWheels();
		}
		
		if(!fromScanner) {
			editTopLayout 	 	= (RelativeLayout) findViewById(R.id.edit_top);
			largePicture 		= (ImageView) editTopLayout.findViewById(R.id.large_picture);
			addCardLayout 		= (LinearLayout) editTopLayout.findViewById(R.id.image_top_add_card);
			editTopLayout.setVisibility(View.VISIBLE);
			addCardLayout.setOnClickListener(new ScanCardClick(this));

			recognizeProgress = (ProgressBar) editTopLayout.findViewById(R.id.recognize_bar);
			// TextUtils.isEmpty treats both null and "" as empty, so either case shows the
			// add-card prompt instead of a picture.
			if(TextUtils.isEmpty(pendingPicturePath)){
				addCardLayout.setVisibility(View.VISIBLE);
			} else {
				recognizeProgress.setVisibility(View.VISIBLE);
				displayedPicturePath = pendingPicturePath;
				showPicture(pendingPicturePath);
			}
		}
	}

	/**
	 * Decodes the image through the image cache as a sampled local bitmap first, falling back to a
	 * remote fetch.
	 */
	public class BitmapLoader  extends ImageLoadTask {
		@Override
		protected Object loadBitmap(ImageRequest imageRequest) {
			Bitmap bitmap = decodeBitmap(imageRequest);
			
			// A null result on the first try clears the shared bitmap cache and requests garbage
			// collection, then decodes exactly once more; a second null is returned as is.
			if (bitmap == null) {
				BitmapCache.getInstance().clear();
				System.gc();
				bitmap = decodeBitmap(imageRequest);
			}
			return bitmap;
		}
		
		private Bitmap decodeBitmap(ImageRequest imageRequest){
			Bitmap bitmap = null;

			try {
				bitmap = ImageCache.getInstance().loadSampledBitmap(LeadsCreate.this,imageRequest.getUrl(),-1,-1,true);
			} catch (IOException e){
				e.printStackTrace();
			}
			
			if (bitmap == null) {
				try {
					// Only URLs containing "http" (which also covers "https") fall back to the
					// remote fetch; a local path that fails to decode yields null here.
					if (imageRequest.getUrl().contains("http")) {
						bitmap = (Bitmap) ImageCache.getInstance().getBitmap(imageRequest.getUrl(),imageRequest.getKey(),-1, -1);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return bitmap;
		}
	}

	@Override
	public void onPictureSelected(Uri pictureUri) {
		// The suffix is "." plus the text after the last dot: "/sdcard/card.jpg" gives ".jpg" and
		// goes to the recognition thread, while "/sdcard/card.png" is shown directly. A path
		// without a dot makes lastIndexOf return -1, so the whole path follows the dot.
		if (pictureUri != null) {
			recognizeProgress.setVisibility(View.VISIBLE);
			addCardLayout.setVisibility(View.GONE);
			String uriPath = PictureUtils.getImagePathFromUri(this, getPictureUri());
			picturePath = uriPath;
			DebugLog.logError("PIcUrl", uriPath);
			File file = new File(uriPath);
			String suffix = "."+uriPath.substring(uriPath.lastIndexOf(".")+1);
			if(suffix.endsWith("png")) {
				displayedPicturePath = uriPath;
				showPicture(uriPath);
			}else {
				DebugLog.logError("suffix",suffix);
				new Thread(new CardRecognizeTask(this, file, suffix, uriPath)).start();
			}
		} else {
			// A null URI clears the stored picture URI so a stale selection is not reused.
			setPictureUri((Uri) null);
		}
	}

	void showPicture(String picPath) {
		if(recognizeProgress != null){
			recognizeProgress.setVisibility(View.GONE);
		}
		
		display 			= this.getWindowManager().getDefaultDisplay();
		// The loader scales to the screen height minus the status bar; the thumbnail size comes
		// from the dp_175 dimension resource.
		imageHeight 		= display.getHeight() - this.getStatusBarHeight();
		thumbnailSize 		= this.getResources().getDimensionPixelSize(R.dimen.dp_175);
		BitmapLoader loader = new BitmapLoader();
		imageLoader 		= new HeightScaledImageLoader(loader, imageHeight, thumbnailSize);
		imageLoader.setTouchEnabled(true);
		imageLoader.setTask(loader);

		largePicture.setScaleType(ImageView.ScaleType.MATRIX);
		Matrix mImageMatrix = largePicture.getImageMatrix();
		largePicture.setImageMatrix(mImageMatrix);

		ImageRequest request = new ImageRequest(0, picPath, UserPrefs.loadUser().getToken());
		largePicture.setTag(request);
		imageLoader.submitLoad(largePicture);
		imageLoader.submitLoad(largePicture);
		
		largePicture.setOnClickListener(new LeadsCreateToggleListener(this));

		// An existing card, such as one built from the camera result, keeps its own image URL;
		// only a missing card is created from the shown picture path.
		if(businessCard == null ) {
			businessCard = new JsonBusinessCard();
			businessCard.setImageUrl(picPath);
		}
	}
	
	/**
	 * flag adds a third, red delete entry after the photo and gallery entries. The lists are
	 * cleared first so repeated calls do not stack duplicate buttons.
	 */
	void showPopupMenu(boolean flag) {
		actionDialog 			= (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		int color 		= Color.parseColor("#FF2898E0");
		int color_delete= Color.parseColor("#f15555");
		menuLabels.clear();
		menuListeners.clear();
		menuColors.clear();
		
		menuLabels.add(LabelUtils.getLabelFromApp(R.string.take_a_photo));
		menuListeners.add(takePhotoListener);
		menuColors.add(color);

		menuLabels.add(LabelUtils.getLabelFromApp(R.string.gallery));
		menuListeners.add(galleryListener);
		menuColors.add(color);

		if (flag) {
			menuLabels.add(LabelUtils.getLabelFromApp(R.string.delete));
			menuListeners.add(deleteListener);
			menuColors.add(color_delete);
		}
		
		actionDialog.setButtons(menuLabels, menuColors, menuListeners);
		actionDialog.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Requires items to be loaded, since it walks items.getItems(). Each item's property name is
	 * mapped through KEY_TO_TYPE_MAP to a scan type, and items without a mapping are left alone.
	 */
	public void applyScanModel(ScanModel scanModel) {
		if(scanModel == null) {
			return;
		}
		scanModel.logValues();
		
		List<JsonItem> list = items.getItems();
		if(getIntent().getBooleanExtra("from_card", false)) {
			for(int i = 0; i < list.size(); i++) {
				JsonItem item 	= list.get(i);
				String key 		= item.getEntryPropertyName();
				String match 	= ScanModel.KEY_TO_TYPE_MAP.get(key);
				if(!TextUtils.isEmpty(match)) {
					// In card mode the mapped value is written even when cardValues has no entry,
					// which sets the item value to null.
					item.setItemValue(scanModel.cardValues.get(match));
					// The temp flag marks scanned values so bindDealerListeners can clear them
					// later.
					item.setIsTemp(true);
				}
			}
		}else {
			for(int i = 0; i < list.size(); i++) {
				JsonItem item 	= list.get(i);
				String key 		= item.getEntryPropertyName();
				String match 	= ScanModel.KEY_TO_TYPE_MAP.get(key);
				if(!TextUtils.isEmpty(match)) {
					// Outside card mode only the first matched value is used, and an item with no
					// matches keeps its current value.
					List<String> values = scanModel.matchedValues.get(match);
					if(values != null && !values.isEmpty()) {
						item.setItemValue(values.get(0));
						item.setIsTemp(true);
					}
				}
			}
		}
		// The form is rebuilt from items. Containers and item lists are emptied first, or
		// onItemsLoaded would add the fields a second time.
		itemsFiltered = false;
		generalContainer.removeAllViews();
		generalItems.clear();
		optionItems.clear();
		onItemsLoaded(items);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("model", scanModel);
		outState.putParcelable("items", items);
	}

	@Override
	protected void initData() {
		generalContainer.setVisibility(View.GONE);
		Url url = initDealerViews();

		if (fromHighSea) {
			url.putInt("createType", 2);
		} else {
			url.putInt("createType", 1);
		}

		ResponseHandler jsonHandler = new ResponseHandler(JsonItems.class);
		Request request = new Request(url,jsonHandler,user.getToken(),1);
		IpcResultTask task = new IpcResultTask(request);
		startAsync(R.string.waiting, task, new LeadsCreateLoadCallback(this,this));

	}
	
	/**
	 * 清除扫描临时填入或为空的字段值，并丢弃扫描结果
	 */
	public void bindDealerListeners(){
		List<JsonItem> items = this.items.getItems();
		EntityDataHolder.ItemValue itemValue;
		for(JsonItem item: items) {
			itemValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
			// Only fields whose widget is a TextView are cleared. Fields are matched through the
			// param key built from the item's property name.
			if ((item.getIsTemp() || item.getItemValue() == null) && itemValue != null && itemValue.value != null && itemValue.value instanceof TextView) {
				((TextView) itemValue.value).setText("");
				item.setItemValue(null);
			}
		}
		
		// Dropping the model also means onSaveInstanceState stores no scan, so a restore will not
		// refill the fields.
		scanModel = null;
	}
	
	/**
	 * value is a comma-separated list of property names without the "lead." prefix. For example,
	 * "mobile,email" is checked as "lead.mobile" and "lead.email", and each matching item gets its
	 * field's current text before ScanDataRepeat is launched with request code 24.
	 */
	public void openRepeatCheck(String value) {
		Intent intent= new Intent(this,ScanDataRepeat.class);
		intent.putExtra("operate", "operate_create");
		intent.putExtra("source","lead");
		intent.putExtra("jsonItems", items);
		buildRequest(dataHolder.collectValues());
		
		String[] key = value.split(",");
		for(String k : key){
			k = "lead." + k;
			for (JsonItem item : items.getItems()) {
				if (item.getEntryPropertyName().equals(k)) {
					EntityDataHolder.ItemValue itemValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
					item.setItemValue(((TextView)itemValue.value).getText().toString());
				}
			}
		}
		intent.putExtra("value", value);
		intent.putExtra("create_or_update_url", getUrl());
		startActivityForResult(intent, 24);
	}
	
	public void setupDealerWheels() {
		Intent call = new Intent(this, ACamera.class);
		startActivityForResult(call, 20);
	}
	
	@Override
	protected Url initDealerViews() {
		Url url = new Url("/mobile/lead/open-create.action");
		if(campaignId!=0){
			url.putLong("campaignId", campaignId);
		}
		return url;
	}
	
	@Override
	protected Class getResponseClass() {
		return JsonLeadDec.class;
	}

	@Override
	protected Url createUrl() {
		if(fromScanner){
			return new Url("/mobile/lead/save-without-duplicate.action");
		}else if(fromCard){
			return new Url("/mobile/lead/save-without-duplicate.action");
		} else {
			return new Url("/mobile/lead/save.action");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			// The recognized card becomes both the upload source (businessCard) and the scan
			// values (scanModel) before initData reloads the form items.
			if (20 == requestCode) {

				BizcardInfo bizcardInfo = (BizcardInfo) data.getSerializableExtra("BIZCARDINFO");
				businessCard =  JsonBusinessCard.convertToBusinessCard(bizcardInfo);

				scanModel 	= new ScanModel();
				scanModel.fillFromBizcard(bizcardInfo);

				initData();

			} else if (44 == requestCode) {
				// The follow-up screen's "action" flag is passed back to the caller unchanged.
				Intent intent = new Intent();
				intent.putExtra("action", data.getBooleanExtra("action", false));
				setResult(RESULT_OK,intent);
				finish();
			}
			// This is a separate if rather than part of the chain above, but codes 20 and 44 never
			// equal 24, so at most one branch runs.
			if (24 == requestCode) {
				if(fromCard)//来自名片夹
				{
					JsonLeadDec dec = (JsonLeadDec) data.getParcelableExtra("contact");
					// The new lead's id is linked to the card, which is saved locally and queued
					// for submission before LeadMain opens on the created lead.
					cardInfo.setLink_lead(dec.jsonLead.id);
					BusinessCardDbHelper.getInstance(this).saveCard(null,cardInfo);
					BusinessCardSubmit.scheduleSingle(this,cardInfo);
					
					Intent intent = new Intent(this, LeadMain.class);
					intent.putExtra("object", dec.jsonLead);
					intent.putExtra("lead", true);
					setResult(RESULT_OK);
					startActivity(intent);
					finish();
				}else{
					JsonBase dec = data.getParcelableExtra("contact");
					Intent intent = new Intent();
					intent.putExtra("entity_update_result", dec);
					setResult(RESULT_OK,intent);
					finish();
				}
			} else if (1001 == requestCode) {
				if(data != null) {
					String imagePath = data.getStringExtra("picture_uri");
					if(!TextUtils.isEmpty(imagePath)) {
						this.displayedPicturePath = imagePath;
						if(recognizeProgress != null) {
							recognizeProgress.setVisibility(View.VISIBLE);
							addCardLayout.setVisibility(View.GONE);
						}
						showPicture(imagePath);
					}
				}
			}
		} else if (20 == requestCode) {
			finish();
		}else if (24 == requestCode) {
			finish();
		}
		// super runs last for every request code, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void submitForm() {
		if (items != null) {
			Map<String,String> values = dataHolder.collectValues();
			
			List<JsonItem> items = this.items.getItems();
			List<JsonSelectItem> selectItems;
			for (JsonItem item : items) {
	             // A chosen high-sea pool wins; with no choice and exactly one option, that
	             // option's id is sent, and otherwise no value is added.
	             if("lead.highSeaId".equals(item.getEntryPropertyName())){
	            	 selectItems = item.getSelectItems();
	            	 if(highSeaPool != null){
	            		 values.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), highSeaPool.id + "");
	            	 } else if(highSeaPool == null && selectItems.size() == 1){
	            		 values.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), selectItems.get(0).getSelectItemId() + "");
	            	 }
	             }
	        }
			
			// The campaign id is always sent, as "0" when no campaign was given.
			values.put(EntityDataHolder.buildParamKey("lead.campaignId"), campaignId + "");
			
			// Validation runs before the buttons are disabled, so a failed check leaves the form
			// clickable.
			if (!validateForm(values)) {
				return;
			}
			setButtonsClickable(false);
			
			Request request = buildRequest(values);
			// createType comes from a string extra here, defaulting to "1" when it is absent or
			// empty.
			String createType = getIntent().getStringExtra("createType");
			if(TextUtils.isEmpty(createType)){
				createType = "1";
			}
			request.url.put("createType", createType);
			String memberIds = "";
			if(ownerMemberList!=null){
				// Each owner uid is followed by a comma, so uids 5 and 9 give "5,9,", and an empty
				// or null list gives "".
				for(int i=0;i<ownerMemberList.size();i++){
					memberIds = memberIds + ownerMemberList.get(i).uid+",";
				}
			}
			requestUrl.put("memberIds", memberIds);
			// The card-case image takes priority; the scanned or chosen picture is uploaded only
			// when that branch does not apply. Either way, the file must exist on disk to be
			// attached.
			if(fromCard && cardInfo != null && cardInfo.getImageUrl() != null){
				File file = new File(cardInfo.getImageUrl());
				if(file.exists()){
					DebugLog.logError("我来上传图片了", "我是从名片夹来的");
					request.multipartEntity = new MultipartEntity(); 
					request.multipartEntity.addPart("cardFile", new FileBody(file));
				}
			}else if(businessCard != null){//添加业务名片，通过摄像头扫描
				File file = new File(businessCard.getImageUrl());
				if(file.exists()){
					DebugLog.logError("我来上传图片了", "我是从扫描来的");
					request.multipartEntity = new MultipartEntity(); 
					request.multipartEntity.addPart("cardFile", new FileBody(file));
				}
			} 

			IpcResultTask task = new IpcResultTask(request);
			// LeadsCreateSaveCallback handles the save response once the asynchronous request
			// completes.
			startAsync(R.string.waiting, task, new LeadsCreateSaveCallback(this,this));
		}
	}
}
