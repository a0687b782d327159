package com.google.android.gms.ads;

public final class R {
	public static final class styleable {
		public static final int[] AdsAttrs = {2130771974, 2130771975, 2130771976};
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int[] LoadingImageView = {2130771968, 2130771969, 2130771970};
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int[] SignInButton = {2130771971, 2130771972, 2130771973};
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
	}

	public static final class style {
		public static final int Theme_IAPTheme = 2131230720;
		public static final int UnityThemeSelector = 2131230722;
		public static final int cm_interstital = 2131230721;
	}

	public static final class string {
		public static final int accept = 2131099665;
		public static final int app_name = 2131099681;
		public static final int cancel = 2131099676;
		public static final int com_crashlytics_android_build_id = 2131099675;
		public static final int common_google_play_services_enable_button = 2131099649;
		public static final int common_google_play_services_enable_text = 2131099650;
		public static final int common_google_play_services_enable_title = 2131099651;
		public static final int common_google_play_services_install_button = 2131099652;
		public static final int common_google_play_services_install_text = 2131099653;
		public static final int common_google_play_services_install_title = 2131099654;
		public static final int common_google_play_services_notification_ticker = 2131099655;
		public static final int common_google_play_services_unknown_issue = 2131099648;
		public static final int common_google_play_services_unsupported_text = 2131099656;
		public static final int common_google_play_services_update_button = 2131099657;
		public static final int common_google_play_services_update_text = 2131099658;
		public static final int common_google_play_services_update_title = 2131099659;
		public static final int common_google_play_services_updating_text = 2131099660;
		public static final int common_google_play_services_wear_update_text = 2131099661;
		public static final int common_open_on_phone = 2131099662;
		public static final int common_signin_button_text = 2131099663;
		public static final int common_signin_button_text_long = 2131099664;
		public static final int create_calendar_message = 2131099666;
		public static final int create_calendar_title = 2131099667;
		public static final int debug_menu_ad_information = 2131099668;
		public static final int debug_menu_creative_preview = 2131099669;
		public static final int debug_menu_title = 2131099670;
		public static final int debug_menu_troubleshooting = 2131099671;
		public static final int decline = 2131099672;
		public static final int download = 2131099677;
		public static final int downloading = 2131099678;
		public static final int gps_prompt_context = 2131099679;
		public static final int gps_prompt_title = 2131099680;
		public static final int store_picture_message = 2131099673;
		public static final int store_picture_title = 2131099674;
	}

	public static final class layout {
		public static final int activity_picks_browser = 2130903040;
		public static final int activity_picks_loading = 2130903041;
		public static final int cm_activity_full_screen_video = 2130903042;
		public static final int cm_activity_picks_interstitial = 2130903043;
		public static final int cm_splash_time = 2130903044;
		public static final int cm_vast_ad_layout = 2130903045;
		public static final int cm_vast_small_view = 2130903046;
		public static final int gps_dialog = 2130903047;
		public static final int origin_picks_banner_mid = 2130903048;
		public static final int origin_picks_banner_smail = 2130903049;
	}

	public static final class integer {
		public static final int google_play_services_version = 2131034112;
	}

	public static final class id {
		public static final int adjust_height = 2131296256;
		public static final int adjust_width = 2131296257;
		public static final int auto = 2131296262;
		public static final int browser_back = 2131296267;
		public static final int browser_close = 2131296270;
		public static final int browser_forward = 2131296268;
		public static final int browser_refresh = 2131296269;
		public static final int btn_calltoaction = 2131296288;
		public static final int cm_icon = 2131296311;
		public static final int cover_top = 2131296299;
		public static final int dark = 2131296263;
		public static final int framelayout = 2131296313;
		public static final int full_screen_video = 2131296274;
		public static final int icon_only = 2131296259;
		public static final int img_icon = 2131296308;
		public static final int img_mainbackground = 2131296310;
		public static final int iv_close = 2131296281;
		public static final int iv_coverimage = 2131296286;
		public static final int iv_icon = 2131296284;
		public static final int jump_to_main = 2131296292;
		public static final int light = 2131296264;
		public static final int ll_ad_body = 2131296280;
		public static final int ll_ad_detail = 2131296282;
		public static final int ll_parentGroup = 2131296307;
		public static final int main_rl = 2131296265;
		public static final int none = 2131296258;
		public static final int number = 2131296290;
		public static final int panel_ll = 2131296266;
		public static final int rl_contentview = 2131296293;
		public static final int rl_time_layout = 2131296289;
		public static final int root_view = 2131296279;
		public static final int standard = 2131296260;
		public static final int tv_ad_detail = 2131296283;
		public static final int tv_btn = 2131296312;
		public static final int tv_cancel = 2131296305;
		public static final int tv_des = 2131296287;
		public static final int tv_description = 2131296309;
		public static final int tv_download = 2131296306;
		public static final int tv_title = 2131296285;
		public static final int vast_ad = 2131296295;
		public static final int vast_detail = 2131296302;
		public static final int vast_full_img_stranch = 2131296277;
		public static final int vast_full_img_volume = 2131296278;
		public static final int vast_img_stranch = 2131296296;
		public static final int vast_img_volume = 2131296297;
		public static final int vast_install = 2131296301;
		public static final int vast_progress = 2131296298;
		public static final int vast_rl = 2131296294;
		public static final int vast_small_ad = 2131296303;
		public static final int vast_small_view_close = 2131296304;
		public static final int vast_watch_again = 2131296300;
		public static final int vertical_line = 2131296291;
		public static final int video_full_screen = 2131296276;
		public static final int video_full_screen_progress = 2131296275;
		public static final int wait_progressbar = 2131296273;
		public static final int webview = 2131296272;
		public static final int webview_rl = 2131296271;
		public static final int wide = 2131296261;
	}

