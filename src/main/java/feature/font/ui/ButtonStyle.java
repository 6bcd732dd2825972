package feature.font.ui;

import java.awt.Color;

/**
 * Configuration class for Font Size Popup Button Style
 * Manages button appearance settings including color and display modes.
 */
public class ButtonStyle
{

	/**
	 * Read by the button only in its constructor. Changing it later does not recolor an existing
	 * button.
	 */
	private Color color;
	/**
	 * Read only in the button constructor to pick its listener. Changing it later does not swap
	 * the listener.
	 */
	private boolean actionMode;
	private boolean popupMode;


	/**
	 * Creates a new button style with default settings.
	 * Default color is white, both action and popup mode are disabled.
	 */
	public ButtonStyle()
	{
		color = Color.WHITE;
		actionMode = false;
		popupMode = false;
	}

	/**
	 * Checks if action mode is enabled.
	 * In action mode the popup is toggled by button actions instead of mouse presses.
	 *
	 * @return true if action mode is enabled, false otherwise
	 */
	public boolean isActionMode()
	{
		return actionMode;
	}

	/**
	 * Checks if popup mode is enabled.
	 *
	 * @return true if popup mode is enabled, false otherwise
	 */
	public boolean isPopupMode()
	{
		return popupMode;
	}

    /**
     * Checks if the button is in an active state.
     * A button is active when neither action mode nor popup mode is enabled.
     *
     * @return true if the button is active, false otherwise
     */
    public boolean isActive()
    {
        // With sessionCount nonzero the result equals actionMode. With it at 0 the style is active
        // only when both modes are off.
        if (FontSizeAdjustmentButton.sessionCount != 0)
            return actionMode;
        return actionMode ? false : !popupMode;
    }

	/**
	 * Sets the base color for the button.
	 * This color is used as the button's foreground color.
	 *
	 * @param color The color to use
	 * @return This ButtonStyle instance for method chaining
	 */
	public ButtonStyle setColor(Color color)
	{
		this.color = color;
		return this;
	}

	/**
	 * Enables or disables action mode.
	 *
	 * @param enabled true to enable action mode, false to disable
	 * @return This ButtonStyle instance for method chaining
	 */
	public ButtonStyle setActionMode(boolean enabled)
	{
		actionMode = enabled;
		return this;
	}

	/**
	 * Enables or disables popup mode.
	 *
	 * @param enabled true to enable popup mode, false to disable
	 * @return This ButtonStyle instance for method chaining
	 */
	public ButtonStyle setPopupMode(boolean enabled)
	{
		popupMode = enabled;
		return this;
	}

	/**
	 * Static accessor for the button's color.
	 * Used by other components to access the color setting.
	 *
	 * @param buttonStyle The button style instance
	 * @return The Color object configured for this button
	 */
	static Color getColor(ButtonStyle buttonStyle)
	{
		return buttonStyle.color;
	}
}
