/*
 * Holds a service's identity and policy, copied once from a parameters object, and turns it into a
 * new Description each time one is asked for. The access level, security and flag lists are packed
 * into bitfields only when non-empty, the version is set only when present, and the app data is
 * truncated once in the constructor.
 */
package com.zalsalia.whisperlink.platform;

import android.content.Context;

import com.zalsalia.whisperlink.internal.LazyStartableServiceDescription;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Flags;
import com.zalsalia.whisperlink.service.Security;
import com.zalsalia.whisperlink.util.ThriftEnumBitFieldUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.List;

public abstract class AbstractServiceDescription implements LazyStartableServiceDescription {
    public static final String TAG = "ServiceDescription";
    public final Context baseContext;
    public final List<AccessLevel> accessLevels;
    public final String action;
    public final String appData;
    public final List<Flags> flags;
    public final String service;
    public final List<Security> security;
    public final String sid;
    public final String targetPackage;
    public final Short version;

    public AbstractServiceDescription(ServiceDescriptionParameters builder) {
        this.sid = builder.sid;
        this.accessLevels = builder.accessLevels;
        this.security = builder.security;
        this.flags = builder.flags;
        this.version = builder.version;
        // Truncation happens here, once, so every Description built later carries the shortened
        // app data.
        this.appData = WhisperLinkUtil.truncateAppData(builder.appData, TAG);
        this.action = builder.action;
        this.service = builder.service;
        this.baseContext = builder.baseContext;
        this.targetPackage = builder.targetPackage;
    }

    @Override
    public String getApplicationId() {
        return this.targetPackage;
    }

    @Override
    public Description getDescription() {
        // Each call builds a fresh Description, so a caller that changes it does not affect this
        // object or other callers.
        Description desc = new Description();
        desc.setSid(this.sid);
        // The three lists must be non-null because size() is called on each; an empty list leaves
        // that field unset rather than writing a zero bitfield, so with no flags setFlags is never
        // called.
        if (this.accessLevels.size() != 0) {
            desc.setAccessLevel(ThriftEnumBitFieldUtil.newBitfield((AccessLevel[]) this.accessLevels.toArray(new AccessLevel[this.accessLevels.size()])));
        }
        if (this.security.size() != 0) {
            desc.setSecurity(ThriftEnumBitFieldUtil.newBitfield((Security[]) this.security.toArray(new Security[this.security.size()])));
        }
        if (this.flags.size() != 0) {
            desc.setFlags(ThriftEnumBitFieldUtil.newBitfield((Flags[]) this.flags.toArray(new Flags[this.flags.size()])));
        }
        // A null version leaves the Description's version unset instead of writing a default.
        if (this.version != null) {
            desc.setVersion(this.version);
        }
        desc.setAppData(this.appData);
        return desc;
    }

    @Override
    public String getId() {
        // Returns the sid passed in through the parameters, but only after building a whole
        // Description.
        return getDescription().getSid();
    }
}
