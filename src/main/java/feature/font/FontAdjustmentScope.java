package feature.font;

/**
 * How far a font adjustment reaches.
 */
public enum FontAdjustmentScope {
	GLOBAL
}
