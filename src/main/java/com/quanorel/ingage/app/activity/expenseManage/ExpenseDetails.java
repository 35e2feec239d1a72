/*
 * Shows one expense record fetched from the server by id: amount with currency, type path,
 * occurrence date, related entity, custom items, comment, creation date, picture and location.
 * onCreate binds the fixed views and calls loadDetails, which runs the request in the background
 * and hands the reply to a callback object built with this activity. showDetails takes a parsed
 * JsonExpenseDetails, stores it in expenseDetails and fills the screen; onClick later reads that
 * stored record for the map, picture, related-entity and menu actions, so those clicks assume
 * showDetails has already run. When a result for request code 77 arrives, the returned id is
 * stored in updatedExpenseId and the same load path runs again, now using that id.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonExpenseDetails;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.others.LargePicture;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class ExpenseDetails extends AsyncBaseActivity implements View.OnClickListener {

    protected View headerView;
    protected ImageView spareImage;
    protected TextView moneyText;
    protected ScrollView detailsScrollView;
    protected ImageView pictureImage;
    protected TextView actionAddressText;
    protected TextView addressHint;
    protected ImageView actionImage;
    protected LinearLayout addLayout;
    protected LinearLayout findLocationLayout;
    protected TextView bigLocationName;
    protected TextView bigLocationAddress;
    protected LinearLayout locationInfoLayout;
    protected long expenseId;
    /**
     * Zero until a result comes back in onActivityResult; once non-zero, loadDetails requests this
     * id instead of expenseId.
     */
    protected long updatedExpenseId;
    RoundedImageBinder imageLoader;
    /**
     * Null until showDetails runs; onClick dereferences it without a null check, so clicks must
     * follow a successful load.
     */
    protected JsonExpenseDetails expenseDetails;
    private JsonLocation location;
    /**
     * Appended directly after the formatted amount in showDetails, with no separator.
     */
    protected String currencyUnit;

    ArrayList<JsonLocation> locations = new ArrayList<JsonLocation>();

    protected LinearLayout noNetworkLayout;

    protected long reservedLong1;
    protected long reservedLong2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_details);

        // Filled only when still empty, so a value already present at this point is kept.
        if (TextUtils.isEmpty(currencyUnit)) {
            currencyUnit = com.quanorel.ingage.app.JsonElement.JsonMenuPermission.currencyUnit();
        }

        // Falls back to 0 when the starting intent carries no "expenseId" extra.
        expenseId = getIntent().getLongExtra("expenseId", 0);
        headerView = findViewById(R.id.header);
        ((TextView) headerView.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.expense_details));
        noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_netWork);
        TextView clickText = (TextView) noNetworkLayout.findViewById(R.id.text_no_netWork);
        // The no-network text acts as a retry button; onClick sends it back to loadDetails.
        clickText.setOnClickListener(this);
        imageLoader = new RoundedImageBinder();
        imageLoader.setTask(new UriImageLoader());
        detailsScrollView = (ScrollView) findViewById(R.id.detalis_layout);
        detailsScrollView.setVerticalScrollBarEnabled(false);
        detailsScrollView.setHorizontalScrollBarEnabled(false);
        // The request starts as soon as the views are bound; the detail views are filled later,
        // when the reply is handled.
        loadDetails();
    }

    /**
     * Builds the detail URL with one expenseId parameter, attaches the stored user token and runs
     * the request through startAsync, showing the waiting label meanwhile.
     */
    private void loadDetails() {
        String url = "/mobile/expense/detail.action";
        Url urlHelper = new Url(url);
        // After an edit the id from the result replaces the starting one; the value 0 means no
        // edited id has been received.
        if (updatedExpenseId != 0) {
            urlHelper.putLong("expenseId", updatedExpenseId);
        } else {
            urlHelper.putLong("expenseId", expenseId);
        }

        // The handler parses the response body into a JsonExpenseDetails.
        JsonResponseHandler<JsonExpenseDetails> handler = new JsonResponseHandler<JsonExpenseDetails>(
                JsonExpenseDetails.class);
        Request request = new Request(urlHelper, handler,
                UserPrefs.loadUser().getToken(), 1);
        startAsync(R.string.waiting, new IpcResultTask(request), new ExpenseDetailsLoadCallback(ExpenseDetails.this,
                ExpenseDetails.this));
    }

    /**
     * Stores the record for later clicks, then fills each section from its fields and its item
     * list; many labels come from the item whose entry property names that field. Each section is
     * first reset (hidden or cleared) and shown only when its data is present, so a second call
     * after a reload does not keep values or views from the earlier record.
     */
    void showDetails(JsonExpenseDetails details) {
        expenseDetails = details;
        ImageView editImage = (ImageView) headerView.findViewById(R.id.button);
        editImage.setVisibility(View.GONE);
        // The edit button shows only when the current user created the record, its status is "1"
        // and expenseAccountId is empty or null; otherwise it stays GONE from the line above.
        if (UserPrefs.loadUser().getUid().equals(details.createdBy)) {
            if (details.status.equals("1")) {
                if (TextUtils.isEmpty(details.expenseAccountId) || details.expenseAccountId == null) {
                    editImage.setVisibility(View.VISIBLE);
                }
            }
        }
        // The icon and click listener are set even while the button is hidden, so they are ready
        // if it becomes visible.
        editImage.setImageResource(R.drawable.detail_action_more);
        editImage.setOnClickListener(this);

        ImageView backImageView = (ImageView) headerView.findViewById(R.id.back);
        backImageView.setOnClickListener(new ExpenseDetailsBackClickListener(ExpenseDetails.this));


        moneyText = (TextView) findViewById(R.id.eidt_money);
        TextView timeText = (TextView) findViewById(R.id.text_time);

        TextView typeNameTextView = (TextView) findViewById(R.id.textTypeName);
        TextView typeText = (TextView) findViewById(R.id.textType);
        LinearLayout relateEntityLayout = (LinearLayout) findViewById(R.id.layout_relateEntity);
        TextView relateEntityText = (TextView) relateEntityLayout.findViewById(R.id.textRelateEntity);
        TextView relateEntityNameText = (TextView) relateEntityLayout.findViewById(R.id.textRelateEntityName);
        LinearLayout describeLayout = (LinearLayout) findViewById(R.id.layout_describe);
        TextView describeText = (TextView) describeLayout.findViewById(R.id.text_describe);
        TextView remartText = (TextView) findViewById(R.id.edit_remart);
        TextView statusText = (TextView) findViewById(R.id.text_status);
        TextView createdByText = (TextView) findViewById(R.id.text_createdBy);
        TextView createdAtText = (TextView) findViewById(R.id.text_createdAt);
        pictureImage = (ImageView) findViewById(R.id.picture_image);
        pictureImage.setOnClickListener(this);
        TextView seekMorePictureText = (TextView) findViewById(R.id.seek_more_picture);
        seekMorePictureText.setVisibility(View.GONE);
        LinearLayout itemLayout = (LinearLayout) findViewById(R.id.layout_addItem);
        // A picture is requested only when the file has a non-empty url; otherwise the "see more"
        // text stays hidden and the image view keeps whatever it showed before.
        if (details.file != null && !TextUtils.isEmpty(details.file.url)) {
            if (details.file.url != null) {
                seekMorePictureText.setVisibility(View.VISIBLE);
                pictureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageRequest imageRequest = new ImageRequest(0, details.file.url,
                        UserPrefs.loadUser().getToken());
                // The loader reads the ImageRequest from the view's tag, so the tag must be set
                // before cancelLoad and submitLoad are called on this view.
                pictureImage.setTag(imageRequest);
                imageLoader.cancelLoad(pictureImage);
                imageLoader.submitLoad(pictureImage);
            }
        }

        locationInfoLayout = (LinearLayout) findViewById(R.id.location_info);
        locationInfoLayout.setOnClickListener(this);
        bigLocationName = (TextView) locationInfoLayout.findViewById(R.id.big_location_name);
        bigLocationAddress = (TextView) locationInfoLayout.findViewById(R.id.big_location_address);
        findLocationLayout = (LinearLayout) findViewById(R.id.find_location);
        actionAddressText = (TextView) findLocationLayout.findViewById(R.id.text_action_address);

        // For example, if formatMoneyString returns "12.50" and currencyUnit is "USD", the text
        // becomes "12.50USD".
        moneyText.setText(ItemValueFormatter.formatMoneyString(details.money) + currencyUnit);

        typeNameTextView.setVisibility(View.VISIBLE);
        // Looks up the type label in the "expense.expenseType" item: it walks every element title
        // and its subTypese list for a subtype whose id string equals expenseType in decimal. For
        // example, expenseType 5 matches id "5" under a title named "Travel" with subtype "Taxi",
        // giving the colon label followed by "Travel - Taxi". With several matches the last one
        // wins; with none, or when expenseType is 0, the text views keep their layout values.
        if (details.expenseType != 0) {
            for (int i = 0; i < details.getItems().size(); i++) {
                if (details.getItems().get(i).getEntryPropertyName().equals("expense.expenseType")) {
                    for (int j = 0; j < details.getItems().get(i).elementTitles.size(); j++) {
                        for (int k = 0; k < details.getItems().get(i).elementTitles.get(j).subTypese.size(); k++) {
                            if (details.getItems().get(i).elementTitles.get(j).subTypese.get(k).id
                                    .equals(details.expenseType + "")) {
                                typeText.setText(details.getItems().get(i).getItemName());
                                typeNameTextView.setText(LabelUtils.getLabelFromApp(R.string.maohao) + details
                                        .getItems().get(i).elementTitles.get(j).name
                                        + " - " + details.getItems().get(i).elementTitles.get(j).subTypese
                                        .get(k).name);
                            }
                        }
                    }
                }
            }
        }

        // The date row stays hidden when occurrenceDate is 0; its label comes from the
        // "expense.occurrenceDate" item's name, followed by the colon label and the ISO-formatted
        // date.
        timeText.setVisibility(View.GONE);
        if (details.occurrenceDate != 0) {
            timeText.setVisibility(View.VISIBLE);
            Calendar cal = Calendar.getInstance();
            String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            String year = DateFormatUtils.formatYear(details.occurrenceDate);
            for (int i = 0; i < details.getItems().size(); i++) {
                if (details.getItems().get(i).getEntryPropertyName().equals("expense.occurrenceDate")) {
                    timeText.setText(new StringBuffer(details.getItems().get(i).getItemName())
                            .append(LabelUtils.getLabelFromApp(R.string.maohao))
                            .append(DateFormatUtils.formatIsoDate(details.occurrenceDate)));
                }
            }
        }

        // Uses the item name of "expense.relateEntity" as the caption of the related-entity row;
        // the last matching item wins.
        for (int i = 0; i < details.getItems().size(); i++) {
            if (details.getItems().get(i).getEntryPropertyName().equals("expense.relateEntity")) {
                relateEntityNameText.setText(details.getItems().get(i).getItemName());
            }
        }

        // Clearing the listener first stops a record loaded later with no related entity from
        // keeping an earlier click handler.
        relateEntityText.setOnClickListener(null);
        // Needs both the entity name and its key; relateEntity holds the entity key as a decimal
        // string compared against the EntityKeys constants. A key matching none of the listed ones
        // still turns the text blue and clickable but leaves its text unchanged.
        if (TextUtils.isEmpty(details.relateEntityName) || TextUtils.isEmpty(details.relateEntity)) {
            relateEntityText.setText(LabelUtils.getLabelFromApp(R.string.select_empty_value));
        } else {
            relateEntityText.setOnClickListener(this);
            relateEntityText.setTextColor(Color.parseColor("#FF55ACEE"));
            if (details.relateEntity.equals(EntityHelper.EntityKeys.idOne + "")) {
                relateEntityText.setText(LabelUtils.getTemplateString(this, R.string.account) + "-" + details.relateEntityName);
            } else if (details.relateEntity.equals(EntityHelper.EntityKeys.idTwo + "")) {
                relateEntityText.setText(LabelUtils.getTemplateString(this, R.string.contact) + "-" + details.relateEntityName);
            } else if (details.relateEntity.equals(EntityHelper.EntityKeys.idThree + "")) {
                relateEntityText.setText(LabelUtils.getTemplateString(this, R.string.opportunity) + "-" + details
                        .relateEntityName);
            }else if (details.relateEntity.equals(EntityHelper.EntityKeys.idSix + "")) {
                relateEntityText.setText(LabelUtils.getTemplateString(this, R.string.market) + "-" + details
                        .relateEntityName);
            }else if (details.relateEntity.equals(EntityHelper.EntityKeys.idSixtySix + "")) {
                relateEntityText.setText(LabelUtils.getTemplateString(this, R.string.agent) + "-" + details
                        .relateEntityName);
            }else if (details.relateEntity.equals(EntityHelper.EntityKeys.idSixtySeven + "")) {
                relateEntityText.setText(LabelUtils.getTemplateString(this, R.string.terminal) + "-" + details
                        .relateEntityName);
            }
        }

        // Hidden and emptied before rebuilding, so a reload does not duplicate rows; it becomes
        // visible as soon as the list has at least one item, even if every row then hides itself.
        itemLayout.setVisibility(View.GONE);
        itemLayout.removeAllViews();
        for (JsonItem item : details.getItems()) {
            itemLayout.setVisibility(View.VISIBLE);
            itemLayout.addView(createItemView(item));
        }

        // The comment section shows only for a non-empty comment; its caption comes from the
        // "expense.comment" item.
        describeLayout.setVisibility(View.GONE);
        remartText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(details.comment)) {
            describeLayout.setVisibility(View.VISIBLE);
            remartText.setVisibility(View.VISIBLE);
            for (int i = 0; i < details.getItems().size(); i++) {
                if (details.getItems().get(i).getEntryPropertyName().equals("expense.comment")) {
                    describeText.setText(details.getItems().get(i).getItemName());
                }
            }
            remartText.setText(details.comment);
        }


        // A createAt of 0 is treated as missing and hides the creation date.
        createdAtText.setVisibility(View.GONE);
        if (details.createAt != 0) {
            createdAtText.setVisibility(View.VISIBLE);
            createdAtText.setText(DateFormatUtils.formatShortYmd(details.createAt));
        }

        // Location views show only when name, detail, latitude and longitude are all present; a
        // latitude or longitude of exactly 0.0 counts as missing.
        if (TextUtils.isEmpty(details.location) || details.latitude == 0.0 || details.longitude == 0.0 || TextUtils
                .isEmpty(details.locationDetail)) {
            findLocationLayout.setVisibility(View.GONE);
            locationInfoLayout.setVisibility(View.GONE);
        } else {
            findLocationLayout.setVisibility(View.VISIBLE);
            locationInfoLayout.setVisibility(View.VISIBLE);
            bigLocationName.setText(details.location);
            bigLocationAddress.setText(details.locationDetail);
            actionAddressText.setText(details.location);
        }

    }

    /**
     * Builds the confirmation dialog from the reject layout with its text input hidden; confirm
     * gets the dialog and the expense id, and cancel gets the dialog, through their listener
     * objects.
     */
    public void showDeleteDialog(final long id) {
        final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
        dialog.setContentView(R.layout.reject_dialog);
        View contentView = dialog.findViewById(R.id.dialog);
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        int dis = getWindowManager().getDefaultDisplay().getWidth();
        // The dialog takes 90% of the screen width, e.g. a 1080-pixel display gives 1080 - 108 =
        // 972.
        int width = dis - dis / 10;
        para.width = width;
        contentView.setLayoutParams(para);
        EditText contentEditText = (EditText) dialog.findViewById(R.id.content);
        contentEditText.setVisibility(View.GONE);
        TextView titile = (TextView) dialog.findViewById(R.id.title);
        titile.setText(LabelUtils.getTemplateString(this, R.string.dialog_delete_hint));
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setText(LabelUtils.getTemplateString(this, R.string.expense_delete_record));
        // Extra bottom padding under the message, since the hidden input no longer takes that
        // space.
        message.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
        View cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new ExpenseDetailsDismissDialogListener(ExpenseDetails.this, dialog));
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        confirm.setText(LabelUtils.getTemplateString(this, R.string.confirm));
        confirm.setOnClickListener(new ExpenseDetailsDeleteConfirmListener(ExpenseDetails.this, dialog, id));
        dialog.show();
    }

    /**
     * Dispatches by view id; the tracing call runs first for every click. All cases except the
     * retry text read expenseDetails.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.location_info:
                // Opens the map with the stored coordinates, name and detail; this row is only
                // visible when all four were present.
                LocationMap.startMap(this, expenseDetails.latitude, expenseDetails.longitude,
                        expenseDetails.location, expenseDetails.locationDetail);
                break;
            case R.id.text_no_netWork:
                loadDetails();
                break;
            case R.id.picture_image:
                if (expenseDetails.file != null) {
                    // Opens the lpic field of the file, not the url used for the thumbnail;
                    // nothing happens when the record has no file.
                    LargePicture.open(this, expenseDetails.file.lpic, false);
                }
                break;
            case R.id.textRelateEntity:
                // Builds a minimal entity element holding only id and name, chosen by the same key
                // comparison as in showDetails. Long.parseLong throws NumberFormatException when
                // relateEntityId is not a decimal number, and a key matching none of the branches
                // leaves element null when it is passed on.
                JsonElementTitle element = null;
                if (expenseDetails.relateEntity.equals(EntityHelper.EntityKeys.idOne + "")) {
                    JsonAccount jsonAccount = new JsonAccount();
                    jsonAccount.name = expenseDetails.relateEntityName;
                    jsonAccount.id = Long.parseLong(expenseDetails.relateEntityId);
                    element = jsonAccount;
                } else if (expenseDetails.relateEntity.equals(EntityHelper.EntityKeys.idTwo + "")) {
                    JsonContact jsonContact = new JsonContact();
                    jsonContact.id = Long.parseLong(expenseDetails.relateEntityId);
                    jsonContact.name = expenseDetails.relateEntityName;
                    element = jsonContact;
                } else if (expenseDetails.relateEntity.equals(EntityHelper.EntityKeys.idThree + "")) {
                    JsonOpportunity jsonOpportunity = new JsonOpportunity();
                    jsonOpportunity.name = expenseDetails.relateEntityName;
                    jsonOpportunity.id = Long.parseLong(expenseDetails.relateEntityId);
                    element = jsonOpportunity;
                }
                else if (expenseDetails.relateEntity.equals(EntityHelper.EntityKeys.idSix + "")) {
                    JsonMarket jsonMarket = new JsonMarket();
                    jsonMarket.id = Long.parseLong(expenseDetails.relateEntityId);
                    jsonMarket.name = expenseDetails.relateEntityName;
                    element = jsonMarket;
                }else if (expenseDetails.relateEntity.equals(EntityHelper.EntityKeys.idSixtySix + "")) {
                    // Both of the last two keys build a JsonTerminal; they differ only in
                    // isSelected, false for idSixtySix and true for idSixtySeven.
                    JsonTerminal jsonVisitPlace = new JsonTerminal();
                    jsonVisitPlace.id = Long.parseLong(expenseDetails.relateEntityId);
                    jsonVisitPlace.name = expenseDetails.relateEntityName;
                    jsonVisitPlace.isSelected = false;
                    element = jsonVisitPlace;
                }
                else if (expenseDetails.relateEntity.equals(EntityHelper.EntityKeys.idSixtySeven + "")) {
                    JsonTerminal jsonVisitPlace = new JsonTerminal();
                    jsonVisitPlace.id = Long.parseLong(expenseDetails.relateEntityId);
                    jsonVisitPlace.name = expenseDetails.relateEntityName;
                    jsonVisitPlace.isSelected = true;
                    element = jsonVisitPlace;
                }

                ObjectMain.startObjectMain(ExpenseDetails.this, element);
                break;
            case R.id.button:
                IosBottomDialog iosBottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
                // The option, color and listener lists are kept parallel by index, one entry per
                // menu action.
                ArrayList<String> optiones = new ArrayList<String>();
                ArrayList<Integer> colors = new ArrayList<Integer>();
                ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();

                int blue = Color.parseColor("#FF2898E0");
                int red = Color.parseColor("#FFDC5656");
                View.OnClickListener editListener = new ExpenseDetailsEditClickListener(this);
                View.OnClickListener deleteListener = new ExpenseDetailsDeleteClickListener(this);

                // Edit is offered only with update permission, status "1" and no expenseAccountId,
                // the same status and account test that decided whether the button is visible.
                if (expenseDetails.permissions.update) {
                    if (expenseDetails.status.equals("1")) {
                        if(TextUtils.isEmpty(expenseDetails.expenseAccountId)||expenseDetails.expenseAccountId==null){
                            optiones.add(LabelUtils.getLabelFromApp(R.string.edit));
                            colors.add(blue);
                            listeners.add(editListener);
                        }
                    }
                }
                // Delete needs delete permission and no expenseAccountId but does not depend on
                // status.
                if (expenseDetails.permissions.delete) {
                    if(TextUtils.isEmpty(expenseDetails.expenseAccountId)||expenseDetails.expenseAccountId==null) {
                        optiones.add(LabelUtils.getLabelFromApp(R.string.delete));
                        colors.add(red);
                        listeners.add(deleteListener);
                    }

                }

                // The menu opens below the header button, offset by the dp_70 dimension; it may be
                // empty when neither permission passes.
                ItemPopupWindow.showItemsBelow(this, optiones, listeners, findViewById(R.id.button), null,
                        getResources().getDimensionPixelSize(R.dimen.dp_70), true);

                break;
            default:
                break;
        }
    }

    /**
     * Inflates one key/value row for a custom item. A row with an empty value is hidden, and the
     * later branches only hide rows or set text, never show them, so it stays hidden. Properties
     * already rendered elsewhere or not meant for display are hidden too; any other row gets its
     * value replaced by the formatted one.
     */
    private View createItemView(JsonItem item) {
        View view = View.inflate(ExpenseDetails.this, R.layout.expense_detail_item, null);
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.layout_item);
        TextView key = (TextView) view.findViewById(R.id.text_key);
        TextView value = (TextView) view.findViewById(R.id.text_value);
        key.setText(item.getItemName());

        itemLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getItemValue())) {
            value.setText(item.getItemValue());
        } else {
            itemLayout.setVisibility(View.GONE);
        }

        // An empty value with an empty property name is hidden explicitly here, so it does not
        // fall through to the formatter branch.
        if ("".equals(item.getItemValue()) && item.getEntryPropertyName().equals("")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.expenseType")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.relateEntity")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.money")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.comment")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.occurrenceDate")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.relateEntityId")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.expenseAccountId")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.status")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.createdBy")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.createdAt")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.dimDepart")) {
            itemLayout.setVisibility(View.GONE);
        } else if (item.getEntryPropertyName().equals("expense.relateOppStageId")) {
            itemLayout.setVisibility(View.GONE);
        } else {
            // Overwrites the raw value set above with the formatter's output for this item.
            value.setText(ItemValueFormatter.formatItemValue(item));
        }


        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload after the expense was edited
        if (requestCode == 77 && data != null) {
            // A missing extra gives 0, which makes loadDetails fall back to the starting
            // expenseId.
            updatedExpenseId = data.getLongExtra("expenseId", 0);
            // The picture is reset to the placeholder because showDetails leaves the image view
            // unchanged when the reloaded record has no picture.
            pictureImage.setImageResource(R.drawable.expense_no_picture);
            detailsScrollView.setVisibility(View.GONE);
            loadDetails();
        }
    }


    /**
     * Switches between the location display and the add layout; the visible branch reads location,
     * addLayout and addressHint, which must be set before it is called.
     */
    private void setLocationVisible(boolean visible) {
        if (visible) {
            findLocationLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            actionAddressText.setText(location.address);
            // Takes the LayoutParams object from addressHint, sets a fixed width of 300 pixels and
            // applies it to the address text.
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) addressHint.getLayoutParams();
            int width = 300;
            para.width = width;
            actionAddressText.setLayoutParams(para);
            locationInfoLayout.setVisibility(View.VISIBLE);
            bigLocationName.setText(location.name);
            bigLocationAddress.setText(location.address);
        } else {
            findLocationLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
            locationInfoLayout.setVisibility(View.GONE);
        }
    }
}
