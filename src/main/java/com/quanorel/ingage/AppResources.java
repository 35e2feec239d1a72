package com.quanorel.ingage;

import com.quanorel.ingage.app.R;

/**
 * The Class AppResources.
 */
public final class AppResources {

	
	/**
	 * The Class AnimResources.
	 */
	public static final class AnimResources {
		
		/** The Constant ad_close_dialog. */
		public static final int ad_close_dialog = 2130968594;
		
		/** The Constant slide_bottom_in. */
		public static final int slide_bottom_in = 2130968604;
		
		/** The Constant slide_bottom_out. */
		public static final int slide_bottom_out = 2130968605;
		
		/** The Constant slide_left_in. */
		public static final int slide_left_in = 2130968606;
		
		/** The Constant slide_left_out. */
		public static final int slide_left_out = 2130968607;
		
		/** The Constant slide_right_in. */
		public static final int slide_right_in = 2130968608;
		
		/** The Constant slide_right_out. */
		public static final int slide_right_out = 2130968609;
	}
	
	/**
	 * The Class AttrIds.
	 */
	public static final class AttrIds {
		
		/** The Constant Theme. */
		public static final int Theme = 2130771968;
		
		/** The Constant cornerRadius. */
		public static final int cornerRadius = 2130771970;
		
		/** The Constant labelSize. */
		public static final int labelSize = 2130771971;
		
		/** The Constant strokeWidth. */
		public static final int strokeWidth = 2130771972;
		
		/** The Constant useCenter. */
		public static final int useCenter = 2130771973;
		
		/** The Constant background. */
		public static final int background = 2130771974;
		
		/** The Constant centerColor. */
		public static final int centerColor = 2130771975;
		
		/** The Constant divider. */
		public static final int divider = 2130772039;
		
		/** The Constant fillBackground. */
		public static final int fillBackground = 2130772060;
		
		/** The Constant fillStart. */
		public static final int fillStart = 2130772061;
		
		/** The Constant fillEnd. */
		public static final int fillEnd = 2130772062;
		
		/** The Constant fillMinute. */
		public static final int fillMinute = 2130772063;
		
		/** The Constant frameBackground. */
		public static final int frameBackground = 2130772064;
		
		/** The Constant baseUrl. */
		public static final int baseUrl = 2130772065;
		
		/** The Constant amount. */
		public static final int amount = 2130772066;
		
		/** The Constant ringWidthRatio. */
		public static final int ringWidthRatio = 2130772067;
		
		/** The Constant min. */
		public static final int min = 2130772068;
		
		/** The Constant max. */
		public static final int max = 2130772069;
		
		/** The Constant text. */
		public static final int text = 2130772070;
		
		/** The Constant ringSize. */
		public static final int ringSize = 2130772071;
		
		/** The Constant innerBackground. */
		public static final int innerBackground = 2130772072;
		
		/** The Constant outterBackground. */
		public static final int outterBackground = 2130772073;
		
		/** The Constant tipBackground. */
		public static final int tipBackground = 2130772074;
		
		/** The Constant fromAddr. */
		public static final int fromAddr = 2130772075;
		
		/** The Constant showMonthly. */
		public static final int showMonthly = 2130772077;
		
		/** The Constant showFrontCover. */
		public static final int showFrontCover = 2130772078;
	}

	
	/**
	 * The Class ArrayResources.
	 */
	public static final class ArrayResources {
		
		/** The Constant black. */
		public static final int black = 2131099653;
		
		/** The Constant button_press. */
		public static final int button_press = 2131099658;
		
		/** The Constant transparent. */
		public static final int transparent = 2131099668;
		public static final int weekdayNames = R.array.weekday_names;

	}

	
	/**
	 * The Class StringResources.
	 */
	public static final class StringResources {
		
		/** The Constant app_content_height. */
		public static final int app_content_height = 2131165185;
		
		/** The Constant aus_send_email_time_width. */
		public static final int aus_send_email_time_width = 2131165524;
		
		/** The Constant daily_text_size. */
		public static final int daily_text_size = 2131165556;
		
		/** The Constant default_button_height. */
		public static final int default_button_height = 2131167630;
		
		/** The Constant default_button_size. */
		public static final int default_button_size = 2131165626;
		
		/** The Constant default_item_text_height. */
		public static final int default_item_text_height = 2131165720;
		
		/** The Constant default_moth_divider. */
		public static final int default_moth_divider = 2131167692;
		
		/** The Constant default_moth_title_text_height. */
		public static final int default_moth_title_text_height = 2131167693;
		
		/** The Constant default_moth_year_text_height. */
		public static final int default_moth_year_text_height = 2131167694;
		
		/** The Constant default_moth_year_text_margin. */
		public static final int default_moth_year_text_margin = 2131167695;
		
		/** The Constant default_single_month_height. */
		public static final int default_single_month_height = 2131165732;
		
		/** The Constant default_single_month_width. */
		public static final int default_single_month_width = 2131165733;
		
		/** The Constant default_medium_text_padding. */
		public static final int default_medium_text_padding = 2131165751;
		
		/** The Constant default_small_text_padding. */
		public static final int default_small_text_padding = 2131165753;
		
		/** The Constant default_small_text_size. */
		public static final int default_small_text_size = 2131165755;
		
		/** The Constant default_text_size. */
		public static final int default_text_size = 2131165826;
		
		/** The Constant email_msg_toptitle_text_width. */
		public static final int email_msg_toptitle_text_width = 2131165847;
		
		/** The Constant expence_month_daily_cost_text. */
		public static final int expence_month_daily_cost_text = 2131165917;
		
		/** The Constant expence_month_daily_day_text. */
		public static final int expence_month_daily_day_text = 2131165918;
		
		/** The Constant head_select_text_max_width. */
		public static final int head_select_text_max_width = 2131165967;
		
		/** The Constant image_item_ret. */
		public static final int image_item_ret = 2131165974;
		
		/** The Constant image_item_rote. */
		public static final int image_item_rote = 2131165978;
		
		/** The Constant month_view_charts_item_area_text_size. */
		public static final int month_view_charts_item_area_text_size = 2131166060;
		
		/** The Constant month_view_day_text_size. */
		public static final int month_view_day_text_size = 2131166108;
		
		/** The Constant month_view_divider_height. */
		public static final int month_view_divider_height = 2131166238;
		
		/** The Constant month_view_expense_money_min_text_size. */
		public static final int month_view_expense_money_min_text_size = 2131166240;
		
		/** The Constant month_view_expense_money_text_size. */
		public static final int month_view_expense_money_text_size = 2131166277;
		
		/** The Constant month_view_expense_time_text_size. */
		public static final int month_view_expense_time_text_size = 2131166279;
		
		/** The Constant month_view_expense_type_icon_size. */
		public static final int month_view_expense_type_icon_size = 2131166281;
		
		/** The Constant month_view_report_text_small_size. */
		public static final int month_view_report_text_small_size = 2131166284;
		
		/** The Constant month_view_report_text_title_size. */
		public static final int month_view_report_text_title_size = 2131166287;
		
		/** The Constant month_view_shortcut_text_size. */
		public static final int month_view_shortcut_text_size = 2131166288;
		
		/** The Constant no_login_title_with_icon_height. */
		public static final int no_login_title_with_icon_height = 2131166329;
		
		/** The Constant dimen_7f0704b9. */
		public static final int dimen_7f0704b9 = 2131166393;
		
		/** The Constant reg_code_paddingleft. */
		public static final int reg_code_paddingleft = 2131166567;
		
		/** The Constant dimen_7f0705f4. */
		public static final int dimen_7f0705f4 = 2131166708;
		
		/** The Constant search_top_infor_w_pading. */
		public static final int search_top_infor_w_pading = 2131166715;
		
		/** The Constant set_reminder_margin. */
		public static final int set_reminder_margin = 2131166718;
		
		/** The Constant small_text_size. */
		public static final int small_text_size = 2131166746;
		
		/** The Constant sub_view_icon_height. */
		public static final int sub_view_icon_height = 2131166753;
		
		/** The Constant sub_view_icon_width. */
		public static final int sub_view_icon_width = 2131166769;
		
		/** The Constant sub_view_text_size. */
		public static final int sub_view_text_size = 2131166770;
		
		/** The Constant textSize. */
		public static final int textSize = 2131166776;
		
		/** The Constant textSizeMedium. */
		public static final int textSizeMedium = 2131166779;
		
		/** The Constant title_text_height. */
		public static final int title_text_height = 2131166851;
		
		/** The Constant title_text_paddingleft. */
		public static final int title_text_paddingleft = 2131166853;
		
		/** The Constant two_chart_bar_width. */
		public static final int two_chart_bar_width = 2131166876;
		
		/** The Constant default_budget_cost_text_size. */
		public static final int default_budget_cost_text_size = 2131166891;
		
		/** The Constant default_budget_name_text_size. */
		public static final int default_budget_name_text_size = 2131166928;
		
		/** The Constant move_mail_state_right. */
		public static final int move_mail_state_right = 2131166972;
		
		/** The Constant save_cancle_text_size. */
		public static final int save_cancle_text_size = 2131166978;
		
		/** The Constant head_divider_height. */
		public static final int head_divider_height = 2131167136;
		
		/** The Constant head_select_text_size. */
		public static final int head_select_text_size = 2131167138;
		
		/** The Constant expense_main_statistics_padding. */
		public static final int expense_main_statistics_padding = 2131167166;
		
		/** The Constant default_home_top_padding. */
		public static final int default_home_top_padding = 2131167167;
		
		/** The Constant home_text_size_small. */
		public static final int home_text_size_small = 2131167212;
		
