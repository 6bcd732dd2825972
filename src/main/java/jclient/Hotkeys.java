/*
 * Makes one SelectionManager on the first getSelectionManager call and returns that instance
 * afterwards.
 */
package jclient;

public class Hotkeys {
    private SelectionManager selectionManager;

    public SelectionManager getSelectionManager() {
        if (selectionManager == null) {
            selectionManager = new SelectionManager();
        }
        return selectionManager;
    }
}
