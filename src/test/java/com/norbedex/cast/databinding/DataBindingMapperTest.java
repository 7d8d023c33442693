/*
 * Exercises data binding through DataBindingUtil and the generated bind methods under
 * Theme_RemoteAll. One test inflates activity_premium and expects the Impl subclass, a filled
 * tvPriceWeek field and the binding stored on its root. Two tests pass bind a root that is
 * untagged or tagged for another layout, and match the exception message. The last test checks the
 * expandable view of activity_black_friday_sale before and after expand.
 */
package com.norbedex.cast.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.norbedex.cast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * DataBindingUtil reaches the app's DataBinderMapperImpl through the merged mapper: a data-binding
 * layout comes back as its Impl, and a root whose tag is missing or wrong is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingMapperTest {
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_RemoteAll);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void dataBindingLayoutInflatesToItsImpl() {
        // DataBindingUtil.inflate goes through the mapper, which picks the binding class from the
        // root's tag.
        ActivityPremiumBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_premium, new FrameLayout(context), false);
        assertTrue(binding instanceof ActivityPremiumBindingImpl);
        assertNotNull(binding.tvPriceWeek);
        // getBinding on the root returns the same object, so the binding stays attached to its
        // root view.
        assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void rootWithoutTagIsRefused() {
        try {
            // A plain View has no tag, so bind refuses it before any view lookup.
            ActivityPremiumBinding.bind(new View(context));
            fail("a view without a tag was bound");
        } catch (RuntimeException e) {
            // The exact message is compared, so its text must stay the same.
            assertEquals("view must have a tag", e.getMessage());
        }
    }

    @Test
    public void rootWithAnotherLayoutsTagIsRefused() {
        // Plain inflate, with no binding step, so the root keeps its dialog_reward_ads tag.
        View root = inflater.inflate(R.layout.dialog_reward_ads, new FrameLayout(context), false);
        try {
            // the tag says dialog_reward_ads, the lookup is made for toast_slow_connection
            ToastSlowConnectionBinding.bind(root);
            fail("a view with another layout's tag was bound");
        } catch (IllegalArgumentException e) {
            // Matched by prefix only; the rest of the message can vary.
            assertTrue(e.getMessage(), e.getMessage().startsWith("The tag for toast_slow_connection is invalid"));
        }
    }

    @Test
    public void expandablePriceListHoldsTheViewsThePremiumScreensLookUp() {
        // The one-argument inflate creates the root without a parent.
        ActivityBlackFridaySaleBinding binding = ActivityBlackFridaySaleBinding.inflate(inflater);
        // imvOption sits in the parent layout and tvPriceSaleLifeTime in the second layout, where
        // the premium screens look them up.
        assertNotNull(binding.expandable.getParentLayout().findViewById(R.id.imvOption));
        assertNotNull(binding.expandable.getSecondLayout().findViewById(R.id.tvPriceSaleLifeTime));
        // The second layout starts hidden, and expand makes it visible at once, with no looper
        // idle in between.
        assertEquals(View.GONE, binding.expandable.getSecondLayout().getVisibility());
        binding.expandable.expand();
        assertEquals(View.VISIBLE, binding.expandable.getSecondLayout().getVisibility());
    }
}
