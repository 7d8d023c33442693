package com.norbedex.cast;

public final class R {

  public static final class string {

    public static final int _100_no_ads = 0x7f130000;

    public static final int _1_device_not_found = 0x7f130001;

    public static final int _1_press_check_always_allow_from_this_computer = 0x7f130002;

    public static final int _1_your_android_device_needs_to_be_connected_to_the_same_wi_fi_network_as_your_fire_stick_tv = 0x7f130003;

    public static final int _2_device_not_found = 0x7f130004;

    public static final int _2_on_fire_stick_tv_home_screen_scroll_right_and_select_settings_screen = 0x7f130005;

    public static final int _2_select_ok_button = 0x7f130006;

    public static final int _3_day_free_trial = 0x7f130007;

    public static final int _3_day_free_trial_all = 0x7f130008;

    public static final int _3_day_free_trial_lower_case = 0x7f130009;

    public static final int _3_day_free_trial_no_cap = 0x7f13000a;

    public static final int _3_scroll_right_and_select_my_fire_tv = 0x7f13000b;

    public static final int _4_scroll_down_and_select_developer_options = 0x7f13000c;

    public static final int _5_turn_on_adb_debugging = 0x7f13000d;

    public static final int _s_is_not_connected = 0x7f13000e;

    public static final int _with = 0x7f13000f;

    public static final int a_application_that = 0x7f130010;

    public static final int about_20s = 0x7f13002c;

    public static final int access_all_features_for_free_unlimited_screen_mirroring_full_remote_control_no_ads = 0x7f13002d;

    public static final int access_anywhere = 0x7f13002e;

    public static final int access_remote = 0x7f13002f;

    public static final int add = 0x7f130030;

    public static final int add_channel = 0x7f130031;

    public static final int add_channel_please = 0x7f130032;

    public static final int adding_channel = 0x7f130033;

    public static final int ads_free_experience = 0x7f130034;

    public static final int advanced = 0x7f130035;

    public static final int albums = 0x7f130036;

    public static final int all_audio = 0x7f130037;

    public static final int all_photo = 0x7f130038;

    public static final int all_tv_remote_control = 0x7f130039;

    public static final int all_updates_amp_new_feature = 0x7f13003a;

    public static final int allow_usb_debugging_on_tv = 0x7f13003b;

    public static final int app_activity_permission_allow_notifications = 0x7f13003e;

    public static final int app_activity_permission_allow_notifications_settings = 0x7f13003f;

    public static final int app_activity_permission_enable_notifications = 0x7f130040;

    public static final int app_activity_permission_notification_settings = 0x7f130041;

    public static final int app_activity_permission_notifications_required_title = 0x7f130042;

    public static final int app_activity_permission_permission_required_title = 0x7f130043;

    public static final int app_error_recover = 0x7f130044;

    public static final int app_error_title = 0x7f130045;

    public static final int app_name = 0x7f130046;

    public static final int app_notification_channel_error = 0x7f130047;

    public static final int app_notification_channel_streaming = 0x7f130048;

    public static final int app_notification_stop = 0x7f130049;

    public static final int app_notification_streaming_content = 0x7f13004a;

    public static final int app_notification_streaming_title = 0x7f13004b;

    public static final int apple_tv = 0x7f13004d;

    public static final int are_you_sure_to_exit_the_browser = 0x7f13004e;

    public static final int are_you_sure_you_want_to_exit = 0x7f13004f;

    public static final int are_you_sure_you_want_to_exit_the_browser = 0x7f130050;

    public static final int audio = 0x7f130051;

    public static final int audios = 0x7f130052;

    public static final int auto_renewable_ncancel_anytime = 0x7f130053;

    public static final int auto_renewing_monthly = 0x7f130054;

    public static final int auto_renewing_nsubscription = 0x7f130055;

    public static final int auto_renewing_subscription = 0x7f130056;

    public static final int auto_renewing_subscription_weekly = 0x7f130057;

    public static final int auto_renewing_subscription_x = 0x7f130058;

    public static final int auto_renewing_subscription_yearly = 0x7f130059;

    public static final int back = 0x7f13005a;

    public static final int best_deal = 0x7f13005b;

    public static final int best_offer = 0x7f13005c;

    public static final int billed_monthly_at_s_month = 0x7f13005d;

