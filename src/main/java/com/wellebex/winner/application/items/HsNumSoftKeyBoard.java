/*
 * A numeric soft keyboard that edits whichever EditText currently has focus in the host activity.
 * It inflates ten digit keys plus delete, cancel and next buttons, and sends their clicks to one
 * shared key listener. Each field registered with addEditText gets touch and focus listeners, and
 * focus changes come back through notifyFocus, which records the field's position and labels the
 * next key "登录" on the last field and "下一项" on any other. Inserting and deleting rebuild the
 * focused field's text around its selection, then check again whether every registered field has
 * text, to enable the extra button and the "登录" key. setActivity must be called before any key is
 * used, because editing reads the current focus from that activity.
 */
package com.wellebex.winner.application.items;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;

import unnamed.NumKeyBoardClickListener;
import unnamed.SoftKeyBoardFocusListener;
import unnamed.SoftKeyBoardLongClickListener;
import unnamed.SoftKeyBoardTouchListener;
import unnamed.LicenseUtil;
import unnamed.ViewRowFactory;

public class HsNumSoftKeyBoard extends FrameLayout {

	private Button[] numButtons;
	private Button deleteButton;
	private Button cancelButton;
	private Button nextButton;
	private Button extraButton;
	private ArrayList<EditText> editTexts;
	/**
	 * Position in editTexts of the field last reported as focused; it starts at 0 and performNext
	 * moves it forward by one.
	 */
	private int focusIndex;

	/**
	 * One focus listener instance is shared by every registered field.
	 */
	private OnFocusChangeListener focusChangeListener = new SoftKeyBoardFocusListener(this);

	private OnClickListener nextClickListener;

	private OnClickListener keyClickListener = new NumKeyBoardClickListener(this);
	private Activity activity;
	
	public HsNumSoftKeyBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HsNumSoftKeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Scans all registered fields; an unregistered view leaves focusIndex unchanged. Example: with
	 * two fields and v being the second, focusIndex becomes 1, isLastFocused is true and the label
	 * becomes "登录".
	 */
	private void handleFocus(View v) {
		int len = editTexts.size();
		for (int i = 0; i < len; i++) {
			if (v.equals(editTexts.get(i))) {
				focusIndex = i;
			}
		}
		if (isLastFocused()) {
			this.nextButton.setText("登录");
		} else {
			this.nextButton.setText("下一项");
		}
		// Runs after the label is set, because setKeyEnabled gates the next key only while it
		// reads "登录".
		setKeyEnabled(allFieldsFilled());
	}

