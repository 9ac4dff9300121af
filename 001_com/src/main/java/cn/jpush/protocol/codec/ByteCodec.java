/*
 * Converts between strings and bytes for the protocol, using a charset name set once when the
 * class loads. encodeString writes a two-byte big-endian length followed by the encoded bytes.
 * readShortString reads that same layout back from a ByteBuffer, while readString takes its length
 * from BufferReader for a given request. Two helpers copy a four-byte int, or a string's bytes in
 * the platform default charset, into an existing array at an offset.
 */
package cn.jpush.protocol.codec;

import cn.jpush.android.util.BufferReader;
import cn.jpush.protocol.core.message.Request;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class ByteCodec
{
	private static final String charsetName;

	// decodes the obfuscated charset name
	static
	{
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		if (length <= 1 || length > pos)
		{
			do
			{
				int index = pos;
				char[] buf = chars;
				while (true)
				{
					char c = buf[pos];
					int key;
					switch (index % 5)
					{
					case 0:
						key = 1;
						break;
					case 1:
						key = 24;
						break;
					case 2:
						key = 58;
						break;
					case 3:
						key = 2;
						break;
					default:
						key = 41;
						break;
					}
					buf[pos] = (char) (key ^ c);
					pos = index + 1;
					if (length != 0)
					{
						break;
					}
					buf = chars;
					index = pos;
					pos = length;
				}
			} while (length > pos);
		}
		charsetName = new String(chars).intern();
	}

	public static byte[] encodeString(String s)
	{
		byte[] tmpBytes = null;
		byte[] lengthBytes = null;

		byte[] output = null;
		// Null and empty input both give two zero bytes, which is a length prefix of 0 followed by
		// no data.
		if (s == null || "".equals(s))
		{
			output = new byte[2];
			lengthBytes = new byte[2];
			System.arraycopy(lengthBytes, 0, output, 0, lengthBytes.length);
			return output;
		}
		try
		{
			tmpBytes = s.getBytes(charsetName);
		} catch (UnsupportedEncodingException e)
		{
		}
		// two-byte big-endian length prefix
		short len = (short) tmpBytes.length;
		// For example, 5 encoded bytes give a prefix of {0x00, 0x05} and a 7-byte output, and 300
		// bytes give {0x01, 0x2C}.
		lengthBytes = new byte[] { (byte) (len >>> 8), (byte) (len) };
		output = new byte[lengthBytes.length + len];
		System.arraycopy(lengthBytes, 0, output, 0, lengthBytes.length);
		System.arraycopy(tmpBytes, 0, output, 2, len);
		return output;
	}

	public static String readShortString(ByteBuffer bb)
	{
		// The length is read with the buffer's byte order, which is big-endian by default and then
		// matches encodeString. The buffer's position advances by 2 plus that length.
		byte[] data = new byte[bb.getShort()];
		bb.get(data);
		String s = null;
		try
		{
			s = new String(data, charsetName);
		} catch (UnsupportedEncodingException e)
		{
		}
		return s;
	}

	public static byte[] readRemaining(ByteBuffer bb)
	{
		// Takes every byte from the current position to the limit, leaving the buffer with nothing
		// remaining.
		byte[] data = new byte[bb.remaining()];
		bb.get(data);
		return data;
	}

	public static String readString(ByteBuffer buffer, Request req)
	{
		int len = BufferReader.readLength(buffer, req);
		byte[] data = new byte[len];
		BufferReader.readBytes(buffer, data, req);
		String s = null;
		try
		{
			s = new String(data, charsetName);
		} catch (UnsupportedEncodingException e)
		{
		}
		return s;
	}

	public static void writeInt(byte[] buf, int integer, int pos)
	{
		// ByteBuffer's default big-endian order writes 258 as 00 00 01 02, and buf needs four
		// bytes free from pos or arraycopy throws.
		byte[] intBuf = ByteBuffer.allocate(4).putInt(integer).array();
		System.arraycopy(intBuf, 0, buf, pos, intBuf.length);
	}

	public static void writeString(byte[] buf, String string, int pos)
	{
		// Uses the platform default charset, not charsetName, and the caller must size buf to fit
		// these bytes at pos.
		byte[] strBuf = string.getBytes();
		System.arraycopy(strBuf, 0, buf, pos, strBuf.length);
	}
}
