/*
 * Turns app moments such as screen shows, device discovery and connection, casting, remote button
 * presses, screen mirroring, purchases, ratings, tutorials and notifications into analytics
 * events. Each one fills an Android Bundle with string keys held in this class and hands it, with
 * an event name, to the tracking helper's singleton INSTANCE. Related moments share one event name
 * and differ by parameters: connect steps log under CONNECT, cast steps under CAST and remote
 * steps under REMOTE, while ACTION_TYPE marks start, action or end. Three static fields carry
 * state across calls: currentScreen suppresses repeated screen events, connectFrom keeps the last
 * connect origin, and source_tracking lets a stop-cast event reuse the source from the last cast
 * event. Many methods catch and print any exception, so a failure ends in a stack trace and no
 * event; others let it propagate. Most methods take a Context, but only the user-property setters
 * hand it to the helper.
 */
package com.norbedex.cast.utils.tracking;

import android.content.Context;
import android.os.Bundle;

import com.dortalor.android.sdk.tracking.IKTrackingHelper;
import com.dortalor.android.sdk.utils.IKUtils;
import com.norbedex.cast.utils.SharedPrefsUtil;

/// cau truc event
//ACTION_NAME | ACTION_TYPE | .... threm thong tin khac
public class FirebaseTracking {

    //key value
    public static String ACTION_NAME = "action_name";
    /**
     * Key for the phase of an event. The methods below put START, ACTION, END, the literal "back"
     * or the literal "end" under it, and some events, such as the rating and premium-expired ones,
     * leave it out.
     */
    public static String ACTION_TYPE = "action_type";
    public static String ACTION = "action";
    public static String START = "start";
    public static String END = "end";

    /**
     * Keys for device discovery data. DEVICE_NUMBER holds a count converted to text, and
     * LIST_DEVICE_NAME holds a single string supplied by the caller.
     */
    public static String DEVICE_NAME = "device_name";
    public static String DEVICE_NUMBER = "device_number";
    public static String LIST_DEVICE_NAME = "list_device_name";
    public static String TYPE_TV = "type_tv";

    /**
     * FROM holds the origin of a flow, but several methods put other text under it, such as a
     * device name in logStartScreenMirror or a count string in the rating events.
     */
    public static String FROM = "from";
    /**
     * Event name shared by connectFrom, logDeviceLoadedEvent, logConnectActionEvent and
     * logDisconnectedEvent, which differ only in their parameters.
     */
    public static String CONNECT = "connect_2";


    public static String FEATURE_NAME = "feature_name";
    /**
     * Event name shared by the cast methods from trackingCastStart through
     * trackingSearchImageOnline; their FEATURE_NAME parameter tells which feature an event belongs
     * to.
     */
    public static String CAST = "cast_2";

    //connect
    public static String DEVICE_LOADED = "device_loaded";
    /**
     * ACTION_NAME values for connect steps, logged under CONNECT; DEVICE_LOADED above is the one
     * logDeviceLoadedEvent sets itself.
     */
    public static String DEVICE_SELECT = "device_select";
    public static String DEVICE_CONNECT = "device_connect";

    //action
    public static String BUTTON_CLICK = "button_click";
    /**
     * BUTTON_NAME carries the pressed remote button: logRemoteAction pairs it with BUTTON_CLICK,
     * and logRemoteActionResponse pairs it with RESPONSE plus a STATUS of SUCCESS or FAIL.
     */
    public static String BUTTON_NAME = "button_name";
    public static String RESPONSE = "response";
    public static String STATUS = "status";
    public static String FAIL = "fail";
    public static String SUCCESS = "success";

    public static String HOME_CAST = "home_cast";


    /**
     * Event name for the three remote methods: logRemoteEvent, logRemoteAction and
     * logRemoteActionResponse.
     */
    public static String REMOTE = "remote_2";
    public static String REMOTE_ROKU = "remote_roku";



    public static String SELECT_ITEM = "select_item";

