/*
 * Caches candidate crowdfunding projects and loans in one shared instance and hands them out a few
 * at a time. It remembers which ids were already handed out, so repeated calls rotate through the
 * cache. setProjects and setLoans merge incoming lists: an entry with a known id is updated in
 * place, a new one is appended, and setLoans also keeps only SCHEDULED or OPENED loans.
 * getProjectRecommands and getLoanRecommands first take unread items, then, when too few remain,
 * clear the read marks and refill from the head of the queue. Each queue is created lazily by
 * whichever method touches it first.
 */
package com.garvifen.mobile.crowdfunding.manager;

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

public class RecommandManager {
    /**
     * Created on the first getInstance call and then kept in this static field; nothing here sets
     * it back to null.
     */
    private static RecommandManager mInstance;
    /**
     * Maps the ids already handed out by getProjectRecommands to true; mLoanReaded does the same
     * for loans, and both are wiped whenever a pass runs short.
     */
    private HashMap<String, Boolean> mProjectReaded = new HashMap<String, Boolean>();
    private HashMap<String, Boolean> mLoanReaded = new HashMap<String, Boolean>();

    /**
     * Holds the two caches, both null until first use. ConcurrentLinkedQueue keeps insertion
     * order, which sets the recommendation order, and its iterators tolerate adds made during a
     * walk.
     */
    public static class RecommandModel implements Serializable {
        ConcurrentLinkedQueue<MoneyLoan> mLoans;
        ConcurrentLinkedQueue<FundingProjectExt> mProjects;


    }

    private RecommandModel mRecommand = new RecommandModel();



    private RecommandManager() {
        mProjectReaded = new HashMap<String, Boolean>();
    }

    public static RecommandManager getInstance() {
        if (mInstance == null) {
            mInstance = new RecommandManager();
        }
        return mInstance;
    }

    public synchronized void setProjects(List<FundingProjectExt> projects) {
        if (mRecommand.mProjects == null) {
            mRecommand.mProjects = new ConcurrentLinkedQueue<FundingProjectExt>();
        }

        // For an empty cache the list is taken as is. Otherwise each incoming project is matched
        // by project.id, a match is updated in place and keeps its queue position, and only
        // unmatched projects are appended at the end.
        if (mRecommand.mProjects.size() == 0) {
            mRecommand.mProjects.addAll(projects);
        } else {
            // Unmatched projects are collected aside and added after the scan. If two incoming
            // projects share an id that is not yet cached, both are appended.
            List <FundingProjectExt> temp = new LinkedList<FundingProjectExt>();
            for (FundingProjectExt ext : projects) {
                boolean exist = false;
                for (FundingProjectExt p : mRecommand.mProjects) {
                    if (ext.project.id.equals(p.project.id)) {
                        p.update(ext);
                        exist =true;
                        break;
                    }
                }
                if (!exist) {
                    temp.add(ext);
                }
            }
            mRecommand.mProjects.addAll(temp);
        }

    }

    /**
     * Linear scan by id that returns null when the cache is unset or has no match; projectid must
     * be non-null because equals is called on it.
     */
    public FundingProjectExt getProjectById(String projectid) {
        if (mRecommand != null && mRecommand.mProjects != null) {
            for (FundingProjectExt ext : mRecommand.mProjects) {
                if (projectid.equals(ext.project.id)) {
                    return ext;
                }
            }
        }
        return null;
    }

    public void setProjectRead(String projectid) {
        mProjectReaded.put(projectid, true);
    }

    public void setLoanRead (String loanid) {
        mLoanReaded.put(loanid, true);
    }

    /**
     * Example with num 2 and queue A, B, C, all OPENED and none read. The first call returns A, B
     * and marks them. The second call skips A and B, takes C, comes up one short, clears the marks
     * and refills from the head with A, returning C, A with only A marked. A third call then
     * returns B, C.
     */
    public List<FundingProjectExt> getProjectRecommands(int num) {
        if (mRecommand.mProjects == null) {
            mRecommand.mProjects = new ConcurrentLinkedQueue<FundingProjectExt>();
        }
        ArrayList<FundingProjectExt> recommands = new ArrayList<FundingProjectExt>();
        for (FundingProjectExt ext : mRecommand.mProjects) {
            //get enough
            if (recommands.size() >= num) {
                break;
            }

            Boolean isRead = mProjectReaded.get(ext.project.id);
            if ((isRead != null && isRead == true)) {
                continue;
            }
            // Only OPENED or SCHEDULED projects qualify, compared case-insensitively against the
            // enum names; any other project is never returned and never marked.
            if  ((ext.project.status.equalsIgnoreCase(ProjectStatus.OPENED.name())
                    || ext.project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name()))) {
                recommands.add(ext);
                setProjectRead(ext.project.id);
            }

        }

        // clear
        if (recommands.size() == 0) {
            // For num of 0 or less, this is the only reset, because the block below runs only when
            // the result is shorter than num.
            mProjectReaded.clear();
        }

