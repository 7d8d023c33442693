/*
 * Mutable holder of the values needed to describe a service: an Android context, access levels,
 * security and flag lists, an optional version, and string fields. Lists start empty and other
 * fields start null, and callers set them directly.
 */
package com.zalsalia.whisperlink.platform;

import android.content.Context;

import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Flags;
import com.zalsalia.whisperlink.service.Security;

import java.util.ArrayList;
import java.util.List;

public class ServiceDescriptionParameters {
    public Context baseContext;
    public List<AccessLevel> accessLevels = new ArrayList();
    public Short version = null;
    public List<Security> security = new ArrayList();
    public List<Flags> flags = new ArrayList();
    public String sid = null;
    public String service = null;
    public String action = null;
    public String targetPackage = null;
    public String appData = null;

    public ServiceDescriptionParameters() {
    }
}
