/*
 * Defines a plugin factory that makes system services from a registrar.
 */
package com.zalsalia.whisperlink.core.platform;

import com.zalsalia.whisperlink.service.Registrar;

public interface SystemServiceFactory
{
  DefaultSystemServiceServer createServices(Registrar.Iface registrar);
}
