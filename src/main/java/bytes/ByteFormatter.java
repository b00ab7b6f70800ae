/*
 * Writes each byte as two uppercase hex digits with single spaces between them; null gives "null"
 * and an empty array gives an empty string.
 */
package bytes;

/**
 * Hex dump of a byte array for log lines, e.g. {0x01, 0xAB} gives "01 AB".
 */
public final class ByteFormatter {
    private ByteFormatter() {
    }

    public static String format(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Masking drops the sign, so byte -1 prints FF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
