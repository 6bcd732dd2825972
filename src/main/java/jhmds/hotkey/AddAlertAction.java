package jhmds.hotkey;

/**
 * The chart's action that adds a price alert for its contract; a chart's add-alert button is
 * known by the class of the action it delegates to.
 */
public class AddAlertAction {
}
