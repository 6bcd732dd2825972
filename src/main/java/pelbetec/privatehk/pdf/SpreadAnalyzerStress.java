package pelbetec.privatehk.pdf;

/**
 * What a stress test asks the strategy's profit and loss through; a registry entry
 * "SpreadAnalyzerStress" replaces DEFAULT, which asks the spread analyzer.
 */
public class SpreadAnalyzerStress {
  public static final SpreadAnalyzerStress DEFAULT = new SpreadAnalyzerStress();

  /** A new requester for one test. */
  public PnlRequester pnlRequester() {
    return new PnlRequester();
  }
}
