/*
 * Builds the date picker for LotteryActivity: when the "type" argument is DATE_PICK it reads the
 * Calendar stored under "data" and opens a DatePickerDialog at that day, sending the choice to the
 * host activity; any other type falls back to the base dialog.
 */
package com.calsanex.rss.module.lookup.lottery.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.calsanex.rss.coreapp.dialog.BaseDialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends BaseDialogFragment
{

	public DatePickerFragment()
	{
	}

	protected Calendar getCalendarArgument()
	{
		Bundle bundle = getArguments();
		if (bundle != null)
			return (Calendar) bundle.getSerializable("data");
		else
			return null;
	}

	@Override
	public Dialog onCreateDialog(Bundle bundle)
	{
		if (getType().equalsIgnoreCase("DATE_PICK"))
		{
			Calendar c = getCalendarArgument();
			// Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the month stays
			// zero-based, as DatePickerDialog expects.
			int i = c.get(1);
			int j = c.get(2);
			int k = c.get(5);
			// The host receives the picked date, so it must implement OnDateSetListener, or an
			// IllegalArgumentException is thrown.
			if (getActivity() instanceof android.app.DatePickerDialog.OnDateSetListener)
				return new DatePickerDialog(getActivity(), (android.app.DatePickerDialog.OnDateSetListener) getActivity(), i, j, k);
			else
				throw new IllegalArgumentException((new StringBuilder()).append(getActivity().getClass().getName()).append(" must be implemented ").append(android.app.DatePickerDialog.OnDateSetListener.class.getName()).toString());
		} else
		{
			return super.onCreateDialog(bundle);
		}
	}
}
