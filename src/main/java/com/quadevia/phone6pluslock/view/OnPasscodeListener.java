/*
 * One callback that carries the entered code as a string; KeypadView and PatternView ignore the
 * int it returns.
 */
package com.quadevia.phone6pluslock.view;

/**
 * Told by KeypadView and PatternView when a passcode or pattern has been entered.
 */
public interface OnPasscodeListener {
	int onCodeEntered(String code);
}
