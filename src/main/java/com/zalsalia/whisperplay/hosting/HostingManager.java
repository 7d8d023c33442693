package com.zalsalia.whisperplay.hosting;

import com.zalsalia.whisperplay.ServiceEndpoint;
import com.zalsalia.whisperplay.WPNotReadyException;

/**
 * Provides methods to host services in Whisperplay with no Whisper Link dependencies
 */
public interface HostingManager {
    /**
     * Returns information about the application or device currently calling WhisperPlay
     *
     * @return a {@link ClientInfo} object with information about the device or application
     */
    ClientInfo getClientInfo();

    /**
     * Starts a service as described by the {@code description} parameter
     * <p>
     *
     * @param description Describes the service to be started
     * @param clazz       This class should be derived by java interface that correspond to service's interface
     *                    or Failure is possible
     * @param impl        The implementation of the service interface
     * @param <T>         The service interface type for the class
     * @return the endpoint created by this method that can be used for stopping the service,
     * or {@code null} in case of failure.
     */
    <T> ServiceEndpoint startService(ServiceDescription description, Class<T> clazz, T impl) throws WPNotReadyException;

    /**
     * Starts a service as described by the {@code description} parameter
     * <p>
     *
     * @param description Describes the service to be started
     * @param clazz       This class should be derived by java interface that correspond to service's interface
     *                    or Failure is possible
     * @param impl        The implementation of the service interface
     * @param listener    An object that implements the {@link ServiceListener} interface
     * @param <T>         The service interface type for the class
     * @return the endpoint created by this method that can be used for stopping the service,
     * or {@code null} in case of failure.
     */
    <T> ServiceEndpoint startService(ServiceDescription description, Class<T> clazz, T impl, ServiceListener listener) throws WPNotReadyException;

    /**
     * Starts a service under the provided service identifier with version 0
     * <p>
     * The service can be hosted with or without encryption
     *
     * @param serviceIdentifier The unique name of the service
     * @param clazz             This class should be derived by java interface that correspond to service's interface
     *                          or Failure is possible
     * @param impl              The implementation of the service interface
     * @param <T>               The service interface type for the class
     * @return the endpoint created by this method that can be used for stopping the service,
     * or {@code null} in case of failure.
     * @throws IllegalStateException  if the service identifier string is empty or the Whisperplay cloud service is not running.
     * @throws IllegalArgumentException  if the service class or impl are null
     * @throws WPNotReadyException if Whisper link is not ready. This could mean that the current application is not running
     *                             or that Whisperlink application version is not supported.
     */
    <T> ServiceEndpoint startService(String serviceIdentifier, Class<T> clazz, T impl) throws WPNotReadyException;

    /**
     * Starts a service under the provided service identifier with version 0
     * <p>
     * The service can be hosted with or without encryption
     *
     * @param serviceIdentifier The unique name of the service
     * @param clazz             This class should be derived by java interface that correspond to service's interface
     *                          or Failure is possible
     * @param impl              The implementation of the service interface
     * @param listener          An object that implements the {@link ServiceListener} interface
     * @param <T>               The service interface type for the class
     * @return the endpoint created by this method that can be used for stopping the service,
     * or {@code null} in case of failure.
     * @throws IllegalStateException  if the service identifier string is empty or the Whisperplay cloud service is not running.
     * @throws IllegalArgumentException  if the service class or impl are null
     * @throws WPNotReadyException if Whisper link is not ready. This could mean that the current application is not running
     *                             or that Whisperlink application version is not supported.
     */
    <T> ServiceEndpoint startService(String serviceIdentifier, Class<T> clazz, T impl, ServiceListener listener) throws WPNotReadyException;

    /**
     * Stops a service that was previously started
     *
     * @param endpoint The service endpoint returned from {@link HostingManager#startService}
     */
    void stopService(ServiceEndpoint endpoint);

    /**
     * Stops a service that was previously started
     *
     * @param serviceIdentifier The unique name of the service
     */
    void stopService(String serviceIdentifier);
}