		/** The Constant img_update_content_width. */
		public static final int img_update_content_width = 2131167259;
		
		/** The Constant default_inbox_home_padding. */
		public static final int default_inbox_home_padding = 2131167262;
		
		/** The Constant default_inbox_home_padding_top. */
		public static final int default_inbox_home_padding_top = 2131167272;
		
		/** The Constant inbox_evernet_logo_margin_top. */
		public static final int inbox_evernet_logo_margin_top = 2131167275;
		
		/** The Constant inbox_login_button_margin_top. */
		public static final int inbox_login_button_margin_top = 2131167276;
		
		/** The Constant inbox_top_menu_width. */
		public static final int inbox_top_menu_width = 2131167277;
		
		/** The Constant invoice_num_margin_left. */
		public static final int invoice_num_margin_left = 2131167331;
		
		/** The Constant login_edit_icon_padding_leftright. */
		public static final int login_edit_icon_padding_leftright = 2131167450;
		
		/** The Constant login_padding. */
		public static final int login_padding = 2131167452;
		
		/** The Constant budget_edit_head_height. */
		public static final int budget_edit_head_height = 2131167588;
		
		/** The Constant calendar_month_report_amount_item_text_size. */
		public static final int calendar_month_report_amount_item_text_size = 2131167718;
		
		/** The Constant member_level_describe_margin. */
		public static final int member_level_describe_margin = 2131167719;
		
		/** The Constant member_img_padding_top. */
		public static final int member_img_padding_top = 2131167720;
		
		/** The Constant default_payfee_icon_size. */
		public static final int default_payfee_icon_size = 2131167721;
		
		/** The Constant notification_permission_margin_top. */
		public static final int notification_permission_margin_top = 2131167750;
		
		/** The Constant notification_permission_model_height. */
		public static final int notification_permission_model_height = 2131167751;
		
		/** The Constant notification_permission_title_height. */
		public static final int notification_permission_title_height = 2131167752;
		
		/** The Constant notification_listview_height. */
		public static final int notification_listview_height = 2131167753;
		
		/** The Constant mail_setting_empty_left_padding. */
		public static final int mail_setting_empty_left_padding = 2131167754;
		
		/** The Constant mail_body_webview_margin. */
		public static final int mail_body_webview_margin = 2131167755;
		
		/** The Constant member_level_margin_left. */
		public static final int member_level_margin_left = 2131167756;
		
		/** The Constant member_level_margin_top. */
		public static final int member_level_margin_top = 2131167757;
		
		/** The Constant member_level_name_height. */
		public static final int member_level_name_height = 2131167758;
		
		/** The Constant first_launcher_bottom_margin. */
		public static final int first_launcher_bottom_margin = 2131167759;
		
		/** The Constant first_launcher_top_margin. */
		public static final int first_launcher_top_margin = 2131167760;
		
		/** The Constant memberinfo_chart_height. */
		public static final int memberinfo_chart_height = 2131167761;
		
		/** The Constant custom_num_text. */
		public static final int custom_num_text = 2131167762;
		
		/** The Constant recognition_edit_title_height. */
		public static final int recognition_edit_title_height = 2131167763;
		
		/** The Constant popmenu_contact_width_height. */
		public static final int popmenu_contact_width_height = 2131167764;
		
		/** The Constant chargeback_make_card_padding_top. */
		public static final int chargeback_make_card_padding_top = 2131167765;
		
		/** The Constant select_image_manager_width_height. */
		public static final int select_image_manager_width_height = 2131167766;
		
		/** The Constant recognition_result_gallery_padding_bottom. */
		public static final int recognition_result_gallery_padding_bottom = 2131167767;
		
		/** The Constant recognition_result_title_height. */
		public static final int recognition_result_title_height = 2131167768;
		
		/** The Constant tutorial_margin_bottom. */
		public static final int tutorial_margin_bottom = 2131167769;
		
		/** The Constant platform_setting_margin_horizontal. */
		public static final int platform_setting_margin_horizontal = 2131167770;
		
		/** The Constant mail_local_setting_margin_bottom. */
		public static final int mail_local_setting_margin_bottom = 2131167771;
		
		/** The Constant mail_manager_margin_left_right. */
		public static final int mail_manager_margin_left_right = 2131167772;
		
		/** The Constant mail_manager_margin_top. */
		public static final int mail_manager_margin_top = 2131167773;
		
		/** The Constant start_date_title_margin_top. */
		public static final int start_date_title_margin_top = 2131167774;
		
		/** The Constant recognition_bill_field_width. */
		public static final int recognition_bill_field_width = 2131167775;
		
		/** The Constant help_show_img_padding_right. */
		public static final int help_show_img_padding_right = 2131167776;
		
		/** The Constant splash_top_image_margin. */
		public static final int splash_top_image_margin = 2131167777;
		
		/** The Constant splash_launcher_button_height. */
		public static final int splash_launcher_button_height = 2131167778;
		
		/** The Constant container_scroll_y_distance. */
		public static final int container_scroll_y_distance = 2131167779;
		
		/** The Constant friend_launcher_adapter_line_height. */
		public static final int friend_launcher_adapter_line_height = 2131167780;
		
		/** The Constant friend_launcher_padding_top. */
		public static final int friend_launcher_padding_top = 2131167781;
		
		/** The Constant customer_setting_layout_margin_horizontal. */
		public static final int customer_setting_layout_margin_horizontal = 2131167782;
		
		/** The Constant dimen_15. */
		public static final int dimen_15 = 2131167783;
		
		/** The Constant personmenu_height. */
		public static final int personmenu_height = 2131167784;
		
		/** The Constant tutorial_setting_height. */
		public static final int tutorial_setting_height = 2131167785;
		
		/** The Constant main_difference_margin_left. */
		public static final int main_difference_margin_left = 2131167786;
		
		/** The Constant two_invio_margin_left. */
		public static final int two_invio_margin_left = 2131167787;
		
		/** The Constant price_difference_margin_left. */
		public static final int price_difference_margin_left = 2131167788;
		
		/** The Constant contact_info_margin_top. */
		public static final int contact_info_margin_top = 2131167789;
		
		/** The Constant add_edit_task_margin_left. */
		public static final int add_edit_task_margin_left = 2131167790;
		
		/** The Constant open_and_close_balance_margin_right. */
		public static final int open_and_close_balance_margin_right = 2131167791;
		
		/** The Constant logo_layout_height. */
		public static final int logo_layout_height = 2131167792;
		
		/** The Constant help_show_preview_width_height. */
		public static final int help_show_preview_width_height = 2131167793;
		
		/** The Constant timer_last_margin_right. */
		public static final int timer_last_margin_right = 2131167794;
		
		/** The Constant timer_frequency_text_size. */
		public static final int timer_frequency_text_size = 2131167795;
		
		/** The Constant time_pickerview_height. */
		public static final int time_pickerview_height = 2131167796;
		
		/** The Constant timer_mail_wake_screen_dialog_height. */
		public static final int timer_mail_wake_screen_dialog_height = 2131167797;
		
		/** The Constant timer_moved_dialog_height. */
		public static final int timer_moved_dialog_height = 2131167798;
		
		/** The Constant timer_mail_mark_as_read_height. */
		public static final int timer_mail_mark_as_read_height = 2131167799;
		
		/** The Constant timer_mail_data_frequency_height. */
		public static final int timer_mail_data_frequency_height = 2131167800;
		
		/** The Constant timer_mail_lock_frequency_height. */
		public static final int timer_mail_lock_frequency_height = 2131167801;
		
		/** The Constant timer_record_model_pading_top. */
		public static final int timer_record_model_pading_top = 2131167802;
		
		/** The Constant open_white_device_margin_left. */
		public static final int open_white_device_margin_left = 2131167803;
		
		/** The Constant budget_info_divider_padding_left. */
		public static final int budget_info_divider_padding_left = 2131167804;

		/**
		 * Instantiates a new string resources.
		 */
		public StringResources() {
		}
		public static final int loading = R.string.loading;

		public static final int networkError = R.string.network_error;

		public static final int clipPictureFailed = R.string.clip_picture_failed;

		public static final int LEFT_LINK_TEXT = R.string.draw_pass_set;

		public static final int RESET_LINK_TEXT = R.string.forget_gesture_pass;

		public static final int MODIFY_TIP = R.string.please_draw_pass;

		public static final int LOGIN_TIP = R.string.please_input_your_gesture_password;

		public static final int gesture_too_short = R.string.draw_lock_four_point_at_least;

		public static final int gesture_draw_again = R.string.please_draw_again;

		public static final int gesture_set_success = R.string.gesture_set_success;

		public static final int gesture_not_match = R.string.gesture_not_match;

		public static final int gesture_redraw = R.string.set_again;

		public static final int gesture_confirm_error = R.string.gesture_confirm_error;

		public static final int gesture_check_error = R.string.gesture_check_error;

		public static final int gesture_attempts_left = R.string.gesture_attempts_left;

		public static final int list_end = R.string.list_end;

		public static final int list_empty = R.string.list_empty;

	}

	
	/**
	 * The Class DrawableResources.
	 */
	public static final class DrawableResources {
		
		/** The Constant addressbook_clear_selector. */
		public static final int addressbook_clear_selector = 2130837513;
		
		/** The Constant add_image_bg. */
		public static final int add_image_bg = 2130837533;
		
		/** The Constant add_image_default. */
		public static final int add_image_default = 2130837535;
		
		/** The Constant alarm_icon_clock_gray. */
		public static final int alarm_icon_clock_gray = 2130837547;
		