	private void insertText(String text) {
		View focus = activity.getCurrentFocus();
		// Focus is taken from the activity, not from this view, so a focused view that is not an
		// EditText makes the key press do nothing.
		if (focus != null && focus instanceof EditText) {
			try {
				EditText fousEdit = (EditText) focus;
				int start = fousEdit.getSelectionStart();
				int end = fousEdit.getSelectionEnd();
				
				// A backwards selection has start greater than end; swapping keeps the substring
				// ranges valid. Example: text "1234" with selection 3..1 becomes 1..3, and typing
				// "5" gives "154" with the cursor at 2.
				if(start > end) {
					int tmp = start;
					start = end;
					end = tmp;
				}
				String temp = fousEdit.getText().toString();
				fousEdit.setText(temp.substring(0, start) + text + temp.substring(end, temp.length()));
				fousEdit.setSelection(start + text.length());
				setKeyEnabled(allFieldsFilled());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void init() {
		editTexts = new ArrayList<EditText>();
		inflateLayout();
	}

	private void inflateLayout() {
		// Inflated with the application context and no parent, then attached as this frame's child
		// at the end of the method.
		View myLayout = View.inflate(WinnerApplication.getInstance().getApplicationContext(), R.layout.hs_num_softkeyboard_layout, null);
		numButtons = new Button[10];
		numButtons[0] = (Button) myLayout.findViewById(R.id.num_0);
		numButtons[1] = (Button) myLayout.findViewById(R.id.num_1);
		numButtons[2] = (Button) myLayout.findViewById(R.id.num_2);
		numButtons[3] = (Button) myLayout.findViewById(R.id.num_3);
		numButtons[4] = (Button) myLayout.findViewById(R.id.num_4);
		numButtons[5] = (Button) myLayout.findViewById(R.id.num_5);
		numButtons[6] = (Button) myLayout.findViewById(R.id.num_6);
		numButtons[7] = (Button) myLayout.findViewById(R.id.num_7);
		numButtons[8] = (Button) myLayout.findViewById(R.id.num_8);
		numButtons[9] = (Button) myLayout.findViewById(R.id.num_9);
		// All digit keys share keyClickListener, which must tell the keys apart by the clicked
		// view.
		for (Button button : numButtons) {
			button.setOnClickListener(keyClickListener);
		}
		deleteButton = (Button) myLayout.findViewById(R.id.delete_btn);
		deleteButton.setOnClickListener(keyClickListener);
		deleteButton.setLongClickable(true);
		// A long press on delete is handled by its own listener, separately from the plain click.
		deleteButton.setOnLongClickListener(new SoftKeyBoardLongClickListener(this));
		cancelButton = (Button) myLayout.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(keyClickListener);
		nextButton = (Button) myLayout.findViewById(R.id.next_btn);
		nextButton.setOnClickListener(keyClickListener);
		addView(myLayout);
	}

	/**
	 * The focusIndex >= 0 test together with size - 1 makes this false when no fields are
	 * registered.
	 */
	private boolean isLastFocused() {
		return focusIndex >= 0 && focusIndex == editTexts.size() - 1;
	}

	
	private void deleteChar(){
		View focus = activity.getCurrentFocus();
		if(focus != null && focus instanceof EditText){
			EditText fousEdit = (EditText)focus;
			String temp = fousEdit.getText().toString();
			int start = fousEdit.getSelectionStart();
			int end = fousEdit.getSelectionEnd();
			// A collapsed cursor that is not at the start removes the character before it.
			// Example: "123" with the cursor at 2 becomes "13" with the cursor at 1. A selection,
			// or a cursor at 0, falls to the range removal below; at 0 with no selection that
			// removes nothing.
			if(start == end && start != 0){
				fousEdit.setText(temp.substring(0, start - 1) + temp.substring(end, temp.length()));
				fousEdit.setSelection(start - 1);
				setKeyEnabled(allFieldsFilled());
			}else{
				if(start > end) {
					int tmp = start;
					start = end;
					end = tmp;
				}
				fousEdit.setText(temp.substring(0, start) + temp.substring(end, temp.length()));
				fousEdit.setSelection(start);
				setKeyEnabled(allFieldsFilled());
			}
		}
	}
	
	
	/**
	 * The action depends on the current label. With "登录" it animates the key and forwards the
	 * click to nextClickListener. Otherwise it moves to the next registered field, whose focus
	 * listener then updates the label through handleFocus.
	 */
	private void performNext() {
		if ("登录".equals(nextButton.getText())) {
			ViewRowFactory.animateView(nextButton, 2, false);
			nextClickListener.onClick(nextButton);
		} else {
			focusIndex++;
			EditText nextEditText = editTexts.get(focusIndex);
			nextEditText.requestFocus();
		}
	}

	/**
	 * Only the list is emptied; the listeners already set on the fields stay, and focusIndex is
	 * not reset.
	 */
	public void clearEditTexts() {
		editTexts.clear();
	}

	public void setActivity(Activity activity){
		this.activity = activity;
	}
	
	public void setNextClickListener(OnClickListener nextClickListener) {
		this.nextClickListener = nextClickListener;
	}

	public void setExtraButton(Button extraButton) {
		this.extraButton = extraButton;
	}

	/**
	 * Registration order sets the order in which the next key walks through the fields.
	 */
	public void addEditText(EditText editText){
		editText.setOnTouchListener(new SoftKeyBoardTouchListener(this));
		editTexts.add(editText);
		editText.setOnFocusChangeListener(this.focusChangeListener);
	}
	
	/**
	 * The extra button follows the enabled value, but the next key is disabled only while labelled
	 * "登录", so moving to the next field is always allowed.
	 */
	public void setKeyEnabled(boolean enabled) {
		setExtraButtonEnabled(enabled);
		if ("登录".equals(String.valueOf(nextButton.getText()))) {
			nextButton.setEnabled(enabled);
		} else {
			nextButton.setEnabled(true);
		}
	}

	public boolean canLogin() {
		return "登录".equals(String.valueOf(nextButton.getText())) && nextButton.isEnabled();
	}

	/**
	 * Returns true when no fields are registered, because the loop finds nothing empty.
	 */
	public boolean allFieldsFilled() {
		int len = editTexts.size();
		for (int i = 0; i < len; i++) {
			if (LicenseUtil.isEmpty(editTexts.get(i).getText())) {
				return false;
			}
		}
		return true;
	}

	private void setExtraButtonEnabled(boolean enabled) {
		if (extraButton != null) {
			extraButton.setEnabled(enabled);
		}
	}

	// Accessors used by the listener classes
	public static int setFocusIndex(HsNumSoftKeyBoard board, int index) {
		// Returns the index it stores, so a caller can use the assignment as a value.
		board.focusIndex = index;
		return index;
	}

	public static Activity getActivity(HsNumSoftKeyBoard board) {
		return board.activity;
	}

	public static void notifyFocus(HsNumSoftKeyBoard board, View view) {
		board.handleFocus(view);
	}

	public static void notifyInput(HsNumSoftKeyBoard board, String text) {
		board.insertText(text);
	}

	public static void notifyDelete(HsNumSoftKeyBoard board) {
		board.deleteChar();
	}

	public static void notifyNext(HsNumSoftKeyBoard board) {
		board.performNext();
	}
	
}
