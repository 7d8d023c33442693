/*
 * Holds the string constants for event names, status messages and parameter keys. They fall into
 * snake_case event identifiers, readable status texts, parameter keys and boolean strings. Nothing
 * here has state or behaviour; each value is a literal that other code compares with or
 * concatenates.
 */
package com.norbedex.cast.utils.remoteutils.other;

public class EventsHelper {
    /**
     * Key name paired with an event value, distinct from every event value below.
     */
    public static final String ACTION = "action";

    /**
     * Pairing events; the values follow the same snake_case pattern ending in "_event".
     */
    public static final String EVENT_PAIRING_START = "pairing_start_event";
    public static final String EVENT_PAIRING_PAIR = "pairing_pair_event";

    /**
     * Connection and launch events. EVENT_CONNECTION_OPEN_FIRE is EVENT_CONNECTION_OPEN's value
     * with "_firetv" appended, so code that checks only the prefix would match both.
     */
    public static final String EVENT_LAUNCH_DEFAULT_APP = "launch_default_event";
    public static final String EVENT_ROKU_CONNECTION = "roku_connect_event";
    public static final String EVENT_GET_DIAL = "get_dial_event";
    public static final String EVENT_DEFAULT_CONNECTION = "default_connect_event";
    public static final String EVENT_CONNECTION_OPEN = "open_connect_event";
    public static final String EVENT_CONNECTION_OPEN_FIRE = "open_connect_event_firetv";

    /**
     * MQTT events; the secured open value extends the plain one with "_secured".
     */
    public static final String EVENT_MQTT_CREATE_KEY = "mqtt_create_key";
    public static final String EVENT_MQTT_CONNECTION_OPEN = "open_mqtt_connect_event";
    public static final String EVENT_MQTT_CONNECTION_OPEN_SECURED = "open_mqtt_connect_event_secured";
    public static final String EVENT_DECRYPT = "decrypt_event";

    /**
     * Key-sending events per transport. Unlike the others, the three SEND_ names have no EVENT_
     * prefix, but their values still end in "_event".
     */
    public static final String EVENT_SEND_ROKU_KEY_EVENT = "send_roku_event";
    public static final String SEND_KEY_EVENT = "send_key_event";
    public static final String SEND_MQTT_KEY_EVENT = "send_mqtt_key_event";
    public static final String SEND_FIRETV_KEY_EVENT = "send_firetv_key_event";

    public static final String EVENT_SEND_SOAP = "send_soap_event";

    public static final String EVENT_SEND_DEFAULT_KEY = "send_default_event";

    public static final String EVENT_INIT_SETTINGS = "init_settings_event";

    /**
     * Socket lifecycle values, without the "_event" suffix.
     */
    public static final String SOCKET_CREATION = "open_socket";
    public static final String SOCKET_CLOSING = "close_socket";

    public static final String EVENT_SUBSCRIBE_TOPIC = "subscribe_topic_event";

    public static final String EXIT_MSG = "exit_msg";

    public static final String USING_PIN = "using_pin";

    /**
     * Readable pairing progress texts. They contain spaces and mixed case, so they read as
     * messages rather than identifiers.
     */
    public static final String START_PAIRING = "start pairing";
    public static final String DONE_REQUESTING_PAIRING_OBTAINED_PAIRING_REQ_TOKEN = "done requesting pairing. obtained pairingReqToken";
    public static final String DONE_PAIRING_STARTING_AUTH = "done pairing, starting auth";
    public static final String DONE_PAIRING_AND_WE_ARE_CONNECTED = "done pairing, and we are connected";
    public static final String ALREADY_PAIRED_WE_ARE_CONNECTED = "already paired. we are connected";
    public static final String AUTH_TOKEN_IS_NULL_DISCONNECTING = "authToken is null. disconnecting...";
    public static final String SERVICE_LOCATION_IS_NULL_DISCONNECTING = "serviceLocation is null. disconnecting...";

    /**
     * Texts for the steps of looking up the dial version, including the fallback through the
     * location XML.
     */
    public static final String NO_DIAL_VERSION = "no dial version";
    public static final String GOT_DIAL_VERSION = "got dial version";
    public static final String TRYING_TO_GET_DIAL_VERSION_FROM_SERVICE_LOCATION_XML = "trying to get dial from location xml";
    public static final String TRYING_TO_GET_DIAL_VERSION = "trying to get dial version";

    /**
     * Paired success and failure texts for app launch, connection, key sending and SOAP calls.
     */
    public static final String FAILED_LAUNCHING_APP = "failed launching app";
    public static final String SUCCESS_LAUNCHING_APP = "success launching app";

    public static final String FAILED_CONNECTING = "failed connecting";
    public static final String SUCCEED_CONNECTING = "succeed connecting";
    public static final String REFRESHED_CONNECTION = "refreshed connecting";

    public static final String FAILED_SENDING_KEY = "failed sending key";
    public static final String SUCCESS_SENDING_KEY = "success sending key";

    public static final String FAILED_SOAP = "failed soap";
    public static final String SUCCEED_SOAP = "succeed soap";

    /**
     * Parameter keys for a button's raw, formatted and mapped values.
     */
    public static final String BUTTON_VALUE = "button_value";
    public static final String FORMATTED_BUTTON_VALUE = "formatted_button_value";
    public static final String MAPPED_BUTTON_VALUE = "mapped_button_value";

    /**
     * Short parameter keys for encryption, protocol version and result length.
     */
    public static final String ENC = "enc";
    public static final String V_PROTOCOL = "v_protocol";
    public static final String RES_LENGTH = "res_length";

    public static final String RESPONSE_CODE = "response_code";
    public static final String RESPONSE_BODY_IS_NULL = "response body is null";
    public static final String RESPONSE_HEADER_IS_NULL = "response header is null";
    /**
     * These two end in ": " so that a status string or code can be appended directly.
     */
    public static final String RESPONSE_STATUS_STRING_IS_NOT_SUCCESS = "responseStatusString is not SUCCESS: ";
    public static final String RESPONSE_CODE_IS_NOT_200 = "response code is not 200: ";

    /**
     * Failure texts for client creation, requests and URI parsing.
     */
    public static final String FAILED_CREATE_CLIENT = "failed create client";
    public static final String REQUEST_FAILED = "request failed";
    public static final String FAILED_PARSING_URI = "failed parsing uri";

    /**
     * Keys for the tried version and the attempt count.
     */
    public static final String TRY_V = "try_v";
    public static final String TRY_NUMBER = "try_number";

    /**
     * Equal to what Boolean.toString returns, so they match String.valueOf on a boolean.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
}
