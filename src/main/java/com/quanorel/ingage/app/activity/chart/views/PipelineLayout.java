/*
 * Draws a chart with axes and coloured stage blocks in its upper half and a two-column legend in
 * its lower half. onDraw paints the axes each time, then initStages runs once. initStages builds
 * four Stage records from fixed values and wraps each one in a StageView that sizes and adds
 * itself. It stacks those views in two columns, chosen by comparing each stage's time with a
 * cutoff, and adds one legend item per stage. Most coordinates are shifted by twice the left
 * padding, which acts as the chart origin.
 */
package com.quanorel.ingage.app.activity.chart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.sql.Date;
import java.util.ArrayList;

public class PipelineLayout extends ChartView {
	private static final int DIVISIONS = 4;
	/**
	 * maxValue and minValue set both the scale labels and the block heights in StageView.bind.
	 */
	private double maxValue=8;
	private double minValue=0;
	ArrayList<Stage> stages=new ArrayList<>();

	public PipelineLayout(Context context) {
		super(context);
	}

	public PipelineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PipelineLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	
	public class Stage extends ChartLabel {
		double value;
		int color;
		long date;
		
		public double getValue(){
			return value;
		}
		
		public int getColor3(){
			return this.color;
		}
		
		public long getDate(){
			return this.date;
		}
		
		public Stage(double value,int color,long date,String name,String subtitle){
			super(name,subtitle);
			this.value=value;
			this.color=color;
			this.date=date;
		}
		
	}
	
