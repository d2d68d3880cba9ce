// Stand-in for vivo's library (not served by any registry): its switches, both on as shipped.
package com.vivo.libs.scrolleffect;

public class Constant {
	public static boolean check_valid = true;
	public static boolean enable = true;
}
