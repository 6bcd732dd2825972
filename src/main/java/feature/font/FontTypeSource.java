package feature.font;

/**
 * Content that draws its text in a font type of its own.
 */
public interface FontTypeSource {

	FontType getFontType();
}
