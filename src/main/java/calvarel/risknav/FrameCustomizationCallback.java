package calvarel.risknav;

import javax.swing.JFrame;

/**
 * Adjusts a risk navigator frame once it is made; NULL leaves it as it is.
 */
public interface FrameCustomizationCallback {

	FrameCustomizationCallback NULL = new FrameCustomizationCallback() {
		public void customizeFrame(JFrame frame) {
		}
	};

	void customizeFrame(JFrame frame);
}
