package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import trader.common.tag.ChainTag;

/**
 * A panel that provides a tooltip window with an optional bold title above
 * the tooltip text itself.
 */
class ToolTipPanel extends JPanel
{

  /**
   * Instantiates the panel with the specified tooltip information.
   * @param toolTipText the tooltip message
   * @param titleKey the tooltip title key
   */
  public ToolTipPanel(String toolTipText, ChainTag titleKey)
  {
    super(new BorderLayout());
    // The border, colors and font come from the look-and-feel tooltip keys, so the panel matches a
    // standard tooltip.
    LookAndFeel.installBorder(this, "ToolTip.border");
    Color fgColor = UIManager.getColor("ToolTip.foreground");
    Font toolTipFont = UIManager.getFont("ToolTip.font");
    setBackground(UIManager.getColor("ToolTip.background"));
    JTextArea toolTipArea = new JTextArea(toolTipText);
    if (null != titleKey)
    {
      // Adds the bold title part
      JLabel titleLabel = titleKey.createLabel();
      titleLabel.setOpaque(false);
      titleLabel.setForeground(fgColor);
      titleLabel.setFont(toolTipFont.deriveFont(Font.BOLD));
      add(titleLabel, BorderLayout.NORTH);

      JLabel toolTipLabel = new JLabel(toolTipText);
      // The text is wrapped only when it is wider than the title.
      if (toolTipLabel.getPreferredSize().width > titleLabel.getPreferredSize().width)
      {
        // Wraps the text to the title's width
        int lineCount = toolTipLabel.getPreferredSize().width / titleLabel.getPreferredSize().width + 1;
        // The height of the unwrapped area is used as one line's height.
        int lineHeight = toolTipArea.getPreferredSize().height;
        toolTipArea.setPreferredSize(new Dimension(titleLabel.getPreferredSize().width, lineCount*lineHeight));
        toolTipArea.setLineWrap(true);
        toolTipArea.setWrapStyleWord(true);
      }
    }
    // Adds the tooltip text
    toolTipArea.setOpaque(false);
    // Disabling the text area prevents editing and selection of the text.
    toolTipArea.setEnabled(false);
    toolTipArea.setForeground(fgColor);
    toolTipArea.setFont(toolTipFont);
    add(toolTipArea, BorderLayout.SOUTH);
  }

  @Override
  public void paintComponent(Graphics g)
  {
    // This only fills the tooltip background. The superclass painting is not called.
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth()-1, getHeight()-1);
  }
}