    /**
     * ACTION_CAST is the ACTION_NAME logeCastEvent uses for a cast result. MEDIA_TYPE holds the
     * media kind, which logeCastEvent lower-cases but trackingSelectCastItem passes as given.
     */
    public static String ACTION_CAST = "action_cast";
    public static String MEDIA_TYPE = "media_type";
    public static String NAME_DEVICE = "name_device";
    public static String NAME_SERVICE = "name_service";
    public static String STOP_CAST = "stop_cast";
    /**
     * Event name for the three screen-mirror methods; it differs from the lowercase screen_mirror
     * constant further down, whose value lacks the "_2" suffix.
     */
    public static String SCREEN_MIRROR = "screen_mirror_2";


    //key value
    public static final String name_default = "name_default";
    /**
     * Last screen passed to trackOnCreate. Because it starts empty, the first call with any
     * non-empty name logs. Being private, only trackOnCreate reads or changes it.
     */
    private static String currentScreen = "";
    /**
     * Origin of the most recent connect flow, overwritten by the connectFrom method and "unknown"
     * until that runs. A field and a method may share this name because Java keeps them in
     * separate namespaces.
     */
    public static String connectFrom = "unknown";
    /**
     * Source of the last cast event that had one. logeCastEvent sets it only for a non-null source
     * and trackingStopCast reads it, so a null source keeps the previous value, and the field
     * stays null until the first such call.
     */
    public static String source_tracking;


    /**
     * Plain values for event and parameter names; several repeat values defined above, for example
     * success and SUCCESS are both "success".
     */
    public static final String start = "start";
    public static final String cast_running = "cast_start";
    public static final String cast_success = "cast_success";
    public static final String cast_fail = "cast_fail";
    public static final String other = "other";
    public static final String connected = "connected";
    public static final String fail = "fail";
    public static final String status_result = "status_result";
    public static final String worked = "worked";
    public static final String error = "error";
    public static final String success = "success";
    public static final String device_name = "device_name";
    public static final String connect_type = "connect_type";
    public static final String disconnect = "fail";
    public static final String action_name = "action_name";
    public static final String screen_mirror = "screen_mirror";
    public static final String find = "find";

    public static final String pay_rate_first_show = "pay_rate_first_show";
    public static final String pay_rate_all = "pay_rate_all";
    public static final String pay_rate_all_user = "pay_rate_all_user";
    public static final String pay_rate_first_click_buy_month = "pay_rate_first_click_buy_month";
    public static final String pay_rate_first_click_buy_year = "pay_rate_first_click_buy_year";
    public static final String pay_rate_first_click_one_time = "pay_rate_first_click_one_time";


    public static final String CLICK_START = "click_start";
    public static final String CONNECT_TYPE = "connect_type";
    public static final String connect_activity_oncreate = "connect_activity_oncreate";
    public static final String connect_activity_disconnect = "connect_activity_disconnect";
    public static final String connect_activity_pairing_required = "connect_activity_pairing_required";
    public static final String connect_activity_connection_failed = "connect_activity_connection_failed";
    public static final String connect_activity_device_ready = "connect_activity_device_ready";
    public static final String connect_activity_capability_updated = "connect_activity_capability_updated";

    public static final String start_cast = "start_cast";



    public static final String SCREEN_REMOTE_SAMSUNG = "screen_remote_samsung";
    public static final String SCREEN_REMOTE_LG = "screen_remote_lg";
    public static final String SCREEN_REMOTE_ANDROID_TV = "screen_remote_android_tv";
    public static final String SCREEN_REMOTE_SONY = "screen_remote_sony";
    public static final String SCREEN_REMOTE_TCL = "screen_remote_tcl";
    public static final String SCREEN_REMOTE_FIRE_TV = "screen_remote_fire_tv";

    public static final String gift_ads_activity_oncreate = "gift_ads_activity_oncreate";
    public static final String gift_ads_activity_refresh = "gift_ads_activity_refresh";
    public static final String gift_ads_activity_close = "gift_ads_activity_close";

    public static final String youtube_activity_oncreate = "youtube_activity_oncreate";
    public static final String youtube_activity_data_success = "youtube_activity_data_success";
    public static final String youtube_activity_data_fail = "youtube_activity_data_fail";
    public static final String youtube_activity_click_cast = "youtube_activity_click_cast";
    public static final String youtube_activity_search = "youtube_activity_search";
    public static final String media_list_activity_oncreate = "media_list_activity_oncreate";
    public static final String cast_videos = "cast_videos";
    public static final String cast_photos = "cast_photos";
    public static final String cast_audios = "cast_audios";

