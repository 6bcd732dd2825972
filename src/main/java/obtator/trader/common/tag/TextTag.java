package obtator.trader.common.tag;

import obtator.ji18n.Messages;

/**
 * A message text by its key, filled with arguments.
 */
public class TextTag {
	private final String key;

	public TextTag(String key) {
		this.key = key;
	}

	public String format(String... args) {
		return Messages.format(this.key, (Object[]) args);
	}
}
