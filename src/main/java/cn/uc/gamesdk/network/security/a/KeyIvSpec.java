/*
 * Holds a key, an IV and a key length as a KeySpec; the constructor stores the given arrays as
 * they are and each getter returns those same references.
 */
package cn.uc.gamesdk.network.security.a;

import java.security.spec.KeySpec;

public class KeyIvSpec
	implements KeySpec
{
	private byte[] key;
	private byte[] iv;
	private int keyLen;

	public KeyIvSpec(byte[] key, byte[] iv, int keyLen)
	{
		this.key = key;
		this.iv = iv;
		this.keyLen = keyLen;
	}

	public byte[] getKey() {
		return this.key;
	}

	public byte[] getIv() {
		return this.iv;
	}

	public int getKeyLen() {
		return this.keyLen;
	}
}
