/*
 * Launches the package a service description points at, choosing one of three paths from the
 * action and service fields. If both are null, it starts the package's default launch activity. If
 * only service is set, it starts that service by explicit class name. If action is set, it starts
 * that activity by class name, whatever the value of service.
 */
package com.zalsalia.whisperlink.core.android;

import android.content.Intent;

import com.zalsalia.whisperlink.platform.AbstractServiceDescription;
import com.zalsalia.whisperlink.platform.ServiceDescriptionParameters;
import com.zalsalia.whisperlink.util.Log;

import app.text.TextHelper;

public class ServiceDescription extends AbstractServiceDescription {
	
	/**
	 * @param serviceParameters
	 */
	public ServiceDescription(final ServiceDescriptionParameters serviceParameters) {
	
		super(serviceParameters);
	}
	
	/**
	 * Start this description by launching the target package's default activity, a custom
	 * service or a custom activity
	 * 
	 */
	@Override
	public void startService() {
	
		// Only when both fields are missing does the package's own launcher entry get used.
		if (null == action && null == service) {
			Log.info("ServiceDescription", TextHelper
					.buildString("Launching ").append(targetPackage).append(" with default launch intent")
					.toString());
			Intent launchIntent = baseContext.getPackageManager().getLaunchIntentForPackage(targetPackage);
			// The package manager gives null when the package has no launch activity or is not
			// installed, and then nothing is started.
			if (null == launchIntent) {
				Log.info("ServiceDescription", TextHelper
						.buildString("No launch intent for ").append(targetPackage).toString());
				return;
			}
			ServiceDescription.this.baseContext.startActivity(launchIntent);
		} else {
			// Action wins over service: service is used only when action is null.
			if (null == action) {
				Log.info("ServiceDescription", TextHelper
						.buildString("Launching ").append(targetPackage).append(" with custom service launch ")
						.append(service).toString());
				Intent i = new Intent();
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setClassName(targetPackage, service);
				ServiceDescription.this.baseContext.startService(i);
			} else {
				Log.info("ServiceDescription", TextHelper
						.buildString("Launching ").append(targetPackage).append(" with custom action launch ")
						.append(action).toString());
				Intent i = new Intent();
				// NEW_TASK lets startActivity run from a context that is not an Activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// action is used as a component class name inside targetPackage, not as an intent
				// action string.
				i.setClassName(targetPackage, action);
				ServiceDescription.this.baseContext.startActivity(i);
			}
		}
	}
	
}
