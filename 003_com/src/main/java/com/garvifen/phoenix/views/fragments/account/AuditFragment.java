/*
 * Declares a BaseFragment subclass with no members of its own.
 */
package com.garvifen.phoenix.views.fragments.account;

import com.garvifen.phoenix.views.fragments.BaseFragment;

public class AuditFragment extends BaseFragment {
}
