package feature.font;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;

import jclient.AppContext;
import jclient.FontListener;

import belvalio.Settings;
import belvalio.ToolbarSetting;

import jtable.basic.TableMetrics;
import jtable.basic.TableRegistry;
import jtable.basic.TableVisitor;

import veldaren.plaf.BladeHost;

import jutils.ChartUtils;
import jutils.Detachable;
import jutils.FontScale;

import obtator.jutils.DebugFlags;
import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.Disposable;
import obtator.ji18n.Localization;

/** 
 * Manages the font settings.  Fonts have a size, style, and family/face.  
 * Default font is Verdana if available, otherwise Dialog.
 * Font Components:
 * Family = Font Face. eg: Verdana
 * Size = Font Size, values from 7 thru 24 (50 when extended sizes are enabled), default = 13.
 * Style = property of size, eg. plain, italic, bold.
 */
public class FontManager  implements Detachable<FontListener>
{
	/** Bold Font Style */
	public static final int BOLD_STYLE = Font.BOLD;
	/** Italic Font Style */
	public static final int ITALIC_STYLE = Font.ITALIC;
	/** Smallest Font Size */
	private static final int MIN_SIZE = 7;
	/** Extended maximum font size*/
	private static final int MAX_SIZE_EXTENDED = 50;
	/** Largest Font Size */
	private static final int MAX_SIZE = 24;
	/** Font size options */
	public static  String[] fontSizeOptions;

	/** Default style index */
	public static final int DEFAULT_STYLE_INDEX = 2;

	/**
	 * Sample text measured by computeScale. The ratio of its bounds between two fonts gives the
	 * width and height factors.
	 */
	private static final String CHARACTER_SAMPLE = "QWERTYUIOP" + "ASDFGHJKLZ" + "XCVBNM"
			+ "qwertyuiopasdfghjklzxxcvbnm" + "1234567890" + "_[],.!@#$%^&*()_+";
	
	private static final AffineTransform IDENTITY_TRANSFORM = new AffineTransform();
	/**
	 * One shared context with an identity transform, anti-aliasing and fractional metrics, so
	 * every measurement in this class is taken the same way.
	 */
	private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(IDENTITY_TRANSFORM, true, true);
	
	/** Preferred font family */
	public static final String VERDANA_FAMILY = "Verdana";

	public static final String DIALOG_FAMILY = "Dialog";

	static {
		// Static initializers run in textual order. This block must stay above DEFAULT_FONT, or
		// that font would be built with a null family.
		if (Localization.isEnabled()) {
			DEFAULT_FAMILY = DIALOG_FAMILY;
		} else {

			String fontFamily = null;
			// Use Verdana font if it exists, otherwise use the default Dialog font.
			for (String f : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
				if (ChartUtils.matches(VERDANA_FAMILY, f)) {
					fontFamily = VERDANA_FAMILY;
					break;
				}
			}

			if (fontFamily == null) {
				fontFamily = DIALOG_FAMILY;
			}

			DEFAULT_FAMILY = fontFamily;
		}
	}

	/**
	 * Keep this without an initializer. The block above assigns it first, and an initializer here
	 * would run afterwards and overwrite it.
	 */
	public static String DEFAULT_FAMILY;

	/** Default font size */
	public static final int DEFAULT_SIZE = 13;

	/** Small font size */
	public static final int SMALL_SIZE = 10;

	/** Default font */
	public static final Font DEFAULT_FONT = new Font(DEFAULT_FAMILY, Font.PLAIN, DEFAULT_SIZE);	

	/** Reference size for metric calculations */
	public static final int REFERENCE_SIZE = 11;

	/** Dialog font at the default size */
	public static final Font DIALOG_FONT = new Font(DIALOG_FAMILY, Font.PLAIN, DEFAULT_SIZE);

	/**
	 * Listener sets keyed by font type. removeListener drops a type's entry once its set is empty.
	 */
	private final Map<FontType, Set<FontListener>> fontListeners = new HashMap<FontType, Set<FontListener>>();

	private final Map<FontType, Set<FontAdjustmentListener>> adjustmentListeners = new HashMap<FontType, Set<FontAdjustmentListener>>();

	private static AppContext getClientContext() {
		return AppContext.getInstance();
	}

	private static Settings getSettings() {
		return getClientContext().getSettings();
	}

