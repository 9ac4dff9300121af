package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvifen.base.model.DataModel;

import java.io.Serializable;

/**
 * ClassName: SerializableAdapterView.  <br/>  
 *  
 */
public abstract class SerializableAdapterView<T extends DataModel> extends FrameLayout implements Serializable {  
    private int customLayoutId;   
    private View customLayoutView;
	private T viewData;   
	  
    /**   
     * Instantiates a new View.  
     *   
     * @param context the context  
     */  
    public SerializableAdapterView(Context context) {   
        super(context);
        // No layout id is set yet, so this refresh finds no view and adds nothing.
        refresh();
    }   
   
    /**   
     * Instantiates a new View.  
     *   
     * @param context the context  
     * @param attrs the attrs  
     */  
    public SerializableAdapterView(Context context, AttributeSet attrs) {  
        super(context, attrs);   
        refresh();
    }   
   
    /**   
     * Instantiates a new View.  
     *   
     * @param context the context  
     * @param attrs the attrs  
     * @param defStyle the def style  
     */  
    public SerializableAdapterView(Context context, AttributeSet attrs, int defStyle) {   
        super(context, attrs, defStyle); 
        refresh();
    }  
    
    /**   
     * Instantiates a new View.  
     *   
     * @param context the context  
     * @param resource the custom layout id  
     */  
    public SerializableAdapterView(Context context, int resource) {   
        super(context);
        setCustomLayoutId(resource);
        // Inflates and binds during construction, so createView runs with null data and before
        // subclass field initializers have run.
        refresh();
    }  

	/** 
	 * Gets the CustomLayoutId.
	 * 
	 * @return the CustomLayoutId
	 */
	public int getCustomLayoutId() {
		return customLayoutId;
	}

	/** 
	 * Sets the CustomLayoutId.
	 * 
	 * @param customLayoutId 
	 */
	public SerializableAdapterView setCustomLayoutId(int customLayoutId) {
		this.customLayoutId = customLayoutId;
		// Dropping the cached view makes the next getCustomLayoutView inflate the new layout.
		this.setCustomLayoutView(null);
		return this;
	}

	/** 
	 * Gets the CustomLayoutView.
	 * 
	 * @return the CustomLayoutView
	 */
	public View getCustomLayoutView() {
		if(this.customLayoutView == null && this.customLayoutId > 0) {
			// Only positive ids inflate. The view is inflated without a parent so it can be added
			// here later, and it stays cached until the id changes.
			this.setCustomLayoutView(LayoutInflater.from(getContext()).inflate(this.customLayoutId, null));
		}
		
		return customLayoutView;
	}

	/** 
	 * Sets the CustomLayoutView.
	 * 
	 * @param customLayoutView 
	 */
	public SerializableAdapterView setCustomLayoutView(View customLayoutView) {
		this.customLayoutView = customLayoutView;
        
		return this;
	}
 
	/** 
	 * Gets the ViewData.
	 * 
	 * @return the ViewData
	 */
	public T getViewData() {
		return viewData;
	}

	/** 
	 * Sets the ViewData.
	 * 
	 * @param viewData 
	 */
	public SerializableAdapterView setViewData(T viewData) {
		this.viewData = viewData;   
		// Binds the data into the cached view but does not attach it. refresh() puts it into this
		// layout.
		getView();
		
		return this;
	}  
	
    /**   
     * 刷新信息面板.  
     *   
     * @return this view  
     */  
    public SerializableAdapterView refresh() {   
    	View view = getView();
    	
    	if (view  != null) {   
    		// The cached view may already be a child here, so it is removed first to avoid adding
    		// a view that still has a parent.
    		this.removeAllViews();
            addView(view);   
        }   
        
        return this;   
    }   
    
    /**   
     * Gets the view.  
     *   
     * @return the view  
     */  
    protected View getView() {
    	View v = this.getCustomLayoutView();
    	if(v != null) {
    		this.createView(v, this.getViewData());
    	}
    	
    	return v;   
    }   
    
    /**   
     * Creates the view.  
     *   
     * @param view the view  
     * @param car the view data  
     */  
    protected abstract View createView(View view, T car);
}
