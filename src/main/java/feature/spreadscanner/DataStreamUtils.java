package feature.spreadscanner;

import java.io.DataInput;
import java.io.IOException;

/** Reads the values of the binary streams of the server. */
public final class DataStreamUtils {

	private DataStreamUtils() {
	}

	/** A double; NaN, which the stream writes for a missing value, reads as Double.MAX_VALUE. */
	public static double readDouble(DataInput input) throws IOException {
		double value = input.readDouble();
		return Double.isNaN(value) ? Double.MAX_VALUE : value;
	}
}