	/* default */Font createFont(FontType fontType) {
		Font font = null;

		try {
			String family = getSettings().getFontFamily();
			int size = AppContext.getInstance().getSettings().getFontSize(fontType);
			font = new Font(family, 0, size);
		} catch (Exception ex) {
			ChartUtils.logException(ex);
		}

		return font;
	}

	/* default */FontTypeData getFontData(FontType fontType) {
		return AppContext.getInstance().getSettings().getFontData(fontType);
	}

	public boolean isFontEnabled(FontType fontType) {
		return getSettings().getFontOptions().isEnabled(fontType);
	}

	public void setFontEnabled(FontType fontType, boolean b) {
		getSettings().setFontEnabled(fontType, b);
	}

	public void onFontStyleChanged() {
		for (FontType f : FontType.values()) {
			setFont(f, f.font());
		}
	}

	/**
	 * @return a monotonically increasing list of font sizes
	 */
	public static String[] getFontSizeOptions() {
		// Built once and then shared. The maximum is read from the feature flag on the first call
		// only, e.g. 7..24 gives 18 entries and 7..50 gives 44.
		if (fontSizeOptions == null) {
			fontSizeOptions = new String[getMaxFontSize() - getMinFontSize() + 1];
		}
		else
			return fontSizeOptions;

		for (int i = getMinFontSize(); i <= getMaxFontSize(); i++) {
			fontSizeOptions[i - getMinFontSize()] = String.valueOf(i);
		}

		return fontSizeOptions;
	}

	/**
	 * @return the smallest font size allowed
	 */
	public static int getMinFontSize() {
		return MIN_SIZE;
	}

	/**
	 * @return the largest font size allowed
	 */
	public static int getMaxFontSize() {
		if (AppContext.getInstance().getFeatures().isExtendedFontSizeEnabled()) {
			return MAX_SIZE_EXTENDED;
		}
		return MAX_SIZE;
	}

	/**
	 * Only notifies adjustment listeners, and only when the resolved font differs from the current
	 * one. Nothing is saved here.
	 */
	private void applyFontSize(FontType type, float magnitude) {
		Set<FontAdjustmentListener> listeners = adjustmentListeners.get(type);
		if (listeners != null) {
			Font oldFont = type.font();
			Font newFont = resolveFont(type, type.adjustFont(magnitude), magnitude);

			if (!oldFont.equals(newFont)) {
				FontScale scale = computeScale(oldFont, newFont);
				for (FontAdjustmentListener c : listeners) {
					c.onFontAdjusted(new FontAdjustmentEvent(type, scale, FontAdjustmentScope.GLOBAL));
				}
			}
		}
	}

	/**
	 * The scale is relative to the type's initial size, not the current font. For example, initial
	 * size 13 and delta 2 compare 15 with 13. Listeners are told to skip scaled layout.
	 */
	public void fireFontAdjusted(FontType fontType, float delta, FontAdjustmentScope scope) {

		Font oldFont = fontType.font();
		// The full logical font size is user-specified font + initial adjustment
		FontTypeData fontData = fontType.getInitialFontData();

		// Baseline font is font minus initial adjustment
		// We use baseline font to compute relative scale
		// (font delta is relative to baseline font)
		Font baseLineFont = oldFont.deriveFont(Font.PLAIN, fontData.getSize());
		Font futureFont = baseLineFont.deriveFont(Font.PLAIN, baseLineFont.getSize() + delta);

		FontScale scale = computeScale(baseLineFont, futureFont);
		FontAdjustmentEvent adjust = new FontAdjustmentEvent(fontType, scale, scope);
		adjust.addHint(FontAdjustmentParameters.Hint.SKIP_SCALED_LAYOUT);

		// If no one listens it's OK
		Set<FontAdjustmentListener> listeners = adjustmentListeners.get(fontType);

		if (listeners != null) {
			for (FontAdjustmentListener l : listeners) {
				l.onFontAdjusted(adjust);
			}
		}

	}

	public void setFont(FontType fontType, Font font) {
		saveFont(fontType, font);
		TableMetrics.refresh();
	}

	private void notifyFontChanged(FontType fontType, Font font) {
		Set<FontListener> listeners = fontListeners.get(fontType);

		if (listeners != null) {
			// Use copy to avoid concurrent modification if listener detaches itself
			for (FontListener listener : new HashSet<FontListener>(listeners)) {
				try {
					listener.onFontChanged(font);
				} catch (Exception ex) {
					ChartUtils.logError("Error while updating font", ex);
				}
			}
		}

		// Update the fonts that follow this font
		for (FontType f : FontType.values()) {
			// Linked children go back to their default size, and setFont recurses down the chain
			// of linked fonts.
			if (f.getParentFont() == fontType && f.fontData().isLinked()) {
				FontTypeData defaultFontData = f.getDefaultFontData();
				setFont(f, f.font().deriveFont((float) defaultFontData.getSize()));
			}
		}
	}

