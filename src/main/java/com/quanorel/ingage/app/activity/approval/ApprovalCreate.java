/*
 * Drives a multi-step screen that builds and submits an approval request, in one of two modes
 * chosen by the boolean "approval" intent extra. In the default mode the user picks a category,
 * then a flow, then fills a server-supplied form; confirm first calls to-submit and hands a ready
 * submit URL to CreateDetailHandler. In approval mode the page has a fixed title plus approver and
 * copier rows, and confirm posts submit directly, or save-apply when a JsonDetail was passed in.
 * The fields categoryId, flowId, approver, copiers, chosenObject and approvalDetail hold the state
 * that the helper listener classes, picker results and the save/restore pair update. formManager
 * builds the form views and collects their values.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.JsonElement.JsonApprovalInfo;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccount;
import com.quanorel.ingage.app.JsonElement.JsonFlow;
import com.quanorel.ingage.app.JsonElement.JsonFlowCategory;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.ImageComLayout;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder.ItemValue;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.schedule.ScheduleAndTaskMemberEditor;
import com.quanorel.ingage.app.activity.task.ChooseObject;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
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
 * Handles clicks on its own rows and buttons through onClick. The Create* helper listeners are
 * each constructed with this activity and work on its package-visible fields, so those fields make
 * up the shared state of the screen.
 */
public class ApprovalCreate extends AsyncBaseActivity implements OnClickListener {

    /**
     * 经办人
     */
    JsonUser approver;

    /**
     * 第一行看到的布局
     */
    LinearLayout selectLayout;

    /**
     * 填写表单的布局
     */
    LinearLayout editLayout;

    /**
     * 正式填写表单页面的完成按钮
     */
    View confirmButton;

    /**
     * Related-object row. Clicking it opens ChooseObject with request 25, and setBusinessObject
     * fills in its text.
     */
    View businessView;
    /**
     * Approver row. Hidden when detail marks a countersign flow, and in the default mode.
     */
    View approverView;
    /**
     * Shown in place of approverView only when detail.isCounterSign is "1".
     */
    private View countersignView;
    /**
     * Copier row. Clicking it opens the member editor with request 11.
     */
    private View copyView;

    /**
     * 上级传递过来的Json Object
     */
    JsonElement chosenObject;
    /**
     * Given a UriImageLoader task in onCreate. onPictureSelected releases it once a bitmap
     * decodes.
     */
    private ImageLoader uploadHelper;

    /**
     * 关联对象的表单EntityTypeId
     */
    private long entityTypeId;

    /**
     * 关联对象的查询Id
     */
    String objectId;
    /**
     * Form items are added here by addItemViews. onRestoreInstanceState empties it first so the
     * items are not added twice.
     */
    LinearLayout inputLayout;

    /**
     * Taken from the "title" extra in approval mode. When a detail is present and this is
     * non-empty, it becomes the page title, the approval title text and approvalTitle.
     */
    String intentTitle;
    /**
     * 此页面是审批下面的流程还是从详情页跳转过来
     */
    boolean isApproval = false;

    /**
     * Captured at the end of onCreate and sent as approvalStamp by submitApproval.
     */
    long createTime;

    /**
     * Set only by showFlows. Its uploadFlag, uploadRequiredFlg, businessReuiredFlg and
     * bussinessObjects drive the picture section and the related-object rules.
     */
    JsonFlowCategory category;

    /**
     * Holds the picked pictures. Its pictures list is replaced wholesale by the
     * RESULT_CALL_PREVIEW result.
     */
    ImageComLayout imageLayout;

    /**
     * Zero means no category or flow has been chosen yet; loadFlow sends no request unless both
     * are above zero. Both ids go into saved state.
     */
    long categoryId = 0;
    long flowId = 0;
    /**
     * Creates a view for each form item and returns the entered values as a map. Each key comes
     * from EntityDataHolder.buildParamKey(property name), for example the key "paramMap['title']".
     */
    EntityDataHolder formManager;

    /**
     * 抄送人
     */
    ArrayList<JsonUser> copiers = new ArrayList<JsonUser>();

    /**
     * Attached to the picture grid's add button in onCreate.
     */
    View.OnClickListener imageClickListener = new CreateImageAddClick(this);
    
