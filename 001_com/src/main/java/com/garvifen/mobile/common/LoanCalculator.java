/*
 * Builds repayment schedules and interest figures from a loan amount, an annual percentage rate
 * and a Duration. buildLoanDetail turns the rate into yearly, monthly and daily fractions, then
 * follows one of four repayment methods to fill a LoanDetail with dated Repayment entries. Each
 * monthly schedule steps its date forward one month at a time through addDuration. Money values
 * are rounded to two places with the shared half-even mode.
 */
package com.garvifen.mobile.common;

import com.garvifen.model.Duration;
import com.garvifen.model.LoanDetail;
import com.garvifen.model.Repayment;
import com.garvifen.model.enums.RepaymentMethod;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Calendar;
import java.util.Date;

public final class LoanCalculator {

	/**
	 * Scale-two zero and one: the zero is the remaining principal after a final instalment, and
	 * the one is added to the monthly rate to form q.
	 */
	private static final BigDecimal ZERO = new BigDecimal(0).setScale(2); 
	private static final BigDecimal ONE = new BigDecimal(1).setScale(2); 
	private static final BigDecimal TWELVE = new BigDecimal(12); 
	private static final BigDecimal DAYS_PER_YEAR = new BigDecimal(365); 

	private static final BigDecimal HUNDRED = new BigDecimal(100);
	/**
	 * Sixteen significant digits with half-even rounding for every division, so quotients that
	 * never end, such as 0.12/365, don't throw.
	 */
	private static final MathContext MATH_CONTEXT = new MathContext(16 , DecimalConstants.ROUNDING_MODE);

	public static LoanDetail buildLoanDetail(int amount , Duration duration , double interestRate , RepaymentMethod repayment , Date beginDate){
		return buildLoanDetail(BigDecimal.valueOf(amount) , duration , interestRate , repayment , beginDate);
	}
	
	public static LoanDetail buildLoanDetail(BigDecimal amount , Duration duration , double interestRate , RepaymentMethod repayment , Date beginDate){
		LoanDetail detail = null;
		Repayment record;
		BigDecimal interest;
		int total;
		// new BigDecimal(double) keeps the exact binary value of the rate, so a rate like 8.3
		// carries a long binary tail until this division rounds it to 16 digits.
		BigDecimal fraction = new BigDecimal(interestRate).divide(HUNDRED , MATH_CONTEXT);
		BigDecimal monthRate = fraction.divide(TWELVE , MATH_CONTEXT);
		BigDecimal dayRate = fraction.divide(DAYS_PER_YEAR, MATH_CONTEXT);
		// Bullet example: 10000 at 12 for 1 year, 6 months and 10 days gives 1200 + 600 + 32.876…,
		// stored as 1832.88, with one repayment due at beginDate plus the duration. A method not
		// handled by these cases leaves detail null.
		switch(repayment){
		// 到期一次还本付息
		case BulletRepayment:
			//年利率，月利率，日利率 区别处理
			interest = amount.multiply(fraction).multiply(new BigDecimal(duration.years))
					.add(amount.multiply(monthRate).multiply(new BigDecimal(duration.months)))
					.add(amount.multiply(dayRate).multiply(new BigDecimal(duration.days)))
					.setScale(2 , DecimalConstants.ROUNDING_MODE);
			
			detail = new LoanDetail(amount  , interest , duration , RepaymentMethod.BulletRepayment.name());
			
			record = new Repayment(amount , interest , ZERO
					, addDuration(beginDate, duration)); 
			detail.repayments.add(record);
			break;
		// 月息到期还本
		case MonthlyInterest:
			// Monthly interest is rounded once and then multiplied. For 12000 at 12 over 12 months
			// that is 120.00 a month: eleven interest-only records with 12000 still owed, then a
			// last one repaying 12000.
			interest = amount.multiply(monthRate).setScale(2 , DecimalConstants.ROUNDING_MODE);
			BigDecimal totalInterest = interest.multiply(new BigDecimal(duration.getTotalMonth()));
			detail = new LoanDetail(amount , totalInterest, duration , RepaymentMethod.MonthlyInterest.name());
			for(int i=0; i< duration.getTotalMonths() ; i++){
				// Each step adds a month to the previous date, so month-end clamping carries
				// forward: in a non-leap year Jan 31 becomes Feb 28, then Mar 28.
				beginDate = addDuration(beginDate, new Duration(0,1,0));
				//这里 month 从 零开始
				if(i < duration.getTotalMonths() - 1){
					record = new Repayment(ZERO , interest, amount, beginDate);
				}else{
					record = new Repayment(amount, interest , ZERO , beginDate);
				}
				detail.repayments.add(record);
			}
			break;
		// 等额本息
		case EqualInstallment:
			// Days are ignored here. With zero months the divide below throws. With a zero rate
			// q^n − 1 is zero, so the amount is repaid in equal parts with no interest.
			total = duration.years*12+duration.months;
			BigDecimal[] cache = new BigDecimal[total+1];
			//表示  q的是i次方
			for(int i=0; i<=total ; i++){
				// cache[i] holds (1 + monthly rate) to the power i, from 1 at i = 0 up to the full
				// term.
				cache[i] = monthRate.add(ONE).pow(i);
			}
			// The payment is amount·r·q^n/(q^n − 1). For 1200 at 12 over 12 months, r = 0.01 and
			// the payment comes to 106.62.
			BigDecimal m = amount.multiply(monthRate);
			//每月偿还额
			BigDecimal monthValue = monthRate.signum() == 0 ? amount.divide(new BigDecimal(total), MATH_CONTEXT).setScale(2 , DecimalConstants.ROUNDING_MODE)
					: m.multiply(cache[total]).divide(cache[total].subtract(ONE), MATH_CONTEXT).setScale(2 , DecimalConstants.ROUNDING_MODE);
			BigDecimal sum = ZERO;
			detail = new LoanDetail(amount  , sum, duration , RepaymentMethod.EqualInstallment.name());
			for(int i=0; i<total ; i++){
				beginDate = addDuration(beginDate, new Duration(0,1,0));
				// Interest for month i+1 is (amount·r − payment)·q^i + payment, using the original
				// amount held in m. In the example, month one gives 12.00 interest, repays 94.62
				// and leaves 1105.38.
				interest = m.subtract(monthValue , MATH_CONTEXT).multiply(cache[i])
						.add(monthValue , MATH_CONTEXT).setScale(2 , DecimalConstants.ROUNDING_MODE);
				BigDecimal repaidAmount = monthValue.subtract(interest);
				amount = amount.subtract(repaidAmount);
				// The last month adds the principal left over by rounding to its repayment, so the
				// schedule ends at zero.
				if(i==total-1){
					repaidAmount = repaidAmount.add(amount);
					record = new Repayment(repaidAmount,interest,ZERO,beginDate);
				}else{
					record = new Repayment(repaidAmount,interest,amount,beginDate);
				}
				detail.repayments.add(record);
				sum = sum.add(interest);
			}
			// The total interest is only known after the loop, so it is written into the detail
			// afterwards as a double.
			detail.interest = sum.doubleValue();
			break;
		// 等额本金
		case EqualPrincipal:
			total = duration.years*12+duration.months;
			// Principal per month is rounded once. For 1000 over 3 months at 12, that is 333.33
			// each, interest of 10.00, 6.67 and 3.33, and outstanding balances of 666.67, 333.34
			// and 0.01. As with equal installments, days are ignored and a zero month count makes
			// this division throw.
			BigDecimal monthAmount = amount.divide(new BigDecimal(total),MATH_CONTEXT).setScale(2  , DecimalConstants.ROUNDING_MODE);
			BigDecimal[] interests = new BigDecimal[total];
			BigDecimal[] outstanding = new BigDecimal[total];
			sum = ZERO;
			BigDecimal leftPrincipal = amount;
			for(int i=0;i<total;i++){
				// Interest is charged on the principal before this month's share is taken off.
				interests[i] = leftPrincipal.multiply(monthRate , MATH_CONTEXT).setScale(2 , DecimalConstants.ROUNDING_MODE);
				sum = sum.add(interests[i]);
				//剩余本金
				leftPrincipal = leftPrincipal.subtract(monthAmount);
				outstanding[i] = leftPrincipal;
			}
			detail = new LoanDetail(amount  , sum , duration , RepaymentMethod.EqualPrincipal.name());
			for(int i=0;i<total;i++){
				beginDate = addDuration(beginDate, new Duration(0,1,0));
				if(i==total-1){
					// The last payment adds the rounding residue, here 0.01, giving 333.34, and
					// reports nothing outstanding.
					record = new Repayment(monthAmount.add(outstanding[i]), interests[i], ZERO, beginDate);
				}else{
					record = new Repayment(monthAmount, interests[i], outstanding[i], beginDate);
				}
				detail.repayments.add(record);
			}
			break;
		}
		return detail;
	}
	
