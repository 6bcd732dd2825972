package jccp;

import java.nio.charset.StandardCharsets;

/**
 * The text of a tick's data, which the feed sends as UTF-8.
 */
public final class ByteCodec {

	private ByteCodec() {
	}

	public static String decode(byte[] data) {
		return new String(data, StandardCharsets.UTF_8);
	}
}
