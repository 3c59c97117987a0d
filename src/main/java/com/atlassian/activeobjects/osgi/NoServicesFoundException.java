/*
 * Checked exception for a configuration service that did not appear within the allowed wait.
 */
package com.atlassian.activeobjects.osgi;

public class NoServicesFoundException extends Exception
{
    public NoServicesFoundException(String message)
    {
        super(message);
    }
}
