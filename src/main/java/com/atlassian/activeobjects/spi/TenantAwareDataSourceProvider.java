/*
 * An empty interface: it declares no methods or constants.
 */
package com.atlassian.activeobjects.spi;

public interface TenantAwareDataSourceProvider
{
}
