/*
 * Bottom panel that shows one product's name and price and lets the user view or edit its amount,
 * unit price, rebate and total before adding, changing or removing it. Either show method binds
 * the product into the child views, chooses editable inputs or read-only text, wires click
 * handlers and text watchers, and installs a back handler on the hosting activity, which must be a
 * BaseActivity or the cast fails. updateInputs later refreshes the same four inputs. The four
 * EditText fields and their watchers are shared by all of these methods, and setVisibility slides
 * the content panel in or out, detaching the watchers when hiding.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BottomProductDetail extends RelativeLayout {

	/**
	 * Assigned only by the two show methods, so updateInputs expects one of them to have run first
	 * or these fields are still null.
	 */
	EditText priceEdit, amountEdit, rebateEdit, totalEdit;
	/**
	 * The watcher currently attached to each field, kept so that every rebind can detach the
	 * previous one before writing new values; without that, old and new watchers would both react
	 * to later edits.
	 */
	TextWatcher priceWatcher, rebateWatcher, totalWatcher, amountWatcher;
	ProductListener productListener;
	ProductsListener productsListener;
	/**
	 * Mirrors the last value given to setVisibility: true after VISIBLE, false after any other
	 * value.
	 */
	boolean visible = false;
	boolean editable = true;
	public ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();

	public BottomProductDetail(Context context) {
		super(context);
	}

	public BottomProductDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BottomProductDetail(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 显示单品详情
	 */
	public void showForOrderItems(final Context context,
			final List<JsonItem> list, final JsonProduct product,
			final boolean editable, final boolean canRemove,
			boolean usedefaultValue, final boolean isFromOrderItem,
			JsonElement element) {
		// A null product leaves the panel as it was, including the back handler and any earlier
		// bindings.
		if (product != null) {
			((BaseActivity) getContext())
					.setBackHandler(new BottomProductDetailBackListener(BottomProductDetail.this));
			// contentView is the view the slide animations move, so it has to be set here before
			// setVisibility runs. Giving the content its own click listener makes it clickable, so
			// taps on the sheet are consumed there and do not reach the listener set on this outer
			// layout below.
			contentView = findViewById(R.id.content);
			((LinearLayout) findViewById(R.id.content))
					.setOnClickListener(new NoOpClickListener(BottomProductDetail.this));
			((TextView) findViewById(R.id.product_name)).setText(product.name);
			// Unit price label: with a formatted price P, currency text C and unit "box" the label
			// reads "PC/box"; with an empty or null unit it is just "PC".
			String price;
			if (!TextUtils.isEmpty(product.unit)) {
				price = ItemValueFormatter.formatPrice((Object) product.price) + JsonMenuPermission.currencyUnit() + "/"
						+ product.unit;
			} else {
				price = ItemValueFormatter.formatPrice((Object) product.price) + JsonMenuPermission.currencyUnit();
			}
			((TextView) findViewById(R.id.product_price)).setText(price);
			findViewById(R.id.close).setOnClickListener(
					new HideDetailClickListener(BottomProductDetail.this));
			// Taps outside the content panel land on this layout itself and go to this listener.
			setOnClickListener(new ConditionalHideClickListener(BottomProductDetail.this));
			LinearLayout amountLayout = (LinearLayout) findViewById(R.id.amount_layout);
			LinearLayout priceLayout = (LinearLayout) findViewById(R.id.price_layout);
			LinearLayout rebateLayout = (LinearLayout) findViewById(R.id.rebate_layout);
			LinearLayout totalLayout = (LinearLayout) findViewById(R.id.total_layout);
			TextView amountTV = (TextView) findViewById(R.id.amount_text);
			TextView priceTV = (TextView) findViewById(R.id.price_text);
			TextView rebateTV = (TextView) findViewById(R.id.rebate_text);
			TextView totalTV = (TextView) findViewById(R.id.total_text);
			amountEdit = (EditText) findViewById(R.id.amount_edit);
			// Numeric keyboard that also accepts a decimal point, so values such as 2.5 can be
			// entered.
			amountEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
			// Puts the cursor after any existing text.
			amountEdit.setSelection(amountEdit.getText().length());
			priceEdit = (EditText) findViewById(R.id.price_edit);
			priceEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

			rebateEdit = (EditText) findViewById(R.id.rebate_edit);
			rebateEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

			totalEdit = (EditText) findViewById(R.id.total_edit);
			totalEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

			EditText commentEdit = (EditText) findViewById(R.id.comment_info);
			TextView price_key = (TextView) findViewById(R.id.price_key);
			TextView total_key = (TextView) findViewById(R.id.total_key);
			// Editable mode shows the four EditTexts and hides the matching read-only TextViews,
			// and read-only mode does the reverse, so exactly one view of each pair is visible.
			if (editable) {
				amountTV.setVisibility(View.GONE);
				priceTV.setVisibility(View.GONE);
				rebateTV.setVisibility(View.GONE);
				totalTV.setVisibility(View.GONE);
				amountEdit.setVisibility(View.VISIBLE);
				priceEdit.setVisibility(View.VISIBLE);
				rebateEdit.setVisibility(View.VISIBLE);
				totalEdit.setVisibility(View.VISIBLE);

			} else {
				amountTV.setVisibility(View.VISIBLE);
				priceTV.setVisibility(View.VISIBLE);
				rebateTV.setVisibility(View.VISIBLE);
				totalTV.setVisibility(View.VISIBLE);
				amountEdit.setVisibility(View.GONE);
				priceEdit.setVisibility(View.GONE);
				rebateEdit.setVisibility(View.GONE);
				totalEdit.setVisibility(View.GONE);
			}
			// Every literal "unit" in the label string is replaced by the currency text; a label
			// "Price (unit)" with currency C becomes "Price (C)".
			price_key.setText(LabelUtils.getLabelFromApp(
					R.string.price_key).replace("unit", JsonMenuPermission.currencyUnit()));
			total_key.setText(LabelUtils.getLabelFromApp(
					R.string.total_key).replace("unit", JsonMenuPermission.currencyUnit()));

			// 特定租户的商机定制字段
			if ("149805".equals(UserPrefs.loadUser().getTid())
					&& element != null
					&& (element instanceof JsonOpportunity ? true : false)) {
				// Reached only when the logged-in user's tid equals the fixed string above and
				// element is a JsonOpportunity. The total label then switches to total_key_1, and
				// the extra rows are shown with the product's packNo and desc.
				total_key.setText(LabelUtils.getLabelFromApp(
						R.string.total_key_1).replace("unit", JsonMenuPermission.currencyUnit()));
				findViewById(R.id.kerui_line_1).setVisibility(View.VISIBLE);
				findViewById(R.id.kerui_line_2).setVisibility(View.VISIBLE);
				findViewById(R.id.kerui_1).setVisibility(View.VISIBLE);
				findViewById(R.id.kerui_2).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.kerui_1_edit))
						.setText(product.packNo);
				((TextView) findViewById(R.id.kerui_2)).setText(product.desc);
			}

			if (editable) {
				// Detach the previous watchers before any setText below, because setText fires
				// attached TextWatchers and each value written would otherwise trigger
				// recalculation of the other fields mid-way through filling them.
				amountEdit.removeTextChangedListener(amountWatcher);
				priceEdit.removeTextChangedListener(priceWatcher);
				rebateEdit.removeTextChangedListener(rebateWatcher);
				totalEdit.removeTextChangedListener(totalWatcher);
				// Defaults are mutually consistent: amount 1 at the list price with rebate 100
				// gives a total equal to that price, so for a price of 25 the four fields read 1,
				// 25, 100 and 25.
				if (usedefaultValue) {
					amountEdit.setText("1");
					amountEdit.setSelection(amountEdit.getText().length());
					priceEdit.setText(ItemValueFormatter.formatPrice((Object) product.price));
					rebateEdit.setText("100");
					totalEdit.setText(ItemValueFormatter.formatPrice((Object) product.price));
				} else {
					// Otherwise restore the values already saved on the product for this order,
					// written with formatPlain instead of the formatPrice used for defaults.
					amountEdit.setText(ItemValueFormatter.formatPlain((Object) product
							.getCountForOrder()));
					amountEdit.setSelection(amountEdit.getText().length());
					priceEdit.setText(ItemValueFormatter.formatPlain((Object) product
							.getPriceForOrder()));
					rebateEdit.setText(ItemValueFormatter.formatPlain((Object) product
							.getDisCountForOrder()));
					totalEdit.setText(ItemValueFormatter.formatPlain((Object) product
							.getTotalForOrder()));
				}
				// The saved comment is restored in both cases.
				commentEdit.setText(product.getCommentForOrder());
				amountLayout.setOnClickListener(new AmountFocusClickListener(BottomProductDetail.this, amountLayout));

				// New watchers are attached only after all four texts hold their values, so the
				// setText calls above start no recalculation. The amount watcher gets only this
				// panel, and the other three also get the product.
				amountWatcher = new ZeroTotalTextWatcher(BottomProductDetail.this);
				amountEdit.addTextChangedListener(amountWatcher);
				priceLayout.setOnClickListener(new UnitPriceFocusClickListener(BottomProductDetail.this, priceLayout));
				priceWatcher = new ProductPriceWatcher(BottomProductDetail.this, product);
				priceEdit.addTextChangedListener(priceWatcher);
				rebateLayout.setOnClickListener(new KeyboardFocusClickListener(BottomProductDetail.this, rebateLayout));
				rebateWatcher = new TotalPriceWatcher(BottomProductDetail.this, product);
				rebateEdit.addTextChangedListener(rebateWatcher);
				totalLayout.setOnClickListener(new ShowKeyboardClickListener(BottomProductDetail.this, context));
				totalWatcher = new RatioTextWatcher(BottomProductDetail.this, product);
				totalEdit.addTextChangedListener(totalWatcher);
			} else {
				// Read-only values go through string concatenation, without the ItemValueFormatter
				// used in editable mode.
				amountTV.setText(product.getCountForOrder() + "");
				priceTV.setText(product.getPriceForOrder() + "");
				rebateTV.setText(product.getDisCountForOrder() + "");
				totalTV.setText(product.getTotalForOrder() + "");

			}
			LinearLayout can_remove = (LinearLayout) findViewById(R.id.can_remove);
			LinearLayout can_not_remove = (LinearLayout) findViewById(R.id.can_not_remove);
			// canRemove shows the bar with remove and modify actions; otherwise a single finish
			// button is shown in its place.
			if (canRemove) {
				can_remove.setVisibility(View.VISIBLE);
				can_not_remove.setVisibility(View.GONE);
				findViewById(R.id.remove).setOnClickListener(
						new ConfirmClickListener(BottomProductDetail.this, product));
				((TextView) findViewById(R.id.place_the_order))
						.setOnClickListener(new SubmitModifyClickListener(BottomProductDetail.this, context, product,
								commentEdit));
			} else {
				// Finish label: editable and from an order item gives add_to_order, editable
				// otherwise gives add_to_returned_order, and read-only gives finish.
				TextView finish = (TextView) findViewById(R.id.finish);
				can_remove.setVisibility(View.GONE);
				can_not_remove.setVisibility(View.VISIBLE);
				if (editable) {
					if (isFromOrderItem) {
						finish.setText(LabelUtils
								.getLabelFromApp(R.string.add_to_order));
					} else {
						finish.setText(LabelUtils
								.getLabelFromApp(R.string.add_to_returned_order));
					}
				} else {
					finish.setText(LabelUtils.getLabelFromApp(R.string.finish));
				}
				// The listener receives the comment field, so whatever text it holds when tapped
				// is available to it.
				finish.setOnClickListener(new SubmitAddClickListener(BottomProductDetail.this, context,
						product, commentEdit));
			}
		}
	}

	/**
	 * 显示单品详情
	 */
	public void showProduct(final Context context, final JsonProduct product,
			final boolean editable, final boolean canRemove,
			boolean usedefaultValue, final boolean isFromOrderItem,
			JsonElement element) {
		// Same binding flow as showForOrderItems, but with its own set of listener and watcher
		// classes and with the amount row hidden when the stored pc code is 200.
		if (product != null) {
			((BaseActivity) getContext()).setBackHandler(new BackPressListener(BottomProductDetail.this));
			contentView = findViewById(R.id.content);
			((LinearLayout) findViewById(R.id.content))
					.setOnClickListener(new EmptyClickListener(BottomProductDetail.this));
			((TextView) findViewById(R.id.product_name)).setText(product.name);
			String price;
			if (!TextUtils.isEmpty(product.unit)) {
				price = ItemValueFormatter.formatPrice((Object) product.price) + JsonMenuPermission.currencyUnit() + "/"
						+ product.unit;
			} else {
				price = ItemValueFormatter.formatPrice((Object) product.price) + JsonMenuPermission.currencyUnit();
			}
			((TextView) findViewById(R.id.product_price)).setText(price);
			findViewById(R.id.close).setOnClickListener(new DismissClickListener(BottomProductDetail.this));
			setOnClickListener(new ConditionalDismissClickListener(BottomProductDetail.this));
			LinearLayout amountLayout = (LinearLayout) findViewById(R.id.amount_layout);
			LinearLayout priceLayout = (LinearLayout) findViewById(R.id.price_layout);
			LinearLayout rebateLayout = (LinearLayout) findViewById(R.id.rebate_layout);
			LinearLayout totalLayout = (LinearLayout) findViewById(R.id.total_layout);
			TextView amountTV = (TextView) findViewById(R.id.amount_text);
			TextView priceTV = (TextView) findViewById(R.id.price_text);
			TextView rebateTV = (TextView) findViewById(R.id.rebate_text);
			TextView totalTV = (TextView) findViewById(R.id.total_text);
			amountEdit = (EditText) findViewById(R.id.amount_edit);
			amountEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
			amountEdit.setSelection(amountEdit.getText().length());
			priceEdit = (EditText) findViewById(R.id.price_edit);
			priceEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

			rebateEdit = (EditText) findViewById(R.id.rebate_edit);
			rebateEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

			totalEdit = (EditText) findViewById(R.id.total_edit);
			totalEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

			EditText commentEdit = (EditText) findViewById(R.id.comment_info);
			TextView price_key = (TextView) findViewById(R.id.price_key);
			TextView total_key = (TextView) findViewById(R.id.total_key);
			if (editable) {
				amountTV.setVisibility(View.GONE);
				priceTV.setVisibility(View.GONE);
				rebateTV.setVisibility(View.GONE);
				totalTV.setVisibility(View.GONE);
				amountEdit.setVisibility(View.VISIBLE);
				priceEdit.setVisibility(View.VISIBLE);
				rebateEdit.setVisibility(View.VISIBLE);
				totalEdit.setVisibility(View.VISIBLE);

			} else {
				amountTV.setVisibility(View.VISIBLE);
				priceTV.setVisibility(View.VISIBLE);
				rebateTV.setVisibility(View.VISIBLE);
				totalTV.setVisibility(View.VISIBLE);
				amountEdit.setVisibility(View.GONE);
				priceEdit.setVisibility(View.GONE);
				rebateEdit.setVisibility(View.GONE);
				totalEdit.setVisibility(View.GONE);
			}
			// Only the row is hidden; the amount EditText is still filled and watched below.
			if (AppPreferences.getPcCode() == 200) {
				amountLayout.setVisibility(View.GONE);
			}
			price_key.setText(LabelUtils.getLabelFromApp(
					R.string.price_key).replace("unit", JsonMenuPermission.currencyUnit()));
			total_key.setText(LabelUtils.getLabelFromApp(
					R.string.total_key).replace("unit", JsonMenuPermission.currencyUnit()));

			// 特定租户的商机定制字段
			if ("149805".equals(UserPrefs.loadUser().getTid())
					&& element != null
					&& (element instanceof JsonOpportunity ? true : false)) {
				total_key.setText(LabelUtils.getLabelFromApp(
						R.string.total_key_1).replace("unit", JsonMenuPermission.currencyUnit()));
				findViewById(R.id.kerui_line_1).setVisibility(View.VISIBLE);
				findViewById(R.id.kerui_line_2).setVisibility(View.VISIBLE);
				findViewById(R.id.kerui_1).setVisibility(View.VISIBLE);
				findViewById(R.id.kerui_2).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.kerui_1_edit))
						.setText(product.packNo);
				((TextView) findViewById(R.id.kerui_2)).setText(product.desc);
			}
			if (editable) {
				// As in showForOrderItems, the old watchers must be detached before the texts are
				// rewritten.
				amountEdit.removeTextChangedListener(amountWatcher);
				priceEdit.removeTextChangedListener(priceWatcher);
				rebateEdit.removeTextChangedListener(rebateWatcher);
				totalEdit.removeTextChangedListener(totalWatcher);
				if (usedefaultValue) {
					amountEdit.setText("1");
					amountEdit.setSelection(amountEdit.getText().length());
					priceEdit.setText(ItemValueFormatter.formatPrice((Object) product.price));
					rebateEdit.setText("100");
					totalEdit.setText(ItemValueFormatter.formatPrice((Object) product.price));
				} else {
					amountEdit.setText(ItemValueFormatter.formatPlain((Object) product
							.getCountForOrder()));
					amountEdit.setSelection(amountEdit.getText().length());
					priceEdit.setText(ItemValueFormatter.formatPlain((Object) product
							.getPriceForOrder()));
					rebateEdit.setText(ItemValueFormatter.formatPlain((Object) product
							.getDisCountForOrder()));
					totalEdit.setText(ItemValueFormatter.formatPlain((Object) product
							.getTotalForOrder()));
				}
				commentEdit.setText(product.getCommentForOrder());
				amountLayout.setOnClickListener(new CountFocusClickListener(BottomProductDetail.this, amountLayout));
				// Watchers are attached only after all four texts are set, so filling the fields
				// triggers no recalculation.
				amountWatcher = new AmountTextWatcher(BottomProductDetail.this);
				amountEdit.addTextChangedListener(amountWatcher);
				priceLayout.setOnClickListener(new PriceFocusClickListener(BottomProductDetail.this, priceLayout));
				priceWatcher = new CountTextWatcher(BottomProductDetail.this, product);
				priceEdit.addTextChangedListener(priceWatcher);
				rebateLayout.setOnClickListener(new RebateFocusClickListener(BottomProductDetail.this, rebateLayout));
				rebateWatcher = new PriceTotalTextWatcher(BottomProductDetail.this, product);
				rebateEdit.addTextChangedListener(rebateWatcher);
				totalLayout.setOnClickListener(new TotalFocusClickListener(BottomProductDetail.this, context));
				totalWatcher = new CountRatioTextWatcher(BottomProductDetail.this, product);
				totalEdit.addTextChangedListener(totalWatcher);
			} else {
				// Read-only values are written via concatenation, without formatting.
				amountTV.setText(product.getCountForOrder() + "");
				priceTV.setText(product.getPriceForOrder() + "");
				rebateTV.setText(product.getDisCountForOrder() + "");
				totalTV.setText(product.getTotalForOrder() + "");

			}
			LinearLayout can_remove = (LinearLayout) findViewById(R.id.can_remove);
			LinearLayout can_not_remove = (LinearLayout) findViewById(R.id.can_not_remove);
			if (canRemove) {
				can_remove.setVisibility(View.VISIBLE);
				can_not_remove.setVisibility(View.GONE);
				findViewById(R.id.remove).setOnClickListener(
						new RemoveProductClickListener(BottomProductDetail.this, product, context));
				((TextView) findViewById(R.id.place_the_order))
						.setOnClickListener(new ModifyProductClickListener(BottomProductDetail.this, context, product,
								commentEdit));
			} else {
				TextView finish = (TextView) findViewById(R.id.finish);
				can_remove.setVisibility(View.GONE);
				can_not_remove.setVisibility(View.VISIBLE);
				if (editable) {
					if (isFromOrderItem) {
						finish.setText(LabelUtils
								.getLabelFromApp(R.string.add_to_order));
					} else {
						finish.setText(LabelUtils
								.getLabelFromApp(R.string.add_to_returned_order));
					}
				} else {
					finish.setText(LabelUtils.getLabelFromApp(R.string.finish));
				}
				// The same finish label rules as above decide the text of this button.
				finish.setOnClickListener(new AddProductClickListener(BottomProductDetail.this, context, product,
						commentEdit));
			}
		}
	}

	/**
	 * Rebinds the four inputs to product without touching labels, buttons or the back handler.
	 * Disabling only greys out the fields and leaves their text and current watchers in place.
	 * Enabling reloads the texts the same way the show methods do and attaches a fresh set of
	 * watchers of other classes, replacing the ones from the last show call.
	 */
	public void updateInputs(final JsonProduct product, boolean enabled,
			boolean usedefaultValue) {
		amountEdit.setEnabled(enabled);
		priceEdit.setEnabled(enabled);
		rebateEdit.setEnabled(enabled);
		totalEdit.setEnabled(enabled);
		if (enabled) {
			// Detach first so that the setText calls below do not fire the watchers that are
			// currently attached.
			amountEdit.removeTextChangedListener(amountWatcher);
			priceEdit.removeTextChangedListener(priceWatcher);
			rebateEdit.removeTextChangedListener(rebateWatcher);
			totalEdit.removeTextChangedListener(totalWatcher);
			if (usedefaultValue) {
				amountEdit.setText("1");
				amountEdit.setSelection(amountEdit.getText().length());
				priceEdit.setText(ItemValueFormatter.formatPrice((Object) product.price));
				rebateEdit.setText("100");
				totalEdit.setText(ItemValueFormatter.formatPrice((Object) product.price));
			} else {
				amountEdit.setText(ItemValueFormatter.formatPlain((Object) product
						.getCountForOrder()));
				amountEdit.setSelection(amountEdit.getText().length());
				priceEdit.setText(ItemValueFormatter.formatPlain((Object) product
						.getPriceForOrder()));
				rebateEdit.setText(ItemValueFormatter.formatPlain((Object) product
						.getDisCountForOrder()));
				totalEdit.setText(ItemValueFormatter.formatPlain((Object) product
						.getTotalForOrder()));
			}
			// Attached only after all four values are written.
			amountWatcher = new SimpleTotalTextWatcher(BottomProductDetail.this);
			amountEdit.addTextChangedListener(amountWatcher);
			priceWatcher = new PriceRateTextWatcher(BottomProductDetail.this, product);
			priceEdit.addTextChangedListener(priceWatcher);
			rebateWatcher = new RebateTextWatcher(BottomProductDetail.this, product);
			rebateEdit.addTextChangedListener(rebateWatcher);
			totalWatcher = new QuantityRatioTextWatcher(BottomProductDetail.this, product);
			totalEdit.addTextChangedListener(totalWatcher);
		}
	}


	public void setProductListener(ProductListener productListener) {
		this.productListener = productListener;
	}

	public void setProductsListener(ProductsListener productsListener) {
		this.productsListener = productsListener;
	}


	/**
	 * The base visibility is applied first. Showing then slides the panel in. Hiding detaches
	 * every watcher so no text change runs a recalculation while the panel is hidden, then slides
	 * the panel out. Both animation helpers also dismiss the soft keyboard.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			showWithAnimation();
			visible = true;
		} else {
			// A watcher exists only after an editable show or an enabled updateInputs, hence the
			// null checks; whenever a watcher is set, its EditText has already been assigned.
			if (priceWatcher != null) {
				priceEdit.removeTextChangedListener(priceWatcher);
			}
			if (rebateWatcher != null) {
				rebateEdit.removeTextChangedListener(rebateWatcher);
			}
			if (totalWatcher != null) {
				totalEdit.removeTextChangedListener(totalWatcher);
			}
			if (amountWatcher != null) {
				amountEdit.removeTextChangedListener(amountWatcher);
			}
			hideWithAnimation();
			visible = false;
		}
	}

	public interface ProductListener {
		public void onProductSelected(JsonProduct product);
	}

	public interface ProductsListener {
		public void onProductsChanged(ArrayList<JsonProduct> products);
	}

	/**
	 * The R.id.content child moved by both slide animations; it is null until a show method runs.
	 */
	private View contentView;

	/**
	 * Slides the content down by its own height over 300 ms: a panel 400 px tall moves from offset
	 * 0 to 400. The translation is only an animation, so the view's real position does not change.
	 */
	public void hideWithAnimation() {
		int height = contentView.getHeight();
		// A height of 0 means the panel has not been laid out yet, so the dp_305 dimension is used
		// as its expected height instead.
		if (height == 0) {
			height = getResources().getDimensionPixelSize(R.dimen.dp_305);
		}
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, height);
		translateAnimation.setDuration(300);
		contentView.startAnimation(translateAnimation);
		((BaseActivity) getContext()).hideSoftInput(((BaseActivity) getContext()));
	}

	/**
	 * Reverse of hideWithAnimation: the content starts one panel height below its place and slides
	 * up to offset 0 over 300 ms, with the same dp_305 fallback.
	 */
	public void showWithAnimation() {
		int height = contentView.getHeight();
		if (height == 0) {
			height = getResources().getDimensionPixelSize(R.dimen.dp_305);
		}
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, height, Animation.ABSOLUTE, 0);
		translateAnimation.setDuration(300);
		contentView.startAnimation(translateAnimation);
		((BaseActivity) getContext()).hideSoftInput(((BaseActivity) getContext()));
	}

	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd");
	private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

}
