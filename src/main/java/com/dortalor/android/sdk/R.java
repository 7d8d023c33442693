package com.dortalor.android.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ikwad_preview_layout = 2130969289;

        private attr() {
        }
    }

    public static final class color {
        public static final int ads_black = 2131099675;
        public static final int ads_blue_button = 2131099676;
        public static final int ads_blue_color = 2131099677;
        public static final int ads_grey = 2131099678;
        public static final int ads_grey_c = 2131099679;
        public static final int ads_purple_1 = 2131099680;
        public static final int ads_purple_1_press = 2131099681;
        public static final int ads_purple_2 = 2131099682;
        public static final int ads_purple_2_press = 2131099683;
        public static final int color_ads = 2131099736;
        public static final int color_ads_bg = 2131099737;
        public static final int color_ads_border = 2131099738;
        public static final int color_ads_text_bg = 2131099739;
        public static final int color_ads_text_grey = 2131099740;
        public static final int color_atc_dialog = 2131099741;
        public static final int color_blue_ads = 2131099750;
        public static final int color_gray_2_ads = 2131099758;
        public static final int color_nt_des = 2131099775;
        public static final int color_nt_tt = 2131099776;
        public static final int color_shimmer = 2131099788;
        public static final int color_text_ads_des = 2131099793;
        public static final int color_text_ads_des_inter = 2131099794;
        public static final int color_text_cancel = 2131099795;
        public static final int color_text_update = 2131099800;
        public static final int color_white_ads = 2131099810;
        public static final int colorindicator = 2131099811;
        public static final int ikm_bg_inter_nex_transparent = 2131099872;
        public static final int ikm_bg_transparent = 2131099873;
        public static final int light_transparent = 2131099874;
        public static final int purple_200 = 2131100735;
        public static final int purple_500 = 2131100736;
        public static final int purple_700 = 2131100737;
        public static final int sdk_load_bg_color = 2131100740;
        public static final int sdk_load_bg_color_30 = 2131100741;
        public static final int stocke_card = 2131100746;
        public static final int teal_200 = 2131100753;
        public static final int teal_700 = 2131100754;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ads_button_size = 2131166471;
        public static final int ads_icon_size = 2131166472;
        public static final int ads_icon_size_large = 2131166473;
        public static final int ads_margin_gone = 2131166474;
        public static final int ads_padding = 2131166475;
        public static final int height_full_ads = 2131166587;
        public static final int height_native_ads = 2131166588;
        public static final int sdk_icon_round = 2131167521;
        public static final int sdk_loading_size = 2131167522;
        public static final int sdk_native_height = 2131167523;
        public static final int text_details = 2131167526;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ads_icon = 2131231116;
        public static final int all_circle_white_bg = 2131231117;
        public static final int baseline_notifications_24 = 2131231137;
        public static final int bg_ads_button = 2131231142;
        public static final int bg_ads_round = 2131231143;
        public static final int bg_bright_blue_36 = 2131231198;
        public static final int bg_btn_ads_close = 2131231199;
        public static final int bg_btn_ads_round = 2131231200;
        public static final int bg_btn_ads_round_open = 2131231201;
        public static final int bg_btn_ads_round_open_left = 2131231202;
        public static final int bg_btn_loading_action = 2131231206;
        public static final int bg_button_action_native_full_ads = 2131231216;
        public static final int bg_card_ads_round4 = 2131231229;
        public static final int bg_close_ads = 2131231236;
        public static final int bg_corner_banner = 2131231281;
        public static final int bg_corner_exit = 2131231282;
        public static final int bg_dialog_update_ads = 2131231292;
        public static final int bg_light_blue_12 = 2131231312;
        public static final int bg_native_ads_round = 2131231316;
        public static final int bg_native_ads_round_12 = 2131231317;
        public static final int bg_native_banner_card_ads_round = 2131231318;
        public static final int bg_native_full_gradient = 2131231319;
        public static final int bg_native_full_text_ads_round_all = 2131231320;
        public static final int bg_native_text_ads_round = 2131231321;
        public static final int bg_native_text_ads_round_2 = 2131231322;
        public static final int bg_native_text_ads_round_all = 2131231323;
        public static final int bg_native_text_ads_round_exit = 2131231324;
        public static final int bg_rounded_ads = 2131231334;
        public static final int bg_rounded_rate = 2131231335;
        public static final int bg_stroke_bright_blue_8 = 2131231349;
        public static final int bg_text_ads_grey = 2131231367;
        public static final int bg_text_ads_grey_r10 = 2131231368;
        public static final int bg_text_ads_normal = 2131231369;
        public static final int ic_close_ad_full = 2131231632;
        public static final int ic_close_collapse_bottom = 2131231634;
        public static final int ic_close_collapse_top = 2131231635;
        public static final int ic_launcher_background = 2131231757;
        public static final int ic_launcher_foreground = 2131231758;
        public static final int ic_update_app_dialog = 2131232101;
        public static final int ikm_at_img_r16 = 2131232157;
        public static final int ikm_at_nf = 2131232158;
        public static final int ikm_at_nf_bn = 2131232159;
        public static final int ikm_at_nf_close = 2131232160;
        public static final int ikm_ic_next_24 = 2131232161;
        public static final int ikm_ic_star_rate = 2131232162;
        public static final int img_ikm_nf_default = 2131232207;

        private drawable() {
        }
    }

    public static final class font {
        public static final int roboto_light = 2131296261;
        public static final int roboto_medium = 2131296262;
        public static final int roboto_regular = 2131296263;

        private font() {
        }
    }

    public static final class id {
        public static final int adLoadingContainer = 2131361917;
        public static final int adLoading_Action = 2131361918;
        public static final int adLoading_loadingAdsView = 2131361919;
        public static final int adLoading_text = 2131361920;
        public static final int adsLoadingView = 2131361931;
        public static final int applovinBtnCallAction = 2131361945;
        public static final int bannerAdCollapseBottom_close = 2131361964;
        public static final int bannerAdCollapseBottom_line = 2131361965;
        public static final int bannerAdCollapseTop_close = 2131361966;
        public static final int bannerAdCollapseTop_line = 2131361967;
        public static final int bannerAdCollapse_container = 2131361968;
        public static final int customContainer = 2131362255;
        public static final int custom_actionContainerPor = 2131362257;
        public static final int custom_actionContainerPor2 = 2131362258;
        public static final int custom_adsLoadingView = 2131362259;
        public static final int custom_appIcon = 2131362260;
        public static final int custom_appText = 2131362261;
        public static final int custom_app_icon = 2131362262;
        public static final int custom_app_iconPor = 2131362263;
        public static final int custom_app_iconPor2 = 2131362264;
        public static final int custom_app_iconSquare = 2131362265;
        public static final int custom_app_iconSquareSquare = 2131362266;
        public static final int custom_body = 2131362267;
        public static final int custom_bodyPor = 2131362268;
        public static final int custom_bodyPor2 = 2131362269;
        public static final int custom_bodySquare = 2131362270;
        public static final int custom_call_to_action = 2131362271;
        public static final int custom_call_to_actionPor = 2131362272;
        public static final int custom_call_to_actionPor2 = 2131362273;
        public static final int custom_call_to_actionSquare = 2131362274;
        public static final int custom_close_btn = 2131362275;
        public static final int custom_close_container = 2131362276;
        public static final int custom_containerAds = 2131362277;
        public static final int custom_containerAdsPor = 2131362278;
        public static final int custom_containerAdsSquare = 2131362279;
        public static final int custom_detailPor = 2131362280;
        public static final int custom_headline = 2131362281;
        public static final int custom_headlinePor = 2131362282;
        public static final int custom_headlinePor2 = 2131362283;
        public static final int custom_headlineSquare = 2131362284;
        public static final int custom_media = 2131362285;
        public static final int custom_mediaPor = 2131362286;
        public static final int custom_mediaSquare = 2131362287;
        public static final int custom_rate = 2131362288;
        public static final int custom_ratePor = 2131362289;
        public static final int custom_ratePor2 = 2131362290;
        public static final int custom_rateSquare = 2131362291;
        public static final int custom_space1 = 2131362292;
        public static final int custom_space1Square = 2131362293;
        public static final int custom_space2 = 2131362294;
        public static final int custom_space2Por = 2131362295;
        public static final int custom_space2Square = 2131362296;
        public static final int custom_spacePor = 2131362297;
        public static final int custom_store = 2131362298;
        public static final int custom_storeDetail = 2131362299;
        public static final int custom_storePor = 2131362300;
        public static final int custom_storePor2 = 2131362301;
        public static final int custom_storeSquare = 2131362302;
        public static final int dialogUpdateApp_cancel = 2131362330;
        public static final int dialogUpdateApp_confirm = 2131362331;
        public static final int dialogUpdateApp_imgTitle = 2131362332;
        public static final int dialogUpdateApp_tvDes = 2131362333;
        public static final int dialogUpdateApp_tvTitle = 2131362334;
        public static final int ikAsClose = 2131362512;
        public static final int ikAsContainerContent = 2131362513;
        public static final int ikAsDescription = 2131362514;
        public static final int ikAsFullScreenContainer = 2131362515;
        public static final int ikAsIcon = 2131362516;
        public static final int ikAsImage = 2131362517;
        public static final int ikAsTitle = 2131362518;
        public static final int ikAsTransContainer = 2131362519;
        public static final int ikAsTvAction = 2131362520;
        public static final int ikBannerAdContainer = 2131362521;
        public static final int ikBannerAdView = 2131362522;
        public static final int ikWidgetAdLayoutView = 2131362523;
        public static final int ikWidgetAdLoadingLayoutView = 2131362524;
        public static final int interAdContainer = 2131362636;
        public static final int interAd_closeContainer = 2131362637;
        public static final int interAd_containerAds = 2131362638;
        public static final int interAd_loadingAds = 2131362639;
        public static final int interAd_loadingAdsText = 2131362640;
        public static final int interAd_loadingAdsView = 2131362641;
        public static final int interAd_timeAdImage = 2131362642;
        public static final int interAd_timeAdText = 2131362643;
        public static final int openAdContainer = 2131363113;
        public static final int openAd_bgView = 2131363114;
        public static final int openAd_containerAds = 2131363115;
        public static final int openAd_loadingAds = 2131363116;
        public static final int openAd_loadingAdsText = 2131363117;
        public static final int openAd_loadingAdsView = 2131363118;
        public static final int openAd_txtAd = 2131363119;
        public static final int shimmer_adNativeAction = 2131363305;
        public static final int shimmer_adNativeIcon = 2131363306;
        public static final int shimmer_adNative_app_icon = 2131363307;
        public static final int shimmer_bannerAction = 2131363308;
        public static final int shimmer_bannerIcon = 2131363309;
        public static final int shimmer_nBannerLargeAction = 2131363310;
        public static final int shimmer_view_container = 2131363311;
        public static final int tempNativeBanner_app_icon = 2131363383;
        public static final int tempNativeBanner_body = 2131363384;
        public static final int tempNativeBanner_call_to_action = 2131363385;
        public static final int tempNativeBanner_headline = 2131363386;
        public static final int tempNativeCLEP_app_icon = 2131363387;
        public static final int tempNativeCLEP_body = 2131363388;
        public static final int tempNativeCLEP_call_to_action = 2131363389;
        public static final int tempNativeCLEP_containerAds = 2131363390;
        public static final int tempNativeCLEP_headline = 2131363391;
        public static final int tempNativeCLEP_media = 2131363392;
        public static final int tempNativeCL_app_icon = 2131363393;
        public static final int tempNativeCL_body = 2131363394;
        public static final int tempNativeCL_call_to_action = 2131363395;
        public static final int tempNativeCL_headline = 2131363396;
        public static final int tempNative_app_icon = 2131363397;
        public static final int tempNative_body = 2131363398;
        public static final int tempNative_call_to_action = 2131363399;
        public static final int tempNative_containerAds = 2131363400;
        public static final int tempNative_headline = 2131363401;
        public static final int tempNative_media = 2131363402;
        public static final int tempNative_tvAdTxt = 2131363403;
        public static final int textClock = 2131363408;
        public static final int tvAd = 2131363468;
        public static final int tvDateTime = 2131363490;
        public static final int txt_adt = 2131363648;
        public static final int txt_adtPor = 2131363649;
        public static final int txt_adtSquare = 2131363650;
        public static final int yandexNative_app_icon = 2131363713;
        public static final int yandexNative_body = 2131363714;
        public static final int yandexNative_call_to_action = 2131363715;
        public static final int yandexNative_containerAds = 2131363716;
        public static final int yandexNative_domain = 2131363717;
        public static final int yandexNative_feedback = 2131363718;
        public static final int yandexNative_headline = 2131363719;
        public static final int yandexNative_media = 2131363720;
        public static final int yandexNative_sponsored = 2131363721;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_ads_loading = 2131558511;
        public static final int ik_temp_native_80 = 2131558574;
        public static final int ik_temp_native_banner_normal = 2131558575;
        public static final int ik_temp_native_collapse_expand_1 = 2131558576;
        public static final int ik_temp_native_collapse_expand_2 = 2131558577;
        public static final int ik_temp_native_collapse_expand_3 = 2131558578;
        public static final int ik_temp_native_collapse_type_1 = 2131558579;
        public static final int ik_temp_native_collapse_type_2 = 2131558580;
        public static final int ik_temp_native_collapse_type_3 = 2131558581;
        public static final int ik_temp_native_exit = 2131558582;
        public static final int ik_temp_native_large = 2131558583;
        public static final int ik_temp_native_normal = 2131558584;
        public static final int ikm_at_nf = 2131558585;
        public static final int ikm_at_nf_lock = 2131558586;
        public static final int ikml_inter_activity = 2131558587;
        public static final int ikml_open_activity = 2131558588;
        public static final int layout_activity_loading_ad = 2131558632;
        public static final int layout_banner_collapse = 2131558634;
        public static final int layout_banner_control_none_loading = 2131558635;
        public static final int layout_native_full = 2131558649;
        public static final int layout_native_yandex = 2131558651;
        public static final int shimmer_loading_banner = 2131558762;
        public static final int shimmer_loading_native = 2131558763;
        public static final int shimmer_loading_native_banner = 2131558764;
        public static final int shimmer_loading_native_banner_large = 2131558765;
        public static final int update_app_dialog = 2131558770;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int ik_sdk_title = 2131952019;
        public static final int txt_ad = 2131952626;
        public static final int txt_ad_loading = 2131952627;
        public static final int txt_new_version_dialog_title = 2131952662;
        public static final int txt_update_app_dialog = 2131952684;
        public static final int txt_update_now_dialog = 2131952685;
        public static final int facebook_application_id = 2131951633;

        private string() {
        }
    }

    public static final class style {
        public static final int AdsAppTheme = 2132017153;
        public static final int AppTheme_Ads = 2132017167;
        public static final int DA_Translucent = 2132017459;
        public static final int IkmTranslucent = 2132017469;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] IKWidgetAdViewCore = new int[]{2130969289};
        public static final int IKWidgetAdViewCore_ikwad_preview_layout = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int ik_sdk_config = 2132148226;
        public static final int network_security_config = 2132148232;
        public static final int remote_config_defaults = 2132148227;

        private xml() {
        }
    }
}
