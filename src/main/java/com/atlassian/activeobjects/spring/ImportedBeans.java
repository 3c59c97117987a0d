/*
 * Takes host-application and platform services from the OSGi service registry and exposes each as
 * a Spring bean, so beans elsewhere in this context can receive them as parameters. Each @Bean
 * method makes one importOsgiService call keyed by a service interface. The bean's type is that
 * interface and its name is the method name. Some imports pass defaultOptions() with an explicit
 * timeout of 2, 5 or 10 seconds, while the rest use the library's default options. The two
 * imported configuration classes add the library's module factory and plugin accessor beans to
 * this context.
 */
package com.atlassian.activeobjects.spring;

import com.atlassian.activeobjects.spi.ActiveObjectsPluginConfiguration;
import com.atlassian.activeobjects.spi.CompatibilityTenantContext;
import com.atlassian.activeobjects.spi.InitExecutorServiceProvider;
import com.atlassian.activeobjects.spi.TenantAwareDataSourceProvider;
import com.atlassian.activeobjects.spi.TransactionSynchronisationManager;
import com.atlassian.beehive.ClusterLockService;
import com.atlassian.event.api.EventPublisher;
import com.atlassian.plugin.webresource.WebResourceManager;
import com.atlassian.plugins.osgi.javaconfig.configs.beans.ModuleFactoryBean;
import com.atlassian.plugins.osgi.javaconfig.configs.beans.PluginAccessorBean;
import com.atlassian.sal.api.ApplicationProperties;
import com.atlassian.sal.api.auth.LoginUriProvider;
import com.atlassian.sal.api.executor.ThreadLocalDelegateExecutorFactory;
import com.atlassian.sal.api.pluginsettings.PluginSettingsFactory;
import com.atlassian.sal.api.transaction.TransactionTemplate;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.websudo.WebSudoManager;
import com.atlassian.templaterenderer.TemplateRenderer;
import com.atlassian.tenancy.api.TenantContext;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

import static com.atlassian.plugins.osgi.javaconfig.ImportOptions.defaultOptions;
import static com.atlassian.plugins.osgi.javaconfig.OsgiServices.importOsgiService;
import static java.time.Duration.ofSeconds;

@Configuration
@Import({
        ModuleFactoryBean.class,
        PluginAccessorBean.class
})
public class ImportedBeans {

    // Five seconds is used only here; withTimeout changes the options for this import alone and
    // leaves every other import's value unchanged.
    @Bean
    public ActiveObjectsPluginConfiguration activeObjectsConfiguration() {
        return importOsgiService(ActiveObjectsPluginConfiguration.class, defaultOptions().withTimeout(ofSeconds(5)));
    }

    @Bean
    public ApplicationProperties applicationProperties() {
        return importOsgiService(ApplicationProperties.class, defaultOptions().withTimeout(ofSeconds(2)));
    }

    // This overload has no options argument, so the library defaults apply and no explicit timeout
    // is set, unlike most imports in this class.
    @Bean
    public ClusterLockService clusterLockService() {
        return importOsgiService(ClusterLockService.class);
    }

    @Bean
    public EventPublisher eventPublisher() {
        return importOsgiService(EventPublisher.class);
    }

    // The method name, not the type, becomes the bean name, so renaming it changes how any bean
    // that injects by name finds this service.
    @Bean
    public InitExecutorServiceProvider primaryInitExecutorServiceProvider() {
        return importOsgiService(InitExecutorServiceProvider.class, defaultOptions().withTimeout(ofSeconds(2)));
    }

    @Bean
    public LoginUriProvider loginUriProvider() {
        return importOsgiService(LoginUriProvider.class, defaultOptions().withTimeout(ofSeconds(2)));
    }

    @Bean
    public PluginSettingsFactory pluginSettingsFactory() {
        return importOsgiService(PluginSettingsFactory.class);
    }

    @Bean
    public TemplateRenderer templateRenderer() {
        return importOsgiService(TemplateRenderer.class, defaultOptions().withTimeout(ofSeconds(2)));
    }

    // Like the cluster lock, event publisher and plugin settings imports, this one relies on the
    // library's default options.
    @Bean
    public TenantAwareDataSourceProvider tenantAwareDataSourceProvider() {
        return importOsgiService(TenantAwareDataSourceProvider.class);
    }

    // Ten seconds is the longest timeout in this class. This import and the TenantContext import
    // below are separate beans of different interface types, so each is injected by its own type.
    @Bean
    public CompatibilityTenantContext primaryTenantContext() {
        return importOsgiService(CompatibilityTenantContext.class, defaultOptions().withTimeout(ofSeconds(10)));
    }

    // Imported without explicit options, unlike the ten-second CompatibilityTenantContext import
    // above.
    @Bean
    public TenantContext secondaryTenantContext() {
        return importOsgiService(TenantContext.class);
    }

    @Bean
    public ThreadLocalDelegateExecutorFactory threadLocalDelegateExecutorFactory() {
        return importOsgiService(ThreadLocalDelegateExecutorFactory.class);
    }

    // Two seconds is the most common timeout here and is built fresh from defaultOptions() in each
    // method rather than shared.
    @Bean
    public TransactionSynchronisationManager primaryTransactionSynchronisationManager() {
        return importOsgiService(TransactionSynchronisationManager.class, defaultOptions().withTimeout(ofSeconds(2)));
    }

    @Bean
    public TransactionTemplate transactionTemplate() {
        return importOsgiService(TransactionTemplate.class, defaultOptions().withTimeout(ofSeconds(2)));
    }

    @Bean
    public UserManager userManager() {
        return importOsgiService(UserManager.class, defaultOptions().withTimeout(ofSeconds(2)));
    }

    @Bean
    public WebResourceManager webResourceManager() {
        return importOsgiService(WebResourceManager.class, defaultOptions().withTimeout(ofSeconds(2)));
    }

    @Bean
    public WebSudoManager webSudoManager() {
        // A service added after this one gets the library defaults unless options are passed as in
        // this call.
        return importOsgiService(WebSudoManager.class, defaultOptions().withTimeout(ofSeconds(2)));
    }
}
