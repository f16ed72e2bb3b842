/*
 * Login captcha view. It generates a random four-digit code on a light random background and draws
 * it once into a cached bitmap sized to the view's clip bounds. That bitmap is repainted until
 * invalidate() or postInvalidate() is called; each call makes a new code and forces a fresh
 * drawing. getCaptchaText returns the latest generated code for comparison with user input.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;

import java.util.Random;

/**
 * 登录附加码
 */
public class ImageAffix extends View {

	private char captchaChars[];
	private int backgroundColor;
	private Bitmap captchaBitmap;
	private Paint paint;
	private String captchaText = null;
	private Random random;
	private Rect bounds;
	private Canvas canvas;
	/**
	 * True once captchaBitmap holds the current code; cleared whenever a new code is made.
	 */
	private boolean drawn = false;

	public ImageAffix(Context context, AttributeSet attributes) {
		super(context, attributes);

		paint = new Paint();
		paint.setAntiAlias(true);
		canvas = new Canvas();
		random = new Random();
		generateCaptcha();

	}

	/**
	 * Each channel is nextInt(randomTo - rangeFrom) + rangeFrom, so (200, 250) gives 200..249.
	 * Both bounds are capped at 255 first, and alpha is fixed at 255.
	 */
	private int randomColor(int rangeFrom, int randomTo) {
		Random random = new Random();
		if (rangeFrom > 255)
			rangeFrom = 255;
		if (randomTo > 255)
			randomTo = 255;

		return Color
				.argb(255, random.nextInt(randomTo - rangeFrom) + rangeFrom,
						random.nextInt(randomTo - rangeFrom) + rangeFrom,
						random.nextInt(randomTo - rangeFrom) + rangeFrom);

	}

	/**
	 * 随机生成验证码
	 */
	private void generateCaptcha() {
		bounds = new Rect();
		captchaText = "";
		captchaChars = new char[4];
		backgroundColor = randomColor(200, 250);

		// 随机生成4位数验证码。
		for (int i = 0; i < 4; i++) {
			// 48 is the char code of '0', so each character is one of '0'..'9'.
			char ch = (char) (random.nextInt(10) + 48);
			captchaChars[i] = ch;
			captchaText += ch;
		}
	}

	/**
	 * 获取生成的验证码
	 */
	public String getCaptchaText() {
		return captchaText;
	}

	/**
	 * Every invalidate() call replaces the code, so a code read earlier no longer matches what the
	 * next draw shows.
	 */
	@Override
	public void invalidate() {
		drawn = false;
		generateCaptcha();
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawn) {
			canvas.drawBitmap(captchaBitmap, 0, 0, paint);
		} else {
			// The bitmap takes the clip bounds' size. For example, width 200 centers the four
			// digits at x = 25, 75, 125 and 175 via i * width / 4 + width / 8.
			canvas.getClipBounds(bounds);
			int width = bounds.width();
			int height = bounds.height();
			captchaBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			this.canvas.setBitmap(captchaBitmap);
			this.canvas.drawColor(backgroundColor);
			paint.setTextSize(getResources().getDimension(R.dimen.affix_textSize));
			paint.setAntiAlias(true);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTypeface(Typeface.create("Times New Roman", Typeface.BOLD));
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
			// This baseline centers the font's top-to-bottom height vertically: the spare space
			// (height - fontTotalHeight) is split evenly, and the descent below the baseline is
			// subtracted.
			float newY = height - (height - fontTotalHeight) / 2 - fontMetrics.bottom;

			for (int i = 0; i < captchaChars.length; i++) {
				// Digit colors use channels 20..129, darker than the 200..249 background.
				paint.setColor(Color.argb(255, random.nextInt(110) + 20,
						random.nextInt(110) + 20, random.nextInt(110) + 20));
				this.canvas.drawText(String.valueOf(captchaChars[i]), i * width
						/ 4 + width / 8, newY, paint);

			}
			drawn = true;
			canvas.drawBitmap(captchaBitmap, 0, 0, paint);
		}
	}

	/**
	 * Like invalidate(), this replaces the code before requesting a redraw from any thread.
	 */
	@Override
	public void postInvalidate() {
		drawn = false;
		generateCaptcha();
		super.postInvalidate();
	}
}
