/*
 * Keeps the panel's alert flag as the caller last set it.
 */
package jclient;

public class MessagesPanel {
    private boolean alert;

    public void setAlert(boolean flag) {
        this.alert = flag;
    }
}
