// Host stand-in.
package com.atlassian.plugin.osgi.external;

/**
 * Declares no methods here, unlike the plug-in framework's interface.
 */
public interface ListableModuleDescriptorFactory {
}
