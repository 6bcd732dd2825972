package feature.probabilitylab.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.probabilitylab.calc.CurvePoint;
import feature.probabilitylab.calc.PdfCalc;
import feature.probabilitylab.calc.PointVisitor;
import feature.probabilitylab.calc.StrategyCalc;

import jclient.Article;

/**
 * The strategy of a lab chart: built from the distribution the user predicts, it buys the one
 * option of the expiry that promises the most under that distribution; the lab then shows its
 * profit and loss.
 */
public class Strategy {

	private final ProbabilityLabModel lab;
	private final ProbabilityLabModel.Listener chart;
	private volatile boolean building;
	private volatile boolean noFit;
	private volatile Article chosen = Article.NULL;

	Strategy(ProbabilityLabModel lab, ProbabilityLabModel.Listener chart) {
		this.lab = lab;
		this.chart = chart;
	}

	/** The lab whose implied distribution the strategy is built on. */
	public ProbabilityLabModel pdf() {
		return lab;
	}

	/** The distribution the user predicts; null for none. */
	public PdfCalc userPdf() {
		ProbabilityModel values = lab.probabilityModel();
		return values == null ? null : values.prediction();
	}

	public void setBuilding(boolean building) {
		this.building = building;
	}

	/** True once the strategy built is the lab's and the lab shows its profit and loss. */
	public boolean hasData() {
		ProbabilityModel values = lab.probabilityModel();
		return !building && !Article.isNull(chosen) && chosen.equals(lab.strategy()) && values != null
			&& values.getStrategyInfo() != null && values.getStrategyInfo().getStrategies().length > 0;
	}

	/** True once a build found no option that fits: the strategy stays without data. */
	public boolean isEmpty() {
		return noFit;
	}

	/** The legs of the strategy shown. */
	public List<StrategyLeg> combos() {
		List<StrategyLeg> combos = new ArrayList<StrategyLeg>();
		ProbabilityModel values = lab.probabilityModel();
		if (values != null && values.getStrategyInfo() != null) {
			for (StrategyEntry entry : values.getStrategyInfo().getStrategies()) {
				combos.add(new StrategyLeg(entry.getArticle()));
			}
		}
		return combos;
	}

	/** A strategy needs the implied distribution and the user's own. */
	public boolean canBuild() {
		return userPdf() != null && lab.probabilityModel().implied() != null;
	}

	/**
	 * Picks, on the event thread, the option with the highest expected profit under the user's
	 * distribution: at least the goal, a strike within the range (a fraction of the price the user
	 * expects) of that price, and one contract costing no more than the budget. The candidates are
	 * the options of the lab's expiry when null. With none that fits, nothing is built and the chart
	 * hears that the strategy is empty.
	 */
	public void build(final double goal, final double range, final double budget, final Collection<Article> candidates,
		StrategyBuildMode mode) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				PdfCalc own = userPdf();
				if (own == null) {
					building = false;
					return;
				}
				double expected = own.mean();
				Article best = Article.NULL;
				double bestProfit = goal;
				for (Article option : candidates != null ? candidates : lab.options()) {
					double price = ProbabilityLabModel.price(option);
					if (!(price > 0) || price * Math.max(1, option.getMultiplier()) > budget
						|| Math.abs(option.getStrike() - expected) > range * expected) {
						continue;
					}
					double profit = expectedProfit(own, option, price);
					if (profit >= bestProfit) {
						bestProfit = profit;
						best = option;
					}
				}
				if (Article.isNull(best)) {
					building = false;
					noFit = true;
					chart.modelChanged(lab);
					return;
				}
				noFit = false;
				chosen = best;
				building = false;
				lab.setArticle(best);
			}
		});
	}

	/** The profit of buying the option at the price, weighted by the distribution. */
	static double expectedProfit(final PdfCalc pdf, Article option, double price) {
		final StrategyCalc leg = new StrategyCalc().addLeg(ProbabilityLabModel.isCall(option) ? StrategyCalc.Right.CALL
			: StrategyCalc.Right.PUT, option.getStrike(), 1, price);
		final List<CurvePoint> points = new ArrayList<CurvePoint>();
		pdf.visit(new PointVisitor() {
			@Override
			public void visit(CurvePoint point) {
				points.add(point);
			}
		});
		double sum = 0;
		for (int i = 1; i < points.size(); i++) {
			CurvePoint a = points.get(i - 1);
			CurvePoint b = points.get(i);
			sum += (pdf.density(a) * leg.value(a) + pdf.density(b) * leg.value(b)) / 2 * (b.getValue() - a.getValue());
		}
		return sum;
	}
}
