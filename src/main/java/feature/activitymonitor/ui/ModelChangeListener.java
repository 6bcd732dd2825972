/*
 * Callback for code that is told when a model has changed.
 */
package feature.activitymonitor.ui;

public interface ModelChangeListener {
   void onModelChanged();
}
