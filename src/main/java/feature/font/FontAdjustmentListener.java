package feature.font;

/**
 * Listens to font adjustments of a font type before they are saved.
 */
public interface FontAdjustmentListener {

	void onFontAdjusted(FontAdjustmentEvent event);
}
