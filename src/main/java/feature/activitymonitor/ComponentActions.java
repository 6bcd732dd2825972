package feature.activitymonitor;

/**
 * The actions that a component of an activity view offers on the orders it shows; a table panel
 * of the view is made with those of its component.
 */
public interface ComponentActions {
}