    public static final int billing_once_at = 0x7f13005e;

    public static final int browser = 0x7f130064;

    public static final int can_channel_not_connect = 0x7f13006c;

    public static final int can_find_channel = 0x7f13006d;

    public static final int cancel = 0x7f13006e;

    public static final int cancel_anytime = 0x7f13006f;

    public static final int cancel_anytime_upper_case = 0x7f130070;

    public static final int cancel_lower = 0x7f130071;

    public static final int cast_all_media_to_tv = 0x7f130073;

    public static final int cast_audio = 0x7f130074;

    public static final int cast_browser = 0x7f130075;

    public static final int cast_image_online = 0x7f130087;

    public static final int cast_images_online = 0x7f130088;

    public static final int cast_iptv = 0x7f13008c;

    public static final int cast_media = 0x7f13008e;

    public static final int cast_naudio = 0x7f130090;

    public static final int cast_not_working_help = 0x7f130091;

    public static final int cast_nphotos = 0x7f130096;

    public static final int cast_nvideo = 0x7f130097;

    public static final int cast_photo = 0x7f130099;

    public static final int cast_photo_online = 0x7f13009a;

    public static final int cast_photo_web = 0x7f13009b;

    public static final int cast_photos = 0x7f13009c;

    public static final int cast_video = 0x7f1300ae;

    public static final int cast_videos = 0x7f1300af;

    public static final int cast_vimeo = 0x7f1300b0;

    public static final int cast_youtube = 0x7f1300b1;

    public static final int cast_youtube_nvideo = 0x7f1300b2;

    public static final int channels = 0x7f1300b3;

    public static final int check_connection = 0x7f1300b7;

    public static final int check_your_connection_to_use_full_features = 0x7f1300b8;

    public static final int choose_a_screencast_scene = 0x7f1300b9;

    public static final int close = 0x7f1300bb;

    public static final int com_crashlytics_android_build_id = 0x7f1300be;

    public static final int coming_soon = 0x7f1300bf;

    public static final int complete = 0x7f1300d2;

    public static final int completely_ad_free = 0x7f1300d3;

    public static final int confirm_exit = 0x7f1300d4;

    public static final int connect = 0x7f1300d5;

    public static final int connect_fail = 0x7f1300d6;

    public static final int connect_tv = 0x7f1300d7;

    public static final int connect_wifi = 0x7f1300d8;

    public static final int connect_your_tv_continue = 0x7f1300d9;

    public static final int connect_your_tv_to_continue = 0x7f1300da;

    public static final int connected = 0x7f1300db;

    public static final int connected_successfully = 0x7f1300dc;

    public static final int connecting = 0x7f1300dd;

    public static final int connecting_to = 0x7f1300de;

    public static final int content_wifi_mirrror = 0x7f1300df;

    public static final int coppingfileerror = 0x7f1300e0;

    public static final int current_package = 0x7f1300e2;

    public static final int dailymotion = 0x7f1300e3;

    public static final int day_2_enjoy_vip_version = 0x7f1300e4;

    public static final int day_3_trial_reminder = 0x7f1300e5;

    public static final int days_free_trial_then_s_week = 0x7f1300e6;

    public static final int days_free_trial_then_s_year = 0x7f1300e7;

    public static final int default_notification_channel_id = 0x7f1300e9;

    public static final int default_web_client_id = 0x7f1300eb;

    public static final int des_add_channel = 0x7f1300ec;

    public static final int des_channel_roku_1 = 0x7f1300ed;

    public static final int des_channel_roku_2 = 0x7f1300ee;

    public static final int des_channel_roku_3 = 0x7f1300ef;

    public static final int des_channel_roku_4 = 0x7f1300f0;

    public static final int des_channel_roku_4_error = 0x7f1300f1;

    public static final int des_check_ss = 0x7f1300f2;

    public static final int des_connect_loading_new_intro = 0x7f1300f3;

    public static final int des_daily_1 = 0x7f1300f4;

    public static final int des_daily_2 = 0x7f1300f5;

    public static final int des_daily_3 = 0x7f1300f6;

    public static final int des_device_not_found = 0x7f1300f7;

    public static final int des_device_not_found2 = 0x7f1300f8;

    public static final int des_direct_mirror = 0x7f1300f9;

