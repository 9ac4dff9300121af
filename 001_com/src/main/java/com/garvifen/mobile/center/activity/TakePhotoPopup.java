/*
 * Builds a full-screen popup with take-photo, pick-photo and cancel buttons over a partly
 * transparent black background. The caller passes one click listener that both photo buttons
 * share, so that listener must tell them apart by view id and dismiss the popup itself. Cancel,
 * and a touch released above the button panel, dismiss the popup from inside. All setup happens in
 * the constructor, so a caller only creates the popup and shows it.
 */
package com.garvifen.mobile.center.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.garvifen.mobile.R;

public class TakePhotoPopup extends PopupWindow {

    //当前上下文
    private Context context;

    private Button takePhotoButton;

    private Button pickPhotoButton;

    private Button cancelButton;

    //PopupWindow的内容视图
    private View contentView;

    /**
     * 构造函数
     *
     * @param context         上下文对象
     * @param onClickListener 拍照和选图按钮的点击监听
     */
    public TakePhotoPopup(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        //获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(context);
        //调用布局
        contentView = inflater.inflate(R.layout.take_photo_pop, null);
        // All three buttons must exist in take_photo_pop, since a missing id leaves the field null
        // and the setOnClickListener calls below would throw.
        takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消除
                dismiss();
            }
        });

        // Neither photo button dismisses the popup here; the shared listener from the caller
        // decides what happens and closes it.
        pickPhotoButton.setOnClickListener(onClickListener);
        takePhotoButton.setOnClickListener(onClickListener);

        this.setOutsideTouchable(true);
        // 点击弹出区域以外时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {


            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The window fills the screen, so a tap on the dimmed area still lands inside it
                // and setOutsideTouchable alone would not close it. Instead, a release whose y
                // lies above the top of pop_layout dismisses the popup. For example, with the
                // panel top at 1200, a release at y 300 dismisses and one at 1500 does not.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Every touch is consumed, presses and moves included, so touches reaching the
                // content view stop here.
                return true;
            }
        });
        //设置布局
        this.setContentView(contentView);
        //设置PopupWindow的大小
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);

        //设置PopupWindow的焦点
        this.setFocusable(true);
        //设置PopupWindow背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
    }
}
