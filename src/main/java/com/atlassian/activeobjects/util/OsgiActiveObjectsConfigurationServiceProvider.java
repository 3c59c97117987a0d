/*
 * Waits for the ActiveObjectsConfiguration service that one given bundle registered, and returns
 * it. Each call opens its own OSGi service tracker with a filter on the interface name and the
 * registering bundle's id. It blocks until a match appears or the timeout ends, and it closes the
 * tracker on every path, including failures. A missing service becomes a checked
 * NoServicesFoundException; an interrupt propagates as InterruptedException.
 */
package com.atlassian.activeobjects.util;

import com.atlassian.activeobjects.config.ActiveObjectsConfiguration;
import com.atlassian.activeobjects.osgi.NoServicesFoundException;

import java.util.concurrent.TimeUnit;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.util.tracker.ServiceTracker;

public class OsgiActiveObjectsConfigurationServiceProvider implements ActiveObjectsConfigurationServiceProvider
{
    private final BundleContext bundleContext;

    public OsgiActiveObjectsConfigurationServiceProvider(BundleContext bundleContext)
    {
        this.bundleContext = bundleContext;
    }

    @Override
    public ActiveObjectsConfiguration getAndWait(Bundle bundle, long timeout, TimeUnit timeUnit) throws InterruptedException, NoServicesFoundException
    {
        ServiceTracker<ActiveObjectsConfiguration, ActiveObjectsConfiguration> tracker;
        try
        {
            // service.bundleid is the id of the bundle that registered the service, so
            // configurations from other bundles never match. For bundle id 0 the filter reads
            // (&(objectClass=com.atlassian.activeobjects.config.ActiveObjectsConfiguration)(service.bundleid=0)).
            tracker = new ServiceTracker<>(bundleContext, bundleContext.createFilter(
                    "(&(objectClass=" + ActiveObjectsConfiguration.class.getName() + ")(service.bundleid=" + bundle.getBundleId() + "))"), null);
        }
        catch (InvalidSyntaxException e)
        {
            // The filter is built only from a class name and a numeric id; a syntax error surfaces
            // as an unchecked exception.
            throw new IllegalStateException(e);
        }
        // The tracker sees services only after it is opened, so this must come before
        // waitForService.
        tracker.open();
        try
        {
            // For example, 30 SECONDS becomes 30000 ms. Under the ServiceTracker rules, a timeout
            // of 0 waits with no limit, and a negative one throws IllegalArgumentException.
            ActiveObjectsConfiguration configuration = tracker.waitForService(timeUnit.toMillis(timeout));
            if (configuration == null)
            {
                // null means the wait ended with no matching service.
                throw new NoServicesFoundException("No configuration from bundle " + bundle.getSymbolicName());
            }
            return configuration;
        }
        finally
        {
            // Closing stops the tracker's listening on every path, including the exception paths,
            // so a tracker never outlives the call.
            tracker.close();
        }
    }
}
