package feature.group;

/**
 * A window that follows the selections made in its window group.
 */
public interface ObservableWindow extends WindowObserver {
}
