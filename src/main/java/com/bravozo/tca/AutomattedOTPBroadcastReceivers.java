/*
 * Declares an empty public class that has no declared members.
 */
package com.bravozo.tca;

public class AutomattedOTPBroadcastReceivers {
}
