package feature.font.ui;

import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import veldaren.plaf.FlatActionButton;
import veldaren.window.PopupWindow;

import scanner.sidecar.PanelLayout;

import trader.action.ChainAction;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

import obtator.jutils.DebugFlags;

/**
 * Popup window that contains font size adjustment controls.
 * Appears when the font size adjustment button is clicked.
 */
public class FontSizePopup extends PopupWindow
{

    /**
     * Initialized after super(owner) returns and before createContentPanel runs, so the Close
     * button gets a non-null action.
     */
    private ChainAction closeAction = new ClosePopupAction(this, ChainTags.CLOSE.text());

	/**
	 * Creates a new font size popup window.
	 * @param owner Parent frame to own this popup window
	 */
	public FontSizePopup(JFrame owner)
	{

		super(owner);
		setFocusableWindowState(true);
		setFocusable(true);
		add(createContentPanel());
		// The size is fixed, so the content must fit within 200x103.
		setSize(200, 103);
		if(DebugFlags.debugFontSize)
			FontSizeAdjustmentButton.sessionCount = FontSizeAdjustmentButton.sessionCount+1;
	}

	/**
	 * Creates the main content panel for the popup window.
	 * Includes title, font size controls, and close button.
	 * @return The configured content panel
	 */
	private JPanel createContentPanel()
	{
		JPanel contentPanel = new JPanel();
		contentPanel.setBackground(new Color(242, 242, 242));
		contentPanel.setLayout(new PanelLayout());
		JLabel titleLabel = new JLabel(ChainTags.FONT_SIZE_TITLE.text());
		titleLabel.setBorder(new EmptyBorder(5, 5, 0, 5));
		// deriveFont(Font.BOLD) sets the style to bold and the float call sets the size to 12.
		titleLabel.setFont(FontType.MOSAIC.font().deriveFont(Font.BOLD).deriveFont(12F));
		contentPanel.add(titleLabel);
		contentPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		FontSizePanel fontSizePanel = new FontSizePanel();
		contentPanel.add(ComponentFactory.gap());
		contentPanel.add(fontSizePanel);
		contentPanel.add(Box.createVerticalStrut(5));
		// The 70 px strut indents the Close button, and the glue absorbs the remaining width.
		contentPanel.add(ComponentFactory.createPanel(0, new Component[] {
                Box.createHorizontalStrut(70), new FlatActionButton(closeAction, "Close"), Box.createHorizontalGlue()
		}));
		return contentPanel;
	}

}