		/** The Constant alarm_icon_clock_gray1. */
		public static final int alarm_icon_clock_gray1 = 2130837549;
		
		/** The Constant alarm_icon_clock_red. */
		public static final int alarm_icon_clock_red = 2130837550;
		
		/** The Constant alarm_icon_notice_none_eventbg. */
		public static final int alarm_icon_notice_none_eventbg = 2130837561;
		
		/** The Constant budget_bar_gray. */
		public static final int budget_bar_gray = 2130837576;
		
		/** The Constant calendar_bg_checkbox_01. */
		public static final int calendar_bg_checkbox_01 = 2130837603;
		
		/** The Constant calendar_month_reportbg. */
		public static final int calendar_month_reportbg = 2130837622;
		
		/** The Constant calendar_next_selector. */
		public static final int calendar_next_selector = 2130837634;
		
		/** The Constant calendar_no_tran_bg. */
		public static final int calendar_no_tran_bg = 2130837635;
		
		/** The Constant calendar_no_tran_bg_begin. */
		public static final int calendar_no_tran_bg_begin = 2130837636;
		
		/** The Constant calendar_pre_selector. */
		public static final int calendar_pre_selector = 2130837658;
		
		/** The Constant main_change_currency_btn. */
		public static final int main_change_currency_btn = 2130837770;
		
		/** The Constant main_edittext_default_source. */
		public static final int main_edittext_default_source = 2130837771;
		
		/** The Constant main_newclassify_bg_style2. */
		public static final int main_newclassify_bg_style2 = 2130837808;
		
		/** The Constant main_newclassify_bg_style2_press. */
		public static final int main_newclassify_bg_style2_press = 2130837809;
		
		/** The Constant main_newclassify_delete_img. */
		public static final int main_newclassify_delete_img = 2130837810;
		
		/** The Constant main_newclassify_delete_img_select. */
		public static final int main_newclassify_delete_img_select = 2130837811;
		
		/** The Constant main_newclassify_style2_expand_img. */
		public static final int main_newclassify_style2_expand_img = 2130837812;
		
		/** The Constant main_newclassify_style2_shrink_img. */
		public static final int main_newclassify_style2_shrink_img = 2130837813;
		
		/** The Constant main_store_textview_helpanswer_press_bg. */
		public static final int main_store_textview_helpanswer_press_bg = 2130837814;
		
		/** The Constant main_store_textview_newclass_press_bg. */
		public static final int main_store_textview_newclass_press_bg = 2130837815;
		
		/** The Constant mail_contact_out_bg_selector. */
		public static final int mail_contact_out_bg_selector = 2130837816;
		
		/** The Constant mail_email_popmenu_bg_selector. */
		public static final int mail_email_popmenu_bg_selector = 2130837817;
		
		/** The Constant mail_email_popmenu_bg_top_select. */
		public static final int mail_email_popmenu_bg_top_select = 2130837818;
		
		/** The Constant mail_file_bg_bottom_selector. */
		public static final int mail_file_bg_bottom_selector = 2130837819;
		
		/** The Constant mail_group_line. */
		public static final int mail_group_line = 2130837820;
		
		/** The Constant more_select. */
		public static final int more_select = 2130837851;
		
		/** The Constant personal_add_picture_item_delete. */
		public static final int personal_add_picture_item_delete = 2130837862;
		
		/** The Constant setting_bottom_selector. */
		public static final int setting_bottom_selector = 2130837927;
		
		/** The Constant shortcut_bg_selector. */
		public static final int shortcut_bg_selector = 2130837941;
		
		/** The Constant web_shortcut_bg_selector. */
		public static final int web_shortcut_bg_selector = 2130838265;
		
		/** The Constant workflow_add_img_selector. */
		public static final int workflow_add_img_selector = 2130838268;
		
		/** The Constant addressbook_accept_email_selector. */
		public static final int addressbook_accept_email_selector = 2130838337;
		
		/** The Constant withdraw_apply_shortcut_bg_selector. */
		public static final int withdraw_apply_shortcut_bg_selector = 2130838338;
		
		/** The Constant conver_iamge. */
		public static final int conver_iamge = 2130838357;
		
		/** The Constant button_close_alert_selector. */
		public static final int button_close_alert_selector = 2130838415;
		
		/** The Constant main_change_currency_rotate_img. */
		public static final int main_change_currency_rotate_img = 2130838453;
		
		/** The Constant main_classify_btn_bg_selector. */
		public static final int main_classify_btn_bg_selector = 2130838454;
		
		/** The Constant main_finished_btn_bg_selector. */
		public static final int main_finished_btn_bg_selector = 2130838455;
		
		/** The Constant main_help_answer_style_img. */
		public static final int main_help_answer_style_img = 2130838456;
		
		/** The Constant main_help_answer_style_img_selector. */
		public static final int main_help_answer_style_img_selector = 2130838457;
		
		/** The Constant main_help_answer_style_img_special. */
		public static final int main_help_answer_style_img_special = 2130838458;
		
		/** The Constant main_help_answer_style_img_special_selector. */
		public static final int main_help_answer_style_img_special_selector = 2130838459;
		
		/** The Constant main_help_bottom_btn_selector. */
		public static final int main_help_bottom_btn_selector = 2130838460;
		
		/** The Constant main_newclassify_bg. */
		public static final int main_newclassify_bg = 2130838465;
		
		/** The Constant record_add_img_selector. */
		public static final int record_add_img_selector = 2130838561;
		
		/** The Constant title_workflow_btn_select. */
		public static final int title_workflow_btn_select = 2130838676;
		
		/** The Constant workflow_add_comment_img_select. */
		public static final int workflow_add_comment_img_select = 2130838792;
		
		/** The Constant workflow_comment_submit_selector. */
		public static final int workflow_comment_submit_selector = 2130838883;
		
		/** The Constant workflow_cooperation_add_bg_selector. */
		public static final int workflow_cooperation_add_bg_selector = 2130838886;
		
		/** The Constant workflow_jump_to_detail. */
		public static final int workflow_jump_to_detail = 2130839057;
		
		/** The Constant workflow_check_style_img. */
		public static final int workflow_check_style_img = 2130839103;
		
		/** The Constant workflow_checked_right. */
		public static final int workflow_checked_right = 2130839106;
		
		/** The Constant workflow_checked_right_selected. */
		public static final int workflow_checked_right_selected = 2130839107;
		
		/** The Constant workflow_editor_checkbox_selector. */
		public static final int workflow_editor_checkbox_selector = 2130839108;
		
		/** The Constant workflow_formconfig_selector_checkbox. */
		public static final int workflow_formconfig_selector_checkbox = 2130839114;
		
		/** The Constant workflow_user_default_head_male. */
		public static final int workflow_user_default_head_male = 2130839209;
		
		/** The Constant action_bar_add. */
		public static final int action_bar_add = 2130839235;
		
		/** The Constant add. */
		public static final int add = 2130839236;
		
		/** The Constant add_file. */
		public static final int add_file = 2130839237;
		
		/** The Constant add_or_edit_contact_btn_login_bg. */
		public static final int add_or_edit_contact_btn_login_bg = 2130839238;
		
		/** The Constant arrow_down_float. */
		public static final int arrow_down_float = 2130839239;
		
		/** The Constant arrow_up_float. */
		public static final int arrow_up_float = 2130839240;
		
		/** The Constant attachment. */
		public static final int attachment = 2130839241;
		
		/** The Constant audio. */
		public static final int audio = 2130839242;
		
		/** The Constant block_status_locked. */
		public static final int block_status_locked = 2130839243;
		
		/** The Constant block_status_locking. */
		public static final int block_status_locking = 2130839244;
		
		/** The Constant block_status_no_data. */
		public static final int block_status_no_data = 2130839245;
		
		/** The Constant block_status_no_network. */
		public static final int block_status_no_network = 2130839246;
		
		/** The Constant bottom_menu_add. */
		public static final int bottom_menu_add = 2130839247;
		
		/** The Constant bottom_menu_byme. */
		public static final int bottom_menu_byme = 2130839248;
		
		/** The Constant bottom_menu_mine. */
		public static final int bottom_menu_mine = 2130839249;
		
		/** The Constant camera. */
		public static final int camera = 2130839250;
		
		/** The Constant checkbox_on_background. */
		public static final int checkbox_on_background = 2130839251;
		
		/** The Constant collection. */
		public static final int collection = 2130839252;
		
		/** The Constant contactsdefaultavatar03. */
		public static final int contactsdefaultavatar03 = 2130839253;
		
		/** The Constant cross_button_22. */
		public static final int cross_button_22 = 2130839254;
		
		/** The Constant diy_gender_male. */
		public static final int diy_gender_male = 2130839255;
		
		/** The Constant diy_ok. */
		public static final int diy_ok = 2130839256;
		
		/** The Constant embedded_image_hint_bg. */
		public static final int embedded_image_hint_bg = 2130839257;
		
		/** The Constant grub_btn_bg_selector. */
		public static final int grub_btn_bg_selector = 2130839258;
		
		/** The Constant icon_back_btn. */
		public static final int icon_back_btn = 2130839259;
		
		/** The Constant icon_cabinet. */
		public static final int icon_cabinet = 2130839260;
		
		/** The Constant icon_download. */
		public static final int icon_download = 2130839261;
		
		/** The Constant icon_fax. */
		public static final int icon_fax = 2130839262;
		
		/** The Constant icon_finger_success. */
		public static final int icon_finger_success = 2130839263;
		
		/** The Constant icon_forward. */
		public static final int icon_forward = 2130839264;
		
		/** The Constant icon_forwardmeeting. */
		public static final int icon_forwardmeeting = 2130839265;
		
