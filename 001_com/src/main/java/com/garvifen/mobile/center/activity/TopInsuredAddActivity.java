/*
 * A form for adding or editing an insured person: a name, a relation to the applicant, an ID type,
 * and either an ID number or a date. The date appears when the chosen type's text equals
 * mypolicy_top_add_data. onCreate builds the views, requests the relation and ID-type option lists
 * to fill two wheel popups, and then fills the form from an incoming "insuredmodel" extra or
 * starts a new DMTopInsured. Every wheel or date selection and every text change writes to
 * insuredModel or the views and then calls updateConfirmButton, which enables confirming only when
 * the required fields are set. submit validates the name and ID, copies the final values into
 * insuredModel, saves it and closes the screen on success.
 */
package com.garvifen.mobile.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRInsuredType;
import com.garvifen.mobile.center.datamodel.DMTopInsured;
import com.garvifen.mobile.center.view.DatePickPopuWindow;
import com.garvifen.mobile.center.view.OnSelectListener;
import com.garvifen.mobile.center.view.WheelPopuWindow;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.inscurrent.datamodel.DMinsCurrentDetailInfo;
import com.garvifen.mobile.validator.MobileValidator;
import com.garvifen.mobile.manager.InsuranceManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.view.wheel.adapters.AddressWheelAdapter;

public class TopInsuredAddActivity extends Base {

    private ExtEditText nameEdit;

    private ExtEditText cardEdit;

    private ViewGroup relationLayout;

    private ViewGroup cardLayout;

    private TextView confirmButton;

    private TextView relationText;

    private TextView cardText;

    private TextView cardTypeText;

    /**
     * ID type description taken from the incoming model; it is only used while filling the form in
     * onCreate.
     */
    private String cardType;

    private DatePickPopuWindow datePicker;

    private WheelPopuWindow relationWheel;

    private WheelPopuWindow cardTypeWheel;

    private AddressWheelAdapter<DMinsCurrentDetailInfo> relationAdapter;

    private AddressWheelAdapter<DMinsCurrentDetailInfo> cardTypeAdapter;

    private ViewGroup dateLayout;

    private ViewGroup cardNumberLayout;

    private TextView dateText;

    /**
     * The object sent by saveInsured. The selection listeners write the relation and ID type keys
     * into it, and submit writes the name and ID value.
     */
    private DMTopInsured insuredModel;

    /**
     * The "type" extra; only the value "edit" changes the button text and the success message.
     */
    private String editMode;

    private String successMessage;

    private String relationName;

    private String insuredName;

    private String cardNumber;

    /**
     * The wheel hands back a DMinsCurrentDetailInfo. Its key is stored as the relation type and
     * its value is shown and stored as the description. The String overload is not used by this
     * wheel.
     */
    private OnSelectListener relationSelectListener = new OnSelectListener() {

        @Override
        public void onSelect(String value) {

        }

        @Override
        public void onSelect(Object o) {
            DMinsCurrentDetailInfo value = (DMinsCurrentDetailInfo) o;
            relationText.setText(value.getValue());
            insuredModel.setApplicatRelationType(value.getKey());
            insuredModel.setApplicatRelationDesc(value.getValue());
            updateConfirmButton();
        }
    };

    private OnSelectListener cardTypeSelectListener = new OnSelectListener() {

        @Override
        public void onSelect(String value) {

        }

        @Override
        public void onSelect(Object o) {
            String value = ((DMinsCurrentDetailInfo) o).getValue();
            cardTypeText.setText(value);
            insuredModel.setInsuredIDType(((DMinsCurrentDetailInfo) o).getKey());
            // Choosing the date type hides the number row, shows the date row and clears both the
            // typed number and the stored ID value. Any other type does the reverse. submit and
            // updateConfirmButton both rely on which row is visible.
            if (value.equals(getString(R.string.mypolicy_top_add_data))) {
                cardNumberLayout.setVisibility(View.GONE);
                dateLayout.setVisibility(View.VISIBLE);
                // Clearing the field also fires textWatcher, which recomputes the button state.
                cardEdit.setText("");
                insuredModel.setInsuredIDValue("");
            } else {
                cardNumberLayout.setVisibility(View.VISIBLE);
                dateLayout.setVisibility(View.GONE);
            }
            updateConfirmButton();
        }
    };

    /**
     * The picked date is shown and stored with setDate; submit later copies the shown text into
     * the ID value.
     */
    private OnSelectListener dateSelectListener = new OnSelectListener() {
        @Override
        public void onSelect(String result) {
            dateText.setText(result);
            insuredModel.setDate(result);
            updateConfirmButton();

        }

        @Override
        public void onSelect(Object object) {

        }
    };

