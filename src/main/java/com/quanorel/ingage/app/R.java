package com.quanorel.ingage.app;

public final class R {
	public static final class styleable {

		public static final int[] addFloatingActionButtonAttrs = { 0x7f010001 };
		/**
		 * Attributes that can be used with a AddFloatingActionButton.
		 * 
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#AddFloatingActionButton_fab_plusIconColor
		 */
		public static final int AddFloatingActionButton_fab_plusIconColor = 0;

		public static final int[] arcLayoutAttrs = { 0x7f010002, 0x7f010003, 0x7f010004 };
		/**
		 * Attributes that can be used with a ArcLayout.
		 * 
		 * @attr ref com.quanorel.ingage.app.R.styleable#ArcLayout_childSize
		 * @attr ref com.quanorel.ingage.app.R.styleable#ArcLayout_fromDegrees
		 * @attr ref com.quanorel.ingage.app.R.styleable#ArcLayout_toDegrees
		 */
		public static final int ArcLayout_childSize = 2;
		public static final int ArcLayout_fromDegrees = 0;
		public static final int ArcLayout_toDegrees = 1;

		public static final int[] circleFlowIndicatorAttrs = { 0x7f010005, 0x7f010006, 0x7f010007 };
		/**
		 * Attributes that can be used with a CircleFlowIndicator.
		 * 
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleFlowIndicator_fillColor
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleFlowIndicator_radius
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleFlowIndicator_strokeColor
		 */
		public static final int CircleFlowIndicator_fillColor = 0;
		public static final int CircleFlowIndicator_radius = 2;
		public static final int CircleFlowIndicator_strokeColor = 1;
		public static final int[] circleProgressAttrs = { 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f };
		/**
		 * Attributes that can be used with a CircleProgress.
		 * 
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleProgress_circle_finished_color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleProgress_circle_max
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleProgress_circle_prefix_text
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleProgress_circle_progress
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleProgress_circle_suffix_text
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleProgress_circle_text_color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleProgress_circle_text_size
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CircleProgress_circle_unfinished_color
		 */
		public static final int CircleProgress_circle_finished_color = 3;
		public static final int CircleProgress_circle_max = 1;
		public static final int CircleProgress_circle_prefix_text = 6;
		public static final int CircleProgress_circle_progress = 0;
		public static final int CircleProgress_circle_suffix_text = 7;
		public static final int CircleProgress_circle_text_color = 5;
		public static final int CircleProgress_circle_text_size = 4;
		public static final int CircleProgress_circle_unfinished_color = 2;

		public static final int[] columnarHolderAttrs = { 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c };
		/**
		 * Attributes that can be used with a ColumnarHolder.
		 * 
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_Circle_Radius
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_Columnar_Color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_Data_Color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_Extra_Height_Num
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_Horizontal_Width
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_Line_Or_Columnar
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_Max_Num
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_Min_Num
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_Show_Horizontal_Line
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_Show_Vertical_Line
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_XY_Data_Color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_XY_Line_Color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ColumnarHolder_step_Num
		 */
		public static final int ColumnarHolder_Circle_Radius = 12;
		public static final int ColumnarHolder_Columnar_Color = 5;
		public static final int ColumnarHolder_Data_Color = 6;
		public static final int ColumnarHolder_Extra_Height_Num = 11;
		public static final int ColumnarHolder_Horizontal_Width = 10;
		public static final int ColumnarHolder_Line_Or_Columnar = 9;
		public static final int ColumnarHolder_Max_Num = 0;
		public static final int ColumnarHolder_Min_Num = 1;
		public static final int ColumnarHolder_Show_Horizontal_Line = 7;
		public static final int ColumnarHolder_Show_Vertical_Line = 8;
		public static final int ColumnarHolder_XY_Data_Color = 3;
		public static final int ColumnarHolder_XY_Line_Color = 4;
		public static final int ColumnarHolder_step_Num = 2;

		public static final int[] customClockAttrs = { 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024 };
		/**
		 * Attributes that can be used with a CustomClock.
		 * 
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CustomClock_BackGround_Color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CustomClock_CenterX
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CustomClock_CenterY
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CustomClock_Circle_Color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CustomClock_Circle_Pic
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CustomClock_Hour_Pic
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CustomClock_Minute_Pic
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#CustomClock_Second_Pic
		 */
		public static final int CustomClock_BackGround_Color = 0;
		public static final int CustomClock_CenterX = 1;
		public static final int CustomClock_CenterY = 2;
		public static final int CustomClock_Circle_Color = 3;
		public static final int CustomClock_Circle_Pic = 4;
		public static final int CustomClock_Hour_Pic = 5;
		public static final int CustomClock_Minute_Pic = 6;
		public static final int CustomClock_Second_Pic = 7;

