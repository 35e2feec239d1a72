/*
 * Order detail screen built on the shared detail activity. It picks the title by whether the
 * record is an order or a return, shows an edit button only when both the caller and the menu
 * permissions allow it, and lists products from the "list" extra. openModifyPage starts
 * OrderModify for a result, and each product row hands its product to
 * ProductDetailLoadClickListener. The parent's detail object is cast to JsonOrderDetail, so it
 * must be of that type.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.DetailInfomations;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomProductDetail;

import java.util.ArrayList;

public class OrderDetail extends DetailInfomations  {
	/**
	 * Replaced in onCreate by the list from the "list" extra.
	 */
	ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();
	LinearLayout productList;
	TextView productTitle;
	LinearLayout productContent;
	BottomProductDetail bottomProductDetail;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bottomProductDetail = (BottomProductDetail)findViewById(R.id.bottom_product_detail);
		products=this.getIntent().getParcelableArrayListExtra("list");
		TextView confirmButton = (TextView)findViewById(R.id.confirm);
		// Edit appears only when the caller passed canModify as true and the order menu permission
		// allows modifying this detail; a missing extra counts as false.
		if(getIntent().getBooleanExtra("canModify", false) && JsonMenuItem.canModify("order",detail)){
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText(LabelUtils.getTemplateString(this, R.string.edit));
			confirmButton.setOnClickListener(new OrderDetailClickListener(this));
			
		}else{
			confirmButton.setVisibility(View.GONE);
		}
		JsonOrderDetail orderDetail = (JsonOrderDetail)detail;
		if(!orderDetail.isOrder){
			TextView title = (TextView)findViewById(R.id.title);
			title.setText(LabelUtils.getTemplateString(this, R.string.order_return_detail));
		}else{
			TextView title = (TextView)findViewById(R.id.title);
			title.setText(LabelUtils.getTemplateString(this, R.string.order_detail));
		}
	}
	
	@Override
	protected void openModifyPage() {
		Intent intent =new Intent();
		intent.setClass(OrderDetail.this, OrderModify.class);
		// The detail record goes to OrderModify under entity_detail, and request code 33
		// identifies the result that comes back.
		intent.putExtra("entity_detail", detail);
		startActivityForResult(intent, 33);
	}

	protected void initViews(){
		productList=(LinearLayout)findViewById(R.id.product_list);
		// With no products, the product section keeps its layout visibility and no rows are built.
		if(products.size()!=0){
			productTitle = (TextView)findViewById(R.id.product_title);
			// Each occurrence of "count" in the label is replaced by the list size, so three
			// products turn "count" into "3".
			productTitle.setText(LabelUtils.getLabelFromApp(R.string.products_count).replace("count", products.size()+""));
			productList.setVisibility(View.VISIBLE);
			productContent=(LinearLayout)findViewById(R.id.product_content);
			
			for(int i=0;i<products.size();i++){
				JsonProduct product=products.get(i);
				View view=View.inflate(OrderDetail.this, R.layout.order_product_item_new, null);
				TextView name=(TextView)view.findViewById(R.id.product_name);
				TextView singlePrice=(TextView)view.findViewById(R.id.single_price);
				TextView allPrice=(TextView)view.findViewById(R.id.total_price);
				TextView comment=(TextView)view.findViewById(R.id.comment_info);
				TextView amount=(TextView)view.findViewById(R.id.amount);
				TextView modify=(TextView)view.findViewById(R.id.modify);
				
				TextView detailInfo=(TextView)view.findViewById(R.id.detail_info);
				detailInfo.setText(product.getDetails());
				
				TextView priceInFact=(TextView)view.findViewById(R.id.price_in_fact);
				TextView rebate=(TextView)view.findViewById(R.id.rebate);
				
				
				name.setText(product.name);
				modify.setVisibility(View.GONE);
				singlePrice.setText(ItemValueFormatter.formatAmount((Object) product.getPriceForOrder())+JsonMenuPermission.currencyUnit());//单价
				amount.setText("×"+ItemValueFormatter.formatPlain((Object) product.getCountForOrder()));
				// The list price is shown struck through only when it differs numerically from the
				// order price. For example, a list price of 100 and an order price of 80 show 100
				// crossed out beside 80, while equal values hide it.
				if(LabelUtils.parseNumber(product.price)==LabelUtils.parseNumber(product.getPriceForOrder()))
					priceInFact.setVisibility(View.GONE);
				else{
					priceInFact.setVisibility(View.VISIBLE);
					priceInFact.setText(ItemValueFormatter.formatAmount((Object) product.price)+JsonMenuPermission.currencyUnit());
					priceInFact.getPaint().setStrikeThruText(true);
				}
				rebate.setText((product.getDisCountForOrder())+"%"); //折扣
				allPrice.setText(ItemValueFormatter.formatAmount((Object) product.getTotalForOrder())+JsonMenuPermission.currencyUnit());//总金额
				
				// The comment line is hidden when the order comment is null or empty; otherwise it
				// shows the comment label, a colon, then the text.
				if(!TextUtils.isEmpty(product.getCommentForOrder())){
					comment.setVisibility(View.VISIBLE);
					comment.setText(LabelUtils.getLabelFromApp(R.string.comment_info)+":"+product.getCommentForOrder());
				}else
					comment.setVisibility(View.GONE);
				productContent.addView(view);
				view.setOnClickListener(new ProductDetailLoadClickListener(this, product));
			}
		}
	}
}
