/*
 * The concrete activity that is actually started: it reads the type, source and prompt extras into
 * CameraActivity's fields, binds the view fields and click handlers once the layout is set, and
 * provides IntentBuilder_ for starting it. onCreate swaps in its own OnViewChangedNotifier while
 * the base onCreate runs and then sets stock_activity_camera. Each setContentView notifies
 * onViewChanged, which binds the views and calls onViewsReady. IntentBuilder_ writes extras under
 * the same keys that injectExtras reads.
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

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CameraActivity_ extends CameraActivity implements HasViews, OnViewChangedListener {

    /**
     * These keys match the literals used by injectExtras and the IntentBuilder_ setters.
     */
    public static final String PROMPT_EXTRA = "prompt";
    public static final String SOURCE_EXTRA = "source";
    public static final String TYPE_EXTRA = "type";

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in initFromBundle goes to this activity's notifier, and the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.helper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The content is set after super.onCreate, so BaseActivity.initViews runs before the view
        // fields are bound, while onPostCreate and its toolbar setup come afterwards.
        setContentView(R.layout.stock_activity_camera);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every form of setContentView triggers onViewChanged, so the bindings and onViewsReady
        // run again whenever the content is replaced.
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    public static CameraActivity_.IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static CameraActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static CameraActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout ids differ from the field names: previewSurface comes from R.id.surfaceView
        // and strokeView from R.id.image_stroke.
        previewSurface = (SurfaceView) hasViews.findViewById(R.id.surfaceView);
        takePhotoButton = (Button) hasViews.findViewById(R.id.take_photo);
        strokeView = (ImageView) hasViews.findViewById(R.id.image_stroke);
        cancelButton = (Button) hasViews.findViewById(R.id.cancel);
        promptView = (TextView) hasViews.findViewById(R.id.camera_prompt);
        // Click wiring is skipped when the layout lacks the button.
        if (takePhotoButton != null) {
            takePhotoButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CameraActivity_.this.onTakePhotoClick();
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CameraActivity_.this.onCancelClick();
                }
            });
        }
        // onViewsReady runs last, after every field has been bound.
        onViewsReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled_;
        // The home/up item goes to onBackClick, which pops fragments before finishing.
        if (item.getItemId() == android.R.id.home) {
            onBackClick();
            handled_ = true;
        } else {
            handled_ = super.onOptionsItemSelected(item);
        }
        return handled_;
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Only keys that are present overwrite a field, so an absent extra leaves its current
            // value (0 for type and source, null for prompt at first).
            if (extras_.containsKey("type")) {
                type = extras_.getInt("type");
            }
            if (extras_.containsKey("source")) {
                source = extras_.getInt("source");
            }
            if (extras_.containsKey("prompt")) {
                prompt = extras_.getString("prompt");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again when the intent is replaced, without rebinding the views.
        injectExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CameraActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, CameraActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached.
            super(fragment.getActivity(), CameraActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CameraActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then an Activity context; a
            // non-Activity context starts the activity without a result and ignores requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if ((context instanceof Activity)) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ setType(int type) {
            // Stored under "type", the key that injectExtras reads.
            return super.extra("type", type);
        }

        public IntentBuilder_ setSource(int source) {
            return super.extra("source", source);
        }

        public IntentBuilder_ setPrompt(String prompt) {
            return super.extra("prompt", prompt);
        }
    }
}