	// Accumulated scale adjustment
	/* default */ float scale;

	/**
	 * Each accumulateScale call restarts the 250 ms delay, so rapid magnitudes are summed before
	 * the timer fires.
	 */
	private final DelayedTimer scaleTimer = DelayedTimer.create(250, new ScaleRunnable(this));

	public void accumulateScale(float magnitude) {
		scale += magnitude;
		scaleTimer.restart();
	}

	/**
	 * Listeners are notified before saving. Once a font is saved, applyFontSize would find old and
	 * new equal and fire nothing. Linked children are not saved here; saving their parent resets
	 * them.
	 */
	public void applyScaleToAllFonts(float magnitude) {
		if (getClientContext().getSettings().getFontOptions().isAdjustmentEnabled()) {
			// The fonts of the open windows, of the views that no window shows now (a view of the
			// Activity window not shown, found by its table) and the look and feel's, which no font
			// type reaches, move too, and so does the size of the toolbars; the listeners of the
			// types then set theirs.
			final Set<Component> scaled = new HashSet<Component>();
			for (Window window : Window.getWindows()) {
				scaleFonts(window, magnitude, scaled);
			}
			TableRegistry.forEachTable(new TableVisitor() {
				public void visit(JTable table) {
					Component view = table;
					while (view.getParent() != null) {
						view = view.getParent();
					}
					scaleFonts(view, magnitude, scaled);
					// the header of a table that no window shows stands in no scroll pane
					if (table.getTableHeader() != null) {
						scaleFonts(table.getTableHeader(), magnitude, scaled);
					}
				}
			});
			for (ToolbarSetting toolbar : new ToolbarSetting[] { getSettings().getTradingToolbar(), getSettings().getViewToolbar() }) {
				toolbar.setFontSize(scaleFont(DEFAULT_FONT.deriveFont((float) toolbar.getFontSize()), magnitude).getSize());
			}
			for (Object key : new ArrayList<Object>(UIManager.getLookAndFeelDefaults().keySet())) {
				if (UIManager.getFont(key) != null) {
					UIManager.put(key, new FontUIResource(scaleFont(UIManager.getFont(key), magnitude)));
				}
			}
		}
		
		for(FontType type: FontType.values()) {
			
			if (getClientContext().getSettings().getFontOptions().isAdjustmentEnabled()) {	
				applyFontSize(type, magnitude);
			}			
		}


		for (FontType f : FontType.values()) {
			FontType parent = f.getParentFont();
			if (parent == null) {
				saveFont(f, resolveFont(f, f.adjustFont(magnitude), magnitude));
			} else if (!f.fontData().isLinked()) {
				saveFont(f, resolveFont(f, f.adjustFont(magnitude), magnitude));
			}
		}

		TableMetrics.refresh();
		BladeHost.refresh();

		if (DebugFlags.active) {
			FontType.stateFlag = !FontType.stateFlag;
		}
	}

	/** The font moved by the magnitude; one that would leave the sizes allowed keeps its size. */
	private static Font scaleFont(Font font, float magnitude) {
		float size = font.getSize2D() + magnitude;
		return size < getMinFontSize() || size > getMaxFontSize() ? font : font.deriveFont(size);
	}

