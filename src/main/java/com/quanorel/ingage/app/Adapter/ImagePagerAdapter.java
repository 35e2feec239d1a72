/*
 * Pages through a fixed list of ImageViews in a ViewPager. The page count is the list size. Each
 * page is the list's own view at that position, added to the pager when instantiated and removed
 * when destroyed.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public   class  ImagePagerAdapter extends PagerAdapter {
	private Context context ;
	private List<ImageView> images;
	 
	public ImagePagerAdapter(Context context,List<ImageView> images) {
		this.context = context;
		this.images = images;		
	}
 
    @Override
    public int getCount() {
        return images.size();
    }
 
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so a reference comparison is enough to match them.
        return view == object;
    }
    
    
	@Override
	public Object instantiateItem(View container, int position) {
		return addImageView(container,position);
	} 
	
    
    public ImageView addImageView  (View container, int position){
        ((ViewPager) container).addView(images.get(position));
        // A new listener is set every time the page is instantiated, replacing the one set before.
        images.get(position).setOnClickListener(new ImageClickListener(this,position));
        return images.get(position);
    }
    
	@Override
	public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
	}

}
