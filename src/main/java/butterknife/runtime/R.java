package butterknife.runtime;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968625;
        public static final int font = 2130969217;
        public static final int fontProviderAuthority = 2130969219;
        public static final int fontProviderCerts = 2130969220;
        public static final int fontProviderFetchStrategy = 2130969222;
        public static final int fontProviderFetchTimeout = 2130969223;
        public static final int fontProviderPackage = 2130969224;
        public static final int fontProviderQuery = 2130969225;
        public static final int fontStyle = 2130969227;
        public static final int fontVariationSettings = 2130969228;
        public static final int fontWeight = 2130969229;
        public static final int ttcIndex = 2130970156;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100724;
        public static final int notification_icon_bg_color = 2131100725;
        public static final int ripple_material_light = 2131100739;
        public static final int secondary_text_default_material_light = 2131100743;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131166520;
        public static final int compat_button_inset_vertical_material = 2131166521;
        public static final int compat_button_padding_horizontal_material = 2131166522;
        public static final int compat_button_padding_vertical_material = 2131166523;
        public static final int compat_control_corner_material = 2131166524;
        public static final int compat_notification_large_icon_max_height = 2131166525;
        public static final int compat_notification_large_icon_max_width = 2131166526;
        public static final int notification_action_icon_size = 2131167505;
        public static final int notification_action_text_size = 2131167506;
        public static final int notification_big_circle_margin = 2131167507;
        public static final int notification_content_margin_start = 2131167508;
        public static final int notification_large_icon_height = 2131167509;
        public static final int notification_large_icon_width = 2131167510;
        public static final int notification_main_column_padding_top = 2131167511;
        public static final int notification_media_narrow_margin = 2131167512;
        public static final int notification_right_icon_size = 2131167513;
        public static final int notification_right_side_padding_top = 2131167514;
        public static final int notification_small_icon_background_padding = 2131167515;
        public static final int notification_small_icon_size_as_large = 2131167516;
        public static final int notification_subtext_size = 2131167517;
        public static final int notification_top_pad = 2131167518;
        public static final int notification_top_pad_large_text = 2131167519;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232428;
        public static final int notification_bg = 2131232429;
        public static final int notification_bg_low = 2131232430;
        public static final int notification_bg_low_normal = 2131232431;
        public static final int notification_bg_low_pressed = 2131232432;
        public static final int notification_bg_normal = 2131232433;
        public static final int notification_bg_normal_pressed = 2131232434;
        public static final int notification_icon_background = 2131232435;
        public static final int notification_template_icon_bg = 2131232437;
        public static final int notification_template_icon_low_bg = 2131232438;
        public static final int notification_tile_bg = 2131232439;
        public static final int notify_panel_notification_icon_bg = 2131232440;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361897;
        public static final int action_divider = 2131361899;
        public static final int action_image = 2131361901;
        public static final int action_text = 2131361911;
        public static final int actions = 2131361912;
        public static final int async = 2131361949;
        public static final int blocking = 2131361979;
        public static final int chronometer = 2131362106;
        public static final int forever = 2131362427;
        public static final int icon = 2131362503;
        public static final int icon_group = 2131362505;
        public static final int info = 2131362634;
        public static final int italic = 2131362652;
        public static final int line1 = 2131362769;
        public static final int line3 = 2131362770;
        public static final int normal = 2131363100;
        public static final int notification_background = 2131363102;
        public static final int notification_main_column = 2131363103;
        public static final int notification_main_column_container = 2131363104;
        public static final int right_icon = 2131363212;
        public static final int right_side = 2131363213;
        public static final int tag_transition_group = 2131363379;
        public static final int tag_unhandled_key_event_manager = 2131363380;
        public static final int tag_unhandled_key_listeners = 2131363381;
        public static final int text = 2131363404;
        public static final int text2 = 2131363406;
        public static final int time = 2131363437;
        public static final int title = 2131363438;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427406;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558743;
        public static final int notification_action_tombstone = 2131558744;
        public static final int notification_template_custom_big = 2131558751;
        public static final int notification_template_icon_group = 2131558752;
        public static final int notification_template_part_chronometer = 2131558756;
        public static final int notification_template_part_time = 2131558757;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131952500;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017691;
        public static final int TextAppearance_Compat_Notification_Info = 2132017692;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017694;
        public static final int TextAppearance_Compat_Notification_Time = 2132017697;
        public static final int TextAppearance_Compat_Notification_Title = 2132017699;
        public static final int Widget_Compat_NotificationActionContainer = 2132018134;
        public static final int Widget_Compat_NotificationActionText = 2132018135;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968625, 2130969358};
        public static final int[] FontFamily = {2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969217, 2130969227, 2130969228, 2130969229, 2130970156};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
