package jclient;

import java.util.ArrayList;
import java.util.List;

public class Loader {
    private final List<Object> onLoadedRequests = new ArrayList<>();
    private final List<Object> whenLoadedRequests = new ArrayList<>();

    public void onLoaded(Object hierarchyLoadedCallback) {
        onLoadedRequests.add(hierarchyLoadedCallback);
    }

    public void whenLoaded(Object groupSelectionCallback) {
        whenLoadedRequests.add(groupSelectionCallback);
    }
}
