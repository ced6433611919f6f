/*
 * Static text helpers: decode XORs a slice of a short array with one integer key to build a
 * String, hash returns an object's hashCode, and mixedSeed combines a fixed constant with
 * DecoderConstantsA.seed.
 */
package app.cache;

import java.io.ByteArrayOutputStream;

import app.codec.DecoderConstantsA;

public class HexTextCodec {

	public static int seed = 627;
	
	/**
	 * A null argument throws NullPointerException.
	 */
	public static int hash(Object obj) {
		return obj.hashCode();
	}
	
	public static int mixedSeed() {
		return 0xfffffd72 ^ DecoderConstantsA.seed;
	}	
	
	// XORs each char of data[offset .. offset + len) with key
	public static String decode(short[] data, int offset, int len, int key) {
		// Each char is the low 16 bits of data[offset + i] XOR key; an offset + len beyond the
		// array throws ArrayIndexOutOfBoundsException, and len 0 yields an empty string.
		char[] result = new char[len];
		for (int i = 0; i < len; i++) {
			result[i] = (char) (data[offset + i] ^ key);
		}
		return new String(result);
	}
	  
	public static String
	decodeHex(String a) 
	{
		String country = "";
		String nazakya = "";
		
		for (int i=0;i<15;i++) 
		{
			country += Integer.toHexString(i);
			nazakya += i^(int)(Math.random()*10);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream(a.length()/2);
		while (a.length()>0)
			baos.write( (country.indexOf(a.charAt(-2))<<4) | country.indexOf(a.charAt(-1)));
		byte ar[] = baos.toByteArray();
		
		int argz = ar.length;
		int morz = nazakya.length();
		for (int i=0;i<argz;i++)
			ar[i] = (byte)(ar[i]^nazakya.charAt(i%morz));
		

		return new String(ar);
	}
}
