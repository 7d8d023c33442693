package com.zalsalia.whisperlink.devicepicker.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Adapter over DeviceModel rows; selection is kept in selectedList, separate from the rows, so a
 * device stays selected across row removal and re-adding only until remove(Device) or clear()
 * drops it.
 */
public class DeviceListArrayAdapter extends ArrayAdapter<DeviceModel> {
    public static final String TAG = "DeviceListArrayAdapter";

    public final Context context;
    /**
     * Static and rewritten by every getLayout call, so the last adapter constructed decides the
     * row layout that all instances inflate.
     */
    public static int layout;
    public Comparator<Device> deviceComparator;

    // the helper instance to handle data source interaction
    public final DeviceListArrayAdapterHelper helper;

    // listener for selection
    public DeviceListListener listener;

    //container
    public DeviceListContainer container = null;

    // max rows
    public int maxRows = 0;

    // multi select
    public boolean isMultiSelect = false;

    // selected list
    public final List<DeviceModel> selectedList;

    /**
     * Shared by every radio-button row; the clicked row's DeviceModel is read back from the view
     * tag, so one instance serves all positions.
     */
    public final ClickListener clickListener = new ClickListener();

    public DeviceListArrayAdapter(Context context) {
        super(context, getLayout(context));
        this.context = context;
        this.selectedList = new ArrayList<DeviceModel>();
        this.helper = new DeviceListArrayAdapterHelper(context, this);
    }

    public class ClickListener implements View.OnClickListener {
        private ClickListener() {
        }

        @Override
        public void onClick(View v) {
            Log.debug(TAG, "ClickListener:onClick:" + v);
            // Relies on the tag set in getRadioButtonView; a view without a DeviceModel tag fails
            // the cast.
            DeviceListArrayAdapter.this.handleOnClick((DeviceModel) v.getTag());
        }
    }

    /**
     * method to handle selection
     */
    private void toggleSelection(DeviceModel device) {
        // Membership uses DeviceModel.equals, which compares only UUIDs, so a different
        // DeviceModel for the same device toggles the existing entry.
        if (isSelected(device)) {
            selectedList.remove(device);
        } else {
            selectedList.add(device);
        }
    }

    /**
     * clear all selections
     */
    private void removeAllSelection() {
        selectedList.clear();
    }

    /**
     * method to check if device is already selected
     */
    private boolean isSelected(DeviceModel device) {
        return selectedList.contains(device);
    }

    /**
     * return the current device for the model, or the model's own device if none is found
     */
    private Device getDevice(DeviceModel deviceModel) {
        // Prefers the current Device for this UUID over the copy captured when the row was added,
        // so callers see fresh data.
        Device device = WhisperLinkUtil.getDevice(deviceModel.getDevice().getUuid());
        if (device == null) {
            device = deviceModel.getDevice();
        }
        return device;
    }

    /**
     * set selected true or false
     */
    public void setSelected(Device device, boolean selected) {
        Log.debug(TAG, "setSelected:" + WhisperLinkUtil.printDeviceUuid(device) + ";" + selected);
        // A fresh wrapper is enough for lookup and removal because equality is by UUID alone.
        DeviceModel deviceModel = new DeviceModel(device);
        if (selected) {
            // Guards against duplicates; adding the same UUID twice would otherwise need two
            // removals to unselect.
            if (!isSelected(deviceModel)) {
                selectedList.add(deviceModel);
            }
        } else {
            selectedList.remove(deviceModel);
        }
    }

    /**
     * return list of selected devices
     */
    public List<Device> getSelection() {
        Log.debug(TAG, "getSelection");
        List<Device> selection = new ArrayList<Device>();
        for (DeviceModel deviceModel : selectedList) {
            selection.add(getDevice(deviceModel));
        }
        return selection;
    }

    @Override
    public void notifyDataSetChanged() {
        Log.debug(TAG, "notifyDataSetChanged");
        // The container is told only after the adapter has notified its own observers.
        super.notifyDataSetChanged();
        if (container != null) {
            container.onDeviceListChanged();
        }
    }

