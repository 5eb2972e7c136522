/*
 * Keeps the current logo-screen state in a single lazily created instance, starting at START.
 */
package com.dranotro.lady_bug.controller;

import com.dranotro.lady_bug.states.LogoState;

public class LogoStateController {
	private static LogoStateController logoStateController;
	private LogoState logoState = LogoState.START;

	private LogoStateController() {
	}

	public static LogoStateController getInstance() {
		if (logoStateController == null) {
			logoStateController = new LogoStateController();
		}
		return logoStateController;
	}

	public LogoState getLogoState() {
		return logoState;
	}

	public void setLogoState(LogoState logoState) {
		this.logoState = logoState;
	}

}
