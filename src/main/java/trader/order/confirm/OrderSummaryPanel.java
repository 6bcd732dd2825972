/*
 * Margin summary panel that lays out equity, initial margin and maintenance margin rows against
 * current, change and result columns, filled from an order preview. The preview comes from the
 * confirm model when one is set, otherwise from the preview given at construction; createPanel
 * uses the latter for a standalone panel. Model changes and refreshes both run updateValues. It
 * fills all nine cells, or sets the first two columns to the not-available text once a finished
 * model has no preview. Those two columns and their headers are then shown or hidden by whether
 * any of their cells has text.
 */
package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jfix.OrderPreview;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.common.tag.TagLabel;

import obtator.veldaren.ColumnLayout;

public class OrderSummaryPanel extends ConfirmationPanel
{
  private final JLabel currentLabel = new TagLabel("Current");
  private final JLabel changeLabel = new TagLabel("Change");
  private final JLabel headerLabel = new TagLabel(ChainTags.RESULT_HEADER);
  private final ValueLabel topLeftValue = new ValueLabel(4);
  private final ValueLabel topMiddleValue = new ValueLabel(4);
  private final ValueLabel topRightValue = new ValueLabel(4);
  private final ValueLabel middleLeftValue = new ValueLabel(4);
  private final ValueLabel middleMiddleValue = new ValueLabel(4);
  private final ValueLabel middleRightValue = new ValueLabel(4);
  private final ValueLabel bottomLeftValue = new ValueLabel(4);
  private final ValueLabel bottomMiddleValue = new ValueLabel(4);
  private final ValueLabel bottomRightValue = new ValueLabel(4);
  private final OrderPreview data;
  /**
   * Current and change columns; these six cells alone decide visibility, while the result column
   * in rightCells is never hidden here.
   */
  private final ValueLabel[] leftCells = { this.topLeftValue, this.middleLeftValue, this.bottomLeftValue, this.topMiddleValue, this.middleMiddleValue, this.bottomMiddleValue };

  private final ValueLabel[] rightCells = { this.topRightValue, this.middleRightValue, this.bottomRightValue };
  private final boolean withTitle;

  /**
   * Builds and fills a standalone panel with no title marker, taking values from the given preview
   * because no model is attached.
   */
  public static JPanel createPanel(OrderPreview preview)
  {
    OrderSummaryPanel panel = new OrderSummaryPanel(preview, false);
    panel.buildComponents();
    panel.updateValues();
    return panel;
  }

  public OrderSummaryPanel(boolean withTitle)
  {
    this(null, withTitle);
  }

  /**
   * The data is only a fallback, since resolveData ignores it whenever a model is set.
   */
  public OrderSummaryPanel(OrderPreview data, boolean withTitle) { this.data = data;
    setAlignmentY(0.0F);
    this.withTitle = withTitle;
  }

