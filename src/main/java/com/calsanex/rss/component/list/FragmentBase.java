/*
 * Routes the support Fragment's onCreateView to the abstract createView and its onAttach to the
 * onActivityAttached hook; getHostContext returns the host activity.
 */
package com.calsanex.rss.component.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that builds its view in createView and hears of its activity in onActivityAttached.
 */
public abstract class FragmentBase extends Fragment {

	public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public void onActivityAttached(Activity activity) {
	}

	public Context getHostContext() {
		return getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The hook runs only after super.onAttach, which the Fragment lifecycle requires
		// subclasses to call.
		onActivityAttached(activity);
	}
}
