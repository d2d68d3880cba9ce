// Stand-in for Tencent's ad SDK (not served by any registry): the banner size.
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
