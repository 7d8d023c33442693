package com.zalsalia.whisperplay.fling.provider;

/**
 * Fling media control Intent constants.
 */
public class FlingMediaControlIntent {
    /**
     * Extra used to provide the command message to the player app when sending the
     * ACTION_SEND_COMMAND request for MEDIA_COMMAND_CUSTOM_COMMAND as defined by the
     * Fling protocol.
     */
    public static final String EXTRA_COMMAND = "fling.media.intent.extra.COMMAND";

    /**
     * Intent action: custom command
     * <p>
     * Deliver a custom command (in the form of JSON string) to a media player.
     * <p>
     * Corresponding message in Fling protocol: MEDIA_COMMAND_CUSTOM_COMMAND
     * </p>
     * <ul>
     * <li>{@link #EXTRA_COMMAND}: the command string
     * </ul>
     */
    public static final String ACTION_SEND_COMMAND =
            "fling.media.intent.action.ACTION_SEND_COMMAND";

    /**
     * Extra used to provide the style json when sending the ACTION_SET_PLAYER_STYLE request
     * for telling the player of its new styling.
     */
    public static final String EXTRA_STYLE_JSON =
            "fling.media.intent.extra.STYLE_JSON";

    /**
     * Intent action:
     * <p>
     * Send the full styling of the player from the sender, usually the sender is the
     * Fling SDK.
     * <p>
     * Corresponding message in Fling protocol: MEDIA_COMMAND_CUSTOM_COMMAND
     * </p>
     *  <ul><li>{@link #EXTRA_STYLE_JSON}: the player style settings
     *  </ul>
     */
    public static final String ACTION_SET_PLAYER_STYLE =
            "fling.media.intent.action.ACTION_SET_PLAYER_STYLE";

    /**
     * Extra used to provide additional information for Fling devices
     */
    public static final String EXTRA_EXTRA_MEDIA_INFO = "fling.media.intent.extra.EXTRA_MEDIA_INFO";
    /**
     * Extra used to provide the MIME type of the media
     *
     * @see #EXTRA_SOURCE
     */
    public static final String EXTRA_MIME_TYPE = "fling.media.intent.extra.MIME_TYPE";
    /**
     * Extra used to provide the information regarding the source of the media
     *
     * @see #EXTRA_MIME_TYPE
     * @see #ACTION_GET_IS_MIME_TYPE_SUPPORTED
     */
    public static final String EXTRA_SOURCE = "fling.media.intent.extra.SOURCE";
    /**
     * Intent action: check if the media MIME type is supported
     * @see #EXTRA_MIME_TYPE
     * @see #EXTRA_SOURCE
     * @see #EXTRA_IS_MIME_TYPE_SUPPORTED
     */
    public static final String ACTION_GET_IS_MIME_TYPE_SUPPORTED =
            "fling.media.intent.action.ACTION_GET_IS_MIME_TYPE_SUPPORTED";
    /**
     * Extra used to get the boolean result indicating whether the
     * MIME type is supported or not.
     */
    public static final String EXTRA_IS_MIME_TYPE_SUPPORTED =
            "fling.media.intent.extra.IS_MIME_TYPE_SUPPORTED";
    /**
     * Intent action: obtain the information regarding the media that is set to be played
     */
    public static final String ACTION_GET_MEDIA_INFO = "fling.media.intent.action.GET_MEDIA_INFO";
    /**
     * Intent action: set the system audio unmute
     */
    public static final String ACTION_UNMUTE = "fling.media.intent.action.UNMUTE";
    /**
     * Intent action: set the system audio mute
     */
    public static final String ACTION_MUTE = "fling.media.intent.action.MUTE";
    /**
     * Intent action: get the system audio mute status
     * <ul>
     * <li>{@link #EXTRA_IS_MUTE}: {@code true} if mute, {@code false} if unmute
     * </ul>
     */
    public static final String ACTION_GET_IS_MUTE = "fling.media.intent.action.GET_IS_MUTE";
    /**
     * Extra used to get the system mute status: {@code true} if mute, {@code false} if unmute.
     *
     * @see #ACTION_GET_IS_MUTE
     */
    public static final String EXTRA_IS_MUTE = "fling.media.intent.extra.IS_MUTE";
}