		public static final int[] donutProgressAttrs = { 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033 };
		/**
		 * Attributes that can be used with a DonutProgress.
		 * 
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_background_color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_finished_color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_finished_stroke_width
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_inner_bottom_text
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_inner_bottom_text_color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_inner_bottom_text_size
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_max
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_prefix_text
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_progress
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_suffix_text
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_text
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_text_color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_text_size
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_unfinished_color
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#DonutProgress_donut_unfinished_stroke_width
		 */
		public static final int DonutProgress_donut_background_color = 11;
		public static final int DonutProgress_donut_finished_color = 3;
		public static final int DonutProgress_donut_finished_stroke_width = 4;
		public static final int DonutProgress_donut_inner_bottom_text = 12;
		public static final int DonutProgress_donut_inner_bottom_text_color = 14;
		public static final int DonutProgress_donut_inner_bottom_text_size = 13;
		public static final int DonutProgress_donut_max = 1;
		public static final int DonutProgress_donut_prefix_text = 8;
		public static final int DonutProgress_donut_progress = 0;
		public static final int DonutProgress_donut_suffix_text = 9;
		public static final int DonutProgress_donut_text = 10;
		public static final int DonutProgress_donut_text_color = 7;
		public static final int DonutProgress_donut_text_size = 6;
		public static final int DonutProgress_donut_unfinished_color = 2;
		public static final int DonutProgress_donut_unfinished_stroke_width = 5;
		public static final int[] floatingActionButtonAttrs = { 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b };
		/**
		 * Attributes that can be used with a FloatingActionButton.
		 * 
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionButton_fab_colorDisabled
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionButton_fab_colorNormal
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionButton_fab_colorPressed
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionButton_fab_icon
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionButton_fab_size
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionButton_fab_size_set
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionButton_fab_stroke_visible
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionButton_fab_title
		 */
		public static final int FloatingActionButton_fab_colorDisabled = 1;
		public static final int FloatingActionButton_fab_colorNormal = 2;
		public static final int FloatingActionButton_fab_colorPressed = 0;
		public static final int FloatingActionButton_fab_icon = 3;
		public static final int FloatingActionButton_fab_size = 4;

		public static final int FloatingActionButton_fab_title = 5;
		public static final int FloatingActionButton_fab_size_set = 6;
		public static final int FloatingActionButton_fab_stroke_visible = 7;

		public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
		public static final int[] floatingActionsMenuAttrs = { 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043 };

		/**
		 * Attributes that can be used with a FloatingActionsMenu.
		 * 
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionsMenu_fab_addButtonColorNormal
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionsMenu_fab_addButtonColorPressed
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionsMenu_fab_addButtonPlusIconColor
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionsMenu_fab_addButtonSize
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionsMenu_fab_addButtonStrokeVisible
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionsMenu_fab_expandDirection
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionsMenu_fab_labelStyle
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#FloatingActionsMenu_fab_labelsPosition
		 */
		public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
		public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 3;
		public static final int FloatingActionsMenu_fab_addButtonSize = 2;
		public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 4;
		public static final int FloatingActionsMenu_fab_expandDirection = 7;
		public static final int FloatingActionsMenu_fab_labelStyle = 5;
		public static final int FloatingActionsMenu_fab_labelsPosition = 6;
		public static final int[] imageComLayoutAttrs = { 0x7f010044, 0x7f010045, 0x7f010046 };
		/**
		 * Attributes that can be used with a ImageComLayout.
		 * 
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#ImageComLayout_columnCount
		 * @attr ref com.quanorel.ingage.app.R.styleable#ImageComLayout_picNumber
		 * @attr ref com.quanorel.ingage.app.R.styleable#ImageComLayout_showAdd
		 */
		public static final int ImageComLayout_columnCount = 0;
		public static final int ImageComLayout_picNumber = 1;
		public static final int ImageComLayout_showAdd = 2;
		public static final int[] lockPatternViewAttrs = { 0x7f010047 };
		/**
		 * Attributes that can be used with a LockPatternView.
		 * 
		 * @attr ref com.quanorel.ingage.app.R.styleable#LockPatternView_aspect
		 */
		public static final int LockPatternView_aspect = 0;