    public static final int des_done_new_intro = 0x7f1300fa;

    public static final int des_done_new_intro_free_trial = 0x7f1300fb;

    public static final int des_done_new_intro_tier3 = 0x7f1300fc;

    public static final int des_high_2 = 0x7f1300fd;

    public static final int des_high_3 = 0x7f1300fe;

    public static final int des_high_4 = 0x7f1300ff;

    public static final int des_high_5 = 0x7f130100;

    public static final int des_iap2 = 0x7f130101;

    public static final int des_iap3 = 0x7f130102;

    public static final int des_iap4 = 0x7f130103;

    public static final int des_iap_1 = 0x7f130104;

    public static final int des_intro_1 = 0x7f130105;

    public static final int des_intro_2 = 0x7f130106;

    public static final int des_intro_3 = 0x7f130107;

    public static final int des_low_1 = 0x7f130108;

    public static final int des_low_5 = 0x7f130109;

    public static final int des_premium1 = 0x7f13010a;

    public static final int des_premium2 = 0x7f13010b;

    public static final int des_premium3 = 0x7f13010c;

    public static final int des_premium4 = 0x7f13010d;

    public static final int des_slider1 = 0x7f13010e;

    public static final int des_then_resub = 0x7f13010f;

    public static final int des_turn_on_new_intro = 0x7f130110;

    public static final int des_update_complete = 0x7f130111;

    public static final int des_welcome_new_intro = 0x7f130112;

    public static final int different_videos_may_require_different_modes_try_to_swith_the_mode_when_videos_can_t_be_cast_successfully = 0x7f130113;

    public static final int direct = 0x7f130114;

    public static final int direct_mirror = 0x7f130115;

    public static final int disconnect_with = 0x7f130116;

    public static final int do_it_later = 0x7f130117;

    public static final int don_t_miss_out_on_amazing_deals = 0x7f130118;

    public static final int don_t_show_again = 0x7f130119;

    public static final int done = 0x7f13011a;

    public static final int downloadaudioerror = 0x7f13011b;

    public static final int downloadcomplete = 0x7f13011c;

    public static final int downloadingaudio = 0x7f13011d;

    public static final int downloadingvideo = 0x7f13011e;

    public static final int downloadnow = 0x7f13011f;

    public static final int downloads = 0x7f130120;

    public static final int downloadvideocompleteat = 0x7f130121;

    public static final int downloadvideoerror = 0x7f130122;

    public static final int easy_switch_your_channel_with_remote_control_tv = 0x7f130124;

    public static final int eight = 0x7f130125;

    public static final int empty = 0x7f130126;

    public static final int empty_text = 0x7f130127;

    public static final int enhance_resolution_reduce_lag_and_ensure_smooth_casting_to_roku_tv = 0x7f130128;

    public static final int enjoy_a_private_audio_experience = 0x7f130129;

    public static final int enjoy_favorite_halloween_movie_with_your_delicious_remote_now = 0x7f13012a;

    public static final int enjoy_your_premium_and_get_the_most_out_of_your_free_trial = 0x7f13012b;

    public static final int enter_the_roku_code = 0x7f13012c;

    public static final int error = 0x7f13012d;

    public static final int error_exit = 0x7f13012f;

    public static final int error_invalid_media_projection = 0x7f130131;

    public static final int error_ip_address_not_found = 0x7f130132;

    public static final int error_port_in_use = 0x7f130133;

    public static final int error_reward_ads = 0x7f130134;

    public static final int error_server = 0x7f130135;

    public static final int error_title = 0x7f130136;

    public static final int error_wrong_image_format = 0x7f130137;

    public static final int exclusive_offer = 0x7f130138;

    public static final int exclusively_for_you = 0x7f130139;

    public static final int exit = 0x7f13013a;

    public static final int fail_connect_sony = 0x7f13013f;

    public static final int failed = 0x7f130140;

    public static final int faq = 0x7f130144;

    public static final int faqs = 0x7f130145;

    public static final int favorite_channels = 0x7f130146;

    public static final int feedback = 0x7f130148;

    public static final int file_available = 0x7f130149;

    public static final int file_download_started = 0x7f13014a;

    public static final int find_remote = 0x7f13014b;

    public static final int fire_tv = 0x7f13014c;

    public static final int fire_tv_des = 0x7f13014d;

