/*
 * Dialog with its own frame: a title bar with a close button, a message area, a content container
 * and up to three buttons. setButton shows a button and stores a Message holding its listener, and
 * WinnerDialogClickListener forwards that message through this dialog's handler on click and then
 * closes the dialog. Content set through setContentView goes into the container and hides the
 * message area, while setTitle switches back to the message area, so a title set after the content
 * hides that content.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;

public class WinnerDialog extends Dialog {
	/**
	 * Target of every button message; the click listener also obtains its forwarded copies from
	 * this handler.
	 */
	Handler handler = new WinnerDialogHandler(this);
	private ImageView titleIcon;
	private TextView titleText;
	private ImageButton titleCloseButton;
	private TextView messageView;
	private LinearLayout contentContainer;
	private LinearLayout buttonLayout;
	private Button yesButton;
	private Button noButton;
	private Button cancelButton;

	/**
	 * Null when no listener was given for that button, in which case a click only dismisses the
	 * dialog.
	 */
	Message yesMessage;
	Message noMessage;
	Message cancelMessage;
	private View.OnClickListener buttonClickListener = new WinnerDialogClickListener(
			this);

	public WinnerDialog(Context context) {
		super(context, R.style.WinnerDialog);
		// Calls super because this class's own setContentView adds to contentContainer, which is
		// still null at this point.
		super.setContentView(R.layout.winner_dialog);
		titleIcon = (ImageView) findViewById(R.id.winner_dialog_title_icon);
		titleText = (TextView) findViewById(R.id.winner_dialog_title_text);
		titleCloseButton = (ImageButton) findViewById(R.id.winner_dialog_title_close);
		messageView = (TextView) findViewById(R.id.winner_dialog_message);
		contentContainer = (LinearLayout) findViewById(R.id.winner_dialog_content);
		buttonLayout = (LinearLayout) findViewById(R.id.winner_dialog_button_layout);
		yesButton = (Button) findViewById(R.id.winner_dialog_button_yes);
		noButton = (Button) findViewById(R.id.winner_dialog_button_no);
		cancelButton = (Button) findViewById(R.id.winner_dialog_button_cancel);
		titleCloseButton.setOnClickListener(buttonClickListener);
		yesButton.setOnClickListener(buttonClickListener);
		noButton.setOnClickListener(buttonClickListener);
		cancelButton.setOnClickListener(buttonClickListener);
	}

	public Button getButton(int whichButton) {
		// Returns null for any value other than the three DialogInterface button constants.
		Button dlgbutton = null;
		switch (whichButton) {
		case DialogInterface.BUTTON_POSITIVE:
			dlgbutton = yesButton;
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dlgbutton = noButton;
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			dlgbutton = cancelButton;
			break;
		}
		return dlgbutton;
	}

	public void setButton(int whichButton, CharSequence text,
			OnClickListener listener) {
		Message msg = null;
		// The message carries the button constant as what and the listener as obj.
		if (listener != null)
			msg = handler.obtainMessage(whichButton, listener);
		switch (whichButton) {
		case DialogInterface.BUTTON_POSITIVE:
			yesButton.setText(text);
			yesButton.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
			yesMessage = msg;
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			noButton.setText(text);
			noButton.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
			noMessage = msg;
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			cancelButton.setText(text);
			cancelButton.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
			cancelMessage = msg;
			break;
		default:
			// Any other constant throws, and nothing on screen has changed by then.
			throw new IllegalArgumentException("Button does not exist");
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		LayoutInflater inflater = getLayoutInflater();
		View inflatedView = inflater.inflate(layoutResID, null);
		// Each call adds another child and leaves earlier content in place.
		contentContainer.addView(inflatedView);
		contentContainer.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
	}

	@Override
	public void setContentView(View view) {
		contentContainer.addView(view);
		contentContainer.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		contentContainer.addView(view, params);
		contentContainer.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
	}

	@Override
	public void setTitle(int titleId) {
		titleText.setText(titleId);
		// Switches to message mode, which hides any content already placed in the container.
		contentContainer.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleText.setText(title);
		contentContainer.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
	}

}
