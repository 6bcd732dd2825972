/*
 * Builds a titled side panel for the desktop whose title is the product name followed by a suffix
 * tag. The body is a grid with two panels: a message label above an install button, and a subtitle
 * above an info icon. The whole layout is built once in the constructor, after the super call has
 * taken the title. The config given to the constructor is only stored and handed out again through
 * the static getDesktop accessor.
 */
package feature.desktop;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;

import veldaren.layout.GridCellCollection;
import veldaren.layout.GridCellConstraints;
import veldaren.layout.GridCellLayout;
import veldaren.plaf.buttons.ActionButton;
import veldaren.sidecar.SidecarContentPanel;

import trader.common.ComponentFactory;
import trader.common.Icons;
import trader.common.tag.ChainTags;

/**
 * Desktop标题面板
 *
 *
 */
public class DesktopTitlePanel extends SidecarContentPanel {

    /** 标签宽度 */
    private static final int LABEL_WIDTH = 175;
    /**
     * Not read inside this class; other classes of the package reach it through getDesktop.
     */
    private final DesktopGuiConfig desktop;

    @Override
    public FontType getTitleFont() {
        return FontType.MOSAIC;
    }

    /**
     * Static because it runs before the instance exists, as the argument to the super constructor.
     */
    private static String buildTitle() {
        return new StringBuilder(application().getProduct().getName())
            .append(" ")
            .append(ChainTags.TITLE_SUFFIX.text())
            .toString();
    }

    public DesktopTitlePanel(DesktopGuiConfig desktop) {
        super(buildTitle());
        this.desktop = desktop;
        buildLayout();
    }

    private void buildLayout() {
        // 设置桌面标题面板布局
        GridCellLayout layout = new GridCellLayout(0, ComponentFactory.SPACING.width,
                1, 2);
        setLayout(layout);
        // 构建桌面标题面板
        GridCellCollection cells = layout.getCells();
        cells.setCell(0, 0, 0, 1);
        cells.setCell(1, 3, 0, 2);

        // 设置标签
        String token = ChainTags.INFO_MESSAGE.format(new String[]{
                application().getProduct().getName()});
        JLabel tokenLabel = new JLabel(token);
        tokenLabel.setForeground(DesktopGuiConfig.FOREGROUND);
        tokenLabel.setAutoscrolls(false);
        tokenLabel.setEnabled(false);
        tokenLabel.setOpaque(false);
        ComponentFactory.setWidth((Component) tokenLabel, LABEL_WIDTH);
        // 按钮
        ActionButton installButton = new ActionButton(new InstallAction(this,
                ChainTags.INSTALL_LABEL.text()));
        installButton.setForeground(DesktopGuiConfig.FOREGROUND);
        // The nested panels below are set non-opaque so this background shows through behind them.
        setBackground(DesktopGuiConfig.BACKGROUND);
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(installButton);
        buttonPanel.setOpaque(false);
        // 组装
        JPanel labelPanel = new JPanel(new BorderLayout());
        labelPanel.setOpaque(false);
        labelPanel.add(tokenLabel, BorderLayout.NORTH);
        labelPanel.add(buttonPanel, BorderLayout.SOUTH);
        labelPanel.setBorder(ComponentFactory.createBorder());
        JLabel colorLabel = new JLabel(Icons.INFO.get());
        JPanel colorPanel = new JPanel(new BorderLayout());
        colorPanel.setOpaque(false);
        JLabel colorSubLabel = new JLabel(ChainTags.SUBTITLE.text());
        colorSubLabel.setForeground(DesktopGuiConfig.FOREGROUND);
        colorPanel.add(colorSubLabel, BorderLayout.NORTH);
        colorPanel.add(colorLabel);
        add(labelPanel, new GridCellConstraints(0, 1, 0, 1));
        add(colorPanel, new GridCellConstraints(0, 1, 1, 1));

        // Fonts
        Font baseFont = getTitleFont().font();
        // Applied before the bold font below, so whatever applyFont sets on the panel's children,
        // the message label ends up bold.
        ComponentFactory.applyFont(baseFont, this);
        // 标签字体
        Font boldFont = ComponentFactory.deriveFont(getTitleFont().font(),
                Font.BOLD);
        tokenLabel.setFont(boldFont);
    }

    /**
     * Single point through which both the title and the info message read the product name.
     */
    private static AppContext application() {
        return getSettings();
    }

    /**
     * Package-level static accessor for the config passed to the constructor.
     */
    static DesktopGuiConfig getDesktop(DesktopTitlePanel panel) {
        return panel.desktop;
    }

}
