/*
 * Edits an existing approval request that arrives in the intent as a detail object plus an
 * approval summary. onCreate builds the form: it turns the detail's linked entity into a typed
 * business object, fills the business row, adds one input view per detail item through the
 * EntityDataHolder, and builds attachment rows tracked in two maps keyed by row view. Results from
 * picker screens come back through onActivityResult by request code and update either a form field
 * or the business object. On confirm, submit validates the inputs and builds a to-submit request
 * with the form values, belongId and objectId. It passes an update URL carrying the same
 * parameters to the response handler, and it reads the businessObject and objectId that
 * showBusinessObject last derived.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonApproval;
import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccount;
import com.quanorel.ingage.app.JsonElement.JsonFile;
import com.quanorel.ingage.app.JsonElement.JsonFlow;
import com.quanorel.ingage.app.JsonElement.JsonFlowCategory;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.task.ChooseObject;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Screen controller; it is also the click listener for the back, confirm and business views, so
 * every one of those taps is routed through onClick by view id.
 */
public class ApprovalUpdate extends AsyncBaseActivity implements View.OnClickListener {

    /**
     * Attachment row whose preview gets the next picked image; showImagePicker sets it and
     * onPictureSelected reads it, so a picture result must follow a showImagePicker call.
     */
    View imageTargetView;

    private JsonApproval approval;
    private ImageLoader imageLoader;
    User currentUser;
    private LinearLayout categoriesLinear;
    private LinearLayout flowsLinear;
    private TextView creatorText;
    private View businessView;
    LinearLayout selectLinear, editLinear;
    LinearLayout inputLinear;
    EntityDataHolder formManager;
    View confirmButton;

