/*
 * Base presenter holding a model, a view and a context; setModelView stores the view and model,
 * then calls onStart.
 */
package com.garvifen.mobile.framwork.presenter;

import android.content.Context;

public  abstract class BasePresenter2<E,T> {
    public E mModel;
    public T mView;
    public  Context mContext;

    public abstract void  onStart();
    public void onDestory(){
       //Override to do something;
   };
   public void setModelView(T v,E m){
       this.mView=v;
       this.mModel=m;
       this.onStart();
   }
}
