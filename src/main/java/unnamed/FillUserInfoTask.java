package unnamed;

import com.wellebex.winner.application.hsactivity.trade.fund.FundOpenAccountActivity;

/**
 * Fills the account-open form from the client's record, on the UI thread. The mobile field falls
 * back to the phone number when the record has no mobile.
 */
class FillUserInfoTask implements Runnable {
    final FundOpenAccountHandler handler;
    final String clientName;
    final String idNum;
    final String zipCode;
    final String mobilePhone;
    final String phoneCode;

    FillUserInfoTask(FundOpenAccountHandler handler, String clientName, String idNum, String zipCode,
            String mobilePhone, String phoneCode) {
        this.handler = handler;
        this.clientName = clientName;
        this.idNum = idNum;
        this.zipCode = zipCode;
        this.mobilePhone = mobilePhone;
        this.phoneCode = phoneCode;
    }

    @Override
    public void run() {
        FundOpenAccountActivity activity = this.handler.activity;
        FundOpenAccountActivity.getClientNumberEt(activity).setText(this.clientName);
        FundOpenAccountActivity.getIdNumberEt(activity).setText(this.idNum);
        FundOpenAccountActivity.getPostCodeEt(activity).setText(this.zipCode);
        FundOpenAccountActivity.getCellNumberEt(activity).setText(
                LicenseUtil.isEmpty(this.mobilePhone) ? this.phoneCode : this.mobilePhone);
    }
}
