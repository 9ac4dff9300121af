/*
 * Lists the kinds of child view that ViewBinder.bindField switches on. Unknown is what DMviewData
 * reports when no type is set, and it matches no binding case.
 */
package com.garvifen.mobile.autofit;

public enum ViewType {
    /**TextView*/
    TextView,
    EditText,
    /**ImageView*/
    ImageView,
    /**Button*/
    Button,
    /**ImageButton*/
    ImageButton,
    /**View*/
    View,
    /**Unknown*/
    Unknown;

    public boolean isTextView(){return equals(TextView);}
    public boolean isEditText(){return equals(EditText);}
    public boolean isImageView(){return equals(ImageView);}
    public boolean isButton(){return equals(Button);}
    public boolean isImageButton(){return equals(ImageButton);}
    public boolean isView(){return equals(View);}
}
