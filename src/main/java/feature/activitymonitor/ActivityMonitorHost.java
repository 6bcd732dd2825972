package feature.activitymonitor;

/**
 * What holds an activity monitor's content: it shows the content type the user chooses.
 */
public interface ActivityMonitorHost {

	void contentTypeSelected(ContentTypeEvent event);
}
