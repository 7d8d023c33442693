/*
 * Deprecated view that acts as a button for the device picker: every constructor creates a
 * DevicePicker bound to this view, and each public setter forwards straight to it. When attached
 * to a window it attaches the picker, sets its own background and content description from
 * resources looked up by name, and routes clicks to the picker; when detached it tears the picker
 * down before the view itself detaches.
 */
package com.zalsalia.whisperlink.devicepicker.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Class to handle DeviceList events for button
 */
@Deprecated
public class DeviceListButton extends View {
    public static final String TAG = "DeviceListButton";

    public Context context;

    /**
     * Created in init by every constructor, so it is non-null once construction ends.
     */
    public DevicePicker devicePicker;

    /**
     * constructor
     */
    public DeviceListButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * constructor
     */
    public DeviceListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * constructor
     */
    public DeviceListButton(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init(context);
    }

    /**
     * Every constructor funnels here, so context and devicePicker are set the same way whichever
     * constructor the layout inflater uses.
     */
    private void init(Context context) {
        this.context = context;
        devicePicker = new DevicePicker(context, this);
    }

    /**
     * see {@link DevicePicker#addDeviceDataSource(DeviceDataSource)}
     */
    public void addDeviceDataSource(DeviceDataSource ds) {
        devicePicker.addDeviceDataSource(ds);
    }

    /**
     * see {@link DevicePicker#onAttachedToWindow()}
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The picker is attached before the click listener is installed, so a click can only reach
        // it after it has been attached.
        devicePicker.onAttachedToWindow();

        // set up button
        setBackground(getContext().getResources().getDrawable(Util.getResIdentifier(context, "drawable",
                "ic_whisperplay")));
        // Both resources are resolved by name through Util.getResIdentifier, so the drawable and
        // string must exist under these names in the app's resources.
        setContentDescription(context.getString(Util.getResIdentifier(context, "string",
                "fling_button_content_description")));

        // Installed on each attach, replacing any listener set earlier, and forwards every click
        // to the picker with this button as the view.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceListButton.this.devicePicker.onClick(DeviceListButton.this);
            }
        });
    }

    /**
     * see {@link DevicePicker#onClick(View)}
     */
    public void onClick(View v) {
        // Lets callers drive the picker for any view without a real click on this button.
        devicePicker.onClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        Log.debug(TAG, "onDetachedFromWindow");
        // The picker is torn down before super runs, so its teardown happens while the view is
        // still attached.
        tearDown();
        super.onDetachedFromWindow();
    }

    /**
     * see {@link DevicePicker#setComparator(Comparator)}
     */
    public void setComparator(Comparator<Device> comparator) {
        devicePicker.setComparator(comparator);
    }

    /**
     * see {@link DevicePicker#setCustomFilter(DeviceListFilter)}
     */
    public void setCustomFilter(DeviceListFilter filter) {
        devicePicker.setCustomFilter(filter);
    }

    /**
     * see {@link DevicePicker#showLocalDevice(boolean)}
     */
    public void showLocalDevice(boolean show) {
        devicePicker.showLocalDevice(show);
    }

    /**
     * see {@link DevicePicker#setInitialDevices(List)}
     */
    public void setInitialDevices(List<Device> list) {
        devicePicker.setInitialDevices(list);
    }

    /**
     * see {@link DevicePicker#setListener(DeviceListListener)}
     */
    public void setListener(DeviceListListener listener) {
        devicePicker.setListener(listener);
    }

    /**
     * see {@link DevicePicker#setMaxRows(int)}
     */
    public void setMaxRows(int count) {
        devicePicker.setMaxRows(count);
    }

    /**
     * see {@link DevicePicker#setTransports(Set)}
     */
    public final void setTransports(Set<String> transports) {
        devicePicker.setTransports(transports);
    }

    /**
     * see {@link DevicePicker#setServiceIds(List)}
     */
    public void setServiceIds(List<String> serviceIds) {
        devicePicker.setServiceIds(serviceIds);
    }

    /**
     * see {@link DevicePicker#setMultipleSelect(boolean)}
     */
    public void setMultipleSelect(boolean enable) {
        devicePicker.setMultipleSelect(enable);
    }

    /**
     * called from onDetachedFromWindow
     */
    public void tearDown() {
        // Also called from onDetachedFromWindow, so a manual call is followed by another one when
        // the view later detaches.
        Log.debug(TAG, "tearDown");

        devicePicker.tearDown();
    }

    /**
     * see {@link DevicePicker#setTitleText(String)}
     */
    public void setTitleText(String titleText) {
        devicePicker.setTitleText(titleText);
    }

    /**
     * see {@link DevicePicker#setSubTitleText(String)}
     */
    public void setSubTitleText(String titleText) {
        devicePicker.setSubTitleText(titleText);
    }

    /**
     * see {@link DevicePicker#removeAllDeviceDataSource()}
     */
    public void removeAllDeviceDataSource() {
        devicePicker.removeAllDeviceDataSource();
    }
}
