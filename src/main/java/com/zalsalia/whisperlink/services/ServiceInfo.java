/*
 * Read-only view over a service Description that answers three questions by testing enum values in
 * its fields: whether access is local, whether external encryption is required, and whether
 * symmetric discovery is required. The constructor rejects null, so every getter can use the
 * description directly.
 */
package com.zalsalia.whisperlink.services;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Flags;
import com.zalsalia.whisperlink.service.Security;
import com.zalsalia.whisperlink.util.ThriftEnumBitFieldUtil;

public final class ServiceInfo {
    public final Description serviceDescription;

    public ServiceInfo(@NotNull Description description) {
        // A null argument throws IllegalArgumentException, so a bad caller fails here rather than
        // later in a getter.
        if (description != null) {
            this.serviceDescription = description;
            return;
        }
        throw new IllegalArgumentException("Input service description is null");
    }

    @Nullable
    public String getServiceId() {
        // Can be null when the description has no sid set.
        return this.serviceDescription.getSid();
    }

    public boolean isLocalAccessLevel() {
        return ThriftEnumBitFieldUtil.contains(this.serviceDescription.getAccessLevel(), AccessLevel.LOCAL);
    }

    public boolean requireExternalEncryption() {
        return ThriftEnumBitFieldUtil.contains(this.serviceDescription.getSecurity(), Security.EXTERNAL_ENCRYPTION);
    }

    public boolean requireSymmetricDiscovery() {
        return ThriftEnumBitFieldUtil.contains(this.serviceDescription.getFlags(), Flags.REQUIRE_SYMMETRIC_DISCOVERY);
    }
}
