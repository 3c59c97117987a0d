// Host stand-in.
package com.atlassian.beehive;

public interface ClusterLockService {
}
