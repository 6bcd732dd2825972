package calvarel.risknav;

/**
 * The key of a risk alarm set on an option portfolio.
 */
public interface OptionPortfolioAlarmKeyIf {
}
