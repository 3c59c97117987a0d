// Host stand-in.
package com.atlassian.sal.api.user;

public interface UserManager {
}
