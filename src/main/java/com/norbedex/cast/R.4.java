package com.norbedex.cast;

public final class R {

    public static final class id {
        private id() {}

        public static final int text_box = 2131363423;

        public static final int text_device_name = 2131363424;

        public static final int text_device_type = 2131363425;

        public static final int textview = 2131363436;

        public static final int title = 2131363438;

        public static final int titlePrice3Day = 2131363440;

        public static final int titlePriceLifeTime = 2131363441;

        public static final int titlePriceMonthly = 2131363442;

        public static final int toolbar = 2131363446;

        public static final int tv3DayFreeTrial = 2131363465;

        public static final int tv3dModel = 2131363466;

        public static final int tvActionAds = 2131363467;

        public static final int tvAddChannel = 2131363469;

        public static final int tvAiControlByVoice = 2131363470;

        public static final int tvAlbumPhotoName = 2131363471;

        public static final int tvAllSet = 2131363472;

        public static final int tvBack = 2131363473;

        public static final int tvCancel = 2131363474;

        public static final int tvCancelAnytime = 2131363475;

        public static final int tvCast = 2131363476;

        public static final int tvCastAudioMaxTime = 2131363477;

        public static final int tvCastAudioTime = 2131363478;

        public static final int tvCastBrowser = 2131363479;

        public static final int tvCastPhotoTime = 2131363480;

        public static final int tvCastPhotoTitle = 2131363481;

        public static final int tvCastVideoMaxTime = 2131363482;

        public static final int tvCastVideoTime = 2131363483;

        public static final int tvCastVideoTitle = 2131363484;

        public static final int tvChannel = 2131363485;

        public static final int tvChooseScreen = 2131363486;

        public static final int tvCloseDialog = 2131363487;

        public static final int tvContinue = 2131363488;

        public static final int tvDate = 2131363489;

        public static final int tvDes = 2131363491;

        public static final int tvDesFrame1 = 2131363492;

        public static final int tvDesFrame2 = 2131363493;

        public static final int tvDesFrame3 = 2131363494;

        public static final int tvDesIntro = 2131363495;

        public static final int tvDesUpgrade = 2131363496;

        public static final int tvDescLow = 2131363497;

        public static final int tvDescription = 2131363498;

        public static final int tvDeviceType = 2131363499;

        public static final int tvDirectMirrorDescription = 2131363500;

        public static final int tvDirectMirrorTitle = 2131363501;

        public static final int tvDot = 2131363502;

        public static final int tvEnterCode = 2131363503;

        public static final int tvExit = 2131363504;

        public static final int tvFeatureAdsFree = 2131363505;

        public static final int tvFeatureMirroring = 2131363506;

        public static final int tvFeatureRemote = 2131363507;

        public static final int tvFeatureTouchpad = 2131363508;

        public static final int tvFeedbackOk = 2131363509;

        public static final int tvFormat = 2131363510;

        public static final int tvFreeTrialLabel = 2131363511;

        public static final int tvFullRemoteControl = 2131363512;

        public static final int tvGuide = 2131363513;

        public static final int tvGuide1st = 2131363514;

        public static final int tvGuide2st = 2131363515;

        public static final int tvGuide3st = 2131363516;

        public static final int tvGuideTitle1st = 2131363517;

        public static final int tvGuideTitle2st = 2131363518;

        public static final int tvGuideTitle3st = 2131363519;

        public static final int tvHighQualityMediaCast = 2131363520;

        public static final int tvInfo = 2131363521;

        public static final int tvInputTitle = 2131363522;

        public static final int tvInstalled = 2131363523;

        public static final int tvLater = 2131363524;

        public static final int tvLifetime = 2131363525;

        public static final int tvLink = 2131363526;

        public static final int tvLoading = 2131363527;

        public static final int tvMediaCast = 2131363528;

        public static final int tvMenu = 2131363529;

        public static final int tvMirrorWebBrowserDescription = 2131363530;

        public static final int tvMirrorWebBrowserTitle = 2131363531;

        public static final int tvName = 2131363532;

        public static final int tvNameBrowser = 2131363533;

        public static final int tvNameDevice = 2131363534;

        public static final int tvNameSong = 2131363535;

        public static final int tvNameWifi = 2131363536;

        public static final int tvNext = 2131363537;

        public static final int tvNoThank = 2131363538;

        public static final int tvNumber = 2131363539;

        public static final int tvOtherDevice = 2131363540;

        public static final int tvPinCodeCancel = 2131363541;

