/*
 * Builds and controls the device list UI in one of two forms: a ListPopupWindow anchored to a
 * view, or a Dialog without a title bar that stacks a title header over a list. getInstance picks
 * the popup form only when Util.usePopupWindow reports a tablet device and the popup background
 * drawable resolves, and it returns a new object on each call. Callers show the UI with
 * invokeDeviceDialog, then use isShowing, updateUI and dismiss on the same instance. Both forms
 * hand the ArrayAdapter straight to their list and report dismissal through the given
 * PopupWindow.OnDismissListener. Resources are looked up by name through Util.getResIdentifier,
 * which returns 0 for names it cannot find.
 */
package com.zalsalia.whisperlink.devicepicker.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * This class abstracts out the different types of UI elements used by the DevicePicker for two different
 * classes of Android Devices
 */
public abstract class DialogUtil {

    public static final String TAG = "DialogUtil";

    /**
     * Each call creates a fresh instance with no UI yet, so isShowing on it is false until
     * invokeDeviceDialog runs.
     */
    public static DialogUtil getInstance(Context context) {
        if (Util.usePopupWindow(context)) {
            return new PopupDialogUtil();
        }

        return new WindowDialogUtil();
    }

    /**
     * Creates and shows views, so it belongs on the main thread; DevicePicker calls it through
     * Util.runOnUIThread.
     */
    public abstract void invokeDeviceDialog(Context context, View anchorView, ArrayAdapter deviceListAdapter,
            AdapterView.OnItemClickListener actionListener, PopupWindow.OnDismissListener dismissListener,
            String headerTitle, String headerSubTitle, View emptyView);

    public abstract boolean isShowing();

    public abstract void dismiss();

    /**
     * Called after the adapter's contents change so the shown UI can adjust to the new entry
     * count.
     */
    public abstract void updateUI();

    public static class WindowDialogUtil extends DialogUtil {

        public Dialog windowDialog;
        /**
         * Set by invokeDeviceDialog and called by dialogDismissListener when the dialog closes.
         */
        public PopupWindow.OnDismissListener dismissListener;

        private WindowDialogUtil() {
        }

        /**
         * Puts the inflated title layout above the inflated list layout in a new vertical
         * LinearLayout and returns that container; the two title text views must exist in the
         * title layout, while a missing divider is skipped.
         */
        private View setupView(Context context, String headerTitle, String headerSubTitle) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mainView = inflater.inflate(Util.getResIdentifier(context, ResourceConstants.LAYOUT,
                    ResourceConstants.DEVICE_PICKER_LIST), null);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);

            View layoutTitle = inflater.inflate(Util.getResIdentifier(context, ResourceConstants.LAYOUT,
                    ResourceConstants.DEVICE_PICKER_TITLE), null);
            TextView titleTextView = (TextView) layoutTitle.findViewById(Util.getResIdentifier(context,
                    ResourceConstants.ID, ResourceConstants.TITLE_TEXT1));
            titleTextView.setText(headerTitle);
            TextView subTitleTextView = (TextView) layoutTitle.findViewById(Util.getResIdentifier(context,
                    ResourceConstants.ID, ResourceConstants.TITLE_TEXT2));
            subTitleTextView.setText(headerSubTitle);
            layout.addView(layoutTitle);
            layout.addView(mainView);

