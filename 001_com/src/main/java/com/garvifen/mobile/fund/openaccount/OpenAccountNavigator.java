/*
 * Walks a linked chain of steps through the screens of one fragment container. start takes a
 * StepFlow's chain and shows its first step with no back-stack entry. jumpToNext moves to the next
 * step, whose show replaces the container's fragment and records a back-stack entry.
 * returnPrevious calls the current step's leave, which pops that entry so the earlier fragment
 * reappears. The fragment manager must be set before start. Extras must be set before the steps
 * build their fragments, because the steps read them through getExtras.
 */
package com.garvifen.mobile.fund.openaccount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.AppLog;

public class OpenAccountNavigator {
    public static final String OPEN_FROM_KEY = "key_fund_open_from";
	public static final String ACCOUNT_INFO_KEY = "key_fund_open_account_info";

	private static OpenAccountNavigator instance;
	private FragmentManager fragmentManager;
	private OpenAccountStep currentStep;
    private Fragment currentFragment;
    private Bundle extras;

    private OpenAccountNavigator() {

	}

	private static class InstanceHolder {
		public static OpenAccountNavigator getInstance() {
            return instance == null ? new OpenAccountNavigator() : instance;
		}
	}

	public static OpenAccountNavigator getInstance() {
		return InstanceHolder.getInstance();
	}

	public void setFragmentManager(FragmentManager fragmenttransaction) {
        this.fragmentManager = fragmenttransaction;
	}

	public void start(StepFlow stepFlow) {
        currentStep = stepFlow.buildChain();
        // Spring's CollectionUtils.isEmpty is true for a null or empty list, so the first fragment
        // is shown only when the manager holds none. Otherwise the chain is built and nothing is
        // replaced.
        if (org.springframework.util.CollectionUtils.isEmpty(fragmentManager.getFragments())) {
            if (stepFlow.getFirstStep().createFragment() != null) {
                // This adds no back-stack entry, so no pop can remove the first screen.
                replaceFragmentWithoutBackStack(stepFlow.getFirstStep().createFragment());

            }
		}
	}

	public Fragment getCurrentFragment() {
        return currentFragment;
	}
    /**
     * At the last step the next link is null, so currentStep becomes null. After that, calls here
     * and to returnPrevious do nothing.
     */
    public void jumpToNext() {
        if (currentStep != null) {
            currentStep = currentStep.getNextStep();
            if (currentStep != null) {
                currentStep.show();
                AppLog.info("Fund_openAccount", "JumpToNext :" + currentStep.getTag());
            }
        }
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Returns false on the first step or when there is no current step. It does not call show on
     * the previous step, because the pop done by leave restores the fragment that the later step
     * had replaced.
     */
    public boolean returnPrevious() {
        if (currentStep != null ) {
            OpenAccountStep s = currentStep.getPreviousStep();
            if (s != null) {
                currentStep.leave();
                currentStep = s;
                AppLog.info("Fund_openAccount", "ReturnPre :" + currentStep.getTag());

                return true;
            }
        }
        return false;
    }

    public void hideFragment(Fragment f) {
        if (f != null) {
            currentFragment = f;
            // Uses a plain commit, unlike the replace methods, so this method and showFragment
            // throw if called after the activity's state is saved.
            fragmentManager.beginTransaction().hide(f).commit();
        }
    }
    public void showFragment(Fragment f) {
        if (f != null) {
            currentFragment = f;
            fragmentManager.beginTransaction().show(currentFragment).commit();
        }
    }
    public void addFragment(Fragment f) {
        currentFragment = f;
        fragmentManager.beginTransaction().add(R.id.fund_open_account_container, currentFragment, f.getClass().getSimpleName()).commit();
    }
    public void popBackStack() {
        // On the first step there is no entry, so nothing happens. FragmentManager.popBackStack is
        // asynchronous, so the pop itself takes effect later.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }

    }
    public void replaceFragment(Fragment f) {

        if(f != null) {
            currentFragment = f;
            // The fragment's class simple name serves as both its tag and its back-stack entry
            // name. commitAllowingStateLoss avoids throwing after state is saved.
            fragmentManager.beginTransaction()
                    .replace(R.id.fund_open_account_container, f, f.getClass().getSimpleName())
                    .addToBackStack(f.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    public void replaceFragmentWithoutBackStack(Fragment f) {
        currentFragment = f;
        fragmentManager.beginTransaction()
                .replace(R.id.fund_open_account_container, f, f.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

	public void removeCurrentFragment(){
		if (currentFragment != null) {
			fragmentManager.beginTransaction().remove(currentFragment)
					.commitAllowingStateLoss();

			currentFragment = null;
		}
	}

    /**
     * Reuses the fragment with this tag in fm, or else creates one from clazz with its no-argument
     * constructor and an empty argument bundle. If the fragment is not yet added, args are merged
     * in and it replaces the container with fade animations and a back-stack entry named tag.
     */
    public void switchFragment(FragmentManager fm, Class<? extends Fragment> clazz, String tag, Bundle args) {
        Fragment fragment = fm.findFragmentByTag(tag);
        // a fragment found by its tag is replaced without passing the tag again
        boolean isNew = false;
        if (fragment == null) {
            try {
                fragment = clazz.newInstance();
                fragment.setArguments(new Bundle());
                isNew = true;
            } catch (InstantiationException e) {
                e.printStackTrace();
                isNew = true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                isNew = true;
            }
        }
        if (!fragment.isAdded()) {
            if (args != null && !args.isEmpty()) {
                fragment.getArguments().putAll(args);
            }
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
            if (!isNew) {
                fragmentTransaction.replace(R.id.fund_open_account_container, fragment);
            } else {
                fragmentTransaction.replace(R.id.fund_open_account_container, fragment, tag);
            }
            fragmentTransaction.addToBackStack(tag);
			fragmentTransaction.commitAllowingStateLoss();


        }
    }
}
