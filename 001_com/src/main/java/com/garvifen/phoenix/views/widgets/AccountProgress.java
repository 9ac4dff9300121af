/*
 * Draws a four-stage progress bar of icons, connecting lines and captions for OPEN, CHECK,
 * WITHDRAW and TRANSACTION. The constructor reads a status string from AccountProgressStyle and
 * inflates the layout, and onFinishInflate looks up every child and turns status "1" to "4" into a
 * Step. setStep always calls resetStep first, then marks the chosen stage and every earlier stage
 * as reached. Icons use image level 1 when reached and 0 otherwise, captions switch between
 * stock_blue5 and stock_gray_9, and lines between stage pairs switch between stock_blue5 and
 * stock_gray_d.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.AppStyleables;
import com.garvifen.mobile.R;

public class AccountProgress extends RelativeLayout {

	private ImageView accountIcon;
	private ImageView checkIcon;
	private ImageView withdrawIcon;
	private ImageView transactionIcon;

	private View leftLine1;
	private View rightLine1;
	private View leftLine2;
	private View rightLine2;
	private View leftLine3;
	private View rightLine3;
	private View leftLine4;
	private View rightLine4;

	private TextView accountText;
	private TextView checkText;
	private TextView withdrawText;
	private TextView transactionText;

	/**
	 * Set from the attribute in the constructor, so the "" initial value is replaced; it may
	 * become null when the attribute is absent.
	 */
	String status = "";
	private View rootView;

	/**
	 * Declaration order matches the order stages are reached; each stage in setStep also lights
	 * all stages before it.
	 */
	public enum Step {
		OPEN, CHECK, WITHDRAW, TRANSACTION
	}

	public AccountProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				AppStyleables.Styleable.AccountProgressStyle);

		status = typedArray.getString(0);
		typedArray.recycle();

		// The inflated layout is attached to this view, and onFinishInflate finds all children
		// through rootView.
		rootView = View.inflate(context, R.layout.stock_view_account_progress,
				this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		accountIcon = (ImageView) rootView.findViewById(R.id.progress_account);
		checkIcon = (ImageView) rootView.findViewById(R.id.progress_check);
		withdrawIcon = (ImageView) rootView
				.findViewById(R.id.progress_withdraw);
		transactionIcon = (ImageView) rootView
				.findViewById(R.id.progress_transaction);

		leftLine1 = rootView.findViewById(R.id.left_line1);
		rightLine1 = rootView.findViewById(R.id.right_line1);
		leftLine2 = rootView.findViewById(R.id.left_line2);
		rightLine2 = rootView.findViewById(R.id.right_line2);
		leftLine3 = rootView.findViewById(R.id.left_line3);
		rightLine3 = rootView.findViewById(R.id.right_line3);
		leftLine4 = rootView.findViewById(R.id.left_line4);
		rightLine4 = rootView.findViewById(R.id.right_line4);

		accountText = (TextView) rootView
				.findViewById(R.id.progress_account_text);
		checkText = (TextView) rootView.findViewById(R.id.progress_check_text);
		withdrawText = (TextView) rootView
				.findViewById(R.id.progress_withdraw_text);
		transactionText = (TextView) rootView
				.findViewById(R.id.progress_transaction_text);

		// Null, empty or any value other than "1" to "4" leaves step null, so setStep is not
		// called and the views keep the look the layout gives them. For example, "2" maps to
		// CHECK.
		Step step = null;
		if (!TextUtils.isEmpty(status)) {
			if (status.equals("1")) {
				step = Step.valueOf("OPEN");
			} else if (status.equals("2")) {
				step = Step.valueOf("CHECK");
			} else if (status.equals("3")) {
				step = Step.valueOf("WITHDRAW");
			} else if (status.equals("4")) {
				step = Step.valueOf("TRANSACTION");
			}
		}

		if (step != null) {
			setStep(step);
		}
	}

	/**
	 * Views are only bound after onFinishInflate, so calling this earlier throws
	 * NullPointerException.
	 */
	public void setStep(Step step) {
		// Resetting first lets a call with an earlier step undo a later one; calling WITHDRAW
		// after TRANSACTION, for example, greys the transaction icon, caption and leftLine4 again.
		resetStep();
		switch (step) {
		// TRANSACTION lights all four icons and captions plus the line pairs 1–2, 2–3 and 3–4.
		case TRANSACTION:
			accountIcon.setImageLevel(1);

			rightLine1.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			leftLine2.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			checkIcon.setImageLevel(1);

			rightLine2.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			leftLine3.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			withdrawIcon.setImageLevel(1);

			rightLine3.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			leftLine4.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			transactionIcon.setImageLevel(1);

			accountText.setTextColor(getResources().getColor(
					R.color.stock_blue5));
			checkText.setTextColor(getResources().getColor(R.color.stock_blue5));
			withdrawText.setTextColor(getResources().getColor(
					R.color.stock_blue5));
			transactionText.setTextColor(getResources().getColor(
					R.color.stock_blue5));

			break;
		case WITHDRAW:
			accountIcon.setImageLevel(1);

			rightLine1.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			leftLine2.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			checkIcon.setImageLevel(1);

			rightLine2.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			leftLine3.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			withdrawIcon.setImageLevel(1);

			accountText.setTextColor(getResources().getColor(
					R.color.stock_blue5));
			checkText.setTextColor(getResources().getColor(R.color.stock_blue5));
			withdrawText.setTextColor(getResources().getColor(
					R.color.stock_blue5));
			break;
		// For CHECK, the account and check icons go to level 1, rightLine1 and leftLine2 turn
		// blue, both captions turn blue, and everything later stays grey.
		case CHECK:
			accountIcon.setImageLevel(1);

			rightLine1.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			leftLine2.setBackgroundColor(getResources().getColor(
					R.color.stock_blue5));
			checkIcon.setImageLevel(1);

			accountText.setTextColor(getResources().getColor(
					R.color.stock_blue5));
			checkText.setTextColor(getResources().getColor(R.color.stock_blue5));

			break;
		// OPEN lights only the first icon and caption; no lines change.
		case OPEN:
			accountIcon.setImageLevel(1);
			accountText.setTextColor(getResources().getColor(
					R.color.stock_blue5));

			break;
		}
	}

	/**
	 * Puts every icon, caption and connecting line touched by setStep back into its unreached
	 * look, so each setStep starts from the same state.
	 */
	private void resetStep() {
		accountIcon.setImageLevel(0);
		checkIcon.setImageLevel(0);
		withdrawIcon.setImageLevel(0);
		transactionIcon.setImageLevel(0);

		accountText.setTextColor(getResources().getColor(R.color.stock_gray_9));
		checkText.setTextColor(getResources().getColor(R.color.stock_gray_9));
		withdrawText
				.setTextColor(getResources().getColor(R.color.stock_gray_9));
		transactionText.setTextColor(getResources().getColor(
				R.color.stock_gray_9));

		rightLine1.setBackgroundColor(getResources().getColor(
				R.color.stock_gray_d));
		leftLine2.setBackgroundColor(getResources().getColor(
				R.color.stock_gray_d));

		rightLine2.setBackgroundColor(getResources().getColor(
				R.color.stock_gray_d));
		leftLine3.setBackgroundColor(getResources().getColor(
				R.color.stock_gray_d));

		rightLine3.setBackgroundColor(getResources().getColor(
				R.color.stock_gray_d));
		leftLine4.setBackgroundColor(getResources().getColor(
				R.color.stock_gray_d));

		// rightLine4 is greyed here, but setStep never colours it blue.
		rightLine4.setBackgroundColor(getResources().getColor(
				R.color.stock_gray_d));

	}
}
