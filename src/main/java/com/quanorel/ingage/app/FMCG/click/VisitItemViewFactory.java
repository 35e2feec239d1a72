/*
 * Builds the row views of a visit record form from JsonItem definitions, and the order and product
 * holder sections, wiring each to the listeners in this package. addItemView dispatches on the
 * item's entry type to a builder that inflates a layout and fills the title, required marker and
 * optional content icon. The builder then shows the stored value and, unless VisitMain.seeOnly is
 * set, attaches an editing listener. Most builders cast context to VisitMain, so the factory is
 * meant to be built with one. Several builders also store views or items in VisitMain fields that
 * listeners later overwrite.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.widget.CameraHolderLayout;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class VisitItemViewFactory {
    /**
     * Codes are compared with getItemTypeEntry in addItemView. Any code other than picture,
     * select, check or date falls through to createTextView, which then tells hidden, number and
     * text apart.
     */
    public static short textType = 1;
    public static short selectType = 3;
    public static short checkType = 4;
    public static short numberType = 6;
    public static short dateType = 7;
    public static short pictureType = 11;
    public static short hiddenType = 12;
    /**
     * Used only by createDateView: dateMode 1 shows the day alone, and any other mode shows the
     * day and minutes.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Shared by every DeleteModeListener this factory creates.
     */
    boolean deleteMode = false;
    public Context context;

    public VisitItemViewFactory(Context aty) {
        context = aty;
    }

    /**
     * Appends one row for item to root, chosen by type. The method returns null on every path, so
     * callers reach the new row only through root.
     */
    public View addItemView(ViewGroup root, JsonItem item, long entryId) {
        if (item.getItemTypeEntry() == pictureType) {
            View thisView = createPictureView(item, entryId);
            root.addView(thisView);
        } else if (item.getItemTypeEntry() == selectType) {
            View thisView = createSelectView(item, entryId);
            root.addView(thisView);
        } else if (item.getItemTypeEntry() == checkType) {
            View thisView = createCheckView(item, entryId);
            root.addView(thisView);
        } else if (item.getItemTypeEntry() == dateType) {
            View thisView = createDateView(item, entryId);
            root.addView(thisView);
        } else {
            View thisView = createTextView(item);
            root.addView(thisView);
        }
        return null;
    }

    /**
     * 图片添加方法。
     */
    public View createPictureView(final JsonItem item, long entryId) {
        ((VisitMain) context).allItems.add(item);
        // Every call has just added the item to VisitMain.allItems, so building the same item
        // twice lists it twice.
        View thisView = View.inflate(context, R.layout.fmcg_item_pic_area, null);
        TextView titleTv = (TextView) thisView.findViewById(R.id.camera_title);
        titleTv.setText(item.getItemName());
        CameraHolderLayout holder = (CameraHolderLayout) thisView.findViewById(R.id.camera_holder);
        // A picNumber of zero or less leaves the holder's own maximum in place.
        if (item.picNumber > 0) {
            holder.setMaxCount(item.picNumber);
        }
        if (!TextUtils.isEmpty(item.content)) {
            thisView.findViewById(R.id.alter_content).setVisibility(View.VISIBLE);
            thisView.findViewById(R.id.alter_content).setOnClickListener(new ContentToastListener(this, item));
        } else {
            thisView.findViewById(R.id.alter_content).setVisibility(View.GONE);
        }
        if (item.getMustEnterFlg() == 1) {
            thisView.findViewById(R.id.import_icon).setVisibility(View.VISIBLE);
        }
        // The stored value is picture paths joined by "##". For example, "a.jpg##b.jpg" yields two
        // PictureContent entries, appended to holder.pictures before loadPictures runs.
        if (!TextUtils.isEmpty(item.getItemValue())) {
            String[] imagePathArray = item.getItemValue().split("##");
            for (int i = 0; i < imagePathArray.length; i++) {
                PictureContent content = new PictureContent();
                content.path = imagePathArray[i];
                holder.pictures.add(content);
            }
            holder.loadPictures(context, holder.pictures);
        }
        // The tag joins the entry and item ids; for example, entryId 5 and item id 12 give "5_12".
        // Date, check and select rows tag their display TextView the same way.
        holder.setTag(entryId + "_" + item.id);
        return thisView;
    }

    /**
     * Date row: the edit box is hidden and the arrow and display text are shown. The stored value
     * is read as epoch milliseconds or, failing that, shown as raw text.
     */
    public View createDateView(final JsonItem item, long entryId) {
        View thisView = View.inflate(context, R.layout.visit_entry_item_edit, null);
        thisView.findViewById(R.id.edit_now).setVisibility(View.GONE);
        thisView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) thisView.findViewById(R.id.title_name);
        titleTv.setText(item.getItemName());
        if (item.getMustEnterFlg() == 1) {
            thisView.findViewById(R.id.import_icon).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.content)) {
            thisView.findViewById(R.id.alter_content).setVisibility(View.VISIBLE);
            thisView.findViewById(R.id.alter_content).setOnClickListener(new ItemContentToastListener(this, item));
        } else {
            thisView.findViewById(R.id.alter_content).setVisibility(View.GONE);
        }
        final TextView displayTv = (TextView) thisView.findViewById(R.id.choose_now);
        displayTv.setVisibility(View.VISIBLE);
        displayTv.setTag(entryId + "_" + item.id);
        // A millisecond value such as "0" is formatted with dateFormat when dateMode is 1,
        // otherwise with dateTimeFormat. A string written by DatePickerCallbackAdapter fails
        // parseLong and lands in the catch, where it is parsed only into calendar and then
        // displayed verbatim.
        if (!TextUtils.isEmpty(item.getItemValue())) {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTimeInMillis(Long.parseLong(item.getItemValue()));
                SimpleDateFormat sdf = (item.getDateMode() == 1) ? dateFormat : dateTimeFormat;
                displayTv.setText(sdf.format(calendar.getTime()));
            } catch (Exception e) {
                DebugLog.logErrorWithThrowable("format", e.toString(), e);
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    calendar.setTimeInMillis(sdf.parse(item.getItemValue()).getTime());
                } catch (ParseException e1) {
                    DebugLog.logErrorWithThrowable("Parse", e.toString(), e1);
                }
                displayTv.setText(item.getItemValue());
            }
        }

        // In read-only mode no listener is attached, so tapping the row does nothing; the check
        // and select rows follow the same rule.
        if (!((VisitMain) context).seeOnly) {
            thisView.findViewById(R.id.center_content).setOnClickListener(new DateChooseListener(this, displayTv, item));
        }
        return thisView;
    }

    /**
     * Multi-choice row: the stored value is a comma-separated list of check item ids, turned into
     * the matching names for display.
     */
    public View createCheckView(final JsonItem item, long entryId) {
        // 多选
        View thisView = View.inflate(context, R.layout.visit_entry_item_edit, null);
        thisView.findViewById(R.id.edit_now).setVisibility(View.GONE);
        thisView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) thisView.findViewById(R.id.title_name);
        titleTv.setText(item.getItemName());
        if (item.getMustEnterFlg() == 1) {
            thisView.findViewById(R.id.import_icon).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.content)) {
            thisView.findViewById(R.id.alter_content).setVisibility(View.VISIBLE);
            thisView.findViewById(R.id.alter_content).setOnClickListener(new CheckContentToastListener(this, item));
        } else {
            thisView.findViewById(R.id.alter_content).setVisibility(View.GONE);
        }
        TextView displayTv = (TextView) thisView.findViewById(R.id.choose_now);
        displayTv.setVisibility(View.VISIBLE);
        displayTv.setTag(entryId + "_" + item.id);
        List<JsonCheckItem> checkItems = item.getCheckItems();
        if (!TextUtils.isEmpty(item.getItemValue())) {
            StringBuilder sb = new StringBuilder();
            // Example: the value "3,7" with check items 3 "A", 5 "B" and 7 "C" marks 3 and 7
            // selected and shows "A,C". Names follow checkItems order, not the order in the value,
            // and ids are compared as exact strings, so " 7" with a space does not match.
            List<String> selectIds = Arrays.asList(item.getItemValue().split(","));
            for (int i = 0; i < checkItems.size(); i++) {
                JsonCheckItem jsonCheckItem = checkItems.get(i);
                if (selectIds.contains(jsonCheckItem.getCheckItemId() + "")) {
                    jsonCheckItem.isSelect = true;
                    sb.append(checkItems.get(i).getCheckItemName()).append(",");
                }
            }
            // This drops the trailing comma. If the value is non-empty but no id matched, the
            // display is set to empty text.
            if (sb.length() > 0) {
                displayTv.setText(sb.substring(0, sb.length() - 1));
            } else {
                displayTv.setText("");
            }
        }
        if (!((VisitMain) context).seeOnly) {
            thisView.findViewById(R.id.center_content).setOnClickListener(new CheckItemSelectListener(this, displayTv, item));
        }
        return thisView;
    }

    /**
     * Single-choice row: the stored value is one select item id, displayed as that item's name.
     */
    public View createSelectView(final JsonItem item, long entryId) {
        // 单选
        View thisView = View.inflate(context, R.layout.visit_entry_item_edit, null);
        thisView.findViewById(R.id.edit_now).setVisibility(View.GONE);
        thisView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) thisView.findViewById(R.id.title_name);
        titleTv.setText(item.getItemName());
        if (item.getMustEnterFlg() == 1) {
            thisView.findViewById(R.id.import_icon).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.content)) {
            thisView.findViewById(R.id.alter_content).setVisibility(View.VISIBLE);
            thisView.findViewById(R.id.alter_content).setOnClickListener(new SelectContentToastListener(this, item));
        } else {
            thisView.findViewById(R.id.alter_content).setVisibility(View.GONE);
        }
        TextView displayTv = (TextView) thisView.findViewById(R.id.choose_now);
        displayTv.setVisibility(View.VISIBLE);
        displayTv.setTag(entryId + "_" + item.id);
        if (context instanceof VisitMain) {
            if (!((VisitMain) context).seeOnly) {
                // Edit
                for (JsonSelectItem select : item.getSelectItems()) {
                    // Only in edit mode and only while the value is empty does the first option
                    // with defaultFlg 1 become the item's value. Later defaults are ignored
                    // because the value is then non-empty, and this writes into the item itself,
                    // not just the display.
                    if (select.getDefaultFlg() == 1 && TextUtils.isEmpty(item.getItemValue())) {
                        item.setItemValue(select.getSelectItemId() + "");
                    }
                }
            }
        }

        // Shows the name of the first option whose id string equals the value; an unmatched value
        // leaves the display text as inflated.
        if (!TextUtils.isEmpty(item.getItemValue())) {
            for (JsonSelectItem select : item.getSelectItems()) {
                if (item.getItemValue().equals(String.valueOf(select.getSelectItemId()))) {
                    displayTv.setText(select.getSelectItemName());
                    break;
                }
            }
        }
        if (!((VisitMain) context).seeOnly) {
            thisView.findViewById(R.id.center_content).setOnClickListener(new SelectItemListener(this, displayTv, item));
        }
        return thisView;
    }


    /**
     * Row for every remaining type. Edit mode shows an EditText; read-only mode shows a TextView
     * with the value, or the no_content hint when the value is empty.
     */
    private View createTextView(JsonItem item) {
        View thisView = View.inflate(context, R.layout.visit_entry_item_edit, null);
        TextView titleTv = (TextView) thisView.findViewById(R.id.title_name);
        titleTv.setText(item.getItemName());
        final EditText editTv = (EditText) thisView.findViewById(R.id.edit_now);
        final TextView showTv = (TextView) thisView.findViewById(R.id.choose_now);
        final ImageView clearBtn = (ImageView) thisView.findViewById(R.id.delete_all);

        if (item.getMustEnterFlg() == 1) {
            thisView.findViewById(R.id.import_icon).setVisibility(View.VISIBLE);
        }
        clearBtn.setOnClickListener(new ClearTextListener(this, editTv));

        if (!TextUtils.isEmpty(item.content)) {
            thisView.findViewById(R.id.alter_content).setVisibility(View.VISIBLE);
            thisView.findViewById(R.id.alter_content).setOnClickListener(new ContentClickListener(this, item));
        } else {
            thisView.findViewById(R.id.alter_content).setVisibility(View.GONE);
        }
        thisView.findViewById(R.id.arrow).setVisibility(View.GONE);
        // The hidden type hides the whole center area. Types other than hidden, number and text
        // keep the layout's own visibility and input type.
        if (item.getItemTypeEntry() == hiddenType) {
            // 隐藏字段
            thisView.findViewById(R.id.center_content).setVisibility(View.GONE);
        } else {
            if (item.getItemTypeEntry() == numberType) {
                thisView.findViewById(R.id.center_content).setVisibility(View.VISIBLE);
                // The decimal flag lets values such as 12.5 be typed.
                editTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (item.getItemTypeEntry() == textType) {
                thisView.findViewById(R.id.center_content).setVisibility(View.VISIBLE);
                editTv.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        if (((VisitMain) context).seeOnly) {
            // 详情页模式
            showTv.setVisibility(View.VISIBLE);
            editTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getItemValue())) {
                showTv.setText(item.getItemValue());
            } else {
                showTv.setHint(LabelUtils.getLabelFromApp(R.string.no_content));
            }
        } else {
            // 编辑页模式
            showTv.setVisibility(View.GONE);
            editTv.setVisibility(View.VISIBLE);
        }
        // The EditText receives the value in both modes, even when hidden in read-only mode. The
        // watcher is added after setText, so this initial text is not reported to it.
        if (!TextUtils.isEmpty(item.getItemValue())) {
            editTv.setText(item.getItemValue());
        }
        editTv.addTextChangedListener(new ItemTextWatcher(this, clearBtn, item));
        return thisView;
    }

    /**
     * 创建订单view的方法。
     */
    public View createOrderHolderView() {
        // Inflates the order section and at once makes its order_holder VisitMain.orderLayout.
        // CreateOrderListener assigns it again on each tap of create_order.
        ViewGroup thisView = (ViewGroup) View.inflate(context, R.layout.fmcg_item_order_holder, null);
        ((VisitMain) context).orderLayout = (LinearLayout) thisView.findViewById(R.id.order_holder);
        thisView.findViewById(R.id.create_order).setOnClickListener(new CreateOrderListener(this, thisView));
        return thisView;
    }

    /**
     * 创建订单view的方法。
     */
    public View createOrderView(final JsonOrder order) {
        // The title uses the order label with po when isOrder is true, otherwise the
        // order_returned label with ro. The center area is INVISIBLE, keeping its space, and
        // tapping anywhere on the row opens the order.
        View thisView = View.inflate(context, R.layout.visit_entry_item_edit, null);
        String orderName = "";
        if (order.isOrder) {
            orderName = LabelUtils.getLabelFromApp(R.string.order) + "：" + order.po;
        } else {
            orderName = LabelUtils.getLabelFromApp(R.string.order_returned) + "：" + order.ro;
        }
        TextView titleTv = (TextView) thisView.findViewById(R.id.title_name);
        titleTv.setText(orderName);
        thisView.findViewById(R.id.alter_content).setVisibility(View.GONE);
        thisView.findViewById(R.id.center_content).setVisibility(View.INVISIBLE);
        thisView.setOnClickListener(new OrderOpenListener(this, order));
        return thisView;
    }

    /**
     * 创建产品view的方法。
     */
    public View createProductHolderView(final JsonVisitEntryType entry) {
        // Builds the product section: its product_holder becomes VisitMain.productLayout, and the
        // delete and add listeners are bound to that same layout while scan needs none.
        ViewGroup thisView = (ViewGroup) View.inflate(context, R.layout.fmcg_product_holder, null);
        LinearLayout productLayout = (LinearLayout) thisView.findViewById(R.id.product_holder);
        final Button delButton = (Button) thisView.findViewById(R.id.del_product);
        ((VisitMain) context).productLayout = productLayout;
        delButton.setOnClickListener(new DeleteModeListener(this, delButton, productLayout));
        thisView.findViewById(R.id.self_add_btn).setOnClickListener(new AddProductListener(this, productLayout));
        thisView.findViewById(R.id.scan_add_btn).setOnClickListener(new ScanProductListener(this));
        return thisView;
    }

}
