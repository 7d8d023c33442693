/*
 * Value key that pairs a device uuid with one channel. Both values are checked to be non-empty at
 * construction. equals and hashCode compare both fields, so equal pairs hash alike and can key
 * hash collections.
 */
package com.zalsalia.whisperlink.internal.verifier;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.StringUtil;

@Concurrency.ThreadSafe
public class UuidChannelPair {
    public String uuid;
    public String channel;

    /**
     * Needs exactly one route, whose key becomes the channel; a device with no routes is rejected
     * too, despite the message.
     */
    public UuidChannelPair(Device device) {
        if(device.getRoutesSize() != 1) {
            throw new IllegalArgumentException("Input device have more than one route");
        } else {
            // With exactly one entry in the key set, iteration order does not matter.
            String channel = device.getRoutes().keySet().iterator().next();
            this.init(device.getUuid(), channel);
        }
    }

    public UuidChannelPair(String uuid, String channel) {
        this.init(uuid, channel);
    }

    /**
     * Shared by both constructors: null or empty values throw before either field is assigned.
     */
    private void init(String uuid, String channel) {
        if(StringUtil.isEmpty(uuid)) {
            throw new IllegalArgumentException("Input uuid is null");
        } else if(StringUtil.isEmpty(channel)) {
            throw new IllegalArgumentException("Input channel is null");
        } else {
            this.uuid = uuid;
            this.channel = channel;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof UuidChannelPair) {
            UuidChannelPair other = (UuidChannelPair)obj;
            if(this.uuid.equals(other.getUuid()) && this.channel.equals(other.getChannel())) {
                return true;
            }
        }

        return false;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getUuid() {
        return this.uuid;
    }

    @Override
    public int hashCode() {
        int result = this.uuid.hashCode();
        // Multiplying the uuid hash by 97 before adding the channel hash makes a pair with uuid
        // and channel swapped usually hash differently.
        result = 97 * result + this.channel.hashCode();
        return result;
    }
}
