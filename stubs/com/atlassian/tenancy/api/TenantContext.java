// Host stand-in.
package com.atlassian.tenancy.api;

public interface TenantContext {
}
