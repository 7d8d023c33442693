/*
 * Asks the user to upgrade to premium and reports their choice back through a SubSaleListener. The
 * dialog cannot be cancelled by back press or an outside touch, so only its two buttons close it.
 * One reports closeDialog and the other onContinue, and both dismiss the dialog. With a null
 * listener, either button just dismisses.
 */
package com.norbedex.cast.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norbedex.cast.R;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

public class UpgradePremiumDialog extends BaseDialog {
    private Context context;
    private TextView tvUpgrade, tvLater, tvDesUpgrade;
    private String format;
    private SubSaleListener subSaleListener;

    public UpgradePremiumDialog(@NonNull Context context, String format, SubSaleListener subSaleListener) {
        super(context);
        this.context = context;
        this.format = format;
        this.subSaleListener = subSaleListener;
    }

    @Override
    public void initView() {
        // Makes the two buttons the only way out, so the listener always hears one of closeDialog
        // or onContinue.
        setCancelable(false);
        FirebaseTracking.trackOnCreate(getContext(), "upgrade_premium_dialog", false);
        tvUpgrade = findViewById(R.id.tvUpgrade);
        tvLater = findViewById(R.id.tvLater);
        tvDesUpgrade = findViewById(R.id.tvDesUpgrade);
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener may be null, in which case closing just dismisses the dialog.
                if (subSaleListener != null) {
                    subSaleListener.closeDialog();
                }
            }
        });
        tvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subSaleListener != null) {
                    // Here the callback runs before dismiss, the reverse of the "later" button.
                    subSaleListener.onContinue();
                }
                dismiss();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_upgrade_premium;
    }

    /**
     * Receives exactly one callback per dialog use, on whichever button the user taps.
     */
    public interface SubSaleListener {
        void closeDialog();

        void onContinue();
    }
}
