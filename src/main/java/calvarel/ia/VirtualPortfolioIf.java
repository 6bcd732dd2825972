package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

import java.io.File;

import javax.swing.event.ChangeListener;

@DontObfuscate
public interface VirtualPortfolioIf extends PortfolioIf {

    /**
     * Reserved portfolio names, marked NonNLS so string externalization tools leave them
     * untranslated.
     */
    public static final String QUICK_PNL_PORTFOLIO = "@$$$QuickPnLPortfolio$$$@@"; //NonNLS
    public static final String CLONED_PORTFOLIO = "@$$$ClonedLPortfolio$$$@@"; //NonNLS

    /**
     * Trying to edit an investment position inside the portfolio
     * @param index
     * @param positionSize
     */
    public void editPositionSize(int index, double positionSize);

    /**
     * Set user manual cost basis
     * @param index
     * @param costBasis
     */
    public void editPositionCostBasis(int index, double costBasis);

    /**
     * reverting back to the original model-Based cost basis
     */
    public void clearPositionEdited();

    public boolean hasPositionEdited();

    public void setFile(File dbVp);

    public File getFile();

    public void setName(String name);

    public void addPortfolioListener(ChangeListener l);
    public void removePortfolioListener(ChangeListener l);
    public boolean isQuickPf();
    public double getPositionSize(int selectedRow);

    public void addPosition(int row, double positionSize);
    /**
     * Besides the position edits above, a virtual portfolio carries its file, name, listeners and
     * customer account.
     */
    CustomerAccountIf getCustomerAccount();
}
