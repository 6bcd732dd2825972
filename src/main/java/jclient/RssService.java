package jclient;

import feature.rss.RssContract;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Returns the live set itself, so callers change it in place; insertion order is kept.
 */
public class RssService {
    private final Set<RssContract> subscribedContracts = new LinkedHashSet<>();

    public Set<RssContract> getSubscribedContracts() {
        return subscribedContracts;
    }
}
