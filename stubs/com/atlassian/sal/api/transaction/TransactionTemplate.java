// Host stand-in.
package com.atlassian.sal.api.transaction;

public interface TransactionTemplate {
}