    public List<String> getServiceIdSelection() {
        Log.debug(TAG, "getServiceIdSelection");
        List<String> selection = new ArrayList<String>();
        for (DeviceModel deviceModel : selectedList) {
            // Yields null for a device while no default data source is set up, so the list may
            // hold nulls.
            selection.add(helper.getDevicePrimarySid(deviceModel.getDevice().getUuid()));
        }
        return selection;
    }

    /**
     * @return the layout id for this ArrayAdapter
     */
    public static int getLayout(Context context) {
        // Popup and non-popup modes use different row layouts; the choice is also stored in the
        // static layout field.
        int layoutId = Util.usePopupWindow(context) ? Util.getResIdentifier(context, "layout", "devicepicker_popup_row") :
                Util.getResIdentifier(context, "layout", "devicepicker_row");
        layout = layoutId;
        return layoutId;
    }

    /**
     * helper method to return the row view
     */
    private View getCheckMarkView(int position, View convertView, final ViewGroup parent) {
        // Assign the view we are converting to a local variable
        View view = convertView;
        ViewHolder holder;
        DeviceModel deviceModel = getItem(position);
        // ViewHolder pattern in order to not reInflate everytime
        if (view == null) {
            // Get a new instance of the row layout view
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row's root layout parameters from XML are not
            // applied.
            view = inflater.inflate(layout, null);
            holder = new ViewHolder();
            holder.text1 = (TextView)view.findViewById(android.R.id.text1);
            holder.text2 = (TextView)view.findViewById(android.R.id.text2);
            holder.checkmark = (ImageView)view.findViewById(android.R.id.checkbox);
            // text1 carries the DeviceModel so handleOnClick(View) can recover the device from the
            // row.
            holder.text1.setTag(deviceModel);
            view.setTag(holder);
        } else {
            ((ViewHolder)view.getTag()).text1.setTag(deviceModel);
        }
        holder = (ViewHolder)view.getTag();
        holder.text1.setText(deviceModel.getDevice().getFriendlyName());
        if (holder.text2 != null) {
            // The second text line is always hidden in this layout.
            holder.text2.setVisibility(View.GONE);
        }
        if (holder.checkmark != null) {
            holder.checkmark.setImageResource(Util.getResIdentifier(context, "drawable",
                    "btn_check_buttonless_off_amazon_dark"));
            // INVISIBLE rather than GONE keeps row width stable whether or not the mark is shown.
            holder.checkmark.setVisibility(
                    isSelected(deviceModel) ? View.VISIBLE : View.INVISIBLE);
        }
        return view;
    }

