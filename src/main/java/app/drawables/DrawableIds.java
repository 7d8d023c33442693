/*
 * Holds int constants, one per named drawable, so other code can refer to an image or background
 * by field name instead of a literal number. The class has no methods and no mutable state; every
 * field is public static final and set from a hexadecimal literal. Because these are compile-time
 * constants, javac copies each value into every class that reads it, so changing a value here does
 * not reach callers until they are recompiled. Being constants, the fields can also serve as case
 * labels in a switch.
 */
package app.drawables;

/**
 * Declared final so it cannot be subclassed; with no constructor declared, Java supplies a default
 * one, and callers read the fields statically without creating an instance.
 */
public final class DrawableIds {
  /**
   * Every value in this class starts with 0x7f07, while the one in ScaleDrawables starts with
   * 0x7f02, so an id from this class never equals the id held there.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  /**
   * Fields are listed in alphabetical order of name and their values rise in that same order, so
   * reading down the list gives both sorted names and sorted values.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  /**
   * Values are not contiguous: this field is 0x7f070009 and the next one is 0x7f07000b, so code
   * must not get one id by adding one to another or loop over a numeric range to visit them all.
   */
  public static final int abc_btn_check_material = 0x7f070009;

  /**
   * After the jump the values run on by one again, 0x7f07000b here and 0x7f07000c next, so only
   * reading the fields themselves shows where consecutive runs start and stop.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  /**
   * Another jump follows this field: 0x7f07000f here, 0x7f070011 for the next field.
   */
  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_star_black_16dp = 0x7f070027;

  public static final int abc_ic_star_black_36dp = 0x7f070028;

  public static final int abc_ic_star_black_48dp = 0x7f070029;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

  public static final int abc_ic_voice_search_api_material = 0x7f07002d;

  public static final int abc_item_background_holo_dark = 0x7f07002e;

  public static final int abc_item_background_holo_light = 0x7f07002f;

  public static final int abc_list_divider_material = 0x7f070030;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

  public static final int abc_list_focused_holo = 0x7f070032;

  public static final int abc_list_longpressed_holo = 0x7f070033;

  public static final int abc_list_pressed_holo_dark = 0x7f070034;

  public static final int abc_list_pressed_holo_light = 0x7f070035;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

  public static final int abc_list_selector_holo_dark = 0x7f07003a;

  public static final int abc_list_selector_holo_light = 0x7f07003b;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

  public static final int abc_ratingbar_indicator_material = 0x7f07003e;

  public static final int abc_ratingbar_material = 0x7f07003f;

  public static final int abc_ratingbar_small_material = 0x7f070040;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

  public static final int abc_seekbar_thumb_material = 0x7f070046;

  public static final int abc_seekbar_tick_mark_material = 0x7f070047;

  public static final int abc_seekbar_track_material = 0x7f070048;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

  public static final int abc_spinner_textfield_background_material = 0x7f07004a;

  public static final int abc_switch_thumb_material = 0x7f07004b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

  public static final int abc_tab_indicator_material = 0x7f07004d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

  public static final int abc_text_cursor_material = 0x7f07004f;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_material = 0x7f07005a;

  public static final int abc_vector_test = 0x7f07005b;

  /**
   * The values jump from 0x7f07005b to 0x7f070061 at this field and again to 0x7f0701bd at the
   * next, so the number of fields says nothing about how wide the range of values is.
   */
  public static final int black_dot = 0x7f070061;

  public static final int notification_action_background = 0x7f0701bd;

  public static final int notification_bg = 0x7f0701be;

  public static final int notification_bg_low = 0x7f0701bf;

  public static final int notification_bg_low_normal = 0x7f0701c0;

  public static final int notification_bg_low_pressed = 0x7f0701c1;

  public static final int notification_bg_normal = 0x7f0701c2;

  public static final int notification_bg_normal_pressed = 0x7f0701c3;

  public static final int notification_icon_background = 0x7f0701c4;

  public static final int notification_template_icon_bg = 0x7f0701c5;

  public static final int notification_template_icon_low_bg = 0x7f0701c6;

  public static final int notification_tile_bg = 0x7f0701c7;

  public static final int notify_panel_notification_icon_bg = 0x7f0701c8;

  /**
   * Another jump, from 0x7f0701c8 to 0x7f0701d1; this field and the next hold the two largest
   * values in the class.
   */
  public static final int tooltip_frame_dark = 0x7f0701d1;

  /**
   * No two fields share a value, since each one is larger than the one before, so mapping an id
   * back to its field name always gives a single answer.
   */
  public static final int tooltip_frame_light = 0x7f0701d2;
}
