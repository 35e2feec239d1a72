/*
 * Shows a product catalogue as header, product and folder rows, and tracks folder navigation and
 * product selection. Tapping a folder pushes it on productStack and asks the hosting ProductList
 * to reload, so the stack top is the folder on screen. Tapping a product either toggles its
 * selection in the inherited titles list (check mode) or fetches its detail for
 * ProductFolderDetailCallback. updateSelectedView and notifyDataSetChanged keep the selected-count
 * bar and confirm button in step with titles. The context is cast to Activity throughout, so the
 * adapter must be built with one.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.activity.product.ProductList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class ProductFolderListAdapter extends ListStateAdapter<JsonElementTitle> {

    /**
     * Folder path: the bottom is the first folder opened and the top is the current one. execute
     * clears it.
     */
    Stack<JsonProduct> productStack = new Stack<JsonProduct>();
    /**
     * markKey only stores true, so a key is marked exactly when present. execute clears it.
     */
    HashMap<String, Boolean> markedKeys = new HashMap<String, Boolean>();
    /**
     * Set only in the constructor. When true, product rows show a check box and toggle selection
     * instead of opening details.
     */
    boolean checkMode = false;
    /**
     * Read by ProductFolderDetailCallback to decide whether the product's linkId reaches the
     * detail screen.
     */
    boolean linkMode = false;
    /**
     * When false, no row shows its section title bar.
     */
    public boolean showFirstHeader = true;

    public ProductFolderListAdapter(Context context, int resId, ArrayList list, boolean checkMode) {
        super(context, resId, list);
        // This class returns types up to 6 (folders), so a count of 7 covers each of them.
        setViewTypeCount(7);
        this.checkMode = checkMode;
    }

    public void setLinkMode(boolean linkMode) {
        this.linkMode = linkMode;
    }

    public void markKey(String key) {
        markedKeys.put(key, true);
    }

    /**
     * Unknown keys give false instead of unboxing a null.
     */
    public boolean isMarked(String key) {
        Boolean b = markedKeys.get(key);
        if (b != null) {
            return b;
        } else {
            return false;
        }
    }

    public void pushProduct(JsonProduct product) {
        this.productStack.push(product);
    }

    public void clearProducts() {
        this.productStack.clear();
    }

    /**
     * Refreshes the selected-count bar in the hosting activity. With a count above zero, the bar
     * opens the selection list and the arrow shows. With zero, the listener is removed and the
     * arrow hidden. If the activity lacks either view, only the MultiSelectedList title is
     * updated.
     */
    public void updateSelectedView() {
        int size = this.titles.size();
        View view = ((Activity) context).findViewById(R.id.selected);
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.selected_text);
            if (textView != null) {
                // Every capital N in the template is replaced by the count, e.g. 3 titles turn
                // each N into "3".
                textView.setText(LabelUtils.getTemplateString(context, R.string.selected_product).replace("N",
                        size + ""));
                if (size > 0) {
                    view.setOnClickListener(new OpenSelectedListener(this));
                    ((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.VISIBLE);
                } else {
                    view.setOnClickListener(null);
                    ((Activity) context).findViewById(R.id.object_arrow).setVisibility(View.GONE);
                }
            }
        }

        // When the adapter lives inside the selection list itself, that screen's title also shows
        // the count.
        if (context instanceof MultiSelectedList) {
            ((MultiSelectedList) context).setTitle(titles.size());
        }
    }

    // 当前选中的产品
    public JsonProduct getCurrentProduct() {
        // With an empty stack, a fresh product with id 0 and empty name is returned, so callers
        // never get null.
        JsonProduct currentProduct = new JsonProduct();
        currentProduct.id = 0L;
        currentProduct.name = "";
        if (productStack != null && !productStack.isEmpty()) {
            currentProduct = productStack.peek();
        }
        return currentProduct;
    }

    public void popProduct() {
        // Popping an empty stack is ignored rather than letting Stack.pop throw
        // EmptyStackException.
        if (!this.productStack.isEmpty()) {
            this.productStack.pop();
        }
    }

    // 栈中倒数第二个产品，即父文件夹
    public JsonProduct getParentProduct() {
        // toArray lists the stack bottom first, so index length-2 is just below the top. With [A,
        // B, C] it returns B. With fewer than two entries, an id-0 product with empty name is
        // returned.
        Object[] objs = this.productStack.toArray();
        JsonProduct currentProduct = null;
        if (objs.length > 1) {
            currentProduct = (JsonProduct) objs[objs.length - 2];
        }
        if (currentProduct == null) {
            currentProduct = new JsonProduct();
            currentProduct.id = 0L;
            currentProduct.name = "";
        }

        return currentProduct;
    }

    public JsonProduct getTopProduct() {
        // Gives the same product as getCurrentProduct, read from the array's last slot. An empty
        // stack yields an id-0 product.
        Object[] objs = this.productStack.toArray();
        JsonProduct product = null;
        if (objs.length > 0) {
            product = (JsonProduct) objs[objs.length - 1];
        }
        if (product == null) {
            product = new JsonProduct();
            product.id = 0L;
            product.name = "";
        }

        return product;
    }


    @Override
    public void execute() {
        // The folder path and marked keys are dropped after the superclass runs, so a re-executed
        // list starts with an empty stack and nothing marked.
        super.execute();
        this.productStack.clear();
        this.markedKeys.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Loaded positions map to 5 for products of type 1, 6 for any other product (folder rows)
        // and 0 for other titles (header rows). Positions past the items fall back to the
        // superclass type.
        if (items.size() > position && items.size() > 0) {
            if (items.get(position) instanceof JsonProduct) {
                if (((JsonProduct) items.get(position)).type == 1) {
                    return 5;
                } else {
                    return 6;
                }
            } else {
                return 0;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View view, boolean fill) {
        // Each branch casts the tag that createItemView stored for the same type, so both methods
        // must keep the same type-to-holder mapping.
        if (getItemViewType(position) == 0) {
            HeaderHolder holder = (HeaderHolder) view.getTag();
            holder.nameView.setText(item.name);
        } else if (getItemViewType(position) == 5) {
            JsonProduct product = (JsonProduct) item;
            ProductHolder holder = (ProductHolder) view.getTag();
            holder.product = product;
            holder.nameView.setText(product.name);
            String price;
            // Price is the formatted price plus currency unit, with "/unit" added when a unit
            // exists. If formatPrice gives "12.00", currency "$" and unit "kg", the text is
            // "12.00$/kg" after the new-price label.
            if (!TextUtils.isEmpty(product.unit)) {
                price = ItemValueFormatter.formatPrice(product.price) + product.currencyUnit + "/"
                        + product.unit;
            } else {
                price = ItemValueFormatter.formatPrice(product.price) + product.currencyUnit;
            }
            holder.priceView.setText(LabelUtils.getLabelFromApp(R.string.new_price) + price);
            // The text is set even for an empty price, but the view is then hidden.
            if (TextUtils.isEmpty(product.price)) {
                holder.priceView.setVisibility(View.GONE);
            } else {
                holder.priceView.setVisibility(View.VISIBLE);
            }
            // The default icon is set first so a recycled row does not keep the previous product's
            // image. Rows without an icon clear the tag left by an earlier binding.
            holder.iconView.setImageResource(R.drawable.product_default);

            if (!TextUtils.isEmpty(product.icon)) {
                ImageRequest request = new ImageRequest(0, product.icon, UserPrefs.loadUser().getSession());
                bindImageTag(holder.iconView, request);
            } else {
                holder.iconView.setTag(null);
            }

            // The divider is hidden when the next row is not enabled.
            if (getItems().size() > position + 1
                    && !isEnabled(position + 1)) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

            // The products title bar shows above the first product of a run: at position 0, or
            // when the previous row is not a product, e.g. right after the last folder.
            if (showFirstHeader
                    && ((position > 0 && getItemViewType(position - 1) != 5) || position == 0)) {
                holder.titleBar.setVisibility(View.VISIBLE);
            } else {
                holder.titleBar.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) holder.bottomLine
                    .getLayoutParams();
            // The last row gets a full-width divider and the others are indented by dp_75. Both
            // keep a 1-pixel bottom margin.
            if (position == items.size() - 1) {
                layoutParams.setMargins(0, 0, 0, 1);
            } else {
                layoutParams.setMargins(
                        context.getResources().getDimensionPixelSize(R.dimen.dp_75), 0, 0, 1);
            }
            holder.bottomLine.setLayoutParams(layoutParams);
            // A product shows as checked when selected locally or when its select field is 1. The
            // check box shows only in check mode and the arrow otherwise.
            holder.checkedView
                    .setImageResource(product.selected || product.select == 1 ? R.drawable.login_agree
                            : R.drawable.send_sms_blank);
            if (checkMode) {
                holder.checkedView.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.GONE);
            } else {
                holder.checkedView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
            }
        } else if (getItemViewType(position) == 6) {
            JsonProduct product = (JsonProduct) item;
            FolderHolder holder = (FolderHolder) view.getTag();
            holder.product = product;
            holder.nameView.setText(product.name);

            holder.countView.setText(String.valueOf(product.childrenCount));
            if (showFirstHeader && position == 0) { // 显示“文件夹”名称
                holder.titleBar.setVisibility(View.VISIBLE);
            } else {
                holder.titleBar.setVisibility(View.GONE);
            }

            // The divider is hidden when a product row follows, since that row then shows its own
            // title bar.
            if (getItems().size() > position + 1
                    && getItemViewType(position + 1) == 5) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

            LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) holder.bottomLine
                    .getLayoutParams();
            // Uses >= so that a position at or past the last item gets the full-width margin.
            // Other folders are indented by dp_15.
            if (position >= items.size() - 1) {
                layoutParams.setMargins(0, 0, 0, 1);
            } else {
                layoutParams.setMargins(
                        context.getResources().getDimensionPixelSize(R.dimen.dp_15), 0, 0, 1);
            }

        }
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean fill) {
        // Inflates the layout for the row's type and tags it with the holder bindItemView expects.
        // For any other type, view stays null.
        View view = null;
        if (getItemViewType(position) == 0) {
            view = View.inflate(context, R.layout.item_header, null);
            HeaderHolder holder = new HeaderHolder(view);
            view.setTag(holder);
        } else if (getItemViewType(position) == 5) {
            view = View.inflate(context, R.layout.list_product_inner, null);
            ProductHolder holder = new ProductHolder(view);
            view.setTag(holder);
        } else if (getItemViewType(position) == 6) {
            view = View.inflate(context, R.layout.list_product_folder_inner, null);
            FolderHolder holder = new FolderHolder(view);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.menu_product);
    }

    public class HeaderHolder {
        public TextView nameView;

        public HeaderHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
        }
    }

    /**
     * Holds one product row's views. product is reassigned on every bind, so a click acts on the
     * product now shown in the recycled row.
     */
    public class ProductHolder implements View.OnClickListener {
        public JsonProduct product;
        public ImageView iconView;
        public TextView nameView;
        public TextView priceView;
        public ImageView bottomLine;
        public View titleBar;
        public View contentView;
        public ImageView checkedView, arrowView;

        public ProductHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.icon);
            nameView = (TextView) view.findViewById(R.id.product_name);
            priceView = (TextView) view.findViewById(R.id.product_price);
            bottomLine = (ImageView) view.findViewById(R.id.bottom_line);
            titleBar = view.findViewById(R.id.product_title);
            ((TextView) titleBar.findViewById(R.id.title_text)).setText(LabelUtils
                    .getTemplateString(context, R.string.menu_product));
            contentView = view.findViewById(R.id.product_content);
            checkedView = (ImageView) view.findViewById(R.id.is_checked);
            arrowView = (ImageView) view.findViewById(R.id.arrow);

            // Only the content area takes taps, not the title bar above it.
            contentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if (checkMode) {
                // Products with select == 1 are locked: the tap is ignored, so they stay checked
                // and are never added to or removed from titles here.
                if (product.select == 1) {
                    return;
                }
                // Flips selected and keeps titles in step, then refreshes the icon, the count bar
                // and the confirm button. The button is enabled only while at least one title
                // exists.
                if (product.selected) {
                    product.selected = false;
                    removeTitle(product);
                } else {
                    product.selected = true;
                    addTitle(product);
                }
                checkedView
                        .setImageResource(product.selected || product.select == 1 ? R.drawable.login_agree
                                : R.drawable.send_sms_blank);
                updateSelectedView();
                TextView confirmView = (TextView) ((Activity) context).findViewById(R.id.confirm);
                int count = getTitleCount();
                if (confirmView != null) {
                    if (count > 0) {
                        confirmView.setEnabled(true);
                    } else {
                        confirmView.setEnabled(false);
                    }
                }
            } else {
                // Outside check mode, requests the product's detail by id with the saved session.
                // The context must be an AsyncBaseActivity, and the callback opens the detail
                // screen when the result arrives.
                ResponseHandler<JsonProductDetail> detail = new ResponseHandler<JsonProductDetail>(
                        JsonProductDetail.class);
                Url url = new Url("/mobile/product/detail.action");
                url.putLong("productId", product.id);
                Request request = new Request(url, detail, UserPrefs.loadUser().getSession(), 1);
                ((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(request),
                        new ProductFolderDetailCallback(this, ProductFolderListAdapter.this, context));
            }
        }
    }

    /**
     * Tapping a folder row makes it the current folder by pushing its product on the stack, then
     * asks the host to reload. The context must be a ProductList or the cast fails.
     */
    public class FolderHolder implements View.OnClickListener {
        public JsonProduct product;
        public TextView countView;
        public TextView nameView;
        public ImageView bottomLine;
        public View titleBar;

        public FolderHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            bottomLine = (ImageView) view.findViewById(R.id.bottom_line);
            countView = (TextView) view.findViewById(R.id.count);
            titleBar = view.findViewById(R.id.product_title);
            ((TextView) titleBar.findViewById(R.id.title_text)).setText(LabelUtils
                    .getTemplateString(context, R.string.product_directory));
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            pushProduct(product);
            ((ProductList) context).loadProducts(true, -1);
        }

    }

    @Override
    public void notifyDataSetChanged() {

        // After the superclass refresh, also updates the count bar and confirm button. The count
        // is only read when hosted in ProductList, so in any other host the confirm button is
        // disabled.
        super.notifyDataSetChanged();
        if (context != null) {
            updateSelectedView();
            TextView confirmView = (TextView) ((Activity) context).findViewById(R.id.confirm);
            int count = 0;
            if (context instanceof ProductList) {
                count = getTitleCount();
            }
            if (confirmView != null) {
                if (count > 0) {
                    confirmView.setEnabled(true);
                } else {
                    confirmView.setEnabled(false);
                }
            }

            if (context instanceof MultiSelectedList) {
                ((MultiSelectedList) context).setTitle(titles.size());
            }
        }
    }
}