    public static final String video_offline_activity_click_cast = "video_offline_activity_click_cast";
    public static final String photo_offline_activity_click_cast = "photo_offline_activity_click_cast";
    public static final String audio_offline_activity_click_cast = "audio_offline_activity_click_cast";
    public static final String main_activity_click_video_offline = "main_activity_click_video_offline";
    public static final String main_activity_click_photo_offline = "main_activity_click_photo_offline";
    public static final String main_activity_click_audio_offline = "main_activity_click_audio_offline";

    public static final String image_online_activity_oncreate = "image_online_activity_oncreate";
    public static final String image_online_activity_click_cast = "image_online_activity_click_cast";
    /**
     * trackingSearchImageOnline sends this value as its FEATURE_NAME; CAST_IMAGE_ONLINE further
     * down holds the same text.
     */
    public static final String cast_image_online = "cast_image_online";

    public static final String iptv_playlist_activity_oncreate = "iptv_playlist_activity_oncreate";
    public static final String cast_iptv = "cast_iptv";
    public static final String iptv_activity_oncreate = "iptv_activity_oncreate";

    public static final String cast_vimeo = "cast_vimeo";
    public static final String cast_youtube = "cast_youtube";

    public static final String main_activity_click_image_online = "main_activity_click_image_online";
    public static final String main_activity_click_iptv = "main_activity_click_iptv";
    public static final String main_activity_click_vimeo = "main_activity_click_vimeo";
    public static final String main_activity_click_youtube = "main_activity_click_youtube";
    public static final String main_activity_click_screen_mirroring = "main_activity_click_screen_mirroring";

    public static final String photo_action_oncreate = "photo_action_oncreate";
    public static final String photo_action_activity_click_cast = "photo_action_activity_click_cast";
    public static final String SCREEN_SETTING = "screen_setting";




    public static final String media_player_activity_oncreate = "media_player_activity_oncreate";
    public static final String media_player_activity_on_cast_success = "media_player_activity_on_cast_success";
    public static final String media_player_activity_on_cast_fail = "media_player_activity_on_cast_fail";





    public static final String main_activity_click_remote = "main_activity_click_remote";
    public static final String main_activity_click_connect_activity = "main_activity_click_connect_activity";
    public static final String main_activity_click_premium = "main_activity_click_premium";
    public static final String main_activity_click_setting = "main_activity_click_setting";


    public static final String main_activity_oncreate = "main_activity_oncreate";
    public static final String premium_activity_oncreate = "premium_activity_oncreate";

    public static final String more_information = "more_information";


    public static final String cast_web_photo =  "cast_web_photo";
    public static final String cast_web_audio =  "cast_web_audio";
    public static final String cast_web_video =  "cast_web_video";
    public static final String cast_web =  "cast_web";
    public static final String cast_netflix = "cast_netflix";
    public static final String cast_spotify = "cast_spotify";


    public static final String DIRECT_MIRRORING = "direct_mirroring";

    public static final String DIRECT = "direct";

    public static final String SELECT_DEVICE_INTRO_NEW = "select_device_intro_new";

    public static final String HOME_CAST_FRAGMENT = "home_cast_fragment";

    public static final String CAST_AUDIO = "cast_audio";
    public static final String CAST_IMAGE_ONLINE = "cast_image_online";
    public static final String CAST_PHOTO = "cast_photo";
    public static final String CAST_VIDEO = "cast_video";
    public static final String CATEGORY = "category";
    public static final String CONTENT = "content";
    public static final String LIST_DEVICE = "list_device";
    public static final String PREMIUM_NOEL_ONBOARDING = "premium_noel_onboarding";
    public static final String PREMIUM_ONBOARDING = "premium_onboarding";
    public static final String REMOTE_SCREEN = "remote_screen";
    public static final String SCREEN_CHANNEL = "screen_channel";
    public static final String SMART_TV = "smart_tv";
    public static final String SPLASH = "splash";

