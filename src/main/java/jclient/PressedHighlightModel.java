/*
 * A button model that darkens the button background to 90 percent while it is pressed and puts the
 * remembered colour back on release.
 */
package jclient;

import java.awt.Color;

import javax.swing.DefaultButtonModel;
import javax.swing.JButton;

import obtator.jutils.ColorUtils;

class PressedHighlightModel extends DefaultButtonModel {

	private final javax.swing.JButton button;
	private Color normalBackground;
	private Color pressedBackground;

	PressedHighlightModel(javax.swing.JButton button) {
		this.button = button;
	}

	@Override
	public void setPressed(boolean pressed) {
		int flag = AppContext.controlFlag;
		// When AppContext.controlFlag is 0, only a real change of pressed state goes on to touch
		// colours. This way a second setPressed(true) does not save the already darkened colour as
		// the normal one and darken it again.
		boolean pressedChanged = pressed;
		if (flag == 0) {
			pressedChanged = pressed != isPressed();
		}
		super.setPressed(pressed);

		if (flag == 0 && !pressedChanged) {
			return;
		}
		if (pressed) {
			// The current background is saved before darkening, so the release branch can put it
			// back.
			normalBackground = button.getBackground();
			pressedBackground = ColorUtils.scale(normalBackground, 0.9f);
			button.setBackground(pressedBackground);
			if (flag == 0) {
				return;
			}
		}
		// only restore if nobody else changed the background meanwhile
		if (flag == 0 && pressedBackground != null && button.getBackground() != pressedBackground) {
			return;
		}
		button.setBackground(normalBackground);
	}
}
