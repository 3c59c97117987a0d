// Host stand-in: the interface a service is exported under.
package com.atlassian.plugins.osgi.javaconfig;

public record ExportOptions(Class<?> type) {

    public static ExportOptions as(final Class<?> type) {
        return new ExportOptions(type);
    }
}
