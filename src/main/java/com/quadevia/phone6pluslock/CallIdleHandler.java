/*
 * Handler bound to one KeyguardService, so whoever posts a delayed message to it decides when
 * inCall goes back to false.
 */
package com.quadevia.phone6pluslock;

import android.os.Handler;
import android.os.Message;

/*
 * Clears the in-call flag once the delayed message arrives.
 */
class CallIdleHandler extends Handler {
    final KeyguardService service;

    CallIdleHandler(KeyguardService service) {
        this.service = service;
    }

    /**
     * Any message clears the flag; its what and arguments are ignored.
     */
    public void handleMessage(Message msg) {
        this.service.inCall = false;
    }
}