        // Second pass: the marks are wiped, then the queue is walked from the head. Each
        // qualifying project not already in this result, checked by id, is added, so one call
        // never returns the same project twice. The result stays shorter than num when too few
        // qualify.
        if (recommands.size() < num) {
            mProjectReaded.clear();
            for (FundingProjectExt ext : mRecommand.mProjects) {
                //get enough
                if (recommands.size() >= num) {
                    return recommands;
                }
                boolean adds = false;
                for (FundingProjectExt r : recommands) {
                    if (ext.project.id.equals(r.project.id)) {
                        adds = true;
                        break;
                    }
                }
                if (!adds &&
                        (ext.project.status.equalsIgnoreCase(ProjectStatus.OPENED.name())
                        || ext.project.status.equalsIgnoreCase(ProjectStatus.SCHEDULED.name()))) {
                    recommands.add(ext);
                    setProjectRead(ext.project.id);
                }

            }
        }
        return recommands;
    }

    /**
     * Same two-pass rotation as getProjectRecommands but with no status filter, since setLoans
     * stores only available loans.
     */
    public List <MoneyLoan> getLoanRecommands(int num) {
        if (mRecommand.mLoans == null) {
            mRecommand.mLoans = new ConcurrentLinkedQueue<MoneyLoan>();
        }
        ArrayList<MoneyLoan> recommands = new ArrayList<MoneyLoan>();
        for (MoneyLoan l : mRecommand.mLoans) {
            //get enough
            if (recommands.size() >= num) {
                break;
            }

            Boolean isRead = mLoanReaded.get(l.id);
            if ((isRead != null && isRead == true)) {
                continue;
            }

            recommands.add(l);
            setLoanRead(l.id);

        }

        // clear
        if (recommands.size() == 0) {
            mLoanReaded.clear();
        }

        if (recommands.size() < num) {
            mLoanReaded.clear();
            for (MoneyLoan l : mRecommand.mLoans) {
                //get enough
                if (recommands.size() >= num) {
                    return recommands;
                }
                boolean adds = false;
                for (MoneyLoan r : recommands) {
                    if (l.id.equals(r.id)) {
                        adds = true;
                        break;
                    }
                }
                if (!adds) {
                    recommands.add(l);
                    setLoanRead(l.id);
                }

            }
        }
        return recommands;
    }

    /**
     * Wraps one loan in a list for setLoans. A null loan merges an empty list, which leaves the
     * cache unchanged.
     */
    public void setLoan (MoneyLoan loan) {
        List <MoneyLoan> updateLoans = new ArrayList<MoneyLoan>();
        if (loan != null) {
            updateLoans.add(loan);
        }
        setLoans(updateLoans);
    }

    /**
     * Only SCHEDULED or OPENED loans are merged. An incoming loan with another status removes
     * a cached loan with the same id. A null loanList throws in
     * getAvaliableLoans.
     */
    public synchronized void setLoans(List <MoneyLoan> loanList) {
        if (mRecommand.mLoans == null) {
            mRecommand.mLoans = new ConcurrentLinkedQueue<MoneyLoan>();
        }

        List <MoneyLoan> avaliable = getAvaliableLoans(loanList);
        // On the first fill the available loans are taken as is; there is nothing cached yet to
        // evict or update.
        if (mRecommand.mLoans.size() <= 0) {
            if (avaliable != null) {
                mRecommand.mLoans.addAll(avaliable);
            }
            return;
        }

        for (MoneyLoan l : loanList) {
            if (!isAvailable(l)) {
                Iterator<MoneyLoan> it = mRecommand.mLoans.iterator();
                while (it.hasNext()) {
                    if (l.id.equals(it.next().id)) {
                        it.remove();
                    }
                }
            }
        }

        // Each available loan then updates the cached loan with the same id in place, or is
        // appended at the end if no cached loan matches, as in setProjects.
        List <MoneyLoan> temp = new LinkedList<MoneyLoan>();
        boolean exist = false;
        for (MoneyLoan l : avaliable) {
            exist = false;
            for (MoneyLoan i : mRecommand.mLoans) {
                if (l.id.equals(i.id)) {
                    i.update(l);
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                temp.add(l);
            }
        }

        mRecommand.mLoans.addAll(temp);
    }

    private List<MoneyLoan> getAvaliableLoans(List <MoneyLoan> loanList) {
        List <MoneyLoan > temp = new LinkedList <MoneyLoan>();

        for (MoneyLoan l : loanList) {
            if (isAvailable(l)) {
                temp.add(l);
            }
        }
        return temp;
    }

    /**
     * Exact, case-sensitive match of status against the enum names, unlike the case-insensitive
     * check for projects; a null status throws.
     */
    private static boolean isAvailable(MoneyLoan l) {
        return l.status.contentEquals(LoanStatus.SCHEDULED.name())
                || l.status.contentEquals(LoanStatus.OPENED.name());
    }

    /**
     * Empties the loan marks and the cache. The queue object itself is kept, so the next setLoans
     * takes the first-fill path.
     */
    public void resetLoan () {
        if (mLoanReaded != null) {
            mLoanReaded.clear();
        }
        if (mRecommand.mLoans != null && mRecommand != null) {
            mRecommand.mLoans.clear();
        }
    }

    public void resetProject () {
        if (mProjectReaded != null) {
            mProjectReaded.clear();
        }
        if (mRecommand != null && mRecommand.mProjects != null) {
            mRecommand.mProjects.clear();
        }
    }
    /**
     * Resets both the loan side and the project side; the shared instance itself stays.
     */
    public void clearAll() {
        resetLoan();
        resetProject();
    }

    /**
     * Linear scan by id that returns null when no loan matches or nothing is cached; a null loanid
     * simply matches nothing.
     */
    public MoneyLoan getLoanById(String loanid) {
        MoneyLoan loan = null;
        if (mRecommand.mLoans != null) {
            for (MoneyLoan l : mRecommand.mLoans) {
                if (l.id.equals(loanid)) {
                    loan = l;
                    break;
                }
            }
        }
        return loan;
    }



}
