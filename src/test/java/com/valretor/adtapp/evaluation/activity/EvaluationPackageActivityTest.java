/*
 * Walks from the home tab to the second package's page and checks it against the server's seed. It
 * checks the buyer count, the prices, the cover request, the rich-text detail and the three
 * comments on the second tab. It ends with the prices and count the buy button hands to
 * PaymentActivity.
 */
package com.valretor.adtapp.evaluation.activity;

import static com.valretor.adtapp.JobTestSupport.await;
import static com.valretor.adtapp.JobTestSupport.data;
import static com.valretor.adtapp.JobTestSupport.dev;
import static com.valretor.adtapp.JobTestSupport.follow;
import static com.valretor.adtapp.JobTestSupport.login;
import static com.valretor.adtapp.JobTestSupport.open;
import static com.valretor.adtapp.JobTestSupport.resetServer;
import static com.valretor.adtapp.JobTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The package page reached from the home tab: price, cover, buyers, its two tabs and the buy button. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationPackageActivityTest {

    @Test
    public void packagePageShowsDetailAndCommentsAndBuysWithItsPrices() {
        resetServer();
        login();
        MainActivity main = open(MainActivity.class, null);
        ViewGroup packages = main.findViewById(R.id.viewPackage);
        // The package row fills from a server reply, so the click waits until all three entries
        // exist.
        await(() -> packages.getChildCount() == 3);
        packages.getChildAt(1).performClick();
        Activity page = follow(main);

        TextView buyers = page.findViewById(R.id.tvPurchased);
        // The expected count is read from the server's P2 detail rather than fixed, so the
        // assertion follows the seed. The clicked second entry is taken to be P2.
        String bought = data(dev("GET", "/api/product/detail?productId=P2", null)).getAsJsonObject().get("payTotal").getAsString();
        // If payTotal were 12, for example, the label would have to read "12人已购".
        await(() -> (bought + "人已购").equals(buyers.getText().toString()));
        // text ends each TextView's text with a newline, which is why the expected strings end
        // with one.
        assertEquals("￥699.00\n", text(page.findViewById(R.id.tvPrice)));
        assertEquals("￥899.00\n", text(page.findViewById(R.id.tvOriginalPrice)));
        View cover = page.findViewById(R.id.simpleDraweeView);
        // The cover asks for the product's image (Robolectric reports every window as gone, so Fresco
        // keeps the request unsent).
        assertTrue(((SimpleDraweeView) cover).getController().toString().contains("uri=http://portal.example/api/img/products/p2.png"));

        ViewPager pager = page.findViewById(R.id.viewPager);
        assertTrue(text(pager.findViewById(R.id.viewRichText)).startsWith("两人采集，各出一份综合报告。"));
        // The second page holds the comments list, whose adapter fills only after that page's own
        // request.
        pager.setCurrentItem(1);
        RecyclerView comments = pager.findViewById(R.id.recyclerView);
        await(() -> comments.getAdapter().getItemCount() == 3);

        page.findViewById(R.id.tvImmediatelyOrder).performClick();
        Activity payment = follow(page);
        assertTrue(payment instanceof PaymentActivity);
        Intent intent = payment.getIntent();
        // The pay price is the shown ￥699.00 and the urgent price is the ￥899.00 original price,
        // both as doubles. The default of 0 makes a missing extra fail.
        assertEquals(699.0, intent.getDoubleExtra("param_pay_price", 0), 0);
        assertEquals(899.0, intent.getDoubleExtra("param_urgent_price", 0), 0);
        assertEquals(2, intent.getIntExtra("param_package_number", 0));
    }
}
