/*
 * Declares one lookup that returns the ActiveObjects configuration for an OSGi bundle, waiting at
 * most a caller-given time.
 */
package com.atlassian.activeobjects.util;

import com.atlassian.activeobjects.config.ActiveObjectsConfiguration;
import com.atlassian.activeobjects.osgi.NoServicesFoundException;

import java.util.concurrent.TimeUnit;

import org.osgi.framework.Bundle;

public interface ActiveObjectsConfigurationServiceProvider
{
    /**
     * The timeout is measured in timeUnit, and callers must handle both checked exceptions.
     */
    ActiveObjectsConfiguration getAndWait(Bundle bundle, long timeout, TimeUnit timeUnit) throws InterruptedException, NoServicesFoundException;
}
