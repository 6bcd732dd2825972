/*
 * Confirmation panel for an order's exposure and fees. On refresh it builds exposure entries, one
 * per combo leg or one for a plain order. It also computes a total signed by side with the
 * commission added. Entries, total and the article's currency go to ExposureFeeCalculator with a
 * callback. The summary view shows first, and showDetailView swaps in a detail view holding fee,
 * rate and spread text. The panel also serves as a one-slot sidecar registry and keeps its
 * preferred width in step with the owner panel.
 */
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

public class SidecarOrderPanel
  extends ConfirmationPanel
  implements SidecarRegistry
{
  /**
   * One slot for every sidecar type: getSidecar ignores the type, and removeSidecar clears the
   * slot whatever sidecar is passed.
   */
  private Sidecar sidecar;
  private SummaryView summaryView;
  private DetailView detailView;
  private boolean highlighted;
  private final EntryLayout session;
  private final OrderConfirmPanel owner;

  public SidecarOrderPanel(boolean highlighted, EntryLayout session, OrderConfirmPanel owner)
  {
    setAlignmentY(0.0F);
    this.highlighted = highlighted;
    this.session = session;
    this.owner = owner;
  }

  @Override
  public Sidecar getSidecar(SidecarType type) {
    return this.sidecar;
  }

  @Override
  public void removeSidecar(Sidecar sidecar) { this.sidecar = null; }

  @Override
  public void setSidecar(SidecarType type, Sidecar sidecar)
  {
    this.sidecar = sidecar;
  }

  @Override
  protected void buildComponents()
  {
    if (this.highlighted) {
      setBorder(ComponentFactory.createTitledBorder(appendMarker(ChainTags.EXPOSURE_TITLE.getText(), '†')));
    }
    else {
      setBorder(ComponentFactory.createTitledBorder(ChainTags.EXPOSURE_TITLE.getText()));
    }
    setLayout(new BorderLayout());

    this.summaryView = new SummaryView(this);
    this.summaryView.init();

    // The detail view is built here but added only when showDetailView replaces the summary.
    this.detailView = new DetailView(this);
    this.detailView.init();

    add(this.summaryView, "Center");
  }

  @Override
  public void onRefresh() { refreshTotals(); }



  /**
   * Model changes trigger nothing; only onRefresh recomputes.
   */
  @Override
  protected void onModelChanged()
  {
  }

  private void refreshTotals() { List positions = buildPositions(getModel());
    double total = computeTotal(getModel());
    Currency currency = currencyOf(getModel().getArticle());
    // An invalid total is only logged, and the exposure request is still made with it.
    if (!ChartUtils.isValidNumber(total)) {
      ChartUtils.logWarning("IA Warn! Couldn't calculate total amount for " + getModel().getArticle().getSymbol().toString());
    }

    ExposureCallback callback = new ExposureCallback(this);
    ExposureFeeCalculator.calculateExposure(positions, total, currency, callback);
  }


  @Override
  public Dimension getPreferredSize()
  {
    // Widths are synced both ways. With owner 400 and this panel 350, this returns width 400; when
    // this panel is wider, the owner's preferred width is raised instead.
    Dimension size = super.getPreferredSize();
    Object ownerSize = this.owner.getPreferredSize();
    if (((Dimension)ownerSize).width > size.width) {
      size.setSize(((Dimension)ownerSize).width, size.height);
      return size;
    }

    if (((Dimension)ownerSize).width < size.width) {
      ((Dimension)ownerSize).setSize(size.width, ((Dimension)ownerSize).height);
      this.owner.setPreferredSize((Dimension)ownerSize);
    }

    return size;
  }

  /**
   * Replaces the summary with the detail view; nothing in this class swaps back.
   */
  private void showDetailView(String fee, String rate, String spread)
  {
    this.detailView.setValues(fee, rate, spread);
    this.summaryView.setVisible(false);
    remove(this.summaryView);
    add(this.detailView, "Center");
    revalidate();
    repaint();
  }

  private static List<ExposureEntry> buildPositions(OrderConfirmModel model) {
    ArrayList positions = new ArrayList();
    Order order = model.getOrder();
    ComboLegs legs = order.getComboLegs();
    // An order without combo legs gets one entry built from the model; a combo order gets one
    // entry per leg.
    if (legs == null) {
      positions.add(new OrderExposureEntry(model));
      return positions;
    }

    for (ComboLeg leg : legs) {
      positions.add(new OrderExposureEntry(order, leg));
    }

    return positions;
  }

  /**
   * The cash amount is signed by side and the commission is added unsigned. Cash 1000 with
   * commission 2.5 gives 1002.5 for side '1' and -997.5 for any other side.
   */
  private static double computeTotal(OrderConfirmModel model) {
    int sign = sideSign(model.getOrder().getSide());
    return model.getCashAmount().getValue() * sign + sideAmount(model.getPreview());
  }

  /**
   * Only the char '1' maps to +1; every other value maps to -1.
   */
  private static int sideSign(char side) {
    return side == '1' ? 1 : -1;
  }

  /**
   * Takes the max commission when a min/max range is present, then the plain commission, else 0. A
   * null preview also gives 0.
   */
  private static double sideAmount(OrderPreview preview) {
    if (preview == null) {
      return 0.0D;
    }
    if (preview.hasMinMaxCommission())
      return preview.getMaxCommission();
    if (!preview.hasCommission()) {
      return 0.0D;
    }
    return preview.getCommission();
  }

  private static Currency currencyOf(Article article) {
    return Currency.valueOf(article.getCurrencyCode());
  }

  /**
   * Values failing isValidNumber show the not-available text instead of a number.
   */
  private static String formatAmount(double value, String currencyCode) {
    if (!ChartUtils.isValidNumber(value)) {
      return ChainTags.NOT_AVAILABLE.getText();
    }
    return OrderConfirmPanel.formatWithCurrency(NumberFormats.format(value), currencyCode);
  }

  /**
   * Package-level accessors that expose private helpers and state to other classes in this
   * package.
   */
  static String formatValue(double value, String currencyCode) { return formatAmount(value, currencyCode); }

  static void showDetails(SidecarOrderPanel panel, String fee, String rate, String spread) { panel.showDetailView(fee, rate, spread); }

  static EntryLayout getSession(SidecarOrderPanel panel) { return panel.session; }

  static Currency currencyFor(Article article) { return currencyOf(article); }

  static int signOf(char side) { return sideSign(side); }
}
