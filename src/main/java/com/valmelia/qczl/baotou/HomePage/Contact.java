/*
 * One shared constant, SHARE_USER, that other classes can refer to.
 */
package com.valmelia.qczl.baotou.HomePage;

public class Contact {

	public static final String SHARE_USER = "user";
}
