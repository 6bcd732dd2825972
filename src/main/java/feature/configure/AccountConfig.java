package feature.configure;

/** The configuration of one account, as far as choosing accounts needs it: its id. */
public interface AccountConfig {

	String getAccountId();
}