    /**
     * Logs an event named name with an empty Bundle and never reads context. Any exception from
     * the helper is caught and printed here, so callers such as trackFunction and the purchase
     * methods go on to their next event.
     */
    public static  void logEvent(Context context,String name){
        try {
            Bundle params = new Bundle();
            IKTrackingHelper.INSTANCE.logEvent(name, params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends two events: one named function_name with no parameters, then a "fun_main" event whose
     * parameters are all constants. The first goes through logEvent above, which catches its own
     * failure, so the second still runs; a failure in the second is caught here.
     */
    public static void trackFunction(Context context, String function_name){
        try {
            FirebaseTracking.logEvent(context,function_name);


            Bundle params = new Bundle();
            params.putString("screen_name", "main_activity");
            params.putString("action_fun", "event_name");
            IKTrackingHelper.INSTANCE.logEvent("fun_main", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pass-through with no try, so any exception from the helper reaches the caller; trackNotify
     * calls it inside its own try.
     */
    public static void logEvent(String name, Bundle param) {
        IKTrackingHelper.INSTANCE.logEvent(name, param);
    }

    // Logs only when the screen differs from the last tracked one
    public static void trackOnCreate(Context context, String currentScreen, boolean isBack){
        try {
            // equals is called on the argument, so a null name throws NullPointerException, which
            // the catch swallows without logging or updating state. Trace: "home", "home",
            // "settings", "home" yields three events, because only the second call repeats its
            // predecessor.
            if(!currentScreen.equals(FirebaseTracking.currentScreen)){
                // The parameter shadows the static field, so the class-qualified name is what
                // updates the stored screen. It is stored before the event is built, so the screen
                // counts as tracked even if logging then throws.
                FirebaseTracking.currentScreen = currentScreen;
                Bundle params = new Bundle();
                params.putString(ACTION_NAME, currentScreen);
                // isBack only changes ACTION_TYPE: true gives "back" and false gives START. The
                // duplicate check ignores it, so a back navigation to the same screen is not
                // logged.
                if(isBack){
                    params.putString(ACTION_TYPE, "back");
                }
                else {
                    params.putString(ACTION_TYPE, START);
                }
                // Adds the connection state from IKUtils as a boolean, the only parameter of this
                // event that is not a string.
                params.putBoolean("status_internet", IKUtils.isConnectionAvailable());
                IKTrackingHelper.INSTANCE.logEvent("screen_active", params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Records from in the connectFrom field, calls SharedPrefsUtil's setCountConnectStart, then
     * logs CONNECT with ACTION_TYPE START. There is no try, so an exception propagates; if it
     * comes from the preferences call, connectFrom has already changed but no event is logged.
     */
    public static void connectFrom( Context context, String from){
        connectFrom = from;
        SharedPrefsUtil.getInstance().setCountConnectStart();
        Bundle params = new Bundle();
        params.putString(ACTION_TYPE, START);
        params.putString(FROM, from);
        IKTrackingHelper.INSTANCE.logEvent(CONNECT, params);
    }


    /**
     * Reports a finished device scan under CONNECT. deviceNumber becomes text by concatenation, so
     * 3 is sent as the string "3", not as a number.
     */
    public static void logDeviceLoadedEvent(int deviceNumber, String listDeviceName, String typeTv) {
        Bundle params = new Bundle();
        params.putString(ACTION_TYPE, ACTION);
        params.putString(ACTION_NAME, DEVICE_LOADED);
        params.putString(DEVICE_NUMBER, deviceNumber + "");
        params.putString(LIST_DEVICE_NAME, listDeviceName);
        params.putString(TYPE_TV,  typeTv);
        IKTrackingHelper.INSTANCE.logEvent(CONNECT, params);
    }

    /**
     * Writes ACTION_TYPE and ACTION_NAME into the caller's own bundle, replacing any values it
     * held under those keys, then logs it. The caller's object is changed in place, and it must
     * not be null.
     */
    public static void logConnectActionEvent(String deviceSelect, Bundle params) {
        params.putString(ACTION_TYPE, ACTION);
        params.putString(ACTION_NAME, deviceSelect);
        IKTrackingHelper.INSTANCE.logEvent(CONNECT, params);
    }

    /**
     * Closes a connect flow with ACTION_TYPE END under the same CONNECT event that connectFrom
     * opens with START.
     */
    public static void logDisconnectedEvent(String from) {
        Bundle params = new Bundle();
        params.putString(ACTION_TYPE, END);
        params.putString(FROM, from);
        IKTrackingHelper.INSTANCE.logEvent(CONNECT, params);
    }

    /**
     * Logs the start of a remote session under REMOTE, with the model as ACTION_NAME; name and
     * brand are not put in the bundle.
     */
    public static void logRemoteEvent(String name, String typeTv, String brand, String model) {
        Bundle params = new Bundle();
        params.putString(ACTION_TYPE, START);
        params.putString(ACTION_NAME, model);
        params.putString(typeTv, typeTv);
        IKTrackingHelper.INSTANCE.logEvent(REMOTE, params);
    }

    /**
     * Logged for each remote button press; unlike the start event, it carries no ACTION_TYPE.
     */
    public static void logRemoteAction(Context context, String buttonName) {
        Bundle params = new Bundle();
        params.putString(ACTION_NAME, BUTTON_CLICK);
        params.putString(BUTTON_NAME, buttonName);
        IKTrackingHelper.INSTANCE.logEvent(REMOTE, params);
    }

    /**
     * success is a boxed Boolean unboxed by the if, so it must not be null. This method has no
     * try, so a null throws out to the caller before anything is logged.
     */
    public static void logRemoteActionResponse(Context context, String buttonName, Boolean success) {
        Bundle params = new Bundle();
        params.putString(ACTION_NAME, RESPONSE);
        params.putString(BUTTON_NAME, buttonName);
        if(success){
            params.putString(STATUS, SUCCESS);
        }
        else {
            params.putString(STATUS, FAIL);
        }
        IKTrackingHelper.INSTANCE.logEvent(REMOTE, params);
    }

    /**
     * Builds the same parameters as logRemoteEvent but logs them under the literal event name
     * "feature" instead of REMOTE; name and brand are dropped here too.
     */
    public static void trackCast(String name, String typeTv, String brand, String model) {
        Bundle params = new Bundle();
        params.putString(ACTION_TYPE, START);
        params.putString(ACTION_NAME, model);
        params.putString(typeTv, typeTv);
        IKTrackingHelper.INSTANCE.logEvent("feature", params);
    }


    /**
     * Opens a cast flow under CAST with ACTION_TYPE START; the later cast methods log under the
     * same event with ACTION_TYPE ACTION.
     */
    public static void trackingCastStart(Context context,  String featureName, String from) {
        Bundle params = new Bundle();
        params.putString(ACTION_TYPE, START);
        params.putString(FEATURE_NAME, featureName);
        params.putString(FROM, from);
        IKTrackingHelper.INSTANCE.logEvent(CAST, params);
    }

    /**
     * typeTv is stored under MEDIA_TYPE as given, without the lower-casing that logeCastEvent
     * applies.
     */
    public static void trackingSelectCastItem( String featureName, String typeTv) {
        Bundle params = new Bundle();
        params.putString(ACTION_TYPE, ACTION);
        params.putString(ACTION_NAME, SELECT_ITEM);
        params.putString(FEATURE_NAME, featureName);
        params.putString(MEDIA_TYPE, typeTv);
        IKTrackingHelper.INSTANCE.logEvent(CAST, params);
    }

    /**
     * Reports a cast outcome, with mediaType lower-cased so "VIDEO" is sent as "video". A null
     * mediaType or a null success throws before the source step, so the catch drops the whole
     * event and source_tracking is left as it was.
     */
    public static void logeCastEvent( Context context, String featureName, Boolean success,  String deviceName, String source, String mediaType){
        try {
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString(ACTION_NAME, ACTION_CAST);
            params.putString(FEATURE_NAME, featureName);
            params.putString(DEVICE_NAME, deviceName);
            params.putString(MEDIA_TYPE, mediaType.toLowerCase());
            if(success){
                params.putString(STATUS, "success");
            }
            else {
                params.putString(STATUS, "fail");
            }
            // A non-null source is both sent and kept in source_tracking, so a later
            // trackingStopCast can attach it without the caller passing it again.
            if(source != null){
                FirebaseTracking.source_tracking = source;
                params.putString("source", source);
            }

            IKTrackingHelper.INSTANCE.logEvent(CAST, params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Progress update for a cast: ACTION_NAME is fixed to "cast_loading", and status is whatever
     * text the caller passes.
     */
    public static void trackingCastStatus(Context context,  String featureName, String status, String deviceName) {
        try {
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString(ACTION_NAME, "cast_loading");
            params.putString(FEATURE_NAME, featureName);
            params.putString(STATUS, status);
            params.putString("device_name", deviceName);
            IKTrackingHelper.INSTANCE.logEvent(CAST, params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Marks the end of a cast with STOP_CAST. The source comes from source_tracking, left by the
     * latest logeCastEvent that had one, and is left out while that field is still null.
     */
    public static void trackingStopCast( String featureName, String status , String mediaType) {
        try {
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString(ACTION_NAME, STOP_CAST);
            params.putString(FEATURE_NAME, featureName);
            params.putString(STATUS, status);
            if(source_tracking != null){
                params.putString("source", source_tracking);
            }
            IKTrackingHelper.INSTANCE.logEvent(CAST, params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Logs a search in the online-image feature as a CAST action whose FEATURE_NAME is the
     * cast_image_online constant.
     */
    public static void trackingSearchImageOnline( Context context) {
        try {
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString(ACTION_NAME, "search");
            params.putString(FEATURE_NAME, FirebaseTracking.cast_image_online);
            IKTrackingHelper.INSTANCE.logEvent(CAST, params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens a screen-mirror flow with ACTION_TYPE START; the device name goes under FROM.
     */
    public static void logStartScreenMirror( String deviceName) {
        Bundle params = new Bundle();
        params.putString(ACTION_TYPE, START);
        params.putString(FROM, deviceName);
        IKTrackingHelper.INSTANCE.logEvent(SCREEN_MIRROR, params);
    }

    /**
     * Logs ACTION_NAME "click_start" with the chosen connection type; these literals equal
     * CLICK_START and CONNECT_TYPE declared above.
     */
    public static void logClickStartScreenMirror( String typeName) {
        Bundle params = new Bundle();
        params.putString(ACTION_TYPE, ACTION);
        params.putString(ACTION_NAME, "click_start");
        params.putString("connect_type", typeName);
        IKTrackingHelper.INSTANCE.logEvent(SCREEN_MIRROR, params);
    }

    /**
     * The from argument becomes STATUS and no ACTION_NAME is set, so this event differs from the
     * click event by having a STATUS and no ACTION_NAME.
     */
    public static void logScreenMirrorResponse( String from, String typeName) {
        try {
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString(STATUS, from);
            params.putString("connect_type", typeName);
            IKTrackingHelper.INSTANCE.logEvent(SCREEN_MIRROR, params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Opens a purchase flow under "purchase" with ACTION_TYPE START; status goes under FROM, and
     * name goes under "purchase_screen".
     */
    public static void trackPurchaseFrom (Context context, String status, String name) {
        try {
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, START);
            params.putString(FROM, status);
            params.putString("purchase_screen", name);
            IKTrackingHelper.INSTANCE.logEvent("purchase", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Logs two events: first one named after the package itself with no parameters, then a
     * "purchase" action describing the selection. nameFrom falls back to "not_get_data" when name
     * is null or empty, so null and "" both report that text.
     */
    public static void trackActionPurchase( Context context,String namePackage, String name, String open_status) {
        try {
            String nameFrom = (name == null || name.isEmpty()) ? "not_get_data" : name;
            logEvent(context, namePackage);

            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString(ACTION_NAME, "package_selection");
            params.putString("package_name", namePackage);
            params.putString("purchase_screen", open_status);
            params.putString("name_from", nameFrom);
            IKTrackingHelper.INSTANCE.logEvent("purchase", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs two events: first a parameterless one named "purchase_" plus the package, so
     * namePackage "monthly" gives "purchase_monthly" and null gives "purchase_null" by
     * concatenation; then a "purchase" action with status, screen, segment and order id.
     */
    public static void trackPurchase( Context context, String status, String namePackage, String name, String orderId, String open_status) {
        try {
            String nameFrom = (name == null || name.isEmpty()) ? "not_get_data" : name;
            logEvent(context, "purchase_" + namePackage);
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString("purchase_status", status);
            params.putString("name_from", nameFrom);
            params.putString("package_name", namePackage);
            params.putString("purchase_screen", open_status);

            // The segment is read from SharedPrefsUtil at logging time: "testing" when its flag is
            // set, otherwise "default".
            if(SharedPrefsUtil.getInstance().getTestingSegment()){
                params.putString("segment","testing");
            }else{
                params.putString("segment","default");
            }

            params.putString("order_id", orderId);
            IKTrackingHelper.INSTANCE.logEvent("purchase", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs the same two events as the trackPurchase above, with the same segment logic but no
     * order_id parameter.
     */
    public static void trackPurchase1( Context context, String status, String namePackage, String orderId, String open_status) {
        try {
            String nameFrom = (orderId == null || orderId.isEmpty()) ? "not_get_data" : orderId;
            logEvent(context, "purchase_" + namePackage);
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString("purchase_status", status);
            params.putString("name_from", nameFrom);
            params.putString("package_name", namePackage);
            params.putString("purchase_screen", open_status);

            if(SharedPrefsUtil.getInstance().getTestingSegment()){
                params.putString("segment","testing");
            }else{
                params.putString("segment","default");
            }
            IKTrackingHelper.INSTANCE.logEvent("purchase", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Closes a purchase flow with ACTION_TYPE "end". putLong unboxes runtime, so a null throws and
     * the catch drops the event; duration is sent as a long rather than a string.
     */
    public static void trackPurchase( Context context, Long runtime, String orderId, String open_status) {
        try {
            String nameFrom = (orderId == null || orderId.isEmpty()) ? "not_get_data" : orderId;
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, "end");
            params.putLong("duration", runtime);
            params.putString("name_from", nameFrom);
            params.putString("purchase_screen", open_status);
            IKTrackingHelper.INSTANCE.logEvent("purchase", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs "premium_expired" with ACTION_NAME "show"; the four-argument overload below logs the
     * same event name with ACTION_NAME "purchase".
     */
    public static void trackPremiumExpired( Context context, String screen_name ) {
        try {
            Bundle params = new Bundle();
            params.putString("screen_name", screen_name);
            params.putString(ACTION_NAME, "show");

            IKTrackingHelper.INSTANCE.logEvent("premium_expired", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * namePackage is stored under "purchase_status" and name under "package_name", so callers must
     * order their arguments to match.
     */
    public static void trackPremiumExpired( Context context, String screen_name, String namePackage, String name ) {
        try {
            Bundle params = new Bundle();
            params.putString("screen_name", screen_name);
            params.putString(ACTION_NAME, "purchase");
            params.putString("purchase_status", namePackage);
            params.putString("package_name", name);
            IKTrackingHelper.INSTANCE.logEvent("premium_expired", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Logs under the "purchase" event through the pass-through logEvent(String, Bundle), so its
     * exceptions land in this method's catch. from becomes ACTION_NAME, and time goes under
     * "package_name".
     */
    public static void trackNotify(Context context, String from,  String time) {
        try {
            new FirebaseTracking();

            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString("purchase_status", "purchase_result");
            params.putString(ACTION_NAME, from);
            params.putString("package_name", time);
            FirebaseTracking.logEvent("purchase", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Notification event: from becomes ACTION_NAME, and time is sent under "noti_type".
     */
    public static void trackNotifyNew(Context context, String from,  String time) {
        try {

            Bundle params = new Bundle();
            params.putString(ACTION_NAME, from);
            params.putString("noti_type", time);
            IKTrackingHelper.INSTANCE.logEvent("notify", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //feedback
    public static void logEventFeedback(Context context,String name) {
        try{
            // Prefixes the reason, so "price" becomes the event name "kb_iab_feedback_price", and
            // a null name gives "kb_iab_feedback_null" by concatenation.
            name = "kb_iab_feedback_"+name;
            IKTrackingHelper.INSTANCE.logEvent(name, new Bundle());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Opens a tutorial flow with ACTION_TYPE START; the time argument is stored under FROM.
     */
    public static void logTutorialFrom(Context context,String time) {
        try{
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, START);
            params.putString(FROM, time);
            IKTrackingHelper.INSTANCE.logEvent("tutorial", params);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Later tutorial steps log under the same "tutorial" event with a caller-chosen ACTION_TYPE.
     * title and id fill the literal keys "category" and "content", which equal CATEGORY and
     * CONTENT declared above.
     */
    public static void logTutorialAction(String action, String title, String id, String from) {
        try{
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, action);
            params.putString("category", title);
            params.putString("content", id);
            params.putString(FROM, from);
            IKTrackingHelper.INSTANCE.logEvent("tutorial", params);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Rating-dialog event: status becomes ACTION_NAME, count goes under FROM as text, and time is
     * sent as the integer "number_show".
     */
    public static void trackRate(Context context ,String status, String count, int time) {
        try{
            Bundle params = new Bundle();
            params.putString(ACTION_NAME, status);
            params.putString(FROM, count);
            params.putInt("number_show", time);
            IKTrackingHelper.INSTANCE.logEvent("rating", params);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Logs the same "rating" event with ACTION_NAME fixed to "rating" and the score added as the
     * integer "rating_point".
     */
    public static void trackRating(Context context ,String count, int time, int rate) {
        try{

            Bundle params = new Bundle();
            params.putString(ACTION_NAME, "rating");
            params.putString(FROM, count);
            params.putInt("number_show", time);
            params.putInt("rating_point", rate);
            IKTrackingHelper.INSTANCE.logEvent("rating", params);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void logEventFeedbackNoPay(Context context,String name) {
        try{
            // Works like logEventFeedback with another prefix: "price" becomes
            // "kb_iab_no_pay_main_reason_price".
            name = "kb_iab_no_pay_main_reason_"+name;
            IKTrackingHelper.INSTANCE.logEvent(name, new Bundle());
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Single-parameter feedback event in which the time argument is the "content" value.
     */
    public static void trackFeedback(Context context,String time) {
        try{
            Bundle params = new Bundle();
            params.putString("content", time);
            IKTrackingHelper.INSTANCE.logEvent("feedback", params);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Logs the device and service names under the "other_tv" event with ACTION_TYPE ACTION.
     */
    public static void trackingOtherTV( Context context, String name_device, String name_service) {
        try{
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString("device_name", name_device);
            params.putString("service_name", name_service);
            IKTrackingHelper.INSTANCE.logEvent("other_tv", params);
        }catch (Exception e){
            e.printStackTrace();
        }



    }


    /**
     * Sets a user property instead of logging an event. There is no try, so helper exceptions
     * reach the caller.
     */
    public static void trackingPropertyCampaign (Context context, String campain) {
        IKTrackingHelper.INSTANCE.setUserProperty(context, "campaign", campain);
    }

    /**
     * Sets the "segment_high" user property to the fixed value "user_high", so it needs no
     * argument beyond context.
     */
    public static void trackingPropertyUserSegmentHigh (Context context) {
        IKTrackingHelper.INSTANCE.setUserProperty(context, "segment_high", "user_high");
    }



    /**
     * Stores segment as the "user_lifecycle" user property.
     */
    public static void trackingPropertyUser (Context context, String segment) {
        IKTrackingHelper.INSTANCE.setUserProperty(context, "user_lifecycle", segment);
    }

    /**
     * Shortcut use, with the shortcut name as ACTION_NAME under the "shortcut" event.
     */
    public static void trackShortcut( Context context,String name) {
        try{
            Bundle params = new Bundle();
            params.putString(ACTION_TYPE, ACTION);
            params.putString(ACTION_NAME, name);
            IKTrackingHelper.INSTANCE.logEvent("shortcut", params);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends through the helper's sendTracking rather than logEvent; the caller chooses the event
     * name as well as both parameter values, and there is no try.
     */
    public static void trackNewOnboard(String action_name, String action_type, String event) {
        Bundle params = new Bundle();
        params.putString(ACTION_NAME, action_name);
        params.putString(ACTION_TYPE, action_type);
        IKTrackingHelper.INSTANCE.sendTracking(event, params);
    }

    /**
     * The literal key here equals ACTION_NAME; there is no try, so failures propagate to the
     * caller.
     */
    public static void trackUpdateApp(String source) {
        Bundle params = new Bundle();
        params.putString("action_name", source);
        IKTrackingHelper.INSTANCE.logEvent("update_app", params);
    }
}
