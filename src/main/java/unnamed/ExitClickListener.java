package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Exit in two places: the soft keyboard's exit, hide and back keys close the keyboard and clear
 * its input; the OK button of the application's exit dialog quits the app.
 */
public class ExitClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    MySoftKeyBoard board;
    WinnerApplication application;

    public ExitClickListener(MySoftKeyBoard board) {
        this.board = board;
    }

    public ExitClickListener(WinnerApplication application) {
        this.application = application;
    }

    @Override
    public void onClick(View v) {
        board.resetKeyboard();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        application.exitApp();
    }
}