    /**
     * Sets up the view references, reads the intent extras and picks a mode. In approval mode, a
     * missing detail triggers loadDelayFlow; a present detail seeds approvalDetail from its
     * approver list. In the default mode the categories from the "index" extra are listed. A
     * present detail then hides the business row, the picture grid and the divider lines, because
     * an existing application is being edited.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_approvel);

        // Must run before any picture is chosen, because onPictureSelected calls release on this
        // helper.
        uploadHelper = new ImageLoader();
        uploadHelper.setTask(new UriImageLoader());

        confirmButton = findViewById(R.id.confirm);

        titleBar = (ViewGroup) findViewById(R.id.entity_theme_title);

        // Hidden at first so the default mode shows no confirm button until a form is on screen.
        // Approval mode makes it visible again below.
        confirmButton.setVisibility(View.GONE);
        // Kept for the credentials that loadDelayFlow and loadFlow send.
        currentUser = UserPrefs.loadUser();

        formManager = new EntityDataHolder(this);
        selectLayout = (LinearLayout) findViewById(R.id.select_linear);
        editLayout = (LinearLayout) findViewById(R.id.edit_linear);
        inputLayout = (LinearLayout) findViewById(R.id.input_linear);

        categoriesLayout = (LinearLayout) findViewById(R.id.categories_linear);
        flowsLayout = (LinearLayout) findViewById(R.id.flows_linear);

        creatorText = (TextView) findViewById(R.id.creator);

        imageLayout = (ImageComLayout) findViewById(R.id.image_holder);
        imageLayout.setAddClickListener(imageClickListener);
        // Draws the grid from whatever list imageLayout already holds, so the add control is shown
        // before any picture is picked.
        imageLayout.populate(this, imageLayout.pictures);

        setClickListeners(new int[] { R.id.back, R.id.confirm });
        // In the default mode this must be non-null, because its flowCategories are iterated
        // below. It is also what onSaveInstanceState stores under "info".
        approvalInfo = getIntent().getParcelableExtra("index");
        LinearLayout linear = null;
        isApproval = getIntent().getBooleanExtra("approval", false);

        customUrl = getIntent().getParcelableExtra("url");

        // The same button submits in approval mode but only moves to the next step in the default
        // mode.
        if (isApproval) {
            ((TextView) findViewById(R.id.confirm)).setText(LabelUtils.getLabelFromApp(R.string.submit));
        } else {
            ((TextView) findViewById(R.id.confirm)).setText(LabelUtils.getLabelFromApp(R.string.next_step));
        }

        if (isApproval) {
            chosenObject = getIntent().getParcelableExtra("chosen_object");
            detail = getIntent().getParcelableExtra("detail");
            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.approval_adjournment));
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(this);
            intentTitle = getIntent().getStringExtra("title");
            // Without a detail, the flow comes from the server. With one, a local
            // JsonApprovalDetail is built that carries only the approvers and the selection flag,
            // and validateForm later iterates that detail's items.
            if (detail == null) {
                loadDelayFlow();
            } else {
                approvalDetail = new JsonApprovalDetail();
                approvalDetail.approvers = detail.approvalUsers;
                approvalDetail.allowSelectApprover = detail.allowSelectApprover;
            }
            // The approver section is made visible only in approval mode; the default mode hides
            // approver_layout further down.
            findViewById(R.id.select_approver).setVisibility(View.VISIBLE);
        } else {
            // One inflated row per category. A click hands the category to
            // CreateFlowCategoryListener.
            for (JsonFlowCategory category : approvalInfo.flowCategories) {
                linear = (LinearLayout) View.inflate(this, R.layout.create_approvel_inner, null);

                ((TextView) linear.findViewById(R.id.category_name)).setText(category.name);
                linear.setOnClickListener(new CreateFlowCategoryListener(this, category));

                categoriesLayout.addView(linear);
            }

            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.choose_approval_type));
        }

        // linear is non-null only when at least one category row was inflated, and then it is the
        // last one, so only the final row loses its divider.
        if (linear != null) {
            linear.findViewById(R.id.line).setVisibility(View.GONE);
        }
        findViewById(R.id.get_more).startAnimation(getLoadingAnimation());
        creatorText.setText(LabelUtils.getLabelFromApp(R.string.applicant) + ": " + UserPrefs.loadUser().getName());

        businessView = findViewById(R.id.bussiness);

        businessView.findViewById(R.id.bottom_line).setVisibility(View.GONE);

        countersignView = findViewById(R.id.approval_countersign);
        approverView = findViewById(R.id.approver);
        copyView = findViewById(R.id.copy);

        copyView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        // Starts with an empty value; setBusinessObject rewrites it after request 25 returns.
        bindRow(LabelUtils.getLabelFromApp(R.string.task_detail_business), "", businessView);

        if (isApproval) {

            if (detail != null) {
                // A single allowed approver is picked without asking the user.
                if (approvalDetail.approvers.size() == 1) {
                    approver = approvalDetail.approvers.get(0);
                    ((TextView) approverView.findViewById(R.id.choose_now)).setText(approver.name);

                }

                // Runs after the single-approver check, so a default approver overrides it. For
                // example, approvers [A] with defaultApprover B leaves B chosen.
                if (detail.defaultApprover != null) {
                    approver = detail.defaultApprover;
                    ((TextView) approverView.findViewById(R.id.choose_now)).setText(approver.name);
                }

            }

            /**
             * 会签
             */
            boolean isCountersign = false;
            // Only the exact string "1" counts as countersign; null, "0" or any other value keeps
            // the normal approver row.
            if (detail != null && detail.isCounterSign != null) {
                isCountersign = "1".equals(detail.isCounterSign);
            }
            if (isCountersign) {
                countersignView.setVisibility(View.VISIBLE);
                approverView.setVisibility(View.GONE);
            } else {
                countersignView.setVisibility(View.GONE);
                approverView.setVisibility(View.VISIBLE);
                // Rebinding here also routes the row's clicks to onClick, which opens the approver
                // choice.
                bindRow(LabelUtils.getLabelFromApp(R.string.approver_tip), approver == null ? "" : approver.name, approverView);
            }

