package jclient;

public class DesktopManager {
    private Tabs tabs;

    public Tabs getTabs() {
        if (tabs == null) {
            tabs = new Tabs();
        }
        return tabs;
    }
}
