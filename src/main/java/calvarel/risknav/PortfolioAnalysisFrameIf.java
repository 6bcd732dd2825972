package calvarel.risknav;

import com.ib.jolt.util.DontObfuscate;

import calvarel.ia.PortfolioAnalysisIf;

/**
 * This is the interface that the PortfolioAnalysisFrame is expected to implement for use with the RiskNavigator.
 */
@DontObfuscate
public interface PortfolioAnalysisFrameIf extends TitleMarkerIf
{
   /**
    * Shared constant, the same for every implementation; it names this frame's ini section.
    */
   String INI_SECTION_NAME = "Portfolio Analysis InternalFrame";

   PortfolioAnalysisIf getAnalysis();

   void scrapeSettings();

   /**
    * This method saves as the current portfolio.
    */
   int doSaveAsPortfolio();

   /**
    * This method saves the current portfolio.
    */
   int doSavePortfolio();

   /**
    * Whether the positions of the portfolio were edited since it was last saved.
    */
   boolean isPortfolioEdited();

   /**
    * Marks the positions of the portfolio as edited.
    */
   void markPositionEdited();

   /**
    * This method closes the portfolio identified by the specified name.
    */
   void doClosePortfolio(String portfolioName);

   /**
    * This method returns true if this frame's portfolio is one of the ones that can be closed with the Scenario Browser.
    */
   boolean isWhatifCloseable();

   /**
    * Enable or disable drag-and-drop on the analysis trees.
    */
   void enableDragAndDrop(boolean enable);

   /**
    * Returns the frame definition for this frame.
    */
   FrameDefinition getFrameDefinition();


   /**
    * Setter for a TitleMarkerIf, the type this interface itself extends.
    */
   void setTitleMarkerCallback(TitleMarkerIf titleMarkerIf);

   /**
    * This method provides inner title to sub-viewers.
    */
   void setInnerTitle(String title);

   void applySettings();

   /**
    * Varargs, so callers may pass no indices at all; implementations must handle an empty path
    * array.
    */
   public void drillDown(int... path);
}
