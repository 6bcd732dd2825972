/*
 * Makes one Workspace on the first getWorkspace call and keeps it.
 */
package jclient;

public class Layout {
    private Workspace workspace;

    public Workspace getWorkspace() {
        if (workspace == null) {
            workspace = new Workspace();
        }
        return workspace;
    }
}
