// Host stand-in.
package com.atlassian.sal.api.auth;

public interface LoginUriProvider {
}
