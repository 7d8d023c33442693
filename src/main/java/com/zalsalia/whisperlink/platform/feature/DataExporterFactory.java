package com.zalsalia.whisperlink.platform.feature;

import com.zalsalia.whisperlink.platform.PlatformFeature;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.datatransfer.DataReaderFactory;

/**
 * Interface used to create a device that will transfer data.
 */
public interface DataExporterFactory extends PlatformFeature {

    /**
     * Wraps WPProcessor you would have used to create a Device to send data
     */
    WPProcessor buildExporterService(WPProcessor[] processors);

    /**
     * Wraps WPProcessor you would have used to create a Device to send data
     */
    WPProcessor buildExporterService(WPProcessor[] processors, DataReaderFactory readerFactory);

}