	/**
	 * The title is drawn sideways by rotating the canvas -90 degrees around its anchor and then
	 * back, so later text is upright. ty centres it along the top half.
	 */
	public void drawAxes(Canvas canvas){
		int width = getWidth();
		int height = getHeight();
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.common_gray));
		int parentWidth=getWidth()-getPaddingLeft()-getPaddingRight();
		int totalHeight=getHeight()/2;
		String hor=LabelUtils.getLabelFromApp(R.string.horizontal_tip);
		int tx=getPaddingLeft();
		int ty=(int) (totalHeight-paint.measureText(hor))/2;
		canvas.rotate(-90, tx, ty);
		canvas.drawText(hor, tx, ty, paint);  
		canvas.rotate(90, tx, ty);
		canvas.drawText(LabelUtils.getLabelFromApp(R.string.vertical_tip), (parentWidth-paint.measureText(LabelUtils.getLabelFromApp(R.string.vertical_tip)))/2+2*getPaddingLeft(),2*getPaddingLeft()*3/2+totalHeight,paint);
		
		// Ticks split 0.9 of the top half into DIVISIONS steps. Labels count down from maxValue,
		// and because the value is a double, 8 and 0 read 8.0, 6.0, 4.0, 2.0, 0.0.
		int dashy=totalHeight-totalHeight/10;
		float dashHei=dashy/DIVISIONS;
		float[] pts=new float[4*(DIVISIONS+1)];
		for(int i=0;i<DIVISIONS+1;i++){
			pts[i*4] = (float) (getPaddingLeft()/2+2*getPaddingLeft());
			pts[i*4+1] = (i*dashHei)+2*getPaddingLeft();
			pts[i*4+2] = (float) (getPaddingLeft()+2*getPaddingLeft());
			pts[i*4+3] = (i*dashHei)+2*getPaddingLeft();
			String scaleLabel=""+((maxValue-minValue)/DIVISIONS*(DIVISIONS-i)+minValue);
			canvas.drawText(scaleLabel, 2*getPaddingLeft(),(i*dashHei)+2*getPaddingLeft(),paint);
		}
		
		canvas.drawLines(pts, paint);
		
		canvas.drawLine(getPaddingLeft()+2*getPaddingLeft(), 2*getPaddingLeft(), getPaddingLeft()+2*getPaddingLeft(), totalHeight-totalHeight/10+2*getPaddingLeft(), paint);
		
		canvas.drawLine(getPaddingLeft()+2*getPaddingLeft(), totalHeight-totalHeight/10+2*getPaddingLeft()
				, parentWidth-getPaddingRight()+2*getPaddingLeft(),totalHeight-totalHeight/10+2*getPaddingLeft() , paint);
		canvas.drawLine(parentWidth/2+2*getPaddingLeft(), totalHeight-totalHeight/10+2*getPaddingLeft()
				, parentWidth/2+2*getPaddingLeft(),totalHeight-totalHeight/10+2*getPaddingLeft()+getPaddingLeft()/2 , paint);

	}
	
	
	
	class StageView extends ChartItemView{

		Stage stage;
		
		public StageView(Context context) {
			super(context);
		}

		public StageView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		public StageView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		/**
		 * Height is the value's share of max-min, applied to 0.9 of half the layout height: a
		 * height of 1000 gives 450, so value 3 of 8 gives 168. The view adds itself to the layout,
		 * so bind must be called only once per view and only after layout.
		 */
		public void bind(Stage stage){
			this.stage=stage;
			setBackgroundColor(stage.color);
			int halfheight=PipelineLayout.this.getHeight()/2;
			int effectHeight=halfheight-halfheight/10;
			int viewHeight=(int)(effectHeight*stage.getValue()/(maxValue-minValue));
			float viewWidth=(float)(PipelineLayout.this.getWidth()-3*PipelineLayout.this.getPaddingLeft()-PipelineLayout.this.getPaddingRight())/4;
			setLayoutParams(new RelativeLayout.LayoutParams((int)viewWidth,viewHeight));
			PipelineLayout.this.addView(this);
			setAnimationType(-1);
		}
		
		/**
		 * Stages at or before date go in the left column, starting half a block width plus twice
		 * the padding in. Later stages go in the right column, ending half a block width short of
		 * the content width.
		 */
		public int computeLeftMargin(long date){
			Date submitDate=new Date(stage.getDate());
			Date newStageDate=new Date(date);
			if(submitDate.before(newStageDate)|| submitDate.equals(newStageDate)){
				return  (getLayoutParams().width/2+2*PipelineLayout.this.getPaddingLeft());
			}else{
				return (PipelineLayout.this.getWidth()-PipelineLayout.this.getPaddingLeft()-PipelineLayout.this.getPaddingRight()-getLayoutParams().width*3/2);
			}
		}
		
		@Override
		public void onDraw(Canvas canvas){
			super.onDraw(canvas);
		}

		@Override
		public void showPressed() {
		}

		@Override
		public void showNormal() {
		}

		@Override
		public void showDefault() {			
		}

		@Override
		public ChartLabel getData() {
			return stage;
		}
		
		
	}
	
	public void initStages(){
		// Runs only while stages is empty, so the children are added on the first draw alone. That
		// draw must come after layout, because getHeight is read.
		if(stages.isEmpty()){
			int halfheight=getHeight()/2;
			String[] names={LabelUtils.getLabelFromApp(R.string.preliminary_approach),
							LabelUtils.getLabelFromApp(R.string.damand_comfirom),
							LabelUtils.getLabelFromApp(R.string.precept_offer),
							LabelUtils.getLabelFromApp(R.string.negotiations_to_review),
							LabelUtils.getLabelFromApp(R.string.already_down)};
			String[] colors=LabelUtils.getLabelArray(getContext(), R.array.linear_colors);

			Date dd0=new Date(2011,8,5);
			Stage stage0=new Stage(0.5,Color.parseColor(colors[0]),dd0.getTime(),names[0],"");
			stages.add(stage0);
			Date dd1=new Date(2012,3,5);
			Stage stage1=new Stage(3,Color.parseColor(colors[1]),dd1.getTime(),names[1],"");
			stages.add(stage1);

			Date dd2=new Date(2012,8,5);
			Stage stage2=new Stage(1,Color.parseColor(colors[2]),dd2.getTime(),names[2],"");
			stages.add(stage2);

			Date dd3=new Date(2012,8,5);
			Stage stage3=new Stage(2,Color.parseColor(colors[3]),dd3.getTime(),names[3],"");
			stages.add(stage3);
			
			// lfs holds the left margins of the two columns, and tops holds the top edge of the
			// last block stacked in each column.
			int[] tops=new int[2];
			int[] lfs=new int[2];
			for(int i=0;i<stages.size();i++){
				StageView stageView=new StageView(getContext());
				stageView.bind(stages.get(i));
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stageView.getLayoutParams();
				int height=params.height;
				params.leftMargin=stageView.computeLeftMargin(new Date(2012,1,1).getTime());
				int topMargin=0;
				// A block in an unseen column sits on the baseline; otherwise it sits on its
				// column's last block. For example, with baseline 470 and heights 28 then 168, the
				// tops are 442 then 274.
				if(i==0||(params.leftMargin!=lfs[0]&& params.leftMargin!=lfs[1])){	
					topMargin=halfheight-halfheight/10+2*getPaddingLeft()-height;
				}else if(params.leftMargin==lfs[0]){
					topMargin=tops[0]-height;
				}else if(params.leftMargin==lfs[1]){
					topMargin=tops[1]-height;
				}
				
				if(i==0){
					lfs[0]=params.leftMargin;
				}else if(params.leftMargin!=lfs[0]){
					lfs[1]=params.leftMargin;
				}

				// Each stage's top is recorded for its own column, tops[0] for the column in
				// lfs[0] and tops[1] for the other.
				if(params.leftMargin==lfs[0]){
					tops[0]=topMargin;
				}else{
					tops[1]=topMargin;
				}
				params.topMargin=topMargin;
				stageView.setLayoutParams(params);
			}
			
			int tx=getPaddingLeft();
			int ty=0;
			int parentWidth=getWidth()-getPaddingRight()-getPaddingLeft();
			RelativeLayout legendLayout=new RelativeLayout(getContext());
			addView(legendLayout);
			// addView without parameters gives the legend RelativeLayout's default LayoutParams,
			// so the cast works. The top margin then moves the legend into the lower half.
			RelativeLayout.LayoutParams legendParams = (RelativeLayout.LayoutParams) legendLayout.getLayoutParams();
			
			legendParams.topMargin=getHeight()/2;
			legendLayout.setLayoutParams(legendParams);
			for(int i=0;i<stages.size();i++){
				View legendItem=View.inflate(getContext(), R.layout.chart_label, null);
				// Ids of 10000+i let each item from the third on sit BELOW the item two before it
				// in the same column. Even items go left and odd items start at half the content
				// width.
				legendItem.setId(10000+i);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				if(i%2==0){
					params.leftMargin=tx;
				}else{
					params.leftMargin=parentWidth/2;
				}
				if(i>=2){
					params.addRule(RelativeLayout.BELOW, i+10000-2);
				}else{
					params.topMargin=ty;
				}
				legendItem.setLayoutParams(params);
				((TextView) legendItem.findViewById(R.id.label)).setText(stages.get(i).getTitle());
				legendItem.findViewById(R.id.color).setBackgroundColor(stages.get(i).getColor3());
				legendLayout.addView(legendItem);
			}
		}
	}
	
	
	@Override
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		// The stage views and legend are children, so they are drawn after onDraw and appear over
		// the axes.
		drawAxes(canvas);
		initStages();
	}
	
}
