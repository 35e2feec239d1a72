/*
 * Fragment that renders one section of a visit record, chosen by entry.typeCode. Type 1 is a
 * product list with add, scan-add and delete controls, type 2 a list of orders, and type 3 a paged
 * inventory list with swipe-to-delete rows. Any other code gives item views built by
 * VisitItemViewFactory. createContentView inflates the layout for the type, and renderEntry, run
 * from onCreate, binds buttons and fills it; the product and order containers are also stored on
 * the hosting VisitMain for the click listeners. The context is cast to VisitMain throughout, and
 * the entry and read-only flag survive recreation through the saved state.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryList;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.FMCG.actions.InventoryAdapter;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.click.VisitItemViewFactory;
import com.quanorel.ingage.app.FMCG.widget.ProductItemView;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

public class VisitProductFragment extends BaseFragment {
    /**
     * The context must be a VisitMain, since seeOnly is copied from it; the no-argument
     * constructor leaves entry, context and renderer null for createContentView to restore.
     */
    @SuppressLint("ValidFragment")
    public VisitProductFragment(
            Context context,
            JsonVisitEntryType entry,
            VisitItemViewFactory entryViewCreator
    ) {
        this.context = context;
        this.entry = entry;
        this.entryRenderer = entryViewCreator;
        seeOnly = ((VisitMain) context).seeOnly;
    }

    public VisitProductFragment() {
    }

    public void setEntry(JsonVisitEntryType entry) {
        this.entry = entry;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only entry and seeOnly are saved; context and entryRenderer are rebuilt in
        // createContentView.
        outState.putParcelable("entryItem", entry);
        outState.putBoolean("isSeeOnly", seeOnly);
    }

    public void renderEntry() {
        if (entry != null) {
            // swipeMargin is the 70dp dimension in pixels, the distance an inventory row slides in
            // updateSwipeState.
            swipeMargin = (int) context.getResources().getDimension(R.dimen.dp_70);
            // rootView aliases contentView so the bind methods can look views up through it.
            rootView = contentView;
            if (entry.typeCode == 1) {
                bindButtons(entry);

                entry.expandSpecialItemValue();

                // extraList is cleared and refilled from productTypes only when productTypes is
                // non-empty, so an empty productTypes leaves extraList as it was;
                // AddProductClickListener reads these steps to build its id list.
                if (entry.productTypes.getSteps().size() > 0) {
                    entry.extraList.getSteps().clear();
                    for (JsonVisitEntryType p : entry.productTypes.getSteps()) {
                        entry.extraList.getSteps().add(p);
                        // Each view goes into the layout bindButtons just stored on VisitMain,
                        // which is productHolder.
                        ProductItemView productItemView = new ProductItemView(context, p, ((VisitMain) context).productLayout, entry);
                        ((VisitMain) context).productLayout.addView(productItemView);
                    }
                }
            } else if (entry.typeCode == 2) {
                bindOrderButton();

                if (entry.orders.size() > 0) {
                    for (JsonOrder item : entry.orders) {
                        ((VisitMain) context).orderLayout.addView(entryRenderer.createOrderView(item));
                    }
                }
            } else if (entry.typeCode == 3) {
                bindStockView(entry);
            } else {
                fragmentHolder = (LinearLayout) contentView
                        .findViewById(R.id.fmcg_fragment_holder);

                // The holder is emptied first, so running renderEntry again does not duplicate the
                // item views.
                fragmentHolder.removeAllViews();

                for (int j = 0; j < entry.items.size(); j++) {
                    JsonItem d = entry.items.get(j);

                    entryRenderer.addItemView(fragmentHolder, d,
                            entry.id);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderEntry();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        // For inventory sections the first page is requested only when nothing is loaded yet
        // (pageIndex 0 and no items); otherwise items already present are shown with adapter state
        // 2.
        if (entry != null && entry.typeCode == 3) {
            if (pageIndex == 0 && entry.inventoryItems.size() == 0)
                loadInventory(true);
            else if (inventoryAdapter != null && entry.inventoryItems.size() > 0) {
                inventoryAdapter.setState(2);
                inventoryAdapter.notifyDataSetChanged();
            }
        }

        // bindStockView always creates the adapter with read-only off, so read-only mode is
        // applied here when an adapter exists.
        if (inventoryAdapter != null && seeOnly)
            inventoryAdapter.setReadOnly(true);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        // Restoring only when entry is null keeps an entry passed through the constructor; after
        // recreation, context and renderer come from getContext.
        if (savedInstanceState != null && entry == null) {
            entry = savedInstanceState.getParcelable("entryItem");
            seeOnly = savedInstanceState.getBoolean("isSeeOnly");
            context = getContext();
            entryRenderer = new VisitItemViewFactory(context);
        }

        // Without an entry there is nothing to show, so the host activity is finished and an empty
        // View is returned in its place.
        if (entry == null) {
            getActivity().finish();
            return new View(getActivity());
        }

        return entry.typeCode == 1 ? View.inflate(context,
                R.layout.fmcg_product_holder, null) : entry.typeCode == 2 ? View.inflate(
                context, R.layout.fmcg_item_order_holder, null)
                : entry.typeCode == 3 ? View.inflate(context,
                R.layout.fmcg_stock_holder, null) : View.inflate(
                context, R.layout.fmcg_fragment_base, null);

    }

    /**
     * Wires the product section: productHolder is stored on VisitMain as productLayout. In
     * read-only mode bottom_add is hidden and the delete toggle is never attached. The self-add
     * and scan-add buttons get listeners in both modes.
     */
    private void bindButtons(JsonVisitEntryType entry) {
        TextView textView = rootView.findViewById(R.id.visit_add_product);
        textView.setText(LabelUtils.getLabelFromApp(R.string.add_products));

        LinearLayout productHolder = rootView
                .findViewById(R.id.product_holder);
        deleteProductButton = rootView.findViewById(R.id.del_product);

        ((VisitMain) context).productLayout = productHolder;

        if (seeOnly)
            rootView.findViewById(R.id.bottom_add).setVisibility(View.GONE);
        else {
            rootView.findViewById(R.id.bottom_add).setVisibility(View.VISIBLE);
            deleteProductButton.setOnClickListener(new DeleteToggleListener(this, productHolder));
        }

        rootView.findViewById(R.id.self_add_btn).setOnClickListener(new AddProductClickListener(this, productHolder, entry));


        rootView.findViewById(R.id.scan_add_btn).setOnClickListener(new VisitScanClickListener(this, productHolder, entry));
    }

    /**
     * The order holder is stored on VisitMain; the create button is hidden in read-only mode, but
     * its listener is set either way.
     */
    private void bindOrderButton() {
        ((VisitMain) context).orderLayout = contentView
                .findViewById(R.id.order_holder);

        if (seeOnly)
            rootView.findViewById(R.id.create_order).setVisibility(View.GONE);
        else
            rootView.findViewById(R.id.create_order).setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.create_order).setOnClickListener(new OrderAddClickListener(this));
    }

    /**
     * editMode is read before it is negated at the end, so leaving edit mode shows bottom_add and
     * the Delete label, while entering it hides bottom_add and shows Finish. setLocked receives
     * the old value, so entering edit mode unlocks the adapter and leaving it locks it. Each row
     * on screen is then snapped back with its delete button disabled and its margin at 0.
     */
    public void toggleEditMode() {
        if (editMode) {
            rootView.findViewById(R.id.bottom_add).setVisibility(
                    View.VISIBLE);
            deleteStockButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
        } else {
            rootView.findViewById(R.id.bottom_add).setVisibility(
                    View.GONE);
            deleteStockButton.setText(LabelUtils.getLabelFromApp(R.string.finish));
        }

        inventoryAdapter.setLocked(editMode);

        for (int j = 0; j < inventoryListView.getChildCount(); j++) {
            // getChildCount covers only the rows currently laid out, so rows off screen are not
            // reset here; child 0 is passed over when headerCount is 0.
            if (headerCount == 0 && j == 0)
                continue;

            LinearLayout viewHolder = inventoryListView.getChildAt(j)
                    .findViewById(R.id.item_holder);
            Button deleteButton = inventoryListView.getChildAt(j)
                    .findViewById(R.id.del_btn);

            deleteButton.setEnabled(false);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder
                    .getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            // The width is pinned to the current width, so changing the margin moves the row
            // instead of resizing it.
            lp.width = viewHolder.getWidth();
            viewHolder.setLayoutParams(lp);
        }

        editMode = !editMode;
    }

    /**
     * In read-only mode the edit toggle and bottom_add are hidden; otherwise the toggle gets
     * EditToggleClickListener and bottom_add opens ProductPickClickListener for this entry.
     */
    private void bindStockView(final JsonVisitEntryType entry) {
        deleteStockButton = rootView.findViewById(R.id.del_stock);
        inventoryListView = rootView.findViewById(R.id.list_view);
        inventoryAdapter = new InventoryAdapter(context,
                R.layout.inventory_list_item_layout, entry.inventoryItems);
        inventoryAdapter.setReadOnly(false);
        inventoryListView.setAdapter(inventoryAdapter);

        inventoryListView.setOnScrollListener(new ListScrollListener(this));

        if (!seeOnly) {
            deleteStockButton.setOnClickListener(new EditToggleClickListener(this));
        } else {
            deleteStockButton.setVisibility(View.GONE);
        }

        TextView textView = rootView.findViewById(R.id.visit_add_product);
        textView.setText(LabelUtils.getLabelFromApp(R.string.inventory));

        if (seeOnly)
            rootView.findViewById(R.id.bottom_add).setVisibility(View.GONE);
        else {
            rootView.findViewById(R.id.bottom_add).setOnClickListener(new ProductPickClickListener(this, entry));
        }

    }

    /**
     * Requests the next inventory page of 20 items. reload resets pageIndex so the request asks
     * for page 1; otherwise the counter advances, giving 2 after the first page. Read-only views
     * query the check history by visitId, and editable ones query the account's products by
     * terminal id. The response goes to InventoryLoadCallback along with the reload flag. A
     * context that is not a VisitMain finishes the activity instead.
     */
    void loadInventory(final boolean reload) {
        if (reload)
            pageIndex = 0;

        pageIndex++;

        if (context instanceof VisitMain) {
            Url url;
            if (seeOnly) {
                url = new Url("/mobile/fmcg-inventory/search-check-history-product.action");
                url.putLong("visitId", ((VisitMain) context).visitRecordId);
            } else {
                url = new Url("/mobile/fmcg-inventory/search-inventory-check-product.action");
                url.putLong("accountId",((VisitMain) context).terminal.id);
            }
            url.putInt("page",pageIndex);
            url.putInt("size",20);
            JsonResponseHandler<JsonInventoryList> jsonHandler = new JsonResponseHandler<>(JsonInventoryList.class);
                Request request = new Request(url, jsonHandler, UserPrefs.loadUser().getToken(),
                1);
                startAsync(-1, new IpcResultTask(request),
                        new InventoryLoadCallback(this, context, reload));
        } else {
            ((Activity) context).finish();
        }
    }

    JsonInventoryList inventoryList;
    Button deleteStockButton;
    public InventoryAdapter inventoryAdapter;
    ManualListView inventoryListView;
    Button deleteProductButton;
    int headerCount;
    int unusedIndex;
    int swipeMargin;
    /**
     * Slides one inventory row to match the adapter lock. When unlocked, the row's left margin
     * becomes -swipeMargin, exposing the enabled delete button. A 200 ms animation from
     * +swipeMargin to 0 then starts it from where it was drawn, so with swipeMargin 210 px the row
     * is laid out 210 px left and glides there. When locked, the margin returns to 0, the button
     * is disabled and the animation starts from -swipeMargin.
     */
    public void updateSwipeState(View item) {
        LinearLayout viewHolder = item.findViewById(R.id.item_holder);
        Button deleteButton = item.findViewById(R.id.del_btn);

        if (!inventoryAdapter.isLocked()) {
            deleteButton.setEnabled(true);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder
                    .getLayoutParams();
            lp.setMargins(-swipeMargin, 0, 0, 0);
            lp.width = viewHolder.getWidth();
            viewHolder.setLayoutParams(lp);

            TranslateAnimation ta = new TranslateAnimation(swipeMargin, 0, 0, 0);
            ta.setDuration(200);
            viewHolder.startAnimation(ta);

        } else {
            deleteButton.setEnabled(false);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder
                    .getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            lp.width = viewHolder.getWidth();
            viewHolder.setLayoutParams(lp);

            TranslateAnimation ta = new TranslateAnimation(-swipeMargin, 0, 0,
                    0);
            ta.setDuration(200);
            viewHolder.startAnimation(ta);
        }
    }
    /**
     * Last page requested; 0 means no page has been requested yet, which onCreateView uses to
     * decide on the first load.
     */
    int pageIndex = 0;
    LinearLayout fragmentHolder;
    LinearLayout holderLayout;
    View rootView;
    /**
     * True while inventory rows are in edit mode; toggleEditMode is the only method here that
     * flips it.
     */
    boolean editMode = false;
    boolean seeOnly = false;
    /**
     * Shared with DeleteToggleListener and AddProductClickListener, which change it together with
     * the delete button's styling and the item delete buttons.
     */
    boolean productDeleteMode = false;
    JsonVisitEntryType entry;
    VisitItemViewFactory entryRenderer;
    Context context;
}
