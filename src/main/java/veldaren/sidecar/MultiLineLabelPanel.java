package veldaren.sidecar;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A lightweight panel that renders a line of text by breaking it into
 * individual word labels, allowing controlled wrapping using
 * {@link WrapFlowLayout}.
 *
 * <p>
 * Each word is displayed as a separate {@link JLabel}, enabling partial
 * replacement (e.g., replacing a clickable word via
 * {@link #replaceLabel(String, JComponent)}).
 * </p>
 */
public class MultiLineLabelPanel extends JPanel {

  /**
   * Creates a new multi-line label panel.
   *
   * @param text        the input text to display
   * @param color       the foreground color applied to each word
   * @param gap         the horizontal gap between words
   * @param percentage  wrapping factor passed to {@link WrapFlowLayout}
   */
  public MultiLineLabelPanel(String text, Color color, int gap, double percentage) {
    super(new WrapFlowLayout(percentage, gap));
    setAlignmentX(Component.LEFT_ALIGNMENT);
    setAlignmentY(Component.TOP_ALIGNMENT);
    setOpaque(false);

    // Splitting on a single space turns doubled spaces into empty labels and drops trailing
    // spaces. A null text throws.
    String[] words = text.split(" ");

    for (String word : words) {
      JLabel label = new JLabel(word);
      label.setForeground(color);
      add(label);
    }
  }

  /**
   * Replaces a specific {@link JLabel} identified by its text with another
   * component.
   *
   * @param name   the text of the label to replace
   * @param label  the replacement component
   */
  public void replaceLabel(String name, JComponent label) {
    Component[] cs = getComponents();

    // The bound comes from a snapshot taken before the loop.
    for (int i = 0; i < cs.length; i++) {
      Component co = getComponent(i);

      if (co instanceof JLabel) {
        JLabel jl = (JLabel) co;

        // Only the first label whose text matches is replaced. A null name throws.
        if (name.equals(jl.getText())) {
          // The new component is inserted first, so the old label moves to i + 1. break stops the
          // loop because the child list has changed.
          add(label, i);
          remove(i + 1);
          break;
        }
      }
    }
  }
}
