package veldaren.plaf;

/**
 * A button that tells the look and feel which style code to paint it with.
 */
public interface ButtonStyleProvider {

    int getButtonStyle();
}
