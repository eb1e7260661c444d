/* Stand-in for the app's backend server (the real one can't be had): store catalogue, coupons,
 * orders, payment, coins, VIP, uploads, mini-programs and the app version. */
package com.elvaren.backend;

import static com.elvaren.backend.BackendServer.GSON;
import static com.elvaren.backend.BackendServer.m;
import static com.elvaren.backend.BackendServer.ok;
import static com.elvaren.backend.BackendServer.page;

import com.elvaren.backend.BackendServer.ApiError;
import com.elvaren.backend.BackendServer.Part;
import com.elvaren.backend.BackendServer.Req;
import com.elvaren.backend.State.AppVersion;
import com.elvaren.backend.State.CoinLog;
import com.elvaren.backend.State.Coupon;
import com.elvaren.backend.State.Order;
import com.elvaren.backend.State.Product;
import com.elvaren.backend.State.Program;
import com.elvaren.backend.State.Spec;
import com.elvaren.backend.State.Store;
import com.elvaren.backend.State.User;
import com.elvaren.backend.State.UserCoupon;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class StoreApi {

    static final long PAY_WINDOW = 15 * 60 * 1000L;

    static void register(BackendServer s) {
        // ---- app version, mini-programs, uploads ----
        s.get("aicommunity/program/getNewProgramList", r -> {
            if (!r.has("id")) {
                List<Object> rows = new ArrayList<>();
                for (Program p : r.st.seed.programs) rows.add(programView(r.st, p));
                return page(rows, r);
            }
            Program p = r.st.program(r.id("id"));
            if (p == null) throw new ApiError(500, "小程序不存在");
            return ok(programView(r.st, p));
        });
        s.get("aicommunity/program/checkVersion", r -> {
            AppVersion v = r.st.seed.appVersion;
            int current = r.has("versionCode") ? (int) r.id("versionCode") : v.versionCode;
            return ok(current < v.versionCode ? "发现新版本" : "已是最新版本", m("newVersionCode", String.valueOf(v.versionCode),
                    "versionName", v.versionName, "isNewVersion", String.valueOf(current < v.versionCode),
                    "isCanUse", String.valueOf(current < v.minVersionCode), "msg", v.msg, "downLoadUrl", r.st.base + r.st.apkPath()));
        });
        s.post("common/uploads", r -> {
            List<String> urls = new ArrayList<>();
            for (Part p : r.parts) if ("files".equals(p.name)) urls.add(r.st.saveFile(p.data, p.filename, p.type));
            if (urls.isEmpty()) throw new ApiError(500, "没有收到文件");
            return ok("上传成功", m("urls", String.join(",", urls)));
        });

        // ---- catalogue ----
        s.get("aicommunity/product/homePageList", r -> page(products(r.st, p -> p.isHomepage == 1, 1), r));
        s.get("aicommunity/store/homePageList", r -> page(stores(r.st, x -> x.isHomepage == 1, 1), r));
        s.post("aicommunity/product/list", r -> {
            String type = r.s("productType"), name = r.has("productName") ? r.s("productName").toLowerCase() : "";
            return page(products(r.st, p -> (type == null || type.isEmpty() || type.equals(p.productType))
                    && p.productName.toLowerCase().contains(name), sort(r)), r);
        });
        s.get("aicommunity/store/list", r -> {
            String type = r.s("storeType"), name = r.has("storeName") ? r.s("storeName").toLowerCase() : "";
            return page(stores(r.st, x -> (type == null || type.isEmpty() || type.equals(x.storeType))
                    && x.storeName.toLowerCase().contains(name), sort(r)), r);
        });
        s.get("aicommunity/store/listStoreType", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject d : r.st.seed.dicts.get("store_type")) rows.add(d.get("dictLabel").getAsString());
            return page(rows, r);
        });
        s.get("system/dict/data/type/{}", r -> page(r.st.seed.dicts.getOrDefault(r.s("pathId"), List.of()), r));
        s.get("aicommunity/product/getInfo/{}", r -> ok(productView(r.st, r.st.product(r.id("pathId")))));
        s.get("aicommunity/product/yunStore", r -> {
            long owner = r.id("userId");
            return page(products(r.st, p -> {
                Store x = r.st.store(p.storeId);
                return x != null && x.userId != null && x.userId == owner;
            }, 1), r);
        });
        s.get("aicommunity/product/couponProduct", r -> {
            Coupon c = r.st.coupon(r.id("id"));
            if (c == null) throw new ApiError(500, "优惠券不存在");
            return page(products(r.st, p -> applies(c, p), 1), r);
        });

        // ---- coupons and orders ----
        s.post("aicommunity/user/coupon/myCoupon", r -> {
            User me = r.me();
            Product forProduct = r.has("productIds") ? r.st.product(r.id("productIds")) : null;
            List<Object> rows = new ArrayList<>();
            for (UserCoupon uc : r.st.userCoupons) {
                Coupon c = r.st.coupon(uc.couponId);
                if (uc.userId != me.id || forProduct != null && (uc.isUse == 1 || expired(c) || !applies(c, forProduct))) continue;
                Store store = c.storeId == null ? null : r.st.store(c.storeId);
                rows.add(m("id", uc.id, "couponId", String.valueOf(c.couponId), "couponName", c.couponName,
                        "couponType", c.couponType, "couponDetails", c.couponDetails, "couponInfo", c.couponInfo,
                        "deadline", c.deadline, "useMinValue", c.useMinValue, "useScope", c.useScope, "isUse", uc.isUse,
                        "storeId", c.storeId, "storeName", store == null ? null : store.storeName));
            }
            return page(rows, r);
        });
        s.post("aicommunity/order/addAiOrder", StoreApi::createOrder);
        s.get("aicommunity/order/myOrder", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Order o : r.st.orders) {
                if (o.userId == me.id && "1".equals(o.orderType) && (!r.has("status") || r.s("status").equals(status(o)))) {
                    rows.add(0, orderView(r.st, o));
                }
            }
            return page(rows, r);
        });
        s.get("aicommunity/order/getOrderInfo", r -> ok(orderView(r.st, myOrder(r, r.id("id")))));
        s.post("aicommunity/order/delAiOrder", r -> {
            r.st.orders.remove(myOrder(r, r.id("id")));
            return ok("订单已删除", null);
        });
        s.get("aicommunity/benefits/log/list", r -> {
            Order o = myOrder(r, r.id("orderId"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> log : r.st.benefitLogs) if (String.valueOf(o.id).equals(String.valueOf(log.get("orderId")))) rows.add(0, log);
            return page(rows, r);
        });

        // ---- coins, VIP, payment ----
        s.get("aicommunity/order/getOrderByRecharge", r -> {
            User me = r.me();
            double value = State.round2(r.num("value"));
            if (value <= 0) throw new ApiError(500, "充值金额无效");
            return ok(coinOrder(newOrder(r.st, me, "3", value)));
        });
        s.get("aicommunity/productSpecification/getVipSpecifications", r -> page(r.st.seed.vipPlans, r));
        s.get("aicommunity/order/buyVipOrder", r -> {
            User me = r.me();
            long planId = r.id("specificationId");
            for (Spec plan : r.st.seed.vipPlans) {
                if (plan.id == planId) {
                    Order o = newOrder(r.st, me, "2", plan.unitPrice);
                    o.specId = plan.id;
                    return ok(coinOrder(o));
                }
            }
            throw new ApiError(500, "会员套餐不存在");
        });
        s.post("pay/payCreate", StoreApi::pay);
        s.get("aicommunity/coin/log/getMyCoinLog", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (CoinLog log : r.st.coinLogs) {
                if (log.userId == me.id && (!r.has("coinType") || log.coinType == r.id("coinType"))) rows.add(0, log);
            }
            return page(rows, r);
        });
        s.post("aicommunity/code/addCoin", r -> {
            User me = r.me();
            Double coins = r.st.exchangeCodes.remove(r.need("code").trim());
            if (coins == null) throw new ApiError(500, "兑换码无效或已被使用");
            me.coinNum = State.round2(me.coinNum + coins);
            r.st.logCoins(me, coins, "兑换码兑换");
            return ok("兑换成功，获得" + coins + "智力币", null);
        });
    }

    private static Map<String, Object> createOrder(Req r) {
        User me = r.me();
        Product p = r.st.product(r.id("productId"));
        Spec spec = p.aiProductSpecifications.isEmpty() ? null : p.aiProductSpecifications.get(0);
        if (r.has("productSpeId")) {
            spec = null;
            for (Spec x : p.aiProductSpecifications) if (x.id == r.id("productSpeId")) spec = x;
            if (spec == null) throw new ApiError(500, "商品规格不存在");
        }
        int number = r.has("number") ? Math.max(1, (int) r.id("number")) : 1;
        double amount = (spec == null ? p.unitPrice : spec.unitPrice) * number;
        UserCoupon used = null;
        if (r.has("couponId")) {
            Coupon c = r.st.coupon(r.id("couponId"));
            for (UserCoupon uc : r.st.userCoupons) if (c != null && uc.userId == me.id && uc.couponId == c.couponId && uc.isUse == 0) used = uc;
            if (used == null) throw new ApiError(500, "没有可用的这张优惠券");
            if (expired(c) || !applies(c, p)) throw new ApiError(500, "该优惠券不适用于此商品");
            if (amount < c.useMinValue) throw new ApiError(500, "订单未满" + c.useMinValue + "元，不能使用该优惠券");
            amount = c.couponType == 1 ? amount * c.couponDetails : Math.max(0, amount - c.couponDetails);
        }
        Order o = newOrder(r.st, me, "1", amount);
        o.productId = p.id;
        o.specId = spec == null ? 0 : spec.id;
        o.userCouponId = used == null ? 0 : used.id;
        o.maxNum = (spec == null ? 1 : Math.max(1, spec.equityNum)) * number;
        return ok("下单成功", coinOrder(o));
    }

    /** payType 3 pays from the coin balance; 1 (WeChat) and 2 (Alipay) are not available here, the order stays unpaid. */
    private static Map<String, Object> pay(Req r) {
        User me = r.me();
        Order o = myOrder(r, r.has("orderId") ? r.id("orderId") : r.id("id"));
        if (!"待支付".equals(status(o))) throw new ApiError(500, "已取消".equals(status(o)) ? "订单已超时取消" : "订单已支付");
        int type = (int) r.id("payType");
        if (type == 1 || type == 2) throw new ApiError(500, (type == 1 ? "微信支付" : "支付宝") + "服务在此不可用，订单仍为待支付");
        if (type != 3) throw new ApiError(500, "支付方式无效");
        if ("3".equals(o.orderType)) throw new ApiError(500, "充值订单不能用智力币支付");
        UserCoupon coupon = null;
        for (UserCoupon uc : r.st.userCoupons) if (uc.id == o.userCouponId) coupon = uc;
        if (o.userCouponId != 0 && (coupon == null || coupon.isUse == 1)) throw new ApiError(500, "订单使用的优惠券已失效");
        if (me.coinNum < o.orderAmount) throw new ApiError(500, "智力币余额不足");
        me.coinNum = State.round2(me.coinNum - o.orderAmount);
        if ("1".equals(o.orderType)) {
            Product p = r.st.product(o.productId);
            r.st.logCoins(me, -o.orderAmount, "购买 " + p.productName);
            r.st.sold.merge(p.id, 1, Integer::sum);
            if (coupon != null) coupon.isUse = 1;
            o.haveNum = o.maxNum;
            o.status = "待使用";
        } else {
            Spec plan = null;
            for (Spec x : r.st.seed.vipPlans) if (x.id == o.specId) plan = x;
            LocalDate from = LocalDate.now();
            if (me.vipEndTime != null && LocalDate.parse(me.vipEndTime).isAfter(from)) from = LocalDate.parse(me.vipEndTime);
            me.vipEndTime = from.plusDays(plan.equityNum).toString();
            r.st.logCoins(me, -o.orderAmount, "开通会员 " + plan.specificationName);
            o.status = "已支付";
        }
        return ok("支付成功", m("orderId", o.id, "paid", true, "orderType", o.orderType, "payType", type, "status", status(o)));
    }

    private static Order newOrder(State st, User me, String type, double amount) {
        Order o = new Order();
        o.id = st.nextId();
        o.userId = me.id;
        o.orderType = type;
        o.orderAmount = State.round2(amount);
        o.status = "待支付";
        long now = System.currentTimeMillis();
        o.createTime = State.time(now);
        o.payBy = now + PAY_WINDOW;
        o.payEndTime = State.time(o.payBy);
        st.orders.add(o);
        return o;
    }

    private static Map<String, Object> coinOrder(Order o) {
        return m("id", o.id, "orderType", o.orderType, "orderAmount", o.orderAmount, "payEndTime", o.payEndTime);
    }

    /** The status as shown: an order left unpaid past payEndTime reads 已取消. */
    static String status(Order o) {
        return "待支付".equals(o.status) && System.currentTimeMillis() > o.payBy ? "已取消" : o.status;
    }

    private static Order myOrder(Req r, long id) {
        User me = r.me();
        for (Order o : r.st.orders) if (o.id == id && o.userId == me.id) return o;
        throw new ApiError(500, "订单不存在");
    }

    private static Map<String, Object> orderView(State st, Order o) {
        Map<String, Object> m = m("id", o.id, "orderType", o.orderType, "orderAmount", o.orderAmount,
                "createTime", o.createTime, "payEndTime", o.payEndTime, "status", status(o));
        if ("1".equals(o.orderType)) {
            Product p = st.product(o.productId);
            JsonObject product = productView(st, p);
            m.put("aiProducts", List.of(product));
            m.put("aiProduct", product);
            if (o.maxNum > 0 && !"待支付".equals(o.status)) {
                m.put("aiUserBenefits", m("id", o.id, "maxNum", o.maxNum, "haveNum", o.haveNum, "aiProduct", product,
                        "aiStoreVO", product.get("aiStoreVO")));
            }
        }
        return m;
    }

    private static Map<String, Object> programView(State st, Program p) {
        return m("id", p.id, "appId", p.appId, "name", p.name, "currentVersion", p.currentVersion,
                "downUrl", st.base + "/program/" + p.appId + ".wgt");
    }

    /** CommodityBean: the seed product with its store, its store's mini-program and its sales. */
    static JsonObject productView(State st, Product p) {
        JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
        Store store = st.store(p.storeId);
        o.add("aiStoreVO", GSON.toJsonTree(m("id", store.id, "storeName", store.storeName, "storeImg", store.storeImg)));
        o.add("aiProgram", GSON.toJsonTree(programView(st, st.program(store.programId))));
        o.addProperty("saleNum", sales(st, p));
        return o;
    }

    private static int sales(State st, Product p) {
        return p.saleNum + st.sold.getOrDefault(p.id, 0);
    }

    /** sortType 2 = best-selling, otherwise newest. */
    private static int sort(Req r) {
        return r.has("sortType") ? (int) r.id("sortType") : 1;
    }

    private static List<Object> products(State st, Predicate<Product> filter, int sortType) {
        List<Product> found = new ArrayList<>();
        for (Product p : st.seed.products) if (filter.test(p)) found.add(p);
        found.sort(sortType == 2 ? Comparator.comparingInt((Product p) -> -sales(st, p))
                : Comparator.comparing((Product p) -> p.createTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Product p : found) rows.add(productView(st, p));
        return rows;
    }

    private static List<Object> stores(State st, Predicate<Store> filter, int sortType) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Store x : st.seed.stores) {
            if (!filter.test(x)) continue;
            List<Object> goods = new ArrayList<>();
            int saleNum = 0;
            for (Product p : st.seed.products) {
                if (p.storeId != x.id) continue;
                goods.add(productView(st, p));
                saleNum += sales(st, p);
            }
            found.add(m("id", x.id, "storeName", x.storeName, "storeImg", x.storeImg, "storeType", x.storeType,
                    "intro", x.intro, "userId", x.userId, "isHomepage", x.isHomepage, "saleLv", x.saleLv, "saleNum", saleNum,
                    "aiProducts", goods, "aiProgram", programView(st, st.program(x.programId)), "appUrl", x.appUrl));
        }
        if (sortType == 2) found.sort(Comparator.comparingInt(x -> -(int) x.get("saleNum")));
        else found.sort(Comparator.comparingLong(x -> -(long) x.get("id")));   // newest: shops open in id order
        return new ArrayList<>(found);
    }

    private static boolean applies(Coupon c, Product p) {
        return (c.storeId == null || c.storeId == p.storeId) && (c.useScope == 0 || c.productIds != null && c.productIds.contains(p.id));
    }

    private static boolean expired(Coupon c) {
        return LocalDate.parse(c.deadline).isBefore(LocalDate.now());
    }
}
