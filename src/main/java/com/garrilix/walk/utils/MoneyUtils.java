package com.garrilix.walk.utils;

import java.util.Locale;

/** Gold and money: 10000 gold make one yuan. */
public final class MoneyUtils {
    public static final int GOLD_PER_YUAN = 10000;

    private MoneyUtils() {
    }

    /** The yuan of [gold], two decimals. */
    public static String formatMoney(int gold) {
        return String.format(Locale.US, "%.2f", gold / (double) GOLD_PER_YUAN);
    }

    /** The gold in a text; 0 when it is no number. */
    public static int parseGold(String gold) {
        try {
            return Integer.parseInt(gold.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
