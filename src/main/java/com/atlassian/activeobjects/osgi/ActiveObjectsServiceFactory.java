/*
 * Builds an ActiveObjects service for each OSGi bundle that asks for one. It pairs that bundle
 * with the configuration the same bundle registered. getService blocks the calling thread while
 * the provider waits for that configuration, up to a fixed time limit. It turns a timeout or an
 * interrupt into an unchecked exception. Releasing the service does nothing, and the factory keeps
 * no state of its own besides the provider.
 */
package com.atlassian.activeobjects.osgi;

import com.atlassian.activeobjects.config.ActiveObjectsConfiguration;
import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.util.ActiveObjectsConfigurationServiceProvider;

import java.util.concurrent.TimeUnit;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;

public class ActiveObjectsServiceFactory implements ServiceFactory<ActiveObjects>
{
    /**
     * The longest time getService blocks the requesting thread while it waits for that bundle's
     * configuration.
     */
    private static final long CONFIGURATION_TIMEOUT_SECONDS = 30;

    private final ActiveObjectsConfigurationServiceProvider configurationServiceProvider;

    public ActiveObjectsServiceFactory(ActiveObjectsConfigurationServiceProvider configurationServiceProvider)
    {
        this.configurationServiceProvider = configurationServiceProvider;
    }

    @Override
    public ActiveObjects getService(Bundle bundle, ServiceRegistration<ActiveObjects> registration)
    {
        try
        {
            // The OSGi framework calls this for the bundle that requests the service, so each
            // bundle gets an object bound to its own configuration, never to another bundle's.
            return new BundleActiveObjects(bundle, configurationServiceProvider.getAndWait(bundle, CONFIGURATION_TIMEOUT_SECONDS, TimeUnit.SECONDS));
        }
        catch (InterruptedException | NoServicesFoundException e)
        {
            // getService cannot declare checked exceptions, so both failures are wrapped. Under
            // the OSGi service rules the framework then fires an error event, and the caller's
            // getService returns null.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void ungetService(Bundle bundle, ServiceRegistration<ActiveObjects> registration, ActiveObjects service)
    {
    }

    /**
     * Holds the requesting bundle and its configuration. It adds no methods, because ActiveObjects
     * declares none.
     */
    private record BundleActiveObjects(Bundle bundle, ActiveObjectsConfiguration configuration) implements ActiveObjects
    {
    }
}