    /**
     * Attached to both edit fields, so any typed change re-evaluates the confirm button.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_topinsured_add_view);
        // Views and wheels must exist first, because the type response and the form filling below
        // both use them.
        initViews();
        setupActionBar();
        loadInsuredTypes();
        // Absent when adding, which leaves null and leads to the new model in the else branch.
        insuredModel = (DMTopInsured) getIntent().getSerializableExtra("insuredmodel");
        editMode = getIntent().getStringExtra("type");
        if (insuredModel != null) {
            cardNumber = insuredModel.getInsuredIDValue();
            cardType = insuredModel.getInsuredIDTypeDesc();
            relationName = insuredModel.getApplicatRelationDesc();
            insuredName = insuredModel.getInsuredName();
            if (!TextUtils.isEmpty(insuredName)) {
                nameEdit.setText(insuredName);
            }
            if (!TextUtils.isEmpty(relationName)) {
                relationText.setText(relationName);
            }
            if (!TextUtils.isEmpty(cardType)) {
                cardTypeText.setText(cardType);
                // Same date-type comparison as cardTypeSelectListener. For that type the stored ID
                // value is shown as the date and mirrored into setDate; for other types it goes
                // into the number field.
                if (cardType.equals(getString(R.string.mypolicy_top_add_data))) {
                    cardNumberLayout.setVisibility(View.GONE);
                    dateLayout.setVisibility(View.VISIBLE);
                    dateText.setText(cardNumber);
                    insuredModel.setDate(cardNumber);
                } else {
                    cardNumberLayout.setVisibility(View.VISIBLE);
                    dateLayout.setVisibility(View.GONE);
                    cardEdit.setText(cardNumber);
                }
            }
            updateConfirmButton();

        } else {
            insuredModel = new DMTopInsured();
        }

        // The isEmpty check keeps a null extra away from equals.
        if (!TextUtils.isEmpty(editMode) && editMode.equals("edit")) {
            confirmButton.setText("确定修改");
            successMessage = getString(R.string.mypolicy_top_edit_contacts_success);
        } else {
            successMessage = getString(R.string.mypolicy_top_add_contacts_success);
        }
        confirmButton.setEnabled(false);
    }

    /**
     * On success, two AddressWheelAdapters are built from the response's relation list and ID-type
     * list and set on their wheels. Until then, or after a failure, the wheels have no adapter
     * from this screen.
     */
    private void loadInsuredTypes() {
        InsuranceManager.getInstance().getInsuredTypes(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleResponse((DMRInsuredType) model, errorDetected);
            }

            public void handleResponse(DMRInsuredType insured, boolean errorDetected) {
                super.onSuccess(insured, errorDetected);
                relationAdapter = new AddressWheelAdapter<DMinsCurrentDetailInfo>(
                        TopInsuredAddActivity.this, insured.getData().getApplicatRelation());
                relationWheel.setAdapter(relationAdapter);
                cardTypeAdapter = new AddressWheelAdapter<DMinsCurrentDetailInfo>(
                        TopInsuredAddActivity.this, insured.getData().getInsuredIDType());
                cardTypeWheel.setAdapter(cardTypeAdapter);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(
                    ObjectErrorDetectableModel errorDetectableModel) {
                return super.onFailure(errorDetectableModel);
            }
        });
    }

    private void initViews() {
        nameEdit = (ExtEditText) findViewById(R.id.add_contacts_name_ed);
        cardEdit = (ExtEditText) findViewById(R.id.add_contacts_card_ed);
        relationLayout = (ViewGroup) findViewById(R.id.add_contacts_relation);
        cardLayout = (ViewGroup) findViewById(R.id.add_contacts_card);
        confirmButton = (TextView) findViewById(R.id.my_policy_confirm_add);
        relationText = (TextView) findViewById(R.id.add_contacts_relation_tv);
        cardText = (TextView) findViewById(R.id.add_contacts_card_tv);
        dateLayout = (ViewGroup) findViewById(R.id.add_contacts_date_layout);
        dateText = (TextView) findViewById(R.id.add_contacts_card_date_tv);
        cardNumberLayout = (ViewGroup) findViewById(R.id.add_contacts_card_ed_layout);
        cardTypeText = (TextView) findViewById(R.id.card_type_select_tv);
        confirmButton.setOnClickListener(this);
        relationLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        nameEdit.addTextChangedListener(textWatcher);
        cardEdit.addTextChangedListener(textWatcher);
        // The popups are created once, with their listeners attached here, and are reused for
        // every show.
        datePicker = new DatePickPopuWindow(this);
        datePicker.setOnSelectListener(dateSelectListener);
        relationWheel = new WheelPopuWindow(this);
        cardTypeWheel = new WheelPopuWindow(this);
        dateLayout.setOnClickListener(this);

        relationWheel.setOnSelectListener(relationSelectListener);
        cardTypeWheel.setOnSelectListener(cardTypeSelectListener);
    }

    private void setupActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleText(getString(R.string.mypolicy_top_contacts))
                .setBackgroundColor(R.color.white).setBackIcon(R.drawable.ic_back_white_selector)
                .setShowDivider(false).setShowMenu(true);
        resetActionbar(config).setShowActionbarShadow(false).configActionBar(
                R.color.common_dark_orange);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The keyboard is hidden for every click, including confirm.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.add_contacts_relation:
                // Each popup is shown with confirmButton as the view passed to show.
                relationWheel.show(confirmButton);
                break;
            case R.id.add_contacts_card:
                cardTypeWheel.show(confirmButton);
                break;
            case R.id.add_contacts_date_layout:
                datePicker.show(confirmButton);
                break;
            case R.id.my_policy_confirm_add:
                submit();
                break;

        }
    }

    /**
     * Checks run in order, and the first failure toasts and stops: an empty name, then
     * isValidName, then a space or fewer than 2 characters, then the ID number when its row is
     * visible. For example, a name of "   " trims to "" and gets username_empty.
     */
    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String card = cardEdit.getText().toString().trim();
        String date = dateText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.username_empty);
        } else if (!MobileValidator.isValidName(name)) {
            toast(getString(R.string.insurance_buy_name_error));
        } else if (name.contains(" ") || name.length() < 2) {
            toast(R.string.error_name_pattern_error);
        } else {
            // Only a visible row supplies the ID value: the typed number after the ID-card check,
            // or the shown date text.
            if (cardNumberLayout.getVisibility() == View.VISIBLE) {
                if (!MobileValidator.isValidIdCard(card)) {
                    toast(getString(R.string.idcode_error));
                    return;
                }
                insuredModel.setInsuredIDValue(card);
            }

            if (dateLayout.getVisibility() == View.VISIBLE) {
                insuredModel.setInsuredIDValue(date);
            }

            insuredModel.setInsuredName(name);

            // Hidden again by either save callback.
            showLoadingDialog(0);
            InsuranceManager.getInstance().saveInsured(insuredModel, new AopResponseListener() {
                @Override
                public void onSuccess(IDataModel model, boolean errorDetected) {
                    handleResponse((ObjectErrorDetectableModel) model, errorDetected);
                }

                public void handleResponse(ObjectErrorDetectableModel model, boolean errorDetected) {
                    super.onSuccess(model, errorDetected);
                    toast(successMessage);
                    hideLoadingDialog();
                    // Returns to the list, whose onResume reloads it.
                    finish();
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                    // Only business errors show the server's message; other failures just hide the
                    // dialog and go to the base handling.
                    if (model.isBusinessError()) {
                        toast(model.getError().getMessage());
                    }
                    hideLoadingDialog();
                    return super.onFailure(model);
                }
            });
        }
    }

    /**
     * Relation and ID type must differ from the please_select text, and the name must be
     * non-empty. The number row then needs a non-empty number, while the date row needs a date
     * other than its placeholder text. For example, with relation and type chosen and name "Wang"
     * but an empty number, the button stays disabled.
     */
    private void updateConfirmButton() {

        String name = nameEdit.getText().toString().trim();
        String card = cardEdit.getText().toString().trim();
        String relation = relationText.getText().toString();
        String tagCardType = cardTypeText.getText().toString();
        String date = dateText.getText().toString();

        if (cardNumberLayout.getVisibility() == View.VISIBLE) {
            if (!relation.equals(getString(R.string.please_select)) && !tagCardType.equals(getString(R.string.please_select)) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(card)) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        } else {
            if (!relation.equals(getString(R.string.please_select)) && !tagCardType.equals(getString(R.string.please_select)) && !TextUtils.isEmpty(name) &&!date.equals(getString(R.string.mypolicy_top_add_contacts_date))) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }

        }
    }

    /**
     * Both edit fields' window tokens are used, so the keyboard closes whichever field had focus.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(cardEdit.getWindowToken(), 0);
    }

}