	public static final class drawable {
		public static final int app_icon = 2130837504;
		public static final int browser_background = 2130837505;
		public static final int browser_close = 2130837506;
		public static final int browser_left_arrow = 2130837507;
		public static final int browser_refresh = 2130837508;
		public static final int browser_right_arrow = 2130837509;
		public static final int browser_unleft_arrow = 2130837510;
		public static final int browser_unright_arrow = 2130837511;
		public static final int btn_ad_bg = 2130837512;
		public static final int btnstyle = 2130837513;
		public static final int cmasdk_market_top_gp = 2130837514;
		public static final int common_full_open_on_phone = 2130837515;
		public static final int common_google_signin_btn_icon_dark = 2130837516;
		public static final int common_google_signin_btn_icon_dark_disabled = 2130837517;
		public static final int common_google_signin_btn_icon_dark_focused = 2130837518;
		public static final int common_google_signin_btn_icon_dark_normal = 2130837519;
		public static final int common_google_signin_btn_icon_dark_pressed = 2130837520;
		public static final int common_google_signin_btn_icon_light = 2130837521;
		public static final int common_google_signin_btn_icon_light_disabled = 2130837522;
		public static final int common_google_signin_btn_icon_light_focused = 2130837523;
		public static final int common_google_signin_btn_icon_light_normal = 2130837524;
		public static final int common_google_signin_btn_icon_light_pressed = 2130837525;
		public static final int common_google_signin_btn_text_dark = 2130837526;
		public static final int common_google_signin_btn_text_dark_disabled = 2130837527;
		public static final int common_google_signin_btn_text_dark_focused = 2130837528;
		public static final int common_google_signin_btn_text_dark_normal = 2130837529;
		public static final int common_google_signin_btn_text_dark_pressed = 2130837530;
		public static final int common_google_signin_btn_text_light = 2130837531;
		public static final int common_google_signin_btn_text_light_disabled = 2130837532;
		public static final int common_google_signin_btn_text_light_focused = 2130837533;
		public static final int common_google_signin_btn_text_light_normal = 2130837534;
		public static final int common_google_signin_btn_text_light_pressed = 2130837535;
		public static final int ico_banner_mid_cm = 2130837536;
		public static final int ico_cm = 2130837537;
		public static final int icon = 2130837538;
		public static final int img_interstitial_ads_cm_icon = 2130837539;
		public static final int img_interstitial_ads_icon = 2130837540;
		public static final int img_interstitial_adsby_bg = 2130837541;
		public static final int img_interstitial_close_icon = 2130837542;
		public static final int interstital_ad_body_bg = 2130837543;
		public static final int progressbar = 2130837544;
		public static final int vast_close = 2130837545;
		public static final int vast_install = 2130837546;
		public static final int vast_progress_style = 2130837547;
		public static final int vast_shrink = 2130837548;
		public static final int vast_stranch = 2130837549;
		public static final int vast_volume_off = 2130837550;
		public static final int vast_volume_on = 2130837551;
		public static final int vast_watchagain = 2130837552;
	}

	public static final class color {
		public static final int common_google_signin_btn_text_dark = 2131165192;
		public static final int common_google_signin_btn_text_dark_default = 2131165184;
		public static final int common_google_signin_btn_text_dark_disabled = 2131165185;
		public static final int common_google_signin_btn_text_dark_focused = 2131165186;
		public static final int common_google_signin_btn_text_dark_pressed = 2131165187;
		public static final int common_google_signin_btn_text_light = 2131165193;
		public static final int common_google_signin_btn_text_light_default = 2131165188;
		public static final int common_google_signin_btn_text_light_disabled = 2131165189;
		public static final int common_google_signin_btn_text_light_focused = 2131165190;
		public static final int common_google_signin_btn_text_light_pressed = 2131165191;
	}

	public static final class attr {
		public static final int adSize = 2130771974;
		public static final int adSizes = 2130771975;
		public static final int adUnitId = 2130771976;
		public static final int buttonSize = 2130771971;
		public static final int circleCrop = 2130771970;
		public static final int colorScheme = 2130771972;
		public static final int imageAspectRatio = 2130771969;
		public static final int imageAspectRatioAdjust = 2130771968;
		public static final int scopeUris = 2130771973;
	}

	public static final class anim {
		public static final int advertisement = 2130968576;
		public static final int loading_animation = 2130968577;
	}
}
