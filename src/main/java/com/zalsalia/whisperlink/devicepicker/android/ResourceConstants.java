/*
 * Names passed to Util.getResIdentifier, which turns a type and a name into a resource id by
 * reading the static field with that name in the R$type class of the resources package. DRAWABLE,
 * STYLE, STRING, ID, LAYOUT, COLOR and DIMEN are types, and every other constant is a field name
 * that must match the resource exactly, including case. For example, LAYOUT with
 * DEVICE_PICKER_LIST reads field devicepicker_list of R$layout; a misspelled or absent name makes
 * the lookup return 0.
 */
package com.zalsalia.whisperlink.devicepicker.android;

public class ResourceConstants {
    public static final String DRAWABLE = "drawable";
    public static final String STYLE = "style";
    public static final String STRING = "string";
    public static final String ID = "id";
    public static final String LAYOUT = "layout";
    public static final String TITLE_STYLE = "TitleStyle";
    public static final String SUBTITLE_STYLE = "SubTitleStyle";
    public static final String HEADER_PADDING_LEFT = "headerPaddingLeft";
    public static final String HEADER_PADDING_TOP = "headerPaddingTop";
    public static final String HEADER_PADDING_RIGHT = "headerPaddingRight";
    public static final String HEADER_PADDING_BOTTOM = "headerPaddingBottom";
    public static final String HEADER_BACKGROUND = "header_background";
    public static final String TITLE_TEXT1 = "title_text1";
    public static final String TITLE_TEXT2 = "title_text2";
    public static final String DEVICE_LIST = "deviceList";
    public static final String DIVIDER = "divider";
    public static final String DEVICE_PICKER_LIST = "devicepicker_list";
    public static final String DEVICE_PICKER_TITLE = "devicepicker_title";
    public static final String DIVIDER_COLOR = "divider_color";
    public static final String RADIO_BTN = "radioBtn";
    public static final String DEVICE_PICKER_ROW = "devicepicker_row";
    public static final String DEVICE_PICKER_POPUP_ROW = "devicepicker_popup_row";
    public static final String FLING_BUTTON_CONTENT_DESCRIPTION = "fling_button_content_description";
    public static final String POPUP_DESTINATION_PICKER_AMAZON_DARK = "popup_destination_picker_amazon_dark";
    public static final String BTN_CHECK_BUTTONLESS_OFF_AMAZON_DARK = "btn_check_buttonless_off_amazon_dark";
    public static final String IC_WHISPERPLAY = "ic_whisperplay";
    public static final String LIST_POPUP_WINDOW_HEADER = "list_popup_window_header";
    public static final String TITLE_TEXT = "title_text";
    public static final String TITLE_DESCRIPTION = "title_description";
    public static final String COLOR = "color";
    /**
     * These names are read with the DIMEN type and turned into pixels by getDimensionPixelSize in
     * the popup dialog.
     */
    public static final String POPUP_WINDOW_WIDTH = "popupWindowWidth";
    public static final String POPUP_WINDOW_MIN_HEIGHT = "popupWindowMinHeight";
    public static final String POPUP_WINDOW_VERTICAL_OFFSET = "popupWindowVerticalOffset";
    public static final String DIMEN = "dimen";
    public static final String DIVIDER_HEIGHT = "dividerHeight";
}
