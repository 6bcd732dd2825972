package feature.permission;

import jclient.record.RecordListener;
import jclient.record.TopQuoteSubscriber;

/**
 * A listener that can subscribe itself
 */
public interface PermissionSubscriber extends RecordListener, TopQuoteSubscriber {

    /**
     * Registers this listener with its source.
     */
    public void subscribe();

}
