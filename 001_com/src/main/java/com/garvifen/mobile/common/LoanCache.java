/*
 * Holds app-wide queues of funding projects and money loans and hands them out in rotating
 * batches. The update methods merge fetched lists into the queues by id, updating matching entries
 * in place and appending new ones. The pick methods return up to a requested count of entries not
 * yet marked shown; when too few remain they reset the shown marks and refill from the head of the
 * queue. The clear methods empty both the queues and the shown marks.
 */
package com.garvifen.mobile.common;

import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.model.MoneyLoan;
import com.garvifen.model.enums.LoanStatus;
import com.garvifen.model.enums.ProjectStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LoanCache {
	private static LoanCache instance;
	/**
	 * Ids already returned by pickProjects; a true value means the project is skipped on the next
	 * pick.
	 */
	private HashMap<String, Boolean> shownProjectIds = new HashMap<String, Boolean>();
	private HashMap<String, Boolean> shownLoanIds = new HashMap<String, Boolean>();
	private CacheData data = new CacheData();

	/**
	 * Creates the instance on the first call, and every later call returns that same object, so
	 * all callers share its queues and shown sets.
	 */
	public static LoanCache getInstance() {
		if (instance == null) {
			instance = new LoanCache();
		}
		return instance;
	}

	private LoanCache() {
		shownProjectIds = new HashMap<String, Boolean>();
	}

	/**
	 * Holds the instance lock, like updateLoans. When the queue is empty the whole list is added
	 * as is, repeated ids included. Otherwise each incoming item is found by a linear scan and
	 * either updates the cached item or is appended after the loop, so the existing order is kept.
	 * Projects missing from the new list stay cached.
	 */
	public synchronized void updateProjects(List<FundingProjectExt> newProjectList) {
		boolean isMatched;
		if (data.projects == null) {
			data.projects = new ConcurrentLinkedQueue<FundingProjectExt>();
		}
		if (data.projects.size() == 0) {
			data.projects.addAll(newProjectList);
		} else {
			List<FundingProjectExt> newProjects = new LinkedList<FundingProjectExt>();
			for (FundingProjectExt updateItem : newProjectList) {
				isMatched = false;
				Iterator<FundingProjectExt> cacheIterator = data.projects.iterator();
				while (cacheIterator.hasNext()) {
					FundingProjectExt cacheItem = cacheIterator.next();
					if (updateItem.project.id.equals(cacheItem.project.id)) {
						isMatched = true;
						cacheItem.update(updateItem);
						break;
					}
				}
				if (!isMatched) {
					newProjects.add(updateItem);
				}
			}
			data.projects.addAll(newProjects);
		}
	}
	
	/**
	 * Linear scan by id; projectId must not be null, because equals is called on it.
	 */
	public FundingProjectExt findProjectById(String projectId)
	{
		if(data == null || data.projects == null) return null;
		for(FundingProjectExt proj : data.projects)
		{
			if(projectId.equals(proj.project.id)) return proj;
		}
		return null;
	}

	/** The project whose detail the list opened last. */
	private String currentProjectId;

	public void setCurrentProjectId(String projectId) {
		currentProjectId = projectId;
	}

	public void markProjectShown(String projectId) {
		shownProjectIds.put(projectId, true);
	}

	public void markLoanShown(String loanId) {
		shownLoanIds.put(loanId, true);
	}

	/**
	 * Worked case: the cache holds A, B and C, all OPENED, shown is {A, B}, and totalCount is 2.
	 * The first pass takes C. Since 1 < 2, the shown set is cleared and the second pass adds A,
	 * giving [C, A] with only A still marked. Only OPENED or SCHEDULED projects are returned,
	 * compared without case.
	 */
	public List<FundingProjectExt> pickProjects(int totalCount) {
		if (data.projects == null) {
			data.projects = new ConcurrentLinkedQueue<FundingProjectExt>();
		}
		ArrayList<FundingProjectExt> projectList = new ArrayList<FundingProjectExt>();
		for (FundingProjectExt proj : data.projects) {
			if (projectList.size() >= totalCount) {
				break;
			}
			Boolean isShown = shownProjectIds.get(proj.project.id);
			if (isShown != null && isShown) {
				continue;
			}
			
			if(proj.project.status.equalsIgnoreCase(ProjectStatus.OPENED.name()) || 
			        proj.project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name())){
	            projectList.add(proj);
	            markProjectShown(proj.project.id);    
			}
			
		}
		// With totalCount 0 the first loop stops at once, so this clears the shown set and an
		// empty list is returned.
		if(projectList.size()==0)
		{
			shownProjectIds.clear();
		}
		// The second pass restarts from the queue head and skips projects already in this batch,
		// comparing by id.
		if (projectList.size() < totalCount) {
			shownProjectIds.clear();
			for (FundingProjectExt cacheItem : data.projects) {
				if (projectList.size() >= totalCount) {
					break;
				}
				boolean isMatched = false;
				for (FundingProjectExt listItem : projectList) {
					if (cacheItem.project.id.equals(listItem.project.id)) {
						isMatched = true;
						break;
					}
				}
				if (!isMatched) {
                    if(cacheItem.project.status.equalsIgnoreCase(ProjectStatus.OPENED.name()) || 
                            cacheItem.project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name())){
                        projectList.add(cacheItem);
                        markProjectShown(cacheItem.project.id);    
                    }
				}
			}
		}
		return projectList;
	}

	/**
	 * Same rotation as pickProjects, with no status check here; loans only enter the queue through
	 * updateLoans, which filters them.
	 */
	public List<MoneyLoan> pickLoans(int totalCount) {
		if (data.loans == null) {
			data.loans = new ConcurrentLinkedQueue<MoneyLoan>();
		}
		ArrayList<MoneyLoan> loanList = new ArrayList<MoneyLoan>();
		for (MoneyLoan loan : data.loans) {
			if (loanList.size() >= totalCount) {
				break;
			}
			Boolean isShown = shownLoanIds.get(loan.id);
			if (isShown != null && isShown) {
				continue;
			}
			loanList.add(loan);
			markLoanShown(loan.id);
		}
		if(loanList.size()==0)
		{
			shownLoanIds.clear();
		}
		if (loanList.size() < totalCount) {
			shownLoanIds.clear();
			for (MoneyLoan cacheItem : data.loans) {
				if (loanList.size() >= totalCount) {
					break;
				}
				boolean isMatched = false;
				for (MoneyLoan listItem : loanList) {
					if (cacheItem.id.equals(listItem.id)) {
						isMatched = true;
						break;
					}
				}
				if (!isMatched) {
					loanList.add(cacheItem);
					markLoanShown(cacheItem.id);
				}
			}
		}
		return loanList;
	}

	/**
	 * Empties the loan queue and shown marks, then runs updateLoans on an empty list, which leaves
	 * the queue created and empty.
	 */
	public void resetLoans(MoneyLoan loan) {
		clearLoanCache();
		updateLoans(new ArrayList<MoneyLoan>());
	}

	/**
	 * Only SCHEDULED or OPENED loans are merged; matched ones are updated in place through update,
	 * and unmatched ones are appended. A loan whose new status is neither is dropped from the
	 * input, so its cached copy keeps its old data. Cached loans absent from newLoanList stay
	 * queued.
	 */
	public synchronized void updateLoans(List<MoneyLoan> newLoanList) {
		if (data.loans == null) {
			data.loans = new ConcurrentLinkedQueue<MoneyLoan>();
		}
		boolean isMatched;
		List<MoneyLoan> filteredLoans = filterLoans(newLoanList);
		if (data.loans.size() > 0) {
			List<MoneyLoan> loans = new LinkedList<MoneyLoan>();
			for (MoneyLoan updateItem : filteredLoans) {
				isMatched = false;
				Iterator<MoneyLoan> cacheIterator = data.loans.iterator();
				while (cacheIterator.hasNext()) {
					MoneyLoan cacheItem = cacheIterator.next();
					if (updateItem.id.equals(cacheItem.id)) {
						isMatched = true;
						cacheItem.update(updateItem);
						break;
					}
				}
				if (!isMatched) {
					loans.add(updateItem);
				}
			}
			data.loans.addAll(loans);
		} else if (filteredLoans != null) {
			data.loans.addAll(filteredLoans);
		}
	}

	private List<MoneyLoan> filterLoans(List<MoneyLoan> newLoanList) {
		List<MoneyLoan> loanList = new LinkedList<MoneyLoan>();
		for (MoneyLoan item : newLoanList) {
			// contentEquals is case-sensitive, unlike the project check in pickProjects, so a
			// status of "opened" is dropped here.
			if (item.status.contentEquals(LoanStatus.SCHEDULED.name()) || item.status.contentEquals(LoanStatus.OPENED.name())) {
				loanList.add(item);
			}
		}
		return loanList;
	}

	/**
	 * Leaves the queue object in place but empty, so later updates add to the same instance.
	 */
	public void clearLoanCache() {
		if (shownLoanIds != null) {
			this.shownLoanIds.clear();
		}
		if (data.loans != null && data != null) {
			this.data.loans.clear();
		}
	}

	public void clearProjectCache() {
		if (shownProjectIds != null) {
			this.shownProjectIds.clear();
		}
		if (data != null && data.projects != null) {
			this.data.projects.clear();
		}
	}

	public void clearAll() {
		clearLoanCache();
		clearProjectCache();
	}

	/**
	 * The queues stay null until an update or pick method first creates them.
	 */
	public static class CacheData implements Serializable {
		ConcurrentLinkedQueue<FundingProjectExt> projects;
		ConcurrentLinkedQueue<MoneyLoan> loans;
	}

	/**
	 * Linear scan; returns null when the queue was never created or no id matches. Each cached
	 * loan needs a non-null id.
	 */
	public MoneyLoan findLoanById(String loanId) {
		if (data.loans != null) {
			Iterator<MoneyLoan> cacheIterator = data.loans.iterator();
			while (cacheIterator.hasNext()) {
				MoneyLoan loan = cacheIterator.next();
				if (loan.id.equals(loanId)) {
					return loan;
				}
			}
			return null;
		} else {
			return null;
		}

	}
}
