/*
 * Builds the descriptions that WhisperlinkConfig requests while initialize parses the app XML.
 * Regular services become ServiceDescription objects, while DIAL application requests always get
 * null.
 */
package com.zalsalia.whisperlink.platform;

import android.content.Context;

import com.zalsalia.whisperlink.core.android.ServiceDescription;
import com.zalsalia.whisperlink.internal.LazyStartable;
import com.zalsalia.whisperlink.internal.LazyStartableServiceDescription;

import java.util.Map;

public class GenericDescriptionFactoryImpl implements DescriptionFactory {

	@Override
	public LazyStartable createLazyStartableDialApplicationDescription(
			Context context, Map<String, String> params) {
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public LazyStartableServiceDescription createLazyStartableServiceDescription(
			ServiceDescriptionParameters params) {
		return new ServiceDescription(params);
	}

}
