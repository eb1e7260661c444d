/*
 * Drives the app's store features end to end as a user would, against the backend state the tests
 * share: the store home, goods and shop lists, mini-program packages, ordering, coupons, the
 * cashier, my orders, benefit usage and file downloads. Each test starts the app for a phone
 * number of its own, so the orders, coupons and coins of one test do not show in another. Screens
 * are worked through the base class's click and wait helpers. The server and the mini-program are
 * stood in for either by calling the backend API directly (order, pay) or by editing the State
 * objects under the state's monitor. requestPay delivers the event a mini-program sends, which
 * opens OrderConfirmActivity.
 */
package com.elvaren.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvaren.backend.State;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.mine.accountinfo.MyWalletActivity;
import com.elvaren.community.ui.store.CommodityListActivity;
import com.elvaren.community.ui.store.CommodityUseHistoryActivity;
import com.elvaren.community.ui.store.DiscountDetailActivity;
import com.elvaren.community.ui.store.DiscountListActivity;
import com.elvaren.community.ui.store.OrderConfirmActivity;
import com.elvaren.community.ui.store.OrderListActivity;
import com.elvaren.community.ui.store.OrderListFragment;
import com.elvaren.community.ui.store.PayActivity;
import com.elvaren.community.ui.store.PaySuccessActivity;
import com.elvaren.community.ui.store.SelectDiscountActivity;
import com.elvaren.community.ui.store.ShopListActivity;
import com.alibaba.fastjson.JSONObject;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;

/** A tall screen, so that whole lists are in view. */
@Config(qualifiers = "h2000dp")
public class StoreTest extends AppTestBase {

    /**
     * App ids of the two mini-programs the tests watch. MALL is the one that purchase and download
     * events are delivered as; PET is the one the store banner opens.
     */
    private static final String MALL = "__UNI__STORE10", PET = "__UNI__B530679";

    // ---- the jobs ----

