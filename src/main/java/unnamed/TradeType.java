package unnamed;

/**
 * The kinds of third-market (新三板) entrust: H = intent (意向), O = fixed price (定价), I = confirmed
 * (确认); B = buy, S = sell. Screens pass it to each other as an intent extra.
 */
public enum TradeType {
    HB, HS, OB, OS, IB, IS
}
