/*
 * Starts a permission request for a client and reports the outcome through the callback.
 */
package feature.permission;

import jclient.Article;
import jclient.record.RecordListener;

interface PermissionRequestHandler {

    public void requestPermission(Article client, PermissionManager owner, PermissionCallback callback,
        RecordListener permission);

}
