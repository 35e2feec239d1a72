/*
 * Runs when a row's swipe-open animation ends and collapses every other open row among the list's
 * visible children, so only the swiped row stays open on screen. It reads each ProductHolder from
 * a child's view tag, skips the row whose product id matches the swiped one, and for rows still
 * open restores the zero margin, clears the deleting flag and plays the same slide-back animation
 * as a right swipe.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;

class SwipeAnimationListener implements Animation.AnimationListener {

	final ProductListAdapter.ProductHolder holder;
	
	SwipeAnimationListener(ProductListAdapter.ProductHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		//收回所有滑出去的view
		for(int i = 0; i < holder.adapter.productListView.getChildCount(); i++){
			View viewCh = holder.adapter.productListView.getChildAt(i);
			if(viewCh.getTag() != null && viewCh.getTag() instanceof ProductListAdapter.ProductHolder){
				ProductListAdapter.ProductHolder holderEnd = (ProductListAdapter.ProductHolder) viewCh.getTag();
				View viewEnd = holderEnd.contentView;
				JsonProduct jsonEnd = holderEnd.product;
				
				// Matching by product id, not by holder, because the swiped product's deleting
				// flag is already true and must stay so.
				if(jsonEnd.id == holder.product.id) {
					continue;
				}
				
				if (jsonEnd.deleting) {
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewEnd
							.getLayoutParams();
					lp.setMargins(0, 0, 0, 0);
					viewEnd.setLayoutParams(lp);
					jsonEnd.deleting = false;

					TranslateAnimation anim = new TranslateAnimation(
							-holder.adapter.context.getResources()
									.getDimensionPixelSize(R.dimen.dp_60),
							0, 0, 0);
					anim.setDuration(200);
					viewEnd.startAnimation(anim);
					holderEnd.deleteView.startAnimation(anim);
				}
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
