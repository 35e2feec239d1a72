/*
 * An image carousel. setData wraps each drawable resource id in an ImageView, passes the list to a
 * ViewPager adapter, and wires up the close button and the page-change listener. startAutoPlay
 * schedules a timer task that, every five seconds, computes the next page index and sends it as
 * the message's what value to the handler created in setData. setData must be called before
 * autoplay runs, because the timer task reads the pager and handler that setData sets up.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.Adapter.ImagePagerAdapter;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerView extends LinearLayout {
	ViewPager pager;
	private ViewGroup indicatorContainer;
	List<ImageView> imageViews = new ArrayList<ImageView>();
    Handler handler;
    Timer timer;
    BannerTimerTask task;
    private int position;
	
	public BannerView(Context context) {
		super(context);
	}
	
	/**
	 * Only this constructor inflates banner_view. setData looks up the pager and close button,
	 * which exist only after this inflation.
	 */
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.banner_view, this);
		
	}
	
	public void setData(Context context, List<Integer> data) {

		// The list is cleared first, so calling setData again rebuilds the pages from the new data
		// rather than appending to them.
		imageViews.clear();
		
		for (Integer image : data) {
			ImageView view = new ImageView(context);
			view.setBackgroundResource(image);
			imageViews.add(view);
		}
		
		handler = new BannerHandler(this);
	    timer = new Timer();
		
		
		pager = (ViewPager)findViewById(R.id.theViewPager);
		ImageView close = (ImageView)findViewById(R.id.close);
		close.setOnClickListener(new BannerDismissClickListener(this));
		ImagePagerAdapter adapter = new ImagePagerAdapter(context, imageViews);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}
	
    /**
     * Any previous task is cancelled before a new one is scheduled, so repeated calls keep a
     * single cycle. The first tick comes 5 seconds after the call.
     */
    public void startAutoPlay() {
    	if (timer == null) {
    		timer = new Timer();
    	}
    	if (timer != null) {
    		if (task != null) {
    			task.cancel();
    		}
    		task = new BannerTimerTask();
	        timer.schedule(task, 5000, 5000); // 5s开始，每次隔5s执行
    	}
    }
    
    /**
     * This cancels only the task. The Timer itself stays alive, and startAutoPlay reuses it.
     */
    public void stopAutoPlay() {
    	if (task != null) {
    		task.cancel();
    	}
    }
	
    //自动播放
    class BannerTimerTask extends TimerTask {
        public void run() {
            System.out.println("banner playing");
            Message msg = new Message();
            
    		// With zero or one image, nothing is sent. With three images, current item 0 gives 1,
    		// item 1 gives 2, and item 2 wraps back to 0.
    		if (imageViews.size() > 1) {
	            int index = pager.getCurrentItem();
	            if (index == imageViews.size() - 1) { //是最后一条，从头播放
	            	msg.what = 0;
	            } else {
	            	msg.what = index+1;
	            }
	            handler.sendMessage(msg); // 发送消息给handler
    		}
        }
	}
	
}
