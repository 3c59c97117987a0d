// Host stand-in.
package com.atlassian.event.api;

public interface EventPublisher {
}
