/*
 * Declares no methods; ActiveObjectsServiceFactory creates one of these for each requesting
 * bundle.
 */
package com.atlassian.activeobjects.external;

public interface ActiveObjects
{
}
