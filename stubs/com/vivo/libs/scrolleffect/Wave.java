// Stand-in for vivo's library (not served by any registry): getData comes from the native
// stand-in built from stubs/wave.c.
package com.vivo.libs.scrolleffect;

import android.content.Context;

public class Wave {
	public static Context context;

	public static native String getData(String data);
}
