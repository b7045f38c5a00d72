package com.seldanex.android.content.ViewModule;

import android.graphics.Color;

/**
 * A row of the payment method list. The colours are colour values, not resource ids.
 */
public class PaymentMethod {
    /**
     * Text colour of a method row, which sits on the selected-plan background like its white name.
     */
    public static final int TextColor_NormalText = Color.WHITE;

    public String name;
    public int nameTextColor;
    public String promoSentence;
    public int promoTextColor;
    public String extraPeriod;
}
