/*
 * Reacts to picking a margin contract. The owner's query cursor moves to the picked row, and that
 * row's serial number becomes the view's selected contract. The needed amount is then filled in
 * from the fields that match the repay type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;

class MarginEntrustItemListener implements AdapterView.OnItemSelectedListener
{
    MarginEntrustItemListener(ContractAdapterUpdater owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The item id, not the position, serves as the row index.
        owner.query.setIndex((int) id);

        TradeMarginEntrustView.setSelectedContractNo(owner.outer, owner.query.getInfoByParam(
                "serial_no"));

        if (TradeMarginEntrustView.getRepayType(owner.outer) == "rz")
        {

            // Prefers debit_balance_sell and falls back to debit_balance when that is blank. The
            // needed-amount row is only ever made visible here, never hidden, and setNeedAmount
            // runs even with an empty value.
            String needAmountStr = owner.query.getInfoByParam("debit_balance_sell");
            if (LicenseUtil.isBlank(needAmountStr))
            {
                needAmountStr = owner.query.getInfoByParam("debit_balance");
            }
            if (!LicenseUtil.isEmpty(needAmountStr))
            {
                TradeMarginEntrustView.getNeedAmountRow(owner.outer).setVisibility(View.VISIBLE);
            }

            owner.outer.setNeedAmount(needAmountStr);

        }

        if (TradeMarginEntrustView.getRepayType(owner.outer) == "rq")
        {
            // Same pattern with ent_debit_amount first and debit_amount as the fallback.
            String needAmountStr = owner.query.getInfoByParam("ent_debit_amount");
            if (LicenseUtil.isBlank(needAmountStr))
            {
                needAmountStr = owner.query.getInfoByParam("debit_amount");
            }
            if (!LicenseUtil.isEmpty(needAmountStr))
            {
                TradeMarginEntrustView.getNeedAmountRow(owner.outer).setVisibility(View.VISIBLE);
            }

            owner.outer.setNeedAmount(needAmountStr);

            // This branch also copies the contract's stock code into the code field.
            owner.outer.codeEdit.setText(owner.query.getInfoByParam("stock_code"));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

    final ContractAdapterUpdater owner;

}
