/*
 * Shows a device list, backed by a DeviceListArrayAdapter, in a dialog or popup anchored to a
 * view, and keeps that adapter in step with the WhisperLink platform connection. The constructor
 * binds to the platform. onConnected moves dataState to SHOW_ALL_DEVICES and sets the adapter up,
 * while a disconnect or tearDown moves it back to SHOW_CUSTOM_DEVICES and tears the adapter down.
 * Most setters pass straight to the adapter, but service IDs, data sources, multi-select and
 * initial devices are also kept here and reapplied by setupAdapter each time onClick opens the
 * dialog. onDeviceListChanged enables the view, resizes an open dialog and reports availability
 * changes, and dismissal reports the final selection to the listener.
 */
package com.zalsalia.whisperlink.devicepicker.android;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatform;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatformListener;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class DevicePicker implements DeviceListContainer {
    public static final String TAG = "DevicePicker";
    /**
     * Values of dataState: SHOW_ALL_DEVICES is set only by onWhisperPlayReady, after the platform
     * connects, and every other assignment in this class restores SHOW_CUSTOM_DEVICES.
     */
    public static final int SHOW_CUSTOM_DEVICES = 0;
    public static final int SHOW_ALL_DEVICES = 1;

    public final Context context;
    public boolean isMultiSelect = false;
    /**
     * Kept alongside the adapter's own sources because setupAdapter clears the adapter's sources
     * and re-adds these before each showing.
     */
    public final List<DeviceDataSource> dataSources = new ArrayList<DeviceDataSource>();
    /**
     * The view passed to the constructor; it is enabled only while the adapter has entries and is
     * passed to availability events, whereas anchorView stays null until onClick supplies the view
     * the dialog is anchored to.
     */
    public final View view;
    public DeviceListListener listener;
    public View anchorView;

    // state
    public final DeviceListArrayAdapter deviceListAdapter;
    /**
     * Held so setupAdapter can reapply it after removing data sources; null if setServiceIds was
     * never called.
     */
    public List<String> sids;
    /**
     * volatile so that a value written from a platform callback or from tearDown is seen by other
     * threads that read it.
     */
    public volatile int dataState = SHOW_CUSTOM_DEVICES;

    public List<Device> initialDevices;

    /**
     * A new instance is assigned on each showing and set to null by dismissDialog; it is null
     * before the first onClick.
     */
    public DialogUtil dialogUtil;
    /**
     * Adapter count seen at the previous onDeviceListChanged, used to detect changes to and from
     * an empty list.
     */
    public int currentCount = 0;
    public String headerTitle;
    public String headerSubTitle;
    public View emptyView;

    public final AdapterView.OnItemClickListener actionListener;
    public final PopupWindow.OnDismissListener dismissListener;
    public final WhisperLinkPlatformListener whisperLinkPlatformListener = new WhisperLinkPlatformListener() {
        @Override
        public void onConnected() {
            Log.debug(TAG, "onConnected");
            onWhisperPlayReady();
        }

        @Override
        public void onDisconnected() {
            Log.debug(TAG, "onDisconnected");
            onWhisperPlayDisconnected();
        }

        // Connect and disconnect failures only log; dataState and the adapter are left unchanged.
        @Override
        public void onConnectFailed(int reason) {
            Log.debug(TAG, "onConnectFailed");
        }

        @Override
        public void onDisconnectFailed(int reason) {
            Log.debug(TAG, "onDisconnectFailed");
        }
    };

    public DevicePicker(Context context, View anchorView) {
        Log.debug(TAG, "DevicePicker");

        this.context = context;
        this.view = anchorView;
        dataState = SHOW_CUSTOM_DEVICES;

        // The adapter gets this picker as its DeviceListContainer, the interface through which
        // onDeviceListChanged, getView and dismissDialog are exposed.
        deviceListAdapter = new DeviceListArrayAdapter(context);
        deviceListAdapter.setContainer(this);
        actionListener = new ItemClickListener();
        dismissListener = new DismissListener();

        // A failed bind leaves dataState at SHOW_CUSTOM_DEVICES; on success the state changes only
        // once onConnected arrives.
        if (!WhisperLinkPlatform.bind(context, whisperLinkPlatformListener)) {
            dataState = SHOW_CUSTOM_DEVICES;
        }

        // Default header texts come from string resources looked up by name; setTitleText and
        // setSubTitleText can replace them before the dialog is shown.
        headerTitle = context.getResources().getString(
                Util.getResIdentifier(context, ResourceConstants.STRING, ResourceConstants.TITLE_TEXT));
        headerSubTitle = context.getResources().getString(
                Util.getResIdentifier(context, ResourceConstants.STRING, ResourceConstants.TITLE_DESCRIPTION));
    }

    private void invokeDeviceDialog() {
        Log.debug(TAG, "invokeDeviceDialog");

        // This check avoids posting work while a dialog is already up; the second check, on the
        // main thread, catches a dialog opened by an earlier posted runnable, so two quick clicks
        // produce one dialog.
        if (dialogUtil != null && dialogUtil.isShowing()) {
            return;
        }

        Util.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (dialogUtil != null && dialogUtil.isShowing()) {
                    return;
                }

                // Runs before the dialog is built so the list uses the current service IDs, data
                // sources, listener and initial devices.
                setupAdapter();
                dialogUtil = DialogUtil.getInstance(context);
                dialogUtil.invokeDeviceDialog(context, anchorView, deviceListAdapter, actionListener,
                        dismissListener, headerTitle, headerSubTitle, emptyView);

                Log.perf(TAG, "DevicePicker_ShowDialog", "Perf Logging", Log.LogHandler.PerfIndicator.END);
            }
        });
    }

    private void onWhisperPlayDisconnected() {
        Log.debug(TAG, "onWhisperPlayDisconnected");

        dataState = SHOW_CUSTOM_DEVICES;
        deviceListAdapter.tearDown();
    }

    private void sendDismissEvent() {
        Log.debug(TAG, "sendDismissEvent");

        // The selection is read after detaching and passed to the listener both as devices and as
        // service IDs.
        deviceListAdapter.onDetachFromWindow();
        if (listener != null) {
            listener.onDeviceDialogClose(anchorView, deviceListAdapter.getSelection(),
                    deviceListAdapter.getServiceIdSelection());
        }
    }

    private void checkAndUpdateState() {
        Log.debug(TAG, "checkAndUpdateState");

        if (view != null) {
            // Example: a count of 0 disables the view and a count of 2 enables it.
            boolean enabled = deviceListAdapter.getCount() > 0;
            view.setEnabled(enabled);
        }
    }

    private void setupAdapter() {
        // The adapter has no listener while its sources are cleared and re-added; it gets the
        // current one back afterwards.
        deviceListAdapter.setListener(null);

        deviceListAdapter.removeAllDataSource();
        deviceListAdapter.setServiceIds(sids);

        for (DeviceDataSource ds : dataSources) {
            deviceListAdapter.addDataSource(ds);
        }

        deviceListAdapter.setListener(listener);

        deviceListAdapter.setMultiSelect(isMultiSelect);

        // A null or empty list is replaced by a one-element list holding the local device; the
        // replacement is stored, so later showings reuse it until setInitialDevices is called
        // again.
        if (initialDevices == null || initialDevices.isEmpty()) {
            this.initialDevices = Arrays.asList(WhisperLinkUtil.getLocalDevice(false));
        }
        deviceListAdapter.setInitialDevices(this.initialDevices);
    }

    /**
     * Add a data source to this device picker
     * 
     * @param ds
     */
    public void addDeviceDataSource(DeviceDataSource ds) {
        dataSources.add(ds);
        // Also added to the adapter at once, so a list that is already set up sees the new source
        // without waiting for the next showing.
        deviceListAdapter.addDataSource(ds);
    }

    /**
     * @param listener
     *            the listener to set
     */
    public void setListener(DeviceListListener listener) {
        this.listener = listener;
        deviceListAdapter.setListener(listener);
    }

    /**
     * @return the listener
     */
    public DeviceListListener getListener() {
        return listener;
    }

    /**
     * Remove all existing data sources including the default data source.
     */
    public void removeAllDeviceDataSource() {
        this.dataSources.clear();
        deviceListAdapter.removeAllDataSource();
    }

    public void setCustomFilter(DeviceListFilter filter) {
        deviceListAdapter.setCustomFilter(filter);
    }

    public void setComparator(Comparator<Device> comparator) {
        deviceListAdapter.setComparator(comparator);
    }

    /**
     * Set the service ID(s) - only show devices that expose these service(s)
     * 
     * @param appSids
     */
    public void setServiceIds(List<String> appSids) {
        this.sids = appSids;
        deviceListAdapter.setServiceIds(appSids);
    }

    /**
     * Should the local device be shown in the list of devices?
     * 
     * @param value
     *            true if the local device should be shown; false if not shown.
     */
    public void showLocalDevice(boolean value) {
        deviceListAdapter.showLocalDevice(value);
    }

    public final void setTransports(Set<String> transports) {
        deviceListAdapter.setTransports(transports);
    }

    /**
     * Set the maximum number of rows to show in the list view.
     * 
     * @param maxRows
     */
    public void setMaxRows(int maxRows) {
        deviceListAdapter.setMaxRows(maxRows);
    }

    public void setMultipleSelect(boolean multiple) {
        // Only stored here; the adapter receives it through setupAdapter at the next onClick.
        this.isMultiSelect = multiple;
    }

    public void onAttachedToWindow() {
        // Synchronized with tearDown so that binding and setUp cannot interleave with an unbind.
        synchronized (this) {
            Log.debug(TAG, "onAttachedToWindow");

            if (!WhisperLinkPlatform.bind(context, whisperLinkPlatformListener)) {
                dataState = SHOW_CUSTOM_DEVICES;
            }

            // setUp runs here only if the platform is already connected; otherwise
            // onWhisperPlayReady calls it when onConnected arrives.
            if (dataState == SHOW_ALL_DEVICES) {
                deviceListAdapter.setUp();
            }
        }
    }

    public void onWhisperPlayReady() {
        Log.debug(TAG, "onWhisperPlayReady");
        dataState = SHOW_ALL_DEVICES;
        deviceListAdapter.setUp();
    }

    public void tearDown() {
        synchronized (this) {
            Log.debug(TAG, "tearDown");
            // The adapter is torn down and the state reset before unbinding from the platform.
            deviceListAdapter.tearDown();
            dataState = SHOW_CUSTOM_DEVICES;
            WhisperLinkPlatform.unbind(whisperLinkPlatformListener);
        }
    }

    public void onClick(View anchorView) {
        // This view becomes the dialog's anchor; invokeDeviceDialog then shows the dialog
        // asynchronously on the main thread.
        this.anchorView = anchorView;
        invokeDeviceDialog();
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {
        private ItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
            Log.debug(TAG, "onItemClick:" + position + ";" + id);
            // The adapter handles the clicked row view itself; position and id are only logged.
            deviceListAdapter.handleOnClick(view);
        }
    }

    public class DismissListener implements PopupWindow.OnDismissListener {
        private DismissListener() {
        }

        @Override
        public void onDismiss() {
            Log.debug(TAG, "OnDismissListener.onDismiss");
            // Both dialog forms route their dismissal here, whether the user closed the dialog or
            // dismissDialog was called.
            sendDismissEvent();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView() {
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDeviceListChanged() {
        checkAndUpdateState();
        // Example: old 0 and new 3 sends onDeviceAvailabilityChanged(view, true); 3 to 5 sends
        // nothing; 2 to 0 sends false. currentCount is updated before the dialog and listener
        // calls, so an exception from them still leaves the count current.
        int oldCount = currentCount;
        int newCount = deviceListAdapter.getCount();
        currentCount = newCount;
        Log.debug(TAG, "onDeviceListChanged, old:" + oldCount + "; new:" + newCount);

        try {
            if (dialogUtil != null) {
                dialogUtil.updateUI();
            }

            if (listener != null) {
                if (oldCount == 0 && newCount > 0) {
                    listener.onDeviceAvailabilityChanged(view, true);
                } else if (newCount == 0 && oldCount > 0) {
                    listener.onDeviceAvailabilityChanged(view, false);
                }
            }
        } catch (Throwable t) {
            // never throw an exception from the data source notification.
            Log.warning(TAG, "error invoking DeviceListListener event", t);
        }
    }

    /**
     * Close the Device Picker dialog (if it is open).
     */
    @Override
    public void dismissDialog() {
        Log.debug(TAG, "dismissDialog");
        // Clearing dialogUtil makes the isShowing checks in invokeDeviceDialog see no dialog, so
        // the next click builds a new one.
        if (dialogUtil != null) {
            dialogUtil.dismiss();
            dialogUtil = null;
        }
    }

    /**
     * Sets the title for the dialog.
     * 
     * @param title
     */
    public void setTitleText(String title) {
        this.headerTitle = title;
    }

    /**
     * Sets the sub title for the dialog.
     * 
     * @param subTitle
     */
    public void setSubTitleText(String subTitle) {
        this.headerSubTitle = subTitle;
    }

    /**
     * Sets the initial devices to be shown in the dialog at the beginning. If the specified value is empty or
     * null then the local device will be displayed.
     * 
     * @param initialDevices
     */
    public void setInitialDevices(List<Device> initialDevices) {
        // Only stored; setupAdapter puts the local device in place of a null or empty list when
        // the dialog is next shown.
        this.initialDevices = initialDevices;
    }
}
