package trader.order.confirm;

import com.ib.jolt.ref.interest.Currency;

import ia.portfolio.ExposureEntry;
import ia.portfolio.ExposureFeeCalculator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import jclient.Article;
import jclient.Order;

import jcomb.ComboLeg;
import jcomb.ComboLegs;

import jfix.OrderPreview;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarRegistry;
import veldaren.sidecar.SidecarType;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.NumberFormats;
import trader.common.tag.ChainTags;

import obtator.jclient.EntryLayout;

/**
 * Exposure panel for an order. It holds at most one sidecar controller, whatever its type.
 */
public class SidecarOrderPanel
  extends ActivityMonitorSparseModel
  implements SidecarRegistry
{
  private Sidecar sidecar;
  private SummaryView summaryView;
  private DetailView detailView;
  private boolean highlighted;
  private final EntryLayout session;
  private final OrderConfirmPanel owner;

  public SidecarOrderPanel(boolean paramBoolean, EntryLayout paramEntryLayout, OrderConfirmPanel paramOrderConfirmPanel)
  {
    setAlignmentY(0.0F);
    this.highlighted = paramBoolean;
    this.session = paramEntryLayout;
    this.owner = paramOrderConfirmPanel;
  }

  @Override
  public Sidecar getSidecar(SidecarType paramSidecarType) {
    return this.sidecar;
  }

  @Override
  public void removeSidecar(Sidecar paramSidecarController2) { this.sidecar = null; }

  @Override
  public void setSidecar(SidecarType paramSidecarType, Sidecar paramSidecarController2)
  {
    this.sidecar = paramSidecarController2;
  }

  @Override
  protected void buildComponents()
  {
    if (this.highlighted) {
      // Highlighted panels get the '†' marker on their title.
      setBorder(ComponentFactory.createTitledBorder(appendMarker(ChainTags.EXPOSURE_TITLE.getText(), '†')));
    }
    else {
      setBorder(ComponentFactory.createTitledBorder(ChainTags.EXPOSURE_TITLE.getText()));
    }
    setLayout(new BorderLayout());

    this.summaryView = new SummaryView(this);
    this.summaryView.init();

    // The detail view is built up front but only shown once showDetailView swaps it in.
    this.detailView = new DetailView(this);
    this.detailView.init();

    add(this.summaryView, "Center");
  }

  @Override
  public void onRefresh() { refreshTotals(); }



  /**
   * Model changes are ignored here; totals are recomputed only through onRefresh.
   */
  @Override
  protected void onModelChanged()
  {
  }

  /**
   * An invalid total is only logged; it is still handed to the exposure calculation with the
   * callback.
   */
  private void refreshTotals() { List localList = buildPositions(getModel());
    double d = computeTotal(getModel());
    Currency localObject = currencyOf(getModel().getArticle());
    if (!ChartUtils.isValidNumber(d)) {
      ChartUtils.logWarning("IA Warn! Couldn't calculate total amount for " + getModel().getArticle().getSymbol().toString());
    }

    ExposureCallback localExposureCallback = new ExposureCallback(this);
    ExposureFeeCalculator.calculateExposure(localList, d, localObject, localExposureCallback);
  }


  /**
   * Widths are kept in step with the owner, and heights are left alone. If the owner is 500 wide
   * and this panel 400, this panel reports 500. If the owner is 300 and this panel 400, the
   * owner's preferred width becomes 400.
   */
  @Override
  public Dimension getPreferredSize()
  {
    Dimension localDimension = super.getPreferredSize();
    Object localObject = this.owner.getPreferredSize();
    if (((Dimension)localObject).width > localDimension.width) {
      localDimension.setSize(((Dimension)localObject).width, localDimension.height);
      return localDimension;
    }

    if (((Dimension)localObject).width < localDimension.width) {
      ((Dimension)localObject).setSize(localDimension.width, ((Dimension)localObject).height);
      this.owner.setPreferredSize((Dimension)localObject);
    }

    return localDimension;
  }

  /**
   * Replaces the summary view with the detail view. Nothing in this class swaps them back.
   */
  private void showDetailView(String paramString1, String paramString2, String paramString3)
  {
    this.detailView.setValues(paramString1, paramString2, paramString3);
    this.summaryView.setVisible(false);
    remove(this.summaryView);
    add(this.detailView, "Center");
    revalidate();
    repaint();
  }

  /**
   * An order without combo legs yields one row built from the model; a combo order yields one row
   * per leg.
   */
  private static List<ExposureEntry> buildPositions(OrderConfirmModel paramStatusUpdateTask) {
    ArrayList localArrayList = new ArrayList();
    Order localOrder = paramStatusUpdateTask.getOrder();
    ComboLegs localLegs = localOrder.getComboLegs();
    if (localLegs == null) {
      localArrayList.add(new OrderExposureEntry(paramStatusUpdateTask));
      return localArrayList;
    }

    for (ComboLeg localLeg : localLegs) {
      localArrayList.add(new OrderExposureEntry(localOrder, localLeg));
    }

    return localArrayList;
  }

  /**
   * Total = cash amount × side sign + commission. Side '1' with cash 1000 and commission 2.5 gives
   * 1002.5; any other side gives -1000 + 2.5 = -997.5.
   */
  private static double computeTotal(OrderConfirmModel paramStatusUpdateTask) {
    int i = sideSign(paramStatusUpdateTask.getOrder().getSide());
    return paramStatusUpdateTask.getCashAmount().getValue() * i + sideAmount(paramStatusUpdateTask.getPreview());
  }

  private static int sideSign(char paramChar) {
    // Only '1' counts as positive; every other character, including unexpected ones, gives -1.
    return paramChar == '1' ? 1 : -1;
  }

  /**
   * When a min/max range exists, the max commission wins. A null preview or a missing commission
   * counts as 0.
   */
  private static double sideAmount(OrderPreview paramOrderPreview) {
    if (paramOrderPreview == null) {
      return 0.0D;
    }
    if (paramOrderPreview.hasMinMaxCommission())
      return paramOrderPreview.getMaxCommission();
    if (!paramOrderPreview.hasCommission()) {
      return 0.0D;
    }
    return paramOrderPreview.getCommission();
  }

  private static Currency currencyOf(Article paramArticle) {
    return Currency.valueOf(paramArticle.getCurrencyCode());
  }

  private static String formatAmount(double paramDouble, String paramString) {
    // Values that fail isValidNumber are shown as the not-available text.
    if (!ChartUtils.isValidNumber(paramDouble)) {
      return ChainTags.NOT_AVAILABLE.getText();
    }
    return OrderConfirmPanel.formatWithCurrency(NumberFormats.format(paramDouble), paramString);
  }

  /**
   * Static accessors used by other classes in this package.
   */
  static String formatValue(double paramDouble, String paramString) { return formatAmount(paramDouble, paramString); }

  static void showDetails(SidecarOrderPanel paramSidecarOrderPanel, String paramString1, String paramString2, String paramString3) { paramSidecarOrderPanel.showDetailView(paramString1, paramString2, paramString3); }

  static EntryLayout getSession(SidecarOrderPanel paramSidecarOrderPanel) { return paramSidecarOrderPanel.session; }

  static Currency currencyFor(Article paramArticle) { return currencyOf(paramArticle); }

  static int signOf(char paramChar) { return sideSign(paramChar); }
}
