package feature.rss.details;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.html.HTMLEditorKit;

import belvalio.WindowGroup;

import elrelin.SecDefinition;

import feature.rss.NewsItem;
import feature.rss.RssConfig;

/**
 * Shows the story of one news item and knows the contracts it names. The contracts are known once
 * the content is loaded; the content listeners hear of it.
 */
public class NewsreadContentHolder extends JScrollPane {

	private final RssConfig item;
	private final String newsId;
	private final JTextPane textPane = new JTextPane();
	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
	private List<SecDefinition> secDefs;
	private boolean scrollToHome = true;
	private boolean autoResize;
	private Component owner;
	private WindowGroup windowGroup = WindowGroup.GROUP_NONE;

	public NewsreadContentHolder(RssConfig item, String newsId) {
		this.item = item;
		this.newsId = newsId;
		textPane.setEditorKit(new HTMLEditorKit());
		textPane.setEditable(false);
		setViewportView(textPane);
	}

	/** The contracts the story names; null until its content is loaded. */
	public synchronized List<SecDefinition> getSecDefs() {
		return secDefs;
	}

	/** Shows the item's text and takes in the contracts it names; the listeners hear of it. */
	public void load() {
		List<SecDefinition> found = new ArrayList<SecDefinition>();
		String text = item.getTitle();
		if (item instanceof NewsItem) {
			NewsItem news = (NewsItem) item;
			text = news.getHeadline();
			for (Integer conid : news.getRelatedIds()) {
				found.add(new SecDefinition(conid.intValue()));
			}
		}
		synchronized (this) {
			secDefs = found;
		}
		textPane.setText(text);
		if (scrollToHome) {
			textPane.setCaretPosition(0);
		}
		if (autoResize) {
			revalidate();
		}
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : listeners) {
			l.stateChanged(e);
		}
	}

	public void addContentListener(ChangeListener listener) {
		listeners.add(listener);
	}

	/** Whether a new story is shown from its top. */
	public void setScrollToHome(boolean scrollToHome) {
		this.scrollToHome = scrollToHome;
	}

	/** A compact holder shows no scroll bars and no border. */
	public void setCompact(boolean compact) {
		setVerticalScrollBarPolicy(compact ? ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER
				: ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		setHorizontalScrollBarPolicy(compact ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
				: ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		setBorder(compact ? null : new JScrollPane().getBorder());
	}

	/** Whether the holder takes the size of each story it loads. */
	public void setAutoResize(boolean autoResize) {
		this.autoResize = autoResize;
	}

	public Component getOwner() {
		return owner;
	}

	public void setOwner(Component owner) {
		this.owner = owner;
	}

	/** The group whose windows follow the contracts the user picks in the story. */
	public WindowGroup getWindowGroup() {
		return windowGroup;
	}

	public void setWindowGroup(WindowGroup windowGroup) {
		this.windowGroup = windowGroup;
	}
}
