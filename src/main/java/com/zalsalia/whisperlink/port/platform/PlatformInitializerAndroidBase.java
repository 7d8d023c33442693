/*
 * Discovers plugin configuration classes in the app's dex files and in a separate SDK package,
 * instantiates them, and collects the factories they return in one static PlugInStore shared by
 * every instance. activatePlugIns has to run first, because createInternalPluginChannels,
 * createExternalPluginChannels and loadPluginFeatures only read factories already in that store.
 * The channel methods turn communication-channel factories into maps keyed by channel id, and
 * loadPluginFeatures fills the per-instance mDynamicFeatures map. getFeature and supportsFeature
 * answer from that map, so they find nothing until loadPluginFeatures has run.
 */
package com.zalsalia.whisperlink.port.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zalsalia.whisperlink.platform.PlatformFeature;
import com.zalsalia.whisperlink.platform.PlugInStore;
import com.zalsalia.whisperlink.platform.PluginFeatureFactory;
import com.zalsalia.whisperlink.platform.RemoteSettingsMonitor;
import com.zalsalia.whisperlink.platform.plugin.PlugInConfiguration;
import com.zalsalia.whisperlink.transport.ComChannelFactoryFactory;
import com.zalsalia.whisperlink.transport.TCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.util.Log;

import dalvik.system.DexFile;

