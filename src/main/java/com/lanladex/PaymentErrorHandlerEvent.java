/*
 * Carries a payment error message as a single public string field.
 */
package com.lanladex;

public class PaymentErrorHandlerEvent {

    public String paymentError;

    public PaymentErrorHandlerEvent(String paymentError) {
        this.paymentError = paymentError;
    }
}
