package trader.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import obtator.ji18n.Messages;

/**
 * The client's factory of plain Swing pieces: gaps, panels, rows, borders, derived fonts, and
 * the common set-up of buttons, tables and windows.
 */
public final class ComponentFactory {
	/** Gap between the components of a row. */
	public static final Dimension SPACING = new Dimension(5, 5);
	/** Standard gap between controls. */
	public static final Dimension STANDARD_GAP = new Dimension(5, 5);
	/** Padding at the sides of a panel. */
	public static final Dimension paddingSize = new Dimension(10, 10);

	private static final int WIDE_GAP = 15;
	private static final int SECTION_GAP = 12;
	private static final int INDENT = 20;
	private static final Color POPUP_BACKGROUND = new Color(255, 255, 225);
	private static final Color HEADER_BACKGROUND = new Color(230, 230, 230);
	private static final Color MESSAGE_BACKGROUND = new Color(245, 245, 245);

	/** Display options handed in at start-up by configure(Object). */
	private static Object displayOptions;

	private ComponentFactory() {
	}

	// ---- fonts

	/** The font as the client shows it: never smaller than the standard label font. */
	public static Font adjustFont(Font font) {
		Font base = UIManager.getFont("Label.font");
		if (font == null) return base;
		return base != null && font.getSize() < base.getSize() ? font.deriveFont((float) base.getSize()) : font;
	}

	/** The font made larger or smaller by the size delta. */
	public static Font adjustFont(Font font, int size) {
		return resizeFont(font, size);
	}

	/** The standard label font in the given style. */
	public static Font getStandardFont(int style) {
		Font base = UIManager.getFont("Label.font");
		return (base == null ? new Font(Font.DIALOG, Font.PLAIN, 12) : base).deriveFont(style);
	}

	public static Font getFont(Font font, int sizeDelta) {
		return resizeFont(font, sizeDelta);
	}

	public static Font boldFont(Font font) {
		return font.deriveFont(font.getStyle() | Font.BOLD);
	}

	public static Font toBold(Font font) {
		return boldFont(font);
	}

	public static Font deriveHeaderFont(Font font) {
		return boldFont(font);
	}

	public static Font italic(Font font) {
		return font.deriveFont(Font.ITALIC);
	}

	public static Font plain(Font font) {
		return font.deriveFont(Font.PLAIN);
	}

	public static Font withStyle(Font font, int style) {
		return font.deriveFont(style);
	}

	/** The font, grown or shrunk by the given number of points. */
	public static Font resizeFont(Font font, int sizeDelta) {
		return font.deriveFont((float) Math.max(1, font.getSize() + sizeDelta));
	}

	public static Font deriveFont(Font font, int sizeDelta) {
		return resizeFont(font, sizeDelta);
	}

	public static Font scaleDownFont(Font font) {
		return resizeFont(font, -1);
	}

	/** The font underlined, as links are shown. */
	public static Font toLinkFont(Font font) {
		Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
		attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		return font.deriveFont(attributes);
	}

