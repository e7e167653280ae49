package com.syteno.game.stubs;

import com.syteno.game.ShareResolver;

/**
 * Stand-in for sharing on the desktop, which has no share sheet: it prints that sharing was asked
 * for.
 */
public class DesktopShareResolver implements ShareResolver {

	@Override
	public void shareApp() {
		System.out.println("Share asked for: the desktop has no share sheet");
	}
}
