/*
 * Declares no methods; bundles register services under this type, and the configuration provider
 * looks them up one bundle at a time.
 */
package com.atlassian.activeobjects.config;

public interface ActiveObjectsConfiguration
{
}
