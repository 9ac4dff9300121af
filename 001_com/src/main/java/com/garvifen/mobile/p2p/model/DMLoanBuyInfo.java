/*
 * Models the data for buying into a loan: a LoanBean with amounts and flags, a UserBean with
 * avaliable amounts, and a list of LoanTerm entries. LoanTerm.updateLoanTerm renders that list
 * into the term text views. It copies the first one or two terms into LoanTerm holders owned by
 * the caller. It styles the term names as link text without underlines through URLSpanNoUnderline.
 */
package com.garvifen.mobile.p2p.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.garvifen.base.model.DataModel;
import com.garvifen.model.IsCanBuyInfo;

import java.util.List;

public class DMLoanBuyInfo extends DataModel {
    private LoanBean loan;
    private UserBean user;
    private List<LoanTerm> terms;

    public LoanBean getLoan() {
        return loan;
    }

    public void setLoan(LoanBean loan) {
        this.loan = loan;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<LoanTerm> getTerms() {
        return terms;
    }

    public void setTerms(List<LoanTerm> terms) {
        this.terms = terms;
    }

    /**
     * Loan-side values and flags; plain storage with no checks between values such as
     * minInvestAmount, maxAmount, remains and step.
     */
    public static class LoanBean extends DataModel {

        private int leftMonths;
        private String assignType;
        private double minInvestAmount;
        /**
         * An int, while minInvestAmount and remains are doubles.
         */
        private int maxAmount;
        private double remains;
        private int step;
        private String orderRequestId;
        //是否可用优惠券
        private boolean couponsAvailable;
        //是否新手标
        private boolean isNewProduct;
        private IsCanBuyInfo isCanBuyInfo;

        private String title;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getLeftMonths() {
            return leftMonths;
        }

        public void setLeftMonths(int leftMonths) {
            this.leftMonths = leftMonths;
        }

        private String userId;

        public String getAssignType() {
            return assignType;
        }

        public void setAssignType(String assignType) {
            this.assignType = assignType;
        }

        public double getMinInvestAmount() {
            return minInvestAmount;
        }

        public void setMinInvestAmount(double minInvestAmount) {
            this.minInvestAmount = minInvestAmount;
        }


        public int getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(int maxAmount) {
            this.maxAmount = maxAmount;
        }

        public double getRemains() {
            return remains;
        }

        public void setRemains(double remains) {
            this.remains = remains;
        }

        public String getOrderRequestId() {
            return orderRequestId;
        }

        public void setOrderRequestId(String orderRequestId) {
            this.orderRequestId = orderRequestId;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public boolean isCouponsAvailable() {
            return couponsAvailable;
        }

        public void setCouponsAvailable(boolean couponsAvailable) {
            this.couponsAvailable = couponsAvailable;
        }

        /**
         * isIsNewProduct/setIsNewProduct and isNewProduct/setNewProduct both read and write the
         * one isNewProduct field, so either pair gives the same value.
         */
        public boolean isIsNewProduct() {
            return isNewProduct;
        }

        public void setIsNewProduct(boolean isNewProduct) {
            this.isNewProduct = isNewProduct;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isNewProduct() {
            return isNewProduct;
        }

        public void setNewProduct(boolean newProduct) {
            isNewProduct = newProduct;
        }


        public IsCanBuyInfo getIsCanBuyInfo() {
            return isCanBuyInfo;
        }

        public void setIsCanBuyInfo(IsCanBuyInfo isCanBuyInfo) {
            this.isCanBuyInfo = isCanBuyInfo;
        }
    }

    /**
     * Holds an avaliable amount plus a nested CurrentBean with its own avaliable amount, id and
     * support flag.
     */
    public static class UserBean extends DataModel {

        private double avaliable;
        private CurrentBean current;

        public double getAvaliable() {
            return avaliable;
        }

        public void setAvaliable(double avaliable) {
            this.avaliable = avaliable;
        }

        public CurrentBean getCurrent() {
            return current;
        }

        public void setCurrent(CurrentBean current) {
            this.current = current;
        }

        public static class CurrentBean extends DataModel{

            private double avaliable;
            private String id;
            private boolean isSupported;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getAvaliable() {
                return avaliable;
            }

            /**
             * Takes an int, which Java widens into the double field, so this setter cannot store a
             * fractional amount.
             */
            public void setAvaliable(int avaliable) {
                this.avaliable = avaliable;
            }

            public boolean isIsSupported() {
                return isSupported;
            }

            public void setIsSupported(boolean isSupported) {
                this.isSupported = isSupported;
            }
        }
    }

    /**
     * One term with a name, title and content; the static updateLoanTerm renders a list of these
     * into the term text views.
     */
    public static class LoanTerm extends DataModel {

        /**
         * Positions in the term list that updateLoanTerm reads when two or more terms are present.
         */
        static final int INDEX_LOAN_TERM_MIANZE = 0;
        static final int INDEX_LOAN_TERM_FENGXIAN = 1;
        private String name;
        private String termsTitle;
        private String termsContent;

        /**
         * termsLayout must be non-null in every case. When the list is non-empty, loanTermBtn,
         * loanTermBtnPart1, loanTerm0 and the list elements used must be non-null too; loanTerm1
         * is used only when there are at least two terms. The holders are filled by copy, so the
         * caller keeps the selected terms for later use.
         */
        public static void updateLoanTerm(List<LoanTerm> loanTermList,View termsLayout,TextView loanTermBtn, TextView loanTermBtnPart1,LoanTerm loanTerm0,LoanTerm loanTerm1){
            // A null or empty list hides the whole terms area and leaves the text views and
            // holders unchanged.
            if(loanTermList==null||loanTermList.size()==0){
                termsLayout.setVisibility(View.GONE);
                return;
            }
            termsLayout.setVisibility(View.VISIBLE);
            SpannableString loanTermBtnStr;
            SpannableString loanTermBtnPart1Str = null;
            // With a single term only the first text view is used and the second is hidden.
            if(loanTermList.size()==1){
                loanTerm0.copy(loanTermList.get(0));
                loanTermBtnPart1.setVisibility(View.GONE);
                loanTermBtnStr = new SpannableString("同意"+ loanTerm0.getName());
                // The link span starts at index 2 to leave the two-character prefix unstyled; for
                // a name of length 4 the text has length 6 and the span covers [2, 6).
                loanTermBtnStr.setSpan(new URLSpanNoUnderline(""),2,loanTermBtnStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                loanTermBtn.setText(loanTermBtnStr);
            }else {
                // Two or more terms: only indexes 0 and 1 are shown and any further terms are
                // ignored.
                loanTerm0.copy(loanTermList.get(INDEX_LOAN_TERM_MIANZE));
                loanTerm1.copy(loanTermList.get(INDEX_LOAN_TERM_FENGXIAN));
                loanTermBtnPart1.setVisibility(View.VISIBLE);
                loanTermBtnStr = new SpannableString("同意"+loanTerm0.getName());
                loanTermBtnPart1Str = new SpannableString("及"+ loanTerm1.getName());
                loanTermBtnStr.setSpan(new URLSpanNoUnderline(""),2,loanTermBtnStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // This text has a one-character prefix, so its span starts at 1; a name of length
                // 5 gives text of length 6 and a span of [1, 6).
                loanTermBtnPart1Str.setSpan(new URLSpanNoUnderline(""),1,loanTermBtnPart1Str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                loanTermBtn.setText(loanTermBtnStr);
                loanTermBtnPart1.setText(loanTermBtnPart1Str);
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTermsTitle() {
            return termsTitle;
        }

        public void setTermsTitle(String termsTitle) {
            this.termsTitle = termsTitle;
        }

        public String getTermsContent() {
            return termsContent;
        }

        public void setTermsContent(String termsContent) {
            this.termsContent = termsContent;
        }

        /**
         * Copies the field values of the given term, which must be non-null; the string references
         * are shared, not duplicated.
         */
        public  void copy(LoanTerm loanTerm){
            this.name = loanTerm.getName();
            this.termsTitle = loanTerm.getTermsTitle();
            this.termsContent = loanTerm.getTermsContent();
        }
    }

    /**
     * A URLSpan that keeps the normal link drawing except for the underline; every instance made
     * in updateLoanTerm gets an empty URL.
     */
    static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call comes first because the base drawing sets the link colour and turns
            // the underline on. Switching it off afterwards keeps the colour but drops the
            // underline, and reversing the order would bring the underline back.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
