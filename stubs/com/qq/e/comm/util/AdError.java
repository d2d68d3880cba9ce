// Stand-in for Tencent's ad SDK (not served by any registry): why no ad came.
package com.qq.e.comm.util;

public class AdError {
	private final int code;

	public AdError(int code) {
		this.code = code;
	}

	public int getErrorCode() {
		return code;
	}
}
