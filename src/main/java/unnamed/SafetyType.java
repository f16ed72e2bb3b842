package unnamed;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;

/**
 * One safety check the collateral login offers: its title ("通讯密码", "动态口令"), shown in the
 * spinner, and its type code ("2", "3"), sent with the login.
 */
public class SafetyType {
    final DBWLoginActivity activity;
    private final String title;
    private final String type;

    public SafetyType(DBWLoginActivity activity, String title, String type) {
        this.activity = activity;
        this.title = title;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getSafetyTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