            View divider = mainView.findViewById(Util.getResIdentifier(context, ResourceConstants.ID,
                    ResourceConstants.DIVIDER));
            if (divider != null) {
                divider.setBackgroundResource(Util.getResIdentifier(context, ResourceConstants.DRAWABLE,
                        ResourceConstants.DIVIDER_COLOR));
            }
            return layout;
        }

        @Override
        public void dismiss() {
            if (windowDialog != null) {
                windowDialog.dismiss();
            }
        }

        @Override
        public void invokeDeviceDialog(Context context, View anchorView, ArrayAdapter deviceListAdapter,
                AdapterView.OnItemClickListener actionListener, PopupWindow.OnDismissListener dismissListener,
                String headerTitle, String headerSubTitle, View emptyView) {

            // Stored before the dialog exists because dialogDismissListener forwards to it when
            // the dialog closes.
            this.dismissListener = dismissListener;
            View contentView = setupView(context, headerTitle, headerSubTitle);

            windowDialog = new Dialog(context);
            windowDialog.requestWindowFeature(1); // for hiding title bar
            windowDialog.setContentView(contentView);
            // A touch outside or the back key dismisses the dialog, which goes through
            // dialogDismissListener to the caller's dismiss handling.
            windowDialog.setCanceledOnTouchOutside(true);
            windowDialog.setCancelable(true);
            windowDialog.setOnDismissListener(dialogDismissListener);

            // Views are looked up only after setContentView, because the dialog finds them in its
            // content; the empty view is the one in the inflated layout with the platform empty
            // id, and it is used only if present.
            View emptyViewInstance = windowDialog.findViewById(android.R.id.empty);
            final ListView list = (ListView) windowDialog.findViewById(Util.getResIdentifier(context,
                    ResourceConstants.ID, ResourceConstants.DEVICE_LIST));
            list.setAdapter(deviceListAdapter);
            list.setOnItemClickListener(actionListener);
            if (emptyViewInstance != null) {
                list.setEmptyView(emptyViewInstance);
            }

            windowDialog.show();
        }

        @Override
        public boolean isShowing() {
            if (windowDialog != null && windowDialog.isShowing()) {
                return true;
            }
            return false;
        }

        @Override
        public void updateUI() {
            // Do nothing
        }

        /**
         * Adapts the Dialog's DialogInterface dismissal to the PopupWindow.OnDismissListener that
         * callers pass, reading dismissListener at dismiss time, so it does nothing before
         * invokeDeviceDialog.
         */
        public DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        };
    }

    public static class PopupDialogUtil extends DialogUtil {

        /**
         * Created by invokeDeviceDialog; context and deviceListAdapter are kept with it so that
         * updateUI can resize the popup later.
         */
        public ListPopupWindow destinationPicker;
        public ArrayAdapter deviceListAdapter;
        public Context context;

        private PopupDialogUtil() {
        }

        private View setupHeader(Context context, String headerTitle, String headerSubTitle) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // setup the header for the destination picker
            final int headerLayoutId = Util.getResIdentifier(context, ResourceConstants.LAYOUT,
                    ResourceConstants.LIST_POPUP_WINDOW_HEADER);
            // A failed lookup yields 0, and then no header is built and the popup is shown without
            // a prompt view.
            if (headerLayoutId == 0) {
                // Need to provide a valid layout for the popup header
                return null;
            }
            View layoutTitle = inflater.inflate(headerLayoutId, null);
            // The header layout must contain the platform text1 and text2 views for the title and
            // subtitle.
            TextView titleTextView = (TextView) layoutTitle.findViewById(android.R.id.text1);
            titleTextView.setText(headerTitle);
            TextView subTitleTextView = (TextView) layoutTitle.findViewById(android.R.id.text2);
            subTitleTextView.setText(headerSubTitle);
            return layoutTitle;
        }

        @Override
        public void dismiss() {
            if (destinationPicker != null) {
                destinationPicker.dismiss();
            }
        }

        @Override
        public void invokeDeviceDialog(final Context context, View anchorView, ArrayAdapter deviceListAdapter,
                final AdapterView.OnItemClickListener actionListener, PopupWindow.OnDismissListener dismissListener,
                String headerTitle, String headerSubTitle, View emptyView) {

            this.context = context;
            this.deviceListAdapter = deviceListAdapter;
            View layoutTitle = setupHeader(context, headerTitle, headerSubTitle);
            destinationPicker = new ListPopupWindow(context);

            if (layoutTitle != null) {
                destinationPicker.setPromptView(layoutTitle);
            }
            destinationPicker.setAdapter(deviceListAdapter);
            destinationPicker.setAnchorView(anchorView);
            destinationPicker.setWidth(context.getResources().getDimensionPixelSize(
                    Util.getResIdentifier(context, ResourceConstants.DIMEN,
                            ResourceConstants.POPUP_WINDOW_WIDTH)));
            // The popup starts at the minimum height; updateUI switches it to wrap content once
            // the list has entries.
            int minHeight = context.getResources().getDimensionPixelSize(
                    Util.getResIdentifier(context, ResourceConstants.DIMEN,
                            ResourceConstants.POPUP_WINDOW_MIN_HEIGHT));
            destinationPicker.setHeight(minHeight);
            destinationPicker.setModal(true);
            @SuppressWarnings("deprecation")
            Drawable backgroundDrawable = context.getResources().getDrawable(
                    Util.getResIdentifier(context, ResourceConstants.DRAWABLE,
                            ResourceConstants.POPUP_DESTINATION_PICKER_AMAZON_DARK));

            destinationPicker.setBackgroundDrawable(backgroundDrawable);

            // The check is on the resource id, not on its pixel size: an id of 0 means the dimen
            // was not found, and the popup then keeps its default offset.
            int verticalOffest = Util.getResIdentifier(context, ResourceConstants.DIMEN,
                    ResourceConstants.POPUP_WINDOW_VERTICAL_OFFSET);
            if (verticalOffest > 0) {
                destinationPicker.setVerticalOffset(context.getResources().getDimensionPixelSize(
                        verticalOffest));
            }

            destinationPicker.setOnItemClickListener(actionListener);
            destinationPicker.setOnDismissListener(dismissListener);
            destinationPicker.show();
            // Divider settings come after show because ListPopupWindow creates its ListView only
            // when it is shown; before that getListView returns null.
            ListView listView = destinationPicker.getListView();

            listView.setDivider(context.getResources().getDrawable(
                    Util.getResIdentifier(context, ResourceConstants.DRAWABLE,
                            ResourceConstants.DIVIDER_COLOR)));

            listView.setDividerHeight(context.getResources().getDimensionPixelSize(
                    Util.getResIdentifier(context, ResourceConstants.DIMEN,
                            ResourceConstants.DIVIDER_HEIGHT)));

            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);
        }

        @Override
        public boolean isShowing() {
            if (destinationPicker != null && destinationPicker.isShowing()) {
                return true;
            }
            return false;
        }

        @Override
        public void updateUI() {
            // Example: with 0 entries the height is the popupWindowMinHeight dimen in pixels, and
            // with 3 entries it is WRAP_CONTENT; calling show on an open ListPopupWindow applies
            // the new height. Nothing happens while the popup is hidden.
            if (isShowing()) {
                int minHeight;
                if (deviceListAdapter.getCount() > 0) {
                    minHeight = LayoutParams.WRAP_CONTENT;
                    destinationPicker.setHeight(minHeight);
                } else {
                    minHeight = context.getResources().getDimensionPixelSize(
                            Util.getResIdentifier(context, ResourceConstants.DIMEN,
                                    ResourceConstants.POPUP_WINDOW_MIN_HEIGHT));
                    destinationPicker.setHeight(minHeight);
                }
                destinationPicker.show();
            }
        }
    }
}
