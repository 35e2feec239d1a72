/*
 * Lets the user edit an existing entity, such as an account, contact, opportunity, lead, campaign,
 * order, expense account, customized record, agent, terminal or partner, on top of EntityModify.
 * The runtime type of detail selects the parse class, the update endpoint and the id parameter.
 * submitForm then collects the form values, patches state, city, region and parent account, and
 * sends the request through IpcResultTask to ModifyAccountRequestCallback. For expense accounts,
 * the attached expenses appear either grouped by type or row by row, and can be reselected through
 * a picker that returns under request code 41. When opened from a card, an image panel lets the
 * user take, pick or delete a picture; submitForm uploads that picture or asks for the card to be
 * deleted.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ExpenseListAdapter;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMarketDetails;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonSubTypes;
import com.quanorel.ingage.app.JsonElement.JsonValueTitle;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.app.activity.entity.EntityModify;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseDetails;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseListForSelect;
import com.quanorel.ingage.app.activity.partner.JsonPartnerDetail;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeadDetail;
import com.quanorel.ingage.app.activity.scan.ScanDataRepeat;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncCallback;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.adapter.ImageLoadTask;
import com.quanorel.ingage.core.adapter.HeightScaledImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

public class ModifyAccount extends EntityModify {
    private static final String TAG2 = "AccountModify";
    /**
     * Expenses attached to the expense account, read from the "list" extra. It is null for other
     * entity types or when no list was passed. Its expenses list is replaced wholesale when the
     * selection screen returns.
     */
    JsonExpenses expenseList;
    LinearLayout expenseListLayout;
    public TextView expenseParticulars;
    public TextView classifyCollect;
    /**
     * Comes from the "from_card" extra. It decides whether onCreate builds the card image panel
     * and whether submitForm sends deleteCard or a cardFile part.
     */
    boolean fromCard;
    RelativeLayout editTop;
    LinearLayout imageTopAddCard;
    ImageView largePicture;
    /**
     * Recreated on every showCardView call, so each shown picture gets its own loader sized to the
     * current display.
     */
    HeightScaledImageLoader pictureLoader;

    Display display;
    Bitmap bitmap;
    /**
     * Display height minus the status bar height, passed to the loader together with
     * thumbnailHeight (the dp_175 dimension).
     */
    int availableHeight;
    int thumbnailHeight;

    ProgressBar progressBar;

    /**
     * Path of a card image handed in by the caller. When it is non-empty, the panel skips the add
     * prompt and loads that image at once.
     */
    String setCare;
    /**
     * Stays 0 when the extra is absent. Any non-zero value makes submitForm add roleId and
     * oppContactId to the request.
     */
    long oppContactId;

    /**
     * Assigned only in showPhotoDialog. The three menu listeners below hide it, so they depend on
     * that method having run first.
     */
    IosBottomDialog bottomDialog;

    /**
     * Snapshot of the expenses the form opened with. handleCancel compares the current list
     * against it to detect changes, and it is passed to the selection screen as
     * "fixedExpenseAccount".
     */
    final ArrayList<JsonElementTitle> selectedExpenses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These three extras are read before super.onCreate, so they are already set while the
        // base class runs its setup. detail is only assigned after super returns.
        hasRoles = getIntent().getBooleanExtra("roles", false);
        oppContactId = getIntent().getLongExtra("oppContactId", 0l);
        fromCard = getIntent().getBooleanExtra("from_card", false);
        super.onCreate(savedInstanceState);
        // Every type-specific branch in this class keys off the runtime class of this parcel.
        detail = getIntent().getParcelableExtra("entity_detail");
        if (detail instanceof JsonExpenseAccountDetail) {
            expenseList = getIntent().getParcelableExtra("list");
            if (expenseList != null) {
                // addAll copies references, so the snapshot and expenseList.expenses share the
                // same element objects, and setting isSelect here marks them in both lists.
                selectedExpenses.addAll(expenseList.expenses);
                for (JsonElementTitle td : selectedExpenses) {
                    td.isSelect = true;
                }
                // The bottom bar appears only when a list was passed. Its confirm button opens the
                // expense selection screen.
                findViewById(R.id.bottom).setVisibility(View.VISIBLE);
                TextView bottomText = (TextView) findViewById(R.id.select_confirm);
                bottomText.setText(LabelUtils.getTemplateString(this, R.string.add_expense));
                bottomText.setOnClickListener(this);
                LinearLayout thisLayout = (LinearLayout) findViewById(R.id.this_content);
                RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) thisLayout
                        .getLayoutParams();
                // Adds a dp_60 bottom margin to the content so the bottom bar, now visible, sits
                // below it rather than over it.
                layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_60));
                thisLayout.setLayoutParams(layoutParams);
            }

            expenseListLayout = (LinearLayout) findViewById(R.id.expense_list);
            expenseParticulars = (TextView) findViewById(R.id.expense_particulars);
            expenseParticulars.setOnClickListener(this);
            classifyCollect = (TextView) findViewById(R.id.classify_collect);
            classifyCollect.setOnClickListener(this);
            // Goes through onClick's classify_collect case, which sets viewMode to modeClassify
            // and runs initDealerViews. The views assigned just above must already exist before
            // this call.
            classifyCollect.performClick();
        }

        setCare = getIntent().getStringExtra("set_care");
        if (fromCard) {
            editTop = (RelativeLayout) findViewById(R.id.edit_top);
            largePicture = (ImageView) editTop.findViewById(R.id.large_picture);
            imageTopAddCard = (LinearLayout) editTop.findViewById(R.id.image_top_add_card);
            editTop.setVisibility(View.VISIBLE);
            imageTopAddCard.setOnClickListener(this);
            progressBar = (ProgressBar) editTop.findViewById(R.id.recognize_bar);

            // With no image given, only the add-card prompt shows. Otherwise the spinner appears
            // until showCardView hides it.
            if (TextUtils.isEmpty(setCare)) {
                imageTopAddCard.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                imagePath = setCare;
                showCardView(imagePath);
            }
        }
    }

    /**
     * Redraws the expense section for the current viewMode: grouped totals for modeClassify, one
     * row per expense otherwise. It then refreshes the bottom summary bar. It uses
     * expenseListLayout and the tab views, which onCreate only assigns for expense account
     * details.
     */
    protected void initDealerViews() {
        if (expenseList == null || expenseList.expenses.isEmpty()) {
            expenseListLayout.setVisibility(View.GONE);
        } else {
            expenseListLayout.setVisibility(View.VISIBLE);
        }

        // The two tabs toggle selected state and text color in opposite directions, so exactly one
        // tab looks active.
        if (viewMode == modeClassify) {
            expenseParticulars.setSelected(false);
            classifyCollect.setSelected(true);
            expenseParticulars.setTextColor(Color.parseColor("#b2bdc5"));
            classifyCollect.setTextColor(Color.parseColor("#ffffff"));
            showClassifiedExpenses();
        } else {
            bindDealerListeners();
            expenseParticulars.setSelected(true);
            classifyCollect.setSelected(false);
            expenseParticulars.setTextColor(Color.parseColor("#ffffff"));
            classifyCollect.setTextColor(Color.parseColor("#b2bdc5"));
        }
        // Runs in both modes. It returns at once when no expense list exists.
        setupDealerWheels();
    }

    /**
     * Builds one row per expense type with the sum of all expenses whose expenseType matches the
     * textual id of one of that type's subtypes. For example, a type with subtypes 3 and 4, and
     * expenses of 12.5 on "3" and 7.5 on "4", gives one row showing 20. Amounts pass through
     * Double.toString into BigDecimal, so 0.1 plus 0.2 sums to exactly 0.3.
     */
    protected void showClassifiedExpenses() {
        if (expenseList == null || expenseList.types == null || expenseList.types.isEmpty()) {
            return;
        }
        LinearLayout listLayout = (LinearLayout) findViewById(R.id.list);
        // The method runs on every tab switch and after each reselection, so old rows are cleared
        // first to avoid duplicates.
        listLayout.removeAllViews();
        for (JsonValueTitle jvt : expenseList.types) {
            BigDecimal decimal = new BigDecimal("0");
            for (JsonSubTypes jst : jvt.subTypese) {
                for (JsonElementTitle expense : expenseList.expenses) {
                    JsonExpense exp = (JsonExpense) expense;
                    if (exp.expenseType.equals(String.valueOf(jst.id))) {
                        decimal = decimal.add(new BigDecimal(Double.toString(exp.money).replace(",", "")));
                    }
                }
            }
            // Types with no matching expenses, or whose amounts add up to zero, get no row.
            if (decimal.doubleValue() != 0) {
                View child = View.inflate(this, R.layout.item_for_expenseaccount, null);
                ((ImageView) child.findViewById(R.id.image_icon)).setImageResource(ExpenseListAdapter
                        .getIconResourceByName(jvt.icon));
                ((TextView) child.findViewById(R.id.name)).setText(jvt.name);
                ((TextView) child.findViewById(R.id.money)).setText(ItemValueFormatter.formatAmount(new StringBuffer()
                        .append(decimal.stripTrailingZeros().toPlainString()).toString()) + JsonMenuPermission.currencyUnit());
                listLayout.addView(child);
            }
        }
        // Only the last row is changed: it shows the long bottom line and hides the short one.
        // Earlier rows keep their layout defaults.
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            View child = listLayout.getChildAt(i);
            if (i == (listLayout.getChildCount() - 1)) {
                child.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
                child.findViewById(R.id.bottom_line_short).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleCancel() {// 报销单的取消是选择费用明细的取消
        // For expense accounts, the dialog also appears when the expense set differs from the
        // opening snapshot. The sets match only when their sizes are equal and every current id
        // appears in the snapshot. For example, snapshot {1,2} against current {2,1} matches,
        // while current {1,3} does not.
        if (detail instanceof JsonExpenseAccountDetail) {
            boolean isAll = true;
            if (expenseList == null) {
                // no expense list was passed, so the selection cannot have changed
            } else if (selectedExpenses.size() == expenseList.expenses.size()) {
                for (JsonElementTitle td : expenseList.expenses) {
                    boolean isHere = false;
                    for (JsonElementTitle t : selectedExpenses) {
                        if (td.id == t.id) {
                            isHere = true;
                        }
                    }
                    if (!isHere) {
                        isAll = false;
                    }
                }
            } else {
                isAll = false;
            }
            // Confirm discards the edits and finishes. The second listener is empty, so cancel
            // just dismisses the dialog and leaves the form open.
            if (hasUnsavedChanges() || !isAll) {
                UiHelper.showTwoButtonCallbackDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint),
                        LabelUtils.getTemplateString(this, R.string.whether_give_up),
                        LabelUtils.getTemplateString(this, R.string.confirm),
                        LabelUtils.getTemplateString(this, R.string.cancel), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                finish();
                            }

                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }

                        });
            } else {
                finish();
            }
        } else {
            // Other entity types look only at the form's own unsaved changes.
            if (hasUnsavedChanges()) {
                UiHelper.showTwoButtonCallbackDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint),
                        LabelUtils.getTemplateString(this, R.string.whether_give_up),
                        LabelUtils.getTemplateString(this, R.string.confirm),
                        LabelUtils.getTemplateString(this, R.string.cancel), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                finish();
                            }

                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }

                        });
            } else {
                finish();
            }
        }

    }

    /**
     * Particulars mode: inflates one expense_item row per expense, showing its type icon, subtype
     * name, amount plus currency, related entity or a fallback label, an image marker and the
     * formatted date. Tapping a row opens ExpenseDetails for that expense id. It returns early
     * when there are no expenses, leaving R.id.list untouched.
     */
    protected void bindDealerListeners() {
        if (expenseList == null || expenseList.expenses.isEmpty()) {
            return;
        }
        LinearLayout expanseListLayout = (LinearLayout) findViewById(R.id.list);
        expanseListLayout.removeAllViews();
        if (expenseList.expenses.isEmpty()) {
            expenseListLayout.setVisibility(View.GONE);
        } else {
            expenseListLayout.setVisibility(View.VISIBLE);
            for (JsonElementTitle td : expenseList.expenses) {
                // Every element is cast to JsonExpense, so the list must hold only JsonExpense
                // instances.
                final JsonExpense jde = (JsonExpense) td;
                View child = View.inflate(this, R.layout.expense_item, null);
                child.findViewById(R.id.entity_layout).setVisibility(View.VISIBLE);
                child.findViewById(R.id.actions).setVisibility(View.GONE);
                child.findViewById(R.id.layout_month).setVisibility(View.GONE);
                ((ImageView) child.findViewById(R.id.type_image)).setImageResource(ExpenseListAdapter
                        .getIconResource(expenseList.types, jde));
                ((TextView) child.findViewById(R.id.name)).setText(ExpenseListAdapter.getSubTypeName(
                        expenseList.types, jde));
                ((TextView) child.findViewById(R.id.text_money)).setText(new StringBuffer()
                        .append(ItemValueFormatter.formatAmount(Double.toString(jde.money)))
                        .append(JsonMenuPermission.currencyUnit()).toString());
                // The fallback label is used when the expense is bound to no entity name.
                String bindname = LabelUtils.getLabelFromApp(R.string.no_task_detail_business);
                if (!TextUtils.isEmpty(jde.relateEntityName)) {
                    bindname = jde.relateEntityName;
                }
                ImageView bindImage = (ImageView) child.findViewById(R.id.picture_image);
                // Only the exact string "1" shows the picture marker. Any other value hides it.
                if (jde.hasImage.equals("1")) {
                    bindImage.setVisibility(View.VISIBLE);
                } else {
                    bindImage.setVisibility(View.GONE);
                }
                ((TextView) child.findViewById(R.id.text_company)).setText(bindname);
                ((TextView) child.findViewById(R.id.text_time)).setText(DateFormatUtils
                        .formatSameYearDate(jde.occurrenceDate));
                child.findViewById(R.id.image_right).setVisibility(View.GONE);
                child.findViewById(R.id.imageView).setVisibility(View.GONE);
                child.findViewById(R.id.text_user).setVisibility(View.GONE);
                child.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent checkExpenseIntent = new Intent(ModifyAccount.this, ExpenseDetails.class);
                        checkExpenseIntent.putExtra("expenseId", jde.id);
                        checkExpenseIntent.putExtra("expenseIds", "1");
                        startActivity(checkExpenseIntent);
                    }
                });
                expanseListLayout.addView(child);
            }
            // The last row is styled to end the list: the long line shows and the regular
            // bottom_line is hidden.
            for (int i = 0; i < expanseListLayout.getChildCount(); i++) {
                if (i == expanseListLayout.getChildCount() - 1) {
                    expanseListLayout.getChildAt(i).findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
                    expanseListLayout.getChildAt(i).findViewById(R.id.bottom_line).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the bottom bar with the expense count and total, then shrinks the total's font until
     * it fits the space left over. The size is reset to 14 sp on each call, so the shrinking does
     * not pile up across refreshes.
     */
    protected void setupDealerWheels() {
        if (expenseList == null) {
            return;
        }
        View wheelLayout = findViewById(R.id.bottom);
        ((TextView) wheelLayout.findViewById(R.id.count_text)).setText(LabelUtils.getTemplateString(this,
                R.string.expense));
        TextView wheelCount = (TextView) wheelLayout.findViewById(R.id.count);
        wheelCount.setText(expenseList.expenses.size() + "");
        BigDecimal decimal = new BigDecimal("0");
        for (JsonElementTitle td : expenseList.expenses) {
            JsonExpense exp = (JsonExpense) td;
            // Uses the same exact decimal summing as showClassifiedExpenses, so the bar total
            // agrees with the grouped rows.
            decimal = decimal.add(new BigDecimal(Double.toString(exp.money).replace(",", "")));
        }
        TextView moneyTxt = (TextView) wheelLayout.findViewById(R.id.money);
        moneyTxt.setTextSize(14);
        moneyTxt.setText(ItemValueFormatter.formatAmount(decimal.stripTrailingZeros().toPlainString())
                + JsonMenuPermission.currencyUnit());

        float phoneWidth = getWindowManager().getDefaultDisplay().getWidth();
        TextView tv1 = (TextView) wheelLayout.findViewById(R.id.count_text);
        float tv1_1 = tv1.getPaint().measureText(tv1.getText().toString());
        TextView tv2 = (TextView) wheelLayout.findViewById(R.id.money_text);
        float tv2_1 = tv2.getPaint().measureText(tv2.getText().toString());

        TextView tv3 = (TextView) wheelLayout.findViewById(R.id.select_confirm);
        float tv3_1 = tv3.getPaint().measureText(tv3.getText().toString());

        float tv4_1 = wheelCount.getPaint().measureText(wheelCount.getText().toString());

        // Width budget for the amount: screen width minus the measured widths of the count label,
        // money label, confirm text and count, minus the dp_65 dimension. For example, a 1080 px
        // screen with widths 120, 100, 200 and 30 and 195 px for dp_65 leaves 435 px.
        float endVar = phoneWidth - tv1_1 - tv2_1 - tv3_1 - tv4_1 - getResources().getDimensionPixelSize(R.dimen.dp_65);
        TextPaint moneyPt = moneyTxt.getPaint();
        // getTextSize returns pixels, and the cast drops any fraction, so the loop below works in
        // whole pixels with COMPLEX_UNIT_PX.
        int fontsize = (int) moneyTxt.getTextSize();
        float allWidth = moneyPt.measureText(ItemValueFormatter.formatAmount(decimal.stripTrailingZeros()
                .toPlainString()) + JsonMenuPermission.currencyUnit());
        Log.e("width", allWidth + "");
        Log.e("textWidth", endVar + "");
        // shrink the amount text until it fits into the remaining width
        while (allWidth > endVar && fontsize > 1) {
            // Steps down one pixel at a time. A 500 px amount at 42 px keeps shrinking until it
            // measures at most 435 px. The fontsize > 1 bound stops the loop even when the budget
            // is zero or negative.
            fontsize -= 1;
            moneyTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsize);
            allWidth = moneyPt.measureText(ItemValueFormatter.formatAmount(decimal.stripTrailingZeros()
                    .toPlainString()) + JsonMenuPermission.currencyUnit());
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The base class handles its own clicks first, and the switch adds this screen's buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.classify_collect:
                viewMode = modeClassify;
                initDealerViews();
                break;
            case R.id.expense_particulars:
                viewMode = modeParticulars;
                initDealerViews();
                break;
            case R.id.image_top_add_card:
                // No delete entry is offered here, because the add prompt only shows when no
                // picture is displayed.
                showPhotoDialog(false);
                break;

            case R.id.select_confirm:
                Intent selectIntent = new Intent(ModifyAccount.this, ExpenseListForSelect.class);
                if (expenseList != null) {
                    // Sends the current expenses and the opening snapshot. The chosen list comes
                    // back in onActivityResult under request code 41.
                    selectIntent.putExtra("list", expenseList.expenses);
                }
                selectIntent.putExtra("fixedExpenseAccount", selectedExpenses);
                startActivityForResult(selectIntent, 41);
                break;

            default:
                break;
        }
    }

    /**
     * These fields are declared after the methods but are initialized at construction, so viewMode
     * is modeClassify before onCreate runs.
     */
    public final int modeClassify = 1;
    public final int modeParticulars = 2;
    public int viewMode = modeClassify;
    /**
     * Path of the card picture currently shown. If it is empty while largePicture is hidden,
     * submitForm asks the server to delete the card.
     */
    String imagePath = null;
    public String pictureUri = null;
    public String extraValue = "";

    /**
     * Handles a picture from the camera or gallery. Its path comes from getPictureUri(), not from
     * result. PNG files are shown as they are. Other formats are re-encoded as JPEG on a
     * background thread and then shown on the UI thread. A null result clears the stored picture
     * uri.
     */
    @Override
    public void onPictureSelected(Uri result) {
        if (result != null) {
            progressBar.setVisibility(View.VISIBLE);
            imageTopAddCard.setVisibility(View.GONE);
            final String path = PictureUtils.getImagePathFromUri(this, getPictureUri());
            pictureUri = path;
            DebugLog.logError("PIcUrl", path);
            final File thumbnailFile = new File(path);
            // The extension is whatever follows the last dot, and the check is case-sensitive.
            // "a.png" is shown directly, while "a.PNG" or "b.jpg" goes through re-encoding.
            String exf = path.substring(path.lastIndexOf(".") + 1);
            final String suffix = "." + exf;
            if (suffix.endsWith("png")) {
                imagePath = path;
                showCardView(imagePath);

            } else {

                DebugLog.logError("suffix", suffix);
                // convert picture into jpg
                new Thread(new Runnable() {
                    public void run() {
                        // If decoding yields null, an IOException is raised, which sends the
                        // failure path through the catch below.
                        Bitmap b = ImageUtils.loadBitmapFromFile(thumbnailFile, 1024, 1024);
                        FileOutputStream out = null;
                        try {
                            if (b == null) {
                                throw new IOException("cannot decode " + path);
                            }
                            // Writes back to the same path at quality 80, so the file keeps its
                            // original extension even though its content is now JPEG.
                            out = new FileOutputStream(path);
                            if (out != null) {
                                b.compress(Bitmap.CompressFormat.JPEG, 80, out);
                                out.flush();
                                out.close();
                            }
                        } catch (IOException e) {
                            // On failure, the activity returns PictureUtils.PICTURE_NULL to its
                            // caller and finishes.
                            Intent i = new Intent();
                            setResult(PictureUtils.PICTURE_NULL, i);
                            finish();
                            e.printStackTrace();
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        // Views may only be touched on the main thread, so showing the picture is
                        // posted back to it.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                imagePath = path;
                                showCardView(imagePath);
                            }
                        });
                    }
                }).start();
            }
        } else {
            setPictureUri(null);
        }
    }

    @Override
    protected void onStart() {
        // The cancel button replaces the back button, and every cancel goes through handleCancel,
        // so the discard prompt applies.
        super.onStart();
        View cancelButton = findViewById(R.id.cancel);
        cancelButton.setVisibility(View.VISIBLE);
        findViewById(R.id.back).setVisibility(View.GONE);
        if (null != cancelButton) {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    handleCancel();
                }
            });
        }
    }

    /**
     * 获取主体对象类类型
     * 
     * @return 用于解析的主体对象类类型
     */
    @Override
    protected Class getResponseClass() {
        // Maps the runtime type of detail to the class used to parse the server response. It
        // returns null for any other type.
        if (detail instanceof JsonAccountDetail) {// 获取 客户详情json
            return JsonAccountDetail.class;
        } else if (detail instanceof JsonContactDetail) {// 获取 联系人详情json
            return JsonContactDetail.class;
        } else if (detail instanceof JsonOpportunityDetail) {
            return JsonOpportunityDetail.class;
        } else if (detail instanceof JsonLeadDetail) {
            return JsonLeadDetail.class;
        } else if (detail instanceof JsonMarketDetails) {
            return JsonMarketDetails.class;
        } else if (detail instanceof JsonOrderDetail) {
            return JsonOrderDetail.class;
        } else if (detail instanceof JsonExpenseAccountDetail) {
            return JsonExpenseAccountDetail.class;
        } else if (detail instanceof JsonCustomizeDetail) {
            return JsonCustomizeDetail.class;
        } else if (detail instanceof JsonAgentDetail) { // 获取代理商
            return JsonAgentDetail.class;
        } else if (detail instanceof JsonTerminalDetail) {// 获取终端
            return JsonTerminalDetail.class;
        } else if (detail instanceof JsonPartnerDetail) {// 获取平台经销商
            return JsonPartnerDetail.class;
        }

        return null;
    }

    /**
     * Casts detail to JsonAccountDetail, so it may only be called for account details. It returns
     * true when highSeaName is set.
     */
    private boolean updateProvinceWheel() {
        return ((JsonAccountDetail) detail).highSeaName != null;
    }

    @Override
    public void initController() {
        // submitForm casts dataHolder back to ModifyAccountWidget to read reason, so this must
        // stay that type.
        dataHolder = new ModifyAccountWidget(this, this);
    }

    @Override
    protected void updateCityWheel() {
        super.updateCityWheel();
    }

    /**
     * 创建请求对象
     */
    @Override
    protected Url createUrl() {
        Url url = null;
        if (detail instanceof JsonAccountDetail) {// 告诉后台是修改的哪个detail 客户
            url = new Url("/mobile/account/update-account.action");
            url.put("accountId", opportunityId + "");
        } else if (detail instanceof JsonContactDetail) {// 联系人
            url = new Url("/mobile/contact/update-contact.action");
            url.put("contactId", opportunityId + "");
        } else if (detail instanceof JsonOpportunityDetail) {// 商机
            url = new Url("/mobile/opportunity/update.action");
            url.put("opportunityId", opportunityId + "");
        } else if (detail instanceof JsonLeadDetail) {
            url = new Url("/mobile/lead/update.action");
            url.putLong("leadId", ((JsonLeadDetail) detail).leadId);
        } else if (detail instanceof JsonMarketDetails) {
            url = new Url("/mobile/campaign/update.action");
            url.put("campaignId", opportunityId + "");
        } else if (detail instanceof JsonOrderDetail) {
            url = new Url("/mobile/order/update.action");
            url.putLong("orderId", ((JsonOrderDetail) detail).orderId);
        } else if (detail instanceof JsonExpenseAccountDetail) {
            url = new Url("/mobile/expenseaccount/update.action");
            url.putLong("expenseAccountId", ((JsonExpenseAccountDetail) detail).getId());
        } else if (detail instanceof JsonCustomizeDetail) {
            url = new Url("/mobile/customize/update.action");
            url.putLong("id", ((JsonCustomizeDetail) detail).id);
        } else if (detail instanceof JsonAgentDetail) {
            // 代理商修改
            url = new Url("/mobile/agent/update.action");
            url.put("agentId", opportunityId + "");
        } else if (detail instanceof JsonPartnerDetail) {
            // 平台经销商修改
            url = new Url("/mobile/partner/update.action");
            url.put("partnerId", opportunityId + "");
        } else if (detail instanceof JsonTerminalDetail) {
            // 终端修改
            url = new Url("/mobile/terminal/update.action");
            url.put("terminalId", opportunityId + "");

        } else if (detail instanceof JsonPartnerDetail) {
            // 经销商修改
            new Url("/mobile/partner/update.action").put("partnerId", opportunityId + "");
        }
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 24 is the scan screen opened by openScanRepeat, and 41 is the expense
        // selection screen opened in onClick. For every code, super.onActivityResult runs at the
        // end.
        if (resultCode == RESULT_OK) {
            if (24 == requestCode) {
                // This local variable shadows the detail field, which stays unchanged. The
                // returned parcel becomes this screen's own result, and the screen finishes.
                JsonBase detail = (JsonBase) data.getParcelableExtra("contact");
                Intent result = new Intent();
                result.putExtra("entity_update_result", detail);
                setResult(RESULT_OK, result);
                finish();
            } else if (79 == requestCode) {
                // Sets the result without finishing. It also writes the returned opportunity's
                // stage text into the saleStageId field, which assumes the parcel is a
                // JsonOpportunityDetail and that the form has that field.
                JsonDetail detail = (JsonDetail) data.getParcelableExtra("detail");
                Intent result = new Intent();
                result.putExtra("entity_update_result", detail);
                setResult(RESULT_OK, result);
                EntityDataHolder.ItemValue value = dataHolder.getFieldValues().get(
                        EntityDataHolder.buildParamKey("opportunity.saleStageId"));

                ((TextView) value.value).setText(((JsonOpportunityDetail) detail).getStageText(this, true));
            } else if (41 == requestCode) {
                if (data != null && expenseList != null) {
                    // The returned list replaces the expenses. The opening snapshot keeps its own
                    // elements, so handleCancel can still see the difference.
                    expenseList.expenses = data.getParcelableArrayListExtra("list");
                    // Updates the flags on the snapshot elements. An expense with id 5 that is
                    // still in the returned list stays selected, and one that was removed gets
                    // isSelect false.
                    for (JsonElementTitle td : selectedExpenses) {
                        boolean isHere = false;
                        for (JsonElementTitle t : expenseList.expenses) {
                            if (td.id == t.id) {
                                isHere = true;
                            }
                        }
                        if (isHere) {
                            td.isSelect = true;
                        } else {
                            td.isSelect = false;
                        }
                    }
                    initDealerViews();
                }

            } else if (1001 == requestCode) {
                if (data != null) {
                    // A non-empty picture_uri replaces the shown card picture. The spinner and
                    // prompt are toggled only if the card panel was built.
                    String url = data.getStringExtra("picture_uri");
                    if (!TextUtils.isEmpty(url)) {
                        imagePath = url;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            imageTopAddCard.setVisibility(View.GONE);
                        }
                        showCardView(url);
                    }
                }
            }
        } else {
            // If the scan screen was left without RESULT_OK, this screen closes as well.
            if (24 == requestCode) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These are fields rather than locals, so once a submit sets one to true it stays true for
     * later submits in the same activity.
     */
    boolean hasState2 = false;
    boolean hasCity2 = false;
    boolean hasRegion2 = false;

    @SuppressLint("NewApi")
    @Override
    protected void submitForm() {
        // Without a detail there is nothing to submit.
        if (detail == null) {
            return;
        }

        Map<String, String> values = dataHolder.collectValues();
        // When the code is 200, parameters built from generalItems are merged over the collected
        // values.
        if (AppPreferences.getPcCode() == 200) {
            values.putAll(buildParamMap(values, generalItems));
        }
        // Key matching uses substrings, so a key such as "paramMap['state']" or any key containing
        // "city" sets its flag.
        for (Map.Entry<String, String> valuetest : values.entrySet()) {
            // 有state和city
            if (valuetest.getKey().contains("state")) {
                hasState2 = true;
            }
            if (valuetest.getKey().contains("city")) {
                hasCity2 = true;
            }
            if (valuetest.getKey().contains("region")) {
                hasRegion2 = true;
            }
        }
        // 检测
        for (Map.Entry<String, String> value : values.entrySet()) {
            // Only when state, city and region keys are all present does each such value get
            // replaced by the non-empty itemValue of the generalItems entry with the same property
            // name. If several entries match, the last one wins.
            if (hasState2 && hasCity2 && hasRegion2) {
                if (value.getKey().contains("state")) {
                    for (JsonItem jsonItem : generalItems) {
                        if ("state".equals(jsonItem.getEntryPropertyNameOnly())
                                && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                            value.setValue(jsonItem.getItemValue());
                        }
                    }
                } else if (value.getKey().contains("city")) {
                    for (JsonItem jsonItem : generalItems) {
                        if ("city".equals(jsonItem.getEntryPropertyNameOnly())
                                && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                            value.setValue(jsonItem.getItemValue());
                        }
                    }
                } else if (value.getKey().contains("region")) {
                    for (JsonItem jsonItem : generalItems) {
                        if ("region".equals(jsonItem.getEntryPropertyNameOnly())
                                && !TextUtils.isEmpty(jsonItem.getItemValue())) {
                            value.setValue(jsonItem.getItemValue());
                        }
                    }
                }
            }
            // An empty parentAccountId is filled with entityAmount, but only if generalItems has a
            // parentAccountId entry.
            if (value.getKey().contains("parentAccountId")) {
                if (value.getValue().isEmpty()) {
                    for (JsonItem jsonItem : generalItems) {
                        if ("parentAccountId".equals(jsonItem.getEntryPropertyNameOnly())) {
                            value.setValue(entityAmount + "");
                        }
                    }
                }
            }
        }
        if (detail instanceof JsonExpenseAccountDetail) {// 报销单对象的提交值添加
            // An expense account cannot be saved without at least one attached expense. A toast is
            // shown and nothing is sent.
            if (expenseList == null || expenseList.expenses == null || expenseList.expenses.isEmpty()) {
                LabelUtils
                        .makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.please_add_expense), Toast.LENGTH_LONG)
                        .show();
                return;
            }
        }
        if (expenseList != null) {
            StringBuffer idss = new StringBuffer();
            // Joins ids in list order with commas, so expenses 7, 12 and 30 produce "7,12,30"
            // under paramMap['expenseIds'].
            for (int i = 0; i < expenseList.expenses.size(); i++) {
                if (i == 0) {
                    idss.append(expenseList.expenses.get(i).id);
                } else {
                    idss.append(",").append(expenseList.expenses.get(i).id);
                }
            }
            values.put("paramMap['expenseIds']", idss.toString());
        }
        if (validateForm(values)) {
            // Buttons are disabled before the async request starts, so a second tap cannot send
            // the form twice.
            setButtonsClickable(false);
            Request request = buildRequest(values);
            // The extra parameters below go onto requestUrl after buildRequest has produced the
            // request.
            if (oppContactId != 0L) {
                requestUrl.putLong("roleId", selectedId);
                requestUrl.putLong("oppContactId", oppContactId);
            }
            if (!TextUtils.isEmpty(((ModifyAccountWidget) dataHolder).reason)) {
                requestUrl.put("reason", ((ModifyAccountWidget) dataHolder).reason);
            }
            // No picture path and a hidden picture mean the card was cleared, so deleteCard=1 is
            // sent.
            if (fromCard && TextUtils.isEmpty(imagePath) && (largePicture.getVisibility() == View.GONE)) {
                requestUrl.putInt("deleteCard", 1);
            } else if (fromCard && !TextUtils.isEmpty(imagePath)) {
                // The picture is attached as the multipart part "cardFile" only if it is visible
                // and its file still exists on disk.
                if (largePicture.getVisibility() == View.VISIBLE) {
                    File photo = new File(imagePath);
                    if (photo.exists()) {// 文件是否存在
                        request.multipartEntity = new MultipartEntity();
                        request.multipartEntity.addPart("cardFile", new FileBody(photo));
                    }
                }
            }
            if (!TextUtils.isEmpty(detail.brandBelongId) && detail.brandBelongId != null) {
                requestUrl.put("brandBelongId", detail.brandBelongId);
            }
            startAsync(R.string.waiting, new IpcResultTask(request), new ModifyAccountRequestCallback(this, this));
        }
    }

    /**
     * Opens the duplicate-check screen for this detail. For each comma-separated field name in
     * key, it copies the form's current text into the matching item. For example, key "name,phone"
     * on a contact updates "contact.name" and "contact.phone". Agents, terminals and partners use
     * the "account" prefix but keep their own source name. It assumes each matched field is shown
     * in a TextView. The result returns under request code 24.
     */
    public void openScanRepeat(JsonDetail detail, String key) {

        String keyName = "account";
        if (detail instanceof JsonContactDetail) {
            keyName = "contact";
        } else if (detail instanceof JsonLeadDetail) {
            keyName = "lead";
        } else if (detail instanceof JsonAgentDetail) {
            keyName = "agent";
        } else if (detail instanceof JsonTerminalDetail) {
            keyName = "terminal";
        } else if (detail instanceof JsonPartnerDetail) {
            keyName = "partner";
        }
        Intent scanIntent = new Intent(this, ScanDataRepeat.class);
        scanIntent.putExtra("operate", "operate_modify");
        scanIntent.putExtra("source", keyName);
        scanIntent.putExtra("jsonItems", detail);
        // key must be non-null. A key with no comma yields a single field name.
        String[] split = key.split(",");
        for (String repeatSetValue : split) {
            String repeat = keyName;
            if (detail instanceof JsonAgentDetail) {
                repeat = "account";
            } else if (detail instanceof JsonTerminalDetail) {
                repeat = "account";
            } else if (detail instanceof JsonPartnerDetail) {
                repeat = "account";
            }
            String repeatKey = repeat + "." + repeatSetValue;
            for (JsonItem jsonItem : detail.getItems()) {
                if (jsonItem.getEntryPropertyName().equals(repeatKey)) {
                    jsonItem
                            .setItemValue(((TextView) dataHolder.getFieldValues().get(
                                    EntityDataHolder.buildParamKey(jsonItem.getEntryPropertyName())).value).getText()
                                    .toString());
                }
            }

        }
        scanIntent.putExtra("value", key);
        scanIntent.putExtra("create_or_update_url", getUrl());
        startActivityForResult(scanIntent, 24);
    }

    /**
     * Hides the spinner and loads the picture at url into largePicture through a new
     * HeightScaledImageLoader built from the current display height. The request carries the
     * logged-in user's token. Once a picture is shown, tapping it opens the photo menu with the
     * delete option.
     */
    void showCardView(String url) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        display = getWindowManager().getDefaultDisplay();
        availableHeight = display.getHeight() - getStatusBarHeight();
        thumbnailHeight = getResources().getDimensionPixelSize(R.dimen.dp_175);
        BitmapLoader bitmapLoader = new BitmapLoader();
        pictureLoader = new HeightScaledImageLoader(bitmapLoader, availableHeight, thumbnailHeight);
        pictureLoader.setTouchEnabled(true);
        pictureLoader.setTask(bitmapLoader);
        largePicture.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = largePicture.getImageMatrix();
        largePicture.setImageMatrix(matrix);
        // The image request is stored as the view's tag, and the loader is then handed the view to
        // load.
        ImageRequest imageRequest = new ImageRequest(0, url, UserPrefs.loadUser().getToken());
        largePicture.setTag(imageRequest);
        pictureLoader.addPendingView(largePicture);
        pictureLoader.submitLoad(largePicture);
        largePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog(true);
            }
        });
    }

    /**
     * Loads the card picture. If the first attempt returns null, it clears BitmapCache, requests a
     * garbage collection and tries exactly once more.
     */
    public class BitmapLoader extends ImageLoadTask {
        @Override
        protected Object loadBitmap(ImageRequest key) {
            Bitmap bitMap = loadBitmap2(key);
            if (bitMap == null) {
                BitmapCache.getInstance().clear();
                System.gc();
                bitMap = loadBitmap2(key);
            }
            return bitMap;
        }

        /**
         * Tries a sampled load of the url first. Only if that yields null and the url contains
         * "http" does it fetch through getBitmap with the request key. Each IOException is printed
         * and treated as a null result.
         */
        private Bitmap loadBitmap2(ImageRequest key) {
            Bitmap result = null;
            try {
                result = ImageCache.getInstance().loadSampledBitmap(ModifyAccount.this, key.getUrl(), -1, -1, true);

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (result == null) {
                try {
                    if (key.getUrl().contains("http")) {
                        result = (Bitmap) ImageCache.getInstance().getBitmap(key.getUrl(), key.getKey(), -1, -1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    /**
     * Each of the three menu listeners hides the bottom dialog first and then performs its action:
     * camera, gallery or clearing the image.
     */
    View.OnClickListener takePhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bottomDialog.setVisibility(View.GONE);
            new OpenCameraClickListener(ModifyAccount.this).onClick(v);
        }
    };

    View.OnClickListener galleryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bottomDialog.setVisibility(View.GONE);
            pickPicture();
        }
    };

    View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bottomDialog.setVisibility(View.GONE);
            new ClearImageClickListener(ModifyAccount.this).onClick(v);
        }
    };

    /**
     * Parallel lists: index i in each one describes the same menu button. showPhotoDialog clears
     * all three and refills them together, so they stay aligned.
     */
    ArrayList<String> menuTitles = new ArrayList<>();
    ArrayList<View.OnClickListener> menuListeners = new ArrayList<>();
    ArrayList<Integer> menuColors = new ArrayList<>();

    /**
     * Shows the bottom menu with take-photo and gallery buttons, plus a delete button when
     * showDelete is true, so it has two or three entries.
     */
    private void showPhotoDialog(boolean showDelete) {
        bottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
        int blue = Color.parseColor("#FF2898E0");
        menuTitles.clear();
        menuListeners.clear();
        menuColors.clear();

        menuTitles.add(LabelUtils.getLabelFromApp(R.string.take_a_photo));
        menuListeners.add(takePhotoListener);
        menuColors.add(blue);

        menuTitles.add(LabelUtils.getLabelFromApp(R.string.gallery));
        menuListeners.add(galleryListener);
        menuColors.add(blue);

        if (showDelete) {
            int red = Color.parseColor("#f15555");
            menuTitles.add(LabelUtils.getLabelFromApp(R.string.delete));
            menuListeners.add(deleteListener);
            menuColors.add(red);
        }
        bottomDialog.setButtons(menuTitles, menuColors, menuListeners);
        bottomDialog.setVisibility(View.VISIBLE);
    }
}