    /**
     * helper method to return the row view
     */
    private View getRadioButtonView(int position, View convertView, final ViewGroup parent) {
        // Assign the view we are converting to a local variable
        View view = convertView;
        ViewHolder holder;
        DeviceModel deviceModel = getItem(position);
        // ViewHolder pattern in order to not reInflate everytime
        if (view == null) {
            // Get a new instance of the row layout view
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layout, null);
            holder = new ViewHolder();
            holder.radioBtn = (RadioButton)view.findViewById(
                    Util.getResIdentifier(context, "id", "radioBtn"));
            // A recycled convertView is assumed to have been built by this same method, so its tag
            // is a ViewHolder with radioBtn set.
            view.setTag(holder);
        }
        holder = (ViewHolder)view.getTag();
        if (holder.radioBtn != null) {
            holder.radioBtn.setTag(deviceModel);
            holder.radioBtn.setText(deviceModel.getDevice().getFriendlyName());
            holder.radioBtn.setChecked(isSelected(deviceModel));
            holder.radioBtn.setOnClickListener(clickListener);
        }
        return view;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the XML file.
     * You can
     * also query the Adapter for the current position to load the appropriate view from the layout
     * parameters.
     *
     * @param position    - The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView - The old view to reuse, if possible. Note: You should check that this view is
     *                    non-null and of an appropriate type before using. If it is not possible to convert this
     *                    view to display the correct data, this method can create a new view.
     * @param parent      - The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // isRadioButtonLayout inflates the layout on every call, so each row request costs an
        // extra inflation.
        if (Util.useAlertDialog() && isRadioButtonLayout()) {
            return getRadioButtonView(position, convertView, parent);
        } else {
            return getCheckMarkView(position, convertView, parent);
        }
    }

    /**
     * helper method used for click listener handling.
     */
    private void handleOnClick(DeviceModel deviceModel) {
        // Container view passed to listener callbacks; null when no container is attached.
        View view = (container == null) ? null : container.getView();
        if (!isMultiSelect) {
            // Single-select: the previous selection is discarded before the new one is recorded,
            // so at most one entry remains.
            removeAllSelection();
            setSelected(deviceModel.getDevice(), true);
            if (listener != null) {
                final String deviceUuid = deviceModel.getDevice().getUuid();
                // Listener failures are logged and swallowed so the selection state and the
                // refresh below still happen.
                try {
                    listener.onDeviceSelected(view, getDevice(deviceModel),
                            helper.getDevicePrimarySid(deviceUuid));
                } catch (Exception e) {
                    Log.warning(TAG, "error invoking DeviceListListener event", e);
                }
            }
            if (container != null) {
                // Dismissal is posted to the UI thread because this click path may be invoked off
                // it.
                Util.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        container.dismissDialog();
                    }
                });
            }
        } else {
            toggleSelection(deviceModel);
            // Read after toggling: true means the click just selected the device, false that it
            // unselected it.
            final boolean selected = isSelected(deviceModel);
            if (listener != null) {
                final String deviceUuid = deviceModel.getDevice().getUuid();
                try {
                    if (selected) {
                        listener.onDeviceSelected(view, getDevice(deviceModel),
                                helper.getDevicePrimarySid(deviceUuid));
                    } else {
                        listener.onDeviceUnselected(view, getDevice(deviceModel),
                                helper.getDevicePrimarySid(deviceUuid));
                    }
                } catch (Exception e) {
                    Log.warning(TAG, "error invoking DeviceListListener event", e);
                }
            }
        }
        // Redraws check marks and radio states for the changed selection in both modes.
        notifyDataSetChanged();
    }

    public void handleOnClick(View v) {
        Log.debug(TAG, "handleOnClick");
        // Requires a container; calling before setContainer throws here rather than later.
        if (container == null) {
            throw new NullPointerException("DeviceListContainer is null");
        }

        TextView text = ((ViewHolder)v.getTag()).text1;
        // Checkmark rows tag text1, radio rows tag radioBtn, so whichever holder field exists
        // supplies the model.
        DeviceModel deviceModel = (DeviceModel)((text != null) ?
                ((ViewHolder)v.getTag()).text1 :
                ((ViewHolder)v.getTag()).radioBtn).getTag();
        handleOnClick(deviceModel);
    }

    /**
     * method to set Listener for selection
     */
    public void setListener(DeviceListListener listener) {
        Log.debug(TAG, "setListener");
        this.listener = listener;
    }

    private boolean isRadioButtonLayout() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Detects the row type by inflating once and looking for a radioBtn id; the view is then
        // thrown away.
        View view = inflater.inflate(layout, null);
        RadioButton radioBtn = (RadioButton)view.findViewById(
                Util.getResIdentifier(context, "id", "radioBtn"));
        if (radioBtn != null) {
            return true;
        }
        return false;
    }

    /**
     * Show local device
     */
    public void showLocalDevice(boolean show) {
        helper.showLocalDevice(show);
    }

    /**
     * set transports to filter
     */
    public void setTransports(Set<String> transports) {
        helper.setTransports(transports);
    }

    /**
     * method to return serviceId of the clicked device
     */
    public String getItemServiceId(int position) {
        DeviceModel deviceModel = getItem(position);
        // getItem may return null; this then gives null instead of looking up a service id.
        if (deviceModel == null) {
            return null;
        }
        return helper.getDevicePrimarySid(deviceModel.getDevice().getUuid());
    }

    /**
     * setServiceIds
     */
    public void setServiceIds(List<String> serviceIds) {
        Log.debug(TAG, "setServiceIds");
        helper.setServiceIds(serviceIds);
    }

    /**
     * setMultiSelect
     */
    public void setMultiSelect(boolean isMultiSelect) {
        Log.debug(TAG, "setMultiSelect");
        this.isMultiSelect = isMultiSelect;
    }

    /**
     * setCustomFilter
     */
    public void setCustomFilter(DeviceListFilter customFilter) {
        Log.debug(TAG, "setCustomFilter");
        helper.setCustomFilter(customFilter);
    }

    /**
     * setContainer
     */
    public void setContainer(DeviceListContainer container) {
        Log.debug(TAG, "setContainer");
        this.container = container;
    }

    /**
     * setInitialDevices
     */
    public void setInitialDevices(List<Device> devices) {
        Log.debug(TAG, "setInitialDevices");
        // A null list is ignored without refreshing the view.
        if (devices == null) {
            return;
        }

        for (Device device : devices) {
            setSelected(device, true);
        }
        notifyDataSetChanged();
    }

    public void setComparator(Comparator<Device> comparator) {
        Log.debug(TAG, "setComparator");
        this.deviceComparator = comparator;
    }

    public void sort() {
        Log.perf(TAG, "DevicePicker_Sort", "Perf Logging", Log.LogHandler.PerfIndicator.START);
        if (deviceComparator != null) {
            // With no comparator the rows keep insertion order.
            sort(deviceComparator);
        }
        Log.perf(TAG, "DevicePicker_Sort", "Perf Logging", Log.LogHandler.PerfIndicator.END);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // maxRows of 0 or below means no limit; otherwise rows past maxRows are hidden, not
        // removed. E.g. 12 devices with maxRows 5 show 5.
        if (maxRows > 0 && count > maxRows) {
            return maxRows;
        }
        return count;
    }

    public void setMaxRows(int count) {
        maxRows = count;
    }

    /**
     * setUp
     */
    public void setUp() {
        Log.debug(TAG, "setUp");
        helper.setUp();

    }

    /**
     * tearDown
     */
    public void tearDown() {
        Log.debug(TAG, "tearDown");
        helper.tearDown();
    }

    /**
     * add new device
     */
    public void add(Device device) {
        // Wrapped so ArrayAdapter's lookups and removals compare by UUID.
        super.add(new DeviceModel(device));
    }

    /**
     * addAll
     */
    public void addAll(List<Device> devices) {
        for (Device device : devices) {
            add(device);
        }
    }

    /**
     * method for removing a device from view
     */
    public void remove(Device device) {
        Log.debug(TAG, String.format("remove device:%s",
                WhisperLinkUtil.printDeviceUuid(device)));
        // Unselected first so a removed device never stays in the selection returned to callers.
        setSelected(device, false);
        super.remove(new DeviceModel(device));
    }

    /**
     * onDetach
     */
    public void onDetachFromWindow() {
        Log.debug(TAG, "onDetachFromWindow");
        helper.onDetachFromWindow();
    }

    /**
     * addDataSource
     */
    public void addDataSource(DeviceDataSource ods) {
        Log.debug(TAG, "addDataSource");
        helper.addDataSource(ods);
    }

    /**
     * removeAllDataSource
     */
    public void removeAllDataSource() {
        helper.removeAllDataSource();
    }

    /**
     * @see android.widget.ArrayAdapter#getPosition(java.lang.Object)
     */
    public int getPosition(Device device) {
        return super.getPosition(new DeviceModel(device));
    }

    /**
     * class to hold device objects
     */
    public static class ViewHolder {
        public TextView text1, text2;
        public ImageView checkmark;
        public RadioButton radioBtn;
    }

    /**
     * clear
     */
    @Override
    public void clear() {
        Log.debug(TAG, "clear");
        // Selection is emptied together with the rows, unlike remove(Device) which drops only one.
        removeAllSelection();
        super.clear();
    }
}
