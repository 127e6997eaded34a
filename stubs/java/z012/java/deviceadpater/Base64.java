// Stand-in for the V3 middleware core: Base64 text of bytes (java.util.Base64).
package z012.java.deviceadpater;

public class Base64 {
	public static String encodeBytes(byte[] _data) {
		return java.util.Base64.getEncoder().encodeToString(_data);
	}
}
