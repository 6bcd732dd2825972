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

/**
 * Grid of equity, initial margin and maintenance margin. For each it shows the value before the
 * order, the change, and the resulting value.
 */
public class OrderSummaryPanel extends ActivityMonitorSparseModel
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
   * leftCells holds both the "before" and "change" columns (six cells); rightCells holds only the
   * resulting column. Visibility depends on leftCells alone.
   */
  private final ValueLabel[] leftCells = { this.topLeftValue, this.middleLeftValue, this.bottomLeftValue, this.topMiddleValue, this.middleMiddleValue, this.bottomMiddleValue };

  private final ValueLabel[] rightCells = { this.topRightValue, this.middleRightValue, this.bottomRightValue };
  private final boolean withTitle;

  /**
   * Standalone use: fixed preview data, no model, no title marker. The panel is filled as soon as
   * it is built.
   */
  public static JPanel createPanel(OrderPreview paramOrderPreview)
  {
    OrderSummaryPanel localOrderSummaryPanel = new OrderSummaryPanel(paramOrderPreview, false);
    localOrderSummaryPanel.buildComponents();
    localOrderSummaryPanel.updateValues();
    return localOrderSummaryPanel;
  }

  public OrderSummaryPanel(boolean paramBoolean)
  {
    this(null, paramBoolean);
  }

  /**
   * The preview given here is used only while no model is attached.
   */
  public OrderSummaryPanel(OrderPreview paramOrderPreview, boolean paramBoolean) { this.data = paramOrderPreview;
    setAlignmentY(0.0F);
    this.withTitle = paramBoolean;
  }

  @Override
  protected void buildComponents()
  {
    if (this.withTitle) {
      setBorder(ComponentFactory.createTitledBorder(appendMarker(ChainTags.MARGIN_TITLE.getText(), '†')));
    }
    else {
      setBorder(ComponentFactory.createTitledBorder(ChainTags.MARGIN_TITLE.getText()));
    }
    setLayout(new BorderLayout());

    JPanel localJPanel = new JPanel();
    // Four columns: a row label plus three values. Cells fill row by row, so the add order below
    // defines the grid, and the empty panel fills the top-left corner.
    localJPanel.setLayout(new ColumnLayout(4, true));
    add(localJPanel, "Center");

    styleComponents(this.leftCells);
    styleComponents(this.rightCells);

    styleComponents(new JLabel[] { this.currentLabel, this.changeLabel, this.headerLabel });
    // Wraps each label's current text in HTML. A second call would wrap the already wrapped text.
    underlineLabels(new JLabel[] { this.currentLabel, this.changeLabel, this.headerLabel });

    localJPanel.add(new JPanel());
    localJPanel.add(this.currentLabel);
    localJPanel.add(this.changeLabel);
    localJPanel.add(this.headerLabel);

    localJPanel.add(new TagLabel(ChainTags.EQUITY_ROW));
    localJPanel.add(this.topLeftValue);
    localJPanel.add(this.topMiddleValue);
    localJPanel.add(this.topRightValue);

    localJPanel.add(new TagLabel(ChainTags.INIT_MARGIN_ROW));
    localJPanel.add(this.middleLeftValue);
    localJPanel.add(this.middleMiddleValue);
    localJPanel.add(this.middleRightValue);

    localJPanel.add(new TagLabel(ChainTags.MAINT_MARGIN_ROW));
    localJPanel.add(this.bottomLeftValue);
    localJPanel.add(this.bottomMiddleValue);
    localJPanel.add(this.bottomRightValue);

    JPanel localJPanel1 = new JPanel();
    localJPanel1.setLayout(new BoxLayout(localJPanel1, 1));
    TagLabel localg = new TagLabel(ChainTags.FOOTNOTE);
    localg.setFont(ComponentFactory.adjustFont(ComponentFactory.getStandardFont(2)));
    Component localComponent = Box.createVerticalStrut(5);
    add(localJPanel1, "South");
    localJPanel1.add(localComponent);
    localJPanel1.add(localg);
  }

  private void underlineLabels(JLabel... paramArrayOfJLabel) { for (JLabel localJLabel : paramArrayOfJLabel) {
      localJLabel.setText("<html><u>" + localJLabel.getText() + "</html>");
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
    OrderPreview localOrderPreview = resolveData();
    // Without a preview, cells are set to not-available only once the model is finished; until
    // then the earlier values stay.
    if (localOrderPreview == null) {
      boolean bool = (getModel() != null) && (getModel().isFinished());
      if (bool) {
        clearCells(this.leftCells);
        clearCells(this.rightCells);
      }
      updateVisibility();
      return;
    }

    this.topLeftValue.setText(formatNumber(localOrderPreview.getEquityBefore()));
    this.topMiddleValue.setText(formatNumber(localOrderPreview.getEquityChange()));
    this.topRightValue.setText(formatNumber(localOrderPreview.getEquityWithLoan()));
    this.middleLeftValue.setText(formatNumber(localOrderPreview.getInitMarginBefore()));
    this.middleMiddleValue.setText(formatNumber(localOrderPreview.getInitMarginChange()));
    this.middleRightValue.setText(formatNumber(localOrderPreview.getInitMargin()));
    this.bottomLeftValue.setText(formatNumber(localOrderPreview.getMaintMarginBefore()));
    this.bottomMiddleValue.setText(formatNumber(localOrderPreview.getMaintMarginChange()));
    this.bottomRightValue.setText(formatNumber(localOrderPreview.getMaintMargin()));

    updateVisibility();
  }

  /**
   * The before and change columns and their headings show only if any of those six cells has text.
   * The result column and its heading always stay visible.
   */
  private void updateVisibility() { boolean bool = hasAnyText(this.leftCells);
    ValueLabel[] arrayOfValueLabel = this.leftCells; int i = arrayOfValueLabel.length; 
    for (int j = 0; j < i; j++) {
      ValueLabel localValueLabel = arrayOfValueLabel[j];
      localValueLabel.setVisible(bool);
    }

    this.currentLabel.setVisible(bool);
    this.changeLabel.setVisible(bool);
  }

  private static boolean hasAnyText(ValueLabel[] paramArrayOfValueLabel) { for (ValueLabel localValueLabel : paramArrayOfValueLabel) {
      if (ChartUtils.isNotEmpty(localValueLabel.getText())) {
        return true;
      }
    }
    return false;
  }

  private void clearCells(ValueLabel[] paramArrayOfValueLabel) { String str = ChainTags.NOT_AVAILABLE.getText();
    for (ValueLabel localValueLabel : paramArrayOfValueLabel)
      localValueLabel.setText(str);
  }

  private OrderPreview resolveData()
  {
    // An attached model's preview takes precedence over the constructor's data, even when that
    // preview is null.
    if (getModel() != null) {
      return getModel().getPreview();
    }
    return this.data;
  }
}
