package com.zalsalia.whisperlink.services.event;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.event.Property;
import com.zalsalia.whisperlink.service.event.PropertyBroker;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PropertyPublisherUtil is the utility API that contains a set of API to help
 * to dynamically register and update your WhisperLink Service properties.
 * <p>
 * These APIs can be used for:
 * <ul>
 * <li>registering one or more properties with known values.</li>
 * <li>registering one or more properties with known names and unknown values
 * that are to be updated later.</li>
 * <li>Updating one or many properties.</li>
 * </ul>
 * </p>
 * All calls are sent to the local Property Broker service.
 */
public class PropertyPublisherUtil {
    public static final String TAG = "WPEN.PropertyPublisherUtil";

    /**
     * Deregister all properties registered by the service publisher.
     * 
     * @param serviceDesc
     *            service holding the event. Please note that the sid must be
     *            the one used to register the service model.
     */
    public static void deregisterAllProperties(Description serviceDesc) {
        // Uses the local device as the publisher.
        deregisterAllProperties(serviceDesc,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Deregister all properties registered by the service publisher.
     * 
     * @param serviceDesc
     *            service holding the event. Please note that the sid must be
     *            the one used to register the service model.
     * @param publisherDevice
     *            Device who owns the service
     */
    public static void deregisterAllProperties(Description serviceDesc,
            Device publisherDevice) {
        // A new connection for each call; the finally block closes it whether connect or the
        // remote call fails.
        Connection<PropertyBroker.Iface, PropertyBroker.Client> connection = new Connection<PropertyBroker.Iface, PropertyBroker.Client>(
                PropertyPublisherUtil.getPropertyBrokerServiceDescription(),
                new PropertyBroker.Client.Factory());
        try {
            PropertyBroker.Iface broker = connection.connect();
            broker.deregisterAllProperties(serviceDesc,
                    publisherDevice);
        } catch (WPTException e) {
            Log.error(TAG,
                    "Connection failed when deregister properties from service, service="
                            + serviceDesc.sid + ", reason="
                            + e.getType());
        } catch (TException ex) {
            Log.error(TAG,
                    "Failed to deregister properties from service, service="
                            + serviceDesc.sid);
        } finally {
            connection.close();
        }
    }

    /**
     * Deregister all properties registered by the service publisher (in a named
     * sub service).
     * 
     * @param serviceDesc
     *            service holding the event. Please note that the sid must be
     *            the one used to register the service model.
     * @param subServiceName
     *            the name of the sub service which will override the publisher
     *            service name
     */
    public static void deregisterAllProperties(Description serviceDesc,
            String subServiceName) {
        deregisterAllProperties(serviceDesc, subServiceName,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Deregister all properties registered by the service publisher (in a named
     * sub service).
     * 
     * @param publisherServiceDescription
     *            service holding the event. Please note that the sid must be
     *            the one used to register the service model.
     * @param subservicename
     *            the name of the sub service which will override the publisher
     *            service name
     * @param publisherDevice
     *            Device who owns the service
     */
    public static void deregisterAllProperties(
            Description publisherServiceDescription, String subservicename,
            Device publisherDevice) {
        // The copy keeps the caller's Description unchanged while the sid is rewritten.
        Description publisherSvcDesc = new Description(
                publisherServiceDescription);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(
                publisherSvcDesc.sid, subservicename);
        deregisterAllProperties(publisherSvcDesc, publisherDevice);
    }

    /**
     * Describes the Property Broker with a fixed sid and LOCAL access level, so every call here
     * goes only to the broker on this device.
     */
    public static Description getPropertyBrokerServiceDescription() {
        Description description = new Description();
        description.sid = "amzn.wpen.brok";
        description.accessLevel = AccessLevel.LOCAL.getValue();
        return description;
    }

    /**
     * Notify that list of property changed
     * 
     * @param serviceDesc
     *            service holding the event. Please note that the sid must be
     *            the one registered when the service model is registered.
     * @param properties
     *            List of properties updated
     */
    public static void propertiesChanged(Description serviceDesc,
            List<Property> properties) {
        propertiesChanged(serviceDesc, properties,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Notify that list of property changed
     * 
     * @param publisherServiceDescription
     *            service holding the event. Please note that the sid must be
     *            the one registered when the service model is registered.
     * @param properties
     *            List of properties updated
     * @param publisherDevice
     *            Device who owns the service
     */
    public static void propertiesChanged(
            Description publisherServiceDescription,
            List<Property> properties, Device publisherDevice) {
        // A null or empty list returns without contacting the broker.
        if (properties == null || properties.size() == 0) {
            Log.error(TAG, "Properties are present. Skipping update.");
            return;
        }
        Connection<PropertyBroker.Iface, PropertyBroker.Client> connection = new Connection<PropertyBroker.Iface, PropertyBroker.Client>(
                PropertyPublisherUtil.getPropertyBrokerServiceDescription(),
                new PropertyBroker.Client.Factory());
        try {
            PropertyBroker.Iface broker = connection.connect();
            broker.publisherPropertiesChanged(publisherServiceDescription,
                    properties, publisherDevice);
        } catch (WPTException e) {
            Log.error(TAG,
                    "Connection failed when connecting to Property Broker when"
                            + " updating properties, reason="
                            + e.getType());
        } catch (TException ex) {
            Log.error(TAG,
                    "Exception when connecting to Property Broker to update"
                            + " properties, service="
                            + publisherServiceDescription.sid);
        } finally {
            connection.close();
        }
    }

    /**
     * Notify that a single property event has occurred.
     * 
     * @param serviceDesc
     *            service holding the event. Please note that the sid must be
     *            the one registered when the service model is registered.
     * @param property
     *            event property to update
     */
    public static void propertyChanged(Description serviceDesc,
            Property property) {
        propertyChanged(serviceDesc, property,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Notify that a single property event has occurred.
     * 
     * @param publisherServiceDescription
     *            service holding the event. Please note that the sid must be
     *            the one registered when the service model is registered.
     * @param property
     *            event property to update
     * @param publisherDevice
     *            Device who owns the service
     */
    public static void propertyChanged(
            Description publisherServiceDescription, Property property,
            Device publisherDevice) {
        // A single property is wrapped in a one-element list, so a null property becomes a list
        // holding null and still passes the empty check.
        List<Property> propertyList = new ArrayList<Property>(1);
        propertyList.add(property);
        propertiesChanged(publisherServiceDescription, propertyList,
                publisherDevice);
    }

    /**
     * Notify a named sub service that a single property event has occurred.
     * 
     * @param serviceDesc
     *            service holding the event.
     * @param name
     *            the name of the sub service which overrides the registered sid
     *            in serviceDesc.
     * @param property
     *            event property to update
     */
    public static void propertyChanged(Description serviceDesc, String name,
            Property property) {
        propertyChanged(serviceDesc, name, property,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Notify a named sub service that a single property event has occurred.
     * 
     * @param publisherServiceDescription
     *            service holding the event.
     * @param name
     *            the sub service name which overrides the registered sid in
     *            publisherServiceDescription.
     * @param property
     *            event property to update.
     * @param publisherDevice
     *            Device who owns the service
     */
    public static void propertyChanged(
            Description publisherServiceDescription, String name,
            Property property, Device publisherDevice) {
        // Copies the Description so the sub-service sid applies only to this call.
        Description publisherSvcDesc = new Description(
                publisherServiceDescription);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(
                publisherSvcDesc.sid, name);

        List<Property> propertyList = new ArrayList<Property>(1);
        propertyList.add(property);
        propertiesChanged(publisherSvcDesc, propertyList, publisherDevice);
    }

    /**
     * Notify the update of a list of properties of a named sub service.
     * 
     * @param serviceDesc
     *            service holding the event. Please note that the sid must be
     *            the one used to register the service model.
     * @param subservicename
     *            the name of the sub service which will override the publisher
     *            service name
     * @param properties
     *            a list of properties to update.
     */
    public static void propertiesChanged(Description serviceDesc,
            String subservicename, List<Property> properties) {
        propertiesChanged(serviceDesc, subservicename, properties,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Notify the update of a list of properties of a named sub service.
     * 
     * @param publisherServiceDescription
     *            service holding the event. Please note that the sid must be
     *            the one registered when the service model is registered.
     * @param subservicename
     *            the name of the sub service which will override the publisher
     *            service name.
     * @param properties
     *            a list of properties to update.
     * @param publisherDevice
     *            Device who owns the service.
     */
    public static void propertiesChanged(
            Description publisherServiceDescription, String subservicename,
            List<Property> properties, Device publisherDevice) {
        // After the sid is derived, the call goes through the same empty-list check as the plain
        // variant.
        Description publisherSvcDesc = new Description(
                publisherServiceDescription);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(
                publisherSvcDesc.sid, subservicename);
        propertiesChanged(publisherSvcDesc, properties, publisherDevice);
    }

    /**
     * Register the service properties dynamically.
     * 
     * @param serviceDesc
     *            service holding the event. Please note that the sid must be
     *            the one used to register the service model.
     * @param properties
     *            a list of properties to register.
     */
    public static void registerProperties(Description serviceDesc,
            List<Property> properties) {
        registerProperties(serviceDesc, properties,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register the service properties dynamically.
     * 
     * @param publisherServiceDescription
     *            service holding the event. Please note that the sid must be
     *            the one registered when the service model is registered.
     * @param properties
     *            a list of properties to register.
     * @param publisherDevice
     *            Device who owns the service.
     */
    public static void registerProperties(
            Description publisherServiceDescription, List<Property> properties,
            Device publisherDevice) {
        // Unlike propertiesChanged, there is no empty-list check here, so a null or empty list is
        // still sent to the broker.
        Connection<PropertyBroker.Iface, PropertyBroker.Client> connection = new Connection<PropertyBroker.Iface, PropertyBroker.Client>(
                PropertyPublisherUtil.getPropertyBrokerServiceDescription(),
                new PropertyBroker.Client.Factory());
        try {
            PropertyBroker.Iface broker = connection.connect();
            broker.registerProperties(publisherServiceDescription,
                    properties, publisherDevice);
        } catch (WPTException e) {
            Log.error(TAG,
                    "Connection failed when register properties from service, service="
                            + publisherServiceDescription.sid + ", reason="
                            + e.getType());
        } catch (TException ex) {
            Log.error(TAG,
                    "Failed to register properties from service, service="
                            + publisherServiceDescription.sid);
        } finally {
            connection.close();
        }
    }

    /**
     * Register the service properties of a named sub service dynamically.
     *
     * @param serviceDesc service holding the event.
     * @param name        the name of the sub service which will override
     *                    the publisher service name.
     * @param properties  a list of properties to register.
     */
    public static void registerProperties(Description serviceDesc,
                                          String name,
                                          List<Property> properties) {
        registerProperties(serviceDesc, name, properties, WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register the service properties of a named sub service dynamically.
     *
     * @param serviceDesc     service holding the event.
     * @param name            the name of the sub service which will override
     *                        the publisher service name.
     * @param properties      a list of properties to register.
     * @param publisherDevice Device who owns the service.
     */
    public static void registerProperties(Description serviceDesc,
                                          String name,
                                          List<Property> properties,
                                          Device publisherDevice) {
        // Derives the sub-service sid, then registers the properties as ordinary properties.
        Description publisherSvcDesc = new Description(serviceDesc);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(publisherSvcDesc.sid, name);
        registerProperties(publisherSvcDesc, properties, publisherDevice);
    }

    /**
     * Register the extended service properties dynamically.
     *
     * @param serviceDesc service holding the event. Please note that the
     *                    sid must be the one used to register the service
     *                    model.
     * @param properties  a list of extended properties to register.
     */
    public static void registerExtendedProperties(Description serviceDesc,
                                                  List<Property> properties) {
        registerExtendedProperties(serviceDesc, properties, WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register the extended service properties dynamically.
     *
     * @param publisherDescription service holding the event. Please note that
     *                             the sid must be the one registered when the
     *                             service model is registered.
     * @param properties           a list of extended properties to register.
     * @param publisherDevice      Device who owns the service.
     */
    public static void registerExtendedProperties(Description publisherDescription,
                                                  List<Property> properties,
                                                  Device publisherDevice) {
        // Same connection pattern as registerProperties, but calls the broker's extended-property
        // registration.
        Connection<PropertyBroker.Iface, PropertyBroker.Client> connection = new Connection<PropertyBroker.Iface, PropertyBroker.Client>(
                PropertyPublisherUtil.getPropertyBrokerServiceDescription(),
                new PropertyBroker.Client.Factory());

        try {
            PropertyBroker.Iface broker = connection.connect();
            broker.registerExtendedProperties(publisherDescription,
                    properties, publisherDevice);
        } catch (WPTException e) {
            Log.error(TAG,
                    "Connection failed when register properties from service, service="
                            + publisherDescription.sid + ", reason="
                            + e.getType());
        } catch (TException ex) {
            Log.error(TAG,
                    "Failed to register properties from service, service="
                            + publisherDescription.sid);
        } finally {
            connection.close();
        }
    }

    /**
     * Register the extended properties of a named sub service dynamically.
     *
     * @param serviceDesc service holding the event.
     * @param name        the name of the sub service which will override
     *                    the publisher service name.
     * @param properties  a list of extended properties to register.
     */
    public static void registerExtendedProperties(Description serviceDesc,
                                                  String name,
                                                  List<Property> properties) {
        registerExtendedProperties(serviceDesc, name, properties, WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register the extended properties of a named sub service dynamically.
     *
     * @param serviceDesc     service holding the event.
     * @param name            the name of the sub service which will override
     *                        the publisher service name.
     * @param properties      a list of extended properties to register.
     * @param publisherDevice Device who owns the service.
     */
    public static void registerExtendedProperties(Description serviceDesc,
                                                  String name,
                                                  List<Property> properties,
                                                  Device publisherDevice) {
        Description publisherSvcDesc = new Description(serviceDesc);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(publisherSvcDesc.sid, name);
        registerExtendedProperties(publisherSvcDesc, properties, publisherDevice);
    }

    /**
     * Register extended properties by name dynamically.
     *
     * @param serviceDesc service holding the event.
     * @param names       the names of the properties to register.
     */
    public static void registerExtendedPropertiesWithName(Description serviceDesc,
                                                          List<String> names) {
        registerExtendedPropertiesWithName(serviceDesc, names, WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register extended properties by name dynamically. Null names are
     * skipped.
     *
     * @param serviceDesc     service holding the event.
     * @param names           the names of the properties to register.
     * @param publisherDevice Device who owns the service.
     */
    public static void registerExtendedPropertiesWithName(Description serviceDesc,
                                                          List<String> names,
                                                          Device publisherDevice) {
        // Builds value-less properties from names. A null list returns without registering
        // anything, while an empty list still reaches the broker with no properties.
        List<Property> propertyNames = new ArrayList<Property>();
        if (names == null) {
            Log.warning(TAG, "Property Names are null");
            return;
        }
        for (String name : names) {
            // Null names are dropped here, unlike in registerPropertiesWithName, which keeps them.
            if (name == null) {
                continue;
            }
            // The value is null because only the name is registered at this point.
            propertyNames.add(new Property(name, null));
        }
        registerExtendedProperties(serviceDesc, propertyNames, publisherDevice);
    }

    /**
     * Register extended properties of a named sub service by name dynamically.
     *
     * @param serviceDesc service holding the event.
     * @param name        the name of the sub service which overrides the
     *                    registered sid in serviceDesc.
     * @param names       the names of the properties to register.
     */
    public static void registerExtendedPropertiesWithName(Description serviceDesc,
                                                          String name,
                                                          List<String> names) {
        registerExtendedPropertiesWithName(serviceDesc, name, names,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register extended properties of a named sub service by name dynamically.
     *
     * @param serviceDesc     service holding the event.
     * @param name            the name of the sub service which overrides the
     *                        registered sid in serviceDesc.
     * @param names           the names of the properties to register.
     * @param publisherDevice Device who owns the service.
     */
    public static void registerExtendedPropertiesWithName(Description serviceDesc,
                                                          String name,
                                                          List<String> names,
                                                          Device publisherDevice) {
        Description publisherSvcDesc = new Description(serviceDesc);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(publisherSvcDesc.sid, name);
        registerExtendedPropertiesWithName(publisherSvcDesc, names, publisherDevice);
    }

    /**
     * Register an extended property by name dynamically.
     *
     * @param serviceDesc  service holding the event.
     * @param propertyName the name of the property to register.
     */
    public static void registerExtendedPropertyWithName(Description serviceDesc,
                                                        String propertyName) {
        registerExtendedPropertyWithName(serviceDesc, propertyName,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register an extended property by name dynamically.
     *
     * @param serviceDesc     service holding the event.
     * @param propertyName    the name of the property to register.
     * @param publisherDevice Device who owns the service.
     */
    public static void registerExtendedPropertyWithName(Description serviceDesc,
                                                        String propertyName,
                                                        Device publisherDevice) {
        // Rejected before wrapping, so no list holding a null name is built.
        if (propertyName == null) {
            Log.warning(TAG, "Property Name cannot be null");
            return;
        }
        List<String> names = new ArrayList<String>(1);
        names.add(propertyName);
        registerExtendedPropertiesWithName(serviceDesc, names, publisherDevice);
    }

    /**
     * Register an extended property of a named sub service by name
     * dynamically.
     *
     * @param serviceDesc  service holding the event.
     * @param name         the name of the sub service which overrides the
     *                     registered sid in serviceDesc.
     * @param propertyName the name of the property to register.
     */
    public static void registerExtendedPropertyWithName(Description serviceDesc,
                                                        String name,
                                                        String propertyName) {
        registerExtendedPropertyWithName(serviceDesc, name, propertyName,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register an extended property of a named sub service by name
     * dynamically.
     *
     * @param serviceDesc      service holding the event.
     * @param name             the name of the sub service which overrides the
     *                         registered sid in serviceDesc.
     * @param propertyName     the name of the property to register.
     * @param publisherDevice  Device who owns the service
     */
    public static void registerExtendedPropertyWithName(Description serviceDesc,
                                                        String name,
                                                        String propertyName,
                                                        Device publisherDevice) {
        Description publisherSvcDesc = new Description(serviceDesc);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(publisherSvcDesc.sid, name);
        registerExtendedPropertyWithName(publisherSvcDesc, propertyName, publisherDevice);
    }

    /**
     * Register the service properties of a named sub service by name
     * dynamically.
     *
     * @param serviceDesc     service holding the event.
     * @param name            the name of the sub service which will override
     *                        the publisher service name.
     * @param properties      the names of the properties to register.
     */
    public static void registerPropertiesWithName(Description serviceDesc,
                                                  String name,
                                                  List<String> properties) {
        registerPropertiesWithName(serviceDesc,
                name,
                properties,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register the service properties of a named sub service by name
     * dynamically.
     *
     * @param serviceDesc     service holding the event.
     * @param name            the name of the sub service which will override
     *                        the publisher service name.
     * @param properties      the names of the properties to register.
     * @param publisherDevice Device who owns the service.
     */
    public static void registerPropertiesWithName(Description serviceDesc,
                                                  String name,
                                                  List<String> properties,
                                                  Device publisherDevice) {
        Description publisherSvcDesc = new Description(serviceDesc);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(publisherSvcDesc.sid, name);
        registerPropertiesWithName(publisherSvcDesc, properties, publisherDevice);
    }

    /**
     * Register a property of a named sub service by name dynamically.
     *
     * @param serviceDesc        service holding the event.
     * @param name               the name of the sub service which overrides the registered
     *                           sid in serviceDesc.
     * @param propertyName       the name of the property to register.
     */
    public static void registerPropertyWithName(Description serviceDesc,
                                                String name,
                                                String propertyName) {
        registerPropertyWithName(serviceDesc,
                name,
                propertyName,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register a property of a named sub service by name dynamically.
     *
     * @param serviceDesc        service holding the event.
     * @param name               the name of the sub service which overrides the registered
     *                           sid in serviceDesc.
     * @param propertyName       the name of the property to register.
     * @param publisherDevice    Device who owns the service
     */
    public static void registerPropertyWithName(Description serviceDesc,
                                                String name,
                                                String propertyName,
                                                Device publisherDevice) {
        Description publisherSvcDesc = new Description(serviceDesc);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(publisherSvcDesc.sid, name);
        registerPropertyWithName(publisherSvcDesc, propertyName, publisherDevice);
    }

    /**
     * Register an extended property of a named sub service dynamically.
     *
     * @param serviceDesc      service holding the event.
     * @param name             the name of the sub service which overrides the registered
     *                         sid in serviceDesc.
     * @param property         the property to register.
     */
    public static void registerExtendedProperty(Description serviceDesc,
                                                String name,
                                                Property property) {
        registerExtendedProperty(serviceDesc, name, property,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register an extended property of a named sub service dynamically.
     *
     * @param serviceDesc        service holding the event.
     * @param name               the name of the sub service which overrides the registered
     *                           sid in serviceDesc.
     * @param property           the property to register.
     * @param publisherDevice    Device who owns the service.
     */
    public static void registerExtendedProperty(Description serviceDesc,
                                                String name,
                                                Property property,
                                                Device publisherDevice) {
        // The property itself is not checked; a null property is sent inside a one-element list.
        Description publisherSvcDesc = new Description(serviceDesc);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(publisherSvcDesc.sid, name);
        List<Property> names = new ArrayList<Property>(1);
        names.add(property);
        registerExtendedProperties(publisherSvcDesc, names, publisherDevice);
    }

    /**
     * Register the service property dynamically.
     * 
     * @param serviceDesc
     *            service holding the event. Please note that the sid must be
     *            the one used to register the service model.
     * @param property
     *            a property to register.
     */
    public static void registerProperty(Description serviceDesc,
            Property property) {
        registerProperty(serviceDesc, property,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register the service property dynamically.
     * 
     * @param publisherDescription
     *            service holding the event. Please note that the sid must be
     *            the one registered when the service model is registered.
     * @param property
     *            a property to register.
     * @param publisherDevice
     *            Device who owns the service.
     */
    public static void registerProperty(Description publisherDescription,
            Property property, Device publisherDevice) {
        // Wraps the single property in a list; a null property is sent as a list holding null.
        List<Property> properties = new ArrayList<Property>();
        properties.add(property);
        registerProperties(publisherDescription, properties, publisherDevice);
    }

    /**
     * Register a named sub service property dynamically.
     * 
     * @param serviceDesc
     *            service holding the event.
     * @param name
     *            the name of the sub service which overrides the registered sid
     *            in serviceDesc.
     * @param property
     *            the property to register.
     */
    public static void registerProperty(Description serviceDesc,
            String name, Property property) {
        registerProperty(serviceDesc, name, property,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register a named sub service property dynamically.
     * 
     * @param serviceDesc
     *            service holding the event.
     * @param name
     *            the name of the sub service which overrides the registered sid
     *            in serviceDesc.
     * @param property
     *            the property to register.
     * @param publisherDevice
     *            Device who owns the service.
     */
    public static void registerProperty(Description serviceDesc,
            String name, Property property, Device publisherDevice) {
        Description publisherSvcDesc = new Description(serviceDesc);
        publisherSvcDesc.sid = WhisperLinkUtil.getWPENId(publisherSvcDesc.sid,
                name);

        List<Property> names = new ArrayList<Property>(1);
        names.add(property);
        registerProperties(publisherSvcDesc, names, publisherDevice);
    }

    /**
     * Register a property by name dynamically.
     * 
     * @param publisherServiceDesc
     *            service holding the event.
     * @param name
     *            the name of the property to register.
     */
    public static void registerPropertyWithName(
            Description publisherServiceDesc, String name) {
        registerPropertyWithName(publisherServiceDesc, name,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register a property by name dynamically.
     * 
     * @param publisherServiceDesc
     *            service holding the event.
     * @param name
     *            the name of the property to register.
     * @param publisherDevice
     *            Device who owns the service.
     */
    public static void registerPropertyWithName(
            Description publisherServiceDesc, String name,
            Device publisherDevice) {
        // A null name is rejected here, but the list variant below accepts null entries.
        if (name == null) {
            Log.warning(TAG, "Property Name cannot be null");
            return;
        }
        List<String> names = new ArrayList<String>(1);
        names.add(name);
        registerPropertiesWithName(publisherServiceDesc, names,
                publisherDevice);
    }

    /**
     * Register properties by name dynamically.
     * 
     * @param publisherServiceDesc
     *            service holding the event.
     * @param names
     *            the names of properties to register.
     */
    public static void registerPropertiesWithName(
            Description publisherServiceDesc, List<String> names) {
        registerPropertiesWithName(publisherServiceDesc, names,
                WhisperLinkUtil.getLocalDevice(false));
    }

    /**
     * Register properties by name dynamically.
     * 
     * @param publisherServiceDesc
     *            service holding the event.
     * @param names
     *            the names of properties to register.
     * @param publisherDevice
     *            Device who owns the service.
     */
    public static void registerPropertiesWithName(
            Description publisherServiceDesc, List<String> names,
            Device publisherDevice) {
        // Unlike registerExtendedPropertiesWithName, null names are not filtered, so each becomes
        // a Property with a null name. A null list logs a warning and returns.
        List<Property> propertyNames = new ArrayList<Property>();
        if (names == null) {
            Log.warning(TAG, "Property Names are null");
            return;
        }
        for (String name : names) {
            propertyNames.add(new Property(name, null));
        }
        registerProperties(publisherServiceDesc, propertyNames,
                publisherDevice);
    }

}