	/** Sets the font on the component and on all components inside it. */
	public static void applyFont(Font font, Component component) {
		component.setFont(font);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				applyFont(font, child);
			}
		}
	}

	// ---- gaps and fillers

	public static Component gap() {
		return Box.createRigidArea(STANDARD_GAP);
	}

	public static Component createGap() {
		return gap();
	}

	public static Component spacer() {
		return gap();
	}

	public static Component createSpacer() {
		return gap();
	}

	public static Component createButtonGap() {
		return Box.createHorizontalStrut(STANDARD_GAP.width);
	}

	public static Component createHorizontalGap() {
		return Box.createHorizontalStrut(STANDARD_GAP.width);
	}

	public static Component createHorizontalStrut(int width) {
		return Box.createHorizontalStrut(width);
	}

	public static Component createVerticalGap() {
		return Box.createVerticalStrut(STANDARD_GAP.height);
	}

	public static Component createSectionGap() {
		return Box.createVerticalStrut(SECTION_GAP);
	}

	public static Component wideGap() {
		return Box.createHorizontalStrut(WIDE_GAP);
	}

	public static Component indent() {
		return Box.createHorizontalStrut(INDENT);
	}

	public static Component createFiller() {
		return Box.createHorizontalGlue();
	}

	public static Component createGlue() {
		return Box.createGlue();
	}

	public static Component verticalGlue() {
		return Box.createVerticalGlue();
	}

	public static Component bottomGlue() {
		return Box.createVerticalGlue();
	}

	public static Component pageGlue() {
		return Box.createVerticalGlue();
	}

	// ---- panels and rows

	/** A transparent panel laid out along the given BoxLayout axis. */
	public static JPanel boxPanel(int axis) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, axis));
		panel.setOpaque(false);
		return panel;
	}

	/** A panel laid out along the given BoxLayout axis that holds the given components. */
	public static JPanel createPanel(int axis, Component... components) {
		JPanel panel = boxPanel(axis);
		for (Component c : components) {
			panel.add(c);
		}
		return panel;
	}

	public static JPanel createPanel(LayoutManager layout, Component... components) {
		JPanel panel = new JPanel(layout);
		panel.setOpaque(false);
		for (Component c : components) {
			panel.add(c);
		}
		return panel;
	}

	public static JPanel createBoxPanel(int axis, Component... components) {
		return createPanel(axis, components);
	}

	/** A box panel whose components are left-aligned. */
	public static JPanel createBox(int axis, Component... components) {
		JPanel box = boxPanel(axis);
		for (Component c : components) {
			if (c instanceof JComponent) ((JComponent) c).setAlignmentX(Component.LEFT_ALIGNMENT);
			box.add(c);
		}
		return box;
	}

	/** A left-aligned row of the components with the standard gap between them. */
	public static JPanel createRow(Component... components) {
		return createRow(SPACING.width, 0, 0, components);
	}

	/** A left-aligned row with the given gap between the components and the given top and bottom insets. */
	public static JPanel createRow(int gap, int top, int bottom, Component... components) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, gap, 0));
		row.setOpaque(false);
		row.setBorder(new EmptyBorder(top, 0, bottom, 0));
		for (Component c : components) {
			row.add(c);
		}
		row.setAlignmentX(Component.LEFT_ALIGNMENT);
		return row;
	}

	/** A horizontal box of the components, as one line of a form. */
	public static JComponent row(Component... components) {
		JComponent row = createBox(BoxLayout.X_AXIS, components);
		row.setAlignmentX(Component.LEFT_ALIGNMENT);
		return row;
	}

	public static JPanel createFlowPanel(int alignment) {
		JPanel panel = new JPanel(new FlowLayout(alignment, STANDARD_GAP.width, 0));
		panel.setOpaque(false);
		return panel;
	}

	/** A transparent panel that holds the components left to right. */
	public static JPanel wrapInPanel(Component... components) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.setOpaque(false);
		for (Component c : components) {
			panel.add(c);
		}
		return panel;
	}

	/** A panel that holds the component at the given BorderLayout position. */
	public static JPanel wrapInPanel(Component component, String position, boolean opaque) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(opaque);
		panel.add(component, position);
		return panel;
	}

	/** A panel that holds the component with the given top, left and bottom insets. */
	public static JPanel wrapInPanel(Component component, int top, int left, int bottom) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new EmptyBorder(top, left, bottom, 0));
		panel.add(component, BorderLayout.CENTER);
		return panel;
	}

	public static JPanel wrap(Component component) {
		return wrapInPanel(component, BorderLayout.CENTER, false);
	}

	public static JComponent toJComponent(Component component) {
		return component instanceof JComponent ? (JComponent) component : wrap(component);
	}

	public static JComponent createSeparator() {
		return new JSeparator();
	}

	/** A separator with the given empty space above and below it. */
	public static JComponent createSeparator(int space) {
		JSeparator separator = new JSeparator();
		separator.setBorder(new EmptyBorder(space, 0, space, 0));
		return separator;
	}

	public static JComponent createDivider() {
		return new JSeparator(JSeparator.VERTICAL);
	}

	// ---- borders and colours

	public static Border createBorder() {
		return new EmptyBorder(STANDARD_GAP.height, STANDARD_GAP.width, STANDARD_GAP.height, STANDARD_GAP.width);
	}

	public static Border emptyBorder() {
		return new EmptyBorder(0, 0, 0, 0);
	}

	public static Border createLabelBorder() {
		return new EmptyBorder(2, 4, 2, 4);
	}

	public static Border labelBorder() {
		return createLabelBorder();
	}

	public static Border tagBorder() {
		return createLabelBorder();
	}

	public static Border createPanelBorder() {
		return new EmptyBorder(paddingSize.height / 2, paddingSize.width, paddingSize.height / 2, paddingSize.width);
	}

	public static Border panelBorder() {
		return createPanelBorder();
	}

	public static Border headerBorder() {
		Color line = UIManager.getColor("Separator.foreground");
		return new MatteBorder(0, 0, 1, 0, line == null ? Color.GRAY : line);
	}

	public static Border createTitledBorder(String title) {
		return new TitledBorder(title);
	}

	/** A titled border whose title is drawn in the font style of the given title style. */
	public static Border createTitledBorder(String title, veldaren.plaf.TitleStyle style) {
		TitledBorder border = new TitledBorder(title);
		java.awt.Font font = UIManager.getFont("TitledBorder.font");
		if (font != null) {
			border.setTitleFont(font.deriveFont(style.getFontStyle()));
		}
		return border;
	}

	/** A titled border whose title is the text of the given message key. */
	public static Border titledBorder(String key) {
		return createTitledBorder(Messages.get(key));
	}

	public static Color getPopupBackground() {
		return POPUP_BACKGROUND;
	}

	public static Color headerBackground() {
		return HEADER_BACKGROUND;
	}

	public static Color messageBackground() {
		return MESSAGE_BACKGROUND;
	}

	// ---- sizes

	/** Gives all components the widest preferred width among them, and at least the given width. */
	public static void adjustWidths(int minWidth, JComponent... components) {
		int width = minWidth;
		for (JComponent c : components) {
			width = Math.max(width, c.getPreferredSize().width);
		}
		for (JComponent c : components) {
			setWidth(c, width);
		}
	}

	/** Gives the components the preferred size of the first one where it is larger. */
	public static void alignSizes(JComponent first, Component... others) {
		Dimension size = first.getPreferredSize();
		for (Component c : others) {
			Dimension d = c.getPreferredSize();
			c.setPreferredSize(new Dimension(Math.max(size.width, d.width), Math.max(size.height, d.height)));
		}
	}

	public static void alignWidths(JComponent first, JComponent second) {
		adjustWidths(0, first, second);
	}

	public static void setWidth(Component component, int width) {
		component.setPreferredSize(new Dimension(width, component.getPreferredSize().height));
	}

	public static Dimension widen(Dimension size, int extra) {
		return new Dimension(size.width + extra, size.height);
	}

	public static Dimension withMinWidth(Dimension size, int minWidth) {
		return new Dimension(Math.max(size.width, minWidth), size.height);
	}

	public static Rectangle getScreenBounds() {
		GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		Rectangle bounds = gc.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		return new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
				bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
	}

	/** The union of the bounds of all screens. */
	public static Rectangle getVirtualScreenBounds() {
		Rectangle all = new Rectangle();
		for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			all = all.union(device.getDefaultConfiguration().getBounds());
		}
		return all;
	}

	// ---- look of buttons, labels, tables and windows

	/** Styles a button the way the client's buttons look. */
	public static void configureButton(AbstractButton button) {
		button.setFocusPainted(false);
		button.setMargin(new Insets(2, 8, 2, 8));
	}

	public static void configureComponent(JComponent component) {
		component.setAlignmentX(Component.LEFT_ALIGNMENT);
		component.setMaximumSize(component.getPreferredSize());
	}

	/** Gives a client component its style: buttons as configureButton, others transparent. */
	public static void applyStyle(JComponent component) {
		if (component instanceof AbstractButton) {
			configureButton((AbstractButton) component);
		} else {
			component.setOpaque(false);
		}
	}

	/** An icon button: no border, no content area, only the icon. */
	public static void styleIconButton(AbstractButton button) {
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
		button.setMargin(new Insets(0, 0, 0, 0));
	}

	public static void decorate(JLabel label) {
		label.setBorder(createLabelBorder());
		label.setFont(boldFont(label.getFont()));
	}

	public static Icon loadIcon(Image image) {
		return image == null ? null : new ImageIcon(image);
	}

	/** Sets the opacity of the component and of all components inside it. */
	public static void setOpaque(Component component, boolean opaque) {
		if (component instanceof JComponent) ((JComponent) component).setOpaque(opaque);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				setOpaque(child, opaque);
			}
		}
	}

	/**
	 * Configures a table, a root pane container, or, at start-up, takes the display options of
	 * the settings file.
	 */
	public static void configure(Object target) {
		if (target instanceof JTable) {
			JTable table = (JTable) target;
			table.setFillsViewportHeight(true);
			table.setShowGrid(false);
			table.setIntercellSpacing(new Dimension(0, 0));
		} else if (target instanceof RootPaneContainer) {
			configureRootPane((RootPaneContainer) target);
		} else {
			displayOptions = target;
		}
	}

	/** Lets Escape and the window decorations of the root pane follow the look and feel. */
	public static void configureRootPane(RootPaneContainer container) {
		container.getRootPane().setDoubleBuffered(true);
		container.getRootPane().putClientProperty("Window.style", "small");
	}

	/** Prepares a window for showing: root pane set-up, and resizable unless told otherwise. */
	public static void configureWindow(Window window, boolean resizable) {
		if (window instanceof RootPaneContainer) configureRootPane((RootPaneContainer) window);
		if (window instanceof java.awt.Dialog) ((java.awt.Dialog) window).setResizable(resizable);
		if (window instanceof java.awt.Frame) ((java.awt.Frame) window).setResizable(resizable);
	}

	public static void initWindow(Window window) {
		configureWindow(window, false);
		window.setFocusableWindowState(false);
	}

	public static void prepare(Window window) {
		configureWindow(window, true);
	}

	/** Keeps a shown window inside the screen that holds it. */
	public static void adjustWindow(Window window) {
		Rectangle screen = window.getGraphicsConfiguration() == null ? getScreenBounds() : window.getGraphicsConfiguration().getBounds();
		Rectangle bounds = window.getBounds();
		int x = Math.max(screen.x, Math.min(bounds.x, screen.x + screen.width - bounds.width));
		int y = Math.max(screen.y, Math.min(bounds.y, screen.y + screen.height - bounds.height));
		if (x != bounds.x || y != bounds.y) window.setLocation(x, y);
	}

	/** Places the window beside its anchor, or centred on the screen when it has none. */
	public static void place(Window window, Component anchor, boolean relocate) {
		if (!relocate && window.isShowing()) return;
		window.setLocationRelativeTo(anchor);
		adjustWindow(window);
	}

	public static void setWindowOpacity(Window window, float opacity) {
		try {
			window.setOpacity(opacity);
		} catch (RuntimeException unsupported) {
			// translucency is not supported on this screen: the window stays opaque
		}
	}

	public static void setWindowShape(Window window, Shape shape) {
		try {
			window.setShape(shape);
		} catch (RuntimeException unsupported) {
			// shaped windows are not supported on this screen
		}
	}

	/** Enables the components while the field holds text. */
	public static void linkButtons(final JTextField field, final Component... components) {
		field.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				update();
			}

			public void removeUpdate(DocumentEvent e) {
				update();
			}

			public void changedUpdate(DocumentEvent e) {
				update();
			}

			private void update() {
				boolean enabled = field.getText().length() > 0;
				for (Component c : components) {
					c.setEnabled(enabled);
				}
			}
		});
		boolean enabled = field.getText().length() > 0;
		for (Component c : components) {
			c.setEnabled(enabled);
		}
	}

	/** Lays out and repaints the given components again, or every window when none is given. */
	public static void refresh(Component... components) {
		Component[] targets = components.length == 0 ? Window.getWindows() : components;
		for (Component c : targets) {
			c.invalidate();
			c.validate();
			c.repaint();
		}
	}

	/** Gives every window the current look and feel again. */
	public static void refreshAll() {
		for (Window w : Window.getWindows()) {
			SwingUtilities.updateComponentTreeUI(w);
		}
	}

	// ---- look-ups

	/** The first component of the given type at or inside the root, or null. */
	public static <T> T findDescendant(Object root, Class<T> type) {
		if (type.isInstance(root)) return type.cast(root);
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				T found = findDescendant(child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	public static <T> T findComponent(Object root, Class<T> type) {
		return findDescendant(root, type);
	}

	/** The first direct child of the given type, or null. */
	public static <T> T findChild(Container parent, Class<T> type) {
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
		}
		return null;
	}
}
