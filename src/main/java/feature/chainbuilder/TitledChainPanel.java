/*
 * Collapsible-style section with a header row holding a bold title, the current chain value and a
 * hide button, placed above a content component. When no content is given, it uses a
 * ChainContentPanel on the same spread builder. The header value comes from the builder's
 * selection title, or from the empty-selection tag when the selection is invalid. A builder
 * listener keeps it current through updateValue. destroy dismisses any detail view, detaches both
 * listeners and hands the content to the health checker.
 */
package feature.chainbuilder;

import feature.font.FontType;
import feature.spreadbuilder.SpreadBuilderUi;
import feature.spreadbuilder.ui.ChainDetailView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import veldaren.plaf.ColorTheme;
import veldaren.sidecar.NarrowButton;
import veldaren.wintab.WintabCallback;

import jutils.ChartUtils;
import jutils.UiColors;
import jutils.health.HealthChecker;

import feature.font.FontProvider;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.option.combo.ChainSelection;

import obtator.jutils.DebugFlags;
import obtator.trader.common.Disposable;

public class TitledChainPanel extends JPanel implements Disposable {
	
	private final JComponent content;
	private final JPanel header;
	public Component titleLabel;
	private final JLabel valueLabel = new JLabel();
	private ChainDetailView detailView;
	
	/**
	 * This is the last text shown in the value label, kept to detect changes. It starts as null,
	 * so the first refresh compares against null.
	 */
	private String lastValue;
	private final SpreadBuilderUi builder;
	private final MouseAdapter headerMouseHandler = new HeaderMouseHandler(this);
	private final WintabCallback builderListener = new TitleBuilderListener(this);

	protected SpreadBuilderUi getBuilder() {
		return builder;
	}

	/**
	 * Creates the panel with the given content, or with a chain content panel when none is given.
	 */
	public TitledChainPanel(SpreadBuilderUi builder, JComponent chainPanel, ChainTag tag) {
		this.builder = builder;
		setBackground(UiColors.PANEL_BACKGROUND);
		// The title is the tag text followed by a colon, in the bold font of the builder's font
		// type.
		titleLabel = createTitleLabel(tag.getText() + ":", builder.getFontType());
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		Font valueFont = FontProvider.fontFor(builder.getFontType()).deriveFont(Font.BOLD);
		// The value label uses the builder font, made bold and set to 11 points regardless of the
		// base size.
		valueLabel.setFont(valueFont.deriveFont(11f));
		valueLabel.putClientProperty("noDistinctFg", Boolean.TRUE);
		valueLabel.setForeground(UIManager.getColor("Sidecar.titleForeground"));
		valueLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
		valueLabel.setBorder(BorderFactory.createEmptyBorder(0,8,0,0));
		
		header = new RoundedTopPanel(this, new BorderLayout());
		header.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		header.add(titleLabel, BorderLayout.WEST);
		header.add(valueLabel, BorderLayout.CENTER);
		// Only the theme named classic uses the light title background key. Every other theme uses
		// the regular one.
		header.setBackground(ChartUtils.sameText(ColorTheme.getThemeName(), "classic") ?
				UIManager.getColor("Sidecar.titleBackgroundLight") : UIManager.getColor("Sidecar.titleBackground"));
		header.addMouseListener(headerMouseHandler);
		NarrowButton hideButton = new NarrowButton();
		hideButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		hideButton.addActionListener(new HideActionListener(this));
		hideButton.setOpaque(false);
		header.add(hideButton, BorderLayout.EAST);
		
		// A null argument is replaced by a ChainContentPanel for the builder's spread builder
		// before it is stored as the content.
		chainPanel = chainPanel != null ? chainPanel : new ChainContentPanel(builder.getSpreadBuilder());
		this.content = chainPanel;
		this.content.setBorder(BorderFactory.createEmptyBorder(2, 5, 0, 5));
		add(header);
		add(content);
		
		// Registered after the header and content exist. destroy removes this same instance.
		this.builder.getSpreadBuilder().addListener(builderListener);
		
		// The initial value is the normalized current tag, so the header shows text before any
		// builder event arrives.
		refresh(ChartUtils.normalize(getCurrentTag()));
	}
	
	private static Component createTitleLabel(String text, FontType fontType) {
		JLabel label = new JLabel(text);
		label.setFont(FontProvider.fontFor(fontType).deriveFont(Font.BOLD));
		label.putClientProperty("noDistinctFg", Boolean.TRUE);
		label.setForeground(UiColors.TITLE_FOREGROUND);
		return label;
	}

	/**
	 * A valid selection gives its title. Otherwise the fixed empty-selection tag text is used, so
	 * some text is always returned.
	 */
	protected String getCurrentTag() {
		ChainSelection selection = builder.getSpreadBuilder().getSelection();
		String tag = null;
		if( selection.isValid() ) {
			tag = builder.getSpreadBuilder().getSelection().getTitle();
		} else {
			tag = ChainTags.EMPTY_SELECTION.getText();
		}
		return tag;
	}

	@Override
	public void destroy() {
		// The detail view is dismissed and dropped first, so a refresh after destroy cannot
		// display it again.
		if( detailView != null ) {
			detailView.dismiss();
			detailView = null;
		}
		header.removeMouseListener(headerMouseHandler);
		builder.getSpreadBuilder().removeListener(builderListener);
		// The content is passed to the health checker's dispose, whether it was supplied or
		// created here.
		HealthChecker.dispose(content);
	}

	/**
	 * Shows the value and redisplays the detail view when the value changed.
	 */
	private void refresh(String chainLabel) {
		// The change is computed before lastValue is overwritten. The label text is set on every
		// call, but only a changed value redisplays an existing detail view.
		boolean changed = !DebugFlags.areEqual(chainLabel, lastValue);
		lastValue = chainLabel;
		valueLabel.setText(chainLabel);
		if( !changed )
			return;
		if( detailView == null )
			return;
		detailView.dismiss();
		detailView.display();
	}

	/**
	 * Package-level access to refresh for other classes in this package.
	 */
	static void updateValue(TitledChainPanel panel, String value) {
		panel.refresh(value);
	}
	
}
