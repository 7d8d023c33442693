/*
 * Sends a publisher's property registrations, deregistrations and change notifications to a
 * property broker service and returns the broker's ResultCode. The overloads form chains. Forms
 * without a Device use WhisperLinkUtil.getLocalDevice(false). Forms with a subId check the
 * publisher, then copy it with a sid rebuilt by WhisperLinkUtil.getWPENId. Single-property and
 * name-based forms wrap their input in a list. Calls that pass the early checks end in one of four
 * methods that validate all arguments, open a Connection to the broker, make one remote call and
 * close it; no state is kept between calls.
 */
package com.zalsalia.whisperlink.services.event;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.event.Property;
import com.zalsalia.whisperlink.service.event.PropertyBroker;
import com.zalsalia.whisperlink.service.event.ResultCode;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.WPENValidationUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WPENPublisherUtil
{
  public static final String TAG = "WPENPublisherUtil";

  /**
   * Uses the local device as the target; the two-argument overload does the checks and maps
   * failures to result codes.
   */
  public static ResultCode deregisterAllProperties(Description publisher)
  {
    return deregisterAllProperties(publisher, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Asks the broker to drop every property registered for this publisher on this device. An
   * invalid device or publisher returns UNSUCCESSFUL_INVALID_PARAMS without opening a connection.
   * A completed call returns the broker's own code, and a failed connect or remote call returns
   * UNSUCCESSFUL.
   */
  public static ResultCode deregisterAllProperties(Description publisher, Device device)
  {
    if ((!WPENValidationUtil.isDeviceValid(device)) || (!WPENValidationUtil.isPublisherValid(publisher)))
    {
      Log.error("WPENPublisherUtil", "registerProperties: Invalid parameter(s). All Params : Device :" + WhisperLinkUtil.printDeviceUuid(device) + ": Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    // Each call builds a fresh connection. The factory creates the PropertyBroker client that
    // connect() hands back, which is why its result can be cast to PropertyBroker.Iface.
    Connection connection = new Connection(getPropertyBrokerServiceDescription(), new PropertyBroker.Client.Factory());
    try
    {
      ResultCode result = ((PropertyBroker.Iface)connection.connect()).deregisterAllProperties(publisher, device);
      return result;
    }
    catch (WPTException e)
    {
      // WPTException covers connection failures, and its type is logged. The TException branch below covers
      // failures during the remote call itself. Both map to the same UNSUCCESSFUL code, so callers
      // cannot tell them apart.
      Log.error("WPENPublisherUtil", "Connection failed when deregister properties from service, service=" + publisher.sid + ", reason=" + e.getType());
      return ResultCode.UNSUCCESSFUL;
    }
    catch (TException e)
    {
      Log.error("WPENPublisherUtil", "Failed to deregister properties from service, service=" + publisher.sid);
      return ResultCode.UNSUCCESSFUL;
    }
    finally
    {
      // Runs on every path, after the return value has been computed and also after either failure
      // branch, so no connection outlives this call.
      connection.close();
    }
  }

  public static ResultCode deregisterAllProperties(Description publisher, String subId)
  {
    return deregisterAllProperties(publisher, subId, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Only the publisher is checked here, because its sid is needed for the rewrite. The device is
   * checked later, in the two-argument overload.
   */
  public static ResultCode deregisterAllProperties(Description publisher, String subId, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "deregisterAllProperties: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    // The sid is replaced on a new Description, so the field on the caller's publisher object is
    // not reassigned. The new sid comes from WhisperLinkUtil.getWPENId applied to the original sid
    // and subId.
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    return deregisterAllProperties(wpenPublisher, device);
  }

  /**
   * Returns a new Description on every call, addressing the broker's service id at LOCAL access
   * level. Each Connection therefore gets its own object, and no caller shares it with another.
   */
  public static Description getPropertyBrokerServiceDescription()
  {
    Description description = new Description();
    description.sid = "amzn.wpen.brok";
    description.accessLevel = AccessLevel.LOCAL.getValue();
    return description;
  }

  public static ResultCode propertiesChanged(Description publisher, String subId, List<Property> properties)
  {
    return propertiesChanged(publisher, subId, properties, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * This follows the same pattern as the subId form of deregisterAllProperties: check the
   * publisher, copy it with a rewritten sid, then hand it to the three-argument propertiesChanged
   * for full validation.
   */
  public static ResultCode propertiesChanged(Description publisher, String subId, List<Property> properties, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "propertiesChanged: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    return propertiesChanged(wpenPublisher, properties, device);
  }

  public static ResultCode propertiesChanged(Description publisher, List<Property> properties)
  {
    return propertiesChanged(publisher, properties, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * This is the end of every change-notification chain. Device, publisher and property list are
   * all validated, then publisherPropertiesChanged is sent to the broker. Invalid input here is
   * logged at debug level, while the subId overloads log an invalid publisher as an error.
   */
  public static ResultCode propertiesChanged(Description publisher, List<Property> properties, Device device)
  {
    if ((!WPENValidationUtil.isDeviceValid(device)) || (!WPENValidationUtil.isPublisherValid(publisher)) || (!WPENValidationUtil.arePropertiesValid(properties)))
    {
      Log.debug("WPENPublisherUtil", "publisherPropertiesChanged: Invalid parameter(s). All Params : Device :" + WhisperLinkUtil.printDeviceUuid(device) + ": Publisher :" + publisher + ": Properties :" + properties);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Connection connection = new Connection(getPropertyBrokerServiceDescription(), new PropertyBroker.Client.Factory());
    try
    {
      ResultCode result = ((PropertyBroker.Iface)connection.connect()).publisherPropertiesChanged(publisher, properties, device);
      return result;
    }
    catch (WPTException e)
    {
      Log.error("WPENPublisherUtil", "Connection failed when connecting to Property Broker when updating properties, reason=" + e.getType());
      return ResultCode.UNSUCCESSFUL;
    }
    catch (TException e)
    {
      Log.error("WPENPublisherUtil", "Exception when connecting to Property Broker to update properties, service=" + publisher.sid);
      return ResultCode.UNSUCCESSFUL;
    }
    finally
    {
      connection.close();
    }
  }

  public static ResultCode propertyChanged(Description publisher, Property property)
  {
    return propertyChanged(publisher, property, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Wraps the property in a one-element list without checking it. A null property still goes into
   * the list, and arePropertiesValid in propertiesChanged then accepts or rejects it.
   */
  public static ResultCode propertyChanged(Description publisher, Property property, Device device)
  {
    ArrayList properties = new ArrayList(1);
    properties.add(property);
    return propertiesChanged(publisher, properties, device);
  }

  public static ResultCode propertyChanged(Description publisher, String subId, Property property)
  {
    return propertyChanged(publisher, subId, property, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Rewrites the sid like the other subId forms, then sends the one-element list straight to the
   * three-argument propertiesChanged, which repeats the publisher check on the copy.
   */
  public static ResultCode propertyChanged(Description publisher, String subId, Property property, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "propertyChanged: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    ArrayList properties = new ArrayList(1);
    properties.add(property);
    return propertiesChanged(wpenPublisher, properties, device);
  }

  public static ResultCode registerExtendedProperties(Description publisher, String subId, List<Property> properties)
  {
    return registerExtendedProperties(publisher, subId, properties, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Checks the publisher so its sid can be rewritten, then defers device and list validation to
   * the three-argument registerExtendedProperties.
   */
  public static ResultCode registerExtendedProperties(Description publisher, String subId, List<Property> properties, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "registerExtendedProperties: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    return registerExtendedProperties(wpenPublisher, properties, device);
  }

  public static ResultCode registerExtendedProperties(Description publisher, List<Property> properties)
  {
    return registerExtendedProperties(publisher, properties, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * This is the end of every extended-registration chain. All three arguments are validated before
   * any connection is opened, and the remote call is registerExtendedProperties rather than
   * registerProperties.
   */
  public static ResultCode registerExtendedProperties(Description publisher, List<Property> properties, Device device)
  {
    if ((!WPENValidationUtil.isDeviceValid(device)) || (!WPENValidationUtil.isPublisherValid(publisher)) || (!WPENValidationUtil.arePropertiesValid(properties)))
    {
      Log.debug("WPENPublisherUtil", "registerProperties: Invalid parameter(s). All Params : Device :" + WhisperLinkUtil.printDeviceUuid(device) + ": Publisher :" + publisher + ": Properties :" + properties);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Connection connection = new Connection(getPropertyBrokerServiceDescription(), new PropertyBroker.Client.Factory());
    try
    {
      ResultCode result = ((PropertyBroker.Iface)connection.connect()).registerExtendedProperties(publisher, properties, device);
      return result;
    }
    catch (WPTException e)
    {
      Log.error("WPENPublisherUtil", "Connection failed when register properties from service, service=" + publisher.sid + ", reason=" + e.getType());
      return ResultCode.UNSUCCESSFUL;
    }
    catch (TException e)
    {
      Log.error("WPENPublisherUtil", "Failed to register properties from service, service=" + publisher.sid);
      return ResultCode.UNSUCCESSFUL;
    }
    finally
    {
      connection.close();
    }
  }

  public static ResultCode registerExtendedPropertiesWithName(Description publisher, String subId, List<String> propertyNames)
  {
    return registerExtendedPropertiesWithName(publisher, subId, propertyNames, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * The name list is not inspected here. Null handling for the list and its entries happens in the
   * three-argument overload after the sid rewrite.
   */
  public static ResultCode registerExtendedPropertiesWithName(Description publisher, String subId, List<String> propertyNames, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "registerExtendedPropertiesWithName: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    return registerExtendedPropertiesWithName(wpenPublisher, propertyNames, device);
  }

  public static ResultCode registerExtendedPropertiesWithName(Description publisher, List<String> propertyNames)
  {
    return registerExtendedPropertiesWithName(publisher, propertyNames, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Builds Property(name, null) for each non-null name and registers the result as extended
   * properties. A null list is rejected. Null entries are skipped, so a list of "a", null, "b"
   * registers two properties. A list that is empty or holds only nulls reaches
   * registerExtendedProperties as an empty list, for arePropertiesValid to judge.
   */
  public static ResultCode registerExtendedPropertiesWithName(Description publisher, List<String> propertyNames, Device device)
  {
    ArrayList properties = new ArrayList();
    if (propertyNames == null)
    {
      Log.warning("WPENPublisherUtil", "Property Names are null");
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Iterator iterator = propertyNames.iterator();
    // The loop ends only through the return, once the iterator is exhausted.
    while (true)
    {
      if (!iterator.hasNext())
        return registerExtendedProperties(publisher, properties, device);
      String name = (String)iterator.next();
      if (name != null)
        properties.add(new Property(name, null));
    }
  }

  public static ResultCode registerExtendedProperty(Description publisher, String subId, Property property)
  {
    return registerExtendedProperty(publisher, subId, property, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * The one-element list skips the name-based path and goes directly to the three-argument
   * registerExtendedProperties.
   */
  public static ResultCode registerExtendedProperty(Description publisher, String subId, Property property, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "registerExtendedProperty: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    ArrayList properties = new ArrayList(1);
    properties.add(property);
    return registerExtendedProperties(wpenPublisher, properties, device);
  }

  public static ResultCode registerExtendedPropertyWithName(Description publisher, String propertyName)
  {
    return registerExtendedPropertyWithName(publisher, propertyName, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * A null name is rejected here. The list overload would skip a null entry, so without this check
   * the call would register an empty list instead of failing.
   */
  public static ResultCode registerExtendedPropertyWithName(Description publisher, String propertyName, Device device)
  {
    if (propertyName == null)
    {
      Log.warning("WPENPublisherUtil", "Property Name cannot be null");
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    ArrayList propertyNames = new ArrayList(1);
    propertyNames.add(propertyName);
    return registerExtendedPropertiesWithName(publisher, propertyNames, device);
  }

  public static ResultCode registerExtendedPropertyWithName(Description publisher, String subId, String propertyName)
  {
    return registerExtendedPropertyWithName(publisher, subId, propertyName, WhisperLinkUtil.getLocalDevice(false));
  }

  public static ResultCode registerExtendedPropertyWithName(Description publisher, String subId, String propertyName, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "registerExtendedPropertyWithName: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    return registerExtendedPropertyWithName(wpenPublisher, propertyName, device);
  }

  public static ResultCode registerProperties(Description publisher, String subId, List<Property> properties)
  {
    return registerProperties(publisher, subId, properties, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Same sid rewrite as the other subId forms. Device and property validation follow in the
   * three-argument registerProperties.
   */
  public static ResultCode registerProperties(Description publisher, String subId, List<Property> properties, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "registerProperties: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    return registerProperties(wpenPublisher, properties, device);
  }

  public static ResultCode registerProperties(Description publisher, List<Property> properties)
  {
    return registerProperties(publisher, properties, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * This is the end of every plain-registration chain. Device, publisher and list are validated,
   * then a single registerProperties call goes to the broker, with failures mapped to UNSUCCESSFUL
   * the same way as in deregisterAllProperties.
   */
  public static ResultCode registerProperties(Description publisher, List<Property> properties, Device device)
  {
    if ((!WPENValidationUtil.isDeviceValid(device)) || (!WPENValidationUtil.isPublisherValid(publisher)) || (!WPENValidationUtil.arePropertiesValid(properties)))
    {
      Log.debug("WPENPublisherUtil", "registerProperties: Invalid parameter(s). All Params : Device :" + WhisperLinkUtil.printDeviceUuid(device) + ": Publisher :" + publisher + ": Properties :" + properties);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Connection connection = new Connection(getPropertyBrokerServiceDescription(), new PropertyBroker.Client.Factory());
    try
    {
      ResultCode result = ((PropertyBroker.Iface)connection.connect()).registerProperties(publisher, properties, device);
      return result;
    }
    catch (WPTException e)
    {
      Log.error("WPENPublisherUtil", "Connection failed when register properties from service, service=" + publisher.sid + ", reason=" + e.getType());
      return ResultCode.UNSUCCESSFUL;
    }
    catch (TException e)
    {
      Log.error("WPENPublisherUtil", "Failed to register properties from service, service=" + publisher.sid);
      return ResultCode.UNSUCCESSFUL;
    }
    finally
    {
      connection.close();
    }
  }

  public static ResultCode registerPropertiesWithName(Description publisher, String subId, List<String> propertyNames)
  {
    return registerPropertiesWithName(publisher, subId, propertyNames, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Only the publisher is checked before the sid rewrite. The list is handled by the
   * three-argument registerPropertiesWithName.
   */
  public static ResultCode registerPropertiesWithName(Description publisher, String subId, List<String> propertyNames, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "registerPropertiesWithName: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    return registerPropertiesWithName(wpenPublisher, propertyNames, device);
  }

  public static ResultCode registerPropertiesWithName(Description publisher, List<String> propertyNames)
  {
    return registerPropertiesWithName(publisher, propertyNames, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Unlike registerExtendedPropertiesWithName, this does not skip null entries. Each name becomes
   * Property(name, null), so "a", null gives two properties. The full list then goes to
   * registerProperties, where arePropertiesValid decides.
   */
  public static ResultCode registerPropertiesWithName(Description publisher, List<String> propertyNames, Device device)
  {
    ArrayList properties = new ArrayList();
    if (propertyNames == null)
    {
      Log.warning("WPENPublisherUtil", "Property Names are null");
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Iterator iterator = propertyNames.iterator();
    while (iterator.hasNext())
    {
      String name = (String)iterator.next();
      properties.add(new Property(name, null));
    }
    return registerProperties(publisher, properties, device);
  }

  public static ResultCode registerProperty(Description publisher, Property property)
  {
    return registerProperty(publisher, property, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Performs no checks of its own. A null publisher, device or property is caught, if at all, by
   * validation in the three-argument registerProperties.
   */
  public static ResultCode registerProperty(Description publisher, Property property, Device device)
  {
    ArrayList properties = new ArrayList();
    properties.add(property);
    return registerProperties(publisher, properties, device);
  }

  public static ResultCode registerProperty(Description publisher, String subId, Property property)
  {
    return registerProperty(publisher, subId, property, WhisperLinkUtil.getLocalDevice(false));
  }

  public static ResultCode registerProperty(Description publisher, String subId, Property property, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "registerProperty: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    ArrayList properties = new ArrayList(1);
    properties.add(property);
    return registerProperties(wpenPublisher, properties, device);
  }

  public static ResultCode registerPropertyWithName(Description publisher, String propertyName)
  {
    return registerPropertyWithName(publisher, propertyName, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Rejecting null here means a null name returns UNSUCCESSFUL_INVALID_PARAMS with a warning,
   * without building a list or reaching broker validation.
   */
  public static ResultCode registerPropertyWithName(Description publisher, String propertyName, Device device)
  {
    if (propertyName == null)
    {
      Log.warning("WPENPublisherUtil", "Property Name cannot be null");
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    ArrayList propertyNames = new ArrayList(1);
    propertyNames.add(propertyName);
    return registerPropertiesWithName(publisher, propertyNames, device);
  }

  public static ResultCode registerPropertyWithName(Description publisher, String subId, String propertyName)
  {
    return registerPropertyWithName(publisher, subId, propertyName, WhisperLinkUtil.getLocalDevice(false));
  }

  /**
   * Example chain: publisher, subId "x" and name "p" go through the publisher check and the
   * getWPENId rewrite. They then pass through the null-name check, become the list of "p", turn
   * into Property("p", null), and end in registerProperties, which validates and calls the broker.
   */
  public static ResultCode registerPropertyWithName(Description publisher, String subId, String propertyName, Device device)
  {
    if (!WPENValidationUtil.isPublisherValid(publisher))
    {
      Log.error("WPENPublisherUtil", "registerPropertyWithName: Invalid Publisher :" + publisher);
      return ResultCode.UNSUCCESSFUL_INVALID_PARAMS;
    }
    Description wpenPublisher = new Description(publisher);
    wpenPublisher.sid = WhisperLinkUtil.getWPENId(wpenPublisher.sid, subId);
    return registerPropertyWithName(wpenPublisher, propertyName, device);
  }
}