    /** The Store tab shows the banner, the featured goods, the featured shops and a "more" cell. */
    @Test
    public void storeHomeShowsFeaturedGoodsAndShops() {
        MainActivity main = start("13915000001");
        clickText(main, "商城");
        waitFor("the featured goods", () -> screenText(main).contains("全价成猫粮"));
        String screen = screenText(main);
        // The home shows only featured goods, so a product that is in the catalogue but not
        // featured must be absent.
        assertTrue(screen.contains("萌宠写真") && screen.contains("羽毛逗猫棒") && !screen.contains("狗狗磨牙棒"));
        waitFor("the featured shops", () -> screenText(main).contains("喵星人生活馆"));
        // Likewise, a shop that is not featured stays off the home.
        assertFalse(screenText(main).contains("萌宠健康站"));

        clickText(main, "更多店铺");
        next(ShopListActivity.class);

        // The banner is checked only once the pet package has been fetched at start, so the click
        // can open the mini-program instead of waiting for a download.
        waitFor("the pet package fetched at start", () -> known(PET) == 1);
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.xbanner);
        // The first banner image sits two levels down, inside the banner's first child.
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        assertEquals(PET, lastOpened().getAppid());
    }

    /** The goods list searches by name, sorts by sales and filters by type. */
    @Test
    public void goodsListSearchesSortsAndFilters() {
        MainActivity main = start("13915000002");
        clickText(main, "商城");
        clickText(main, "搜索商品");
        CommodityListActivity list = next(CommodityListActivity.class);
        waitFor("all goods", () -> screenText(list).contains("狗狗磨牙棒"));

        search(list, "猫");
        waitFor("the goods named 猫", () -> !screenText(list).contains("狗狗磨牙棒"));
        // With a search and no sort chosen, the cat food comes before the feather toy.
        assertOrder(screenText(list), "全价成猫粮", "羽毛逗猫棒");

        click(list.findViewById(R.id.tv_sort_by_sell));
        // Best-selling order swaps the two matches, so the test waits until the toy's text comes
        // first on the screen.
        waitTicking("best-selling first", () -> screenText(list).indexOf("羽毛逗猫棒") < screenText(list).indexOf("全价成猫粮"));
        advance(3000);   // a finished pull-to-refresh closes, so the list can refresh again

        // Type filtering goes through the dropdown dialog, not a text search.
        pickType(list, "宠物食品");
        waitTicking("only cat food", () -> !screenText(list).contains("羽毛逗猫棒"));
        assertTrue(screenText(list).contains("全价成猫粮"));
    }

    /** The shop list sorts newest or best-selling, searches by name and filters by type. */
    @Test
    public void shopListSortsSearchesAndFilters() {
        MainActivity main = start("13915000003");
        clickText(main, "商城");
        waitFor("the more cell", () -> screenText(main).contains("更多店铺"));
        clickText(main, "更多店铺");
        ShopListActivity list = next(ShopListActivity.class);
        waitFor("all shops", () -> screenText(list).contains("喵星人生活馆"));
        // The default order is newest first. Sorting by sales gives exactly the reverse, as the
        // next assertion checks.
        assertOrder(screenText(list), "萌宠健康站", "汪汪洗护中心", "喵星人生活馆");

        click(list.findViewById(R.id.tv_sort_by_sell));
        waitTicking("best-selling first", () -> screenText(list).indexOf("喵星人生活馆") < screenText(list).indexOf("萌宠健康站"));
        assertOrder(screenText(list), "喵星人生活馆", "汪汪洗护中心", "萌宠健康站");
        advance(3000);   // a finished pull-to-refresh closes, so the list can refresh again

        search(list, "洗护");
        waitFor("the shop named 洗护", () -> !screenText(list).contains("喵星人生活馆"));
        assertTrue(screenText(list).contains("汪汪洗护中心"));

        // An empty search restores the full list, so the type filter that follows is checked on
        // its own.
        search(list, "");
        waitFor("all shops again", () -> screenText(list).contains("喵星人生活馆"));
        pickType(list, "虚拟权益");
        waitTicking("only the health shop", () -> !screenText(list).contains("汪汪洗护中心"));
        assertTrue(screenText(list).contains("萌宠健康站"));
    }

    /** A new mall package is downloaded once with progress shown, remembered, and opened at the product or shop. */
    @Test
    public void openingGoodsAndShopsFetchesTheMallPackageOnce() {
        MainActivity main = start("13915000004");
        waitFor("the mall package fetched at start", () -> known(MALL) == 1);
        // The first seeded program is taken as the mall. Raising its current version makes the
        // package the app fetched at start out of date.
        State.Program mall = state().seed.programs.get(0);
        // Every edit these tests make to the backend state holds the state object's monitor.
        synchronized (state()) {
            mall.currentVersion = "1.0.1";   // the operator publishes a new version
        }
        // The finally block puts the seeded version back, so the raised version does not outlast
        // this test.
        try {
            clickText(main, "商城");
            clickText(main, "搜索商品");
            CommodityListActivity goods = next(CommodityListActivity.class);
            waitFor("the goods", () -> screenText(goods).contains("全价成猫粮"));
            // Success is judged by growth of the opened list, not by its size, since earlier opens
            // in the same run count too.
            int opened = DCUniMPSDK.getInstance().getOpenedUniMPs().size();
            clickText(goods, "全价成猫粮");
            waitFor("the product opened", () -> DCUniMPSDK.getInstance().getOpenedUniMPs().size() > opened);
            // shownText includes dismissed dialogs, because the progress dialog may already be
            // gone once the download ends.
            assertTrue(shownText().contains("正在加载所需资源"));
            assertEquals(MALL, lastOpened().getAppid());
            assertEquals("pages/goods/detail?productId=101", lastOpened().getConfiguration().path);
            assertEquals(app().token.getToken(), lastOpened().getConfiguration().extraData.optString("token"));
            // After the version bump the mall package has been fetched a second time, and only
            // once.
            assertEquals(2, known(MALL));

            clickText(main, "更多店铺");
            ShopListActivity shops = next(ShopListActivity.class);
            waitFor("the shops", () -> screenText(shops).contains("喵星人生活馆"));
            int dialogs = ShadowDialog.getShownDialogs().size();
            clickText(shops, "喵星人生活馆");
            // The product already added one mini-program, so the shop must make the count grow
            // past opened + 1.
            waitFor("the shop opened", () -> DCUniMPSDK.getInstance().getOpenedUniMPs().size() > opened + 1);
            assertEquals("pages/store/index?storeId=11", lastOpened().getConfiguration().path);
            assertEquals(2, known(MALL));
            // The package is already current, so opening the shop fetches nothing and shows no new
            // progress dialog.
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        } finally {
            synchronized (state()) {
                mall.currentVersion = "1.0.0";
            }
        }
    }

    /** The mini-program asks to buy; a spec is chosen, the order is created and the cashier opens. */
    @Test
    public void buyingAsTheMiniProgramAsksCreatesTheOrder() {
        start("13915000005");
        OrderConfirmActivity confirm = requestPay(102);
        waitFor("the product", () -> screenText(confirm).contains("宠物洗护套餐"));
        assertTrue(screenText(confirm).contains("汪汪洗护中心"));
        // Spinner position 1 is the spec that costs 298.0 and is stored as spec 1022.
        choose((Spinner) confirm.findViewById(R.id.spinner), 1);
        assertTrue(screenText(confirm).contains("298.0"));

        clickText(confirm, "提交订单");
        PayActivity pay = waitNext(PayActivity.class);
        assertTrue(screenText(pay).contains("￥298.0"));
        // lastOrder returns this user's newest order in the state's list. The spec and the unpaid
        // status show the order was created as chosen.
        State.Order order = lastOrder("13915000005");
        assertEquals(1022, order.specId);
        assertEquals("待支付", order.status);
    }

    /** A coupon chosen for the order shows its amount, and the order costs that much less. */
    @Test
    public void aChosenCouponLowersTheOrder() {
        start("13915000006");
        OrderConfirmActivity confirm = requestPay(102);
        waitFor("the product", () -> screenText(confirm).contains("宠物洗护套餐"));
        // The list returned is the coupon screen as offered. A store coupon for a different shop
        // must not appear for this product.
        String offered = chooseCoupon(confirm, "洗护专享券");
        assertFalse(offered.contains("喵星人生活馆"));
        assertTrue(screenText(confirm).contains("-10.0元"));

        // The spec is picked after the coupon. The discount still applies to the new price: 298.0
        // − 10.0 = 288.0.
        choose((Spinner) confirm.findViewById(R.id.spinner), 1);
        clickText(confirm, "提交订单");
        PayActivity pay = waitNext(PayActivity.class);
        assertTrue(screenText(pay).contains("￥288.0"));
    }

    /** Coins pay when the balance suffices; the success page shows related goods and the wallet is refreshed. */
    @Test
    public void coinsPayAndTheSuccessPageShowsRelatedGoods() {
        MainActivity main = start("13915000007");
        // The wallet opens before paying, so the later check shows that paying refreshes a screen
        // that is already open.
        setCoins("13915000007", 100);
        clickText(main, "我的");
        clickText(main, "我的钱包");
        MyWalletActivity wallet = next(MyWalletActivity.class);
        waitFor("the balance", () -> screenText(wallet).contains("充值币 100.0"));

        OrderConfirmActivity confirm = requestPay(102);
        waitFor("the product", () -> screenText(confirm).contains("宠物洗护套餐"));
        clickText(confirm, "提交订单");
        PayActivity pay = waitNext(PayActivity.class);
        // The cashier shows the coin balance of 100.0, enough for the default spec.
        waitFor("the coin balance", () -> screenText(pay).contains("余额 100.0"));
        clickText(pay, "确认支付");
        PaySuccessActivity success = waitNext(PaySuccessActivity.class);
        waitFor("related goods", () -> screenText(success).contains("萌宠写真"));
        assertTrue(screenText(success).contains("宠物洗护套餐"));
        // On success both the cashier and the confirm screen finish, so the back button does not
        // return to a paid order.
        assertTrue(pay.isFinishing() && confirm.isFinishing());
        // The balance drops from 100.0 to 32.0, so 68.0 was charged in coins.
        waitFor("the wallet refreshed", () -> screenText(wallet).contains("充值币 32.0"));
        assertEquals("待使用", lastOrder("13915000007").status);

        int opened = DCUniMPSDK.getInstance().getOpenedUniMPs().size();
        clickText(success, "去使用");
        waitFor("the benefit opened", () -> DCUniMPSDK.getInstance().getOpenedUniMPs().size() > opened);
        // "Use it" opens the benefit page of the mall mini-program, with the paid order's id in
        // the path.
        assertEquals("pages/benefits/use?orderId=" + lastOrder("13915000007").id, lastOpened().getConfiguration().path);
    }

    /** The cashier: WeChat and Alipay leave the order unpaid, and so do coins short of the amount. */
    @Test
    public void theCashierLeavesTheOrderUnpaidUnlessCoinsSuffice() {
        start("13915000008");
        // Ten coins is less than the 89.0 that product 101 costs, so paying with coins is refused.
        setCoins("13915000008", 10);
        OrderConfirmActivity confirm = requestPay(101);
        waitFor("the product", () -> screenText(confirm).contains("全价成猫粮"));
        clickText(confirm, "提交订单");
        PayActivity pay = waitNext(PayActivity.class);

        clickText(pay, "确认支付");
        waitFor("too few coins", () -> "智力币余额不足".equals(toast()));
        clickText(pay, "微信支付");
        clickText(pay, "确认支付");
        // The WeChat toast is read straight after the click, since it comes without waiting.
        assertEquals("未安装微信，请选择其他支付方式", toast());
        clickText(pay, "支付宝支付");
        clickText(pay, "确认支付");
        waitFor("Alipay unavailable", () -> toast().startsWith("支付宝"));

        // None of the three attempts changed the order, the coins or the cashier screen.
        assertEquals("待支付", lastOrder("13915000008").status);
        // The delta of 0 makes the double comparison exact: the balance is still exactly 10.
        assertEquals(10, user("13915000008").coinNum, 0);
        assertFalse(pay.isFinishing());
    }

    /** Coupons: a used one is hidden from my coupons; one the order does not reach the minimum of is refused. */
    @Test
    public void usedCouponsAreHiddenAndMinimumsHold() {
        String phone = "13915000013";
        MainActivity main = start(phone);
        setCoins(phone, 100);
        // Coupon 203 is spent on an order paid in coins. Afterwards it must drop out of my
        // coupons, while the unused new-user coupon stays.
        pay(phone, order(phone, "productId", "102", "couponId", "203"));
        clickText(main, "我的");
        clickText(main, "我的优惠券");
        DiscountListActivity coupons = next(DiscountListActivity.class);
        waitFor("my coupons", () -> screenText(coupons).contains("新人满减券"));
        assertFalse(screenText(coupons).contains("洗护专享券"));

        OrderConfirmActivity confirm = requestPay(103);
        waitFor("the product", () -> screenText(confirm).contains("羽毛逗猫棒"));
        chooseCoupon(confirm, "新人满减券");
        clickText(confirm, "提交订单");
        // The feather toy costs less than the new-user coupon's minimum of 30.0, so submitting is
        // refused with a toast.
        waitFor("the refusal", () -> toast().startsWith("订单未满30.0元"));
        // No activity was started, so the cashier never opened.
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    /** An unpaid order times out at its deadline: the cashier stops taking payment and my orders show it cancelled. */
    @Test
    public void anUnpaidOrderTimesOutAtItsDeadline() {
        String phone = "13915000014";
        MainActivity main = start(phone);
        OrderConfirmActivity confirm = requestPay(103);
        waitFor("the product", () -> screenText(confirm).contains("羽毛逗猫棒"));
        clickText(confirm, "提交订单");
        PayActivity pay = waitNext(PayActivity.class);
        // Sixteen minutes on the app's clock puts it past the order's payment deadline, so the
        // cashier shows the timeout and disables its pay button.
        advance(16 * 60_000);
        assertTrue(screenText(pay).contains("订单已超时"));
        assertFalse(pay.findViewById(R.id.tv_pay).isEnabled());

        synchronized (state()) {
            lastOrder(phone).payBy = System.currentTimeMillis() - 1;   // the server's clock passes the deadline too
        }
        clickText(main, "我的");
        clickText(main, "我的订单");
        OrderListActivity orders = next(OrderListActivity.class);
        // Tab 0 holds all orders and tab 1 the orders to pay.
        List<Fragment> tabs = orderTabs(orders);
        waitFor("all orders", () -> viewText(tabs.get(0).getView()).contains("羽毛逗猫棒"));
        assertTrue(viewText(tabs.get(0).getView()).contains("已取消"));
        assertFalse(viewText(tabs.get(0).getView()).contains("去支付"));
        // The cancelled order has left the to-pay tab, which shows its empty text.
        waitFor("no order to pay", () -> viewText(tabs.get(1).getView()).contains("暂无内容"));

        // Recreating the activity checks that the restored tab fragments load their lists again.
        List<Fragment> restored = orderTabs(recreate(orders));
        waitFor("the tabs restored", () -> viewText(restored.get(0).getView()).contains("羽毛逗猫棒")
                && viewText(restored.get(1).getView()).contains("暂无内容"));
    }

    /** My orders by status; an unpaid one is paid from its row, a paid one is used. */
    @Test
    public void myOrdersByStatusPayUseAndHistory() {
        String phone = "13915000009";
        MainActivity main = start(phone);
        // Three orders are made here. Product 101 stays unpaid, while 102 and 103 are paid below
        // and then edited into a partly used benefit and a used one.
        long unpaid = order(phone, "productId", "101"), partly = order(phone, "productId", "102"), used = order(phone, "productId", "103");
        setCoins(phone, 1000);
        pay(phone, partly);
        pay(phone, used);
        synchronized (state()) {
            byId(partly).maxNum = 2;   // the mini-program (not here) used one of two uses
            byId(partly).haveNum = 1;
            // No uses left and the status "used" move this order to the used tab.
            byId(used).haveNum = 0;
            byId(used).status = "已使用";
        }
        clickText(main, "我的");
        clickText(main, "我的订单");
        List<Fragment> tabs = orderTabs(next(OrderListActivity.class));
        // Tabs are all, to pay, to use and used. Each is awaited on the product expected in it:
        // 101 to pay, 102 to use, 103 used.
        waitFor("the four tabs", () -> viewText(tabs.get(0).getView()).contains("全价成猫粮") && viewText(tabs.get(1).getView()).contains("全价成猫粮")
                && viewText(tabs.get(2).getView()).contains("宠物洗护套餐") && viewText(tabs.get(3).getView()).contains("羽毛逗猫棒"));
        String all = viewText(tabs.get(0).getView());
        assertTrue(all.contains("宠物洗护套餐") && all.contains("羽毛逗猫棒"));
        assertFalse(viewText(tabs.get(1).getView()).contains("宠物洗护套餐"));
        // Uses made are maxNum − haveNum = 2 − 1 = 1, shown as "used once".
        assertTrue(viewText(tabs.get(2).getView()).contains("已使用1次"));
        assertFalse(viewText(tabs.get(3).getView()).contains("全价成猫粮"));

        int opened = DCUniMPSDK.getInstance().getOpenedUniMPs().size();
        // Row buttons are found by text inside one tab's view, then their clickable ancestor is
        // clicked.
        click(clickable(textIn(tabs.get(2).getView(), "去使用")));
        waitFor("the benefit opened", () -> DCUniMPSDK.getInstance().getOpenedUniMPs().size() > opened);
        assertEquals("pages/benefits/use?orderId=" + partly, lastOpened().getConfiguration().path);

        click(clickable(textIn(tabs.get(1).getView(), "去支付")));
        PayActivity pay = next(PayActivity.class);
        // The cashier shows the unpaid order's amount, 89.0 for product 101, and this user has
        // coins enough to pay it.
        assertTrue(screenText(pay).contains("￥89.0"));
        clickText(pay, "确认支付");
        waitNext(PaySuccessActivity.class);
        assertEquals("待使用", byId(unpaid).status);
    }

    /** From my orders, a benefit's usage page shows the product, the uses left and each use. */
    @Test
    public void benefitUsageHistoryShowsUsesLeftAndEachUse() {
        String phone = "13915000010";
        MainActivity main = start(phone);
        // Spec 1022 of product 102 is the one whose benefit has five uses.
        long id = order(phone, "productId", "102", "productSpeId", "1022");
        setCoins(phone, 500);
        pay(phone, id);
        synchronized (state()) {   // the mini-program (not here) used one of five uses
            byId(id).haveNum = 4;
            // A usage log entry, keyed by the order id, that the history screen is expected to
            // list with its note and time.
            state().benefitLogs.add(Map.of("orderId", id, "benefitsType", 1, "isUseNum", 1,
                    "receiverMsg", "周六上午洗护", "createTime", "2024-04-06 10:00:00"));
        }
        clickText(main, "我的");
        clickText(main, "我的订单");
        List<Fragment> tabs = orderTabs(next(OrderListActivity.class));
        waitFor("the order to use", () -> viewText(tabs.get(2).getView()).contains("使用记录"));
        click(clickable(textIn(tabs.get(2).getView(), "使用记录")));
        CommodityUseHistoryActivity history = next(CommodityUseHistoryActivity.class);
        waitFor("the order and its use", () -> screenText(history).contains("周六上午洗护") && screenText(history).contains("待使用"));
        String screen = screenText(history);
        assertTrue(screen.contains("宠物洗护套餐") && screen.contains("汪汪洗护中心") && screen.contains("待使用"));
        assertTrue(screen.contains("2024-04-06 10:00:00"));
        // Uses left are shown as haveNum, 4 after one of five.
        assertEquals("4", ((TextView) history.findViewById(R.id.tv_commodity_num)).getText().toString());
    }

    /** My coupons, and a store coupon's details with the goods it applies to. */
    @Test
    public void myCouponsAndACouponsGoods() {
        MainActivity main = start("13915000011");
        clickText(main, "我的");
        clickText(main, "我的优惠券");
        DiscountListActivity coupons = next(DiscountListActivity.class);
        waitFor("my coupons", () -> screenText(coupons).contains("洗护专享券"));
        assertTrue(screenText(coupons).contains("新人满减券") && screenText(coupons).contains("8.0折"));

        // The store coupon's row text gives its kind and the shop it belongs to.
        clickText(coupons, "【店铺券】喵星人生活馆");
        DiscountDetailActivity detail = next(DiscountDetailActivity.class);
        waitFor("its goods", () -> screenText(detail).contains("全价成猫粮"));
        String screen = screenText(detail);
        assertTrue(screen.contains("喵星人生活馆全部商品可用") && screen.contains("8.0折券") && screen.contains("羽毛逗猫棒"));
        // Only the shop's own goods are listed, so a product from another shop is absent.
        assertFalse(screen.contains("宠物洗护套餐"));
    }

    /** A file a mini-program offers is downloaded from the server into the download folder. */
    @Test
    public void aFileOfferedByAMiniProgramIsSaved() throws Exception {
        start("13915000012");
        JSONObject data = new JSONObject();
        // The file is served by the backend under its base address.
        data.put("url", state().base + "/static/poster-7.png");
        DCUniMPSDK.getInstance().deliverEvent(MALL, "downloadFile", data);
        waitFor("the saved toast", () -> "已保存至sdcard/Download/XingYuan文件夹".equals(toast()));
        // The file keeps its name from the URL and lands in a folder of its own under the public
        // Downloads directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "XingYuan/poster-7.png");
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // Bytes 1 to 3 of a PNG signature spell "PNG", which shows the whole image file was
        // written.
        assertEquals("PNG", new String(bytes, 1, 3));
    }

    // ---- the app and the server ----

    /** What the mini-program sends when the user buys a product in it. */
    private OrderConfirmActivity requestPay(long productId) {
        // Only the product id is sent. The confirm screen loads the rest from the server.
        JSONObject data = new JSONObject();
        data.put("productId", productId);
        DCUniMPSDK.getInstance().deliverEvent(MALL, "requestPay", data);
        return next(OrderConfirmActivity.class);
    }

    /** An order made in an earlier session, from keys and values; returns its id. */
    private static long order(String phone, String... keysAndValues) {
        // The order is posted straight to the server with the user's token, and the id is read
        // from the response's data object.
        return call("POST", "aicommunity/order/addAiOrder", token(register(phone)), json(keysAndValues)).getAsJsonObject("data").get("id").getAsLong();
    }

    /** Picks a coupon for the order as the user does; returns what the coupon list offered. */
    private String chooseCoupon(OrderConfirmActivity confirm, String name) {
        clickText(confirm, "选择优惠券 >");
        SelectDiscountActivity select = next(SelectDiscountActivity.class);
        waitFor("the coupons for this product", () -> screenText(select).contains(name));
        String offered = screenText(select);
        clickText(select, name);
        // returnResult hands the selected coupon back to the confirm screen, as finishing with a
        // result would.
        returnResult(select, confirm);
        return offered;
    }

    private static void pay(String phone, long orderId) {
        // The order is paid through the API, and the test fails unless the response code is 200.
        assertEquals(200, call("POST", "pay/payCreate", token(register(phone)), json("id", String.valueOf(orderId), "payType", "3")).get("code").getAsInt());
    }

    /**
     * The user is looked up first. The scan then keeps the last match in list order, and returns
     * null when the user has no order.
     */
    private State.Order lastOrder(String phone) {
        long me = user(phone).id;
        synchronized (state()) {
            State.Order last = null;
            for (State.Order o : state().orders) if (o.userId == me) last = o;
            return last;
        }
    }

    /**
     * A missing id fails the test at once, instead of returning null.
     */
    private State.Order byId(long id) {
        for (State.Order o : state().orders) if (o.id == id) return o;
        throw new AssertionError("no order " + id);
    }

    /** The four tabs of my orders: all, to pay, to use, used. */
    private static List<Fragment> orderTabs(OrderListActivity orders) {
        List<Fragment> tabs = new ArrayList<>();
        // Only OrderListFragment instances count. Their order follows the fragment manager's list.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) if (f instanceof OrderListFragment) tabs.add(f);
        return tabs;
    }

    private static IUniMP lastOpened() {
        List<IUniMP> opened = DCUniMPSDK.getInstance().getOpenedUniMPs();
        // The newest opened mini-program is last in the list. With none opened, get(-1) throws.
        return opened.get(opened.size() - 1);
    }

    // ---- the screen ----

    /** Opens the type dropdown of a goods or shop list and picks a type in it. */
    private void pickType(Activity list, String type) {
        click(list.findViewById(R.id.ll_sort_by));
        // The dropdown appears a little after the click, so the entry is waited for before it is
        // clicked.
        waitFor("the type " + type, () -> inDialog(type) != null);
        click(clickable(inDialog(type)));
    }

    /** Picks a spinner entry; the screen applies it 200 ms later. */
    private void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling runs the posted selection callback. Advancing 300 ms then passes the screen's 200
        // ms delay, so the new price shows.
        idle();
        advance(300);
    }

    private static void assertOrder(String screen, String... texts) {
        // Each neighbouring pair is checked in turn: ("A", "B", "C") asserts that A comes before B
        // and B before C. A missing later text gives index −1, so that check fails too.
        for (int i = 1; i < texts.length; i++) {
            assertTrue(texts[i - 1] + " before " + texts[i] + " in\n" + screen, screen.indexOf(texts[i - 1]) >= 0
                    && screen.indexOf(texts[i - 1]) < screen.indexOf(texts[i]));
        }
    }

    /** Texts of every dialog shown so far, dismissed ones included. */
    private static String shownText() {
        StringBuilder out = new StringBuilder();
        // ShadowDialog keeps every dialog shown in this test, so text that was briefly on screen
        // can still be checked.
        for (Dialog d : ShadowDialog.getShownDialogs()) out.append(viewText(d.getWindow().getDecorView()));
        return out.toString();
    }
}
