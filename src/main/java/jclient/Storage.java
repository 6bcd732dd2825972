package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the client keeps for the session by name: the stored model of each workspace.
 */
public class Storage {
    private final Map<String, Object> workspaces = new ConcurrentHashMap<String, Object>();

    /** The stored model of each workspace, by the workspace's name. */
    public Map<String, Object> workspaces() {
        return workspaces;
    }
}
