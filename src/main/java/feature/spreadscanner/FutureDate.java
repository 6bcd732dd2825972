package feature.spreadscanner;

import com.ib.jolt.ref.time.Expiry;

/**
 * A date the spread tools value spreads at: the near or the far one.
 */
public interface FutureDate {

	enum Type {
		NEAR, FAR
	}

	Expiry getExpiry();

	Type getType();
}
