package com.zalsalia.whisperplay.hosting;

/**
 * Describes the service to be started.
 * The service can be started without any service identification string
 * However, this service will not be advertised nor identifiable by clients
 */
public class ServiceDescription
{
    public static class Builder
    {
        public String serviceIdentifier;
        public String appData;

        /**
         * Defaults are version 0, not advertised and no encryption. Those values apply when the
         * matching setter is never called.
         */
        public Short version = 0;

        public boolean isAdvertised = false;
        public Security security = Security.NO_ENCRYPTION;

        public Builder() {}

        /**
         * @return the new Service Data object
         */
        public ServiceDescription build() throws IllegalStateException
        {
            // The builder's fields are copied into the new object. Later builder changes do not
            // affect descriptions already built.
            return new ServiceDescription(this);
        }


        /**
         * Sets user-defined application specific data.
         *
         * @param data the application specific data
         * @return this object
         */
        public Builder setApplicationData(String data)
        {
            this.appData = data;
            return this;
        }

        /**
         * Advertised service could be matched via {@link Explorer#discoverServices}.
         * Otherwise, service SecureServiceTokens (SSTs) with endpoint {@link #getServiceIdentifier} can
         * connected.
         *
         * @param isAdvertised Whether to advertise this service
         * @return this object
         */
        public Builder setIsAdvertised(boolean isAdvertised)
        {
            this.isAdvertised = isAdvertised;
            return this;
        }

        /**
         * Clients providing SecureServiceTokens (SSTs) with {@link ServiceFilter#setPskIds(PskId...)}
         * will be allowed to connect to the service.
         *
         * @see SecureToken
         * @see Explorer#discoverServices
         * @see ServiceFilter
         */
        public Builder setSecurity(Security security)
        {
            this.security = security;
            return this;
        }

        /**
         * Set the unique string that identifies this service
         *
         * @param remoteServiceIdentifier the service identification string
         * @return this object
         */
        public Builder setServiceIdentifier(String remoteServiceIdentifier)
        {
            this.serviceIdentifier = remoteServiceIdentifier;
            return this;
        }

        /**
         * Service versions allow parallel running services with the same serviceIdentifier
         * string as well as different versions of a database. An endpoint of the specific
         * version can be discovered via discovering that specific service version.
         *
         * @param version the service version. default is 0.
         * @return this object
         */
        public Builder setVersion(Short version)
        {
            this.version = version;
            return this;
        }

    }

    /**
     * Each constant carries the integer value of the WhisperLink Security constant with the same
     * name, so the two enums convert by value.
     */
    public static enum Security
    {
        /**
         * Service is not encrypted externally.
         *
         * If you need to guard data transfers to/from the service, we recommend that you
         * further encrypt your data. This can be done by generating your own session key and
         * encrypting/decrypting payloads with the shared key.
         */
        NO_ENCRYPTION(com.zalsalia.whisperlink.service.Security.NO_ENCRYPTION.getValue()),
        /**
         * Client can use {@link ServiceFilter#setPskIds Pre-shared Keys} to
         * encrypt payloads.
         */
        AUTHENTICATED_EXTERNAL_ENCRYPTION(com.zalsalia.whisperlink.service.Security.AUTHENTICATED_EXTERNAL_ENCRYPTION.getValue());

        public int getValue()
        {
            return value;
        }

        public int value;

        Security(int value)
        {
            this.value = value;
        }
    }

    public final String serviceIdentifier;
    public final String applicationData;
    public final Short version;
    public final boolean isAdvertised;
    public final Security security;


    /**
     * No field is validated. A null serviceIdentifier or version passes through unchanged.
     */
    private ServiceDescription(Builder builder) throws IllegalStateException
    {
        this.serviceIdentifier = builder.serviceIdentifier;
        this.version = builder.version;
        this.isAdvertised = builder.isAdvertised;
        this.applicationData = builder.appData;
        this.security = builder.security;
    }

    public String getApplicationData()
    {
        return applicationData;
    }

    public Security getSecurity()
    {
        return security;
    }

    public String getServiceIdentifier()
    {
        return serviceIdentifier;
    }

    public Short getVersion()
    {
        return version;
    }

    public boolean isAdvertised()
    {
        return isAdvertised;
    }
}
