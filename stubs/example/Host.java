// Host stand-in: starts an OSGi framework, loads the plug-in's Spring configuration, uses its services.
package example;

import com.atlassian.activeobjects.config.ActiveObjectsConfiguration;
import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.spi.Backup;
import com.atlassian.activeobjects.spi.DataSourceProvider;
import com.atlassian.activeobjects.spi.HotRestartService;
import com.atlassian.activeobjects.spring.Beans;
import com.atlassian.plugin.osgi.external.ListableModuleDescriptorFactory;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class Host {
    public static final List<Class<?>> EXPORTED = List.of(ActiveObjects.class, Backup.class, DataSourceProvider.class, HotRestartService.class, ListableModuleDescriptorFactory.class);

    public static AnnotationConfigApplicationContext start() throws Exception {
        Framework framework = new FrameworkFactory().newFramework(Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString()));
        framework.start();
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // The beans get the system bundle's context from Framework.getBundleContext(), not the
        // plug-in bundle's own context that a real host supplies.
        context.getBeanFactory().registerSingleton("bundleContext", framework.getBundleContext());
        context.register(Beans.class);
        context.refresh();
        return context;
    }

    public static void main(final String[] args) throws Exception {
        BundleContext bundleContext = start().getBean(BundleContext.class);
        for (Class<?> type : EXPORTED) {
            System.out.println(type.getSimpleName() + ": " + (bundleContext.getServiceReference(type) == null ? "missing" : "present"));
        }
        bundleContext.registerService(ActiveObjectsConfiguration.class, new ActiveObjectsConfiguration() {}, null);
        System.out.println("Got " + bundleContext.getService(bundleContext.getServiceReference(ActiveObjects.class)));
        System.exit(0);
    }
}
