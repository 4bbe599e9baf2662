/*
 * runWork queries the PackageManager of the task's context with no flags and keeps the list it
 * returns. getResult hands that list to MassiveTask, which passes it to the OnPostExecute
 * listener; before runWork has run, getResult returns null.
 */
package com.quarotro.onebox.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the installed applications: every activity that answers MAIN with the LAUNCHER category.
 */
public class GetAllApplicationTask extends MassiveTask {

	private List<ResolveInfo> applications;

	public GetAllApplicationTask(Context context) {
		super(context);
	}

	@Override
	protected void runWork() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		applications = getContext().getPackageManager().queryIntentActivities(intent, 0);
	}

	@Override
	public Object getResult() {
		return applications;
	}
}
