/*
 * Finds every generated binding class in the directory holding ActivityMainBinding. Each one's
 * layout is inflated reflectively under Theme_RemoteAll, then its root and every public instance
 * field are checked. Failures are collected as text instead of thrown, so one run lists every
 * broken binding and the final assertion prints them all. bindingClasses supplies the classes
 * sorted by file name. The test also requires more than 100 of them, so a lookup that finds too
 * few cannot pass on a near-empty list.
 */
package com.norbedex.cast.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.norbedex.cast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks every binding class of the app: each inflates its layout under the app theme, and its
 * bind step (ViewBindings lookups, or the data-binding mapper and Impl) finds every view it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayoutAndFindsEveryView() throws Exception {
        // Wrapping in Theme_RemoteAll lets the theme attributes the layouts use resolve as they do
        // under the app theme.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_RemoteAll);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        List<Class<?>> bindings = bindingClasses();
        for (Class<?> type : bindings) {
            try {
                // A class without the static inflate(LayoutInflater, ViewGroup, boolean) ends up
                // in failures through NoSuchMethodException.
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // The receiver is null because inflate is static. With attachToParent false, the
                // FrameLayout serves only as the parent for layout params.
                Object binding = inflate.invoke(null, inflater, new FrameLayout(context), false);
                View root = ((ViewBinding) binding).getRoot();
                if (root == null) {
                    failures.add(type.getSimpleName() + ": no root");
                }
                for (Field field : type.getFields()) {
                    // Public instance fields are the view references the bind step filled, so a
                    // null one means the layout lacks a view the binding names. Static fields are
                    // skipped.
                    if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
                        failures.add(type.getSimpleName() + "." + field.getName() + " not found");
                    }
                }
            } catch (Throwable e) {
                // invoke wraps the binding's own exception in InvocationTargetException, so the
                // cause is reported when there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        // An empty class list would pass the failures check, so this count stops a directory walk
        // that found too little.
        assertTrue("no binding class found", bindings.size() > 100);
        // The message lists every failure on its own line and is shown only when the list is
        // non-empty.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /** The binding classes compiled next to ActivityMainBinding (the Impls are reached through them). */
    private static List<Class<?>> bindingClasses() throws Exception {
        // new File(URI) accepts only a file: URI, so this works while the classes sit as files on
        // disk, not inside a jar.
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        List<Class<?>> out = new ArrayList<>();
        String[] names = dir.list();
        // File.list has no set order; sorting keeps classes, and therefore failure messages, in a
        // fixed order.
        java.util.Arrays.sort(names);
        for (String name : names) {
            // Matches names ending in Binding.class but not BindingImpl.class, so Impls are
            // reached only through their base class's inflate.
            if (name.endsWith("Binding.class")) {
                // Cutting six characters removes ".class"; ActivityMainBinding.class becomes
                // ActivityMainBinding.
                out.add(Class.forName("com.norbedex.cast.databinding." + name.substring(0, name.length() - 6)));
            }
        }
        return out;
    }
}
