package trader.common.tag;

import javax.swing.JRadioButton;

import ji18n.Language;

/**
 * A radio button whose text is the message of a key.
 */
public class LocalizedRadioButton extends JRadioButton {

	private static final long serialVersionUID = 1L;

	public LocalizedRadioButton(String key) {
		super(Language.get(key));
	}
}
