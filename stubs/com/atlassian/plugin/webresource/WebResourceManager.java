// Host stand-in.
package com.atlassian.plugin.webresource;

public interface WebResourceManager {
}
