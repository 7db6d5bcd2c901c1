package com.evvinia.sdkwallet.adapter;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks a bank card's icon and background. Each new bank code takes the next background
 * colour in turn, and keeps it until reset; a card with no bank code gets the wallet logo.
 */
public class BankStyleResolver {

    public static class Style {
        public final int iconRes;
        public final int backgroundRes;

        Style(int iconRes, int backgroundRes) {
            this.iconRes = iconRes;
            this.backgroundRes = backgroundRes;
        }
    }

    private static final int[] BACKGROUNDS = {
            R.color.wallet_card_bg_red, R.color.wallet_card_bg_blue, R.color.wallet_card_bg_green
    };
    private static final Map<String, Style> STYLES = new HashMap<String, Style>();

    public static synchronized Style resolve(String bankCode) {
        if (StringUtils.isEmpty(bankCode)) {
            return new Style(R.drawable.tl_logo, R.color.wallet_card_bg_gray);
        }
        Style style = STYLES.get(bankCode);
        if (style == null) {
            style = new Style(R.drawable.me_zzc_icon_bankcard, BACKGROUNDS[STYLES.size() % BACKGROUNDS.length]);
            STYLES.put(bankCode, style);
        }
        return style;
    }

    public static synchronized void reset() {
        STYLES.clear();
    }
}
