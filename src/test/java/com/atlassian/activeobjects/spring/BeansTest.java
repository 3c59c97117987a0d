/*
 * Starts the host once for all tests. The tests then check that each expected interface is
 * exported as an OSGi service, that a bundle's configuration lookup fails until that bundle
 * registers one, and that an imported service bean fails until its service is registered. The
 * Spring context and the BundleContext are static and shared. Services registered in one test
 * therefore stay visible to the tests that run after it.
 */
package com.atlassian.activeobjects.spring;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import com.atlassian.activeobjects.config.ActiveObjectsConfiguration;
import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.osgi.NoServicesFoundException;
import com.atlassian.activeobjects.spi.TransactionSynchronisationManager;
import com.atlassian.activeobjects.util.ActiveObjectsConfigurationServiceProvider;
import com.atlassian.sal.api.ApplicationProperties;
import example.Host;
import org.junit.*;
import org.osgi.framework.*;
import org.springframework.context.ApplicationContext;

public class BeansTest {
    static ApplicationContext context;
    static BundleContext osgi;

    @BeforeClass
    public static void start() throws Exception {
        context = Host.start();
        // The framework's BundleContext, fetched back from the Spring context as a bean.
        osgi = context.getBean(BundleContext.class);
    }

    @Test
    public void exportsEachInterface() {
        // Every type in Host.EXPORTED must have at least one registered service.
        for (Class<?> type : Host.EXPORTED) {
            assertNotNull(osgi.getServiceReference(type));
        }
    }

    @Test
    public void activeObjectsWaitForTheBundlesConfiguration() throws Exception {
        ActiveObjectsConfigurationServiceProvider provider = context.getBean(ActiveObjectsConfigurationServiceProvider.class);
        Bundle bundle = osgi.getBundle();
        // No configuration has been registered yet, so the one-second wait ends in
        // NoServicesFoundException.
        assertThrows(NoServicesFoundException.class, () -> provider.getAndWait(bundle, 1, SECONDS));
        ActiveObjectsConfiguration configuration = new ActiveObjectsConfiguration() {};
        // This registration goes through the same BundleContext whose bundle is passed to
        // getAndWait. Its service.bundleid therefore matches the provider's filter.
        osgi.registerService(ActiveObjectsConfiguration.class, configuration, null);
        // The provider must return the registered object itself, not a copy or a wrapper.
        assertSame(configuration, provider.getAndWait(bundle, 1, SECONDS));
        // Once the configuration exists, fetching the exported ActiveObjects service must give a
        // non-null object.
        assertNotNull(osgi.getService(osgi.getServiceReference(ActiveObjects.class)));
    }

    @Test
    public void importsHandCallsOnOrTimeOut() {
        // No TransactionSynchronisationManager service is registered, so even hashCode on its bean
        // is expected to fail with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> context.getBean(TransactionSynchronisationManager.class).hashCode());
        ApplicationProperties service = new ApplicationProperties() {};
        osgi.registerService(ApplicationProperties.class, service, null);
        // toString is compared instead of identity, so the check still holds if the bean is an
        // object that forwards calls to the registered service.
        assertEquals(service.toString(), context.getBean(ApplicationProperties.class).toString());
    }
}
