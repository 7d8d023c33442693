/*
 * Declares how the platform creates lazily startable descriptions: one for a Dial application from
 * a Context and a string map, and one for a service from a ServiceDescriptionParameters object.
 */
package com.zalsalia.whisperlink.platform;

import android.content.Context;

import com.zalsalia.whisperlink.internal.LazyStartable;
import com.zalsalia.whisperlink.internal.LazyStartableServiceDescription;

import java.util.Map;

public interface DescriptionFactory {
    LazyStartable createLazyStartableDialApplicationDescription(Context context, Map<String, String> map);

    LazyStartableServiceDescription createLazyStartableServiceDescription(ServiceDescriptionParameters serviceDescriptionParameters);
}
