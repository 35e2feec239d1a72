package scratch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import com.quanorel.ingage.app.activity.account.AccountList;
import com.quanorel.ingage.app.activity.order.OrderList;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShot {
	@Rule public ServerRule server = new ServerRule().signedIn();

	@Test
	public void shots() throws Exception {
		server.reply("/mobile/smart-view/smart-views.action", "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":3,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply("/mobile/account/adv-search.action", "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":1,\"accountName\":\"Acme\"},{\"id\":2,\"accountName\":\"Beta\"},{\"id\":3,\"accountName\":\"Gamma\"}]}}");
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		server.await("/mobile/account/adv-search.action");
		shot(list, "accounts");
	}

	static void shot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		DisplayMetrics m = activity.getResources().getDisplayMetrics();
		root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, m.widthPixels, m.heightPixels);
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File f = new File("target/scratch/" + name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
	}
}