    public static final int five = 0x7f13014e;

    public static final int format_name_size = 0x7f13014f;

    public static final int four = 0x7f130150;

    public static final int free_100_ads = 0x7f130151;

    public static final int free_trial_and_plan = 0x7f130152;

    public static final int free_trial_enabled = 0x7f130153;

    public static final int free_trial_now = 0x7f130154;

    public static final int frequently_asked_questions = 0x7f130155;

    public static final int full_remote_control = 0x7f130156;

    public static final int full_remote_control_no_ads_more = 0x7f130157;

    public static final int gcm_defaultSenderId = 0x7f130158;

    public static final int general = 0x7f130159;

    public static final int get_access_roku_tv_remote = 0x7f13015a;

    public static final int get_free_trial_now = 0x7f13015b;

    public static final int get_full_access = 0x7f13015c;

    public static final int get_out = 0x7f13015d;

    public static final int get_premium = 0x7f13015e;

    public static final int get_premium_for_3_days_free = 0x7f13015f;

    public static final int get_premium_with_sale = 0x7f130160;

    public static final int get_stared = 0x7f130161;

    public static final int get_start = 0x7f130162;

    public static final int google_api_key = 0x7f130163;

    public static final int google_app_id = 0x7f130164;

    public static final int google_crash_reporting_api_key = 0x7f130166;

    public static final int google_storage_bucket = 0x7f130167;

    public static final int guide_4 = 0x7f130168;

    public static final int guide_connect_1 = 0x7f130169;

    public static final int guide_connect_2 = 0x7f13016a;

    public static final int guide_connect_3 = 0x7f13016b;

    public static final int guide_connect_adb_firetv_1 = 0x7f13016c;

    public static final int guide_connect_adb_firetv_2 = 0x7f13016d;

    public static final int guide_connect_adb_firetv_3 = 0x7f13016e;

    public static final int guide_connect_adb_firetv_4 = 0x7f13016f;

    public static final int guide_connect_adb_firetv_5 = 0x7f130170;

    public static final int guide_screen_mirroring_1 = 0x7f130171;

    public static final int guide_screen_mirroring_2 = 0x7f130172;

    public static final int guide_screen_mirroring_3 = 0x7f130173;

    public static final int handy_touchpad = 0x7f130174;

    public static final int happiness = 0x7f130175;

    public static final int haptic_feedback = 0x7f130176;

    public static final int has_your_device_worked_before = 0x7f130177;

    public static final int has_your_payment_expired = 0x7f130178;

    public static final int hello_blank_fragment = 0x7f130179;

    public static final int help = 0x7f13017a;

    public static final int help_center = 0x7f13017b;

    public static final int hide_feedback = 0x7f13017d;

    public static final int hide_options = 0x7f13017e;

    public static final int high_quality_cast = 0x7f13017f;

    public static final int high_quality_media_cast = 0x7f130180;

    public static final int high_quality_screen_mirroring_amp_cast_tv = 0x7f130181;

    public static final int highest_quality_cast = 0x7f130182;

    public static final int history = 0x7f130183;

    public static final int home = 0x7f130184;

    public static final int how_to_enable_connection_on = 0x7f130185;

    public static final int how_to_use = 0x7f130186;

    public static final int how_was_your_experience_with_us = 0x7f130187;

    public static final int how_your_free_trial_works = 0x7f130188;

    public static final int html_privacy_policy = 0x7f130189;

    public static final int html_terms_of_conditions = 0x7f13018a;

    public static final int html_terms_of_use = 0x7f13018b;

    public static final int hty_mirror = 0x7f13018c;

    public static final int hty_remote = 0x7f13018d;

    public static final int i_got_it = 0x7f13018e;

    public static final int i_know_don_t_show_this_again = 0x7f13018f;

    public static final int if_your_tv_shows_confirmation_dialog = 0x7f130192;

    public static final int image_n_online = 0x7f130194;

    public static final int image_nsearch = 0x7f130195;

    public static final int image_online = 0x7f130196;

    public static final int image_size = 0x7f130197;

    public static final int improved_streaming_quality = 0x7f130198;

    public static final int instagram = 0x7f13019b;

    public static final int installed = 0x7f13019c;

    public static final int iptv = 0x7f13019d;

    public static final int it_seem_device_not_connected = 0x7f13019e;

