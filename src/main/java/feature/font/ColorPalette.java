package feature.font;

/**
 * Listens to font adjustments of a font type before they are saved.
 */
public interface ColorPalette {

	void onFontAdjusted(FontAdjustmentEvent event);
}
