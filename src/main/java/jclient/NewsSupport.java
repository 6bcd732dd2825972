/*
 * Holds the newswire source registry, made on the first call to its getter and reused after that.
 */
package jclient;

import feature.rss.newswire.SourceRegistry;

public class NewsSupport {
    private SourceRegistry sourceRegistry;

    public SourceRegistry getSourceRegistry() {
        if (sourceRegistry == null) {
            sourceRegistry = new SourceRegistry();
        }
        return sourceRegistry;
    }
}
