// Stand-in for the V3 middleware core: what the app defines for its environment (its init file).
package z012.java.model;

public interface IEnvironmentDefine {
	/** The init file's value for the key, or null. */
	String GetInitFileValue(String _key);
}
