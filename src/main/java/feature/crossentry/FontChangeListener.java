/*
 * Font listener that passes each new font, along with its controller, to
 * CrossEntryController.applyFont.
 */
package feature.crossentry;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener {
	final CrossEntryController owner;

	FontChangeListener(CrossEntryController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void fontChanged(Font font) {
		CrossEntryController.applyFont(owner, font);
	}
}
