package com.garvifen.model;

/**
 * The data of one part of a loan or transfer detail screen (its title, guarantee, invest box, ...): the type the
 * detail views (view/LoanDetailTitleView, LoanGuaranteeView, InvestBuyView, RegularNewInvestBuyView) bind, each
 * picking the subtype it shows.
 */
public class BaseLoanDetailInfo {
}