        public static final int tvPinCodeOk = 2131363542;

        public static final int tvPolicyClose = 2131363543;

        public static final int tvPremiumUpgradeDes = 2131363544;

        public static final int tvPremiumV2ActDes1 = 2131363545;

        public static final int tvPremiumV2ActDes2 = 2131363546;

        public static final int tvPremiumV2ActPrivacy = 2131363547;

        public static final int tvPremiumV2ActTerms = 2131363548;

        public static final int tvPremiumV2ActYearDes = 2131363549;

        public static final int tvPrice = 2131363550;

        public static final int tvPriceAfterTrial = 2131363551;

        public static final int tvPriceHighSupperSale = 2131363552;

        public static final int tvPriceLifeTime = 2131363553;

        public static final int tvPriceLifetime = 2131363554;

        public static final int tvPriceLifetimeSale = 2131363555;

        public static final int tvPriceMonth = 2131363556;

        public static final int tvPriceMonthSale = 2131363557;

        public static final int tvPriceMonthly = 2131363558;

        public static final int tvPriceSale = 2131363559;

        public static final int tvPriceSaleLifeTime = 2131363560;

        public static final int tvPriceSaleMonthly = 2131363561;

        public static final int tvPriceSupperSale = 2131363562;

        public static final int tvPriceWeek = 2131363563;

        public static final int tvPriceWeeklyTier3 = 2131363564;

        public static final int tvPriceWeeklyTier3Sale = 2131363565;

        public static final int tvProgress = 2131363566;

        public static final int tvQuality = 2131363567;

        public static final int tvQuicklyListSize = 2131363568;

        public static final int tvRateDescription = 2131363569;

        public static final int tvRateTitle = 2131363570;

        public static final int tvRemote = 2131363571;

        public static final int tvRemoteAds = 2131363572;

        public static final int tvRestore = 2131363573;

        public static final int tvReturn = 2131363574;

        public static final int tvRokuDevice = 2131363575;

        public static final int tvScreenMirroring = 2131363576;

        public static final int tvSelect = 2131363577;

        public static final int tvSelectTheConnection = 2131363578;

        public static final int tvSettingFrLanguage = 2131363579;

        public static final int tvSettingFrWifi = 2131363580;

        public static final int tvSettings = 2131363581;

        public static final int tvSizeAudio = 2131363582;

        public static final int tvSizePhoto = 2131363583;

        public static final int tvSizeVideo = 2131363584;

        public static final int tvSmartTvDescription = 2131363585;

        public static final int tvSmartTvTitle = 2131363586;

        public static final int tvSource = 2131363587;

        public static final int tvStatus = 2131363588;

        public static final int tvStatusConnect = 2131363589;

        public static final int tvStepDesc1 = 2131363590;

        public static final int tvStepDesc2 = 2131363591;

        public static final int tvStepDesc3 = 2131363592;

        public static final int tvStepTitle1 = 2131363593;

        public static final int tvStepTitle2 = 2131363594;

        public static final int tvStepTitle3 = 2131363595;

        public static final int tvTapHome = 2131363596;

        public static final int tvTerm = 2131363597;

        public static final int tvTextMonthly = 2131363598;

        public static final int tvTextWeeklyTier3 = 2131363599;

        public static final int tvTime = 2131363600;

        public static final int tvTitle = 2131363601;

        public static final int tvTitleHigh = 2131363602;

        public static final int tvTitleIntro = 2131363603;

        public static final int tvTitleIr = 2131363604;

        public static final int tvTitleLifetime = 2131363605;

        public static final int tvTitleLow = 2131363606;

        public static final int tvTitleMonthly = 2131363607;

        public static final int tvTitleReward = 2131363608;

        public static final int tvTitleTab = 2131363609;

        public static final int tvTitleTvCast = 2131363610;

        public static final int tvTools = 2131363611;

        public static final int tvTutorial = 2131363612;

        public static final int tvUnlimitedScreenMirroring = 2131363613;

        public static final int tvUpgrade = 2131363614;

        public static final int tvVideoDragItemName = 2131363615;

        public static final int tvVideoDragItemTime = 2131363616;

        public static final int tvViewAllPlans = 2131363617;

        public static final int tvWeeklyFreeTrial = 2131363618;

        public static final int tvWeeklyLabel = 2131363619;

        public static final int tvWeeklyPrice = 2131363620;

        public static final int tvWeeklySub = 2131363621;

        public static final int tvYearlyBestOffer = 2131363622;