		/** The Constant icon_info. */
		public static final int icon_info = 2130839266;
		
		/** The Constant icon_info_bottom. */
		public static final int icon_info_bottom = 2130839267;
		
		/** The Constant icon_mini_exentmailattachment. */
		public static final int icon_mini_exentmailattachment = 2130839268;
		
		/** The Constant icon_online. */
		public static final int icon_online = 2130839269;
		
		/** The Constant icon_phone. */
		public static final int icon_phone = 2130839270;
		
		/** The Constant icon_photo. */
		public static final int icon_photo = 2130839271;
		
		/** The Constant icon_preview. */
		public static final int icon_preview = 2130839272;
		
		/** The Constant icon_project. */
		public static final int icon_project = 2130839273;
		
		/** The Constant icon_reply. */
		public static final int icon_reply = 2130839274;
		
		/** The Constant icon_replyall. */
		public static final int icon_replyall = 2130839275;
		
		/** The Constant icon_saving. */
		public static final int icon_saving = 2130839276;
		
		/** The Constant icon_setting_step. */
		public static final int icon_setting_step = 2130839277;
		
		/** The Constant icon_settings. */
		public static final int icon_settings = 2130839278;
		
		/** The Constant icon_shortcut1. */
		public static final int icon_shortcut1 = 2130839279;
		
		/** The Constant icon_shortcut10. */
		public static final int icon_shortcut10 = 2130839280;
		
		/** The Constant icon_shortcut11. */
		public static final int icon_shortcut11 = 2130839281;
		
		/** The Constant icon_shortcut12. */
		public static final int icon_shortcut12 = 2130839282;
		
		/** The Constant icon_shortcut2. */
		public static final int icon_shortcut2 = 2130839283;
		
		/** The Constant icon_shortcut3. */
		public static final int icon_shortcut3 = 2130839284;
		
		/** The Constant icon_shortcut4. */
		public static final int icon_shortcut4 = 2130839285;
		
		/** The Constant icon_shortcut5. */
		public static final int icon_shortcut5 = 2130839286;
		
		/** The Constant icon_shortcut6. */
		public static final int icon_shortcut6 = 2130839287;
		
		/** The Constant icon_shortcut7. */
		public static final int icon_shortcut7 = 2130839288;
		
		/** The Constant icon_shortcut_8. */
		public static final int icon_shortcut_8 = 2130839289;
		
		/** The Constant icon_shortcut9. */
		public static final int icon_shortcut9 = 2130839290;
		
		/** The Constant icon_shortcuta1. */
		public static final int icon_shortcuta1 = 2130839291;
		
		/** The Constant icon_shortcuta2. */
		public static final int icon_shortcuta2 = 2130839292;
		
		/** The Constant icon_shortcuta3. */
		public static final int icon_shortcuta3 = 2130839293;
		
		/** The Constant icon_shortcuta6. */
		public static final int icon_shortcuta6 = 2130839294;
		
		/** The Constant icon_shortcuta7. */
		public static final int icon_shortcuta7 = 2130839295;
		
		/** The Constant icon_shortcuta8. */
		public static final int icon_shortcuta8 = 2130839296;
		
		/** The Constant icon_sign_default_user_bg. */
		public static final int icon_sign_default_user_bg = 2130839297;
		
		/** The Constant icon_sign_exit. */
		public static final int icon_sign_exit = 2130839298;
		
		/** The Constant icon_sign_page_screen_sign. */
		public static final int icon_sign_page_screen_sign = 2130839299;
		
		/** The Constant icon_sign_page_switch_screen. */
		public static final int icon_sign_page_switch_screen = 2130839300;
		
		/** The Constant icon_sign_pen_selected. */
		public static final int icon_sign_pen_selected = 2130839301;
		
		/** The Constant icon_sign_switch_up. */
		public static final int icon_sign_switch_up = 2130839302;
		
		/** The Constant icon_signsrc. */
		public static final int icon_signsrc = 2130839303;
		
		/** The Constant icon_transfer. */
		public static final int icon_transfer = 2130839304;
		
		/** The Constant icon_up. */
		public static final int icon_up = 2130839305;
		
		/** The Constant ic_add_or_edit_contact_arrow. */
		public static final int ic_add_or_edit_contact_arrow = 2130839306;
		
		/** The Constant ic_add_or_edit_contact_place_holder. */
		public static final int ic_add_or_edit_contact_place_holder = 2130839307;
		
		/** The Constant image. */
		public static final int image = 2130839308;
		
		/** The Constant info_bar_bg_selector. */
		public static final int info_bar_bg_selector = 2130839309;
		
		/** The Constant information. */
		public static final int information = 2130839310;
		
		/** The Constant invio_btn_bg_selector. */
		public static final int invio_btn_bg_selector = 2130839311;
		
		/** The Constant invio_icon_calculator. */
		public static final int invio_icon_calculator = 2130839312;
		
		/** The Constant invio_icon_camera. */
		public static final int invio_icon_camera = 2130839313;
		
		/** The Constant invio_icon_pic. */
		public static final int invio_icon_pic = 2130839314;
		
		/** The Constant invio_icon_vocie. */
		public static final int invio_icon_vocie = 2130839315;
		
		/** The Constant invoice_camear_icon_bg. */
		public static final int invoice_camear_icon_bg = 2130839316;
		
		/** The Constant invoice_gallery_icon_bg. */
		public static final int invoice_gallery_icon_bg = 2130839317;
		
		/** The Constant mapshot_check. */
		public static final int mapshot_check = 2130839318;
		
		/** The Constant online. */
		public static final int online = 2130839360;
		public static final int overlay_background = R.drawable.overlay_background;

		public static final int windowBackground = R.drawable.window_background;

		public static final int menuButton = R.drawable.menu_button;

		public static final int backIcon = R.drawable.back_icon;

	}

	
	/**
	 * The Class StyleResources.
	 */
	public static final class StyleResources {
		
		/** The Constant action_bar_activity_content. */
		public static final int action_bar_activity_content = 2131427330;
		
		/** The Constant action_bar_native_container. */
		public static final int action_bar_native_container = 2131427344;
		
		/** The Constant action_bar_title. */
		public static final int action_bar_title = 2131427350;
		
		/** The Constant action_mode_bar. */
		public static final int action_mode_bar = 2131427351;
		
		/** The Constant action_mode_close_button. */
		public static final int action_mode_close_button = 2131427362;
		
		/** The Constant main. */
		public static final int main = 2131427363;
		
		/** The Constant mh_alarm_dialog. */
		public static final int mh_alarm_dialog = 2131427365;
		
		/** The Constant progressBar. */
		public static final int progressBar = 2131427366;
		
		/** The Constant progress_circular. */
		public static final int progress_circular = 2131427367;
		
		/** The Constant progress_horizontal. */
		public static final int progress_horizontal = 2131427368;
		
		/** The Constant ptr_classic_content. */
		public static final int ptr_classic_content = 2131427369;
		
		/** The Constant ptr_classic_header_rotate_view_header_subtitle. */
		public static final int ptr_classic_header_rotate_view_header_subtitle = 2131427370;
		
		/** The Constant ptr_classic_header_rotate_view_header_text. */
		public static final int ptr_classic_header_rotate_view_header_text = 2131427371;
		
		/** The Constant ptr_classic_header_rotate_view_header_title. */
		public static final int ptr_classic_header_rotate_view_header_title = 2131427372;
		
		/** The Constant ptr_classic_header_rotate_view_progressbar. */
		public static final int ptr_classic_header_rotate_view_progressbar = 2131427373;
		
		/** The Constant ptr_classic_header_rotate_view_with_text. */
		public static final int ptr_classic_header_rotate_view_with_text = 2131427374;
		
		/** The Constant ptr_classic_header_rotate_view_with_text_root. */
		public static final int ptr_classic_header_rotate_view_with_text_root = 2131427375;

		/**
		 * Instantiates a new style resources.
		 */
		public StyleResources() {
		}
	}

	
	/**
	 * The Class DimenResources.
	 */
	public static final class DimenResources {
		
		/** The Constant item_7f080002. */
		public static final int item_7f080002 = 2131230722;
		
		/** The Constant item_7f080003. */
		public static final int item_7f080003 = 2131230723;
		
		/** The Constant item_7f080004. */
		public static final int item_7f080004 = 2131230724;
		
		/** The Constant item_7f080005. */
		public static final int item_7f080005 = 2131230725;
		
		/** The Constant item_menu_add. */
		public static final int item_menu_add = 2131230726;
		
		/** The Constant home. */
		public static final int home = 2131230727;
		
		/** The Constant item_menu_file. */
		public static final int item_menu_file = 2131230728;
		
		/** The Constant item_layout. */
		public static final int item_layout = 2131230729;
		
		/** The Constant item_menu_share. */
		public static final int item_menu_share = 2131230733;
		
		/** The Constant item_main. */
		public static final int item_main = 2131230734;
		
		/** The Constant tabMode. */
		public static final int tabMode = 2131230736;
		
		/** The Constant item_menu_edit. */
		public static final int item_menu_edit = 2131230743;
		
		/** The Constant item_data. */
		public static final int item_data = 2131230745;
		
		/** The Constant item_menu_email. */
		public static final int item_menu_email = 2131230746;
		
		/** The Constant item_menu_item. */
		public static final int item_menu_item = 2131230747;
		
		/** The Constant item_menu_task. */
		public static final int item_menu_task = 2131230751;
		
		/** The Constant item_menu_todo. */
		public static final int item_menu_todo = 2131230753;
		
