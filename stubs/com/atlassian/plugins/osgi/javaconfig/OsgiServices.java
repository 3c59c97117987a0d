// Host stand-in: exports and imports OSGi services through the plug-in's BundleContext.
package com.atlassian.plugins.osgi.javaconfig;

import com.atlassian.plugin.osgi.external.ListableModuleDescriptorFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.util.tracker.ServiceTracker;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.config.AbstractFactoryBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public final class OsgiServices {

    public static FactoryBean<ServiceRegistration> exportOsgiService(final Object service, final ExportOptions options) {
        return new AbstractFactoryBean<>() {
            @Override
            protected ServiceRegistration createInstance() {
                return getBeanFactory().getBean(BundleContext.class).registerService(options.type().getName(), service, null);
            }

            @Override
            public Class<?> getObjectType() {
                return ServiceRegistration.class;
            }
        };
    }

    public static FactoryBean<ServiceRegistration> exportAsModuleType(final ListableModuleDescriptorFactory factory) {
        return exportOsgiService(factory, ExportOptions.as(ListableModuleDescriptorFactory.class));
    }

    public static <T> T importOsgiService(final Class<T> type) {
        return importOsgiService(type, ImportOptions.defaultOptions());
    }

    public static <T> T importOsgiService(final Class<T> type, final ImportOptions options) {
        final ApplicationContext[] context = new ApplicationContext[1];
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type, ApplicationContextAware.class}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == ApplicationContextAware.class) {
                context[0] = (ApplicationContext) args[0];
                return null;
            }
            ServiceTracker<T, T> tracker = new ServiceTracker<>(context[0].getBean(BundleContext.class), type, null);
            tracker.open();
            try {
                T service = tracker.waitForService(options.timeout().toMillis());
                if (service == null) {
                    throw new IllegalStateException("No " + type.getName() + " service within " + options.timeout());
                }
                return method.invoke(service, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } finally {
                tracker.close();
            }
        }));
    }
}
