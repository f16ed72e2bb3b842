package unnamed;

import android.view.Gravity;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Builds the cells of one row of a quote table. A sort row is described by the table's column
 * kinds (the screens' fieldParams): the first two kinds fill the fixed column (name above code),
 * the others one cell each. Each kind reads one field of the sort answer; prices come as integers
 * scaled by 1000, as the lists read field 49 (latest) and field 2 (previous close).
 */
public class QuoteCellBuilder {
    private static final int NAME = 0, CODE = 1, PRICE = 2, CHANGE = 3, PERCENT = 4, PLAIN_PRICE = 5,
            VOLUME = 6, AMOUNT = 7, NUMBER = 8, SIGNED = 9, TEXT = 10;

    /**
     * Column kind -> {sort field id, how it is shown}. Kinds: 0 name, 1 code, 2 latest, 3 change,
     * 4 change %, 5 previous close, 6 volume, 7 amount, 10 amplitude, 11 rise speed, 12 turnover,
     * 13 volume ratio, 14 order ratio, 15 P/E, 16 P/B, 17 daily position change, 18 volume,
     * 19 position, 21 open, 22 high, 23 low, 29/30/31 DDX of 1/3/10 days, 32 main net inflow,
     * 33 rising count, 34 falling count, 35 weighted change, 36 sector name, 38 leader's change,
     * 42 leading stock; -1 is an empty cell.
     */
    private static final int[][] KINDS = new int[43][];

    static {
        KINDS[0] = new int[]{1, NAME};
        KINDS[1] = new int[]{0, CODE};
        KINDS[2] = new int[]{49, PRICE};
        KINDS[3] = new int[]{49, CHANGE};
        KINDS[4] = new int[]{49, PERCENT};
        KINDS[5] = new int[]{2, PLAIN_PRICE};
        KINDS[6] = new int[]{50, VOLUME};
        KINDS[7] = new int[]{51, AMOUNT};
        KINDS[10] = new int[]{7, NUMBER};
        KINDS[11] = new int[]{14, SIGNED};
        KINDS[12] = new int[]{8, NUMBER};
        KINDS[13] = new int[]{40, NUMBER};
        KINDS[14] = new int[]{41, SIGNED};
        KINDS[15] = new int[]{3, NUMBER};
        KINDS[16] = new int[]{93, NUMBER};
        KINDS[17] = new int[]{98, SIGNED};
        KINDS[18] = new int[]{50, VOLUME};
        KINDS[19] = new int[]{84, VOLUME};
        KINDS[21] = new int[]{46, PRICE};
        KINDS[22] = new int[]{47, PRICE};
        KINDS[23] = new int[]{48, PRICE};
        KINDS[29] = new int[]{102, SIGNED};
        KINDS[30] = new int[]{103, SIGNED};
        KINDS[31] = new int[]{104, SIGNED};
        KINDS[32] = new int[]{105, SIGNED};
        KINDS[33] = new int[]{94, NUMBER};
        KINDS[34] = new int[]{95, NUMBER};
        KINDS[35] = new int[]{112, SIGNED};
        KINDS[36] = new int[]{110, NAME};
        KINDS[38] = new int[]{116, SIGNED};
        KINDS[42] = new int[]{108, TEXT};
    }

    public static CellInfo[] buildCells(QuoteMacsSortPacket packet, byte[] kinds) {
        CodeInfo code = packet.getCodeInfo();
        float prevClose = scaled(packet.getSortFieldDataToStr((byte) 2));
        CellInfo[] cells = new CellInfo[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            int[] kind = kinds[i] >= 0 && kinds[i] < KINDS.length ? KINDS[kinds[i]] : null;
            if (kind == null) {
                cells[i] = cell("", QuoteColors.colorWhite, i);
                continue;
            }
            String raw = kind[1] == CODE ? code.getCode() : packet.getSortFieldDataToStr((byte) kind[0]);
            cells[i] = format(code, kind[1], raw, prevClose, i);
        }
        return cells;
    }

    private static CellInfo format(CodeInfo code, int type, String raw, float prevClose, int column) {
        if (raw == null || raw.trim().length() == 0) {
            return cell(type == NAME || type == CODE ? "" : "--", QuoteColors.colorWhite, column);
        }
        float value;
        switch (type) {
            case NAME:
            case TEXT:
                return cell(raw.trim(), QuoteColors.colorWhite, column);
            case CODE:
                return cell(raw, QuoteColors.colorMuted, column);
            case PRICE:
                value = scaled(raw);
                return cell(LicenseUtil.formatPrice(code, value), QuoteColors.colorForChange(value, prevClose), column);
            case CHANGE:
                value = scaled(raw);
                return cell(LicenseUtil.formatChange(code, value, prevClose), QuoteColors.colorForChange(value, prevClose), column);
            case PERCENT:
                value = scaled(raw);
                return cell(LicenseUtil.formatPercentChange(value, prevClose), QuoteColors.colorForChange(value, prevClose), column);
            case PLAIN_PRICE:
                return cell(LicenseUtil.formatPrice(code, scaled(raw)), QuoteColors.colorWhite, column);
            case VOLUME:
                return cell(LicenseUtil.formatVolume((long) number(raw), 0L), QuoteColors.colorYellow, column);
            case AMOUNT:
                // an index of market 0x1000 gives its amount in hundreds, as the index views scale it
                String amount = code.getKind() == 0 && code.getMarket() == 0x1000
                        ? new BigDecimal(raw.trim()).movePointRight(2).toPlainString() : raw.trim();
                return cell(LicenseUtil.formatNumberWithUnit(amount, 2), QuoteColors.colorYellow, column);
            case SIGNED:
                value = number(raw);
                return cell(raw.trim(), QuoteColors.colorForChange(value, 0), column);
            default:
                return cell(raw.trim(), QuoteColors.colorWhite, column);
        }
    }

    /**
     * A row for a code whose quote has not arrived: its code in the name place.
     */
    public static CellInfo[] buildCodeCells(ArrayList<CodeInfo> codes, int index) {
        return new CellInfo[]{cell(codes.get(index).getCode(), QuoteColors.colorWhite, 0),
                cell("", QuoteColors.colorMuted, 1)};
    }

    /**
     * Forex row: the local currency's name and code, the latest rate, then the base currency's
     * name above its code.
     */
    public static CellInfo[] buildForexCells(InfoForexQuery query) {
        CellInfo base = cell("", QuoteColors.colorWhite, 3);
        base.subCells = new CellInfo[]{cell(query.getBaseCurrencyName(), QuoteColors.colorWhite, 3),
                cell(query.getBaseCurrency(), QuoteColors.colorMuted, 3)};
        return new CellInfo[]{cell(query.getLocalCurrencyName(), QuoteColors.colorWhite, 0),
                cell(query.getLocalCurrency(), QuoteColors.colorMuted, 1),
                cell(query.getNewPrice(), QuoteColors.colorYellow, 2), base};
    }

    /**
     * Global index row: name and code, close, change and change %, coloured by the change; the
     * other columns show the answer's fields of the same names, "--" when it has none.
     */
    public static CellInfo[] buildGlobalIndexCells(InfoGlobalStockIndexQuery query) {
        String up = query.getEnPriceUp();
        int color = up == null ? QuoteColors.colorWhite : up.startsWith("-") ? 0xFF17E100 : 0xFFFF1717;
        String[] others = {"en_base_point", "base_date", "business_balance", "en_open", "en_high", "en_low",
                "circulation_value", "avg_price", "end_date", "spell", "country"};
        CellInfo[] cells = new CellInfo[5 + others.length];
        cells[0] = cell(query.getSimpleName(), QuoteColors.colorWhite, 0);
        cells[1] = cell(query.getCode(), QuoteColors.colorMuted, 1);
        cells[2] = cell(query.getEnClose(), color, 2);
        cells[3] = cell(up, color, 3);
        cells[4] = cell(query.getEnPriceGrowth(), color, 4);
        for (int i = 0; i < others.length; i++) {
            String value = query.getInfoByParam(others[i]);
            cells[5 + i] = cell(value == null || value.length() == 0 ? "--" : value, QuoteColors.colorWhite, 5 + i);
        }
        return cells;
    }

    /**
     * Copies a pushed latest price, volume and amount into the current row of a sort answer, in
     * the answer's own form (prices scaled by 1000), so the row shows them when drawn again.
     */
    public static void fillPacketFields(QuoteMacsSortPacket packet, QuoteRtdAutoPacket push, byte[] kinds) {
        if (push.getNewPrice() != 0) {
            packet.setInfoByParam("49", String.valueOf(Math.round(push.getNewPrice() * 1000)));
        }
        packet.setInfoByParam("50", String.valueOf(push.getTotalDealAmount()));
        packet.setInfoByParam("51", String.valueOf(push.getTotalAmountOfMoney()));
    }

    private static CellInfo cell(String text, int color, int column) {
        CellInfo cell = new CellInfo(text == null ? "" : text, color);
        cell.textSize = column == 1 ? 12 : 15;
        cell.gravity = column < 2 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        return cell;
    }

    private static float number(String raw) {
        try {
            return Float.parseFloat(raw.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static float scaled(String raw) {
        return raw == null ? 0 : number(raw) / 1000;
    }
}
