package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

/**
 * The option portfolio of the risk engine (IaAdapterIf.getOptionPortfolio).
 */
@DontObfuscate
public interface OptionPortfolioIf {
}
