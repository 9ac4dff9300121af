/*
 * Six-digit password pad shown as a DialogPlus dialog at the bottom of the screen. Each digit
 * press masks the next empty cell by popping it off a stack of cell views and pushes the digit
 * onto a digit stack. Back pushes the last cell back and pops the last digit. When six digits are
 * entered, they are joined in entry order and passed to the listener's onInputFinish; cancel and
 * forgot-password go to their own callbacks. dispatchResult reports at most one result and then
 * dismisses the dialog. Instances come from createBuilder(context), then setListener and build(),
 * then show().
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.garvifen.mobile.R;

import java.util.Iterator;
import java.util.Stack;

public class FJRPwdKeyBoard implements View.OnClickListener {

    private static final String MASK_CHAR = "●";
    private static final int PWD_LENGTH = 6;//密码长度
    private static final int DIGIT_COUNT = 10;//数字键个数
    private static final float DIALOG_WIDTH_DP = 346.3f;

    /**
     * Listed from cell 6 down to cell 1, so after they are pushed, tv_pwd_1 is on top of the stack
     * and is masked first.
     */
    private static final int[] PWD_TEXT_IDS = {
            R.id.tv_pwd_6, R.id.tv_pwd_5, R.id.tv_pwd_4, R.id.tv_pwd_3, R.id.tv_pwd_2, R.id.tv_pwd_1};

    /**
     * A button's index in this array is its digit value; for example, btn_3 is at index 3.
     */
    private static final int[] DIGIT_BUTTON_IDS = {
            R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7,
            R.id.btn_8, R.id.btn_9
    };

    private DialogPlus dialog;
    private FJRPwdKeyBoardBuilder builder;

    private Context context;

    /**
     * Holds the cells not yet masked; its size is the count of empty cells.
     */
    private Stack<TextView> pwdViews;
    private Stack<Integer> digits;
    private SparseArray<Integer> buttonDigitMap;
    /**
     * Maps index i to the cell with PWD_TEXT_IDS[i], so back can find the cell popped most
     * recently.
     */
    private SparseArray<TextView> pwdViewByIndex;

    /**
     * Set once a result has been reported, so later presses cannot report a second one.
     */
    private boolean inputDone;

    /**
     * Acts only while the dialog is showing and nothing has been reported yet. With no listener,
     * nothing happens: inputDone stays false and the dialog stays open. The argument o is read
     * only for the finish case, so cancel and forgot-password can pass null.
     */
    private void dispatchResult(int id,Object o){
        if(dialog.isShowing() && !inputDone){
            PwdInputListener listener = builder.getListener();
            if(null != listener){
                if(id == R.id.tv_pwd_forgot){
                    listener.onForgotPwd();
                }else if (id == R.id.iv_cancel) {
                    listener.onInputCancel();
                } else{
                    listener.onInputFinish(o.toString());
                }
                inputDone = true;
                dialog.dismiss();
            }
        }
    }

    FJRPwdKeyBoard(FJRPwdKeyBoardBuilder builder) {
        inputDone = false;

        this.builder = builder;
        this.context = builder.getContext();

        // Display metrics are needed to turn DIALOG_WIDTH_DP into pixels. At density 2.0, 346.3 dp
        // is 692.6 px, and the int cast makes it 692.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) builder.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        ViewHolder convertView = new ViewHolder(R.layout.dialog_pwd_key_board);
        dialog = DialogPlus.newDialog(builder.getContext())
                .setCancelable(builder.isCancelable())
                .setContentHolder(convertView)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(true, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DIALOG_WIDTH_DP, dm))
                .create();

        View mContentView = convertView.getInflatedView();

        pwdViews = new Stack<>();
        digits = new Stack<>();

        buttonDigitMap = new SparseArray<>(DIGIT_COUNT);
        pwdViewByIndex = new SparseArray<>(PWD_LENGTH);

        // Fills the cell stack and the index map from the same ids, so stack depth and map index
        // stay in step.
        for (int i = 0; i < PWD_TEXT_IDS.length; i++) {
            pwdViews.push((TextView) mContentView.findViewById(PWD_TEXT_IDS[i]));
            pwdViewByIndex.put(i, (TextView) mContentView.findViewById(PWD_TEXT_IDS[i]));
        }

        for (int i = 0; i < DIGIT_BUTTON_IDS.length; i++) {
            mContentView.findViewById(DIGIT_BUTTON_IDS[i]).setOnClickListener(this);
            // The key is the button's view id and the value is its digit, which onClick reads
            // through the clicked id.
            buttonDigitMap.put(DIGIT_BUTTON_IDS[i], i);
        }
        mContentView.findViewById(R.id.btn_back).setOnClickListener(this);
        mContentView.findViewById(R.id.iv_cancel).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_pwd_forgot).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_pwd_forgot).setVisibility(builder.showForgotPwd ? View.VISIBLE : View.GONE);
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public static FJRPwdKeyBoardBuilder createBuilder(Context context){
        return new FJRPwdKeyBoardBuilder(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (v.getId()) {
            case R.id.btn_0:
            case R.id.btn_1:
            case R.id.btn_2:
            case R.id.btn_3:
            case R.id.btn_4:
            case R.id.btn_5:
            case R.id.btn_6:
            case R.id.btn_7:
            case R.id.btn_8:
            case R.id.btn_9:
                // Once all six cells are masked, further presses leave the cells unchanged.
                if (!pwdViews.isEmpty())
                    pwdViews.pop().setText(MASK_CHAR);

                if (digits.size() < PWD_LENGTH) digits.push(buttonDigitMap.get(id));

                // For example, pressing 1, 2, 3, 4, 5, 6 gives "123456", because a Stack iterates
                // from bottom to top, which is entry order. A seventh press reaches here again,
                // but inputDone or the closed dialog stops dispatchResult.
                if (PWD_LENGTH == digits.size()) {
                    StringBuilder sb = new StringBuilder();
                    Iterator<Integer> it = digits.iterator();
                    while (it.hasNext())
                        sb.append((int) it.next());
                    dispatchResult(id,sb.toString());
                }
                break;
            case R.id.btn_back://当按键删除时，digits堆栈你pop，同时相应在表达式窗中有变化
                // For example, after two digits, the stack holds indexes 0 to 3 (size 4). The cell
                // popped most recently is index 4 (tv_pwd_2), so it is cleared and pushed back,
                // leaving size 5. With all six cells present, there is nothing to restore.
                if (PWD_LENGTH != pwdViews.size()) {
                    //判断pwdView中空位置
                    pwdViewByIndex.get(pwdViews.size()).setText("");
                    pwdViews.push(pwdViewByIndex.get(pwdViews.size()));
                }
                // Pops the digit separately, so pressing back with no digits entered leaves both
                // stacks unchanged.
                if(!digits.isEmpty())
                    digits.pop();
                break;
            case R.id.iv_cancel:
                dispatchResult(id,null);
                break;
            case R.id.tv_pwd_forgot:
                dispatchResult(id,null);
                break;
        }
    }

    public interface PwdInputListener {
        public void onInputFinish(String pwd);
        public void onForgotPwd();
        public void onInputCancel();
    }

    public static class FJRPwdKeyBoardBuilder {

        Context context;
        PwdInputListener listener;
        boolean cancelable;
        /**
         * Defaults to true.
         */
        boolean showForgotPwd = true;


        public FJRPwdKeyBoardBuilder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public PwdInputListener getListener() {
            return listener;
        }

        public FJRPwdKeyBoardBuilder setListener(PwdInputListener listener) {
            this.listener = listener;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public FJRPwdKeyBoardBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The forgot-password link shows unless this is set to false.
         */
        public FJRPwdKeyBoardBuilder setShowForgotPwd(boolean showForgotPwd) {
            this.showForgotPwd = showForgotPwd;
            return this;
        }

        public FJRPwdKeyBoard build(){
            return new FJRPwdKeyBoard(this);
        }

    }


}