	/** Moves the font that the component has of its own, and those of the components in it (a menu's items too). */
	private static void scaleFonts(Component c, float magnitude, Set<Component> scaled) {
		if (!scaled.add(c)) {
			return;
		}
		if (c.isFontSet()) {
			c.setFont(c.getFont() instanceof UIResource ? new FontUIResource(scaleFont(c.getFont(), magnitude)) : scaleFont(c.getFont(), magnitude));
		}
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children) {
			scaleFonts(child, magnitude, scaled);
		}
	}

	/**
	 * Clamps into [min, max], e.g. 5 becomes 7. If the size is inherited, the clamp is discarded
	 * and the current font is returned unchanged.
	 */
	private Font resolveFont(FontType fontType, Font newFont, float magnitude) {
		Font result = newFont;
		// Clamp the font size to the allowed range
		if (newFont.getSize() < getMinFontSize())
			result = newFont.deriveFont((float) getMinFontSize());		
		else if (newFont.getSize() > getMaxFontSize())			
			result = newFont.deriveFont((float) getMaxFontSize());

		boolean inherit = shouldInheritSize(fontType, magnitude);

		if (inherit) {
			result = fontType.font();
		}

		return result;
	}

	/**
	 * A linked font keeps its size when an ancestor sits at the limit in the direction of change.
	 * The walk stops with false at an unlinked ancestor or at a root.
	 */
	private boolean shouldInheritSize(FontType fontType, float magnitude) {
		boolean inherit = fontType.fontData().isLinked();

		if (inherit) {
			// We are sticking to parent font if parent's font size is now equal to MIN / MAX.
			FontType parent = fontType.getParentFont();
			if (parent != null) {
				Font parentFont = parent.font();
				if ((magnitude < 0
						&& (parentFont.getSize() == getMinFontSize()))
						|| (magnitude > 0 && parentFont.getSize() == getMaxFontSize())) {
					inherit = true;				
				}
				else
					inherit = shouldInheritSize(fontType.getParentFont(), magnitude);
			} else {
				inherit = false;
			}
		}

		return inherit;
	}

	/**
	 * The family is one setting shared by all types, so saving any type changes it for every type.
	 * Only name and size are stored.
	 */
	public void saveFont(FontType fontType, Font font) {		
		getSettings().setFontFamily(font.getName());
		getSettings().setFontSize(fontType, font.getSize());
		notifyFontChanged(fontType, font);
	}

	public void resetFonts() {
		
		getSettings().resetFonts();

		for (FontType f : FontType.values()) {
			setFont(f, f.font());
			// After a reset, a type is enabled exactly when it is linked.
			setFontEnabled(f, f.fontData().isLinked());
		}
	}

	public boolean isDefaultFont() {
		Font font = FontType.GLOBAL.font();
		// Must match DEFAULT_SIZE. A null global font counts as not default.
		int defaultSize = 13;
		if (font != null)
			return defaultSize == font.getSize() && DEFAULT_FAMILY.equals(font.getName());

		return false;
	}

	/**
	 * Subscribes to font changes of the given type and sends the current font right away.
	 * 
	 * @return a registration that removes the listener when destroyed
	 */
	public Disposable subscribe(FontType fontType, FontListener l) {
		// Registration happens before the initial push. An exception from this first call reaches
		// the caller and leaves the listener registered.
		Disposable registration = addListener(fontType, l);
		// Send current state
		l.onFontChanged(fontType.font());
		return registration;
	}

	public Disposable addListener(FontType fontType, FontListener l) {
		if (fontListeners.get(fontType) == null) {
			fontListeners.put(fontType, new HashSet<FontListener>());
		}

		fontListeners.get(fontType).add(l);
		return new FontListenerRegistration(this, fontType, l);
	}

	public void removeListener(FontType fontType, FontListener l) {
		if (fontListeners.get(fontType) != null) {
			fontListeners.get(fontType).remove(l);

			if (fontListeners.get(fontType).size() == 0) {
				fontListeners.remove(fontType);
			}
		}
	}

	@Override
	public void detach(FontListener l) {
		// Unlike removeListener, this leaves empty sets in the map.
		for (FontType f : fontListeners.keySet()) {
			fontListeners.get(f).remove(l);
		}
	}

	public static double getStringWidth(String s, Font font) {
		return font.getStringBounds(s, RENDER_CONTEXT).getWidth();
	}

	/**
	 * Scales a size by the height scale of the font relative to the reference size,
	 * using the given font scale factor for heights.
	 */
	public static int scaledSize(int size, Font font, float fontScale) {
		// Relative to size 11. Height factor is 1 + fontScale × (height ratio − 1), so doubled
		// height with 0.5 gives 1.5.
		final Font REFERENCE = font.deriveFont((float)REFERENCE_SIZE);
		FontScale scale = computeScale(REFERENCE, font, fontScale);
		return Math.round(size* scale.getHeightScale());
	}

	public static int scaledSize(int size, FontType fontType) {
		// Relative to the type's initial size rather than size 11.
		final Font REFERENCE = fontType.font().deriveFont((float)fontType.getInitialFontData().getSize());
		FontScale scale = computeScale(REFERENCE, fontType.font());
		return Math.round(size* scale.getHeightScale());
	}

	public static int scaledSize(int size, Font font) {
		final Font REFERENCE = font.deriveFont((float)REFERENCE_SIZE);
		FontScale scale = computeScale(REFERENCE, font);
		// Uses the width factor, rounded in double precision.
		return (int) Math.round((double) size* scale.getWidthScale());
	}

	public static FontScale computeScale(Font baseline, Font font) {

		return computeScale(baseline, font, getScaleForSize(font.getSize()));
	}

	/**
	 * Computes the scale factor of one font over another font, given the baseline font and
	 * a scaleFactor to apply to heights.  A scaleFactor of 0 uses the default
	 * factor for the adjusted font's size.
	 */
	public static FontScale computeScale(Font baseline, Font fontAdjusted, float scaleFactor) {
		// The baseline must measure non-zero width and height, since both are divisors. Width
		// factor = adjusted width / baseline width.
		if (scaleFactor == 0)
			scaleFactor = getScaleForSize(fontAdjusted.getSize());

		Rectangle2D bounds =  baseline.getStringBounds(CHARACTER_SAMPLE, RENDER_CONTEXT);
		Rectangle2D adjusted =  fontAdjusted.getStringBounds(CHARACTER_SAMPLE, RENDER_CONTEXT);
		float widthFactor = 1 + (float) ((adjusted.getWidth() - bounds.getWidth()) / bounds.getWidth());
		float heightFactor = 1 + (float) (scaleFactor *(adjusted.getHeight() - bounds.getHeight())
				/ bounds.getHeight());

		return new FontScale(widthFactor, heightFactor);
	}

	public static FontScale computeTypeScale(FontType fontType, float scaleFactor) {
		// Implements special case of computing line height
		Font actualFont = fontType.font();
		// The full logical font size is user-specified font + initial adjustment
		FontTypeData fontData = fontType.getInitialFontData();

		// Same font at its initial size, so the result is the scale of the user adjustment.
		Font logicalFont = actualFont.deriveFont((float) fontData.getSize());

		return computeScale(logicalFont, actualFont, scaleFactor);

	}

	/**
	 * The effective scale of a font for Y.  Empirically determined since font scaleFactor
	 * is related to size in some way.
	 */
	private static float getScaleForSize(int size) {
		// Shadows the class MIN_SIZE. Result = 0.25 + 0.9 / max × size. With max 24, size 13 gives
		// 0.7375; with max 50, size 13 gives 0.484.
		final double MIN_SIZE = 0.7;
		final double MIN_EFFECTIVE = 0.25;
		// Linear in the font size
		return (float) (MIN_EFFECTIVE
				+ (MIN_SIZE - MIN_EFFECTIVE) * 2 / getMaxFontSize()
				* size);
	}

	public void addAdjustmentListener(FontType fontType, FontAdjustmentListener l) {

		if (adjustmentListeners.get(fontType) == null) {
			adjustmentListeners.put(fontType, new HashSet<FontAdjustmentListener>());
		}

		adjustmentListeners.get(fontType).add(l);
	}

	public void removeAdjustmentListener(FontType fontType, FontAdjustmentListener l) {
		if (adjustmentListeners.get(fontType) == null) {
			return;
		}

		adjustmentListeners.get(fontType).remove(l);

		if (adjustmentListeners.get(fontType).size() == 0) {
			adjustmentListeners.remove(fontType);
		}
	}

	public static String[] getAvailableFontFamilies() {
		String[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

		if (Localization.isEnabled()) {
			List<String> allFonts = new ArrayList<>(Arrays.asList(fonts));
			// Removes only an exact "Verdana" entry, matching the Dialog default used when
			// localization is on.
			allFonts.remove(VERDANA_FAMILY);
			return allFonts.toArray(new String[allFonts.size()]);
		}

		return fonts;
	}

	public static FontType getFontTypeOf(Component c) {
		// Searches the ancestors; findFontType looks only at the component itself. Both fall back
		// to GLOBAL.
		FontTypeContainer parent = (FontTypeContainer) SwingUtilities
				.getAncestorOfClass(FontTypeContainer.class, c);

		if (parent == null) {
			return FontType.GLOBAL;
		}

		return parent.getFontType();

	}
	
	public static FontType findFontType(Component c) {
		FontType matchingFontType;
		if (!(c instanceof FontTypeContainer)) {
			matchingFontType = FontType.GLOBAL;
		} else {
			matchingFontType = ((FontTypeContainer) c).getFontType();
		}
		
		return matchingFontType;
	}
	
}