		/** The Constant item_no_cancel. */
		public static final int item_no_cancel = 2131230754;
		
		/** The Constant item_item. */
		public static final int item_item = 2131230758;
		
		/** The Constant item_layout_title. */
		public static final int item_layout_title = 2131230759;
		
		/** The Constant item_menu_txt. */
		public static final int item_menu_txt = 2131230763;
		
		/** The Constant item_menu_search. */
		public static final int item_menu_search = 2131230766;
		
		/** The Constant item_customer_invisit. */
		public static final int item_customer_invisit = 2131230767;
		
		/** The Constant item_menu_routine_task. */
		public static final int item_menu_routine_task = 2131230769;
		
		/** The Constant item_customer_track. */
		public static final int item_customer_track = 2131230771;
		
		/** The Constant item_layout_content. */
		public static final int item_layout_content = 2131230773;
		
		/** The Constant item_menu_type. */
		public static final int item_menu_type = 2131230774;
		
		/** The Constant item_menu_customer. */
		public static final int item_menu_customer = 2131230775;
		
		/** The Constant item_menu_entdoc. */
		public static final int item_menu_entdoc = 2131230776;
		
		/** The Constant item_menu_addfriend. */
		public static final int item_menu_addfriend = 2131230777;
		
		/** The Constant item_menu_friend. */
		public static final int item_menu_friend = 2131230778;
		
		/** The Constant item_menu_group. */
		public static final int item_menu_group = 2131230779;
		
		/** The Constant item_message. */
		public static final int item_message = 2131230780;
		
		/** The Constant item_menu_token. */
		public static final int item_menu_token = 2131230781;
		
		/** The Constant item_favorite. */
		public static final int item_favorite = 2131230786;
		
		/** The Constant item_customer. */
		public static final int item_customer = 2131230787;
		
		/** The Constant item_menu_offline. */
		public static final int item_menu_offline = 2131230788;
		
		/** The Constant item_menu_edittype. */
		public static final int item_menu_edittype = 2131230789;
		
		/** The Constant item_menu_im. */
		public static final int item_menu_im = 2131230790;
		
		/** The Constant item_menu_calendar. */
		public static final int item_menu_calendar = 2131230791;
		
		/** The Constant no_register_empty. */
		public static final int no_register_empty = 2131230796;
		
		/** The Constant item_menu_statistics. */
		public static final int item_menu_statistics = 2131230798;
		
		/** The Constant item_menu_modulesetting. */
		public static final int item_menu_modulesetting = 2131230799;
		
		/** The Constant item_yes_ok. */
		public static final int item_yes_ok = 2131230800;
		
		/** The Constant item_menu_addlabel. */
		public static final int item_menu_addlabel = 2131230802;
		
		/** The Constant item_tertiary. */
		public static final int item_tertiary = 2131230804;
		
		/** The Constant item_menu_member. */
		public static final int item_menu_member = 2131230806;
		
		/** The Constant item_menu_trash. */
		public static final int item_menu_trash = 2131230807;
		
		/** The Constant item_header. */
		public static final int item_header = 2131230810;
		
		/** The Constant item_shortcut_more. */
		public static final int item_shortcut_more = 2131230812;
		
		/** The Constant item_customer_share. */
		public static final int item_customer_share = 2131230816;
		
		/** The Constant ad_no. */
		public static final int ad_no = 2131230818;
		
		/** The Constant ad_ok. */
		public static final int ad_ok = 2131230819;
		
		/** The Constant ad_image. */
		public static final int ad_image = 2131230820;
		
		/** The Constant item_menu_signin. */
		public static final int item_menu_signin = 2131230822;
		
		/** The Constant toolbar_upload. */
		public static final int toolbar_upload = 2131230843;
		
		/** The Constant item_7f08007c. */
		public static final int item_7f08007c = 2131230844;
		
		/** The Constant toolbar_message. */
		public static final int toolbar_message = 2131230845;
		
		/** The Constant toolbar_audience. */
		public static final int toolbar_audience = 2131230846;
		
		/** The Constant toolbar_email. */
		public static final int toolbar_email = 2131230847;
		
		/** The Constant toolbar_share. */
		public static final int toolbar_share = 2131230848;
		
		/** The Constant select. */
		public static final int select = 2131230849;
		
		/** The Constant spinnerNav. */
		public static final int spinnerNav = 2131230850;
		
		/** The Constant listMode. */
		public static final int listMode = 2131230851;

		/**
		 * Instantiates a new dimen resources.
		 */
		public DimenResources() {
		}
		public static final int badge_inset = R.dimen.badge_inset;

		public static final int badge_padding = R.dimen.badge_padding;

		public static final int side_bar_width = R.dimen.side_bar_width;

		public static final int overlay_width = R.dimen.overlay_width;

		public static final int overlay_height = R.dimen.overlay_height;

	}

	
	/**
	 * The Class LayoutResources.
	 */
	public static final class LayoutResources {
		
		/** The Constant activity_comment. */
		public static final int activity_comment = 2130903045;
		
		/** The Constant activity_edit. */
		public static final int activity_edit = 2130903049;
		
		/** The Constant ad_home_layout. */
		public static final int ad_home_layout = 2130903076;
		
		/** The Constant add_image_manage_app_bar. */
		public static final int add_image_manage_app_bar = 2130903100;
		
		/** The Constant common_action_bar. */
		public static final int common_action_bar = 2130903137;
		
		/** The Constant diy_calendar_month_view_item_cell. */
		public static final int diy_calendar_month_view_item_cell = 2130903296;
		
		/** The Constant fake_status_bar. */
		public static final int fake_status_bar = 2130903300;
		
		/** The Constant file_list_item. */
		public static final int file_list_item = 2130903309;
		
		/** The Constant list_item_type. */
		public static final int list_item_type = 2130903336;
		
		/** The Constant loading_dialog. */
		public static final int loading_dialog = 2130903337;
		
		/** The Constant loadmore. */
		public static final int loadmore = 2130903338;
		
		/** The Constant main. */
		public static final int main = 2130903373;
		
		/** The Constant moude_icon_item. */
		public static final int moude_icon_item = 2130903383;
		
		/** The Constant ordinary_layout. */
		public static final int ordinary_layout = 2130903412;
		
		/** The Constant recognition_result_header. */
		public static final int recognition_result_header = 2130903501;
		
		/** The Constant remind_dialog. */
		public static final int remind_dialog = 2130903505;
		
		/** The Constant setting_layout_switch. */
		public static final int setting_layout_switch = 2130903531;
		
		/** The Constant single_part_layout. */
		public static final int single_part_layout = 2130903532;
		
		/** The Constant tab_view. */
		public static final int tab_view = 2130903540;
		
		/** The Constant ts_layout. */
		public static final int ts_layout = 2130903589;
		
		/** The Constant view_page_indicator. */
		public static final int view_page_indicator = 2130903642;
		
		/** The Constant waheel_view_schedule. */
		public static final int waheel_view_schedule = 2130903677;
		
		/** The Constant layout_store_financefree. */
		public static final int layout_store_financefree = 2130903740;
		
		/** The Constant layout_task. */
		public static final int layout_task = 2130903741;
		
		/** The Constant calendar_view_setting. */
		public static final int calendar_view_setting = 2130903743;
		
		/** The Constant recognitionz_title_dialog. */
		public static final int recognitionz_title_dialog = 2130903776;
		
		/** The Constant recognition_result_footer. */
		public static final int recognition_result_footer = 2130903784;
		
		/** The Constant shortcut_button_item. */
		public static final int shortcut_button_item = 2130903798;
		
		/** The Constant newactivity_one. */
		public static final int newactivity_one = 2130903823;
		
		/** The Constant bottom_tabvar_item. */
		public static final int bottom_tabvar_item = 2130903824;
		
		/** The Constant pageaper_view. */
		public static final int pageaper_view = 2130903825;
		
		/** The Constant moments_layout. */
		public static final int moments_layout = 2130903826;
		
		/** The Constant comment_input_bar. */
		public static final int comment_input_bar = 2130903827;
		
		/** The Constant gridview_list_item. */
		public static final int gridview_list_item = 2130903828;
		
		/** The Constant gridview_videoitem. */
		public static final int gridview_videoitem = 2130903829;
		
		/** The Constant top_imgview. */
		public static final int top_imgview = 2130903830;
		
		/** The Constant moments_item. */
		public static final int moments_item = 2130903831;
		
		/** The Constant moment_comment_title. */
		public static final int moment_comment_title = 2130903832;
		
		/** The Constant address_book_right_list_item. */
		public static final int address_book_right_list_item = 2130903833;
		
		/** The Constant list_filter_item. */
		public static final int list_filter_item = 2130903834;
		
		/** The Constant screen_select_list_view_item. */
		public static final int screen_select_list_view_item = 2130903835;
		
		/** The Constant calendar_charts_view_item. */
		public static final int calendar_charts_view_item = 2130903836;
		
		/** The Constant calendar_charts. */
		public static final int calendar_charts = 2130903837;
		
		/** The Constant paizhao_dialog. */
		public static final int paizhao_dialog = 2130903838;
		
		/** The Constant spinner_item. */
		public static final int spinner_item = 2130903839;
		
		/** The Constant task_list_item. */
		public static final int task_list_item = 2130903840;
		
		/** The Constant task_edit_detail_item. */
		public static final int task_edit_detail_item = 2130903841;
		
		/** The Constant lishi_task_list_item. */
		public static final int lishi_task_list_item = 2130903842;
		public static final int list_footer_empty = R.layout.list_footer_empty;

		public static final int list_footer_loading = R.layout.list_footer_loading;