    public static final int keyboard_input = 0x7f1301a0;

    public static final int lag_arabic = 0x7f1301a1;

    public static final int lag_english = 0x7f1301a2;

    public static final int lag_finnish = 0x7f1301a3;

    public static final int lag_french = 0x7f1301a4;

    public static final int lag_german = 0x7f1301a5;

    public static final int lag_hindi = 0x7f1301a6;

    public static final int lag_indonesian = 0x7f1301a7;

    public static final int lag_japan = 0x7f1301a8;

    public static final int lag_kr = 0x7f1301a9;

    public static final int lag_mexico = 0x7f1301aa;

    public static final int lag_norwegian = 0x7f1301ab;

    public static final int lag_persian = 0x7f1301ac;

    public static final int lag_portuguese = 0x7f1301ad;

    public static final int lag_russian = 0x7f1301ae;

    public static final int lag_spanish = 0x7f1301af;

    public static final int lag_turkish = 0x7f1301b0;

    public static final int lag_vn = 0x7f1301b1;

    public static final int language = 0x7f1301b2;

    public static final int language_english = 0x7f1301b3;

    public static final int last_visited = 0x7f1301b4;

    public static final int later = 0x7f1301b5;

    public static final int let_connect = 0x7f1301b6;

    public static final int lg = 0x7f1301b7;

    public static final int lg_des = 0x7f1301b8;

    public static final int lifetime = 0x7f1301bc;

    public static final int limited_time_offer = 0x7f1301bd;

    public static final int link_privacy = 0x7f1301be;

    public static final int link_term = 0x7f1301bf;

    public static final int loading = 0x7f1301c0;

    public static final int loading_ads = 0x7f1301c1;

    public static final int local = 0x7f1301c2;

    public static final int make_connections = 0x7f13020d;

    public static final int make_sure_your_phone_and_smart_tv_are_connected_to_the_same_wifi = 0x7f13020e;

    public static final int media_player = 0x7f130226;

    public static final int menu = 0x7f130227;

    public static final int mes_exit = 0x7f130228;

    public static final int message_not_support_tv = 0x7f130229;

    public static final int mirror_multiple_devices_to_web_browser_simultaneous = 0x7f13022a;

    public static final int mirror_phone_s_screen_to_tv = 0x7f13022b;

    public static final int mirror_screen_to_tv = 0x7f13022c;

    public static final int mirror_web_browser = 0x7f13022d;

    public static final int mobile_screen_sharing_to_tv = 0x7f13023b;

    public static final int month = 0x7f13023c;

    public static final int monthly = 0x7f13023d;

    public static final int more = 0x7f13023e;

    public static final int more_options = 0x7f13023f;

    public static final int move_your_finger_and_click_on_this_area = 0x7f130240;

    public static final int netflix = 0x7f1302ab;

    public static final int new_version_available = 0x7f1302ac;

    public static final int next = 0x7f1302ad;

    public static final int next_up = 0x7f1302ae;

    public static final int nine = 0x7f1302af;

    public static final int no = 0x7f1302b0;

    public static final int no_ads = 0x7f1302b1;

    public static final int no_channels_found = 0x7f1302b2;

    public static final int no_channels_found_for_this_device = 0x7f1302b3;

    public static final int no_device_found = 0x7f1302b4;

    public static final int no_payment_now = 0x7f1302b6;

    public static final int no_payment_now_upper_case = 0x7f1302b7;

    public static final int no_resource_found = 0x7f1302b8;

    public static final int no_thanks = 0x7f1302b9;

    public static final int no_tv_connect = 0x7f1302ba;

    public static final int no_tv_found = 0x7f1302bb;

    public static final int no_tv_found_title = 0x7f1302bc;

    public static final int no_url_found = 0x7f1302bd;

    public static final int no_wifi = 0x7f1302be;

    public static final int not_support = 0x7f1302c0;

    public static final int not_wifi = 0x7f1302c1;

    public static final int notification_content_device_not_loaded = 0x7f1302c2;

    public static final int notification_content_sale = 0x7f1302c3;

    public static final int notification_exit = 0x7f1302c4;

    public static final int notification_press_start = 0x7f1302c5;

    public static final int notification_press_stop = 0x7f1302c6;

