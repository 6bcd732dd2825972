package feature.messages;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Article;

import trader.common.tag.ChainTag;

/**
 * A message the application shows the user, with the "don't show again" state it keeps. Its text
 * is the template "Message_" and the id, filled with the arguments it is shown with. A message of
 * an application mode is suppressed in the other modes; a disabled or suppressed message is not
 * shown, and a question then takes its default answer.
 */
public class MessageBundle {

	/** Button sets: OK only, OK and Cancel, Yes and No. */
	public static final int OK = 1;

	public static final int OK_CANCEL = 2;

	public static final int YES_NO = 3;

	private final int m_id;

	private final int m_options;

	private final String m_title;

	private final ApplicationMode m_mode;

	private boolean m_enabled = true;

	private ActionListener m_listener;

	private Map<String, ? extends ActionListener> m_actions = Collections.emptyMap();

	private Article m_article;

	private String[] m_args;

	public MessageBundle(int id, int options, ApplicationMode mode) {
		this(id, options, null, mode);
	}

	public MessageBundle(int id, int options, String title, ApplicationMode mode) {
		m_id = id;
		m_options = options;
		m_title = title;
		m_mode = mode;
	}

	protected static AppContext getAppContext() {
		return AppContext.getInstance();
	}


	/** The text of the message, to be formatted with the arguments it is shown with. */
	public ChainTag getTemplate() {
		return new ChainTag("Message_" + m_id);
	}

	/** The text of the message, filled with the arguments it is shown with. */
	public String getText() {
		return getTemplate().format(m_args);
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	/** Turns the message on or off; off is the user's "don't show again". */
	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	/** Whether the message belongs to another application mode than the one running. */
	public boolean isSuppressed() {
		return m_mode != null && getAppContext().getApplicationMode() != m_mode;
	}

	/** The answer taken when the message is not shown: yes, or OK. */
	public int getDefaultAnswer() {
		return JOptionPane.YES_OPTION;
	}

	/** Told when the user closes the message. */
	public void setListener(ActionListener listener) {
		m_listener = listener;
	}

	/** The actions that links in the message run, by link target. */
	public void setActions(Map<String, ? extends ActionListener> actions) {
		m_actions = actions;
	}

	public Map<String, ? extends ActionListener> getActions() {
		return m_actions;
	}

	/** The contract the next message is about. */
	public void setArticle(Article article) {
		m_article = article;
	}

	private String title() {
		String title = m_title != null ? m_title : getTemplate().getKey();
		return m_article == null ? title : title + " - " + m_article.getTicker();
	}

	private boolean isShown() {
		return m_enabled && !isSuppressed();
	}

	/** Shows the message filled with the arguments, over the component, then tells the listener. */
	public void show(Component parent, String[] args) {
		if (isShown()) {
			m_args = args;
			MessageView view = createDialog(parent == null ? null : SwingUtilities.getWindowAncestor(parent), this, title());
			if (view != null) {
				view.setVisible(true);
			} else {
				JOptionPane.showMessageDialog(parent, getTemplate().format(args), title(), JOptionPane.INFORMATION_MESSAGE);
			}
			if (m_listener != null) {
				m_listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getTemplate().getKey()));
			}
		}
	}

	public void show(String[] args) {
		show(null, args);
	}

	/**
	 * The dialog of a message whose links run actions (see MessageDialog); a bundle that has none
	 * answers null, and its messages are shown in an option pane.
	 */
	protected MessageView createDialog(Window window, MessageBundle bundle, String title) {
		return null;
	}

	/** Shows the text as an error. */
	public void showError(String text) {
		if (isShown()) {
			JOptionPane.showMessageDialog(null, text, title(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Asks the question; true for yes or OK. */
	public boolean confirm(Component parent, String text) {
		if (!isShown()) {
			return getDefaultAnswer() == JOptionPane.YES_OPTION;
		}
		int buttons = m_options == YES_NO ? JOptionPane.YES_NO_OPTION : JOptionPane.OK_CANCEL_OPTION;
		int answer = JOptionPane.showConfirmDialog(parent, text, title(), buttons);
		return answer == JOptionPane.YES_OPTION;
	}

	public boolean confirm(Component parent) {
		return confirm(parent, getTemplate().getText());
	}

	public boolean confirmFor(Component parent) {
		return confirm(parent);
	}
}
