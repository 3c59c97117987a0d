/*
 * Spring configuration class that defines no beans of its own.
 */
package com.atlassian.activeobjects.spring;

import org.springframework.context.annotation.Configuration;

@Configuration
public class SwitchingBeans {
}
