// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.service.config;

public class ServiceDescription {
    private final String serviceId;
    private final String ipAddress;
    private final int port;
    private final String friendlyName;
    private final String manufacturer;
    private final String modelName;
    private final String modelDescription;

    public ServiceDescription(String serviceId, String ipAddress, int port, String friendlyName,
            String manufacturer, String modelName, String modelDescription) {
        this.serviceId = serviceId;
        this.ipAddress = ipAddress;
        this.port = port;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.modelDescription = modelDescription;
    }

    public String getServiceID() {
        return serviceId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public String getFriendlyName() {
        return friendlyName;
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
