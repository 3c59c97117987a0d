/*
 * Pulls the four bean configurations into one Spring context through a single @Import.
 */
package com.atlassian.activeobjects.spring;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({
    ExportedBeans.class,
    ImportedBeans.class,
    LocalBeans.class,
    SwitchingBeans.class
})
public class Beans {
}
