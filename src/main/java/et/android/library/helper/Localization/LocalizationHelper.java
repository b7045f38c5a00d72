/*
 * Applies an app-wide locale to a Context's resources, remembers the chosen language tag in the
 * default shared preferences, and hands the resulting Context to registered listeners. The String
 * overload of setLocalization saves the tag, parses it into a Locale and passes it to the Locale
 * overload. That overload updates the Configuration, builds a new Context on API 17+, and calls
 * each Delegate in registration order. updateLocalized replays the saved tag, while clearLocalized
 * only drops it and leaves the currently applied configuration in place.
 */
package et.android.library.helper.Localization;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

public class LocalizationHelper {
    private static ArrayList<Delegate> sDelegates;
    private static Locale sAppDefaultLocal;
    /**
     * Captured once, when the class is initialized, from the JVM default locale; later
     * setLocalization calls change neither this field nor sAppDefaultLocal.
     */
    public static Locale CurrentAppLocale = getCurrentAppLocale();
    private static final String PrefKey_SavedLocale = "PrefKey_SavedLocale";
    private static final String PrefKey_DefaultLocale = "PrefKey_DefaultLocale";

    public interface Delegate {
        void didLocaleContextUpdate(Context newContext);
    }

    private static void initHelper() {
        sDelegates = new ArrayList<>();
    }

    /**
     * The list is created lazily; nothing stops the same delegate being added twice, and it would
     * then be called twice per update.
     */
    public static void addDelegate(Delegate delegate) {
        if (sDelegates == null) initHelper();
        sDelegates.add(delegate);
    }

    public static void removeDelegate(Delegate delegate) {
        if (sDelegates == null) initHelper();
        sDelegates.remove(delegate);
    }

    private static void callBackDelegate(Context newContext) {
        if (sDelegates == null) initHelper();

        // The live list is iterated, so delegates must not add or remove delegates from inside
        // their callback.
        for (Delegate delegate : sDelegates) {
            delegate.didLocaleContextUpdate(newContext);
        }
    }

    public static Locale getCurrentAppLocale() {
        // Caches the first observed default, so later calls return it even after
        // LocaleList.setDefault has changed the process default.
        if (sAppDefaultLocal == null) sAppDefaultLocal = Locale.getDefault();
        return sAppDefaultLocal;
    }

    /**
     * Saves the language tag for the next time and applies its locale
     *
     * @param context        Base Application context
     * @param bcp47LanguageTag language tag of the locale
     * @return Context wrapping base context
     */
    public static Context setLocalization(Context context, String bcp47LanguageTag) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shared.edit();
        // Saved before parsing so that updateLocalized can later replay the exact tag the caller
        // passed.
        editor.putString(PrefKey_SavedLocale, bcp47LanguageTag);
        editor.apply();

        // Only the first two hyphen-separated parts are used: "en-US" becomes Locale("en", "US"),
        // "fr" becomes Locale("fr"), and any further part such as a script or variant is ignored.
        String[] parts = bcp47LanguageTag.split("-");
        if (parts.length > 1)
            return setLocalization(context, new Locale(parts[0], parts[1]));
        else
            return setLocalization(context, new Locale(parts[0]));
    }

    public static void updateLocalized(Context context) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        // Without a saved tag nothing happens; the returned Context is discarded, so only the
        // in-place resource update and the delegate callbacks take effect.
        if (shared.contains(PrefKey_SavedLocale)) {
            setLocalization(context, shared.getString(PrefKey_SavedLocale, ""));
        }
    }

    public static void clearLocalized(Context context) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        if (shared.contains(PrefKey_SavedLocale)) {
            SharedPreferences.Editor editor = shared.edit();
            // Only the key is removed; resources keep the locale last applied until
            // setLocalization runs again.
            editor.remove(PrefKey_SavedLocale);
            editor.apply();
        }
    }


    /**
     * Changes the locale used by the resources of this application
     *
     * @param context Base Application context
     * @param locale  Custom Locale variant
     * @return Context wrapping base context
     */
    public static Context setLocalization(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        // The check is strictly above N (24), so API 25+ takes this branch and API 24 falls into
        // the setLocale-only branch below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            config.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            // Also replaces the process-wide default LocaleList, which affects Locale.getDefault
            // for all later formatting.
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            config.setLocale(locale);
            // createConfigurationContext returns a new Context; it carries the locale only if the
            // caller uses the returned value.
            context = context.createConfigurationContext(config);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            // Before API 17 only the shared configuration's field is set; no new Context is
            // created and the original is returned.
            config.locale = locale;
        }

        try {
            // Mutates the existing Resources in place so already-created contexts also see the
            // locale; a failure is only logged, and on API 17+ the returned Context stays
            // localized.
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception e){
            Log.v("Error", "Update configuration immediately fail");
        }

        // Delegates receive the new Context on API 17+, or the original one on older versions.
        callBackDelegate(context);

        return context;
    }

    public static ContextWrapper getDefaultContextWrapper(Context context){
        return new ContextWrapper(context);
    }
}
