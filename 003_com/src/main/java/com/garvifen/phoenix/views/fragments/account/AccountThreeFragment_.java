/*
 * Subclass of AccountThreeFragment that supplies the step-three layout, binds the form widgets and
 * attaches the click handlers through the AndroidAnnotations notifier. onCreate puts this fragment
 * on its own notifier. onViewCreated fires it, so onViewChanged binds every widget from rootView,
 * hooks the next button and the three choice items to their handlers, and then calls initViews.
 * onDestroyView clears rootView and every widget field.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountThreeModule;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView2;
import com.garvifen.phoenix.views.widgets.MyRadioGroup;
import com.garvifen.phoenix.views.widgets.WatchView2;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountThreeModule.class)
public final class AccountThreeFragment_ extends AccountThreeFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this fragment; onCreate registers the fragment on it and onViewCreated
     * fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so ours is swapped in for the
        // registration and for super.onCreate, then the previous notifier is put back.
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
        // A view from super takes priority. Otherwise the step-three layout is inflated without
        // attaching it to the container, which the fragment manager does.
        rootView  = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_frag_account_three, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references frees the old view tree. Until the next onViewChanged, the
        // getters in AccountThreeFragment would dereference null.
        rootView = null;
        experienceGroup = null;
        purposeGroup = null;
        accountTypeGroup = null;
        incomeItem = null;
        availableMoneyItem = null;
        totalMoneyItem = null;
        nextButton = null;
        watchView = null;
        headerGroup = null;
        reasonsGroup = null;
        headerText = null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier fires only after super.onViewCreated, so the bindings and initViews work on
        // the finished view.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public View findViewById(int id) {
        // Widgets are found only inside rootView. Before inflation or after onDestroyView, every
        // lookup yields null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        experienceGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_experience_group);
        purposeGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_destination_group);
        accountTypeGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_account_type);
        incomeItem = (AccountInfoItemView2) hasViews.findViewById(R.id.year_income);
        availableMoneyItem = (AccountInfoItemView2) hasViews.findViewById(R.id.available_money);
        totalMoneyItem = (AccountInfoItemView2) hasViews.findViewById(R.id.total_money);
        nextButton = (TextView) hasViews.findViewById(R.id.next);
        // The widget with id check becomes watchView, whose status isEnabled reads.
        watchView = (WatchView2) hasViews.findViewById(R.id.check);
        headerGroup = (LinearLayout) hasViews.findViewById(R.id.header_group);
        reasonsGroup = (LinearLayout) hasViews.findViewById(R.id.reasons_group);
        headerText = (TextView) hasViews.findViewById(R.id.header);
        // Each listener is attached only when its widget exists in the layout.
        if (nextButton != null) {
            nextButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    // Next button: forwards to postData, and from there to presenter.postData.
                    postData();
                }
            });
        }
        if (incomeItem != null) {
            incomeItem.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    selectIncome();
                }
            });
        }
        if (availableMoneyItem != null) {
            availableMoneyItem.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    selectAvailableMoney();
                }
            });
        }
        if (totalMoneyItem != null) {
            totalMoneyItem.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    selectTotalMoney();
                }
            });
        }
        // initViews comes after all bindings, so the defaults and cached values it applies have
        // widgets to land on.
        initViews();
    }

}
