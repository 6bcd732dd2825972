package pelbetec.privatehk;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Builds a packet of source, symbol, period, width, time in seconds and order side, ints written
 * big-endian.
 */
public class HotkeyPacketEncoder {
	public static byte[] serialize(String source,
			String symbol, int period, int width, Date time,
			String orderSide) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream controlOut = new DataOutputStream(
				out);
		try {
			writePaddedString(controlOut, source);
			writePaddedString(controlOut, symbol);
			controlOut.writeInt(period);
			controlOut.writeInt(width);
			// Milliseconds are truncated to whole seconds, then cast to int.
			controlOut.writeInt((int) (time.getTime() / 1000L));
			writePaddedString(controlOut, orderSide);
		}
		catch (IOException e) {
			;
		} finally {
			try {
				controlOut.close();
			} catch (IOException e) {
				// ignore
			}
		}
		return out.toByteArray();
	}

	// writes the length, one byte per char, then zero bytes up to a multiple of four
	public static void writePaddedString(
			DataOutputStream out, String text) {
		int flag = PrivateHotkeyAction.controlFlag;

		try {
			int length = text.length();
			out.writeInt(length);
			int i = 0;
			if (flag == 0) {
				while (i < length) {
					// Only the low eight bits of each char are written.
					out.writeByte((byte) text.charAt(i));
					i++;
					if (flag != 0) {
						return;
					}
				}
			}
			// Example: "ABCDE" gives a 4-byte length, five bytes, then three zeros, 4 + 5 + 3 = 12
			// bytes.
			int padded = length;
			if (flag == 0) {
				while (padded % 4 != 0) {
					out.writeByte(0);
					padded++;
					if (flag != 0)
						return;
				}
				return;
			}
		}
		catch (IOException e) {
			;
		}
	}
}