        public static final int tvYearlyLabel = 2131363623;

        public static final int tvYearlyPerWeek = 2131363624;

        public static final int tvYearlyPerYear = 2131363625;

        public static final int tvYearlyPrice = 2131363626;

        public static final int tv_cancel = 2131363627;

        public static final int tv_ch = 2131363628;

        public static final int tv_close = 2131363629;

        public static final int tv_connectFireTV = 2131363630;

        public static final int tv_film_name = 2131363631;

        public static final int tv_help = 2131363632;

        public static final int tv_name = 2131363633;

        public static final int tv_no = 2131363634;

        public static final int tv_ok = 2131363635;

        public static final int tv_submit = 2131363636;

        public static final int tv_support_device = 2131363637;

        public static final int tv_text = 2131363638;

        public static final int tv_time = 2131363639;

        public static final int tv_title_disconnect = 2131363640;

        public static final int tv_title_error = 2131363641;

        public static final int tv_volume = 2131363642;

        public static final int tv_yes = 2131363643;

        public static final int txtNoPayment = 2131363644;

        public static final int txtStartNow = 2131363645;

        public static final int txtVersion = 2131363646;

        public static final int txtVidSize = 2131363647;

        public static final int txt_rename = 2131363651;

        public static final int txt_replace = 2131363652;

        public static final int videoView = 2131363665;

        public static final int videoView1 = 2131363666;

        public static final int videoView2 = 2131363667;

        public static final int videoview = 2131363668;

        public static final int view = 2131363669;

        public static final int view2 = 2131363670;

        public static final int view3 = 2131363671;

        public static final int viewExit = 2131363672;

        public static final int viewHide = 2131363673;

        public static final int viewLine = 2131363674;

        public static final int viewPager = 2131363675;

        public static final int viewReturn = 2131363676;

        public static final int viewTryNow = 2131363677;

        public static final int view_fireTVDown = 2131363678;

        public static final int view_fireTVLeft = 2131363679;

        public static final int view_fireTVOk = 2131363680;

        public static final int view_fireTVRight = 2131363681;

        public static final int view_fireTVUp = 2131363682;

        public static final int view_line_list = 2131363683;

        public static final int vpHome = 2131363694;

        public static final int vpImage = 2131363695;

        public static final int webView = 2131363696;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_add_channel = 2131558428;

        public static final int activity_all_set = 2131558429;

        public static final int activity_black_friday_default = 2131558430;

        public static final int activity_black_friday_one_pack = 2131558431;

        public static final int activity_black_friday_sale = 2131558432;

        public static final int activity_cast_media = 2131558433;

        public static final int activity_connect = 2131558434;

        public static final int activity_detail_media = 2131558435;

        public static final int activity_detail_photo = 2131558436;

        public static final int activity_direct_mirroring = 2131558437;

        public static final int activity_downloads = 2131558438;

        public static final int activity_guide_fire_tv = 2131558439;

        public static final int activity_help_center = 2131558440;

        public static final int activity_history_browser = 2131558441;

        public static final int activity_how_to_trial = 2131558442;

        public static final int activity_how_to_you = 2131558443;

        public static final int activity_image_online = 2131558444;

        public static final int activity_install_channel_roku = 2131558445;

        public static final int activity_intro = 2131558446;

        public static final int activity_irsearch = 2131558447;

        public static final int activity_language = 2131558448;

        public static final int activity_main = 2131558449;

        public static final int activity_media_action = 2131558450;

        public static final int activity_media_list = 2131558451;

        public static final int activity_menu_thems = 2131558452;

        public static final int activity_new_intro = 2131558453;

        public static final int activity_new_intro_welcome = 2131558454;

        public static final int activity_noel_onboarding = 2131558455;

        public static final int activity_onboard_select_device = 2131558456;

        public static final int activity_policy = 2131558457;

        public static final int activity_premium = 2131558458;

        public static final int activity_premium_discount = 2131558459;

        public static final int activity_premium_discount_hlw = 2131558460;

        public static final int activity_premium_expired = 2131558461;

        public static final int activity_premium_gift = 2131558462;

        public static final int activity_premium_hlw = 2131558463;

        public static final int activity_premium_hlw_fcm = 2131558464;

        public static final int activity_premium_intro = 2131558465;

        public static final int activity_premium_new = 2131558466;

        public static final int activity_premium_onboarding = 2131558467;

        public static final int activity_premium_sale = 2131558468;

        public static final int activity_premium_sale_hlw = 2131558469;

