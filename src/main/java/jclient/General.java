/*
 * Holds the general settings: two flags, both false until their setters run, and one display part
 * made with this object.
 */
package jclient;

public class General {
    private boolean showToolbarOnDetached;
    private boolean simplifiedActions;
    /**
     * Final, so every getDisplay call returns the same instance.
     */
    private final GeneralDisplay display = new GeneralDisplay();

    public GeneralDisplay getDisplay() {
        return display;
    }

    public boolean isShowToolbarOnDetached() {
        return showToolbarOnDetached;
    }

    public boolean isSimplifiedActions() {
        return simplifiedActions;
    }

    public void setShowToolbarOnDetached(boolean selected) {
        this.showToolbarOnDetached = selected;
    }

    public void setSimplifiedActions(boolean simplified) {
        this.simplifiedActions = simplified;
    }
}
