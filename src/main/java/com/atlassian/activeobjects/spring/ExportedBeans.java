/*
 * Publishes five beans from this plugin's Spring context as OSGi services so other bundles can
 * look them up. Each @Bean method receives an existing object by type from the context and wraps
 * it with an OsgiServices helper. The helper returns a FactoryBean whose product is the
 * ServiceRegistration; the exported objects themselves are not created here.
 */
package com.atlassian.activeobjects.spring;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.osgi.ActiveObjectsServiceFactory;
import com.atlassian.activeobjects.spi.Backup;
import com.atlassian.activeobjects.spi.DataSourceProvider;
import com.atlassian.activeobjects.spi.HotRestartService;
import com.atlassian.plugin.osgi.external.ListableModuleDescriptorFactory;
import com.atlassian.plugins.osgi.javaconfig.ExportOptions;
import com.atlassian.plugins.osgi.javaconfig.OsgiServices;

import org.osgi.framework.ServiceRegistration;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ExportedBeans {

    /**
     * The bean is explicitly named ao. The factory object is registered under the ActiveObjects
     * interface, so consumers look it up by that interface, not by ActiveObjectsServiceFactory.
     */
    @Bean(value = "ao")
    public FactoryBean<ServiceRegistration> exportActiveObjects(final ActiveObjectsServiceFactory activeObjectsServiceFactory) {
        return OsgiServices.exportOsgiService(activeObjectsServiceFactory, ExportOptions.as(ActiveObjects.class));
    }

    /**
     * Unlike the other exports, this one uses exportAsModuleType rather than exportOsgiService
     * with an interface option.
     */
    @Bean(value = "ao-module-descriptor-factory")
    public FactoryBean<ServiceRegistration> exportAoModuleDescriptorFactory(final ListableModuleDescriptorFactory moduleDescriptorFactory) {
        return OsgiServices.exportAsModuleType(moduleDescriptorFactory);
    }

    /**
     * Without an explicit value, the bean name is the method name, exportBackup.
     */
    @Bean
    public FactoryBean<ServiceRegistration> exportBackup(final Backup backup) {
        return OsgiServices.exportOsgiService(backup, ExportOptions.as(Backup.class));
    }

    @Bean
    public FactoryBean<ServiceRegistration> exportDataSourceProvider(final DataSourceProvider dataSourceProvider) {
        return OsgiServices.exportOsgiService(dataSourceProvider, ExportOptions.as(DataSourceProvider.class));
    }

    @Bean
    public FactoryBean<ServiceRegistration> exportHotRestartService(final HotRestartService hotRestartService) {
        return OsgiServices.exportOsgiService(hotRestartService, ExportOptions.as(HotRestartService.class));
    }

}
