/*
 * Casts an object to AutofillManager.AutofillCallback. An object of another type throws
 * ClassCastException, while null passes through unchanged.
 */
package ax.bx.cx.androidx.compose.ui.autofill;

import android.view.autofill.AutofillManager;

public abstract class AutofillCallback$$ExternalSyntheticApiModelOutline0 {
    public static AutofillManager.AutofillCallback asAutofillCallback(Object obj) {
        return (AutofillManager.AutofillCallback) obj;
    }
}
