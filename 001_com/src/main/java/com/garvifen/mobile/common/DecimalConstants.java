/*
 * Shared money arithmetic settings: two decimal places, a 16-digit DECIMAL64 context, half-even
 * rounding, and a zero at that scale.
 */
package com.garvifen.mobile.common;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

public interface DecimalConstants {

	int SCALE = 2;
	MathContext MATH_CONTEXT = MathContext.DECIMAL64;
	
	BigDecimal ZERO = new BigDecimal(BigInteger.ZERO, SCALE, MATH_CONTEXT);
	
	RoundingMode ROUNDING_MODE = RoundingMode.HALF_EVEN;
}
