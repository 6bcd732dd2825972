/*
 * A handle for one font listener and its font type; destroying it removes that listener from the
 * manager that created it.
 */
package feature.font;

import jclient.FontListener;

import obtator.trader.common.Disposable;

class FontListenerRegistration implements Disposable {

	final FontType fontType;
	final FontListener fontListener;
	final FontManager fm;

	FontListenerRegistration(FontManager fm, FontType fontType, FontListener fontListener) {
		this.fm = fm;
		this.fontType = fontType;
		this.fontListener = fontListener;
	}

	@Override
	public void destroy() {
		fm.removeListener(fontType, fontListener);
	}

}
