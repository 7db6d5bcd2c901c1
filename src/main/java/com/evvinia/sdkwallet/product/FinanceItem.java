/*
 * Builds a fixed snapshot of one finance-list row from a server JSON object. The constructor reads
 * every field once, turning absent text into "" and flag strings into booleans, and it builds
 * child rows from the ZCP array by recursion. Image cells come from TPLB. The two static helpers
 * map a product-type letter to a card icon and title without needing an instance, and the getters
 * only return values fixed at construction.
 */
package com.evvinia.sdkwallet.product;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.data.json.RequestParams;
import com.evvinia.sdkwallet.data.json.ResponseArray;
import com.evvinia.sdkwallet.vo.FinanceCellVo;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the finance list, read from the server's JSON. XSLX is the row kind (2 product
 * card, 3 image banner, 4 notice), CPLX the product type; amounts are in fen.
 */
public class FinanceItem {
    private final String productType;
    private final String fundName;
    private final String saleState;
    private final String saleStartDate;
    private final String reserveStartDate;
    private final String summary;
    private final String summaryExtra;
    private final String periodText;
    private final String productName;
    private final String titleTag;
    private final String accountState;
    private final String shareType;
    private final long totalAmount;
    private final long remainingAmount;
    private final long minAmount;
    private final long balance;
    private final double rate;
    private final int termDays;
    private final int itemType;
    private final boolean submitted;
    private final boolean accountOpened;
    private final boolean rechargeDisabled;
    /**
     * Filled by the constructor from TPLB in array order; the getter hands out this list itself,
     * not a copy.
     */
    private final List<FinanceCellVo> cells = new ArrayList<FinanceCellVo>();
    /**
     * Sub-products from ZCP, each built by this same constructor, so the nesting goes as deep as
     * the JSON does.
     */
    private final List<FinanceItem> children = new ArrayList<FinanceItem>();

    public FinanceItem(RequestParams p) {
        // Text fields go through text(), so a null read becomes "" and these getters never return
        // null.
        productType = text(p, "CPLX");
        fundName = text(p, "JJMC");
        saleState = text(p, "XSZT");
        saleStartDate = text(p, "XSKSRQ");
        reserveStartDate = text(p, "YYKSRQ");
        summary = text(p, "ZY");
        summaryExtra = text(p, "ZYBC");
        periodText = text(p, "QXWA");
        productName = text(p, "CPMC");
        titleTag = text(p, "BTBQ");
        accountState = text(p, "ZHZT");
        shareType = text(p, "FXLX");
        totalAmount = p.getLong("ZE");
        remainingAmount = p.getLong("SYE");
        minAmount = p.getLong("QGJE");
        balance = p.getLong("YE");
        rate = p.getDouble("SYL");
        // QXTS and XSLX are read as long and narrowed to int; XSLX then gives the row kind, for
        // example 3 for an image banner.
        termDays = (int) p.getLong("QXTS");
        itemType = (int) p.getLong("XSLX");
        // A flag is true only for the exact string "1"; "0", "true" or a null read all give false.
        submitted = "1".equals(p.getString("SFTJ"));
        accountOpened = "1".equals(p.getString("SFKH"));
        rechargeDisabled = "1".equals(p.getString("SFJZCZ"));
        ResponseArray cellArray = p.getArray("TPLB");
        // The null check sits in the loop condition, so a row without a TPLB array simply gets no
        // cells.
        for (int i = 0; cellArray != null && i < cellArray.length(); i++) {
            RequestParams c = cellArray.getObject(i);
            FinanceCellVo cell = new FinanceCellVo();
            cell.TPDZ = c.getString("TPDZ");
            cell.TSWA = c.getString("TSWA");
            cells.add(cell);
        }
        ResponseArray childArray = p.getArray("ZCP");
        // Same guard for ZCP: no array means no children, and each child element is parsed by a
        // recursive constructor call.
        for (int i = 0; childArray != null && i < childArray.length(); i++) {
            children.add(new FinanceItem(childArray.getObject(i)));
        }
    }

    private static String text(RequestParams p, String key) {
        String value = p.getString(key);
        return value == null ? "" : value;
    }

    /**
     * The card's title icon for a product type.
     */
    public static int getTypeIcon(String productType) {
        // The match ignores case, so "f" and "F" both give the 理财宝 icon, and null or any other
        // type gives the logo.
        return "F".equalsIgnoreCase(productType) ? R.drawable.tl_hlc_pic_colour : R.drawable.tl_logo;
    }

    /**
     * The card's title for a product type.
     */
    public static String getTypeTitle(String productType) {
        // Null becomes "" because a switch on a null String throws; upper-casing lets "c" match
        // case "C" and yield 基金.
        String type = productType == null ? "" : productType.toUpperCase();
        switch (type) {
            case "B":
                return "钱包理财";
            case "C":
                return "基金";
            case "E":
                return "保险";
            case "F":
                return "理财宝";
            case "G":
                return "黄金";
            case "H":
                return "活期理财";
            case "I":
                return "定期理财";
            case "L":
                return "银行理财";
            // Unlisted letters such as "A" or "D", and empty or null types, all get the generic
            // title.
            default:
                return "理财产品";
        }
    }

    public String getProductType() {
        return productType;
    }

    public String getFundName() {
        return fundName;
    }

    public String getSaleState() {
        return saleState;
    }

    public String getSaleStartDate() {
        return saleStartDate;
    }

    public String getReserveStartDate() {
        return reserveStartDate;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummaryExtra() {
        return summaryExtra;
    }

    public String getPeriodText() {
        return periodText;
    }

    public String getProductName() {
        return productName;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public String getAccountState() {
        return accountState;
    }

    public String getShareType() {
        return shareType;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getRemainingAmount() {
        return remainingAmount;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public long getBalance() {
        return balance;
    }

    public double getRate() {
        return rate;
    }

    public int getTermDays() {
        return termDays;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public boolean isAccountOpened() {
        return accountOpened;
    }

    public boolean isRechargeDisabled() {
        return rechargeDisabled;
    }

    public List<FinanceCellVo> getCells() {
        return cells;
    }

    public List getChildren() {
        return children;
    }
}
