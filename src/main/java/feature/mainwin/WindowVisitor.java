/*
 * Callback that TabFrameFactory.forEachWindow calls once for each window in its list, in order.
 */
package feature.mainwin;

import jclient.ClientSession;

public interface WindowVisitor {
    void visit(ClientSession window);
}
