/*
 * Builds one product row that can swipe to delete: a header layout inflated from a resource, item
 * rows of up to three unit views each, a red delete button on the right drawn beneath the content,
 * and a one-pixel divider. The four-argument constructor reads sizes, then buildLayout picks a
 * binder per item type code. The binders fill each unit view and attach the helper listeners of
 * this package, which read this view's package-private fields and write into the VisitMain
 * activity. toggleDeleteButton shifts the content to uncover the delete button.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener classes of this package read the package-private fields directly, so renaming or
 * retyping them breaks those listeners.
 */
public class ProductItemView extends RelativeLayout {

   ViewGroup contentLayout;

    TextView deleteButton;

    /**
     * The product entry this row shows; its items become the unit views.
     */
    JsonVisitEntryType visitEntry;

    Context context;

    int rowHeight, padding, deleteWidth;

    /**
     * List handed to ImagesActivity by CameraClickListener; within this class it is only created.
     */
    ArrayList<PictureContent> pictureContents = new ArrayList<PictureContent>();

    LinearLayout parentLayout;

    /**
     * True while the content is shifted left so the delete button shows; only toggleDeleteButton
     * flips it.
     */
    boolean expanded = false;

    /**
     * Copied from visitEntry.productId; compared with step productIds on delete and used in the
     * tags of select and picture views.
     */
    long entryId;

    /**
     * Owner of the step list that DeleteProductListener removes this product from; kept apart from
     * visitEntry.
     */
    JsonVisitEntryType visitEntryType;
    List<JsonItem> items;

    private OnClickListener deleteClickListener = new DeleteProductListener(this);

