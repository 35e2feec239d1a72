/*
 * Backs the product list, which mixes header rows, product rows with a count and total price, and
 * folder rows. getItemViewType picks the row kind, createItemView inflates its layout and stores a
 * holder in the view tag, and bindItemView fills that holder from the item. Each ProductHolder
 * handles swipe-to-delete by shifting its content view left by dp_60 and keeping the open state in
 * the product's deleting flag. It also starts detail loading, count editing and removal, whose
 * results come back through the small listener and callback classes in this package.
 */
package com.quanorel.ingage.app.activity.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.NumberEdit;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

public class ProductListAdapter extends ListStateAdapter<JsonElementTitle> {
	/**
	 * Read by ProductDetailCallback: when false, the detail screen gets 0 instead of the row's
	 * link id.
	 */
	boolean scrollable = false;
	/**
	 * Measured once; product rows set their content width to it, so a negative left margin pushes
	 * part of the content off screen.
	 */
	int screenWidth = 0;
	boolean editing = false;

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public ProductListAdapter(Context context, int resourceId,
			ArrayList<JsonElementTitle> titleList, ProductListView listView) {
		super(context, resourceId, titleList);
		// Items map to types 0, 5 and 6, and positions past the list defer to the base class, so
		// the count covers all of these.
		this.setViewTypeCount(7);
		productListView = listView;
		screenWidth = ((Activity) this.context).getWindowManager()
				.getDefaultDisplay().getWidth();
	}

	/** View类型0: 游标栏 View类型5: 产品 View类型6: 产品类别 */
	@Override
	public int getItemViewType(int position) {
		if (items.size() > position && items.size() > 0) {
			JsonElementTitle item = items.get(position);
			if (item instanceof JsonProduct) {
				// A JsonProduct with type 1 is a product row (5), any other JsonProduct is a
				// folder (6), and non-product items are headers (0).
				if (((JsonProduct) item).type == 1) {
					return 5;
				}
				return 6;
			}
			return 0;

		}
		return super.getItemViewType(position);
	}

	@Override
	protected View createItemView(int position, JsonElementTitle t, ViewGroup parent,
			boolean recycled) {
		View view = null;
		// Each type inflates its own layout and stores a matching holder in the tag, which
		// bindItemView casts back; an unknown type returns null.
		if (getItemViewType(position) == 0) {
			view = View.inflate(context, R.layout.item_header, null);
			HeaderHolder headerHolder = new HeaderHolder(view);
			view.setTag(headerHolder);
		} else if (getItemViewType(position) == 5) {
			view = View.inflate(context, R.layout.list_product_inner_with_count,
					null);
			ProductHolder productHolder = new ProductHolder(view);
			view.setTag(productHolder);
		}
		else if (getItemViewType(position) == 6) {
			view = View.inflate(context, R.layout.list_product_folder_inner,
					null);
			FolderHolder productHolder = new FolderHolder(view);
			view.setTag(productHolder);
		}
		return view;
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle t, View view,
			boolean recycled) {
		if (getItemViewType(position) == 0) {
			HeaderHolder header = (HeaderHolder) view.getTag();
			header.title.setText(t.name);
		}
		else if (getItemViewType(position) == 5) {
			JsonProduct product = (JsonProduct) t;
			ProductHolder productHolder = (ProductHolder) view.getTag();
			productHolder.product = product;

			productHolder.productName.setText(product.name);
			// Label text is the price label, a colon, the formatted price and currency, plus
			// "/unit" when a unit is set; an empty price then hides the label below.
			String priceText = LabelUtils.getTemplateString(context, R.string.price)
					+ LabelUtils.getTemplateString(context, R.string.maohao);
				if (!TextUtils.isEmpty(product.unit)) {
					priceText += ItemValueFormatter
							.formatGroupedDefault(product.price)
							+ product.currencyUnit
							+ "/"
							+ product.unit;
				} else {

					priceText += ItemValueFormatter
							.formatGroupedDefault(product.price)
							+ product.currencyUnit;
				}
			productHolder.priceText.setText(priceText);
			if (TextUtils.isEmpty(product.price))
				productHolder.priceText.setVisibility(View.GONE);
			else 
				productHolder.priceText.setVisibility(View.VISIBLE);
			productHolder.showCountText.setText("" + product.productCount);
			productHolder.editCountText.setText("" + product.productCount);
			if (editing) {
				productHolder.showCountText.setVisibility(View.GONE);
				productHolder.editCountText.setVisibility(View.VISIBLE);
			} else {
				productHolder.showCountText.setVisibility(View.VISIBLE);
				productHolder.editCountText.setVisibility(View.GONE);
			}

			// The default icon is set first because the view may be recycled from another product.
			productHolder.icon.setImageResource(R.drawable.product_default);
			if (!TextUtils.isEmpty(product.icon)) {
				ImageRequest req = new ImageRequest(0, product.icon,
						UserPrefs.loadUser().getToken());
				bindImageTag(productHolder.icon, req);
			} else {
				productHolder.icon.setTag(null);
			}
			
			// The divider is hidden when the next row is disabled and shown when it is enabled or
			// this is the last row.
			if (getItems().size() > position + 1) {
				if (!this.isEnabled(position + 1)) {
					productHolder.bottomLine.setVisibility(View.GONE);
				} else {
					productHolder.bottomLine.setVisibility(View.VISIBLE);
				}
			} else {
				productHolder.bottomLine.setVisibility(View.VISIBLE);
			}
			
			// The total starts as 0 plus currency; if the price is not a number, Double.valueOf
			// throws and that placeholder remains. Example: price "2.5" and count 4 give "10.0" to
			// the formatter.
			productHolder.totalPriceText.setText("0" + product.currencyUnit);
			
			try{
				productHolder.totalPriceText.setText(ItemValueFormatter.formatGroupedDefault(Double.valueOf(product.price) * product.productCount + "") + product.currencyUnit);
			}catch(Exception e){
				
			}
			
			
			LinearLayout.LayoutParams bottomLinelp = (LinearLayout.LayoutParams) productHolder.bottomLine.getLayoutParams();
			// The last row's divider spans the full width; other rows indent it by dp_75.
			if(position == items.size() - 1){
				bottomLinelp.setMargins(0, 0, 0, 1);
			}else{
				bottomLinelp.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dp_75), 0, 0, 1);
			}
			productHolder.bottomLine.setLayoutParams(bottomLinelp);
			
