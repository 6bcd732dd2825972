/*
 * An account combo model that reports the font type given at construction.
 */
package veldaren.wintab;

import feature.font.FontType;

import jalrotor.AccountComboModel;
import jalrotor.def.AccountSpec;

class FontTypeAccount extends AccountComboModel {

	final FontType fontType;
	
	FontTypeAccount(AccountSpec accountSpec, boolean isCompact, FontType fontType) {
		super(accountSpec, isCompact);
		
		this.fontType = fontType;
	}
	
	@Override
	protected FontType getFontType() {
		return fontType;
	}
}