		public static final int PercentLayout_Layout_layout_heightPercent = 1;

		public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;

		public static final int PercentLayout_Layout_layout_marginEndPercent = 8;

		public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;

		public static final int PercentLayout_Layout_layout_marginPercent = 2;

		public static final int PercentLayout_Layout_layout_marginRightPercent = 5;

		public static final int PercentLayout_Layout_layout_marginStartPercent = 7;

		public static final int PercentLayout_Layout_layout_marginTopPercent = 4;

		public static final int PercentLayout_Layout_layout_widthPercent = 0;

		public static final int[] percentLayoutAttrs = { 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050 };
		public static final int RangeBar_barColor = 3;
		public static final int RangeBar_barWeight = 2;
		public static final int RangeBar_connectingLineColor = 5;
		public static final int RangeBar_connectingLineWeight = 4;
		public static final int[] rangeBarAttrs = { 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b };
		/**
		 * Attributes that can be used with a RangeBar.
		 * 
		 * @attr ref com.quanorel.ingage.app.R.styleable#RangeBar_barColor
		 * @attr ref com.quanorel.ingage.app.R.styleable#RangeBar_barWeight
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#RangeBar_connectingLineColor
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#RangeBar_connectingLineWeight
		 * @attr ref com.quanorel.ingage.app.R.styleable#RangeBar_thumbColorNormal
		 * @attr ref com.quanorel.ingage.app.R.styleable#RangeBar_thumbColorPressed
		 * @attr ref com.quanorel.ingage.app.R.styleable#RangeBar_thumbImageNormal
		 * @attr ref com.quanorel.ingage.app.R.styleable#RangeBar_thumbImagePressed
		 * @attr ref com.quanorel.ingage.app.R.styleable#RangeBar_thumbRadius
		 * @attr ref com.quanorel.ingage.app.R.styleable#RangeBar_tickCount
		 * @attr ref com.quanorel.ingage.app.R.styleable#RangeBar_tickHeight
		 */
		public static final int RangeBar_tickCount = 0;
		public static final int RangeBar_tickHeight = 1;
		public static final int RangeBar_thumbColorNormal = 9;
		public static final int RangeBar_thumbColorPressed = 10;
		public static final int RangeBar_thumbImageNormal = 7;
		public static final int RangeBar_thumbImagePressed = 8;
		public static final int RangeBar_thumbRadius = 6;
		public static final int[] slideSwitchAttrs = { 0x7f01006f, 0x7f010070, 0x7f010071 };
		/**
		 * Attributes that can be used with a slideSwitch.
		 * 
		 * @attr ref com.quanorel.ingage.app.R.styleable#slideSwitch_isOpen
		 * @attr ref com.quanorel.ingage.app.R.styleable#slideSwitch_shape
		 * @attr ref com.quanorel.ingage.app.R.styleable#slideSwitch_themeColor
		 */
		public static final int slideSwitch_isOpen = 1;
		public static final int slideSwitch_shape = 2;
		public static final int slideSwitch_themeColor = 0;
		public static final int[] swipeBackLayoutAttrs = { 0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060 };
		/**
		 * Attributes that can be used with a SwipeBackLayout.
		 * 
		 * @attr ref com.quanorel.ingage.app.R.styleable#SwipeBackLayout_edge_flag
		 * @attr ref com.quanorel.ingage.app.R.styleable#SwipeBackLayout_edge_size
		 * @attr ref com.quanorel.ingage.app.R.styleable#SwipeBackLayout_shadow_bottom
		 * @attr ref com.quanorel.ingage.app.R.styleable#SwipeBackLayout_shadow_left
		 * @attr ref com.quanorel.ingage.app.R.styleable#SwipeBackLayout_shadow_right
		 */
		public static final int SwipeBackLayout_edge_flag = 1;
		public static final int SwipeBackLayout_edge_size = 0;
		public static final int SwipeBackLayout_shadow_bottom = 4;
		public static final int SwipeBackLayout_shadow_left = 2;
		public static final int SwipeBackLayout_shadow_right = 3;
		public static final int[] titleFlowIndicatorAttrs = { 0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b };
		/**
		 * Attributes that can be used with a TitleFlowIndicator.
		 * 
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_customTypeface
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_footerColor
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_footerLineHeight
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_footerTriangleHeight
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_selectedBold
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_selectedColor
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_selectedSize
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_textColor
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_textSize
		 * @attr ref
		 *       com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_titlePadding
		 * @attr ref com.quanorel.ingage.app.R.styleable#TitleFlowIndicator_clipPadding
		 */
		public static final int TitleFlowIndicator_clipPadding = 1;
		public static final int TitleFlowIndicator_customTypeface = 10;
		public static final int TitleFlowIndicator_footerColor = 8;
		public static final int TitleFlowIndicator_footerLineHeight = 7;
		public static final int TitleFlowIndicator_footerTriangleHeight = 9;
		public static final int TitleFlowIndicator_selectedBold = 3;
		public static final int TitleFlowIndicator_selectedColor = 2;
		public static final int TitleFlowIndicator_selectedSize = 4;
		public static final int TitleFlowIndicator_textColor = 5;
		public static final int TitleFlowIndicator_textSize = 6;
		public static final int TitleFlowIndicator_titlePadding = 0;
		public static final int[] viewFlowAttrs = { 0x7f01006c };
		/**
		 * Attributes that can be used with a ViewFlow.
		 * 
		 * @attr ref com.quanorel.ingage.app.R.styleable#ViewFlow_sidebuffer
		 */
		public static final int ViewFlow_sidebuffer = 0;
		public static final int[] viewPagerAttrs = { 0x7f01006d };
		/**
		 * Attributes that can be used with a ViewPager.
		 * 
		 * @attr ref com.quanorel.ingage.app.R.styleable#ViewPager_orientation
		 */
		public static final int ViewPager_orientation = 0;
		public static final int[] workspaceAttrs = { 0x7f01006e };
		/**
		 * Attributes that can be used with a Workspace.
		 * 
		 * @attr ref com.quanorel.ingage.app.R.styleable#Workspace_defaultScreen
		 */
		public static final int Workspace_defaultScreen = 0;
	};