	public static BigDecimal calculateInterest(int amount , int annualRate , Duration duration){
		return calculateInterest(new BigDecimal(amount) , annualRate , duration);
	}
	
	/**
	 * Same year, month and day split as the bullet case, but the whole-number rate converts
	 * exactly.
	 */
	public static BigDecimal calculateInterest(BigDecimal amount , int annualRate , Duration duration){
		BigDecimal interest = null;
		BigDecimal fraction , monthRate , dayRate;
		fraction = new BigDecimal(annualRate).divide(HUNDRED , MATH_CONTEXT);
		monthRate = fraction.divide(TWELVE , MATH_CONTEXT);
		dayRate = fraction.divide(DAYS_PER_YEAR, MATH_CONTEXT);

		interest = amount.multiply(fraction).multiply(new BigDecimal(duration.years))
				.add(amount.multiply(monthRate).multiply(new BigDecimal(duration.months)))
				.add(amount.multiply(dayRate).multiply(new BigDecimal(duration.days)))
				.setScale(2 , DecimalConstants.ROUNDING_MODE);
		
		return interest;
	}

	/**
	 * Adds days, then months, then years, using a Calendar in the default time zone. The order
	 * matters at month ends: Jan 30 plus one day and one month gives Feb 28 in a non-leap year,
	 * while months first would give Mar 1.
	 */
	public static Date addDuration(Date fromDate , Duration duration)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(fromDate);
		c.add(Calendar.DAY_OF_MONTH, duration.days);
		c.add(Calendar.MONTH, duration.months);
		c.add(Calendar.YEAR, duration.years);
		return c.getTime();
	}
	
	/**
	 * A null or unknown type falls back to the EqualInstallment label; matching is exact and
	 * case-sensitive.
	 */
	public static String getRepaymentLabel(String type)
	{
		return type == null ? "按月等额本息" : 
			type.equals("BulletRepayment") ? "一次性还本付息" :
				type.equals("MonthlyInterest") ? "按月付息到期还本" :
					type.equals("EqualInstallment") ? "按月等额本息" :
						type.equals("EqualPrincipal") ? "按月等额本金" :
							type.equals("EqualInterest") ? "月平息" : "按月等额本息";
	}

}
