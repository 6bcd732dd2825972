/*
 * Puts an account combo box, made through ComboBoxWrappers, and a 5-pixel strut in a horizontal
 * row on the panel background. The constructor initialises the model before reading its combo box.
 * Font changes go first to the wrapper and then to the model. destroy tears down the model first
 * and then uninstalls the box's UI.
 */
package veldaren.wintab;

import feature.font.FontSettings;
import feature.font.FontType;

import jalrotor.AccountComboModel;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import jclient.AppContext;

import veldaren.plaf.FontAware;
import veldaren.plaf.BladeHost;

public class FontComboPanel extends JPanel implements FontAware {

	private final AccountComboModel model; 
	
	protected AccountComboModel getModel() {
		return model;
	}

	private veldaren.contract.ComboBoxWrapper fontCombo;

	protected static AppContext getClient() {
		return AppContext.getInstance();
	}
	
	public FontComboPanel(FontType fontType) {
		// The font-type constructor builds a compact model on the client settings' default account
		// spec.
		this(new FontTypeAccount(getClient().getAccountSettings().getDefaultAccountSpec(), true, fontType));
	}
	
	public FontComboPanel(AccountComboModel model) {
		
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		this.setBackground(BladeHost.getPanelBackground());
		
		this.model = model;
		// Must run before getComboBox, because the wrapper below is built around the box that call
		// returns.
		this.model.init();
		fontCombo = veldaren.contract.ComboBoxWrappers.create(this.model.getComboBox(), 110);
		add(fontCombo);
		add(Box.createHorizontalStrut(5));
	}
	
	/** Whether the client's fonts are the defaults, which the panel's font type then takes. */
	public boolean isDefaultFont() {
		return getClient().getFontManager().isDefaultFont();
	}

	public boolean isClientReady() {
		return getClient().isReady();
	}

	/** Whether the box has accounts to offer. */
	public boolean isAvailable() {
		// False when the model has no box, as well as when the box is empty.
		return model.getComboBox() != null && model.getComboBox().getItemCount() > 0;
	}
	
	@Override
	public void applyFont(FontSettings font) {
		fontCombo.applyFont(font);
		model.applyFont(font);
	}

	public void destroy() {
		
		model.destroy();
		
		JComboBox box = model.getComboBox();
		if (!WintabTab.legacyMode) {
			if (box == null) {
				return;
			}
		}
		
		if (box != null) {
			box.getUI().uninstallUI(box);
		}
	}
}