	public static final class style {
		public static final int Animation_Slide = 0x7f0b0000;

		public static final int Animation_SlideUpDown = 0x7f0b0001;

		public static final int AppTheme = 0x7f0b0002;

		public static final int GrowingBottomButton = 0x7f0b0003;

		public static final int GrowingDialog = 0x7f0b0004;

		public static final int GrowingDialogEdit = 0x7f0b0005;

		public static final int GrowingDialogTextAction = 0x7f0b0006;

		public static final int GrowingDialogTextView = 0x7f0b0007;

		public static final int GrowingLoginEdit = 0x7f0b0008;

		public static final int GrowingLoginEditBottomDivider = 0x7f0b0009;

		public static final int GrowingPopupWindowAnim = 0x7f0b000a;

		public static final int GrowingTab = 0x7f0b000b;

		public static final int IMTheme_Transparent = 0x7f0b000c;

		public static final int Lite_Animation_Toast = 0x7f0b000d;

		public static final int NoTitle = 0x7f0b000e;

		public static final int SlideTheme = 0x7f0b000f;

		public static final int SwipeBackLayout = 0x7f0b0010;

		public static final int Theme_Light_NoTitleBar_Translucent = 0x7f0b0011;

		public static final int Theme_Light_NoTitleBar_Workaround_Slide = 0x7f0b0012;

		public static final int Theme_Light_NoTitleBar_Workaround_Slide_Full = 0x7f0b0013;

		public static final int Theme_Light_NoTitleBar_Workaround_SlideInNoOut = 0x7f0b0014;

		public static final int Theme_Light_NoTitleBar_Workaround_UpDown = 0x7f0b0015;

		public static final int Theme_UMDefault = 0x7f0b0016;

		public static final int Theme_UMDialog = 0x7f0b0017;

		public static final int Theme_Transparent = 0x7f0b0018;

		public static final int add_more = 0x7f0b0019;

		public static final int alarmDialog = 0x7f0b001a;

		public static final int dialogNoAlpha = 0x7f0b001b;

		public static final int dialogNoBack = 0x7f0b001c;

		public static final int dialogNoBackDate = 0x7f0b001d;

		public static final int dialogNoBackDate_holo_light = 0x7f0b001e;

		public static final int dialogNoTitleNo = 0x7f0b001f;

		public static final int list_view = 0x7f0b0020;

		public static final int menu_labels_style = 0x7f0b0021;