    /**
     * Inflation constructors leave visitEntry and items unset and never call buildLayout, so such
     * a row stays empty.
     */
    public ProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ProductItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * entry and its items must be non-null; the three sizes are read before buildLayout because it
     * uses all of them.
     */
    public ProductItemView(Context context, JsonVisitEntryType entry, LinearLayout parentLayout, JsonVisitEntryType visitEntryType) {
        super(context);
        this.context = context;
        this.visitEntry = entry;
        this.entryId = this.visitEntry.productId;
        this.visitEntryType = visitEntryType;
        this.items = entry.items;
        rowHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
        padding = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
        deleteWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_70);
        this.parentLayout = parentLayout;
        buildLayout();
    }

    private void buildLayout() {
        contentLayout = (ViewGroup) View.inflate(context,R.layout.fmcg_item_product,null);
        contentLayout.setClickable(true);
        ((TextView) contentLayout.findViewById(R.id.product_name)).setText(visitEntry.productName);
        // Rows are the item count divided by three, rounded up, plus one: 3 items give 3/3+1 = 2
        // rows, and 4 items give 4/3+2 = 3 rows. The last branch of the expression is only reached
        // when size%3 is 0, which the first test already handles.
        int unitRows = (items.size() % 3 == 0) ? (items.size() / 3 + 1) : ((items.size() % 3) != 0 ? (items.size() / 3 + 2) : 1);
        // The delete button is deleteWidth wide and spans all rows; it is added before
        // contentLayout, so the content is drawn over it until toggled.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(deleteWidth, unitRows * rowHeight);
        params.addRule(ALIGN_PARENT_RIGHT);
        deleteButton = new TextView(context);
        deleteButton.setGravity(Gravity.CENTER);
        deleteButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
        deleteButton.setTextColor(Color.WHITE);
        deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_7));
        deleteButton.setBackgroundColor(Color.RED);
        deleteButton.setClickable(false);
        deleteButton.setOnClickListener(deleteClickListener);

        addView(deleteButton, params);

        LinearLayout itemContainer = null;

        // Each index divisible by three (0, 3, 6, ...) starts a new row container, so 7 items fill
        // rows of 3, 3 and 1; every unit gets weight 1 within its row.
        for (int index = 0; index < items.size(); index++) {
            final JsonItem unitItem = items.get(index);
            if (index % 3 == 0) {
                itemContainer = (LinearLayout) View.inflate(context, R.layout.product_item_holder, null);
                LinearLayout.LayoutParams containerLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
                contentLayout.addView(itemContainer, containerLayoutParam);
            }

            if (itemContainer != null) {
                View unitView = View.inflate(context, R.layout.product_unit, null);

                // Type codes 1, 3, 6 and 11 select a binder; a unit with any other code is still
                // added, unbound, as inflated.
                switch (unitItem.getItemTypeEntry()) {
                    case 1:
                        bindTextItem(unitView, unitItem);
                        break;
                    case 3:
                        bindSelectItem(unitView, unitItem);
                        break;
                    case 6:
                        bindNumberItem(unitView, unitItem);
                        break;
                    case 11:
                        bindPictureItem(unitView, unitItem);
                }

                LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
                itemLayoutParam.weight = 1f;
                itemLayoutParam.gravity = RelativeLayout.CENTER_VERTICAL;
                itemContainer.addView(unitView, itemLayoutParam);
            }
        }
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(ALIGN_PARENT_TOP);
        // The fixed id 1 lets the divider use BELOW 1; the divider itself takes id 2.
        contentLayout.setId(1);
        addView(contentLayout, contentParams);

        ImageView view1 = new ImageView(context);
        view1.setBackgroundColor(Color.parseColor("#ccd6dd"));
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params3.addRule(BELOW, 1);
        view1.setId(2);
        addView(view1, params3);
    }

    /**
     * The value fills both the read-only TextView and the EditText, and seeOnly on a VisitMain
     * decides which of them shows; the watcher is attached in both modes.
     */
    public void bindTextItem(View view, JsonItem item) {
        TextView title = (TextView) view.findViewById(R.id.product_item_title);
        title.setText(item.getItemName());
        view.findViewById(R.id.product_camera).setVisibility(View.GONE);
        TextView select = (TextView) view.findViewById(R.id.product_select);
        EditText input = (EditText) view.findViewById(R.id.product_number);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        if (!TextUtils.isEmpty(item.getItemValue())) {
            select.setText(item.getItemValue());
            input.setText(item.getItemValue());
        }
        if (context instanceof VisitMain && ((VisitMain) context).seeOnly) {
            input.setVisibility(View.GONE);
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
            input.setVisibility(View.VISIBLE);
        }

        input.addTextChangedListener(new TextItemWatcher(this,item));
    }

    /**
     * Works like bindTextItem, but the input accepts numbers with a decimal point and edits go to
     * a NumberItemWatcher.
     */
    public void bindNumberItem(View view, JsonItem item) {
        TextView title = (TextView) view.findViewById(R.id.product_item_title);
        title.setText(item.getItemName());
        view.findViewById(R.id.product_camera).setVisibility(View.GONE);
        TextView select = (TextView) view.findViewById(R.id.product_select);
        EditText input = (EditText) view.findViewById(R.id.product_number);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (!TextUtils.isEmpty(item.getItemValue())) {
            select.setText(item.getItemValue());
            input.setText(item.getItemValue());
        }

        if (context instanceof VisitMain && ((VisitMain) context).seeOnly) {
            input.setVisibility(View.GONE);
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
            input.setVisibility(View.VISIBLE);
        }
        input.addTextChangedListener(new NumberItemWatcher(this, item));
    }

    /**
     * The select label is tagged "entryId_itemId_visitEntryId", the same key format the picture
     * icon uses.
     */
    public void bindSelectItem(View view, JsonItem item) {
        TextView title = (TextView) view.findViewById(R.id.product_item_title);
        title.setText(item.getItemName());
        view.findViewById(R.id.product_number).setVisibility(View.GONE);
        view.findViewById(R.id.product_camera).setVisibility(View.GONE);
        TextView select = (TextView) view.findViewById(R.id.product_select);
        select.setVisibility(View.VISIBLE);
        select.setTag(entryId + "_" + item.id + "_" + visitEntry.id);
        // In editable mode an empty value takes the id of a select item whose defaultFlg is 1;
        // once the value is set, later defaults fail the empty check, so the first default in list
        // order wins.
        if (context instanceof VisitMain && !((VisitMain) context).seeOnly) {
            for (JsonSelectItem selectItem : item.getSelectItems()) {
                if (selectItem.getDefaultFlg() == 1 && TextUtils.isEmpty(item.getItemValue())) {
                    item.setItemValue(selectItem.getSelectItemId() + "");
                }
            }
        }

        if (!TextUtils.isEmpty(item.content)) {
            View contentOption = view.findViewById(R.id.alter_content);
            OnClickListener onClickListener = new ContentToastListener(this,item);
            contentOption.setOnClickListener(onClickListener);
        }

        // Shows the name of the select item whose id, as text, equals the value; with no match the
        // label keeps the text from its layout.
        if (!TextUtils.isEmpty(item.getItemValue())) {
            for (JsonSelectItem selectItem : item.getSelectItems()) {
                if (item.getItemValue().equals(String.valueOf(selectItem.getSelectItemId()))) {
                    select.setText(selectItem.getSelectItemName());
                    break;
                }
            }
        }
        // Only in editable mode does tapping the label open SelectActivity.
        if (context instanceof VisitMain && !((VisitMain) context).seeOnly) {
            select.setOnClickListener(new SelectItemListener(this,select, item));
        }
    }

    /**
     * conditionValue is set to entryId as text. Each call makes this unit view the activity's
     * productCameraView and appends the item to entryItems, so the context must be a VisitMain.
     */
    public void bindPictureItem(View view, JsonItem item) {
        item.setConditionValue(entryId + "");
        TextView title = (TextView) view.findViewById(R.id.product_item_title);
        title.setText(item.getItemName());
        view.findViewById(R.id.product_number).setVisibility(View.GONE);
        view.findViewById(R.id.product_select).setVisibility(View.GONE);
        ImageView cameraLogo = (ImageView) view.findViewById(R.id.product_camera);
        ImageView dynamicImage = (ImageView) view.findViewById(R.id.show_image);
        cameraLogo.setVisibility(View.VISIBLE);
        //添加每个图片的tag
        cameraLogo.setTag(entryId + "_" + item.id + "_" + visitEntry.id);

        ((VisitMain) context).productCameraView = view;
        ((VisitMain) context).entryItems.add(item);
        // A stored value is used as a picture path: the image replaces the camera icon, and a
        // PictureContent with that path becomes the tag of the icon's parent.
        if (!TextUtils.isEmpty(item.getItemValue())) {

            ((VisitMain) context).productCameraView = view;
            dynamicImage.setVisibility(View.VISIBLE);
            cameraLogo.setVisibility(View.GONE);
            //显示图片
            ((VisitMain) context).setupImagePicker(dynamicImage, item.getItemValue());

            //添加完图片后，往tag里添加一个Content
            PictureContent content = new PictureContent();
            content.path = item.getItemValue();
            View parentView = (View)cameraLogo.getParent();
            parentView.setTag(content);
        }
        cameraLogo.setOnClickListener(new CameraClickListener(this,view));
    }

    /**
     * Expanding sets a left margin of -deleteWidth and pins the width to the current width, so the
     * content moves left by deleteWidth without shrinking and uncovers the button; the animation
     * starts deleteWidth to the right, at the old spot, and ends at 0. Collapsing restores margin
     * 0 and animates in from -deleteWidth.
     */
    public void toggleDeleteButton() {
        if (!expanded) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.setMargins(-deleteWidth, 0, 0, 0);
            layoutParams.width = contentLayout.getWidth();
            contentLayout.setLayoutParams(layoutParams);

            TranslateAnimation anim = new TranslateAnimation(deleteWidth, 0, 0, 0);
            anim.setDuration(200);
            contentLayout.startAnimation(anim);
            expanded = true;
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.width = contentLayout.getWidth();
            contentLayout.setLayoutParams(layoutParams);

            TranslateAnimation anim = new TranslateAnimation(-deleteWidth, 0, 0, 0);
            anim.setDuration(200);
            contentLayout.startAnimation(anim);
            expanded = false;
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }
}
