/*
 * Draws one month as a 7-column grid: a row of weekday titles above 42 day cells covering the tail
 * of the previous month, the month itself and the start of the next. It handles single or multiple
 * date selection by tap. buildMonth fills dayCells and must run before the first draw, since draw,
 * selectCell and the plan loader all index into those 49 cells. The selection lives in the
 * caller's selectedDates list; taps edit that list, and every draw re-derives each cell's selected
 * flag from it. Plan dots arrive asynchronously: setSchedules starts VisitMonthPlanLoader, which
 * fills planFlags and posts VisitMonthPlanApplier back to the UI thread. CalendarDate days are
 * zero-based throughout.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 自定义日历控件，显示某月的日历，可供选择
 */
public class VisitSelectMonthView extends TextView {
	
	
	public static final int MODE_NONE = 0;
	public static final int MODE_SINGLE = 1;
	public static final int MODE_MULTI = 2;
	public static final int MODE_RANGE = 3;
	
	public static int currentMode = MODE_SINGLE;
	public static int defaultMode = MODE_NONE;
	
	
	/**
	 * 当前月的年份
	 */
	public int year;
	
	/**
	 * 当前月
	 */
	public int month;
	
	/**
	 * 7个周标题和42个日期的cell
	 */
	ArrayList<DayCell> dayCells = new ArrayList<DayCell>();
	
	int initialOffset = defaultMode;
	
	Paint accentPaint;
	Paint textPaint;
	Paint selectedTextPaint;
	Paint planDotPaint;
	Paint weekTitlePaint;
	Paint lightPaint;
	
	/**
	 * Pixel sizes, set once in init from the display width; cellHeight is two thirds of cellWidth.
	 */
	int screenWidth;
	int displayWidth;
	int cellWidth;
	int cellHeight;
	int dotSize;
	
	public interface OnDateSelectedListener{
		public void onDateSelected(CalendarDate date);
	}
	
	
	public VisitSelectMonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public VisitSelectMonthView(Context context ){
		super(context);
		init();
	}
	
	/**
	 * 更新所有选中行的状态
	 */
	public void updateSelectionStates(){
		// Grid position i maps to dayCells index i + 7. A cell matches when year, month and
		// zero-based day all equal a selected date, and selectCell then also moves the
		// weekday-title highlight.
		for(int i = 0; i < 42; i++ ){
			CalendarDate date = getDateAt(i);
			dayCells.get(i + 7).selected = false;
			for(CalendarDate d : selectedDates){
				if( d.day == date.day && d.month == date.month && d.year == date.year){
					selectCell(dayCells.get(i + 7), i + 7);
					break;
				}
			}
		}
	}
	
	/**
	 * 日期监听
	 */
	OnDateSelectedListener dateListener;
	
	/**
	 * 计划标志的数组
	 */
	boolean[] planFlags;
	
	/**
	 * 日程数据
	 */
	JsonSchedules schedules = null;
	
	/**
	 * 初始化各种画笔
	 */
	public void init(){
		int textSize = getResources().getDimensionPixelSize( R.dimen.dp_15 );
		accentPaint = new Paint();
		accentPaint.setColor(Color.parseColor("#FF2898e0"));
		accentPaint.setTextSize(textSize);
		accentPaint.setAntiAlias(true);
		
		selectedTextPaint = new Paint();
		selectedTextPaint.setColor(Color.WHITE);
		selectedTextPaint.setTextSize(textSize);
		selectedTextPaint.setAntiAlias(true);
		
		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#FF292F33"));
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		
		weekTitlePaint = new Paint();
		weekTitlePaint.setColor(Color.parseColor("#FF9FADB7"));
		weekTitlePaint.setTextSize(textSize);
		weekTitlePaint.setAntiAlias(true);
		

		planDotPaint = new Paint();
		planDotPaint.setColor(Color.parseColor("#FFB2BDC5"));
		planDotPaint.setTextSize(textSize);
		planDotPaint.setAntiAlias(true);
		
		lightPaint = new Paint();
		lightPaint.setColor(Color.parseColor("#FFB2BDC5"));
		lightPaint.setTextSize(textSize);
		lightPaint.setAntiAlias(true);
		dotSize = this.getResources().getDimensionPixelSize(R.dimen.dp_4);
		
		// The context must be an Activity, or this cast throws.
		screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
		// Example: a 1080 px screen gives cellWidth 154 and cellHeight 102.
		cellWidth = screenWidth / 7;
		cellHeight = cellWidth * 2 / 3 ;
		displayWidth = screenWidth;
		// The height is two thirds of the width, about seven rows of cellHeight, plus a third of a
		// row; with 1080 px this is 720 + 34 = 754 px.
		this.setLayoutParams( new LinearLayout.LayoutParams(screenWidth, screenWidth * 2 / 3 + cellHeight / 3 ));
	}
	
