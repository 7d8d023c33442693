/*
 * Pairs long and short identifier strings for two event-notification roles and adds one reserved
 * property name; all of them are constants with no behaviour.
 */
package com.zalsalia.whisperlink.service.event;

public class EventNotificationConstants {

  public static final String ALL_AVAILABLE_PROPERTIES = "com.amzn.whisperlink.ALL_AVAILABLE_PROPERTIES";
  public static final String PROPERTY_BROKER_SHORT_IDENTIFIER = "PropertyBroker";
  public static final String PROPERTY_BROKER_IDENTIFIER = "amzn.wpen.brok";
  public static final String PROPERTY_SUBSCRIPTION_MANAGER_SHORT_IDENTIFIER = "PropertySubscriptionManager";
  public static final String PROPERTY_SUBSCRIPTION_MANAGER_IDENTIFIER = "amzn.wpen.sub";


}
