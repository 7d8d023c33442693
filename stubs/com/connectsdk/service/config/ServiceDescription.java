// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.service.config;

/**
 * Every field is fixed at construction and read through getters only, unlike ConnectSDK's
 * ServiceDescription, which is a mutable bean that discovery fills in through setters such as
 * setServiceID and setPort.
 */
public class ServiceDescription {
    private final String serviceId;
    private final int port;
    private final String manufacturer;
    private final String modelName;
    private final String modelDescription;

    public ServiceDescription(String serviceId, int port, String manufacturer, String modelName,
            String modelDescription) {
        this.serviceId = serviceId;
        this.port = port;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.modelDescription = modelDescription;
    }

    public String getServiceID() {
        return serviceId;
    }

    public int getPort() {
        return port;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelDescription() {
        return modelDescription;
    }
}
