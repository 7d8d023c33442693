package com.zalsalia.whisperlink.core.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.zalsalia.whisperlink.internal.LazyStartable;
import com.zalsalia.whisperlink.internal.LazyStartableServiceDescription;
import com.zalsalia.whisperlink.platform.DescriptionFactory;
import com.zalsalia.whisperlink.platform.ServiceDescriptionParameters;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Flags;
import com.zalsalia.whisperlink.service.Security;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;

import app.text.TextHelper;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser for getting the Whisperlink services the application supports
 * <p>
 * Parse and process an XML file indicative of the structure below. accessLevel, security and
 * flags may have multiple entries as well.<br/>
 * 
 * <pre>
 * &lt;whisperplay&gt;
 *   &lt;services&gt;
 *     &lt;service&gt;
 *       &lt;sid&gt;(Service Identifier)&lt;/sid&gt;
 *       &lt;version&gt;(Service Version)&lt;/version&gt;
 *       &lt;accessLevel&gt;(Device Access Level)&lt;/accessLevel&gt;
 *       &lt;securities&gt;
 *         &lt;security&gt;(Security Level)&lt;/security&gt;
 *         ...
 *       &lt;/securities&gt;
 *       &lt;flags&gt;
 *         &lt;flag&gt;(Service Flag)&lt;/flag&gt;
 *       &lt;/flags&gt;
 *       &lt;appData&gt;(Custom Application Data)&lt;/appData&gt;
 *       &lt;startAction&gt; or &lt;startService&gt;
 *         (Strings needed to start the application for incoming services)
 *     &lt;/service&gt;
 *     ...
 *   &lt;/services&gt;
 * &lt;/whisperplay&gt;
 * </pre>
 * <p>
 * Once parsing is complete, the XML parser is closed. Any relevant information is stored in the
 * resulting {@link LazyStartableServiceDescription}s
 * 
 */
public class WhisperlinkConfig {
	
	/**
	 * Tag names below must match the XML elements exactly; matching is case-sensitive.
	 */
	public static final String TAG = "WhisperlinkConfig";
	
	public static final String APPLICATION_TAG = "application";
	
	public static final String WP_TAG = "whisperplay";
	
	public static final String SERVICES_TAG = "services";
	
	public static final String SERVICE_TAG = "service";
	
	public static final String VERSION_TAG = "version";
	
	public static final String SID_TAG = "sid";
	
	public static final String ACCESS_LEVELS_TAG = "accessLevels";
	
	public static final String ACCESS_LEVEL_TAG = "accessLevel";
	
	public static final String SECURITIES_TAG = "securities";
	
	public static final String SECURITY_TAG = "security";
	
	public static final String APP_DATA_TAG = "appData";
	
	public static final String START_SERVICE_TAG = "startService";
	
	public static final String START_ACTION_TAG = "startAction";
	
	public static final String STOP_ACTION_TAG = "stopAction";
	
	public static final String FLAGS_TAG = "flags";
	
	public static final String DIAL_TAG = "dial";
	
	public static final String DIAL_ID_TAG = "dialid";
	
	public static final String WP_METADATA_TAG = "whisperplay";
	
	public static final String OPTIONAL_INFO_TAG = "optionalInfo";
	
	public static final String AUTHORIZED_TAG = "authorizedDomain";
	
	/**
	 * Information about the target package
	 * 
	 */
	public String targetPackage;
	
	/**
	 * List of {@link LazyStartableServiceDescription}s found after parsing the Whisperlink XML file
	 * 
	 */
	public List<LazyStartableServiceDescription> services = new LinkedList<LazyStartableServiceDescription>();
	
	/**
	 * Never filled in by the parsing shown here.
	 */
	public List<LazyStartable> dialServices = new LinkedList<LazyStartable>();
	
	/**
	 * String of services found after parsing
	 * 
	 */
	public String servicesFound;
	
	/**
	 * Base application context
	 * 
	 */
	public final Context baseContext;
	
	public final DescriptionFactory descriptionFactory;
	
	/**
	 * Base constructor for this class
	 * 
	 * @param baseContext
	 *            Base application {@link Context}
	 */
	public WhisperlinkConfig(final Context baseContext, final DescriptionFactory descriptionFactory) {
	
		this.baseContext = baseContext;
		this.descriptionFactory = descriptionFactory;
	}
	