        public static final int activity_premium_test = 2131558470;

        public static final int activity_premium_upgrade = 2131558471;

        public static final int activity_screen_mirror_tv = 2131558472;

        public static final int activity_screen_mirroring = 2131558473;

        public static final int activity_setting = 2131558474;

        public static final int activity_splash = 2131558475;

        public static final int activity_splash_all = 2131558476;

        public static final int activity_web_cast = 2131558477;

        public static final int activity_welcome = 2131558478;

        public static final int activity_youtube = 2131558479;

        public static final int available_files_dialog = 2131558481;

        public static final int bottom_sheet__check_samsung_layout = 2131558482;

        public static final int bottom_sheet_layout = 2131558483;

        public static final int bottom_sheet_layout_add_channel = 2131558484;

        public static final int bottom_sheet_select_button = 2131558485;

        public static final int dialog_adding_channel = 2131558510;

        public static final int dialog_ads_loading_custom = 2131558512;

        public static final int dialog_allow_debug = 2131558513;

        public static final int dialog_available_file = 2131558514;

        public static final int dialog_bottom_sheet_payment = 2131558515;

        public static final int dialog_bsf_youtube = 2131558516;

        public static final int dialog_casting = 2131558517;

        public static final int dialog_comfirm_add_channel = 2131558518;

        public static final int dialog_connect_fire_tv = 2131558519;

        public static final int dialog_connecting_onboard = 2131558520;

        public static final int dialog_disconnect = 2131558521;

        public static final int dialog_error = 2131558522;

        public static final int dialog_exit_activity = 2131558523;

        public static final int dialog_exit_app = 2131558524;

        public static final int dialog_feedback = 2131558525;

        public static final int dialog_feedback_use = 2131558526;

        public static final int dialog_fragment_text_input = 2131558527;

        public static final int dialog_guide_private_listener = 2131558528;

        public static final int dialog_guide_sm_ss = 2131558529;

        public static final int dialog_guide_volume = 2131558530;

        public static final int dialog_iap_remove_ads = 2131558531;

        public static final int dialog_keyboard = 2131558532;

        public static final int dialog_keyboard_fire_tv = 2131558533;

        public static final int dialog_language = 2131558534;

        public static final int dialog_no_resource_found = 2131558535;

        public static final int dialog_not_support_tv = 2131558536;

        public static final int dialog_pin_code = 2131558537;

        public static final int dialog_private_listener = 2131558538;

        public static final int dialog_private_listener_update = 2131558539;

        public static final int dialog_question_form = 2131558540;

        public static final int dialog_rate = 2131558541;

        public static final int dialog_reward_ads = 2131558542;

        public static final int dialog_sale_feedback = 2131558543;

        public static final int dialog_show_image = 2131558544;

        public static final int dialog_sub_sale = 2131558545;

        public static final int dialog_turn_on_tv = 2131558546;

        public static final int dialog_update_app = 2131558547;

        public static final int dialog_upgrade_premium = 2131558548;

        public static final int download_item = 2131558550;

        public static final int download_result_list = 2131558551;

        public static final int fragment_channel = 2131558554;

        public static final int fragment_channel_roku = 2131558555;

        public static final int fragment_control = 2131558556;

        public static final int fragment_home_cast = 2131558557;

        public static final int fragment_media_all = 2131558558;

        public static final int fragment_new_intro = 2131558559;

        public static final int fragment_new_intro_welcome = 2131558560;

        public static final int fragment_remote_android_ir = 2131558561;

        public static final int fragment_remote_android_tv = 2131558562;

        public static final int fragment_remote_firetv = 2131558563;

        public static final int fragment_remote_ir = 2131558564;

        public static final int fragment_remote_lg = 2131558565;

        public static final int fragment_remote_roku = 2131558566;

        public static final int fragment_remote_samsung = 2131558567;

        public static final int fragment_remote_sony = 2131558568;

        public static final int fragment_remote_tcl = 2131558569;

        public static final int fragment_remote_type1 = 2131558570;

        public static final int fragment_remote_type2 = 2131558571;

        public static final int fragment_remote_type_3 = 2131558572;

        public static final int fragment_videos = 2131558573;

        public static final int image_viewer = 2131558589;

        public static final int item_add_media = 2131558592;

        public static final int item_ads = 2131558593;

        public static final int item_album_photo = 2131558594;

        public static final int item_audio = 2131558595;

        public static final int item_audio_drag = 2131558596;

        public static final int item_browser = 2131558597;

