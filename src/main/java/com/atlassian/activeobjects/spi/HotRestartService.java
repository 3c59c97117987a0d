/*
 * Declares no methods; LocalBeans supplies an empty anonymous implementation as a bean.
 */
package com.atlassian.activeobjects.spi;

public interface HotRestartService
{
}
