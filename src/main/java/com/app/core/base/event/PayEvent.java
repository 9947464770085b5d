package com.app.core.base.event;

/**
 * Posted when a payment has ended (success popup done, web page reported paid); the checkout
 * screen finishes.
 */
public class PayEvent {
}
