/*
 * Concrete camera screen that fills CameraActivity's fields from intent extras, binds its views
 * and click handlers once the layout is set, and offers an IntentBuilder to start it. onCreate
 * registers this instance with its own view-changed notifier, reads the extras, runs the base
 * onCreate, then sets the layout. Each setContentView call notifies that notifier, which calls
 * onViewChanged, which binds the views and then calls onViewReady. So the base class's onInitData
 * runs before any view is bound, while onViewReady runs with every view present.
 */
package com.garvifen.phoenix.views.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.phoenix.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CameraActivity_ extends CameraActivity implements HasViews, OnViewChangedListener {
    public final static String SOURCE_EXTRA = "source";
    public final static String PROMPT_EXTRA = "prompt";
    public final static String TYPE_EXTRA = "type";
    /**
     * Per-instance notifier; the onViewChanged listener registered during onCreate ends up on this
     * one.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Only keys that are present are copied, so missing extras leave cameraType and source at 0
     * and prompt null.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                CameraActivity_.this.cameraType = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(SOURCE_EXTRA)) {
                CameraActivity_.this.source = extras_.getInt(SOURCE_EXTRA);
            }
            if (extras_.containsKey(PROMPT_EXTRA)) {
                CameraActivity_.this.prompt = extras_.getString(PROMPT_EXTRA);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's one while initAnnotations
        // registers the listener, then the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the views and onViewReady only become available at this
        // point.
        setContentView(R.layout.stock_activity_camera);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        switch (item.getItemId()) {
            // The toolbar's home button follows onBackClick, which pops fragments first and
            // otherwise finishes.
            case android.R.id.home:
                onBackClick();
                break;
            default:
                result_ = super.onOptionsItemSelected(item);
                break;
        }
        return result_;
    }

    public void onViewChanged(HasViews hasViews) {
        previewView = ((SurfaceView) hasViews.findViewById(R.id.surfaceView));
        takePhotoButton = ((Button) hasViews.findViewById(R.id.take_photo));
        strokeImage = ((ImageView) hasViews.findViewById(R.id.image_stroke));
        cancelButton = ((Button) hasViews.findViewById(R.id.cancel));
        promptView = ((TextView) hasViews.findViewById(R.id.camera_prompt));
        // Null checks let a layout without these buttons still bind its other views.
        if (takePhotoButton!= null) {
            takePhotoButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CameraActivity_.this.onTakePhotoClick();
                }

            });
        }
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CameraActivity_.this.onCancelClick();
                }

            });
        }
        // Called only after every field above is assigned, since CameraActivity.onViewReady uses
        // previewView, strokeImage and promptView.
        onViewReady();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a replaced intent updates type, source and prompt.
        injectExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment appFragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, CameraActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CameraActivity_.class);
            appFragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CameraActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Only type and prompt have setters in this builder; the source extra has none here.
         */
        public CameraActivity_.IntentBuilder withType(int type) {
            return super.extra(CameraActivity_.TYPE_EXTRA, ((int)type));
        }

        public CameraActivity_.IntentBuilder withPrompt(String prompt) {
            return super.extra(CameraActivity_.PROMPT_EXTRA, ((String)prompt));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
