package feature.activitymonitor.ui;

/**
 * A row of an activity monitor; its title names it in tooltips.
 */
public interface ActivityMonitorRow {

    String getTitle();
}
