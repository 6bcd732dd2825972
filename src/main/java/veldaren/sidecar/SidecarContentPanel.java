package veldaren.sidecar;

import feature.font.FontType;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jclient.AppContext;

import jutils.UiColors;

import trader.common.ComponentFactory;

/**
 * {@code SidecarContentPanel} is the primary content container used by the
 * sidecar UI system.
 *
 * <p>
 * This component is hosted inside a {@link SidecarContainerPanel} and is
 * responsible for rendering the main content of a sidecar instance.
 * </p>
 *
 * <p>
 * The panel supports:
 * </p>
 * <ul>
 * <li>Optional header and footer components</li>
 * <li>An optional sidebar component</li>
 * <li>Lifecycle callbacks when shown or hidden</li>
 * <li>Consistent styling and title rendering</li>
 * </ul>
 *
 * <p>
 * Title rendering is centralized via {@link #getTitleComponent()} and
 * {@link #createTitle(String)}.
 * </p>
 */
public class SidecarContentPanel extends JPanel {

    /**
     * Optional header component (default: {@code null}).
     */
    public Component getHeader() {
        // Subclasses override these. A non-null header or footer must be the same instance on
        // every call, because the container removes what this returns a second time.
        return null;
    }

    /**
     * Optional footer component (default: {@code null}).
     */
    public Component getFooter() {
        return null;
    }

    /**
     * Optional sidebar component (default: {@code null}).
     */
    public Component getSidebar() {
        return null;
    }

    /**
     * Returns this panel as the primary rendered component.
     */
    public Component asComponent() {
        return this;
    }

    /**
     * Returns the component used as the visual title representation.
     */
    public Component getDisplayComponent() {
        // SidecarContainerPanel passes this to the owner dialog's addContent whenever the panel
        // becomes active.
        return getTitleComponent();
    }

    /**
     * Updates the title text.
     *
     * @param s new title
     */
    public void setTitle(String s) {
        ((JLabel) getTitleComponent()).setText(s);
    }

    /**
     * Lifecycle hook invoked when the panel is shown.
     */
    public void onShown() {
    }

    /**
     * Lifecycle hook invoked when the panel is hidden.
     */
    public void onHidden() {
    }

    /**
     * Returns the {@link FontType} used for the title.
     *
     * @return title font type
     */
    public FontType getTitleFont() {
        return FontType.MOSAIC_SCANNER;
    }

    /**
     * Returns the shared {@link AppContext} instance.
     */
    protected static AppContext getSettings() {
        return AppContext.getInstance();
    }

    /** Title string for this panel. */
    private final String title;

    /** Cached title component instance. */
    private Component titleLabel;

    /**
     * Creates a new content panel with the specified title.
     *
     * @param title panel title
     */
    public SidecarContentPanel(String title) {
        super();
        this.title = title;
        setBackground(UiColors.PANEL_BACKGROUND);
    }

    /**
     * Returns the title component, creating it on first access.
     *
     * @return title component
     */
    protected Component getTitleComponent() {
        // Built on first use, not in the constructor, so overrides of createTitle and getTitleFont
        // run after subclass fields are set. setTitle changes only this label, never the title
        // field.
        if (titleLabel == null) {
            titleLabel = createTitle(title);
        }
        return titleLabel;
    }

    /**
     * Creates a title component.
     *
     * @param title title text
     * @return title component
     */
    public Component createTitle(String title) {
        // setTitle casts this result to JLabel, so an override must return a JLabel or setTitle
        // throws ClassCastException.
        return createTitleLabel(title, getTitleFont());
    }

    /**
     * Creates a styled title {@link JLabel}.
     *
     * @param title title text
     * @param type  font type
     * @return label component
     */
    protected Component createTitleLabel(String title, FontType type) {
        JLabel titleLabel = new JLabel(title);
        // The resolved font is passed through adjustFont with 3 and then made bold.
        Font font = ComponentFactory.adjustFont(type.font(), 3);
        titleLabel.setFont(font.deriveFont(Font.BOLD));
        titleLabel.putClientProperty("noDistinctFg", Boolean.TRUE);
        // UIManager.getColor yields null for an unknown key. A JLabel with a null foreground takes
        // its parent's color.
        titleLabel.setForeground(UIManager.getColor("Sidecar.titleForeground"));
        return titleLabel;
    }
}
