/*
 * An empty class that TablePopupAdapter extends; it holds no state or behavior.
 */
package jclient.popup;

public class PopupAdapter {
}