    /**
     * Zero means no category or flow chosen yet; loadFlows only sends its request when both
     * categoryId and flowId are above zero.
     */
    private long categoryId = 0;
    long flowId = 0;
    /**
     * Editable form description from the intent; onCreate, submit and validateInput all read it,
     * and onCreate replaces its file list with a filtered copy.
     */
    JsonApprovalDetail approvalDetail;
    /**
     * Maps each attachment row to its image location: an http URL marks an image already on the
     * server, a local Uri string marks a newly picked image, and "" marks the empty slot.
     */
    HashMap<View, String> fileUrls = new HashMap<View, String>();
    /**
     * Server ids, recorded only for rows built from existing files, so the empty slot row has no
     * entry here.
     */
    HashMap<View, Long> fileIds = new HashMap<View, Long>();
    private View copyView;
    private int currentStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.create_approvel);
        // The approver row is not used when editing, so it is hidden before anything else is set
        // up.
        findViewById(R.id.approver_layout).setVisibility(View.GONE);
        // Both extras are read without a null check, so callers must always supply approvalDetails
        // and approval.
        approvalDetail = (JsonApprovalDetail) getIntent().getParcelableExtra("approvalDetails");
        approval = (JsonApproval) getIntent().getParcelableExtra("approval");


        // Previews are loaded through a Uri-based loader task so both server URLs and local
        // content can be shown.
        imageLoader = new ImageLoader();
        imageLoader.setTask(new UriImageLoader());

        // The confirm button starts out labelled as the next step and visible; onClick sends it to
        // submit.
        confirmButton = findViewById(R.id.confirm);
        ((TextView) confirmButton).setText(LabelUtils.getLabelFromApp(R.string.next_step));
        confirmButton.setVisibility(View.VISIBLE);

        // Current user is cached here; loadFlows uses its credential, while submit loads the user
        // again from UserPrefs.
        currentUser = UserPrefs.loadUser();
        formManager = new EntityDataHolder(this);
        selectLinear = (LinearLayout) findViewById(R.id.select_linear);
        editLinear = (LinearLayout) findViewById(R.id.edit_linear);
        inputLinear = (LinearLayout) findViewById(R.id.input_linear);
        categoriesLinear = (LinearLayout) findViewById(R.id.categories_linear);
        flowsLinear = (LinearLayout) findViewById(R.id.flows_linear);
        creatorText = (TextView) findViewById(R.id.creator);
        setClickListeners(R.id.back, R.id.confirm);
        findViewById(R.id.get_more).startAnimation(getLoadingAnimation());
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.choose_approval_type));
        // Applicant line shows the stored user's name after the translated applicant label.
        creatorText.setText(LabelUtils.getLabelFromApp(R.string.applicant) + ": " + UserPrefs.loadUser().getName());

        businessView = findViewById(R.id.bussiness);
        businessView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        approverView = findViewById(R.id.approver);
        copyView = findViewById(R.id.copy);
        copyView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        // The linked entity is rebuilt only when the detail names one; each branch copies objectId
        // and entityName into the type matching belongId, and an unknown belongId leaves
        // businessObject null.
        if (!TextUtils.isEmpty(approvalDetail.entityName)) {
            if (approvalDetail.belongId == EntityKeys.idOne) {
                JsonAccount account = new JsonAccount();
                account.id = approvalDetail.objectId;
                account.name = approvalDetail.entityName;
                businessObject = account;
            } else if (approvalDetail.belongId == EntityKeys.idTwo) {
                JsonContact account = new JsonContact();
                account.id = approvalDetail.objectId;
                account.name = approvalDetail.entityName;
                businessObject = account;
            } else if (approvalDetail.belongId == EntityKeys.idThree) {
                JsonOpportunity account = new JsonOpportunity();
                account.id = approvalDetail.objectId;
                account.name = approvalDetail.entityName;
                businessObject = account;
            } else if (approvalDetail.belongId == EntityKeys.idEleven) {
                JsonLead account = new JsonLead();
                account.id = approvalDetail.objectId;
                account.name = approvalDetail.entityName;
                businessObject = account;
            } else if (approvalDetail.belongId == EntityKeys.idSixtyFour) {
                // Expense accounts carry their name as a title, which showBusinessObject reads
                // back with getTitle.
                JsonExpenseAccount expenseAccount = new JsonExpenseAccount();
                expenseAccount.id = approvalDetail.objectId;
                expenseAccount.setTitle(approvalDetail.entityName);
                businessObject = expenseAccount;
            } else if (approvalDetail.belongId == EntityKeys.idSix) {
                JsonMarket account = new JsonMarket();
                account.id = approvalDetail.objectId;
                account.name = approvalDetail.entityName;
                businessObject = account;
            } else if (approvalDetail.belongId == EntityKeys.idThirtyFive) {
                // Generic titled element for this belongId; showBusinessObject labels it with the
                // entity name from EntityHelper.
                JsonElementTitle account = new JsonElementTitle();
                account.id = approvalDetail.objectId;
                account.name = approvalDetail.entityName;
                businessObject = account;
            } else if (approvalDetail.belongId == EntityKeys.idNine) {
                JsonPartner account = new JsonPartner();
                account.id = approvalDetail.objectId;
                account.name = approvalDetail.entityName;
                businessObject = account;
            } else if (approvalDetail.belongId == EntityKeys.idSixtySeven) {
                // Two belongIds share the terminal type and are told apart by isSelected:
                // idSixtySeven sets true here, and getBelongId maps true back to idSixtySeven.
                JsonTerminal account = new JsonTerminal();
                account.id = approvalDetail.objectId;
                account.name = approvalDetail.entityName;
                account.isSelected = true;
                businessObject = account;
            } else if (approvalDetail.belongId == EntityKeys.idSixtySix) {
                // Same terminal type with isSelected false, which getBelongId maps back to
                // idSixtySix and showBusinessObject labels as an agent.
                JsonTerminal account = new JsonTerminal();
                account.id = approvalDetail.objectId;
                account.name = approvalDetail.entityName;
                account.isSelected = false;
                businessObject = account;
            }
        }
        // Without a business object the row still gets its title with blank content, so it remains
        // tappable for choosing one.
        if (businessObject != null) {
            showBusinessObject(businessObject);
        } else {
            setupBusinessRow(LabelUtils.getLabelFromApp(R.string.task_detail_business), "", businessView);
        }

        // Any businessFlg other than 1 hides the business row together with its two separator
        // lines.
        if (approvalDetail.businessFlg != 1) {

            businessView.setVisibility(View.GONE);
            //hide the line beside business reqirue view
            findViewById(R.id.bussiness_line_1).setVisibility(View.GONE);
            findViewById(R.id.bussiness_line_2).setVisibility(View.GONE);
        }

        // A required business object only changes the hint here; submit enforces the rule by
        // refusing to send without one.
        if (approvalDetail.businessReuiredFlg == 1) {
            ((TextView) businessView.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        // An entity preset by the detail locks the row: the arrow is hidden and the disabled view
        // no longer delivers taps to onClick, so ChooseObject cannot be opened.
        if (!TextUtils.isEmpty(approvalDetail.entityName)) {

            businessView.findViewById(R.id.arrow).setVisibility(View.GONE);
            businessView.setEnabled(false);
        }

        // One form view per detail item, built in item order.
        addInputItems(inputLinear, approvalDetail.getItems());

        // Opens directly on the edit panel; the back button moves from here to the select panel.
        findViewById(R.id.select_linear).setVisibility(View.GONE);
        findViewById(R.id.edit_linear).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.approval_title)).setText(approval.name);
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.edit_approvals));
        final LinearLayout files = (LinearLayout) findViewById(R.id.files);
        files.removeAllViews();
        // Only files of type 1 are kept, and the filtered list replaces approvalDetail.files, so
        // later reads of the detail see just those.
        ArrayList<JsonFile> tempFiles = new ArrayList<JsonFile>();
        if (approvalDetail.files.size() > 0) {
            for (int i = 0; i < approvalDetail.files.size(); i++) {
                JsonFile file = approvalDetail.files.get(i);
                if (file.type == 1) {
                    tempFiles.add(file);
                }
            }
            approvalDetail.files = tempFiles;
        }
        // Each kept file gets a row holding its URL and id, so getFileIds and uploadFiles can
        // later tell old images from replaced ones.
        if (approvalDetail.files.size() > 0) {
            for (int i = 0; i < approvalDetail.files.size(); i++) {
                JsonFile file = approvalDetail.files.get(i);
                if (file.type == 1) {
                    addFileView(file);
                }
            }
        }
        // With no existing files, a single empty slot row is added so the user still has a place
        // to attach an image.
        if (files.getChildCount() <= 0)
            addFileView(null);

        if (approvalDetail.uploadFlag != 1) {

            files.setVisibility(View.GONE);
        } else {

            files.setVisibility(View.VISIBLE);
        }
        files.setVisibility(View.GONE);

    }

    /**
     * Inflates one attachment row and registers it in fileUrls, plus fileIds when a server file
     * backs it; null gives an empty slot with url "" and no id.
     */
    public void addFileView(JsonFile file) {
        View fileView;
        final LinearLayout files = (LinearLayout) findViewById(R.id.files);
        fileView = View.inflate(this, R.layout.approval_update_file, null);

        if (file != null) {
            fileUrls.put(fileView, file.url);
            fileIds.put(fileView, file.id);
            // The server image is shown in the row preview, with the default image used as the
            // fallback resource.
            imageLoader.displayImage(fileView.findViewById(R.id.preview), file.url, 0, R.drawable.default_img);
        } else {
            fileUrls.put(fileView, "");
        }

        // Row taps are handled by UpdatePreviewClickListener bound to this activity.
        fileView.setOnClickListener(new UpdatePreviewClickListener(this));
        files.addView(fileView);
    }

    /**
     * Joins ids of server-backed rows whose stored location no longer contains "http", meaning the
     * image was replaced locally. Example: rows (5, content Uri) and (7, http URL) give "5"; (5,
     * …) and (8, …) both replaced give "5,8" or "8,5", because order follows HashMap iteration,
     * not screen order.
     */
    public String getFileIds() {
        Set<View> keys = fileIds.keySet();
        String value = "";

        for (View key : keys) {
            // Only rows with an entry in fileIds are visited, so the empty slot row never
            // contributes an id.
            if (fileIds.get(key) > 0 && !fileUrls.get(key).contains("http")) {
                value = value + (value.length() > 0 ? "," : "") + String.valueOf(fileIds.get(key));
            }
        }

        return value;
    }

    /**
     * Adds one "imgFile" part per row whose location lacks "http", parsing the stored string as a
     * Uri; server images are left out.
     */
    public void uploadFiles(MultipartEntity entity) {
        Set<View> keys = fileUrls.keySet();

        for (View key : keys) {
            if (!fileUrls.get(key).contains("http")) {
                addImagePart(this, entity, Uri.parse(fileUrls.get(key)), "imgFile");
            }
        }
    }

    /**
     * Shows the choose label, hides the edit field, sets the title and content, and makes this
     * activity the row's click listener so onClick receives the row's id.
     */
    public void setupBusinessRow(String title, String content, View view) {
        (view.findViewById(R.id.choose_now)).setVisibility(View.VISIBLE);
        (view.findViewById(R.id.edit_now)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title_name)).setText(title);
        ((TextView) view.findViewById(R.id.choose_now)).setText(content);
        view.setOnClickListener(this);
    }

    /**
     * Account, opportunity, contact, lead, partner, market, expense account and terminal map to a
     * belongId. Any other element type yields "".
     */
    public String getBelongId(JsonElement element) {
        // Stays "" for any other element type.
        String belongId = "";
        if (element instanceof JsonAccount) {
            belongId = "" + EntityKeys.idOne;
        } else if (element instanceof JsonOpportunity) {
            belongId = "" + EntityKeys.idThree;
        } else if (element instanceof JsonContact) {
            belongId = "" + EntityKeys.idTwo;
        } else if (element instanceof JsonLead) {
            belongId = "" + EntityKeys.idEleven;
        } else if (element instanceof JsonPartner) {
            belongId = "" + EntityKeys.idNine;
        } else if (element instanceof JsonMarket) {
            belongId = "" + EntityKeys.idSix;
        } else if (element instanceof JsonExpenseAccount) {
            belongId = "" + EntityKeys.idSixtyFour;
        } else if (element instanceof JsonTerminal) {
            // Terminal example: isSelected true gives idSixtySeven, false gives idSixtySix, the
            // reverse of the mapping used in onCreate.
            belongId = "" + (((JsonTerminal) element).isSelected ? EntityKeys.idSixtySeven : EntityKeys.idSixtySix);
        }

        return belongId;
    }

    /**
     * Id of the current business object as text; showBusinessObject sets it and submit sends it as
     * paramMap['objectId'].
     */
    String objectId;
    private JsonElement businessObject;
    private View approverView;

    /**
     * Builds the row text as type label, separator and name from the given object, and copies the
     * id into objectId. Callers pass businessObject itself, and nothing is shown while the field
     * is null.
     */
    public void showBusinessObject(JsonElement object) {
        if (businessObject != null) {
            String name = "";
            if (object instanceof JsonAccount) {
                name = LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.menu_account)
                        + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.maohao) + ((JsonAccount) object).name;
                objectId = "" + ((JsonAccount) businessObject).id;
            } else if (object instanceof JsonContact) {
                name = LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.contact)
                        + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.maohao) + ((JsonContact) object).name;
                objectId = "" + ((JsonContact) businessObject).id;
            } else if (object instanceof JsonOpportunity) {
                name = LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.opportunity)
                        + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.maohao) + ((JsonOpportunity) object).name;
                objectId = "" + ((JsonOpportunity) businessObject).id;
            } else if (object instanceof JsonLead) {
                name = LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.lead)
                        + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.maohao) + ((JsonLead) object).name;
                objectId = "" + ((JsonLead) businessObject).id;
            } else if (object instanceof JsonMarket) {
                name = LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.market)
                        + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.maohao) + ((JsonMarket) object).name;
                objectId = "" + ((JsonMarket) businessObject).id;
            } else if (object instanceof JsonExpenseAccount) {
                name = LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.expense_account)
                        + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.maohao) + ((JsonExpenseAccount) object).getTitle();
                objectId = "" + ((JsonExpenseAccount) businessObject).id;
            } else if (object instanceof JsonPartner) {
                name = LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.partner)
                        + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.maohao) + ((JsonPartner) object).name;
                objectId = "" + ((JsonPartner) businessObject).id;
            } else if (object instanceof JsonTerminal) {
                JsonTerminal terminal = (JsonTerminal) object;
                // Terminal label depends on isSelected: true reads as terminal, false as agent,
                // matching the two belongIds.
                name = LabelUtils.getTemplateString(ApprovalUpdate.this, terminal.isSelected ? R.string.terminal : R.string.agent)
                        + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.maohao) + ((JsonTerminal) object).name;
                objectId = "" + terminal.id;
            } else if (!TextUtils.isEmpty(approvalDetail.entityName)) {
                name = EntityHelper.getEntityName(ApprovalUpdate.this, approvalDetail.belongId) + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.maohao) + ((JsonElementTitle) object).name;
            }
            // The row keeps the fixed business title and shows the composed name as its content.
            setupBusinessRow(LabelUtils.getLabelFromApp(R.string.task_detail_business), name, businessView);
        }
    }


    /**
     * Records the category and swaps the categories list for a flows list with one tappable row
     * per flow. Each row's UpdateFlowClickListener gets the flow and the needchoose flag.
     */
    private void showFlows(JsonFlowCategory category, boolean needchoose) {
        View categoryView;
        categoryId = category.id;

        // The category's uploadFlag sets whether the attachment container is shown.
        if (category.uploadFlag == 1) {

            findViewById(R.id.files).setVisibility(View.GONE);
        } else {

            findViewById(R.id.files).setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.choose_progress));

        categoriesLinear.setVisibility(View.GONE);
        flowsLinear.setVisibility(View.VISIBLE);
        // Tracks the last inflated row so its divider can be hidden; an empty flow list leaves it
        // null and nothing is hidden.
        View lastInner = null;
        for (final JsonFlow flow : category.flows) {
            LinearLayout inner = (LinearLayout) View.inflate(this, R.layout.create_approvel_inner, null);
            lastInner = inner;
            ((TextView) inner.findViewById(R.id.category_name)).setText(flow.name);

            inner.setOnClickListener(new UpdateFlowClickListener(this, flow, needchoose));

            flowsLinear.addView(inner);
        }
        if (lastInner != null) {
            lastInner.findViewById(R.id.line).setVisibility(View.GONE);
        }

    }

    /**
     * Remembers the target row, then shows the bottom dialog with take-photo, local-image and
     * delete actions.
     */
    void showImagePicker(View target) {
        imageTargetView = target;
        IosBottomDialog dialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);


        // Listeners, colors and labels are matched by position, so the three arrays must keep the
        // same length and order.
        View.OnClickListener listeners[] = new View.OnClickListener[]{new UpdateTakePictureListener(this), new UpdatePickPictureListener(this), new UpdateDeletePictureListener(this)};

        int[] colors = new int[]{getResources().getColor(R.color.dialog_text_blue), getResources().getColor(R.color.dialog_text_blue),
                getResources().getColor(R.color.dialog_text_blue)};

        dialog.setButtons(new String[]{LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.take_a_photo), LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.local_image), LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.delete_picture)}, colors, listeners);

        dialog.setVisibility(View.VISIBLE);
    }

    /**
     * The preview is cleared first; only a successful decode shows the new bitmap and stores the
     * Uri string for the row.
     */
    @Override
    public void onPictureSelected(Uri imageUri) {
        ((ImageView) imageTargetView.findViewById(R.id.preview)).setImageBitmap(null);
        try {
            // Decoded at 180 by 180 for the preview, not at full size.
            Bitmap img = ImageUtils.getBitmapFromUri(this, imageUri, 180, 180, true);
            if (img != null) {
                imageLoader.release();
                ((ImageView) imageTargetView.findViewById(R.id.preview)).setImageBitmap(img);
                // The stored value has no "http", so uploadFiles now sends this row, and
                // getFileIds includes its id when the row was backed by a server file.
                fileUrls.put(imageTargetView, imageUri.toString());
            }
        } catch (OutOfMemoryError e) {
            // When memory runs out the preview stays blank and fileUrls keeps its previous value
            // for the row.
            DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
        }
    }

    /**
     * Registers this activity as click listener for each given view id.
     */
    private void setClickListeners(int... ids) {
        for (int id : ids)
            findViewById(id).setOnClickListener(this);
    }

    final void loadFlows() {

        // The loading view is shown and the tips hidden before the id check below.
        findViewById(R.id.loading).setVisibility(View.VISIBLE);

        findViewById(R.id.tips).setVisibility(View.GONE);
        if (flowId > 0 && categoryId > 0) {
            // The flow detail request carries both ids and the user's credential; its
            // JsonApprovalDetail result is passed to UpdateDetailHandler.
            Url url = new Url("/mobile/approval-new/flow.action");
            url.putLong("flowId", flowId);
            url.putLong("categoryId", categoryId);
            startAsync(-1, new IpcResultTask(new Request(url,
                    new ResponseHandler<JsonApprovalDetail>(JsonApprovalDetail.class), currentUser.getCredential(), 1)),
                    new UpdateDetailHandler(this, this));
        }
    }

    /**
     * Adds each item's view through formManager, which also receives the detail. The last returned
     * view loses its bottom line, and an empty list hides both input separator lines.
     */
    protected void addInputItems(ViewGroup inputLinear2, List<JsonItem> asList) {
        View last = null;
        for (int i = 0; i < asList.size(); i++) {
            last = formManager.addItemView(inputLinear2, asList.get(i), approvalDetail);
        }

        if (asList.isEmpty()) {
            findViewById(R.id.input_line1).setVisibility(View.GONE);
            findViewById(R.id.input_line2).setVisibility(View.GONE);
        }
        if (last != null)
            last.findViewById(R.id.bottom_line).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; super.onActivityResult runs afterward in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // User selection: the returned name is written into the TextView stored under the
                // returned property key, if that stored value is a TextView.
                case 9:
                    if (data != null) {
                        String userName = data.getStringExtra("value");
                        String key = data.getStringExtra("entryPropertyNameKey");
                        Object t = formManager.getFieldValues().get(key).value;
                        if (t instanceof TextView) {
                            ((TextView) t).setText(userName);
                        }
                    } else {
                        DebugLog.logError(this.getLocalClassName(), "data is null when select user");
                    }
                    break;
                // Single-choice result for the field in formManager.editingItem, which must have
                // been set before the picker opened.
                case 107:
                    if (resultCode == RESULT_OK) {
                        JsonSelectItem selectItem = data.getParcelableExtra("object");

                        if (formManager.editingItem != null && selectItem != null) {
                            Map<String, EntityDataHolder.ItemValue> fieldValues = formManager.getFieldValues();
                            Object valueView = fieldValues.get(EntityDataHolder
                                    .buildParamKey(formManager.editingItem
                                            .getEntryPropertyName())).value;
                            // if select cancel button
                            if (selectItem.getSelectItemId() == -11L) {
                                ((TextView) valueView).setText("");
                                ((TextView) fieldValues
                                        .get(EntityDataHolder.buildParamKey(formManager.editingItem.getEntryPropertyName())).value)
                                        .setTag(null);

                                formManager.dataCollector.getEntry(formManager.editingItem.getEntryPropertyNameOnly()).value = null;
                                // Leaves the switch early, so the chosen-value steps below are
                                // skipped while super is still called.
                                break;
                            }

                            // An empty name leaves the old text, but the tag and collected value
                            // still take the new id.
                            if (!TextUtils.isEmpty(selectItem.getSelectItemName())) {
                                ((TextView) valueView)
                                        .setText(selectItem.getSelectItemName());
                            }
                            ((TextView) fieldValues
                                    .get(EntityDataHolder.buildParamKey(formManager.editingItem.getEntryPropertyName())).value)
                                    .setTag(selectItem.getSelectItemId());

                            formManager.dataCollector.getEntry(formManager.editingItem.getEntryPropertyNameOnly()).value = selectItem.getSelectItemId();
                        }
                    }
                    break;
                // Multi-choice result: names are joined with commas and the trailing comma is
                // dropped, so A and B give "A,B"; the id set is stored for the field through
                // putMultiValue.
                case 108:
                    if (resultCode == RESULT_OK) {
                        List<JsonCheckItem> arrayListExtra = data.getParcelableArrayListExtra("itemList");
                        if (formManager.editingItem != null) {
                            Map<String, EntityDataHolder.ItemValue> fieldValues = formManager.getFieldValues();
                            Object valueView = fieldValues.get(EntityDataHolder
                                    .buildParamKey(formManager.editingItem
                                            .getEntryPropertyName())).value;
                            if (valueView != null && valueView instanceof TextView) {
                                StringBuilder sb = new StringBuilder();
                                Set<Long> idSet = new HashSet<Long>();
                                for (int i = 0; i < arrayListExtra.size(); i++) {
                                    sb.append(arrayListExtra.get(i).getCheckItemName()).append(",");
                                    idSet.add(arrayListExtra.get(i).getCheckItemId());
                                }
                                // No checked items leaves an empty builder, so the text is blanked
                                // and an empty id set is stored.
                                if (sb.length() > 0) {
                                    String finalStr = sb.substring(0, sb.length() - 1);
                                    ((TextView) valueView).setText(finalStr);
                                } else {
                                    ((TextView) valueView).setText("");
                                }
                                // set the id set
                                formManager.putMultiValue(formManager.editingItem.getEntryPropertyName(), idSet);
                            }
                        }
                    }
                    break;
                // Result of the ChooseObject screen opened from the business row; redrawing the
                // row also refreshes objectId for submit.
                case 25:
                    businessObject = (JsonElement) data.getParcelableExtra("chosen_object");
                    showBusinessObject(businessObject);
                    break;
                // Request 77 finishing OK closes this screen as well, returning isUpdated true to
                // this screen's caller.
                case 77:
                    if (resultCode == RESULT_OK) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("isUpdated", true);
                        setResult(RESULT_OK, intent2);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The tap is reported to the click tracing library before it is dispatched.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.confirm:
                submit();
                break;
            // Back steps out one level: edit panel to select panel with the confirm button hidden,
            // then flows back to categories, and only then finishes.
            case R.id.back:
                if (editLinear.getVisibility() == View.VISIBLE) {
                    selectLinear.setVisibility(View.VISIBLE);
                    editLinear.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.GONE);
                    return;
                }
                if (flowsLinear.getVisibility() == View.VISIBLE) {
                    // Flow rows are removed, so showFlows can add them again without duplicates.
                    flowsLinear.removeAllViews();
                    flowsLinear.setVisibility(View.GONE);
                    categoriesLinear.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.bussiness:
                // Opens the object chooser with the detail's business objects; its result comes
                // back as request 25.
                Intent intent = new Intent(ApprovalUpdate.this, ChooseObject.class);
                intent.putExtra("title", LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.task_related));
                intent.putExtra("list", approvalDetail.bussinessObjects);
                startActivityForResult(intent, 25);
                break;

        }
    }

    /**
     * Validates the form, checks the required business object, then sends a to-submit request
     * whose result goes to UpdateApprovalHandler together with an update.action URL.
     */
    protected void submit() {
        Url url = new Url("/mobile/approval-new/to-submit.action");
        url.putLong("applyId", approval.id);
        Map<String, String> inputs = formManager.collectValues();

        if (validateInput(inputs)) {
            // A required business object is checked only after field validation passes, so field
            // errors are shown first.
            if (approvalDetail.businessReuiredFlg == 1 && businessObject == null) {
                LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.task_detail_business)
                        + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.not_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            Set<Map.Entry<String, String>> set = inputs.entrySet();
            // Every collected value is sent under its own key; the title key is also checked and
            // copied to a plain "title" parameter.
            for (Map.Entry<String, String> e : set) {
                url.put(e.getKey(), e.getValue());
                if ("paramMap['title']".equals(e.getKey())) {
                    if (!TextUtils.isEmpty(e.getValue())) {
                        url.put("title", e.getValue());
                        if (!TextUtils.isEmpty(approvalDetail.titleMaxLength)) {
                            // titleMaxLength is text and is parsed each time; zero or less turns
                            // the limit off. Example: limit "20" and a 25-character title show the
                            // toast with 20 and return without sending.
                            if (Integer.parseInt("" + approvalDetail.titleMaxLength) > 0 && e.getValue().length() > Integer.parseInt("" + approvalDetail.titleMaxLength)) {
                                Toast.makeText(this, LabelUtils.getLabelFromApp(R.string.apply_title_max_length)
                                        .replace("{replace1}", "" + Integer.parseInt("" + approvalDetail.titleMaxLength)), Toast.LENGTH_LONG).show();
                                return;
                            }

                        }
                    } else {
                        // A blank title falls back to the detail's newFlowName.
                        url.put("title", approvalDetail.newFlowName);
                    }
                }
            }

            // Without a business object both belongId and objectId are sent as "".
            url.put("paramMap['belongId']", businessObject == null ? "" : getBelongId(businessObject));
            url.put("paramMap['objectId']", businessObject == null ? "" : objectId);

            Request request = new Request(url, new ResponseHandler<JsonApprovalDetail>(
                    JsonApprovalDetail.class), UserPrefs.loadUser().getCredential(), 0);
            // The request gets an empty multipart entity at this point.
            request.multipartEntity = new MultipartEntity();

            // The update URL is given the parameters built for to-submit and is handed to
            // UpdateApprovalHandler along with the request.
            Url urlNew = new Url("/mobile/approval-new/update.action");
            urlNew.setParams((HashMap) url.getParams());
            for (Map.Entry<String, String> entry : urlNew.getParams().entrySet()) {
                urlNew.put(entry.getKey(), entry.getValue());
            }

            startAsync(R.string.waiting, new IpcResultTask(request), new UpdateApprovalHandler(this, this, urlNew));
        }
    }


    /**
     * Checks each item in turn and stops at the first failure with a toast. A value must match the
     * item's regex, and a mandatory item must not be empty unless it is a system field.
     */
    protected boolean validateInput(Map<String, String> inputs) {
        for (final JsonItem item : approvalDetail.getItems()) {


            // The regex check runs only when both the value and the regex are non-empty, so an
            // empty optional field always passes.
            if (!TextUtils.isEmpty(inputs.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))) && !TextUtils.isEmpty(item.regex)) {
                // find accepts a match anywhere in the value: with regex \d, "ab1" passes and
                // "abc" fails.
                if (Pattern.compile(item.regex).matcher(inputs.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))).find()) {


                } else {

                    LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.regex_error).replace("{replace1}", item.getItemName()), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            // System field keys skip the mandatory check even when their mustEnterFlg is 1.
            if (!Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS).contains(item.getEntryPropertyName())) {
                if (StringUtils.isEmpty(inputs.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))) && item.getMustEnterFlg() == 1) {
                    LabelUtils.makeLabelToast(this, item.getItemName() + LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.not_empty), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Opens the colleague picker in list type 4 with request code 7.
     */
    private void selectApprover() {
        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("list_type", 4);
        intent.putExtra("title", LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.select_approvor));
        startActivityForResult(intent, 7);
    }

    /**
     * Same picker and request code as selectApprover, but it also passes the detail's approvers as
     * the user list.
     */
    private void selectApproverWithUsers() {
        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("users", approvalDetail.approvers);
        intent.putExtra("list_type", 4);
        intent.putExtra("title", LabelUtils.getTemplateString(ApprovalUpdate.this, R.string.select_approvor));
        startActivityForResult(intent, 7);
    }


}
