// Host stand-in.
package com.atlassian.plugins.osgi.javaconfig.configs.beans;

import org.springframework.context.annotation.Configuration;

/**
 * Defines no beans here, unlike the library's configuration class.
 */
@Configuration
public class ModuleFactoryBean {
}
