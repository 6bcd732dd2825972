package feature.font;

/**
 * Applies the scale that the font manager accumulated while its timer was waiting.
 */
class ScaleRunnable implements Runnable {

	private final FontManager m_manager;

	ScaleRunnable(FontManager manager) {
		m_manager = manager;
	}

	@Override
	public void run() {
		float magnitude = m_manager.scale;
		m_manager.scale = 0;
		m_manager.applyScaleToAllFonts(magnitude);
	}
}