  @Override
  protected void buildComponents()
  {
    // With a title, the border text gets a '†' marker appended.
    if (this.withTitle) {
      setBorder(ComponentFactory.createTitledBorder(appendMarker(ChainTags.MARGIN_TITLE.getText(), '†')));
    }
    else {
      setBorder(ComponentFactory.createTitledBorder(ChainTags.MARGIN_TITLE.getText()));
    }
    setLayout(new BorderLayout());

    JPanel grid = new JPanel();
    // The grid is filled in rows of four: a blank corner cell and three column headers, then for
    // each row a label and its three values.
    grid.setLayout(new ColumnLayout(4, true));
    add(grid, "Center");

    styleComponents(this.leftCells);
    styleComponents(this.rightCells);

    styleComponents(new JLabel[] { this.currentLabel, this.changeLabel, this.headerLabel });
    // Runs after styling; a label with text T ends up as "<html><u>T</html>".
    underlineLabels(new JLabel[] { this.currentLabel, this.changeLabel, this.headerLabel });

    grid.add(new JPanel());
    grid.add(this.currentLabel);
    grid.add(this.changeLabel);
    grid.add(this.headerLabel);

    grid.add(new TagLabel(ChainTags.EQUITY_ROW));
    grid.add(this.topLeftValue);
    grid.add(this.topMiddleValue);
    grid.add(this.topRightValue);

    grid.add(new TagLabel(ChainTags.INIT_MARGIN_ROW));
    grid.add(this.middleLeftValue);
    grid.add(this.middleMiddleValue);
    grid.add(this.middleRightValue);

    grid.add(new TagLabel(ChainTags.MAINT_MARGIN_ROW));
    grid.add(this.bottomLeftValue);
    grid.add(this.bottomMiddleValue);
    grid.add(this.bottomRightValue);

    // The footnote sits under a 5 pixel strut and uses an adjusted smaller standard font.
    JPanel footer = new JPanel();
    footer.setLayout(new BoxLayout(footer, BoxLayout.Y_AXIS));
    TagLabel footnote = new TagLabel(ChainTags.FOOTNOTE);
    footnote.setFont(ComponentFactory.adjustFont(ComponentFactory.getStandardFont(2)));
    Component spacer = Box.createVerticalStrut(5);
    add(footer, "South");
    footer.add(spacer);
    footer.add(footnote);
  }

  private void underlineLabels(JLabel... labels) { for (JLabel label : labels) {
      label.setText("<html><u>" + label.getText() + "</html>");
    }
  }

  @Override
  protected void onModelChanged()
  {
    updateValues();
  }

  @Override
  public void onRefresh()
  {
    updateValues();
  }

  private void updateValues()
  {
    OrderPreview preview = resolveData();
    // With no preview, cells are overwritten with the not-available text only once the model is
    // finished; before that, earlier values stay shown.
    if (preview == null) {
      boolean finished = (getModel() != null) && (getModel().isFinished());
      if (finished) {
        clearCells(this.leftCells);
        clearCells(this.rightCells);
      }
      updateVisibility();
      return;
    }

    this.topLeftValue.setText(formatNumber(preview.getEquityBefore()));
    this.topMiddleValue.setText(formatNumber(preview.getEquityChange()));
    this.topRightValue.setText(formatNumber(preview.getEquityWithLoan()));
    this.middleLeftValue.setText(formatNumber(preview.getInitMarginBefore()));
    this.middleMiddleValue.setText(formatNumber(preview.getInitMarginChange()));
    this.middleRightValue.setText(formatNumber(preview.getInitMargin()));
    this.bottomLeftValue.setText(formatNumber(preview.getMaintMarginBefore()));
    this.bottomMiddleValue.setText(formatNumber(preview.getMaintMarginChange()));
    this.bottomRightValue.setText(formatNumber(preview.getMaintMargin()));

    updateVisibility();
  }

  /**
   * The result column and its header stay visible whatever this finds.
   */
  private void updateVisibility() { boolean anyText = hasAnyText(this.leftCells);
    ValueLabel[] cells = this.leftCells; int i = cells.length; 
    for (int j = 0; j < i; j++) {
      ValueLabel cell = cells[j];
      cell.setVisible(anyText);
    }

    this.currentLabel.setVisible(anyText);
    this.changeLabel.setVisible(anyText);
  }

  /**
   * Stops at the first cell with non-empty text.
   */
  private static boolean hasAnyText(ValueLabel[] cells) { for (ValueLabel cell : cells) {
      if (ChartUtils.isNotEmpty(cell.getText())) {
        return true;
      }
    }
    return false;
  }

  private void clearCells(ValueLabel[] cells) { String notAvailable = ChainTags.NOT_AVAILABLE.getText();
    for (ValueLabel cell : cells)
      cell.setText(notAvailable);
  }

  private OrderPreview resolveData()
  {
    // The model's preview is used even when it is null; the constructor's data is used only when
    // no model is attached.
    if (getModel() != null) {
      return getModel().getPreview();
    }
    return this.data;
  }
}
