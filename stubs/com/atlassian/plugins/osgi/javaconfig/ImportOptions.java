// Host stand-in: how long an imported service is waited for.
package com.atlassian.plugins.osgi.javaconfig;

import java.time.Duration;

public record ImportOptions(Duration timeout) {

    public static ImportOptions defaultOptions() {
        return new ImportOptions(Duration.ofSeconds(30));
    }

    public ImportOptions withTimeout(final Duration timeout) {
        return new ImportOptions(timeout);
    }
}
