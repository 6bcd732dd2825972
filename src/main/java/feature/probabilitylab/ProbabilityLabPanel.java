package feature.probabilitylab;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.ib.chart.probabilitylab.gui.ProbabilityChart;
import com.ib.chart.probabilitylab.gui.ProbabilityFormats;
import com.ib.chart.probabilitylab.gui.ProbabilityPanel;

import feature.configupload.S3FileType;
import feature.probabilitylab.gui.ProbabilityLabView;
import feature.probabilitylab.model.ProbabilityLabModel;
import feature.probabilitylab.model.ProbabilityModel;
import feature.probabilitylab.model.ProbabilityLabModel.PositionViewMode;
import feature.probabilitylab.positions.ProbabilityPositionsSidecar;
import feature.probabilitylab.positions.ProbabilityPositionsView;

import jclient.Article;

import veldaren.contract.ContractComboBox;

/**
 * The probability lab: a header to choose the underlying, the expiry, the strategy and one's own
 * prediction, the chart of the distributions and of the profit and loss at expiry, and a line
 * that tells what the lab waits for or what the distributions expect.
 */
public class ProbabilityLabPanel extends ProbabilityPanel implements ProbabilityLabModel.Listener, ProbabilityLabView {

	/** The header of the lab: its contract box and the choices beside it. */
	public static class Header extends JPanel {
		private final ContractComboBox contractBox = new ContractComboBox(null);
		private final JComboBox<String> expiryBox = new JComboBox<String>();
		private final JComboBox<Object> strategyBox = new JComboBox<Object>();
		private final JTextField ownPrice = new JTextField(6);
		private final JTextField ownVolatility = new JTextField(4);
		/** Shows the account's positions in the underlying beside the lab. */
		private final JButton positions = new JButton("Positions");
		/** Uploads the picture of the chart. */
		private final JButton upload = new JButton("Upload image");

		Header() {
			super(new FlowLayout(FlowLayout.LEFT));
			contractBox.setPromptText("Underlying symbol");
			contractBox.setPreferredSize(new Dimension(120, contractBox.getPreferredSize().height));
			add(new JLabel("Underlying"));
			add(contractBox);
			add(new JLabel("Expiry"));
			add(expiryBox);
			add(new JLabel("Strategy"));
			add(strategyBox);
			add(new JLabel("Own price"));
			add(ownPrice);
			add(new JLabel("vol %"));
			add(ownVolatility);
		}

		public ContractComboBox contractBox() {
			return contractBox;
		}
	}

	/** What the strategy box offers first: no strategy. */
	private static final String NO_STRATEGY = "Position only";

	private final ProbabilityLabChartPresenter presenter;
	private final Header header = new Header();
	private final ProbabilityChart chart = new ProbabilityChart(null);
	private final JLabel status = new JLabel(" ");
	/** Where the last picture of the chart went; the status line changes with each price. */
	private final JLabel uploaded = new JLabel();
	/** The positions view the positions sidecar shows; null before it was opened. */
	private ProbabilityPositionsView positionsView;
	/** The underlying and expiry the positions were last read for. */
	private String positionsShown;
	/** Set while the boxes are filled from the model, so that their events are not taken as choices. */
	private boolean updating;
	/** The expiries and options the boxes were filled with last. */
	private List<Object> boxItems;