		public static final int picture_dialog = 0x7f0b0022;

		public static final int radiobtn_style = 0x7f0b0023;

		public static final int slide = 0x7f0b0024;

		public static final int umeng_socialize_action_bar_item_im = 0x7f0b0025;

		public static final int umeng_socialize_action_bar_item_tv = 0x7f0b0026;

		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0b0027;

		public static final int umeng_socialize_dialog_anim_fade = 0x7f0b0028;

		public static final int umeng_socialize_dialog_animations = 0x7f0b0029;

		public static final int umeng_socialize_divider = 0x7f0b002a;

		public static final int umeng_socialize_edit_padding = 0x7f0b002b;

		public static final int umeng_socialize_list_item = 0x7f0b002c;

		public static final int umeng_socialize_popup_dialog = 0x7f0b002d;

		public static final int umeng_socialize_popup_dialog_anim = 0x7f0b002e;

		public static final int umeng_socialize_shareboard_animation = 0x7f0b002f;

		public static final int weekName = 0x7f0b0030;
	};

	public static final class string {

		public static final int Platinum_ranking = 0x7f070000;

		public static final int a = 0x7f070001;

		public static final int abnormal = 0x7f070002;

		public static final int about = 0x7f070003;

		public static final int about_message = 0x7f070004;

		public static final int about_message_fmcg = 0x7f07097d;

		public static final int about_us = 0x7f070005;

		public static final int acc001 = 0x7f070006;

		public static final int account = 0x7f070007;

		public static final int account001 = 0x7f070008;

		public static final int account002 = 0x7f070009;

		public static final int account003 = 0x7f07000a;

		public static final int account004 = 0x7f07000b;

		public static final int account005 = 0x7f07000c;

		public static final int account005_message = 0x7f07000d;

		public static final int account006 = 0x7f07000e;

		public static final int account007 = 0x7f07000f;

		public static final int account008 = 0x7f070010;

		public static final int account009 = 0x7f070011;

		public static final int account010 = 0x7f070012;

		public static final int account011 = 0x7f070013;

		public static final int account011_other = 0x7f070014;

		public static final int account012 = 0x7f070015;

		public static final int account013 = 0x7f070016;

		public static final int account014 = 0x7f070017;

		public static final int account015 = 0x7f070018;

		public static final int account016 = 0x7f070019;

		public static final int account018 = 0x7f07001a;

		public static final int account020 = 0x7f07001b;

		public static final int account021 = 0x7f07001c;

		public static final int account022 = 0x7f07001d;
		public static final int account023 = 0x7f07001e;
		public static final int account024 = 0x7f07001f;
		public static final int account027 = 0x7f070020;

		public static final int account030 = 0x7f070021;

		public static final int account031 = 0x7f070022;

		public static final int account8866 = 0x7f07097e;

		public static final int account8867 = 0x7f07097f;

		public static final int account8868 = 0x7f070980;

		public static final int account8869 = 0x7f070981;

		public static final int account_and_contact = 0x7f070023;

		public static final int account_applicate = 0x7f070024;

		public static final int account_business_type = 0x7f070025;

		public static final int account_cannot_be_null = 0x7f070026;

		public static final int account_create_new = 0x7f070027;

		public static final int account_detail = 0x7f070028;

		public static final int account_docs = 0x7f070029;

		public static final int account_exist = 0x7f07002a;
		public static final int account_exist_cancel_create = 0x7f07002b;

		public static final int account_exist_create = 0x7f07002c;

		public static final int account_expire = 0x7f07002d;

		public static final int account_has_been_deleted = 0x7f07002e;

		public static final int account_informations = 0x7f07002f;

		public static final int account_name = 0x7f070030;

		public static final int account_new = 0x7f070031;

		public static final int account_no_have_opportunity = 0x7f070032;

		public static final int account_pool = 0x7f070033;

		public static final int account_sms_more_selected = 0x7f070034;

		public static final int account_sms_selected = 0x7f070035;

		public static final int account_stage = 0x7f070036;

		public static final int account_status = 0x7f070037;

		public static final int account_status_amend_success = 0x7f070038;

		public static final int account_titel_name = 0x7f070039;

		public static final int accuracy = 0x7f07003a;

		public static final int accuracy_down = 0x7f07003b;

		public static final int achieved_to = 0x7f07003c;

		public static final int achieved_to_colon = 0x7f070982;

