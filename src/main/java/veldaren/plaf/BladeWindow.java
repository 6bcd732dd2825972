package veldaren.plaf;

/**
 * A window that shows a blade host; its layout names the window.
 */
public interface BladeWindow {

	BladeHost getHost();
}