			// Recycled views keep old margins, so width and margin are reset from the deleting
			// flag on every bind: open rows shift left by dp_60, closed rows sit at 0.
			if(product.deleting){
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) productHolder.contentView
						.getLayoutParams();
				lp.width =  screenWidth;
				lp.setMargins(-context.getResources().getDimensionPixelSize(R.dimen.dp_60), 0, 0, 0);
				productHolder.contentView.setLayoutParams(lp);
			}else{
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) productHolder.contentView
						.getLayoutParams();
				lp.width =  screenWidth;
				lp.setMargins(0, 0, 0, 0);
				productHolder.contentView.setLayoutParams(lp);
			}
		}		
		else if (getItemViewType(position) == 6) {
			JsonProduct product = (JsonProduct) t;
			FolderHolder productHolder = (FolderHolder) view.getTag();
			productHolder.product = product;

			productHolder.name.setText(product.name);
			productHolder.count.setText(String.valueOf(product.childrenCount));

			productHolder.titleView.setVisibility(View.GONE);

			// No divider when a product row follows the folder; the last row's divider spans the
			// full width, others indent by dp_15.
			if (getItems().size() > position + 1 && getItemViewType(position + 1) == 5 ) {
				productHolder.bottomLine.setVisibility(View.GONE);
			} else {
				productHolder.bottomLine.setVisibility(View.VISIBLE);
			}
			LinearLayout.LayoutParams bottomLinelp = (LinearLayout.LayoutParams) productHolder.bottomLine.getLayoutParams();
			if(position >= items.size() - 1){
				bottomLinelp.setMargins(0, 0, 0, 1);
			}else{
				bottomLinelp.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dp_15), 0, 0, 1);
			}
			productHolder.bottomLine.setLayoutParams(bottomLinelp);
		}

	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.menu_product);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (context == null)
			return;

	}

	/**
	 * Rows use it to block list touches during a horizontal swipe and to walk the visible rows
	 * when collapsing open ones.
	 */
	ProductListView productListView;

	public class FolderHolder {
		public TextView name;
		public ImageView bottomLine;
		public TextView count;
		public JsonProduct product;
		public View titleView;

		public FolderHolder(View view) {
			name = (TextView) view.findViewById(R.id.name);
			bottomLine = (ImageView) view.findViewById(R.id.bottom_line);
			count = (TextView) view.findViewById(R.id.count);
			titleView = view.findViewById(R.id.product_title);
			// The folder title text is set once, when the holder is created, not on each bind.
			TextView title = (TextView) titleView.findViewById(R.id.title_text);
			title.setText(LabelUtils.getTemplateString(context, R.string.product_directory));
		}
	}

	/**
	 * Holder for product rows: listens to touches on the content view for swipe and tap, and to
	 * clicks on the delete button and count field. product is reassigned on each bind, so
	 * callbacks act on the product currently shown.
	 */
	public class ProductHolder implements View.OnClickListener, View.OnTouchListener {
		public ImageView icon;
		public TextView productName;
		public TextView showCountText;
		public TextView totalPriceText;
		public TextView editCountText;
		public TextView priceText;
		public JsonProduct product;
		public ImageView bottomLine;
		public View contentView;
		public View deleteView;
		public int position;

		/**
		 * Down coordinates of the current gesture; -1 until the first ACTION_DOWN, and the move
		 * check requires both to be above 0.
		 */
		int downX = -1;
		int downY = -1;

		// owning adapter, reached from the row's callbacks
		final ProductListAdapter adapter = ProductListAdapter.this;

		/**
		 * Listeners are attached once per inflated view; binds only swap product, so they stay
		 * valid across recycling.
		 */
		public ProductHolder(View view) {
			icon = (ImageView) view.findViewById(R.id.icon);
			productName = (TextView) view.findViewById(R.id.product_name);
			priceText = (TextView) view.findViewById(R.id.product_price);
			showCountText = (TextView) view.findViewById(R.id.show_count);
			editCountText = (TextView) view.findViewById(R.id.edit_count);
			bottomLine = (ImageView) view.findViewById(R.id.bottom_line);
			contentView = view.findViewById(R.id.product_content);
			totalPriceText = (TextView) view.findViewById(R.id.total_price);
			deleteView = view.findViewById(R.id.delete);

			contentView.setOnTouchListener(this);
			deleteView.setOnClickListener(this);
			editCountText.setOnClickListener(this);
		}

		/**
		 * Requests the detail of the product by id with the user's token and hands the response to
		 * ProductDetailCallback; the context must be an AsyncBaseActivity.
		 */
		public void loadDetail() {

			ResponseHandler<?> handler = new ResponseHandler<JsonProductDetail>(
					JsonProductDetail.class);
			Url url = new Url("/mobile/product/detail.action");
			url.putLong("productId", product.id);
			Request request = new Request(url, handler, UserPrefs.loadUser()
					.getToken(), 1);
			IpcResultTask task = new IpcResultTask(request);
			((AsyncBaseActivity) context).startAsync(-1, task,
					new ProductDetailCallback(this, context));
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			NBSEventTrace.onTouchEvent(v, event);
			// only react while the list is idle
			if (getScrollState() == 0) {
				// Consuming ACTION_DOWN is needed to receive the rest of the gesture.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downX = (int) event.getX();
					downY = (int) event.getY();
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

					// A move counts as horizontal when its x distance exceeds 1.5 times its y
					// distance in integer math; e.g. dx 30 and dy 18 give 30 > 27, so list touch
					// is disabled and the row keeps the gesture.
					int x = (int) event.getX();
					int y = (int) event.getY();
					v.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
					if (downX > 0 && downY > 0
							&& Math.abs(x - downX) > Math.abs(y - downY) * 3 / 2
							&& productListView != null) {
						productListView.touchEnabled = false;
						return true;
					} else {
						productListView.touchEnabled = true;
					}
					return false;
				} else {
					// Release or cancel clears the pressed colour and re-enables list touch, then
					// chooses between swipe right, swipe left and tap.
					if (event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_CANCEL) {
						v.setBackgroundColor(Color.WHITE);
						if (productListView != null) {
							productListView.touchEnabled = true;
						}
						int x = (int) event.getX();
						int y = (int) event.getY();
						// A rightward drag beyond dp_20 closes an open row: margin back to 0, flag
						// cleared, and an animation from -dp_60 to 0 so the jump looks like a
						// slide.
						if (x - downX > context.getResources()
								.getDimensionPixelSize(R.dimen.dp_20)) {
							if (product.deleting) {

								LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
										.getLayoutParams();
								lp.setMargins(0, 0, 0, 0);
								contentView.setLayoutParams(lp);
								product.deleting = false;

								TranslateAnimation animation = new TranslateAnimation(
										-context.getResources()
												.getDimensionPixelSize(R.dimen.dp_60),
										0, 0, 0);
								animation.setDuration(200);
								contentView.startAnimation(animation);
								deleteView.startAnimation(animation);

							}
						} else if (downX - x > context.getResources()
								.getDimensionPixelSize(R.dimen.dp_20)) {

							LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
									.getLayoutParams();
							lp.setMargins(
									-context.getResources().getDimensionPixelSize(
											R.dimen.dp_60), 0, 0, 0);
							contentView.setLayoutParams(lp);

							if (product.deleting)
								return false;

							TranslateAnimation animation = new TranslateAnimation(
									context.getResources().getDimensionPixelSize(
											R.dimen.dp_60), 0, 0, 0);
							animation.setAnimationListener(new SwipeAnimationListener(this));
							animation.setDuration(200);
							contentView.startAnimation(animation);
							deleteView.startAnimation(animation);

							product.deleting = true;
						} else {
							// A cancelled gesture with little horizontal movement is consumed
							// without acting as a tap.
							if(event.getAction() == MotionEvent.ACTION_CANCEL){
								return true;
							}
							//点击
							if (y > 0 && y < v.getHeight()) {

								// A tap inside the row's height with under dp_20 horizontal
								// movement first collapses every open visible row, this one
								// included, then loads the detail.
								if (Math.abs(x - downX) < context.getResources()
										.getDimensionPixelSize(R.dimen.dp_20)) {
									
									//收回所有滑出去的view
									for(int i = 0; i < productListView.getChildCount(); i++){
										View viewCh = productListView.getChildAt(i);
										if(viewCh.getTag() != null && viewCh.getTag() instanceof ProductHolder){
											ProductHolder holder = (ProductHolder) viewCh.getTag();
											View viewEnd = holder.contentView;
											JsonProduct jsonEnd = holder.product;
												if (jsonEnd.deleting) {
													LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewEnd
															.getLayoutParams();
													lp.setMargins(0, 0, 0, 0);
													viewEnd.setLayoutParams(lp);
													jsonEnd.deleting = false;
					
													TranslateAnimation anim = new TranslateAnimation(
															-context.getResources()
																	.getDimensionPixelSize(R.dimen.dp_60),
															0, 0, 0);
													anim.setDuration(200);
													viewEnd.startAnimation(anim);
													holder.deleteView.startAnimation(anim);
												}
										}
									}

									loadDetail();
								}
							}

						}
					}
					// While the list is idle, every action other than down and move is consumed.
					return true;
				}
			}
			return false;
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			switch (v.getId()) {
			// Removal asks for confirmation; the literal "name" in the message template is
			// replaced with the list name.
			case R.id.delete:
				UiHelper.showTwoButtonCallbackDialog(context,
						LabelUtils.getTemplateString(context, R.string.dialog_hint),
						LabelUtils.getTemplateString(context, R.string.whether_remove).replace("name", getListName()),
						LabelUtils.getTemplateString(context, R.string.confirm),
						LabelUtils.getTemplateString(context, R.string.cancel),
						new NoopClickListener(this),new DeleteClickListener(this)
						);
				break;
			// Reuses the activity's shared NumberEdit widget, preloaded with the current count,
			// cursor at the end and a CountChangeListener bound to this row; without that widget
			// nothing happens.
			case R.id.edit_count:
				NumberEdit numberEdit = (NumberEdit) ((Activity) context)
						.findViewById(R.id.number_edit);
				if (numberEdit != null) {
					numberEdit.initViews();
					EditText numText = (EditText) numberEdit
							.findViewById(R.id.number_text);
					numText.setText("" + product.productCount);
					numText.setSelection(numText.getText().length());
					numberEdit
							.setValueListener(new CountChangeListener(this));
					numberEdit.setVisibility(View.VISIBLE);
					numText.requestFocus();
				}
				break;
			}
		}

		/**
		 * Sends a removal of one opportunity-product link with an empty MultipartEntity attached;
		 * RemoveProductCallback reloads the list on success.
		 */
		public void removeProduct(long opportunityProductId) {
			Url url = new Url("/mobile/opportunity/remove-product.action");
			url.putLong("opportunityProductIds", opportunityProductId);
			ResponseHandler<JsonActionResult> actionHandler = new ResponseHandler<JsonActionResult>(
					JsonActionResult.class);
			Request request = new Request(url, actionHandler, UserPrefs
					.loadUser().getToken(), 0);
			request.multipartEntity = new MultipartEntity();
			((AsyncBaseActivity) context).startAsync(
					R.string.dealing, new IpcResultTask(request),
					new RemoveProductCallback(this, context));
		}

	}

	public class HeaderHolder {
		public TextView title;

		public HeaderHolder(View view) {
			title = (TextView) view.findViewById(R.id.name);
		}

	}

}