import app.text.TextHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PlatformInitializerAndroidBase {
    public static final String TAG = "PlatformInitializerAndroidBase";
    /**
     * Only classes directly in this package count as plugins; findPluginsInPackage strips this
     * prefix and rejects anything left with a further dot or a dollar sign.
     */
    public static final String PLUGIN_PACKAGE = "com.zalsalia.whisperlink.plugin.config.";

    /** Resolves and loads plugins. */
    public static class PluginResolver {

        public static final String TAG = "PluginResolver";
        /**
         * Relative folder under the app's data directory where secondary dex files are looked for,
         * built from code_cache and secondary-dexes joined by the platform separator.
         */
        public static final String DEX_SECONDARY_FOLDER_NAME =
                TextHelper.appendTwo(TextHelper.buildString("code_cache"),
                        File.separator, "secondary-dexes");

        /**
         * Shared-preferences file and key from which getSourcePaths reads how many dex files the
         * app has.
         */
        public static final String DEX_PREFS_FILE = "multidex.version";
        public static final String DEX_PREF_KEY_DEX_NUMBER = "dex.number";
        /**
         * Secondary dex file names are built from the apk name, the .classes marker, their number
         * and this suffix; the .zip suffix also makes findPluginsInPackage open a path with
         * DexFile.loadDex instead of the DexFile constructor.
         */
        public static final String DEX_EXTRACTED_SUFFIX = ".zip";
        public static final String DEX_EXTRACTED_NAME_EXT = ".classes";

        /** Finds all the plug in classes in the package and loads them. */
        public static void activatePlugins(final Context context, PlugInStore plugInStore) {
            Log.debug(TAG, "ENTER Activate Plugins");

            // Passing null lets the SDK scan start a fresh list. If the SDK package is missing,
            // null comes back and findPluginsInPackage creates the list itself, so the app's own
            // plugins are appended after any found in the SDK.
            List<String> plugIns = getPluginsFromSDKPackage(context, null);
            List<String> pluginClassNames = findPluginsInPackage(
                    context.getApplicationContext(), plugIns);
            // Nothing is loaded when neither package holds a matching class.
            if (pluginClassNames != null && pluginClassNames.size() > 0) {
                Log.info(TAG, TextHelper.buildString("Plugins Found:").append(pluginClassNames.
                        size()).toString());
                loadPlugins(context.getApplicationContext(), pluginClassNames, plugInStore);
            }
            Log.debug(TAG, "EXIT Activate Plugins");
        }

        /**
         * Finds the plugins packaged inside the Sdk.
         *
         * @param classNameList The classNamesList to be updated
         * @return ClassNamesList updated with java classes detected from SDK package.
         */
        public static List<String> getPluginsFromSDKPackage(Context context, List<String>
                classNameList) {
            // On either failure the caller's list is returned unchanged, and it may be null.
            List<String> classNames = classNameList;
            try {
                // Opens the SDK package's context so its apk and dex files can be scanned the same
                // way as the app's; flags of 0 request neither code loading nor ignored security.
                final Context sdkContext = context.createPackageContext(
                        "com.amazon.whisperplay.contracts", 0);
                classNames = findPluginsInPackage(sdkContext, classNameList);
            } catch (PackageManager.NameNotFoundException e) {
                Log.warning(TAG, "No Whisperplay SDK package");
            } catch (Exception ex) {
                Log.error(TAG, "Cannot access sdk assets");
            }
            return classNames;
        }

        /** Find the whisperlink plugin classes defined in the package. */
        @SuppressWarnings("resource")
        public static List<String> findPluginsInPackage(Context context, List<String> classNames) {
            // The given list is filled in place and returned; a new list is made only when none is
            // given.
            List<String> className = classNames;
            if (className == null) {
                className = new LinkedList<String>();
            }

            try {
                // An IOException here, such as a missing secondary dex file, skips the whole scan
                // and returns the list holding only what it had on entry.
                List<String> paths = getSourcePaths(context);

                for (String path : paths) {
                    DexFile dexfile = null;
                    try {
                        // Extracted secondary dex archives are opened with loadDex, which writes
                        // its optimized output next to the archive under a .tmp name; the base apk
                        // is opened directly.
                        if (path.endsWith(DEX_EXTRACTED_SUFFIX)) {
                            dexfile = DexFile.loadDex(path, path + ".tmp", 0);
                        } else {
                            dexfile = new DexFile(path);
                        }
                        Enumeration<String> dexfileEntries = dexfile.entries();
                        while (dexfileEntries.hasMoreElements()) {
                            String entry = dexfileEntries.nextElement();
                            if (entry.startsWith(PLUGIN_PACKAGE)) {
                                // Leaves the simple class name after the package prefix.
                                String plugFileName = entry.substring(PLUGIN_PACKAGE.length());
                                // Keeps top-level classes only. The prefix plus Foo is added,
                                // while the prefix plus Foo$1 (a nested class) or the prefix plus
                                // sub.Bar (a subpackage) is dropped.
                                if (plugFileName.indexOf('$') == -1 &&
                                        plugFileName.indexOf('.') == -1) {
                                    className.add(entry);
                                }
                            }
                        }
                    } finally {
                        // Closing in finally releases each dex file even when reading its entries
                        // fails; a failed close is only logged.
                        if (dexfile != null) {
                            try {
                                dexfile.close();
                            } catch (IOException e) {
                                Log.warning(TAG, "Exception closing DEX file");
                            }
                        }
                    }
                }
            } catch (IOException ex) {
                Log.warning(TAG, "Error getting plugins", ex);
            }
            return className;
        }

        public static void loadPlugins(Context context, List<String> plugins,
                PlugInStore plugInStore) {
            final String msg = "Exception loading plugin.";
            // Each name is loaded on its own, so a failure is logged and the loop moves on to the
            // next plugin; a name listed twice is loaded twice.
            for (String name : plugins) {
                try {
                    Log.debug(TAG, "Loading class:" + name);
                    Class<?> pluginClazz = Class.forName(name);
                    // newInstance needs an accessible no-argument constructor; without one it
                    // throws and the catch blocks below log the failure.
                    Object plugin = pluginClazz.newInstance();
                    if (plugin instanceof PlugInConfiguration) {
                        PlugInConfiguration plugInImpl = (PlugInConfiguration)plugin;
                        // The factories returned by initPlugin go into the shared store, which is
                        // where the channel and feature methods later read them.
                        plugInStore.addFactories(plugInImpl.initPlugin(context));
                        Log.debug(TAG, name + " Loaded and configured");
                    } else {
                        Log.error(TAG, "Not a Plug In:" + name);
                        // This exception is caught by the generic handler below, so a non-plugin
                        // class is logged twice but does not stop the remaining plugins.
                        throw new RuntimeException("Not a Plugin:" + name);
                    }
                } catch (ClassNotFoundException e) {
                    Log.error(TAG, msg, e);
                } catch (InstantiationException e) {
                    Log.error(TAG, "Cannot create plugin.", e);
                } catch (IllegalAccessException e) {
                    Log.error(TAG, msg, e);
                } catch (Exception e) {
                    Log.error(TAG, "Exception configuring plugin.", e);
                }
            }
        }

        public static SharedPreferences getMultiDexPreferences(Context context) {
            // Opened in private mode; getSourcePaths reads the dex count from this file.
            return context.getSharedPreferences(DEX_PREFS_FILE, Context.MODE_PRIVATE);
        }

        /* returns the paths for the multi dex support */
        public static List<String> getSourcePaths(Context context) throws IOException {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            final File sourceApk = new File(applicationInfo.sourceDir);

            /* Folder where the secondary dex files are extracted. */
            final File dexDir = new File(applicationInfo.dataDir, DEX_SECONDARY_FOLDER_NAME);
            List<String> sourcePaths = new ArrayList<String>();
            // The base apk is always the first path, whatever the dex count.
            sourcePaths.add(applicationInfo.sourceDir); //add the default apk path
            //the prefix of extracted file, ie: test.classes

            String extractedFilePrefix = sourceApk.getName() + DEX_EXTRACTED_NAME_EXT;
            /*
             * Get dex file count from SharedPref
             */
            int totalDexNumber = getMultiDexPreferences(context).
                    getInt(DEX_PREF_KEY_DEX_NUMBER, 1);
            Log.info(TAG, "totalDexNumber = " + totalDexNumber);

            /*
             * Dynamically add dex files from dex folder by looping over the dex file count.
             */
            for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; secondaryNumber++) {
                File extractedFile = new File(dexDir, TextHelper.
                        concatWithInt(extractedFilePrefix, secondaryNumber, DEX_EXTRACTED_SUFFIX));
                if (extractedFile.isFile()) {
                    sourcePaths.add(extractedFile.getAbsolutePath());
                } else {
                    // A missing numbered file fails the whole list instead of returning a partial
                    // one.
                    throw new IOException(TextHelper.buildString("Missing extracted secondary " +
                            "DEX file '").append(extractedFile.getPath()).append("'").toString());
                }
            }
            return sourcePaths;
        }
    }

    /**
     * Static, so plugins activated through any instance are visible to every instance and through
     * getPlugInStore.
     */
    public static PlugInStore mPlugIns = new PlugInStore();

    /**
     * Per-instance map filled by loadPluginFeatures and keyed by feature class, so getFeature can
     * look features up by type.
     */
    public Map<Class<? extends PlatformFeature>, PlatformFeature> mDynamicFeatures =
            new HashMap<Class<? extends PlatformFeature>, PlatformFeature>();
    public RemoteSettingsMonitor remoteSettingsMonitor = new RemoteSettingsMonitorImpl();

    public void activatePlugIns(Context context) {
        PluginResolver.activatePlugins(context, mPlugIns);
    }

    public void createInternalPluginChannels(Map<String, TInternalCommunicationChannelFactory>
                                                        channelFactories) {
        // createFactories is called afresh each time this method or createExternalPluginChannels
        // runs, and only the results of the matching kind are kept.
        final List<ComChannelFactoryFactory> factories =
                mPlugIns.getFactories(ComChannelFactoryFactory.class);
        if (factories != null) {
            for (ComChannelFactoryFactory factory : factories) {
                TCommunicationChannelFactory[] fact = factory.createFactories();
                if (fact != null) {
                    for (TCommunicationChannelFactory cf : fact) {
                        if (cf instanceof TInternalCommunicationChannelFactory) {
                            // Channels are keyed by their channel id, so a later factory with the
                            // same id replaces an earlier one in the caller's map.
                            addInternalChannel(channelFactories,
                                    (TInternalCommunicationChannelFactory)cf);
                        }
                    }
                }
            }
        }
    }

    public void createExternalPluginChannels(Map<String, TExternalCommunicationChannelFactory>
                                                     channelFactories) {
        final List<ComChannelFactoryFactory> factories = mPlugIns.
                getFactories(ComChannelFactoryFactory.class);
        if (factories != null) {
            for (ComChannelFactoryFactory factory : factories) {
                TCommunicationChannelFactory[] fact = factory.createFactories();
                if (fact != null) {
                    for (TCommunicationChannelFactory cf : fact) {
                        if (cf instanceof TExternalCommunicationChannelFactory) {
                            addExternalChannel(channelFactories,
                                    (TExternalCommunicationChannelFactory)cf);
                        }
                    }
                }
            }
        }
    }

    public void addExternalChannel(Map<String, TExternalCommunicationChannelFactory>
                                               channelFactories, TExternalCommunicationChannelFactory
                                              factory) {
        // Unlike addInternalChannel, a failure getting the id here is logged and the factory is
        // left out, so one broken external transport does not stop the rest.
        try {
            String channelId = factory.getCommunicationChannelId();
            channelFactories.put(channelId, factory);
        } catch (final Exception e) {
            Log.warning(TAG, "Failed to load external transport: " + factory +
                    "message=" + e.getMessage());
        }
    }

    public void addInternalChannel(Map<String, TInternalCommunicationChannelFactory>
                                               channelFactories, TInternalCommunicationChannelFactory
                                              factory) {
        String channelId = factory.getCommunicationChannelId();
        channelFactories.put(channelId, factory);
    }

    public PlugInStore getPlugInStore() {
        return PlatformInitializerAndroidBase.mPlugIns;
    }

    public void loadPluginFeatures() {
        final List<PluginFeatureFactory> factories = mPlugIns.getFactories(PluginFeatureFactory.class);
        if (factories != null) {
            for (PluginFeatureFactory factory : factories) {
                // Each factory is handed the map itself and adds its features to it directly.
                factory.createFeatures(mDynamicFeatures);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <F extends PlatformFeature> F getFeature(Class<F> featureClass) {
        // Returns null when no plugin registered the class; the unchecked cast relies on each
        // feature being stored under its own class.
        return (F) mDynamicFeatures.get(featureClass);
    }

    public <F extends PlatformFeature> boolean supportsFeature(Class<F> featureClass) {
        return isDynamicFeatureSupported(featureClass);
    }

    private <F extends PlatformFeature> boolean isDynamicFeatureSupported(
            Class<F> featureClass) {
        // True only after loadPluginFeatures has put a feature under exactly this class; a
        // subclass or interface key does not match.
        return mDynamicFeatures.containsKey(featureClass);
    }

    public RemoteSettingsMonitor getRemoteSettingsMonitor() {
        return remoteSettingsMonitor;
    }
}
