/*
 * Runs the contact-creation screen on top of the shared entity-create flow: it loads the form
 * definition, fills it in, and sends the save request. initData fetches the form from the
 * open-create endpoint, scoped by opportunity or account id. A camera result (request 20) or
 * restored state can pre-fill the fields through fillFromScan. When no account or opportunity is
 * given, bindAccountRepeatRow swaps the account picker for a free-text name row that searches
 * existing accounts, and updateCityWheel swaps it back. Saving runs submitForm → save →
 * buildSaveParams → buildRequest/createUrl, and may first detour through loadEntityTypes when a
 * new account is to be created by name. onActivityResult dispatches child-screen results by
 * request code, and onContactSaved returns the saved contact.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.JsonElement.JsonCompanyContact;
import com.quanorel.ingage.app.JsonElement.JsonCompanyDetail;
import com.quanorel.ingage.app.JsonElement.JsonContactDec;
import com.quanorel.ingage.app.JsonElement.JsonContactItems;
import com.quanorel.ingage.app.JsonElement.JsonContactRoles;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder.ItemValue;
import com.quanorel.ingage.app.activity.entity.ItemViews;
import com.quanorel.ingage.app.activity.orc.ACamera;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPools;
import com.quanorel.ingage.app.activity.scan.ScanAccountRepeat;
import com.quanorel.ingage.app.activity.scan.ScanModel;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.IosUperLayout;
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

public class ContactCreate extends EntityCreate
{

	/**
	 * accountRow is the original account picker row. repeatRow is the editable name row that
	 * bindAccountRepeatRow puts in its place, and updateCityWheel reverses the swap.
	 */
	View			accountRow, repeatRow;
	JsonAccounts	accounts;
	JsonCompanyDetail companyDetail;
	/**
	 * accountName comes from an intent extra and is sent as the accountName parameter by the scan
	 * and card save URLs. highSeaId is set by the request-19 result and is added to the save
	 * parameters only for new-account saves.
	 */
	String			accountName, highSeaId;
	JsonCompanyContact companyContact;
	List<JsonContactRoles> contactRoles = new ArrayList<JsonContactRoles>();
	/**
	 * Read from the "action" extra. When true and the screen is not in card mode, onContactSaved
	 * opens ContactList instead of simply returning a result.
	 */
	Boolean			actionFlag	= false;
	/**
	 * opportunityId and agentId are read from the intent in initDealerViews, and 0 means absent.
	 * accountId is read there too, and is later overwritten by the account chosen under request
	 * 25.
	 */
	long			opportunityId	= 0;
	long accountId = 0;
	long			agentId		= 0;
	JsonBusinessCard businessCard;
	/**
	 * Card mode: fillFromScan reads one value per type from cardValues instead of matchedValues,
	 * and createUrl uses the without-duplicate save endpoint.
	 */
	boolean fromCard;
	ScanModel		scanModel;
	JsonBusinessCard scannedCard;
	JsonTerminals terminals;
	/**
	 * Index into companyDetail.contacts. It is used only when it is smaller than the list size, so
	 * an out-of-range tag leaves companyContact null.
	 */
	private int		companyContactItemTag	= 0;
	/**
	 * Comma-separated property names, without the "contact." prefix, returned by the repeat screen
	 * under request 22 or 24.
	 */
	String          selectedKeys;
	/**
	 * Guard that keeps addItemViews from inserting the role row more than once for this activity
	 * instance.
	 */
	private boolean roleItemAdded = false;
	/**
	 * save defers to loadEntityTypes only while this is true and no entity type has been chosen.
	 */
	boolean checkEntityType = true;
	long selectedRoleId;
	/**
	 * -1 means no entity type. save adds the entityType parameter only when the value differs from
	 * -1.
	 */
	long entityType = -1;

	RelativeLayout topLayout;
	LinearLayout addCardLayout;
	ImageView largePicture;
	ProgressBar recognizeBar;
	TextView accountEdit;
	HeightScaledImageLoader imageHelper;
	Display display;
	int contentHeight;
	int imageHeight;
	Bitmap previewBitmap;
	/**
	 * Read in onCreate. When it is non-empty, the preview loads at once instead of showing the
	 * add-card prompt.
	 */
	String imagePath;

	TextView accountIdView;

	/**
	 * Preview image loader. When the first attempt returns null, it clears BitmapCache, requests a
	 * garbage collection and tries exactly once more, so one low-memory failure does not leave the
	 * preview empty.
	 */
	public class BitmapLoader extends ImageLoadTask
	{

		@Override
		protected Object loadBitmap(ImageRequest request)
		{
			Object bitmap = loadBitmap4(request);
			if (bitmap == null)
			{
				BitmapCache.getInstance().clear();
				System.gc();
				bitmap = loadBitmap4(request);
			}
			return bitmap;
		}

		/**
		 * First decodes the request URL through ImageCache with no size limit (-1, -1). If that
		 * yields null and the URL contains "http", it fetches the image by URL and key instead. An
		 * IOException from either step is printed and treated as a null result.
		 */
		private Bitmap loadBitmap4(ImageRequest request)
		{
			Bitmap bitmap = null;
			try
			{
				bitmap = ImageCache.getInstance().loadSampledBitmap(ContactCreate.this, request.getUrl(), -1, -1, true);
			} catch (IOException e1)
			{
				e1.printStackTrace();
			}
			if (bitmap == null)
			{
				try
				{
					if (request.getUrl().contains("http"))
					{
						bitmap = (Bitmap) ImageCache.getInstance().getBitmap(request.getUrl(), request.getKey(), -1, -1);
					}
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			return bitmap;
		}

	}

	/**
	 * Intent extras are read before saved state is restored. fillFromScan runs only when both the
	 * scan model and the items survive, because it rewrites those items and rebuilds the views.
	 * The should_scan flag launches the camera, and without it the card image header is shown. The
	 * header is hidden again when a company contact was selected.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		titleView.setText(LabelUtils.getTemplateString(this, R.string.create_contact_title));
		accountName = getIntent().getStringExtra("accountName");
		actionFlag = getIntent().getBooleanExtra("action", false);
		fromCard = getIntent().getBooleanExtra("from_card", false);
		companyDetail = getIntent().getParcelableExtra("json_company_detail");
		companyContactItemTag = getIntent().getIntExtra("company_contact_create_item_tag", 0);
		if (companyDetail != null && companyDetail.contacts != null && companyDetail.contacts.size() > companyContactItemTag)
		{
			companyContact = companyDetail.contacts.get(companyContactItemTag);
		}

		if (savedInstanceState != null)
		{
			// These keys match the ones written in onSaveInstanceState.
			scanModel = savedInstanceState.getParcelable("model");
			items = savedInstanceState.getParcelable("items");
			if (scanModel != null && items != null)
			{
				fillFromScan(scanModel);
			}
		}
		if (getIntent().getBooleanExtra("should_scan", false))
		{
			shouldScan = true;
			bindDealerListeners();
		}
		if (!shouldScan)
		{
			topLayout = (RelativeLayout) findViewById(R.id.edit_top);
			largePicture = (ImageView) topLayout.findViewById(R.id.large_picture);
			addCardLayout = (LinearLayout) topLayout.findViewById(R.id.image_top_add_card);
			topLayout.setVisibility(TextView.VISIBLE);
			addCardLayout.setOnClickListener(new ContactCreateAddCardClick(this));
			recognizeBar = (ProgressBar) topLayout.findViewById(R.id.recognize_bar);
			if (TextUtils.isEmpty(imagePath))
			{
				addCardLayout.setVisibility(TextView.VISIBLE);
			} else
			{
				recognizeBar.setVisibility(TextView.VISIBLE);
				pendingImagePath = imagePath;
				showPickedImage(imagePath);
			}
		}
		if (companyDetail != null && companyDetail.contacts != null && companyDetail.contacts.size() > companyContactItemTag)
		{
			topLayout.setVisibility(TextView.GONE);
		}
	}

	/**
	 * The file path comes from getPictureUri(), not from the uri argument, which only gates the
	 * work. PNG files go straight to the preview; any other file is recognised by CardOcrTask on a
	 * background thread so the UI thread is not blocked.
	 */
	@Override
	public void onPictureSelected(Uri uri)
	{
		if (uri != null)
		{
			recognizeBar.setVisibility(TextView.VISIBLE);
			addCardLayout.setVisibility(TextView.GONE);
			String mPreviewPicUrl = com.quanorel.ingage.app.activity.choosePictures.PictureUtils.getImagePathFromUri(this, getPictureUri());
			cameraImagePath = mPreviewPicUrl;
			DebugLog.logError("PIcUrl", mPreviewPicUrl);
			File file = new File(mPreviewPicUrl);
			// The extension is everything after the last dot, prefixed with a dot. For example,
			// "/sdcard/card.jpeg" gives ".jpeg". A path with no dot makes lastIndexOf return -1,
			// so the whole path follows the dot.
			String extension = "." + mPreviewPicUrl.substring(mPreviewPicUrl.lastIndexOf(".") + 1);
			if (extension.endsWith("png"))
			{
				pendingImagePath = mPreviewPicUrl;
				showPickedImage(mPreviewPicUrl);
			} else
			{
				DebugLog.logError("suffix",extension);
				Thread thread = new Thread(new CardOcrTask(this, file, extension, mPreviewPicUrl));
				thread.start();
			}
		} else
		{
			DebugLog.logError("ContactCreate", "picture uri is null");
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * Persists the scan model and the items so onCreate can replay fillFromScan after the activity
	 * is recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putParcelable("model", scanModel);
		outState.putParcelable("items", items);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_edit_all;
	}

	/**
	 * Hides the field container until ContactCreateCallback has the form definition. It is also
	 * re-run after a camera result, so the form is rebuilt with the scanned data.
	 */
	@Override
	protected void initData()
	{
		generalContainer.setVisibility(TextView.GONE);
		Url url = initDealerViews();
		ResponseHandler<JsonContactItems> responseHandler = new ResponseHandler<JsonContactItems>(JsonContactItems.class);
		Request request = new Request(url, responseHandler, user.getToken(),
				1);
		startAsync(R.string.waiting, new IpcResultTask(request), new ContactCreateCallback(this, this));
	}

	/**
	 * Asks whether to keep scanned data that matches an existing record. Confirm hands the
	 * clashing names to ErrorFieldHighlighter, and the other button goes to CancelClickListener.
	 */
	public void showRepeatScanDialog(String names)
	{
		UiHelper.showTwoButtonCallbackDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint),
				LabelUtils.getTemplateString(this, R.string.scan_data_repeat),
				LabelUtils.getTemplateString(this, R.string.do_not_add), LabelUtils.getTemplateString(this, R.string.confirm),
				new ErrorFieldHighlighter(this, names), new CancelClickListener(this));
	}

	/**
	 * Copies each field's current display value into items before handing them over, so the
	 * repeat screen sees the user's edits. The accountId entry must exist in the value map. The
	 * result comes back on request 22.
	 */
	public void startAccountRepeatScan(ArrayList<JsonAccount> accounts)
	{
		Intent intent = new Intent(this, ScanAccountRepeat.class);

		Map valuesOut = dataHolder.getFieldValues();
		intent.putExtra("value", ((TextView) ((ItemValue) valuesOut.get(EntityDataHolder.buildParamKey("contact.accountId"))).value).getText()
				.toString());
		intent.putExtra("values", accounts);
		intent.putExtra("create_or_update_url", getUrl());
		for (JsonItem item : items.getItems())
		{
			ItemValue values = (ItemValue) valuesOut.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
			if (null == values || null == values.value)
			{
				continue;
			}
			// getValue2() is used instead of the raw view, so the item receives the field's value
			// in its submitted form.
			item.setItemValue(values.getValue2().toString());
			DebugLog.logError(EntityDataHolder.buildParamKey(item.getEntryPropertyName()),item.getItemValue());
		}
		intent.putExtra("items", items);

		startActivityForResult(intent, 22);
	}

	/**
	 * Builds the complete save parameters and request only to read the URL. The URL therefore
	 * reflects the same accountId removal that buildRequest applies during a real save.
	 */
	@Override
	public Url getUrl()
	{
		return buildRequest(buildSaveParams()).url;
	}

	boolean shouldScan = false;

	/**
	 * Opens the card camera with request 20. A successful result pre-fills the form, and a
	 * cancelled one closes this screen.
	 */
	public void bindDealerListeners()
	{
		startActivityForResult(new Intent(this, ACamera.class), 20);
	}

	/**
	 * opportunityId takes priority. For example, accountId 5 with opportunityId 9 sends only
	 * opportunityId=9, and accountId is sent only when no opportunity is given.
	 */
	@Override
	protected Url initDealerViews()
	{
		Url url = new Url("/mobile/contact/open-create.action");
		accountId = getIntent().getLongExtra("accountId", 0);
		agentId = getIntent().getLongExtra("agentId", 0);
		opportunityId = getIntent().getLongExtra("opportunityId", 0);
		if (opportunityId > 0)
		{
			url.putLong("opportunityId", opportunityId);
		} else if (accountId > 0)
		{
			url.putLong("accountId", accountId);
		}
		return url;
	}

	@Override
	protected Class getResponseClass()
	{
		return JsonContactDec.class;
	}

	/**
	 * Scan and card flows save through the without-duplicate endpoint with the typed account name.
	 * The scan flow also sends that same name as agentName when agentId is positive. A positive
	 * opportunityId is appended in every branch.
	 */
	@Override
	protected Url createUrl()
	{
		Url requrl;
		if (shouldScan)
		{
			requrl = new Url("/mobile/contact/save-with-account-without-duplicate.action");
			if (agentId > 0)
				requrl.put("agentName", accountName);
			requrl.put("accountName", accountName);
		} else if (fromCard)
		{
			requrl = new Url("/mobile/contact/save-with-account-without-duplicate.action");
			requrl.put("accountName", accountName);
		} else
		{
			requrl = new Url("/mobile/contact/save.action");
		}
		if (opportunityId > 0)
		{
			requrl.putLong("opportunityId", opportunityId);
		}
		return requrl;
	}

	/**
	 * When the account is to be created from its typed name, the first parameter whose key
	 * contains the accountId key is dropped, so the server receives the name instead of an id. The
	 * loop breaks right after the removal because continuing to iterate the modified entry set
	 * would fail.
	 */
	@Override
	protected Request buildRequest(Map<String, String> params)
	{
		if (isNewAccountCreate())
		{
			for (Map.Entry<String, String> entry : params.entrySet())
			{
				if (entry.getKey().contains(EntityDataHolder.buildParamKey("contact.accountId")))
				{
					params.remove(entry.getKey());
					break;
				}
			}
		}
		return super.buildRequest(params);
	}

	/**
	 * Dispatches results by request code, and super always sees every result afterwards. Among
	 * non-OK results, only requests 24 and 20 close the screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			if (25 == requestCode)
			{
				// return account id and name
				if (data != null)
				{
					// Both branches copy the chosen id into accountId. They then show the name on
					// the accountId field view and store the id as that view's tag.
					if (data.getParcelableExtra("chosen_object") instanceof JsonTerminal)
					{
						JsonTerminal account = data.getParcelableExtra("chosen_object");
						accountId = account.id;
						Map valuesOut = dataHolder.getFieldValues();
						Object oo = ((ItemValue) valuesOut.get(EntityDataHolder.buildParamKey("contact.accountId"))).value;
						if (oo instanceof TextView)
						{
							((TextView) oo).setText(account.name);
							((TextView) oo).setTag(Long.valueOf(account.id));
						}
					} else
					{
						JsonAccount account = data.getParcelableExtra("chosen_object");
						accountId = account.id;
						Map valuesOut = dataHolder.getFieldValues();
						Object oo = ((ItemValue) valuesOut.get(EntityDataHolder.buildParamKey("contact.accountId"))).value;
						if (oo instanceof TextView)
						{
							((TextView) oo).setText(account.name);
							((TextView) oo).setTag(Long.valueOf(account.id));
						}
					}
				} else
				{
					DebugLog.logError("EntityCreate", "data is null when select user");
				}
			} else if (39 == requestCode)
			{
				if (data != null)
				{
				   // The chosen role's name goes onto the row titled with the role label, and
				   // selectedRoleId is later sent as roleId by save.
				   String roleName = data.getStringExtra("roles");
				   selectedRoleId = data.getLongExtra("selectedId",0);
					for (int i = 0; i < generalContainer.getChildCount(); i++)
					{
						if (generalContainer != null && generalContainer.getChildAt(i).findViewById(R.id.title_name) != null && ((TextView) generalContainer.getChildAt(i).findViewById(R.id.title_name)).getText().toString().equals(
								LabelUtils.getTemplateString(this, R.string.role)))
						{
                           ((TextView) generalContainer.getChildAt(i).findViewById(R.id.choose_now)).setText(roleName);
						}
					}
				}
			} else if (20 == requestCode)
			{
				// The card info becomes businessCard, whose image save may upload, and scanModel.
				// initData then reloads the form, and the callback fills it from scanModel.
				BizcardInfo bizcardInfo = (BizcardInfo) data.getSerializableExtra("BIZCARDINFO");
				businessCard = JsonBusinessCard.convertToBusinessCard(bizcardInfo);
				scanModel = new ScanModel();
				scanModel.fillFromBizcard(bizcardInfo);
				initData();
			} else if (24 == requestCode || 22 == requestCode)
			{
				// When can_delete is true the screen closes. A non-empty value lists clashing
				// fields: for example, "name,mobile" becomes "contact.name" and "contact.mobile",
				// those fields turn red, and a watcher resets the colour once edited. Otherwise
				// the returned contact is handled as saved.
				boolean finish = data.getBooleanExtra("can_delete", false);
				if (finish)
				{
					finish();
				} else
				{
					if (!TextUtils.isEmpty(data.getStringExtra("value")))
					{
						selectedKeys = data.getStringExtra("value");
						String [] temp = selectedKeys.split(",");
						List<JsonItem> items = this.items.getItems();
						for(String key:temp){
							key = "contact."+key;
							for (int j = 0; j < items.size(); j++)
							{
								if (key.equals(items.get(j).getEntryPropertyName()))
								{
									ItemValue mentityvalue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(key));
									TextView mtextView = (TextView) mentityvalue.value;
									mtextView.setTextColor(Color.RED);
									mtextView.addTextChangedListener(new ResetTextColorWatcher(this, mtextView));
								}
							}
						}
					} else
					{
						JsonBase result = data.getParcelableExtra("contact");
						boolean chosenAccount = data.getBooleanExtra("chosen", false);
						onContactSaved(result, chosenAccount);
					}
				}
			} else if (19 == requestCode)
			{
				// Stores the chosen pool id and retries save, and buildSaveParams picks the id up
				// for new-account saves.
				highSeaId = data.getStringExtra("highSeaId");
				save();
			} else if (44 == requestCode)
			{
				// Passes the action flag back to the caller and closes this screen.
				Intent aintent = new Intent();
				aintent.putExtra("action", data.getBooleanExtra("action", false));
				setResult(RESULT_OK, aintent);
				finish();
			} else if (1001 == requestCode)
			{
				if(data!=null){
					// Despite its name, this holds the returned image path, which is shown in the
					// preview.
					String extension = data.getStringExtra("picture_uri");
					if (!TextUtils.isEmpty(extension))
					{
						pendingImagePath = extension;
						if(recognizeBar!=null){
							recognizeBar.setVisibility(TextView.VISIBLE);
							addCardLayout.setVisibility(TextView.GONE);
						}
						showPickedImage(extension);
					}
				}
			}
		} else if (24 == requestCode)
		{
			finish();
		} else if (20 == requestCode)
		{
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resets the data holder's per-load flags, then writes scanned values into matching items and
	 * marks them temporary so setupDealerWheels can tell them from user input. Card mode uses one
	 * value per type, and other scans use the first matched value. The container is then rebuilt
	 * from the updated items. The account row becomes a typed-name row only when no account or
	 * opportunity scopes the contact.
	 */
	public void fillFromScan(ScanModel model)
	{
		if (null != model)
		{
			if (null != dataHolder)
			{
				dataHolder.membersAdded = false;
				dataHolder.ownerAdded = false;
				dataHolder.editingItem = null;
			}
			model.logValues();
			List<JsonItem> items = this.items.getItems();
			itemsFiltered = false;
			if (fromCard)
			{
				for (int i = 0; i < items.size(); i++)
				{
					JsonItem item = items.get(i);
					String key = item.getEntryPropertyName();
					String type = ScanModel.KEY_TO_TYPE_MAP.get(key);
					if (!TextUtils.isEmpty(type))
					{
						String value = model.cardValues.get(type);
						DebugLog.logError("cardValues", value + "&*&**&*&*&" + type);
						item.setItemValue(value);
						item.setIsTemp(true);
					}
				}
			} else
			{
				for (int i = 0; i < items.size(); i++)
				{
					JsonItem item = items.get(i);
					String key = item.getEntryPropertyName();
					String type = ScanModel.KEY_TO_TYPE_MAP.get(key);
					if (!TextUtils.isEmpty(type))
					{
						@SuppressWarnings("unchecked")
						ArrayList<String> values = (ArrayList<String>) model.matchedValues.get(type);
						if (null != values && !values.isEmpty())
						{
							item.setItemValue(values.get(0));
							item.setIsTemp(true);
						}
					}
					// Runs for every item but acts only on contact.depart. When a department was
					// matched, that item is promoted from the optional items into the general
					// section.
					@SuppressWarnings("unchecked")
					ArrayList<String> values = (ArrayList<String>) model.matchedValues.get("DEPART");
					if (null != values && !values.isEmpty())
					{
						if ("contact.depart".equals(item.getEntryPropertyName()))
						{
							item.setQuickCreateFlg(1);
							generalItems.add(item);
							optionItems.remove(item);
						}
					}
				}
			}

			// The old rows are cleared first so that onItemsLoaded does not add a second copy of
			// each field.
			generalContainer.removeAllViews();
			onItemsLoaded(this.items);

			if (accountId <= 0 && opportunityId <= 0)
			{
				bindAccountRepeatRow(model);
			}

			((TextView) findViewById(R.id.scan_text)).setText(LabelUtils.getTemplateString(this, R.string.scan_rescan));
		}
	}

	/**
	 * Clears every field that came from a scan or had no value, while keeping values the user
	 * entered. It also restores the original account picker if the typed-name row is showing, and
	 * drops the scan model.
	 */
	public void setupDealerWheels()
	{
		for (JsonItem item : items.getItems())
		{
			ItemValue values = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
			// keep values the user entered; clear only scanned or empty ones
			if ((!item.getIsTemp() && null != item.getItemValue()) || null == values)
			{
				continue;
			}
			if (null == values.value || !(values.value instanceof TextView))
			{
				continue;
			}
			((TextView) values.value).setText("");
			item.setItemValue(null);
		}

		if (null != accountEdit)
		{
			updateCityWheel();
		}
		scanModel = null;
	}

	/**
	 * Position of accountRow inside generalContainer, computed once (-1 means not yet). It falls
	 * back to 0 when the row is not a direct child.
	 */
	int repeatIndex = -1;

	/**
	 * Finds the accountId field's view, climbs to its row, records the row's position and removes
	 * it. A new editable row goes in the same position, and the holder entry is repointed to its
	 * EditText so collected values read the typed name. The scanned organisation, if any, is
	 * pre-filled with tag -1.
	 */
	public void bindAccountRepeatRow(ScanModel model)
	{
		ItemValue values = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("contact.accountId"));

			accountIdView = (TextView) values.value;
			// Three getParent() steps lead from the value view to the row that sits in
			// generalContainer. This depends on the nesting of the row layout.
			accountRow = (View) accountIdView.getParent().getParent().getParent();
			if (repeatIndex < 0)
			{
				repeatIndex = 0;
				for (int i = 0; i < generalContainer.getChildCount(); i++)
				{
					if (generalContainer.getChildAt(i) == accountRow)
					{
						repeatIndex = i;
						break;
					}
				}
			}
			generalContainer.removeView(accountRow);
			for (JsonItem item : items.getItems())
			{
				if (!"contact.accountId".equals(item.getEntryPropertyName()))
				{
					continue;
				}
				repeatRow = ItemViews.createObjectEditItem(this, null);
				((TextView) repeatRow.findViewById(R.id.title_name)).setText(item.getItemName());
				repeatRow.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
				repeatRow.findViewById(R.id.repate_line).setVisibility(View.VISIBLE);
				EditText editText = (EditText) repeatRow.findViewById(R.id.edit_now);
				editText.setVisibility(View.VISIBLE);
				repeatRow.findViewById(R.id.choose_now).setVisibility(View.GONE);
				repeatRow.findViewById(R.id.users).setVisibility(View.GONE);
				repeatRow.findViewById(R.id.arrow).setVisibility(View.GONE);

				ImageView deleteAll = (ImageView) repeatRow.findViewById(R.id.delete_all);
				repeatRow.setOnClickListener(new EditTextFocusListener(this, editText));
				editText.setOnFocusChangeListener(new FocusIconListener(this, deleteAll));
				editText.addTextChangedListener(new RepeatNameWatcher(this, deleteAll, editText));
				deleteAll.setOnClickListener(new ContactCreateClearTextClick(this, editText));
				repeatRow.findViewById(R.id.repate_holder).setOnClickListener(new ContactCreateRepeatCheckClick(this, editText));

				generalContainer.removeView(repeatRow);
				values.value = repeatRow.findViewById(R.id.edit_now);
				generalContainer.addView(repeatRow, repeatIndex);
				if (values.value instanceof TextView)
				{
					accountEdit = (TextView) values.value;
					if (null != model)
					{
						if (fromCard && null != model)
						{
							String value = model.cardValues.get("ORG");
							accountEdit.setText(value);
							accountEdit.setTag(Integer.valueOf(-1));
						} else
						{
							@SuppressWarnings("unchecked")
							ArrayList<String> values2 = (ArrayList<String>) model.matchedValues.get("ORG");
							if (null != values2 && !values2.isEmpty())
							{
								accountEdit.setText(values2.get(0));
								accountEdit.setTag(Integer.valueOf(-1));
							}
							// In the non-card branch the tag is -1 even when no organisation was
							// matched.
							accountEdit.setTag(Integer.valueOf(-1));
						}
					}
				}
				break;
			}
	}

	/**
	 * On release of the back key, a visible upLayout is hidden and the key goes no further. Every
	 * other key event takes the default path.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean res = true;

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			if (upLayout != null && upLayout.getVisibility() == IosUperLayout.VISIBLE)
			{
				upLayout.setVisibility(IosUperLayout.INVISIBLE);
			} else
			{
				res = super.dispatchKeyEvent(event);
			}
		} else
		{
			res = super.dispatchKeyEvent(event);
		}
		return res;
	}

	/**
	 * Reverses bindAccountRepeatRow: removes the typed-name row, detaches accountRow, reinserts it
	 * at repeatIndex and points the holder back at item_type_value. It does nothing unless both
	 * rows exist.
	 */
	public void updateCityWheel()
	{
		if (null != accountRow && null != repeatRow)
		{
			ItemValue values = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("contact.accountId"));

			if (repeatIndex < 0)
			{
				repeatIndex = 0;
				for (int i = 0; i < generalContainer.getChildCount(); i++)
				{
					if (generalContainer.getChildAt(i) == accountRow)
					{
						repeatIndex = i;
						break;
					}
				}
			}

			generalContainer.removeView(repeatRow);
			if (null != accountRow.getParent())
			{
				((ViewGroup) accountRow.getParent().getParent()).removeView(accountRow);
			}
			generalContainer.addView(accountRow, repeatIndex);
			values.value = accountRow.findViewById(R.id.item_type_value);
		}
	}

	/**
	 * Returns at once when the field is empty. A launch count of 1 selects the agent search, and
	 * any other count selects the account search. The trimmed key is stripped of special
	 * characters, and size Integer.MAX_VALUE asks for every match in one page.
	 */
	public void searchCustomizes(EditText edit, ImageView deleteAll)
	{
		if (null == edit || TextUtils.isEmpty(edit.getText()))
		{
			return;
		}
		Request request;
		Url requrl;
		ResponseHandler<?> responseHandler;
		if(IngageApplication.getLaunchCount(this)==1){
			requrl = new Url("/mobile/search/agent.action");
			responseHandler = new ResponseHandler<JsonTerminals>(JsonTerminals.class);
		}else{
			requrl = new Url("/mobile/search/account.action");
			responseHandler = new ResponseHandler<JsonAccounts>(JsonAccounts.class);
		}
		request = new Request(requrl,responseHandler, UserPrefs.loadUser().getToken(),
				0);

		String key = edit.getText().toString().trim();
		requrl.put("key", ApiConstants.removeSpecialCharacters(key));
		requrl.putInt("page", 1);
		requrl.putInt("size", Integer.MAX_VALUE);
		startAsync(-1, new IpcResultTask(request),
				new ContactCreateRepeatCallback(this, this, edit, key, deleteAll));
	}

	/**
	 * Returns false without sending a request when the typed-name row was never bound. Otherwise
	 * it searches accounts by the typed name and returns true, and ContactCreateAccountCallback
	 * handles the results.
	 */
	public boolean loadHighSeaPools()
	{
		boolean willLoad = false;
		if( null != accountEdit)
		{
			Request request = null;
			Url requrl =new Url("/mobile/search/account.action");
			ResponseHandler<JsonAccounts> responseHandler = new ResponseHandler<JsonAccounts>(JsonAccounts.class);
			request = new Request(requrl, responseHandler, UserPrefs
					.loadUser().getToken(), 0);
			requrl.put("key", ApiConstants.removeSpecialCharacters(accountEdit.getText().toString().trim()));
			requrl.putInt("page", 1);
			requrl.putInt("size", Integer.MAX_VALUE);
			startAsync(R.string.waiting, new IpcResultTask(request),
					new ContactCreateAccountCallback(this, this));
			willLoad = true;

		}
		return willLoad;
	}

	/**
	 * For a new-account save with an empty name, it shows a "not empty" toast built from the
	 * accountId item's label and stops. The second return stops the save even when no such item
	 * exists.
	 */
	@Override
	protected void submitForm()
	{
		if (null != items)
		{
			Map<String, String> collecteditems = dataHolder.collectValues();
			Log.e("params",String.valueOf(collecteditems));
			if (validateForm(collecteditems))
			{
				if (isNewAccountCreate() && TextUtils.isEmpty(accountEdit.getText()))
				{
					for (JsonItem item : items.getItems())
					{
						if ("contact.accountId".equals(item.getEntryPropertyName()))
						{
							LabelUtils
									.makeLabelToast(
											this,
											item.getItemName() + LabelUtils.getTemplateString(this, R.string.not_empty),
											Toast.LENGTH_SHORT)
									.show();
							return;
						}
					}
					return;
				}
				save();
			}
		}
	}

	/**
	 * Company-contact mode is never a new account, and card mode always is. Otherwise it needs
	 * should_scan and no scoping ids. For example, should_scan with accountId 0 and opportunityId
	 * 0 gives true, while accountId 7 gives false.
	 */
	public boolean isNewAccountCreate()
	{
		boolean isScannedAccount = false;
		if (null != companyDetail)
		{
			isScannedAccount = false;
		} else if (fromCard)
		{
			isScannedAccount = true;
		} else
		{
			isScannedAccount = getIntent().getBooleanExtra("should_scan", false) && accountId <= 0 && opportunityId <= 0;
		}
		return isScannedAccount;
	}

	/**
	 * The "new_account" extra is set only when the account was created by name and the user did
	 * not pick an existing one. Both branches finish this screen.
	 */
	public void onContactSaved(JsonBase contact, boolean chooseAccount)
	{
		handleSaveResult(contact);
		if (actionFlag && !fromCard)
		{
			Intent aintent = new Intent(this, ContactList.class);
			if (isNewAccountCreate() && !chooseAccount)
			{
				aintent.putExtra("new_account", true);
			}
			aintent.putExtra("entity_update_result", contact);
			aintent.putExtra("action", actionFlag);
			startActivityForResult(aintent, 44);
			finish();

		} else
		{
			Intent aintent = new Intent();
			if (isNewAccountCreate() && !chooseAccount)
			{
				aintent.putExtra("new_account", true);
			}
			aintent.putExtra("entity_update_result", contact);
			setResult(RESULT_OK, aintent);
			finish();
		}
	}

	/**
	 * A new-account save sends the typed name, plus highSeaId when one was chosen. Otherwise the
	 * name row's tag, if any, becomes the accountId parameter; for example, the -1 tag set from a
	 * scan is sent as "-1".
	 */
	public Map<String, String> buildSaveParams()
	{
		Map<String, String> collecteditems = dataHolder.collectValues();
		if (isNewAccountCreate())
		{
			collecteditems.put("accountName", accountEdit.getText().toString().trim());
			DebugLog.logError("accountName","" + accountEdit.getText().toString().trim());
			if (!TextUtils.isEmpty(highSeaId))
				collecteditems.put("highSeaId", highSeaId);

		} else if (null != accountEdit && null != accountEdit.getTag())
		{
			String value = accountEdit.getTag().toString();
			collecteditems.put(EntityDataHolder.buildParamKey("contact.accountId"), value);
		}
		return collecteditems;
	}

	@Override
	protected void addItemViews(ViewGroup fl, List<JsonItem> items)
	{
		View cblayout = null;
		JsonItem roleItem = null;
		for (int i = 0; i < items.size(); i++)
		{
			// The role row is inserted once, before the first code-eight item, and only when both
			// ids are non-zero and the container already has children. generalItems is read
			// with the same index, so it must line up with items.
			if (accountId != 0 && opportunityId != 0 && fl.getChildCount() > 0 && generalItems.get(i).getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue() && roleItemAdded == false)
			{
				roleItemAdded = true;
				View roleLayout = ItemViews.createLineItem(this, null);
				roleLayout.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
				roleLayout.findViewById(R.id.edit_now).setVisibility(View.GONE);
				((TextView) roleLayout.findViewById(R.id.title_name)).setText(LabelUtils.getTemplateString(this, R.string.role));
				roleLayout.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				roleLayout.setOnClickListener(new ContactCreateRolesClick(this));
				if (generalContainer.getChildCount() > 0){
					View parentView = generalContainer.getChildAt(generalContainer.getChildCount() - 1).findViewById(R.id.bottom_line);
					if (parentView !=null){
						parentView.setVisibility(View.VISIBLE);
					}
				}
				generalContainer.addView(roleLayout);
			}
			View viewgroup = dataHolder.addItemView(fl, items.get(i), this.items);
			if (viewgroup != null)
			{
				// Caches each created view's initial value in viewValues, keyed by the view.
				dataHolder.viewValues.put(viewgroup,EntityDataHolder.getViewValue(viewgroup));
			}
			// Tracks the last code-eight view and its item. After the loop, that view is removed
			// if it is the last child of its parent, and the last remaining child's bottom line is
			// hidden.
			if (viewgroup != null && generalItems.get(i).getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue())
			{
				cblayout = viewgroup;
				roleItem = generalItems.get(i);
			}
		}

		ViewGroup parent = null == cblayout ? null : (ViewGroup)cblayout.getParent();
		
		if (cblayout != null && roleItem != null && parent!=null && cblayout == parent.getChildAt(parent.getChildCount()-1))
		{
			parent.removeView(cblayout);
		}
		if (parent != null && parent.getChildAt( parent.getChildCount() - 1) != null)
		{
			parent.getChildAt(parent.getChildCount() - 1).findViewById( R.id.bottom_line).setVisibility(View.GONE);
		}
	}

	/**
	 * The first call for a new account with no entity type only starts loadEntityTypes and returns
	 * without saving. Otherwise it validates, disables the buttons and adds accountId, entityType
	 * and roleId (0 when no role was chosen). A card image file that exists is attached as
	 * "cardFile": the scanned card's image in card mode, businessCard's image otherwise.
	 */
	protected void save()
	{
		if (entityType <= 0 && isNewAccountCreate() && checkEntityType)
		{
			loadEntityTypes();
			return;
		}
		final Map<String, String> collecteditems = buildSaveParams();
		if (validateForm(collecteditems))
		{
			setButtonsClickable(false);
			Request request = null;
			request = buildRequest(collecteditems);
			if (!isNewAccountCreate() && accountId > 0)
			{
				request.url.putLong(EntityDataHolder.buildParamKey("contact.accountId"), accountId);
			}
			if (entityType != -1)
			{
				request.url.put("entityType", "" + entityType);
			}
			request.url.putLong("roleId", selectedRoleId);
			if (fromCard && null != scannedCard && null != scannedCard.getImageUrl())
			{
				DebugLog.logError("file上传123", scannedCard.getImageUrl());
				File file = new File(scannedCard.getImageUrl());
				if (file.exists())
				{
					request.multipartEntity = new MultipartEntity();
					FileBody bin = new FileBody(file);
					request.multipartEntity.addPart("cardFile", bin);
				}
			} else
			{
				if (null != businessCard)
				{
					File file = new File(businessCard.getImageUrl());
					if (file.exists())
					{
						DebugLog.logError("file上传456", businessCard.getImageUrl());
						request.multipartEntity = new MultipartEntity();
						FileBody bin = new FileBody(file);
						request.multipartEntity.addPart("cardFile", bin);
					}
				}
			}
			startAsync(R.string.waiting, new IpcResultTask(request),
					new CreateContactCallback(this, this));
		}
	}

	/**
	 * A launch count of 1 selects the agent entity types, and any other count the account types.
	 * The URL is preloaded before the request, and BusinessTypeCallback receives the result.
	 */
	private void loadEntityTypes()
	{
		Request request;
		Url requrl;
		if(IngageApplication.getLaunchCount(this)==1){
			requrl = new Url("/mobile/agent/entity-types.action");
		}else{
			requrl = new Url("/mobile/account/entity-types.action");
		}
		JsonResponseHandler<JsonMulBusinessType> responseHandler = 
				new JsonResponseHandler<JsonMulBusinessType>(JsonMulBusinessType.class);
		request = new Request(requrl,
				responseHandler, UserPrefs.loadUser().getToken(), 2);
		PreloadRequests preload = new PreloadRequests();
		preload.addUrl(requrl);
		preload.preload();

		startAsync(R.string.waiting, new IpcResultTask(request),
				new BusinessTypeCallback(this, this));
	}

	/**
	 * Fetches the high sea pool list, preloading the URL first, and HighSeaPoolCallback receives
	 * the result.
	 */
	final void loadHighSeaPoolsList()
	{
		Request request = null;
		Url requrl =new Url("/mobile/highsea/list.action");
		ResponseHandler<JsonHighSeaPools> responseHandler = new ResponseHandler<JsonHighSeaPools>(JsonHighSeaPools.class);
		request = new Request(requrl, responseHandler, UserPrefs
				.loadUser().getToken(), 2);

		PreloadRequests preload = new PreloadRequests();
		preload.addUrl(requrl);
		preload.preload();

		startAsync(R.string.waiting, new IpcResultTask(request),
				new HighSeaPoolCallback(this, this));
	}

	/**
	 * Hides the progress bar, then sizes the loader from the screen height minus the status bar
	 * and the fixed preview height. The view is tagged with an ImageRequest for the loader to
	 * read. The path becomes businessCard's image only when no card exists yet, so an image from
	 * the camera scan is not replaced.
	 */
	void showPickedImage(final String path)
	{
		if (null != recognizeBar)
		{
			recognizeBar.setVisibility(ProgressBar.GONE);
		}
		display = getWindowManager().getDefaultDisplay();
		contentHeight = display.getHeight() - getStatusBarHeight();
		imageHeight = getResources().getDimensionPixelSize(R.dimen.dp_175);

		BitmapLoader loader = new ContactCreate.BitmapLoader();
		imageHelper = new HeightScaledImageLoader(loader, contentHeight, imageHeight);
		imageHelper.setTouchEnabled(true);
		imageHelper.setTask(loader);
		largePicture.setScaleType(ImageView.ScaleType.MATRIX);
		Matrix matrix = largePicture.getImageMatrix();
		largePicture.setImageMatrix(matrix);
		ImageRequest request = new ImageRequest(0, path, UserPrefs.loadUser().getToken());
		largePicture.setTag(request);
		imageHelper.submitLoad(largePicture);
		imageHelper.submitLoad(largePicture);
		largePicture.setOnClickListener(new LargePictureClickListener(this));
		if (businessCard == null)
		{
			businessCard = new JsonBusinessCard();
			businessCard.setImageUrl(path);
		}
	}

	/**
	 * The three lists are parallel, with one label, colour and listener per button at the same
	 * index. showPhotoOptions rebuilds them on every call.
	 */
	IosBottomDialog					photoDialog;
	ArrayList<String>				dialogLabels	= new ArrayList<String>();
	ArrayList<View.OnClickListener>	dialogListeners	= new ArrayList<View.OnClickListener>();
	ArrayList<Integer>				dialogColors	= new ArrayList<Integer>();
	protected IosUperLayout upLayout;

	View.OnClickListener			deleteClickListener	= new ClearCardImageListener(this);
	View.OnClickListener			takePhotoListener	= new ScanCardListener(this);

	View.OnClickListener			galleryListener		= new CardGalleryClickListener(this);
	/**
	 * Path of the card image currently sent to the preview.
	 */
	String pendingImagePath = null;
	public String cameraImagePath = null;

	/**
	 * Clears and refills the parallel lists so repeated calls never stack buttons. The delete
	 * button is added only when deletable, so false gives two buttons and true gives three.
	 */
	void showPhotoOptions(boolean deletable)
	{
		photoDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		int highlightColor = Color.parseColor("#FF2898E0");
		dialogLabels.clear();
		dialogListeners.clear();
		dialogColors.clear();
		dialogLabels.add(LabelUtils.getLabelFromApp(R.string.take_a_photo));
		dialogListeners.add(takePhotoListener);
		dialogColors.add(highlightColor);
		dialogLabels.add(LabelUtils.getLabelFromApp(R.string.gallery));
		dialogListeners.add(galleryListener);
		dialogColors.add(highlightColor);
		if (deletable)
		{
			int deleteColor = Color.parseColor("#f15555");
			dialogLabels.add(LabelUtils.getLabelFromApp(R.string.delete));
			dialogListeners.add(deleteClickListener);
			dialogColors.add(deleteColor);
		}
		photoDialog.setButtons(dialogLabels, dialogColors, dialogListeners);
		photoDialog.setVisibility(IosBottomDialog.VISIBLE);
	}
}
