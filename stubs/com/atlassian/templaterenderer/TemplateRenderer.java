// Host stand-in.
package com.atlassian.templaterenderer;

public interface TemplateRenderer {
}
