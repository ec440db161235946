/*
 * Pairs a key with a version number as a KeySpec; both fields are public, and the constructor
 * overwrites their -1 and null defaults.
 */
package cn.uc.gamesdk.network.security.a;

import java.security.spec.KeySpec;

public class VersionedKeySpec
	implements KeySpec
{
	public int version = -1;

	public byte[] key = null;

	public VersionedKeySpec(int version, byte[] key)
	{
		this.version = version;
		this.key = key;
	}

	public int getVersion() {
		return this.version;
	}

	public byte[] getKey() {
		return this.key;
	}
}