		public static final int activation_pk = 0x7f07003d;

		public static final int activities_choose = 0x7f07003e;

		public static final int activities_last_month = 0x7f07003f;

		public static final int activities_last_week = 0x7f070040;

		public static final int activities_this_day = 0x7f070041;

		public static final int activities_this_month = 0x7f070042;

		public static final int activities_this_season = 0x7f070043;
		public static final int activities_this_week = 0x7f070044;

		public static final int activities_this_year = 0x7f070045;

		public static final int activity_call_unit = 0x7f070046;

		public static final int activity_date = 0x7f070047;

		public static final int activity_detail = 0x7f070048;

		public static final int activity_empty = 0x7f070049;

		public static final int activity_list_detail_title = 0x7f07004a;

		public static final int activity_list_title = 0x7f07004b;

		public static final int activity_publish_error = 0x7f07004c;

		public static final int activity_publish_success = 0x7f07004d;

		public static final int activity_record = 0x7f07004e;

		public static final int activity_record_detail = 0x7f07004f;

		public static final int activity_start_end = 0x7f070050;

		public static final int activity_title = 0x7f070051;

		public static final int activity_type = 0x7f070052;

		public static final int activity_user = 0x7f070053;

		public static final int activity_visit_unit = 0x7f070054;

		public static final int activityrecord006 = 0x7f070055;

		public static final int actual_visit_number = 0x7f070056;

		public static final int add = 0x7f070057;

		public static final int add_account_contact = 0x7f070058;

		public static final int add_account_market_win = 0x7f070059;

		public static final int add_activity = 0x7f07005a;

		public static final int add_and_continue = 0x7f07005b;

		public static final int add_approval = 0x7f07005c;

		public static final int add_collect = 0x7f07005d;

		public static final int add_comment = 0x7f07005e;

		public static final int add_contacts = 0x7f07005f;

		public static final int add_expense = 0x7f070060;

		public static final int add_expense_record = 0x7f070061;

		public static final int add_lead_contact = 0x7f070062;

		public static final int add_market_account = 0x7f070063;

		public static final int add_market_market = 0x7f070064;

		public static final int add_market_selected = 0x7f070065;

		public static final int add_market_win = 0x7f070066;

		public static final int add_member = 0x7f070067;

		public static final int add_more = 0x7f070068;

		public static final int add_more_product = 0x7f070069;

		public static final int add_new_schedule = 0x7f07006a;

		public static final int add_opportunities = 0x7f07006b;

		public static final int add_opportunity = 0x7f07006c;

		public static final int add_picture = 0x7f07006d;

		public static final int add_picture_file = 0x7f07006e;

		public static final int add_product_cancel = 0x7f07006f;

		public static final int add_products = 0x7f070070;

		public static final int add_reader = 0x7f070071;

		public static final int add_readers = 0x7f070072;

		public static final int add_receivable_records = 0x7f070073;

		public static final int add_record = 0x7f070074;

		public static final int add_returned_money = 0x7f070075;

		public static final int add_success = 0x7f070076;

		public static final int add_tasks = 0x7f070077;

		public static final int add_temporary_visit = 0x7f070983;

		public static final int add_the_condition = 0x7f070078;

		public static final int add_the_condition_please = 0x7f070079;

		public static final int add_the_product = 0x7f07007a;

		public static final int add_the_role = 0x7f07007b;

		public static final int add_to_order = 0x7f07007c;

		public static final int add_to_returned_order = 0x7f07007d;

		public static final int add_visit_plan = 0x7f07007e;

		public static final int added = 0x7f07007f;

		public static final int address_alter = 0x7f070984;

		public static final int advanced_search = 0x7f070080;

		public static final int agent = 0x7f070081;

		public static final int agent001 = 0x7f070082;

		public static final int agent002 = 0x7f070083;

		public static final int agent003 = 0x7f070084;

		public static final int agent004 = 0x7f070085;

		public static final int agent005 = 0x7f070086;

		public static final int agent006 = 0x7f070087;

		public static final int agent007 = 0x7f070088;

		public static final int agent008 = 0x7f070089;

		public static final int agent009 = 0x7f07008a;

		public static final int agent010 = 0x7f07008b;

		public static final int agent011 = 0x7f07008c;

		public static final int agent012 = 0x7f07008d;

		public static final int agent013 = 0x7f07008e;

		public static final int agent014 = 0x7f07008f;

