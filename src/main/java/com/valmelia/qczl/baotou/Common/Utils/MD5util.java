/*
 * Turns text into a lowercase hex digest of its UTF-8 bytes.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5
 */
public class MD5util {

	/**
	 * 小写十六进制的 MD5
	 */
	public static String md5(String text) {
		return digest("MD5", text);
	}

	/**
	 * 小写十六进制的摘要，algorithm 如 "MD5"、"SHA-1"
	 */
	public static String digest(String algorithm, String text) {
		try {
			// A null text throws NullPointerException here.
			byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, so each byte gives
				// exactly two hex digits; an MD5 is 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// An unknown algorithm name is turned into an unchecked exception.
			throw new IllegalStateException(e);
		}
	}
}
