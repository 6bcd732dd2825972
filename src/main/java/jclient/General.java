package jclient;

public class General {
    private boolean showToolbarOnDetached;
    private boolean simplifiedActions;

    public boolean isShowToolbarOnDetached() {
        return showToolbarOnDetached;
    }

    public boolean isSimplifiedActions() {
        return simplifiedActions;
    }

    public void setShowToolbarOnDetached(boolean selected) {
        this.showToolbarOnDetached = selected;
    }
}
