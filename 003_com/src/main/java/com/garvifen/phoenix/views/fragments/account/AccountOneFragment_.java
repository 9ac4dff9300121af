/*
 * Subclass of AccountOneFragment that supplies its view, binds its widgets and click handlers, and
 * starts its setup through the AndroidAnnotations view notifier. onCreate registers the fragment
 * as a listener on its own notifier. onViewCreated fires that notifier, which calls onViewChanged
 * to look up each widget in rootView, attach the click listeners and then run initViews.
 * onDestroyView drops rootView and every bound widget, so findViewById returns null and the fields
 * stay null until the next view is created.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountOneModule;
import com.garvifen.phoenix.views.widgets.FrescoLoadingImage;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountOneModule.class)
public final class AccountOneFragment_ extends AccountOneFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; its only registered listener is this fragment, and it fires
     * once per view creation.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The library keeps one current notifier statically. Swapping ours in makes the
        // registration below, and any made during super.onCreate, land on this fragment's
        // notifier. The previous notifier is restored afterwards, so later registrations elsewhere
        // do not end up here.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        bindViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    private void bindViewNotifier(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A view from super takes priority. Only when super returns null is the step-one layout
        // inflated, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        rootView  = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_frag_account_one, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView and the widget fields lets the old view tree be collected while the
        // fragment instance lives on. Code that touches these fields before the next onViewChanged
        // sees null.
        rootView = null;

        frontPhotoView = null;
        backPhotoView = null;
        commitText = null;
        frontImageGroup = null;
        backImageGroup = null;
        headerGroup = null;
        reasonsGroup = null;
        headerText = null;
        frontPromptText = null;
        backPromptText = null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, so onViewChanged and the initViews call at its end
        // see a fully created view.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through rootView so that onViewChanged can search via the HasViews interface.
        // Before onCreateView or after onDestroyView, every lookup yields null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        frontPhotoView = (SimpleDraweeView) hasViews.findViewById(R.id.id_card_front);
        backPhotoView = (SimpleDraweeView) hasViews.findViewById(R.id.id_card_back);
        commitText = (TextView) hasViews.findViewById(R.id.next);
        frontImageGroup = (FrescoLoadingImage) hasViews.findViewById(R.id.id_card_front_loading);
        backImageGroup = (FrescoLoadingImage) hasViews.findViewById(R.id.id_card_back_loading);
        headerGroup = (LinearLayout) hasViews.findViewById(R.id.header_group);
        reasonsGroup = (LinearLayout) hasViews.findViewById(R.id.reasons_group);
        headerText = (TextView) hasViews.findViewById(R.id.header);
        frontPromptText = (TextView) hasViews.findViewById(R.id.upload_id_front_prompt);
        backPromptText = (TextView) hasViews.findViewById(R.id.upload_id_back_prompt);
        // A widget missing from the layout leaves its field null and gets no listener, rather than
        // failing here.
        if (frontPhotoView != null) {
            frontPhotoView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    openFrontCamera();
                }
            });
        }
        if (backPhotoView != null) {
            backPhotoView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    openBackCamera();
                }
            });
        }
        if (commitText != null) {
            commitText.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    submit();
                }
            });
        }
        // initViews runs last, once every field and listener above has been set.
        initViews();
    }

}
