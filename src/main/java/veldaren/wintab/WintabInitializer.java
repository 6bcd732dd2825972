package veldaren.wintab;

/**
 * A plug-in that sets a wintab up: its panel, the model its selections go to, and what it does
 * when its window becomes active.
 */
public interface WintabInitializer extends WintabModel {

    WintabPanel getWintabPanel();

    /** The model that the selections of the plug-in's window go to. */
    Object getSelectionModel();

    /** Called when the plug-in's window becomes active. */
    void onActivated();
}
