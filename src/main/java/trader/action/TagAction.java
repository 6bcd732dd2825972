package trader.action;

import trader.common.tag.ChainTag;

/** An action whose name is the text of a tag, and whose command is the tag's key. */
public abstract class TagAction extends BaseAction {

	public TagAction(ChainTag tag) {
		super(tag);
	}
}
