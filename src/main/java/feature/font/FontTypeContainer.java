package feature.font;

/**
 * A container that sets the font type of the components inside it.
 */
public interface FontTypeContainer {

	FontType getFontType();
}
