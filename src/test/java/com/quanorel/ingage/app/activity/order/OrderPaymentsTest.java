package com.quanorel.ingage.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

/**
 * Order payments: the order's payments are listed with their method and owner, and a new payment
 * (amount, date, method) is sent to add-payment; the list then reloads. A payment without an
 * amount is refused.
 */
@RunWith(RobolectricTestRunner.class)
// Real text measurement: the received bar is sized against the total's measured texts.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderPaymentsTest {

	static final String PAYMENTS = "/mobile/order/payments.action";
	static final String ADD = "/mobile/order/add-payment.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	void idle(int times) throws Exception {
		for (int i = 0; i < times; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	String payments = "{\"scode\":\"0\",\"data\":{\"users\":{\"12\":{\"id\":12,\"name\":\"Li Na\"}},"
			+ "\"payments\":[{\"id\":3,\"amount\":\"40\",\"type\":2,\"invoiceFlg\":\"1\",\"ownerId\":12,\"actualTime\":1700000000000}]}}";

	/** As OrderMain's payments tab opens it for order 71 (amount 120, 40 received). */
	OrderReturnedMoney openPayments(String... stages) throws Exception {
		server.reply(PAYMENTS, payments);
		JsonOrder order = new JsonOrder();
		order.id = 71;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderReturnedMoney.class);
		intent.putExtra("value", order);
		intent.putExtra("paymentStage", new ArrayList<String>(Arrays.asList(stages)));
		intent.putExtra("amount", 120d);
		intent.putExtra("payments", 40d);
		OrderReturnedMoney list = Robolectric.buildActivity(OrderReturnedMoney.class, intent).setup().get();
		for (int i = 0; i < 150 && list.contentView.getVisibility() != View.VISIBLE; i++) {
			idle(1);
		}
		return list;
	}

	@Test
	public void aNewPaymentIsAddedAndTheListReloads() throws Exception {
		server.reply(ADD, "{\"scode\":\"0\",\"body\":{}}");
		OrderReturnedMoney list = openPayments();
		assertEquals("71", server.request(PAYMENTS).param("orderId"));
		assertEquals(1, list.returnedMoneyList.getChildCount());
		View row = list.returnedMoneyList.getChildAt(0);
		assertEquals(LabelUtils.getLabelFromApp(R.string.cash), ((TextView) row.findViewById(R.id.payment_method)).getText().toString());
		assertEquals("Li Na", ((TextView) row.findViewById(R.id.owner)).getText().toString());

		Touch.tap(list, LabelUtils.getLabelFromApp(R.string.add));
		Intent addIntent = shadowOf(list).getNextStartedActivity();
		OrderMoneyAdded add = Robolectric.buildActivity(OrderMoneyAdded.class, addIntent).setup().get();
		add.moneyEdit.setText("80");
		add.dateLayout.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2026, 0, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(1);
		add.paymentMethodLayout.performClick();
		AlertDialog methods = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(methods).clickOnItem(2);
		add.findViewById(R.id.confirm).performClick();
		for (int i = 0; i < 150 && !add.isFinishing(); i++) {
			idle(1);
		}

		StubServer.Call call = server.request(ADD);
		assertEquals("71", call.param("orderId"));
		assertEquals("80", call.param("paramMap['amount']"));
		assertEquals("2026-1-5", call.param("paramMap['actualTime']"));
		assertEquals("3", call.param("paramMap['type']"));
		assertEquals("-100", call.param("paramMap['invoiceFlg']"));
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		int loads = server.requests().size();
		shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		for (int i = 0; i < 150 && server.requests().size() == loads; i++) {
			idle(1);
		}
		assertEquals(PAYMENTS, server.requests().get(loads).path);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
	}

	/** A payment whose owner is not among the reply's users is still listed, with no owner. */
	@Test
	public void aPaymentWhoseOwnerIsNotAmongTheUsersIsListed() throws Exception {
		payments = payments.replace("\"ownerId\":12", "\"ownerId\":13");
		OrderReturnedMoney list = openPayments();

		assertEquals(1, list.returnedMoneyList.getChildCount());
		assertEquals("", ((TextView) list.returnedMoneyList.getChildAt(0).findViewById(R.id.owner)).getText().toString());
	}

	/** The title bar is on top; the received bar is drawn at its share of the total's bar, under captions; back closes. */
	@Test
	public void theReceivedBarShowsItsShareOfTheTotal() throws Exception {
		OrderReturnedMoney list = openPayments();
		View total = list.findViewById(R.id.total_image);
		View received = list.findViewById(R.id.back_image);
		int[] title = new int[2], bar = new int[2];
		list.findViewById(R.id.title).getLocationInWindow(title);
		total.getLocationInWindow(bar);
		assertTrue(title[1] < bar[1]);
		Touch.text(list, "Total");
		Touch.text(list, LabelUtils.getLabelFromApp(R.string.returned_money_received));
		assertTrue(received.getHeight() > 0);
		// 40 of 120 received.
		assertEquals(total.getWidth() / 3, received.getWidth(), 2);

		Touch.tap(list.findViewById(R.id.back));
		assertTrue(list.isFinishing());
	}

	/** A tapped payment opens its detail, whose back closes it. */
	@Test
	public void aTappedPaymentShowsItsDetail() throws Exception {
		OrderReturnedMoney list = openPayments();

		Touch.tap(list, "Li Na");
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderMoneyDetail.class.getName(), next.getComponent().getClassName());
		OrderMoneyDetail detail = Robolectric.buildActivity(OrderMoneyDetail.class, next).setup().get();
		Touch.text(detail, "40.00");
		Touch.tap(detail.findViewById(R.id.back));
		assertTrue(detail.isFinishing());
	}

	/** The add form's amount is cleared by the delete icon beside it. */
	@Test
	public void theAmountIsClearedByItsDeleteIcon() throws Exception {
		OrderMoneyAdded add = openAddForm();
		add.moneyEdit.setText("80");
		idle(1);

		ImageView delete = (ImageView) add.moneyLayout.findViewById(R.id.delete_all);
		assertNotNull(delete.getDrawable());
		Touch.tap(delete);
		assertEquals("", add.moneyEdit.getText().toString());
	}

	/** The add form, as the payments list's add button opens it. */
	OrderMoneyAdded openAddForm(String... stages) throws Exception {
		OrderReturnedMoney list = openPayments(stages);
		list.confirmButton.performClick();
		return Robolectric.buildActivity(OrderMoneyAdded.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	@Test
	public void aPaymentWithoutAnAmountIsRefused() throws Exception {
		OrderMoneyAdded add = openAddForm();

		add.findViewById(R.id.confirm).performClick();
		idle(5);

		assertNull(server.request(ADD));
		assertFalse(add.isFinishing());
	}

	/** An order with payment stages refuses a payment whose stage is not chosen, and says so: caption, separator, then No content. */
	@Test
	public void aPaymentWithoutItsStageIsRefused() throws Exception {
		OrderMoneyAdded add = openAddForm("First");
		add.moneyEdit.setText("80");

		Touch.tap(add.findViewById(R.id.confirm));
		idle(5);

		assertEquals("Payment stage: No content", ShadowToast.getTextOfLatestToast());
		assertNull(server.request(ADD));
	}

	/** The add form's title bar (a labelled cancel, the title, save) is on top of the amount, and cancel closes the form. */
	@Test
	public void theAddFormHasItsTitleBarOnTop() throws Exception {
		OrderMoneyAdded add = openAddForm();
		int[] save = new int[2], amount = new int[2];
		add.findViewById(R.id.confirm).getLocationInWindow(save);
		add.findViewById(R.id.money).getLocationInWindow(amount);
		assertTrue(save[1] < amount[1]);

		TextView cancel = (TextView) add.findViewById(R.id.cancel);
		assertEquals(LabelUtils.getLabelFromApp(R.string.cancel), cancel.getText().toString());
		cancel.performClick();
		assertTrue(add.isFinishing());
	}
}
