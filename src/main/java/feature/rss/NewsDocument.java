package feature.rss;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The story of one news item as a reader shows it: the item, the HTML of its body once it came,
 * and a status line. Listeners hear when the body or the status changes.
 */
public class NewsDocument {

	private final RssConfig item;
	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
	private volatile String body;
	private volatile String status = "";

	public NewsDocument(RssConfig item) {
		this.item = item;
	}

	/** The item; null for the empty document. */
	public RssConfig getItem() {
		return item;
	}

	/** The HTML of the story; the item's summary until the story came. */
	public String getBody() {
		return body != null ? body : item == null ? "" : item instanceof NewsItem ? ((NewsItem) item).getHeadline() : item.getTitle();
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
		fireChanged();
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	private void fireChanged() {
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : listeners) {
			l.stateChanged(e);
		}
	}
}