		public static final int list_footer_error = R.layout.list_footer_error;

		public static final int arc_menu = R.layout.arc_menu;

		public static final int GESTURE_ACTIVITY = R.layout.gesture_lock;

	}

	
	/**
	 * The Class ColorResources.
	 */
	public static final class ColorResources {
		
		/** The Constant admin. */
		public static final int admin = 2131296262;
		
		/** The Constant app_name. */
		public static final int app_name = 2131296263;
		
		/** The Constant app_short_name. */
		public static final int app_short_name = 2131296264;
		
		/** The Constant cancel. */
		public static final int cancel = 2131296265;
		
		/** The Constant delete. */
		public static final int delete = 2131296266;
		
		/** The Constant file. */
		public static final int file = 2131296267;
		
		/** The Constant msg101. */
		public static final int msg101 = 2131296272;
		
		/** The Constant msg102. */
		public static final int msg102 = 2131296273;
		
		/** The Constant msg103. */
		public static final int msg103 = 2131296274;
		
		/** The Constant msg104. */
		public static final int msg104 = 2131296275;
		
		/** The Constant msg106. */
		public static final int msg106 = 2131296277;
		
		/** The Constant ok. */
		public static final int ok = 2131296297;
		
		/** The Constant save. */
		public static final int save = 2131296299;
		
		/** The Constant shared_password. */
		public static final int shared_password = 2131296300;
		
		/** The Constant user. */
		public static final int user = 2131296305;
		
		/** The Constant expense_main_pie_chart_no_expense_tip. */
		public static final int expense_main_pie_chart_no_expense_tip = 2131296307;
		
		/** The Constant addexpence_delet_attchment. */
		public static final int addexpence_delet_attchment = 2131296309;
		
		/** The Constant addexpence_takpic_title. */
		public static final int addexpence_takpic_title = 2131296310;
		
		/** The Constant addexpence_takepic_item. */
		public static final int addexpence_takepic_item = 2131296311;
		
		/** The Constant select_file_from_document. */
		public static final int select_file_from_document = 2131296312;
		
		/** The Constant select_file_from_image. */
		public static final int select_file_from_image = 2131296313;
		
		/** The Constant expence_save_cancle_save_title. */
		public static final int expence_save_cancle_save_title = 2131296314;
		
		/** The Constant message_left55299_bg. */
		public static final int message_left55299_bg = 2131296315;
		
		/** The Constant message_mid_beleven_bg. */
		public static final int message_mid_beleven_bg = 2131296316;
		
		/** The Constant figure_calculation_add. */
		public static final int figure_calculation_add = 2131296317;
		
		/** The Constant figure_calculation_style_out_income. */
		public static final int figure_calculation_style_out_income = 2131296318;
		
		/** The Constant figure_calculation_style_month_year. */
		public static final int figure_calculation_style_month_year = 2131296324;
		
		/** The Constant gesture_confirm_failed. */
		public static final int gesture_confirm_failed = 2131296325;
		
		/** The Constant gesture_dismatch. */
		public static final int gesture_dismatch = 2131296326;
		
		/** The Constant image_quality_remove. */
		public static final int image_quality_remove = 2131296330;
		
		/** The Constant select_item_cancle_button_text. */
		public static final int select_item_cancle_button_text = 2131296332;
		
		/** The Constant login_edite_forget_pw. */
		public static final int login_edite_forget_pw = 2131296333;
		
		/** The Constant move_mail_savefile_ok. */
		public static final int move_mail_savefile_ok = 2131296334;
		
		/** The Constant invoice_status_ing. */
		public static final int invoice_status_ing = 2131296346;
		
		/** The Constant make_data_asset_expenditures. */
		public static final int make_data_asset_expenditures = 2131296351;
		
		/** The Constant movemail_menu_darise_missed. */
		public static final int movemail_menu_darise_missed = 2131296355;
		
		/** The Constant movemail_menu_save_in_evernote. */
		public static final int movemail_menu_save_in_evernote = 2131296356;
		
		/** The Constant movemail_menu_send_simile. */
		public static final int movemail_menu_send_simile = 2131296357;
		
		/** The Constant movemail_menu_clear_email. */
		public static final int movemail_menu_clear_email = 2131296358;
		
		/** The Constant movemail_op_customer. */
		public static final int movemail_op_customer = 2131296359;
		
		/** The Constant newclass_add_img. */
		public static final int newclass_add_img = 2131296360;
		
		/** The Constant newclass_modify. */
		public static final int newclass_modify = 2131296361;
		
		/** The Constant move_mail_to_task. */
		public static final int move_mail_to_task = 2131296362;
		
		/** The Constant missin_dialog_content_update. */
		public static final int missin_dialog_content_update = 2131296363;
		
		/** The Constant missin_log_title. */
		public static final int missin_log_title = 2131296364;
		
		/** The Constant missin_permission_content_update. */
		public static final int missin_permission_content_update = 2131296365;
		
		/** The Constant missin_exit_content. */
		public static final int missin_exit_content = 2131296366;
		
		/** The Constant missin_show_ad_image_tip. */
		public static final int missin_show_ad_image_tip = 2131296367;
		
		/** The Constant mutil_sugin_msg. */
		public static final int mutil_sugin_msg = 2131296368;
	}

	
	/**
	 * The Class IdResources.
	 */
	public static final class IdResources {
		
		/** The Constant res_7f0a05a1. */
		public static final int res_7f0a05a1 = 2131363233;
		
		/** The Constant res_7f0a05a0. */
		public static final int res_7f0a05a0 = 2131363232;
		
		/** The Constant res_7f0a00b7. */
		public static final int res_7f0a00b7 = 2131361975;
		
		/** The Constant res_7f0a0539. */
		public static final int res_7f0a0539 = 2131363129;
		
		/** The Constant res_7f0a0018. */
		public static final int res_7f0a0018 = 2131361816;
		
		/** The Constant res_7f0a0190. */
		public static final int res_7f0a0190 = 2131362192;
		
		/** The Constant res_7f0a04e6. */
		public static final int res_7f0a04e6 = 2131363046;
		
		/** The Constant res_7f0a006e. */
		public static final int res_7f0a006e = 2131361902;
		
		/** The Constant res_7f0a0023. */
		public static final int res_7f0a0023 = 2131361827;
		
		/** The Constant res_7f0a0638. */
		public static final int res_7f0a0638 = 2131363384;
		
		/** The Constant res_7f0a00e7. */
		public static final int res_7f0a00e7 = 2131362023;
		
		/** The Constant res_7f0a01f8. */
		public static final int res_7f0a01f8 = 2131362296;
		
		/** The Constant res_7f0a04e5. */
		public static final int res_7f0a04e5 = 2131363045;
		
		/** The Constant res_7f0a0012. */
		public static final int res_7f0a0012 = 2131361810;
		
		/** The Constant res_7f0a0057. */
		public static final int res_7f0a0057 = 2131361879;
		
		/** The Constant res_7f0a030e. */
		public static final int res_7f0a030e = 2131362574;
		
		/** The Constant res_7f0a0022. */
		public static final int res_7f0a0022 = 2131361826;
		
		/** The Constant res_7f0a0976. */
		public static final int res_7f0a0976 = 2131364214;
		
		/** The Constant res_7f0a0085. */
		public static final int res_7f0a0085 = 2131361925;
		
		/** The Constant res_7f0a04e4. */
		public static final int res_7f0a04e4 = 2131363044;
		
		/** The Constant res_7f0a0059. */
		public static final int res_7f0a0059 = 2131361881;
		
		/** The Constant res_7f0a01c4. */
		public static final int res_7f0a01c4 = 2131362244;
		
		/** The Constant res_7f0a0069. */
		public static final int res_7f0a0069 = 2131361897;
		
		/** The Constant res_7f0a0068. */
		public static final int res_7f0a0068 = 2131361896;
		
		/** The Constant res_7f0a05a2. */
		public static final int res_7f0a05a2 = 2131363234;
		
		/** The Constant res_7f0a053d. */
		public static final int res_7f0a053d = 2131363133;
		
		/** The Constant res_7f0a0016. */
		public static final int res_7f0a0016 = 2131361814;
		
		/** The Constant res_7f0a0071. */
		public static final int res_7f0a0071 = 2131361905;
		
		/** The Constant res_7f0a0070. */
		public static final int res_7f0a0070 = 2131361904;
		
		/** The Constant res_7f0a09b3. */
		public static final int res_7f0a09b3 = 2131364275;
		
		/** The Constant res_7f0a0703. */
		public static final int res_7f0a0703 = 2131363587;
		
		/** The Constant res_7f0a0662. */
		public static final int res_7f0a0662 = 2131363426;
		
		/** The Constant res_7f0a0701. */
		public static final int res_7f0a0701 = 2131363585;
		
		/** The Constant res_7f0a0083. */
		public static final int res_7f0a0083 = 2131361923;
		
		/** The Constant res_7f0a04fb. */
		public static final int res_7f0a04fb = 2131363067;
		
		/** The Constant res_7f0a0198. */
		public static final int res_7f0a0198 = 2131362200;
		
		/** The Constant res_7f0a0488. */
		public static final int res_7f0a0488 = 2131362952;
		
		/** The Constant res_7f0a0196. */
		public static final int res_7f0a0196 = 2131362198;
		
		/** The Constant res_7f0a0489. */
		public static final int res_7f0a0489 = 2131362953;
		
		/** The Constant res_7f0a021b. */
		public static final int res_7f0a021b = 2131362331;
		
		/** The Constant res_7f0a005b. */
		public static final int res_7f0a005b = 2131361883;
		
