package jclient;

public class UiManager {
    private final MenuSelectors menuSelectors = new MenuSelectors();

    /** The registry of the menus with their selector groups. */
    public MenuSelectors getMenuSelectors() {
        return menuSelectors;
    }
    private PopupHandler popupHandler;
    private WindowSupport windowSupport;
    private int refreshCount;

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
