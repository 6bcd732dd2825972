package feature.desktop;

/**
 * How the windows of a desktop host are laid out.
 */
public interface LayoutModel {
}