	ProbabilityLabPanel(final ProbabilityLabChartPresenter presenter) {
		super(new BorderLayout());
		this.presenter = presenter;
		add(header, BorderLayout.NORTH);
		add(chart, BorderLayout.CENTER);
		// the status line, with the buttons of the lab's other jobs at its end
		JPanel footer = new JPanel(new BorderLayout());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		buttons.add(uploaded);
		buttons.add(header.positions);
		buttons.add(header.upload);
		footer.add(status, BorderLayout.CENTER);
		footer.add(buttons, BorderLayout.EAST);
		add(footer, BorderLayout.SOUTH);
		setPreferredSize(new Dimension(900, 560));
		header.positions.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				positionsView = new ProbabilityPositionsView(presenter, PositionViewMode.ALL);
				ProbabilityPositionsSidecar.showSidecar(presenter.host(), header.positions, positionsView);
			}
		});
		header.upload.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				uploadImage();
			}
		});
		header.contractBox.setActionHandler(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Object item = header.contractBox.getEditor().getItem();
				String text = item == null ? "" : item.toString().trim().toUpperCase(java.util.Locale.ROOT);
				if (text.length() > 0) {
					presenter.model().lookUp(text);
				}
			}
		});
		header.expiryBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!updating && header.expiryBox.getSelectedItem() != null) {
					presenter.model().setExpiry((String) header.expiryBox.getSelectedItem());
				}
			}
		});
		header.strategyBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Object chosen = header.strategyBox.getSelectedItem();
				if (!updating && chosen instanceof Article) {
					presenter.selectionHandler().select((Article) chosen);
				} else if (!updating && NO_STRATEGY.equals(chosen) && !Article.isNull(presenter.model().strategy())) {
					presenter.model().setArticle(presenter.model().underlying());
				}
			}
		});
		ActionListener prediction = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				predict();
			}
		};
		header.ownPrice.addActionListener(prediction);
		header.ownVolatility.addActionListener(prediction);
	}

	public Header header() {
		return header;
	}

	/** The chart as a PNG picture goes to the upload service; the label beside the buttons tells where, or why not. */
	private void uploadImage() {
		if (chart.getWidth() <= 0 || chart.getHeight() <= 0) {
			uploaded.setText("Upload: the chart is not shown");
			return;
		}
		BufferedImage image = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		chart.paint(g);
		g.dispose();
		try {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			File stored = new ProbabilityLabUpload(S3FileType.PROBABILITY_LAB, new Date(), png.toByteArray()).upload();
			uploaded.setText("Uploaded: " + stored.getPath());
		} catch (IOException ex) {
			uploaded.setText("Upload failed: " + ex.getMessage());
		}
	}

	/** Takes the prediction typed in the header; what is not a number above 0 is reported. */
	private void predict() {
		double price = parse(header.ownPrice.getText());
		double volatility = parse(header.ownVolatility.getText());
		if (price > 0 && volatility > 0) {
			presenter.model().setPrediction(price, volatility);
		} else {
			status.setText("Own prediction: enter a price and a volatility in percent, both above 0");
		}
	}

	private static double parse(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	@Override
	public void modelChanged(ProbabilityLabModel model) {
		updating = true;
		try {
			if (!Article.isNull(model.underlying())) {
				header.contractBox.setQuote(model.underlying());
			}
			// a new model closes a box's open list: the boxes get one only when the expiries or options change
			List<Object> items = new ArrayList<Object>(Arrays.asList(model.expiries()));
			items.addAll(model.options());
			if (!items.equals(boxItems)) {
				boxItems = items;
				header.expiryBox.setModel(new DefaultComboBoxModel<String>(model.expiries()));
				DefaultComboBoxModel<Object> strategies = new DefaultComboBoxModel<Object>();
				strategies.addElement(NO_STRATEGY);
				for (Article option : model.options()) {
					strategies.addElement(option);
				}
				header.strategyBox.setModel(strategies);
			}
			header.expiryBox.setSelectedItem(model.expiry());
			header.strategyBox.setSelectedItem(Article.isNull(model.strategy()) ? NO_STRATEGY : model.strategy());
		} finally {
			updating = false;
		}
		ProbabilityModel values = model.probabilityModel();
		chart.show(values);
		String shown = model.underlying().getSymbol() + " " + model.expiry();
		if (positionsView != null && positionsView.hasActiveView() && !shown.equals(positionsShown)) {
			positionsView.reloadView();
		}
		positionsShown = shown;
		status.setText(values == null ? model.status() + " " : (model.status().length() > 0 ? model.status() + "   " : "") + describe(values));
		ProbabilityLabHost host = presenter.host();
		if (host.tabPage() != null) {
			host.tabPage().setTabTitle(host.tabTitle());
		}
	}

	@Override
	protected ProbabilityModel probabilityModel() {
		return presenter.model().probabilityModel();
	}

	/** The prices the distributions expect, and the strategy. */
	private String describe(ProbabilityModel values) {
		StringBuilder text = new StringBuilder("Expected price: implied ")
			.append(ProbabilityFormats.VALUE_FORMAT.format(values.implied().mean()));
		if (values.prediction() != null) {
			text.append(", own ").append(ProbabilityFormats.VALUE_FORMAT.format(values.prediction().mean()));
		}
		Article strategy = presenter.model().strategy();
		text.append(Article.isNull(strategy) ? "   Strategy: none" : "   Strategy: buy 1 " + strategy.getDescription());
		return text.toString();
	}

}
