/*
 * Reads an XML stream of setting elements into a two-level map from lower-cased namespace to
 * name-value pairs. loadSettings wraps parse so that a null stream, or any parse or read error,
 * yields null, and a non-null stream is closed on every path. skip lets parse pass over elements
 * other than setting together with everything nested inside them.
 */
package com.zalsalia.whisperlink.port.platform;

import android.content.Context;
import android.util.Xml;

import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The parser reads and serializes an XML settings stream and builds a map
 * representation. The XML stream has the following format: <whisperplay-component-
 * settings> <setting namespace="appid" name="mySetting" value="mySettingValue" />
 * </whisperplay-component-settings>
 */
public class PluginSettingsParser {

    public static final String TAG = "PluginSettingsParser";
    /**
     * A null namespace makes require accept the root tag in any namespace.
     */
    public static final java.lang.String NAME_SPACE = null;
    public static final String TAG_ROOT = "whisperplay-component-settings"; // root tag
    public static final String TAG_SETTING = "setting";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_NAMESPACE = "namespace";

    /**
     * Parses the settings file. The stream is closed after parsing is complete
     *
     * @param context
     *            The request context
     * @param settingsStream
     *            An input stream with the settings data
     * @return A representation of the settings data or null is the settings
     *         stream is invalid
     */
    public static Map<String, Map<String, String>> loadSettings(Context context,
            InputStream settingsStream) {

        if (settingsStream == null) {
            // A null stream returns before the try, so there is nothing to close.
            return null;
        }
        try {
            return parse(settingsStream);
        } catch (XmlPullParserException e) {
            Log.error(TAG, "Fail to parse settings file.", e);
        } catch (IOException e) {
            Log.error(TAG, "Error reading settings file", e);
        } finally {
            try {
                // Runs after success as well as failure; a failing close is ignored, so it cannot
                // replace the returned map or the null.
                settingsStream.close();
            } catch (IOException i) {
            }
        }
        return null;
    }

    public static Map<String, Map<String, String>> parse(InputStream in)
            throws XmlPullParserException, IOException {

        Map<String, Map<String, String>> settings =
            new HashMap<String, Map<String, String>>();
        XmlPullParser parser = Xml.newPullParser();
        // With namespace processing off, names are matched exactly as written in the stream.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        parser.nextTag();
        // Throws XmlPullParserException unless the first tag is the root element.
        parser.require(XmlPullParser.START_TAG, NAME_SPACE, TAG_ROOT);
        // The loop stops at the first END_TAG returned by next; text and other events that are not
        // start tags are passed over by the continue.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals(TAG_SETTING)) {
                String namespace = parser.getAttributeValue(null, ATTR_NAMESPACE);
                // A setting without a namespace attribute, or with an empty one, is filed under
                // applocal.
                if (StringUtil.isEmpty(namespace)) {
                    namespace = "applocal";
                }

                // Lower-casing the key makes namespaces that differ only in case, such as AppId
                // and appid, share one inner map.
                Map<String, String> temp = settings.get(namespace.toLowerCase());
                if (temp == null) {
                    temp = new HashMap<String, String>();
                    settings.put(namespace.toLowerCase(), temp);
                }
                // A repeated name within one namespace keeps the last value.
                temp.put(parser.getAttributeValue(null, ATTR_NAME),
                        parser.getAttributeValue(null, ATTR_VALUE));
            } else {
                skip(parser);
            }
        }
        return settings;
    }

    public static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Counts nesting from the current start tag. For an element a holding an empty element b,
        // starting at a, the depth goes 1, 2, 1, 0, which leaves the parser on the end tag of a.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
            case XmlPullParser.END_TAG:
                depth--;
                break;
            case XmlPullParser.START_TAG:
                depth++;
                break;
            }
        }
    }

}
