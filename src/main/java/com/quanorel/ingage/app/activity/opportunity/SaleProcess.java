/*
 * Activity that shows an opportunity's sales stages with their checklist items, lets the user tick
 * items, attach files to them and mark the deal lost, and submits the result. onCreate loads the
 * JsonOpportunityDetail from the intent or saved state, sums the percent of checked items into
 * winRate, and builds one StageViewHolder per stage, each holding one ItemViewHolder per item. The
 * detail, winRate and chosenItem are shared state that the holders read every time they rebind;
 * refreshStages rebinds each stage and then the lose controls. submitProcess sends the checked
 * item ids and winRate, and uploadStageFile sends one file for an item.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonOppStage;
import com.quanorel.ingage.app.JsonElement.JsonOppStageItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonSaleProcessFileResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomNewDialogActivity;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

/**
 *销售过程 
 */
public class SaleProcess extends AsyncBaseActivity{

	/**
	 * Source of all stages, items and the lose flag; every holder reads it when it rebinds, so it
	 * must be set before any view is built.
	 */
	JsonOpportunityDetail opportunityDetail;
	/**
	 * Filled in stage order by addStageView and walked by refreshStages.
	 */
	ArrayList<StageViewHolder> stageViews = new ArrayList<StageViewHolder>();
	/**
	 * Item that onPictureSelected fills with the picked file and whose id uploadStageFile sends.
	 */
	JsonOppStageItem chosenItem;
	/**
	 * Set in onCreate only on a fresh start: true when the stage at saleStageId has status 2.
	 */
	boolean isClosed = false;
	boolean isDirty = false;
	/**
	 * Sum of percent over checked items; bindItem compares it with stage percents to decide which
	 * items stay editable.
	 */
	long winRate = 0;
	/**
	 * Snapshot of winRate taken in onCreate; on recreation the saved value is used and the current
	 * winRate is only the fallback.
	 */
	long savedWinRate;
	BottomNewDialogActivity moreFeedsDialog;
	Handler handler = new ResourceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_process);
		// Restored path: detail, chosen item and winRate come from the bundle written by
		// onSaveInstanceState, and winRate is not recomputed.
		if (savedInstanceState != null) {
			opportunityDetail = savedInstanceState
					.getParcelable("detail");
			chosenItem = savedInstanceState.getParcelable("chosen");
			winRate = savedInstanceState.getLong("winRate", 0);
			// The restored chosenItem is replaced by the item with the same id inside the restored
			// detail, so later edits change the object the holders read; with repeated ids the
			// last match wins, and with no match the restored object stays.
			if (chosenItem != null) {
				for (int i = 0; i < opportunityDetail.stages.size(); i++) {
					for (JsonOppStageItem item : opportunityDetail.stages.get(i).stageItems) {
						if (chosenItem.id == item.id) {
							chosenItem = item;
						}
					}
				}
			}
		} else {
			// Fresh start: winRate is rebuilt from zero. Example: checked items of 10 and 20 in
			// one stage and 30 in another give 60.
			winRate = 0;
			opportunityDetail = getIntent().getParcelableExtra("detail");
			for(int i=0; i<opportunityDetail.stages.size(); i++){
				// Only the stage matching saleStageId sets isClosed; if none matches it stays
				// false.
				if (opportunityDetail.saleStageId == opportunityDetail.stages.get(i).id) {
					if (opportunityDetail.stages.get(i).status == 2) {
						isClosed = true;
					} else {
						isClosed = false;
					}
				}
				JsonOppStage stage = opportunityDetail.stages.get(i);
				// Stages with null stageItems add nothing to winRate.
				if(stage.stageItems!=null){
					for(int j=0; j<stage.stageItems.size(); j++){
						if(stage.stageItems.get(j).checked == 1)
							winRate+=stage.stageItems.get(j).percent;
					}
				}
			}
			
		}
		savedWinRate = savedInstanceState != null ? savedInstanceState.getLong("savedWinRate", winRate) : winRate;
		LinearLayout stageList = (LinearLayout) findViewById(R.id.stage_layout);
		View lastView = null;
		// Each stage gets its neighbours for bindItem's range checks: the first has no previous
		// and the last no next. Example with three stages: i=0 gets (null, s1), i=1 gets (s0, s2),
		// i=2 gets (s1, null).
		for (int i = 0; i < opportunityDetail.stages.size(); i++) {
			JsonOppStage stage = null;
			JsonOppStage previousStage = null;
			JsonOppStage nextStage = null;
			if(i < 1){
				previousStage = null;
			}else{
				previousStage = opportunityDetail.stages.get(i - 1);
			}
			if((i+1) >= opportunityDetail.stages.size()){
				nextStage = null;
			}else{
				nextStage = opportunityDetail.stages.get(i+1);
			}
			stage = opportunityDetail.stages.get(i);
			lastView = addStageView(stageList, stage, previousStage, nextStage);
		}
		// Hides the connector line under the last stage; lastView stays null when there are no
		// stages.
		if (lastView != null) {
			lastView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		}
		findViewById(R.id.back).setVisibility(View.GONE);		
		 // The confirm listener set here is replaced in refreshLoseState below. That method picks
		 // the Restart or SaleProcessConfirm listener from the lose flag.
		 findViewById(R.id.cancel).setOnClickListener(new FinishClickListener(this));
		 TextView confirm = (TextView) findViewById(R.id.confirm);
			confirm.setVisibility(View.VISIBLE);
			 findViewById(R.id.cancel).setVisibility(View.VISIBLE);
			
			confirm.setOnClickListener(new WinStageClickListener(this));
			confirm.setText(LabelUtils.getLabelFromApp(R.string.save));
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		
		findViewById(R.id.stage_lose).setOnClickListener(new LoseCheckClickListener(this));
		
		// Runs last, after the views exist, so it sets the final confirm label and listener.
		refreshLoseState();
	}
	/**
	 * Applies opportunityDetail.lose to the lose row and the confirm button: red marker text and a
	 * Restart action when lost, grey text and Save otherwise. A new listener is set on every call,
	 * replacing the previous one.
	 */
	public void refreshLoseState(){
		ImageView round = ((ImageView) findViewById(R.id.lose_round));
		TextView textView = ((TextView) findViewById(R.id.lose_text));
		TextView confirm = (TextView) findViewById(R.id.confirm);
		if(opportunityDetail.lose){
			round.setImageResource(R.drawable.schedule_cursion);
			textView.setTextColor(Color.parseColor("#FFee0b0b"));
			confirm.setText(LabelUtils.getLabelFromApp(R.string.restart));
			confirm.setOnClickListener(new RestartClickListener(this));
		}else {
			round.setImageResource(R.drawable.schedule_gray);
			textView.setTextColor(Color.parseColor("#FF333333"));
			confirm.setText(LabelUtils.getLabelFromApp(R.string.save));
			confirm.setOnClickListener(new SaleProcessConfirmClickListener(this));
		}
	}
	/**
	 * The dialog view is looked up and shown with the detail only on first use; later calls reuse
	 * it, attach a fresh LoseReasonListener and make it visible again.
	 */
	final void showMoreFeeds(){
			if(moreFeedsDialog == null){
				moreFeedsDialog = (BottomNewDialogActivity) findViewById(R.id.more_feeds);
				moreFeedsDialog.show(opportunityDetail,R.id.action_buttons,LabelUtils.getLabelFromApp(R.string.choose_new_dialog_activity));
			}
			moreFeedsDialog.setListener(new LoseReasonListener(this));
			moreFeedsDialog.setVisibility(View.VISIBLE);
	}
	/**
	 * Sends opportunityId, saleStageId, the comma-joined ids of checked items and winRate to
	 * update-process.action, then runs the request under the dealing progress label with
	 * SaleProcessFinishCallback. Every stage must have non-null stageItems here.
	 */
	public void submitProcess() {

		MultipartEntity entity = new MultipartEntity();
		ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);
		Url url = new Url("/mobile/opportunity/update-process.action");
		url.putLong("opportunityId", opportunityDetail.opportunityId
				);
		url.putLong("stageId",opportunityDetail.saleStageId );
		
		String ids = "";
		for(int i=0; i<opportunityDetail.stages.size(); i++){
			JsonOppStage stage = opportunityDetail.stages.get(i);
			for(int j=0; j<stage.stageItems.size(); j++){
				if(stage.stageItems.get(j).checked == 1)
					ids+=stage.stageItems.get(j).id+",";
			}
		}
		// Drops the trailing comma; with no checked items the parameter is the empty string.
		// Example: checked ids 4 and 9 build "4,9," and send "4,9".
		if(!TextUtils.isEmpty(ids))
		ids = ids.substring(0, ids.length()-1);
		url.put("activityCheckBoxIds", ids);
		url.putLong("winRate", winRate);
		// The request carries the stored user's token.
		Request request = new Request(url, handler, UserPrefs.loadUser()
				.getToken(), 0);
		request.multipartEntity = entity;
		this.startAsync(R.string.dealing, new IpcResultTask(request),
				new SaleProcessFinishCallback(this, this));
	}
	/**
	 * Called after onCreate; it reads the detail from the bundle again and sets chosenItem only if
	 * onCreate left it null, so the item linked into the detail in onCreate is kept.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		opportunityDetail = savedInstanceState
				.getParcelable("detail");
		if (chosenItem == null) {
			chosenItem = savedInstanceState.getParcelable("chosen");
		}
	}

	/**
	 * Uses the keys "detail", "chosen", "winRate" and "savedWinRate", which onCreate and
	 * onRestoreInstanceState read back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("detail", opportunityDetail);
		outState.putParcelable("chosen", chosenItem);
		outState.putLong("winRate", winRate);
		outState.putLong("savedWinRate", savedWinRate);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Inflates one stage row, adds it to vg, and marks the stage at saleStageId open before the
	 * first refreshView, so the current stage starts expanded; the holder is then appended to
	 * stageViews.
	 */
	private View addStageView(ViewGroup vg, JsonOppStage stage,JsonOppStage previousStage,JsonOppStage nextStage) {
		View view = View.inflate(this, R.layout.sale_big_stage, null);
		vg.addView(view);
		StageViewHolder viewHolder = new StageViewHolder(view, stage,previousStage,nextStage);
		if(viewHolder.stage.id == opportunityDetail.saleStageId){
			stage.isOpen = true;
		}
		viewHolder.refreshView();
		stageViews.add(viewHolder);
		return view;
	}

	public void refreshStages() {
		for (StageViewHolder svh : stageViews) {
			svh.refreshView();
		}
		refreshLoseState();
	}
	/**
	 * Holds the views of one stage row plus its neighbouring stages. The constructor inflates and
	 * binds one item row per stage item; refreshView later redraws the marker, the working or
	 * finished label, the open state and every item.
	 */
	class StageViewHolder {
		/** The screen that shows this stage. */
		final SaleProcess saleProcess = SaleProcess.this;
		public StageViewHolder(View parentView, JsonOppStage stage,JsonOppStage previousStage,JsonOppStage nextStage) {
			this.stage = stage;
			this.previousStage=previousStage;
			this.nextStage=nextStage;
			this.nameView = (TextView) parentView.findViewById(R.id.name);
			workingView = (TextView) parentView.findViewById(R.id.working);
			roundView = (ImageView) parentView.findViewById(R.id.round);
			itemsLayout = (LinearLayout) parentView
					.findViewById(R.id.stage_items);
			clickView = parentView.findViewById(R.id.click);
			openIcon = (ImageView) parentView.findViewById(R.id.open);
			// Requires non-null stageItems; an empty list gives a stage with no item rows.
			for (int i = 0; i < stage.stageItems.size(); i++) {
				JsonOppStageItem item = stage.stageItems.get(i);
				View view = View.inflate(SaleProcess.this,
						R.layout.sale_stage_item, null);
				ItemViewHolder holder = new ItemViewHolder(view, item);
				itemsLayout.addView(view);
				holder.bindItem();
				itemViews.add(holder);
			}

			clickView.setOnClickListener(new SectionToggleListener(this, SaleProcess.this));
		}
		JsonOppStage stage;
		JsonOppStage previousStage;
		JsonOppStage nextStage;
		TextView nameView;
		TextView workingView;
		ImageView roundView;
		LinearLayout itemsLayout;
		View clickView;
		ImageView openIcon;
		public ArrayList<ItemViewHolder> itemViews = new ArrayList<ItemViewHolder>();

		/**
		 * Views for one checklist item. All three file-state views start hidden and bindItem
		 * decides which one shows.
		 */
		class ItemViewHolder {
			/** The stage row this item belongs to. */
			final StageViewHolder stageHolder = StageViewHolder.this;
			JsonOppStageItem item;
			TextView nameView;
			ImageView statusView;
			View itemView;
			View fileAddedView;
			View noFileView;
			View sendingView;
			View uploadView;
			TextView fileNameView;
			ImageView fileIconView;
			ImageView resendView;

			public ItemViewHolder(View view, JsonOppStageItem item) {
				this.nameView = (TextView) view.findViewById(R.id.item_name);
				this.statusView = (ImageView) view.findViewById(R.id.status);
				this.itemView = view;
				fileAddedView = view.findViewById(R.id.file_added);
				noFileView = view.findViewById(R.id.no_file_added);
				sendingView = view.findViewById(R.id.file_sending);
				uploadView = view.findViewById(R.id.upload_file);
				fileNameView = (TextView) view.findViewById(R.id.file_name);
				fileIconView = (ImageView) view.findViewById(R.id.file_icon);
				resendView = (ImageView) view.findViewById(R.id.file_resend);
				resendView.setOnClickListener(new AttachmentMenuListener(this, StageViewHolder.this));
				uploadView.setOnClickListener(new DocumentMenuListener(this, StageViewHolder.this));
				fileAddedView.setVisibility(View.GONE);
				noFileView.setVisibility(View.GONE);
				sendingView.setVisibility(View.GONE);
				this.item = item;
				fileAddedView.setOnClickListener(new FileDownloadListener(this, StageViewHolder.this));
			}

			/**
			 * Three cases decide whether the item can be toggled: locked (disabled icons, no
			 * listener) when the deal is lost, when winRate exceeds this stage's percent, or when
			 * winRate is below the previous stage's percent; an unchecked key item without an
			 * uploaded file gets a disabled icon and a NoopClickListener; otherwise it gets
			 * StageItemCheckListener.
			 */
			public void bindItem() {
				long percent = winRate;
				JsonOppStage stage=StageViewHolder.this.stage;
				JsonOppStage previousStage = StageViewHolder.this.previousStage;
				// Example: stages at 30 and 60 with winRate 40. The 30 stage is locked because 40
				// > 30; the 60 stage is editable because 40 <= 60 and 40 >= 30.
				if(opportunityDetail.lose || percent > stage.percent || (previousStage != null && winRate < previousStage.percent)){
					if (item.checked == 1) {
						statusView.setImageResource(R.drawable.task_finished_disable);
					} else {
						statusView.setImageResource(R.drawable.task_not_finished_disable);
					}
					itemView.setOnClickListener(null);
				}else{
					if(item.keyFlag==1 && TextUtils.isEmpty(item.fileName) && item.checked!=1){
						if (item.checked == 1) {
							statusView.setImageResource(R.drawable.task_not_finished_disable);
						} else {
							statusView.setImageResource(R.drawable.task_not_finished_disable);
						}
						itemView.setOnClickListener(new NoopClickListener(this));
					}else{
						if (item.checked == 1)
						statusView.setImageResource(R.drawable.task_finished);
						else
							statusView.setImageResource(R.drawable.task_not_finished);
						
						itemView.setOnClickListener(new StageItemCheckListener(this));
						// instanceof fails here only on null, since the field is declared as
						// JsonOpportunityDetail; when yadiiStage is set this overrides the icon
						// and listener set just above.
						if(opportunityDetail instanceof JsonOpportunityDetail && opportunityDetail.yadiiStage){
							if (item.checked == 1) {
								statusView.setImageResource(R.drawable.task_finished_disable);
							} else {
								statusView.setImageResource(R.drawable.task_not_finished_disable);
							}
							itemView.setOnClickListener(null);
						}
					}
					
				}
				
				nameView.setText(item.name+"("+item.percent+"%)");
				// When lost, resend is hidden and upload disabled for every item.
				if(opportunityDetail.lose) {
					resendView.setVisibility(View.GONE);
					uploadView.setEnabled(false);
				}else {
					resendView.setVisibility(View.VISIBLE);
					uploadView.setEnabled(true);
				}
				// File rows show only for key items (keyFlag 1): the no-file row when neither
				// tempFileName nor fileName is set, the sending row while sending is 1, otherwise
				// the added-file row. For other items all three stay hidden from construction.
				if (item.keyFlag == 1) {
					if (TextUtils.isEmpty(item.tempFileName)
							&& TextUtils.isEmpty(item.fileName)) {
						fileAddedView.setVisibility(View.GONE);
						noFileView.setVisibility(View.VISIBLE);
						sendingView.setVisibility(View.GONE);
					} else {
						if (item.sending == 1) {
							sendingView.setVisibility(View.VISIBLE);
							fileAddedView.setVisibility(View.GONE);
							noFileView.setVisibility(View.GONE);
						} else {
							sendingView.setVisibility(View.GONE);
							fileAddedView.setVisibility(View.VISIBLE);
							noFileView.setVisibility(View.GONE);
						}
					}
				}
				fileNameView.setText(item.fileName);
				// The icon follows the server fileName, not the temp name of a pending upload.
				fileIconView.setImageResource(getFileIconRes(item.fileName));
			}
		}
		/**
		 * Marks the current stage as in progress: false when every item is done; otherwise true
		 * only when this stage is at saleStageId, at least one item is unchecked or lacks a
		 * required file, and at least one checked item is done. Example: a current stage with one
		 * done and one unchecked item gives true; a stage not at saleStageId gives false.
		 */
		public boolean isWorking(){
			if(allItemsChecked()){
				return false;
			}
			boolean flag1 = false;
			boolean flag2 = false;
			boolean flag3 = false;
			if(stage!=null){
				for (int j = 0; j < stage.stageItems.size(); j++) {
					if(stage.stageItems.get(j).checked!=1 || (stage.stageItems.get(j).keyFlag==1 && TextUtils.isEmpty(stage.stageItems.get(j).fileName))){
						flag1=true;
					}else if(stage.stageItems.get(j).checked==1) {
						if(opportunityDetail.saleStageId == stage.id){
							if(stage.stageItems.get(j).keyFlag ==1 && TextUtils.isEmpty(stage.stageItems.get(j).fileName)==false){
								flag2 = true;
							}else{
								flag2 = true;
							}
						}
					}
				}
				if(flag1==true && flag2==true && opportunityDetail.saleStageId == stage.id){
					flag3 = true;
				}
			}
			
			return flag3;
		}
		/**
		 * An item counts as done only when checked is 1 and, for a key item, fileName is
		 * non-empty; returns false at the first item that is not done and true otherwise,
		 * including for a null stage or an empty item list.
		 */
		public boolean allItemsChecked(){
			boolean allFinished = true;
			if(stage!=null){
				boolean flag = true;
				for (int j = 0; j < stage.stageItems.size(); j++) {
					if(stage.stageItems.get(j).checked!=1 || 
							(stage.stageItems.get(j).keyFlag==1 && TextUtils.isEmpty(stage.stageItems.get(j).fileName))){
						flag=false;
						return flag;
					}
				}
			}
			return allFinished;
		}
		
		/**
		 * Order matters: the marker is first set green or grey, then blue for the working stage,
		 * and finally forced grey when lost, so the last matching rule wins. The label stays
		 * hidden unless the stage is working and not lost, or finished.
		 */
		public void refreshView() {
			if(allItemsChecked()){
				roundView.setImageResource(R.drawable.schedule_green);
			}else{
				roundView.setImageResource(R.drawable.schedule_gray);
			}
			nameView.setText(stage.name+"("+LabelUtils.getLabelFromApp(R.string.win_rate)+stage.percent+"%)");
			nameView.setTextColor(Color.parseColor("#FF333333"));
			workingView.setVisibility(View.GONE);
			if (this.isWorking() && !opportunityDetail.lose){
				nameView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
				workingView.setVisibility(View.VISIBLE);
				roundView.setImageResource(R.drawable.schedule_blue);
				workingView.setTextColor(getResources().getColor(R.color.dialog_text_blue));
				workingView.setText(LabelUtils.getLabelFromApp(R.string.workinig));
			}
			else if (allItemsChecked()) {
				workingView.setVisibility(View.VISIBLE);
				workingView.setTextColor(Color.parseColor("#FF999999"));
				workingView.setText(LabelUtils.getLabelFromApp(R.string.task_finished));
			}
			
			if(opportunityDetail.lose){
				roundView.setImageResource(R.drawable.schedule_gray);
			}
			// isOpen, set in addStageView or by the toggle listener, decides whether the item rows
			// show.
			itemsLayout.setVisibility(stage.isOpen ? View.VISIBLE : View.GONE);
			openIcon.setImageResource(stage.isOpen ? R.drawable.delete_the_feed_up
					: R.drawable.delete_the_feed);

			// Items rebind after the stage, reading the current winRate and lose flag.
			for (ItemViewHolder ivh : itemViews) {
				ivh.bindItem();
			}
		}
	}

	/**
	 * Only a non-null uri starts an upload, and the path is read from getPictureUri(). chosenItem
	 * must be set; it gets its temp file data and sending=1 before the upload, so the refresh
	 * inside uploadStageFile shows the sending row.
	 */
	@Override
	public void onPictureSelected(Uri uri) {
		if (uri != null) {
			chosenItem.tempFileId = 0;
			String path = PictureUtils.getImagePathFromUri(this,
					getPictureUri());
			File file = new File(path);
			chosenItem.tempFileName = file.getName();
			chosenItem.tempFileUrl = path;
			chosenItem.sending = 1;
			this.uploadStageFile(chosenItem);
		}
	}
	/**
	 * Redraws all stages first, then posts item.tempFileUrl as the mfile part to
	 * save-processFile.action with opportunityId and chosenItem's id as activityId;
	 * FileUploadCallback receives the item. It passes -1 where submitProcess passes a progress
	 * label.
	 */
	public void uploadStageFile(JsonOppStageItem item) {

				this.refreshStages();
				Url url = new Url("/mobile/opportunity/save-processFile.action");
				url.putLong("opportunityId", opportunityDetail
						.opportunityId);
				url.putLong("activityId",  chosenItem.id);
				ResponseHandler<JsonSaleProcessFileResult> handler = new ResponseHandler<JsonSaleProcessFileResult>(
						JsonSaleProcessFileResult.class);
				Request request = new Request(url, handler, UserPrefs.loadUser()
						.getToken(), 0);
				request.multipartEntity = new MultipartEntity();
				ArrayList<String> files = new ArrayList<String>();
				files.add(item.tempFileUrl);
			addFileParts(this, request.multipartEntity, files, "mfile");
				this.startAsync(-1, new IpcResultTask(request),
						new FileUploadCallback(this,this, item));
	}
	/**
	 * Picks an icon by substring of the lower-cased name, testing doc, xls, ppt, pdf and then png,
	 * jpg or gif in that order; empty, null or unmatched names get the default. Because contains
	 * is used, "a.docx" matches ".doc" and "a.pdf.png" gets the pdf icon.
	 */
	public static int getFileIconRes(String fileName) {
		int r = R.drawable.sale_step_default;
		if (!TextUtils.isEmpty(fileName)) {
			fileName = fileName.toLowerCase();
			if (fileName.contains(".doc") || fileName.contains(".docx"))
				r = R.drawable.sale_step_word;
			else if (fileName.contains(".xls") || fileName.contains(".xlsx"))
				r = R.drawable.sale_step_excel;
			else if (fileName.contains(".ppt") || fileName.contains(".pptx"))
				r = R.drawable.sale_step_ppt;
			else if (fileName.contains(".pdf"))
				r = R.drawable.sale_step_pdf;
			else if (fileName.contains(".png") || fileName.contains(".jpg")
					|| fileName.contains(".gif"))
				r = R.drawable.sale_step_picture;
		}
		return r;
	}
}
