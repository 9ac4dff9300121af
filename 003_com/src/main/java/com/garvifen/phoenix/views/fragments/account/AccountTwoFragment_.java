/*
 * Subclass of AccountTwoFragment that supplies the step-two layout, binds its widgets and wires
 * clicks through the AndroidAnnotations notifier. onCreate registers the fragment on a notifier of
 * its own. When the view has been created, that notifier calls onViewChanged, which looks up every
 * widget in rootView, attaches the next-button and work-type listeners, and ends with initViews.
 * onDestroyView clears rootView and every widget field, so lookups return null until the view is
 * created again.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountTwoModule;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;
import com.garvifen.phoenix.views.widgets.MyRadioGroup;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(AccountTwoModule.class)
public final class AccountTwoFragment_ extends AccountTwoFragment implements HasViews, OnViewChangedListener {

    /**
     * This fragment's own notifier; it is registered on in onCreate and fired in onViewCreated.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The static current notifier is replaced for the registration and for super.onCreate, so
        // those listeners attach to this fragment's notifier. The old one is restored afterwards
        // so later registrations go back to it.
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
        // The view from super is used when present. Otherwise the step-two layout is inflated with
        // attachToRoot false, because the fragment manager adds it to the container.
        rootView  = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.stock_frag_account_two, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every widget reference lets the destroyed view tree be collected. Until the
        // next onViewChanged, anything in AccountTwoFragment that touches these fields, such as
        // the text getters, would hit null.
        rootView = null;
        marriageGroup = null;
        workGroup = null;
        genderGroup = null;
        incomeGroup = null;
        nameItem = null;
        pinyinSurnameItem = null;
        pinyinNameItem = null;
        identityNoItem = null;
        addressItem = null;
        emailItem = null;
        companyNameItem = null;
        workTypeItem = null;
        positionItem = null;
        otherDetailItem = null;
        moneyGroup = null;
        companyGroup = null;
        headerGroup = null;
        reasonsGroup = null;
        otherMoneyGroup = null;
        nextButton = null;
        headerText = null;
        scrollView = null;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so binding and initViews run on the complete view.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public View findViewById(int id) {
        // Lookups are limited to rootView. Before onCreateView or after onDestroyView, they return
        // null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        marriageGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_marriage_group);
        workGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_work_group);
        genderGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_gender_group);
        incomeGroup = (MyRadioGroup) hasViews.findViewById(R.id.radio_income_group);
        nameItem = (AccountInfoItemView) hasViews.findViewById(R.id.name);
        pinyinSurnameItem = (AccountInfoItemView) hasViews.findViewById(R.id.pinyin_surname);
        pinyinNameItem = (AccountInfoItemView) hasViews.findViewById(R.id.pinyin_name);
        identityNoItem = (AccountInfoItemView) hasViews.findViewById(R.id.identity_no);
        addressItem = (AccountInfoItemView) hasViews.findViewById(R.id.address);
        emailItem = (AccountInfoItemView) hasViews.findViewById(R.id.email);
        companyNameItem = (AccountInfoItemView) hasViews.findViewById(R.id.company_name);
        workTypeItem = (AccountInfoItemView) hasViews.findViewById(R.id.work_type_name);
        positionItem = (AccountInfoItemView) hasViews.findViewById(R.id.position_type_name);
        otherDetailItem = (AccountInfoItemView) hasViews.findViewById(R.id.other_detail);
        moneyGroup = (LinearLayout) hasViews.findViewById(R.id.money_group);
        companyGroup = (LinearLayout) hasViews.findViewById(R.id.company_group);
        headerGroup = (LinearLayout) hasViews.findViewById(R.id.header_group);
        reasonsGroup = (LinearLayout) hasViews.findViewById(R.id.reasons_group);
        // The layout id money_group_other backs otherMoneyGroup, the section that the income and
        // work listeners show or hide.
        otherMoneyGroup = (LinearLayout) hasViews.findViewById(R.id.money_group_other);
        nextButton = (TextView) hasViews.findViewById(R.id.next);
        headerText = (TextView) hasViews.findViewById(R.id.header);
        scrollView = (ScrollView) hasViews.findViewById(R.id.scroll_layout);
        // Listeners are attached only to widgets that the layout actually contains.
        if (nextButton != null) {
            nextButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    postData();
                }
            });
        }
        if (workTypeItem != null) {
            // A tap anywhere on the work-type item opens the work-type choice. initViews also
            // routes taps on its right edit text to the same presenter call.
            workTypeItem.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    selectWorkType();
                }
            });
        }
        // initViews must come after the bindings above, because it dereferences these widget
        // fields directly.
        initViews();
    }

}
