// Host stand-in.
package com.atlassian.sal.api.executor;

/**
 * Declares no methods here, unlike SAL's interface.
 */
public interface ThreadLocalDelegateExecutorFactory {
}
