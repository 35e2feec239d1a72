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
import com.quanorel.ingage.app.activity.order.ProductListForReturn;
import com.quanorel.ingage.app.activity.order.ProductListForSelect;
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

/**
 * Product folders and products for ProductListForSelect, which picks the products of an order.
 */
public class ProductListForSelectAdapter extends ListStateAdapter<JsonElementTitle> {
	/**
	 * Stack of product levels being browsed. The top is the folder now shown and the entry below
	 * it is that folder's parent. An empty stack means the root level.
	 */
	Stack<JsonProduct> productStack = new Stack<JsonProduct>();//当前的产品层级
	/**
	 * Ids marked through setChecked. isChecked treats an id that is absent as unchecked.
	 */
	HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();
	/**
	 * The Multi select.
	 */
	boolean multiSelect = false;
	/**
	 * The Link mode.
	 */
	boolean linkMode = false;

	private final static int HEADER = 0;

	public boolean showHeaders = true;

	private final static int PRODUCT = 5;
	ArrayList<JsonProduct> selectedProducts;
	private final static int PRODUCT_FOLDER = 6;

	/**
	 * Instantiates a new product list for select adapter.
	 *
	 * @param context         the context
	 * @param layoutResource  the layout resource
	 * @param items           the items
	 * @param multiSelect     the multi select
	 * @param selectedProduct the selected product
	 */
	public ProductListForSelectAdapter(Context context, int layoutResource, ArrayList<JsonElementTitle> items,
							   boolean multiSelect, ArrayList<JsonProduct> selectedProduct) {
		super(context, layoutResource, items);
		// View type ids go up to PRODUCT_FOLDER (6), so the count must stay at least 7 or Android
		// rejects the type.
		setViewTypeCount(7);
		this.multiSelect = multiSelect;
		this.selectedProducts = selectedProduct;


	}

	/**
	 * Sets link mode.
	 *
	 * @param l the l
	 */
	public void setLinkMode(boolean l) {
		linkMode = l;
	}

	/**
	 * Sets checked.
	 *
	 * @param id the id
	 */
	public void setChecked(String id) {
		checkedMap.put(id, true);
	}

	/**
	 * Is checked boolean.
	 *
	 * @param id the id
	 * @return the boolean
	 */
	public boolean isChecked(String id) {
		Boolean checked = checkedMap.get(id);

		return checked != null ? checked.booleanValue() : false;
	}

	/**
	 * Push product.
	 *
	 * @param product the product
	 */
	public void pushProduct(JsonProduct product) {
		productStack.push(product);

	}

	/**
	 * Clear stack.
	 */
	public void clearStack() {
		productStack.clear();
	}

	public void updateState() {

	}


	/**
	 * Current product json product.
	 *
	 * @return the json product
	 */
	public JsonProduct currentProduct() {
		// Never returns null. With an empty stack it returns a new root placeholder (id 0, empty
		// name) on every call.
		JsonProduct root = new JsonProduct();
		root.id = 0;
		root.name = "";
		if (productStack != null && !productStack.isEmpty()) {
			return productStack.peek();
		} else
			return root;
	}

	/**
	 * Pops the current product level, if there is one.
	 */
	public void popProduct() {
		if (!productStack.isEmpty()) {
			productStack.pop();
		}
	}

	/**
	 * Parent product json product.
	 *
	 * @return the json product
	 */
	public JsonProduct parentProduct() {
		// Stack.toArray lists entries from bottom to top, so length - 2 is the level under the
		// top. For example, [A, B, C] gives B. With fewer than two levels the root placeholder is
		// returned.
		Object[] products = productStack.toArray();
		JsonProduct product = products.length > 1 ? (JsonProduct) products[products.length - 2] : null;
		if (product == null) {

			product = new JsonProduct();
			product.id = 0;
			product.name = "";
		}
		return product;
	}

