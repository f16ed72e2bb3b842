/*
 * Handles the reply to a password change on the password screen, reaching the activity through the
 * handler. Messages not carrying an INetworkEvent are ignored. A nonzero return code clears the
 * three password fields and toasts the error. Otherwise the body is parsed by password type and
 * function id: type 1 with 201 as ModifyPacket, type 2 with 28018 as FutsModifyClientPasswdPacket,
 * type 3 with 201 as MarginChangeUserPwdPacket. An error number of "0" stores the new password on
 * the current account, shows a confirmation dialog and clears the fields. Any other error number
 * only toasts the error info.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.margin.MarginChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsModifyClientPasswdPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.ModifyPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

class PasswordModifyRunnable implements Runnable {

    /**
     * Both fields are set once at construction. The handler supplies the activity, and the message
     * carries the reply.
     */
    final PasswordModifyHandler handler;
    final Message message;

    PasswordModifyRunnable(PasswordModifyHandler passwordModifyHandler, Message message) {
        handler = passwordModifyHandler;
        this.message = message;
    }

    @Override
    public void run() {
        // When obj is null or not an INetworkEvent, nothing runs, and the progress indicator stays
        // shown.
        if(message.obj != null && (message.obj instanceof INetworkEvent)) {
            handler.activity.hideProgress();
            INetworkEvent event = (INetworkEvent)message.obj;
            // Any nonzero return code clears all three fields before the toast, so the next
            // attempt starts from empty inputs. The duration 1 equals Toast.LENGTH_LONG.
            if(event.getReturnCode() != 0) {
                PasswordActivity.getOldPasswordEdit(handler.activity).setText("");
                PasswordActivity.getNewPasswordEdit(handler.activity).setText("");
                PasswordActivity.getConfirmPasswordEdit(handler.activity).setText("");
                Toast.makeText(handler.activity, event.getErrorInfo(), 1).show();
            } else {
                int functionId = event.getFunctionId();
                byte messageBody[] = event.getMessageBody();
                // Password type and function id must both match. For example, type 2 with function
                // 201 falls through every branch, and nothing is shown.
                if(PasswordActivity.getPasswordType(handler.activity) == 1 && functionId == 201) {
                    if(messageBody != null) {
                        ModifyPacket modifypacket = new ModifyPacket(messageBody);
                        // A packet built with new is never null, so only a null getAnsDataObj
                        // skips all feedback.
                        if(modifypacket != null && modifypacket.getAnsDataObj() != null) {
                            // Only an error number of "0" is treated as success. Anything else
                            // shows the packet's error info and leaves the fields filled.
                            if(!modifypacket.getErrorNum().equals("0"))
                                Toast.makeText(handler.activity, modifypacket.getErrorInfo(), 1).show();
                            else {
                                // The new password is read before the fields are cleared below.
                                // Clearing first would store an empty string.
                                WinnerApplication.getInstance().getDataHandler().getCurrentAccount().setPassword(PasswordActivity.getNewPasswordEdit(handler.activity).getText().toString());
                                // The dialog text is the selected type's label followed by a fixed
                                // suffix.
                                String s = (String) PasswordActivity.getSelectedPasswordType(handler.activity) + "\u4FEE\u6539\u6210\u529F";
                                (new AlertDialog.Builder(handler.activity)).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("\u5173\u95ED", null).setTitle("\u5BC6\u7801\u4FEE\u6539").setMessage(s).show();
                                PasswordActivity.getOldPasswordEdit(handler.activity).setText("");
                                PasswordActivity.getNewPasswordEdit(handler.activity).setText("");
                                PasswordActivity.getConfirmPasswordEdit(handler.activity).setText("");
                            }
                        }
                    }
                } else
                if(PasswordActivity.getPasswordType(handler.activity) == 2 && functionId == 28018) {
                    // A missing body for type 2 shows nothing at all.
                    if(messageBody != null) {
                        FutsModifyClientPasswdPacket futsmodifyclientpasswdpacket = new FutsModifyClientPasswdPacket(messageBody);
                        if(futsmodifyclientpasswdpacket != null && futsmodifyclientpasswdpacket.getAnsDataObj() != null) {
                            if(!futsmodifyclientpasswdpacket.getErrorNum().equals("0"))
                                Toast.makeText(handler.activity, futsmodifyclientpasswdpacket.getErrorInfo(), 1).show();
                            else {
                                // As in the other branches, the new password must be read before
                                // the clearing below.
                                WinnerApplication.getInstance().getDataHandler().getCurrentAccount().setPassword(PasswordActivity.getNewPasswordEdit(handler.activity).getText().toString());
                                String s1 = (String) PasswordActivity.getSelectedPasswordType(handler.activity) + "\u4FEE\u6539\u6210\u529F";
                                (new AlertDialog.Builder(handler.activity)).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("\u5173\u95ED", null).setTitle("\u5BC6\u7801\u4FEE\u6539").setMessage(s1).show();
                                PasswordActivity.getOldPasswordEdit(handler.activity).setText("");
                                PasswordActivity.getNewPasswordEdit(handler.activity).setText("");
                                PasswordActivity.getConfirmPasswordEdit(handler.activity).setText("");
                            }
                        }
                    }
                } else
                if(PasswordActivity.getPasswordType(handler.activity) == 3 && functionId == 201) {
                    // A missing body returns early, which has the same effect as the other
                    // branches' null checks: no feedback.
                    if(messageBody == null) {
                        return;
                    }
                    MarginChangeUserPwdPacket marginchangeuserpwdpacket = new MarginChangeUserPwdPacket(messageBody);
                    if(marginchangeuserpwdpacket != null && marginchangeuserpwdpacket.getAnsDataObj() != null) {
                        // Margin packets expose the code through getErrorNo, and "0" means
                        // success.
                        if(!marginchangeuserpwdpacket.getErrorNo().equals("0"))
                            Toast.makeText(handler.activity, marginchangeuserpwdpacket.getErrorInfo(), 1).show();
                        else {
                            // The password is stored before the fields are cleared, so the typed
                            // value is what gets saved.
                            WinnerApplication.getInstance().getDataHandler().getCurrentAccount().setPassword(PasswordActivity.getNewPasswordEdit(handler.activity).getText().toString());
                            String s2 = (String) PasswordActivity.getSelectedPasswordType(handler.activity) + "\u4FEE\u6539\u6210\u529F";
                            (new AlertDialog.Builder(handler.activity)).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("\u5173\u95ED", null).setTitle("\u5BC6\u7801\u4FEE\u6539").setMessage(s2).show();
                            PasswordActivity.getOldPasswordEdit(handler.activity).setText("");
                            PasswordActivity.getNewPasswordEdit(handler.activity).setText("");
                            PasswordActivity.getConfirmPasswordEdit(handler.activity).setText("");
                        }
                    }
                }
            }
        }
    }
}
