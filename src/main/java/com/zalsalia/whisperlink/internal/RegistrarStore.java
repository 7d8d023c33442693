/*
 * Keeps a two-way link between data exporter descriptions and the data provider names they serve.
 * One map goes from each provider to its current exporter, the other from each exporter to the
 * provider list it was given. A single shared instance is created on the first getRegistrarStore
 * call. Associating fills both maps, lookups read the provider map, and removal walks the
 * exporter's list to clear matching provider entries before dropping the exporter.
 */
package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a very lightweight service registrar. This is a singleton.
 * It maps data providers to the data exporter they are associated with.
 */
public class RegistrarStore {
    public static final String TAG = "RegistrarStore";
    public static RegistrarStore singletonStore = null;
    /**
     * Data Provider vs Data Exporter
     */
    public Map<String, Description> associatedDataExporters;
    /**
     * Data Exporter vs DataProviders
     */
    public Map<Description, List<String>> dataExporterLinks;

    public RegistrarStore() {
        associatedDataExporters = new HashMap<String, Description>();
        dataExporterLinks = new HashMap<Description, List<String>>();
    }

    /**
     * Creates the instance on first call, without any locking.
     */
    public static RegistrarStore getRegistrarStore() {
        if (singletonStore == null) {
            singletonStore = new RegistrarStore();
        }
        return singletonStore;
    }

    public void associateDataExporter(Description dataExporter, List<String> dataProviders) {
        Log.info(TAG, "Associate data exporter :" + dataExporter);
        if (dataProviders == null || dataExporter == null) {
            throw new IllegalArgumentException("Data Provider or Data Exporter cannot be null");
        } else {
            // The caller's list is stored as is, and a later call for the same exporter replaces
            // it; a provider already tied to another exporter is moved to this one.
            dataExporterLinks.put(dataExporter, dataProviders);
            for (String dataProvider : dataProviders) {
                Log.info(TAG, "Adding data provider :" + dataProvider);
                associatedDataExporters.put(dataProvider, dataExporter);
            }
        }
    }

    public Description getDataExporterFor(String dataProvider) {
        Log.info(TAG, "getDataExporterFor :" + dataProvider + ": exporter :"
                + associatedDataExporters.get(dataProvider));
        return associatedDataExporters.get(dataProvider);
    }

    public void removeDataExporter(Description dataExporter) {
        Log.info(TAG, "removeDataExporter :" + dataExporter);
        // The exporter must have been associated first, since its provider list is iterated
        // directly.
        List<String> providers = dataExporterLinks.get(dataExporter);
        for (String dataProvider : providers) {
            // Removes provider mappings only while they still point at this exporter.
            if (dataExporter.equals(associatedDataExporters.get(dataProvider))) {
                associatedDataExporters.remove(dataProvider);
            }
        }
        dataExporterLinks.remove(dataExporter);
    }
}
