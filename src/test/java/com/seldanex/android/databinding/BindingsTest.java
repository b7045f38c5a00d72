/*
 * Checks, under Robolectric, that each view-binding class in this package can inflate its layout.
 * It lists the class files in the directory holding ItemDividerBinding and calls each one's static
 * inflate(LayoutInflater, ViewGroup, boolean) through reflection, using a themed activity's
 * inflater. It collects every failure, so one run reports all broken bindings instead of stopping
 * at the first.
 */
package com.seldanex.android.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Every binding class inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // An activity, as a layout may hold a <fragment>.
        AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        context.setTheme(R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        int tried = 0;
        // Reading the directory through File works only when the compiled classes sit in plain
        // files, as toURI must give a file URI.
        String[] names = new File(ItemDividerBinding.class.getResource("ItemDividerBinding.class").toURI()).getParentFile().list();
        for (String name : names) {
            if (!name.endsWith("Binding.class")) continue;
            String binding = name.substring(0, name.length() - ".class".length());
            tried++;
            try {
                Class.forName("com.seldanex.android.databinding." + binding)
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, LayoutInflater.from(context), new FrameLayout(context), false);
            } catch (Exception e) {
                // Reflection wraps an error thrown inside inflate, so its cause, when present,
                // names the real failure.
                failed.add(binding + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // Guards against a listing that finds too few classes; the count changes whenever a
        // binding layout is added or removed.
        assertEquals(202, tried);
        assertEquals(new ArrayList<String>(), failed);
    }
}