        public static final int item_chanel = 2131558598;

        public static final int item_chanel_suggest = 2131558599;

        public static final int item_channel_fire_tv = 2131558600;

        public static final int item_channel_lg = 2131558601;

        public static final int item_channel_sony = 2131558602;

        public static final int item_content_history = 2131558603;

        public static final int item_device = 2131558604;

        public static final int item_device_onboard = 2131558605;

        public static final int item_device_onboard_new = 2131558606;

        public static final int item_device_onboard_v3 = 2131558607;

        public static final int item_file_type = 2131558608;

        public static final int item_file_type_web = 2131558609;

        public static final int item_history = 2131558610;

        public static final int item_hty = 2131558611;

        public static final int item_image = 2131558612;

        public static final int item_image_cast = 2131558613;

        public static final int item_install_channel_roku = 2131558614;

        public static final int item_intro = 2131558615;

        public static final int item_language = 2131558616;

        public static final int item_language_layout = 2131558617;

        public static final int item_list_album_photo = 2131558618;

        public static final int item_loading_app = 2131558619;

        public static final int item_menu_them = 2131558620;

        public static final int item_no_device = 2131558621;

        public static final int item_photos = 2131558622;

        public static final int item_photos_radius = 2131558623;

        public static final int item_playlist = 2131558624;

        public static final int item_slide_image = 2131558625;

        public static final int item_slider = 2131558626;

        public static final int item_text_des_ob = 2131558627;

        public static final int item_text_title_ob = 2131558628;

        public static final int item_tilte_tv = 2131558629;

        public static final int item_video = 2131558630;

        public static final int item_video_drag = 2131558631;

        public static final int layout_ads = 2131558633;

        public static final int layout_content_iap = 2131558636;

        public static final int layout_content_media = 2131558637;

        public static final int layout_custom_native = 2131558638;

        public static final int layout_custom_native_banner = 2131558639;

        public static final int layout_custom_native_banner_1 = 2131558640;

        public static final int layout_custom_native_banner_2 = 2131558641;

        public static final int layout_custom_native_banner_2_shimmer = 2131558642;

        public static final int layout_custom_native_banner_medium = 2131558643;

        public static final int layout_custom_native_banner_shimmer = 2131558644;

        public static final int layout_custom_native_media_1 = 2131558645;

        public static final int layout_custom_native_media_2 = 2131558646;

        public static final int layout_custom_view_tv = 2131558647;

        public static final int layout_item_video = 2131558648;

        public static final int layout_native_small = 2131558650;

        public static final int layout_number = 2131558652;

        public static final int layout_number_add_channel = 2131558653;

        public static final int layout_title_iap = 2131558654;

        public static final int layout_title_media = 2131558655;

        public static final int native_banner = 2131558739;

        public static final int native_banner120_shimmer = 2131558740;

        public static final int native_banner80_shimmer = 2131558741;

        public static final int native_medium_large = 2131558742;

        public static final int toast_slow_connection = 2131558768;

        public static final int tv_item = 2131558769;

        public static final int video_player = 2131558772;

        public static final int view_empty = 2131558773;

        public static final int view_header = 2131558774;

        public static final int view_remote = 2131558775;
    }

    public static final class menu {
        private menu() {}

        public static final int download_menu = 2131689472;

        public static final int toolbar = 2131689473;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131755008;

        public static final int ic_launcher_round = 2131755009;

        public static final int ic_notify_defautl = 2131755010;

        public static final int icon_app = 2131755011;

        public static final int icon_app_foreground = 2131755012;

        public static final int icon_app_round = 2131755013;
    }

    public static final class raw {
        private raw() {}

        public static final int anim_check = 2131886080;

        public static final int anim_congrats_free_trial = 2131886081;

        public static final int anim_loading_device_ob = 2131886082;

        public static final int anim_logo = 2131886083;

        public static final int anim_logo_30475 = 2131886084;

        public static final int anim_ob_new_1 = 2131886085;

        public static final int anim_ob_new_2 = 2131886086;

        public static final int anim_ob_new_3 = 2131886087;

        public static final int anim_ob_new_4 = 2131886088;

        public static final int anim_remote_run = 2131886089;

        public static final int audio_success = 2131886090;

        public static final int image_cast = 2131886095;

        public static final int video_default = 2131886103;

        public static final int video_iap_cast = 2131886104;

        public static final int video_iap_hlw = 2131886105;

        public static final int video_iap_sm = 2131886106;
    }
}
