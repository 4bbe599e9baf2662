package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.fragment.KeyboardFragment;
import com.quarotro.onebox.fragment.dialog.ConfirmFragment;
import com.solmedor.stb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AccountCentreTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRun.startBackend();
		// The box signed in as the stand-in's active device; its token is made on the first request.
		Prefs.putValue(RuntimeEnvironment.getApplication(), "device_code", "ZT10000001");
	}

	@After
	public void tearDown() {
		AppRun.stopBackend(backend);
	}

	/** Opens account:// as Home does, on the given tab, and returns the activity that the tab embeds. */
	private static Activity openTab(int tab) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("account://ztv.com.stb")).putExtra("tabSelected", tab);
		assertEquals(HomeAccountTabManager.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		HomeAccountTabManager tabs = Robolectric.buildActivity(HomeAccountTabManager.class, intent).setup().get();
		ActivityGroup group = (ActivityGroup) tabs.getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** The dialog fragment that the activity shows under the tag, once it is on screen. */
	private static DialogFragment shown(Activity activity, String tag) throws Exception {
		FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
		AppRun.waitFor(() -> fragments.findFragmentByTag(tag) != null
				&& ((DialogFragment) fragments.findFragmentByTag(tag)).getDialog() != null);
		return (DialogFragment) fragments.findFragmentByTag(tag);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void infoShowsTheAccountAndSavesANewAddress() throws Exception {
		Activity info = openTab(0);
		AppRun.waitFor(() -> text(info, R.id.account_name).equals("NGUYENVANAN"));
		AppRun.waitFor(() -> text(info, R.id.address).equals("12 Phố Huế"));
		assertEquals("ZT10000001", text(info, R.id.device_id));
		assertEquals("0 VNĐ", text(info, R.id.balance));
		info.findViewById(R.id.address).performClick();
		KeyboardFragment keyboard = (KeyboardFragment) shown(info, KeyboardFragment.class.getName());
		((EditText) keyboard.getKeyboard().findViewById(R.id.keyboard_input)).setText("45 Lý Thường Kiệt");
		keyboard.getKeyboard().findViewById(R.id.keyboard_ok).performClick();
		AppRun.waitFor(() -> "Cập nhật thông tin thành công".equals(ShadowToast.getTextOfLatestToast()));
		Activity again = openTab(0);
		AppRun.waitFor(() -> text(again, R.id.address).equals("45 Lý Thường Kiệt"));
	}

	@Test
	public void paymentSendsTheCardAndShowsTheRefusal() throws Exception {
		Activity payment = openTab(1);
		payment.findViewById(R.id.ibRechargeViettel).performClick();
		assertEquals("Vui lòng nhập seri thẻ", ShadowToast.getTextOfLatestToast());
		((EditText) payment.findViewById(R.id.etSeriCard)).setText("10001234567");
		((EditText) payment.findViewById(R.id.etCodeCard)).setText("912345678901");
		payment.findViewById(R.id.ibRechargeViettel).performClick();
		AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Thẻ cào không hợp lệ"));
	}

	private static void buyFirstPackage(Activity service) throws Exception {
		ListView list = (ListView) service.findViewById(R.id.list_buy_package);
		AppRun.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
		assertEquals("Gói Cơ bản", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		list.getChildAt(0).performClick();
		ConfirmFragment confirm = (ConfirmFragment) shown(service, "confirm_fragment");
		((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void buyingWithoutMoneyShowsNotEnoughMoney() throws Exception {
		Activity service = openTab(2);
		buyFirstPackage(service);
		String notEnough = service.getString(R.string.message_not_enough_money);
		AppRun.waitFor(() -> ShadowToast.showedToast(notEnough));
	}

	@Test
	public void buyingWithEnoughMoneySucceeds() throws Exception {
		backend.credit("nguyenvanan", 100000);
		Activity service = openTab(2);
		buyFirstPackage(service);
		AppRun.waitFor(() -> "Mua gói dịch vụ thành công".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void historyListsTheTransactionsAsSent() throws Exception {
		Activity history = openTab(3);
		ListView list = (ListView) history.findViewById(android.R.id.list);
		AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		AppRun.waitFor(() -> list.getChildCount() > 0);
		assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvDetailHistory)).getText().length() > 0);
	}

	@Test
	public void barcodeShowsTheDownloadLink() throws Exception {
		Activity barcode = openTab(4);
		AppRun.waitFor(() -> text(barcode, R.id.tv_detail_code).startsWith(backend.base()));
		assertEquals("Quét mã để tải ứng dụng di động cho điện thoại", text(barcode, R.id.tv_gen_code));
	}
}
