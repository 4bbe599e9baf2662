package com.quarotro.onebox.imageloader;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import com.b.a.a.a.b.c;
import com.b.a.b.f_2;
import com.b.a.b.h;
import com.b.a.b.i;

public class UILApplication extends Application  {

	public static final boolean DEBUG_MODE = false;

	@Override
	@TargetApi(9)
	public void onCreate() {
		super.onCreate();
		Context context=UILApplication.this.getApplicationContext();
		// The numeric argument is 50 * 1024 * 1024 = 52,428,800.
		h config = new i(context)
				.a().b()
				.a(new c())
				.a(50 * 1024 * 1024).a(com.b.a.b.a.h.LIFO).c();
		// Runs at process start, before any adapter calls f_2.a().
		f_2.a().a(config);
	}
	private static void initImageLoader(Context context) {
		h config = new i(context)
				.a().b()
				.a(new c())
				.a(50 * 1024 * 1024).a(com.b.a.b.a.h.LIFO).c();
		f_2.a().a(config);
	}
}
