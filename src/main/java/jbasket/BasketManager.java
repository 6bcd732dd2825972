package jbasket;

import belvalio.BasketContent;

/**
 * Opens the basket windows of the client.
 */
public class BasketManager {

	/**
	 * Opens a basket window on the content, in the mode; with a file name, the window lists the
	 * orders of that basket file, multiplied by the scale (none: 0), else it starts empty.
	 */
	public BasketWindow openBasket(BasketContent content, String fileName, long scale, BasketMode mode) {
		BasketWindow window = new BasketWindow(content, mode);
		if (fileName != null) {
			BasketReader reader = new BasketReader();
			reader.setFileName(fileName);
			if (scale > 0) {
				reader.setScale(scale);
			}
			window.setItems(reader.read(null));
		}
		return window;
	}
}