	/**
	 * Top product json product.
	 *
	 * @return the json product
	 */
	public JsonProduct topProduct() {
		// Same result as currentProduct, read from the array. An empty stack gives the root
		// placeholder.
		Object[] products = productStack.toArray();
		JsonProduct product = products.length > 0 ? (JsonProduct) products[products.length - 1] : null;
		if (product == null) {
			product = new JsonProduct();
			product.id = 0;
			product.name = "";
		}
		return product;
	}

	/**
	 * Execute.
	 * 清空 选中的产品和 产品层级
	 */
	@Override
	public void execute() {

		// After the base reload, browsing restarts at the root with nothing checked.
		super.execute();
		productStack.clear();
		checkedMap.clear();
	}

	@Override
	public int getItemViewType(int position) {
		// Positions past the data, such as state rows, keep the base class type. A JsonProduct of
		// type 1 is a priced product, any other type is a folder, and every other element is a
		// header.
		if ((items.size() <= position || items.size() <= 0)) {
			return super.getItemViewType(position);
		}
		if (items.get(position) instanceof JsonProduct) {
			JsonProduct product = (JsonProduct) items.get(position);
			return product.type == 1 ? PRODUCT : PRODUCT_FOLDER;
		}
		return HEADER;
	}

	/**
	 * Binds the data to the views of the item
	 *
	 * @param itemPosition the position of the list item
	 * @param item         the data relating to the item's views
	 * @param view         the group of views
	 */
	@Override
	protected void bindItemView(int itemPosition, JsonElementTitle item, View view, boolean isCache) {
		if (getItemViewType(itemPosition) == HEADER) {// 标题
			HeaderHolder holder = (HeaderHolder) view.getTag();
			holder.nameView.setText(item.name);
		} else if (getItemViewType(itemPosition) == PRODUCT) {// 有价格的产品
			JsonProduct product = (JsonProduct) item;
			ProductHolder holder = (ProductHolder) view.getTag();
			holder.product = product;
			holder.nameView.setText(product.name);
			String price = null;
			// The text is the formatted price plus the currency unit, with "/unit" appended only
			// when a unit is set. The view is hidden whenever the price is empty.
			if (!TextUtils.isEmpty(product.unit)) {
				price = ItemValueFormatter.formatGroupedDefault(product.price) + product.currencyUnit + "/"
						+ product.unit;
			} else {
				price = ItemValueFormatter.formatGroupedDefault(product.price) + product.currencyUnit;
			}
			holder.priceView.setText(price);
			holder.priceView.setVisibility(TextUtils.isEmpty(product.price) ? View.GONE : View.VISIBLE);

			// Rows are recycled, so the default icon is set first. Clearing the tag when there is
			// no icon drops the request of the row's previous product.
			holder.iconView.setImageResource(R.drawable.product_default);
			if (!TextUtils.isEmpty(product.icon)) {
				ImageRequest iconRequest = new ImageRequest(0, product.icon,
						UserPrefs.loadUser().getToken());
				this.bindItemClick(holder.iconView, iconRequest);
			} else {
				holder.iconView.setTag(null);
			}
			// The divider is hidden when a following row exists and is disabled.
			if (getItems().size() > itemPosition + 1 && !isEnabled(itemPosition + 1)) {
				holder.bottomLine.setVisibility(View.GONE);
			} else {
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
			// The title bar opens each run of products: it shows at position 0 or where the
			// previous row is not a product, and only while showHeaders is set.
			if (showHeaders && (itemPosition > 0 && getItemViewType(itemPosition - 1) != PRODUCT || itemPosition == 0)) {
				holder.titleBar.setVisibility(View.VISIBLE);
			} else {
				holder.titleBar.setVisibility(View.GONE);

			}
			// The last row's divider spans the full width. Other dividers are indented by dp_75.
			LinearLayout.LayoutParams LP = (LinearLayout.LayoutParams) holder.bottomLine.getLayoutParams();
			if (itemPosition == items.size() - 1) {
				LP.setMargins(0, 0, 0, 1);
			} else {
				LP.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dp_75), 0, 0, 1);
			}
			holder.bottomLine.setLayoutParams(LP);
			holder.checkView.setVisibility(View.VISIBLE);


		} else if (getItemViewType(itemPosition) == PRODUCT_FOLDER) {//目录
			JsonProduct product = (JsonProduct) item;
			FolderHolder holder = (FolderHolder) view.getTag();
			holder.product = product;
			holder.nameView.setText(product.name);
			holder.countView.setText(String.valueOf(product.childrenCount));

			// Folders show the title bar only on the very first row.
			if (showHeaders && itemPosition == 0) {
				holder.titleBar.setVisibility(View.VISIBLE);

			} else {
				holder.titleBar.setVisibility(View.GONE);

			}

			// A folder followed by a product row drops its divider.
			if (getItems().size() > itemPosition + 1 && getItemViewType(itemPosition + 1) == PRODUCT) {
				holder.bottomLine.setVisibility(View.GONE);
			} else {
				holder.bottomLine.setVisibility(View.VISIBLE);
			}

			LinearLayout.LayoutParams LP = (LinearLayout.LayoutParams) holder.bottomLine.getLayoutParams();
			if (itemPosition < items.size() - 1) {
				LP.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dp_15), 0, 0, 1);
			} else {
				LP.setMargins(0, 0, 0, 1);
			}
			holder.bottomLine.setLayoutParams(LP);
		}
	}

	/**
	 * Inflates the layout of the item and binds that layout to a holder
	 *
	 * @param itemPostion the position of the list item
	 * @param item        the data relating to the item's views
	 * @param view        the group of views
	 * @return the view
	 */
	@Override
	protected View createItemView(int itemPostion, JsonElementTitle item, ViewGroup view, boolean isCache) {//根据不同的类目，设置不同的布局文件

		// The holder stored as the tag must match the view type, because bindItemView casts the
		// tag by type.
		View ret = null;
		if (getItemViewType(itemPostion) == HEADER) {
			ret = View.inflate(context, R.layout.item_header, null);
			ret.setTag(new HeaderHolder(ret));
		} else if (getItemViewType(itemPostion) == PRODUCT) {
			ret = View.inflate(context, R.layout.list_product_inner_for_select, null);
			ret.setTag(new ProductHolder(ret));
		} else if (getItemViewType(itemPostion) == PRODUCT_FOLDER) {
			ret = View.inflate(context, R.layout.list_product_folder_inner, null);
			ret.setTag(new FolderHolder(ret));
		}

		return ret;
	}

	/**
	 * HeaderHolder for product header item
	 */
	public class HeaderHolder {
		/**
		 * The Name view.
		 */
		public TextView nameView;

		/**
		 * Instantiates a new Header holder.
		 *
		 * @param view the view
		 */
		public HeaderHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.name);
		}
	}

	/**
	 * FoldHolder for product Folder
	 */
	public class FolderHolder implements View.OnClickListener {
		/**
		 * The Name view.
		 */
		public TextView nameView;
		/**
		 * The Count view.
		 */
		public TextView countView;

		/**
		 * The Bottom line.
		 */
		public ImageView bottomLine;
		/**
		 * The Product.
		 */
		public JsonProduct product;
		/**
		 * The Title bar.
		 */
		public View titleBar;

		/**
		 * Instantiates a new Folder holder.
		 *
		 * @param v the v
		 */
		public FolderHolder(View v) {
			nameView = (TextView) v.findViewById(R.id.name);
			bottomLine = (ImageView) v.findViewById(R.id.bottom_line);
			countView = (TextView) v.findViewById(R.id.count);
			titleBar = v.findViewById(R.id.product_title);
			TextView title = (TextView) titleBar.findViewById(R.id.title_text);
			// Every folder row carries the product directory label in its title bar.
			title.setText(LabelUtils.getTemplateString(context, R.string.product_directory));
			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// Opens the folder: its product becomes the top level and the list reloads. The host
			// must be a ProductListForSelect for the cast to work.
			pushProduct(product);
			((ProductListForSelect) context).loadProducts(true, -1);
		}
	}

	/**
	 * product item holder
	 */
	public class ProductHolder implements View.OnClickListener {
		/**
		 * The adapter this holder belongs to.
		 */
		final ProductListForSelectAdapter adapter = ProductListForSelectAdapter.this;
		/**
		 * The Product.
		 */
		public JsonProduct product;
		/**
		 * The Content view.
		 */
		public View contentView;
		/**
		 * The Name view.
		 */
		public TextView nameView;
		/**
		 * The Price view.
		 */
		public TextView priceView;
		/**
		 * The Icon view.
		 */
		public ImageView iconView;
		/**
		 * The Check view.
		 */
		public ImageView checkView;
		/**
		 * The Bottom line.
		 */
		public ImageView bottomLine;
		/**
		 * The Title bar.
		 */
		public View titleBar;

		/**
		 * Instantiates a new Product holder.
		 *
		 * @param v the v
		 */
		public ProductHolder(View v) {
			iconView = (ImageView) v.findViewById(R.id.icon);
			nameView = (TextView) v.findViewById(R.id.product_name);
			priceView = (TextView) v.findViewById(R.id.product_price);
			bottomLine = (ImageView) v.findViewById(R.id.bottom_line);
			titleBar = v.findViewById(R.id.product_title);
			TextView title = (TextView) titleBar.findViewById(R.id.title_text);
			title.setText(LabelUtils.getTemplateString(context, R.string.menu_product));
			contentView = v.findViewById(R.id.product_content);
			checkView = (ImageView) v.findViewById(R.id.is_checked);

			contentView.setOnClickListener(this);
			checkView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// The check icon opens the host's detail panel, and its callback appends to
			// selectedProducts. Hosts other than the two checked here get no action. Any other
			// click loads the product detail by id and opens the detail screen.
			if (v.getId() == R.id.is_checked) {
				if (context instanceof ProductListForSelect) {
					((ProductListForSelect) context).bottomDetail.showProduct(context, product, true, false, true, true,null);
					((ProductListForSelect) context).bottomDetail.setVisibility(ViewGroup.VISIBLE);
					((ProductListForSelect) context).bottomDetail.setProductsListener(new ProductSelectCallback(this));
				} else if (context instanceof ProductListForReturn) {
					((ProductListForReturn) context).productDetailPanel.showProduct(context, product, true, false,
							true, false,null);
					((ProductListForReturn) context).productDetailPanel.setVisibility(ViewGroup.VISIBLE);
					((ProductListForReturn) context).productDetailPanel.setProductsListener(new ProductReturnCallback(this));
				}
			} else {
				ResponseHandler imageRespHandler = new ResponseHandler(JsonProductDetail.class);
				Url imageUrl = new Url("/mobile/product/detail.action");
				imageUrl.putLong("productId", product.id);
				Request iRequest = new Request(imageUrl, imageRespHandler, UserPrefs.loadUser().getToken(),
						1);
				((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(iRequest),
						new ProductSelectDetailCallback(this, context));
			}
		}

	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.menu_product);
	}

	/**
	 * 产品层级变化以后 下面的全选框状态
	 */
	@Override
	public void notifyDataSetChanged() {
		// The confirm button is enabled only inside ProductList when getTitleCount() is above 0.
		// In every other host it is disabled.
		super.notifyDataSetChanged();
		if (context != null) {
			updateState();

			TextView confirmView = (TextView) ((Activity) context).findViewById(R.id.confirm);
			int count = context instanceof ProductList ? getTitleCount() : 0;
			if (confirmView != null) {
				if (count > 0) {
					confirmView.setEnabled(true);
				} else {
					confirmView.setEnabled(false);
				}
			}

			// A MultiSelectedList host shows the current number of titles in its title.
			if (context instanceof MultiSelectedList) {
					((MultiSelectedList) context).setTitle(titles.size());
			}
		}
	}
}
