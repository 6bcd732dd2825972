package trader.common.tag;

import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import obtator.ji18n.Messages;

/**
 * A text tag: a message key whose text comes from the client's message lookup
 * (obtator.ji18n.Messages). Two tags with the same key are equal.
 */
public class ChainTag {
	private final String key;

	public ChainTag(String key) {
		this.key = key;
	}

	/** The message key. */
	public String getKey() {
		return key;
	}

	public String key() {
		return key;
	}

	public String getName() {
		return key;
	}

	public String getId() {
		return key;
	}

	public String id() {
		return key;
	}

	public String tag() {
		return key;
	}

	public String getTag() {
		return key;
	}

	public String tagName() {
		return key;
	}

	/** The text for the key, as the message resource holds it. */
	public String getRawText() {
		return Messages.get(key);
	}

	/** The text for the key; empty for a tag without a key. */
	public String getText() {
		String text = getRawText();
		return text == null ? "" : text;
	}

	public String text() {
		return getText();
	}

	public String getValue() {
		return getText();
	}

	public String value() {
		return getText();
	}

	public String getLabel() {
		return getText();
	}

	public String getTitle() {
		return getText();
	}

	public String getDescription() {
		return getText();
	}

	public String getToolTip() {
		return getText();
	}

	public String getMessage() {
		return getText();
	}

	public String getDisplayName() {
		return getText();
	}

	public String actionText() {
		return getText();
	}

	public String shortText() {
		return getText();
	}

	/** The text followed by the given suffix, e.g. ":" for a label. */
	public String translate(String suffix) {
		return getText() + suffix;
	}

	public String getTextWithSuffix(String suffix) {
		return translate(suffix);
	}

	public String getText(String suffix) {
		return translate(suffix);
	}

	/** The text with {0}, {1}... replaced by the arguments. */
	public String format(String... args) {
		String text = getText();
		return (args == null || args.length == 0) ? text : MessageFormat.format(text, (Object[]) args);
	}

	public String resolve(String[] args) {
		return format(args);
	}

	/** Formats the text with the texts of the given tags as arguments. */
	public String formatTags(ChainTag[] tags) {
		String[] args = new String[tags.length];
		for (int i = 0; i < tags.length; i++) {
			args[i] = tags[i].getText();
		}
		return format(args);
	}

	public TagLabel createLabel() {
		return new TagLabel(this);
	}

	public TagLabel label() {
		return createLabel();
	}

	public JButton createButton() {
		return new TagButton(this);
	}

	public JRadioButton createRadioButton() {
		return new JRadioButton(getText());
	}

	/** A read-only wrapping text area that shows the text as a description. */
	public JComponent createDescription() {
		JTextArea area = new JTextArea(getText());
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setOpaque(false);
		area.setFocusable(false);
		area.setFont(UIManager.getFont("Label.font"));
		return area;
	}

	public Border createBorder() {
		return new TitledBorder(getText());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ChainTag && (key == null ? ((ChainTag) o).key == null : key.equals(((ChainTag) o).key));
	}

	@Override
	public int hashCode() {
		return key == null ? 0 : key.hashCode();
	}

	@Override
	public String toString() {
		return getText();
	}
}