            bindRow(LabelUtils.getLabelFromApp(R.string.copiers), "", copyView);
        } else {
            // The default mode has no approver or copier rows, so submitApproval's approver check
            // depends on picks made in approval mode.
            findViewById(R.id.approver_layout).setVisibility(View.GONE);
            approverView.setVisibility(View.GONE);
            copyView.setVisibility(View.GONE);
        }

        // A passed-in detail means an existing application is being resubmitted, so the form area
        // opens directly and the parts used only for a new request are hidden.
        if (detail != null) {
            editLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.input_line1).setVisibility(View.GONE);

            findViewById(R.id.input_line2).setVisibility(View.GONE);
            businessView.setVisibility(View.GONE);
            findViewById(R.id.bussiness_line_1).setVisibility(View.GONE);
            findViewById(R.id.bussiness_line_2).setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            // When the title extra is empty, approvalTitle keeps its earlier value, which may be
            // null.
            if (!TextUtils.isEmpty(intentTitle)) {
                ((TextView) findViewById(R.id.title)).setText(intentTitle);
                ((TextView) findViewById(R.id.approval_title)).setText(intentTitle);

                approvalTitle = intentTitle;

            }
        }

        // Taken once per activity instance, so resubmitting from the same screen sends the same
        // approvalStamp.
        createTime = System.currentTimeMillis();

    }
    
    /**
     * Puts a row into choose mode by showing choose_now, hiding edit_now and setting the label and
     * value. It also sends the row's clicks to onClick, where the view id picks the action.
     * Calling it again only refreshes the text.
     */
    public void bindRow(String name, String value, View view) {
        view.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
        view.findViewById(R.id.edit_now).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title_name)).setText(name);
        ((TextView) view.findViewById(R.id.choose_now)).setText(value);
        view.setOnClickListener(this);
    }

    /**
     * 初始化edit_now控件
     * 
     */
    public void initEditView(View view) {
        // Expects the view to contain an edit_now EditText and a delete_all ImageView. The focus
        // listener and the clear-text listener both receive this exact EditText.
        EditText editText = (EditText) view.findViewById(R.id.edit_now);
        editText.setOnFocusChangeListener(new FocusClearListener(this, editText, view));
        ((ImageView) view.findViewById(R.id.delete_all)).setOnClickListener(new ClearTextListener(this, editText));
    }

    /**
     * 返回关联对象对应的业务类型Id，其他类型返回"13"
     */
    public String getObjectTypeId(JsonElement element) {
        // Returns the business type key, as a string, for the class of the element. Any other type
        // falls back to "13". A terminal gives idSixtySeven when isSelected is set and idSixtySix
        // otherwise. For example, a JsonLead gives String.valueOf(EntityKeys.idEleven). The result
        // is sent only as paramMap['belongId'].
        String typeId = "13";
        if (element instanceof JsonAccount) {
            typeId = EntityKeys.idOne + "";
        } else if (element instanceof JsonOpportunity) {
            typeId = EntityKeys.idThree + "";
        } else if (element instanceof JsonContact) {
            typeId = EntityKeys.idTwo + "";
        } else if (element instanceof JsonLead) {
            typeId = EntityKeys.idEleven + "";
        } else if (element instanceof JsonMarket) {
            typeId = EntityKeys.idSix + "";
        } else if (element instanceof JsonExpenseAccount) {
            typeId = EntityKeys.idSixtyFour + "";
        } else if (element instanceof JsonPartner) {
            typeId = EntityKeys.idNine + "";
        } else if (element instanceof JsonTerminal) {
            typeId = ((JsonTerminal) element).isSelected ? EntityKeys.idSixtySeven + "" : EntityKeys.idSixtySix + "";

        }
        return typeId;
    }

    /**
     * 绑定上级传到此页的“关联对象”，显示到界面上
     * 
     * @param element
     */
    public void setBusinessObject(JsonElement element) {
        // Acts only when chosenObject is set. The label text comes from element and the id from
        // chosenObject, so callers pass the same object for both, as request 25 does. entityTypeId
        // is changed only for leads, partners and terminals; other types keep the previous value.
        // An unrecognised type leaves objectId unchanged and shows an empty row.
        if (chosenObject != null) {
            String s = "";
            if (element instanceof JsonAccount) {
                s = LabelUtils.getTemplateString(this, R.string.menu_account) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonAccount) element).name;
                objectId = ((JsonAccount) chosenObject).id + "";
            } else if (element instanceof JsonContact) {
                s = LabelUtils.getTemplateString(this, R.string.contact) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonContact) element).name;
                objectId = ((JsonContact) chosenObject).id + "";
            } else if (element instanceof JsonOpportunity) {
                s = LabelUtils.getTemplateString(this, R.string.opportunity) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonOpportunity) element).name;
                objectId = ((JsonOpportunity) chosenObject).id + "";
            } else if (element instanceof JsonLead) {
                s = LabelUtils.getTemplateString(this, R.string.lead) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonLead) element).name;
                objectId = ((JsonLead) chosenObject).id + "";
                entityTypeId = EntityHelper.EntityKeys.idEleven;
            } else if (element instanceof JsonMarket) {
                s = LabelUtils.getTemplateString(this, R.string.market) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonMarket) element).name;
                objectId = ((JsonMarket) chosenObject).id + "";
            } else if (element instanceof JsonExpenseAccount) {
                s = LabelUtils.getTemplateString(this, R.string.expense_account) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonExpenseAccount) element).getTitle();
                objectId = ((JsonExpenseAccount) chosenObject).id + "";
            } else if (element instanceof JsonPartner) {
                s = LabelUtils.getTemplateString(this, R.string.partner) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonPartner) element).name;
                objectId = ((JsonPartner) chosenObject).id + "";
                entityTypeId = EntityHelper.EntityKeys.idNine;
            } else if (element instanceof JsonTerminal) {
                objectId = ((JsonTerminal) chosenObject).id + "";
                if (((JsonTerminal) element).isSelected) {
                    s = LabelUtils.getTemplateString(this, R.string.terminal) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonTerminal) element).name;
                    entityTypeId = EntityHelper.EntityKeys.idSixtySeven;
                } else {
                    s = LabelUtils.getTemplateString(this, R.string.agent) + LabelUtils.getTemplateString(this, R.string.maohao) + ((JsonTerminal) element).name;
                    entityTypeId = EntityHelper.EntityKeys.idSixtySix;
                }
            }
            bindRow(LabelUtils.getLabelFromApp(R.string.task_detail_business), s, businessView);
        }
    }

    /**
     * 选择审批分类之后，显示流程
     * 
     * @param category
     * @param isSave
     */
    void showFlows(JsonFlowCategory category, boolean isSave) {
        // Records the category so that later submits can read its flags. The file section is shown
        // only when uploadFlag equals 1.
        categoryId = category.id;

        this.category = category;
        if (category.uploadFlag != 1) {
            findViewById(R.id.files).setVisibility(View.GONE);
        } else {
            findViewById(R.id.files).setVisibility(View.VISIBLE);
        }

        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.choose_progress));
        // Switches from the category list to the flow list. Rows are appended without clearing the
        // flow list first; goBack removes them when the user returns to categories.
        categoriesLayout.setVisibility(View.GONE);
        flowsLayout.setVisibility(View.VISIBLE);

        for (JsonFlow flow : category.flows) {

            LinearLayout linear = (LinearLayout) View.inflate(this, R.layout.create_approvel_inner, null);
            ((TextView) linear.findViewById(R.id.category_name)).setText(flow.name);
            TextView textDescription = (TextView) linear.findViewById(R.id.description);
            View viewDescription = linear.findViewById(R.id.line_description);

            // A flow without a description hides both the description text and its divider line.
            if (TextUtils.isEmpty(flow.description)) {
                textDescription.setVisibility(View.GONE);
                viewDescription.setVisibility(View.GONE);
            } else {
                textDescription.setVisibility(View.VISIBLE);
                textDescription.setText(flow.description);
                viewDescription.setVisibility(View.VISIBLE);
            }

            // isSave is passed through to FlowSelectListener unchanged; onRestoreInstanceState
            // passes false.
            linear.setOnClickListener(new FlowSelectListener(this, flow, isSave));
            flowsLayout.addView(linear);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones that onRestoreInstanceState reads back.
        outState.putLong("categoryId", categoryId);
        outState.putLong("flowId", flowId);
        outState.putParcelable("approver", approver);
        outState.putParcelable("info", approvalInfo);
        // Only when a form has been loaded are the current field values folded into
        // approvalDetail, so a restored form shows what the user had typed.
        if (approvalDetail != null) {
            approvalDetail.setItemValues(formManager.collectValues());
            outState.putParcelable("flowDetail", approvalDetail);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Nothing is rebuilt without saved state; onCreate has already set up the fresh screen.
        if (savedInstanceState == null)
            return;

        categoryId = savedInstanceState.getLong("categoryId");
        flowId = savedInstanceState.getLong("flowId");
        approvalDetail = savedInstanceState.getParcelable("flowDetail");
        approver = savedInstanceState.getParcelable("approver");

        // The UI is rebuilt only when a form had been loaded before the state was saved.
        if (approvalDetail != null) {
            // Applies the same single-approver rule as onCreate, but only when no approver was
            // saved.
            if (approver == null && approvalDetail.approvers != null && approvalDetail.approvers.size() == 1) {
                approver = approvalDetail.approvers.get(0);
            }

            // Unlike bindRow, the restored text is prefixed with the approval label, for example
            // "<approval label>: <approver name>".
            if (approver != null) {
                ((TextView) approverView.findViewById(R.id.choose_now)).setText(LabelUtils.getLabelFromApp(R.string.approval) + ": " + approver.name);
            }

            approvalInfo = savedInstanceState.getParcelable("info");
            if (approvalInfo != null) {
                // Finds the saved category by id and replays showFlows. The edit layout is shown
                // only when the saved flowId is among its flows; the loop stops at the first
                // matching category.
                for (JsonFlowCategory category : approvalInfo.flowCategories) {
                    if (category.id == categoryId) {
                        showFlows(category, false);
                        // Emptied here because addItemViews below adds the saved items again.
                        inputLayout.removeAllViews();

                        for (JsonFlow flow : category.flows) {
                            if (flow.id == flowId) {
                                flowId = flow.id;
                                selectLayout.setVisibility(View.GONE);
                                editLayout.setVisibility(View.VISIBLE);
                                confirmButton.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    }
                }
            }

            // Runs whether or not a matching category was found, so the saved items are drawn in
            // every case.
            addItemViews(inputLayout, approvalDetail.getItems());

        }
    }

    private LinearLayout categoriesLayout;
    private LinearLayout flowsLayout;
    // 成员变量声明
    Url customUrl;
    private TextView creatorText;
    private ViewGroup titleBar;
    private EditText inputEdit;

    /**
     * Loaded in onCreate. Its credential authorises the flow-loading requests.
     */
    User currentUser;

    /**
     * The "detail" extra, read only in approval mode. When non-null, confirm calls
     * saveApplication, which reads taskId, belongId, objectId, objectName and entityTypeId from
     * it.
     */
    JsonDetail detail;

    /**
     * Category and flow tree used to build the selection lists and to find the saved category
     * again on restore.
     */
    private JsonApprovalInfo approvalInfo;

    /**
     * The form description that submits read: its items, approvers, allowSelectApprover and
     * titleMaxLength. validateForm and the approver click both expect it to be non-null.
     */
    JsonApprovalDetail approvalDetail;
    /**
     * Sent as the plain "title" parameter by submitApply when the form's title field is empty.
     */
    String approvalTitle;

    /**
     * Starts as "0" and is sent as isCounterSign by submitApproval.
     */
    String counterSignFlag = "0";

    /**
     * Request code whose result replaces the picture list with the "selected" extra.
     */
    private static final int RESULT_CALL_PREVIEW = 63;

    /*
     * 弹出选择图片的对话框
     */
    final void showPhotoDialog() {

        // The three arrays are matched by index: take photo, pick from album, then delete in red.
        // All three must keep the same length.
        IosBottomDialog dialog = ((IosBottomDialog) findViewById(R.id.ios_bottom_dialog));

        CreateTakePhotoListener takePhoto = new CreateTakePhotoListener(this);
        CreateAlbumPickListener albumPick = new CreateAlbumPickListener(this);
        OnClickListener[] listener = { takePhoto, albumPick, new CreateDeletePictureListener(this) };
        String[] names = new String[] { LabelUtils.getTemplateString(this, R.string.take_a_photo), LabelUtils.getTemplateString(this, R.string.local_image),
                LabelUtils.getTemplateString(this, R.string.delete_picture) };
        int[] colors = new int[] { getResources().getColor(R.color.dialog_text_blue), getResources().getColor(R.color.dialog_text_blue),
                getResources().getColor(R.color.dialog_text_red) };

        /**
         * 不能删除图片时，不显示删除按钮
         */
        if (!hasPicture()) {
            // With nothing to delete, the arrays are rebuilt with two entries so that the names,
            // colors and listeners stay aligned.
            listener = new OnClickListener[] { takePhoto, albumPick };
            colors = new int[] { getResources().getColor(R.color.dialog_text_blue), getResources().getColor(R.color.dialog_text_blue) };

            names = new String[] { LabelUtils.getTemplateString(this, R.string.take_a_photo), LabelUtils.getTemplateString(this, R.string.local_image) };
        }

        dialog.setButtons(names, colors, listener);
        dialog.setVisibility(View.VISIBLE);
    }

    
    @Override
    public void onPictureSelected(Uri uri) {
        // Decodes the chosen URI using the size arguments 180 and 180. A successful decode only
        // releases uploadHelper; the bitmap is not stored here.
        resetImageState();
        try {
            Bitmap btp = ImageUtils.getBitmapFromUri(this, uri, 180, 180, true);

            if (btp != null) {
                uploadHelper.release();

            }

        }
        // 捕获异常
        catch (OutOfMemoryError e) {
            // An OutOfMemoryError during the decode is logged and dropped, so choosing a picture
            // cannot close the screen.
            DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", e);
        }

    }

    /*
     * 重置图片相关设定(resetImageState)
     */
    private void resetImageState() {

    }

    // 定义OnCreate时调用的方法
    private void setClickListeners(int[] clickIds) {
        // Each id must exist in the current layout, because findViewById is dereferenced without a
        // check.
        for (int i : clickIds) {
            findViewById(i).setOnClickListener(this);
        }
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        // Binds back to onClick again on every start, in addition to the binding made in onCreate.
        findViewById(R.id.back).setOnClickListener(this);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Records the click event before dispatching on the view id.
        NBSEventTrace.onClickEvent(v);
        // Any exception from a branch, such as a null approvalDetail in the approver case, is
        // logged by the catch below instead of being thrown.
        try {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.confirm:

                    // A missing detail sends approval mode to submitApproval and the default mode
                    // to submitApply. A present detail always goes to saveApplication.
                    if (detail == null) {
                        if (isApproval)
                            submitApproval();
                        else
                            submitApply();
                    } else {
                        saveApplication();
                    }
                    break;
                case R.id.preview_linear:
                    showPhotoDialog();
                    break;
                case R.id.back:
                    goBack();
                    break;
                case R.id.bussiness:
                    // Opens the chooser only when the chosen category lists business objects. On
                    // the first app launch the list is not passed; otherwise it is passed together
                    // with the approval flag. Either way the result comes back as request 25.
                    if (category != null && category.bussinessObjects != null && !category.bussinessObjects.isEmpty()) {
                        intent = new Intent(this, ChooseObject.class);
                        intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.task_related));
                        if (IngageApplication.getLaunchCount(this) == 1)
                            startActivityForResult(intent, 25);
                        else {
                            intent.putExtra("list", category.bussinessObjects);
                            intent.putExtra("approval", true);
                            startActivityForResult(intent, 25);
                        }
                    } else {
                        LabelUtils.makeResToast(this, R.string.approval_no_object, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.approver:
                    // When free choice is allowed and server approvers exist, a dialog offers the
                    // default approver or another one. Free choice with no server list goes
                    // straight to the colleague picker. When choice is not allowed, the user must
                    // pick from the list, or sees an error if the list is empty.
                    if (approvalDetail.allowSelectApprover) {
                        if (!approvalDetail.approvers.isEmpty()) {
                            IosBottomDialog dialog = ((IosBottomDialog) findViewById(R.id.ios_bottom_dialog));

                            OnClickListener[] listener = { new CreateDefaultApproverListener(this), new CreateOtherApproverListener(this) };
                            int[] colors = new int[] { getResources().getColor(R.color.dialog_text_blue), getResources().getColor(R.color.dialog_text_blue) };

                            String[] names = new String[] { LabelUtils.getTemplateString(this, R.string.choose_approvalor_default),
                                    LabelUtils.getTemplateString(this, R.string.choose_approvalor_others) };

                            dialog.setButtons(names, colors, listener);
                            dialog.setVisibility(View.VISIBLE);
                        } else {
                            chooseApprover();
                        }
                    } else {
                        if (!approvalDetail.approvers.isEmpty()) {
                            chooseApproverFromList();
                        } else {

                            LabelUtils.makeResToast(this, R.string.approval_user_error, Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
                case R.id.copy:
                    // The current user is passed as the owner and also excluded from selection.
                    // The existing copiers are preselected, and the result returns as request 11.
                    intent = new Intent(this, ScheduleAndTaskMemberEditor.class);
                    JsonUser user = new JsonUser();
                    user.uid = UserPrefs.loadUser().getUid();
                    user.name = UserPrefs.loadUser().getName();
                    user.icon = UserPrefs.loadUser().getIcon();

                    intent.putExtra("user", user);
                    intent.putExtra("mustSelectUsers", new ArrayList<JsonUser>());
                    intent.putExtra("members", copiers);
                    ArrayList<JsonUser> non = new ArrayList<JsonUser>();
                    non.add(user);
                    intent.putExtra("shouldNotSelectUsers", non);
                    intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.select_copy));
                    startActivityForResult(intent, 11);
                    break;

            }
        } catch (Exception e) {
            DebugLog.logErrorWithThrowable("Exception", "Exception", e);
        }
    }

    
    /**
     * 编辑审批
     */
    final void saveApplication() {
        // 判断会签
        boolean isCountersign = false;
        // Only the exact string "1" marks a countersign flow, which makes the approver optional
        // here.
        if (detail != null && detail.isCounterSign != null) {
            isCountersign = "1".equals(detail.isCounterSign);
        }
        if (!isCountersign && approver == null) {
            LabelUtils.makeResToast(this, R.string.choose_a_approvalor, Toast.LENGTH_SHORT).show();
        } else {
            // The request is refused when the approver also appears among the copiers; the
            // comparison uses uid.
            if (copiers != null && approver != null) {
                for (JsonUser user : copiers) {
                    if (approver.uid.equals(user.uid)) {

                        LabelUtils.makeLabelToast(this,LabelUtils.getTemplateString(this, R.string.cannot_copy_to_approvor), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            // Resubmits an existing application. Every object field comes from detail, not from
            // chosenObject.
            Url url = new Url("/mobile/approval/save-apply.action");

            // "0" is sent when no approver or approver uid is set, which can happen only in a
            // countersign flow.
            if (approver != null && approver.uid != null) {
                url.put("approvalUserId", approver.uid);
            } else {
                url.put("approvalUserId", "0");
            }
            url.put("taskid", detail.taskId);
            url.putLong("belongId", detail.belongId);
            /** 会签，如果没有则不传 */
            if (detail != null && !TextUtils.isEmpty(detail.isCounterSign)) {
                url.put("isCounterSign", detail.isCounterSign);
            }
            if (!copiers.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (JsonUser user : copiers) {
                    builder.append(user.uid).append(",");
                }
                // Joins the uids with commas and then drops the trailing comma. For example, uids
                // 5 and 8 build "5,8," and send "5,8".
                url.put("copyUserIds", builder.substring(0, builder.length() - 1));
            }

            url.putLong("objectId", detail.objectId);
            url.put("objectName", detail.objectName);
            url.putInt("entityTypeId", detail.entityTypeId);

            Request req = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getCredential(), 0);

            // CreateResultHandler receives the parsed JsonActionResult.
            startAsync(R.string.waiting, new IpcResultTask(req), new CreateResultHandler(this, this));
        }
    }
    

    /*
     * 校验表单后先请求to-submit，再提交申请
     */
    protected void submitApply() {

        // First request of a two-step submit. Form values and ids are validated and gathered here,
        // and the submit request itself is started only after to-submit answers.
        Url url = new Url("/mobile/approval-new/to-submit.action");

        Map<String, String> values = formManager.collectValues();

        if (validateForm(values)) {

            // The related object is required only when the category's businessReuiredFlg equals 1
            // and nothing has been chosen yet.
            if (isApproval || category.businessReuiredFlg != 1 || !(chosenObject == null)) {

                // The flow and category ids use the same param-key wrapping as the form fields.
                Map<String, String> commonParams = new HashMap<String, String>();
                commonParams.put("flowId", flowId + "");
                commonParams.put("flowCategoryId", categoryId + "");
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    url.put(EntityDataHolder.buildParamKey(entry.getKey()), entry.getValue());
                }

                /**
                 * 添加字符串类型的填写内容
                 */
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    url.put(entry.getKey(), entry.getValue());

                    // The form's title field is also copied into the plain "title" parameter. Its
                    // length is checked only when titleMaxLength is a positive number. For
                    // example, a limit of "20" with a 25-character title shows the limit in a
                    // toast and sends nothing.
                    if ("paramMap['title']".equals(entry.getKey())) {
                        if (!TextUtils.isEmpty(entry.getValue())) {

                            url.put("title", entry.getValue());

                            if (!TextUtils.isEmpty(approvalDetail.titleMaxLength)) {

                                if (Integer.parseInt(approvalDetail.titleMaxLength+"") > 0) {

                                    int maxCount = Integer.parseInt(approvalDetail.titleMaxLength+"");

                                    if (entry.getValue().length() > maxCount) {
                                        Toast.makeText(this, LabelUtils.getLabelFromApp(R.string.apply_title_max_length).replace("{replace1}", Integer.parseInt(approvalDetail.titleMaxLength+"")+""),
                                                Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }
                            }
                        } else {
                            // An empty title field falls back to approvalTitle, which comes from
                            // the intent title.
                            url.put("title", approvalTitle);

                        }
                    }
                }

                // Without a chosen object, belongId is sent as EntityKeys.objectIdThirteen and objectId
                // as an empty string.
                if (chosenObject != null) {
                    // The type key is chosen from chosenObject's class; the id was stored by
                    // setBusinessObject.
                    url.put("paramMap['belongId']", getObjectTypeId(chosenObject));
                    url.put("paramMap['objectId']", objectId);
                } else {
                    url.putLong("paramMap['belongId']", EntityKeys.objectIdThirteen);
                    url.put("paramMap['objectId']", "");
                }

                // The to-submit answer is parsed as a JsonApprovalDetail.
                Request req = new Request(url, new ResponseHandler(JsonApprovalDetail.class), UserPrefs.loadUser().getCredential(), 0);
                if (imageLayout != null) {
                    // The required-picture rule is checked after the parameters are built but
                    // before any request starts.
                    if (imageLayout.pictures.size() == 0 && category.uploadRequiredFlg == 1) {

                        LabelUtils.makeLabelToast(this,LabelUtils.getLabelFromApp(R.string.task_detail_files) + LabelUtils.getTemplateString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                /**
                 * 提交
                 */
                Url submitUrl = new Url("/mobile/approval-new/submit.action");
                // The submit URL starts from the parameters gathered for to-submit.
                submitUrl.setParams((HashMap<String, String>) url.getParams());

                for (Map.Entry<String, String> entry : submitUrl.getParams().entrySet()) {
                    submitUrl.put(entry.getKey(), entry.getValue());
                }

                // to-submit runs first. CreateDetailHandler is given submitUrl for the follow-up
                // submit call.
                startAsync(R.string.waiting, new IpcResultTask(req), new CreateDetailHandler(this, this, submitUrl));
            } else {
                // Reached only when the category requires a related object and none has been
                // chosen.
                LabelUtils.makeLabelToast(this,LabelUtils.getLabelFromApp(R.string.task_detail_business) + LabelUtils.getTemplateString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();

            }

        }
    }

    final void submitApproval() {
        // Single-request submit used in approval mode. The request carries the approver, copiers,
        // form values, ids and createTime.
        Url url = new Url("/mobile/approval-new/submit.action");

        Map<String, String> values = formManager.collectValues();

        // Any field whose key contains dbcInteger1 and holds exactly "0" stops the submit. The
        // toast names the first item whose property contains dbcInteger1; for example, a value of
        // "0" shows "<that item name>" through the approval_apply_integer template.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getKey().contains("dbcInteger1")) {
                if (!TextUtils.isEmpty(entry.getValue()) && entry.getValue().equals("0")) {
                    for (JsonItem item : approvalDetail.getItems()) {
                        if (item.getEntryPropertyName().contains("dbcInteger1")) {
                            LabelUtils.makeLabelToast(this,LabelUtils.getLabelFromApp(R.string.approval_apply_integer).replace("{replace}", item.getItemName()), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                }
            }
        }

        // Field rules are checked before the approver and before the related object.
        if (validateForm(values)) {
            if (approver == null) {

                LabelUtils.makeResToast(this, R.string.choose_a_approvalor, Toast.LENGTH_SHORT).show();

            } else if (isApproval || category.businessReuiredFlg != 1 || chosenObject != null) {
                // As in saveApplication, the approver must not also be a copier.
                if (copiers != null && approver != null) {
                    for (JsonUser user : copiers) {
                        if (approver.uid.equals(user.uid)) {

                            LabelUtils.makeLabelToast(this,LabelUtils.getTemplateString(this, R.string.cannot_copy_to_approvor), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                if (approver == null) {
                    url.put("approver", "0");
                } else {
                    url.put("approver", approver.uid);
                }
                /** 会签，如果没有则传0 */
                url.put("isCounterSign", counterSignFlag);
                // The flow and category ids use the same param-key wrapping as the form fields.
                Map<String, String> commonParams = new HashMap<String, String>();
                commonParams.put("flowId", flowId + "");
                commonParams.put("flowCategoryId", categoryId + "");
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    url.put(EntityDataHolder.buildParamKey(entry.getKey()), entry.getValue());
                }

                /**
                 * 添加字符串类型的填写内容
                 */
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    url.put(entry.getKey(), entry.getValue());
                }

                /**
                 * 添加抄送人
                 */
                if (!copiers.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (JsonUser user : copiers) {
                        builder.append(user.uid).append(",");
                    }
                    // The joined uids have the trailing comma dropped, for example "5,8".
                    url.put("copyUserIds", builder.substring(0, builder.length() - 1));
                }

                /**
                 * 添加关联对象选项
                 */
                if (chosenObject != null) {
                    url.put("paramMap['belongId']", getObjectTypeId(chosenObject));
                    url.put("paramMap['objectId']", objectId);
                }

                url.putLong("approvalStamp", createTime);

                Request req = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getCredential(), 0);

                // Pictures are attached only in the default mode, as imgFile parts built from each
                // picture's path. With no pictures, a category whose uploadRequiredFlg is 1 blocks
                // the submit.
                if (!isApproval) {
                    if (imageLayout.pictures.size() > 0) {
                        req.multipartEntity = new MultipartEntity();
                        ArrayList<String> paths = new ArrayList<String>();
                        for (PictureContent s : imageLayout.pictures) {

                            String path = s.path;
                            paths.add(path);
                        }
                        addFileParts(this, req.multipartEntity, paths, "imgFile");
                    } else {
                        if (category.uploadRequiredFlg == 1) {

                            LabelUtils.makeLabelToast(this,LabelUtils.getLabelFromApp(R.string.task_detail_files) + LabelUtils.getTemplateString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // CreateSubmitHandler receives the parsed JsonActionResult.
                startAsync(R.string.waiting, new IpcResultTask(req), new CreateSubmitHandler(this, this));
            } else {

                LabelUtils.makeLabelToast(this,LabelUtils.getLabelFromApp(R.string.task_detail_business) + LabelUtils.getTemplateString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();

            }

        }

    }

    /**
     * 检查表单中的属性是否遵循“必填”的约定
     * 
     * @param formValues
     */
    protected boolean validateForm(Map<String, String> formValues) {

        // Stops at the first failing item and returns false after showing a toast. A non-empty
        // value must contain a match for the item's regex; find() accepts a partial match, so the
        // regex "\\d" passes "a1". An empty value fails only for items outside SYSTEM_FIELD_KEYS
        // whose mustEnterFlg equals 1. System fields skip the required check but not the regex
        // check.
        for (JsonItem item : approvalDetail.getItems()) {
            if (!TextUtils.isEmpty(formValues.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())))) {
                if (!TextUtils.isEmpty(item.regex)) {
                    if (!Pattern.compile(item.regex).matcher(formValues.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))).find()) {
                        LabelUtils.makeLabelToast(this,LabelUtils.getLabelFromApp(R.string.regex_error).replace("{replace1}", item.getItemName()), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }

            /**
             * 列表以及只读字段无需遵循此请求
             */
            if (!Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS).contains(item.getEntryPropertyName())) {

                // Non-empty values, and items whose mustEnterFlg is not 1, pass on to the next
                // item.
                if (!StringUtils.isEmpty(formValues.get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()))) || item.getMustEnterFlg() != 1) {
                    continue;
                }
                LabelUtils.makeLabelToast(this,item.getItemName() + LabelUtils.getTemplateString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    /*
     * 加载延期审批的流程信息
     */

    final void loadDelayFlow() {
        // Shows the loading view while the delay flow is fetched. DelayFlowLoadCallback receives
        // the JsonApprovalDetail.
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        findViewById(R.id.tips).setVisibility(View.GONE);
        Url url = new Url("/mobile/approval-new/delay-flow.action");
        // A "url" extra replaces the default delay-flow endpoint completely, together with its
        // parameters.
        if (customUrl != null) {
            url = customUrl;
        }

        // The -1 and the trailing 1 are passed to startAsync and to Request unchanged from the
        // call in loadFlow.
        startAsync(-1, new IpcResultTask(new Request(url, new ResponseHandler(JsonApprovalDetail.class), currentUser.getCredential(), 1)),
                new DelayFlowLoadCallback(this, this));
    }

    final void loadFlow() {
        // The loading view is shown even when no request follows, so it stays visible until
        // something else hides it.
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        findViewById(R.id.tips).setVisibility(View.GONE);

        // Both ids must already be set, normally by choosing a category and a flow.
        // FormLoadCallback receives the result.
        if (flowId > 0 && categoryId > 0) {
            Url url = new Url("/mobile/approval-new/flow.action");
            url.putLong("flowId", flowId);
            /** 申请类型id */
            url.putLong("categoryId", categoryId);
            startAsync(-1, new IpcResultTask(new Request(url, new ResponseHandler(JsonApprovalDetail.class), currentUser.getCredential(), 1)),
                    new FormLoadCallback(this, this));
        }

    }




    /**
     * 创建流程时，从服务器得到的流程信息加载到UI
     * 
     * @param parent
     * @param items
     */
    protected void addItemViews(ViewGroup parent, List<JsonItem> items) {
        // Adds one view per item through formManager, which also receives approvalDetail. Only the
        // last view's bottom divider is hidden, and an empty list hides the two input divider
        // lines.
        View lastView = null;

        for (int i = 0; i < items.size(); i++) {
            JsonItem item = items.get(i);
            lastView = formManager.addItemView(parent, item, approvalDetail);
        }

        /**
         * 隐藏 title上面的线条
         */
        if (items.isEmpty()) {
            findViewById(R.id.input_line1).setVisibility(View.GONE);
            findViewById(R.id.input_line2).setVisibility(View.GONE);
        }

        if (lastView != null) {
            lastView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        }
    }

    /*
     * 活动信息更新(onActivityResult)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first switch runs only on RESULT_OK. The second switch below checks resultCode per
        // case, and super is called last in every path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CALL_PREVIEW:
                    // The preview screen returns the complete current list, which replaces the old
                    // one.
                    imageLayout.pictures = data.getParcelableArrayListExtra("selected");
                    imageLayout.populate(this, imageLayout.pictures);
                    break;
                case 7:
                    /**
                     * 选择经办人
                     */
                    if (data.hasExtra("user")) {
                        // bindRow is called only when the returned user is non-null, so a missing
                        // user keeps the old row text.
                        approver = data.getParcelableExtra("user");
                        if (approver != null) {
                            bindRow(LabelUtils.getLabelFromApp(R.string.approver_tip), approver.name, approverView);
                        }
                    }
                    break;
                /** 跳转关联关联表单回调 */
                case 9:
                    /** 重新设置 title */
                    if (data != null) {
                        // entryPropertyNameKey must be a key in formManager's field map, whose
                        // value holds the TextView that shows the returned text.
                        String title = data.getStringExtra("value");
                        String tag = data.getStringExtra("entryPropertyNameKey");
                        ItemValue value = formManager.getFieldValues().get(tag);
                        Object obj = value.value;
                        if (obj instanceof TextView) {
                            ((TextView) obj).setText(title);
                        }
                    } else {
                        DebugLog.logError(getLocalClassName(), "data is null when select user");
                    }
                    break;

                // 回调抄送人
                case 11: {
                    // The returned list replaces the copiers. An empty list clears the row text,
                    // and a non-empty one shows the joined user names.
                    if (data.hasExtra("members")) {
                        copiers = data.getParcelableArrayListExtra("members");
                        if (copiers != null && !copiers.isEmpty()) {
                            String s = UiHelper.joinUserNames(this, copiers);
                            bindRow(LabelUtils.getLabelFromApp(R.string.copiers), s, copyView);
                        } else {

                            bindRow(LabelUtils.getLabelFromApp(R.string.copiers), "", copyView);
                        }

                    }
                }
                    break;

                case 25:
                    // The chooser returns the object under "chosen_object", which becomes both the
                    // label source and the id source in setBusinessObject.
                    chosenObject = data.getParcelableExtra("chosen_object");
                    setBusinessObject(chosenObject);

                    break;

                case 77:
                    // A child opened with request 77 that returns OK closes this screen with OK
                    // too.
                    setResult(RESULT_OK);
                    finish();
                    break;

                default:
                    break;
            }
        }

        switch (requestCode) {
            /**
             * 选择下拉列表请求码
             */
            case 107: {
                // Handles a single-choice field of the form being edited.
                if (resultCode == Activity.RESULT_OK) {
                    JsonSelectItem selectItem = data.getParcelableExtra("object");

                    // Needs formManager.editingItem to be set before the picker is launched;
                    // without it, or without a returned item, the result is ignored.
                    if (formManager.editingItem == null || selectItem == null)
                        break;

                    Map<String, ItemValue> map = formManager.getFieldValues();
                    Object obj = map.get(EntityDataHolder.buildParamKey(formManager.editingItem.getEntryPropertyName())).value;

                    // The id -11 clears the field: the text, the tag and the collector value are
                    // all reset.
                    if (selectItem.getSelectItemId() == -11) {
                        /** 选中项Id为-11时清空 */
                        ((TextView) obj).setText("");

                        ((TextView) (map.get(EntityDataHolder.buildParamKey(formManager.editingItem.getEntryPropertyName())).value)).setTag(null);

                        formManager.dataCollector.getEntry(formManager.editingItem.getEntryPropertyNameOnly()).value = null;

                    } else {
                        // Otherwise the name is shown only when it is non-empty, and the id is
                        // stored both as the view tag and as the collector value.
                        if (!TextUtils.isEmpty(selectItem.getSelectItemName())) {
                            ((TextView) obj).setText(selectItem.getSelectItemName());
                        }
                        ((TextView) (map.get(EntityDataHolder.buildParamKey(formManager.editingItem.getEntryPropertyName())).value)).setTag(selectItem.getSelectItemId());

                        formManager.dataCollector.getEntry(formManager.editingItem.getEntryPropertyNameOnly()).value = selectItem.getSelectItemId();
                    }
                }
                break;
            }
            /**
             * 选择多选值请求码
             */
            case 108: {
                // Handles a multi-choice field. For example, items A with id 1 and B with id 2
                // show "A,B" and store {1, 2}; an empty list shows "" and stores an empty set.
                if (resultCode == Activity.RESULT_OK) {
                    List<JsonCheckItem> list = data.getParcelableArrayListExtra("itemList");
                    if (formManager.editingItem == null)
                        break;

                    Map<String, ItemValue> map = formManager.getFieldValues();
                    String key = EntityDataHolder.buildParamKey(formManager.editingItem.getEntryPropertyName());
                    Object obj = map.get(key).value;
                    // Only a TextView-backed field can show the joined names; anything else is
                    // ignored.
                    if (obj == null || !(obj instanceof TextView)) {
                        break;
                    }
                    StringBuilder sb = new StringBuilder();
                    Set<Long> valueSet = new HashSet<Long>();
                    /** 设置选中值 */
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i).getCheckItemName()).append(",");
                        valueSet.add(list.get(i).getCheckItemId());
                    }
                    if (sb.length() > 0) {
                        ((TextView) obj).setText(sb.substring(0, sb.length() - 1));
                    } else {
                        ((TextView) obj).setText("");
                    }
                    formManager.putMultiValue(formManager.editingItem.getEntryPropertyName(), valueSet);
                }

                break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void chooseApprover() {
        // Opens the colleague picker with no approver list, so any colleague can be chosen. The
        // result returns as request 7.
        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("list_type", 4);
        intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.select_approvor));
        startActivityForResult(intent, 7);
    }

    final void chooseApproverFromList() {
        // Same picker as chooseApprover, but limited to the approvers sent by the server.
        Intent intent = new Intent(this, ColleagueSelect.class);
        intent.putExtra("users", approvalDetail.approvers);
        intent.putExtra("list_type", 4);
        intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.select_approvor));
        startActivityForResult(intent, 7);
    }

    @Override
    public void onBackPressed() {
        // The system back button uses the same step-back logic as the on-screen back button.
        goBack();
    }

    /**
     * Approval mode closes at once. The default mode steps back one level: from the form to the
     * selection layout, then from flows to categories, then closes.
     */
    protected void goBack() {
        if (isApproval) {
            finish();
        } else {
            final int visibility = editLayout.getVisibility();
            if (visibility == View.VISIBLE) {
                selectLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            } else {
                final int flowsVisibility = flowsLayout.getVisibility();
                if (flowsVisibility == View.VISIBLE) {
                    {
                        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.choose_approval_type));
                        // Flow rows are removed here because showFlows appends rows without
                        // clearing them.
                        flowsLayout.removeAllViews();
                        flowsLayout.setVisibility(View.GONE);
                        categoriesLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    finish();
                }
            }
        }
    }

   

}
