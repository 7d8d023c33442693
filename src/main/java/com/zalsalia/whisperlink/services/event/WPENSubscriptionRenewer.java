/*
 * Keeps a subscription to a publishing device alive. When auto-renewal is on, the constructor
 * starts it through the inherited autoRenew(). Each run of the task renews via
 * PropertySubscriberUtil, stores a positive expiration from the reply, and calls autoRenew()
 * again.
 */
package com.zalsalia.whisperlink.services.event;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.event.SubscriptionReply;

import java.util.TimerTask;

public class WPENSubscriptionRenewer
  extends SubscriptionRenewer
{
  public static final String TAG = "WPEN.SubscriptionRenewer";
  public Device publishingDevice;

  public WPENSubscriptionRenewer(String subscriptionId, long expirationTimeInMillis, Device publishingDevice, boolean autoRenewEnabled)
  {
    super(subscriptionId, expirationTimeInMillis, autoRenewEnabled);
    // The device is stored before autoRenew() is called because the renewal task reads it.
    this.publishingDevice = publishingDevice;
    if (autoRenewEnabled)
      autoRenew();
  }

  @Override
  public TimerTask getAutoRenewalTask()
  {
    return new TimerTask()
    {
      public void run()
      {
        SubscriptionReply reply = PropertySubscriberUtil.renewSubscription(WPENSubscriptionRenewer.this.publishingDevice, WPENSubscriptionRenewer.this.subscriptionId);
        // A null reply or non-positive expiration leaves the old expiration unchanged. autoRenew()
        // is still called either way.
        if ((reply != null) && (reply.expirationTimeInMillis > 0L))
          WPENSubscriptionRenewer.this.expirationTimeInMillis = reply.expirationTimeInMillis;
        WPENSubscriptionRenewer.this.autoRenew();
      }
    };
  }

  public Device getPublishingDevice()
  {
    return this.publishingDevice;
  }
}
