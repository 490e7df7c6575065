/*
 * Carries a payment exception message in one public string field.
 */
package com.lanladex;

public class PaymentExceptionEvent {
    public String paymentException;

    public PaymentExceptionEvent(String paymentException) {
        this.paymentException = paymentException;
    }
}
