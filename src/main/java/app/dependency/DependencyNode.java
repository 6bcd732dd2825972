/*
 * Generic dependency resolver that creates one dependency node per loaded key and listens to it.
 * Pending requests are kept in a key-to-node map and a node-to-key map. When the node reports
 * ready, both entries are dropped and the node becomes the cached value. On failure, the entries
 * are dropped and the error is reported under the key.
 */
package app.dependency;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for dependencies that are resolved by a node created for each key.
 */
public abstract class DependencyNode<K> extends DependencyCache<K, StatusEvent> implements ReadinessListener {

    private final Map<K, StatusEvent> requests = Collections.synchronizedMap(new HashMap<K, StatusEvent>());
    /**
     * The reverse map lets the readiness callbacks, which receive only the event, find their key.
     */
    private final Map<StatusEvent, K> reverseRequests = Collections.synchronizedMap(new HashMap<StatusEvent, K>());

    @Override
    protected abstract String getTypeName();

    protected abstract DependencyItem createNode(K key);

    @Override
    protected void load(K key) {
        DependencyItem info = createNode(key);
        // A null node means no request is tracked; TpsChainNode, for instance, has already
        // reported the error itself.
        if (info != null) {
            requests.put(key, info);
            reverseRequests.put(info, key);
            info.addListener(this);
        }
    }

    protected void unsubscribe(K key) {
        super.onUnsubscribe(key);
        StatusEvent info = requests.remove(key);
        if (info != null) {
            reverseRequests.remove(info);
        }
    }

    @Override
    public void onReady(StatusEvent input) {
        StatusEvent info = input;
        // The reverse entry is removed first, so a repeated ready or failure event for the same
        // node finds no key and is ignored.
        K key = reverseRequests.remove(info);
        if (key != null) {
            requests.remove(key);
            put(key, info);
        }
    }

    @Override
    public void onFailure(StatusEvent input, String cause) {
        StatusEvent info = input;
        K key = reverseRequests.remove(info);
        if (key != null) {
            requests.remove(key);
            notifyError(key, cause);
        }
    }
}