	/**
	 * Parses a service tag and returns the resulting intermediate object
	 * 
	 * @param parser
	 *            parses the XML to look for service information
	 * @return an Intermediate object which is used to created the final, platform-specific
	 *         implementation
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private LazyStartableServiceDescription parseServiceTag(final XmlResourceParser parser)
			throws XmlPullParserException, IOException {
	
		// straight forward XML parsing, name root, parse each depth, parse
		// tags within each depth as a unique pair
		
		final ServiceDescriptionParameters serviceParameters = new ServiceDescriptionParameters();
		// Every description shares this context and the package set in processConfigs.
		serviceParameters.baseContext = baseContext;
		serviceParameters.targetPackage = targetPackage;
		
		// The loop ends at the first event that is not a start tag, which is normally the
		// service's end tag. Text or whitespace between tags also ends it, so the XML must come
		// from a compiled resource without such text events.
		while (XmlPullParser.START_TAG == parser.next()) {
			// Name of this sub tag
			final String curTag = parser.getName();
			if (curTag.equals(SID_TAG)) {
				// nextText moves to the end tag, so the next call to next moves to the following
				// sibling.
				serviceParameters.sid = parser.nextText();
			} else if (curTag.equals(ACCESS_LEVEL_TAG)) {
				final AccessLevel cur = AccessLevel.findByName(parser.nextText());
				
				if (null != cur) {
					serviceParameters.accessLevels.add(cur);
				} else {
					Log.error(TAG, "Invalid Whisperplay XML, Access Level Not Parsed");
				}
			} else if (curTag.equals(ACCESS_LEVELS_TAG)) {
				// Each child is read as text regardless of its own tag name.
				while (XmlPullParser.START_TAG == parser.next()) {
					final AccessLevel cur = AccessLevel.findByName(parser.nextText());
					
					if (null != cur) {
						serviceParameters.accessLevels.add(cur);
					} else {
						Log.error(TAG, "Invalid Whisperplay XML, Access Level Not Parsed");
					}
				}
			} else if (curTag.equals(SECURITY_TAG)) {
				final Security cur = Security.findByName(parser.nextText());
				
				if (null != cur) {
					serviceParameters.security.add(cur);
				} else {
					Log.error(TAG, "Invalid Whisperplay XML, Security Level Not Parsed");
				}
			} else if (curTag.equals(SECURITIES_TAG)) {
				while (XmlPullParser.START_TAG == parser.next()) {
					final Security cur = Security.findByName(parser.nextText());
					
					if (null != cur) {
						serviceParameters.security.add(cur);
					} else {
						Log.error(TAG, "Invalid Whisperplay XML, Security Level Not Parsed");
					}
				}
			} else if (curTag.equals(START_ACTION_TAG)) {
				serviceParameters.action = parser.nextText();
			} else if (curTag.equals(START_SERVICE_TAG)) {
				serviceParameters.service = parser.nextText();
			} else if (curTag.equals(FLAGS_TAG)) {
				while (XmlPullParser.START_TAG == parser.next()) {
					final Flags cur = Flags.findByName(parser.nextText());
					
					if (null != cur) {
						serviceParameters.flags.add(cur);
					} else {
						Log.error(TAG, "Invalid Whisperplay XML, Security Level Not Parsed");
					}
				}
			} else if (curTag.equals(VERSION_TAG)) {
				String text = parser.nextText();
				try {
					// Values outside the short range, such as 40000, also raise
					// NumberFormatException and leave the version unset.
					serviceParameters.version = Short.valueOf(text);
				} catch (NumberFormatException e) {
					Log.error(TAG, "Invalid Whisperplay XML, Version Level Not Parsed:" + text);
				}
			} else if (curTag.equals(APP_DATA_TAG)) {
				serviceParameters.appData = parser.nextText();
			} else {
				// Only the tag name is logged; the element's content is skipped.
				Log.error(TAG, "Imparseable Tag " + curTag);
				skip(parser);
			}
		}
		
		// A service without a sid yields null, which parseXML leaves out of the list.
		if (StringUtil.isEmpty(serviceParameters.sid)) {
			Log.error(TAG, "Invalid Whisperplay XML, Service ID must be specified");
			return null;
		}
		
		// build string
		servicesFound = TextHelper.appendTwo(new StringBuilder().append(servicesFound),
				serviceParameters.sid, ", ");
		
		// servicesFound starts empty, so the joined text may begin with the separator depending on
		// appendTwo.
		return descriptionFactory.createLazyStartableServiceDescription(serviceParameters);
	}
	
	/**
	 * Parse the XML
	 * 
	 * @param parser
	 *            parses the XML to look for service information
	 * 
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void parseXML(final XmlResourceParser parser) throws XmlPullParserException,
			IOException {
	
		/*
		 * Parse the XML file for the services supported by this application
		 */
		// Skip the intro, check if it's the right format and parse each service
		parser.next();
		// Reset so repeated parses do not accumulate service names.
		servicesFound = "";
		// The first next call passes the document start; this second one must land on the root
		// tag.
		if (XmlPullParser.START_TAG == parser.next()) {
			final String name = parser.getName();
			if (name.equals(WP_TAG)) {
				
				// Found the right tag, parse each service tag
				int eventType;
				// eventType keeps the event that ended the loop, so the end-tag check below can
				// use it.
				while (XmlPullParser.START_TAG == (eventType = parser.next())) {
					if (parser.getName().equals(SERVICES_TAG)) {
						while (XmlPullParser.START_TAG == parser.next()) {
							if (parser.getName().equals(SERVICE_TAG)) {
								final LazyStartableServiceDescription description = parseServiceTag(parser);
								if (null != description) {
									services.add(description);
								}
							} else {
								// A sibling that is not a service is skipped whole.
								skip(parser);
							}
						}
					} else {
						// Unknown top-level sections are skipped whole, including their nested
						// elements.
						skip(parser);
					}
				}
				Log.info(TAG, TextHelper.buildString("Found services: ").append(servicesFound)
						.append(" for package: ").append(targetPackage).toString());
				/* Safely close */
				if (!(eventType == XmlPullParser.END_TAG && parser.getName().equals(WP_TAG))) {
					Log.error(TAG, "Invalid Whisperplay XML, aborting");
				}
				// Closed only when the root is whisperplay; otherwise the caller must close the
				// parser.
				parser.close();
			} else {
				Log.error(TAG, "Invalid Whisperplay XML, aborting");
			}
		} else {
			Log.error(TAG, "Invalid Whisperplay XML, aborting");
		}
	}
	
	/**
	 * Requires the parser to sit on a start tag and leaves it on the matching end tag.
	 */
	private void skip(XmlResourceParser parser) throws XmlPullParserException, IOException {
	
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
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
	
	public void processConfigs(XmlResourceParser parser, String packageName)
			throws PackageManager.NameNotFoundException, Resources.NotFoundException,
			XmlPullParserException, IOException {
	
		// Must be set before parsing because each service copies targetPackage as it is parsed.
		this.targetPackage = packageName;
		/*
		 * Update targetPackage with the proper package name
		 */
		parseXML(parser);
	}
}
