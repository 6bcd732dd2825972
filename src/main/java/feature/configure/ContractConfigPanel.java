package feature.configure;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jclient.AppContext;

import feature.font.FontType;

import trader.common.tag.ChainTags;

/**
 * The settings of how a window shows its contract: the size of the font of the window's font
 * type. The size chosen is applied on OK.
 */
public class ContractConfigPanel extends JPanel {
	private final FontType fontType;
	private final JSpinner sizeField;

	public ContractConfigPanel(FontType fontType) {
		super(new FlowLayout(FlowLayout.LEFT, 6, 0));
		this.fontType = fontType;
		this.sizeField = new JSpinner(new SpinnerNumberModel(fontType.font().getSize(), 6, 48, 1));
		setOpaque(false);
		add(new JLabel(ChainTags.FONT_SIZE_TITLE.getText()));
		add(sizeField);
	}

	/** Gives the font type the size chosen. */
	public void onOK() {
		int size = ((Number) sizeField.getValue()).intValue();
		Font font = fontType.font();
		if (font.getSize() != size) {
			AppContext.getInstance().getFontManager().setFont(fontType, font.deriveFont((float) size));
		}
	}
}
