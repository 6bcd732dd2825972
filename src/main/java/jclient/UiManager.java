package jclient;

public class UiManager {
    private final MenuSelectors menuSelectors = new MenuSelectors();

    /** The registry of the menus with their selector groups. */
    public MenuSelectors getMenuSelectors() {
        return menuSelectors;
    }
    private final java.util.List<Object> notifications = new java.util.concurrent.CopyOnWriteArrayList<Object>();
    private PopupHandler popupHandler;
    private WindowSupport windowSupport;
    private int refreshCount;

    /** The notifications of the session, such as warnings about values the user entered. */
    public java.util.List<Object> getNotifications() {
        return notifications;
    }

    public PopupHandler getPopupHandler() {
        if (popupHandler == null) {
            popupHandler = new PopupHandler();
        }
        return popupHandler;
    }

    public WindowSupport getWindowSupport() {
        if (windowSupport == null) {
            windowSupport = new WindowSupport();
        }
        return windowSupport;
    }

    public void refresh() {
        refreshCount++;
    }
}
