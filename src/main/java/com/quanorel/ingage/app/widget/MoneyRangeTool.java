/*
 * A range picker: two draggable thumbs snap to six x positions in stops, and a back view is
 * clipped between the thumb centres. Labels below read 0, 1, 3, 5, 8 and "no limit", and
 * startIndex and endIndex index both stops and that value table. findViews must bind startView,
 * endView and backView before touches or notifyRange, because both use them unchecked. Nothing in
 * this class writes stops, so until it is filled all six stops sit at x = 0. A touch down picks a
 * thumb, moves make it follow the finger within limits, and a release snaps it to the nearest
 * stop. Each step reports the indices to the listener and refreshes the labels.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

public class MoneyRangeTool extends RelativeLayout {
	
	ImageView startView ;
	
	ImageView endView ;
	
	BackView backView ;
	
	
	int layoutCount;
	
	/**
	 * Indices 0 to 5; the default selects the full range from 0 to no limit.
	 */
	public int startIndex = 0;
	public int endIndex = 5;
	/**
	 * Pixel x centres of the six stops, in order; the code takes the last one as the maximum.
	 */
	int[] stops = new int[6];
	int value  = 0;
	
	public void setValue(int value){
		
		this.value = value;
		
		updateLabels();
	}


	/**
	 * Expects R.id.texts to have six TextView children. Each is centred on its stop: stops[2] =
	 * 200 with width 40 gives leftMargin 180. lp.width must be an explicit pixel size, because
	 * WRAP_CONTENT (-2) would shift it by only 1 px.
	 */
	public void updateLabels(){
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.texts);
		
		 int[] stpo = new int[]{0, 1, 3, 5 , 8 ,-1};
		
			for(int i = 0; i < 6; i++){
				
				
				TextView tv = (TextView)rl.getChildAt(i);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
				lp.leftMargin = stops[i] - lp.width/2;
				tv.setLayoutParams(lp);
				
				// A positive value is shown as its number, 0 as "0", and -1 as the no-limit text.
				if(stpo[i] > 0){
					
					tv.setText(""+stpo[i]);
					
				}else if(stpo[i] == 0){
					tv.setText(""+stpo[0]);
				}else{
					
					tv.setText(LabelUtils.getLabelFromApp(R.string.no_limit));
				}
				
				// The two selected stops get the highlight colour and the rest get the muted one.
				if(startIndex == i || endIndex == i){
					
					tv.setTextColor(Color.parseColor("#FF5FB1EF"));
					
				}else{
					tv.setTextColor(Color.parseColor("#FF8899A6"));
				}
				
			}
	}
	
	public MoneyRangeTool(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public MoneyRangeTool(Context context) {
		super(context);
	}
	

	public MoneyRangeTool(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
	}
	
	/**
	 * For example, start 0 and end 3 give "0 ~ 5" plus the unit, and start 1 and end 5 give "1"
	 * plus the unit, then " ~ " and the no-limit text. Index 0 drops the unit, and an end of 5 or
	 * more is open. Indices outside 0 to 5 throw.
	 */
	public static String formatRange(Context c, int unit, int start, int end){
		
		int[] stpo = new int[]{0, 1, 3, 5 , 8 ,-1};
		
		String from = stpo[start] + c.getResources().getStringArray(R.array.money_array_unit)[unit]; ;
		
		String until = stpo[end] + c.getResources().getStringArray(R.array.money_array_unit)[unit] ;
		
		if(start <= 0){
			from = ""+ stpo[start];
		};
		
		String q = " ~ ";
		
		
		if(end < 5){
			from = from + q + until;
		}else{
			from = from + q + LabelUtils.getLabelFromApp(R.string.no_limit);
		}
		
		return from;
		
	}
	
	public interface  RangeChangeListener{
		public void onRangeChanged(int one, int two);
	}
	
	RangeChangeListener listener ;
	
	public void setRangeChangeListener(RangeChangeListener rcl){
		listener = rcl;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	
		super.onLayout(changed, l, t, r, b);
		
		// While layoutCount is 0, every layout pass hides the view and posts a
		// MoneyRangeLayoutTask with r and l after 300 ms on a Handler for the current thread.
		if(layoutCount > 0){
			
		}else{
			
			
			setVisibility(View.GONE);
			
			new Handler().postDelayed(new MoneyRangeLayoutTask(
					
					this, r,l
					), 300);
			
			
			
		}
	
		
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
	}
	
	
	
	public void findViews(){
		
	 startView = (ImageView) findViewById(R.id.start);
	 
	 endView = (ImageView) findViewById(R.id.end);
	 
	 backView = (BackView) findViewById(R.id.back);
	
	}
	
	
	
	
	boolean dragging = false;
	 
	@Override
	public boolean onTouchEvent( MotionEvent event) {
		
		
		
		int eventX = (int) event.getX(); 
		int eventY = (int) event.getY(); 
		
		
		switch (event.getAction()) { 
		
	        case MotionEvent.ACTION_DOWN: {
	        	
	        	// The hit test uses x only, over each thumb's leftMargin to leftMargin plus width.
	        	// The start thumb is tested first, so it wins where the two overlap. Returning
	        	// true claims the gesture, so later move and up events arrive here.
	        	RelativeLayout.LayoutParams lp =  ( RelativeLayout.LayoutParams ) startView.getLayoutParams();
	        	if(eventX >= (lp.leftMargin ) && eventX <= lp.leftMargin + lp.width)
	        	{
	        			
	        		dragging = true;
	        		dragTarget = startView;
	        		return true;
	        		
	        	}
	        	
	        	lp = ( RelativeLayout.LayoutParams ) endView.getLayoutParams();
	        	 if(eventX >= (lp.leftMargin) && eventX <= lp.leftMargin + lp.width){
	 	        		
	        		 	
	        		dragging = true;
	        		dragTarget = endView;   
	        		return true;
		        		
	        	}
	        	 
	        	break;
	        }
	        	
	        case MotionEvent.ACTION_MOVE: 
	        	
	        	if(dragging){
	        		
	        		
	        	
	        		if(dragTarget == startView){
	        			RelativeLayout.LayoutParams rlpStart = (RelativeLayout.LayoutParams) startView.getLayoutParams();
	        			
	        			RelativeLayout.LayoutParams rlpEnd =   (RelativeLayout.LayoutParams) endView.getLayoutParams();
		
	        			// The start thumb may move from stops[0] up to a quarter thumb width short
	        			// of the end thumb. With the end thumb at 300 and width 40, that is up to
	        			// 290. Outside this range the thumb stays put.
	        			if(eventX <= rlpEnd.leftMargin - rlpStart.width/4 && eventX >= stops[0]){
	        			
	        			}else{
	        				notifyRange();
	        				return false;
	        			}
	        			
	        		}else if(dragTarget == endView){
	        			RelativeLayout.LayoutParams rlpStart = (RelativeLayout.LayoutParams) startView.getLayoutParams();
	        			
	        			RelativeLayout.LayoutParams rlpEnd =   (RelativeLayout.LayoutParams) endView.getLayoutParams();
		
	        			int max = stops[stops.length - 1];
	        			
	        			// The end thumb may move up to the last stop and no closer than a quarter
	        			// width past the start thumb's right edge. With the start thumb at 100 and
	        			// width 40, that is from 150.
	        			if(eventX <= max && eventX >= rlpStart.leftMargin + rlpStart.width + rlpStart.width/4){
		        			
	        			}else{
	        				notifyRange();
	        				return false;
	        			}
	        		}
	        		
	        		int th = stops[0];
	        		
	        		int la = Math.abs(stops[0] - eventX);
	        		
	        		// Resets the index and then keeps the nearest stop. The strict comparison
	        		// keeps the lower index on ties: with stops 20, 80, 140 and x = 110, the
	        		// distances are 90, 30 and 30, so the index is 1.
	        		if(dragTarget == startView){
	        			startIndex = 0;
	        		}else if(dragTarget == endView){
	        			endIndex = 0;
	        		}
	        		
	        		for(int i = 0 ; i < stops.length; i++){
	        			
	        			int a = Math.abs(stops[i] - eventX);
	        			if(la > a){
	        				la = a;
	        				th = stops[i];
	        				
	        				if(dragTarget == startView){
	        					startIndex = i;
	        				}else if(dragTarget == endView){
	        					endIndex = i;
	        				}
	        			}
	        		}
	        		
		        	RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) dragTarget.getLayoutParams();
		        	
		        	// While dragging, the thumb is centred on the finger and is not snapped.
		        	llp.setMargins(eventX - llp.width/2, 0, 0, 0);
		        	
		        	dragTarget.setLayoutParams(llp);
		        	
		        	if(listener != null){
		        		listener.onRangeChanged(startIndex, endIndex);
		        	}
		        	updateLabels();
	        	}
	        	
	        	
	        	
	            break; 
	        case MotionEvent.ACTION_UP: 
	        case MotionEvent.ACTION_CANCEL: 
	        	
	        	
	        	if(dragging){
		        	if(dragTarget == startView){
		    			RelativeLayout.LayoutParams rlpStart = (RelativeLayout.LayoutParams) startView.getLayoutParams();
		    			
		    			RelativeLayout.LayoutParams rlpEnd =   (RelativeLayout.LayoutParams) endView.getLayoutParams();
	
		    			if(eventX <= rlpEnd.leftMargin - rlpStart.width/4 && eventX >= stops[0]){
		    			
		    			}else{
		    				dragging = false;
		    				// Releasing the start thumb past its limit clamps it to half a thumb
		    				// width before the end thumb's margin; moveDragTarget then snaps it.
		    				moveDragTarget(eventX > rlpEnd.leftMargin - rlpStart.width/4 ? rlpEnd.leftMargin - rlpStart.width/2 : eventX);
		    				if(listener != null){
		    					listener.onRangeChanged(startIndex, endIndex);
		    				}
		    				updateLabels();
		    				notifyRange();
		    				return false;
		    			}
		    			
		    		}else if(dragTarget == endView){
		    			RelativeLayout.LayoutParams rlpStart = (RelativeLayout.LayoutParams) startView.getLayoutParams();
		    			
		    			RelativeLayout.LayoutParams rlpEnd =   (RelativeLayout.LayoutParams) endView.getLayoutParams();
	
		    			int max = stops[stops.length - 1];
		    			
		    			if(eventX <= max && eventX >= rlpStart.leftMargin + rlpStart.width+ rlpStart.width/4){
			        			
		    			}else{
		    				dragging = false;
		    				moveDragTarget(eventX < rlpStart.leftMargin + rlpStart.width+rlpStart.width/4 ? rlpStart.leftMargin + rlpStart.width+rlpStart.width/2 : eventX);
		    				if(listener != null){
		    					listener.onRangeChanged(startIndex, endIndex);
		    				}
		    				updateLabels();
		    				notifyRange();
		    				return false;
		    			}
		    		}
	        		
		        	
		        	RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) dragTarget.getLayoutParams();
		        	
		        	// The thumb is first placed at the raw x. The scan below then recentres it on
		        	// the nearest stop, and after that the stop's centre is at th.
		        	llp.setMargins(eventX, 0, 0, 0);
		        	
		        	dragTarget.setLayoutParams(llp);
		        	
		        	
		        	dragging = false;
		        
		        	int th = stops[0];
		    		
		        	int la = Math.abs(stops[0] - eventX);
		        	
		        	for(int i = 0 ; i < stops.length; i++){
		        		
		        		int a = Math.abs(stops[i] - eventX);
		        		if(la > a){
		        			la = a;
		        			th = stops[i];
		        		
		        			
			        		 if(dragTarget == startView){
			        			startIndex = i;
			        		}else if(dragTarget == endView){
			        			endIndex = i;
			        		}
		        		
		        		}
		        	
		        	}
		        	
		        	RelativeLayout.LayoutParams lp =  ( RelativeLayout.LayoutParams ) dragTarget.getLayoutParams();
		        	
		        	lp.setMargins((th - lp.width/2), 0, 0, 0);
		        	dragTarget.setLayoutParams(lp);
		        	
		        	
		                    	
	        	}
	        	// Runs on every release or cancel, so the listener and labels refresh even when no
	        	// thumb was dragged.
	        	if(listener != null){
					listener.onRangeChanged(startIndex, endIndex);
				}
				updateLabels();
	        	
	        	
	            break; 
	        default:
	        	
	        	
	        	
	        	break;
	        
	        } 
		 // Every event that reaches here reclips the back view to the current thumb positions.
		 notifyRange();
		return super.onTouchEvent(event);
	}
	
	public void notifyRange() {
		RelativeLayout.LayoutParams rlpStart = (RelativeLayout.LayoutParams) startView.getLayoutParams();
		
		RelativeLayout.LayoutParams rlpEnd =   (RelativeLayout.LayoutParams) endView.getLayoutParams();
		
		// Uses the thumb centres: leftMargin 80 with width 40 gives a clip start of 100.
		int from = rlpStart.leftMargin + rlpStart.width/2;
		int until = rlpEnd.leftMargin + rlpEnd.width/2;
		
		backView.setClipRange(from, until);
	}
	
	View dragTarget;
	
   /**
    * Places the thumb at eventX, ends the drag, and finds the stop nearest eventX. It then centres
    * the thumb on that stop and updates startIndex or endIndex, whichever belongs to the dragged
    * thumb. The index changes only when some stop after the first is strictly closer than
    * stops[0].
    */
   public void moveDragTarget(int eventX){
	   RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) dragTarget.getLayoutParams();
   	
       	llp.setMargins(eventX, 0, 0, 0);
       	
       	dragTarget.setLayoutParams(llp);
       	
       	
       	dragging = false;
       
       	int th = stops[0];
   		
       	int la = Math.abs(stops[0] - eventX);
       	
       	for(int i = 0 ; i < stops.length; i++){
       		
       		int a = Math.abs(stops[i] - eventX);
       		if(la > a){
       			la = a;
       			th = stops[i];
       		
       			
	        		 if(dragTarget == startView){
	        			startIndex = i;
	        		}else if(dragTarget == endView){
	        			endIndex = i;
	        		}
       		
       		}
       	
       	}
       	
       	RelativeLayout.LayoutParams lp =  ( RelativeLayout.LayoutParams ) dragTarget.getLayoutParams();
       	
       	lp.setMargins((th - lp.width/2), 0, 0, 0);
       	dragTarget.setLayoutParams(lp); 
       }

}
