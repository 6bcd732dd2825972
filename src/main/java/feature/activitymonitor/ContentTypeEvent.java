/*
 * Carries one fixed content type; ActivityContent.contentTypeSelected brings the page's tab of
 * that type forward, and does nothing when it equals the type already shown.
 */
package feature.activitymonitor;

/**
 * The choice of what an activity monitor shows.
 */
public class ContentTypeEvent {

	private final ActivityMonitorContentType contentType;

	public ContentTypeEvent(ActivityMonitorContentType contentType) {
		this.contentType = contentType;
	}

	public ActivityMonitorContentType getContentType() {
		return contentType;
	}

	@Override
	public String toString() {
		return "ContentTypeEvent[" + contentType + "]";
	}
}