		public static final int agent015 = 0x7f070090;

		public static final int agent016 = 0x7f070091;

		public static final int agent017 = 0x7f070092;

		public static final int agent018 = 0x7f070093;

		public static final int agent020 = 0x7f070094;

		public static final int agent021 = 0x7f070095;

		public static final int agent022 = 0x7f070096;

		public static final int agent023 = 0x7f070097;

		public static final int agent030 = 0x7f070098;

		public static final int agent_has_been_deleted = 0x7f070099;

		public static final int agent_name = 0x7f07009a;

		public static final int agent_pn = 0x7f07009b;

		public static final int agent_resource = 0x7f07009c;

		public static final int agree = 0x7f07009d;

		public static final int agreed = 0x7f07009e;

		public static final int agreed_approval = 0x7f07009f;

		public static final int alarm = 0x7f0700a0;

		public static final int alarm_text = 0x7f0700a1;

		public static final int all = 0x7f0700a2;

		public static final int all_account_num = 0x7f070985;

		public static final int all_accounts = 0x7f0700a3;

		public static final int all_activity_types = 0x7f0700a4;

		public static final int all_announcement = 0x7f0700a5;

		public static final int all_are_read = 0x7f0700a6;

		public static final int all_attendace_records = 0x7f0700a7;

		public static final int all_can_see = 0x7f0700a8;

		public static final int all_card = 0x7f0700a9;

		public static final int all_contacts = 0x7f0700aa;

		public static final int all_feed = 0x7f0700ab;

		public static final int all_leads = 0x7f0700ac;

		public static final int all_markets = 0x7f0700ad;

		public static final int all_money = 0x7f0700ae;

		public static final int all_notice_read = 0x7f0700af;

		public static final int all_opportunity = 0x7f0700b0;

		public static final int all_order_money = 0x7f0700b1;

		public static final int all_orders = 0x7f0700b2;

		public static final int all_partner = 0x7f0700b3;

		public static final int all_people = 0x7f0700b4;

		public static final int all_performance = 0x7f0700b5;

		public static final int all_person = 0x7f0700b6;

		public static final int all_reports = 0x7f0700b7;

		public static final int all_returned_orders = 0x7f0700b8;

		public static final int all_returned_orders_list = 0x7f0700b9;

		public static final int all_the_money = 0x7f0700ba;

		public static final int all_trend_type = 0x7f0700bb;

		public static final int all_types = 0x7f0700bc;

		public static final int all_visit_number = 0x7f0700bd;

		public static final int already_approved = 0x7f0700be;

		public static final int already_down = 0x7f0700bf;

		public static final int already_read = 0x7f0700c0;

		public static final int already_reimburse = 0x7f0700c1;

		public static final int already_select_people = 0x7f0700c2;

		public static final int anim_time = 0x7f0700c3;

		public static final int ann_read_count = 0x7f0700c4;

		public static final int announcement = 0x7f0700c5;

		public static final int answer = 0x7f0700c6;

		public static final int app_add = 0x7f0700c7;

		public static final int app_name = 0x7f0700c8;

		public static final int app_names = 0x7f0700c9;

		public static final int applicant = 0x7f0700ca;

		public static final int application = 0x7f0700cb;

		public static final int apply = 0x7f0700cc;

		public static final int apply_adjournment = 0x7f0700cd;

		public static final int apply_failed = 0x7f0700ce;

		public static final int apply_success = 0x7f0700cf;

		public static final int apply_success_text = 0x7f0700d0;

		public static final int apply_title_max_length = 0x7f0700d1;

		public static final int apply_type = 0x7f0700d2;

		public static final int approval = 0x7f0700d3;

		public static final int approval001 = 0x7f0700d4;

		public static final int approval213002 = 0x7f0700d5;
		public static final int approval213003 = 0x7f0700d6;

		public static final int approval_adjournment = 0x7f0700d7;

		public static final int approval_apply_integer = 0x7f0700d8;

		public static final int approval_auto_deny = 0x7f0700d9;

		public static final int approval_auto_deny_reason = 0x7f0700da;

		public static final int approval_cancel = 0x7f0700db;

		public static final int approval_cancel_ask = 0x7f0700dc;

		public static final int approval_canceled = 0x7f0700dd;

		public static final int approval_comment = 0x7f0700de;

		public static final int approval_copy = 0x7f0700df;

		public static final int approval_creator = 0x7f0700e0;
	};
}
