/*
 * Spring beans that link the configuration lookup to the ActiveObjects service factory. The
 * provider bean needs a BundleContext bean in the same context. The factory bean then takes that
 * provider, so Spring must create the provider first. The other four beans are empty anonymous
 * implementations of interfaces that declare no methods. They exist only as objects that can be
 * exported under those types.
 */
package com.atlassian.activeobjects.spring;

import com.atlassian.activeobjects.osgi.ActiveObjectsServiceFactory;
import com.atlassian.activeobjects.spi.Backup;
import com.atlassian.activeobjects.spi.DataSourceProvider;
import com.atlassian.activeobjects.spi.HotRestartService;
import com.atlassian.activeobjects.util.ActiveObjectsConfigurationServiceProvider;
import com.atlassian.activeobjects.util.OsgiActiveObjectsConfigurationServiceProvider;
import com.atlassian.plugin.osgi.external.ListableModuleDescriptorFactory;

import org.osgi.framework.BundleContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class LocalBeans {

    @Bean
    public ActiveObjectsConfigurationServiceProvider activeObjectsConfigurationServiceProvider(final BundleContext bundleContext) {
        // Looks up configurations through the given BundleContext, so it finds only services
        // registered in that OSGi framework.
        return new OsgiActiveObjectsConfigurationServiceProvider(bundleContext);
    }

    @Bean
    public ActiveObjectsServiceFactory activeObjectsServiceFactory(final ActiveObjectsConfigurationServiceProvider configurationServiceProvider) {
        // Spring passes in the provider bean defined above; this factory is the only place in
        // LocalBeans that uses it.
        return new ActiveObjectsServiceFactory(configurationServiceProvider);
    }

    @Bean
    public ListableModuleDescriptorFactory moduleDescriptorFactory() {
        // An anonymous class is enough here, because the interface declares no methods.
        return new ListableModuleDescriptorFactory() {};
    }

    @Bean
    public Backup backup() {
        return new Backup() {};
    }

    @Bean
    public DataSourceProvider dataSourceProvider() {
        return new DataSourceProvider() {};
    }

    @Bean
    public HotRestartService hotRestartService() {
        return new HotRestartService() {};
    }
}
