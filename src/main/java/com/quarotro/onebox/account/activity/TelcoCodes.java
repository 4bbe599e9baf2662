/*
 * Telco tokens that PaymentActivity passes to ACDepositeTask.setTelco, one per recharge button;
 * the private constructor prevents instances outside this class.
 */
package com.quarotro.onebox.account.activity;

final class TelcoCodes {
    private TelcoCodes(final PaymentActivity activity) {
        this.activity = activity;
    }

    final PaymentActivity activity;

    /**
     * Telco tokens
     */
    public static final String TELCO_MOBILETV = "MOBILETV";
    public static final String TELCO_VTEL = "VTEL";
    public static final String TELCO_GPC = "GPC";
    public static final String TELCO_VMS = "VMS";
}
