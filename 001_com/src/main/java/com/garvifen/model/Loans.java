/*
 * Groups Loan objects into four lists, each created empty so callers can add to them without null
 * checks.
 */
package com.garvifen.model;

import java.util.ArrayList;
import java.util.List;

public class Loans {

	public List<Loan> open = new ArrayList<Loan>();
	public List<Loan> scheduled = new ArrayList<Loan>();
	public List<Loan> finished = new ArrayList<Loan>();
	public List<Loan> settiled = new ArrayList<Loan>();

}