    public static final int notification_ready_to_stream = 0x7f1302c7;

    public static final int notification_start = 0x7f1302c8;

    public static final int notification_stop = 0x7f1302c9;

    public static final int notification_stream = 0x7f1302ca;

    public static final int notification_title_device_not_loaded = 0x7f1302cb;

    public static final int notification_title_sale = 0x7f1302cc;

    public static final int oh_no = 0x7f1302d8;

    public static final int ok = 0x7f1302d9;

    public static final int on_fire_stick_tv = 0x7f1302da;

    public static final int on_fire_tv_go_to_settings = 0x7f1302db;

    public static final int on_your_tv_if_prompt_asked_for = 0x7f1302dc;

    public static final int on_your_tv_if_prompt_asked_for_allow_debugging = 0x7f1302dd;

    public static final int one = 0x7f1302de;

    public static final int one_time_offer = 0x7f1302df;

    public static final int one_time_payment = 0x7f1302e0;

    public static final int one_time_payment_1 = 0x7f1302e1;

    public static final int one_time_purchase = 0x7f1302e2;

    public static final int original_price_s = 0x7f1302e3;

    public static final int other = 0x7f1302e5;

    public static final int other_devices = 0x7f1302e6;

    public static final int other_helpful_information = 0x7f1302e7;

    public static final int pair = 0x7f1302e8;

    public static final int pairing = 0x7f1302e9;

    public static final int per_week = 0x7f1302ef;

    public static final int per_week_just_299_year = 0x7f1302f0;

    public static final int per_year = 0x7f1302f1;

    public static final int permissiondenied = 0x7f1302f2;

    public static final int photo = 0x7f1302f3;

    public static final int photos = 0x7f1302f4;

    public static final int plan = 0x7f1302f5;

    public static final int playlist = 0x7f1302f6;

    public static final int playlist_size = 0x7f1302f7;

    public static final int please_connect_to_wifi = 0x7f1302f8;

    public static final int please_enter_the_code = 0x7f1302f9;

    public static final int please_make_sure = 0x7f1302fa;

    public static final int please_make_sure_dcft = 0x7f1302fb;

    public static final int please_play_the_video_first_and_the_resource_button_will_be_available_after_the_resource_detected = 0x7f1302fc;

    public static final int please_select = 0x7f1302fd;

    public static final int please_select_the_tv_to_connect = 0x7f1302fe;

    public static final int please_view_how_to_use_to_connect_here = 0x7f1302ff;

    public static final int please_wait_a_minute = 0x7f130300;

    public static final int popular = 0x7f130301;

    public static final int power_dialog_message = 0x7f130302;

    public static final int power_dialog_title = 0x7f130303;

    public static final int premium_access = 0x7f130305;

    public static final int premium_offer = 0x7f130306;

    public static final int premium_upgrade = 0x7f130307;

    public static final int premium_version = 0x7f130308;

    public static final int press_check_always_allow = 0x7f130309;

    public static final int preview = 0x7f13030a;

    public static final int price_with__ = 0x7f13030b;

    public static final int prime_video = 0x7f13030c;

    public static final int privacy_policy = 0x7f13030d;

    public static final int privacy_policy_des = 0x7f13030e;

    public static final int privacy_sub = 0x7f13030f;

    public static final int private_listening_activated = 0x7f130310;

    public static final int private_listening_active = 0x7f130311;

    public static final int project_id = 0x7f130312;

    public static final int quick_access_to_your_apps = 0x7f130313;

    public static final int rate_content_sign = 0x7f130316;

    public static final int rate_now = 0x7f130317;

    public static final int rate_title = 0x7f130318;

    public static final int rate_us = 0x7f130319;

    public static final int rate_your_experience = 0x7f13031a;

    public static final int recommended = 0x7f13031b;

    public static final int refresh_page = 0x7f13031c;

    public static final int remote_control_for_fire_tv = 0x7f13031d;

    public static final int remove_ads = 0x7f13031e;

    public static final int remove_ads_in_app = 0x7f13031f;

    public static final int renewing_per_month = 0x7f130320;

    public static final int reset = 0x7f130321;

    public static final int restart = 0x7f130322;

    public static final int restore = 0x7f130323;

    public static final int restore_failed = 0x7f130324;

    public static final int restore_purchase = 0x7f130325;
  }
}
