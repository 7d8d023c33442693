/*
 * Inflates every layout id in the app's and the SDK's R.layout under Theme_RemoteAll, collecting
 * each failure with its innermost cause. A field is tried only when the resource table maps its
 * name to the same id. The test fails on any collected failure. It also requires more than 150
 * inflations, so skipping too many names cannot pass.
 */
package com.norbedex.cast.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.norbedex.cast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app's R and the SDK's R that the res holds inflates under the app theme:
 * the ones code inflates by id (screens, dialogs, list rows, ad templates) as much as the bound ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodeLayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_RemoteAll);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // Both R classes are read by reflection, where each public static int field is a layout
        // id.
        for (Class<?> layouts : new Class<?>[] {R.layout.class, com.dortalor.android.sdk.R.layout.class}) {
            for (Field field : layouts.getFields()) {
                int id = field.getInt(null);
                // getIdentifier gives 0 for an unknown name, so an id that differs from the
                // resource table's is passed over. Both R classes are looked up under the app's
                // package name.
                if (context.getResources().getIdentifier(field.getName(), "layout", context.getPackageName()) != id) {
                    continue; // a name the hand-kept R holds but no code uses: no res for it
                }
                try {
                    // The FrameLayout is the parent for layout params only, since attach is false.
                    inflater.inflate(id, new FrameLayout(context), false);
                    inflated++;
                } catch (Throwable e) {
                    Throwable cause = e;
                    // Inflation errors arrive wrapped, for instance in InflateException, so the
                    // chain is followed to its last cause for a readable message.
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(field.getName() + ": " + cause);
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // If almost every field were skipped, failures would be empty; the count keeps that from
        // passing.
        assertEquals(true, inflated > 150);
    }
}