	public void setDateListener(OnDateSelectedListener dateListener) {
		this.dateListener = dateListener;
	}

	/**
	 * 设置日程数据，并在后台线程中计算各日期的计划标志
	 * @param schedules
	 */
	public void setSchedules(JsonSchedules schedules) {
		// Only a non-null schedule starts the loader. Passing null stores null and leaves the
		// existing dots in place.
		this.schedules = schedules;
		if( schedules != null )
			new Thread(new VisitMonthPlanLoader(this)).start();
	}
	
	public void loadDates(ArrayList<CalendarDate> dates) {
		// An empty list starts no thread.
		if( !dates.isEmpty() )
			new Thread(new MonthSelectionTask(this, dates)).start();
	}

	/**
	 * 当前选中日期列表
	 */
	ArrayList<CalendarDate> selectedDates;
	
	/**
	 * True makes a tap replace the whole selection; false makes a tap toggle the tapped date in or
	 * out.
	 */
	boolean singleSelect = false;
	/**
	 * 构建某月的月视图布局
	 * @param year
	 * @param month
	 */
	public void buildMonth(int year, final int month, ArrayList<CalendarDate> dates, boolean single){
		// The list is kept by reference: taps add to and remove from the caller's list.
		this.selectedDates = dates;
		this.singleSelect = single;
		this.year = year;
		this.month = month;
		// The grid is rebuilt from scratch as 7 title cells followed by 42 day cells in grid
		// order, so a dayCells index equals the grid position + 7.
		dayCells.clear();
		
		String[] weekNames = getContext().getResources().getStringArray(R.array.week_title);
		for(int i = 0 ; i < weekNames.length; i++){
			DayCell cell = new DayCell();
			cell.label = weekNames[i];
			cell.layoutCell(i, false, true, false);
			// A negative index marks a title cell; drawCell draws the selection circle only when
			// index >= 0.
			cell.index = -1000 + i ;
			cell.header = true;
			dayCells.add(cell);
		}
		
		//当前月的天数
		int days = getDaysInMonth(year, month);
		//当前月第一天是周几
		int firstWeek = getFirstWeekday(year, month);
		//当前月前一个月的天数
		int lastMonthDays = month  > 1 ? getDaysInMonth(year, month - 1) : getDaysInMonth(year - 1, 12);
		
		// Example: a 30-day month starting on a Wednesday (firstWeek 3) puts grid 0–2 in the
		// previous month, 3–32 in this month as labels 1–30, and 33–41 in the next month as labels
		// 1–9.
		Calendar now = Calendar.getInstance();
		// These are fresh all-false flags, so rebuilding a month drops dots loaded earlier until
		// the loader runs again.
		planFlags = new boolean[42];
		for(int i = 0; i < 42; i++ ){
			// 首先, 构建DayCell
			planFlags[i] = false;
			DayCell cell = new DayCell();
			
			//计算该DayCell对应的日期
			if( i <= firstWeek - 1 ){ // 本月第一天之前的空余位置显示上一月的日期
				// Previous-month cells start disabled. Their labels are one-based, unlike
				// CalendarDate.day.
				cell.label = lastMonthDays - ( firstWeek - i ) + 1 + "";
				cell.layoutCell(i + 7, false, false, false);
			}else if( i < days + firstWeek ){ // 当月的内容
				cell.label = (i + 1 - firstWeek) + "" ;
				cell.layoutCell(i + 7, false, true,false);
				// Today is found by comparing the one-based DAY_OF_MONTH with the label value i +
				// 1 - firstWeek.
				if( now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) == month - 1 && now.get(Calendar.DAY_OF_MONTH) == i + 1 - firstWeek){
					cell.today = true;
				}
			}else{ // 其他月剩下的内容显示下个月的内容
				// Next-month cells also start disabled. Past dates are disabled next: every cell
				// of an earlier month, and in the current month each cell whose day i + 1 -
				// firstWeek is before today.
				cell.label = (i - days - firstWeek + 1) + "";
				cell.layoutCell(i + 7, false, false, false);
			}
			
			// 今天之前的日期设为不可点击
			if( now.get(Calendar.YEAR) > year || now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) > month -1 
					|| now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) == month -1 && now.get(Calendar.DAY_OF_MONTH) > i + 1 - firstWeek )
				setCellEnabled(cell, false);
			
			// 将所有构建好的放入dayCells
			dayCells.add(cell);
		}
		
		// 设置每个日期行的计划标志(小圆点)
		if( planFlags != null && planFlags.length >= 42 )
			for( int i = 7; i < dayCells.size(); i++ )
				setHasPlan(dayCells.get(i), planFlags[i - 7]);
		
		// 最后, 刷新该月布局
		invalidate();
	}
	
	/**
	 * The down position is kept so that ACTION_UP can require the tap to start and end inside the
	 * same cell.
	 */
	float touchDownX;
	float touchDownY;
	
	/**
	 * 月视图的触摸事件处理函数
	 * 主要判断是否选中了某日期对应的行, 处理单选多选
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for every event keeps the gesture coming through ACTION_UP. A cell counts
		// as hit only if it is enabled and both the down and up points lie strictly inside its
		// bounds, so a drag across cells selects nothing.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// The loop starts at 7 so title cells never take taps; the grid position is i - 7.
			for( int i = 7; i < dayCells.size(); i++ ){
				//判断按下和抬起是否都在该cell内
				DayCell cell = dayCells.get(i);
				// In single mode, cells scanned so far lose their highlight; the final state still
				// comes from selectedDates when draw calls updateSelectionStates.
				if( singleSelect && cell.selected ){
					cell.selected = false;
					invalidate();
				}
				if( cell.enabled && event.getY() < cell.bounds.bottom && event.getY() > cell.bounds.top 
						&& event.getX() > cell.bounds.left && event.getX() < cell.bounds.right 
								&& touchDownY < cell.bounds.bottom && touchDownY > cell.bounds.top 
										&& touchDownX > cell.bounds.left && touchDownX < cell.bounds.right ){
					
					// 单选的话，清空之前的所有选中项
					if(singleSelect)
						selectedDates.clear();
					
					// 获取该行对应当天的日期CalendarDate
					CalendarDate date = getDateAt(i - 7);
					if( !singleSelect ){
						boolean removed = false;
						//多选的点击，如果之前被点击过，就去掉
						for( CalendarDate d : selectedDates){
							if( d.day == date.day && d.month == date.month && d.year == date.year ){
								// Breaking right after remove stops the for-each iterator from
								// advancing over the changed list, which would throw
								// ConcurrentModificationException.
								selectedDates.remove(d);
								removed = true;
								cell.selected = false;
								invalidate();
								break;
							}
						}
						// 如果该日期之前没被选择过
						if( !removed ){
							// The date was not selected before, so it is appended and highlighted
							// together with its weekday title.
							selectedDates.add(date);
							selectCell(cell, i);
						}
					}else{
						// 单选的话，直接选中该日期
						cell.selected = true;
						selectedDates.add(date);
						selectCell(cell, i);
					}
					// The listener hears every toggle, including a removal in multi mode, with the
					// tapped date.
					if( dateListener != null )
						dateListener.onDateSelected(date);
					break;
				}
			}
			break;
		}
		return true;
	}
	
	/**
	 * 设置那些天有计划，小圆点标志
	 * @param cell
	 * @param hasPlan
	 */
	public void setHasPlan(DayCell cell, boolean hasPlan){
		cell.hasPlan = hasPlan;
	}
	
	/**
	 * 设置是否可选中
	 * @param cell
	 * @param enabled
	 */
	public void setCellEnabled(DayCell cell, boolean enabled){
		cell.enabled = enabled;
	}
	
	/**
	 * 根据0~42的偏移量，获取对应日期的年、月、日信息
	 * @param position
	 * @return
	 */
	public CalendarDate getDateAt(int position){
		// 获取当月的天数
		int dayCount = getDaysInMonth(year, month);
		// 获取当月1号是周几
		int firstWeek = getFirstWeekday(year, month);
		// Maps a grid position 0–41 to a date with a zero-based day. Example: a 30-day month
		// starting on a Wednesday (firstWeek 3) after a 31-day month. Position 1 gives the
		// previous month, day 31 - 2 = 29 (the 30th). Position 3 gives day 0 (the 1st). Position
		// 33 gives the next month, day 0.
		int pYear = year;
		int pDay = position - firstWeek;
		int pMonth = month;
		// 获取position对应的日
		if( position <= firstWeek - 1 ){
			pMonth = ( month > 1) ? month - 1 : 12;
			if( month > 1 )
				pYear = year;
			else
				pYear = year - 1;
			pDay = getDaysInMonth(pYear, pMonth) - ( firstWeek - position );
		}else if( position >= firstWeek + dayCount ){
			pMonth = ( month < 12) ? month + 1 : 1;
			if( month < 12 )
				pYear = year;
			else
				pYear = year + 1;
			pDay = pDay - dayCount;
		}
		//根据position计算
		CalendarDate date = new CalendarDate();
		
		date.year = pYear;
		date.month = pMonth;
		date.day = pDay;
		
		return date;
	}
	
	/**
	 * 根据0~42的偏移量，获取对应日期的年、月、日信息
	 * @param position
	 * @return
	 */
	public static CalendarDate computeDate(int pYear ,int pMonth, int position){
		// 获取当月的天数
		int dayCount = getDaysInMonth(pYear, pMonth);
		// 获取当月1号是周几
		int firstWeek = getFirstWeekday(pYear, pMonth);
		
		// Static counterpart of getDateAt for any year and month, with the same wrap: January
		// steps back to December of the year before, and December steps forward to January of the
		// year after.
		int pDay = position - firstWeek;
		// 获取position对应的日
		if( position <= firstWeek - 1 ){
			if( pMonth > 1)
				pMonth = pMonth - 1;
			else{
				pMonth = 12;
				pYear -= 1;
			}
				
			pDay = getDaysInMonth(pYear, pMonth) - ( firstWeek - position );
		}else if( position >= firstWeek + dayCount ){
			if( pMonth < 12)
				pMonth = pMonth + 1;
			else{
				pMonth = 1;
				pYear += 1;
			}
				
			pDay = pDay - dayCount;
		}
		
		CalendarDate date = new CalendarDate();
		date.year = pYear;
		date.month = pMonth;
		date.day = pDay;
		
		return date;
	}
	
	public void selectCell(DayCell cell, int position){
		int dayCount = getDaysInMonth(year, month);
		int firstWeek = getFirstWeekday(year, month);
		int pYear = year;
		// position is a dayCells index (grid + 7), so pDay falls a week after the cell's date, and
		// Calendar's lenient rollover keeps the weekday, which equals the cell's column. Example:
		// with firstWeek 3, grid 3 (the 1st) gives position 10, pDay 7, day 8 and weekday 3.
		int pDay = position - firstWeek;
		int pMonth = month;
		
		// 选中当前日期
		cell.selected = true;
		
		// 取消所有周标题的选中状态
		for(int i=0; i<7; i++){
			// Title cells are dayCells 0–6, so only one weekday title stays highlighted.
			dayCells.get(i).selected = false;
		}
		
		// 选中该日期对应的周标题
		int weekday = getWeekdayOf(pYear, pMonth, pDay);
		dayCells.get(weekday).selected = true;
		
		// 以下的计算结果未被使用
		if( position <= firstWeek - 1 ){
			pMonth = ( month > 1) ? month - 1 : 11;
			if( month > 1 )
				pYear = year;
			else
				pYear = year - 1;
			pDay = getDaysInMonth(pYear, pMonth) - ( firstWeek - position );
		}else if( position >= firstWeek + dayCount ){
			pMonth = ( month < 11) ? month + 1 : 0;
			if( month < 11 )
				pYear = year;
			else
				pYear = year + 1;
			pDay = pDay - dayCount;
		}
	}
	
	public static boolean isLeapYear(int year){
		// A year is leap if divisible by 400, or by 4 but not by 100; 1900 is not leap, 2000 is.
		return  ( year % 100 == 0 && year % 400 == 0 ) || ( year % 100 != 0 && year % 4 == 0 );
	}
	
	/**
	 * 获取某年某月的天数
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getDaysInMonth(int year, int month){
		// month is 1-based; values outside 1–12 fall through to the default of 30.
		int dayCount = 30;
		switch(month){
		case 1:
		case 3: 
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			dayCount = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			dayCount = 30;
			break;
		case 2:
			dayCount = isLeapYear(year) ? 29 : 28;
			break;
		}
		return dayCount;
	}
	
	public static int getFirstWeekday(int year, int month){
    	Calendar cal = Calendar.getInstance();
    	
    	// month is 1-based here but 0-based in Calendar; the time fields stay at now.
    	cal.set(year, month - 1,1);
    	
    	// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the result is 0–6 and doubles as
    	// the grid column of the 1st.
    	return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }
	
	public static int getWeekdayOf(int year, int month, int day){
    	Calendar cal = Calendar.getInstance();
    	// day is zero-based as in CalendarDate, hence + 1; out-of-range days roll into the
    	// neighbouring months.
    	cal.set(year, month -1,day + 1);
    	return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }
	
	/**
	 * 只调用父类绘制，各cell在draw中绘制
	 */
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
	}
	
	/**
	 * 判断位置at和position的日期是否在同一行
	 * @param position
	 * @return true 在同一星期
	 */
	public boolean isInSameWeek(int at, int position){
		// Rows are blocks of 7 positions; position 10 gives week 2, so at must be 7–13.
		int week = position / 7 + 1 ;
		return (week - 1) * 7 <= at && week * 7 > at;
	}
	
	/**
	 * 重写月视图的draw, 更新选中状态后绘制所有cell
	 */
	@Override
	public void draw(Canvas canvas) {
		// Cells are painted over the TextView's own drawing, and the selection is re-derived on
		// every frame.
		super.draw(canvas);
		updateSelectionStates();
		
		for (DayCell cell : dayCells) {
			cell.drawCell(canvas);
		}
	}

	class DayCell{
		/**
		 * Holds the grid position for day cells and a negative value for titles; drawCell uses the
		 * sign.
		 */
		public int index;
		
		public String label;
		
		public boolean selected;
		
		/**
		 * 根据是否在当月确定是否可点击
		 */
		public boolean enabled;
		
		/**
		 * 是否有计划，有计划就在日期下方显示一个小圆点
		 */
		public boolean hasPlan;
		
		public boolean today;
		
		public boolean header;
		
		/**
		 * 保存每个DayCell对应的bounds
		 */
		Rect bounds = new Rect();
		
		/**
		 * 每个DayCell的绘制操作
		 * @param canvas
		 */
		public void drawCell(Canvas canvas){
			Rect bounds = this.bounds;
			
			// 绘制有计划日期的小圆点
			if( hasPlan ){
				// The dot is dotSize across, centred horizontally and resting on the cell's bottom
				// edge.
				canvas.drawOval(new RectF(bounds.centerX() - dotSize / 2, bounds.bottom - dotSize, bounds.centerX() + dotSize / 2, bounds.bottom), planDotPaint);
			}
			
			// 选择绘制日期文字的画笔
			Paint paint;
			// 如果被选中, 才绘制cell的选中背景图, 设置要绘制的paint的颜色为白色
			if( selected ){
				paint = selectedTextPaint;
				// A selected day cell gets a circle 35 dp across, centred in the cell, with its
				// label drawn on top in selectedTextPaint.
				int dp35 = getResources().getDimensionPixelSize(R.dimen.dp_35);
				// 绘制蓝色的选中圆形
				if( index >= 0 )
					canvas.drawOval(new RectF( bounds.centerX() - dp35/2, bounds.centerY() - dp35/2,
							bounds.centerX() + dp35/2, bounds.centerY() + dp35/2), accentPaint);
			}else if( enabled ){
				paint = textPaint;
			}else{
				// Disabled cells reuse planDotPaint for their text.
				paint = planDotPaint;
			}
			// The last assignment wins: the title paint, then today's paint (only when not
			// selected), then the selected, enabled or disabled paint.
			if( today && !selected )
				paint = accentPaint;
			
			// 绘制周标题
			if( header )
				paint = weekTitlePaint;
			
			float width = paint.measureText(label);
			// The label is centred by its measured width; the baseline sits half the width of "w"
			// below the centre, as an estimate of half the glyph height.
			canvas.drawText(label, bounds.centerX() - width / 2.0f, bounds.centerY() + paint.measureText("w")/2 , paint );
		}
		
		/**
		 * 为每个DayCell设置对应参数
		 * @param index
		 * @param selected
		 * @param enabled
		 */
		public void layoutCell(int index, boolean selected, boolean enabled, boolean hasPlan ){
			this.selected = selected;
			this.enabled = enabled;
			this.hasPlan = hasPlan;
			
			// Only indices above 7 are shifted to grid positions. Index 7 (grid 0) leaves the
			// field at its default 0, and title cells overwrite it afterwards.
			if( index > 7 )
				this.index = index - 7;
			
			// Column is index % 7 and row is index / 7, with the titles in row 0; index 15 gives
			// column 1 and top 2 × cellHeight.
			this.bounds = new Rect( cellWidth * ( index % 7 ), index / 7 * cellHeight, 
					cellWidth * ( index % 7 + 1 ), ( index / 7 * cellHeight ) + cellHeight );
		}
	}

}