		/** The Constant res_7f0a005c. */
		public static final int res_7f0a005c = 2131361884;
		
		/** The Constant res_7f0a0058. */
		public static final int res_7f0a0058 = 2131361880;
		
		/** The Constant res_7f0a0a91. */
		public static final int res_7f0a0a91 = 2131364497;
		
		/** The Constant res_7f0a0a93. */
		public static final int res_7f0a0a93 = 2131364499;
		
		/** The Constant res_7f0a0a92. */
		public static final int res_7f0a0a92 = 2131364498;
		
		/** The Constant res_7f0a0a83. */
		public static final int res_7f0a0a83 = 2131364483;
		
		/** The Constant res_7f0a0a9a. */
		public static final int res_7f0a0a9a = 2131364506;
		
		/** The Constant res_7f0a0a98. */
		public static final int res_7f0a0a98 = 2131364504;
		
		/** The Constant res_7f0a0a99. */
		public static final int res_7f0a0a99 = 2131364505;
		
		/** The Constant res_7f0a0a94. */
		public static final int res_7f0a0a94 = 2131364500;
		
		/** The Constant res_7f0a0a97. */
		public static final int res_7f0a0a97 = 2131364503;
		
		/** The Constant res_7f0a0a96. */
		public static final int res_7f0a0a96 = 2131364502;
		
		/** The Constant res_7f0a0540. */
		public static final int res_7f0a0540 = 2131363136;
		
		/** The Constant res_7f0a053c. */
		public static final int res_7f0a053c = 2131363132;
		
		/** The Constant res_7f0a04fd. */
		public static final int res_7f0a04fd = 2131363069;
		
		/** The Constant res_7f0a04fe. */
		public static final int res_7f0a04fe = 2131363070;
		
		/** The Constant res_7f0a014c. */
		public static final int res_7f0a014c = 2131362124;
		
		/** The Constant res_7f0a014d. */
		public static final int res_7f0a014d = 2131362125;
		
		/** The Constant res_7f0a0487. */
		public static final int res_7f0a0487 = 2131362951;
		
		/** The Constant res_7f0a063d. */
		public static final int res_7f0a063d = 2131363389;
		
		/** The Constant res_7f0a0607. */
		public static final int res_7f0a0607 = 2131363335;
		
		/** The Constant res_7f0a0aa5. */
		public static final int res_7f0a0aa5 = 2131364517;
		
		/** The Constant res_7f0a07c2. */
		public static final int res_7f0a07c2 = 2131363778;
		
		/** The Constant res_7f0a07c3. */
		public static final int res_7f0a07c3 = 2131363779;
		
		/** The Constant res_7f0a05a5. */
		public static final int res_7f0a05a5 = 2131363237;
		
		/** The Constant res_7f0a05a4. */
		public static final int res_7f0a05a4 = 2131363236;
		
		/** The Constant res_7f0a0013. */
		public static final int res_7f0a0013 = 2131361811;
		
		/** The Constant res_7f0a005a. */
		public static final int res_7f0a005a = 2131361882;
		
		/** The Constant res_7f0a038c. */
		public static final int res_7f0a038c = 2131362700;
		
		/** The Constant res_7f0a060d. */
		public static final int res_7f0a060d = 2131363341;
		
		/** The Constant res_7f0a063b. */
		public static final int res_7f0a063b = 2131363387;
		
		/** The Constant res_7f0a0978. */
		public static final int res_7f0a0978 = 2131364216;
		
		/** The Constant res_7f0a0072. */
		public static final int res_7f0a0072 = 2131361906;
		
		/** The Constant res_7f0a0298. */
		public static final int res_7f0a0298 = 2131362456;
		
		/** The Constant res_7f0a04c4. */
		public static final int res_7f0a04c4 = 2131363012;
		
		/** The Constant res_7f0a0a8c. */
		public static final int res_7f0a0a8c = 2131364492;
		
		/** The Constant res_7f0a048a. */
		public static final int res_7f0a048a = 2131362954;
		
		/** The Constant res_7f0a0a8e. */
		public static final int res_7f0a0a8e = 2131364494;
		
		/** The Constant res_7f0a01c3. */
		public static final int res_7f0a01c3 = 2131362243;
		
		/** The Constant res_7f0a0a89. */
		public static final int res_7f0a0a89 = 2131364489;
		
		/** The Constant res_7f0a0aaa. */
		public static final int res_7f0a0aaa = 2131364522;
		
		/** The Constant res_7f0a0aae. */
		public static final int res_7f0a0aae = 2131364526;
		
		/** The Constant res_7f0a0ab0. */
		public static final int res_7f0a0ab0 = 2131364528;
		
		/** The Constant res_7f0a0aaf. */
		public static final int res_7f0a0aaf = 2131364527;
		
		/** The Constant res_7f0a0aa6. */
		public static final int res_7f0a0aa6 = 2131364518;
		
		/** The Constant res_7f0a0aa7. */
		public static final int res_7f0a0aa7 = 2131364519;
		
		/** The Constant res_7f0a0ab2. */
		public static final int res_7f0a0ab2 = 2131364530;
		
		/** The Constant res_7f0a0ab4. */
		public static final int res_7f0a0ab4 = 2131364532;
		
		/** The Constant res_7f0a0ab5. */
		public static final int res_7f0a0ab5 = 2131364533;
		
		/** The Constant res_7f0a0ab6. */
		public static final int res_7f0a0ab6 = 2131364534;
		
		/** The Constant res_7f0a0ab7. */
		public static final int res_7f0a0ab7 = 2131364535;
		
		/** The Constant res_7f0a0a7e. */
		public static final int res_7f0a0a7e = 2131364478;
		
		/** The Constant res_7f0a0a84. */
		public static final int res_7f0a0a84 = 2131364484;
		
		/** The Constant res_7f0a0a90. */
		public static final int res_7f0a0a90 = 2131364496;
		
		/** The Constant res_7f0a0a88. */
		public static final int res_7f0a0a88 = 2131364488;
		
		/** The Constant res_7f0a0ab8. */
		public static final int res_7f0a0ab8 = 2131364536;
		
		/** The Constant res_7f0a0ab9. */
		public static final int res_7f0a0ab9 = 2131364537;
		
		/** The Constant res_7f0a0aba. */
		public static final int res_7f0a0aba = 2131364538;
		
		/** The Constant res_7f0a0abd. */
		public static final int res_7f0a0abd = 2131364541;
		
		/** The Constant res_7f0a0abe. */
		public static final int res_7f0a0abe = 2131364542;
		
		/** The Constant res_7f0a0abb. */
		public static final int res_7f0a0abb = 2131364539;
		
		/** The Constant res_7f0a0abc. */
		public static final int res_7f0a0abc = 2131364540;
		
		/** The Constant res_7f0a0aa1. */
		public static final int res_7f0a0aa1 = 2131364513;
		
		/** The Constant res_7f0a0a9b. */
		public static final int res_7f0a0a9b = 2131364507;
		
		/** The Constant res_7f0a0639. */
		public static final int res_7f0a0639 = 2131363385;
		
		/** The Constant res_7f0a0a95. */
		public static final int res_7f0a0a95 = 2131364501;
		
		/** The Constant res_7f0a0a9d. */
		public static final int res_7f0a0a9d = 2131364509;
		
		/** The Constant res_7f0a0a9c. */
		public static final int res_7f0a0a9c = 2131364508;
		
		/** The Constant res_7f0a0aa2. */
		public static final int res_7f0a0aa2 = 2131364514;
		
		/** The Constant res_7f0a0aa3. */
		public static final int res_7f0a0aa3 = 2131364515;
		
		/** The Constant res_7f0a0aa9. */
		public static final int res_7f0a0aa9 = 2131364521;
		
		/** The Constant res_7f0a0aa0. */
		public static final int res_7f0a0aa0 = 2131364512;
		
		/** The Constant res_7f0a0a85. */
		public static final int res_7f0a0a85 = 2131364485;
		
		/** The Constant res_7f0a0a87. */
		public static final int res_7f0a0a87 = 2131364487;
		
		/** The Constant res_7f0a0a86. */
		public static final int res_7f0a0a86 = 2131364486;
		
		/** The Constant res_7f0a0a8d. */
		public static final int res_7f0a0a8d = 2131364493;
		
		/** The Constant res_7f0a0a80. */
		public static final int res_7f0a0a80 = 2131364480;
		
		/** The Constant res_7f0a0a82. */
		public static final int res_7f0a0a82 = 2131364482;
		
		/** The Constant res_7f0a0a81. */
		public static final int res_7f0a0a81 = 2131364481;
		
		/** The Constant res_7f0a0a7f. */
		public static final int res_7f0a0a7f = 2131364479;
		
		/** The Constant res_7f0a0aab. */
		public static final int res_7f0a0aab = 2131364523;
		
		/** The Constant res_7f0a0aac. */
		public static final int res_7f0a0aac = 2131364524;
		
		/** The Constant res_7f0a0a8a. */
		public static final int res_7f0a0a8a = 2131364490;
		
		/** The Constant res_7f0a0a8b. */
		public static final int res_7f0a0a8b = 2131364491;
		
		/** The Constant res_7f0a0ab3. */
		public static final int res_7f0a0ab3 = 2131364531;
		
		/** The Constant res_7f0a0a8f. */
		public static final int res_7f0a0a8f = 2131364495;
		
		/** The Constant res_7f0a0a9f. */
		public static final int res_7f0a0a9f = 2131364511;
		
		/** The Constant res_7f0a0a9e. */
		public static final int res_7f0a0a9e = 2131364510;
		
