// Host stand-in.
package com.atlassian.sal.api.pluginsettings;

public interface PluginSettingsFactory {
}