		/** The Constant res_7f0a0aad. */
		public static final int res_7f0a0aad = 2131364525;
		
		/** The Constant res_7f0a0aa8. */
		public static final int res_7f0a0aa8 = 2131364520;
		
		/** The Constant res_7f0a0ab1. */
		public static final int res_7f0a0ab1 = 2131364529;
		
		/** The Constant res_7f0a05d5. */
		public static final int res_7f0a05d5 = 2131363285;
		
		/** The Constant res_7f0a063a. */
		public static final int res_7f0a063a = 2131363386;
		
		/** The Constant res_7f0a0019. */
		public static final int res_7f0a0019 = 2131361817;
		
		/** The Constant res_7f0a0977. */
		public static final int res_7f0a0977 = 2131364215;
		
		/** The Constant res_7f0a0aa4. */
		public static final int res_7f0a0aa4 = 2131364516;
		
		/** The Constant res_7f0a053f. */
		public static final int res_7f0a053f = 2131363135;
		
		/** The Constant res_7f0a0017. */
		public static final int res_7f0a0017 = 2131361815;
		
		/** The Constant res_7f0a021d. */
		public static final int res_7f0a021d = 2131362333;
		
		/** The Constant res_7f0a048b. */
		public static final int res_7f0a048b = 2131362955;
		
		/** The Constant res_7f0a09b4. */
		public static final int res_7f0a09b4 = 2131364276;
		
		/** The Constant res_7f0a09b5. */
		public static final int res_7f0a09b5 = 2131364277;
		
		/** The Constant res_7f0a063c. */
		public static final int res_7f0a063c = 2131363388;
		
		/** The Constant res_7f0a048c. */
		public static final int res_7f0a048c = 2131362956;
		
		/** The Constant res_7f0a00c0. */
		public static final int res_7f0a00c0 = 2131361984;
		
		/** The Constant res_7f0a016e. */
		public static final int res_7f0a016e = 2131362158;
		
		/** The Constant res_7f0a021c. */
		public static final int res_7f0a021c = 2131362332;
		
		/** The Constant res_7f0a00bf. */
		public static final int res_7f0a00bf = 2131361983;
		
		/** The Constant res_7f0a04fc. */
		public static final int res_7f0a04fc = 2131363068;
		
		/** The Constant res_7f0a00e9. */
		public static final int res_7f0a00e9 = 2131362025;
		
		/** The Constant res_7f0a00e8. */
		public static final int res_7f0a00e8 = 2131362024;
		
		/** The Constant res_7f0a051e. */
		public static final int res_7f0a051e = 2131363102;
		
		/** The Constant res_7f0a01dd. */
		public static final int res_7f0a01dd = 2131362269;
		
		/** The Constant res_7f0a05a3. */
		public static final int res_7f0a05a3 = 2131363235;
		
		/** The Constant res_7f0a053e. */
		public static final int res_7f0a053e = 2131363134;
		
		/** The Constant res_7f0a014e. */
		public static final int res_7f0a014e = 2131362126;
		
		/** The Constant res_7f0a014a. */
		public static final int res_7f0a014a = 2131362122;
		
		/** The Constant res_7f0a059e. */
		public static final int res_7f0a059e = 2131363230;
		
		/** The Constant res_7f0a059d. */
		public static final int res_7f0a059d = 2131363229;
		
		/** The Constant res_7f0a059f. */
		public static final int res_7f0a059f = 2131363231;
	}

	
	/**
	 * The Class Styleable: attribute arrays and the index of each attribute within its array.
	 */
	public static final class Styleable {
		
		/** The attributes cornerRadius, labelSize and strokeWidth. */
		public static final int[] RoundedLabel = new int[]{2130771970, 2130771971, 2130771972};
		
		/** The Constant RoundedLabel_cornerRadius. */
		public static final int RoundedLabel_cornerRadius = 0;
		
		/** The Constant RoundedLabel_labelSize. */
		public static final int RoundedLabel_labelSize = 1;
		
		/** The Constant RoundedLabel_strokeWidth. */
		public static final int RoundedLabel_strokeWidth = 2;
		
		/** The attributes useCenter, background and centerColor. */
		public static final int[] CenterBackground = new int[]{2130771973, 2130771974, 2130771975};
		
		/** The Constant CenterBackground_useCenter. */
		public static final int CenterBackground_useCenter = 0;
		
		/** The Constant CenterBackground_background. */
		public static final int CenterBackground_background = 1;
		
		/** The Constant CenterBackground_centerColor. */
		public static final int CenterBackground_centerColor = 2;
		
		/** The attribute divider. */
		public static final int[] Divider = new int[]{2130772039};
		
		/** The Constant Divider_divider. */
		public static final int Divider_divider = 0;
		
		/** The attributes fillBackground, fillStart, fillEnd, fillMinute and frameBackground. */
		public static final int[] FillFrame = new int[]{2130772060, 2130772061, 2130772062, 2130772063, 2130772064};
		
		/** The Constant FillFrame_fillBackground. */
		public static final int FillFrame_fillBackground = 0;
		
		/** The Constant FillFrame_fillStart. */
		public static final int FillFrame_fillStart = 1;
		
		/** The Constant FillFrame_fillEnd. */
		public static final int FillFrame_fillEnd = 2;
		
		/** The Constant FillFrame_fillMinute. */
		public static final int FillFrame_fillMinute = 3;
		
		/** The Constant FillFrame_frameBackground. */
		public static final int FillFrame_frameBackground = 4;
		
		/** The attributes baseUrl through fromAddr. */
		public static final int[] RingChart = new int[]{2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071,
				2130772072, 2130772073, 2130772074, 2130772075};
		
		/** The Constant RingChart_baseUrl. */
		public static final int RingChart_baseUrl = 0;
		
		/** The Constant RingChart_amount. */
		public static final int RingChart_amount = 1;
		
		/** The Constant RingChart_ringWidthRatio. */
		public static final int RingChart_ringWidthRatio = 2;
		
		/** The Constant RingChart_min. */
		public static final int RingChart_min = 3;
		
		/** The Constant RingChart_max. */
		public static final int RingChart_max = 4;
		
		/** The Constant RingChart_text. */
		public static final int RingChart_text = 5;
		
		/** The Constant RingChart_ringSize. */
		public static final int RingChart_ringSize = 6;
		
		/** The Constant RingChart_innerBackground. */
		public static final int RingChart_innerBackground = 7;
		
		/** The Constant RingChart_outterBackground. */
		public static final int RingChart_outterBackground = 8;
		
		/** The Constant RingChart_tipBackground. */
		public static final int RingChart_tipBackground = 9;
		
		/** The Constant RingChart_fromAddr. */
		public static final int RingChart_fromAddr = 10;
		
		/** The attribute showMonthly. */
		public static final int[] ShowMonthly = new int[]{2130772077};
		
		/** The Constant ShowMonthly_showMonthly. */
		public static final int ShowMonthly_showMonthly = 0;
		
		/** The attribute showFrontCover. */
		public static final int[] ShowFrontCover = new int[]{2130772078};
		
		/** The Constant ShowFrontCover_showFrontCover. */
		public static final int ShowFrontCover_showFrontCover = 0;
		public static final int[] TitleFlowIndicator = R.styleable.TitleFlowIndicator;

		public static final int[] arcLayout = R.styleable.arcLayoutAttrs;

		public static final int TitleFlowIndicator_verticalPadding = R.styleable.TitleFlowIndicator_verticalPadding;

		public static final int TitleFlowIndicator_titles = R.styleable.TitleFlowIndicator_titles;

		public static final int TitleFlowIndicator_textSize = R.styleable.TitleFlowIndicator_textSize;

		public static final int TitleFlowIndicator_textColor = R.styleable.TitleFlowIndicator_textColor;

		public static final int TitleFlowIndicator_selectedColor = R.styleable.TitleFlowIndicator_selectedColor;

		public static final int TitleFlowIndicator_selectedBold = R.styleable.TitleFlowIndicator_selectedBold;

		public static final int TitleFlowIndicator_lineWidth = R.styleable.TitleFlowIndicator_lineWidth;

		public static final int TitleFlowIndicator_lineColor = R.styleable.TitleFlowIndicator_lineColor;

		public static final int TitleFlowIndicator_itemSpacing = R.styleable.TitleFlowIndicator_itemSpacing;

		public static final int TitleFlowIndicator_edgePadding = R.styleable.TitleFlowIndicator_edgePadding;

		public static final int arcLayoutFromAngle = 0;

		public static final int arcLayoutToAngle = 1;

		public static final int arcLayoutItemSize = 2;

	}



	/** View ids, taken from R.id. */
	public static final class ViewIds {

		public static final int loading = R.id.loading;

		public static final int sticky_title = R.id.sticky_title;

		public static final int loading_image = R.id.loading_image;

		public static final int empty_text = R.id.empty_text;

		public static final int empty_image = R.id.empty_image;

		public static final int shadow = R.id.shadow;

		public static final int message_count = R.id.message_count;

		public static final int menu = R.id.menu;

		public static final int center_layout = R.id.center_layout;

		public static final int center_button = R.id.center_button;

		public static final int arc_layout = R.id.arc_layout;

		public static final int backButton = R.id.back_button;

		public static final int backArea = R.id.back_area;

		public static final int ROOT_LAYOUT = R.id.gesture_root;

		public static final int TIP_TEXT = R.id.tv_tip_gesture;

		public static final int PATTERN_VIEW = R.id.lpv_lock;

		public static final int LEFT_LINK = R.id.tv_draw_pass_set;

		public static final int RESET_LINK = R.id.tv_forget_pass;
	}
}
